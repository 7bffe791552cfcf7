/*
 * Playback controller view for an ExoPlayer Player. It inflates its own layout, wires every
 * button, the time bar and the speed menu to one shared ControlEventListener, and sends playback
 * commands through a ControlDispatcher. Player events and show or attach calls fan into the update
 * methods, which repaint buttons, duration, ad markers and position only while controlButtonRoot
 * is visible and the view is attached; updateProgress reposts itself while playback runs. show,
 * hide and the uptime-based hideAtMs deadline manage the visibility of controlButtonRoot, not of
 * the view itself. In landscape a GestureDetector turns drags into seeking, volume or brightness
 * changes.
 */
package com.evmedor.video.exo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evmedor.video.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.RepeatModeUtil;
import com.google.android.exoplayer2.util.Util;

import listener.BackClickListener;
import listener.OrientationChangeListener;
import app.util.DeviceUtil;
import app.util.ObjectCache;
import util.ScreenUtils;

import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;

/**
 * 视频播放控制器视图
 * 不使用默认，所有都是自己的view
 * 横屏时支持手势调节进度、音量和亮度
 */
public class CustomPlayerControlView extends FrameLayout {
    static {
        // Runs once when the class is loaded and registers the UI module name with the library's
        // module registry.
        ExoPlayerLibraryInfo.registerModule("goog.exo.ui");
    }

    /**
     * Called by show and hide right after controlButtonRoot changes. The value passed is this
     * view's own getVisibility(), not the visibility of the button root.
     */
    public interface VisibilityListener {

        /**
         * 当控制器的可见性发生变化时调用
         *
         * @param visibility 控制器的可见性。 可见{@link CustomPlayerControlView#setVisibility}的描述
         */
        void onVisibilityChange(int visibility);
    }

    /**
     * Receives time bar drag positions in milliseconds. ControlEventListener forwards each
     * position before doing its own handling, and calls onScrubStop for canceled drags too; the
     * actual seek follows only when the drag was not canceled.
     */
    public interface TimeBarSeekListener {
        /**
         * Called once per drag, when the drag begins.
         */
        void onScrubStart(long position);

        /**
         * Called for each move while the drag goes on; the position text is updated alongside it.
         */
        void onScrubMove(long position);

        /**
         * Called when the drag ends; canceled is true when no seek will follow.
         */
        void onScrubStop(long position, boolean canceled);
    }

    /**
     * 当进度更新时被调用
     */
    public interface ProgressUpdateListener {

        /**
         * 当播放的当前位置和缓冲位置更新时调用。
         *
         * @param position         播放位置（以ms为单位）
         * @param bufferedPosition 缓冲的位置（以ms为单位）
         */
        void onProgressUpdate(long position, long bufferedPosition);
    }

    /**
     * Optional hooks for app-level actions, each with an empty default except isAddClickAllowed. A
     * false result from isAddClickAllowed blocks both play buttons before any playback command is
     * sent.
     */
    public static abstract class AddClickButtonListener {
        public void onAddClicked() {
        }

        /**
         * isPressed is false when the pause came from performCenterClick rather than from the
         * user.
         */
        public void onPauseClicked(boolean isPressed) {
        }

        public void onSpeedSelected() {
        }

        /**
         * Checked on every play click; returning false makes the click do nothing.
         */
        public abstract boolean isAddClickAllowed();
    }

    /**
     * handleKeyEvent only acts on these seven key codes; for any other code it returns false, so
     * the event continues through normal dispatch.
     */
    @SuppressLint("InlinedApi")
    private static boolean isMediaKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS;
    }

    /**
     * Falls back to the given default when the repeat_toggle_modes attribute is absent from the
     * typed array.
     */
    private static int readRepeatToggleModes(TypedArray a, int repeatToggleModes) {
        return a.getInt(R.styleable.PlayerControlView_repeat_toggle_modes, repeatToggleModes);
    }

    /**
     * Decides whether the whole timeline can be shown on one bar. For example, three windows of
     * known length give true, while one live window whose duration is TIME_UNSET gives false. The
     * supplied window object is reused as scratch and is overwritten on each call.
     */
    private static boolean isSeekableTimeline(Timeline timeline, Timeline.Window window) {
        // More than 100 windows is rejected before the loop, so very long playlists never get a
        // multi-window bar.
        if (timeline.getWindowCount() > 100) {
            return false;
        }
        int windowCount = timeline.getWindowCount();
        for (int i = 0; i < windowCount; i++) {
            if (timeline.getWindow(i, window).durationUs == C.TIME_UNSET) {
                return false;
            }
        }
        return true;
    }

    /**
     * A single instance listens to the player, the time bar and every clickable child, so one
     * field reference is enough to register it everywhere and to remove it from an old player.
     */
    private final class ControlEventListener
            implements Player.EventListener, TimeBar.OnScrubListener, OnClickListener {

        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            // While scrubbing is true, updateProgress leaves positionText alone so periodic
            // updates do not overwrite the position being dragged.
            scrubbing = true;
            if (timeBarSeekListener != null) {
                timeBarSeekListener.onScrubStart(position);
            }
            if (positionText != null) {
                // Shows the dragged position right away, formatted with the shared builder and
                // formatter.
                positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
            }
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
            if (timeBarSeekListener != null) {
                timeBarSeekListener.onScrubMove(position);
            }
            if (positionText != null) {
                positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
            }
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            // Cleared before the seek, so the progress update that follows a seek may write
            // positionText again.
            scrubbing = false;
            if (timeBarSeekListener != null) {
                timeBarSeekListener.onScrubStop(position, canceled);
            }
            // A canceled drag or a missing player leaves playback where it was.
            if (!canceled && player != null) {
                seekToTimelinePosition(player, position);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Playing or buffering changes which of play and pause is shown, and updateProgress
            // restarts or stops its repost loop.
            updatePlayPauseButton();
            updateProgress();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // A jump to another window can change both the navigation buttons and the duration
            // shown on the bar.
            updateNavigation();
            updateTimeline();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            // The repeat mode also affects whether previous and next are enabled.
            updateRepeatModeButton();
            updateNavigation();
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            // Shuffle order changes which windows count as previous and next.
            updateShuffleButton();
            updateNavigation();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            // updateTimeline also ends in updateProgress, so the bar and position are refreshed
            // together.
            updateNavigation();
            updateTimeline();
        }

        // View.OnClickListener implementation

        @Override
        public void onClick(View view) {
            // Read once into a local so every branch below works with the same player, even if
            // setPlayer runs while the click is handled.
            Player player = CustomPlayerControlView.this.player;
            if (player == null) {
                return;
            }
            if (nextButton == view) {
                next(player);
            } else if (prevButton == view) {
                previous(player);
            } else if (ffwdButton == view) {
                fastForward(player);
            } else if (rewButton == view) {
                rewind(player);
            } else if (playButton == view || centerPlayButton == view) {
                // The app listener can veto both the bottom and the center play button before any
                // command is dispatched.
                if (addClickButtonListener != null && !addClickButtonListener.isAddClickAllowed()) {
                    return;
                }
                // An idle player must be prepared again. The window index and position are read
                // before preparePlayback and restored afterwards, so playback resumes where it
                // stopped instead of at the start.
                if (player.getPlaybackState() == Player.STATE_IDLE) {
                    if (playbackPreparer != null) {
                        int currentWindowIndex = player.getCurrentWindowIndex();
                        long currentPosition = player.getCurrentPosition();
                        playbackPreparer.preparePlayback();
                        seekToWindow(player, currentWindowIndex, currentPosition);
                    }
                } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                    // An ended player is sent back to the default start position of its current
                    // window, because TIME_UNSET passes through as the position.
                    controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
                }
                // Play is requested in every non-vetoed case, including when the idle player had
                // no preparer.
                controlDispatcher.dispatchSetPlayWhenReady(player, true);
            } else if (pauseButton == view || centerPauseButton == view) {
                if (addClickButtonListener != null) {
                    // Reports false when performCenterClick set ignoreNextClick and true for a
                    // user tap.
                    addClickButtonListener.onPauseClicked(!ignoreNextClick);
                }
                // Reset on every pause click, so the flag set by performCenterClick affects only
                // that one click.
                ignoreNextClick = false;
                if (playerView != null) {
                    // The loading indicator on the player view is hidden on pause.
                    playerView.setLoadingPbVisibility(GONE);
                }
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            } else if (repeatToggleButton == view) {
                // Moves on to the next mode that repeatToggleModes allows, skipping modes that are
                // not enabled.
                controlDispatcher.dispatchSetRepeatMode(
                        player, RepeatModeUtil.getNextRepeatMode(player.getRepeatMode(), repeatToggleModes));
            } else if (shuffleButton == view) {
                controlDispatcher.dispatchSetShuffleModeEnabled(player, !player.getShuffleModeEnabled());
            } else if (fullScreenButton == view) {
                if (addClickButtonListener != null) {
                    addClickButtonListener.onAddClicked();
                }
                // The full-screen button toggles orientation in both directions; nothing changes
                // unless an OrientationChangeListener is set, because onOrientationChange returns
                // early without one.
                onOrientationChange(isPortrait ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
            } else if ((backButton == view || titleText == view) && !isPortrait) {
                onOrientationChange(Configuration.ORIENTATION_PORTRAIT);
            } else if (speedText == view) {
                // Opens the speed menu; the menu closes again when an option is picked or when
                // hide runs.
                speedChoiceLayout.setVisibility(VISIBLE);
                if (addClickButtonListener != null) {
                    addClickButtonListener.onSpeedSelected();
                }
            } else if (speed2xText == view) {
                // Each option applies its speed, closes the menu and copies its own label into
                // speedText, so the label shows the current speed.
                setPlaybackSpeed(2f);
                speedChoiceLayout.setVisibility(GONE);
                speedText.setText(speed2xText.getText());
                if (addClickButtonListener != null) {
                    addClickButtonListener.onSpeedSelected();
                }
            } else if (speed1_5xText == view) {
                setPlaybackSpeed(1.5f);
                speedChoiceLayout.setVisibility(GONE);
                speedText.setText(speed1_5xText.getText());
                if (addClickButtonListener != null) {
                    addClickButtonListener.onSpeedSelected();
                }
            } else if (speed1_25xText == view) {
                setPlaybackSpeed(1.25f);
                speedChoiceLayout.setVisibility(GONE);
                speedText.setText(speed1_25xText.getText());
                if (addClickButtonListener != null) {
                    addClickButtonListener.onSpeedSelected();
                }
            } else if (speed1xText == view) {
                setPlaybackSpeed(1f);
                speedChoiceLayout.setVisibility(GONE);
                // The 1x option puts back a fixed default label instead of copying its own text.
                speedText.setText("倍速");
                if (addClickButtonListener != null) {
                    addClickButtonListener.onSpeedSelected();
                }
            } else if (speed0_75xText == view) {
                setPlaybackSpeed(0.75f);
                speedChoiceLayout.setVisibility(GONE);
                speedText.setText(speed0_75xText.getText());
                if (addClickButtonListener != null) {
                    addClickButtonListener.onSpeedSelected();
                }
            } else if (speed0_5xText == view) {
                setPlaybackSpeed(0.5f);
                speedChoiceLayout.setVisibility(GONE);
                speedText.setText(speed0_5xText.getText());
                if (addClickButtonListener != null) {
                    addClickButtonListener.onSpeedSelected();
                }
            } else if (gestureLockRoot == view) {
                // Tapping anywhere in the lock row toggles the box, and its change listener then
                // hides or restores the controls.
                gestureLockCheckBox.setChecked(!gestureLockCheckBox.isChecked());
            } else if (closeVideoResourceButton == view) {
                videoResourceView.setVisibility(GONE);
            } else if (addFiveSecondButton == view || reduceFiveSecondButton == view) {
                // Whole seconds from the current position. Stepping back from 3 s gives 0, because
                // anything below 5 s clamps to the start.
                int positionSec = (int) (player.getCurrentPosition() / 1000);
                if (reduceFiveSecondButton == view) {
                    if (positionSec >= 5) {
                        positionSec = positionSec - 5;
                    } else {
                        positionSec = 0;
                    }
                } else {
                    // Clamps to totalPlayTimeSec. With a 120 s video at 118 s, 118 is greater than
                    // 115, so the seek goes to 120 s; at 60 s it goes to 65 s.
                    if (positionSec <= totalPlayTimeSec - 5) {
                        positionSec = positionSec + 5;
                    } else {
                        positionSec = totalPlayTimeSec;
                    }
                }
                // Seeks the player directly, not through the control dispatcher, and the gesture
                // time text is updated to the new value.
                player.seekTo(positionSec * 1000L);
                timeCurrentText.setText(Util.getStringForTime(formatBuilder, formatter, positionSec * 1000L));
            } else if (gestureTipClose == view || gestureTipRoot == view) {
                // Tapping either the tip itself or its close control dismisses the tip.
                gestureTipRoot.setVisibility(GONE);
            }
        }
    }

    /**
     * Toggled by setPortrait; the gesture handlers, double tap and back handling all act only when
     * this is false.
     */
    private boolean isPortrait = true;// 是否是竖屏
    /**
     * Chooses between the bottom play and pause pair and the center pair; every play-state update,
     * focus request and double tap reads it.
     */
    private boolean showBottomController = true;// 是否显示底部播放暂停按钮（分别在控制器底部和中央显示）

    // 手势开始
    private final int gestureSeekMode = 1;// 手势调整视频进度
    private final int gestureVolumeMode = 2;// 手势调整音量
    private final int gestureBrightnessMode = 3;// 手势调整屏幕亮度
    /**
     * 0 means no mode; one of the three mode constants above is chosen on the first scroll event
     * of a drag and cleared on ACTION_UP.
     */
    private int gestureMode = 0;// 手势模式
    // 屏幕缩减比例
    private float screenScale = 0;
    /**
     * Measured once in initGestureDetector; used to split the screen into volume and brightness
     * halves.
     */
    private int screenWidth;// 屏幕宽度
    private int screenHeight;// 屏幕高度
    /**
     * -1 until initGestureDetector reads the system volume; after that it holds a value from 0 to
     * maxVolume.
     */
    private int volume = -1;// 音量
    /**
     * Volume at the start of a vertical drag on the right half; the new volume is computed from
     * this plus the accumulated scroll.
     */
    private int startVolume;// 滑动起始处音量
    /**
     * Accumulated vertical scroll in pixels since the drag began; positive values mean the finger
     * moved up.
     */
    private float scrollDistance;// 滑动距离，用于控制音量
    /**
     * Pixels of vertical drag per volume step, so half the screen height covers the full volume
     * range.
     */
    private int pixelsPerStep;// 每一步的像素
    private int maxVolume;// 系统支持的最大音量
    /**
     * Screen brightness on a 0 to 1 scale; -1 until initGestureDetector reads it.
     */
    private float brightness = -1;// 亮度
    /**
     * Set by onDown and cleared after the first scroll or double-tap event, so the gesture mode is
     * picked only once per touch.
     */
    private boolean isScrolling;// 是否在屏幕滑动
    private GestureDetector gestureDetector;// 滑动手势
    /**
     * Makes showGestureTipIfNeeded show the mute notice at most once per instance.
     */
    private boolean gestureTipShown;
    /**
     * Reads screen size, volume and brightness, sizes the two progress bars and builds the
     * detector once. It needs volumeProgressBar, brightnessProgressBar and gestureRootView, so the
     * constructor calls it only after those views are found. Without an Activity in the context
     * chain it returns before doing anything.
     */
    private void initGestureDetector() {
        if (getActivity() == null) {
            return;
        }
        // Screen sizes are read once here; later gestures use these stored values.
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        screenHeight = ScreenUtils.getScreenHeight(getActivity());
        maxVolume = DeviceUtil.getMaxVolume(getActivity());
        // The bar maximum matches the system maximum, so the progress can hold raw volume steps.
        volumeProgressBar.setMax(maxVolume);
        volume = DeviceUtil.getCurrentVolume(getActivity());
        volumeProgressBar.setProgress(volume);
        // Brightness is shown in percent: 0.42 brightness gives progress 42.
        brightnessProgressBar.setMax(100);
        brightness = DeviceUtil.getScreenBrightness(getActivity());
        brightnessProgressBar.setProgress((int) (brightness * 100));
        // Example: a screen height of 1920 and a maxVolume of 15 give 1920 / 2 / 15 = 64 pixels
        // per step.
        pixelsPerStep = screenHeight / 2 / maxVolume;
        // Later calls only refresh the stored values and never create a second detector or touch
        // listener.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A single tap toggles the controller.
                    if (isControllerVisible()) {
                        hide();
                    } else {
                        show();
                    }
                    return super.onSingleTapUp(e);
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    // Marks a new touch so that the next onScroll picks a fresh gesture mode.
                    isScrolling = true;
                    return false;
                }

                // Used to debounce the second tap; it starts at 0, so the first double tap of the
                // view always passes the check.
                private long lastDoubleTapTime = 0;

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    long curClickTime = System.currentTimeMillis();
                    // onDoubleTapEvent fires for the down, move and up events of the second tap.
                    // Only the first event within 500 ms acts; for example, events at 1000 ms and
                    // 1090 ms act only at 1000 ms.
                    if (curClickTime - lastDoubleTapTime > 500L) {
                        lastDoubleTapTime = curClickTime;
                        // Double tap toggles play and pause only in landscape.
                        if (!isPortrait) {
                            if (showBottomController) {
                                // 底部显示播放控制器时，点击底部播放控制器
                                if (playButton.getVisibility() == VISIBLE) {
                                    // Resets the auto-hide timeout to 5 s before resuming,
                                    // replacing any value set earlier through setShowTimeoutMs.
                                    showTimeoutMs = 5000;
                                    playButton.performClick();
                                } else if (pauseButton.getVisibility() == VISIBLE) {
                                    pauseButton.performClick();
                                }
                            } else {
                                // 中央显示播放控制器时，点击中央播放控制器
                                if (centerPlayButton.getVisibility() == VISIBLE) {
                                    showTimeoutMs = 5000;
                                    centerPlayButton.performClick();
                                } else if (centerPauseButton.getVisibility() == VISIBLE) {
                                    centerPauseButton.performClick();
                                }
                            }

                            // After toggling, the controller is shown if it was hidden, which also
                            // restarts its hide timer.
                            if (!isControllerVisible()) {
                                show();
                            }
                        }
                    }
                    // Ends the mode-selection window for this touch, so a drag right after a
                    // double tap keeps the previous mode.
                    isScrolling = false;
                    return super.onDoubleTapEvent(e);
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Portrait mode or a checked gesture lock ignores all drags.
                    if (!isPortrait && !gestureLockCheckBox.isChecked()) {
                        if (isScrolling) {
                            // 初始化当前手势的模式
                            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                                timeGestureLayout.setVisibility(VISIBLE);
                                volumeGestureLayout.setVisibility(GONE);
                                brightnessGestureLayout.setVisibility(GONE);
                                gestureMode = gestureSeekMode;
                            } else {
                                // Vertical drags that start on the right half adjust volume and
                                // those on the left adjust brightness. Example: on a 1080 px wide
                                // screen, a start x of 700 gives volume.
                                if (e1.getX() > screenWidth * 2.5 / 5) {
                                    volumeGestureLayout.setVisibility(VISIBLE);
                                    brightnessGestureLayout.setVisibility(GONE);
                                    timeGestureLayout.setVisibility(GONE);
                                    gestureMode = gestureVolumeMode;
                                    // Records the starting point for relative volume changes
                                    // during the rest of this drag.
                                    scrollDistance = distanceY;
                                    startVolume = volume;
                                } else {
                                    brightnessGestureLayout.setVisibility(VISIBLE);
                                    volumeGestureLayout.setVisibility(GONE);
                                    timeGestureLayout.setVisibility(GONE);
                                    gestureMode = gestureBrightnessMode;
                                }
                            }
                        }
                        // The mode chosen at the start holds for the whole drag, even if the
                        // direction later changes.
                        if (gestureMode == gestureSeekMode) {// 调整视频进度
                            if (Math.abs(distanceX) > Math.abs(distanceY) && player != null) {
                                // Each scroll event moves playback by 2 s from the current
                                // position, whatever the distance scrolled.
                                int cusTime = (int) (player.getCurrentPosition() / 1000);
                                // The detector reports distanceX as the last x minus the current
                                // x, so a positive value means the finger moved left, which steps
                                // back. From 1 s this gives 0.
                                if (distanceX >= 0) {
                                    if (cusTime > 2) {
                                        cusTime -= 2;
                                    } else {
                                        cusTime = 0;
                                    }
                                    timeIcon.setImageResource(R.mipmap.back_off);
                                } else if (distanceX < 0) {
                                    // Forward steps stop 5 s before the end. With a 100 s video,
                                    // 50 becomes 52, while 95 fails 95 < 93 and stays at 95.
                                    if (cusTime < totalPlayTimeSec - 7) {
                                        cusTime += 2;
                                    } else {
                                        cusTime = totalPlayTimeSec - 5;
                                    }
                                    timeIcon.setImageResource(R.mipmap.fast_forward);
                                }
                                // For videos shorter than 5 s, totalPlayTimeSec - 5 is negative.
                                // For example 3 - 5 = -2, which is clamped here to 0.
                                if (cusTime < 0) {
                                    cusTime = 0;
                                }
                                player.seekTo(cusTime * 1000L);
                                timeCurrentText.setText(Util.getStringForTime(formatBuilder, formatter, cusTime * 1000L));
                            }
                        } else if (gestureMode == gestureVolumeMode) {// 调整音量
                            // Skips work when the volume is already at 0 while dragging down, or
                            // at maxVolume while dragging up.
                            if ((volume == 0 && distanceY < 0) || (volume == maxVolume && distanceY > 0)) {
                                // 不调整
                            } else {
                                scrollDistance += distanceY;
                                // Example with 64 pixels per step: starting at volume 5 after 130
                                // px of upward drag gives 5 + 130 / 64 = 7.03, which truncates to
                                // 7. The result is clamped to the range 0 to maxVolume.
                                volume = Util.constrainValue((int) (startVolume + scrollDistance / pixelsPerStep), 0, maxVolume);
                                DeviceUtil.setVolume(getActivity(), volume);
                                volumeProgressBar.setProgress(volume);
                            }
                        } else if (gestureMode == gestureBrightnessMode) {// 调整亮度
                            // Full screen height of upward drag adds 1.0. For example, 192 px on a
                            // 1920 px screen adds 0.1. The value is then clamped to the range 0.01
                            // to 1.
                            brightness += distanceY / screenHeight;
                            if (brightness < 0.01f) {
                                brightness = 0.01f;
                            } else if (brightness > 1) {
                                brightness = 1;
                            }
                            DeviceUtil.setScreenBrightness(getActivity(), brightness);
                            brightnessProgressBar.setProgress((int) (brightness * 100));
                        }
                        // From here on this touch keeps the current mode.
                        isScrolling = false;
                    }
                    // Returning false leaves the scroll unconsumed as far as the detector's result
                    // is concerned.
                    return false;
                }
            });
            // Long press is turned off, so holding a finger still does not trigger a long-press
            // callback.
            gestureDetector.setIsLongpressEnabled(false);
            // Touches on the gesture root go through onGestureTouch and not to the controller's
            // own views.
            gestureRootView.setOnTouchListener(this::onGestureTouch);
        }
    }

    /**
     * ACTION_UP ends a drag. The mode is cleared and all three gesture panels are hidden before
     * the event reaches the detector, so the next touch starts fresh.
     */
    private boolean onGestureTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            gestureMode = 0;
            volumeGestureLayout.setVisibility(GONE);
            brightnessGestureLayout.setVisibility(GONE);
            timeGestureLayout.setVisibility(GONE);
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity, and returns null when the chain
     * ends without one. The volume, brightness and screen helpers need the Activity.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // 手势结束

    private LinearLayout videoResourceView;
    private ImageButton closeVideoResourceButton;
    private TextView volumeMuteText;
    /**
     * Help overlay for gestures. setPortrait shows it on the first switch to landscape, and either
     * it or its close control dismisses it.
     */
    private RelativeLayout gestureTipRoot;
    private TextView gestureTipClose;
    private RelativeLayout gestureLockRoot;
    /**
     * When checked, onScroll ignores drags and the change listener hides most controls;
     * setPortrait unchecks it on every orientation change.
     */
    private CheckBox gestureLockCheckBox;
    /**
     * Receives the touches that feed the gesture detector.
     */
    private RelativeLayout gestureRootView;
    private LinearLayout volumeGestureLayout;
    private ProgressBar volumeProgressBar;
    private LinearLayout brightnessGestureLayout;
    private ProgressBar brightnessProgressBar;
    private LinearLayout timeGestureLayout;
    private TextView timeCurrentText;
    private ImageView timeIcon;
    private TextView timeTotalText;
    private ImageButton reduceFiveSecondButton;
    private ImageButton addFiveSecondButton;
    /**
     * Holds the five-second buttons; visible only in landscape and while the gesture lock is off.
     */
    private RelativeLayout timeControlLayout;
    /**
     * isControllerVisible reads this view's visibility, so show and hide change it and every
     * update method checks it.
     */
    private RelativeLayout controlButtonRoot;
    /**
     * Truncated to whole seconds, so 125,900 ms gives 125. It is set only by updateTimeline when a
     * time bar exists; the five-second buttons and the seek gesture use it as their upper bound.
     */
    private int totalPlayTimeSec;// 视频总的播放时长（秒）
    private FrameLayout centerPlayPauseContainer;
    private ImageView centerPlayButton;
    private ImageView centerPauseButton;

    /**
     * Replaces any earlier listener; null turns off the veto and the callbacks.
     */
    public void setIAddClickButtonEventListener(AddClickButtonListener addClickButtonListener) {
        this.addClickButtonListener = addClickButtonListener;
    }

    /**
     * Every transport command goes through this; setControlDispatcher swaps in a default when
     * given null.
     */
    private ControlDispatcher controlDispatcher;
    /**
     * Used to hide its loading indicator on pause and as the player target of speed changes.
     */
    private CustomPlayerView playerView;

    public CustomPlayerControlView(Context context) {
        this(context, null);
    }

    private int rewindIncrementMs = 5000;// 快退时长，单位毫秒ms
    private int fastForwardIncrementMs = 15000;// 快进时长，单位毫秒ms
    /**
     * A value of zero or less turns off auto-hide. The show_timeout attribute can change it, and a
     * double-tap play sets it back to 5000.
     */
    private int showTimeoutMs = 5000;// 显示控制器时间

    /**
     * Bit flags of repeat modes the toggle may cycle through; NONE hides the toggle button.
     */
    private int repeatToggleModes = 0;// 重复视频模式
    private boolean showShuffleButton = false;// 是否显示随机播放按钮
    /**
     * Lower bound for the delay between progress updates; setTimeBarMinUpdateInterval keeps it
     * between 16 and 1000 ms.
     */
    private int timeBarMinUpdateIntervalMs = 200;// 进度条最小更新的间隔时间

    /**
     * Reusable scratch object filled in by each timeline.getPeriod call in updateTimeline.
     */
    private final Timeline.Period period;
    /**
     * Reusable scratch window overwritten by every getWindow call in this class; no value in it
     * lasts past the method that filled it.
     */
    private final Timeline.Window window;

    /**
     * Shared buffer for Util.getStringForTime; each call reuses it, so the string must be used
     * before the next format.
     */
    private final StringBuilder formatBuilder;
    private final Formatter formatter;

    /**
     * Grows by doubling from empty (1, 2, 4 and so on) as updateTimeline finds ad groups; only the
     * first count entries passed to the time bar are meaningful.
     */
    private long[] adGroupTimesMs;
    private boolean[] playedAdGroups;
    /**
     * Extra ad markers copied after the timeline's own markers; they start empty.
     */
    private long[] extraAdGroupTimesMs;
    private boolean[] extraPlayedAdGroups;

    /**
     * The single listener registered on the player, time bar and clickable views.
     */
    private final CustomPlayerControlView.ControlEventListener componentListener;

    /**
     * 这部分要添加的控制处理事件
     */
    private final View prevButton;
    private final View pauseButton;
    private final View playButton;
    private final View nextButton;
    private final View ffwdButton;
    private final View rewButton;
    private final ImageView repeatToggleButton;
    private final View shuffleButton;
    private final TimeBar timeBar;
    private final TextView durationText;
    private final TextView positionText;
    /**
     * 新添加的
     */
    private final ImageView fullScreenButton;
    private final TextView speedText;
    private final LinearLayout speedChoiceLayout;
    private final TextView speed2xText;// 速度
    private final TextView speed1_5xText;// 速度
    private final TextView speed1_25xText;// 速度
    private final TextView speed1xText;// 速度
    private final TextView speed0_75xText;// 速度
    private final TextView speed0_5xText;// 速度

    /**
     * Bottom play and pause pair; hidden by the gesture lock and made invisible when the center
     * controls are chosen.
     */
    private final FrameLayout playPauseButtonContainer;

    private final View backButton;
    private final TextView titleText;

    private final View vrButton;
    /**
     * Uptime deadline in milliseconds at which the controller should hide, or TIME_UNSET when none
     * is pending. It survives detach so onAttachedToWindow can resume the timer.
     */
    private long hideAtMs;
    private CustomPlayerControlView.AddClickButtonListener addClickButtonListener;
    /**
     * Set only by performCenterClick, so the next pause click reports a non-user pause to the app
     * listener.
     */
    private boolean ignoreNextClick;
    /**
     * Set only through setPlayer, which moves componentListener between players.
     */
    private Player player;
    private CustomPlayerControlView.VisibilityListener visibilityListener;
    private CustomPlayerControlView.ProgressUpdateListener progressUpdateListener;
    private CustomPlayerControlView.TimeBarSeekListener timeBarSeekListener;

    private PlaybackPreparer playbackPreparer;
    private ImageView thumbnailView;
    private View controllerShadow;
    private View topShadow;

    /**
     * 下面三个参数为切换视频模式时的图片
     */
    private final Drawable repeatOffDrawable;
    private final Drawable repeatOneDrawable;
    private final Drawable repeatAllDrawable;
    private final String repeatOffDescription;
    private final String repeatOneDescription;
    private final String repeatAllDescription;
    /**
     * Posted by updateProgress to refresh itself; removed on hide and detach so no updates run
     * while hidden or detached.
     */
    private final Runnable updateProgressAction;
    private final Runnable hideAction;
    private View decorView;
    private BackClickListener backClickListener;

    /**
     * Set by setShowMultiWindowTimeBar; turning on the multi-window bar also needs a timeline that
     * passes isSeekableTimeline.
     */
    private boolean multiWindowEnabled;
    /**
     * Recomputed in each updateTimeline. When true, the bar spans all windows and time bar
     * positions must be mapped back to a window before seeking.
     */
    private boolean multiWindowActive;
    /**
     * True while the time bar is being dragged.
     */
    private boolean scrubbing;
    /**
     * The update methods and the posted hide timer only act while this is true.
     */
    private boolean attachedToWindow;
    /**
     * Total duration of the windows before the current one on a multi-window bar, and 0 otherwise.
     * It is added to the player position so the bar shows a whole-timeline position.
     */
    private long positionOffsetMs;

    /**
     * Passes a default style of 0.
     */
    public CustomPlayerControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reuses attrs as the source of the playback attributes.
     */
    public CustomPlayerControlView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, attrs);
    }

    /**
     * Sets defaults, then reads any overrides from playbackAttrs, inflates the layout, finds and
     * binds the child views, and finally reads screen and volume state for gestures. The order
     * matters: listeners and initGestureDetector use views found earlier in the constructor.
     */
    @SuppressWarnings({"nullness:argument.type.incompatible", "nullness:method.invocation.invalid"})
    public CustomPlayerControlView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            @Nullable AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);
        // Default layout; the controller_layout_id attribute may replace it.
        int controllerLayoutId = R.layout.exo_playback_control_view;
        rewindIncrementMs = 5000;
        fastForwardIncrementMs = 15000;
        showTimeoutMs = 5000;
        repeatToggleModes = RepeatModeUtil.REPEAT_TOGGLE_MODE_NONE;
        timeBarMinUpdateIntervalMs = 200;
        hideAtMs = C.TIME_UNSET;
        showShuffleButton = false;
        // Without playback attributes the hard-coded defaults above stay in effect.
        if (playbackAttrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(playbackAttrs, R.styleable.PlayerControlView, 0, 0);
            try {
                rewindIncrementMs = a.getInt(R.styleable.PlayerControlView_rewind_increment, rewindIncrementMs);
                fastForwardIncrementMs =
                        a.getInt(R.styleable.PlayerControlView_fastforward_increment, fastForwardIncrementMs);
                showTimeoutMs = a.getInt(R.styleable.PlayerControlView_show_timeout, showTimeoutMs);
                controllerLayoutId =
                        a.getResourceId(R.styleable.PlayerControlView_controller_layout_id, controllerLayoutId);
                repeatToggleModes = CustomPlayerControlView.readRepeatToggleModes(a, repeatToggleModes);
                showShuffleButton =
                        a.getBoolean(R.styleable.PlayerControlView_show_shuffle_button, showShuffleButton);
                // Passes through the setter, so the attribute value is clamped to the range 16 to
                // 1000 ms just like a runtime call.
                setTimeBarMinUpdateInterval(
                        a.getInt(
                                R.styleable.PlayerControlView_time_bar_min_update_interval,
                                timeBarMinUpdateIntervalMs));

            } finally {
                // The typed array is recycled even if reading an attribute throws.
                a.recycle();
            }

        }
        period = new Timeline.Period();
        window = new Timeline.Window();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Empty ad marker arrays, so updateTimeline can grow them and copy from them without null
        // checks.
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        extraAdGroupTimesMs = new long[0];
        extraPlayedAdGroups = new boolean[0];
        componentListener = new CustomPlayerControlView.ControlEventListener();
        controlDispatcher = new DefaultControlDispatcher();
        // Kept as fields so the same Runnable instances can be passed to removeCallbacks later.
        updateProgressAction = this::updateProgress;
        hideAction = () -> hide();

        // The layout is attached directly under this FrameLayout, so findViewById below searches
        // it.
        LayoutInflater.from(context).inflate(controllerLayoutId, this);
        // Children get focus first, which lets requestFocusOnButton move focus to play or pause.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        centerPlayPauseContainer = findViewById(R.id.exo_center_play_pause);
        centerPlayButton = findViewById(R.id.exo_center_play);
        centerPauseButton = findViewById(R.id.exo_center_pause);
        thumbnailView = findViewById(R.id.exo_controller_thumbnail);
        controllerShadow = findViewById(R.id.exo_controller_shadow);
        topShadow = findViewById(R.id.exo_top_shadow);
        videoResourceView = findViewById(R.id.exo_video_resource);
        closeVideoResourceButton = findViewById(R.id.exo_close_video_resource);
        volumeMuteText = findViewById(R.id.exo_volume_mute);
        gestureTipRoot = findViewById(R.id.gesture_tip_root);
        gestureTipClose = findViewById(R.id.gesture_tip_close);
        gestureLockRoot = findViewById(R.id.gesture_lock_root);
        gestureLockCheckBox = findViewById(R.id.gesture_lock);
        gestureRootView = findViewById(R.id.exo_controller_gesture_root);
        volumeGestureLayout = findViewById(R.id.exo_controller_gesture_volume);
        volumeProgressBar = findViewById(R.id.volume_progress);
        brightnessGestureLayout = findViewById(R.id.exo_controller_gesture_brightness);
        brightnessProgressBar = findViewById(R.id.brightness_progress);
        timeGestureLayout = findViewById(R.id.exo_controller_gesture_time);
        timeCurrentText = findViewById(R.id.gesture_time_current);
        timeIcon = findViewById(R.id.gesture_time_iv);
        timeTotalText = findViewById(R.id.gesture_time_total);
        addFiveSecondButton = findViewById(R.id.exo_add_five_second);
        reduceFiveSecondButton = findViewById(R.id.exo_reduce_five_second);
        timeControlLayout = findViewById(R.id.exo_time_control);
        controlButtonRoot = findViewById(R.id.exo_controller_button_root);

        // A time bar declared in the layout wins; otherwise a placeholder is swapped for a
        // DefaultTimeBar; with neither, timeBar stays null and every time bar update is skipped.
        TimeBar customTimeBar = findViewById(R.id.exo_progress);
        View timeBarPlaceholder = findViewById(R.id.exo_progress_placeholder);
        if (customTimeBar != null) {
            timeBar = customTimeBar;
        } else if (timeBarPlaceholder != null) {
            // The playback attributes also style the generated time bar.
            DefaultTimeBar defaultTimeBar = new DefaultTimeBar(context, null, 0, playbackAttrs);
            defaultTimeBar.setId(R.id.exo_progress);
            defaultTimeBar.setLayoutParams(timeBarPlaceholder.getLayoutParams());
            // The new bar takes the placeholder's index and layout params, so its place in the
            // parent layout stays the same.
            ViewGroup parent = ((ViewGroup) timeBarPlaceholder.getParent());
            int timeBarIndex = parent.indexOfChild(timeBarPlaceholder);
            parent.removeView(timeBarPlaceholder);
            parent.addView(defaultTimeBar, timeBarIndex);
            timeBar = defaultTimeBar;
        } else {
            timeBar = null;
        }
        durationText = findViewById(R.id.exo_duration);
        positionText = findViewById(R.id.exo_position);
        speedText = findViewById(R.id.exo_speed);
        speedChoiceLayout = findViewById(R.id.exo_speed_choice);
        speed2xText = findViewById(R.id.exo_speed_2_0);
        speed1_5xText = findViewById(R.id.exo_speed_1_5);
        speed1_25xText = findViewById(R.id.exo_speed_1_25);
        speed1xText = findViewById(R.id.exo_speed_1);
        speed0_75xText = findViewById(R.id.exo_speed_0_75);
        speed0_5xText = findViewById(R.id.exo_speed_0_5);

        playPauseButtonContainer = findViewById(R.id.exo_play_pause);

        // Note:Add five second button.
        timeControlLayout.setOnClickListener(componentListener);
        // Both five-second buttons route to onClick, which steps the position by 5 s.
        addFiveSecondButton.setOnClickListener(componentListener);
        reduceFiveSecondButton.setOnClickListener(componentListener);
        // Note:锁定手势时隐藏控制按钮
        gestureLockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Locking hides the navigation, timing and speed controls. Unlocking shows them
                // again, except the speed menu, which stays closed.
                if (isChecked) {
                    backButton.setVisibility(INVISIBLE);
                    titleText.setVisibility(GONE);
                    playPauseButtonContainer.setVisibility(INVISIBLE);
                    positionText.setVisibility(GONE);
                    if (timeBar instanceof DefaultTimeBar) {
                        ((DefaultTimeBar) timeBar).setVisibility(GONE);
                    }
                    durationText.setVisibility(GONE);
                    speedText.setVisibility(GONE);
                    speedChoiceLayout.setVisibility(GONE);
                    fullScreenButton.setVisibility(GONE);
                    timeControlLayout.setVisibility(GONE);
                } else {
                    backButton.setVisibility(VISIBLE);
                    titleText.setVisibility(VISIBLE);
                    playPauseButtonContainer.setVisibility(VISIBLE);
                    positionText.setVisibility(VISIBLE);
                    if (timeBar instanceof DefaultTimeBar) {
                        ((DefaultTimeBar) timeBar).setVisibility(VISIBLE);
                    }
                    durationText.setVisibility(VISIBLE);
                    speedText.setVisibility(VISIBLE);
                    fullScreenButton.setVisibility(VISIBLE);
                    timeControlLayout.setVisibility(VISIBLE);
                }
            }
        });

        // Tapping the tip body or its close control hides the tip.
        gestureTipRoot.setOnClickListener(componentListener);
        gestureTipClose.setOnClickListener(componentListener);
        // ImageView
        if (centerPlayButton != null) {
            centerPlayButton.setOnClickListener(componentListener);
        }
        if (centerPauseButton != null) {
            centerPauseButton.setOnClickListener(componentListener);
        }
        if (closeVideoResourceButton != null) {
            closeVideoResourceButton.setOnClickListener(componentListener);
        }
        if (gestureLockRoot != null) {
            gestureLockRoot.setOnClickListener(componentListener);
        }
        // Each speed option is bound only when the speedText label exists.
        if (speedText != null) {
            speed2xText.setOnClickListener(componentListener);
        }
        if (speedText != null) {
            speed1_5xText.setOnClickListener(componentListener);
        }
        if (speedText != null) {
            speed1_25xText.setOnClickListener(componentListener);
        }
        if (speedText != null) {
            speed1xText.setOnClickListener(componentListener);
        }
        if (speedText != null) {
            speed0_75xText.setOnClickListener(componentListener);
        }
        if (speedText != null) {
            speed0_5xText.setOnClickListener(componentListener);
        }

        // View
        if (speedText != null) {
            speedText.setOnClickListener(componentListener);
        }
        // The time bar reports drags to componentListener's scrub methods.
        if (timeBar != null) {
            timeBar.addListener(componentListener);
        }
        playButton = findViewById(R.id.exo_play);
        if (playButton != null) {
            playButton.setOnClickListener(componentListener);
        }
        pauseButton = findViewById(R.id.exo_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(componentListener);
        }
        prevButton = findViewById(R.id.exo_prev);
        if (prevButton != null) {
            prevButton.setOnClickListener(componentListener);
        }
        nextButton = findViewById(R.id.exo_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(componentListener);
        }
        rewButton = findViewById(R.id.exo_rew);
        if (rewButton != null) {
            rewButton.setOnClickListener(componentListener);
        }
        ffwdButton = findViewById(R.id.exo_ffwd);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(componentListener);
        }
        repeatToggleButton = findViewById(R.id.exo_repeat_toggle);
        if (repeatToggleButton != null) {
            repeatToggleButton.setOnClickListener(componentListener);
        }
        shuffleButton = findViewById(R.id.exo_shuffle);
        if (shuffleButton != null) {
            shuffleButton.setOnClickListener(componentListener);
        }
        fullScreenButton = findViewById(R.id.exo_full_screen);
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(componentListener);
        }
        backButton = findViewById(R.id.exo_back);
        if (backButton != null) {
            backButton.setOnClickListener(componentListener);
        }
        titleText = findViewById(R.id.exo_title);
        if (titleText != null) {
            titleText.setOnClickListener(componentListener);
        }
        vrButton = findViewById(R.id.exo_vr);
        // The VR button starts hidden; setShowVrButton can show it.
        setShowVrButton(false);
        // Related to updateRepeatModeButton.
        Resources resources = context.getResources();
        // Repeat icons and descriptions are loaded once and swapped in by updateRepeatModeButton.
        repeatOffDrawable = resources.getDrawable(R.drawable.exo_controls_repeat_off);
        repeatOneDrawable = resources.getDrawable(R.drawable.exo_controls_repeat_one);
        repeatAllDrawable = resources.getDrawable(R.drawable.exo_controls_repeat_all);
        repeatOffDescription = resources.getString(R.string.exo_controls_repeat_off_description);
        repeatOneDescription = resources.getString(R.string.exo_controls_repeat_one_description);
        repeatAllDescription = resources.getString(R.string.exo_controls_repeat_all_description);
        // 初始化手势操作
        initGestureDetector();
    }


    /**
     * Shows or hides only the speed label; the speed menu is not affected.
     */
    public void setSpeedViewVisibility(int visibility) {
        speedText.setVisibility(visibility);
    }

    /**
     * Stored only to be passed on to the orientation listener on each orientation change.
     */
    public void setScreenScale(float screenScale) {
        this.screenScale = screenScale;
    }

    /**
     * show refuses to open the controller while this returns true.
     */
    public boolean isThumbnailVisible() {
        return thumbnailView.getVisibility() == VISIBLE;
    }

    public void setVideoResourceTipVisibility(int visibility) {
        videoResourceView.setVisibility(visibility);
    }

    /**
     * The controller shadow follows the thumbnail's visibility.
     */
    public void setThumbnailViewVisibility(int visibility) {
        thumbnailView.setVisibility(visibility);
        controllerShadow.setVisibility(visibility);
    }

    /**
     * Posted by showGestureTipIfNeeded to remove the mute notice after its delay.
     */
    private void hideVolumeMuteText() {
        volumeMuteText.setVisibility(GONE);
    }

    // 静音时显示一次静音提示，3秒后隐藏
    public void showGestureTipIfNeeded() {
        // Shows the mute notice for 3 s only while the device is silent, and at most once per
        // instance.
        if (!gestureTipShown && DeviceUtil.isSilentMode(getContext())) {
            gestureTipShown = true;
            volumeMuteText.setVisibility(VISIBLE);
            volumeMuteText.postDelayed(this::hideVolumeMuteText, 3000L);
        }
    }

    /**
     * Does nothing when already hidden. Otherwise it closes the speed menu, stops the progress
     * loop and clears any pending hide, so a later attach does not schedule one again.
     */
    public void hide() {
        if (isControllerVisible()) {
            controlButtonRoot.setVisibility(GONE);
            if (speedChoiceLayout != null) {
                speedChoiceLayout.setVisibility(GONE);
            }
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
            // Progress stops refreshing while hidden; show restarts it through updateAll.
            removeCallbacks(updateProgressAction);
            removeCallbacks(hideAction);
            hideAtMs = C.TIME_UNSET;
        }
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    public int getTotalPlayTime() {
        return totalPlayTimeSec;
    }

    /**
     * Needed for the system UI calls; without it, orientation changes leave the system bars as
     * they are.
     */
    public void setDecorView(View decorView) {
        this.decorView = decorView;
    }

    /**
     * Hides the status and navigation bars in immersive sticky mode, and only in landscape with a
     * decor view set.
     */
    private void hideSystemUi() {
        if (isPortrait) {
            return;
        }
        if (decorView == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | SYSTEM_UI_FLAG_LAYOUT_STABLE
                | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LOW_PROFILE
                // Hide the nav bar and status bar
                | SYSTEM_UI_FLAG_FULLSCREEN
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Clears all system UI flags on the decor view, bringing the bars back.
     */
    private void showSystemUi() {
        if (decorView == null) {
            return;
        }
        decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Called when back is pressed in portrait; in landscape, back returns to portrait instead.
     */
    public void setOnBackClickListener(BackClickListener listener) {
        this.backClickListener = listener;
    }

    /**
     * The title is visible only in landscape, so the text shows in full screen.
     */
    public void setFullScreenTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    // 切换横竖屏
    public synchronized void onOrientationChange(int orientation) {
        // Without a listener, nothing changes at all, not even isPortrait or the system bars.
        if (orientationListener == null) {
            return;
        }
        // Only portrait and landscape change the layout; any other value goes straight to the
        // listener.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                setPortrait(true);
                showSystemUi();
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                setPortrait(false);
                hideSystemUi();
                break;
            }
            default: {
                break;
            }
        }
        // The listener gets the requested orientation and the stored screenScale.
        orientationListener.onOrientationChanged(orientation, screenScale);
    }

    /**
     * Used by pause clicks and speed changes.
     */
    public void setPlayerView(CustomPlayerView playerView) {
        this.playerView = playerView;
    }

    private OrientationChangeListener orientationListener;

    public void setOnOrientationChangedListener(OrientationChangeListener listener) {
        this.orientationListener = listener;
    }

    /**
     * Unchecks the gesture lock first, then switches between the portrait and landscape control
     * sets and adjusts the left margins of the position and duration texts.
     */
    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
        gestureLockCheckBox.setChecked(false);
        RelativeLayout.LayoutParams positionParams = (RelativeLayout.LayoutParams) positionText.getLayoutParams();
        RelativeLayout.LayoutParams durationParams = (RelativeLayout.LayoutParams) durationText.getLayoutParams();
        // Portrait hides the title, lock, five-second controls and top shadow; the back button
        // stays invisible so it still takes up its space.
        if (isPortrait) {
            titleText.setVisibility(GONE);
            backButton.setVisibility(INVISIBLE);
            gestureLockRoot.setVisibility(GONE);
            timeControlLayout.setVisibility(GONE);
            topShadow.setVisibility(GONE);
            fullScreenButton.setImageResource(R.mipmap.full_screen_expand);
            positionParams.leftMargin = 0;
            durationParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_4);
        } else {
            titleText.setVisibility(VISIBLE);
            backButton.setVisibility(VISIBLE);
            gestureLockRoot.setVisibility(VISIBLE);
            timeControlLayout.setVisibility(VISIBLE);
            topShadow.setVisibility(VISIBLE);
            fullScreenButton.setImageResource(R.mipmap.full_screen_shrink);
            // The gesture tip is shown only on the first landscape switch on this device. The flag
            // is then stored in ObjectCache under had_show_gesture_tip so later switches skip it.
            Object hadShowGestureTip = ObjectCache.getCachedObjectOrDefault(getContext(),
                    "had_show_gesture_tip", Boolean.FALSE);
            if (hadShowGestureTip != null && !(Boolean) hadShowGestureTip) {
                gestureTipRoot.setVisibility(VISIBLE);
                ObjectCache.putCachedObject(getContext(), "had_show_gesture_tip", Boolean.TRUE);
            }
            positionParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
            durationParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
        }
        // The params are set back on the views so the changed margins take effect.
        positionText.setLayoutParams(positionParams);
        durationText.setLayoutParams(durationParams);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys are handled here first; other keys go through normal dispatch.
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Called to process media key events. Any {@link KeyEvent} can be passed but only media key
     * events will be handled.
     *
     * @param event A key event.
     * @return Whether the key event was handled.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        // For any media key with a player set, the method returns true, including on ACTION_UP, so
        // the key is consumed even when nothing was done.
        int keyCode = event.getKeyCode();
        Player player = this.player;
        if (player == null || !isMediaKey(keyCode)) {
            return false;
        }
        // Only key-down events act.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Fast forward and rewind act on every down event, including auto-repeats, so holding
            // the key keeps seeking.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                fastForward(player);
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                rewind(player);
            } else if (event.getRepeatCount() == 0) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        controlDispatcher.dispatchSetPlayWhenReady(player, !player.getPlayWhenReady());
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        controlDispatcher.dispatchSetPlayWhenReady(player, true);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        controlDispatcher.dispatchSetPlayWhenReady(player, false);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        next(player);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        previous(player);
                        break;
                    default:
                        break;
                }
            }

        }
        return true;
    }

    /**
     * Delay until the next progress update. It targets the next whole second of the shown
     * position, is scaled by playback speed and is clamped between timeBarMinUpdateIntervalMs and
     * 1000 ms. Example: with no time bar, offset 0 and position 12,340 ms, the media delay is 660
     * ms; at speed 1.5 this gives 440 ms.
     */
    public long getProgressDelayChange() {
        Player player = this.player;
        if (player == null) {
            return 1000L;
        }
        // Limit delay to the start of the next full second.
        long mediaTimeDelayMs = Math.min(timeBar != null ? timeBar.getPreferredUpdateDelay() : 1000L,
                1000L - positionOffsetMs - player.getContentPosition() % 1000L);

        // Calculate the delay until the next update in real time, taking playback speed into account.
        float playbackSpeed = player.getPlaybackParameters().speed;
        // A speed of zero or less would make the division useless, so the delay falls back to 1000
        // ms. Example: a preferred delay of 50 ms at speed 2 gives 25 ms, which the clamp below
        // raises to the default minimum of 200.
        long delayMs = playbackSpeed > 0 ? (long) (mediaTimeDelayMs / playbackSpeed) : 1000L;
        // Constrain the delay to avoid too frequent / infrequent updates.
        return Util.constrainValue(delayMs, timeBarMinUpdateIntervalMs, 1000L);
    }

    public void setProgressUpdateListener(@Nullable CustomPlayerControlView.ProgressUpdateListener listener) {
        this.progressUpdateListener = listener;
    }

    /**
     * Pauses through whichever pause button is active, and only if it is currently visible.
     * ignoreNextClick makes the app listener see the pause as not pressed by the user.
     */
    public void performCenterClick() {
        if (showBottomController) {
            if (pauseButton.getVisibility() == VISIBLE) {
                ignoreNextClick = true;
                pauseButton.performClick();
            }
        } else {
            if (centerPauseButton.getVisibility() == VISIBLE) {
                ignoreNextClick = true;
                centerPauseButton.performClick();
            }
        }
    }

    /**
     * 切换播放速度
     *
     * @param playbackSpeed
     */
    private void setPlaybackSpeed(float playbackSpeed) {
        // The speed goes to playerView's player, not to this.player; with no player view or
        // player, nothing happens.
        if (playerView != null && playerView.getPlayer() != null) {
            PlaybackParameters param = new PlaybackParameters(playbackSpeed);
            playerView.getPlayer().setPlaybackParameters(param);
        }
    }

    public void setTimeBarSeekListener(CustomPlayerControlView.TimeBarSeekListener listener) {
        this.timeBarSeekListener = listener;
    }

    public void setPlaybackPreparer(@Nullable PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        // Resumes a hide deadline that was pending before detach, because detach removed the
        // posted hide. Example: a deadline 2,000 ms away is posted again for 2,000 ms, while one
        // already passed hides at once.
        if (hideAtMs != C.TIME_UNSET) {
            long delayMs = hideAtMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hide();
            } else {
                postDelayed(hideAction, delayMs);
            }
        } else if (isControllerVisible()) {
            // A visible controller with no pending deadline gets a fresh timeout.
            scheduleHideAfterTimeout();
        }
        // The update methods did nothing while detached, so everything is refreshed now.
        updateAll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing this flag makes every update method return early until the view is attached
        // again.
        attachedToWindow = false;
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back returns to portrait and is consumed. In portrait, the back listener
        // is told and the event still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!isPortrait) {
                onOrientationChange(Configuration.ORIENTATION_PORTRAIT);
                return true;
            } else {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the playback controls. If {@link #getShowTimeoutMs()} is positive then the controls will
     * be automatically hidden after this duration of time has elapsed without user input.
     */
    public void show() {
        // 缩略图显示时不显示控制器
        if (thumbnailView.getVisibility() != VISIBLE) {
            // Views are refreshed, and focus moved, only on the change from hidden to visible.
            if (!isControllerVisible()) {
                controlButtonRoot.setVisibility(VISIBLE);
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChange(getVisibility());
                }
                updateAll();
                requestFocusOnButton();
            }
            // Every show call restarts the hide timer, even when already visible, so repeated taps
            // keep the controller open.
            scheduleHideAfterTimeout();
        }
    }

    /**
     * Returns whether the controller is currently visible.
     */
    public boolean isControllerVisible() {
        // Reflects controlButtonRoot only; the FrameLayout itself stays visible.
        return controlButtonRoot.getVisibility() == VISIBLE;
    }

    private void fastForward(Player player) {
        // Jumps by fastForwardIncrementMs only when the window is seekable and the step is
        // positive; seekToWindow caps the result at the duration.
        if (player.isCurrentWindowSeekable() && fastForwardIncrementMs > 0) {
            seekToPosition(player, player.getCurrentPosition() + fastForwardIncrementMs);
        }
    }

    /**
     * Sets the minimum interval between TimeBar position updates.
     * <p>
     * Note that smaller intervals, e.g. 33ms, will result in a smooth movement but will use more
     * CPU resources while the time bar is visible, whereas larger intervals, e.g. 200ms, will update
     * the time bar in larger jumps but will be more CPU efficient.
     *
     * @param minUpdateIntervalMs The minimum interval between time bar position updates.
     */
    public void setTimeBarMinUpdateInterval(int minUpdateIntervalMs) {
        // Do not accept values below 16ms (60fps) and larger than 1000ms.
        timeBarMinUpdateIntervalMs = Util.constrainValue(minUpdateIntervalMs, 16, 1000);
    }

    /**
     * updateNavigation enables or disables the fast-forward button to match the new step.
     */
    public void setFastForwardIncrementMs(int fastForwardIncrementMs) {
        this.fastForwardIncrementMs = fastForwardIncrementMs;
        updateNavigation();
    }

    /**
     * A step of zero or less disables the rewind button on the next navigation update.
     */
    public void setRewindIncrementMs(int rewindIncrementMs) {
        this.rewindIncrementMs = rewindIncrementMs;
        updateNavigation();
    }

    /**
     * Seeks within the current window.
     */
    private void seekToPosition(Player player, long positionMs) {
        seekToWindow(player, player.getCurrentWindowIndex(), positionMs);
    }

    /**
     * Clamps the target to the range 0 to duration before dispatching, and returns whether the
     * dispatcher carried out the seek. Example: 95,000 ms in a 90,000 ms window seeks to 90,000
     * ms, and -3,000 ms seeks to 0.
     */
    private boolean seekToWindow(Player player, int windowIndex, long positionMs) {
        long durationMs = player.getDuration();
        // An unknown duration skips the upper clamp.
        if (durationMs != C.TIME_UNSET) {
            positionMs = Math.min(positionMs, durationMs);
        }
        // The negative TIME_UNSET sentinel is kept as it is, so it still means the window's
        // default position.
        if (positionMs != C.TIME_UNSET) {
            positionMs = Math.max(positionMs, 0);
        }
        return controlDispatcher.dispatchSeekTo(player, windowIndex, positionMs);
    }

    /**
     * Turns a whole-bar position into a window and an offset within it, then seeks.
     */
    private void seekToTimelinePosition(Player player, long positionMs) {
        int windowIndex;
        Timeline timeline = player.getCurrentTimeline();
        // On a multi-window bar, whole window durations are subtracted until the position falls
        // inside one. Example: windows of 10,000 and 20,000 ms and position 25,000 give window 1
        // at 15,000. Position 35,000 runs past the last window and becomes window 1 at 20,000, its
        // end.
        if (multiWindowActive && !timeline.isEmpty()) {
            int windowCount = timeline.getWindowCount();
            windowIndex = 0;
            while (true) {
                long windowDurationMs = timeline.getWindow(windowIndex, window).getDurationMs();
                if (positionMs < windowDurationMs) {
                    break;
                } else if (windowIndex == windowCount - 1) {
                    // Seeking past the end of the last window should seek to the end of the timeline.
                    positionMs = windowDurationMs;
                    break;
                }
                positionMs -= windowDurationMs;
                windowIndex++;
            }
        } else {
            windowIndex = player.getCurrentWindowIndex();
        }
        // If the seek is refused, updateProgress moves the dragged bar back to the real position.
        boolean dispatched = seekToWindow(player, windowIndex, positionMs);
        if (!dispatched) {
            // The seek wasn't dispatched. If the progress bar was dragged by the user to perform the
            // seek then it'll now be in the wrong position. Trigger a progress update to snap it back.
            updateProgress();
        }
    }

    /**
     * Does nothing for an empty timeline or during an ad.
     */
    private void previous(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty() || player.isPlayingAd()) {
            return;
        }
        int windowIndex = player.getCurrentWindowIndex();
        timeline.getWindow(windowIndex, window);
        int previousWindowIndex = player.getPreviousWindowIndex();
        // Goes to the previous window when one exists and either playback is within 3,000 ms of
        // the start or the window is live and not seekable; otherwise it restarts the current
        // window. Example: at 2,500 ms it moves back one window, at 10,000 ms it restarts.
        if (previousWindowIndex != C.INDEX_UNSET
                && (player.getCurrentPosition() <= 3000L
                || (window.isDynamic && !window.isSeekable))) {
            // Seek to the previous window if it exists, and either the current window is within
            // 3 seconds of its start position, or it's a live window that's not seekable.
            seekToWindow(player, previousWindowIndex, C.TIME_UNSET);
        } else {
            // Seek to the start of the current window.
            seekToPosition(player, 0);
        }
    }

    /**
     * Does nothing for an empty timeline or during an ad.
     */
    private void next(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty() || player.isPlayingAd()) {
            return;
        }
        int windowIndex = player.getCurrentWindowIndex();
        int nextWindowIndex = player.getNextWindowIndex();
        // Goes to the next window's default position; on the last window it acts only when that
        // window is live, jumping to its default position near the live edge.
        if (nextWindowIndex != C.INDEX_UNSET) {
            seekToWindow(player, nextWindowIndex, C.TIME_UNSET);
        } else if (timeline.getWindow(windowIndex, window).isDynamic) {
            // Curr is live and last, seek to default position to get closer to the live edge.
            seekToWindow(player, windowIndex, C.TIME_UNSET);
        }
    }

    /**
     * True only when a player is set, playback is neither ended nor idle, and play is requested;
     * buffering while play is requested still counts as playing.
     */
    private boolean isPlaying() {
        return player != null
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlayWhenReady();
    }

    /**
     * Focuses play when not playing or pause when playing, on whichever pair showBottomController
     * selects.
     */
    private void requestFocusOnButton() {
        boolean playing = isPlaying();
        if (showBottomController) {
            if (!playing && playButton != null) {
                playButton.requestFocus();
                return;
            }
            if (playing && pauseButton != null) {
                pauseButton.requestFocus();
            }
        } else {
            if (!playing && centerPlayButton != null) {
                centerPlayButton.requestFocus();
                return;
            }
            if (playing && centerPauseButton != null) {
                centerPauseButton.requestFocus();
            }
        }
    }

    /**
     * Goes back by rewindIncrementMs only when the window is seekable and the step is positive;
     * seekToWindow stops the result at 0.
     */
    private void rewind(Player player) {
        if (player.isCurrentWindowSeekable() && rewindIncrementMs > 0) {
            seekToPosition(player, player.getCurrentPosition() - rewindIncrementMs);
        }
    }

    /**
     * Restarts the auto-hide timer.
     */
    private void scheduleHideAfterTimeout() {
        // Any earlier timer is removed, so only one hide is pending at a time.
        removeCallbacks(hideAction);
        // A timeout of zero or less clears the deadline, and the controller stays open until
        // hidden.
        if (showTimeoutMs <= 0) {
            hideAtMs = C.TIME_UNSET;
            return;
        }
        // The absolute deadline is stored even when detached, so onAttachedToWindow can post the
        // hide later.
        hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
        if (attachedToWindow) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    /**
     * Refreshes every part of the controller. The individual update methods still return early
     * while hidden or detached, except updateTimeline, which needs only a player.
     */
    private void updateAll() {
        updatePlayPauseButton();
        updateNavigation();
        updateRepeatModeButton();
        updateShuffleButton();
        updateTimeline();
    }

    private void updateNavigation() {
        // Hidden or detached controllers skip the work; show and onAttachedToWindow refresh
        // through updateAll.
        if (!isControllerVisible() || !attachedToWindow) {
            return;
        }

        Player player = this.player;
        boolean enableSeeking = false;
        boolean enableRewind = false;
        boolean enableFastForward = false;
        boolean enablePrevious = false;
        boolean enableNext = false;
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty() && !player.isPlayingAd()) {
                timeline.getWindow(player.getCurrentWindowIndex(), window);
                enableSeeking = window.isSeekable;
                // Previous stays enabled unless the window is live and unseekable with no earlier
                // window, because restarting the current window is still possible.
                enablePrevious = enableSeeking || !window.isDynamic || player.hasPrevious();
                enableRewind = enableSeeking && rewindIncrementMs > 0;
                enableFastForward = enableSeeking && fastForwardIncrementMs > 0;
                // Next is enabled for a live window, since next then jumps to the live edge, or
                // when a later window exists.
                enableNext = window.isDynamic || player.hasNext();
            }
        }
        // With no player, an empty timeline or an ad playing, all four buttons end up disabled but
        // visible.
        setButtonEnabled(enablePrevious, prevButton);
        setButtonEnabled(enableRewind, rewButton);
        setButtonEnabled(enableFastForward, ffwdButton);
        setButtonEnabled(enableNext, nextButton);
        if (timeBar != null) {
            timeBar.setEnabled(enableSeeking);
        }
    }

    /**
     * Disabled buttons stay visible but dimmed to 30% opacity; a null view is skipped.
     */
    private void setButtonEnabled(boolean enabled, View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.3f);
        view.setVisibility(VISIBLE);
    }

    private void updateProgress() {
        // Works only while visible and attached; hide and detach also remove the posted repeat.
        if (!isControllerVisible() || !attachedToWindow) {
            return;
        }
        long position = 0;
        long bufferedPosition = 0;
        if (player != null) {
            // positionOffsetMs lifts the content position onto the whole-bar scale. Example: an
            // offset of 10,000 and a content position of 4,000 show 14,000 ms.
            position = positionOffsetMs + player.getContentPosition();
            bufferedPosition = positionOffsetMs + player.getContentBufferedPosition();
        }
        // The text is left alone while scrubbing, so the dragged time stays shown.
        if (positionText != null && !scrubbing) {
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        if (timeBar != null) {
            timeBar.setPosition(position);
            timeBar.setBufferedPosition(bufferedPosition);
        }
        if (progressUpdateListener != null) {
            progressUpdateListener.onProgressUpdate(position, bufferedPosition);
        }
        // Any pending update is removed before one is scheduled, so only one loop runs.
        removeCallbacks(updateProgressAction);

        // Schedule an update if necessary.
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // Playing gets the speed-aware delay; ready-but-paused or buffering polls every second;
        // ended or idle stops the loop until a state change calls this again.
        if (playbackState == Player.STATE_READY && player.getPlayWhenReady()) {
            long delayMs = getProgressDelayChange();
            postDelayed(updateProgressAction, delayMs);
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            postDelayed(updateProgressAction, 1000);
        }
    }

    /**
     * Shows play or pause on the active pair according to isPlaying.
     */
    private void updatePlayPauseButton() {
        if (!isControllerVisible() || !attachedToWindow) {
            return;
        }

        boolean requestPlayPauseFocus = false;
        boolean playing = isPlaying();
        if (showBottomController) {
            if (playButton != null) {
                // Notes whether the button about to be hidden has focus, for example play while
                // playback starts, so focus can move to the button that stays visible.
                requestPlayPauseFocus |= playing && playButton.isFocused();
                playButton.setVisibility(playing ? GONE : VISIBLE);
            }
            if (pauseButton != null) {
                requestPlayPauseFocus |= !playing && pauseButton.isFocused();
                pauseButton.setVisibility(playing ? VISIBLE : GONE);
            }
        } else {
            if (centerPlayButton != null) {
                requestPlayPauseFocus |= playing && centerPlayButton.isFocused();
                centerPlayButton.setVisibility(playing ? GONE : VISIBLE);
            }
            if (centerPauseButton != null) {
                requestPlayPauseFocus |= !playing && centerPauseButton.isFocused();
                centerPauseButton.setVisibility(playing ? VISIBLE : GONE);
            }
        }
        // Focus is moved only when it would otherwise be lost on a hidden button.
        if (requestPlayPauseFocus) {
            requestFocusOnButton();
        }
    }

    /**
     * null restores the default dispatcher, so controlDispatcher is never null.
     */
    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher =
                controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
    }

    /**
     * Returns which repeat toggle modes are enabled.
     */
    public int getRepeatToggleModes() {
        return repeatToggleModes;
    }

    /**
     * Hides the toggle when no repeat modes are allowed, disables it without a player, and
     * otherwise shows the icon and description for the player's current mode.
     */
    private void updateRepeatModeButton() {
        if (!isControllerVisible() || !attachedToWindow || repeatToggleButton == null) {
            return;
        }

        // The NONE setting hides the button even when a player is set.
        if (repeatToggleModes == RepeatModeUtil.REPEAT_TOGGLE_MODE_NONE) {
            repeatToggleButton.setVisibility(GONE);
            return;
        }

        Player player = this.player;
        if (player == null) {
            setButtonEnabled(false, repeatToggleButton);
            return;
        }

        setButtonEnabled(true, repeatToggleButton);
        switch (player.getRepeatMode()) {
            case Player.REPEAT_MODE_OFF:
                repeatToggleButton.setImageDrawable(repeatOffDrawable);
                repeatToggleButton.setContentDescription(repeatOffDescription);
                break;
            case Player.REPEAT_MODE_ONE:
                repeatToggleButton.setImageDrawable(repeatOneDrawable);
                repeatToggleButton.setContentDescription(repeatOneDescription);
                break;
            case Player.REPEAT_MODE_ALL:
                repeatToggleButton.setImageDrawable(repeatAllDrawable);
                repeatToggleButton.setContentDescription(repeatAllDescription);
                break;
            default:
                break;
        }
        repeatToggleButton.setVisibility(VISIBLE);
    }

    /**
     * Stores the allowed modes and, when a player is set, moves its current mode into the allowed
     * set before updating the button.
     */
    public void setRepeatToggleModes(int modes) {
        repeatToggleModes = modes;
        if (player != null) {
            @Player.RepeatMode int currentMode = player.getRepeatMode();
            // Only three cases change the player: NONE switches any repeat off, ONE-only turns ALL
            // into ONE, and ALL-only turns ONE into ALL. Every other combination keeps the current
            // mode.
            if (modes == RepeatModeUtil.REPEAT_TOGGLE_MODE_NONE && currentMode != Player.REPEAT_MODE_OFF) {
                controlDispatcher.dispatchSetRepeatMode(player, Player.REPEAT_MODE_OFF);
            } else if (modes == RepeatModeUtil.REPEAT_TOGGLE_MODE_ONE
                    && currentMode == Player.REPEAT_MODE_ALL) {
                controlDispatcher.dispatchSetRepeatMode(player, Player.REPEAT_MODE_ONE);
            } else if (modes == RepeatModeUtil.REPEAT_TOGGLE_MODE_ALL
                    && currentMode == Player.REPEAT_MODE_ONE) {
                controlDispatcher.dispatchSetRepeatMode(player, Player.REPEAT_MODE_ALL);
            }
        }
        updateRepeatModeButton();
    }

    /**
     * Hidden when showShuffleButton is false, disabled without a player, and otherwise enabled
     * with its opacity showing the shuffle state.
     */
    private void updateShuffleButton() {
        if (!isControllerVisible() || !attachedToWindow || shuffleButton == null) {
            return;
        }

        if (!showShuffleButton) {
            shuffleButton.setVisibility(GONE);
        } else if (player == null) {
            setButtonEnabled(false, shuffleButton);
        } else {
            // Full opacity means shuffle is on and 30% means off; the button stays clickable
            // either way.
            shuffleButton.setAlpha(player.getShuffleModeEnabled() ? 1f : 0.3f);
            shuffleButton.setEnabled(true);
            shuffleButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Recomputes the duration, ad markers and position offset from the player's timeline, then
     * refreshes progress. With no player it does nothing.
     */
    private void updateTimeline() {
        if (player == null) {
            return;
        }
        // Multi-window mode also needs a timeline where every window has a known duration and
        // there are no more than 100 windows.
        multiWindowActive = multiWindowEnabled && isSeekableTimeline(player.getCurrentTimeline(), window);
        positionOffsetMs = 0;
        long durationUs = 0;
        int adGroupCount = 0;
        Timeline timeline = player.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            int currentWindowIndex = player.getCurrentWindowIndex();
            // A multi-window bar spans every window; otherwise the loop covers only the current
            // window.
            int firstWindowIndex = multiWindowActive ? 0 : currentWindowIndex;
            int lastWindowIndex = multiWindowActive ? timeline.getWindowCount() - 1 : currentWindowIndex;
            for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                if (i == currentWindowIndex) {
                    // Records the total length of the windows already summed. Example: windows of
                    // 10 s and 20 s with the second one current give an offset of 10,000 ms.
                    positionOffsetMs = C.usToMs(durationUs);
                }
                timeline.getWindow(i, window);
                if (window.durationUs == C.TIME_UNSET) {
                    // isSeekableTimeline already ruled out unknown durations for a multi-window
                    // bar, so only a single window can reach here. The loop stops, and the
                    // duration stays at what was summed.
                    Assertions.checkState(!multiWindowActive);
                    break;
                }
                for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                    timeline.getPeriod(j, period);
                    int periodAdGroupCount = period.getAdGroupCount();
                    for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
                        long adGroupDurationUs = period.getAdGroupTimeUs(adGroupIndex);
                        // A postroll marked TIME_END_OF_SOURCE is placed at the end of its period;
                        // it is skipped when that period's length is unknown.
                        if (adGroupDurationUs == C.TIME_END_OF_SOURCE) {
                            if (period.durationUs == C.TIME_UNSET) {
                                // Don't show ad markers for postrolls in periods with unknown duration.
                                continue;
                            }
                            adGroupDurationUs = period.durationUs;
                        }
                        // Converts the ad time from period time to window time, and keeps only
                        // markers that fall within the window.
                        long adGroupTimeInWindowUs = adGroupDurationUs + period.getPositionInWindowUs();
                        if (adGroupTimeInWindowUs >= 0 && adGroupTimeInWindowUs <= window.durationUs) {
                            // The arrays double when full, so 0, 1, 2 and 4 slots hold the first,
                            // second, third and fourth markers.
                            if (adGroupCount == adGroupTimesMs.length) {
                                int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                            }
                            // durationUs still holds the length of the earlier windows, so the
                            // marker lands at its position on the whole bar.
                            adGroupTimesMs[adGroupCount] = C.usToMs(durationUs + adGroupTimeInWindowUs);
                            playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                            adGroupCount++;
                        }
                    }
                }
                durationUs += window.durationUs;
            }
        }
        // Empty timelines give 0 ms, so the duration shows zero.
        long durationMs = C.usToMs(durationUs);
        if (durationText != null) {
            durationText.setText(Util.getStringForTime(formatBuilder, formatter, durationMs));
            // The gesture panel shows the total after a slash, reusing the text just formatted.
            timeTotalText.setText(String.format("/%s", durationText.getText()));
        }
        if (timeBar != null) {
            timeBar.setDuration(durationMs);
            // 获取视频总时间
            totalPlayTimeSec = (int) (durationMs / 1000);
            // Populate remaining ad markers.
            int extraCount = extraAdGroupTimesMs.length;
            // Extra markers go after the timeline's own markers; the arrays are enlarged to fit
            // only when needed.
            int totalCount = adGroupCount + extraCount;
            if (totalCount > adGroupTimesMs.length) {
                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, totalCount);
                playedAdGroups = Arrays.copyOf(playedAdGroups, totalCount);
            }
            // The extra arrays are copied in on every update, so changes to them appear on the
            // next timeline refresh.
            System.arraycopy(extraAdGroupTimesMs, 0, adGroupTimesMs, adGroupCount, extraCount);
            System.arraycopy(extraPlayedAdGroups, 0, playedAdGroups, adGroupCount, extraCount);
            timeBar.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, totalCount);
        }
        // Position and progress are refreshed against the new offset and duration.
        updateProgress();
    }

    /**
     * Sets whether the time bar should show all windows, as opposed to just the current one. If the
     * timeline has a period with unknown duration or more than 100 windows the time bar will fall
     * back to showing a single window.
     *
     * @param showMultiWindowTimeBar Whether the time bar should show all windows.
     */
    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        // The new setting takes effect at once by rebuilding the bar.
        multiWindowEnabled = showMultiWindowTimeBar;
        updateTimeline();
    }


    /**
     * Sets whether the shuffle button is shown.
     *
     * @param showShuffleButton Whether the shuffle button is shown.
     */
    public void setShowShuffleButton(boolean showShuffleButton) {
        // The button updates right away, but only while the controller is visible and attached.
        this.showShuffleButton = showShuffleButton;
        updateShuffleButton();
    }

    /**
     * Returns whether the shuffle button is shown.
     */
    public boolean getShowShuffleButton() {
        return showShuffleButton;
    }

    /**
     * Returns whether the vr button is shown.
     */
    public boolean getShowVrButton() {
        // False when the layout has no VR button.
        return vrButton != null && vrButton.getVisibility() == VISIBLE;
    }

    /**
     * Sets whether the vr button is shown.
     *
     * @param showVrButton Whether the vr button is shown.
     */
    public void setShowVrButton(boolean showVrButton) {
        // Ignored when the layout has no VR button.
        if (vrButton != null) {
            vrButton.setVisibility(showVrButton ? VISIBLE : GONE);
        }
    }

    /**
     * Sets listener for the vr button.
     *
     * @param onClickListener The listener.
     */
    public void setVrButtonListener(@Nullable OnClickListener onClickListener) {
        // The listener is set directly on the VR button and not routed through componentListener.
        if (vrButton != null) {
            vrButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Sets the {@link Player} to control.
     *
     * @param player The {@link Player} to control.
     */
    public void setPlayer(@Nullable Player player) {
        // Must be called on the main thread, with a player whose application looper is the main
        // looper; otherwise the assertions throw.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        Assertions.checkArgument(
                player == null || player.getApplicationLooper() == Looper.getMainLooper());
        // Passing the current player again does nothing.
        if (this.player == player) {
            return;
        }
        // The listener is removed from the old player first, so events from it no longer update
        // this view.
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        // Refreshes all controls from the new player; with null, buttons are disabled and progress
        // stops.
        updateAll();
    }

    /**
     * Replaces any earlier listener; null stops the notifications.
     */
    public void setVisibilityListener(CustomPlayerControlView.VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * The new timeout applies at once to a visible controller; a value of zero or less cancels the
     * pending hide.
     */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        if (isControllerVisible()) {
            // Reset the timeout.
            scheduleHideAfterTimeout();
        }
    }

    /**
     * Returns the time in milliseconds after which the controller is hidden without user input.
     */
    public int getShowTimeoutMs() {
        // May differ from what was last set, because a double-tap play sets it back to 5000.
        return showTimeoutMs;
    }

    /**
     * Sets whether to show the bottom pause/play button
     *
     * @param showBottomController if is true, user playButton/pauseButton, otherwise, user centerPlayButton/centerPauseButton
     */
    public void setShowBottomController(boolean showBottomController) {
        // true uses the bottom bar with its full-screen, time texts and time bar; false shows only
        // the center play and pause and hides those bottom items. The bottom play and pause
        // container is made invisible, not gone, so the layout keeps its space.
        this.showBottomController = showBottomController;
        if (showBottomController) {
            centerPlayPauseContainer.setVisibility(GONE);
            playPauseButtonContainer.setVisibility(VISIBLE);
            fullScreenButton.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            positionText.setVisibility(VISIBLE);
            if (timeBar instanceof DefaultTimeBar) {
                ((DefaultTimeBar) timeBar).setVisibility(VISIBLE);
            }
        } else {
            centerPlayPauseContainer.setVisibility(VISIBLE);
            playPauseButtonContainer.setVisibility(INVISIBLE);
            fullScreenButton.setVisibility(GONE);
            durationText.setVisibility(GONE);
            positionText.setVisibility(GONE);
            if (timeBar instanceof DefaultTimeBar) {
                ((DefaultTimeBar) timeBar).setVisibility(GONE);
            }
        }
    }

}
