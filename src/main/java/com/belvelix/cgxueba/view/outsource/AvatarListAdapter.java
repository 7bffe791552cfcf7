/*
 * Shows participant avatars as rounded, bordered images, with a closing bracket after the last one
 * only.
 */
package com.belvelix.cgxueba.view.outsource;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.AttendUserInfo;

/**
 * @description:参与人员头像
 */
public class AvatarListAdapter extends BaseRecyclerAdapter<AttendUserInfo> {

    public AvatarListAdapter(Context context) {
        super(context, R.layout.item_avatar_list);
    }

    @Override
    protected void convert(int position, ViewHolder holder, AttendUserInfo item) {
        // The bracket appears only when the position equals getItemCount()-1. With 4 items,
        // position 3 shows it and positions 0 to 2 hide it.
        holder.setVisible(R.id.tv_right_brackets, holder.getPosition() == getItemCount()-1);
        // The dp_32 size and the two colours are handed to the loader for the rounded, bordered
        // image.
        ImageLoader.loadRoundedUrlBorder(
                context,
                (ImageView) holder.getView(R.id.iv_avatar),
                item.getHeadImgUrl(),
                context.getResources().getDimensionPixelSize(R.dimen.dp_32),
                ContextCompat.getColor(context, R.color.c_1AFFAB_100),
                ContextCompat.getColor(context, R.color.green));

    }

}
