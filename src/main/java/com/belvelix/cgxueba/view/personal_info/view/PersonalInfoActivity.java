/*
 * Shows the logged-in user's profile and sends each edit to another screen, a dialog or the
 * presenter. `refreshUserInfo` fills the views from `UserSession`. Edits made elsewhere come back
 * as bus events, tagged `personal_change_*` or `cmd_user_data_changed`, that patch single views.
 * For that reason the screen stays registered with `AppDataManager` from `initComponents` until
 * `onDestroy`. The avatar flow passes through `onPhotoOptionClick`, `onActivityResult` and the
 * shared `imagePath`: an image is picked or taken, cropped, checked and handed to
 * `uploadHeadImage`, and the new URL returns through `showMessage`. Sex and location use pickers
 * built on demand, which the presenter drives through overridden callbacks.
 */
package com.belvelix.cgxueba.view.personal_info.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.design_portrait.view.DesignPortraitActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.util.FileUtils;
import app.util.AppHelper;
import app.image.ImageLoader;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.session.UserSession;
import app.util2.UploadCache;
import app.util2.UrlRouter;
import app.util2.Dialogs;
import app.dialog2.MediaTypeDialog;
import app.dialog2.LocationPickerPopup;
import app.citypicker.CityView;
import profile.ProfileInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.ProvinceContainCities;
import net.evmedor.retrofit.bean.res.User;

public class PersonalInfoActivity extends BaseActivity implements CityView {
    private ProfileInfoPresenter infoPresenter;

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_headImg)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_authenticate)
    TextView mTvAuthenticate;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_password_set)
    TextView mTvPasswordSet;
    @BindView(R.id.tv_signature_set)
    TextView mTvSignatureSet;
    @BindView(R.id.tv_email_set)
    TextView mTvEmailSet;
    @BindView(R.id.rcv_label)
    RecyclerView mRcvLabel;
    @BindView(R.id.rcv_topic_label)
    RecyclerView mRcvTopicLabel;

    /**
     * Built on the first tap in `clickSex` and reused after that.
     */
    private Dialog sexDialog;
    /**
     * Null until the presenter delivers provinces to `showProvinces`.
     */
    private LocationPickerPopup addressPicker;
    /**
     * Created in `bindEvents`, so it must exist before `initData` adds its item listener.
     */
    private MediaTypeDialog avatarHelper;

    /**
     * Holds the image path across the avatar steps: set by `takePhoto`, replaced by the crop
     * result, and saved across activity recreation.
     */
    private String imagePath;
    /**
     * A snapshot of the session user, reread by `refreshUserInfo`. `clickSex` uses its sex as the
     * preselected entry.
     */
    private User user;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        // requireLoginForIntent may consume the launch, in which case this screen does not open.
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivitySafely(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initComponents() {
        // Both fields point to one presenter, so the base class and this screen share it.
        presenter = infoPresenter = new ProfileInfoPresenter(this);
        // Registration lets the @Subscribe methods receive events. onDestroy unregisters.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.activity_personalInfoAndSecurity_title);
        avatarHelper = new MediaTypeDialog(this, mLlRoot);
        //identifyTags
        FlexboxLayoutManager layoutsManager = new FlexboxLayoutManager(this);
        layoutsManager.setFlexDirection(FlexDirection.ROW);
        layoutsManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvLabel.setLayoutManager(layoutsManager);
        // The transparent color means the decoration adds only a gap between tags.
        mRcvLabel.addItemDecoration(new SpacingItemDecoration.Builder(this).setColorRes(R.color.transparent).setHeightRes(R.dimen.COMMON_ITEM_SPACING).build());
        infoPresenter.bindIdentityTags(mRcvLabel);

        //topicTags
        layoutsManager = new FlexboxLayoutManager(this);
        layoutsManager.setFlexDirection(FlexDirection.ROW);
        layoutsManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvTopicLabel.setLayoutManager(layoutsManager);
        mRcvTopicLabel.addItemDecoration(new SpacingItemDecoration.Builder(this).setColorRes(R.color.transparent).setHeightRes(R.dimen.COMMON_ITEM_SPACING).build());
        infoPresenter.bindTopicTags(mRcvTopicLabel);

        refreshUserInfo();

        // The tag lists do not scroll by themselves and move with the enclosing page.
        mRcvLabel.setNestedScrollingEnabled(false);
        mRcvTopicLabel.setNestedScrollingEnabled(false);
    }

    private void refreshUserInfo() {
        user = UserSession.getInstance().getUser();
        ImageLoader.loadRoundedUrl(activity, mIvHeadImg, user.getHeadImageUrl());
        mTvUserName.setText(user.getNickname());
        mTvAuthenticate.setText(user.getAuth());
        mTvSex.setText(user.getSex());
        // Joins province and city with no separator between them.
        mTvLocation.setText(String.format("%s%s", user.getProvince(), user.getCity()));
        mTvSignature.setText(user.getSignature());
        mTvPhone.setText(user.getSensitiveMobileNo());
        mTvEmail.setText(user.getEmail());
        // The prompt appears only when the signature is empty. The email prompt on the next line
        // follows the same rule.
        mTvSignatureSet.setText(TextUtils.isEmpty(user.getSignature()) ? "去设置" : "");
        mTvEmailSet.setText(TextUtils.isEmpty(user.getEmail()) ? "去绑定" : "");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        avatarHelper.setItemClickListener(this::onPhotoOptionClick);

        // Every touch on a tag list opens that list's editor. Returning false leaves the event to
        // the RecyclerView.
        mRcvLabel.setOnTouchListener(this::onLabelTouch);
        mRcvTopicLabel.setOnTouchListener(this::onTopicLabelTouch);
    }

    private void onPhotoOptionClick(View parent, int position) {
        avatarHelper.dismiss();
        // Value 0 opens the picker. Value 1 calls `takePhoto` and keeps the path it returns so
        // that `onActivityResult` can find the file. Any other value only closes the dialog.
        int type = avatarHelper.getItem(position).getValue();
        switch (type) {
            case 0:
                PicSelectActivity.startWithSingle(activity, 1, true);
                break;
            case 1:
                imagePath = AppHelper.takePhoto(activity);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_authenticate)
    public void clickAuthenticate() {
        if (helper.isFastClick("clickModifyHeadImg")) {
            return;
        }
        // The first button runs the no-op `ignoreClick`, so it only closes the dialog. The second
        // button opens the certificate web page.
        Dialogs.createFullDialog(this, "提示", "认证将会获取您的身份证信息，电话号码以及住址。这些信息只是用于认证使用，且不会有第三方知晓。", "取消认证", PersonalInfoActivity::ignoreClick, "我已知晓,继续", this::openCertificateView).show();
    }

    /**
     * 忽略点击
     *
     * @param v 点击的view
     */
    private static void ignoreClick(View v) {
    }

    private void openCertificateView(View v) {
        WebViewActivity.startWithShare(activity, "CertifcateBigDeityView", false);
    }

    @OnClick(R.id.btn_modify_sex)
    public void clickSex() {
        if (helper.isFastClick("clickSex")) {
            return;
        }
        if (sexDialog == null) {
            List<String> list = new ArrayList<>();
            list.add("女");
            list.add("男");
            // The preselected entry is taken from `user` when the dialog is first built.
            sexDialog = Dialogs.createListDialog(this, list, user.getSex(), this::onSexSelected);
        }
        sexDialog.show();
    }

    private void onSexSelected(String selectedItem, int position) {
        // Only the second entry of the two-item list sends true.
        infoPresenter.changeSex(position == 1);
    }

    @Override
    public void dismissSexDialog() {
        sexDialog.dismiss();
    }

    @OnClick(R.id.btn_modify_location)
    public void clickLocation() {
        if (helper.isFastClick("clickLocation")) {
            return;
        }
        // Reuses a picker that already holds provinces. Otherwise it asks the presenter to load
        // them, and the presenter then calls `showProvinces`.
        if (addressPicker != null && addressPicker.getProvinceCount() > 0) {
            addressPicker.show();
        } else {
            infoPresenter.loadProvinces(false);
        }
    }

    @Override
    public void showProvinces(List<ProvinceContainCities> allProvinceCity, String provinceCode, String cityCode) {
        // Builds a fresh popup each time. Its change listener writes the chosen location text into
        // `mTvLocation`.
        addressPicker = new LocationPickerPopup(this, mLlRoot);
        addressPicker.setOnLocationChangeListener(this::showLocation);
        addressPicker.setSelection(allProvinceCity, provinceCode, cityCode);
    }

    private boolean onLabelTouch(View v, MotionEvent event) {
        clickLabel();
        return false;
    }

    @OnClick(R.id.btn_modify_label)
    public void clickLabel() {
        if (helper.isFastClick("clickLabel")) {
            return;
        }
        DesignPortraitActivity.start(activity);
    }

    private boolean onTopicLabelTouch(View v, MotionEvent event) {
        clickTopicLabel();
        return false;
    }

    @OnClick(R.id.btn_modify_topicLabel)
    public void clickTopicLabel() {
        if (helper.isFastClick("clickTopicLabel")) {
            return;
        }
        WebViewActivity.startWithShare(activity, "SettingTagDiplay", false);
    }

    private void showLocation(String data) {
        mTvLocation.setText(data);
    }

    @OnClick(R.id.btn_modify_signature)
    public void clickSignature() {
        if (helper.isFastClick("clickSignature")) {
            return;
        }
        ModifyNormalDataActivity.start(activity, 1);
    }

    @OnClick(R.id.btn_modify_userName)
    public void clickUserName() {
        if (helper.isFastClick("clickUserName")) {
            return;
        }
        ModifyNormalDataActivity.start(activity, 0);
    }

    /**
     * Events are delivered on the main thread, so each handler updates views directly.
     */
    @Subscribe(tags = @Tag("personal_change_name"), thread = EventThread.MAIN_THREAD)
    public void changeName(String nickname) {
        mTvUserName.setText(nickname);
    }

    @Subscribe(tags = @Tag("personal_change_signature"), thread = EventThread.MAIN_THREAD)
    public void changeSignature(String signature) {
        mTvSignature.setText(signature);
        mTvSignatureSet.setText(TextUtils.isEmpty(signature) ? "去设置" : "");
    }

    @Subscribe(tags = @Tag("personal_change_sex"), thread = EventThread.MAIN_THREAD)
    public void changeSex(String hasSex) {
        mTvSex.setText(hasSex);
    }

    @Subscribe(tags = @Tag("personal_change_label"), thread = EventThread.MAIN_THREAD)
    public void changeLabel(ArrayList<String> identityTags) {
        infoPresenter.refreshIdentityTags(identityTags);
    }

    @Subscribe(tags = @Tag("personal_change_topic_label"), thread = EventThread.MAIN_THREAD)
    public void changeTopicLabel(ArrayList<String> topics) {
        infoPresenter.refreshTopicTags(topics);
    }

    /**
     * A general change rereads the whole session user instead of patching one view.
     */
    @Subscribe(tags = @Tag("cmd_user_data_changed"), thread = EventThread.MAIN_THREAD)
    public void changeUserData(Object obj) {
        refreshUserInfo();
    }

    @Subscribe(tags = @Tag("personal_change_mobile"), thread = EventThread.MAIN_THREAD)
    public void changeMobile(String phone) {
        // Masks an 11-character number. For example, "12345678901" becomes "123" + "****" +
        // "8901". Any other length, or null, is shown unchanged.
        mTvPhone.setText(phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
    }

    @OnClick(R.id.tv_modify_email)
    public void clickEmail() {
        if (helper.isFastClick("clickEmail")) {
            return;
        }
        WebViewActivity.startWithTitle(activity, "ChangeBindingMailbox", "账号安全管理", false);
    }

    @Subscribe(tags = @Tag("personal_change_email"), thread = EventThread.MAIN_THREAD)
    public void changeEmail(String newEmail) {
        mTvEmail.setText(newEmail);
        mTvEmailSet.setText(TextUtils.isEmpty(newEmail) ? "去绑定" : "");
    }

    @OnClick(R.id.tv_modify_phone)
    public void clickPhone() {
        if (helper.isFastClick("clickPhone")) {
            return;
        }
        WebViewActivity.startWithTitle(activity, "ReplacePhoneNumberNew", "更换手机号登录旧账户", false);
    }

    @OnClick({R.id.tv_modify_headImg, R.id.iv_headImg})
    public void clickModifyHeadImg() {
        if (helper.isFastClick("clickModifyHeadImg")) {
            return;
        }
        avatarHelper.show();
    }

    @OnClick(R.id.rl_modify_password)
    public void clickModifyPsw() {
        if (helper.isFastClick("clickModifyPsw")) {
            return;
        }
        WebViewActivity.startWithTitle(activity, "ModifyAccountPassword", "账号安全管理", false);
    }

    @OnClick(R.id.lin_reback)
    public void clickReback(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave `imagePath` as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // This case has no break. After it stores the crop path and resets the upload cache,
            // it falls into the 102 check, so both cases upload only a non-empty path that
            // `isFileValid` accepts.
            case 100:
                imagePath = data.getStringExtra("cropPath");
                UploadCache.getInstance().reset();
            case 102:
                if (!TextUtils.isEmpty(imagePath) && FileUtils.isFileValid(activity, imagePath)) {
                    infoPresenter.uploadHeadImage(imagePath);
                } else {
                    showShortToast("头像生成异常");
                }
                break;
            // This case crops the image but does not upload it. On an exception the toast shows
            // and `imagePath` keeps the uncropped path.
            case 101:
                if (TextUtils.isEmpty(imagePath)) {
                    showShortToast("拍照异常！");
                    return;
                }
                try {
                    // The cropped file's path replaces the original path.
                    imagePath = AppHelper.cropCircleAvatar(activity, imagePath);
                } catch (Exception e) {
                    showShortToast("拍照异常！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLocationPicker() {
        if (addressPicker != null) {
            addressPicker.show();
        }
    }

    @Override
    public void showMessage(String url) {
        ImageLoader.loadRoundedUrl(activity, mIvHeadImg, url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a pending photo path survives if the activity is recreated before its
        // result arrives.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only with a non-null bundle, so it needs no null check.
        imagePath = savedInstanceState.getString("imagePath");
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregistering is ignored, so cache clearing and `super.onDestroy`
        // still run.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        FileUtils.clearCache(activity);
        super.onDestroy();
    }
}
