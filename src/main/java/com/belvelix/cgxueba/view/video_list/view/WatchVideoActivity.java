/*
 * Shows one tutorial video as a thumbnail and a title that opens the player, plus a share button.
 * dispatchIntent gets the video id and the bar title from a link URI or from extras. initData then
 * fetches the video by that id; on success it fills the views and makes the container start
 * playback. The loaded video is kept in a field that the share button reads, so sharing does
 * nothing until a load has succeeded. Back always routes through the home screen.
 */
package com.belvelix.cgxueba.view.video_list.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.CommonActions;
import app.common.UrlConfig;
import app.database.MessagePushCheckDao;
import app.image.ImageLoader;
import app.share2.SharePopup;
import app.util.ActivityHelper;
import app.util2.UrlRouter;

import apiconfig.RemoteApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.video.VideoPlayerActivity;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TutorialVideo;

import callback.ResponseCallback;

import json.JsonUtils;

import share.ShareHelper;

public class WatchVideoActivity extends BaseActivity {
    @BindView(R.id.video_list_toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.watchVideo_ll_container)
    LinearLayout watchVideo_ll_container;
    @BindView(R.id.watchVideo_ll_root)
    LinearLayout mRootView;
    @BindView(R.id.watchVideo_imageView)
    ImageView imageView;
    @BindView(R.id.watchVideo_tv_des)
    TextView tvDes;
    @BindView(R.id.video_list_tvTitle)
    TextView tvTitle;

    /**
     * VideoAdapter calls this when a row is tapped, passing the row video's id and title.
     */
    public static void start(Context context, int videoId, String title) {
        Intent intent = new Intent(context, WatchVideoActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("title", title);
        startActivitySafely(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131558551;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void bindEvents() {

        // This is the same toolbar share layout that the video list uses, inflated into the right
        // container.
        View titleBarRight = View.inflate(activity, 2131558989, mToolbarRight);
        View rightButton = titleBarRight.findViewById(R.id.share_layout_iv);
        rightButton.setOnClickListener(v -> showShare(v));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        UrlRouter.openHome(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (sharePanel != null) sharePanel.release();
        super.onDestroy();
    }

    @Override
    protected void dispatchIntent() {
        super.dispatchIntent();
        Uri uri = getIntent().getData();
        String barTitle;
        // Opened from a link: the parameters come from the URI query
        if (uri != null) {
            ActivityHelper.handleUri(this);
            barTitle = uri.getQueryParameter("title");
            // The "id" query parameter should be a decimal integer; otherwise the id is 0.
            try {
                videoId = Integer.parseInt(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                videoId = 0;
            }
            // Records the link's "identify" value as checked in the push-check store.
            new MessagePushCheckDao(this).save(uri.getQueryParameter("identify"), true);
        } else {
            // A missing extra gives 0, the same id a malformed link produces.
            videoId = getIntent().getIntExtra("id", 0);
            barTitle = getIntent().getStringExtra("title");
        }
        tvTitle.setText(barTitle);
    }

    @Override
    protected void initData() {
        // Uses the videoId that dispatchIntent already set.
        loadVideo(videoId);
    }

    private int videoId;
    private SharePopup sharePanel;
    /**
     * Null until loadVideo succeeds; showShare returns early while it is null.
     */
    private TutorialVideo video;

    private void loadVideo(int videoId) {
        RemoteApi.getInstance().getTutorialLuPingById(videoId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The screen changes only when handleResponseCode accepts the reply and the data
                // is non-blank JSON that parses into a video.
                if (CommonActions.handleResponseCode(activity, response)) {
                    if (!TextUtils.isEmpty(response.getData())) {
                        video = JsonUtils.fromJson(response.getData(), TutorialVideo.class);
                        if (video != null) {
                            ImageLoader.loadUrlCircle(activity, imageView, video.getThumbUrl(), 2131624109);
                            tvDes.setText(video.getTitle());
                            // A final copy is captured so the click plays the video that filled
                            // these views.
                            final TutorialVideo loadedVideo = video;
                            watchVideo_ll_container.setOnClickListener(v -> playVideo(loadedVideo, v));
                        }
                    }
                }
            }

            private void playVideo(TutorialVideo video, View v) {
                VideoPlayerActivity.launch(activity, video.getVideoUrl());
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(activity, error);
            }
        }, bindToLifecycle());
    }

    /**
     * Example: a video with id 15 is shared with a link made of UrlConfig.videoUrl followed by 15,
     * its title and its thumbnail URL.
     */
    private void showShare(View v) {
        if (video == null) return;
        if (sharePanel == null)
            sharePanel = new SharePopup(activity, mRootView);
        ShareModel shareModel = new ShareModel();
        shareModel.setShareTitle(video.getTitle());
        shareModel.setShareLink(UrlConfig.videoUrl + video.getId());
        shareModel.setShareThumbData(video.getThumbUrl());
        sharePanel.showWithoutTarget(shareModel);
    }

    @OnClick(R.id.video_list_reback)
    public void reback(View view) {
        onBackPressed();
    }
}
