/*
 * A screen where a reviewer approves or rejects a throne cup topic. start passes the topic id, and
 * bindEvents reads it. The agree and disagree buttons read the remark, confirm through one shared
 * dialog, and send an UpdateCGCompetitionSharingStateReq. When the response is accepted, the
 * activity posts a ThroneCupReviewEvent under change_throne_cup_review_state, hides the input
 * group and shows the result group with the outcome and remark. A rejection needs a non-empty
 * remark; an empty one shows a tip for three seconds instead.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.common.CommonActions;

import app.event.ThroneCupReviewEvent;

import app.bus.AppDataManager;

import app.util2.Dialogs;

import app.session.UserSession;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.widget.arrow.ArrowTextView;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.UpdateCGCompetitionSharingStateReq;

public class ThroneCupReviewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_input_tip)
    ArrowTextView mInputTip;
    @BindView(R.id.tv_review_result)
    TextView mTvReviewResult;
    @BindView(R.id.tv_review_result_reason)
    TextView mTvReviewResultReason;
    @BindView(R.id.group_input)
    Group mGroupInput;
    @BindView(R.id.group_result)
    Group mGroupResult;

    /**
     * Read from the topicId extra. If the extra is absent it is 0, and that value is still sent in
     * the request.
     */
    private int topicId;
    /**
     * Created the first time it is needed and reused afterwards, so later confirmations only
     * replace its text and click handler.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_throne_cup_review;
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvents() {
        topicId = getIntent().getIntExtra("topicId", 0);
        mTvTitle.setText(R.string.throne_cup_audit);
    }

    @OnClick(R.id.iv_back)
    public void clickBack(){
        finish();
    }

    @OnClick(R.id.tv_agree)
    public void clickAgree(){
        if(helper.isFastClick("clickAgree")){
            return;
        }
        // Approval accepts an empty remark, unlike clickDisagree.
        String remark = mEtInput.getText().toString().trim();
        showConfirmDialog(true, remark);
    }

    @OnClick(R.id.tv_disagree)
    public void clickDisagree(){
        if(helper.isFastClick("clickDisagree")){
            return;
        }
        String remark = mEtInput.getText().toString().trim();
        if(TextUtils.isEmpty(remark)){
            mInputTip.setVisibility(View.VISIBLE);
            // The tip hides itself after 3000 ms. Each tap with an empty remark posts another
            // hide.
            mInputTip.postDelayed(this::hideInputTip, 3000L);
        } else{
            showConfirmDialog(false, remark);
        }
    }

    private void showConfirmDialog(boolean allowPublish, String remark) {
        String msg =  allowPublish ? "是否决定通过审核？" : "是否决定不通过审核？";
        // The listener captures this call's outcome and remark. Reusing the dialog must therefore
        // replace the listener, as the else branch does, so that the current choice is the one
        // submitted.
        var listener = (View.OnClickListener)view -> confirmReview(allowPublish, remark, view);
        if(dialog == null){
            dialog = Dialogs.createConfirmDialogDefault(activity, msg, listener);
        } else {
            Dialogs.setRichTextAndClick(dialog, msg, listener);
        }
        dialog.show();
    }

    private void confirmReview(boolean allowPublish, String remark, View view){
        // This check is keyed by the clicked dialog view's id, separately from the button-level
        // keys used in clickAgree and clickDisagree.
        if(helper.isFastClickById(view.getId())){
            return;
        }
        submitReview(allowPublish, remark);
    }

    private void submitReview(boolean allowPublish, String remark) {
        var updateCompetitionSharingStateReq = new UpdateCGCompetitionSharingStateReq(UserSession.getInstance().getCheckCode());
        updateCompetitionSharingStateReq.setUserId(UserSession.getInstance().getUserId());
        updateCompetitionSharingStateReq.setTopicId(topicId);
        // Approval is sent as 1 and rejection as 0.
        updateCompetitionSharingStateReq.setAllowPublish(allowPublish ? 1 : 0);
        updateCompetitionSharingStateReq.setRemark(remark);
        RemoteApi.getInstance().updateCgCompetitionSharingState(updateCompetitionSharingStateReq, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The dialog is dismissed and the screen updated only when handleResponseCode
                // accepts the response; otherwise the dialog stays open.
                if(CommonActions.handleResponseCode(activity, response)){
                    dialog.dismiss();
                    // The response data is parsed as the new review id. A non-numeric string
                    // throws NumberFormatException here, after the dialog has already been
                    // dismissed.
                    int auditReviewId = Integer.parseInt(response.getData());
                    var event = new ThroneCupReviewEvent();
                    event.setApproved(allowPublish);
                    event.setTopicId(topicId);
                    event.setReviewId(auditReviewId);
                    // Other screens receive the event before this screen switches from the input
                    // group to the result group.
                    AppDataManager.getInstance().post("change_throne_cup_review_state", event);
                    mGroupInput.setVisibility(View.GONE);
                    mGroupResult.setVisibility(View.VISIBLE);
                    if(allowPublish){
                        // The pass or fail icon goes in the top drawable slot, above the result
                        // text.
                        mTvReviewResult.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_pass_2, 0, 0);
                        mTvReviewResult.setText(R.string.review_passed);
                    } else{
                        mTvReviewResult.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_not_pass_2, 0, 0);
                        mTvReviewResult.setText(R.string.review_not_passed);
                    }
                    mTvReviewResultReason.setText(remark);
                }
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(activity, msg);
            }
        }, this.bindToLifecycle());
    }

    private void hideInputTip(){
        mInputTip.setVisibility(View.GONE);
    }

    /**
     * The entry point for this screen. The topic id travels as the topicId extra, which bindEvents
     * reads.
     */
    public static void start(Context context, int topicId){
        Intent starter = new Intent(context, ThroneCupReviewActivity.class);
        starter.putExtra("topicId", topicId);
        BaseActivity.startActivitySafely(context, starter);
    }
}
