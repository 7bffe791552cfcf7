/*
 * Lets the user pick a span of a video with two seek bars under a VideoView preview, and cuts that
 * span into a new MP4 in the cache directory. Both bars run in milliseconds from 0 to the
 * duration, which is known only once the preview is prepared; a shared listener keeps the start at
 * or before the end. trim converts the bars to microseconds and runs the static cut on a
 * ThreadManager worker, which copies compressed audio and video samples from an extractor into a
 * muxer without re-encoding. The outcome is posted back to the main thread.
 */
package com.evmedor.video.widget;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.nio.ByteBuffer;

import app.callback2.DialogListener;
import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

/**
 * Cuts a video to the part between two handles: a preview, a start and an end bar, and cancel and
 * done buttons. Done tells the listener onDismiss, cuts on a worker thread, and then hands the new
 * file to onTextEntered, or calls onConfirm when the cut failed. Cancel calls onCancel.
 */
public class VideoTrimmerView extends LinearLayout {
    /**
     * One compressed sample at a time is read into this 1 MiB buffer.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    private final VideoView videoView;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private DialogListener listener;
    private Uri source;
    private boolean restoreState;
    private int pausedPosition;

    public VideoTrimmerView(Context context) {
        this(context, null);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        // Zero height with weight 1 lets the preview take whatever height the bars and buttons
        // leave.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        addView(startBar);
        addView(endBar);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        TextView done = new TextView(context);
        done.setText(android.R.string.ok);
        done.setGravity(Gravity.CENTER);
        done.setOnClickListener(v -> trim());
        buttons.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(done, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);

        SeekBar.OnSeekBarChangeListener keepOrder = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Moving one bar past the other pushes the other along; e.g. with the end at 4000,
                // dragging the start to 5000 sets the end to 5000. That setProgress call re-enters
                // this listener with fromUser false, where neither condition holds, so it stops
                // there.
                if (bar == startBar && progress > endBar.getProgress()) {
                    endBar.setProgress(progress);
                } else if (bar == endBar && progress < startBar.getProgress()) {
                    startBar.setProgress(progress);
                }
                // Only drags move the preview, not the pushes made above or in loadVideo.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        startBar.setOnSeekBarChangeListener(keepOrder);
        endBar.setOnSeekBarChangeListener(keepOrder);
    }

    public void setOnTrimVideoListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the video with the whole length selected.
     */
    public void loadVideo(Uri uri) {
        source = uri;
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(player -> {
            // getDuration is in milliseconds, so the bar values are too; the start bar stays at
            // its default of 0.
            int duration = player.getDuration();
            startBar.setMax(duration);
            endBar.setMax(duration);
            endBar.setProgress(duration);
            videoView.start();
        });
    }

    public void pauseVideo() {
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    /**
     * When set, the preview comes back where it was paused the next time the view is shown.
     */
    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && restoreState) {
            // Cleared first, so the restore happens once per setRestoreState(true).
            restoreState = false;
            videoView.seekTo(pausedPosition);
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        // With the listener gone, a later tap on done returns early in trim.
        listener = null;
    }

    private void trim() {
        if (listener == null || source == null) {
            return;
        }
        // Held in a local so the result still reaches this listener if release clears the field
        // during the cut.
        DialogListener trimListener = listener;
        trimListener.onDismiss();
        pauseVideo();
        String input = source.getPath();
        // Milliseconds to microseconds for MediaExtractor times; e.g. 2500 ms becomes 2,500,000
        // us.
        long startUs = startBar.getProgress() * 1000L;
        long endUs = endBar.getProgress() * 1000L;
        File output = new File(getContext().getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4");
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                boolean done = cut(input, output, startUs, endUs);
                // The listener is called on the main thread, since the cut ran on a worker.
                ThreadManager.getInstance().postToMain(() -> {
                    if (done) {
                        trimListener.onTextEntered(output.getAbsolutePath());
                    } else {
                        trimListener.onConfirm();
                    }
                });
            }
        });
    }

    /**
     * Copies the samples from startUs up to endUs of each audio and video track into output.
     */
    public static boolean cut(String input, File output, long startUs, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(input);
            muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each input track index to its muxer track; -1 marks unselected tracks, whose
            // samples the extractor never returns.
            int[] outTracks = new int[trackCount];
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                outTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    outTracks[i] = muxer.addTrack(format);
                }
            }
            // Started only after every track has been added, as MediaMuxer requires.
            muxer.start();
            // Seeks to the sync sample at or before the start so the cut opens on a key frame;
            // samples before startUs get time 0 below.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            // Stops at the end of the data or at the first sample, from any selected track, whose
            // time is later than endUs.
            while ((size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                info.offset = 0;
                info.size = size;
                // Times are shifted so the cut starts at 0; with startUs 2,000,000, a sample at
                // 1,800,000 gets 0 and one at 2,500,000 gets 500,000.
                info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - startUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return output.length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike; a muxer release error is swallowed so it cannot
            // replace the method's result.
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
