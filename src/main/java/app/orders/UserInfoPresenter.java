/*
 * Fetches the signed-in user's latest status each time the page resumes and merges it into the
 * session user. It then caches that user as JSON under "userInfo" and passes the data to the view.
 * The loading flag keeps at most one request in flight and is cleared in onFinish or onCancel. The
 * fans and focus counts come from the last successful response and are 0 before one arrives.
 */
package app.orders;

import android.content.Context;

import app.common.CommonActions;

import app.util.ObjectCache;

import data.remote.UserStatusApi;

import app.base.FragmentPresenter;

import com.hwangjr.rxbus.RxBus;

import app.session.UserSession;

import app.contract2.LatestUserView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.LatestUserData;

import callback.ResponseCallback;

import json.JsonUtils;

/**
 * 用户信息主持人
 */
public class UserInfoPresenter extends FragmentPresenter {

    private final LatestUserView callback;

    private final UserStatusApi repository;

    /**
     * Set before the request and cleared in onFinish or onCancel; while it is set, loadUserInfo
     * returns at once.
     */
    private boolean loading;

    /**
     * Last parsed response, null until a successful load, which makes both counters return 0.
     */
    private LatestUserData userInfo;

    public UserInfoPresenter(Context context, LatestUserView callback) {
        super(context, callback);

        this.callback = callback;

        repository = new UserStatusApi(context, callback.bindToLifecycle());

        RxBus.get().register(this);
    }

    @Override
    public void onDestroyed() {
        try {
            RxBus.get().unregister(this);
        } catch (Exception ignored) {}
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Every resume triggers a reload unless one is already running.
        loadUserInfo();
    }

    /** 获取本人基本信息 */
    public void loadUserInfo() {
        // No request is made without a session user.
        if (UserSession.getInstance().getUser() == null || loading) {
            return;
        }
        loading = true;

        repository.getUserStatus(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    userInfo = JsonUtils.fromJson(response.getData(), LatestUserData.class);
                    // The session user is checked again, since the request completes
                    // asynchronously.
                    if (userInfo != null && UserSession.getInstance().getUser() != null) {
                        UserSession.getInstance().getUser().refresh(userInfo);
                        ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance()
                                                                                                     .getUser()));
                        callback.showLatestUser(userInfo);
                    }
                }
            }

            @Override
            public void onFinish() {
                loading = false;

                // The view's user list is refreshed whenever the request finishes.
                callback.refreshUserList();
            }

            @Override
            public void onCancel() {
                loading = false;
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    public int getFansCount() {
        return userInfo != null ? userInfo.getFansCount() : 0;
    }

    public int getFocusCount() {
        return userInfo != null ? userInfo.getFocusCount() : 0;
    }

}
