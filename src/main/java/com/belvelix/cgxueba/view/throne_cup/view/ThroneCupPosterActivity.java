/*
 * Shows a shareable poster for a topic, lets the user replace its top image, and saves the poster
 * as a picture. start puts the topic's sharing info in a static field; bindEvents reads it to fill
 * the views, and onDestroy clears it. If the field is null, bindEvents fills none of the content.
 * Replacing the image goes from the popup to a download, then a crop path stored in posterPath,
 * then onActivityResult, which saves the choice through ThroneCupPosterDao so a later visit
 * reloads it. Saving runs a 0–90% progress animation alongside a background capture of
 * mClContentRoot, and the saving and pendingSave flags decide which side starts the final 91–100%
 * step.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.R;
import com.belvelix.cgxueba.widget.popup.pic.PicChoosePopup;

import app.util.AppHelper;
import app.util.FileUtils;
import app.util.FormatUtils;
import util.ScreenUtils;

import app.image.ImageLoader;

import app.database.ThroneCupPosterDao;

import app.util2.DownloadHelper;

import app.session.CompetitionCache;

import app.community3.ThroneCupPosterPresenter;

import model.ThroneCupPoster;

import app.contract.PosterView;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

import app.picture.PicItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThroneCupPosterActivity extends BaseActivity implements PosterView {
    @BindView(2131365887)
    ConstraintLayout mClContentRoot;
    @BindView(2131365892)
    ConstraintLayout mClRoot;
    @BindView(2131365890)
    ImageView mIvQRCode;
    @BindView(2131365889)
    ImageView mIvTopImg;
    @BindView(2131365896)
    ImageView mIvUserHead;
    @BindView(2131366019)
    RelativeLayout mRlToolbarRoot;
    @BindView(2131365888)
    TextView mTvDescription;
    @BindView(2131365894)
    TextView mTvThroneCupTitle;
    @BindView(2131366030)
    TextView mTvTitle;
    @BindView(2131365895)
    TextView mTvType;
    @BindView(2131365897)
    TextView mTvUserName;
    /**
     * Holds the stored poster choice for the current topic. It is replaced by a fresh entry
     * holding only the picked index once the user picks an image, and it is completed and saved in
     * onActivityResult.
     */
    private ThroneCupPoster cachedEntry;
    private Dialog progressDialog;
    private int imageSize;
    private PicChoosePopup picChoosePopup;
    /**
     * Set on the main thread when the background capture finishes while the 0–90 animation is
     * still running. onSaveProgress then starts the final phase at 90.
     */
    private boolean pendingSave;
    /**
     * Path returned by AppHelper.cropImageWithAspect in the download callback. onActivityResult
     * reads it when request code 102 returns RESULT_OK.
     */
    private String posterPath;
    /**
     * True from each animateProgress start until the animation reports 90. This tells the capture
     * callback whether the first phase is still running.
     */
    private boolean saving;
    private String savedPath;
    /**
     * Static hand-off from start to this activity's setup. Only one topic can be pending at a
     * time, and a later start call overwrites it.
     */
    public static TopicsSharingInfo topicsSharingInfoCache;
    private ThroneCupPosterDao topicCache;

    /**
     * Takes the text between the first 第 and the first 届, parses it as an integer and converts it
     * with FormatUtils.toChineseNumber. For example, 第12届大赛 yields the substring 12, so 12 is
     * converted. If 第 is absent, indexOf gives -1 and the slice starts at index 0. A missing 届 or
     * a non-integer slice throws, which is caught, and 零 is returned.
     */
    private String formatRoundNumber(String competitionName) {
        try {
            return FormatUtils.toChineseNumber(Integer.parseInt(competitionName.substring(competitionName.indexOf("第") + 1, competitionName.indexOf("届"))));
        } catch (Exception e) {
            e.printStackTrace();
            return "零";
        }
    }

    /**
     * The popup is built once and then reused. Its picture list comes from only the image
     * resources of the topic, and the initial selection is the stored position or 0. Because the
     * list is filled only on the first call, later changes to the cached entry do not move the
     * selection.
     */
    private void showImageChoosePopup() {
        if (this.picChoosePopup == null) {
            this.picChoosePopup = new PicChoosePopup(activity);
            this.picChoosePopup.setOnSelectPickListener((index, entry) -> uploadPickedImage(index, entry));
            List<PicItem> list = new ArrayList<>();
            for (TopicAttachMultimedia topicAttachMultimedia : topicsSharingInfoCache.getResourceList()) {
                if (topicAttachMultimedia.isImage()) {
                    PicItem entry = new PicItem();
                    entry.setUrl(topicAttachMultimedia.getResourceUrl());
                    list.add(entry);
                }
            }
            this.picChoosePopup.setPics(list, this.cachedEntry != null ? this.cachedEntry.getPosition() : 0);
        }
        this.picChoosePopup.showAtBottom(this.mClRoot);
    }

    /**
     * The chosen picture's URL is downloaded rather than used directly. When the file is saved,
     * the popup closes and the local file is passed to cropImageWithAspect with a 1:1 ratio,
     * matching the square imageSize used for display. The progress and finish callbacks are left
     * empty.
     */
    private void uploadPickedImage(int index, PicItem entry) {
        this.cachedEntry = new ThroneCupPoster();
        this.cachedEntry.setPosition(index);
        DownloadHelper.startDownload(false, activity, (byte) 0, entry.getUrl(), new DownloadHelper.DownloadListener() {
            @Override
            public void setProgress(int progress) {
            }

            @Override
            public void onFinished(boolean isFileExist) {
            }

            @Override
            public void onSaved(String savePath) {
                ThroneCupPosterActivity.this.picChoosePopup.dismiss();
                ThroneCupPosterActivity.this.posterPath = AppHelper.cropImageWithAspect(activity, savePath, 1, 1);
            }
        });
    }

    /**
     * Each animation frame updates the bar and the percent label. Reaching 90 ends the first
     * phase: if the capture already finished, the 91–100 phase starts here. Reaching 100 closes
     * the dialog and shows the saved path, which the background task set before either phase could
     * reach 100.
     */
    private void onSaveProgress(ProgressBar progressBar, TextView progressText, ValueAnimator animation) {
        int value = ((Integer) animation.getAnimatedValue()).intValue();
        progressBar.setProgress(value);
        progressText.setText(String.format("%d%%", new Object[]{Integer.valueOf(value)}));
        if (value == 90) {
            this.saving = false;
            if (this.pendingSave) {
                this.pendingSave = false;
                animateProgress(200, 91, 100);
            }
        }
        if (value == 100) {
            this.progressDialog.dismiss();
            showShortToast("图片保存至：" + this.savedPath);
        }
    }

    /**
     * The dialog and its layout are created lazily on the first call; later calls find the
     * progress views through the existing dialog's decor view. Progress resets to 0% only when the
     * dialog is not showing, so the 91–100 call continues in the open dialog. Each call starts a
     * new animator over the given values and sets saving to true.
     */
    @SuppressLint({"DefaultLocale"})
    private void animateProgress(int duration, int... values) {
        View view = null;
        if (this.progressDialog == null) {
            this.progressDialog = new Dialog(this.activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            view = View.inflate(this.activity, 2131558604, null);
            this.progressDialog.setContentView(view);
            Window window = this.progressDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = this.activity.getResources().getDimensionPixelSize(2131165527);
                layoutParams.height = this.activity.getResources().getDimensionPixelSize(2131165516);
                window.setBackgroundDrawableResource(2131100091);
                window.setAttributes(layoutParams);
            }
        } else {
            view = this.progressDialog.getWindow().getDecorView();
        }
        ProgressBar progressBar = view.findViewById(2131362707);
        TextView progressText = view.findViewById(2131362706);
        if (!this.progressDialog.isShowing()) {
            progressBar.setProgress(0);
            progressText.setText(String.format("%d%%", new Object[]{Integer.valueOf(0)}));
            this.progressDialog.show();
        }
        ValueAnimator animator = ObjectAnimator.ofInt(values);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> onSaveProgress(progressBar, progressText, animation));
        animator.start();
        this.saving = true;
    }

    /**
     * The info must be stored before launching because bindEvents reads the static field, not the
     * Intent.
     */
    public static void start(TopicsSharingInfo topicSharingInfo, Context activity) {
        topicsSharingInfoCache = topicSharingInfo;
        BaseActivity.startActivity(activity, ThroneCupPosterActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return 2131558538;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    protected void bindEvents() {
        // Turns off the download helper's own save-path toast while this screen is open; onDestroy
        // turns it back on.
        DownloadHelper.showSavePathToast = false;
        this.mTvTitle.setText(2131821034);
        this.mRlToolbarRoot.setBackgroundResource(2131100097);
        this.topicCache = new ThroneCupPosterDao(this.activity);
        if (topicsSharingInfoCache != null) {
            // A stored poster is kept only if its file still exists. Otherwise the first resource
            // URL of the topic is shown instead.
            this.cachedEntry = this.topicCache.getPoster(topicsSharingInfoCache.getTopicId());
            if (!(this.cachedEntry == null || FileUtils.isFileExists(this.activity, this.cachedEntry.getPath()))) {
                this.cachedEntry = null;
            }
            // Square side length: the screen width minus twice a margin dimension. For example, a
            // 1080 px screen with a 40 px margin gives 1000, used for both width and height.
            this.imageSize = ScreenUtils.getScreenWidth(this.activity) - (this.activity.getResources().getDimensionPixelSize(2131165495) * 2);
            if (this.cachedEntry != null) {
                ImageLoader.loadAspectFillFileSizedCorners(this.activity, this.mIvTopImg, new File(this.cachedEntry.getPath()), (byte) 0, 5, this.imageSize, this.imageSize, true, true, false, false);
            } else {
                ImageLoader.loadRoundedBitmapUrlSizedCorners(this.activity, this.mIvTopImg, topicsSharingInfoCache.getResourceList().get(0).getResourceUrl(), (byte) 1, 5, this.imageSize, this.imageSize, true, true, false, false);
            }
            // Each content tag is checked: the competition's own tag id fills the description with
            // the round number and the tag description, while tags 601 and 602 set the two fixed
            // group labels. Other tags are ignored.
            for (IdentityTagItem identityTagItem : topicsSharingInfoCache.getContentTags()) {
                if (identityTagItem.getTagId() == CompetitionCache.getInstance().getCompetitionInfo().getCompetitionTagId()) {
                    try {
                        this.mTvDescription.setText(String.format("第%s届王座杯CG数字艺术大赛《%s》", new Object[]{formatRoundNumber(identityTagItem.getName()), identityTagItem.getDescription()}));
                    } catch (Exception e) {
                    }
                } else if (identityTagItem.getTagId() == 601) {
                    this.mTvType.setText("2D美术组");
                } else if (identityTagItem.getTagId() == 602) {
                    this.mTvType.setText("3D模型组");
                }
            }
            ImageLoader.loadRoundedUrl(this.activity, this.mIvUserHead, topicsSharingInfoCache.getHeadImageUrl());
            this.mTvUserName.setText(topicsSharingInfoCache.getNickname());
        }
    }

    @Override
    protected void initComponents() {
        this.presenter = new ThroneCupPosterPresenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK is handled. It relies on cachedEntry having been
        // created by uploadPickedImage and posterPath having been set by the download callback.
        if (resultCode == RESULT_OK && requestCode == 102) {
            this.cachedEntry.setId(topicsSharingInfoCache.getTopicId());
            this.cachedEntry.setPath(this.posterPath);
            this.topicCache.savePoster(this.cachedEntry);
            ImageLoader.loadAspectFillFileSizedCorners(this.activity, this.mIvTopImg, new File(this.posterPath), (byte) 0, 8, this.imageSize, this.imageSize, true, true, false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadHelper.showSavePathToast = true;
        topicsSharingInfoCache = null;
    }

    @OnClick({2131366029})
    public void clickBack() {
        finish();
    }

    @OnClick({2131365886})
    public void clickChangeImg() {
        if (!helper.isFastClick("clickChangeImg")) {
            showImageChoosePopup();
        }
    }

    /**
     * Saving starts only when the click is not a fast repeat and AppHelper.requestReadStorage
     * returns false. pendingSave is reset before the first phase so a flag left from an earlier
     * save cannot trigger the final phase early.
     */
    @OnClick({2131365893})
    public void clickSave() {
        if (!helper.isFastClick("clickSave") && !AppHelper.requestReadStorage(this.activity)) {
            this.pendingSave = false;
            animateProgress(1000, 0, 90);
            ThreadManager.getInstance().execute(new ComparableTask() {
                @Override
                public void run() {
                    // This runs on a pool thread. The captured file path is stored before posting
                    // to the main thread, so it is already set when the 100% toast reads it.
                    ThroneCupPosterActivity.this.savedPath = FileUtils.saveViewAsImage(activity, ThroneCupPosterActivity.this.mClContentRoot);
                    ThreadManager.getInstance().postToMain(() -> {
                    if (!ThroneCupPosterActivity.this.saving) {
                        // The animation already passed 90, so the final phase starts here on the
                        // main thread.
                        finishProgress();
                    } else {
                        // the 0-90% animation is still running; it continues to 100% when it reaches 90
                        ThroneCupPosterActivity.this.pendingSave = true;
                    }
                    });
                }

                // Starts the last 10% over 200 ms, from 91 to 100. In onSaveProgress, reaching 100
                // closes the dialog.
                private void finishProgress() {
                    ThroneCupPosterActivity.this.animateProgress(200, 91, 100);
                }
            });
        }
    }

    @Override
    public void setQrCode(Bitmap bitmap) {
        this.mIvQRCode.setImageBitmap(bitmap);
    }
}
