/*
 * Runs a camera QR scanner on top of the library's CaptureActivity. It adds its own toolbar,
 * limits scanning to part of the frame, and can also decode a QR code from a picked image.
 * onCreate styles the toolbar and places it below the status bar, and initCameraScan swaps in a
 * QR-only analyzer. The open-picture button starts the picture picker. When the picker returns a
 * path, decoding runs on a ThreadManager worker and the result is posted back to the UI thread,
 * where the activity finishes with it under CameraScan.SCAN_RESULT. Camera scan results go through
 * the library's default handling unchanged.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;

import app.util.ActionThrottle;
import util.ScreenUtils;
import app.util.StatusBarUtil;

import app.util2.UploadCache;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

public class CustomCaptureActivity extends CaptureActivity {

    /**
     * This class extends CaptureActivity rather than BaseActivity, so it keeps its own throttle,
     * created in onCreate and used only by clickOpenPic.
     */
    private ActionThrottle clickGuard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏样式
        StatusBarUtil.setStatusBarDarkMode(this, false);

        // Binding attaches the @OnClick handlers for back and open-picture.
        ButterKnife.bind(this);
        // 获取视图
        TextView titleView = findViewById(R.id.tv_title);
        TextView backView = findViewById(R.id.tv_back);
        RelativeLayout topBar = findViewById(R.id.rl_toolBar);
        // 设置全面屏状态栏高度适配
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The cast requires rl_toolBar to sit in a RelativeLayout. Setting the top margin to the
        // status bar height keeps the toolbar from being drawn under the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        topBar.setLayoutParams(layoutParams);
        clickGuard = new ActionThrottle();
        titleView.setText("扫一扫");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Sets only a left drawable; the top, right and bottom slots are 0, meaning none.
        backView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_custom;
    }

    @Override
    public void initCameraScan() {
        // super sets up the camera scan first; the analyzer below then replaces its default.
        super.initCameraScan();
        // 限制识别范围（屏幕中央80%区域）
        DecodeConfig config = new DecodeConfig();
        // QR_CODE_HINTS limits decoding to QR codes, and setFullAreaScan(false) makes the area
        // ratio apply. The zero offsets keep the scan rectangle centred.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        // A successful scan vibrates, and auto-zoom is enabled; the analyzer is built from the
        // config above.
        getCameraScan().setVibrate(true)
                .setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(config));
    }


    @Override
    public boolean onScanResultCallback(Result result) {
        // Returning super's value keeps the library's default result handling.
        return super.onScanResultCallback(result);
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {  //返回键
        finish();
    }

    @OnClick(R.id.fl_open_pic)
    public void clickOpenPic() {
        if (clickGuard.isThrottledByKey("clickOpenPic")) return;
        // The throttle drops repeated taps before a second picker is launched.
        PicSelectActivity.startSimple(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when all three conditions hold: RESULT_OK, non-null data, and
        // request code 100. Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == 100) {
            String selectedPath = data.getStringExtra("singlePath");
            // 重置缓存
            UploadCache.getInstance().reset();
            decodeFromPath(selectedPath);
        }
    }

    private void decodeFromPath(String path) {
        // An empty or null path returns without a result, and the scanner stays open.
        if (TextUtils.isEmpty(path)) return;
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                // Parsing the image runs on the worker thread so that decoding the image doesn't
                // block the UI thread.
                final String text = CodeUtils.parseCode(path);
                // setResult and finish are called back on the UI thread.
                runOnUiThread(() -> finishWithResult(text));
            }

            private void finishWithResult(String result) {
                Intent intent = new Intent();
                // The parsed text is passed on unchecked, so whatever parseCode returns, null
                // included, is delivered with RESULT_OK.
                intent.putExtra(CameraScan.SCAN_RESULT, result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /** 便捷启动方法 */
    public static void start(Activity activity) {
        // The caller receives the decoded text in its onActivityResult for this request code,
        // under CameraScan.SCAN_RESULT.
        activity.startActivityForResult(new Intent(activity, CustomCaptureActivity.class), 0x7B);
        // Called right after starting the activity so the custom enter and exit animations replace
        // the default transition.
        activity.overridePendingTransition(R.anim.default_next_in, R.anim.default_next_out);
    }
}
