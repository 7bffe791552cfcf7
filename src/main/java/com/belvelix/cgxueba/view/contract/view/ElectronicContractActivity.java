/*
 * Runs an electronic contract signing flow: review the contract text in a WebView, enter an ID
 * number, then draw a handwritten signature. A read-only mode shows only the contract. The visible
 * panel is the state: clickNextStep and clickPreStep read panel visibility to decide what to do,
 * and showStep switches panels and the stepper icons. The start step comes from
 * presenter.getStepIndex(), and text arriving through onText is rendered into the WebView. Before
 * the signature is saved and queued in UploadCache, storage permission is checked and, if missing,
 * requested with code 17.
 */
package com.belvelix.cgxueba.view.contract.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.webview.WebViewUtils;
import com.belvelix.cgxueba.widget.DrawView;

import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.StatusBarUtil;

import app.util2.Dialogs;
import app.util2.PermissionUtils;
import app.util2.UploadCache;

import app.callback5.TextCallback;
import contract3.ContractSignPresenter;

import net.evmedor.androidbaseconfig.view.BaseActivity;

public class ElectronicContractActivity extends BaseActivity implements TextCallback {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_group)
    Group mTabGroup;

    @BindView(R.id.iv_step_first_icon)
    ImageView mIvStepFirstIcon;
    @BindView(R.id.tv_step_first_name)
    TextView mTvStepFirstName;
    @BindView(R.id.iv_step_second_icon)
    ImageView mIvStepSecondIcon;
    @BindView(R.id.tv_step_second_name)
    TextView mTvStepSecondName;
    @BindView(R.id.iv_step_third_icon)
    ImageView mIvStepThirdIcon;
    @BindView(R.id.tv_step_third_name)
    TextView mTvStepThirdName;

    @BindView(R.id.confirm_contract_root)
    CoordinatorLayout mConfirmContractRoot;
    @BindView(R.id.confirm_contract_header)
    AppBarLayout mmConfirmContractHeader;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.inputInfo_root)
    ConstraintLayout mInputInfoRoot;
    @BindView(R.id.et_input_idCard)
    EditText mEtInputIdCard;
    @BindView(R.id.inputIdCard_tip)
    TextView mInputIdCardTip;

    @BindView(R.id.inputSignature_root)
    NestedScrollView mInputSignatureRoot;
    @BindView(R.id.signatureImage)
    DrawView mSignatureView;


    @BindView(R.id.rl_toolbar_root)
    RelativeLayout mRlToolbarRoot;

    @BindView(R.id.tv_pre_step)
    TextView mTvPreStep;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;

    @BindView(R.id.bottom_group)
    Group mBottomGroup;

    /**
     * Set only in onText, after contract text has been loaded into the WebView. clickNextStep
     * requires it before leaving the review panel.
     */
    private boolean contractSigned;
    /**
     * Also assigned to super.presenter in initComponents, so the base activity holds the same
     * instance.
     */
    private ContractSignPresenter presenter;

    /**
     * Packs the contract id and the step to open under the extra keys contractId and stepIndex.
     * The launch goes through the base class helper.
     */
    public static void start(Context context, int id, int stepIndex) {
        Intent intent = new Intent(context, ElectronicContractActivity.class);
        intent.putExtra("contractId", id);
        intent.putExtra("stepIndex", stepIndex);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_contract;
    }

    @Override
    protected void initComponents() {
        // bindEvents reads presenter.getStepIndex(), so it relies on this having run first.
        presenter = new ContractSignPresenter(this);
        super.presenter = presenter;
    }

    @Override
    protected void initViews() {
        immersiveEnabled = false;
        StatusBarUtil.setDarkStatusBar(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvents() {
        applyTitleBarInset(mRlToolbarRoot);
        // 1 opens the ID panel, 2 opens only the signature panel, and -1 is read-only viewing. Any
        // other value, including 0, leaves the panels as the layout declares them.
        int stepIndex = presenter.getStepIndex();
        //输入身份信息
        if (stepIndex == 1) {
            showStep(1);
        }
        //手写签字
        else if (stepIndex == 2) {
            // Step 2 skips showStep. It hides the stepper and the previous button so the user
            // cannot move back to the earlier panels.
            mTabGroup.setVisibility(View.GONE);
            mTvPreStep.setVisibility(View.GONE);
            mConfirmContractRoot.setVisibility(View.GONE);
            mInputSignatureRoot.setVisibility(View.VISIBLE);

            mTvNextStep.setText(R.string.ensure_contract);
        }

        // Read-only mode hides the stepper, header and bottom buttons, leaving only the contract
        // view.
        if (stepIndex == -1) {
            mTabGroup.setVisibility(View.GONE);
            mTvPreStep.setVisibility(View.GONE);
            mBottomGroup.setVisibility(View.GONE);
            mmConfirmContractHeader.setVisibility(View.GONE);
        }

        if (stepIndex == -1) {
            mTvTitle.setText(R.string.lookContract);
        } else {
            mTvTitle.setText(R.string.contract_sign);
        }

        // WebView settings are skipped at step 2 because the contract panel is hidden there.
        if (stepIndex != 2) {
            WebViewUtils.setupWebSettings(activity, mWebView);
        }
    }

    @Override
    public void onText(String text) {
        contractSigned = true;
        text = WebViewUtils.wrapHtml(text);

        // loadData with the "base64" encoding sidesteps the URL escaping that characters such as
        // '#' or '%' would otherwise need in raw HTML.
        String data = Base64.encodeToString(text.getBytes(), Base64.NO_PADDING);
        mWebView.loadData(data, "text/html; charset=UTF-8", "base64");
    }

    /**
     * Any index other than 0 or 1 is treated as the signature step. That branch does not touch the
     * review panel or the previous button, so it relies on being reached from step 1, where those
     * were already set.
     */
    private void showStep(int stepIndex) {
        mInputIdCardTip.setVisibility(View.GONE);

        //确认合同
        if (stepIndex == 0) {
            mTvPreStep.setVisibility(View.GONE);

            mConfirmContractRoot.setVisibility(View.VISIBLE);

            mInputInfoRoot.setVisibility(View.GONE);

            mIvStepFirstIcon.setImageResource(R.mipmap.step_current);
            mTvStepFirstName.setTextColor(ContextCompat.getColor(activity, R.color.refresh_color));
            mIvStepSecondIcon.setImageResource(R.mipmap.step_not_pass);
            mTvStepSecondName.setTextColor(ContextCompat.getColor(activity, R.color.after_watch_three));
            mIvStepThirdIcon.setImageResource(R.mipmap.step_third_not_pass);
            mTvStepThirdName.setTextColor(ContextCompat.getColor(activity, R.color.after_watch_three));
        }
        //输入身份信息
        else if (stepIndex == 1) {

            mTvPreStep.setVisibility(View.VISIBLE);

            mConfirmContractRoot.setVisibility(View.GONE);
            mInputSignatureRoot.setVisibility(View.GONE);
            mInputInfoRoot.setVisibility(View.VISIBLE);


            mTvNextStep.setText(R.string.next);
            mIvStepFirstIcon.setImageResource(R.mipmap.step_pass);
            mTvStepFirstName.setTextColor(ContextCompat.getColor(activity, R.color.after_watch_three));
            mIvStepSecondIcon.setImageResource(R.mipmap.step_current);
            mTvStepSecondName.setTextColor(ContextCompat.getColor(activity, R.color.refresh_color));
            mIvStepThirdIcon.setImageResource(R.mipmap.step_third_not_pass);
            mTvStepThirdName.setTextColor(ContextCompat.getColor(activity, R.color.after_watch_three));
        }
        //手写签字
        else {
            mInputInfoRoot.setVisibility(View.GONE);
            mInputSignatureRoot.setVisibility(View.VISIBLE);

            mTvNextStep.setText(R.string.ensure_contract);

            mIvStepFirstIcon.setImageResource(R.mipmap.step_pass);
            mTvStepFirstName.setTextColor(ContextCompat.getColor(activity, R.color.after_watch_three));
            mIvStepSecondIcon.setImageResource(R.mipmap.step_pass);
            mTvStepSecondName.setTextColor(ContextCompat.getColor(activity, R.color.after_watch_three));
            mIvStepThirdIcon.setImageResource(R.mipmap.step_current);
            mTvStepThirdName.setTextColor(ContextCompat.getColor(activity, R.color.refresh_color));
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_next_step)
    public void clickNextStep() {
        // Returns early when helper reports a repeat click under this key.
        if(helper.isRepeatClick("clickNextStep")) {
            return;
        }

        // The stage is found by checking panels in order: review first, then ID entry, otherwise
        // signature.
        if (mConfirmContractRoot.getVisibility() == View.VISIBLE) {
            // With no contract text yet, the presenter is asked to prepare again and the user is
            // told to wait. The tap does not advance.
            if (!contractSigned) {
                showToastRes(R.string.please_wait);

                presenter.onPrepare();
            } else {
                showStep(1);
            }
        } else if (mInputInfoRoot.getVisibility() == View.VISIBLE) {
            //校验身份证号码
            if (mEtInputIdCard.getText().toString().trim().length() < 18) {
                mInputIdCardTip.setVisibility(View.VISIBLE);
            } else {
                showStep(2);
            }

        } else {
            if (mSignatureView.hasContent()) {
                // The permission request uses code 17, which onRequestPermissionsResult matches to
                // resume the upload.
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionUtils.hasPermissions(activity, permissions)) {
                    uploadSignature();
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, 17);
                }
            } else {
                showToastRes(R.string.empty_file_tip);
            }
        }
    }

    @OnClick(R.id.tv_pre_step)
    public void clickPreStep() {
        if(helper.isRepeatClick("clickPreStep")) {
            return;
        }

        //输入身份证信息
        if (mInputInfoRoot.getVisibility() == View.VISIBLE) {
            showStep(0);
        }
        //点击输入手写签字
        else if (mInputSignatureRoot.getVisibility() == View.VISIBLE) {
            showStep(1);
        }
    }

    @OnClick(R.id.tv_reset_signature)
    public void clickSignatureReset() {
        if(helper.isRepeatClick("clickSignatureReset")) {
            return;
        }

        mSignatureView.clear();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and any permission dialog dismissed before super.onDestroy, so
        // the dialog is not left showing after the activity ends.
        WebViewUtils.destroyWebView(mWebView);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void uploadSignature() {
        // The drawing is captured at its on-screen size and scaled to 598 by 336 pixels whatever
        // its aspect ratio. It is then saved under a generated name in the cache directory.
        Bitmap bitmap = BitmapUtils.captureView(mSignatureView);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 598, 336, true);
        String path = FileUtils.saveBitmap(activity, scaledBitmap, FileUtils.getCacheDirPath(activity) + FileUtils.createFileName(), true);
        // Both bitmaps are recycled right after saving, because only the file path is used from
        // here on.
        bitmap.recycle();
        scaledBitmap.recycle();

        if (path != null) {
            //Step@2 保存到缓存中作为待上传的图片
            UploadImageItem item = new UploadImageItem();
            // The cache is reset first, so the queue holds only this signature. The path is stored
            // as both key and value, and the uploading flag is raised before signing starts.
            item.setImageType(0);
            item.setUrlOrResId(path);
            item.setHasHighDefinitionImage(true);
            UploadCache.getInstance().reset();
            UploadCache.getInstance().put(path,path);
            UploadCache.getInstance().getItems().add(item);
            UploadCache.uploading = true;

            //step@3 去服务端签署合同
            presenter.signContract(mEtInputIdCard.getText().toString().trim());
        } else {
            // A null path means the bitmap could not be saved, so nothing is queued or signed.
            showShortToast(getString(R.string.oper_fail));
        }
    }

    /**
     * Created only when permission is denied. onDestroy dismisses it if it exists.
     */
    private Dialog dialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17) {
            // An empty result array, as when the request is cancelled, counts as denied. Otherwise
            // every entry must be granted: [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length != 0;
            for (int results : grantResults) {
                if (results != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            if (granted) {
                uploadSignature();
            } else {
                dialog = Dialogs.createThreeButtonDialog(activity);
                dialog.show();
            }
        }
    }
}
