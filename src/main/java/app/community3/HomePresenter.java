/*
 * Keeps the home screen's user data and advertisements up to date. onPrepare refreshes the user
 * and loads the ads. The user refresh also runs each time the "throne_cup_publish_success" bus
 * event arrives; the presenter registers for it at construction and unregisters in onDestroyed.
 */
package app.community3;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.session.UserSession;
import app.topic2.MiscDataLoader;
import app.util.ListUtils;
import app.util.ObjectCache;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.contract.HomeView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Advertisement;
import net.evmedor.retrofit.bean.res.LatestUserData;

import callback.ResponseCallback;

import json.JsonUtils;

public class HomePresenter extends FragmentPresenter {

    private final HomeView view;
    /**
     * True while an ad request is in flight; it is cleared on cancel or completion so a later call
     * can start a new request.
     */
    private boolean adLoading;

    private final MiscDataLoader adRepository;
    /**
     * Set only after a non-empty ad list is shown. An empty or failed load is retried on the next
     * call, but a shown list is not fetched again.
     */
    private boolean adsLoaded;

    public HomePresenter(HomeView view) {
        super(view);
        this.view = view;
        adRepository = new MiscDataLoader(context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onPrepare() {
        refreshUser();
        loadAdvertisements();
    }

    @Override
    public void onDestroyed() {
        try {
            // Exceptions from unregistering are swallowed, so super.onDestroyed still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyed();
    }

    public void loadAdvertisements() {
        // Both flags must be false, which drops overlapping calls and stops any reload once ads
        // are shown.
        if (!adLoading && !adsLoaded) {
            adLoading = true;
            adRepository.loadSharing(new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        List list = JsonUtils.parseList(response.getData(), new TypeToken<List<Advertisement>>() {
                        });
                        if (ListUtils.isNotEmpty(list)) {
                            adsLoaded = true;
                            view.showAdvertisements(list);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    adLoading = false;
                }

                @Override
                public void onComplete() {
                    adLoading = false;
                }

                @Override
                public void onFailure(String msg) {
                    CommonActions.showNetworkError(context, msg);
                }
            });
        }
    }

    public void refreshUser() {
        // Runs only when a user is signed in; otherwise nothing is requested.
        if (UserSession.getInstance().getUser() != null) {
            adRepository.loadUserTopics(new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        LatestUserData latestUserData = JsonUtils.parseObject(response.getData(), LatestUserData.class);
                        // Checks the session user again because it can be gone when the response
                        // arrives. Only then is the user updated, saved as JSON under "userInfo",
                        // and passed to the view.
                        if (!(latestUserData == null || UserSession.getInstance().getUser() == null)) {
                            UserSession.getInstance().getUser().refresh(latestUserData);
                            ObjectCache.putCachedObject(context, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));
                            view.onUserDataLoaded(latestUserData);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    CommonActions.showNetworkError(context, msg);
                }
            });
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("throne_cup_publish_success")
    })
    public void refreshThroneCup(Object event) {
        refreshUser();
    }
}
