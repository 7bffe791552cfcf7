/*
 * Shows one reply: its author header, rich text, images, like state, sub-replies and a reply input
 * bar. ReplyDetailPresenter owns the loaded ReplyMessageModel and calls showReplyResult to render
 * it. The activity registers with the AppDataManager bus in initComponents and unregisters in
 * onDestroy. While registered, its @Subscribe handlers keep likes, shielding, blacklist state and
 * deletions in step with other screens. replyId and replyType are copied from the model on each
 * render. The menu actions, the like action and the bus filters all key off those two fields, so
 * they hold 0 until the first result arrives.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.decoration.GridDividerDecoration;
import app.dialog2.ShareDialog;
import app.image.ImageLoader;
import app.list.view.CommentView;
import app.message.ReplyDetailPresenter;
import app.popup2.CommentMenuPopup;
import app.community.reply3.ReplyPublisher;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import app.util.AppHelper;
import app.util.ListUtils;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import event.ClassroomReplyDeleteEvent;
import event.InputEvent;
import app.event.LikeChangeEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ReplyMessageModel;

public class TopicReplyAreaActivity extends BaseActivity implements CommentView {
    /**
     * The same object is also stored in the base class's presenter field. getReplyModel() can
     * return null before the reply loads, which clickReply and changePullBlackStatus check for.
     */
    private ReplyDetailPresenter presenter;

    /**
     * The draft target for replying to this reply. It is built when showReplyResult renders a
     * visible reply, or lazily in clickReply.
     */
    private InputEvent replyInputParams;
    private CommentMenuPopup actionMenu;
    private ShareDialog textActionHelper;
    private int replyId, replyType;
    /**
     * Purview 97 is read once in bindEvents, so a permission change while the screen is open is
     * not reflected.
     */
    private boolean canManage;
    /**
     * True only while the placeholder is shown, meaning the author hid the reply and no manager
     * has opened the original. While true, it blocks replying, liking and long-press copy.
     */
    private boolean hiddenByAuthor;
    @BindView(R.id.rl_comment_root)
    ConstraintLayout mRlCommentRoot;

    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.input_line)
    View mInputLine;
    @BindView(R.id.sv)
    ScrollView mSv;

    @BindView(R.id.ll_tb_right)
    LinearLayout mLlTbRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.iv_like_num_icon)
    ImageView mIvLikeNumIcon;

    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.iv_v_icon)
    ImageView mIvVIcon;
    @BindView(R.id.ib_level_icon)
    ImageButton mIbLevelIcon;
    @BindView(R.id.shield_bg)
    View mShieldBg;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_reply_time)
    TextView mTvReplyTime;

    @BindView(R.id.evaluate_status)
    TextView mEvaluateStatus;

    @BindView(R.id.tv_content)
    CustomRichTextView mTvContent;
    @BindView(R.id.rcv_img)
    RecyclerView mRcvImg;
    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.rcv_sub_reply)
    RecyclerView mRcvSubReply;

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.tv_prohibit)
    TextView mTvProhibit;
    @BindView(R.id.tv_check_original_information)
    TextView mTvCheckOriginalInformation;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    @Override
    protected int getLayoutId() {
        return R.layout.topic_reply_area;
    }

    @Override
    protected void initComponents() {
        // Registering here lets the @Subscribe methods below receive bus events until onDestroy
        // unregisters.
        super.presenter = presenter = new ReplyDetailPresenter(this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initData() {
        mInputLayout.addLayoutListener(this);
    }

    @Override
    protected void bindEvents() {
        canManage = UserSession.getInstance().hasPurview(97);

        // Tag for the input layout's send events. It is distinct from other screens' tags.
        mInputLayout.setSendSubscribeTag("topic_reply_area_send_comment");
        mBottomLine.setVisibility(View.GONE);

        textActionHelper = new ShareDialog(activity, mRlRoot);

        actionMenu = new CommentMenuPopup(activity);
        actionMenu.setListener(new CommentMenuPopup.SimpleCommentMenuListener() {

            @Override
            public void onReport(int commentId, int position) {
                // Maps the reply type to a report type: 3 gives 4, 11 gives 7, 20 gives 9, and
                // anything else keeps 3.
                int reportType = 3;
                if (TopicReplyAreaActivity.this.replyType == 3)
                    reportType = 4;
                else if (TopicReplyAreaActivity.this.replyType == 11)
                    reportType = 7;
                else if (TopicReplyAreaActivity.this.replyType == 20) {
                    reportType = 9;
                }
                UrlRouter.openReport(activity, reportType, replyId);
                actionMenu.dismiss();
            }

            @Override
            public void onDelete(int commentId, int position) {
                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // On success, each type announces its deletion differently, and each
                        // choice ends up closing this screen. Type 3 posts the event that
                        // deleteEvaluate handles. Type 11 posts a source-5 event that delete()
                        // handles. Type 20 finishes directly. Other types post the event that
                        // deleteTopicReply handles, which finishes only for types 4 and 2.
                        if (CommonActions.handleResponseCode(activity, response)) {
                            if (replyType == 3)
                                AppDataManager.getInstance().post("community_delete_evaluate", replyId);
                            else if (TopicReplyAreaActivity.this.replyType == 11) {
                                ClassroomReplyDeleteEvent event = new ClassroomReplyDeleteEvent();
                                event.setReplyId(replyId);
                                event.setSourceType(5);
                                AppDataManager.getInstance().post("class_video_delete_reply", event);
                            } else if (replyType == 20) {
                                finish();
                            } else {
                                AppDataManager.getInstance().post("community_delete_topic_reply", replyId);
                            }
                        } else if ("01".equals(response.getResultCode()))
                            showShortToast(response.getData());
                    }

                    @Override
                    public void onFailure(String error) {
                        CommonActions.showNetworkError(activity, error);
                    }
                };
                // Maps the reply type to a delete type: 3 gives 4, 11 gives 5, 20 gives 7, and
                // anything else gives 2.
                int deleteType = 2;
                if (TopicReplyAreaActivity.this.replyType == 3) {
                    deleteType = 4;
                } else if (TopicReplyAreaActivity.this.replyType == 11) {
                    deleteType = 5;
                } else if (TopicReplyAreaActivity.this.replyType == 20) {
                    deleteType = 7;
                }
                ReplyPublisher.showDeleteConfirm(activity, replyId, deleteType, callback, bindToLifecycle());
            }

            @Override
            public void onShield(int commentId, int position, boolean isMasked) {
                // A manager on a reply that is not yet shielded gets the mask dialog with the type
                // mapped the same way as onChangeShield. Everyone else gets a confirm using type
                // 1, which is the type onChangeAuthorShield listens for.
                if (canManage && !actionMenu.isShielded()) {
                    // reply types 11 and 20 are shielded as types 8 and 10
                    byte type = presenter.getReplyModel().getReplyType() == 11 ?
                            (byte) 8 :
                            presenter.getReplyModel().getReplyType() == 20 ?
                                    (byte) 10 :
                                    presenter.getReplyModel().getReplyType();
                    ReplyPublisher.showMaskDialog(activity, mRlRoot, type, commentId, isMasked, bindToLifecycle());
                } else {
                    ReplyPublisher.showMaskedConfirm(activity, 1, commentId, isMasked, bindToLifecycle());
                }
            }

        });
    }

    @Override
    public void showReplyResult(ReplyMessageModel model, String topicTitle, boolean local) {
        // Called by the presenter, and again by onChangeAuthorShield and clickCheckOriginalInfo
        // with a null title and local false. Those re-renders therefore keep the previous title
        // and re-open the input bar.
        mIvVIcon.setVisibility(model.getVerifiedState() == 1 ? View.VISIBLE : View.GONE);
        replyId = model.getReplyId();
        replyType = model.getReplyType();
        // With a null or empty title, the title text is left unchanged.
        bindTitle(model, topicTitle);

        ImageLoader.loadRoundedUrl(activity, mHeadImg, model.getHeadImageUrl());

        CommonActions.bindLevelButton(activity, mIbLevelIcon, model.getActivityLevel(), model.getUserId());

        mTvNickName.setText(model.getNickName());
        mHeadImg.setOnClickListener((v) -> openAuthorProfile(model, v));

        mTvReplyTime.setText(DateUtils.getFriendlyDateTime(model.getCreationTime()));

        // There are three cases. A hidden reply not opened by a manager shows the placeholder and
        // an "X" like count. A hidden reply opened by a manager shows the full content plus a
        // toggle to hide it again. A visible reply shows the full content with no toggle.
        if (model.isHiddenByAuthor() && !model.isManagerCheckOriginalInfo()) {
            hiddenByAuthor = true;
            mTvProhibit.setVisibility(View.VISIBLE);
            mTvCheckOriginalInformation.setVisibility(canManage ? View.VISIBLE : View.GONE);
            mTvCheckOriginalInformation.setText(R.string.check_original_info);
            mTvContent.setVisibility(View.GONE);
            mTvLikeNum.setText("X");
            mRcvImg.setVisibility(View.GONE);
            mRcvSubReply.setVisibility(View.GONE);
        } else {
            if (model.isHiddenByAuthor() && model.isManagerCheckOriginalInfo()) {
                mTvCheckOriginalInformation.setVisibility(View.VISIBLE);
                mTvCheckOriginalInformation.setText(R.string.manager_hide_original_info);
            } else {
                mTvCheckOriginalInformation.setVisibility(View.GONE);
            }
            hiddenByAuthor = false;
            mTvProhibit.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setRichParseEnable(true);
            mTvContent.setRichText(model.getContent());
            updateLikeState(model.isLike(), model.getLikeCount(), false);

            updateShieldVisibility();

            if (this.replyType == 3) {
                mEvaluateStatus.setVisibility(View.VISIBLE);
                // Rate 0 shows the neutral label, 1 shows the bad label, and any other value shows
                // the good label with its colour.
                switch (model.getRate()) {
                    case 0:
                        mEvaluateStatus.setText(R.string.rate);
                        mEvaluateStatus.setTextColor(ContextCompat.getColor(activity, R.color.rate));
                        break;

                    case 1:
                        mEvaluateStatus.setText(R.string.bad_evaluation);
                        mEvaluateStatus.setTextColor(ContextCompat.getColor(activity, R.color.bad_evaluation));
                        break;

                    default:
                        mEvaluateStatus.setText(R.string.good_evaluation);
                        mEvaluateStatus.setTextColor(ContextCompat.getColor(activity, R.color.good_evaluation));
                        break;
                }
            } else {
                mEvaluateStatus.setVisibility(View.GONE);
            }

            if (ListUtils.isNotEmpty(model.getResourceList())) {
                mRcvImg.setVisibility(View.VISIBLE);
                mRcvImg.setNestedScrollingEnabled(false);
                // The images are laid out three per row.
                GridLayoutManager manager = new GridLayoutManager(activity, 3);
                mRcvImg.setLayoutManager(manager);
                // showReplyResult can run several times on one screen. Without this check, each
                // run would stack another divider and widen the spacing.
                if (mRcvImg.getItemDecorationCount() == 0)
                    mRcvImg.addItemDecoration(new GridDividerDecoration(activity)
                            .setVerticalSpacing(R.dimen.list_divider_14_size)
                            .setHorizontalSpacing(R.dimen.list_divider_14_size)
                            .setColor(R.color.transparent));
                presenter.setupCommentList(mRcvImg);
            } else {
                mRcvImg.setVisibility(View.GONE);
            }

            // A fresh layout manager is set on each render so the sub-reply list is rebuilt from
            // the presenter.
            mRcvSubReply.setLayoutManager(new LinearLayoutManager(activity));
            mRcvSubReply.setPadding(0, 0, 0, 0);
            presenter.setupReplyList(mRcvSubReply);

            replyInputParams = new InputEvent();
            replyInputParams.setReplyId(model.getReplyId())
                    .setReplyUserId(model.getUserId())
                    .setRootComment(false)
                    .setReplyNickName(model.getNickName());

            // Draft type mapping: 3 gives 4, 11 gives 7, 20 gives 9, 4 gives 18, and any other
            // type gives 1. clickReply repeats this mapping, so keep the two in step.
            if (model.getReplyType() == 3) {
                replyInputParams.setDraftType(4);
            } else if (model.getReplyType() == 11) {
                replyInputParams.setDraftType(7);
            } else if (model.getReplyType() == 20) {
                replyInputParams.setDraftType(9);
            } else if (model.getReplyType() == 4) {
                replyInputParams.setDraftType(18);
            } else {
                replyInputParams.setDraftType(1);
            }
            if (!local) {
                // The input bar appears 200 ms after a non-local render. It is posted on the input
                // layout, so it runs on the main thread.
                mInputLayout.postDelayed(this::showInputBar, 200);
            }
        }

        mSv.setVisibility(View.VISIBLE);
    }

    private void updateShieldVisibility() {
        // The shield badge shows for any publicity other than 1, and only to users who hold
        // purview 97 or 9.
        boolean visible = presenter.getReplyModel().getPublicity() != 1
                && (UserSession.getInstance().hasPurview(97)
                || UserSession.getInstance().hasPurview(9));
        mShieldBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only onChangeLike passes animate true. While paused, the animation is skipped and the static
     * liked icon is set instead.
     */
    private void updateLikeState(boolean isLike, int likeCount, boolean animate) {
        mTvLikeNum.setTextColor(ContextCompat.getColor(activity, isLike ? R.color.orange : R.color.gray9));
        mTvLikeNum.setText(String.valueOf(likeCount));
        if (isLike) {
            if (animate && !paused)
                ImageLoader.playAnimationOnce(activity, mIvLikeNumIcon, R.drawable.praise_list);
            else
                mIvLikeNumIcon.setImageResource(R.drawable.s_user_center_like_100);
        } else {
            mIvLikeNumIcon.setImageResource(R.mipmap.praise);
        }
    }

    private void bindTitle(ReplyMessageModel model, String topicTitle) {
        if (!TextUtils.isEmpty(topicTitle))
            mTvTitle.setText(topicTitle);
        // View.inflate with a root attaches the inflated view and returns that root, so btnTopic
        // is mLlTbRight either way. The check stops repeated renders from adding a second button.
        View btnTopic = mLlTbRight.findViewById(R.id.tv_action) != null
                ? mLlTbRight : View.inflate(activity, R.layout.item_topbar, mLlTbRight);
        TextView tvAction = btnTopic.findViewById(R.id.tv_action);
        tvAction.setText(R.string.goto_topic);
        tvAction.setOnClickListener(v -> openTopic(model, v));
    }

    private void openTopic(ReplyMessageModel model, View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }
        // Topic types 0, 2, 3 and 4 open the community detail with their type. Type 10 opens
        // classroom videos, type 11 opens a web view, and any other type opens resource detail.
        if (model.getTopicType() != 0 &&
                model.getTopicType() != 2 &&
                model.getTopicType() != 3 &&
                model.getTopicType() != 4) {
            if (model.getTopicType() == 10) {
                ClassroomVideosActivity.launch(activity, model.getTopicId());
            } else if (model.getTopicType() == 11) {
                WebViewActivity.startById(activity, model.getTopicId());
            } else {
                ResourceDetailActivityN.start(activity, model.getTopicId());
            }
        } else {
            CommunityDetailActivity.startWithType(activity, model.getTopicId(), model.getTopicType());
        }
    }

    private void openAuthorProfile(ReplyMessageModel model, View view) {
        if (helper.isFastClick(view.getId())) {
            return;
        }
        // Tapping a blacklisted author's avatar does nothing.
        if (model.isBlacklisted())
            return;
        CommunityPersonalActivityN.start(activity, model.getUserId());
    }

    private void showInputBar() {
        // @-mentions are turned off for reply types 11, 12, 20 and 21.
        mInputLayout.setEnableAt(replyType != 11
                && replyType != 12
                && replyType != 20
                && replyType != 21);
        mInputLayout.setDraft(replyInputParams);
        if (!TextUtils.isEmpty(replyInputParams.getReplyNickName()))
            mInputLayout.setHint(activity.getString(R.string.hint_reply, replyInputParams.getReplyNickName()));
        mInputLine.setVisibility(View.VISIBLE);
        mInputLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh"))
            return;
        // Reloads through the presenter. The presenter then drives the error, no-result and list
        // visibility callbacks.
        presenter.loadReply();
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    /**
     * Despite its name, this receives a visibility value and applies it to the sub-reply list.
     */
    @Override
    public void setCommentCount(int visibility) {
        mRcvSubReply.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        finish();
    }

    @OnClick({R.id.rl_comment_root, R.id.tv_content})
    public void clickReply() {
        if (helper.isFastClick("clickReply"))
            return;

        // Because of short-circuiting, the model is read only when the field is true. Before any
        // render, a null model therefore reaches the check below instead of failing here.
        if (hiddenByAuthor && presenter.getReplyModel().isHiddenByAuthor()) {
            return;
        }
        // This is null when no visible render has happened yet, so the draft is built on demand
        // with the same type mapping as showReplyResult.
        if (replyInputParams == null) {
            ReplyMessageModel model = presenter.getReplyModel();
            if (model == null) {
                showShortToast(this.getString(R.string.invalid_comment));
                return;
            }

            replyInputParams = new InputEvent();
            replyInputParams.setReplyId(model.getReplyId())
                    .setReplyUserId(model.getUserId())
                    .setRootComment(false)
                    .setReplyNickName(model.getNickName());
            if (model.getReplyType() == 3) {
                replyInputParams.setDraftType(4);
            } else if (model.getReplyType() == 11) {
                replyInputParams.setDraftType(7);
            } else if (model.getReplyType() == 20) {
                replyInputParams.setDraftType(9);
            } else if (model.getReplyType() == 4) {
                replyInputParams.setDraftType(18);
            } else {
                replyInputParams.setDraftType(1);
            }
        }

        // Unlike showInputBar, a tap first resets the input before loading this reply's draft and
        // hint.
        mInputLayout.reset(true, false);
        mInputLayout.setDraft(replyInputParams);
        if (!TextUtils.isEmpty(replyInputParams.getReplyNickName()))
            mInputLayout.setHint(activity.getString(R.string.hint_reply, replyInputParams.getReplyNickName()));
        mInputLine.setVisibility(View.VISIBLE);
        mInputLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_like_num, R.id.iv_like_num_icon})
    public void clickLike() {
        if (helper.isFastClick("clickLike"))
            return;
        if (hiddenByAuthor && presenter.getReplyModel().isHiddenByAuthor()) {
            return;
        }
        // Type 11 likes are sent as type 8. onChangeLike accepts type 8 or replyType, so the
        // resulting event still matches.
        int actionType = replyType == 11 ? 8 : replyType;
        // The request asks for the opposite of the current state. The model's like flag and count
        // change only in onChangeLike.
        ReplyPublisher.giveLike(this, actionType, presenter.getReplyModel().getReplyId(), !presenter.getReplyModel().isLike(), bindToLifecycle());
    }

    @OnClick(R.id.ib_edit)
    public void clickMore(View anchor) {
        if (helper.isFastClick("clickMore"))
            return;
        AppHelper.hideKeyboard(activity);

        ReplyMessageModel model = presenter.getReplyModel();
        actionMenu.setSelectedValue(model.getReplyId());

        // The shield item is shown to the topic owner on a topic comment, or to a manager.
        actionMenu.setShieldVisibility(
                (model.isTopicComment() && model.getTopicUserId() == UserSession.getInstance().getUserId())
                        || canManage);
        actionMenu.setShieldItem(presenter.getReplyModel().getPublicity(), presenter.getReplyModel().isHiddenByAuthor());
        // Blacklisting is offered only for other users' replies.
        actionMenu.setBlacklistVisibility(model.getUserId() != UserSession.getInstance().getUserId());
        actionMenu.setUserBlockState(model.getUserId(), model.isBlacklisted());
        actionMenu.showAsDropDown(anchor);
    }

    @OnLongClick({R.id.rl_comment_root, R.id.tv_content})
    public boolean longClickContent() {

        if (hiddenByAuthor && presenter.getReplyModel().isHiddenByAuthor()) {
            // Returning false leaves the long press unconsumed while the placeholder is showing.
            return false;
        }

        // The copy helper gets the plain text of the rich content. The press is consumed even when
        // no model is loaded.
        if (presenter.getReplyModel() != null)
            textActionHelper.setContent(RichTextManager.getInstance().toSpannableText(activity, presenter.getReplyModel().getContent()).toString());
        return true;
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        // reply types 11 and 20 are shielded as types 8 and 10
        byte type = presenter.getReplyModel().getReplyType() == 11 ?
                (byte) 8 :
                presenter.getReplyModel().getReplyType() == 20 ?
                        (byte) 10 :
                        presenter.getReplyModel().getReplyType();
        // The type uses the same 11 to 8 and 20 to 10 mapping as onShield. Events for another
        // reply or type are ignored.
        if (type != event.getType()
                || presenter.getReplyModel().getReplyId() != event.getId()) {
            return;
        }
        presenter.getReplyModel().setPublicity(event.getPublicity());
        updateShieldVisibility();
        actionMenu.dismiss();
    }

    @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent inputParams) {
        // A paused screen ignores the request, so only the foreground screen opens its input.
        if (paused) {
            return;
        }
        mInputLayout.setCompleteSend(inputParams.isCompleteSend());
        // A target id of Integer.MAX_VALUE means replying to this reply itself, which goes through
        // clickReply. For any other target, the keyboard just reopens if that draft is already
        // loaded. Otherwise the input is reset and loaded with the new draft.
        if (inputParams.getTargetId() != Integer.MAX_VALUE) {
            if (mInputLayout.isSameDraft(inputParams)) {
                mInputLayout.showKeyboard();
                return;
            }
            mInputLayout.reset(true, false);
            if (!TextUtils.isEmpty(inputParams.getReplyNickName()))
                mInputLayout.setHint(activity.getString(R.string.hint_reply, inputParams.getReplyNickName()));
            mInputLayout.setDraft(inputParams);
            mInputLine.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
        } else {
            clickReply();
        }
    }

    @Subscribe(tags = {@Tag("community_delete_topic_reply")}, thread = EventThread.MAIN_THREAD)
    public void deleteTopicReply(Integer commendId) {
        // Only reply types 4 and 2 close on this event.
        if ((this.replyType == 4 || this.replyType == 2)
                && this.replyId == commendId) {
            finish();
        }
    }

    @Subscribe(tags = {@Tag("community_delete_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void deleteEvaluate(Integer commendId) {
        if (this.replyType == 3
                && this.replyId == commendId) {
            finish();
        }
    }

    @Subscribe(tags = {@Tag("class_video_delete_reply")}, thread = EventThread.MAIN_THREAD)
    public void delete(ClassroomReplyDeleteEvent event) {
        // Source type 5 matches what onDelete posts for type 11 replies.
        if (event.getSourceType() == 5
                && this.replyId == event.getReplyId()
                && this.replyType == 11)
            finish();
    }

    @Subscribe(tags = {@Tag("change_author_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeAuthorShield(ShieldChangeEvent event) {
        // This only matters to the topic owner viewing a topic comment. Type 1 matches the confirm
        // that onShield shows, and any publicity other than 1 marks the reply hidden.
        if (!presenter.getReplyModel().isTopicComment()
                || presenter.getReplyModel().getTopicUserId() != UserSession.getInstance().getUserId()) {
            return;
        }
        if (event.getType() == 1
                && event.getId() == presenter.getReplyModel().getReplyId()) {
            presenter.getReplyModel().setHiddenByAuthor(event.getPublicity() != 1);
            // A full re-render switches between the placeholder and the content.
            showReplyResult(presenter.getReplyModel(), null, false);
            actionMenu.dismiss();
        }
    }

    @Subscribe(tags = {@Tag("change_like")}, thread = EventThread.MAIN_THREAD)
    public void onChangeLike(LikeChangeEvent event) {
        if ((event.getType() != 8 && event.getType() != replyType)
                || event.getId() != presenter.getReplyModel().getReplyId()) {
            return;
        }

        ReplyMessageModel replyMessageModel = presenter.getReplyModel();
        // The count changes only when the state actually flips, so a repeated event cannot count
        // twice. For example, count 5 and not liked, followed by a like event, gives 6 with the
        // animation; a second like event leaves it at 6.
        if (replyMessageModel.isLike() != event.isLike()) {
            if (event.isLike())
                replyMessageModel.setLikeCount(replyMessageModel.getLikeCount() + 1);
            else
                replyMessageModel.setLikeCount(replyMessageModel.getLikeCount() - 1);
            replyMessageModel.setLike(event.isLike());
            updateLikeState(replyMessageModel.isLike(), replyMessageModel.getLikeCount(), true);
        }
    }

    @Subscribe(tags = {@Tag("change_pull_black_status")}, thread = EventThread.MAIN_THREAD)
    public void changePullBlackStatus(PullBlackEvent event) {
        if (presenter.getReplyModel() == null
                || presenter.getReplyModel().getUserId() != event.getUserId())
            return;
        // Updates the flag, then re-binds the avatar and nickname from the model. That flag also
        // makes openAuthorProfile ignore avatar taps.
        presenter.getReplyModel().setBlacklisted(event.isBlacklisted());
        ImageLoader.loadRoundedUrl(activity, mHeadImg, presenter.getReplyModel().getHeadImageUrl());
        this.mTvNickName.setText(presenter.getReplyModel().getNickName());
        actionMenu.dismiss();
    }

    @OnClick(R.id.tv_check_original_information)
    public void clickCheckOriginalInfo() {
        if (helper.isFastClick("clickCheckOriginalInfo")) {
            return;
        }
        // Flips the manager's view of the original and re-renders. For a reply the author hid,
        // this alternates between the placeholder and the full content with the "hide" toggle.
        presenter.getReplyModel().setManagerCheckOriginalInfo(!presenter.getReplyModel().isManagerCheckOriginalInfo());
        showReplyResult(presenter.getReplyModel(), null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is also forwarded to the input layout.
        mInputLayout.handleActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    public void onDestroy() {
        mInputLayout.removeLayoutListener(this);
        // Any exception from unregistering is swallowed so that super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Puts the reply id and cmdServer into the intent under the keys "replyId" and "cmdServer",
     * then starts the activity through startActivitySafely.
     */
    public static void start(Context context, int replyId, int cmdServer) {
        Intent intent = new Intent(context, TopicReplyAreaActivity.class);
        intent.putExtra("replyId", replyId);
        intent.putExtra("cmdServer", cmdServer);
        BaseActivity.startActivitySafely(context, intent);
    }
}
