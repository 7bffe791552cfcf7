/*
 * Drives a form for publishing a resource post, with a title, a description, a cover thumbnail,
 * intro pictures, a link, a price, a file size with its unit, and labels. Each edit calls
 * loadData, which tells the attached PublishStateListener whether the form holds any content.
 * isLoadingMore checks the fields in a fixed order and scrolls to the first one that fails.
 * Thumbnail and picture items sit in the shared static UploadCache: the code sets
 * UploadCache.mediaType (2 for the thumbnail, 1 for pictures) right before each getItems call, so
 * assigning first and then reading matters. Drafts go to ObjectCache under "publishResource" and
 * come back in refreshData, while bindResource fills the form from a TopicResourceInfo. The
 * presenter, created in initData, handles labels, pay mode and uploads, and RxBus events report
 * price and label changes.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.community_publish.bean.PublishResourceSaveBean;
import com.belvelix.cgxueba.view.pic_upload_modify.PicUploadModifyActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.util.AppHelper;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.ObjectCache;
import util.ScreenUtils;
import app.util.ViewUtils;

import app.image.ImageLoader;

import app.session.UserSession;

import app.popup2.SizeUnitPopup;

import app.util2.UploadCache;

import community2.PublishResourcePresenter;

import app.video.view.BaseRecyclerFragment;
import app.video.view.PublishStateListener;
import app.video.view.TopicResourceView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicResourceInfo;

public class PublishResourceFragment extends BaseRecyclerFragment<PublishResourcePresenter> implements TopicResourceView {
    /**
     * Created on the first file-size click and reused afterwards, so the unit listener is attached
     * only once.
     */
    private SizeUnitPopup unitPopup;

    @BindView(R.id.mEtTitle)
    EditText mEtTitle;
    @BindView(R.id.mTvTitleCount)
    CustomRichTextView mTvTitleCount;
    @BindView(R.id.mEtFileDescribe)
    EditText mEtFileDescribe;
    @BindView(R.id.mTvFileDescribeCount)
    CustomRichTextView mTvFileDescribeCount;
    @BindView(R.id.mRcvLabel)
    RecyclerView mRcvLabel;
    @BindView(R.id.mTvLabelTitle)
    TextView mTvLabelTitle;

    @BindView(R.id.mSvRootView)
    NestedScrollView mSvRootView;
    @BindView(R.id.mIvThumbnail)
    ImageView mIvThumbnail;
    @BindView(R.id.mIvThumbnailDelete)
    ImageView mIvThumbnailDelete;
    @BindView(R.id.mTvUploadTitle)
    TextView mTvUploadTitle;
    @BindView(R.id.mRcvPic)
    RecyclerView mRcvPic;


    @BindView(R.id.mRlMoney)
    RelativeLayout mRlMoney;
    @BindView(R.id.mTvRewardTitle)
    TextView mTvRewardTitle;
    @BindView(R.id.mTvReward)
    TextView mTvReward;

    @BindView(R.id.mEtLink)
    EditText mEtLink;

    @BindView(R.id.mRlFileSize)
    RelativeLayout mRlFileSize;
    @BindView(R.id.mTvFileSizeTitle)
    TextView mTvFileSizeTitle;
    @BindView(R.id.mEtFileSize)
    EditText mEtFileSize;
    @BindView(R.id.mTvFileSizeUnit)
    TextView mTvFileSizeUnit;

    /**
     * Receives publish-enabled updates from loadData. While it is null, loadData does nothing.
     */
    private PublishStateListener publishContract;

    /**
     * Validation codes that isLoadingMore picks and showValidationError maps to a toast and a
     * target view. 0 means no error.
     */
    private final int errTitle = 1;
    private final int errDescribe = 2;
    private final int errThumbnail = 3;
    private final int errPic = 4;
    private final int errLink = 5;
    private final int errMoney = 6;
    private final int errFileSize = 7;
    private final int errLabel = 8;

    /**
     * Unit byte from the size popup or from a draft. refreshData maps 0, 1 and 2 to KB, MB and GB
     * when it restores the label.
     */
    private byte units;
    /**
     * Output path of the crop started for request 100. It is read back when request 102 returns,
     * so it must survive between the two results.
     */
    private String picPath;

    /**
     * 选择大小后的回调
     */
    private void onSizeUnitSelected(byte unit, String unitName) {
        // The popup stays shown until this callback dismisses it after it stores the byte and the
        // label.
        units = unit;
        mTvFileSizeUnit.setText(unitName);
        unitPopup.dismiss();
    }


    /**
     * Puts topicId into the arguments Bundle, which the framework keeps when the fragment is
     * recreated.
     */
    public static PublishResourceFragment newInstance(int topicId) {
        Bundle args = new Bundle();
        args.putInt("topicId", topicId);

        PublishResourceFragment fragment = new PublishResourceFragment();
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Shows the toast for the code and scrolls the root NestedScrollView so the failing view sits
     * 300 px below the top. For example, a view with getTop 900 scrolls to y 600.
     */
    private void showValidationError(int errorType) {
        View errorView = null;

        if (errorType == errTitle) {
            errorView = mEtTitle;
            showShortToast("标题至少4个字，再多写一点吧");
        } else if (errorType == errDescribe) {
            errorView = mEtFileDescribe;
            showShortToast("介绍至少4个字，再多写一点吧");
        } else if (errorType == errThumbnail) {
            errorView = mIvThumbnail;
            showShortToast("必须设置封面");
        } else if (errorType == errPic) {
            errorView = mRcvPic;
            showShortToast("必须设置简介图片");
        } else if (errorType == errLink) {
            errorView = mEtLink;
            showShortToast("只能使用百度网盘链接哦");
        } else if (errorType == errMoney) {
            errorView = mRlMoney;
            showShortToast("给资源开个价吧");
        } else if (errorType == errFileSize) {
            errorView = mRlFileSize;
            showShortToast("请设置文件大小");
        } else if (errorType == errLabel) {
            errorView = mRcvLabel;
            showShortToast("至少添加一个标签");
        }

        if (errorView != null) {
            int offset = errorView.getTop() + 0;
            // A top of 0 can mean the view has not been laid out yet. The scroll is then posted so
            // it runs after layout, when scrollToView reads a real top.
            if (offset == 0) {
                View targetView = errorView;
                targetView.post(() -> scrollToView(targetView));
            } else {
                mSvRootView.scrollTo(0, offset - 300);
            }
        }
    }


    /**
     * Reuses one SizeUnitPopup. onSizeUnitSelected stores the chosen unit and dismisses the popup.
     */
    private void showFileSizePicker() {
        if (unitPopup == null) {
            unitPopup = new SizeUnitPopup(hostActivity);
            unitPopup.setUnitListener((unit, unitName) -> PublishResourceFragment.this.onSizeUnitSelected(unit, unitName));
        }
        unitPopup.showInScrollView(mRlFileSize);
    }


    /**
     * Adds watchers that keep the length counters current and call loadData on every change, so
     * the publish state follows each edit.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale"})
    protected void initViews() {
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter limit is 50. At 12 characters the counter shows "12/50" in grey; at 50
                // or more it shows "/50" with the count prepended in color_FF5B05. Nothing here
                // stops longer input.
                int intLen = mEtTitle.getText().toString().length();
                if (intLen >= 50) {
                    mTvTitleCount.setText(String.format("/%d", 50));
                    mTvTitleCount.prependText(String.valueOf(intLen), ContextCompat.getColor(hostActivity, R.color.color_FF5B05));
                } else {
                    mTvTitleCount.setText(String.format("%d/%d", intLen, 50));
                    mTvTitleCount.setTextColor(ContextCompat.getColor(hostActivity, R.color._777777));
                }

                loadData();
            }
        });

        mEtFileDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int intLen = mEtFileDescribe.getText().toString().length();
                // Same counter scheme as the title, with a limit of 500.
                if (intLen >= 500) {
                    mTvFileDescribeCount.setText(String.format("/%d", 500));
                    mTvFileDescribeCount.prependText(String.valueOf(intLen), ContextCompat.getColor(hostActivity, R.color.color_FF5B05));
                } else {
                    mTvFileDescribeCount.setText(String.format("%d/%d", intLen, 500));
                    mTvFileDescribeCount.setTextColor(ContextCompat.getColor(hostActivity, R.color._777777));
                }

                loadData();
            }
        });

        mEtLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadData();
            }
        });

        mEtFileSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loadData();
            }
        });

        // Lets these fields scroll their own text inside the outer scroll view.
        ViewUtils.enableScrollInEditText(mEtTitle);
        ViewUtils.enableScrollInEditText(mEtFileDescribe);
        ViewUtils.enableScrollInEditText(mEtLink);
    }


    /**
     * Fills the form from a server record. Tag items are copied into a new list, and each custom
     * tag name is added as an IdentityTagItem flagged custom before the presenter gets the list.
     */
    @Override
    public void bindResource(TopicResourceInfo object) {
        mEtTitle.setText(object.getTitle());
        mEtFileDescribe.setText(object.getContent());

        mEtFileSize.setText(String.valueOf(object.getFileSize()));
        mEtLink.setText(object.getLinkUrl());

        // onChooseMoney only marks the form paid when money is above 0. The pay mode is passed to
        // the presenter either way.
        onChooseMoney(object.getMoney());
        publishPresenter.setPayMode(object.getMoney());

        List<IdentityTagItem> tagList = new ArrayList<>(object.getContentTags());
        if (ListUtils.isNotEmpty(object.getCustomTagList())) {
            for (String s : object.getCustomTagList()) {
                IdentityTagItem item = new IdentityTagItem();
                item.setName(s);
                item.setCustom(true);
                tagList.add(item);
            }
        }
        publishPresenter.setLabelsFromTags(tagList);

        ArrayList<UploadImageItem> list = new ArrayList<>();
        for (TopicAttachMultimedia multimedia : object.getResourceList()) {
            UploadImageItem item = new UploadImageItem();
            // Maps resource types to item image types: 0 or 1 becomes 3, 2 or 3 becomes 5, and 4
            // becomes 4. Any other type keeps the item's default image type.
            switch (multimedia.getResourceType()) {
                case 0:
                case 1:
                    item.setImageType(3);
                    break;
                case 2:
                case 3:
                    item.setImageType(5);
                    break;
                case 4:
                    item.setImageType(4);
                    break;
            }
            item.setUrlOrResId(multimedia.getResourceUrl());
            list.add(item);
        }

        // The first resource becomes the cover thumbnail and is taken off the list, so uploadAll
        // gets only the remaining pictures.
        if (list.size() != 0) {//封面
            UploadCache.mediaType = 2;
            UploadImageItem item = list.get(0);

            UploadCache.getInstance().getItems().add(item);
            ImageLoader.loadRoundedUrlStroke(hostActivity, mIvThumbnail, (String) item.getUrlOrResId(), (byte) 0, 5, hostActivity.getResources().getDimensionPixelSize(R.dimen.space_10), ContextCompat.getColor(hostActivity, R.color._F3F4F5));
            mIvThumbnailDelete.setVisibility(View.VISIBLE);
            list.remove(0);
        }

        // An empty list is still passed when the record has at most one resource.
        publishPresenter.uploadAll(list);
    }


    /**
     * Despite its name, this validates the form before publishing and returns true only when every
     * check passes. The first failing check decides the code: title, description, thumbnail,
     * pictures, link, price, file size, then labels.
     */
    @Override
    public boolean isLoadingMore() {
        int status = 0;
        // Both text fields need at least 4 characters after trimming, so "  abc " fails with a
        // trimmed length of 3.
        if (mEtTitle.getText().toString().trim().length() < 4) {
            status = errTitle;
        } else if (mEtFileDescribe.getText().toString().trim().length() < 4) {
            status = errDescribe;
        } else {
            // media type 2 holds the thumbnail, 1 the intro pictures
            UploadCache.mediaType = 2;
            if (UploadCache.getInstance().getItems().size() == 0) {
                status = errThumbnail;
            } else {
                UploadCache.mediaType = 1;
                if (UploadCache.getInstance().getItems().size() <= 0) {
                    status = errPic;
                } else {
                    // The link must be non-empty and accepted by the presenter's
                    // matchesUrlPattern.
                    if (mEtLink.getText().toString().trim().length() == 0 || !publishPresenter.matchesUrlPattern(mEtLink.getText().toString().trim())) {
                        status = errLink;
                    } else {
                        // pendingRefresh is the paid flag set by onChooseMoney, and visibleToUser
                        // is the flag the label check reads. Both are inherited fields used here
                        // as they stand.
                        if (!pendingRefresh) {
                            status = errMoney;
                        } else if (mEtFileSize.getText().toString().trim().length() == 0) {
                            status = errFileSize;
                        } else if (!visibleToUser) {
                            status = errLabel;
                        }
                    }
                }
            }
        }

        // Unlike loadData, this leaves UploadCache.mediaType at the last value it assigned, which
        // is 1 once the thumbnail check passes.
        if (status != 0) {
            showValidationError(status);
        }

        return status == 0;
    }


    /**
     * Returns 0 for empty or unparseable text such as "1.2.3". "2.5" returns 2.5f. The unit is
     * kept separately in units.
     */
    @Override
    public float getFileSize() {
        String fileSizeText = mEtFileSize.getText().toString();
        if (TextUtils.isEmpty(fileSizeText)) {
            return 0;
        }

        try {
            return Float.parseFloat(fileSizeText);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /**
     * Reports true when any field has content: either text field, a thumbnail, a picture, a link,
     * the paid flag, a file size, or the label flag. It reports false only when all of them are
     * empty.
     */
    @Override
    public void loadData() {
        if (publishContract != null) {
            boolean status = true;
            if (mEtTitle.getText().toString().trim().length() > 0 || mEtFileDescribe.getText().toString().trim().length() > 0) {
                status = true;
            } else {
                // Saves the current mediaType and restores it afterwards, so the thumbnail and
                // picture checks do not change the list other code reads.
                byte temp = UploadCache.mediaType;
                UploadCache.mediaType = 2;
                if (UploadCache.getInstance().getItems().size() > 0) {
                    status = true;
                } else {
                    UploadCache.mediaType = 1;
                    if (UploadCache.getInstance().getItems().size() > 0
                            || mEtLink.getText().toString().trim().length() > 0
                            || pendingRefresh
                            || mEtFileSize.getText().toString().trim().length() > 0
                            || visibleToUser) {
                        status = true;
                    } else {
                        status = false;
                    }
                }
                UploadCache.mediaType = temp;
            }

            publishContract.onPublishStateChanged(status);
        }
    }


    /**
     * Same content test as loadData, but it returns the result. It returns false when the views
     * are not bound yet, which mEtTitle being null shows. It leaves UploadCache.mediaType at 2 or
     * 1.
     */
    public boolean hasAnyContent() {
        if (mEtTitle == null) {
            return false;
        }

        if (mEtTitle.getText().toString().trim().length() > 0 || mEtFileDescribe.getText().toString().trim().length() > 0) {
            return true;
        } else {
            UploadCache.mediaType = 2;
            if (UploadCache.getInstance().getItems().size() > 0) {
                return true;
            } else {
                UploadCache.mediaType = 1;
                if (UploadCache.getInstance().getItems().size() > 0 || mEtLink.getText().toString().trim().length() > 0) {
                    return true;
                } else return pendingRefresh
                        || mEtFileSize.getText().toString().trim().length() > 0
                        || visibleToUser;
            }
        }
    }


    /**
     * 保存发布草稿
     */
    public void savePublishDraft() {
        // Thumbnail items go into the list first and are flagged as thumbnails, followed by the
        // picture items. refreshData depends on that order when it takes element 0 as the cover.
        PublishResourceSaveBean bean = new PublishResourceSaveBean(UserSession.getInstance().getCheckCode());
        bean.setUploadOriginalPic(UploadCache.uploading);
        bean.setPublishLabelItems(publishPresenter.getSelectedLabels());
        bean.setUserId(UserSession.getInstance().getUserId());
        // This count is read before the code sets mediaType below, so it counts whichever list is
        // currently selected.
        bean.setMultimediaCount(UploadCache.getInstance().getItems().size());

        bean.setTitle(mEtTitle.getText().toString());
        bean.setContent(mEtFileDescribe.getText().toString());
        bean.setFileSize(getFileSize());

        bean.setUnits(getSizeUnit());
        // The price is saved only when the form is marked paid, and 0 otherwise.
        bean.setPrice(pendingRefresh ? publishPresenter.getPayMode() : 0);
        bean.setResourceURl(mEtLink.getText().toString().trim());

        UploadCache.mediaType = 2;
        ArrayList<UploadImageItem> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(UploadCache.getInstance().getItems())) {
            for (UploadImageItem item : UploadCache.getInstance().getItems()) {
                // A type-0 item whose path is a key in the UploadCache map is saved as a new item
                // that holds the mapped value instead of its own path.
                if (item.getImageType() == 0 && UploadCache.getInstance().containsKey(String.valueOf(item.getUrlOrResId()))) {
                    UploadImageItem newItem = new UploadImageItem();
                    newItem.setUrlOrResId(UploadCache.getInstance().getMappedValue(String.valueOf(item.getUrlOrResId())));
                    newItem.setThumbnail(true);
                    list.add(newItem);
                } else {
                    item.setThumbnail(true);
                    list.add(item);
                }
            }
        }
        // Second pass over the picture list, using the same substitution but without the thumbnail
        // flag.
        UploadCache.mediaType = 1;
        if (ListUtils.isNotEmpty(UploadCache.getInstance().getItems())) {
            for (UploadImageItem item : UploadCache.getInstance().getItems()) {
                if (item.getImageType() == 0 && UploadCache.getInstance().containsKey(String.valueOf(item.getUrlOrResId()))) {
                    UploadImageItem newItem = new UploadImageItem();
                    newItem.setUrlOrResId(UploadCache.getInstance().getMappedValue(String.valueOf(item.getUrlOrResId())));
                    list.add(newItem);
                } else {
                    list.add(item);
                }
            }
        }
        bean.setUploadImageItemList(list);
        // Overwrites any earlier draft under the same key. clearDraft removes it.
        ObjectCache.putCachedObject(hostActivity, "publishResource", bean);
    }


    /**
     * Does nothing until initData has created the presenter.
     */
    public void loadLabels() {
        if (publishPresenter != null) {
            publishPresenter.showRulePopup();
        }
    }

    /**
     * Main-thread RxBus handler for label count changes. A null count is shown as 0.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag(value = "publish_label_change_status")}
    )
    public void changeTagCount(Integer count) {
        if (count == null) {
            count = 0;
        }
        mTvLabelTitle.setText(getString(R.string.community_publish_label_count, count));
    }


    /**
     * Empties the thumbnail list and restores the upload placeholder. loadData is not called here.
     */
    @OnClick(R.id.mIvThumbnailDelete)
    public void clickDeleteThumbnail() {
        UploadCache.mediaType = 2;
        UploadCache.getInstance().getItems().clear();
        mIvThumbnailDelete.setVisibility(View.GONE);
        mIvThumbnail.setImageResource(R.drawable.vector_upload);
    }

    @OnClick(R.id.mRlFileSize)
    public void clickFileSize() {
        // Repeated taps within the guard's window are ignored.
        if (guard.isFastClick("clickFileSize")) {
            return;
        }

        showFileSizePicker();
    }

    @OnClick(R.id.mRlMoney)
    public void clickMoney() {
        if (guard.isFastClick("clickMoney")) {
            return;
        }
        AppHelper.hideKeyboard(hostActivity);
        publishPresenter.showPayPopup();
    }

    /**
     * With a thumbnail present, it opens the modify screen at index 0. Otherwise the presenter's
     * resetPopup handles the tap.
     */
    @OnClick(R.id.mIvThumbnail)
    public void clickThumbnail() {
        AppHelper.hideKeyboard(hostActivity);
        UploadCache.mediaType = 2;
        if (UploadCache.getInstance().getItems().size() > 0) {
            PicUploadModifyActivity.start(hostActivity, 0);
        } else {
            publishPresenter.resetPopup();
        }
    }


    /**
     * Handles results only while the thumbnail list is selected and only for requests 99, 100 and
     * 102. Other results go to the superclass. loadData runs in every case so the publish state is
     * refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (UploadCache.mediaType == 2 && (requestCode == 102 || requestCode == 100 || requestCode == 99)) {
            switch (requestCode) {
                case 102:
                    // A missing crop output clears the thumbnail list and restores the placeholder
                    // instead of adding an item.
                    if (!FileUtils.fileExists(hostActivity, picPath)) {
                        showShortToast("图片裁剪失败");

                        UploadCache.getInstance().getItems().clear();
                        mIvThumbnail.setImageResource(R.drawable.vector_upload);
                        mIvThumbnailDelete.setVisibility(View.GONE);
                        break;
                    }

                    ImageLoader.loadRoundedUriStroke(hostActivity, mIvThumbnail, picPath, (byte) 0, 5, hostActivity.getResources().getDimensionPixelSize(R.dimen.space_10), ContextCompat.getColor(hostActivity, R.color._F3F4F5));
                    mIvThumbnailDelete.setVisibility(View.VISIBLE);

                    // Image type 0 marks a local path. savePublishDraft later swaps such paths for
                    // their mapped values when the cache has them.
                    UploadImageItem item = new UploadImageItem();
                    item.setUrlOrResId(picPath);
                    item.setImageType(0);
                    item.setThumbnail(true);
                    UploadCache.getInstance().getItems().add(item);

                    break;
                case 99:
                    // After the modify screen returns, an empty thumbnail list means the cover was
                    // removed there, so the placeholder is restored.
                    if (UploadCache.getInstance().getItems().size() == 0) {
                        mIvThumbnail.setImageResource(R.drawable.vector_upload);
                        mIvThumbnailDelete.setVisibility(View.GONE);
                    }
                    break;
                case 100:
                    if (data != null) {
                        // Starts a crop of the picked image with the aspect pair 16470 by 10000
                        // and keeps its output path for request 102. The list is cleared so the
                        // new cover replaces the old one.
                        picPath = AppHelper.cropImageWithAspect(hostActivity, data.getStringExtra("singlePath"), 16470, 10000);

                        UploadCache.getInstance().getItems().clear();
                    }
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        loadData();
    }

    /**
     * Main-thread RxBus handler for a chosen price. Only a price above 0 sets the paid flag, shows
     * the amount and refreshes the publish state, so 0 or null changes nothing.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag(value = "publish_money_choose")}
    )
    public void onChooseMoney(Integer money) {
        if (money != null && money > 0) {
            pendingRefresh = true;
            mTvReward.setText(String.valueOf(money));

            mTvReward.setTextColor(ContextCompat.getColor(hostActivity, R.color.payGold));

            loadData();
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering is wrapped so that a failure, for example when initData never registered
        // this object, does not stop super.onDestroy.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            //ignore
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        AppHelper.hideKeyboard(hostActivity);
    }


    /**
     * Restores the saved draft, but only when it belongs to the user who is currently logged in.
     */
    @Override
    public void refreshData() {
        Object object = ObjectCache.getCachedObject(hostActivity, "publishResource");
        if (object != null) {
            PublishResourceSaveBean bean = (PublishResourceSaveBean) object;
            if (bean.getUserId() != UserSession.getInstance().getUserId()) {
                return;
            }

            mEtFileDescribe.setText(bean.getContent());

            mEtLink.setText(bean.getResourceURl());
            mEtTitle.setText(bean.getTitle());
            mEtTitle.setSelection(mEtTitle.getText().toString().length());
            mEtTitle.requestFocus();
            // Unit and size are restored only for a positive size, so a draft saved with size 0
            // keeps the current unit.
            if (bean.getFileSize() > 0) {
                // The units field and the label are both restored from the draft.
                units = bean.getUnits();
                switch (bean.getUnits()) {
                    case 0:
                        mTvFileSizeUnit.setText("KB");
                        break;
                    case 1:
                        mTvFileSizeUnit.setText("MB");
                        break;
                    case 2:
                        mTvFileSizeUnit.setText("GB");
                        break;
                }
                mEtFileSize.setText(String.valueOf(bean.getFileSize()));
            }

            if (bean.getPrice() > 0) {
                publishPresenter.setPayMode(bean.getPrice());
                onChooseMoney(bean.getPrice());
            }


            if (ListUtils.isNotEmpty(bean.getPublishLabelItems())) {
                publishPresenter.setLabelList(bean.getPublishLabelItems());
            }

            UploadCache.uploading = bean.isUploadOriginalPic();

            // Walks backwards so that removing an item does not shift the indices still to be
            // checked. Items of type 2 are kept without a file check; any other item whose file no
            // longer exists is dropped.
            for (int i = bean.getUploadImageItemList().size() - 1; i >= 0; i--) {
                if (bean.getUploadImageItemList().get(i).getImageType() != 2) {
                    if (!FileUtils.fileExists(hostActivity, String.valueOf(bean.getUploadImageItemList().get(i).getUrlOrResId()))) {
                        bean.getUploadImageItemList().remove(i);
                    }
                }
            }

            // The draft stores the thumbnail first, so a thumbnail-flagged element 0 becomes the
            // cover and the rest are uploaded as pictures.
            if (ListUtils.isNotEmpty(bean.getUploadImageItemList()) && bean.getUploadImageItemList().get(0).isThumbnail()) {
                UploadImageItem item = bean.getUploadImageItemList().get(0);
                UploadCache.mediaType = 2;

                UploadCache.getInstance().getItems().add(item);

                ImageLoader.loadRoundedUriStroke(hostActivity, mIvThumbnail, (String) item.getUrlOrResId(), (byte) 0, 5, hostActivity.getResources().getDimensionPixelSize(R.dimen.space_10), ContextCompat.getColor(hostActivity, R.color._F3F4F5));
                mIvThumbnailDelete.setVisibility(View.VISIBLE);

                bean.getUploadImageItemList().remove(0);
            }

            publishPresenter.uploadAll((ArrayList<UploadImageItem>) bean.getUploadImageItemList());
        }
    }


    /**
     * Registers for the RxBus handlers above and creates the presenter, storing it both as the
     * base presenter and as publishPresenter.
     */
    @Override
    protected void initData() {
        RxBus.get().register(this);

        presenter = publishPresenter = new PublishResourcePresenter(hostActivity, this);
    }

    /**
     * Sizes the thumbnail as a square one third of the width left after two padding_large and two
     * elevation_3 margins. For a 1080 px screen with 40 px padding and 6 px elevation, (1080 - 80
     * - 12) / 3 = 329 px after integer division.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void bindViews(View view) {
        setupGridLayout(mRcvPic);
        setupFlexLayout(mRcvLabel, 2, false);

        // thumbnail takes a third of the usable screen width
        int width = (ScreenUtils.getScreenWidth(hostActivity)
                - getResources().getDimensionPixelSize(R.dimen.padding_large) * 2
                - getResources().getDimensionPixelSize(R.dimen.elevation_3) * 2)
                / 3;
        ViewGroup.LayoutParams thumbLayout = mIvThumbnail.getLayoutParams();
        thumbLayout.height = width;
        thumbLayout.width = width;

        mEtTitle.requestFocus();
    }


    /**
     * Posted by showValidationError when a view reports a top of 0. It keeps the same 300 px
     * margin.
     */
    private void scrollToView(View errorView) {
        mSvRootView.scrollTo(0, errorView.getTop() - 300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_resource;
    }

    @Override
    public String getLinkUrl() {
        return mEtLink.getText().toString();
    }

    public void clearDraft() {
        ObjectCache.removeCachedObject(hostActivity, "publishResource");
    }

    public void setPresenter(PublishStateListener presenter) {
        this.publishContract = presenter;
    }

    @Override
    public void finish() {
        hostActivity.finish();
    }

    @Override
    public View getRootView() {
        return mSvRootView;
    }


    @Override
    public String getTitle() {
        return mEtTitle.getText().toString();
    }


    /**
     * The paid flag is pendingRefresh, which only onChooseMoney sets to true.
     */
    @Override
    public boolean isPaid() {
        return pendingRefresh;
    }


    @Override
    public byte getSizeUnit() {
        // Holds the unit byte from the size popup; it stays 0 until a unit is chosen or a draft restores it.
        return units;
    }


    @Override
    public String getDescription() {
        return mEtFileDescribe.getText().toString();
    }
}
