/*
 * Saves a new nickname or signature through the comment repository. On success it updates the
 * in-memory user, re-caches that user as JSON under "userInfo", posts change events and closes the
 * page. Both methods use the same callback shape: loading is shown on start and hidden on finish,
 * network errors are reported, and message-type result codes are shown as a toast when they carry
 * text. The repository is bound to the page's lifecycle in the constructor.
 */
package profile;

import android.text.TextUtils;

import app.base.FragmentPresenter;
import app.base.PageView;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.session.UserSession;
import app.util.ObjectCache;

import callback.ResponseCallback;

import comment.CommentRepository;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;

public class ProfileEditPresenter extends FragmentPresenter {
    private final PageView pageView;
    private final CommentRepository repository;

    public ProfileEditPresenter(PageView view) {
        super(view);
        this.pageView = view;
        repository = new CommentRepository(context, this.pageView.bindToLifecycle());
    }

    public void changeNickname(final String nickname) {
        // The nickname is sent through the repository's likeComment call, and it is final so the
        // success handler can store it.
        repository.likeComment(nickname, new ResponseCallback() {
            @Override
            public void onFinish() {
                pageView.hideLoading();
            }

            @Override
            public void onStart() {
                pageView.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onSuccess(Response response) {
                pageView.hideLoading();

                if (CommonActions.handleResponseCode(context, response)) {
                    pageView.showShortToast("昵称修改成功");
                    // Listeners are told before the session copy changes, and the cached JSON
                    // written next is built from the updated session user, so the cache matches
                    // it.
                    AppDataManager.getInstance().post("personal_change_name", nickname);
                    UserSession.getInstance().getUser().setNickname(nickname);
                    ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance()
                                                                                                 .getUser()));
                    AppDataManager.getInstance().post("finish_check_in", 0);

                    pageView.finish();
                } else if (CommonActions.isMessageCode(response.getResultCode())) {

                    // Reached when handleResponseCode rejects a message-type code; an empty data
                    // field shows nothing, and other failure codes are not surfaced here.
                    if (!TextUtils.isEmpty(response.getData())) {
                        pageView.showShortToast(response.getData());
                    }
                }
            }
        });
    }

    public void changeSignature(final String signature) {
        repository.cancelLikeComment(signature, new ResponseCallback() {
            @Override
            public void onFinish() {
                pageView.hideLoading();
            }

            @Override
            public void onStart() {
                pageView.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onSuccess(Response response) {
                // Unlike changeNickname, success shows no toast and posts no check-in event; the
                // page just closes after the session and cache are updated.
                if (CommonActions.handleResponseCode(context, response)) {
                    AppDataManager.getInstance().post("personal_change_signature", signature);
                    UserSession.getInstance().getUser().setSignature(signature);
                    ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance()
                                                                                                 .getUser()));

                    pageView.finish();
                } else if (CommonActions.isMessageCode(response.getResultCode())) {

                    if (!TextUtils.isEmpty(response.getData())) {
                        pageView.showShortToast(response.getData());
                    }
                }
            }
        });
    }
}
