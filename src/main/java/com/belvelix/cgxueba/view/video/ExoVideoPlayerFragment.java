/*
 * Plays one video with ExoPlayer inside a CustomPlayerView. newInstance stores the URL and flags
 * under fixed keys, and initPresenter reads them back from the bundle it receives. bindViews hooks
 * the view's back, orientation and re-prepare callbacks. On the first onResume with no player,
 * initPlayer builds a player and prepares a progressive source, going through a proxy URL for
 * non-local paths, and autoPlay starts it. Pause and resume follow onPause, onResume and the
 * visibility hint. onDestroy detaches the listener, releases the player and cancels downloads.
 */
package com.belvelix.cgxueba.view.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmedor.video.exo.CustomPlayerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.CGXueBaApp;

import app.base.CoreFragment;

import app.dialog2.DataSourceView;

import app.util.FileUtils;

import app.util2.DownloadHelper;
import app.util2.UrlRouter;

import player.PlayerListenerFactory;

public class ExoVideoPlayerFragment extends CoreFragment {
    @BindView(R.id.player_view)
    CustomPlayerView mPlayerView;

    /**
     * Null until the first onResume creates it, and null again after onDestroy releases it.
     */
    private SimpleExoPlayer player;
    private String videoUrl;
    private boolean autoPlay;
    private boolean canSave;
    private boolean showBottomController;
    private DataSourceView playerControls;
    /**
     * Held so onDestroy can pass the same instance to removeListener.
     */
    private Player.EventListener playerListener;

    @Override
    protected void initData() {

    }

    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(hostActivity).build();
        mPlayerView.setPlayer(player);

        playerListener = PlayerListenerFactory.create(player, mPlayerView);
        // Preparing before setPlayWhenReady means autoPlay starts playback as soon as the source
        // is ready. Without autoPlay the player waits for the view's controls.
        preparePlayer();
        if (autoPlay) {
            player.setPlayWhenReady(true);
        }
    }

    private void onBackClicked() {
        UrlRouter.openHome(hostActivity);
        finish();
    }

    /**
     * Portrait always asks for sensor portrait. Landscape picks by aspectRatio: a 16:9 video gives
     * 1.78 and goes to sensor landscape, while 9:16 gives 0.56 and stays sensor portrait. Any
     * other orientation value leaves the request unchanged.
     */
    private void onOrientationChanged(int orientation, float aspectRatio) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (aspectRatio >= 1) {
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    private void preparePlayer() {
        // Set media source
        String url = videoUrl;
        // Remote URLs are replaced by the proxy URL from the image config. Local paths are played
        // as they are.
        if (!FileUtils.isLocalPath(videoUrl)) {
            url = CGXueBaApp.getImageConfig(hostActivity).getProxyUrl(videoUrl);
        }

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(hostActivity,
                Util.getUserAgent(hostActivity, "MyApplication"));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(url));
        // Each call builds a fresh source from the current videoUrl, so the view's playback
        // preparer reloads the same video.
        player.prepare(mediaSource);
    }

    /**
     * 长按视频，弹出存储阶段
     */
    private boolean onPlayerLongClick(View v) {
        mPlayerView.pause();

        // Hands the original videoUrl to the save sheet, not the proxied URL.
        playerControls.setDataSource(videoUrl, (byte) 1);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public static ExoVideoPlayerFragment newInstance(
            String videoUrl,
            boolean autoPlay,
            boolean canSave
    ) {
        // This overload always shows the bottom controller.
        return newInstance(videoUrl, autoPlay, canSave, true);
    }

    public static ExoVideoPlayerFragment newInstance(
            String videoUrl,
            boolean autoPlay,
            boolean canSave,
            boolean showBottomController
    ) {
        ExoVideoPlayerFragment playerFragment = new ExoVideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putBoolean("autoPlay", autoPlay);
        bundle.putBoolean("canSave", canSave);
        bundle.putBoolean("isShowBottomController", showBottomController);
        bundle.putBoolean("needLazyLoad", true);
        playerFragment.setArguments(bundle);
        return playerFragment;
    }

    @Override
    protected void initViews() {
        // canSave must already hold the argument value here. Otherwise the long-press save is
        // never enabled.
        if (canSave) {
            mPlayerView.setOnLongClickListener(v -> ExoVideoPlayerFragment.this.onPlayerLongClick(v));
        }
    }

    @Override
    public void onDestroy() {
        // The try covers release and download cancelling, so a failure there is printed and
        // super.onDestroy still runs.
        try {
            if (player != null) {
                player.removeListener(playerListener);
                player.release();
                player = null;
            }

            // Runs on every destroy, even when no player was ever built.
            DownloadHelper.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_exo_video_player;
    }

    @Override
    public void onPause() {
        super.onPause();

        mPlayerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mPlayerView.resume();
        // The player is built only once, on the first resume. Later resumes just resume the view.
        if (player == null) {
            initPlayer();
        }
    }

    @Override
    public void initPresenter(Bundle savedBundle) {
        super.initPresenter(savedBundle);
        // Defaults used when a key is missing: an empty URL, no autoplay, no save, and the
        // controller shown.
        videoUrl = savedBundle.getString("videoUrl", "");
        autoPlay = savedBundle.getBoolean("autoPlay", false);
        canSave = savedBundle.getBoolean("canSave", false);
        showBottomController = savedBundle.getBoolean("isShowBottomController", true);
    }

    @Override
    protected void bindViews(View v) {
        playerControls = new DataSourceView(hostActivity, mPlayerView);
        // Lets the view call preparePlayer again to reload the same source.
        mPlayerView.setPlaybackPreparer(ExoVideoPlayerFragment.this::preparePlayer);
        mPlayerView.setDecorView(hostActivity.getWindow().getDecorView());
        mPlayerView.setOnBackClickListener(ExoVideoPlayerFragment.this::onBackClicked);
        mPlayerView.setOrientationListener((ExoVideoPlayerFragment.this::onOrientationChanged));
        mPlayerView.setShowBottomController(showBottomController);
        mPlayerView.setThumbnailViewVisibility(View.GONE);
    }

    @Override
    protected void lazyLoadData() {
        // If this runs before onResume has built the player, nothing happens here, and initPlayer
        // applies autoPlay instead.
        if (autoPlay && player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The null check covers calls made before the views are bound.
        if (!isVisibleToUser && null != mPlayerView) {
            //fragment不可见时,暂停
            mPlayerView.pause();
        }

        if (isVisibleToUser && null != mPlayerView) {
            mPlayerView.resume();
        }
    }
}
