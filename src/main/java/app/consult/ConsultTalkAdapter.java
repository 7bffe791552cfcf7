/*
 * Shows one conversation list mixing consult message entries and private talk profiles, each drawn
 * in the consult message row layout. convert and convertPayloads dispatch on the item's runtime
 * type: a ConsultMessageModel gets the app logo and a fixed title, and any other item is cast to
 * TalkContentProfile and shows its own avatar, name and latest talk content. Partial updates walk
 * every payload and rebind the count, the time with content, or both. Tapping the content opens
 * the consultant profile or the talk session, each behind a fast-click check.
 */
package app.consult;

import app.util.ClickUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home_message.view.ConsultantServantActivity;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.image.ImageLoader;

import java.util.List;

import app.util2.DateUtils;

import net.evmedor.retrofit.bean.res.ConsultMessageModel;
import net.evmedor.retrofit.bean.res.TalkContentProfile;

/**
 * Items are typed Object so both kinds share one list; every item that is not a
 * ConsultMessageModel must be a TalkContentProfile or the cast throws ClassCastException.
 */
public class ConsultTalkAdapter extends BaseRecyclerAdapter<Object>
{
   public ConsultTalkAdapter(Context context)
   {
      super(context, R.layout.item_consult_message);
   }

   @Override
   protected void convert(int position, ViewHolder holder, Object talkModel)
   {
      if(talkModel instanceof ConsultMessageModel){
         bindConsultMessage(holder, (ConsultMessageModel)talkModel);
      }
      else{
         bindTalkProfile(holder, (TalkContentProfile)talkModel);
      }

      // Set after either bind so only the last row, e.g. position 9 of 10 items, hides its spacer.
      holder.setVisible(R.id.view_spacing, holder.getPosition() != items.size() - 1);

   }

   @Override
   protected void convertPayloads(int position, ViewHolder holder, Object item, List<Object> payloads)
   {
      if(item instanceof ConsultMessageModel){
         updateConsultMessage(holder, (ConsultMessageModel)item, payloads);
      }
      else{
         updateTalkProfile(holder, (TalkContentProfile)item, payloads);
      }

      // Repeated on payload updates so the spacer follows whichever row is last at the time of the
      // update, not at the time of the full bind.
      holder.setVisible(R.id.view_spacing, holder.getPosition() != items.size() - 1);
   }

   private void bindConsultMessage(ViewHolder holder, ConsultMessageModel consultMessageModel){

      ImageLoader.loadResource(
              context,
              holder.getView(R.id.iv_header),
              R.drawable.app_logo_cali);

      // Counts above 99 show the price_99_plus string instead of the number, e.g. 150 shows that
      // string and 42 shows "42"; the badge is hidden at zero.
      holder.setTextRes(R.id.tv_name, R.string.consult_title)
              .setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(consultMessageModel.getCreationTime()))
              .setVisible(R.id.tv_count, consultMessageModel.getNewMsgCount() > 0)
              .setText2(R.id.tv_count, consultMessageModel.getNewMsgCount() > 99 ? context.getString(R.string.price_99_plus) : String.valueOf(consultMessageModel.getNewMsgCount()));

      bindConsultContent(holder, consultMessageModel);

      holder.setOnClickListener2(R.id.tv_content, v -> openConsultantProfile(consultMessageModel, v));
   }

   private void bindTalkProfile(ViewHolder holder, TalkContentProfile talkContentProfile)
   {
      ImageLoader.loadRoundedUrl(
              context,
              holder.getView(R.id.iv_header),
              talkContentProfile.getShowHeadImgUrl());

      holder.setText2(R.id.tv_name, talkContentProfile.getShowName())
              .setText2(R.id.tv_time, talkContentProfile.getTalkContent()!=null ? DateUtils.getFriendlyDateTime(talkContentProfile.getTalkContent().getCreateTime()) : "")
              .setText2(R.id.tv_count, talkContentProfile.getNewMsgCount() > 99 ? context.getString(R.string.price_99_plus) : String.valueOf(talkContentProfile.getNewMsgCount()))
              .setVisible(R.id.tv_count, talkContentProfile.getNewMsgCount() > 0);

      if(talkContentProfile.getTalkContent()!=null){
         bindTalkContent(holder, talkContentProfile);
      }
      else{
         holder.setText2(R.id.tv_content, "");
      }

      // Opens the session by its id and display name; neither open handler uses the tapped View.
      holder.setOnClickListener2(R.id.tv_content, v -> openTalkSession(talkContentProfile, v));
   }

   private void updateConsultMessage(ViewHolder holder, ConsultMessageModel consultMessageModel, List<Object> payloads){
      // Unlike ConsultMessageAdapter2, every payload is handled in order and converted with
      // String.valueOf, so a non-String payload does not throw; an unmatched one does nothing.
      for (Object payloadObj:payloads)
      {
         String payload = String.valueOf(payloadObj);
         switch (payload)
         {
            case "payload_update_new_msg_count":
               holder.setVisible(R.id.tv_count, consultMessageModel.getNewMsgCount() > 0)
                       .setText2(R.id.tv_count, consultMessageModel.getNewMsgCount() > 99 ? context.getString(R.string.price_99_plus) : String.valueOf(consultMessageModel.getNewMsgCount()));
               break;
            case "payload_update_content":
               holder.setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(consultMessageModel.getCreationTime()));
               bindConsultContent(holder, consultMessageModel);
               break;
            case "payload_update_new_msg_count_and_content":
               holder.setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(consultMessageModel.getCreationTime()))
                       .setVisible(R.id.tv_count, consultMessageModel.getNewMsgCount() > 0)
                       .setText2(R.id.tv_count, consultMessageModel.getNewMsgCount() > 99 ? context.getString(R.string.price_99_plus) : String.valueOf(consultMessageModel.getNewMsgCount()));
               bindConsultContent(holder, consultMessageModel);
               break;
         }
      }


   }

   private void updateTalkProfile(ViewHolder holder, TalkContentProfile talkContentProfile, List<Object> payloads){
      for (Object payloadObj:payloads)
      {
         String payload = String.valueOf(payloadObj);
         switch (payload)
         {
            case "payload_update_new_msg_count":
               holder.setVisible(R.id.tv_count, talkContentProfile.getNewMsgCount() > 0)
                       .setText2(R.id.tv_count, talkContentProfile.getNewMsgCount() > 99 ? context.getString(R.string.price_99_plus) : String.valueOf(talkContentProfile.getNewMsgCount()));
               break;
            case "payload_update_content":
               // Both content payloads read getTalkContent() without a null check, so they need
               // the profile to have talk content by the time such a payload is sent.
               holder.setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(talkContentProfile.getTalkContent().getCreateTime()));
               bindTalkContent(holder, talkContentProfile);
               break;
            case "payload_update_new_msg_count_and_content":
               holder.setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(talkContentProfile.getTalkContent().getCreateTime()))
                       .setVisible(R.id.tv_count, talkContentProfile.getNewMsgCount() > 0)
                       .setText2(R.id.tv_count, talkContentProfile.getNewMsgCount() > 99 ? context.getString(R.string.price_99_plus) : String.valueOf(talkContentProfile.getNewMsgCount()));
               bindTalkContent(holder, talkContentProfile);
               break;
         }
      }
   }

   private void bindConsultContent(ViewHolder holder, ConsultMessageModel consultMessageModel)
   {
      // Empty or null content clears the view before the type is checked, so even a non-text type
      // shows nothing when its content is empty.
      if(TextUtils.isEmpty(consultMessageModel.getContent())){
         holder.setText2(R.id.tv_content, "");
      }
      else{
         CustomRichTextView customRichTextView = holder.getView(R.id.tv_content);
         // URL clicking is turned off before branching, so placeholder labels and rich text get
         // the same view settings.
         customRichTextView.setEnableClickUrl(false);
         customRichTextView.setUrlEnable(false);
         if (consultMessageModel.getMessageContentType() == 0 || consultMessageModel.getMessageContentType() == 20)
         {
            customRichTextView.setRichText(consultMessageModel.getContent());
         }
         else
         {
            customRichTextView.setText(getContentTypeText(consultMessageModel.getMessageContentType()));
         }
      }
   }

   private void bindTalkContent(ViewHolder holder, TalkContentProfile talkContentProfile)
   {
      CustomRichTextView customRichTextView = holder.getView(R.id.tv_content);

      // Only types 0 and 20 render the talk content as rich text; here the URL settings are
      // applied only in that branch.
      if (talkContentProfile.getTalkContent().getContentType() == 0 || talkContentProfile.getTalkContent().getContentType() == 20)
      {
         customRichTextView.setEnableClickUrl(false);
         customRichTextView.setUrlEnable(false);
         customRichTextView.setRichText(talkContentProfile.getTalkContent().getContent());
      }
      else
      {
         customRichTextView.setText(getContentTypeText(talkContentProfile.getTalkContent().getContentType()));
      }
   }



   /**
    * 打开专家详情
    */
   private void openConsultantProfile(ConsultMessageModel consultMessageModel, View v)
   {
      // Returns early when ClickUtils.isFastClick reports a fast click for key "jump";
      // openTalkSession passes the same key.
      if (ClickUtils.isFastClick("jump")) return;
      ConsultantServantActivity.startWithChatUser(context, 1, consultMessageModel.getConsulterUserId());
   }

   /**
    * 打开私聊
    */
   private void openTalkSession(TalkContentProfile talkContentProfile, View v)
   {
      if (ClickUtils.isFastClick("jump")) return;
      OutSourceTalkActivity.start(context, talkContentProfile.getTalkSessionId(), talkContentProfile.getShowName());
   }

   private String getContentTypeText(int messageContentType)
   {
      // Adds labels for types 6 and 7 beyond the mapping in ConsultMessageAdapter2; types 2 and 3
      // share a label and any unlisted type gets the last one.
      if(messageContentType == 1){
         return "[动画表情]";
      }
      else if(messageContentType == 2 || messageContentType == 3){
         return "[图片]";
      }
      else if(messageContentType == 5){
         return "[视频]";
      }
      else if(messageContentType == 6){
         return "[文件]";
      }
      else if(messageContentType == 7){
         return "[外包]";
      }
      else{
         return "[富文本消息]";
      }
   }
}
