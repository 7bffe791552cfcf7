/*
 * Lists users found by a consult search in the message row layout, with time and unread badge
 * hidden, the nick name as title and the user's location in the content area.
 */
package app.consult;

import android.content.Context;
import android.text.TextUtils;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.ConsultSearchUser;

public class ConsultSearchUserAdapter extends BaseRecyclerAdapter<ConsultSearchUser>
{
   public ConsultSearchUserAdapter(Context context)
   {
      super(context, R.layout.item_consult_message);
   }

   @Override
   protected void convert(int position, ViewHolder holder, ConsultSearchUser consultSearchUser)
   {
      ImageLoader.loadRoundedUrl(
              context,
              holder.getView(R.id.iv_header),
              consultSearchUser.getHeadImageUrl());

      holder.setVisible(R.id.tv_time, false)
              .setVisible(R.id.tv_count, false)
              .setText2(R.id.tv_name, consultSearchUser.getNickName())
              .setVisible(R.id.view_spacing, holder.getPosition() != items.size() - 1);

      // An empty location clears the content so a recycled row drops the previous user's text;
      // otherwise the location is set as plain text rather than parsed as rich text.
      if(TextUtils.isEmpty(consultSearchUser.getLoaction())){
         holder.setText2(R.id.tv_content, "");
      }
      else{
         CustomRichTextView customRichTextView = holder.getView(R.id.tv_content);
         customRichTextView.setEnableClickUrl(false);
         customRichTextView.setText(consultSearchUser.getLoaction());
      }
   }
}
