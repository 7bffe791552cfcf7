/*
 * Shows an ExoPlayer video on a TextureView inside an AspectRatioFrameLayout, with a loading
 * spinner and a CustomPlayerControlView stacked above it, and forwards most setters to that
 * controller. setPlayer attaches the texture and a size listener to the new player and detaches
 * them from the old one, so the frame follows the video's ratio. When a ProgressChangeListener is
 * set, the controller's progress updates become per-update play steps plus the start and end
 * seconds of each stretch played without a jump.
 */
package com.evmedor.video.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoListener;

import listener.BackClickListener;
import listener.OrientationChangeListener;

/**
 * The player screen: the video drawn on a TextureView at its own aspect ratio, a loading spinner
 * and CustomPlayerControlView on top, which the view's setters hand on to.
 */
public class CustomPlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final TextureView textureView;
    private final ProgressBar loadingView;
    private final CustomPlayerControlView controller;
    private final VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // A zero height is skipped, since dividing by it would give an infinite or NaN ratio.
            if (height > 0) {
                // E.g. 1920x1080 with square pixels gives 1920 * 1.0 / 1080, about 1.78, for both
                // the frame and the controller's scale.
                float aspectRatio = width * pixelWidthHeightRatio / height;
                contentFrame.setAspectRatio(aspectRatio);
                controller.setScreenScale(aspectRatio);
            }
        }
    };
    @Nullable
    private SimpleExoPlayer player;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        textureView = new TextureView(context);
        contentFrame.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The controller gets the same attrs and a reference back to this view; it is added last
        // so it draws above the video and the spinner.
        controller = new CustomPlayerControlView(context, attrs);
        controller.setPlayerView(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(@Nullable SimpleExoPlayer player) {
        // Returning early for the same player keeps the video listener from being added twice.
        if (this.player == player) {
            return;
        }
        // The old player is detached first, so it stops drawing into this texture and stops
        // sending size changes here.
        if (this.player != null) {
            this.player.clearVideoTextureView(textureView);
            this.player.removeVideoListener(videoListener);
        }
        this.player = player;
        controller.setPlayer(player);
        if (player != null) {
            player.setVideoTextureView(textureView);
            player.addVideoListener(videoListener);
        }
    }

    @Nullable
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void resume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void setDecorView(View decorView) {
        controller.setDecorView(decorView);
    }

    public void setOnBackClickListener(BackClickListener listener) {
        controller.setOnBackClickListener(listener);
    }

    public void setOrientationListener(OrientationChangeListener listener) {
        controller.setOnOrientationChangedListener(listener);
    }

    public void setPlaybackPreparer(@Nullable PlaybackPreparer playbackPreparer) {
        controller.setPlaybackPreparer(playbackPreparer);
    }

    public void setShowBottomController(boolean showBottomController) {
        controller.setShowBottomController(showBottomController);
    }

    public void setThumbnailViewVisibility(int visibility) {
        controller.setThumbnailViewVisibility(visibility);
    }

    public void setLoadingPbVisibility(int visibility) {
        loadingView.setVisibility(visibility);
    }

    /** Tells how long the video has played, in ms, and which stretch of it, in seconds. */
    public interface ProgressChangeListener {
        void onProgressChanged(long progress);

        void onRangeChanged(int startTime, int endTime);
    }

    @Nullable
    private ProgressChangeListener progressChangeListener;
    // The stretch played without a jump: where it began and the last position seen, in ms.
    private long rangeStart = -1;
    private long lastPosition = -1;

    public void setProgressChangeListener(@Nullable ProgressChangeListener listener) {
        progressChangeListener = listener;
        // Installed even for a null listener; onProgressUpdate then returns at once.
        controller.setProgressUpdateListener(this::onProgressUpdate);
    }

    /** A step forward of up to 2 s while playing extends the stretch; anything else closes it. */
    private void onProgressUpdate(long position, long bufferedPosition) {
        if (progressChangeListener == null) return;
        boolean playing = player != null && player.isPlaying();
        long step = position - lastPosition;
        // Trace while playing: updates at 5000 and then 6000 ms give no call and then
        // onProgressChanged(1000). A seek to 30000 gives a step of 24000, so closeRange reports
        // onRangeChanged(5, 6) and a new stretch starts at 30000. A backward step or a pause also
        // closes the stretch.
        if (playing && lastPosition >= 0 && step >= 0 && step <= 2000) {
            progressChangeListener.onProgressChanged(step);
        } else {
            closeRange();
            if (playing) rangeStart = position;
        }
        // Set after closeRange has cleared it. While paused it stays -1, so the first update after
        // resuming opens a new stretch instead of counting a step.
        lastPosition = playing ? position : -1;
    }

    private void closeRange() {
        // A stretch is reported only when one was opened and the position moved past its start; ms
        // are truncated to whole seconds, e.g. 5999 ms becomes 5.
        if (progressChangeListener != null && rangeStart >= 0 && lastPosition > rangeStart) {
            progressChangeListener.onRangeChanged((int) (rangeStart / 1000), (int) (lastPosition / 1000));
        }
        rangeStart = -1;
        lastPosition = -1;
    }

    /** Ends the stretch being played, before another video is loaded. */
    public void resetPlayer() {
        // Reports the open stretch and clears both markers, so the next video's first update opens
        // a fresh one.
        closeRange();
    }

    public void startPlayback() {
        resume();
    }

    public void pausePlayback() {
        pause();
    }

    public void resumePlayback() {
        resume();
    }

    public ImageView getThumbnailView() {
        return controller.getThumbnailView();
    }

    public int getTotalPlayTime() {
        return controller.getTotalPlayTime();
    }

    public void setVideoResourceTipVisibility(boolean visible) {
        controller.setVideoResourceTipVisibility(visible ? VISIBLE : GONE);
    }

    public void setFullScreenTitle(String title) {
        controller.setFullScreenTitle(title);
    }

    public void setSpeedViewVisibility(int visibility) {
        controller.setSpeedViewVisibility(visibility);
    }

    public void setAddEventBeforeButtonEvent(CustomPlayerControlView.AddClickButtonListener listener) {
        controller.setIAddClickButtonEventListener(listener);
    }
}
