/*
 * Drives a user profile page: it works out whose profile to show, loads that user's info and then
 * topic counts, and keeps follow and blacklist state in the loaded info in step with bus events.
 * onNewIntent sets the user id and invitation code. onPrepare either loads the profile directly or
 * first resolves the id from the invitation code. The intro text is fetched once and kept, with
 * one dialog built around it and reused. The presenter also uploads a new background image and
 * submits invitation codes, reloading or showing the result through the view.
 */
package app.community2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import app.R;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.community.view.UserProfileView;
import event.FocusChangeEvent;
import app.event.PullBlackEvent;
import json.JsonUtils;
import callback.ResponseCallback;
import app.session.UserSession;
import app.tag.adapter.TagAdapter;
import app.user.feed.UserTopicService;
import app.util.ListUtils;
import app.util2.Dialogs;
import app.util2.UploadCache;

import apiconfig.ApiClient;
import apiconfig.RemoteApi;
import app.util.FileUtils;
import net.evmedor.retrofit.bean.req.UploadImageReq;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Tag;
import net.evmedor.retrofit.bean.res.UserDataInfoModelInApp;
import net.evmedor.retrofit.bean.res.UserTopicsOfNumber;

public class UserProfilePresenter extends FragmentPresenter {

    private final UserProfileView view;
    private final UserTopicService repository;

    private Dialog dialog;
    private Spanned introText;
    private TagAdapter tagAdapter;

    private int userId;
    private String invitationCode;
    private UserDataInfoModelInApp userInfo;
    private UserTopicsOfNumber userTopics;

    public UserProfilePresenter(UserProfileView view) {
        super(view);
        this.view = view;
        repository = new UserTopicService(context, view.bindToLifecycle());
        RxBus.get().register(this);
    }

    private void showIntroDialog() {
        if (dialog == null) {
            // The dialog is built on first use and reused on later calls.
            dialog = Dialogs.createMessageDialogDefault(context, introText, this::onDialogConfirm);
        }

        dialog.show();
    }

    public void toggleFocus() {
        if (userInfo != null) {
            // Asks for the opposite of the current follow state. Without loaded info there is
            // nothing to flip, so a network-error toast is shown instead.
            CommonActions.toggleFollow(context, userId, !userInfo.isHadFocus(), view.bindToLifecycle());
        } else {
            view.showShortToast(context.getString(R.string.network_abnormal));
        }
    }


    public void loadIntro() {
        // A fetched intro is kept, so later calls open the dialog without another request.
        if (introText != null) {
            showIntroDialog();
            return;
        }

        repository.getUserFollowers(userId, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Response data) {
                // The dialog text is the data, parsed as HTML.
                introText = Html.fromHtml(data.getData());
                showIntroDialog();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }

    public boolean canFocus() {
        // The follow button is offered only for a loaded profile that is not the signed-in user,
        // is not blacklisted and is not already followed.
        return userInfo != null
                && userInfo.getUserId() != UserSession.getInstance().getUserId()
                && !userInfo.isBlacklisted()
                && !userInfo.isHadFocus();
    }

    public void updateTags(List<Tag> tags) {
        // Clears first, so the list holds exactly the given tags.
        tagAdapter.clear();
        tagAdapter.addAll(tags);
    }

    public void setupTagList(RecyclerView recyclerView) {
        tagAdapter = new TagAdapter(context);
        recyclerView.setAdapter(tagAdapter);
    }

    /**
     * A URI in the intent takes precedence over extras. A missing "id" query parameter gives 0;
     * Integer.parseInt throws if it is not numeric.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            userId = id != null ? Integer.parseInt(id) : 0;
            invitationCode = uri.getQueryParameter("invitationCode");
        } else {
            // Without a URI the extras are used. A missing "id" gives 0, which makes onPrepare
            // resolve the user from the invitation code.
            userId = intent.getIntExtra("id", 0);
            invitationCode = intent.getStringExtra("invitationCode");
        }
    }

    @Subscribe(
            tags = {@com.hwangjr.rxbus.annotation.Tag("change_pull_black_status")},
            thread = EventThread.MAIN_THREAD
    )
    public void changePullBlackStatus(PullBlackEvent event) {
        // Events for other users are ignored; the view refreshes only when the loaded user's
        // blacklist state changes.
        if (userInfo != null && event.getUserId() == userInfo.getUserId()) {
            userInfo.setBlacklisted(event.isBlacklisted());
            view.showEmptyState();
        }
    }

    @Override
    public void onPrepare() {
        // A positive id loads directly. An id of 0 or less, as from a link with no id, goes
        // through the invitation code first.
        if (userId > 0) {
            loadUserInfo();
        } else {
            loadInvitedUser();
        }
    }

    @Override
    public void onDestroyed() {
        // Only the bus subscription is released here, and any exception is swallowed so
        // super.onDestroyed still runs.
        try {
            //退出时取消订阅
            RxBus.get().unregister(this);
        } catch (Exception ex) {
        }

        super.onDestroyed();
    }

    @Subscribe(
            tags = {@com.hwangjr.rxbus.annotation.Tag("personal_change_focus")},
            thread = EventThread.MAIN_THREAD
    )
    public void onChangeFocus(FocusChangeEvent event) {
        // Compares with the user id field rather than the loaded info, and updates nothing until
        // the info is loaded. The new follow state is passed to setLoadingVisible.
        if (userId == event.getUserId()) {
            if (userInfo != null) {
                userInfo.setHadFocus(event.isFocused());
                view.setLoadingVisible(event.isFocused());
            }
        }
    }

    private void loadInvitedUser() {
        // This callback has no onFinish, so each outcome below hides the loading indicator itself.
        // The exception is the hand-off to loadUserInfo, which shows and hides its own indicator.
        repository.searchTopics(invitationCode, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showCount(View.GONE);
                view.showLoading();
            }

            @Override
            public void onSuccess(Response data) {
                // The id is parsed from the data when the result code is "00", otherwise it is 0.
                // Non-numeric text throws NumberFormatException.
                userId = "00".equals(data.getResultCode()) ? Integer.parseInt(data.getData()) : 0;
                if (userId <= 0) {
                    view.showCount(View.VISIBLE);
                    view.hideLoading();
                } else {
                    loadUserInfo();
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
                view.showCount(View.VISIBLE);
                view.hideLoading();
            }
        });
    }

    /**
     * Uploads the cropped cover picture; the profile is read again once the server has it.
     */
    public void uploadBackgroundImage(String imagePath) {
        // The file name is the text after the last slash: "/a/b/c.jpg" gives "c.jpg". A path with
        // no slash is used whole, since lastIndexOf returns -1.
        String fileName = imagePath.substring(imagePath.lastIndexOf('/') + 1);
        UploadImageReq req = new UploadImageReq(UserSession.getInstance().getCheckCode(), fileName, FileUtils.getFileContent(context, imagePath));
        // The request carries the signed-in user's id and check code, not the profile's user id.
        req.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().uploadBackgroundImage(req, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // Success re-reads the profile so the view picks up the new image.
                    loadUserInfo();
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        }, view.bindToLifecycle());
    }

    private void loadUserInfo() {
        repository.getUserFans(userId, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Response data) {
                if (CommonActions.handleResponseCode(context, data)) {
                    userInfo = JsonUtils.parseObject(data.getData(), UserDataInfoModelInApp.class);
                    if (userInfo != null) {
                        view.showUserInfo(userInfo);
                        // Tags replace whatever the adapter already holds. This is skipped
                        // when setupTagList has not run.
                        if (tagAdapter != null && userInfo.getSelectedTag() != null
                                && ListUtils.isNotEmpty(userInfo.getSelectedTag().getTagList())) {
                            updateTags(userInfo.getSelectedTag().getTagList());
                        }

                        // Topic counts are requested only after the profile has been parsed.
                        loadUserTopics();
                    } else {
                        view.showCount(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                // A failed request ends with showCount(View.VISIBLE); the loading indicator is
                // hidden in every case.
                if (!success) {
                    view.showCount(View.VISIBLE);
                }

                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    private void loadUserTopics() {
        repository.getUserTopics(userId, new ResponseCallback() {
            @Override
            public void onSuccess(Response data) {
                // Only result code "00" is parsed. Other codes and failures leave userTopics as it
                // was, so a failed reload shows the earlier counts.
                if ("00".equals(data.getResultCode())) {
                    userTopics = JsonUtils.parseObject(data.getData(), UserTopicsOfNumber.class);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
                // showTopics always receives an object, an empty one when nothing has been parsed
                // yet.
                if (userTopics == null) {
                    userTopics = new UserTopicsOfNumber();
                }

                view.showTopics(userTopics);
            }
        });
    }

    private void onDialogConfirm(View v) {
        // The dialog is only dismissed, not cleared, so showIntroDialog can show it again.
        dialog.dismiss();
    }


    public int getUserId() {
        return userId;
    }

    public UserDataInfoModelInApp getUserInfo() {
        return userInfo;
    }

    public void submitInvitationCode(String invitationCode) {
        repository.uploadImage(invitationCode, new ResponseCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                // On success the data is appended to the default base URL and given to showError.
                // Result codes "01" and "02" each show their own toast.
                if (CommonActions.handleResponseCode(context, response)) {
                    view.showError(ApiClient.defaultBaseUrl + response.getData());
                } else if (response.getResultCode().equals("01")) {
                    view.showShortToast(context.getString(R.string.Personal_body_item_10));
                } else if (response.getResultCode().equals("02")) {
                    view.showShortToast(context.getString(R.string.Tips_048));
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                // The upload cache is emptied after every attempt, whether it succeeded or not.
                view.hideLoading();
                //清空上传缓存
                UploadCache.getInstance().getItems().clear();
            }
        });
    }

}
