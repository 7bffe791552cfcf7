/*
 * Binds each consult message to a row showing the sender avatar, nick name, relative time, unread
 * count and a content preview. A full bind goes through convert; partial updates arrive as a
 * String payload that convertPayloads maps to rebinding only the count, the content with its time,
 * or both. Both paths share bindContent for the preview, and tapping the preview opens the
 * consultant servant screen for the sender.
 */
package app.consult;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home_message.view.ConsultantServantActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.image.ImageLoader;

import java.util.List;

import app.util2.DateUtils;

import net.evmedor.retrofit.bean.res.ConsultMessageModel;

public class ConsultMessageAdapter2 extends BaseRecyclerAdapter<ConsultMessageModel>
{
   public ConsultMessageAdapter2(Context context)
   {
      super(context, R.layout.item_consult_message);
   }

   @Override
   protected void convert(int position, ViewHolder holder, ConsultMessageModel consultMessageModel)
   {
      ImageLoader.loadRoundedUrl(
              context,
              holder.getView(R.id.iv_header),
              consultMessageModel.getSendHeadImgUrl());

      // The count badge is hidden at zero but its text is still set; view_spacing is hidden only
      // on the last row, e.g. with 5 items position 4 shows no spacer.
      holder.setText2(R.id.tv_name, consultMessageModel.getSendNickName())
              .setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(consultMessageModel.getCreationTime()))
              .setVisible(R.id.tv_count, consultMessageModel.getNewMsgCount() > 0)
              .setText2(R.id.tv_count, String.valueOf(consultMessageModel.getNewMsgCount()))
              .setVisible(R.id.view_spacing, holder.getPosition() != items.size() - 1);


      bindContent(holder, consultMessageModel);

      // Set on every bind so a recycled row opens the screen for its current message rather than
      // an earlier one.
      holder.setOnClickListener2(R.id.tv_content, v -> openConsultantServant(consultMessageModel, v));
   }

   private void bindContent(ViewHolder holder, ConsultMessageModel consultMessageModel)
   {
      CustomRichTextView customRichTextView = holder.getView(R.id.tv_content);

      // Content types 0 and 20 are shown as rich text with URL clicks turned off; any other type
      // shows a bracketed placeholder from getContentTypeText instead of the content.
      if (consultMessageModel.getMessageContentType() == 0 || consultMessageModel.getMessageContentType() == 20)
      {
         customRichTextView.setEnableClickUrl(false);
         customRichTextView.setUrlEnable(false);
         customRichTextView.setRichText(consultMessageModel.getContent());
      }
      else
      {
         customRichTextView.setText(getContentTypeText(consultMessageModel.getMessageContentType()));
      }
   }

   @Override
   protected void convertPayloads(int position, ViewHolder holder, ConsultMessageModel item, List<Object> payloads)
   {
      // Only the first payload is read and it must be a String or the cast throws
      // ClassCastException; a string matching no case leaves the row unchanged.
      String payload = (String) payloads.get(0);
      switch (payload)
      {
         case "payload_update_new_msg_count":
            holder.setVisible(R.id.tv_count, item.getNewMsgCount() > 0)
                    .setText2(R.id.tv_count, String.valueOf(item.getNewMsgCount()));
            break;
         case "payload_update_content":
            holder.setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(item.getCreationTime()));
            bindContent(holder, item);
            break;
         case "payload_update_new_msg_count_and_content":
            holder.setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(item.getCreationTime()))
                    .setVisible(R.id.tv_count, item.getNewMsgCount() > 0)
                    .setText2(R.id.tv_count, String.valueOf(item.getNewMsgCount()));
            bindContent(holder, item);
            break;
      }
   }

   /**
    * 打开专家详情
    */
   private void openConsultantServant(ConsultMessageModel consultMessageModel, View v)
   {
      ConsultantServantActivity.startWithChatName(context, 1, consultMessageModel.getConsulterUserId(), consultMessageModel.getSendNickName());
   }

   private String getContentTypeText(int messageContentType)
   {
      // Types 2 and 3 share one label, and every type not listed falls back to the last label.
      if (messageContentType == 1)
      {
         return "[动画表情]";
      }
      else if (messageContentType == 2 || messageContentType == 3)
      {
         return "[图片]";
      }
      else if (messageContentType == 5)
      {
         return "[视频]";
      }
      else
      {
         return "[富文本消息]";
      }
   }
}
