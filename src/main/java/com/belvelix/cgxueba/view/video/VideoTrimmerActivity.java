/*
 * Lets the user trim a video and returns a result path to the activity that launched it. launch
 * shows loading on the caller and runs FileUtils.compressVideo on a background thread. It then
 * switches to the main thread to hide loading and start this activity for a result. The trimmer
 * view loads the videoPath extra and reports back through DialogListener: onTextEntered starts
 * compression, onDismiss shows loading, and onConfirm shows a retry toast. Compression outcomes
 * arrive as RxBus events on the main thread; each sets RESULT_OK with "trimmerPath" and finishes.
 * While paused, an outcome is stored and replayed in onResume.
 */
package com.belvelix.cgxueba.view.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import com.evmedor.video.widget.VideoTrimmerView;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.bus.AppDataManager;

import app.callback2.DialogListener;

import app.util.AppHelper;
import app.util.FileUtils;
import app.util.StatusBarUtil;

import video.VideoCompressor;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

/**
 * class describe：视频裁剪页
 */
public class VideoTrimmerActivity extends BaseActivity implements DialogListener {
    /**
     * The request code the trimmer's result comes back under.
     */
    private static final int REQUEST_VIDEO_TRIMMER = 15;

    @BindView(R.id.video_trimmer_view)
    VideoTrimmerView mTrimmerView;

    /**
     * Set by an outcome that arrives while paused, and cleared in onResume.
     */
    private boolean pendingCompressResult;
    private String pendingVideoPath;

    public static void launch(final Activity activity, String path) {
        // Only BaseActivity and BaseFragmentActivity callers get a loading indicator. Other
        // activities still launch the trimmer, but without one.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showLoading();
        }

        //后台处理视频后回到主线程打开裁剪页
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                final String tmpPath = FileUtils.compressVideo(activity, path);
                // Hiding loading and starting the activity touch the UI, so they are posted back
                // to the main thread.
                ThreadManager.getInstance().postToMain(() -> {
                    startTrimmer(activity, tmpPath);
                });
            }
        });
    }

    private static void startTrimmer(Activity activity, String path) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).hideLoading();
        }

        Intent intent = new Intent(activity, VideoTrimmerActivity.class);
        intent.putExtra("videoPath", path);
        startActivityForResultSafely(activity, intent, REQUEST_VIDEO_TRIMMER);
    }

    /**
     * 压缩失败
     */
    @Subscribe(tags = {@Tag("rxbus_compress_failure")}, thread = EventThread.MAIN_THREAD)
    public void compressFailure(String videoPath) {
        // The event is kept while paused and delivered on resume, and dropped while finishing.
        // Failure and success both return RESULT_OK with trimmerPath, so the result code does
        // not tell them apart.
        if (paused) {
            pendingCompressResult = true;
            pendingVideoPath = videoPath;
            return;
        }

        // A finishing activity drops the event without setting any result.
        if (isFinishing()) {
            return;
        }

        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("trimmerPath", videoPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 压缩成功
     *
     * @param videoPath 压缩后的本地视频路径
     */
    @Subscribe(tags = {@Tag("rxbus_compress_success")}, thread = EventThread.MAIN_THREAD)
    public void compressSuccess(String videoPath) {
        // A second event while paused overwrites the stored path, so only the latest one is
        // delivered.
        if (paused) {
            pendingCompressResult = true;
            pendingVideoPath = videoPath;
            return;
        }
        if (isFinishing()) {
            return;
        }

        hideLoading();

        Intent intent = new Intent();
        intent.putExtra("trimmerPath", videoPath);

        // The caller reads the chosen video from the "trimmerPath" extra.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onConfirm() {
        // Keeps the page open after the failure toast, so the user can trim again.
        AppHelper.showShortToast(activity, "裁剪失败，请重试！");
        hideLoading();
    }

    @Override
    public void onCancel() {
        // Finishes without setResult, so the caller gets the default cancelled result.
        mTrimmerView.release();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the base setup starts non-immersive.
        immersiveEnabled = false;
        StatusBarUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mTrimmerView.release();

        // Any exception from unregistering is swallowed so super.onDestroy always runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (pendingCompressResult) {
            // Clearing the flag and path before the replay means the stored outcome is delivered
            // at most once.
            pendingCompressResult = false;
            String path = pendingVideoPath;
            pendingVideoPath = null;
            compressSuccess(path);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mTrimmerView.pauseVideo();
        // Playback is paused, and the view is flagged to restore its state when the page returns.
        mTrimmerView.setRestoreState(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_video_trimmer;
    }

    @Override
    protected void initComponents() {
        // Registering here lets the @Subscribe methods receive the compression events that
        // onDestroy later stops.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initData() {
        mTrimmerView.setOnTrimVideoListener(this);
    }

    @Override
    protected void bindEvents() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("videoPath");
        // Relies on the videoPath extra set by startTrimmer, since Uri.parse throws on null.
        mTrimmerView.loadVideo(Uri.parse(path));
    }

    @Override
    public void onBackPressed() {
        // Back is routed through onCancel instead of the default handling, so the view is released
        // before finishing.
        onCancel();
    }

    @Override
    public void onTextEntered(String inputText) {
        //视频压缩
        VideoCompressor.compress(activity, inputText);
    }

    @Override
    public void onDismiss() {
        // The loading shown here stays up until a compression event or onConfirm hides it.
        showLoading();
    }
}
