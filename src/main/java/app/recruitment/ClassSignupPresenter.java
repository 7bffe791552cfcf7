/*
 * Drives a class signup form. It loads a signup, fills spinner options for areas or classes,
 * builds a SignupData from form input, then creates or updates it and opens an Alipay payment for
 * its id. onNewIntent picks the path: a "from" extra of 0 or 1 loads the current user's signup,
 * while a missing one loads the signup given by "signupId" in read-only mode. isNewSignup decides
 * whether submitForm creates or updates, and it becomes false once a signup is loaded or created.
 * nameTitles and idStrings feed both the spinner and the lookups used on submit.
 */
package app.recruitment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.SpinnerAdapter;

import app.base.FragmentPresenter;

import app.session.UserSession;

import app.session.CompetitionCache;

import app.common.CommonActions;

import app.pay.AlipayHelper;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Fee;
import net.evmedor.retrofit.bean.res.Id32String;
import net.evmedor.retrofit.bean.res.NameTitle;
import net.evmedor.retrofit.bean.res.SignupData;
import net.evmedor.retrofit.bean.res.VersionData;

import json.JsonUtils;

import app.recruit.SignupView;

import callback.ResponseCallback;

import app.repository.SignupRepository;

public class ClassSignupPresenter extends FragmentPresenter {

    private final SignupView signupView;
    /** 数据仓库**/
    private final SignupRepository repository;

    /** 支付弹窗 **/
    private AlipayHelper payDialog;

    /** 选项容器：地区，所报班级 **/
    private final ArrayList<String> options = new ArrayList<>();
    /** 地区列表 **/
    private List<NameTitle> nameTitles;
    /** 编号标题列表 **/
    private List<Id32String> idStrings;
    /** 选项类型 **/
    private byte optionType = -1;
    /** 跳转来源 **/
    private byte source = -1;
    /** 所报班级 **/
    private String className;
    /** 是否需要住宿 **/
    private boolean accommodation;
    /** 性别 **/
    private String sex;
    /** 报名数据 **/
    private SignupData signupData;
    /** 费用 **/
    private Fee fee;
    /** 报名编号 **/
    private int signupId = -1;
    /** 是否为新建 **/
    private boolean isNewSignup = true;

    public ClassSignupPresenter(SignupView view) {
        super(view);
        this.signupView = view;
        // The repository receives the view's lifecycle transformer for its requests.
        repository = new SignupRepository(context, view.bindToLifecycle());
    }

    /** 绑定选项列表 **/
    public void bindOptionList(ListView lvOptions){
        // Must run before the adapter gets the list, so the items match the current optionType.
        fillOptions();
        SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.toolbox_recruit_spinner_item);
        lvOptions.setAdapter(adapter);
        adapter.setItems(options);
    }

    /** 返回地区 **/
    private String findAreaName(String title) {
        // Resolves a displayed title to its area name through the cached school version data. It
        // returns null when the title, the cache or its list is missing.
        if (title == null) {
            return null;
        }
        VersionData version = CompetitionCache.getInstance().getSchoolVersion();
        if (version == null){
            return null;
        }
        List<NameTitle> nameTitles = version.getData();
        if (nameTitles == null || nameTitles.isEmpty()){
            return null;
        }
        for (NameTitle nameTitle : nameTitles) {
            if (title.equals(nameTitle.getTitle())) {
                return nameTitle.getName();
            }
        }
        // Reached only when the cached list has entries but none matches. For example, title "X"
        // against entries titled only "Y" gives "", not null.
        return "";
    }

    /** 根据班级名称返回班级ID **/
    private int findClassId(String className){
        // Linear search by display string over the loaded class list, so the first match wins when
        // names repeat. idStrings must already be set by loadClassList.
        for (int i = 0; i < idStrings.size(); i++) {
            if (className.equals(idStrings.get(i).getString())) {
                return idStrings.get(i).getId();
            }
        }
        // An unknown name yields -1, which submitForm then sends as the class id.
        return -1;
    }

    /** 填充选项 **/
    private void fillOptions(){
        options.clear();
        // Type 0 lists area titles and type 1 class names; any other value leaves options empty.
        if (optionType == 0) {
            if (nameTitles != null && !nameTitles.isEmpty()) {
                for (int i = 0, len = nameTitles.size(); i < len; i++) {
                    options.add(nameTitles.get(i).getTitle());
                }
            }
        }
        if (optionType == 1) {
            if (idStrings != null && !idStrings.isEmpty()) {
                for (int i = 0, len = idStrings.size(); i < len; i++) {
                    options.add(idStrings.get(i).getString());
                }
            }
        }
    }

    /** 返回第一条班级名 **/
    public String getFirstOption(){
        // Returns "" before the class list has loaded or when it came back empty.
        if(idStrings == null || idStrings.isEmpty()){
            return "";
        }
        return idStrings.get(0).getString();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // className is read on every entry path, before branching on source.
        className = intent.getStringExtra("className");
        source = intent.getByteExtra("from", (byte) -1);
        // An absent "from" extra yields the default -1 and the read-only path; values other than 0
        // and 1 do nothing.
        if (source != -1) {
            switch (source) {
                case 0:
                    source = 0;
                    //报名数据
                    loadSignupData();
                    // showSuccess runs as soon as the load starts, not when it completes, because
                    // loadSignupData only issues an asynchronous request.
                    signupView.showSuccess();
                    break;
                case 1:
                    source = 1;
                    loadSignupData();
                    signupView.showSuccess();
                    break;
                default:
                    break;
            }
        } else {
            signupId = intent.getIntExtra("signupId", -1);
            loadSignupById();
            signupView.showReadOnly();
        }
    }

    @Override
    public void onDestroyed() {
        // The payment helper is created lazily by showPayDialog, so it is released only if a
        // payment was started, and before the base teardown.
        if (payDialog != null) {
            payDialog.release();
        }
        super.onDestroyed();
    }

    /**
     * 提交报名表单
     * @param areaName           所在地区
     * @param className          班级名
     * @param preSignupFee       用户支付费用
     * @param studentName        姓名
     * @param age                年龄
     * @param city               城市
     * @param mobileNo           手机号
     * @param QQ                  QQ
     * @param email              邮箱
     * @param deliveryAddress    投递地址
     */
    public void submitForm(String areaName,String className,String preSignupFee,String studentName,
                           String age, String city,String mobileNo,String QQ,String email, String deliveryAddress){
        // A new signup gets a fresh object; otherwise the loaded signupData is reused so its
        // signupId stays set for the update.
        if (isNewSignup) {
            signupData = new SignupData();
        }
        signupData.setUserId(UserSession.getInstance().getUserId());
        // May set null or "" as described in findAreaName.
        signupData.setAreaSchool(findAreaName(areaName));// 所在区域名
        signupData.setClassId(findClassId(className));
        signupData.setClassName(className);
        // preSignupFee and age must be integer strings. For example, "12a" or "" throws
        // NumberFormatException here, before any request is sent.
        signupData.setPreSignupFee(Integer.parseInt(preSignupFee));
        signupData.setStudentName(studentName);
        // Sex and accommodation come from setters the view called earlier, not from parameters.
        signupData.setSex(sex);
        signupData.setAge(Integer.parseInt(age));
        signupData.setCity(city);
        signupData.setMobileNo(mobileNo);
        signupData.setQQ(QQ);
        signupData.setEmail(email);
        signupData.setAccommodation(accommodation);
        signupData.setDeliveryAddress(deliveryAddress);
        if (isNewSignup) {
            submitSignup(JsonUtils.toJson(signupData), preSignupFee);
        } else {
            updateSignup(JsonUtils.toJson(signupData), preSignupFee);
        }
    }

    /** 首次提交报名表单 **/
    private void submitSignup(String json, final String fee) {
        repository.submit(json, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // When accepted, the data holds the new signup id. It is parsed into signupData
                // and isNewSignup is cleared, so a repeated submit goes through update rather than
                // create.
                if (CommonActions.handleResponseCode(context, response)) {
                    // 已经创建过了，更新就好
                    signupData.setSignupId(Integer.parseInt(response.getData()));
                    isNewSignup = false;
                    // The trimmed fee and the returned id string become the payment amount and
                    // order number.
                    showPayDialog(fee.trim(), response.getData());
                } else if (response.getResultCode().equals("02")) {
                    signupView.showShortToast(context.getResources().getString(R.string.classsignup_dialog_signupsuccess));
                }
            }

            @Override
            public void onStart() {
                signupView.showLoading();
            }

            @Override
            public void onFinish() {
                signupView.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    /** 加载报名数据 **/
    private void loadSignupData() {
        repository.getSignup(UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Step 8 is shown on every reply, before the response code is checked.
                signupView.showStep(8);
                if (CommonActions.handleResponseCode(context, response)) {
                    // Empty data means there is no signup yet, so the view starts a blank form.
                    if (!TextUtils.isEmpty(response.getData())) {
                        // 已填写过个人信息，直接展示
                        signupData = JsonUtils.fromJson(response.getData(), SignupData.class);
                        isNewSignup = false;
                        // With a "from" source, the area list is refreshed from the cache and
                        // classes are reloaded without the toast.
                        if (source != -1) {
                            VersionData version = CompetitionCache.getInstance().getSchoolVersion();
                            if (version != null) {
                                nameTitles = version.getData();
                            }
                            loadClassList(false);
                        }
                        signupView.showSignupResult(signupData);
                    } else {
                        signupView.initNewSignup();
                    }
                } else {
                    // Code "01" carries a Fee JSON whose fee is shown as an error. In every
                    // rejected case the view then starts a new signup.
                    if (response.getResultCode().equals("01")) {
                        fee = JsonUtils.fromJson(response.getData(), Fee.class);
                        if (fee != null) {
                            signupView.showError(fee.getFee());
                        }
                    }
                    signupView.initNewSignup();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    /** 通过报名ID加载报名数据 **/
    private void loadSignupById() {
        repository.getSignupById(signupId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Rejected responses cause no further view call here.
                if (CommonActions.handleResponseCode(context, response)) {
                    signupData = JsonUtils.fromJson(response.getData(), SignupData.class);
                    isNewSignup = false;
                    if (source != -1) {
                        VersionData version = CompetitionCache.getInstance().getSchoolVersion();
                        if (version != null) {
                            nameTitles = version.getData();
                        }
                        loadClassList(false);
                    }
                    signupView.showSignupResult(signupData);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    /** 更新报名数据 **/
    private void updateSignup(String json, final String preFee) {
        repository.update(json, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // The order number is the stored signup id turned into text; for example, id
                    // 42 becomes "42".
                    showPayDialog(preFee.trim(), signupData.getSignupId() + "");
                } else if (response.getResultCode().equals("01")) {
                    signupView.showShortToast(context.getString(R.string.classsignup_dialog_signup_null));
                } else if (response.getResultCode().equals("02")) {
                    signupView.showShortToast(context.getString(R.string.class_expire));
                }
            }

            @Override
            public void onStart() {
                signupView.showLoading();
            }

            @Override
            public void onFinish() {
                signupView.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    /** 显示支付弹窗 **/
    private void showPayDialog(String fee, String orderNumber){
        // The helper is built once and reused. Its callback reloads the signup after a successful
        // payment so the view shows the updated record.
        if (payDialog == null) {
            payDialog = new AlipayHelper(context, signupView);
            payDialog.setPayCallback(new AlipayHelper.PayCallbackAdapter() {
                @Override
                public void onSuccess() {
                    loadSignupData();
                }
            });
        }
        // context must be an Activity, otherwise this cast throws ClassCastException.
        payDialog.payByAlipay((Activity) context, signupView.bindToLifecycle(), fee, orderNumber, "1",
                context.getString(R.string.classsignup_payfor), context.getString(R.string.classsignup_payfor));
    }

    /** 加载班级列表 **/
    public void loadClassList(final boolean isShow){
        // Classes are fetched for the session user's area school, so getUser() must return a user
        // here.
        repository.getClassList(UserSession.getInstance().getUser().getAreaSchool(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    if (!TextUtils.isEmpty(response.getData())) {
                        // Replacing idStrings changes what later fillOptions, getFirstOption and
                        // findClassId see.
                        idStrings = JsonUtils.fromJsonByType(response.getData(), new TypeToken<List<Id32String>>(){});
                        // The first class is toasted only when the caller asked for it and the
                        // screen came from source 1; the internal reloads pass false.
                        if (isShow && source == 1) {
                            if (idStrings != null && !idStrings.isEmpty()) {
                                String getClassTitle = idStrings.get(0).getString();
                                signupView.showToast(getClassTitle);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }

    public String getClassName() {
        return className;
    }

    /**
     * Option的类型   0：地区 1：班级
     */
    public byte getOptionType() {
        return optionType;
    }

    /** 设置选项的类型 **/
    public void setOptionType(byte optionType) {
        this.optionType = optionType;
    }

    /** 设置地区列表 **/
    public void setNameTitles(List<NameTitle> nameTitles) {
        this.nameTitles = nameTitles;
    }

    public int getSource() {
        return source;
    }

    /** 设置是否选择住宿 **/
    public void setAccommodation(boolean accommodation) {
        this.accommodation = accommodation;
    }

    /** 设置性别 **/
    public void setSex(String sex) {
        this.sex = sex;
    }

    /** 返回报名数据 **/
    public SignupData getSignupData() {
        return signupData;
    }

    /** 设置是否为新建申请表 **/
    public void setNewSignup(boolean newSignup) {
        isNewSignup = newSignup;
    }

    /** 返回选项 **/
    public String getOption(int position){
        // position must lie within the current options list, otherwise get throws
        // IndexOutOfBoundsException.
        return options.get(position);
    }

    /**
     * 编辑报名表单
     */
    public void submitEdit(String json){
        // Sends the caller's JSON for the signupId taken from the intent; on success the view is
        // closed.
        repository.edit(UserSession.getInstance().getUserId(), signupId, json, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    signupView.showShortToast(context.getResources().getString(R.string.classsignup_edit_success));
                    signupView.finish();
                } else if(response.getResultCode().equals("01")){
                    signupView.showShortToast(context.getResources().getString(R.string.classsignup_edit_fail));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(context, errorMessage);
            }
        });
    }
}
