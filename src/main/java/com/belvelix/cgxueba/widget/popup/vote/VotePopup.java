/*
 * Shows one topic's vote total, rank and gap to the next rank. A tap casts one vote, a long press
 * uses up the day's remaining votes, and a gift view lists coin and coupon rewards the user can
 * claim. setTopicInfo stores the owner and topic, then loads the topic from the server into
 * voteTopic, and refreshVoteInfo draws it. The receivingGift flag decides which view is on screen
 * and what the shared bottom button does: it votes in the vote view and goes back from the gift
 * view. Claiming a gift marks it received in its adapter and opens a GetGiftPopup at the stored
 * anchor. Dismissing clears voteTopic and resets the view.
 */
package com.belvelix.cgxueba.widget.popup.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.common.CommonActions;

import io.reactivex.disposables.Disposable;

import app.popup.BasePopup;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.session.UserSession;
import app.session.CompetitionCache;

import app.util.ListUtils;

import app.util.AppHelper;

import app.util2.DateUtils;

import app.util2.UrlRouter;

import app.bus.AppDataManager;

import app.image.ImageLoader;

import app.decoration.GridDividerDecoration;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.belvelix.cgxueba.widget.number.NumberUpgradeView;

import app.event.VoteSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ExchangeUserGiftReq;
import net.evmedor.retrofit.bean.req.GetUserVoteGiftReq;
import net.evmedor.retrofit.bean.req.GetVoteTopicInfoReq;
import net.evmedor.retrofit.bean.req.VoteForTopicReq;
import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;
import net.evmedor.retrofit.bean.res.UserVoteGift;
import net.evmedor.retrofit.bean.res.VoteRes;
import net.evmedor.retrofit.bean.res.VoteTopic;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import json.JsonUtils;

import com.belvelix.cgxueba.widget.popup.vote.VoteGiftAdapter;

/**
 * 投票弹窗
 */
public class VotePopup extends BasePopup {

    @BindView(R.id.login_head_vew)
    ImageView mIvUserHead;

    @BindView(R.id.tv_receive_coins)
    RecyclerView mRcvCoin;
    @BindView(R.id.tv_receive_coupons)
    RecyclerView mRcvCoupon;


    @BindView(R.id.tv_error_view)
    TextView mTvErrorView;


    @BindView(R.id.sv_content_root)
    NestedScrollView mSvContentRoot;

    @BindView(R.id.tv_long_click_tip)
    TextView mTvLongClickTip;


    @BindView(R.id.user_name_tv)
    TextView mTvUserName;

    @BindView(R.id.tv_receive_time)
    TextView mTvReceiveTime;

    @BindView(R.id.tv_receive_coupon_title)
    TextView mTvReceiveCouponTitle;

    @BindView(R.id.vote_tv)
    TextView mTvVote;

    @BindView(R.id.tv_receive_coupon_tip)
    TextView mTvReceiveCouponTip;

    @BindView(R.id.tv_receive_gift)
    TextView mTvReceiveGift;
    @BindView(R.id.tv_receive_gift_point)
    View mTvReceiveGiftPoint;

    @BindView(R.id.user_position_tv)
    CustomRichTextView mTvUserRank;

    @BindView(R.id.user_number_upgrade)
    NumberUpgradeView mUserNumberUpgrade;

    @BindView(R.id.sv_receive)
    NestedScrollView mSvReceive;
    @BindView(R.id.tv_vote_title)
    TextView mTvVoteTitle;
    @BindView(R.id.tv_user_distance_to_pre)
    TextView mTvUserDistanceToPre;

    /**
     * coinAdapter holds gifts of type 1 in a four-column grid. couponAdapter holds every other
     * type in a single column.
     */
    private VoteGiftAdapter coinAdapter;
    private VoteGiftAdapter couponAdapter;

    /**
     * Each request is kept so a new load can dispose the one still running for the same data.
     */
    private Disposable topicRequest;//投票主题信息
    private Disposable giftRequest;//奖励信息
    /**
     * Passed to every remote call this popup makes, including votes and claims.
     */
    private final LifecycleTransformer requestTag;

    /**
     * Stays null until the topic load succeeds, and is set back to null on dismiss. While it is
     * null, refreshVoteInfo hides the vote content.
     */
    private VoteTopic voteTopic;

    /**
     * Created on the first claimed reward and reused for later ones.
     */
    private GetGiftPopup getGiftPopup;

    /**
     * Compared with the signed-in user's id, so voting on one's own topic is disabled.
     */
    private int ownerUserId;
    private int topicId;

    /**
     * Stored only after showAtBottom has actually shown the popup. Reward popups open at this
     * anchor.
     */
    private View anchorView;
    /**
     * True while the gift view is shown. It switches the bottom button between voting and going
     * back, and it makes dismiss restore the vote view.
     */
    private boolean receivingGift;


    public VotePopup(Context context, LifecycleTransformer requestTag) {
        super(context);
        this.requestTag = requestTag;
        initView(context);
        setOnDismissListener(this::onPopupDismiss);
    }

    /**
     * 隐藏内容视图
     */
    private void hideContentViews() {
        // Used when there is no topic data to draw, and on dismiss. It hides the unread-gift badge
        // too, and only refreshVoteInfo shows it again.
        mSvContentRoot.setVisibility(View.GONE);
        mTvLongClickTip.setVisibility(View.GONE);

        mTvVote.setVisibility(View.GONE);
        mTvReceiveGift.setVisibility(View.GONE);
        mTvReceiveGiftPoint.setVisibility(View.GONE);
        mTvUserRank.setVisibility(View.GONE);
        mTvUserDistanceToPre.setVisibility(View.GONE);
    }

    /**
     * 兑换奖品
     */
    private void exchangeGift(final int position, final UserVoteGift gift) {
        // Claims one gift by its user gift id. On a good response the gift's type picks the
        // adapter: type 1 marks the coin entry and shows its value, any other type marks the
        // coupon entry and shows its name. The position is applied to that adapter, so it must
        // come from the list that matches the type.
        ExchangeUserGiftReq req = new ExchangeUserGiftReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setUserGiftId(gift.getUserGiftId());
        RemoteApi.getInstance().exchangeUserGift(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    if (gift.getType() == 1) {
                        coinAdapter.markReceived(position);
                        showCoinReward(gift.getValue());
                    } else {
                        couponAdapter.markReceived(position);
                        showItemReward(gift.getGiftName());
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                // On a network failure only the error is shown, and nothing is marked as received.
                CommonActions.showNetworkError(context, e);
            }
        }, requestTag);
    }

    @SuppressLint("DefaultLocale")
    private void initView(Context context) {

        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_vote, null);
        setContentView(contentView);
        // Binding must come before anything below that touches the annotated view fields.
        ButterKnife.bind(this, contentView);
        overlay = contentView.findViewById(R.id.bq_vote_relative_layout_wrapper);
        container = contentView.findViewById(R.id.rl_content_container);

        // The voting period text is built from the cached competition info.
        CGWangCompetitionInfo competitionInfo = CompetitionCache.getInstance().getCompetitionInfo();

        // 活动时间
        int[] startDate = DateUtils.toDateFields(competitionInfo.getVoteStartDate());
        // The receive-time text is filled only when both dates convert to field arrays, using
        // fields 1 and 2 of each. Otherwise the layout's own text stays.
        int[] endDate = DateUtils.toDateFields(competitionInfo.getVoteEndDate());
        if (null != startDate && null != endDate) {
            mTvReceiveTime.setText(context.getString(R.string.vote_receive_time,
                    startDate[1], startDate[2],
                    endDate[1], endDate[2]));
        }


        // When the VIP state is 2, the coupon section switches to its VIP title and tip.
        if (UserSession.getInstance().getUser().getCurrentVIPState() == 2) {
            mTvReceiveCouponTitle.setText(R.string.vip_user_receive_coupons);
            mTvReceiveCouponTip.setText(R.string.vip_coupons_tip);
        }
        // Six frames, in order 0 to 5, handed to the counter view for its number animation.
        List<Drawable> drawableList = new ArrayList<>();
        drawableList.add(context.getResources().getDrawable(R.drawable.icon_base_0));
        drawableList.add(context.getResources().getDrawable(R.drawable.icon_base_1));
        drawableList.add(context.getResources().getDrawable(R.drawable.icon_base_2));
        drawableList.add(context.getResources().getDrawable(R.drawable.icon_base_3));
        drawableList.add(context.getResources().getDrawable(R.drawable.icon_base_4));
        drawableList.add(context.getResources().getDrawable(R.drawable.icon_base_5));

        mUserNumberUpgrade.setAnimDrawableList(drawableList);
        mUserNumberUpgrade.setBottomDrawable(context.getResources().getDrawable(R.drawable.img_number_dark),
                context.getResources().getDimensionPixelSize(R.dimen.dimen_35_dp));

        coinAdapter = new VoteGiftAdapter(context);
        // The coin grid takes a listener with view and position, while the coupon list takes one
        // with position only. Both end in exchangeGift.
        coinAdapter.setOnItemClickListener((view, position) -> onCoinItemClick(view, position));
        // Four columns with 12 dp spacing both ways.
        mRcvCoin.setLayoutManager(new GridLayoutManager(context, 4));
        mRcvCoin.addItemDecoration(new GridDividerDecoration(context)
                .setVerticalSpacing(R.dimen.dimen_12_dp)
                .setHorizontalSpacing(R.dimen.dimen_12_dp)
                .setColor(R.color.color_13b5b1)
        );
        mRcvCoin.setAdapter(coinAdapter);

        couponAdapter = new VoteGiftAdapter(context);
        couponAdapter.setOnGiftClickListener(this::onCouponItemClick);
        mRcvCoupon.setLayoutManager(new LinearLayoutManager(context));
        mRcvCoupon.addItemDecoration(new DividerDecoration.Builder(context)
                .setColorRes(R.color.color_13b5b1)
                .setHeightRes(R.dimen.dimen_1_dp)
                .build());
        mRcvCoupon.setAdapter(couponAdapter);
        addBottomMargin(mTvVote);
    }

    /**
     * 刷新投票信息
     */
    private void refreshVoteInfo(boolean resetNumber) {
        // With resetNumber false, the counter keeps its current value, so the animation that
        // voteForTopic has just started is not replaced by a plain setNumber.
        mTvErrorView.setVisibility(View.GONE);

        if (null != voteTopic) {
            mSvContentRoot.setVisibility(View.VISIBLE);
            mTvLongClickTip.setVisibility(View.VISIBLE);

            mTvVote.setVisibility(View.VISIBLE);
            // The button state is chosen in this order: 10 or more votes today means used up, then
            // the user's own topic, then enabled. So an owner who has cast 10 votes sees the
            // used-up text, not the own-work text.
            if (voteTopic.getTodayUserVotes() >= 10) {//投票数量已经满了(10个)
                mTvVote.setText(R.string.comp_vote_count_used_up);
                mTvVote.setBackgroundResource(R.drawable.bg_vote_no_click);
                mTvVote.setEnabled(false);
            } else {
                if (UserSession.getInstance().getUserId() == ownerUserId) {//自己的作品
                    mTvVote.setText(R.string.self_votes);
                    mTvVote.setBackgroundResource(R.drawable.bg_vote_no_click);
                    mTvVote.setEnabled(false);
                } else {
                    mTvVote.setText(R.string.vote);
                    mTvVote.setBackgroundResource(R.drawable.shape_vote_btn_bg);
                    mTvVote.setEnabled(true);
                }
            }
            // The text colour is reset here because the gift view changes it to a dark colour.
            mTvVote.setTextColor(ContextCompat.getColor(context, R.color.color_white));

            // The badge is only shown here, never hidden. clickGift hides it and clears the unread
            // flag, so later redraws keep it hidden.
            if (voteTopic.isUserHasUnReadGift()) {
                mTvReceiveGift.setVisibility(View.VISIBLE);
                mTvReceiveGiftPoint.setVisibility(View.VISIBLE);
            }

            if (resetNumber) this.mUserNumberUpgrade.setNumber(voteTopic.getTotalVotes());

            mTvUserRank.setVisibility(View.VISIBLE);
            mTvUserRank.setText(R.string.comp_signup_rank);
            // A total of 0 shows the rank as "none" and shows the start text as the gap.
            if (voteTopic.getTotalVotes() == 0) {
                mTvUserRank.appendText(context.getString(R.string.none), ContextCompat.getColor(context, R.color.color_006E6B));
            } else {
                mTvUserRank.appendText(String.valueOf(voteTopic.getCurrentRanking()), ContextCompat.getColor(context, R.color.color_006E6B));
            }

            mTvUserDistanceToPre.setVisibility(View.VISIBLE);

            if (voteTopic.getTotalVotes() == 0) {
                mTvUserDistanceToPre.setText(R.string.ranking_up_start);
            } else {
                if (voteTopic.getPreRankingVote() > 0) {
                    // The gap to the next rank is floored at 0. For example, next rank 120 with
                    // total 95 gives 25, and next rank 90 with total 95 gives 0.
                    int toPreUserVoteNum = Math.max(voteTopic.getPreRankingVote() - voteTopic.getTotalVotes(), 0);
                    mTvUserDistanceToPre.setText(context.getString(R.string.ranking_up, toPreUserVoteNum));
                } else {
                    // Without a positive next-rank count, rank 1 gets the top text and every other
                    // rank gets the start text.
                    if (voteTopic.getCurrentRanking() == 1) {
                        mTvUserDistanceToPre.setText(R.string.self_vote_top);
                    } else {
                        mTvUserDistanceToPre.setText(R.string.ranking_up_start);
                    }
                }
            }

        } else {
            hideContentViews();
        }
    }


    /**
     * 金币点击事件
     *
     * @param view     view
     * @param position position
     */
    private void onCoinItemClick(View view, int position) {
        // Each list has its own throttle key. A gift is claimed only when it has an id above 0 and
        // a receive state other than 3; any other tap on a coin does nothing.
        if (helper.isThrottledByKey("mCoinAdapter")) return;
        UserVoteGift userVoteGift = coinAdapter.getItem(position);
        if (userVoteGift.getUserGiftId() > 0 && userVoteGift.getReciveState() != 3) {
            exchangeGift(position, coinAdapter.getItem(position));
        }
    }

    /**
     * 优惠券点击事件
     */
    private void onCouponItemClick(int position) {
        if (helper.isThrottledByKey("mCouponAdapter")) return;
        UserVoteGift userVoteGift = couponAdapter.getItem(position);
        if (userVoteGift.getUserGiftId() > 0 && userVoteGift.getReciveState() != 3) {
            exchangeGift(position, couponAdapter.getItem(position));
        } else if (userVoteGift.getUserGiftId() == 0) {
            AppHelper.showShortToast(context, context.getString(R.string.no_receive_gift_tip));
        }
    }

    private void onPopupDismiss() {
        // Clearing voteTopic makes an in-flight vote reply skip the view update, though it still
        // posts its event.
        voteTopic = null;

        if (receivingGift) {
            // clickSure leaves the gift view, clears both lists and redraws. Since voteTopic is
            // now null, the redraw hides the content.
            clickSure();
        } else {
            hideContentViews();
        }
    }


    /**
     * 加载用户礼物
     */
    private void loadUserGifts() {

        // Any earlier gift load still running is disposed, so only the latest reply fills the
        // lists.
        if (null != giftRequest && !giftRequest.isDisposed()) giftRequest.dispose();
        GetUserVoteGiftReq req = new GetUserVoteGiftReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        giftRequest = RemoteApi.getInstance().getUserVoteGift(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<UserVoteGift> list = JsonUtils.parseList(response.getData(), new TypeToken<List<UserVoteGift>>() {
                    });

                    // An empty or missing list leaves both adapters as they were. The gift view
                    // and back button are still shown.
                    if (ListUtils.isNotEmpty(list)) {

                        List<UserVoteGift> coinList = new ArrayList<>();
                        List<UserVoteGift> couponList = new ArrayList<>();

                        // Gifts are split by type: type 1 goes to the coin grid and every other
                        // type goes to the coupon list.
                        for (UserVoteGift item : list) {
                            if (item.getType() == 1) {
                                coinList.add(item);
                            } else {
                                couponList.add(item);
                            }
                        }

                        coinAdapter.setData(coinList);
                        couponAdapter.setData(couponList);
                    }

                    // The vote button becomes a back button. Because receivingGift is set,
                    // clickSure takes the restore branch instead of voting.
                    mTvVote.setVisibility(View.VISIBLE);
                    mTvVote.setText("返回上一级");
                    mTvVote.setBackgroundResource(R.drawable.shape_last_step_bg);
                    mTvVote.setTextColor(ContextCompat.getColor(context, R.color.color_004E4B));
                    mTvVote.setEnabled(true);

                    mSvReceive.setVisibility(View.VISIBLE);
                } else {
                    // A response rejected by handleResponseCode only shows the error view. Nothing
                    // is hidden or cleared.
                    mTvErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String e) {
                CommonActions.showNetworkError(context, e);
                mTvErrorView.setVisibility(View.VISIBLE);
            }
        }, requestTag);
    }


    /**
     * 加载投票主题信息
     */
    private void loadVoteTopicInfo() {

        // Any earlier topic load still running is disposed, so a quick topic change cannot draw
        // stale data.
        if (null != topicRequest && !topicRequest.isDisposed()) topicRequest.dispose();
        GetVoteTopicInfoReq req = new GetVoteTopicInfoReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTopicId(topicId);
        topicRequest = RemoteApi.getInstance().getVoteTopicInfo(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    voteTopic = JsonUtils.parseObject(response.getData(), VoteTopic.class);
                    // resetNumber is true, so the counter jumps to the server's total and replaces
                    // the number set in setTopicInfo.
                    refreshVoteInfo(true);
                } else {
                    mTvErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String e) {
                CommonActions.showNetworkError(context, e);
                mTvErrorView.setVisibility(View.VISIBLE);
            }
        }, requestTag);
    }


    /**
     * 展示金币奖励
     *
     * @param value value
     */
    private void showCoinReward(int value) {
        // The reward popup is created once and reused for every later claim.
        if (null == getGiftPopup) {
            getGiftPopup = new GetGiftPopup(context);
        }

        getGiftPopup.showCoinReward(anchorView, value);
    }

    /**
     * 展示物品奖励
     *
     * @param giftName name
     */
    private void showItemReward(String giftName) {
        if (null == getGiftPopup) {
            getGiftPopup = new GetGiftPopup(context);
        }
        getGiftPopup.showItemReward(anchorView, giftName);
    }


    /**
     * voteCount is the number of votes asked for: 1 from a tap, or 10 minus today's votes from a
     * long press, so 3 votes today sends 7.
     */
    private void voteForTopic(int voteCount) {
        VoteForTopicReq req = new VoteForTopicReq(UserSession.getInstance().getCheckCode());
        req.setTopicId(topicId);
        req.setUserId(UserSession.getInstance().getUserId());
        req.setVotes(voteCount);
        // Kept for the reply: a dismiss while the vote is in flight clears voteTopic.
        final VoteTopic votedTopic = voteTopic;
        RemoteApi.getInstance().voteForTopic(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    VoteRes res = JsonUtils.parseObject(response.getData(), VoteRes.class);
                    if (null != res && null != votedTopic) {
                        // The increase is measured from today's counts before and after, not from
                        // the number requested. If it is 0 or less, nothing is updated and no
                        // event is posted. A dismissed popup is not updated, but the event is.
                        int increaseVote = res.getVoteTopicsInfo().getTodayUserVotes() - votedTopic.getTodayUserVotes();
                        // For example, 4 votes today before and 5 after gives an increase of 1.
                        // The counter animates by 1, voteTopic takes the new info, and the view is
                        // redrawn without resetting the number.
                        if (increaseVote > 0 && null != voteTopic) {
                            mUserNumberUpgrade.animateNumber(increaseVote);
                            voteTopic = res.getVoteTopicsInfo();
                            refreshVoteInfo(false);
                        }
                        if (increaseVote > 0) {
                            VoteSuccessEvent voteSuccessEvent = new VoteSuccessEvent();
                            voteSuccessEvent.setTopicId(topicId);
                            voteSuccessEvent.setVoteCount(increaseVote);
                            AppDataManager.getInstance().post("vote_success", voteSuccessEvent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                CommonActions.showNetworkError(context, e);
            }
        }, requestTag);


    }


    /**
     * 设置topic信息
     */
    public void setTopicInfo(Context context, int ownerUserId, int topicId, String userImgUrl, String userName, int totalVotes) {
        // Stored before the load, because loadVoteTopicInfo reads topicId and refreshVoteInfo
        // reads ownerUserId.
        this.ownerUserId = ownerUserId;
        this.topicId = topicId;

        ImageLoader.loadRoundedUrl(context, mIvUserHead, userImgUrl);
        mTvUserName.setText(userName);
        // The given total shows at once and is replaced when the topic load succeeds.
        mUserNumberUpgrade.setNumber(totalVotes);
        loadVoteTopicInfo();
    }


    /**
     * Frees the counter view's animation. It does nothing if the view field has not been bound.
     */
    public void releaseNumberAnimation() {
        if (null != mUserNumberUpgrade) {
            mUserNumberUpgrade.release();
        }
    }

    @OnClick({R.id.iv_close_vote, R.id.bq_vote_relative_layout_wrapper})
    public void clickClose() {
        // Both the close icon and the outer wrapper close the popup. One throttle key covers both,
        // so a double tap closes only once.
        if (helper.isThrottledByKey("clickClose")) return;
        dismissWithAnimation();
    }


    @OnClick(R.id.fl_receive_gift)
    public void clickGift() {
        if (helper.isThrottledByKey("clickGift")) return;

        // Sets receivingGift before loading, so the bottom button and dismiss act on the gift
        // view.
        receivingGift = true;
        mTvVoteTitle.setText("参与投票领取奖品");
        mSvContentRoot.setVisibility(View.GONE);
        mTvLongClickTip.setVisibility(View.GONE);
        mTvUserDistanceToPre.setVisibility(View.GONE);
        mTvReceiveTime.setVisibility(View.VISIBLE);

        mTvVote.setVisibility(View.GONE);
        // The unread flag is cleared only on the local copy, so the badge stays hidden until the
        // next topic load.
        if (null != voteTopic && voteTopic.isUserHasUnReadGift()) {
            voteTopic.setUserHasUnReadGift(false);
            mTvReceiveGift.setVisibility(View.GONE);
            mTvReceiveGiftPoint.setVisibility(View.GONE);
        }
        loadUserGifts();
    }

    /**
     * 点击确定
     */
    @OnClick(R.id.vote_tv)
    public void clickSure() {
        // In the gift view this restores the vote view and clears both gift lists. Otherwise it
        // casts a single vote.
        if (receivingGift) {
            receivingGift = false;
            mTvVoteTitle.setText("投票");
            mSvContentRoot.setVisibility(View.VISIBLE);
            mTvLongClickTip.setVisibility(View.VISIBLE);
            mTvReceiveTime.setVisibility(View.GONE);
            mSvReceive.setVisibility(View.GONE);
            refreshVoteInfo(true);
            coinAdapter.clear();
            couponAdapter.clear();
        } else {
            voteForTopic(1);
        }
    }

    @Override
    public void showAtBottom(View anchorView) {
        // If requireLogin returns true, the popup is not shown and the anchor is left unchanged.
        if (UrlRouter.requireLogin(context)) return;
        super.showAtBottom(anchorView);
        this.anchorView = anchorView;
    }

    @OnLongClick(R.id.vote_tv)
    public boolean longClickVote() {
        if (!receivingGift) {
            // Only in the vote view does a long press spend the rest of the day's 10 votes in one
            // request. Returning true consumes the long press, so the plain click vote does not
            // also fire.
            voteForTopic(10 - voteTopic.getTodayUserVotes());
        }
        return true;
    }

}
