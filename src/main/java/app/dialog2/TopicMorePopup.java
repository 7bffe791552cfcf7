/*
 * Shows a bottom "more" action sheet for a community topic. The constructor reads the current user
 * id and two permission flags, builds the buttons and registers with the app event bus. Callers
 * then push topic state through setTopicInfo and the other setters, which change labels and
 * visibility, and call unregister when done. Taps run an action directly or forward a follow
 * toggle to the listener. Bus events about the same topic or author dismiss the sheet, so it also
 * closes when the change comes from elsewhere.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupReviewActivity;

import event.CollectEvent;
import event.FocusChangeEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;

import app.popup.BasePopup;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.session.UserSession;
import app.util.AppHelper;
import app.util2.UrlRouter;
import app.view.RootViewHolder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.retrofit.bean.base.Response;

import callback.ResponseCallback;

public class TopicMorePopup extends BasePopup implements View.OnClickListener {

    /**
     * Supplies the loading indicator, the root view the sheet is shown against, toasts and the
     * lifecycle binding passed to requests.
     */
    private final RootViewHolder host;
    private final int currentUserId;
    /**
     * Both permission flags are read once at construction, so later permission changes aren't seen
     * by this instance.
     */
    private final boolean hasShieldPermission;
    private final boolean hasReportPermission;

    /**
     * The topic id, source id and author id are all set only through setTopicInfo. Until then they
     * stay 0.
     */
    private int topicId;
    private int sourceId;
    private int userId;

    /**
     * These flags record the current state, so each tap requests its opposite.
     */
    private boolean blackListed;
    private boolean collected;
    private boolean followed;
    /**
     * Value 1 selects the withdraw label and is passed as true to the mask dialog. Value 2 selects
     * the recover label, and any other value the default label.
     */
    private int reviewType;

    private TextView followButton;
    private TextView reportButton;
    private TextView reviewButton;
    private TextView collectButton;
    private TextView blackButton;
    private TextView shieldButton;
    private TextView reviewTopicButton;
    private OnMoreClickListener onMoreClickListener;

    public interface OnMoreClickListener {
        void onMoreClick(int topicId, boolean isFollow);
    }

    public TopicMorePopup(Context context, RootViewHolder host) {
        super(context);
        this.host = host;
        currentUserId = UserSession.getInstance().getUserId();
        hasShieldPermission = UserSession.getInstance().hasPurview(97);
        hasReportPermission = UserSession.getInstance().hasPurview(4);
        initView();
        // Registration lets the subscriber methods below receive bus events. It stays in place
        // until unregister is called.
        AppDataManager.getInstance().register(this);
    }

    /**
     * Asks to set collected to the opposite of the current flag. On an accepted response it shows
     * a toast and posts change_collect_topic with the new state. This popup's own changeCollect
     * subscriber receives that event and dismisses when the topic matches.
     */
    private void collectTopic() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                host.showLoading();
            }

            @Override
            public void onFinish() {
                host.hideLoading();
            }

            @Override
            public void onSuccess(Response data) {
                if (CommonActions.handleResponseCode(context, data)) {
                    // The toast is chosen from the old flag: false means this request collected
                    // the topic.
                    if (!collected) {
                        AppHelper.showShortToast(context, context.getString(R.string.mood_collected));
                    } else {
                        AppHelper.showShortToast(context, context.getString(R.string.mood_collected_cancel));
                    }

                    CollectEvent collectEvent = new CollectEvent();
                    collectEvent.setCollected(!collected);
                    collectEvent.setTopicId(topicId);
                    AppDataManager.getInstance().post("change_collect_topic", collectEvent);
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        };

        ReplyPublisher.collectTopic(topicId, 0, !collected, callback, host.bindToLifecycle());
    }

    private void initView() {
        View view = View.inflate(context, R.layout.popup_topic_more, null);
        setContentView(view);

        overlay = view.findViewById(R.id.topic_more_overlay);
        container = view.findViewById(R.id.topic_more_container);
        followButton = view.findViewById(R.id.tv_follow);
        TextView closeButton = view.findViewById(R.id.tv_close);
        shieldButton = view.findViewById(R.id.tv_shield);
        blackButton = view.findViewById(R.id.tv_black);
        TextView reportUserButton = view.findViewById(R.id.tv_report);
        reviewButton = view.findViewById(R.id.tv_review_topic);
        collectButton = view.findViewById(R.id.tv_collect);
        reportButton = view.findViewById(R.id.tv_report_topic);
        reviewTopicButton = view.findViewById(R.id.tv_throne_review);

        overlay.setOnClickListener(this);
        followButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shieldButton.setOnClickListener(this);
        blackButton.setOnClickListener(this);
        reportUserButton.setOnClickListener(this);
        reviewButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        reviewTopicButton.setOnClickListener(this);
        // The review button is shown only to users with the shield permission.
        reviewButton.setVisibility(hasShieldPermission ? View.VISIBLE : View.GONE);
        addBottomMargin(closeButton);
    }

    /**
     * The blacklist button is hidden when the topic's author is the current user. setReportVisible
     * also compares against this author, so setTopicInfo must be called before it.
     */
    public void setTopicInfo(int userId, int topicId, int sourceId) {
        this.userId = userId;
        this.topicId = topicId;
        this.sourceId = sourceId;
        blackButton.setVisibility(userId != currentUserId ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the label and the flag change here. The actual follow request is left to the listener.
     */
    public void setFollowed(boolean isFollow) {
        this.followed = isFollow;
        if (followed) {
            followButton.setText(R.string.cancel_follow);
        } else {
            followButton.setText(R.string.follow);
        }
    }

    /**
     * Each subscriber dismisses only when the event names the same topic or author. Events for
     * other items are ignored.
     */
    @Subscribe(tags = {@Tag("change_collect_topic")}, thread = EventThread.MAIN_THREAD)
    public void changeCollect(CollectEvent collectEvent) {
        if (topicId == collectEvent.getTopicId()) {
            dismissWithAnimation();
        }
    }

    @Subscribe(tags = {@Tag("personal_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void changeFocus(FocusChangeEvent focusChangeEvent) {
        if (userId == focusChangeEvent.getUserId()) {
            dismissWithAnimation();
        }
    }

    @Subscribe(tags = {@Tag("change_pull_black_status")}, thread = EventThread.MAIN_THREAD)
    public void changePullBlack(PullBlackEvent pullBlackEvent) {
        if (userId == pullBlackEvent.getUserId()) {
            dismissWithAnimation();
        }
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void changeShield(ShieldChangeEvent shieldChangeEvent) {
        // Shield events dismiss only for users with the shield permission, only for event type 1,
        // and only for this topic.
        if (hasShieldPermission && shieldChangeEvent.getType() == 1 && topicId == shieldChangeEvent.getTopicId()) {
            dismissWithAnimation();
        }
    }

    @Subscribe(tags = {@Tag("community_delete_topic")}, thread = EventThread.MAIN_THREAD)
    public void deleteTopic(Integer topicId) {
        // The int field unboxes the Integer argument, so the ids are compared by value.
        if (this.topicId == topicId) {
            dismissWithAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_more_overlay:
            case R.id.tv_close:
                dismissWithAnimation();
                break;
            case R.id.tv_follow: {
                // Passes the desired new follow state, the opposite of followed. Nothing is sent
                // when no listener is set.
                if (onMoreClickListener != null) {
                    onMoreClickListener.onMoreClick(topicId, !followed);
                }
                break;
            }
            case R.id.tv_review_topic: {
                ReplyPublisher.showMaskDialog(context, host.getRootView(), 1, topicId, reviewType == 1, host.bindToLifecycle());
                break;
            }
            case R.id.tv_collect:
                collectTopic();
                break;
            case R.id.tv_shield: {
                // The delete confirmation runs this callback. An accepted response posts
                // community_delete_topic, which deleteTopic here also receives to dismiss the
                // sheet.
                ResponseCallback callback = new ResponseCallback() {

                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            AppDataManager.getInstance().post("community_delete_topic", topicId);
                        } else if ("01".equals(response.getResultCode())) {
                            host.showShortToast(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        CommonActions.showNetworkError(context, error);
                    }
                };
                ReplyPublisher.showDeleteConfirm(context, topicId, 1, callback, host.bindToLifecycle());
                break;
            }
            case R.id.tv_black: {
                // Asks for confirmation before moving the author to the opposite blacklist state.
                CommonActions.confirmBlackUser(context, userId, !blackListed);
                break;
            }
            case R.id.tv_report:
                // The report and review actions open another screen, then close the sheet with
                // dismiss rather than the animated dismiss.
                UrlRouter.openReport(context, 2, sourceId);
                dismiss();
                break;
            case R.id.tv_report_topic: {
                CommonActions.toggleFollow(context, userId, false, host.bindToLifecycle());
                break;
            }
            case R.id.tv_throne_review:
                ThroneCupReviewActivity.start(context, topicId);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the flag and the button text together, so collectTopic always requests the opposite
     * of what the label shows.
     */
    public void setCollected(boolean isCollect) {
        this.collected = isCollect;
        collectButton.setText(isCollect ? R.string.cancel_collect : R.string.collect);
    }

    /**
     * Also sets the label shown on the blacklist button and the state that its tap reverses.
     */
    public void setBlackListed(boolean isPullBlack) {
        this.blackListed = isPullBlack;
        blackButton.setText(isPullBlack ? R.string.remove_blacklist : R.string.at_blacklist);
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
        if (reviewType == 1) {
            reviewButton.setText(R.string.throne_review_withdraw);
        } else if (reviewType == 2) {
            reviewButton.setText(R.string.throne_review_recover);
        } else {
            reviewButton.setText(R.string.throne_review);
        }
    }

    /**
     * Any exception thrown by the bus while unregistering is ignored.
     */
    public void unregister() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {

        }
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * The shield button appears when the caller asks for it or when the user has the report
     * permission.
     */
    public void setShieldVisible(boolean b) {
        shieldButton.setVisibility(b || hasReportPermission ? View.VISIBLE : View.GONE);
    }

    /**
     * Controls only visibility. The tap handler still opens the review screen for the current
     * topicId.
     */
    public void setReviewVisible(boolean b) {
        reviewTopicButton.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void setFollowVisible(boolean b) {
        followButton.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Always shows at the bottom of the host's root view rather than at a separate anchor.
     */
    public void show() {
        showAtBottom(host.getRootView());
    }

    public void setReportVisible(boolean b) {
        // Hidden for the user's own topics regardless of the argument, which needs the author id
        // from setTopicInfo.
        reportButton.setVisibility(currentUserId != userId && b ? View.VISIBLE : View.GONE);
    }
}
