/*
 * Fills a ListView with tutorial video rows and counts visits when a row is tapped. setVideos
 * replaces the backing list and asks the list to redraw. getView reuses row views through a Holder
 * kept in each view's tag, then fills the title, a circular thumbnail and, when visit counting is
 * on, a "已有N人在学" line. A tap raises the count locally, redraws that line, opens WatchVideoActivity
 * and reports the visit to the server. The context must be a PageView, because recordVisit casts
 * it to tie the request to its lifecycle.
 */
package com.belvelix.cgxueba.view.video_list;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import app.base.PageView;
import app.common.CommonActions;
import app.image.ImageLoader;

import apiconfig.RemoteApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.video_list.view.WatchVideoActivity;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TutorialVideo;

import callback.ResponseCallback;

public class VideoAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Owned by the adapter: setVideos copies the entries into this list, so later changes to the
     * caller's list do not reach the rows until setVideos is called again.
     */
    private final List<TutorialVideo> videos;
    /**
     * When false, this adapter writes no visit line and sets no click listener on the row
     * container.
     */
    private final boolean visitNumEnabled;
    private final @LayoutRes
    int layoutRes;

    public VideoAdapter(Context context, @LayoutRes int layoutResId, boolean visitNumEnabled) {
        this.context = context;
        this.layoutRes = layoutResId;
        this.visitNumEnabled = visitNumEnabled;
        this.videos = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the rows instead of appending to them; passing an empty list clears the list view.
     */
    public void setVideos(List<TutorialVideo> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same id can refer to a different video after
        // setVideos.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // A fresh row is inflated and bound once, and its Holder is stored in the tag so recycled
        // rows skip the view lookups.
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(layoutRes, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        TutorialVideo video = videos.get(position);
        if (video != null) {
            holder.titleTv.setText(video.getTitle());

            ImageLoader.loadUrlCircle(context, holder.imgIv, video.getThumbUrl(), 2131624109);
            final TextView visitNumTv = holder.visitNumTv;
            if (visitNumEnabled) {
                showVisitNum(video.getVisitNum(), holder.visitNumTv);
                // The row's TextView is captured so that the tap redraws the count in the row that
                // was tapped.
                holder.containerTv.setOnClickListener(v -> onVideoClick(video, visitNumTv, v));
            }
        }

        return view;
    }

    /**
     * Example: a stored count of 41 becomes 42 in the TutorialVideo itself, so the row still shows
     * 42 after a redraw, and "已有42人在学" appears before the watch screen opens and the server is
     * told.
     */
    private void onVideoClick(TutorialVideo video, TextView visitNumTv, View view) {
        int visitNum = video.getVisitNum();
        visitNum++;
        video.setVisitNum(visitNum);
        showVisitNum(visitNum, visitNumTv);
        WatchVideoActivity.start(context, video.getId(), video.getTitle());
        recordVisit(video.getId());
    }

    /**
     * A successful reply is ignored; only a failure is shown, as a network error in the adapter's
     * context.
     */
    private void recordVisit(int id) {
        RemoteApi.getInstance().addVisitNumForWebData(id, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {

            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        }, ((PageView) context).bindToLifecycle());
    }

    /**
     * For 42 the text reads "已有" + "42" + "人在学", with the color span covering only the digits.
     * Clearing the text first keeps appends from piling up on a recycled row.
     */
    private void showVisitNum(int visitNum, TextView visitNumTv) {
        SpannableString visitNumSs = new SpannableString("" + visitNum);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, 2131099850));
        visitNumSs.setSpan(colorSpan, 0, visitNumSs.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        visitNumTv.setText("");
        visitNumTv.append("已有");
        visitNumTv.append(visitNumSs);
        visitNumTv.append("人在学");
    }

    static class Holder {
        @BindView(R.id.item_video_imgIv)
        ImageView imgIv;
        @BindView(R.id.item_video_titleTv)
        TextView titleTv;
        @BindView(R.id.item_video_visit)
        TextView visitNumTv;
        @BindView(R.id.item_video_llContainer)
        LinearLayout containerTv;
    }
}
