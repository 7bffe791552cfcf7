/*
 * Lists consult content search hits in the consult message row layout, reusing tv_time to show the
 * consulter name and painting name and content grey. Content is rendered as rich text with the
 * current keyword, stored by setKeyword, highlighted in the primary colour, so setKeyword should
 * be called before rows are bound or rebound.
 */
package app.consult;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.image.ImageLoader;

import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.res.ConsultSearchContent;

public class ConsultSearchContentAdapter extends BaseRecyclerAdapter<ConsultSearchContent>
{
   private String keyword;

   public ConsultSearchContentAdapter(Context context)
   {
      super(context, R.layout.item_consult_message);
   }

   @Override
   protected void convert(int position, ViewHolder holder, ConsultSearchContent consultMessageModel)
   {
      ImageLoader.loadRoundedUrl(
              context,
              holder.getView(R.id.iv_header),
              consultMessageModel.getHeadImageUrl());

      // tv_time is hidden when the consulter name is empty, and the unread badge is always hidden
      // in this list.
      holder.setVisible(R.id.tv_time, !TextUtils.isEmpty(consultMessageModel.getConsulterName()))
              .setText2(R.id.tv_time, consultMessageModel.getConsulterName())
              .setVisible(R.id.tv_count, false)
              .setText2(R.id.tv_name, consultMessageModel.getNickName())
              .setTextColorRes(R.id.tv_name, R.color.text99)
              .setTextColorRes(R.id.tv_content, R.color.textB3)
              .setHighlightColor2(R.id.tv_content, R.color.textB3)
              .setVisible(R.id.view_spacing, holder.getPosition() != items.size() - 1);

      // Empty or null content clears tv_content instead of building rich text, so a recycled row
      // does not keep an earlier hit's text.
      if(!TextUtils.isEmpty(consultMessageModel.getContent())){
         RichTextView customRichTextView = (CustomRichTextView) holder.getView(R.id.tv_content);
         customRichTextView.setEnableClickUrl(false);
         customRichTextView.setRichText(consultMessageModel.getContent());
         customRichTextView.highlightText(keyword, ContextCompat.getColor(context, R.color.colorPrimary));
      }
      else{
         holder.setText2(R.id.tv_content, "");
      }

   }

   public void setKeyword(String keyword)
   {
      this.keyword = keyword;
   }
}
