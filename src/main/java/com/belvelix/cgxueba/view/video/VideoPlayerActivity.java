/*
 * Full-screen activity that hosts ExoVideoPlayerFragment for a single URL. launch puts the URL in
 * the intent, and handleIntent reads it back. loadData hides the empty view and shows the
 * fragment, with autoplay and saving turned on, under the "video_player" tag. onCreate clears the
 * status bar flag and goes full screen before the base setup runs.
 */
package com.belvelix.cgxueba.view.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belvelix.cgxueba.R;

import app.util.StatusBarUtil;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

public class VideoPlayerActivity extends BaseFragmentActivity {
    private String videoUrl;

    @BindView(R.id.view_empty)
    LinearLayout mEmptyView;

    public static void launch(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        startActivityWithAnim(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_video_player;
    }

    @Override
    protected void loadData() {
        mEmptyView.setVisibility(View.GONE);
        // Uses the three-argument newInstance, so the bottom controller is shown.
        showFragmentWithTag(R.id.fl_container_layout, ExoVideoPlayerFragment.newInstance(videoUrl, true, true), "video_player");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        videoUrl = getIntent().getStringExtra("videoUrl");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both settings are applied before super.onCreate, so the base setup already sees them.
        statusBarEnabled = false;
        StatusBarUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }
}
