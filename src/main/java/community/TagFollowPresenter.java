/*
 * Drives the header of a tag detail screen: it loads the tag's head info once, toggles following
 * the tag and builds a share model from that info. The presenter registers itself on the
 * AppDataManager bus when built and unregisters in onDestroyed. A successful follow toggle posts a
 * FocusChangeEvent on the "community_label_change_focus" tag, and changeLabelFocus, subscribed to
 * that same tag, updates the stored follow state, the count and the view. tagId comes from the
 * intent in onNewIntent and must be set before onPrepare triggers loadTagHead.
 */
package community;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.common.CommonActions;
import app.common.UrlConfig;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import app.base.FragmentPresenter;

import app.util2.Dialogs;

import app.tag.TagDetailView;

import app.presenter.tag.FollowTagPresenter;

import app.bus.AppDataManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import event.FocusChangeEvent;

import callback.ResponseCallback;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TagHeadInfo;

public class TagFollowPresenter extends FragmentPresenter {
    private final TagDetailView tagDetailView;
    private final FollowTagPresenter repository;

    private int tagId;
    /**
     * Null until the head loads; getFollowNum must only be called after it is set.
     */
    private TagHeadInfo tagHeadInfo;

    private Dialog followDialog;

    /**
     * Set while a head request is in flight so repeated calls send only one request; cleared in
     * onFinish.
     */
    private boolean loading;

    public TagFollowPresenter(TagDetailView view) {
        super(view);
        this.tagDetailView = view;
        repository = new FollowTagPresenter(context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
    }

    private void showFollowDialog() {
        // Built on first use and reused afterwards, so toggleFollow can dismiss the same instance.
        if (followDialog == null) {
            followDialog = Dialogs.createMessageDialogDefault(context, context.getString(R.string.cancel_follow_tag_query), view -> onFollowDialogConfirm(view));
        }

        followDialog.show();
    }

    public void loadTagHead() {
        // Loads at most once: a stored head or a request in flight makes further calls return at
        // once.
        if (tagHeadInfo != null || loading) {
            return;
        }

        loading = true;
        repository.loadTagFollowState(tagId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    tagHeadInfo = JsonUtils.parseObject(response.getData(), TagHeadInfo.class);
                    tagDetailView.showTagHead(tagHeadInfo);
                    tagDetailView.setNetErrorVisibility(View.GONE);
                    tagDetailView.setNoResultVisibility(View.GONE);

                } else if ("01".equals(response.getResultCode())) {
                    tagDetailView.setNoResultVisibility(View.VISIBLE);
                } else {
                    tagDetailView.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
                tagDetailView.setNetErrorVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                loading = false;
            }
        });
    }

    public void onFollowClick() {
        if (tagHeadInfo == null) {
            tagDetailView.showShortToast(context.getString(R.string.unfounded_label));
            return;
        }
        // Following needs no confirmation, while unfollowing goes through the dialog first.
        if (!tagHeadInfo.isHasFollow()) {
            toggleFollow();

        } else {
            showFollowDialog();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tagId = intent.getIntExtra("tagId", 0);
    }

    @Subscribe(tags = {@Tag("community_label_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void changeLabelFocus(final FocusChangeEvent event) {
        // Ignores events for other tags and events arriving before the head loads. Example: with
        // 10 followers, an event with follow=true gives 11 and the followed state.
        if (event.getTagId() == tagId && tagHeadInfo != null) {
            tagHeadInfo.setHasFollow(event.isFollow());
            tagHeadInfo.setFollowNum(tagHeadInfo.isHasFollow() ? (tagHeadInfo.getFollowNum() + 1) : (tagHeadInfo.getFollowNum() - 1));
            tagDetailView.setFollowed(tagHeadInfo.isHasFollow());
        }
    }

    @Override
    public void onDestroyed() {
        // Unregister failures are swallowed so the superclass teardown still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroyed();
    }

    public ShareModel createShareModel() {
        if (tagHeadInfo == null) {
            return null;
        }

        ShareModel shareModel = new ShareModel();
        shareModel.setShareTitle(tagHeadInfo.getShareTitle());
        shareModel.setShareSummary(tagHeadInfo.getShareText());
        // The link is UrlConfig.tagUrl followed directly by the encoded share id, with no
        // separator added here.
        shareModel.setShareLink(UrlConfig.tagUrl + tagHeadInfo.getShareEncodeId());

        return shareModel;
    }

    private void onFollowDialogConfirm(View view) {
        toggleFollow();
    }

    private void toggleFollow() {
        // Requests the opposite of the stored follow state; the stored state itself changes only
        // when the posted event reaches changeLabelFocus.
        repository.setTagAttention(tagId, !tagHeadInfo.isHasFollow(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    FocusChangeEvent event = new FocusChangeEvent();
                    event.setFollow(!tagHeadInfo.isHasFollow());
                    event.setTagId(tagId);
                    AppDataManager.getInstance().post("community_label_change_focus", event);
                    // The dialog exists only if unfollowing was requested at some point; it is
                    // dismissed after either direction succeeds.
                    if (followDialog != null) {
                        followDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    @Override
    public void onPrepare() {
        loadTagHead();
    }

    public int getFollowNum() {
        return tagHeadInfo.getFollowNum();
    }
}
