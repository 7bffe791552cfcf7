/*
 * Lets the user forward a topic, a shared topic, a paid resource or a news item to the community,
 * with their own text and at least one label. The launcher methods put the item under the "data"
 * extra. dispatchIntent sorts it into one of four fields, and bindEvents must run after it because
 * it reads those fields to choose which preview to show. The preview is a resource card, a
 * single-image or multi-image news card, or a plain topic row, or a status label when the item is
 * no longer available. The editor, the label list from PublishForwardPresenter and the at-contact
 * and label-picker results all feed updatePublishButton. clickPublish hands the rich text and the
 * item id to the presenter.
 */
package com.belvelix.cgxueba.view.community_forward.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.at_contact.view.AtContactActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.image.ImageLoader;
import app.bus.AppDataManager;
import app.publish2.PublishForwardPresenter;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util2.UrlRouter;

import apiconfig.ApiClient;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.widget.rich.MentionTextFormatter;
import net.evmedor.androidbaseconfig.widget.rich.RichEditText;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicResourceInfo;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

import json.JsonUtils;

import app.publish.PublishView;

/**
 * Acts as the view of a PublishForwardPresenter. It registers with AppDataManager in
 * initComponents and unregisters in onDestroy, so that changeTagCount receives label-count events
 * only while the screen exists.
 */
public class CommunityForwardActivity extends BaseActivity implements PublishView {

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.et_input) RichEditText mEtInput;
    @BindView(R.id.rcv_label) RecyclerView mRcvLabel;
    @BindView(R.id.tv_label_title) TextView mTvLabelTitle;
    @BindView(R.id.tv_label_choose) TextView mTvLabelChoose;
    @BindView(R.id.tv_publish) TextView mTvPublish;

    @BindView(R.id.forward_base_info) ConstraintLayout mForwardBaseInfo;
    @BindView(R.id.forward_img) ImageView mForwardImg;
    @BindView(R.id.forward_name_content) CustomRichTextView mForwardNameContent;
    @BindView(R.id.forward_time) TextView mForwardTime;
    @BindView(R.id.forward_type) TextView mForwardType;

    @BindView(R.id.cl_resource_info_root) ConstraintLayout mResourceInfoRoot;
    @BindView(R.id.iv_resource_img) ImageView mResourceImg;
    @BindView(R.id.tv_resource_sale_count) TextView mTvResourceSaleCount;
    @BindView(R.id.tv_resource_money) TextView mTvResourceMoney;
    @BindView(R.id.tv_resource_title) TextView mTvResourceTitle;

    @BindView(R.id.cl_news_root) ConstraintLayout mNewsRoot;
    @BindView(R.id.iv_news_img) ImageView mNewsImg;
    @BindView(R.id.tv_news_title) TextView mNewsTitle;
    @BindView(R.id.tv_news_description) TextView mNewsDescription;
    @BindView(R.id.tv_news_browser) TextView mNewsBrowser;
    @BindView(R.id.tv_news_time) TextView mNewsTime;

    @BindView(R.id.cl_news_big_root) ConstraintLayout mNewsBigRoot;
    @BindView(R.id.iv_news_big_img) ImageView mNewsBigImg;
    @BindView(R.id.iv_news_big_img_second) ImageView mNewsBigImgSecond;
    @BindView(R.id.iv_news_big_img_third) ImageView mNewsBigImgThird;
    @BindView(R.id.tv_news_big_title) TextView mNewsBigTitle;
    @BindView(R.id.tv_news_big_description) TextView mNewsBigDescription;
    @BindView(R.id.tv_news_big_browser) TextView mNewsBigBrowser;
    @BindView(R.id.tv_news_big_time) TextView mNewsBigTime;

    @BindView(R.id.tv_delete_status) TextView mTvDeleteStatus;

    /**
     * True when the contact picker was opened by typing an at-sign in the editor, and false when
     * it was opened from the at button; onActivityResult uses it to pick how the mention is
     * inserted.
     */
    private boolean inputAtMode;
    private PublishForwardPresenter forwardPresenter;

    /**
     * At most one of these four fields is set by dispatchIntent; bindEvents and clickPublish both
     * check them in the same order, so the preview and the submitted id refer to the same item.
     */
    private TopicN topic;
    private TopicsSharingInfo sharingInfo;
    private TopicResourceInfo resourceInfo;
    private NewData newData;

    @Override protected int getLayoutId() {
        return R.layout.community_forward_activity;
    }

    @Override protected void initComponents() {
        // The same presenter instance is stored both in the base class field and in a typed field,
        // so the presenter-specific calls need no casts.
        presenter = forwardPresenter = new PublishForwardPresenter(this);
        // Subscribes this activity to bus events such as publish_label_change_status; without it
        // changeTagCount would never be called.
        AppDataManager.getInstance().register(this);
    }

    @OnClick(R.id.tv_reback) public void clickReback() {
        finish();
    }

    @Override protected void bindEvents() {
        mTvTitle.setText(R.string.community_forward);

        //topic target priority : topic > sharingInfo > resourceInfo > newData
        if (topic != null) {
            bindTopicN();
        }
        else if (sharingInfo != null) {
            bindSharingInfo();
        }
        else if (resourceInfo != null) {
            bindResourceInfo();
        }
        else if (newData != null) {
            bindNewData();
        }
        AppHelper.showSoftInput(mEtInput, this);

        // Starts the label title at a count of zero; changeTagCount rewrites it whenever the
        // presenter reports a new count.
        mTvLabelTitle.setText(getString(R.string.publish_hwj_article_tag_add2, 0));

        forwardPresenter.setupLabelList(mRcvLabel);

        // A Flexbox manager in row direction with start justification lets the label chips wrap
        // onto new lines instead of scrolling in one row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRcvLabel.setLayoutManager(layoutManager);
    }

    @Override protected void initData() {
        // Typing an at-sign in the editor opens the contact picker through openAtContact, which
        // sets inputAtMode to true.
        mEtInput.setOnInputAtCharListener(this::openAtContact);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Re-evaluates the publish button after every edit, so emptying the text disables
                // it at once.
                updatePublishButton();
            }
        });
    }

    // subscribe intent

    @Subscribe(tags = {
            @Tag("publish_label_change_status")
    }, thread = EventThread.MAIN_THREAD) public void changeTagCount(Integer tagCount) {
        // A null count from the bus is shown as zero instead of failing on unboxing.
        mTvLabelTitle.setText(getString(R.string.publish_hwj_article_tag_add2,
                tagCount == null ? 0 : tagCount));
    }

    // click listener

    @OnClick(R.id.iv_at) public void clickAt() {
        // isFastClick debounces repeated taps under its own key, so a double tap does not open two
        // pickers.
        if (helper.isFastClick("clickAt")) return;
        // Marks the picker as button-opened, so the chosen contact is inserted at the cursor
        // rather than replacing preceding text.
        inputAtMode = false;
        AtContactActivity.start(activity);
    }

    @OnClick(R.id.tv_publish) public void clickPublish() {
        if (helper.isFastClick("clickPublish")) return;
        // Only the news item uses getDataId; the other three kinds submit a topic id. When no
        // field is set, nothing is submitted.
        if (topic != null) {
            forwardPresenter.submitForward(mEtInput.getRichText(), topic.getTopicId());
        }
        else if (sharingInfo != null) {
            forwardPresenter.submitForward(mEtInput.getRichText(), sharingInfo.getTopicId());
        }
        else if (resourceInfo != null) {
            forwardPresenter.submitForward(mEtInput.getRichText(), resourceInfo.getTopicId());
        }
        else if (newData != null) {
            forwardPresenter.submitForward(mEtInput.getRichText(), newData.getDataId());
        }
    }

    // result listener

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This result carries the chosen contact as "userId" (default -1 when absent) and
        // "userName". The same userName is passed to both the display text and the mention markup.
        if (requestCode == 11 && data != null) {
            int userId = data.getIntExtra("userId", -1);
            String userName = data.getStringExtra("userName");
            // When the picker was opened by typing an at-sign, replacePrecedingText is used; when
            // it was opened from the button, insertRichText adds the mention at the cursor.
            if (inputAtMode) {
                mEtInput.replacePrecedingText(MentionTextFormatter.getInstance().formatText(userName),
                        MentionTextFormatter.getInstance().formatMention(userName, userId));
            }
            else {
                mEtInput.insertRichText(MentionTextFormatter.getInstance().formatText(userName),
                        MentionTextFormatter.getInstance().formatMention(userName, userId));
            }
            // Posted to the editor's queue so the keyboard is requested after the editor has
            // applied the inserted mention.
            mEtInput.post(this::showInputKeyboard);
        }
        else if (requestCode == 123 && data != null) {
            try {
                // The "choices" extra is cast to a raw ArrayList. Any exception, for example from
                // a wrong type, is printed and skipped, and the publish button then stays in its
                // previous state.
                ArrayList labels = (ArrayList) data.getSerializableExtra("choices");
                forwardPresenter.replaceLabels(labels);
                updatePublishButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override protected void onDestroy() {
        try {
            // Unregistering is wrapped so that a failure, for example when the activity was never
            // registered, cannot stop super.onDestroy from running.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    // dispatch intent

    @Override protected void dispatchIntent() {
        super.dispatchIntent();
        // The four launchers all use the "data" key; the runtime type of the extra decides which
        // field is filled, and an unknown type leaves all four null.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof TopicN) {
            topic = (TopicN) data;
        }
        else if (data instanceof TopicsSharingInfo) {
            sharingInfo = (TopicsSharingInfo) data;
        }
        else if (data instanceof TopicResourceInfo) {
            resourceInfo = (TopicResourceInfo) data;
        }
        else if (data instanceof NewData) {
            newData = (NewData) data;
        }
    }

    // others

    private void updatePublishButton() {
        // Publishing needs both non-empty editor text and at least one label; for example, text
        // "hi" with zero labels keeps the button grey and disabled.
        if (mEtInput.getText().toString().length() > 0 && forwardPresenter.getLabelCount() > 0) {
            mTvPublish.setBackgroundResource(R.drawable.shape_radius5_solid_ff0048ff);
            mTvPublish.setEnabled(true);
        }
        else {
            mTvPublish.setBackgroundResource(R.drawable.shape_radius5_solid_cccccc);
            mTvPublish.setEnabled(false);
        }
    }

    private void openAtContact() {
        // Shares the debounce mechanism with clickAt but uses a separate key, so the two entry
        // points do not block each other.
        if (helper.isFastClick("input at")) return;
        inputAtMode = true;
        AtContactActivity.start(activity);
    }

    private void showInputKeyboard() {
        AppHelper.showSoftInput(mEtInput, activity);
    }

    private void bindTopicN() {
        // When the topic is itself a forward, the preview shows the original topic. The editor is
        // prefilled with "//", a mention of this topic's author followed by ":", and this topic's
        // content, so the forward chain is kept.
        boolean showOriginalContent = topic.getOriginalTopic() != null;
        TopicN target = showOriginalContent ? topic.getOriginalTopic() : topic;
        if (showOriginalContent) {
            mEtInput.setRichText("//" + MentionTextFormatter.getInstance()
                    .formatMention(topic.getNickName() + ":", topic.getUserId()) + topic.getContent());
            // Puts the caret before the prefilled chain, so the user's new text goes in front of
            // it.
            mEtInput.setSelection(0);
        }

        bindTopic(target, showOriginalContent);
    }

    private void bindSharingInfo() {
        // A sharing info without an original topic is turned into a temporary TopicN that copies
        // its media, title, content, author, news, course data, time and content tags, so
        // bindTopic can render it like a normal topic.
        boolean showOriginalContent = sharingInfo.getOriginalTopic() != null;
        TopicN target = showOriginalContent ? sharingInfo.getOriginalTopic() : null;
        if (target == null) {
            target = new TopicN();
            target.setAttachMultimedias(sharingInfo.getResourceList());
            target.setTitle(sharingInfo.getTitle());
            target.setContent(sharingInfo.getContent());
            target.setNickName(sharingInfo.getNickname());
            target.setUserId(sharingInfo.getUserId());
            target.setNewData(sharingInfo.getNewData());
            target.setCourseData(sharingInfo.getCourseData());
            target.setCreationTime(sharingInfo.getCreationTime());
            target.setTopicContentTagList(sharingInfo.getContentTags());
        }

        // The editor prefill happens only when an original topic exists, matching the rule in
        // bindTopicN.
        if (showOriginalContent) {
            mEtInput.setRichText("//" + MentionTextFormatter.getInstance()
                    .formatMention(sharingInfo.getNickname() + ":", sharingInfo.getUserId())
                    + sharingInfo.getContent());
            mEtInput.setSelection(0);
        }

        bindTopic(target, showOriginalContent);
    }

    private void bindNewData() {
        // Only this path sets the presenter's forward type here, to 3; the other three paths leave
        // the presenter's value unchanged.
        forwardPresenter.setForwardType((byte) 3);
        // A thumbMultiType of 0 uses the single-image news card; any other value goes to the big
        // card, where 2 means one large image and any other value means three images.
        if (newData.getThumbMultiType() == 0) { // single image
            bindNews(newData.getState(), newData.getTitle(), newData.getDescription(),
                    newData.getNewsCreationTime(), newData.getVisitNum(), newData.getThumbUrl());
        }
        else { // multi image
            bindNewsBig(newData.getState(), newData.getTitle(), newData.getDescription(),
                    newData.getNewsCreationTime(), newData.getVisitNum(),
                    newData.getThumbMultiTypeImageUrls(), newData.getThumbUrl(),
                    newData.getThumbMultiType());
        }
    }

    private void bindResourceInfo() {
        // The resource list is copied so that inserting the top image does not change the list
        // held by resourceInfo.
        List<TopicAttachMultimedia> multimedias =
                new ArrayList<>(resourceInfo.getResourceList());
        if (resourceInfo.getTopImg() != null) {
            // The top image goes to index 0, so the thumbnail is the top image when there is one,
            // otherwise the first resource, otherwise an empty URL.
            multimedias.add(0, resourceInfo.getTopImg());
        }

        // State 0 is passed, so a resource info always shows the active resource card and never a
        // status label.
        bindResource(0, resourceInfo.getTitle(), resourceInfo.getTopicsDetailNum().getSalesCount(),
                resourceInfo.getMoney(),
                multimedias.size() > 0 ? multimedias.get(0).getThumbnailUrl() : "");
    }

    /**
     * Chooses the preview by content, with resource taking priority over news and news over a
     * plain topic.
     */
    private void bindTopic(TopicN topic, boolean resharingOriginalTopic) {
        if (topic.getTopicResource() != null) { // resource
            bindResource(topic.getTopicState(), topic.getTopicResource().getTitle(),
                    topic.getSalesCount(), topic.getMoney(),
                    ListUtils.isEmpty(topic.getAttachMultimedias()) ? ""
                            : topic.getAttachMultimedias().get(0).getThumbnailUrl());
        }
        else if (topic.getNewData() != null) { // news
            // Adds the author chain only when bindTopicN or bindSharingInfo did not already
            // prefill one. The caret is first moved to the end so the chain follows any existing
            // text, then moved back to 0 for the user's input.
            if (!resharingOriginalTopic) {
                String realNickName = topic.getNickName() + ":";
                mEtInput.setSelection(mEtInput.getText().toString().length());
                mEtInput.insertRichText(MentionTextFormatter.getInstance().formatText(realNickName),
                        "//" + MentionTextFormatter.getInstance()
                                .formatMention(realNickName, topic.getUserId())
                                + topic.getContent());
                mEtInput.setSelection(0);
            }
            NewData newData = topic.getNewData();
            if (newData.getThumbMultiType() == 0) { // single image
                bindNews(newData.getState(), newData.getTitle(), newData.getDescription(),
                        newData.getNewsCreationTime(), newData.getVisitNum(),
                        newData.getThumbUrl());
            }
            else { // multi image
                bindNewsBig(newData.getState(), newData.getTitle(), newData.getDescription(),
                        newData.getNewsCreationTime(), newData.getVisitNum(),
                        newData.getThumbMultiTypeImageUrls(), newData.getThumbUrl(),
                        newData.getThumbMultiType());
            }
        }
        else { // common topic
            mForwardBaseInfo.setVisibility(View.VISIBLE);
            mForwardType.setText(topic.getTopicType());
            // Keeps only the part of the creation time before its first space and turns slashes
            // into dashes, so "a/b/c hh:mm" shows as "a-b-c".
            mForwardTime.setText(topic.getCreationTime().split(" ")[0].replace("/", "-"));

            String topicFirstImg =
                    ListUtils.isNotEmpty(topic.getAttachMultimedias()) ? topic.getAttachMultimedias()
                            .get(0)
                            .getThumbnailUrl() : "";
            ImageLoader.loadRoundedUrlByte(activity, mForwardImg, topicFirstImg, (byte) 3, 5);

            mForwardNameContent.setRichParseEnable(true);
            mForwardNameContent.setUrlEnable(false);
            // With empty content only the nickname is shown in blue. Otherwise the content follows
            // the nickname and a full-width colon, which are drawn in the same blue.
            if (TextUtils.isEmpty(topic.getContent())) {
                mForwardNameContent.setText("");
                mForwardNameContent.appendText(topic.getNickName(),
                        ContextCompat.getColor(activity, R.color.color_0048ff));
            }
            else {
                mForwardNameContent.setText(topic.getContent());
                mForwardNameContent.prependText(String.format("%s：", topic.getNickName()),
                        ContextCompat.getColor(activity, R.color.color_0048ff));
            }
        }
    }

    private void bindResource(int topicState, String title, int salesCount, int money,
            String topImgUrl) {
        // Any non-zero state hides the resource card and shows the status label instead. States 1,
        // 2 and 3 set their own texts; other values keep the label's existing text.
        if (topicState != 0) {
            mTvDeleteStatus.setVisibility(View.VISIBLE);
            switch (topicState) {
                case 1:
                    mTvDeleteStatus.setText(R.string.forward_deleted_tag);
                    break;
                case 2:
                    mTvDeleteStatus.setText(R.string.forward_forbid_tag);
                    break;
                case 3:
                    mTvDeleteStatus.setText(R.string.forward_failure_tag);
                    break;
                default:
                    break;
            }
        }
        else {
            // The card is made visible only here, which keeps it hidden for every non-zero state.
            mResourceInfoRoot.setVisibility(View.VISIBLE);
            mTvResourceSaleCount.setText(getString(R.string.sales_count, salesCount));
            mTvResourceMoney.setText(String.valueOf(money));
            mTvResourceTitle.setText(title);
            ImageLoader.loadRoundedUrlFlags(activity, mResourceImg, topImgUrl, (byte) 1, 5,
                    true, false, true, false);
        }
    }

    private void bindNews(int newsState, String title, String description, String time,
            int visitNum, String imgUrl) {
        // State 1 shows the disabled label; every other state, including unknown ones, shows the
        // news card.
        if (newsState == 1) {
            mTvDeleteStatus.setVisibility(View.VISIBLE);
            mTvDeleteStatus.setText(R.string.forward_disable_tag);
        }
        else {
            mNewsRoot.setVisibility(View.VISIBLE);
            ConstraintLayout.MarginLayoutParams mlp =
                    (ConstraintLayout.MarginLayoutParams) mNewsRoot.getLayoutParams();
            // The top margin is set in code from the x30 dimension each time the card is bound.
            mlp.topMargin = getResources().getDimensionPixelSize(R.dimen.x30);
            mNewsRoot.setLayoutParams(mlp);
            mNewsTitle.setText(title);
            mNewsDescription.setText(description);
            mNewsBrowser.setText(activity.getString(R.string.visit_num, visitNum));
            mNewsTime.setText(time);
            ImageLoader.loadRoundedUrlByte(activity, mNewsImg, imgUrl, (byte) 1, 5);
        }
    }

    private void bindNewsBig(int newBigState, String title, String description, String time,
            int visitNum, String imageUrls, String firstImageUrl, int multiType) {
        if (newBigState == 1) {
            mTvDeleteStatus.setVisibility(View.VISIBLE);
            mTvDeleteStatus.setText(R.string.forward_disable_tag);
        }
        else {
            mNewsBigRoot.setVisibility(View.VISIBLE);
            ConstraintLayout.MarginLayoutParams mlp =
                    (ConstraintLayout.MarginLayoutParams) mNewsBigRoot.getLayoutParams();
            mlp.topMargin = getResources().getDimensionPixelSize(R.dimen.x30);
            mNewsBigRoot.setLayoutParams(mlp);
            mNewsBigTitle.setText(title);
            mNewsBigDescription.setText(description);
            mNewsBigBrowser.setText(activity.getString(R.string.visit_num, visitNum));
            mNewsBigTime.setText(time);

            ConstraintLayout.LayoutParams bigLayoutParams =
                    (ConstraintLayout.LayoutParams) mNewsBigImg.getLayoutParams();
            // A multiType of 2 shows one wide image at a 306:194 ratio and hides the other two;
            // any other value shows three square images side by side.
            if (multiType == 2) { // single large image
                mNewsBigImgSecond.setVisibility(View.GONE);
                mNewsBigImgThird.setVisibility(View.GONE);
                bigLayoutParams.dimensionRatio = "306:194";
                mNewsBigImg.setLayoutParams(bigLayoutParams);
                // Loading is posted so it runs after the new ratio has been applied to the image
                // view.
                mNewsBigImg.post(() -> loadNewsBigSingleImage(imageUrls, firstImageUrl));
            }
            else { // 3 images horizon
                mNewsBigImgSecond.setVisibility(View.VISIBLE);
                mNewsBigImgThird.setVisibility(View.VISIBLE);
                bigLayoutParams.dimensionRatio = "1:1";
                mNewsBigImg.setLayoutParams(bigLayoutParams);
                mNewsBigImg.post(() -> loadNewsBigImages(imageUrls));
            }
        }
    }

    private void loadNewsBigImages(String imageUrls) {
        // imageUrls is a JSON array of strings. Each entry fills one slot in order, and slots
        // without an entry get the default picture; for example, two URLs load the first two
        // images and leave the third as the default.
        List<String> images =
                JsonUtils.fromJson(imageUrls, new TypeToken<List<String>>() {});
        if (ListUtils.isEmpty(images)) {
            ImageLoader.showDeepDefaultPic(activity, mNewsBigImg, 5);
            ImageLoader.showDeepDefaultPic(activity, mNewsBigImgSecond, 5);
            ImageLoader.showDeepDefaultPic(activity, mNewsBigImgThird, 5);
        }
        else {
            ImageLoader.loadRoundedUrlByte(activity, mNewsBigImg, ApiClient.resolveImageUrl(images.get(0)), (byte) 1,
                    5);
            if (images.size() >= 2) {
                ImageLoader.loadRoundedUrlByte(activity, mNewsBigImgSecond, ApiClient.resolveImageUrl(images.get(1)), (byte) 1,
                        5);
                if (images.size() >= 3) {
                    ImageLoader.loadRoundedUrlByte(activity, mNewsBigImgThird, ApiClient.resolveImageUrl(images.get(2)), (byte) 1,
                            5);
                }
                else {
                    ImageLoader.showDeepDefaultPic(activity, mNewsBigImgThird, 5);
                }
            }
            else {
                ImageLoader.showDeepDefaultPic(activity, mNewsBigImgSecond, 5);
                ImageLoader.showDeepDefaultPic(activity, mNewsBigImgThird, 5);
            }
        }
    }

    private void loadNewsBigSingleImage(String imageUrls, String firstImageUrl) {
        List<String> images =
                JsonUtils.fromJson(imageUrls, new TypeToken<List<String>>() {});
        // Uses the first parsed URL, resolved through ApiClient, and falls back to firstImageUrl
        // unchanged when the list is empty or cannot be read.
        ImageLoader.loadRoundedUrlByte(activity, mNewsBigImg,
                ListUtils.isNotEmpty(images) ? ApiClient.resolveImageUrl(images.get(0))
                        : firstImageUrl,
                (byte) 1, 5);
    }

    // This activity distributes multiple types of data, so the one acceptance parameter is used
    // to distinguish

    public static void startWithTopic(Context context, TopicN topic) {
        Intent intent = new Intent(context, CommunityForwardActivity.class);
        intent.putExtra("data", topic);
        // When the login check returns true, this method stops and starts nothing itself; the
        // login check runs before the course check.
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }

        // Topics that carry course data, either directly or on their original topic, are refused
        // with a toast instead of opening the screen.
        if (topic.getCourseData() != null
                || (topic.getOriginalTopic() != null
                        && topic.getOriginalTopic().getCourseData() != null)) //检查是否含课堂数据
        {
            AppHelper.showShortToast(context, "不支持转发教程类型");
            return;
        }

        startActivitySafely(context, intent);
    }

    public static void startWithSharingInfo(Context context, TopicsSharingInfo info) {
        Intent intent = new Intent(context, CommunityForwardActivity.class);
        intent.putExtra("data", info);
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        // Applies the same course-data refusal as startWithTopic, checking both the shared item
        // and its original topic.
        if (info.getCourseData() != null
                || (info.getOriginalTopic() != null
                        && info.getOriginalTopic().getCourseData() != null)) //检查是否含课堂数据
        {
            AppHelper.showShortToast(context, "不支持转发教程类型");
            return;
        }
        startActivitySafely(context, intent);
    }

    public static void startWithResourceInfo(Context context, TopicResourceInfo info) {
        Intent intent = new Intent(context, CommunityForwardActivity.class);
        intent.putExtra("data", info);
        // Resource and news forwards need only the login check; they have no course-data check.
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivitySafely(context, intent);
    }

    public static void startWithNewData(Context context, NewData data) {
        Intent intent = new Intent(context, CommunityForwardActivity.class);
        // Uses the same "data" key as the other launchers, so dispatchIntent tells the kinds apart
        // only by the type of the extra.
        intent.putExtra("data", data);
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivitySafely(context, intent);
    }
}
