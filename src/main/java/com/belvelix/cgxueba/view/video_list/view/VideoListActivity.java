/*
 * Shows a list of tutorial videos in one of two modes, chosen by a "type" value. dispatchIntent
 * reads the title and type from a link URI or from intent extras. bindEvents then adds a share
 * button and, for type 0 or 1, shows a plain list whose rows play a course video; for any other
 * type it shows a paged list inside a refresh layout driven by pull-to-refresh and load-more.
 * TutorialVideoPresenter loads the data and calls back through the TutorialVideoView methods to
 * end refreshes, trigger more loading and toggle the share button. Back always goes through the
 * home route.
 */
package com.belvelix.cgxueba.view.video_list.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.database.MessagePushCheckDao;
import app.share2.SharePopup;
import app.tutorial.TutorialVideoPresenter;
import app.util.ActivityHelper;
import app.util2.UrlRouter;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.video.VideoPlayerActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.tutorial.view.TutorialVideoView;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import share.ShareHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@SuppressLint({"InlinedApi", "ResourceAsColor"})
public class VideoListActivity extends BaseActivity implements TutorialVideoView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.video_list_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.video_list_toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.layout_rootview)
    LinearLayout mLlRootView;
    @BindView(R.id.lv_video_list)
    ListView mCourseVideoLv;
    @BindView(R.id.lv_video_scr)
    ListView mScreenVideoLv;
    @BindView(R.id.ptr_video_scr)
    CustomSmartRefreshLayout mRefreshLayout;

    private SharePopup sharePanel;

    private TutorialVideoPresenter videoPresenter;
    private ImageButton rightButton;
    // 0 or 1 selects the plain course list; any other value, including the default 2, selects the
    // paged list.
    private int videoType;

    // The mode goes into the "type" extra, and dispatchIntent reads it back as videoType.
    public static void start(Context context, int videoId, int mode, String title) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("title", title);
        intent.putExtra("type", mode);
        startActivitySafely(context, intent);
    }

    @OnClick(R.id.video_list_reback)
    public void reback(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return 2131558548;
    }

    @Override
    protected void initComponents() {
        // One presenter instance is stored both in the base class field and in the typed field
        // used throughout this class.
        presenter = videoPresenter = new TutorialVideoPresenter(this);
    }

    @Override
    protected void bindEvents() {

        // The share layout is inflated into the toolbar's right container. rightButton must exist
        // before the presenter calls setRightVisibility or setRightEnabled.
        View rightView = View.inflate(activity, 2131558989, mToolbarRight);
        rightButton = rightView.findViewById(R.id.share_layout_iv);
        rightButton.setOnClickListener(v -> showSharePanel(v));

        // This branch relies on videoType having already been set by dispatchIntent.
        if (videoType == 0 || videoType == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mCourseVideoLv.setVisibility(View.VISIBLE);
            videoPresenter.setupAdapter(mCourseVideoLv);
            videoPresenter.loadDetail();
            // A row tap plays that position's video URL, or shows a toast when the URL is empty.
            mCourseVideoLv.setOnItemClickListener((parent, view, position, id) -> playCourseVideo(parent, view, position, id));
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mCourseVideoLv.setVisibility(View.GONE);

            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setOnLoadMoreListener(this);
            videoPresenter.setupLockedAdapter(mScreenVideoLv);
            // Paging restarts at page 1. This first load passes true, while onLoadMore passes
            // false.
            videoPresenter.setPageIndex(1);
            videoPresenter.loadVideos(true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The home route is opened before super finishes this screen.
        UrlRouter.openHome(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (sharePanel != null) sharePanel.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends any running refresh so that the layout is not left mid-animation while the screen
        // is paused.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.autoLoadMore(0, true);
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
            // The "type" query parameter should be a decimal integer; otherwise the list falls
            // back to mode 2, as without a "type" extra.
            try {
                videoType = Integer.parseInt(uri.getQueryParameter("type"));
            } catch (NumberFormatException e) {
                videoType = 2;
            }
            // Records the link's "identify" value as checked in the push-check store.
            new MessagePushCheckDao(this).save(uri.getQueryParameter("identify"), true);
        } else {
            barTitle = getIntent().getStringExtra("title");
            // A missing "type" extra gives 2, the paged list, which matches a link with a bad
            // type.
            videoType = getIntent().getIntExtra("type", 2);
        }

        // The title is null when neither the link nor the extras supply one.
        mTvTitle.setText(barTitle);
    }

    @Override
    public void loadMore(boolean next) {
        // Called by the presenter, which passes its flag straight through to the layout's animated
        // load-more.
        mRefreshLayout.autoLoadMoreAnimated(0, next);
    }

    @Override
    public void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    /**
     * Finishes the refresh layout's current loading.
     */
    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down asks the presenter to check for newer videos instead of resetting the page
        // index.
        videoPresenter.checkNewVideos();
    }

    @Override
    public void setRightEnabled(boolean visibility) {
        rightButton.setEnabled(visibility);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loads the next page with false, in contrast to the initial load in bindEvents.
        videoPresenter.loadVideos(false);
    }

    private void showSharePanel(View v) {
        // The popup is built on the first tap, reused after that, and released in onDestroy.
        if (sharePanel == null)
            sharePanel = new SharePopup(activity, mLlRootView);
        sharePanel.showWithoutTarget(videoPresenter.buildShareModel());
    }

    private void playCourseVideo(AdapterView parent, View view, int position, long id) {
        // An empty or missing URL shows a toast instead of launching the player.
        if (!TextUtils.isEmpty(videoPresenter.getVideoUrl(position))) {
            VideoPlayerActivity.launch(activity, videoPresenter.getVideoUrl(position));
        } else {
            showShortToast(getString(2131821796));
        }
    }
}
