/*
 * List adapter that shows user deliveries as rows of avatar, nickname and date. setDeliveries
 * copies the given entries into the adapter's own list and refreshes the view. getView reuses row
 * views, keeps a Holder bound once per row in the view's tag, and loads the avatar from its URL as
 * a rounded image.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelix.cgxueba.R;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.UserDelivery;

public class UserDeliveryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so the caller's list is
     * not kept.
     */
    private final List<UserDelivery> deliveries;
    private final LayoutInflater inflater;
    private final int layoutId;

    public UserDeliveryAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.deliveries = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDeliveries(List<UserDelivery> deliveries) {
        this.deliveries.clear();
        // A null argument throws from addAll after the list has already been cleared.
        this.deliveries.addAll(deliveries);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        Holder holder = null;
        // A fresh row is inflated and bound once, while recycled rows return the Holder stored in
        // their tag, so tag and holder must stay paired.
        if (itemView == null) {
            holder = new Holder();
            itemView = inflater.inflate(layoutId, null);
            ButterKnife.bind(holder, itemView);
            itemView.setTag(holder);
        } else {
            holder = (Holder) itemView.getTag();
        }
        UserDelivery item = this.deliveries.get(position);
        // A null entry leaves a recycled row showing its previous content.
        if (item != null) {
            holder.nameTv.setText(item.getUser().getNickname());
            holder.timeTv.setText(item.getDeliveryDate());
            ImageLoader.loadRoundedUrl(context, holder.headImg, item.getUser().getHeadImageUrl());
        }
        return itemView;
    }

    @Override
    public int getCount() {
        return deliveries.size();
    }

    @Override
    public Object getItem(int position) {
        return deliveries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    static class Holder {
        @BindView(R.id.iv_head)
        ImageView headImg;

        @BindView(R.id.tv_nick)
        TextView nameTv;

        @BindView(R.id.tv_date)
        TextView timeTv;
    }
}
