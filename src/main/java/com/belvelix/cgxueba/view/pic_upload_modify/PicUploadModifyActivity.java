/*
 * Lets the user review and prune the items held in the shared UploadCache, one ViewPager page
 * each: a CustomPlayerView with its own ExoPlayer for types 1 and 4, an ImageView otherwise. items
 * and pageViews are filled together and trimmed together, so the pager position indexes both.
 * Delete drops the current page, releases its player and records a name; Yes stores the edited
 * list in UploadCache, deletes the recorded files from the cache directory and returns RESULT_OK.
 * Deleting the only page clears the cache and returns at once.
 */
package com.belvelix.cgxueba.view.pic_upload_modify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmedor.video.exo.CustomPlayerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;

import app.util.StatusBarUtil;
import app.util.FileUtils;
import app.image.ImageLoader;
import app.emotion.EmotionHelper;
import app.util2.UploadCache;
import apiconfig.ApiClient;
import adapter.PageViewAdapter;
import player.PlayerListenerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.evmedor.androidbaseconfig.view.BaseActivity;

public class PicUploadModifyActivity extends BaseActivity {
    @BindView(R.id.vp_pics_preview)
    ViewPager viewPager;

    private PageViewAdapter pagerAdapter;

    /**
     * Player owned by each video page; entries are released on delete and in onDestroy.
     */
    private Map<CustomPlayerView, SimpleExoPlayer> players;
    /**
     * Lets onDestroy detach each player's listener before releasing it.
     */
    private Map<SimpleExoPlayer, Player.EventListener> playerListeners;

    private final ArrayList<UploadImageItem> items = new ArrayList<>();
    /**
     * Names queued for deletion from the cache directory; only BtnYesClick acts on them, so
     * leaving any other way deletes no files.
     */
    private final List<Object> deletedNames = new ArrayList<>();

    /**
     * Null until the first addPageView call.
     */
    private ArrayList<View> pageViews = null;

    @OnClick(R.id.btn_delete)
    public void BtnDeleteClick(View view) {
        if (pageViews.size() == 1) {// 删除图片无图片可显示清空集合并返回
            UploadCache.getInstance().getItems().clear();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // The same position indexes items and pageViews, which stay aligned because both lose
            // this entry below.
            int curPosition = viewPager.getCurrentItem();
            // 清除数字文件名
            UploadImageItem item = items.get(curPosition);
            if (item.getImageType() == 2) {
                // Type-2 items record their raw id instead of a file name.
                deletedNames.add(item.getUrlOrResId());
            } else {
                String path = String.valueOf(item.getUrlOrResId());

                // Keeps the part between the last "/" and the last ".": "/cache/123.jpg" gives
                // "123".
                String deleteName = path
                        .substring(path.lastIndexOf("/") + 1,
                                path.lastIndexOf("."));
                deletedNames.add(deleteName);
            }
            items.remove(curPosition);

            View pageView = pageViews.get(curPosition);
            if (pageView instanceof CustomPlayerView) {
                // A deleted video page's player is released now and removed from the map, so
                // onDestroy does not release it again.
                SimpleExoPlayer mSeException = players.get(pageView);
                if (mSeException != null) {
                    mSeException.release();
                    players.remove(pageView);
                }
            }
            pageViews.remove(curPosition);

            // The pager's children are cleared before the adapter receives the shortened list.
            viewPager.removeAllViews();

            pagerAdapter.setViews(pageViews);
            pagerAdapter.notifyDataSetChanged();

        }
    }

    @OnClick(R.id.btn_yes)
    public void BtnYesClick(View view) {
        // 保存已编辑的图片集合
        UploadCache.getInstance().setItems(items);

        // 删除需要删除的缓存文件夹内的本地文件
        int delSize = deletedNames.size();
        for (int i = 0; i < delSize; i++) {
            // Each recorded name becomes cacheDir + name + ".jpg", type-2 ids included.
            FileUtils.deleteFile(FileUtils.getCacheDirPath(activity)
                    + deletedNames.get(i) + ".jpg");
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Does nothing when the cache is empty; otherwise the result arrives at the caller under
     * request code 99.
     */
    public static void start(Activity context, int position) {
        if (UploadCache.getInstance().getItems().size() <= 0) {
            return;
        }
        Intent intent = new Intent(context, PicUploadModifyActivity.class);
        intent.putExtra("position", position);
        BaseActivity.startActivityForResultSafely(context, intent, 99);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it while setting up the window.
        lightStatusBar = false;
        StatusBarUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_upload_modify;
    }

    @Override
    protected void initComponents() {
    }



    @Override
    protected void initData() {
        // On each page change, pauses any video page beside the new one: selecting page 2 pauses
        // pages 1 and 3, selecting page 0 only page 1.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // pause the players on the neighbouring pages
                if (position == 0 && pageViews.size() > 1) {
                    if (pageViews.get(1) instanceof CustomPlayerView) {
                        CustomPlayerView playerView = (CustomPlayerView)
                                pageViews.get(1);
                        playerView.pause();
                    }
                } else if (position > 0) {
                    if (pageViews.get(position - 1) instanceof CustomPlayerView) {
                        CustomPlayerView playerView = (CustomPlayerView)
                                pageViews.get(position - 1);
                        playerView.pause();
                    }
                    if (pageViews.size() > position + 1
                            && pageViews.get(position + 1) instanceof CustomPlayerView) {
                        CustomPlayerView playerView = (CustomPlayerView)
                                pageViews.get(position + 1);
                        playerView.pause();
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /*
    播放错误后重试
     */
    private void replayVideo(SimpleExoPlayer mSeException, String path) {
        // Serves as the view's playback preparer, building a fresh source for the same path on the
        // same player.
        preparePlayer(mSeException, path);
    }

    /**
     * Portrait always locks to sensor portrait; landscape is allowed only when aspectRatio is at
     * least 1, so 1.78 allows landscape while 0.56 keeps portrait.
     */
    private void onOrientationChange(int configOrientation, float aspectRatio) {
        if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (aspectRatio >= 1.0f) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * Appends exactly one page view per call, which keeps pageViews aligned with items.
     */
    private void addPageView(UploadImageItem item) {
        if (null == pageViews) {
            pageViews = new ArrayList<>();
        }

        ImageView imageView;
        String path = "";
        // types 1 and 4 are shown in a video player
        if (item.getImageType() == 1 || item.getImageType() == 4) {
            if (null == players) {
                players = new HashMap<>();
            }
            if (playerListeners == null) {
                playerListeners = new HashMap<>();
            }
            // A null url leaves path empty, and that empty path is what gets prepared.
            if (item.getUrlOrResId() != null) {
                path = String.valueOf(item.getUrlOrResId());
            }
            CustomPlayerView playerView = new CustomPlayerView(activity);
            playerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            playerView.setDecorView(activity.getWindow().getDecorView());
            playerView.setThumbnailViewVisibility(View.GONE);
            playerView.setOrientationListener(this::onOrientationChange);
            playerView.setShowBottomController(false);
            // Each video page builds its own player and prepares it straight away, before the page
            // is ever shown.
            SimpleExoPlayer simpleExoPlayer = new SimpleExoPlayer.Builder(activity).build();
            players.put(playerView, simpleExoPlayer);
            playerView.setPlayer(simpleExoPlayer);
            Player.EventListener playerEventListener =
                    PlayerListenerFactory.create(simpleExoPlayer, playerView);
            playerListeners.put(simpleExoPlayer, playerEventListener);
            // path is reassigned above, so the lambda needs this effectively final copy.
            String finalPath = path;
            playerView.setPlaybackPreparer(() -> this.replayVideo(simpleExoPlayer, finalPath));
            preparePlayer(simpleExoPlayer, finalPath);
            pageViews.add(playerView);
        } else {
            imageView = new ImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (item.getImageType() == 2) {
                // Type 2 holds a numeric emotion id; a non-numeric value throws here. Its url is
                // baseUrl plus the emotion's remote big-image path.
                int emotionId = Integer.parseInt(String.valueOf(item.getUrlOrResId()));
                String emotionName = EmotionHelper
                        .getBigImagePath(activity, emotionId);
                String url = ApiClient.baseUrl
                        + emotionName;
                ImageLoader.loadUrlPlaceholder(activity, imageView, url, 2131624109);

            } else if (item.getImageType() == 3) {
                // Type 3 and the remaining image types load through the same uri call.
                path = String.valueOf(item.getUrlOrResId());
                ImageLoader.loadUriPlaceholder(activity, imageView, path,
                        2131624109);

            } else {
                path = String.valueOf(item.getUrlOrResId());
                ImageLoader.loadUriPlaceholder(activity, imageView, path,
                        2131624109);
            }
            pageViews.add(imageView);
        }
    }

    private void preparePlayer(SimpleExoPlayer simpleExoPlayer, String path) {
        // Builds a progressive media source for the parsed path and prepares the given player with
        // it.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity,
                Util.getUserAgent(activity, "MyApplication"));
        ProgressiveMediaSource mediaSource =
                (new ProgressiveMediaSource.Factory(dataSourceFactory)).createMediaSource(Uri.parse(path));
        simpleExoPlayer.prepare(mediaSource);
    }

    @Override
    protected void bindEvents() {
        // items becomes a separate list holding the cached entries, so deletions reach UploadCache
        // only when BtnYesClick stores it.
        int pics_size = UploadCache.getInstance().getItems().size();

        for (int i = 0; i < pics_size; i++) {
            items.add(UploadCache.getInstance().getItems().get(i));
        }

        for (int pos = 0; pos < items.size(); pos++) {
            addPageView(items.get(pos));
        }
        pagerAdapter = new PageViewAdapter(pageViews);

        viewPager.setAdapter(pagerAdapter);

        int currPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(currPosition);// 需要在adapter设置之后
    }

    @Override
    protected void onDestroy() {
        // Detaches each player's listener and then releases it; the map is cleared afterwards.
        if (null != players && players.size() > 0) {
            Set<CustomPlayerView> keySet = players.keySet();
            for (CustomPlayerView playerView :
                    keySet) {
                SimpleExoPlayer player = players.get(playerView);
                if (null != player) {
                    player.removeListener(playerListeners.get(player));
                    player.release();
                }
            }
            players.clear();
        }
        super.onDestroy();
    }
}
