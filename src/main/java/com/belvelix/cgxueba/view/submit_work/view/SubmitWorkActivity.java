/*
 * Lets the user attach one image or video and a caption, then hands both to the presenter for
 * upload; launch opens nothing when UrlRouter.requireLogin returns true. The chooser dialog leads
 * to an image picker, the camera or a video picker, and their results return through
 * onActivityResult. Videos either go to the trimmer or to the compressor, whose outcome arrives
 * later as a bus event. imagePath and mediaType are the shared state: each path that picks, trims,
 * compresses or deletes media updates them and then enables or disables the submit button to
 * match. The activity registers with the bus in initComponents and unregisters in onDestroy, which
 * also resets the upload cache.
 */
package com.belvelix.cgxueba.view.submit_work.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.util2.UploadCache;
import app.util2.UrlRouter;
import app.dialog2.MediaTypeDialog;
import app.image.ImageLoader;
import app.base.PageView;
import app.newbie.NewbieTaskPresenter;
import app.util.AppHelper;
import app.util.FileUtils;
import video.VideoCompressor;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.video.VideoTrimmerActivity;

import java.util.Locale;

import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;

public class SubmitWorkActivity extends BaseActivity implements PageView {

    @BindView(2131365761)
    ConstraintLayout mRootView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_video_icon)
    ImageView mIvVideoIcon;
    @BindView(R.id.iv_delete_img)
    ImageView mIvDeleteImg;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_input_count)
    TextView mTvInputCount;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Created in initComponents and also stored in the base class's presenter field; clickSubmit
     * passes the caption, imagePath and mediaType to its uploadImage.
     */
    private NewbieTaskPresenter submitWorkPresenter;

    /**
     * Built in bindEvents, and clickImg relies on that having happened; the value of each of its
     * items decides the branch taken in onPopupItemClick.
     */
    private MediaTypeDialog selectPopup;
    // -1: nothing selected, 0: image, 1: video
    private int mediaType=-1;

    /**
     * Path of the chosen or processed media. In the camera case it is set before the camera opens,
     * so it has to survive recreation, which is why it is written to the saved state bundle.
     */
    private String imagePath;

    public static void launch(Context context, int refId,boolean isUpdate) {
        if (UrlRouter.requireLogin(context))
            return;
        Intent intent = new Intent(context, SubmitWorkActivity.class);
        intent.putExtra("refId", refId);
        intent.putExtra("isUpdate", isUpdate);
        startActivitySafely(context, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Request 101 in onActivityResult reads imagePath rather than the result Intent, so the
        // camera output path must be restored if the activity is recreated while the camera is
        // open.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("imagePath");
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregister is ignored so that super.onDestroy is still reached.
        UploadCache.getInstance().reset();
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.iv_delete_img)
    public void clickDeleteImg() {
        // Returns to the nothing-selected state (mediaType -1) and disables submit, the same state
        // the final else branch of onActivityResult produces.
        if (helper.isFastClick("clickDeleteImg")) return;
        imagePath=null;
        mediaType=-1;
        mIvVideoIcon.setVisibility(View.GONE);
        mIvDeleteImg.setVisibility(View.GONE);
        ImageLoader.loadResource(activity,mIvImg, R.drawable.upload_img_imagetv_nor);
        mTvSubmit.setEnabled(false);
        mTvSubmit.setBackgroundResource(2131231098);

    }

    @OnClick(R.id.iv_img)
    public void clickImg() {
        if (helper.isFastClick("clickImg")) return;
        // With nothing selected the tap opens the media chooser; otherwise it previews the current
        // media, passing mediaType so the preview can tell an image (0) from a video (1).
        if(mediaType==-1){
            selectPopup.show();
        }else{
            UploadImageItem item=new UploadImageItem();
            item.setUrlOrResId(imagePath);
            item.setImageType(mediaType);
            PicScanActivity.startWithLongClick(activity, item,false);
        }

    }

    @OnClick(R.id.tv_submit)
    public void clickSubmit() {
        if (helper.isFastClick("clickSubmit")) return;
        // The caption is trimmed before upload; the submit button is enabled only in states where
        // mediaType is 0 or 1.
        submitWorkPresenter.uploadImage(mEtInput.getText().toString().trim(), imagePath, mediaType);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_work;
    }

    @Override
    protected void initComponents() {
        submitWorkPresenter = new NewbieTaskPresenter(this);
        // Registering with AppDataManager here is what lets compressSuccess and compressFailure
        // receive bus events until onDestroy.
        presenter = submitWorkPresenter;
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initData() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter turns red only at exactly 100 characters and uses the default colour
                // otherwise; typing the 100th character shows "100/100" in red.
                int length = mEtInput.getText().toString().length();
                if (length == 100) {
                    mTvInputCount.setTextColor(ContextCompat.getColor(activity, R.color.vip_red_color));
                } else
                    mTvInputCount.setTextColor(ContextCompat.getColor(activity, R.color.res_27343b_color));
                mTvInputCount.setText(String.format(Locale.getDefault(), "%d/100", length));
            }
        });
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.submit_work);
        // The dialog is attached to the root layout, and its listener forwards the tapped position
        // to onPopupItemClick.
        selectPopup = new MediaTypeDialog(activity,mRootView,true);
        selectPopup.setItemClickListener((view1, position) -> onPopupItemClick(view1, position));
    }

    @Subscribe(tags = {
            @Tag("rxbus_compress_success")
    }, thread = EventThread.MAIN_THREAD)
    public void compressSuccess(String compressPath) {
        // The compressed video path is handed to showMedia, which is posted to run on the main
        // thread.
        ThreadManager.getInstance().postToMain(() -> showMedia(compressPath));
    }

    @Subscribe(tags = {
            @Tag("rxbus_compress_failure")
    }, thread = EventThread.MAIN_THREAD)
    public void compressFailure(String tag) {
        // Shows an error toast and hides the loading indicator shown before compression began;
        // imagePath and mediaType are left as they were.
        showShortToast(activity.getString(R.string.do_not_understand_the_format_of_the_video_please_re_upload_the_video_next_time));
        ThreadManager.getInstance().postToMain(this::hideLoading);
    }

    /**
     * Unlike the picker results, this path updates the submit button itself, because compression
     * finishes after onActivityResult has already run its final enable check.
     */
    private void showMedia(String compressPath) {
        imagePath = compressPath;
        ImageLoader.loadRoundedUri(activity,mIvImg, imagePath, (byte) 0, 5);
        mIvDeleteImg.setVisibility(View.VISIBLE);
        mIvVideoIcon.setVisibility(View.VISIBLE);
        mediaType = 1;
        mTvSubmit.setEnabled(true);
        mTvSubmit.setBackgroundResource(R.drawable.bg_08b4ff_27);
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave all state untouched, including the submit button.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 100) {//图集中选择一张
            // The gallery result carries its path in the singlePath extra; mediaType 0 marks an
            // image.
            imagePath = data.getStringExtra("singlePath");
            ImageLoader.loadRoundedUri(activity,mIvImg, imagePath, (byte) 0, 5);
            mIvDeleteImg.setVisibility(View.VISIBLE);
            mediaType = 0;
        } else if (requestCode == 101) {//相机拍摄
            // The path was already stored in imagePath when the camera was opened, so only the
            // view and mediaType change here.
            ImageLoader.loadRoundedUri(activity,mIvImg, imagePath, (byte) 0, 5);
            mIvDeleteImg.setVisibility(View.VISIBLE);
            mediaType = 0;
        } else if (requestCode == 103) {//从相册中选择视频
            if (data != null) {
                String path = FileUtils.getPathFromUri(activity, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    // The value compared with 30000 is what getVideoDuration returns: larger
                    // values go to the trimmer, and others are compressed, with the outcome
                    // reported through the bus events.
                    long size = FileUtils.getVideoDuration(activity, path);
                    if (size > 30000) {
                        VideoTrimmerActivity.launch(activity, path);
                    } else {
                        showLoading();
                        // This showLoading is paired with hideLoading in showMedia or
                        // compressFailure.
                        VideoCompressor.compress(activity, path);
                    }
                } else {
                    showShortToast(activity.getString(R.string.Video_shear_video_is_null));
                }

            }

        } else if (requestCode == 15) {//从裁剪界面返回
            if (data != null) {
                String path = data.getStringExtra("trimmerPath");
                // mediaType becomes 1 only for a non-empty trimmed path; an empty path shows a
                // toast instead.
                imagePath = path;
                if (!TextUtils.isEmpty(path)) {
                    ImageLoader.loadRoundedUri(activity,mIvImg, imagePath, (byte) 0, 5);
                    mIvDeleteImg.setVisibility(View.VISIBLE);
                    mIvVideoIcon.setVisibility(View.VISIBLE);
                    mediaType = 1;
                }else {
                    showShortToast(activity.getString(R.string.handle_the_file_corruption));
                }
            }
        }

        // This is the last step for every successful result. For request 103, mediaType still
        // holds its earlier value here, and showMedia updates the button again once compression
        // succeeds.
        if (mediaType != -1) {
            mTvSubmit.setEnabled(true);
            mTvSubmit.setBackgroundResource(R.drawable.bg_08b4ff_27);
        } else {
            mTvSubmit.setEnabled(false);
            mTvSubmit.setBackgroundResource(2131231098);
        }
    }

    // 0: pick an image, 1: take a photo, 2: pick a video
    private void onPopupItemClick(View view, int position) {
        // This local mediaType shadows the field and holds the dialog item's value, not the
        // selected media type.
        int mediaType = selectPopup.getItem(position).getValue();
        switch (mediaType) {
            case 0:
                PicSelectActivity.startSimple(activity, 1);
                break;
            case 1:
                // takePhoto's returned path is stored now because the camera result under request
                // 101 reads imagePath instead of the result Intent.
                imagePath = AppHelper.takePhoto(activity);
                break;
            case 2:
                AppHelper.pickVideo(activity);
                break;
        }
        // The dialog is dismissed for every item, including values that match no case.
        selectPopup.dismiss();
    }
}
