/*
 * Connects ResourceBuyResultActivity to its layout. The constructor looks up each view by id in
 * source, stores it in the activity's matching field, and gives the nine clickable views a
 * DebouncingOnClickListener that calls the matching click method. ButterKnife's Utils throws when
 * a required id is missing, so the layout and the activity's fields must change together. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. unbind
 * works only once: it nulls the activity's view fields, clears the listeners and throws if called
 * again.
 */
package com.belvelix.cgxueba.view.resource_buy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class ResourceBuyResultActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings have already been
     * cleared.
     */
    private ResourceBuyResultActivity target;

    /**
     * Views that carry listeners, held only so unbind can remove them. The last four of these have
     * no field in the activity.
     */
    private View viewCopyPsw;

    private View viewUserHeadImg;

    private View viewRefund;

    private View viewLeaveMsg;

    private View viewEvaluateImm;

    private View viewReback;

    private View viewUrlDownloadDesc;

    private View viewCopyAll;

    private View viewNetErrorRefresh;

    /**
     * source is the root that is searched, and target receives every field. A missing id or a view
     * of the wrong type throws, and any fields assigned before that point stay assigned.
     */
    public ResourceBuyResultActivity_ViewBinding(final ResourceBuyResultActivity target, View source) {
        this.target = target;

        // Reused for each view that needs a listener, whether or not it also needs a field.
        View view;
        target.mRlTbRoot = Utils.findRequiredViewAsType(source, R.id.rl_tb_root, "field 'mRlTbRoot'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlTopMsg = Utils.findRequiredViewAsType(source, R.id.rl_top_msg, "field 'mRlTopMsg'", RelativeLayout.class);
        target.mTvPswTitle = Utils.findRequiredViewAsType(source, R.id.tv_psw_title, "field 'mTvPswTitle'", TextView.class);
        target.mTvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'mTvPsw'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", CustomRichTextView.class);
        // Views with both a field and a click method are found once, cast for the field, then
        // given a listener. The description string names both, for the error message.
        view = Utils.findRequiredView(source, R.id.btn_copy_psw, "field 'mBtnCopyPsw' and method 'clickCopyPsw'");
        target.mBtnCopyPsw = Utils.castView(view, R.id.btn_copy_psw, "field 'mBtnCopyPsw'", Button.class);
        viewCopyPsw = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until a runnable it
        // posts re-enables them. This comes on top of the activity's own isFastClick checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCopyPsw();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_head_img, "field 'mIvUserHeadImg' and method 'clickResourcePublisherHeadImg'");
        target.mIvUserHeadImg = Utils.castView(view, R.id.iv_user_head_img, "field 'mIvUserHeadImg'", ImageView.class);
        viewUserHeadImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickResourcePublisherHeadImg();
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvResourceImg = Utils.findRequiredViewAsType(source, R.id.iv_resource_img, "field 'mIvResourceImg'", ImageView.class);
        target.mTvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'mTvResourceName'", TextView.class);
        target.mTvResourceSize = Utils.findRequiredViewAsType(source, R.id.tv_resource_size, "field 'mTvResourceSize'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mRlEvaluateRoot = Utils.findRequiredViewAsType(source, R.id.rl_evaluate_root, "field 'mRlEvaluateRoot'", RelativeLayout.class);
        target.mTvEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_status, "field 'mTvEvaluateStatus'", TextView.class);
        target.mTvEvaluateReason = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_reason, "field 'mTvEvaluateReason'", CustomRichTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'mBtnRefund' and method 'clickRefund'");
        target.mBtnRefund = Utils.castView(view, R.id.btn_refund, "field 'mBtnRefund'", Button.class);
        viewRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefund();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_leave_msg, "field 'mBtnLeaveMsg' and method 'clickLeaveMsg'");
        target.mBtnLeaveMsg = Utils.castView(view, R.id.btn_leave_msg, "field 'mBtnLeaveMsg'", Button.class);
        viewLeaveMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLeaveMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_evaluate_imm, "field 'mBtnEvaluateImm' and method 'clickEvaluateImm'");
        target.mBtnEvaluateImm = Utils.castView(view, R.id.btn_evaluate_imm, "field 'mBtnEvaluateImm'", Button.class);
        viewEvaluateImm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvaluateImm();
            }
        });
        // replace_view is kept as a plain View, since the activity changes only its visibility and
        // LinearLayout params.
        target.mReplaceView = Utils.findRequiredView(source, R.id.replace_view, "field 'mReplaceView'");
        target.mSvRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'mSvRoot'", ScrollView.class);
        target.mLlBottomFunction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'mLlBottomFunction'", LinearLayout.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        // The back button, download description row, copy-all button and refresh button have click
        // methods but no field, so they are found without a cast.
        view = Utils.findRequiredView(source, R.id.iv_reback, "method 'clickReback'");
        viewReback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReback();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_url_download_desc, "method 'clickUrlDownloadDesc'");
        viewUrlDownloadDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUrlDownloadDesc();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy_all, "method 'clickCopyAll'");
        viewCopyAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCopyAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_net_error_refresh, "method 'clickNetErrorRefresh'");
        viewNetErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        ResourceBuyResultActivity target = this.target;
        // A second call to unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above trips on any later call.
        this.target = null;

        // Nulling these lets the activity drop its view references; any later use of these fields
        // in the activity gets null.
        target.mRlTbRoot = null;
        target.mTvTitle = null;
        target.mRlTopMsg = null;
        target.mTvPswTitle = null;
        target.mTvPsw = null;
        target.mTvAddress = null;
        target.mBtnCopyPsw = null;
        target.mIvUserHeadImg = null;
        target.mTvUserName = null;
        target.mIvResourceImg = null;
        target.mTvResourceName = null;
        target.mTvResourceSize = null;
        target.mTvMoney = null;
        target.mTvTime = null;
        target.mTvOrderNum = null;
        target.mRlEvaluateRoot = null;
        target.mTvEvaluateStatus = null;
        target.mTvEvaluateReason = null;
        target.mBtnRefund = null;
        target.mBtnLeaveMsg = null;
        target.mBtnEvaluateImm = null;
        target.mReplaceView = null;
        target.mSvRoot = null;
        target.mLlBottomFunction = null;
        target.mRlNetError = null;

        // Listeners are removed through the kept views, because the activity's fields are already
        // null here and four of these views never had a field.
        viewCopyPsw.setOnClickListener(null);
        viewCopyPsw = null;
        viewUserHeadImg.setOnClickListener(null);
        viewUserHeadImg = null;
        viewRefund.setOnClickListener(null);
        viewRefund = null;
        viewLeaveMsg.setOnClickListener(null);
        viewLeaveMsg = null;
        viewEvaluateImm.setOnClickListener(null);
        viewEvaluateImm = null;
        viewReback.setOnClickListener(null);
        viewReback = null;
        viewUrlDownloadDesc.setOnClickListener(null);
        viewUrlDownloadDesc = null;
        viewCopyAll.setOnClickListener(null);
        viewCopyAll = null;
        viewNetErrorRefresh.setOnClickListener(null);
        viewNetErrorRefresh = null;
    }
}
