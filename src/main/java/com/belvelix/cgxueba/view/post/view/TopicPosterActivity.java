/*
 * Shows a topic poster (topic image, author avatar and nickname, QR code) and can save the poster
 * area as an image. A static launcher stores the topic or sharing info in a static field of
 * TopicPosterPresenter and then starts the activity. initComponents creates the presenter, and
 * bindEvents fills the views from the presenter's getters. After layout, bindEvents sets the
 * content margin and requests a QR code sized to its view, and showBitmap displays a bitmap in
 * that view. Changing the image goes through a picker popup built on first use, and saving renders
 * the content view on a worker thread before returning to the main thread to close the screen.
 */
package com.belvelix.cgxueba.view.post.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.popup.pic.PicChoosePopup2;

import app.photo.view.BitmapCallback;
import app.presenter.topic.TopicPosterPresenter;
import app.bus.AppDataManager;
import app.image.ImageLoader;
import app.picture.PicItem;
import app.util.AppHelper;
import app.util.FileUtils;
import util.ScreenUtils;
import app.util2.AnimatorUtils;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

public class TopicPosterActivity extends BaseActivity implements BitmapCallback
{

    @BindView(R.id.topic_poster_root)
    ConstraintLayout mRootView;
    @BindView(R.id.topic_poster_title_root)
    RelativeLayout mRlToolbarRoot;
    @BindView(R.id.topic_poster_tv_title)
    TextView mTvTitle;
    @BindView(R.id.topic_poster_content_root)
    View mContentRoot;
    @BindView(R.id.topic_poster_iv_tip)
    ImageView mIvTip;
    @BindView(R.id.topic_poster_iv_image)
    ImageView mIvImg;
    @BindView(R.id.topic_poster_iv_user_head)
    ImageView mIvUserHeader;
    @BindView(R.id.topic_poster_tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.topic_poster_iv_qrcode)
    ImageView mIvQRCode;
    @BindView(R.id.topic_poster_save_view)
    ConstraintLayout mSaveView;
    @BindView(R.id.topic_poster_save_title)
    TextView mSaveTitle;
    @BindView(R.id.topic_poster_save_icon)
    ImageView mSaveIcon;

    private TopicPosterPresenter mPresenter;
    private PicChoosePopup2 mPicChoosePopup;

    /**
     * Runs from a posted callback so the content view has been measured; before layout its width
     * is 0, which would give half the screen width. Example: screen 1080 and content 960 give
     * (1080 - 960) / 2 = 60.
     */
    private void adjustContentTopMargin()
    {
        if (mContentRoot != null)
        {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentRoot.getLayoutParams();
            // Top margin matches the horizontal space left beside the content
            layoutParams.topMargin = (ScreenUtils.getScreenWidth(activity) - mContentRoot.getWidth()) / 2;

            // Setting the params again is what makes the view lay out with the new margin.
            mContentRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the measured QR view width to the presenter; showBitmap is the callback that puts a
     * bitmap into this view.
     */
    private void updateQrCodeSize()
    {
        if (mIvQRCode != null)
        {
            mPresenter.requestPosterCode(mIvQRCode.getWidth());
        }
    }

    /**
     * A null topic shows a toast and starts nothing. Otherwise the topic goes into a static
     * presenter field rather than the Intent, so it is one shared slot that every launch
     * overwrites.
     */
    public static void startWithTopic(Context context, TopicN topic)
    {
        if (topic == null)
        {
            AppHelper.showShortToast(context, context.getString(R.string.toast_invalid_params));
            return;
        }

        TopicPosterPresenter.currentTopic = topic;
        BaseActivity.startActivity(context, TopicPosterActivity.class);
    }

    /**
     * Same path as startWithTopic but fills the static sharing-info slot instead; neither launcher
     * clears the other slot.
     */
    public static void startWithSharingInfo(Context context, TopicsSharingInfo sharingInfo)
    {
        if (sharingInfo == null)
        {
            AppHelper.showShortToast(context, context.getString(R.string.toast_invalid_params));
            return;
        }

        TopicPosterPresenter.currentSharingInfo = sharingInfo;
        BaseActivity.startActivity(context, TopicPosterActivity.class);
    }

    /**
     * Rotation of the save spinner, started in clickSave and cancelled when the save completes.
     */
    private ObjectAnimator mSaveAnimator;

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initComponents()
    {
        // The same presenter goes into the base class field and the typed field used in this
        // class.
        presenter = mPresenter = new TopicPosterPresenter(this);
    }

    @Override
    protected void bindEvents()
    {
        mRlToolbarRoot.setBackgroundResource(R.color.transparent_00);
        mTvTitle.setText(R.string.topic_poster_title);
        mIvTip.setImageResource(mPresenter.getMenuResId());
        ImageLoader.loadUrl(activity, mIvImg, mPresenter.getFirstImageUrl(), (byte) 0);
        ImageLoader.loadRoundedUrl(activity, mIvUserHeader, mPresenter.getHeadImageUrl());
        mTvUserName.setText(mPresenter.getNickname());

        // Margin and QR sizing are posted to the views' queues because both need widths that are
        // only known after the first layout pass.
        mContentRoot.post(this::adjustContentTopMargin);
        mIvQRCode.post(this::updateQrCodeSize);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_topic_poster;
    }

    @OnClick(R.id.topic_poster_finish)
    public void clickFinish()
    {
        finish();
    }

    @OnClick(R.id.topic_poster_change_img)
    public void clickChangeImg()
    {
        // Ignores a repeat tap that falls within the helper's fast-click window for this key.
        if (helper.isFastClick("clickChangeImg")) return;

        // The popup is built once and reused, and its picture list is set only here, so the list
        // is the presenter's images at first open.
        if (mPicChoosePopup == null)
        {
            mPicChoosePopup = new PicChoosePopup2(activity, mRootView);
            mPicChoosePopup.setPics(mPresenter.getImageItems(), 0);
            // Picking a picture only swaps the main poster image, see onPicChosen.
            mPicChoosePopup.setOnSelectPickListener(this::onPicChosen);
        }
        mPicChoosePopup.showAtBottom(mRootView);
    }

    @OnClick(R.id.topic_poster_save_view)
    public void clickSave()
    {
        if (helper.isFastClick("clickSave")) return;

        if (!AppHelper.requestReadStorage(activity))
        {
            // Disables the save view so a second save cannot start while this one runs, and
            // switches it to a busy look with a rotating spinner icon.
            mSaveView.setEnabled(false);
            mSaveView.setBackgroundResource(R.drawable.gray_6fixedsize);
            mSaveTitle.setTextColor(ContextCompat.getColor(activity, R.color.transparent_00));
            mSaveTitle.setText(R.string.save_qrcodeing);
            mSaveIcon.setImageResource(R.mipmap.spinner);
            mSaveAnimator = AnimatorUtils.rotate(mSaveIcon, 500, -1, 0.0f, 359.0f);

            // The content view is rendered to an image off the main thread. The completion is
            // posted back to the main thread because it touches the animator and finishes the
            // activity.
            ThreadManager.getInstance().execute(new ComparableTask() {
                @Override
                public void run()
                {
                    FileUtils.saveViewAsImage(activity, mContentRoot);
                    ThreadManager.getInstance().postToMain(this::onSaved);
                }

                private void onSaved()
                {
                    // The toast goes out as a "showToast" event through AppDataManager, then the
                    // spinner stops and the screen closes.
                    AppDataManager.getInstance().post("showToast", getString(R.string.save_success));
                    mSaveAnimator.cancel();
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the popup exists, which means the change-image button
        // was tapped at least once.
        if (mPicChoosePopup != null)
        {
            mPicChoosePopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the popup before the base teardown; the field is null if the picker was never
        // opened.
        if (mPicChoosePopup != null)
        {
            mPicChoosePopup.release();
        }
        super.onDestroy();
    }

    /**
     * Loads the picked item's URL into the main poster image with the same byte flag as the first
     * load.
     */
    private void onPicChosen(int index, PicItem picItem)
    {
        ImageLoader.loadUrl(activity, mIvImg, picItem.getUrl(), (byte) 0);
    }

    /**
     * BitmapCallback entry point: shows the received bitmap in the QR code view.
     */
    @Override
    public void showBitmap(Bitmap bitmap)
    {
        mIvQRCode.setImageBitmap(bitmap);
    }

}
