/*
 * Turns app links into screen launches and opens several app pages. openUrl lowercases a link and
 * tests it against a fixed chain of path patterns in order. It takes a numeric id or a code from
 * either a query parameter or the last path segment, then starts the matching activity. The other
 * helpers check for a logged-in user, build web page urls from ApiClient.baseUrl and record ids
 * for WebViewActivity, clear session state on logout, and fetch a server-given url to open.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.common.CommonActions;
import app.common.UrlConfig;
import app.home.adapter.PromoManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.sytarex.SytaRexHelper;
import app.push.PushSocketClient;
import app.session.UserSession;
import app.util.ActivityHelper;
import app.util.AppHelper;
import app.util.ObjectCache;

import apiconfig.ApiClient;
import apiconfig.RemoteApi;

import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.community_label.view.CommunityLabelActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.company.view.CompanyPageActivity;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;
import com.belvelix.cgxueba.view.home.HomePresenter;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.view.webview.WebViewUtils;

import net.evmedor.retrofit.bean.base.Response;

import callback.ResponseCallback;

public class UrlRouter {

    /**
     * Returns true once a screen has been started or, for tag links, once the lookup request is
     * sent. Both long webshare paths and short forms such as /co/ are accepted. The first pattern
     * the url contains wins, so a url holding two patterns goes to the earlier branch. Any
     * exception from substring or parseInt, such as a missing parameter or a non-numeric id, is
     * caught and gives false.
     */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // the tag name and the album id are read from the url in its original case
        String originalUrl = url;
        // Matching and id parsing use the lowercased copy, so a parameter written companyId in the
        // link still matches companyid.
        url = url.toLowerCase();
        try {

            if (url.contains("/webshare/recuritmentcompany")) {
                // Query form: the value runs from the first '=' after the parameter name to the
                // next '&' or the end. Example: ...?companyid=42&from=app gives the suffix
                // companyid=42&from=app and the id 42. If companyid is absent, indexOf returns -1,
                // substring throws, and the method returns false.
                String suffix = url.substring(url.indexOf("companyid"));
                int id = suffix.contains("&")
                        ? Integer.parseInt(suffix.substring(suffix.indexOf("=") + 1, suffix.indexOf("&")))
                        : Integer.parseInt(suffix.substring(suffix.indexOf("=") + 1));
                CompanyPageActivity.start(context, id);
                return true;
            } else if (url.contains("/co/")) {
                // Path form: the id is the last path segment, cut at the query, so both
                // /co/15?src=a and /co/15 give 15.
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                CompanyPageActivity.start(context, id);
                return true;

            } else if (url.contains("/webshare/recuritmentjob")) {
                String suffix = url.substring(url.indexOf("jobid"));
                int id = suffix.contains("&")
                        ? Integer.parseInt(suffix.substring(suffix.indexOf("=") + 1, suffix.indexOf("&")))
                        : Integer.parseInt(suffix.substring(suffix.indexOf("=") + 1));
                PostDetailActivity.launch(context, id);
                return true;
            } else if (url.contains("/job/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                PostDetailActivity.launch(context, id);
                return true;
            } else if (url.contains("/webshare/news/")) {
                // The offset 5 is the length of news/, so the id starts right after that segment.
                // The other webshare branches use the same scheme: 6 for video/, 9 for topicnew/
                // and resource/, and 15, 16 and 19 for the three forward variants.
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.indexOf("news/") + 5, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.indexOf("news/") + 5));
                WebViewActivity.startById(context, id);
                return true;
            } else if (url.contains("/n/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                WebViewActivity.startById(context, id);
                return true;
            } else if (url.contains("/webshare/classroomvideo/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.indexOf("video/") + 6, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.indexOf("video/") + 6));
                ClassroomVideosActivity.launch(context, id);
                return true;
            } else if (url.contains("/v/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                ClassroomVideosActivity.launch(context, id);
                return true;
            } else if (url.contains("/webshare/userspace") || url.contains("/webshare/userprofile")) {
                String suffix = url.substring(url.indexOf("userid"));
                int id = suffix.contains("&")
                        ? Integer.parseInt(suffix.substring(suffix.indexOf("=") + 1, suffix.indexOf("&")))
                        : Integer.parseInt(suffix.substring(suffix.indexOf("=") + 1));
                CommunityPersonalActivityN.start(context, id);
                return true;
            } else if (url.contains("/id/")) {
                // Invitation codes are passed on as strings, already lowercased, and are not
                // parsed as numbers.
                String code = url.contains("?")
                        ? url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"))
                        : url.substring(url.lastIndexOf("/") + 1);
                CommunityPersonalActivityN.startByInvitationCode(context, code);
                return true;
            } else if (url.contains("/webshare/topicnew/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.indexOf("topicnew/") + 9, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.indexOf("topicnew/") + 9));
                CommunityDetailActivity.start(context, id);
                return true;
            } else if (url.contains("/f/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                CommunityDetailActivity.start(context, id);
                return true;
            } else if (url.contains("/webshare/resource/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.indexOf("resource/") + 9, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.indexOf("resource/") + 9));
                ResourceDetailActivityN.start(context, id);
                return true;
            } else if (url.contains("/r/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                ResourceDetailActivityN.start(context, id);
                return true;
            } else if (url.contains("/webshare/forwardedtopic/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.indexOf("forwardedtopic/") + 15, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.indexOf("forwardedtopic/") + 15));
                // The three forward variants open the same detail screen with type 2, 3 or 4; each
                // type is shared by its long and short url form.
                CommunityDetailActivity.startWithType(context, id, 2);
                return true;
            } else if (url.contains("/ft/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                CommunityDetailActivity.startWithType(context, id, 2);
                return true;
            } else if (url.contains("/webshare/forwardnewtopic/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.indexOf("forwardnewtopic/") + 16, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.indexOf("forwardnewtopic/") + 16));
                CommunityDetailActivity.startWithType(context, id, 3);
                return true;
            } else if (url.contains("/fn/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                CommunityDetailActivity.startWithType(context, id, 3);
                return true;
            } else if (url.contains("/webshare/forwardcoursetopic/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.indexOf("forwardcoursetopic/") + 19, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.indexOf("forwardcoursetopic/") + 19));
                CommunityDetailActivity.startWithType(context, id, 4);
                return true;
            } else if (url.contains("/fc/")) {
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                CommunityDetailActivity.startWithType(context, id, 4);
                return true;
            } else if (url.contains("/webshare/sharetagview") || url.contains("/tag")) {
                // Indexes come from the lowercased url but slice originalUrl, so the tag value
                // keeps its original case; the two strings must have equal length for the indexes
                // to line up. The suffix starts at the first id anywhere in the url.
                String suffix = originalUrl.substring(url.indexOf("id"));
                String name = suffix.contains("&")
                        ? suffix.substring(suffix.indexOf("=") + 1, suffix.indexOf("&"))
                        : suffix.substring(suffix.indexOf("=") + 1);
                // The tag value is resolved by decodeData asynchronously, so openUrl has already
                // returned true before the label screen opens. The last argument, which takes a
                // lifecycle transformer in fetchAndOpenUrl, is null here.
                RemoteApi.getInstance().decodeData(name, new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            try {
                                // The response data must be a numeric label id; a non-numeric
                                // value is caught silently and no screen opens.
                                int id = Integer.parseInt(response.getData());
                                CommunityLabelActivity.open(context, id);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonActions.showNetworkError(context, message);
                    }
                }, null);
                return true;
            } else if (url.contains("/webshare/wangzuobei")) {
                ThroneCupActivity.start(context);
                return true;
            } else if (url.contains("/webshare/outsourceview")) {
                // Outsource links take their id from the last path segment, like the short forms.
                int id = url.contains("?")
                        ? Integer.parseInt(url.substring(url.lastIndexOf("/") + 1, url.indexOf("?")))
                        : Integer.parseInt(url.substring(url.lastIndexOf("/") + 1));
                MelbeLorActivity.start(context, id);
                return true;
            } else if (url.contains("/webshare/videoalbums")) {
                // As with tags, indexes from the lowercased url slice the original url, and the
                // value is then parsed as an int.
                String suffix = originalUrl.substring(url.indexOf("id"));
                int id = Integer.parseInt(suffix.contains("&")
                        ? suffix.substring(suffix.indexOf("=") + 1, suffix.indexOf("&"))
                        : suffix.substring(suffix.indexOf("=") + 1));
                LearnPathActivity.start(context, id);
                return true;
            } else {
                // An unmatched url returns false and starts nothing.
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    public static void openHome(Context context) {
        // Restarts the home screen only while AppHelper.enabled is false; otherwise nothing
        // happens.
        if (!AppHelper.enabled) {
            MainActivity.restartHome(context);
        }
    }

    /**
     * 要求登录
     *
     * @param context 上下文
     * @return true: 未登录
     */
    public static boolean requireLogin(Context context) {
        // The context is cast to Activity for the login helper, so any other Context type throws
        // ClassCastException when no user is signed in.
        if (UserSession.getInstance().getUser() == null) {
            SytaRexHelper loginHelper = new SytaRexHelper((Activity) context);
            loginHelper.startSytaRex();
            return true;
        }
        return false;
    }

    /**
     * 要求登录
     *
     * @param context     上下文
     * @param afterIntent 登录之后执行的intent
     * @return true: 未登录
     */
    public static boolean requireLoginForIntent(Context context, Intent afterIntent) {
        // Same Activity cast as requireLogin; the login helper also receives afterIntent.
        if (UserSession.getInstance().getUser() == null) {
            SytaRexHelper loginHelper = new SytaRexHelper((Activity) context, afterIntent);
            loginHelper.startSytaRex();
            return true;
        }
        return false;
    }

    /**
     * 申请退款
     */
    public static void openRefund(Context context, int orderId) {
        // The page path and query are appended directly to ApiClient.baseUrl. Example: user 7 and
        // order 3 give <baseUrl>ApplyForRefund?userid=7&orderId=3.
        String url = String.format("%sApplyForRefund?userid=%d&orderId=%d", ApiClient.baseUrl,
                UserSession.getInstance().getUserId(), orderId);
        WebViewActivity.startWithShare(context, url, false);
    }

    /**
     * 退款详情
     */
    public static void openRefundDetails(Context context, int reportId, int reportType) {
        // Unlike openRefund, no user id is added; the record is identified by reportId and
        // reportType alone.
        String url = String.format("%sApplyForRefundDetails?reportId=%d&reportType=%d", ApiClient.baseUrl,
                reportId, reportType);
        WebViewActivity.startWithShare(context, url, false);
    }

    /**
     * 在线举报
     */
    public static void openReport(Context context, int hostType, int hostId) {

        // The pattern takes the base url, user id, host type and host id, in that order.
        String reportUrlApp = "%sReportView?userId=%d&hostType=%d&hostId=%d";
        String url = String.format(reportUrlApp, ApiClient.baseUrl, UserSession.getInstance().getUserId(),
                hostType, hostId);
        WebViewActivity.startWithShare(context, url, false);
    }

    /**
     * 在线举报详情
     */
    public static void openReportDetail(Context context, int reportId, int reportType) {

        String reportUrlApp = "%sReportViewDetailForApp?reportId=%d&reportType=%d";
        String url = String.format(reportUrlApp, ApiClient.baseUrl, reportId, reportType);
        WebViewActivity.startWithShare(context, url, false);
    }

    /**
     * Clears the in-memory user and check code, zeroes the five counters and removes the cached
     * userInfo and checkCode objects. It then reconnects the push socket, clears web cookies, sets
     * the shared flags and dismisses promos. Only after all that does it start login and push the
     * activity to ActivityHelper.
     */
    public static void logout(Activity activity) {
        UserSession.getInstance().setUser(null);
        UserSession.getInstance().setCheckCode(null);
        UserSession.getInstance().setCommentCount(activity, 0);
        UserSession.getInstance().setNotificationCount(activity, 0);
        UserSession.getInstance().setOrderCount(activity, 0);
        UserSession.getInstance().setComplexCount(activity, 0);
        UserSession.getInstance().setTotalCount(activity, 0);
        ObjectCache.removeCachedObject(activity, "userInfo");
        ObjectCache.removeCachedObject(activity, "checkCode");
        PushSocketClient.getInstance().reconnect();
        WebViewUtils.clearCookies();

        UrlConfig.restartHomeOnLogin = true;
        UrlConfig.enableCache = true;
        HomePresenter.alertFetched = true;
        PromoManager.getInstance().dismissAll();

        // 跳转到登录页面
        SytaRexHelper loginHelper = new SytaRexHelper(activity);
        loginHelper.startSytaRex();
        ActivityHelper.pushActivity(activity);
    }

    /**
     * 打开充值页面
     */
    public static void openRecharge(Context context) {
        // Passes a page name rather than a full url, with both flags false.
        WebViewActivity.startWithShareFlags(context, "RechargeMoneyViewNew", false, false);
    }

    /**
     * 打开分享得奖励页面
     */
    public static void openShareReward(Context context) {
        WebViewActivity.startByUrl(context, "ShareReward");
    }

    /**
     * Asks the server for a url for the current user. It opens that url in WebViewActivity only
     * when the response passes handleResponseCode and carries non-empty data. The lifecycle
     * transformer goes to the request so rxlifecycle can bind the call to the caller's lifecycle,
     * and a failure shows a network error.
     */
    public static void fetchAndOpenUrl(Context context, LifecycleTransformer lifecycle) {
        RemoteApi.getInstance().getNoviceTaskPromptInfo(UserSession.getInstance().getUserId(),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            if (!TextUtils.isEmpty(response.getData())) {
                                WebViewActivity.startByUrl(context, response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonActions.showNetworkError(context, message);
                    }
                }, lifecycle);
    }
}
