/*
 * Feedback screen where the user picks a problem type, optionally a frequency, writes a
 * description, adds images and an optional phone number, then submits through ReportPresenter. The
 * presenter is created in initComponents and then used by bindEvents to set up the three-column
 * image grid, and by onActivityResult and clickCommit, so initComponents has to run before them.
 * type and frequency are fields updated by the radio button and the frequency popup and read only
 * at submit time. The description watcher gates the commit button, while the phone field is
 * checked only when commit is pressed.
 */
package com.belvelix.cgxueba.view.personal_setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.decoration.GridDividerDecoration;
import app.user.ReportPresenter;
import app.user.ReportView;
import app.util.AppHelper;
import util.ScreenUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.popup.tag.TagVerticalChoosePopup;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import selector.OptionItem;

/**
 * 问题反馈界面
 */
public class AdviceActivity extends BaseActivity implements ReportView {
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.tv_titles)
    TextView mTvTitle;
    //提交问题反馈
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    //功能问题
    @BindView(R.id.rb_function)
    RadioButton mRbFunction;
    //意见建议
    @BindView(R.id.rb_advice)
    RadioButton mRbAdvice;
    //发生频次
    @BindView(R.id.textView3)
    TextView mTvHappenTime;
    //描述内容
    @BindView(R.id.et_description)
    EditText mEtDescription;
    //描述字数
    @BindView(R.id.tv_description_count)
    TextView mTvDescriptionCount;
    //图片区域
    @BindView(R.id.rcv_image)
    RecyclerView mRcvImage;
    //电话区域
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    //电话提醒
    @BindView(R.id.tv_phone_tip)
    TextView mTvPhoneTip;

    @BindView(R.id.group_time)
    Group mGroupTime;

    private TagVerticalChoosePopup popup;
    /**
     * Set by onChangeFunction to 1 while rb_function is checked, 2 otherwise. It is first set
     * from rb_function in initData.
     */
    private int type;
    /**
     * Sent with every report, including when type is 2 and the frequency row is hidden; stays 1,
     * the value of the first popup option, until another option is chosen.
     */
    private int frequency = 1;
    private ReportPresenter reportPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initComponents() {
        reportPresenter = new ReportPresenter(this);
        // The same instance is also stored in the inherited presenter field.
        presenter = reportPresenter;
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.title_advice_reply);

        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        mRcvImage.setLayoutManager(manager);
        mRcvImage.addItemDecoration(new GridDividerDecoration(activity)
                        .setColor(R.color.color_00C7D5)
                        .setVerticalSpacing(R.dimen.dp8)
                        .setHorizontalSpacing(R.dimen.dp8)
        );
        //图片大小处理
        int width = ScreenUtils.getScreenWidth(activity)
                - activity.getResources().getDimensionPixelSize(R.dimen.dp15) * 2
                - activity.getResources().getDimensionPixelSize(R.dimen.dp8) * 2;
        // Cell size is a third of the screen width left after two dp15 margins and two dp8 gaps
        // between the three columns; if dp15 resolves to 45px and dp8 to 24px on a 1080px screen,
        // that is (1080 - 90 - 48) / 3 = 314px.
        reportPresenter.setupRecycler(mRcvImage, width / 3);
    }

    @Override
    protected void initData() {
        // The checked-change listener only fires on changes, so the starting type is read from the
        // radio button's current state here.
        type = mRbFunction.isChecked() ? 1 : 2;
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @SuppressLint("DefaultLocale")
            @Override
            public void afterTextChanged(Editable s) {

                // Length is taken after trimming, so surrounding spaces do not count: "  ab  "
                // gives 2 and leaves commit disabled, while four characters enable it. The counter
                // turns red only at exactly 100.
                int len = mEtDescription.getText().toString().trim().length();
                mTvDescriptionCount.setText(String.format("%d/%d", len, 100));
                mTvDescriptionCount.setTextColor(ContextCompat.getColor(activity, len == 100 ? R.color.color_FF6A5C : R.color.color_999999));

                mTvCommit.setEnabled(len >= 4);
                mTvCommit.setBackgroundResource(len >= 4 ? R.drawable.shape_btn_yellow : R.drawable.shape_btn_yellow_disable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        //电话处理
        mEtPhone.setOnFocusChangeListener((v, event) -> onPhoneFocusChanged(v, event));
    }

    @Override
    public View getRootView() {
        return mClRoot;
    }

    @OnClick(R.id.iv_reback)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void clickCommit() {
        if (helper.isFastClick("clickCommit")) return;
        AppHelper.hideKeyboard(this);
        // An empty phone is accepted and sent as an empty string; otherwise only a length of
        // exactly 11 passes, with no check on the characters, so "1380013" (length 7) shows the
        // error instead of submitting.
        String phone = mEtPhone.getText().toString().trim();
        //判断电话号码是否填写正确
        if (phone.length() <= 0 || phone.length() == 11) {
            reportPresenter.submitReport(type, frequency, mEtDescription.getText().toString().trim(), phone);
        } else {
            // Clearing focus means the next tap into the field triggers onPhoneFocusChanged, which
            // restores the normal label and colours.
            mEtPhone.clearFocus();
            mTvPhoneTip.setText(R.string.phone_input_error);
            mTvPhoneTip.setTextColor(ContextCompat.getColor(activity, R.color.color_FF6A5C));
            mEtPhone.setTextColor(ContextCompat.getColor(activity, R.color.color_FF6A5C));
        }
    }

    @OnClick(R.id.textView3)
    public void clickHappenTime() {
        AppHelper.hideKeyboard(this);
        showFrequencyPopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reportPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @OnCheckedChanged(R.id.rb_function)
    public void onChangeFunction(CompoundButton b, boolean checked) {
        type = checked ? 1 : 2;
        // The frequency group is hidden when rb_function is unchecked, but frequency itself keeps
        // its last value and is still submitted.
        mGroupTime.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    //电话焦点改变
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        // Only gaining focus resets the styling; losing focus leaves any error shown.
        if (hasFocus) {
            mTvPhoneTip.setText(R.string.phone_input_label);
            mTvPhoneTip.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            mEtPhone.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        }
    }

    //显示出现频次popup
    private void showFrequencyPopup() {
        // The popup and its four options are built on first use and reused afterwards; option
        // values "1" to "4" become frequency in onFrequencySelected.
        if (popup == null) {
            popup = new TagVerticalChoosePopup(activity, "出现频次");
            popup.setListener(option -> onFrequencySelected(option));
            List<OptionItem> items = new ArrayList<>();
            OptionItem item = new OptionItem();
            item.label = "只出现一次";
            item.value = "1";
            items.add(item);

            item = new OptionItem();
            item.label = "偶尔出现";
            item.value = "2";
            items.add(item);

            item = new OptionItem();
            item.label = "经常出现";
            item.value = "3";
            items.add(item);

            item = new OptionItem();
            item.label = "每次都出现";
            item.value = "4";
            items.add(item);

            popup.setItems(items);
        }

        popup.showAtBottom(mClRoot);
    }

    //设置频次
    private void onFrequencySelected(OptionItem option) {
        mTvHappenTime.setText(option.label);
        frequency = Integer.parseInt(option.value);
    }

    public static void launch(Context context) {
        BaseActivity.startActivity(context, AdviceActivity.class);
    }
}
