/*
 * Lists sign-up entries with avatar, name, mobile number, class, creation time and an unpaid
 * marker. setInfos copies the given list and refreshes the view. getView reuses the Holder cached
 * in a recycled row's tag and fills it from the entry. It loads the avatar through ImageLoader and
 * makes the avatar open a web page with that user's resume.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.annotation.SuppressLint;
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
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.SignupInfo;

public class SignupStuListAdapter extends BaseAdapter {
    static class Holder {
        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.phoneTv)
        TextView phoneTv;
        @BindView(R.id.classTv)
        TextView classTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.isPaidTv)
        TextView isPaidTv;
    };

    /**
     * Needed both for image loading and for starting WebViewActivity.
     */
    private final Context context;
    private final LayoutInflater inflater;
    private final List<SignupInfo> infos;
    private final int layoutId;

    public SignupStuListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.infos = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setInfos(List<SignupInfo> infos) {
        this.infos.clear();
        this.infos.addAll(infos);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(layoutId, null);
            ButterKnife.bind(holder,view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        SignupInfo item = infos.get(position);
        if(item != null) {
            holder.nameTv.setText(item.getStudentName());
            holder.timeTv.setText(item.getCreationTime());
            holder.classTv.setText(item.getClassName());
            // Wraps the number in full-width parentheses, so 123 becomes "（123）".
            holder.phoneTv.setText("（"+item.getMobileNo()+"）");

            // The marker is shown only for unpaid entries; both branches set visibility because
            // recycled rows keep their last state.
            if (item.isPaid()) {
                holder.isPaidTv.setVisibility(View.GONE);
            } else {
                holder.isPaidTv.setVisibility(View.VISIBLE);
            }

            // Called on every bind so a recycled row's avatar is replaced with this entry's image.
            ImageLoader.loadRoundedUrl(context,holder.headImg,item.getHeadImageUrl());

            // The lambda captures this row's item, and setting it on every bind replaces the
            // listener a recycled row still carried.
            holder.headImg.setOnClickListener((View v) ->  openResume(item,v));
        }

        return view;
    }

    private void openResume(SignupInfo item, View v) {
        // Builds a relative path carrying the watched user's id, so id 42 gives
        // "Resume?beWatchedUserId=42"; the title and the false flag are passed as they are.
        WebViewActivity.startWithTitle(context, "Resume?beWatchedUserId=" + item.getUserId(), "简历", false);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
