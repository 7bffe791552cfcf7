/*
 * Shows a purchased resource order: the download link and extraction code, the other party's
 * profile, the resource card, price, time and order number, plus the evaluation and the bottom
 * action buttons. It opens in one of two ways. startWithOrderInfo passes an OrderBaseData extra
 * that dispatchIntent reads and bindEvents binds at once. startByOrderId passes only ids, so
 * little is bound until OrderDetailView.showOrderDetail supplies an OrderDetailedInfo. The
 * orderInfo field holds the order that the bus handlers and several click handlers read. Two RxBus
 * handlers, registered in initComponents and unregistered in onDestroy, update the evaluation
 * block and the report parameters on the main thread.
 */
package com.belvelix.cgxueba.view.resource_buy.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ChangeOrderStatus;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.comment.view.EvaluateActivity;
import com.belvelix.cgxueba.view.comment.view.LeaveMsgActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.bus.AppDataManager;
import app.util2.DateUtils;
import event.ReplyEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.image.ImageLoader;
import app.order.presenter.OrderDetailPresenter;
import app.community.reply3.ReplyPublisher;
import app.session.UserSession;
import app.util.AppHelper;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.OrderBaseData;
import net.evmedor.retrofit.bean.res.OrderDetailedInfo;

import order.OrderDetailView;

public class ResourceBuyResultActivity extends BaseActivity implements OrderDetailView {

    /**
     * Null when started by order id until showOrderDetail replaces it. bindOrderInfo, addEvaluate
     * and the leave-message, evaluate, refund and description handlers read it directly, so they
     * rely on it being set first.
     */
    private OrderBaseData orderInfo;
    @BindView(R.id.rl_tb_root)
    RelativeLayout mRlTbRoot;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rl_top_msg)
    RelativeLayout mRlTopMsg;

    //链接 密码
    @BindView(R.id.tv_psw_title)
    TextView mTvPswTitle;

    @BindView(R.id.tv_psw)
    TextView mTvPsw;

    @BindView(R.id.tv_address)
    CustomRichTextView mTvAddress;

    @BindView(R.id.btn_copy_psw)
    Button mBtnCopyPsw;

    @BindView(R.id.iv_user_head_img)
    ImageView mIvUserHeadImg;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;


    //资源
    @BindView(R.id.iv_resource_img)
    ImageView mIvResourceImg;

    @BindView(R.id.tv_resource_name)
    TextView mTvResourceName;

    @BindView(R.id.tv_resource_size)
    TextView mTvResourceSize;

    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;

    //评价
    @BindView(R.id.rl_evaluate_root)
    RelativeLayout mRlEvaluateRoot;

    @BindView(R.id.tv_evaluate_status)
    TextView mTvEvaluateStatus;

    @BindView(R.id.tv_evaluate_reason)
    CustomRichTextView mTvEvaluateReason;


    @BindView(R.id.btn_refund)
    Button mBtnRefund;

    @BindView(R.id.btn_leave_msg)
    Button mBtnLeaveMsg;

    @BindView(R.id.btn_evaluate_imm)
    Button mBtnEvaluateImm;


    /**
     * Spacer in the bottom bar whose LinearLayout weight is set to the number of hidden action
     * buttons, so it takes up the room those buttons would use.
     */
    @BindView(R.id.replace_view)
    View mReplaceView;

    @BindView(R.id.sv_root)
    ScrollView mSvRoot;


    @BindView(R.id.ll_bottom_function)
    LinearLayout mLlBottomFunction;

    private OrderDetailPresenter orderDetailPresenter;

    private int peerId;//点击头像时打开的用户id

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;


    private int applicationId;//举报资源的业务id
    private int reportType = 0;//举报类型

    /**
     * Only the resourceInfo extra is read in this class, so this entry leaves orderInfo null and
     * the page waits for showOrderDetail.
     */
    public static void startByOrderId(Context context, int orderId, int productType) {
        Intent i = new Intent(context, ResourceBuyResultActivity.class);
        i.putExtra("orderId", orderId);
        i.putExtra("productType", productType);
        BaseActivity.startActivitySafely(context, i);
    }

    public static void startWithOrderInfo(Context context, OrderBaseData orderBaseData) {
        Intent i = new Intent(context, ResourceBuyResultActivity.class);
        i.putExtra("resourceInfo", orderBaseData);
        BaseActivity.startActivitySafely(context, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_buy_result;
    }

    @Override
    protected void dispatchIntent() {
        super.dispatchIntent();
        // Absent when started through startByOrderId, which leaves orderInfo null; bindEvents
        // branches on that.
        orderInfo = (OrderBaseData) getIntent().getSerializableExtra("resourceInfo");
    }

    @Override
    protected void initComponents() {
        // Stores the presenter both in the base class's presenter field and in a typed field used
        // by clickNetErrorRefresh.
        presenter = orderDetailPresenter = new OrderDetailPresenter(this);
        // Needed for the @Subscribe handlers to be called; onDestroy undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        mRlTbRoot.setBackgroundResource(R.color.transparent);
        if (orderInfo != null) {//订单信息由启动参数传入
            mTvTitle.setText(R.string.pay_suc_title_2);
            // Binds both the link block and the seller's avatar, name and peerId from the order
            // passed in the launch intent.
            bindOrderInfo(true, true);
        } else {
            // Nothing else is bound here. The scroll view and bottom bar are set visible only by
            // bindOrderInfo, which runs later from showOrderDetail.
            mTvTitle.setText(R.string.evalute_detail_title);
        }
    }

    //绑定资源订单信息
    public void bindOrderInfo(boolean bindResourceLink, boolean bindSellerInfo) {
        // Requires orderInfo to be set. bindResourceLink shows the link block and hides the
        // evaluation block, which showOrderDetail sets again afterwards. bindSellerInfo fills the
        // avatar, name and peerId from the seller; showOrderDetail passes false because it picks
        // the other party itself.
        mSvRoot.setVisibility(View.VISIBLE);
        mLlBottomFunction.setVisibility(View.VISIBLE);
        if (bindResourceLink) {
            mRlTopMsg.setVisibility(View.VISIBLE);
            mRlEvaluateRoot.setVisibility(View.GONE);
            // The converted link is shown when it is non-empty; otherwise the raw linkUrl is
            // shown.
            if (TextUtils.isEmpty(orderInfo.getConvertLinkUrl())) {
                mTvAddress.setRichText(orderInfo.getLinkUrl());
            } else {
                mTvAddress.setRichText(orderInfo.getConvertLinkUrl());
            }

            // The password text, its title and its copy button are shown or hidden together, so
            // clickCopyPsw can only be reached when there is a non-empty code.
            if (!TextUtils.isEmpty(orderInfo.getConvertExtractedCode())) {
                mTvPsw.setText(orderInfo.getConvertExtractedCode());
                mTvPsw.setVisibility(View.VISIBLE);
                mTvPswTitle.setVisibility(View.VISIBLE);
                mBtnCopyPsw.setVisibility(View.VISIBLE);
            } else {
                mTvPsw.setVisibility(View.GONE);
                mTvPswTitle.setVisibility(View.GONE);
                mBtnCopyPsw.setVisibility(View.GONE);
            }

        } else {
            // Example: showOrderDetail with an empty linkUrl passes false and lands here, which
            // hides the whole link block.
            mRlTopMsg.setVisibility(View.GONE);
        }
        if (bindSellerInfo) {
            ImageLoader.loadRoundedUrl(activity, mIvUserHeadImg, orderInfo.getSellerHeadImageUrl());
            mTvUserName.setText(orderInfo.getSellerName());
            peerId = orderInfo.getSellerId();
        }

        ImageLoader.loadRoundedUrlStroke(activity, mIvResourceImg, orderInfo.getResourceURl(), (byte) 0, 5, getResources().getDimensionPixelSize(R.dimen.resource_record_cover_width), ContextCompat.getColor(activity, R.color.color_eeeeee));
        mTvResourceName.setText(orderInfo.getTitle());
        // buy_params is a format string that is filled with the file size text.
        mTvResourceSize.setText(getString(R.string.buy_params, orderInfo.getFileSizeStr()));
        mTvMoney.setText(String.valueOf(orderInfo.getPrice()));
        mTvTime.setText(DateUtils.getFriendlyDateTime(orderInfo.getCreationTime()));
        mTvOrderNum.setText(orderInfo.getOrderCode());

    }

    @Override
    protected void initData() {

    }

    @Subscribe(
            tags = {
                    @Tag("resource_detail_add_evaluate")
            },
            thread = EventThread.MAIN_THREAD)
    //添加了评价
    public void addEvaluate(ReplyEvent event) {
        // Only event type 1 for the displayed order is handled; other types or orders are ignored.
        // Requires orderInfo to be set.
        if (event.getEventType() == 1) {
            if (orderInfo.getOrderId() == (event.getOrderId())) {
                mRlEvaluateRoot.setVisibility(View.VISIBLE);
                // Rate 0 maps to positive, 1 to negative and any other value to neutral.
                // showOrderDetail uses the same mapping.
                switch (event.getEvaluationRate()) {
                    case 0:
                        mTvEvaluateStatus.setText(R.string.positive);
                        break;
                    case 1:
                        mTvEvaluateStatus.setText(R.string.negative);
                        break;
                    default:
                        mTvEvaluateStatus.setText(R.string.neutral);
                        break;
                }
                mTvEvaluateReason.setRichParseEnable(true);
                mTvEvaluateReason.setRichText(event.getEvaluationContent());

                mBtnEvaluateImm.setVisibility(View.GONE);
                mBtnRefund.setVisibility(View.GONE);

                // Clearing the flags keeps the in-memory order in line with the buttons that were
                // just hidden.
                orderInfo.setWhetherCanEvaluate(false);
                orderInfo.setWhetherCanRefund(false);

                // Both buttons are now hidden, so the spacer takes weight 2, the value
                // showOrderDetail computes when both flags are false. setLayoutParams is needed
                // for the new weight to be laid out.
                mReplaceView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mReplaceView.getLayoutParams();
                layoutParams.weight = 2f;
                mReplaceView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void showOrderDetail(OrderDetailedInfo orderDetailedInfo) {
        // The OrderDetailedInfo is stored as the OrderBaseData that the rest of the class reads.
        orderInfo = orderDetailedInfo;//更新订单信息
        // The link block is bound only when linkUrl is non-empty. Seller binding is skipped
        // because the other party is chosen below.
        bindOrderInfo(!TextUtils.isEmpty(orderDetailedInfo.getLinkUrl()), false);

        // When the current user is the seller, the buyer is shown and becomes peerId; otherwise
        // the seller is shown.
        if (orderDetailedInfo.getSellerId() == UserSession.getInstance().getUserId()) {//订单为卖出时
            ImageLoader.loadRoundedUrl(activity, mIvUserHeadImg, orderDetailedInfo.getBuyerHeadImageUrl());
            mTvUserName.setText(orderDetailedInfo.getBuyerName());
            peerId = orderDetailedInfo.getBuyerId();
        } else {//订单为买入时
            ImageLoader.loadRoundedUrl(activity, mIvUserHeadImg, orderDetailedInfo.getSellerHeadImageUrl());
            mTvUserName.setText(orderDetailedInfo.getSellerName());
            peerId = orderDetailedInfo.getSellerId();
        }

        // userIdentity 1 hides the whole bottom bar. Any other value leaves it visible, as
        // bindOrderInfo set it.
        if (orderDetailedInfo.getUserIdentity() == 1) {
            mLlBottomFunction.setVisibility(View.GONE);
        }

        //处理按钮
        mBtnRefund.setVisibility(orderDetailedInfo.isWhetherCanRefund() ? View.VISIBLE : View.GONE);
        mBtnEvaluateImm.setVisibility(orderDetailedInfo.isWhetherCanEvaluate() ? View.VISIBLE : View.GONE);

        //绑定评价信息
        if (orderDetailedInfo.getEvaluation() != null) {
            mRlEvaluateRoot.setVisibility(View.VISIBLE);
            switch (orderDetailedInfo.getEvaluation().getEvaluationRate()) {
                case 0:
                    mTvEvaluateStatus.setText(R.string.positive);
                    break;
                case 1:
                    mTvEvaluateStatus.setText(R.string.negative);
                    break;
                default:
                    mTvEvaluateStatus.setText(R.string.neutral);
                    break;
            }
            mTvEvaluateReason.setRichParseEnable(true);
            mTvEvaluateReason.setRichText(orderDetailedInfo.getEvaluation().getEvaluationContent());
        } else {
            mRlEvaluateRoot.setVisibility(View.GONE);
        }

        // Counts the hidden action buttons to size the spacer. For example, canRefund false and
        // canEvaluate true gives 1, and both false gives 2. When both are true the count is 0 and
        // the spacer is left as it was.
        int replaceViewWeight = 0;//要补位的按钮数量
        if (!orderDetailedInfo.isWhetherCanRefund()) {
            replaceViewWeight++;
        }
        if (!orderDetailedInfo.isWhetherCanEvaluate()) {
            replaceViewWeight++;
        }
        if (replaceViewWeight > 0) {
            mReplaceView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mReplaceView.getLayoutParams();
            layoutParams.weight = replaceViewWeight;
            mReplaceView.setLayoutParams(layoutParams);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("resource_change_order_status")
            },
            thread = EventThread.MAIN_THREAD)
    public void changeStatus(ChangeOrderStatus changeOrderStatus) {
        // Events for other orders, or arriving before the order is known, are ignored.
        if (orderInfo != null && changeOrderStatus.getOrderId() == orderInfo.getOrderId()) {
            // Kept for clickRefund, which passes reportType as a byte together with applicationId.
            // Until a matching event arrives, both stay 0.
            reportType = changeOrderStatus.getReportType();
            applicationId = changeOrderStatus.getApplicationId();
        }
    }

    @OnClick(R.id.btn_copy_all)
    public void clickCopyAll() {
        // A per-handler key lets isFastClick turn away rapid repeat taps on this button.
        if (helper.isFastClick("clickCopyAll")) {
            return;
        }
        // With no password, only the trimmed address is copied. Otherwise the copy is the address,
        // a newline, a fixed label and the trimmed password; for example, link L and code ab12
        // give two lines, with the code on the second.
        if (TextUtils.isEmpty(mTvPsw.getText().toString().trim())) {
            AppHelper.copyToClipboard(activity, mTvAddress.getText().toString().trim());
        } else {
            AppHelper.copyToClipboard(activity, mTvAddress.getText().toString().trim() +
                    "\n密码：" + mTvPsw.getText().toString().trim());
        }
    }

    @OnClick(R.id.btn_copy_psw)
    public void clickCopyPsw() {
        if (helper.isFastClick("clickCopyPsw")) {
            return;
        }
        AppHelper.copyToClipboard(activity, mTvPsw.getText().toString().trim());
    }

    @OnClick(R.id.iv_user_head_img)
    public void clickResourcePublisherHeadImg() {
        if (helper.isFastClick("")) {
            return;
        }
        // peerId is the seller after startWithOrderInfo, the other party after showOrderDetail,
        // and 0 if neither has run.
        CommunityPersonalActivityN.start(activity, peerId);
    }


    @OnClick(R.id.rl_url_download_desc)
    public void clickUrlDownloadDesc() {
        if (helper.isFastClick("clickUrlDownloadDesc")) {
            return;
        }
        // The introduction video URL is wrapped as an UploadImageItem with image type 1 for
        // PicScanActivity.
        UploadImageItem uploadImageItem = new UploadImageItem();
        uploadImageItem.setUrlOrResId(orderInfo.getResourceIntroductionVideoFullUrl());
        uploadImageItem.setImageType(1);
        PicScanActivity.startWithThumbnailType(activity, uploadImageItem, (byte) 0);
    }

    @OnClick(R.id.btn_leave_msg)
    public void clickLeaveMsg() {
        if (helper.isFastClick("clickLeaveMsg")) {
            return;
        }
        // The seller's topic id, avatar and id are passed whichever side of the order the current
        // user is on.
        LeaveMsgActivity.start(activity, orderInfo.getTopicId(), orderInfo.getSellerHeadImageUrl(), orderInfo.getSellerId());
    }

    @OnClick(R.id.iv_reback)
    public void clickReback() {
        // Closes the page without a fast-click check.
        finish();
    }

    @OnClick(R.id.btn_evaluate_imm)
    public void clickEvaluateImm() {
        if (helper.isFastClick("clickEvaluateImm")) {
            return;
        }

        // addEvaluate updates this page when a resource_detail_add_evaluate event of type 1 for
        // this order arrives on the bus.
        EvaluateActivity.start(activity, orderInfo.getOrderId());
    }

    @OnClick(R.id.btn_refund)
    public void clickRefund() {
        // Opens the report attachment flow with reportType and applicationId taken from the last
        // matching changeStatus event.
        if (helper.isFastClick("clickRefund")) {
            return;
        }

        //举报
        ReplyPublisher.openAttachment(activity, (byte) reportType, orderInfo.getOrderId(), applicationId);
    }

    @OnClick(R.id.btn_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        orderDetailPresenter.loadOrderDetail();
    }

    @Override
    public void showStatus(int status) {
        // status is used directly as a View visibility constant such as View.VISIBLE or View.GONE.
        mRlNetError.setVisibility(status);
    }

    @Override
    protected void onDestroy() {
        // Errors from unregistering are swallowed, so super.onDestroy still runs after such an
        // exception.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
