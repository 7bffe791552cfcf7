/*
 * Lists coupons that still have units left to authorize, and runs a bottom dialog that gives one
 * unit to a user found by phone number. Tapping a row with a positive count opens the reused
 * couponDialog. A phone search fills the user section, and the confirm button then either
 * distributes the coupon or places it as an advertisement, optionally within a start and end time
 * picked in two DateTimePickerViews. The picked times live in the shared startTime/endTime fields,
 * which the dialog reset clears and the advertisement request reads. Each of the three network
 * calls first disposes its own previous Disposable, and each success lowers the row's count and
 * refreshes only that text through a payload.
 */
package app.coupon2;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.base.PageView;
import app.common.CommonActions;
import app.image.ImageLoader;
import json.JsonUtils;
import app.session.UserSession;
import app.util.AppHelper;
import util.ScreenUtils;
import app.util2.DateUtils;
import app.util2.Dialogs;

import apiconfig.RemoteApi;
import callback.ResponseCallback;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.pickerview.DateTimePickerView;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.DistributeAdvertisementCouponToUserReq;
import net.evmedor.retrofit.bean.req.DistributeCouponToUserReq;
import net.evmedor.retrofit.bean.req.GetUserInfoWithMobliePhoneReq;
import net.evmedor.retrofit.bean.res.CouponListOfUnauthorized;
import net.evmedor.retrofit.bean.res.UserInfoBriefInCoupon;

public class UnauthorizedCouponAdapter extends BaseRecyclerAdapter<CouponListOfUnauthorized> {

    /**
     * Second-step dialog, shown only when the found user is already authorized. It is created once
     * and reused, and both success callbacks dismiss it when it exists.
     */
    private Dialog confirmDialog;

    /**
     * 优惠券授权对话框
     */
    private Dialog couponDialog;

    /**
     * 用户查询相关
     */
    private io.reactivex.disposables.Disposable userQueryRequest;

    /**
     * 分发优惠券相关
     */
    private io.reactivex.disposables.Disposable distributeRequest;

    /**
     * 广告授权相关
     */
    private io.reactivex.disposables.Disposable advertisementRequest;

    /**
     * 广告投放选择的开始时间
     */
    private int[] startTime;
    /**
     * 广告投放选择的结束时间
     */
    private int[] endTime;
    /**
     * Host page used for toasts, the loading indicator and the lifecycle binding passed to every
     * RemoteApi call.
     */
    private final PageView listener;


    public UnauthorizedCouponAdapter(Context context, PageView listener) {
        // Every row is inflated from the unauthorized-coupon item layout and filled by convert.
        super(context, R.layout.item_coupon2_unauthorized);
        this.listener = listener;
    }

    @Override
    protected void convert(int position, ViewHolder holder, CouponListOfUnauthorized item) {
        CouponViewBinder.bindCoupon(context, holder.getView(R.id.tvItemCouponTitle),
                holder.getView(R.id.tvItemCouponType), holder.getView(R.id.tvItemCouponValue),
                holder.getView(R.id.tvItemCouponCondition), item.getCouponName(),
                item.getType(), item.getValue(), item.getPreconditionValue());

        // The count is clamped at 0 for display, because each success lowers the stored count by
        // one with no lower bound of its own.
        holder.setText2(R.id.tvRemark, "· " + item.getRemark())
                .setText2(R.id.tvUnauthorizedNum,
                        context.getString(R.string.text_coupon_unauthorized_num,
                                Math.max(item.getUnauthorizedNum(), 0)));

        // The click listener is reattached on every bind so that it captures the item now bound to
        // this holder.
        holder.setOnClickListener2(R.id.llItemRoot, v -> onUnauthorizedClick(item, v));
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, CouponListOfUnauthorized item, List<Object> payloads) {
        // Only the first payload is read, and it is cast to String. The refresh key matches the
        // one that both success callbacks pass to notifyItemChanged, and any other payload leaves
        // the row untouched.
        String payload = (String) payloads.get(0);
        if ("payload_refresh_unregister_count".equals(payload)) {
            holder.setText2(R.id.tvUnauthorizedNum,
                    context.getString(R.string.text_coupon_unauthorized_num,
                            Math.max(item.getUnauthorizedNum(), 0)));
        }
    }

    /**
     * 点击条目：仍有未授权数量时展示授权弹窗，否则给出提示
     */
    private void onUnauthorizedClick(
            CouponListOfUnauthorized item,
            View v) {
        // Debounced by the clicked view's id, so a rapid repeat tap is dropped.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }

        // A count of zero or below never opens the dialog.
        if (item.getUnauthorizedNum() > 0) {
            showCouponDialog(item);
        } else {
            //使用公用的toast方法
            listener.showShortToast(context.getString(R.string.text_unauthorized_no_need));
        }
    }

    /**
     * 展示/初始化优惠券授权弹窗
     */
    @SuppressLint("DefaultLocale")
    private void showCouponDialog(CouponListOfUnauthorized item) {
        // Times from a previous opening must not carry into this one, because
        // distributeAdvertisementCoupon sends whatever these fields hold.
        startTime = null;
        endTime = null;

        View rootView;
        // The dialog is built once and its views are reused, and a null window counts as unusable
        // and forces a rebuild. Either way, the code below resets every view, so a reused dialog
        // opens in the same state as a fresh one.
        boolean created = couponDialog == null || couponDialog.getWindow() == null;
        if (created) {
            couponDialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
            rootView = View.inflate(context, R.layout.dialog_authorize_way, null);
            couponDialog.setContentView(rootView);

            Window window = couponDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);

                WindowManager.LayoutParams lp = window.getAttributes();
                // The cast requires the adapter to have been created with an Activity context. The
                // dialog spans the full screen width at a fixed height.
                lp.width = ScreenUtils.getScreenWidth((Activity) context);
                lp.height = context.getResources().getDimensionPixelSize(R.dimen.height_authorize_way_dialog);
                window.setAttributes(lp);
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        } else {
            // On reuse, the decor view contains the inflated content, so the lookups below find
            // the same child views.
            rootView = couponDialog.getWindow().getDecorView();
        }

        EditText edtPhone = rootView.findViewById(R.id.edtPhone);
        TextView tvSure = rootView.findViewById(R.id.tvSure);
        ImageButton ibDeleteSearch = rootView.findViewById(R.id.ibDeleteSearch);
        TextView tvSearchFirstHint = rootView.findViewById(R.id.tvSearchFirstHint);
        RelativeLayout layoutUser = rootView.findViewById(R.id.layoutUser);
        RelativeLayout layoutAuthorizeWay = rootView.findViewById(R.id.layoutAuthorizeWay);
        RelativeLayout layoutWays = rootView.findViewById(R.id.layoutWays);
        RadioButton rbPutIn = rootView.findViewById(R.id.rbPutIn);
        RadioButton rbDistribute = rootView.findViewById(R.id.rbDistribute);
        TextView tvStartTime = rootView.findViewById(R.id.tvStartTime);
        TextView tvEndTime = rootView.findViewById(R.id.tvEndTime);
        RelativeLayout layoutTime = rootView.findViewById(R.id.layoutTime);
        TextView tvClearStartTime = rootView.findViewById(R.id.tvClearStartTime);
        TextView tvClearEndTime = rootView.findViewById(R.id.tvClearEndTime);
        DateTimePickerView datepickerStartTime = rootView.findViewById(R.id.datepickerStartTime);
        DateTimePickerView datepickerEndTime = rootView.findViewById(R.id.datepickerEndTime);
        datepickerStartTime.setStartDay(true);
        // The start picker's choice becomes the end picker's lower bound, and the end picker's
        // choice becomes the start picker's upper bound.
        datepickerStartTime.setOnSelectedListener(date -> applyStartTime(datepickerEndTime, tvStartTime, date));
        datepickerEndTime.setOnSelectedListener(date -> applyEndTime(datepickerStartTime, tvEndTime, date));
        //清空选择浮层内容
        datepickerStartTime.clearSelectedDate();
        datepickerEndTime.clearSelectedDate();
        datepickerStartTime.reset();
        datepickerEndTime.reset();
        //隐藏浮层
        datepickerStartTime.setVisibility(View.GONE);
        datepickerEndTime.setVisibility(View.GONE);
        //先隐藏删除按钮
        tvClearStartTime.setVisibility(View.GONE);
        tvClearEndTime.setVisibility(View.GONE);

        /*
         * 功能设计：
         * 1.选择“分发优惠券”，那么“投放选项”自动取消并隐藏时间选择
         * 2.选择“投放”，自动取消“分发优惠券”
         */
        rbDistribute.setOnCheckedChangeListener((buttonView, isChecked) ->
                onAdvertisementChecked(rbPutIn, buttonView, isChecked));
        // These listeners are attached before the radio buttons are reset below, so the reset
        // passes through them. Unchecking a previously checked rbPutIn hides layoutTime, and
        // checking rbDistribute unchecks rbPutIn.
        rbPutIn.setOnCheckedChangeListener((buttonView, isChecked) ->
                onTimeSwitchChecked(rbDistribute, layoutTime, buttonView, isChecked));

        //默认显示搜索框，隐藏提示与用户信息
        edtPhone.setText("");
        edtPhone.setVisibility(View.VISIBLE);
        tvSure.setVisibility(View.VISIBLE);
        tvSearchFirstHint.setVisibility(View.GONE);
        layoutUser.setVisibility(View.GONE);
        layoutAuthorizeWay.setVisibility(View.GONE);

        //还原layoutWays在无data时的原始全局配置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutWays.getLayoutParams();
        // This is the margin for the no-user state. showUserInfo switches it to the with-data
        // offset once a user is found.
        lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.offset_authorize_way_without_data);
        layoutWays.setLayoutParams(lp);

        //放投选项默认不选，分发优惠券默认选中
        rbPutIn.setChecked(false);
        rbDistribute.setChecked(true);

        //重置时间显示
        tvStartTime.setText(R.string.text_authorize_start_time);
        // The entry labels return to placeholder text and hint color, matching the null startTime
        // and endTime set above.
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.color.color_input_hint));
        tvEndTime.setText(R.string.text_authorize_end_time);
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.color.color_input_hint));

        // addTextChangedListener adds to a list rather than replacing, so the watcher is added
        // only when the dialog is built; adding it on every opening would stack copies. The
        // set*Listener calls below replace any previous listener, so they are refreshed on each
        // opening to bind the current item.
        if (created) {
            edtPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear button is visible only while the field holds text.
                    String keyword = edtPhone.getText().toString();
                    if (keyword.length() > 0) {
                        //显示删除按钮
                        ibDeleteSearch.setVisibility(View.VISIBLE);
                    } else {
                        //隐藏删除按钮
                        ibDeleteSearch.setVisibility(View.GONE);
                    }
                }
            });
        }

        edtPhone.setOnEditorActionListener((v, actionId, event) ->
                onSearchEditorAction(edtPhone, item, v, actionId, event));
        tvSure.setOnClickListener(v -> onSearchClick(edtPhone, item, v));
        ibDeleteSearch.setOnClickListener(v -> onClearSearchClick(edtPhone, v));
        tvStartTime.setOnClickListener(v -> toggleStartTimePicker(datepickerStartTime, datepickerEndTime, tvStartTime, tvEndTime, v));
        tvEndTime.setOnClickListener(v -> onEndTimeClick(datepickerStartTime, datepickerEndTime, tvStartTime, tvEndTime, v));
        tvClearStartTime.setOnClickListener(v -> clearStartTime(datepickerStartTime, tvClearStartTime, tvStartTime, v));
        tvClearEndTime.setOnClickListener(v -> clearEndTime(datepickerEndTime, tvClearEndTime, tvEndTime, v));
        // Until a user is found, the confirm button only asks for a search first. showUserInfo
        // replaces this listener with confirmAuthorize, and both handlers use the same fast-click
        // tag.
        rootView.findViewById(R.id.tvAuthorizeServiceSure).setOnClickListener(v -> showSearchFirstHint(v));

        couponDialog.show();
    }

    /**
     * 分发优惠券选中时，自动取消放投选项
     */
    private static void onAdvertisementChecked(
            RadioButton rbPutIn,
            CompoundButton buttonView,
            boolean isChecked) {
        // Only the checking direction acts here, so unchecking rbDistribute changes nothing else.
        if (isChecked) {
            rbPutIn.setChecked(false);
        }
    }

    /**
     * 放投选项选中状态变化时，取消“分发优惠券”并处理“放投时间”的显隐
     */
    private static void onTimeSwitchChecked(
            RadioButton rbDistribute,
            RelativeLayout layoutTime,
            CompoundButton buttonView,
            boolean isChecked) {
        // Checking put-in unchecks distribute, whose listener then does nothing because it reacts
        // only to being checked. layoutTime follows the put-in state. Hiding it does not clear
        // startTime or endTime.
        if (isChecked) {
            rbDistribute.setChecked(false);
            layoutTime.setVisibility(View.VISIBLE);
        } else {
            layoutTime.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索框键盘【搜索】事件处理：
     * 1. 读取手机号文本
     * 2. 非空则触发搜索接口
     */
    private boolean onSearchEditorAction(
            EditText edtPhone,
            CouponListOfUnauthorized item,
            TextView v,
            int actionId,
            KeyEvent event) {
        // The search action is always consumed by returning true, even when the trimmed phone is
        // empty and nothing is sent. Other actions return false so that default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String phone = edtPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                searchUserByPhone(item, phone);
            }
            return true;
        }
        return false;
    }

    /**
     * 点击搜索按钮（含防重复点击）：
     * 1. 防抖拦截
     * 2. 读取手机号并触发搜索
     */
    private void onSearchClick(
            EditText edtPhone,
            CouponListOfUnauthorized item,
            View v) {
        // Debounced by a fixed tag. A blank or whitespace-only phone sends no request.
        if (ClickUtils.isFastClickTag("authorize_way_search")) {
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            searchUserByPhone(item, phone);
        }
    }

    /**
     * 点击清空搜索框按钮（含防重复点击）
     */
    private void onClearSearchClick(
            EditText edtPhone,
            View v) {
        if (ClickUtils.isFastClickTag("ibDeleteSearch")) {
            return;
        }
        // Clearing the text fires the watcher, which hides this button.
        edtPhone.setText("");
    }

    /**
     * 点击“结束时间”入口：
     * 1. 防抖拦截
     * 2. 收起开始时间面板
     * 3. 切换结束时间面板显隐并同步入口文字颜色
     */
    private void onEndTimeClick(
            DateTimePickerView datepickerStartTime,
            DateTimePickerView datepickerEndTime,
            TextView tvStartTime,
            TextView tvEndTime,
            View v) {
        if (ClickUtils.isFastClickTag("tvEndTime")) {
            return;
        }
        // Only one picker is open at a time, so toggling the end picker first closes the start
        // picker.
        if (datepickerStartTime.getVisibility() == View.VISIBLE) {
            setStartTimeVisible(false);
        }

        setEndTimeVisible(datepickerEndTime.getVisibility() != View.VISIBLE);

        tvStartTime.setTextColor(ContextCompat.getColor(context, R.color.color_input_hint));
        // The color is read after the toggle, so an entry is highlighted only while its own picker
        // is open.
        tvEndTime.setTextColor(ContextCompat.getColor(context, datepickerEndTime.getVisibility() == View.VISIBLE ? R.color.colorPrimary : R.color.color_input_hint));
    }

    /**
     * 点击“开始时间”入口：
     * 1. 防抖拦截
     * 2. 切换开始时间面板显隐
     * 3. 若结束时间面板可见，则同步收起（保证同一时刻只展示一个面板）
     * 4. 按面板最终状态同步入口文字颜色
     */
    private void toggleStartTimePicker(
            DateTimePickerView datepickerStartTime,
            DateTimePickerView datepickerEndTime,
            TextView tvStartTime,
            TextView tvEndTime,
            View v) {
        if (ClickUtils.isFastClickTag("tvStartTime")) {
            return;
        }

        // Toggles the start picker, then closes the end picker if it is open. The start entry's
        // color is computed after both steps.
        setStartTimeVisible(datepickerStartTime.getVisibility() != View.VISIBLE);

        if (datepickerEndTime.getVisibility() == View.VISIBLE) {
            setEndTimeVisible(false);
        }

        tvStartTime.setTextColor(ContextCompat.getColor(context, datepickerStartTime.getVisibility() == View.VISIBLE ? R.color.colorPrimary : R.color.color_input_hint));

        tvEndTime.setTextColor(ContextCompat.getColor(context, R.color.color_input_hint));
    }

    /**
     * 应用开始时间（由时间选择器回调）：
     * 1. 缓存开始时间
     * 2. 通知结束时间组件最小可选开始时间
     * 3. 为显示兼容按年份与格式生成展示文案
     */
    private void applyStartTime(DateTimePickerView datepickerEndTime, TextView tvStartTime, int[] startTime) {
        // Array layout read here: index 0 is the year, 1 the month, 2 the day, 3 the hour, 4 the
        // minute and 6 the weekday code; index 5 is not read. This stored value is what
        // distributeAdvertisementCoupon later sends.
        this.startTime = startTime;
        // The end picker receives this value as its lower bound.
        datepickerEndTime.setStartDate(startTime);
        int currentYear = DateUtils.getCurrentYear();
        // Day, hour and minute are zero-padded to two digits, but the month is not. For example,
        // day 5, hour 9 and minute 7 become 05, 09 and 07.
        String day = startTime[2] < 10 ? String.format("0%d", startTime[2]) : String.valueOf(startTime[2]);
        String hour = startTime[3] < 10 ? String.format("0%d", startTime[3]) : String.valueOf(startTime[3]);
        String minutes = startTime[4] < 10 ? String.format("0%d", startTime[4]) : String.valueOf(startTime[4]);
    /*
        Calendar.MONDAY = 2
        Calendar.TUESDAY = 3
        Calendar.WEDNESDAY = 4
        Calendar.THURSDAY = 5
        Calendar.FRIDAY = 6
        Calendar.SATURDAY = 7
        Calendar.SUNDAY = 1
     */
        String week = "日";
        // Code 1 gives 日, codes 2 to 6 give 一 to 五, and code 0 gives 六. Any other value keeps the
        // 日 default.
        switch (startTime[6]) {
            case 0:
                week = "六";
                break;
            case 1:
                week = "日";
                break;
            case 2:
                week = "一";
                break;
            case 3:
                week = "二";
                break;
            case 4:
                week = "三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
        }

        String date;
        // The year is shown only when it differs from the current year. Month 3, day 5, weekday
        // code 3 and 9:07 in the current year display as 3月05日 周二 09:07.
        if (currentYear == startTime[0]) {
            //如果是本年
            date = String.format("%s月%s日 周%s %s:%s", startTime[1], day, week, hour, minutes);
        } else {
            date = String.format("%s年%s月%s日 周%s %s:%s", startTime[0], startTime[1], day, week, hour, minutes);
        }
        tvStartTime.setText(date);
    }

    /**
     * 去分发优惠券：
     * 1. 防重复请求
     * 2. 构建分发请求并回调处理结果
     */
    private void distributeCoupon(int userId, CouponListOfUnauthorized item) {
        // Disposes a previous distribution request that is still active before starting a new one.
        if (distributeRequest != null && !distributeRequest.isDisposed()) {
            distributeRequest.dispose();
        }

        // The request carries the session's check code and user id as the distributor, and the
        // searched user's id as the target.
        DistributeCouponToUserReq request = new DistributeCouponToUserReq(UserSession.getInstance().getCheckCode());
        request.setDistributeUserId(UserSession.getInstance().getUserId());
        request.setTagetUserId(userId);
        request.setCouponId(item.getCouponId());

        // onStart and onFinish drive the page's loading indicator, and the call is bound to the
        // page lifecycle.
        distributeRequest = RemoteApi.getInstance().distributeCouponToUser(request, new ResponseCallback() {
            @Override
            public void onFinish() {
                listener.hideLoading();
            }

            @Override
            public void onStart() {
                listener.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onSuccess(Response result) {
                // handleResponseCode decides success. On success, both dialogs close, the server
                // text from getData is toasted, and the row's count drops by one. Other results
                // toast the data only when isMessageCode accepts the result code.
                if (CommonActions.handleResponseCode(context, result)) {
                    //关闭对话框等
                    couponDialog.dismiss();
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    //提示文案
                    listener.showShortToast(result.getData());
                    //减个数
                    int unauthorizedNum = item.getUnauthorizedNum();
                    item.setUnauthorizedNum(--unauthorizedNum);
                    // The item is found by its position in items, and the payload routes the
                    // update through convertPayloads, so only the count text is rebound.
                    notifyItemChanged(items.indexOf(item),
                            "payload_refresh_unregister_count");
                } else if (CommonActions.isMessageCode(result.getResultCode())) {
                    listener.showShortToast(result.getData());
                }
            }
        }, listener.bindToLifecycle());
    }

    /**
     * 已授权确认框的确定按钮：
     * 1. 防抖拦截
     * 2. 按选择的方式放投或分发优惠券
     */
    private void onDistributeOptionClick(
            boolean isAdvertisement,
            int userId,
            CouponListOfUnauthorized item,
            View v) {
        // Debounced by the positive button's id. The route was fixed from rbPutIn's state when the
        // confirm dialog was shown.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (isAdvertisement) {
            distributeAdvertisementCoupon(userId, item);
        } else {
            distributeCoupon(userId, item);
        }
    }

    /**
     * 放投优惠券：
     * 1. 防重复请求
     * 2. 构建放投请求并处理回调
     * 3. 成功后关闭弹窗并更新列表项未授权数量
     */
    @SuppressLint("DefaultLocale")
    private void distributeAdvertisementCoupon(int userId, CouponListOfUnauthorized item) {
        if (advertisementRequest != null && !advertisementRequest.isDisposed()) {
            advertisementRequest.dispose();
        }
        DistributeAdvertisementCouponToUserReq request = new DistributeAdvertisementCouponToUserReq(UserSession.getInstance().getCheckCode());
        request.setCouponId(item.getCouponId());
        request.setDistributeUserId(UserSession.getInstance().getUserId());
        request.setTagetUserId(userId);

        // Each bound is sent only if it was picked, so with neither picked the request has no time
        // range. The parts are not padded: month 3, day 5, hour 9 and minute 7 end the text with
        // -3-5 9:7, unlike the zero-padded label.
        if (startTime != null) {
            request.setStartTime(String.format("%d-%d-%d %d:%d",
                    startTime[0], startTime[1], startTime[2], startTime[3], startTime[4]));
        }

        if (endTime != null) {
            request.setEndTime(String.format("%d-%d-%d %d:%d",
                    endTime[0], endTime[1], endTime[2], endTime[3], endTime[4]));
        }

        // Same callback flow as distributeCoupon, but with its own Disposable, so each request
        // kind cancels only its own predecessor.
        advertisementRequest = RemoteApi.getInstance().distributeAdvertisementCouponToUser(request, new ResponseCallback() {
            @Override
            public void onFinish() {
                listener.hideLoading();
            }

            @Override
            public void onStart() {
                listener.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onSuccess(Response result) {
                if (CommonActions.handleResponseCode(context, result)) {
                    //关闭对话框等
                    couponDialog.dismiss();
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    //提示文案
                    listener.showShortToast(result.getData());
                    //减个数
                    int unauthorizedNum = item.getUnauthorizedNum();
                    item.setUnauthorizedNum(--unauthorizedNum);
                    notifyItemChanged(items.indexOf(item),
                            "payload_refresh_unregister_count");
                } else if (CommonActions.isMessageCode(result.getResultCode())) {
                    listener.showShortToast(result.getData());
                }
            }
        }, listener.bindToLifecycle());
    }


/*
 * =========================== 私有辅助：展示状态管理 ===========================
 * 统一管理时间面板的“判空 + 取View + 显隐”逻辑。
 */

    /**
     * 设置开始时间浮层与「清除开始时间」按钮显隐
     */
    private void setStartTimeVisible(boolean visible) {
        // Looks the views up again from the live dialog instead of taking them as parameters, and
        // does nothing when the dialog or its window is missing. The clear button's visibility
        // follows the picker's.
        if (couponDialog == null || couponDialog.getWindow() == null || couponDialog.getWindow().getDecorView() == null) {
            return;
        }
        View rootView = couponDialog.getWindow().getDecorView();
        TextView tvClearStartTime = rootView.findViewById(R.id.tvClearStartTime);
        DateTimePickerView datepickerStartTime = rootView.findViewById(R.id.datepickerStartTime);

        if (visible) {
            tvClearStartTime.setVisibility(View.VISIBLE);
            datepickerStartTime.setVisibility(View.VISIBLE);
        } else {
            tvClearStartTime.setVisibility(View.GONE);
            datepickerStartTime.setVisibility(View.GONE);
        }
    }

    /**
     * 设置结束时间浮层与「清除结束时间」按钮显隐
     */
    private void setEndTimeVisible(boolean visible) {
        // Same lookup and guard as setStartTimeVisible, applied to the end picker and its clear
        // button.
        if (couponDialog == null || couponDialog.getWindow() == null || couponDialog.getWindow().getDecorView() == null) {
            return;
        }
        View rootView = couponDialog.getWindow().getDecorView();
        TextView tvClearEndTime = rootView.findViewById(R.id.tvClearEndTime);
        DateTimePickerView datepickerEndTime = rootView.findViewById(R.id.datepickerEndTime);

        if (visible) {
            tvClearEndTime.setVisibility(View.VISIBLE);
            datepickerEndTime.setVisibility(View.VISIBLE);
        } else {
            tvClearEndTime.setVisibility(View.GONE);
            datepickerEndTime.setVisibility(View.GONE);
        }
    }

    /**
     * 应用结束时间（由时间选择器回调）：
     * 1. 缓存结束时间
     * 2. 通知开始时间组件最大可选结束时间
     * 3. 为显示兼容按年份与格式生成展示文案
     */
    private void applyEndTime(DateTimePickerView datepickerStartTime, TextView tvEndTime, int[] endTime) {
        // Mirrors applyStartTime: the picked end becomes the start picker's upper bound, and the
        // label follows the same padding, weekday and year rules.
        this.endTime = endTime;
        datepickerStartTime.setEndDate(endTime);
        int currentYear = DateUtils.getCurrentYear();
        String day = endTime[2] < 10 ? String.format("0%d", endTime[2]) : String.valueOf(endTime[2]);
        String hour = endTime[3] < 10 ? String.format("0%d", endTime[3]) : String.valueOf(endTime[3]);
        String minutes = endTime[4] < 10 ? String.format("0%d", endTime[4]) : String.valueOf(endTime[4]);
    /*
        Calendar.MONDAY = 2
        Calendar.TUESDAY = 3
        Calendar.WEDNESDAY = 4
        Calendar.THURSDAY = 5
        Calendar.FRIDAY = 6
        Calendar.SATURDAY = 7
        Calendar.SUNDAY = 1
     */
        String week = "日";
        // Same weekday mapping as the start label: 1 gives 日, 2 to 6 give 一 to 五, and 0 gives 六.
        switch (endTime[6]) {
            case 0:
                week = "六";
                break;
            case 1:
                week = "日";
                break;
            case 2:
                week = "一";
                break;
            case 3:
                week = "二";
                break;
            case 4:
                week = "三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
        }

        String date;
        // As with the start label, the year prefix appears only outside the current year.
        if (currentYear == endTime[0]) {
            //如果是本年
            date = String.format("%s月%s日 周%s %s:%s", endTime[1], day, week, hour, minutes);
        } else {
            date = String.format("%s年%s月%s日 周%s %s:%s", endTime[0], endTime[1], day, week, hour, minutes);
        }
        tvEndTime.setText(date);
    }

    /**
     * 根据手机号搜索用户：
     * 1. 组装请求参数并按 couponId 做限定
     * 2. 搜索成功后递交给 showUserInfo 处理
     */
    private void searchUserByPhone(CouponListOfUnauthorized item, String phone) {
        // A new search disposes any search still active, so only the latest reply reaches
        // showUserInfo.
        if (userQueryRequest != null && !userQueryRequest.isDisposed()) {
            userQueryRequest.dispose();
        }
        GetUserInfoWithMobliePhoneReq request = new GetUserInfoWithMobliePhoneReq(UserSession.getInstance().getCheckCode());
        // The lookup is scoped to this coupon and to the session user as well as to the phone
        // number.
        request.setCouponId(item.getCouponId());
        request.setMobileNo(phone);
        request.setUserId(UserSession.getInstance().getUserId());
        userQueryRequest = RemoteApi.getInstance().getUserInfoWithMobilePhone(request, new ResponseCallback() {
            @Override
            public void onFinish() {
                listener.hideLoading();
            }

            @Override
            public void onStart() {
                listener.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onSuccess(Response result) {
                if (CommonActions.handleResponseCode(context, result)) {
                    // The reply is parsed as JSON from getData. showUserInfo treats a null result
                    // or a user id of 0 as no user found. A response that handleResponseCode
                    // rejects leaves the dialog as it is.
                    UserInfoBriefInCoupon userInfo = JsonUtils.fromJson(result.getData(), UserInfoBriefInCoupon.class);
                    showUserInfo(userInfo, item);
                }
            }
        }, listener.bindToLifecycle());
    }

    /**
     * 最终确认分发/放投
     * - 确认点击防重复
     * - 校验已授权用户并弹确认框
     * - 校验放投区间是否齐全
     * - 根据选中项（分发/放投）触发接口
     */
    private void confirmAuthorize(RadioButton rbPutIn, UserInfoBriefInCoupon userInfo, CouponListOfUnauthorized item, RadioButton rbDistribute, View v) {
        // Uses the same tag as showSearchFirstHint, so the two confirm handlers debounce together.
        if (ClickUtils.isFastClickTag("authorize_way_sure")) {
            return;
        }
        // With put-in checked, a range with only one bound set is rejected. Both bounds set or
        // both empty pass, and in the empty case no range is sent.
        if (rbPutIn.isChecked() && startTime != null && endTime == null) {
            AppHelper.showShortToast(context, "请设置截止时间");
        } else if (rbPutIn.isChecked() && startTime == null && endTime != null) {
            AppHelper.showShortToast(context, "请设置开始时间");
        } else {
            // An already authorized user needs a second confirmation. Whether put-in is checked is
            // captured now and used when that dialog's button is pressed.
            if (userInfo.isAuthorized()) {
                //展示已授权对话框，然后去授权
                showConfirmDialog(rbPutIn.isChecked(), userInfo.getUserId(), item);
            } else {
                // Without that confirmation, rbDistribute decides: if it is unchecked, the
                // advertisement route runs, even with no times picked.
                if (rbDistribute.isChecked()) {
                    //选择了“分发服务”
                    distributeCoupon(userInfo.getUserId(), item);
                } else {
                    //去放投
                    distributeAdvertisementCoupon(userInfo.getUserId(), item);
                }
            }
        }
    }

    /**
     * 展示（或初始化）用户信息相关视图
     * 根据传入的 userInfoBrief 是否有效 (userId != 0) 来控制搜索框、用户信息区、操作区的显示与隐藏，
     * 并动态调整 layoutWays 顶部间距，确保布局在不同状态下保持合适的视觉效果。
     *
     * @param userInfoBrief 用户简要信息对象，若为 null 或 userId == 0 表示无有效用户
     * @param item          优惠券条目数据，用于填充优惠券展示内容
     */
    private void showUserInfo(
            UserInfoBriefInCoupon userInfoBrief,
            CouponListOfUnauthorized item) {
        // Runs from the search callback, by which time the dialog may have been closed or rebuilt.
        // Without a usable window, nothing happens.
        if (couponDialog == null || couponDialog.getWindow() == null || couponDialog.getWindow().getDecorView() == null) {
            return;
        }
        View rootView = couponDialog.getWindow().getDecorView();
        TextView tvSearchFirstHint = rootView.findViewById(R.id.tvSearchFirstHint);
        RelativeLayout layoutUser = rootView.findViewById(R.id.layoutUser);
        RelativeLayout layoutAuthorizeWay = rootView.findViewById(R.id.layoutAuthorizeWay);
        EditText edtPhone = rootView.findViewById(R.id.edtPhone);
        TextView tvSure = rootView.findViewById(R.id.tvSure);
        ImageButton ibDeleteSearch = rootView.findViewById(R.id.ibDeleteSearch);
        //根据用户信息的有效性动态调整 layoutWays 的顶部外边距，
        //确保在不同用户状态下布局保持合适的垂直间距，避免内容重叠或过度间隔。
        RelativeLayout layoutWays = rootView.findViewById(R.id.layoutWays);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutWays.getLayoutParams();
        lp.topMargin = context.getResources().getDimensionPixelSize(userInfoBrief == null || userInfoBrief.getUserId() == 0 ? R.dimen.offset_authorize_way_without_data : R.dimen.offset_authorize_way_with_data);
        layoutWays.setLayoutParams(lp);

        if (userInfoBrief == null || userInfoBrief.getUserId() == 0) {
            //查询不到用户
            //显示隐藏的提示
            tvSearchFirstHint.setVisibility(View.VISIBLE);
            //隐藏用户头像等相关数据
            layoutUser.setVisibility(View.GONE);
            //隐藏优惠券授权操作途径
            layoutAuthorizeWay.setVisibility(View.GONE);
            //显示搜索框
            edtPhone.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
            // In the not-found case, the clear button is shown because the field still holds the
            // phone number that was searched.
            ibDeleteSearch.setVisibility(View.VISIBLE);
        } else {
            //查询到了用户
            //隐藏第一次的搜索框
            tvSearchFirstHint.setVisibility(View.GONE);
            // The found case swaps the search row for the user section. Reopening the dialog
            // through showCouponDialog restores the search row.
            edtPhone.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            ibDeleteSearch.setVisibility(View.GONE);
            //显示用户头像等相关数据
            layoutUser.setVisibility(View.VISIBLE);

            ImageView ivPortrait = rootView.findViewById(R.id.ivPortrait);
            TextView tvNickname = rootView.findViewById(R.id.tvNickname);
            TextView tvUserPhone = rootView.findViewById(R.id.tvUserPhone);
            TextView tvCouponType = rootView.findViewById(R.id.tvCouponType);
            TextView tvCouponValue = rootView.findViewById(R.id.tvCouponValue);
            TextView tvCouponCondition = rootView.findViewById(R.id.tvCouponCondition);
            TextView tvCounponTitle = rootView.findViewById(R.id.tvCounponTitle);
            TextView tvUserTag = rootView.findViewById(R.id.tvUserTag);
            // The radio buttons are looked up here and handed to the confirm handler, which reads
            // their state at click time.
            RadioButton rbPutIn = rootView.findViewById(R.id.rbPutIn);
            RadioButton rbDistribute = rootView.findViewById(R.id.rbDistribute);
            // At the end of this branch, this button's listener replaces the search-first hint
            // with confirmAuthorize, bound to this user and item.
            TextView tvAuthorizeServiceSure = rootView.findViewById(R.id.tvAuthorizeServiceSure);
            //渲染用户信息
            ImageLoader.loadRoundedUrl(context, ivPortrait, userInfoBrief.getHeadImageUrl());
            tvNickname.setText(userInfoBrief.getNickname());
            tvUserPhone.setText(context.getString(R.string.text_authorize_user_info_phone, userInfoBrief.getMobileNo()));

            //显示优惠券授权操作途径
            layoutAuthorizeWay.setVisibility(View.VISIBLE);
            //是否已经授权过了
            if (userInfoBrief.isAuthorized()) {
                //已经授权
                tvUserTag.setVisibility(View.VISIBLE);
            } else {
                //未授权
                tvUserTag.setVisibility(View.GONE);
            }
            // The dialog shows the same coupon summary as the list row, through the same binder.
            CouponViewBinder.bindCoupon(context, tvCounponTitle, tvCouponType, tvCouponValue, tvCouponCondition,
                    item.getCouponName(), item.getType(), item.getValue(),
                    item.getPreconditionValue());

            //确认授权
            tvAuthorizeServiceSure.setOnClickListener(v -> confirmAuthorize(rbPutIn, userInfoBrief, item, rbDistribute, v));
        }
    }

    /**
     * 展示授权确认信息对话框
     *
     * @param isAdvertisement 是否为放投
     * @param userId          目标用户
     * @param item            优惠券条目数据
     */
    private void showConfirmDialog(
            boolean isAdvertisement,
            int userId,
            CouponListOfUnauthorized item) {
        // The positive listener is rebuilt on each call so that it carries the current route, user
        // and item.
        View.OnClickListener positive = v -> onDistributeOptionClick(
                isAdvertisement,
                userId,
                item,
                v);
        // The dialog is created once. On reuse, Dialogs.setRichTextAndClick receives the hint
        // title and the new listener.
        if (confirmDialog == null || confirmDialog.getWindow() == null) {
            confirmDialog = Dialogs.createSecondaryDialog(context, context.getString(R.string.text_common_hint),
                    context.getString(R.string.text_authorize_already_hint),
                    positive);
        } else {
            Dialogs.setRichTextAndClick(confirmDialog, context.getString(R.string.text_common_hint), positive);
        }
        confirmDialog.show();
    }

    /**
     * 尚未搜索到用户时点击确认授权，提示用户优先搜索设置用户
     */
    private void showSearchFirstHint(View v) {
        // Uses the same tag as confirmAuthorize, so a tap on either handler debounces the other.
        if (ClickUtils.isFastClickTag("authorize_way_sure")) {
            return;
        }
        AppHelper.showShortToast(context, "请先搜索设置用户");
    }

    /**
     * 清除已选开始时间并重置入口样式：
     * 1. 防抖拦截
     * 2. 隐藏开始时间面板与清除按钮并清空绑定组件
     * 3. 清空缓存的开始时间
     * 4. 将入口文案恢复为默认并使用占位颜色
     */
    private void clearStartTime(
            DateTimePickerView datepickerStartTime,
            TextView tvClearStartTime,
            TextView tvStartTime,
            View v) {
        // Debounced by the clear view's id.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }

        //隐藏时间选择器+清除按钮，同时清空绑定组件信息
        datepickerStartTime.clearSelectedDate();
        datepickerStartTime.setVisibility(View.GONE);
        // With startTime null, the advertisement request leaves out its start time. If put-in is
        // checked and an end time remains, confirmAuthorize asks for a start time.
        tvClearStartTime.setVisibility(View.GONE);
        //清空时间信息
        startTime = null;
        //还原“开始时间”的默认值
        tvStartTime.setText(R.string.text_authorize_start_time);
        tvStartTime.setTextColor(ContextCompat.getColor(context, R.color.color_input_hint));
    }

    /**
     * 清除已选结束时间并重置入口样式：
     * 1. 防抖拦截
     * 2. 隐藏结束时间面板与清除按钮并清空绑定组件
     * 3. 清空缓存的结束时间
     * 4. 将入口文案恢复为默认并使用占位颜色
     */
    private void clearEndTime(
            DateTimePickerView datepickerEndTime,
            TextView tvClearEndTime,
            TextView tvEndTime,
            View v) {
        // Debounced by the clear view's id.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }

        //隐藏时间选择器+清除按钮，同时清空绑定组件信息
        datepickerEndTime.clearSelectedDate();
        datepickerEndTime.setVisibility(View.GONE);
        // With endTime null, the advertisement request leaves out its end time. If put-in is
        // checked and a start time remains, confirmAuthorize asks for an end time.
        tvClearEndTime.setVisibility(View.GONE);
        //清空时间信息
        endTime = null;
        //还原“结束时间”的默认值
        tvEndTime.setText(R.string.text_authorize_end_time);
        tvEndTime.setTextColor(ContextCompat.getColor(context, R.color.color_input_hint));
    }
}
