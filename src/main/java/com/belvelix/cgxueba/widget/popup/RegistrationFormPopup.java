/*
 * A bottom popup form for a competition sign-up. It collects basic details (nickname, name,
 * phone), a postal address (recipient, sex, payment account, phone, province-city-area, detail)
 * and an optional cooperation intention (job, up to five cities, WeChat, QQ, phone), then sends
 * them in one add-or-update request. The constructor inflates and binds the views and wires one
 * shared city picker; cityPickMode and editingCityView decide where a picked value goes.
 * fillFromProfile is the entry point: it fills the form from the server or from the session user,
 * then shows the popup. intentionCities and cityCount must track the city views on screen, and the
 * dismiss listener resets all of it.
 */
package com.belvelix.cgxueba.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import callback.ResponseCallback;
import app.common.CommonActions;
import app.dialog2.CityPickerDialog;
import json.JsonUtils;
import app.popup.BasePopup;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util.ObjectCache;
import app.util.SoftKeyboardWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import apiconfig.RemoteApi;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.pickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.base.UserIdReq;
import net.evmedor.retrofit.bean.req.AddOrUpdateCompetitionSignUpDataReq;
import net.evmedor.retrofit.bean.res.CGWProvince;
import net.evmedor.retrofit.bean.res.CompetitionSignUpData;
import net.evmedor.retrofit.bean.res.IntentionCity;
import net.evmedor.retrofit.bean.res.PostAddress;

/**
 * Uses these members of BasePopup: context, helper, container, overlay, noInset, showAtBottom,
 * dismissWithAnimation and setOnDismissListener.
 */
public class RegistrationFormPopup extends BasePopup {
    /**
     * Passed to showAtBottom both for this popup and for the city picker.
     */
    private final View anchorView;
    /**
     * One picker serves both the postal area and the intention cities. The confirm listener reads
     * cityPickMode to tell which one the user is filling in.
     */
    private final CityPickerDialog cityPicker;
    /**
     * Last input that gained focus, used to hide the soft keyboard. It stays null until some input
     * has been focused.
     */
    private View focusedView;

    /**
     * Scrolled back to the top when a required basic field is empty, because those fields sit at
     * the top of the form.
     */
    @BindView(R.id.scroll_view) NestedScrollView mScrollView;
    @BindView(R.id.input_username) EditText mInputBasicName;
    @BindView(R.id.input_nickname) EditText mInputBasicNickName;
    @BindView(R.id.input_mobile_phone) EditText mInputBasicPhone;

    @BindView(R.id.tv_sex_male) TextView mTvPostSexMale;
    @BindView(R.id.tv_sex_female) TextView mTvPostSexFemale;

    @BindView(R.id.input_postman_name) EditText mInputPostName;
    @BindView(R.id.input_alipay_account) EditText mInputPostAccount;
    @BindView(R.id.input_phone_number) EditText mInputPostPhone;
    /**
     * Holds either the placeholder text in a light color or "province-city-area". submit parses
     * this text back by splitting it on "-".
     */
    @BindView(R.id.tv_area) TextView mTvPostArea;
    @BindView(R.id.input_detail_address) EditText mInputPostDetailAddress;

    @BindView(R.id.tv_intent_have) TextView mTvEmploymentIntentHave;
    @BindView(R.id.tv_intent_no) TextView mTvEmploymentIntentNo;
    /**
     * Hidden when the user picks "no intention".
     */
    @BindView(R.id.group_intent_choice) Group mGroupEmploymentChoiceRoot;
    @BindView(R.id.input_intent_position) EditText mInputEmploymentPost;
    /**
     * The fixed first city slot. When it holds a city, its text is also stored in intentionCities.
     */
    @BindView(R.id.tv_intent_city) TextView mTvEmploymentCity;
    /**
     * Its visibility also marks whether the first slot holds a city: GONE means the slot is empty.
     */
    @BindView(R.id.ib_intent_city_delete) ImageView mIbEmploymentCityDelete;
    /**
     * Hidden once cityCount reaches 5.
     */
    @BindView(R.id.tv_intent_city_add) TextView mTvEmploymentCityAdd;
    /**
     * Holds the city rows built at run time by addCityTag, one row per city after the first.
     */
    @BindView(R.id.ll_intent_city_other) LinearLayout mLlEmploymentCityOther;
    @BindView(R.id.input_qq) EditText mInputEmploymentQQ;
    @BindView(R.id.input_wechat) EditText mInputEmploymentWechat;
    @BindView(R.id.input_intent_phone) EditText mInputEmploymentPhone;
    /**
     * Shown only while the soft keyboard is up; see keyboardWatcher.
     */
    @BindView(R.id.ll_bottom) LinearLayout mLlBottom;

    /**
     * Starts true to match the male toggle's initial state. clickPostMale and clickPostFemale
     * restyle only when this value actually flips.
     */
    private boolean male = true; //是否是男性
    /**
     * submit sends the job, cities, WeChat, QQ and intention phone only while this is true.
     */
    private boolean cooperateIntention = true;
    /**
     * "province-city" strings that must equal the texts shown in the city views. Edits and deletes
     * find an entry by this text through List.remove(Object), which removes the first equal entry.
     */
    private List<String> intentionCities;

    /**
     * Starts at 0 and is set only by loadSignUpData; submit sends it back with the data.
     */
    private int signUpId;
    /**
     * Taken from the server's sign-up data or from the session user's postal address, and sent
     * back in submit.
     */
    private int postAddressId;
    /**
     * Number of cities on screen, counting the first slot and every row. It is compared with 5 to
     * hide the add button.
     */
    private int cityCount = 0;
    /**
     * 0 means the picker fills the postal area with province, city and area; 1 means it fills an
     * intention city with province and city only.
     */
    private int cityPickMode;
    /**
     * Target of an intention-city pick. It is null when adding a new city, mTvEmploymentCity for
     * the first slot, or a row's TextView when editing that row.
     */
    private TextView editingCityView;

    /**
     * Re-entry guards. provincesLoaded differs from the others: it stays true once the picker has
     * province data, and resetForm leaves it alone.
     */
    private boolean userInfoLoading, provinceLoading, provincesLoaded, saving;

    /**
     * The three request handles are kept so resetForm can dispose of any that are still running
     * when the popup closes.
     */
    private DisposableResourceSubscriber signUpDataRequest;
    private DisposableResourceSubscriber submitRequest;
    private DisposableResourceSubscriber provinceRequest;

    /**
     * Cleared by releaseKeyboardWatcher.
     */
    private SoftKeyboardWatcher keyboardWatcher;

    /**
     * Order matters here. initViews binds the views and creates intentionCities, and everything
     * after it uses them.
     */
    public RegistrationFormPopup(Activity context, View anchorView) {
        super(context);
        this.anchorView = anchorView;

        // Must run before bindFocusListeners, which reads the fields ButterKnife fills in here.
        initViews();
        bindFocusListeners();

        cityPicker = new CityPickerDialog(context);
        cityPicker.setSelectListener(new CityPickerView.CityPickerListener() {
            @Override
            public void onConfirm(String provinceName, String cityName, String areaName) {
                // Mode 0 writes the full "province-city-area" text and switches to the dark color
                // that marks a real choice.
                if (cityPickMode == 0) {
                    //地址
                    mTvPostArea.setText(String.format(Locale.getDefault(), "%s-%s-%s", provinceName, cityName, areaName));
                    mTvPostArea.setTextColor(ContextCompat.getColor(RegistrationFormPopup.this.context, R.color.color_333));
                } else {
                    //选择城市
                    if (mIbEmploymentCityDelete.getVisibility() == View.GONE
                            && (editingCityView == null || editingCityView == mTvEmploymentCity)) {
                        mTvEmploymentCity.setText(String.format(Locale.getDefault(), "%s-%s", provinceName, cityName));
                        mTvEmploymentCity.setTextColor(ContextCompat.getColor(RegistrationFormPopup.this.context, R.color.color_333));
                        cityCount++;
                        // Inserted at index 0 so the first slot's city stays first in the list,
                        // ahead of any rows' cities.
                        intentionCities.add(0, mTvEmploymentCity.getText().toString());//第一个是编辑的，放第一位
                        mIbEmploymentCityDelete.setVisibility(View.VISIBLE);//显示删除
                        // The first slot plus four rows is the limit of 5.
                        if (cityCount >= 5) {
                            mTvEmploymentCityAdd.setVisibility(View.GONE);
                        }
                    } else {
                        // When the first slot is already filled, a non-null editingCityView is an
                        // edit. The old text is removed and the new text is appended at the end of
                        // the list.
                        if (editingCityView != null) {//编辑城市
                            intentionCities.remove(editingCityView.getText().toString());
                            editingCityView.setText(String.format(Locale.getDefault(), "%s-%s", provinceName, cityName));
                            intentionCities.add(editingCityView.getText().toString());
                        } else {//新增城市
                            // With the first slot filled and no view being edited, the pick
                            // becomes a new row.
                            addCityTag(provinceName, cityName);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Every dismissal clears the form and cancels pending requests, so the next
        // fillFromProfile starts from defaults.
        setOnDismissListener(this::resetForm);

        // Loaded early so the picker usually has data by the first tap. The click handlers call
        // this again if provincesLoaded is still false.
        loadProvinces();

        // Keeps the bottom bar visible only while the keyboard is shown.
        keyboardWatcher = new SoftKeyboardWatcher(context, new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                mLlBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int keyboardSize) {
                mLlBottom.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds one removable, editable city row below the first slot and records its text in
     * intentionCities. It increments cityCount and hides the add button at 5. Example: with the
     * first slot filled and three rows, one more call makes cityCount 5 and hides add.
     */
    private void addCityTag(String provinceName, String cityName) {
        cityCount++;
        if (cityCount >= 5) {//达到5个
            mTvEmploymentCityAdd.setVisibility(View.GONE);
        } else {
            mTvEmploymentCityAdd.setVisibility(View.VISIBLE);
        }
        // Row container: full width, wrapped height, 10dp top margin, children centered
        // vertically.
        LinearLayout cityOtherLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.topMargin = context.getResources().getDimensionPixelSize(R.dimen.common_view_10dp);
        cityOtherLayout.setLayoutParams(linearLayout);
        cityOtherLayout.setGravity(Gravity.CENTER_VERTICAL);
        cityOtherLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView cityTextView = new TextView(context);
        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the text take the width left over beside the delete icon, which keeps its
        // own size.
        textLayout.weight = 1;
        cityTextView.setBackgroundResource(R.drawable.bg_intention_city);
        cityTextView.setLayoutParams(textLayout);
        cityTextView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.common_view_10dp),
                context.getResources().getDimensionPixelSize(R.dimen.common_view_10dp),
                context.getResources().getDimensionPixelSize(R.dimen.common_view_10dp),
                context.getResources().getDimensionPixelSize(R.dimen.common_view_10dp));
        cityTextView.setText(String.format(Locale.getDefault(), "%s-%s", provinceName, cityName));
        cityTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333));
        cityTextView.setTextSize(13);
        // Edit icon drawn on the right of the text.
        cityTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bianji, 0);
        cityOtherLayout.addView(cityTextView);

        ImageView cityDeleteImage = new ImageView(context);
        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Extra right padding keeps the delete icon clear of the row's edge.
        cityDeleteImage.setPadding(context.getResources().getDimensionPixelSize(R.dimen.common_view_10dp),
                context.getResources().getDimensionPixelSize(R.dimen.common_view_10dp),
                context.getResources().getDimensionPixelSize(R.dimen.common_view_15dp),
                context.getResources().getDimensionPixelSize(R.dimen.common_view_10dp));
        cityDeleteImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cityDeleteImage.setImageResource(R.mipmap.img_user_registration_cancel);
        cityDeleteImage.setLayoutParams(imageLayout);
        cityOtherLayout.addView(cityDeleteImage);

        mLlEmploymentCityOther.addView(cityOtherLayout);

        // Stored text must match the view text exactly, because edits and deletes look the entry
        // up by this string.
        intentionCities.add(cityTextView.getText().toString());

        // Tapping the row opens the picker to edit this row's text view.
        cityOtherLayout.setOnClickListener(v -> onCityTagClick(cityTextView, v));
        // The delete icon removes this row and its list entry.
        cityDeleteImage.setOnClickListener(v -> onCityTagDelete(cityTextView, cityOtherLayout, v));
    }

    /**
     * Builds the request from the current view text, trimmed, and sends it. A second call while
     * one is in flight only shows a toast.
     */
    private void submit() {
        if (saving) {
            AppHelper.showShortToast(context, "正在保存中..");
            return;
        }
        // Cleared in onComplete, in onError and by resetForm.
        saving = true;
        // The request carries the session's check code and user id.
        AddOrUpdateCompetitionSignUpDataReq requestData = new AddOrUpdateCompetitionSignUpDataReq(UserSession.getInstance().getCheckCode());
        requestData.setUserId(UserSession.getInstance().getUserId());
        CompetitionSignUpData data = new CompetitionSignUpData();
        data.setSignUpId(signUpId);//如果是编辑，把信息的id返回
        data.setNickname(mInputBasicNickName.getText().toString().trim());
        data.setUsername(mInputBasicName.getText().toString().trim());
        data.setMobileNo(mInputBasicPhone.getText().toString().trim());

        PostAddress postAddress = new PostAddress();
        postAddress.setId(postAddressId);
        postAddress.setName(mInputPostName.getText().toString().trim());
        postAddress.setMale(male);
        postAddress.setAlipayCount(mInputPostAccount.getText().toString().trim());
        postAddress.setContact(mInputPostPhone.getText().toString().trim());
        String postAreaStr = mTvPostArea.getText().toString().trim();
        // Only text containing "-" counts as a chosen area; the placeholder is also skipped by the
        // "请选择" check. Example: "A-B-C" splits into province A, city B and area C.
        if (postAreaStr.contains("-")) {//选择了地址
            String[] split = postAreaStr.split("-");
            if (!split[0].contains("请选择")) {
                postAddress.setProvince(split[0]);
                postAddress.setCity(split[1]);
                // A two-part text sets province and city and leaves area unset.
                if (split.length >= 3) {
                    postAddress.setArea(split[2]);
                }
            }
        }
        postAddress.setDetailAddress(mInputPostDetailAddress.getText().toString().trim());

        data.setPostAddressData(postAddress);
        //提交意向信息
        List<IntentionCity> intentionCityList = new ArrayList<>();
        // With no intention, none of these fields are set and the city list goes out empty.
        if (cooperateIntention) {
            data.setCooperateIntention(true);
            data.setIntentionJob(mInputEmploymentPost.getText().toString().trim());
            //城市
            for (String intentionCity : intentionCities) {
                // Each "province-city" entry becomes one IntentionCity. Entries without "-" or
                // still holding placeholder text are skipped.
                if (intentionCity.contains("-")) {
                    String[] split = intentionCity.split("-");
                    if (!split[0].contains("请选择")) {
                        IntentionCity intentionCityOne = new IntentionCity();
                        intentionCityOne.setProvince(split[0]);
                        intentionCityOne.setCity(split[1]);
                        intentionCityList.add(intentionCityOne);
                    }
                }
            }
            //微信qq
            data.setWeChat(mInputEmploymentWechat.getText().toString().trim());
            data.setQQ(mInputEmploymentQQ.getText().toString().trim());
            //联系方式
            data.setIntentionMobileNo(mInputEmploymentPhone.getText().toString().trim());
        }
        data.setIntentionCityList(intentionCityList);

        requestData.setAddSignUpJson(data);

        // Kept so resetForm can dispose of it if the popup closes first.
        submitRequest = RemoteApi.getInstance().addOrUpdateCompetitionSignUpData(requestData, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Local state is updated only when handleResponseCode accepts the response.
                if (CommonActions.handleResponseCode(context, response)) {
                    // The session flag tells a first sign-up from an edit. The first success sets
                    // the flag and saves the user info, so the next fillFromProfile loads from the
                    // server.
                    if (!UserSession.getInstance().getUser().isSignUpCompetition()) {
                        AppHelper.showShortToast(context, "已成功报名");
                        UserSession.getInstance().getUser().setSignUpCompetition(true);
                        UserSession.getInstance().saveUserInfo(context);
                    } else {
                        AppHelper.showShortToast(context, "已修改成功");
                    }
                    // The nickname sent is copied into the session user, which is then cached as
                    // JSON under "userInfo".
                    UserSession.getInstance().getUser().setNickname(data.getNickname());
                    ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));
                    dismissWithAnimation();
                }
            }

            @Override
            public void onComplete() {
                saving = false;
            }

            @Override
            public void onError() {
                saving = false;
            }

            @Override
            public void onFailure(String errorMessage) {
                // Shows the error message only; the saving flag is left to onComplete and onError.
                CommonActions.showNetworkError(context, errorMessage);
            }
        }, null);
    }

    /**
     * Disposes of each running request and clears its flag. It then puts every field, toggle and
     * city view back to its default state.
     */
    private void resetForm() {
        if (provinceRequest != null && !provinceRequest.isDisposed()) {
            provinceRequest.dispose();
        }
        // provincesLoaded is kept, so the picker's data survives across openings.
        provinceLoading = false;
        if (signUpDataRequest != null && !signUpDataRequest.isDisposed()) {
            signUpDataRequest.dispose();
        }
        userInfoLoading = false;
        if (submitRequest != null && !submitRequest.isDisposed()) {
            submitRequest.dispose();
        }
        saving = false;
        // The list, the count and the views below are cleared together to keep them in step.
        intentionCities.clear();
        cityCount = 0;
        mInputBasicNickName.setText("");
        mInputBasicName.setText("");
        mInputBasicPhone.setText("");
        mInputPostName.setText("");
        // Restores the default selection; these handlers restyle only when the current value
        // differs.
        clickPostMale();
        mInputPostAccount.setText("");
        mInputPostPhone.setText("");
        // Placeholder text in the light color, which submit skips when parsing the area.
        mTvPostArea.setText(R.string.common_placeholder_select_city);
        mTvPostArea.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
        mInputPostDetailAddress.setText("");
        clickEmploymentIntentionHave();
        mInputEmploymentPost.setText("");
        mTvEmploymentCity.setText(R.string.common_placeholder_select_intention_city);
        mTvEmploymentCity.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
        // Removes every row added by addCityTag; the first slot is reset separately just above and
        // below.
        mLlEmploymentCityOther.removeAllViews();
        mIbEmploymentCityDelete.setVisibility(View.GONE);
        mInputEmploymentWechat.setText("");
        mInputEmploymentQQ.setText("");
        mInputEmploymentPhone.setText("");
        // With no cities left, adding is allowed again.
        mTvEmploymentCityAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches all areas for the picker. provincesLoaded is set only when the response is accepted
     * and the list is non-empty. Otherwise it stays false, and the next picker tap calls this
     * again.
     */
    private void loadProvinces() {
        if (provinceLoading) {
            AppHelper.showShortToast(context, context.getString(R.string.common_tip_wait_loading));
            return;
        }
        provinceLoading = true;
        provinceRequest = RemoteApi.getInstance().getAllAreas(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<CGWProvince> provinces = JsonUtils.parseByType(response.getData(), new TypeToken<List<CGWProvince>>() {
                    });
                    if (ListUtils.isNotEmpty(provinces)) {
                        provincesLoaded = true;
                        cityPicker.setProvinces(provinces);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }

            // Both completion paths clear the guard so a later tap can retry.
            @Override
            public void onComplete() {
                provinceLoading = false;
            }

            @Override
            public void onError() {
                provinceLoading = false;
            }
        }, null);
    }

    /**
     * Opens the picker to edit a row's city. It uses the same fast-click key as the other picker
     * openers and turns off area selection, since intention cities hold only province and city.
     */
    private void onCityTagClick(TextView cityTextView, View v) {
        if (helper.isFastClick("showCityPopup")) {
            return;
        }
        cityPickMode = 1;
        editingCityView = cityTextView;
        cityPicker.setEnableSelectArea(false);
        cityPicker.showAtBottom(anchorView);
    }

    /**
     * Decrements the count, drops the row's text from intentionCities and removes the row. The add
     * button is shown again because the count has just gone down.
     */
    private void onCityTagDelete(TextView cityTextView, LinearLayout parent, View v) {
        if (helper.isFastClick("delete_intention_city")) {
            return;
        }
        cityCount--;
        intentionCities.remove(cityTextView.getText().toString());
        mLlEmploymentCityOther.removeView(parent);
        mTvEmploymentCityAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the user's saved sign-up by user id and check code and copies it into the form. The
     * popup is shown only after the fields are filled, and only when the response code is
     * accepted.
     */
    private void loadSignUpData() {
        userInfoLoading = true;
        UserIdReq userIdRequest = new UserIdReq(UserSession.getInstance().getUserId(), UserSession.getInstance().getCheckCode());
        signUpDataRequest = RemoteApi.getInstance().getCompetitionSignUpData(userIdRequest, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    CompetitionSignUpData data = JsonUtils.parseObject(response.getData(), CompetitionSignUpData.class);
                    if (data != null) {
                        // Kept so submit sends the same id back.
                        signUpId = data.getSignUpId();
                        mInputBasicNickName.setText(data.getNickname());
                        mInputBasicName.setText(data.getUsername());
                        mInputBasicPhone.setText(data.getMobileNo());
                        if (data.getPostAddressData() != null) {
                            postAddressId = data.getPostAddressData().getId();
                            mInputPostName.setText(data.getPostAddressData().getName());
                            // The sex handlers restyle only when the value differs from the
                            // current one.
                            if (data.getPostAddressData().isMale()) {
                                clickPostMale();
                            } else {
                                clickPostFemale();
                            }
                            mInputPostAccount.setText(data.getPostAddressData().getAlipayCount());
                            mInputPostPhone.setText(data.getPostAddressData().getContact());
                            // The area is filled only when a province exists; otherwise the
                            // placeholder stays and submit skips it.
                            if (!TextUtils.isEmpty(data.getPostAddressData().getProvince())) {
                                mTvPostArea.setText(String.format("%s-%s-%s", data.getPostAddressData().getProvince(), data.getPostAddressData().getCity(), data.getPostAddressData().getArea()));
                                mTvPostArea.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                            }
                            mInputPostDetailAddress.setText(data.getPostAddressData().getDetailAddress());
                        }
                        if (data.isCooperateIntention()) {
                            mInputEmploymentPost.setText(data.getIntentionJob());
                            if (ListUtils.isNotEmpty(data.getIntentionCityList())) {
                                // The first city goes into the fixed slot and at index 0 of the
                                // list; each later one becomes a row. Example: three cities give
                                // the first slot plus two rows, and cityCount ends at 3.
                                for (int i = 0; i < data.getIntentionCityList().size(); i++) {
                                    IntentionCity intentionCity = data.getIntentionCityList().get(i);
                                    if (i == 0) {
                                        mTvEmploymentCity.setText(String.format(Locale.getDefault(), "%s-%s", intentionCity.getProvince(), intentionCity.getCity()));
                                        mTvEmploymentCity.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                                        mIbEmploymentCityDelete.setVisibility(View.VISIBLE);
                                        cityCount++;
                                        intentionCities.add(0, mTvEmploymentCity.getText().toString());//第一个是编辑的，放第一位
                                    } else {
                                        addCityTag(intentionCity.getProvince(), intentionCity.getCity());
                                    }
                                }
                            }
                            mInputEmploymentWechat.setText(data.getWeChat());
                            mInputEmploymentQQ.setText(data.getQQ());
                            mInputEmploymentPhone.setText(data.getIntentionMobileNo());
                        } else {
                            // Switches the form to "no intention", which hides the intention
                            // fields.
                            clickEmploymentIntentionNo();
                        }
                    }
                    // Shown even when the data parses to null, with the form left at its defaults.
                    showAtBottom(anchorView);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }

            @Override
            public void onComplete() {
                userInfoLoading = false;
            }

            @Override
            public void onError() {
                userInfoLoading = false;
            }
        }, null);
    }

    /**
     * Inflates the layout, binds the views and sets the base-class container and overlay. It also
     * creates intentionCities, which the picker listener and the other methods use.
     */
    private void initViews() {
        View rootView = View.inflate(context, R.layout.popup_registration_form, null);
        setContentView(rootView);

        ButterKnife.bind(this, rootView);

        // container and overlay are base-class fields that must come from this layout.
        container = rootView.findViewById(R.id.layout_container);
        overlay = rootView.findViewById(R.id.view_overlay);
        intentionCities = new ArrayList<>();
    }

    /**
     * Registers the same listener on all eleven inputs so focusedView always names the last one
     * focused.
     */
    private void bindFocusListeners() {
        View.OnFocusChangeListener listener = this::onFocusChanged;
        mInputBasicPhone.setOnFocusChangeListener(listener);
        mInputBasicName.setOnFocusChangeListener(listener);
        mInputBasicNickName.setOnFocusChangeListener(listener);
        mInputEmploymentPost.setOnFocusChangeListener(listener);
        mInputPostAccount.setOnFocusChangeListener(listener);
        mInputPostName.setOnFocusChangeListener(listener);
        mInputPostPhone.setOnFocusChangeListener(listener);
        mInputPostDetailAddress.setOnFocusChangeListener(listener);
        mInputEmploymentQQ.setOnFocusChangeListener(listener);
        mInputEmploymentWechat.setOnFocusChangeListener(listener);
        mInputEmploymentPhone.setOnFocusChangeListener(listener);
    }

    /**
     * Only focus gains are recorded, so focusedView keeps the last input even after it loses
     * focus.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            focusedView = view;
        }
    }

    /**
     * Safe to call twice: the field is nulled after unregistering, so the second call does
     * nothing.
     */
    public void releaseKeyboardWatcher() {
        if (keyboardWatcher != null) {
            keyboardWatcher.unregister();
            keyboardWatcher = null;
        }
    }

    /**
     * Public entry point. A user who has already signed up gets data from the server, and the
     * popup opens in its callback. Anyone else gets the session's nickname and phone, and its
     * postal address when one exists with a name, and the popup opens at once. A call while a load
     * is running only shows a toast.
     */
    public void fillFromProfile() {
        if (userInfoLoading) {
            AppHelper.showShortToast(context, context.getString(R.string.common_tip_wait_loading));
            return;
        }
        if (UserSession.getInstance().getUser().isSignUpCompetition()) {
            loadSignUpData();
        } else {
            // The address is copied only when it exists and has a name; otherwise the postal
            // fields keep their defaults.
            if (UserSession.getInstance().getUser().getPostAddress() != null && UserSession.getInstance().getUser().getPostAddress().getName() != null) {
                PostAddress postAddress = UserSession.getInstance().getUser().getPostAddress();
                postAddressId = postAddress.getId();
                mInputPostName.setText(postAddress.getName());
                if (postAddress.isMale()) {
                    clickPostMale();
                } else {
                    clickPostFemale();
                }
                mInputPostAccount.setText(postAddress.getAlipayCount());
                mInputPostPhone.setText(postAddress.getContact());
                if (!TextUtils.isEmpty(postAddress.getProvince())) {
                    mTvPostArea.setText(String.format("%s-%s-%s", postAddress.getProvince(), postAddress.getCity(), postAddress.getArea()));
                    mTvPostArea.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                }
                mInputPostDetailAddress.setText(postAddress.getDetailAddress());
            }
            // Name is not prefilled on this path; only nickname and phone come from the session
            // user.
            mInputBasicNickName.setText(UserSession.getInstance().getUser().getNickname());
            mInputBasicPhone.setText(UserSession.getInstance().getUser().getMobileNo());
            showAtBottom(anchorView);
        }
    }

    /**
     * Close icon, cancel text and overlay all hide the keyboard for the last focused input, then
     * dismiss.
     */
    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.view_overlay})
    public void clickClose() {
        if (helper.isFastClick("clickClose")) {
            return;
        }
        AppHelper.hideKeyboardForView((Activity) context, focusedView);
        dismissWithAnimation();
    }

    /**
     * Edits the first slot. If provinces are not loaded yet, it starts loading and returns without
     * opening, so the user must tap again.
     */
    @OnClick(R.id.tv_intent_city)
    public void clickEmploymentCity() {
        if (helper.isFastClick("showCityPopup")) {
            return;
        }
        if (!provincesLoaded) {
            loadProvinces();//加载城市数据
            return;
        }
        AppHelper.hideKeyboardForView((Activity) context, focusedView);
        cityPickMode = 1;
        editingCityView = mTvEmploymentCity;
        cityPicker.setEnableSelectArea(false);
        cityPicker.showAtBottom(anchorView);
    }

    /**
     * A null editingCityView lets the confirm listener choose: an empty first slot is filled,
     * otherwise a new row is added.
     */
    @OnClick(R.id.tv_intent_city_add)
    public void clickEmploymentCityAdd() {
        if (helper.isFastClick("showCityPopup")) {
            return;
        }
        if (!provincesLoaded) {
            loadProvinces();//加载城市数据
            return;
        }
        AppHelper.hideKeyboardForView((Activity) context, focusedView);
        cityPickMode = 1;
        editingCityView = null;
        cityPicker.setEnableSelectArea(false);
        cityPicker.showAtBottom(anchorView);
    }

    /**
     * Hiding the delete icon marks the first slot as empty, which the confirm listener checks. The
     * text is removed from the list before the placeholder replaces it.
     */
    @OnClick(R.id.ib_intent_city_delete)
    public void clickEmploymentCityDelete() {
        if (helper.isFastClick("showCityPopup")) {
            return;
        }
        mIbEmploymentCityDelete.setVisibility(View.GONE);
        intentionCities.remove(mTvEmploymentCity.getText().toString());
        cityCount--;
        mTvEmploymentCity.setText(R.string.common_placeholder_select_intention_city);
        mTvEmploymentCity.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
    }

    /**
     * Acts only when switching from "no". The add button comes back only if fewer than 5 cities
     * are listed.
     */
    @OnClick(R.id.tv_intent_have)
    public void clickEmploymentIntentionHave() {
        if (helper.isFastClick("clickEmploymentIntentionHave")) {
            return;
        }
        if (!cooperateIntention) {
            cooperateIntention = true;
            mGroupEmploymentChoiceRoot.setVisibility(View.VISIBLE);
            if (intentionCities.size() < 5) {
                mTvEmploymentCityAdd.setVisibility(View.VISIBLE);
            }
            mTvEmploymentIntentHave.setBackgroundResource(R.drawable.bg_ff6699_r30);
            mTvEmploymentIntentHave.setTextColor(ContextCompat.getColor(context, R.color.color_fff));
            mTvEmploymentIntentHave.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shezhi_xuanzhong, 0, 0, 0);

            mTvEmploymentIntentNo.setBackgroundResource(R.drawable.bg_0cf50000_r30);
            mTvEmploymentIntentNo.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
            mTvEmploymentIntentNo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shezhi_xuanze, 0, 0, 0);
        }
    }

    /**
     * Hides the intention fields but keeps their values; submit simply does not send them while
     * this is selected.
     */
    @OnClick(R.id.tv_intent_no)
    public void clickEmploymentIntentionNo() {
        if (helper.isFastClick("clickEmploymentIntentionNo")) {
            return;
        }
        if (cooperateIntention) {
            cooperateIntention = false;
            mGroupEmploymentChoiceRoot.setVisibility(View.GONE);
            mTvEmploymentCityAdd.setVisibility(View.GONE);

            mTvEmploymentIntentNo.setBackgroundResource(R.drawable.bg_ff6699_r30);
            mTvEmploymentIntentNo.setTextColor(ContextCompat.getColor(context, R.color.color_fff));
            mTvEmploymentIntentNo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shezhi_xuanzhong, 0, 0, 0);

            mTvEmploymentIntentHave.setBackgroundResource(R.drawable.bg_0cf50000_r30);
            mTvEmploymentIntentHave.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
            mTvEmploymentIntentHave.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shezhi_xuanze, 0, 0, 0);
        }
    }

    /**
     * Mode 0 with area selection on, because the postal address needs province, city and area.
     */
    @OnClick(R.id.tv_area)
    public void clickPostArea() {
        if (helper.isFastClick("showCityPopup")) {
            return;
        }
        if (!provincesLoaded) {
            loadProvinces();//加载城市数据
            return;
        }
        AppHelper.hideKeyboardForView((Activity) context, focusedView);
        cityPickMode = 0;
        cityPicker.setEnableSelectArea(true);
        cityPicker.showAtBottom(anchorView);
    }

    /**
     * Selects female and restyles both toggles, only when male was set.
     */
    @OnClick(R.id.tv_sex_female)
    public void clickPostFemale() {
        if (helper.isFastClick("clickPostFemale")) {
            return;
        }
        if (male) {
            male = false;
            mTvPostSexFemale.setBackgroundResource(R.drawable.bg_ff6699_r30);
            mTvPostSexFemale.setTextColor(ContextCompat.getColor(context, R.color.color_fff));
            mTvPostSexFemale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nv_xuanzhong, 0, 0, 0);

            mTvPostSexMale.setBackgroundResource(R.drawable.bg_0cf50000_r30);
            mTvPostSexMale.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
            mTvPostSexMale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nan_xuanze, 0, 0, 0);
        }
    }

    /**
     * Selects male and restyles both toggles, only when female was set.
     */
    @OnClick(R.id.tv_sex_male)
    public void clickPostMale() {
        if (helper.isFastClick("clickPostMale")) {
            return;
        }
        if (!male) {
            male = true;
            mTvPostSexMale.setBackgroundResource(R.drawable.bg_ff6699_r30);
            mTvPostSexMale.setTextColor(ContextCompat.getColor(context, R.color.color_fff));
            mTvPostSexMale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nan_xuanzhong, 0, 0, 0);

            mTvPostSexFemale.setBackgroundResource(R.drawable.bg_0cf50000_r30);
            mTvPostSexFemale.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
            mTvPostSexFemale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nv_xuanze, 0, 0, 0);
        }
    }

    /**
     * Checks nickname, name and phone for non-empty trimmed text, in that order. The first one
     * missing shows a toast, scrolls to the top and stops; no other field is required.
     */
    @OnClick(R.id.tv_save)
    public void clickSave() {
        if (helper.isFastClick("clickSave")) {
            return;
        }
        if (TextUtils.isEmpty(mInputBasicNickName.getText().toString().trim())) {
            AppHelper.showShortToast(context, "请填写昵称");
            mScrollView.scrollTo(0, 0);
            return;
        }
        if (TextUtils.isEmpty(mInputBasicName.getText().toString().trim())) {
            AppHelper.showShortToast(context, "请填写姓名");
            mScrollView.scrollTo(0, 0);
            return;
        }
        if (TextUtils.isEmpty(mInputBasicPhone.getText().toString().trim())) {
            AppHelper.showShortToast(context, "请填写手机号码");
            mScrollView.scrollTo(0, 0);
            return;
        }
        submit();
    }

    /**
     * Sets the base-class noInset flag after the base setup has run.
     */
    @Override
    protected void initialize() {
        super.initialize();
        noInset = true;
    }
}
