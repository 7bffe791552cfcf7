/*
 * Drives a post-composing screen with three modes: plain communication, question (ask) and
 * drawing-help (draw). switchType moves between them and swaps the popup choices, the hint, the
 * reward and invitee sections and the leading type label held by the presenter. Text edits, popup
 * choices, activity results and bus events (label count, reward amount) all end in loadData, which
 * tells the PublishStateListener whether anything has been entered. isLoadingMore validates the
 * form before publishing and scrolls to the first failing field. submitPublish saves a draft to
 * ObjectCache and refreshData restores it, under a key picked from contentType, so both must run
 * in the same mode.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.emotionkeyboard.view.manager.AppPicSelectActivity;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.at_contact.view.AtContactActivity;
import com.belvelix.cgxueba.view.community_publish.bean.PublishCommunicationSaveBean;
import com.belvelix.cgxueba.view.community_publish.bean.PublishInviteAnswerItem;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.util.ViewUtils;
import app.util.ListUtils;
import app.util.FileUtils;
import app.util.ObjectCache;
import app.util.AppHelper;
import app.image.ImageLoader;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.dialog2.StringListDialog;
import app.session.UserSession;
import app.util2.UploadCache;
import app.text.RichMatch;
import app.video.view.BaseRecyclerFragment;
import app.video.view.CourseDetailView;
import app.video.view.PublishStateListener;
import community2.PublishPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.widget.rich.MentionTextFormatter;
import net.evmedor.androidbaseconfig.widget.rich.RichEditText;
import net.evmedor.androidbaseconfig.widget.rich.TopicTextFormatter;

public class PublishCommunicationFragment extends BaseRecyclerFragment<PublishPresenter> implements CourseDetailView {
    //暂无内容时提醒
    private final int minLengthError = 1;
    /**
     * Error codes reported by isLoadingMore, where 0 means no error. They are final and set from
     * literals, which makes them constant expressions, and showInputError needs that to use them
     * as case labels.
     */
    private final int maxLengthError = 4;
    private final int labelRequiredError = 2;
    private final int moneyRequiredError = 3;

    /**
     * Mode values kept in contentType. Ask and draw share the reward and invitee sections and the
     * same draft key; communication has neither.
     */
    public final int TYPE_COMMUNICATION = 0;
    public final int TYPE_ASK = 1;
    public final int TYPE_DRAW = 2;
    /**
     * Starts at -1, which matches no mode, so the first switchType call from bindViews always
     * applies its setup.
     */
    private int contentType = -1;

    /**
     * True when the first popup choice (public) is picked. False means a specific user is
     * targeted, and submitPublish then attaches an invitee item.
     */
    private boolean visibleToAll = true;

    /**
     * Set by the text watcher when the untrimmed length passes 500; isLoadingMore reads it to
     * report maxLengthError.
     */
    private boolean overLimit = false;
    @BindView(R.id.tv_visible_type)
    TextView mTvVisibleType;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mSvRootView;

    @BindView(R.id.rcv_pic)
    RecyclerView mRcvPic;
    @BindView(R.id.rcv_label)
    RecyclerView mRcvLabel;
    @BindView(R.id.et_input)
    RichEditText mEtInput;

    @BindView(R.id.tv_label_title)
    TextView mTvLabelTitle;

    @BindView(R.id.group_money)
    Group mGroupMoney;
    @BindView(R.id.tv_label_ask)
    TextView mTvLabelAsk;
    @BindView(R.id.tv_label_draw)
    TextView mTvLabelDraw;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_input_count)
    CustomRichTextView mTvInputCount;

    @BindView(R.id.group_ask)
    Group mGroupAsk;
    @BindView(R.id.tv_ask_title)
    TextView mTvAskTitle;
    @BindView(R.id.iv_ask_header)
    ImageView mIvAskHeader;
    @BindView(R.id.tv_ask_nick_name)
    TextView mTvAskNickName;

    /**
     * Choices shown by the visible-type popup. Index 0 is always the public option and index 1 the
     * restricted one, which is why visibleToAll maps to index 0 or 1.
     */
    private List<String> popupItems;

    private StringListDialog choosePopup;

    /**
     * Invitee picked on the invite screen (request code 67 result path is not used; it arrives
     * with request code 64) or passed in through the "data" argument.
     */
    private PublishInviteAnswerItem inviteAnswerItem;


    /**
     * True when the contact picker was opened by typing '@' in the input, false when it was opened
     * from the at button. onActivityResult uses it to choose between replacing the preceding text
     * and inserting new text.
     */
    private boolean contactFromInput;

    private PublishStateListener publishStateListener;

    public PublishCommunicationFragment() {

    }

    /**
     * Argument keys "isQuestion" and "data" are read back in bindViews. isQuestion picks the start
     * mode and data becomes the invitee item.
     */
    public static PublishCommunicationFragment newInstance(boolean isQuestion, Serializable serializable) {
        PublishCommunicationFragment fragment = new PublishCommunicationFragment();
        Bundle args = new Bundle();
        args.putBoolean("isQuestion", isQuestion);
        args.putSerializable("data", serializable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_communication;
    }

    @Override
    protected void bindViews(View rootView) {
        popupItems = new ArrayList<>();
        // Without arguments the screen starts in communication mode with no invitee.
        int defaultType = 0;
        if (getArguments() != null) {
            defaultType = getArguments().getBoolean("isQuestion") ? TYPE_ASK : TYPE_COMMUNICATION;
            inviteAnswerItem = (PublishInviteAnswerItem) getArguments().getSerializable("data");
        }
        setupGridLayout(mRcvPic);
        setupFlexLayout(mRcvLabel, 0, defaultType == TYPE_ASK);
        switchType(defaultType);

        mEtInput.requestFocus();
    }

    private void hideKeyboard() {
        if (getContext() != null) {
            AppHelper.showSoftInput(mEtInput, (Activity) getContext());
        }
    }

    private void switchType(int defaultType) {
        // Picking the current mode again does nothing, so repeated clicks on the ask or draw label
        // keep labels and popup items unchanged.
        if (contentType != defaultType) {
            contentType = defaultType;
            if (contentType == TYPE_COMMUNICATION) {
                popupItems.add("所有人可见");
                popupItems.add("仅自己可见");
                mEtInput.setHint("畅快表达，想说就说~");

                mTvLabelAsk.setVisibility(View.GONE);
                mTvLabelDraw.setVisibility(View.GONE);
                mGroupMoney.setVisibility(View.GONE);
                mTvVisibleType.setVisibility(View.GONE);
                mTvVisibleType.setText(popupItems.get(visibleToAll ? 0 : 1));
            } else {
                // Ask and draw rebuild the two popup choices: the public one for the mode, then
                // the specific-user one.
                popupItems.clear();
                if (contentType == TYPE_ASK) {
                    popupItems.add("公开提问");
                } else {
                    popupItems.add("公开帮画");
                }
                popupItems.add("指定用户");

                mEtInput.setHint("请详细描述你遇到的问题~");
                mTvLabelAsk.setVisibility(View.VISIBLE);
                mTvLabelDraw.setVisibility(View.VISIBLE);
                mGroupMoney.setVisibility(View.VISIBLE);
                mTvVisibleType.setVisibility(View.VISIBLE);
                mTvLabelAsk.setBackgroundResource(contentType == TYPE_ASK ? R.drawable.bg_round_r20_solid_yellow : R.drawable.bg_round_r20_solid_light_gray);
                mTvLabelAsk.setTextColor(ContextCompat.getColor(hostActivity, contentType == TYPE_ASK ? R.color.white : R.color.black));
                mTvLabelDraw.setBackgroundResource(contentType == TYPE_DRAW ? R.drawable.bg_round_r20_solid_yellow : R.drawable.bg_round_r20_solid_light_gray);
                mTvLabelDraw.setTextColor(ContextCompat.getColor(hostActivity, contentType == TYPE_DRAW ? R.color.white : R.color.black));
                mTvVisibleType.setText(popupItems.get(visibleToAll ? 0 : 1));

                mTvAskTitle.setText(defaultType == TYPE_ASK ? "提问对象" : "帮画对象");
                //替换标签为问题
                List<PublishLabelItem> labels = publishPresenter.getSelectedLabels();
                if (ListUtils.isNotEmpty(labels)) {
                    PublishLabelItem item = labels.get(0);
                    if (item.getTagId() == 502 || item.getTagId() == 501) {
                        labels.remove(item);
                    }
                }
                PublishLabelItem item = new PublishLabelItem();
                item.setTagId(contentType == TYPE_ASK ? 502 : 501);
                // The label name is copied from the ask or draw tab text, so the label always
                // shows the same wording as the tab.
                item.setName((contentType == TYPE_ASK ? mTvLabelAsk : mTvLabelDraw).getText().toString());
                labels.add(0, item);
                publishPresenter.setLabelList(labels);
            }
        }

    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale"})
    protected void initViews() {

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 120 characters shows "120/500". 512 characters first sets "/500",
                // then prependText adds "512" in orange, giving "512/500", and marks overLimit.
                int MAX_TEXT_COUNT = 500;
                int currentTextCount = mEtInput.getText().toString().length();
                if (currentTextCount > MAX_TEXT_COUNT) {
                    mTvInputCount.setText(String.format("/%d", MAX_TEXT_COUNT));
                    mTvInputCount.prependText(String.valueOf(currentTextCount), ContextCompat.getColor(hostActivity, R.color.com_orange));
                    overLimit = true;
                } else {
                    mTvInputCount.setText(String.format("%d/%d", currentTextCount, MAX_TEXT_COUNT));
                    overLimit = false;
                }
                // Re-evaluates whether there is content after every edit.
                loadData();
            }
        });
        // Typing '@' opens the contact picker in the mode that replaces the typed text.
        mEtInput.setOnInputAtCharListener(this::openAtContact);
        ViewUtils.enableScrollInEditText(mEtInput);
    }


    /**
     * Checks run in a fixed order and only the first failure is shown. Trimmed length 3 or less
     * fails first, so "abc" gives minLengthError and 4 characters are needed. Next comes the
     * untrimmed over-limit flag. Then, only when the reward section is visible, a missing reward
     * (pendingRefresh false). Last, labelRequiredError when visibleToUser is false. Returns true
     * only when no check fails.
     */
    @Override
    public boolean isLoadingMore() {
        int curType = 0;
        int minLength = 3;
        int length = mEtInput.getText().toString().trim().length();
        if (length <= minLength) {
            curType = minLengthError;

        } else if (overLimit) {
            curType = maxLengthError;
        } else {
            if (mGroupMoney.getVisibility() == View.VISIBLE && !pendingRefresh) {
                curType = moneyRequiredError;
            } else if (!visibleToUser) {
                curType = labelRequiredError;
            }
        }
        if (curType != 0) {
            showInputError(curType);
        }

        return curType == 0;
    }


    private void showInputError(int errorType) {
        View targetView = null;
        switch (errorType) {
            case labelRequiredError:
                targetView = mRcvLabel;
                showShortToast("至少添加一个标签");
                break;
            case minLengthError:
                showShortToast("至少4个字，再多写一点吧");
                targetView = mEtInput;
                break;
            case moneyRequiredError:
                showShortToast("给悬赏开个价吧");
                targetView = mTvMoney;
                break;
            case maxLengthError:
                showShortToast("字数已达上限啦~");
                targetView = mEtInput;
                break;
            default:
                break;

        }
        // A top of 0 is taken to mean the view is not laid out yet, so the scroll is posted to run
        // later. Otherwise the scroll view jumps so the view's top sits 300 px below the visible
        // top; a top of 900 scrolls to 600.
        if (targetView != null) {
            int top = targetView.getTop();
            if (top == 0) {
                View finalTargetView = targetView;
                targetView.post(() -> scrollToView(finalTargetView));
            } else {
                mSvRootView.scrollTo(0, top - 300);
            }
        }
    }

    private void scrollToView(View view) {
        int top = view.getTop();
        mSvRootView.scrollTo(0, top - 300);
    }

    /**
     * Reports true if any input exists: trimmed text, a label state, a chosen reward while the
     * reward section is visible, an invitee while the invitee section is visible, or any cached
     * upload item. Outside communication mode more than one label is required, because index 0 is
     * the type label that switchType inserts.
     */
    @Override
    public void loadData() {
        if (publishStateListener != null)
            publishStateListener.onPublishStateChanged(mEtInput.getText().toString().trim().length() > 0 || (contentType == TYPE_COMMUNICATION ? visibleToUser : (visibleToUser && publishPresenter.getSelectedLabels().size() > 1)) || (mGroupMoney.getVisibility() == View.VISIBLE && pendingRefresh)
                    || (mGroupAsk.getVisibility() == View.VISIBLE && inviteAnswerItem != null) || (ListUtils.isNotEmpty(UploadCache.getInstance().getItems())));
    }

    /**
     * 是否是有未保存内容
     */
    public boolean hasUnsavedContent() {
        if (mEtInput == null) {
            return false;
        }
        // Draw mode always counts as unsaved. The other triggers are non-blank text, a positive
        // presenter add position, a restricted visibility, a chosen reward, or visibleToUser in
        // any mode except ask.
        return (contentType == TYPE_DRAW) || mEtInput.getText().toString().trim().length() > 0 || publishPresenter.getAddPosition() > 0
                || !visibleToAll || pendingRefresh || (visibleToUser && contentType != TYPE_ASK);
    }


    /**
     * Writes a draft rather than sending anything. Communication drafts go under
     * "publishCommunication"; ask and draw both go under "publishAsk", the same keys refreshData
     * and clearDraft use.
     */
    public void submitPublish() {
        UploadCache.mediaType = 1;
        PublishCommunicationSaveBean saveBean = new PublishCommunicationSaveBean(UserSession.getInstance().getCheckCode());
        if (!visibleToAll) {
            // When visibility is restricted but no invitee is chosen, an empty invitee item is
            // stored anyway. refreshData treats any stored item as restricted visibility.
            if (inviteAnswerItem == null) {
                PublishInviteAnswerItem item = new PublishInviteAnswerItem();
                saveBean.setPublishInviteAnswerItem(item);
            } else {
                saveBean.setPublishInviteAnswerItem(inviteAnswerItem);
            }
        }
        saveBean.setPublishLabelItems(publishPresenter.getSelectedLabels());
        saveBean.setUserId(UserSession.getInstance().getUserId());
        saveBean.setMultimediaCount(UploadCache.getInstance().getItems().size());
        saveBean.setContent(mEtInput.getRichText());
        saveBean.setHasRewardMoney(mGroupMoney.getVisibility() == View.VISIBLE);
        // The reward is saved as 0 when the section is visible but no amount was picked.
        // refreshData then skips it, because onChooseMoney ignores non-positive values.
        if (mGroupMoney.getVisibility() == View.VISIBLE) {
            saveBean.setRewardMoney(pendingRefresh ? publishPresenter.getRewardMoney() : 0);
        }
        saveBean.setUploadOriginalPic(UploadCache.uploading);
        ArrayList<UploadImageItem> itemList = new ArrayList<>();
        // An image of type 0 whose value is a key in UploadCache is saved as a new item holding
        // the mapped value. Every other item is saved as is.
        for (UploadImageItem item : UploadCache.getInstance().getItems()) {
            if (item.getImageType() == 0 && UploadCache.getInstance().containsKey(String.valueOf(item.getUrlOrResId()))) {
                UploadImageItem imageItem = new UploadImageItem();
                imageItem.setUrlOrResId(UploadCache.getInstance().getMappedValue(String.valueOf(item.getUrlOrResId())));
                itemList.add(imageItem);
            } else {
                itemList.add(item);
            }
        }
        saveBean.setUploadImageItemList(itemList);

        ObjectCache.putCachedObject(hostActivity, contentType == TYPE_COMMUNICATION ? "publishCommunication" : "publishAsk", saveBean);

    }


    @Subscribe(tags = {
            @Tag("publish_label_change_status")
    }, thread = EventThread.MAIN_THREAD)
    public void changeTagCount(Integer thesis) {
        // A null count from the bus is shown as 0.
        int tagCount = thesis == null ? 0 : thesis;
        mTvLabelTitle.setText(getString(R.string.common_label_choose_count, tagCount));
    }


    @OnClick(R.id.iv_at)
    public void clickContact() {
        if (guard.isDoubleClick("clickContact")) {
            return;
        }
        contactFromInput = false;

        AtContactActivity.start(hostActivity);
    }

    @OnClick(R.id.iv_emotion)
    public void clickEmotion(View view) {
        if (guard.isDoubleClickById(view.getId())) {
            return;
        }
        // Passes the string form of each non-null cached upload item so the picker knows what is
        // already chosen.
        ArrayList<String> urlList = new ArrayList<>();
        for (UploadImageItem item : UploadCache.getInstance().getItems()) {
            if (item != null) {
                urlList.add(String.valueOf(item.getUrlOrResId()));
            }
        }
        AppPicSelectActivity.start(hostActivity, 9, urlList);
    }

    @OnClick(R.id.layout_invite_answer)
    public void clickInviteAnswer() {
        if (guard.isDoubleClick("clickInviteAnswer")) {
            return;
        }
        PublishInviteAnswerActivity.start(getActivity());
    }

    @OnClick(R.id.tv_label_ask)
    public void clickLabelAsk() {
        switchType(TYPE_ASK);
    }

    @OnClick(R.id.tv_label_draw)
    public void clickLabelDraw() {
        switchType(TYPE_DRAW);
    }

    @OnClick(R.id.layout_money)
    public void clickMoney() {
        if (guard.isDoubleClick("clickMoney")) {
            return;
        }
        AppHelper.hideKeyboard(hostActivity);
        publishPresenter.showRewardDialog();
    }

    @OnClick(R.id.tv_visible_type)
    public void clickVisibleType() {
        if (guard.isDoubleClick("clickVisibleType")) {
            return;
        }
        AppHelper.hideKeyboardForView(hostActivity, mEtInput);
        showVisibleTypePopup();
    }

    private void showVisibleTypePopup() {
        if (choosePopup == null) {
            choosePopup = new StringListDialog(hostActivity);
        }

        // Data is rebound on every open, so the dialog, created once and reused, always shows the
        // current popupItems. Choosing position 0 makes the post public; any other position
        // restricts it.
        choosePopup.setData(popupItems, (view, position) -> {
            if (guard.isDoubleClick("mBottomChoosePopup")) {
                return;
            }

            visibleToAll = position == 0;
            mTvVisibleType.setText(choosePopup.getItem(position));


            // In ask or draw mode the invitee section follows the choice, and the avatar stays
            // hidden until an invitee exists.
            if (contentType != TYPE_COMMUNICATION) {
                mGroupAsk.setVisibility(visibleToAll ? View.GONE : View.VISIBLE);
                mIvAskHeader.setVisibility(visibleToAll ||
                        inviteAnswerItem == null ? View.GONE : View.VISIBLE);
            }

            loadData();
            choosePopup.dismiss();
        });
        choosePopup.showAtBottom(mSvRootView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 11 carries userId (default -1) and userName, and is inserted
        // as a mention. Request code 64 carries the invitee item under "data".
        if (requestCode == 11 && data != null) {
            int userId = data.getIntExtra("userId", -1);
            String userName = data.getStringExtra("userName");

            if (contactFromInput) {
                mEtInput.replacePrecedingText(MentionTextFormatter.getInstance().formatText(userName),
                        MentionTextFormatter.getInstance().formatMention(userName, userId));
            } else {
                mEtInput.insertRichText(MentionTextFormatter.getInstance().formatText(userName),
                        MentionTextFormatter.getInstance().formatMention(userName, userId));
            }
            mEtInput.post(this::hideKeyboard);

        } else if (requestCode == 64 && data != null) {
            inviteAnswerItem = (PublishInviteAnswerItem) data.getSerializableExtra("data");
            if (inviteAnswerItem != null) {
                mIvAskHeader.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedUrl(hostActivity, mIvAskHeader, inviteAnswerItem.getHeaderImg());
                mTvAskNickName.setText(inviteAnswerItem.getNickName());
                mTvAskNickName.setTextColor(ContextCompat.getColor(hostActivity, R.color.black));
            }
        }
        // Runs for every result, including cancelled ones with null data, so the publish state is
        // always re-evaluated.
        loadData();
    }

    /**
     * Bus event with the chosen reward. Only positive amounts mark the reward as chosen
     * (pendingRefresh) and show it in orange; null or 0 changes nothing.
     */
    @Subscribe(tags = {@Tag("publish_money_choose")}, thread = EventThread.MAIN_THREAD)
    public void onChooseMoney(Integer moneyPiece) {
        if (moneyPiece != null && moneyPiece > 0) {
            pendingRefresh = true;
            mTvMoney.setText(String.valueOf(moneyPiece));
            mTvMoney.setTextColor(ContextCompat.getColor(hostActivity, R.color.orange_money));
            loadData();
        }
    }


    @Override
    protected void initData() {
        // The same presenter instance is stored both in the base class field and locally.
        // Registration lets the @Subscribe methods receive label-count and reward events on the
        // main thread.
        super.presenter = publishPresenter = new PublishPresenter(hostActivity, this);
        AppDataManager.getInstance().register(this);
    }

    /**
     * Drops everything up to the end of the first topic match. For example, if that match ends at
     * index 6, the result starts at index 6. Both calls trim the rich text, so the match indices
     * line up.
     */
    @Override
    public String getContentText() {
        TopicTextFormatter.getInstance().setText(mEtInput.getRichText().trim());
        RichMatch richMatch = TopicTextFormatter.getInstance().getFirstMatch();
        if (richMatch != null) {
            return mEtInput.getRichText().trim().substring(richMatch.getEnd());
        }
        return mEtInput.getRichText().trim();
    }

    @Override
    public void onDestroy() {
        // Any exception from unregistering is ignored so super.onDestroy always runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        hostActivity.finish();
    }

    @Override
    public int getInviteeUserId() {
        // Returns 0 when no invitee applies, either because the invitee section is hidden or
        // because none was chosen.
        if (mGroupAsk.getVisibility() == View.VISIBLE && inviteAnswerItem != null) {
            return inviteAnswerItem.getUserId();
        } else return 0;
    }

    @Override
    public View getRootView() {
        return mSvRootView;
    }

    @Override
    public boolean isRewardShown() {
        return mGroupMoney.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPause() {
        super.onPause();

        AppHelper.hideKeyboard(hostActivity);
    }

    @Override
    public void refreshData() {
        // An invitee passed in from outside wins over any draft. The restricted option is
        // preselected and the draft is not loaded.
        if (contentType != TYPE_COMMUNICATION && inviteAnswerItem != null) {
            visibleToAll = false;
            mTvVisibleType.setText(popupItems.get(1));
            mGroupAsk.setVisibility(View.VISIBLE);
            mIvAskHeader.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedUrl(hostActivity, mIvAskHeader, inviteAnswerItem.getHeaderImg());
            mTvAskNickName.setText(inviteAnswerItem.getNickName());
            mTvAskNickName.setTextColor(ContextCompat.getColor(hostActivity, R.color.black));
        } else {
            Object object = ObjectCache.getCachedObject(hostActivity, contentType == TYPE_COMMUNICATION ? "publishCommunication" : "publishAsk");
            if (object != null) {
                PublishCommunicationSaveBean saveBean = (PublishCommunicationSaveBean) object;
                // A draft saved by a different user is ignored completely.
                if (saveBean.getUserId() != UserSession.getInstance().getUserId()) {
                    return;
                }
                mEtInput.setRichText(saveBean.getContent());
                mEtInput.setSelection(mEtInput.getText().toString().length());

                inviteAnswerItem = saveBean.getPublishInviteAnswerItem();
                // A stored invitee, even the empty placeholder from submitPublish, switches to the
                // restricted option. The avatar and name are shown only in ask or draw mode and
                // only when a nick name exists.
                if (inviteAnswerItem != null) {
                    visibleToAll = false;
                    mTvVisibleType.setText(popupItems.get(1));
                    if (contentType != TYPE_COMMUNICATION) {
                        mGroupAsk.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(inviteAnswerItem.getNickName())) {
                            mIvAskHeader.setVisibility(View.VISIBLE);
                            ImageLoader.loadRoundedUrl(hostActivity, mIvAskHeader, inviteAnswerItem.getHeaderImg());
                            mTvAskNickName.setText(inviteAnswerItem.getNickName());
                            mTvAskNickName.setTextColor(ContextCompat.getColor(hostActivity, R.color.black));
                        }
                    }
                }

                if (saveBean.isHasRewardMoney()) {
                    publishPresenter.setRewardMoney(saveBean.getRewardMoney());
                    onChooseMoney(saveBean.getRewardMoney());
                }
                if (ListUtils.isNotEmpty(saveBean.getPublishLabelItems())) {
                    // In ask or draw mode, the first 501 (draw) or 502 (ask) label found sets the
                    // mode and is moved to the front. switchType edits the presenter's current
                    // list, and setLabelList below then replaces it with the saved list.
                    if (contentType != TYPE_COMMUNICATION) {
                        for (PublishLabelItem item : saveBean.getPublishLabelItems()) {
                            if (item.getTagId() == 501) {//画
                                switchType(TYPE_DRAW);
                                saveBean.getPublishLabelItems().remove(item);
                                saveBean.getPublishLabelItems().add(0, item);
                                break;
                            } else if (item.getTagId() == 502) {//问
                                switchType(TYPE_ASK);
                                saveBean.getPublishLabelItems().remove(item);
                                saveBean.getPublishLabelItems().add(0, item);
                                break;
                            }
                        }
                    }
                    publishPresenter.setLabelList(saveBean.getPublishLabelItems());
                }
                UploadCache.uploading = saveBean.isUploadOriginalPic();
                // Walks backwards so removing index i does not shift items still to be checked.
                // Items not of type 2 are dropped when their file no longer exists.
                for (int i = saveBean.getUploadImageItemList().size() - 1; i >= 0; i--) {
                    if (saveBean.getUploadImageItemList().get(i).getImageType() != 2) {
                        if (!FileUtils.exists(hostActivity, String.valueOf(saveBean.getUploadImageItemList().get(i).getUrlOrResId()))) {
                            saveBean.getUploadImageItemList().remove(i);
                        }
                    }
                }

                // The cast relies on the saved list being an ArrayList, which submitPublish always
                // stores.
                publishPresenter.uploadAll((ArrayList<UploadImageItem>) saveBean.getUploadImageItemList());

            }
        }


    }

    public void clearDraft() {
        // Uses the current mode's key, so a draft saved in another mode's key stays cached.
        ObjectCache.removeCachedObject(hostActivity, contentType == TYPE_COMMUNICATION ? "publishCommunication" : "publishAsk");
    }

    public void setPublishStateListener(PublishStateListener publishStateListener) {
        this.publishStateListener = publishStateListener;
    }

    private void openAtContact() {
        if (guard.isDoubleClick("input at")) {
            return;
        }
        contactFromInput = true;
        AtContactActivity.start(hostActivity);
    }
}
