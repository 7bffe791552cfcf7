/*
 * Runs an enrolment form that switches between a read-only view of an existing signup and an
 * editable form for a new one. ClassSignupPresenter is created in initComponents and given this
 * activity as its SignupView; the view methods here, such as showSignupResult, showReadOnly,
 * showSuccess and initNewSignup, toggle layout rows, enable or disable inputs and fill fields. The
 * sex, accommodation, option-type and new-signup state is pushed into the presenter rather than
 * held here. Campus and class are chosen from a drop-down whose list the presenter binds according
 * to the option type set just before showPopup. Submitting needs a logged-in user, every text
 * field non-empty and a valid email before submitForm receives the values.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.common.CommonActions;

import app.util.EmailValidator;
import util.ScreenUtils;

import app.sytarex.SytaRexHelper;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.SignupData;
import net.evmedor.retrofit.bean.res.VersionData;

import app.recruitment.ClassSignupPresenter;

import app.recruit.SignupView;

import app.session.CompetitionCache;
import app.session.UserSession;

/**
 * Opened through startEdit, which sends a from extra of -1 plus a signupId, or through startNew,
 * which sends from 1 and no id.
 */
@SuppressLint("NewApi")
public class SignUpActivity extends BaseActivity implements SignupView, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @BindView(R.id.tv_employee_number)
    TextView mAreaSchoolTv;//选择校区
    @BindView(R.id.tv_depart)
    TextView mClassesTv;//选择班级
    @BindView(R.id.et_position)
    EditText mFeeEdt;//费用
    @OnClick(R.id.tv_employee_number)
    public void areaSchool(View view){
        // Option type 0 selects the campus list. showPopup and onItemClick both branch on this
        // value, so it must be set before the popup is built.
        signupPresenter.setOptionType((byte) 0);
        showPopup();
    }
    @OnClick(R.id.tv_depart)
    public void classes(View view){
        // Type 1 selects the class list for the same popup.
        signupPresenter. setOptionType((byte) 1);
        showPopup();
    }
    @BindView(R.id.et_p_pron)
    EditText mStuNameEdt;//名字
    @BindView(R.id.rg_p_sex)
    RadioGroup mSexRg;//性别
    @BindView(R.id.et_p_age)
    EditText mAgeEdt;//年龄
    @BindView(R.id.et_enter_place)
    EditText mCityEdt;//城市
    @BindView(R.id.et_employee_contact)
    EditText mPhoneEdt;//电话
    @BindView(R.id.et_b_qq)
    EditText mQQEdt;//QQ
    @BindView(R.id.et_person_email)
    EditText mEmailEdt;//邮箱
    @BindView(R.id.rg_room)
    RadioGroup mAccommodationRg;//宿舍
    @BindView(R.id.et_address)
    EditText mDeliveryAddrEdt;//快递地址
    @BindView(R.id.ll_sex)
    LinearLayout mSexLLayout;
    @BindView(R.id.ll_sex1)
    LinearLayout mSex1LLayout;
    @BindView(R.id.ll_room)
    LinearLayout mRoomLLayout;
    @BindView(R.id.ll_room1)
    LinearLayout mRoom1LLayout;
    @BindView(R.id.tv_sex)
    TextView mSexTv;
    @BindView(R.id.tv_room)
    TextView mRoomTv;
    @BindView(R.id.et_admission_remarks)
    EditText mAdmissionRemarksEdt;//入学备注
    @BindView(R.id.NewSignupTv)
    TextView mNewSignupTv;
    @BindView(R.id.ll_pay)
    LinearLayout mPayLLayout;//提交
    @BindView(R.id.ll_remarks)
    LinearLayout mRemarksLLayout;//确认备注
    @BindView(R.id.IsPaidTv)
    TextView mIsPaidTv;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_employ;
    }
    /**
     * Created in initComponents and used by the click handlers and view methods below.
     */
    private ClassSignupPresenter signupPresenter;
    /**
     * Replaced each time showPopup runs; onItemClick dismisses whichever instance was created
     * last.
     */
    private PopupWindow popupWindow;
    @Override
    protected void initComponents() {
        signupPresenter = new ClassSignupPresenter(this);
        // The base class's presenter field and signupPresenter refer to the same object.
        presenter = signupPresenter;

    }

    @Override
    public void showError( String msg) {
        mFeeEdt.setText(msg);
    }

    @Override
    public void showToast(String msg){
        mClassesTv.setText(msg);
    }
    /**
     * Repeat clicks are filtered by the helper's per-view-id check. With no logged-in user,
     * control goes to SytaRexHelper instead of validating the form.
     */
    @OnClick(R.id.btn_apply)
    public void alipayPaid(View view){
        if (helper.isFastClick(view.getId())) {
            return;
        }
        if (UserSession.getInstance().getUser() == null) {
            new SytaRexHelper(this).startSytaRex();
        } else {
            submit();
        }
    }
    /**
     * The listeners only push a changed choice into the presenter; they do not fire for a
     * selection the RadioGroup already had.
     */
    @Override
    protected void initData() {
        //设置性别点击事件
        mSexRg.setOnCheckedChangeListener((group, checkedId) -> onSexChanged(group, checkedId));
        //设置宿舍点击事件
        mAccommodationRg.setOnCheckedChangeListener((group, checkedId) ->
                onAccommodationChanged(group, checkedId));

    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.label_apply_for_admission);

    }

    /**
     * Hides the editable sex and room rows and shows their text rows, then disables the pickers
     * and text inputs. mFeeEdt and mAdmissionRemarksEdt stay enabled, and the remarks panel
     * becomes visible for confirmRemarks.
     */
    @Override
    public void showReadOnly() {
        //查看模式：显示备注栏，禁用编辑
        mRemarksLLayout.setVisibility(View.VISIBLE);
        mPayLLayout.setVisibility(View.GONE);
        mSexLLayout.setVisibility(View.GONE);
        mSex1LLayout.setVisibility(View.VISIBLE);
        mRoomLLayout.setVisibility(View.GONE);
        mRoom1LLayout.setVisibility(View.VISIBLE);
        mAreaSchoolTv.setEnabled(false);
        mClassesTv.setEnabled(false);
        mStuNameEdt.setEnabled(false);
        mAgeEdt.setEnabled(false);
        mCityEdt.setEnabled(false);
        mPhoneEdt.setEnabled(false);
        mQQEdt.setEnabled(false);
        mEmailEdt.setEnabled(false);
        mDeliveryAddrEdt.setEnabled(false);
    }

    /**
     * Shows the editable sex and room rows again but re-enables only the class picker; fields
     * disabled by showReadOnly stay disabled. Both pickers share one Drawable. Its bounds must be
     * set by hand because setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds,
     * draws nothing without them.
     */
    @Override
    public void showSuccess() {
        mRemarksLLayout.setVisibility(View.GONE);
        mSexLLayout.setVisibility(View.VISIBLE);
        mSex1LLayout.setVisibility(View.GONE);
        mRoomLLayout.setVisibility(View.VISIBLE);
        mRoom1LLayout.setVisibility(View.GONE);
        mClassesTv.setEnabled(true);
        Drawable drawable= getResources().getDrawable(R.drawable.icon_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mClassesTv.setCompoundDrawables(null,null,drawable,null);
        mAreaSchoolTv.setCompoundDrawables(null,null,drawable,null);
        // Seeds the presenter with male and accommodation yes, because the RadioGroup listeners
        // only report later changes.
        signupPresenter.setSex(getString(R.string.male));//设置性别默认为男
        signupPresenter.setAccommodation(true);

    }

    @Override
    public void showStep(int type) {
        // type goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or
        // GONE.
        mNewSignupTv.setVisibility(type);
    }

    @OnClick(R.id.btn_admission_remarks)
    public void confirmRemarks(View view){
        // Trimmed remarks must be non-empty; an all-space entry trims to an empty string and is
        // rejected with the same prompt as submit.
        String remarks = mAdmissionRemarksEdt.getText().toString().trim();
        if (remarks.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }

        signupPresenter.submitEdit(remarks);
    }

    /**
     * Null data means there is no existing record, so the form is reset through initNewSignup.
     * Otherwise every field is filled from the record. Pay and new-signup rows change only when
     * the presenter's source is 0 or more; with -1 they keep their current visibility.
     */
    @Override
    public void showSignupResult(SignupData data) {
        if (data != null) {

            if (this.signupPresenter.getSource() > -1) {

                // Paid records hide the pay row and offer the new-signup link; unpaid ones show
                // the pay row.
                if(data.isPaid()){
                    mNewSignupTv.setVisibility(View.VISIBLE);
                    mIsPaidTv.setVisibility(View.VISIBLE);
                    mPayLLayout.setVisibility(View.GONE);

                }else {
                    mPayLLayout.setVisibility(View.VISIBLE);

                }
            }

            mClassesTv.setText(data.getClassName());//班级

            // The stored campus name is mapped to a display title, and the raw name is shown when
            // the lookup returns empty.
            String areaSchool = CommonActions.getTitleByName(data.getAreaSchool());

            if(TextUtils.isEmpty(areaSchool)){
                mAreaSchoolTv.setText(data.getAreaSchool());
            }else {
                mAreaSchoolTv.setText(areaSchool);//校区
            }
            mStuNameEdt.setText(data.getStudentName());//名字
            // Numeric fee and age become text, so an age of 0 shows as "0", not blank.
            mFeeEdt.setText(String.valueOf(data.getPreSignupFee()));//费用
            mSexTv.setText(data.getSex());//性别
            mAgeEdt.setText(String.valueOf(data.getAge()));//年龄
            mCityEdt.setText(data.getCity());//城市
            mPhoneEdt.setText(data.getMobileNo());//电话
            mQQEdt.setText(data.getQQ());//QQ
            mEmailEdt.setText(data.getEmail());//邮箱

            if(data.isAccommodation()){//宿舍
                mRoomTv.setText(getString(R.string.yes));
            }else {
                mRoomTv.setText(getString(R.string.no));

            }

            mDeliveryAddrEdt.setText(data.getDeliveryAddress());//快递地址
            mAdmissionRemarksEdt.setText(data.getTeacherRemark());//入学备注
        } else {
            initNewSignup();
        }
    }
    /**
     * Needs a logged-in user: getUser() is dereferenced without a check for the phone and, when
     * school version data is cached, for the campus title.
     */
    @Override
    public void initNewSignup() {
        signupPresenter.setNewSignup(true);
        VersionData versionData = CompetitionCache.getInstance().getSchoolVersion();

        if (versionData != null) {
            // Campus titles come from the cached school version list; without that cache the
            // campus text is left as it was.
            signupPresenter.setNameTitles(versionData.getData());
            mAreaSchoolTv.setText(CommonActions.getTitleByName(UserSession.getInstance().getUser().getAreaSchool()));
        }
        mPhoneEdt.setText(UserSession.getInstance().getUser().getMobileNo());
        // loadClassList runs before getFirstOption is read. When source is 0, the presenter's
        // stored class name replaces that first option.
        this.signupPresenter.loadClassList(true);
        String className= signupPresenter.getFirstOption();

        if(this.signupPresenter.getSource()==0){
             className =signupPresenter.getClassName();
        }
        mClassesTv.setText(className);
        mPayLLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Clears a paid record's form for another student. It keeps the user's campus and phone, takes
     * the first class option, and uses the record's new-signup fee, or 1000 when the presenter
     * holds no record. The sex and room rows are not reset.
     */
    @OnClick(R.id.NewSignupTv)
    @SuppressLint("SetTextI18n")
    public void newSignup(View view){
        this.signupPresenter.setNewSignup(true);

        mNewSignupTv.setVisibility(View.GONE);

        mAreaSchoolTv.setText(CommonActions.getTitleByName(UserSession.getInstance().getUser().getAreaSchool()));//校区
        mClassesTv.setText(this.signupPresenter.getFirstOption());//班级
        if(this.signupPresenter.getSignupData()!=null){
            mFeeEdt.setText(this.signupPresenter.getSignupData().getNewPreSignupFee()+"");//费用
        }else {
            mFeeEdt.setText("1000");//费用
        }
        mIsPaidTv.setVisibility(View.GONE);
        mStuNameEdt.setText("");//名字
        mAgeEdt.setText("");//年龄
        mCityEdt.setText("");//城市
        mPhoneEdt.setText(UserSession.getInstance().getUser().getMobileNo());//电话
        mQQEdt.setText("");//QQ
        mEmailEdt.setText("");//邮箱
        mDeliveryAddrEdt.setText("");//快递地址
        mPayLLayout.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_reback)
    public void reback(View view) {
        finish();
    }



    /**
     * Builds a fresh ListView on each call and lets the presenter fill it for the current option
     * type. Width is the anchor's width minus 4, and the x offset of 2 centres it: a 300 px anchor
     * gives a 296 px popup spanning 2 to 298. The -5 y offset lifts it over the anchor's bottom
     * edge. Height is 150 dp converted to pixels. An option type other than 0 or 1 creates no
     * popup.
     */
    private void showPopup() {
        ListView listView = new ListView(this);
        listView.setBackgroundResource(R.drawable.bg_edit);
        listView.setPadding(5, 5, 5, 5);
        listView.setVerticalScrollBarEnabled(true);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);

        this.signupPresenter.bindOptionList(listView);

        if(this.signupPresenter.getOptionType() == 0){
            popupWindow = new PopupWindow(listView, mAreaSchoolTv.getWidth() - 4, ScreenUtils.dip2px(activity, 150.0F));

        }else if(this.signupPresenter.getOptionType() == 1){
            popupWindow = new PopupWindow(listView, mClassesTv.getWidth() - 4, ScreenUtils.dip2px(activity, 150.0F));
        }
        // A background drawable together with outside-touchable and focusable lets taps outside
        // and the back key dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white40)));
        popupWindow.setFocusable(true);
        if(this.signupPresenter.getOptionType() == 0){
            popupWindow.showAsDropDown(mAreaSchoolTv, 2, -5);

        }else if(this.signupPresenter.getOptionType() == 1){
            popupWindow.showAsDropDown(mClassesTv, 2, -5);
        }



    }

    /**
     * from is put as a byte, so the receiver must read it as a byte extra; -1 is sent here
     * together with the signupId.
     */
    public static void startEdit(Context context, int signupId) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("from", (byte) -1);
        intent.putExtra("signupId", signupId);
        BaseActivity.startActivitySafely(context, intent);
    }

    public static void startNew(Context context) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("from", (byte) 1);
        BaseActivity.startActivitySafely(context, intent);
    }

    /**
     * position indexes the option list bound in showPopup for the same option type, so the type
     * must not change while the popup is open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(this.signupPresenter.getOptionType() == 0){
            mAreaSchoolTv.setText(this.signupPresenter.getOption(position));

        }else if(this.signupPresenter.getOptionType() == 1){
            mClassesTv.setText(this.signupPresenter.getOption(position));
        }

        popupWindow.dismiss();
    }
    private void onSexChanged(RadioGroup group, int checkedId) {

        // Any id other than rb_male, including -1 when the group is cleared, sets female.
        if (checkedId == R.id.rb_male) {
            signupPresenter.setSex(getString(R.string.male));

        } else {
            signupPresenter.setSex(getString(R.string.female));
        }
    }

    private void onAccommodationChanged(RadioGroup group, int checkedId) {
        // Likewise any id other than rb_yes, including -1, counts as no accommodation.
        boolean accommodation = checkedId == R.id.rb_yes;
        signupPresenter.setAccommodation(accommodation);


    }

    /**
     * Checks fields in on-screen order, stops at the first empty one and shows the same prompt for
     * each. The fee is not trimmed, so a fee of only spaces passes this check. Email format is
     * tested only after every field is present. Sex and accommodation are not passed because the
     * presenter already holds them.
     */
    private void submit() {
        String areaSchool = mAreaSchoolTv.getText().toString().trim();
        if (areaSchool.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }

        String className = mClassesTv.getText().toString().trim();
        if (className.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }

        String preSignupFee = mFeeEdt.getText().toString();
        if (preSignupFee.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }

        String studentName = mStuNameEdt.getText().toString().trim();
        if (studentName.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }
        String age = mAgeEdt.getText().toString().trim();
        if (age.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }
        String city = mCityEdt.getText().toString().trim();
        if (city.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }

        String phoneNumber = mPhoneEdt.getText().toString().trim();
        if (phoneNumber.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }

        String qq = mQQEdt.getText().toString().trim();
        if (qq.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }

        String email = mEmailEdt.getText().toString().trim();
        if (email.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }

        String deliveryAddr = mDeliveryAddrEdt.getText().toString().trim();
        if (deliveryAddr.length() < 1) {
            showShortToast(getString(R.string.fill_information_completely));
            return;
        }
        if (!EmailValidator.isValid(email)) {
            showShortToast(getString(R.string.prompt_error_email));
            return;
        }


        this.signupPresenter.submitForm(areaSchool,className,preSignupFee,studentName,age,city,phoneNumber,qq,email,deliveryAddr);
    }
}
