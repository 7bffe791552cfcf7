/*
 * Static helpers shared across screens: a level badge, toasts for network errors and server result
 * codes, follow, block, reward and unread-count requests, picture sizing and background
 * re-encoding, and lookups of titles and a guest id. Each request helper builds its request from
 * UserSession's check code and user id and hands RemoteApi a ResponseCallback. Its onSuccess
 * usually passes the response through handleResponseCode, which returns true only for "00", and
 * then posts an event through AppDataManager so other screens can update. Picture sizing reads the
 * shared maxImageSize and minImageSize fields, which loadDimensions overwrites. Picture processing
 * runs processImageAsync, then prepareImageAndNotify on a worker thread with clampToMaxDimension,
 * then notifyCallback on the main thread.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.common.rxbus.ShowGoldToast;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.FormatUtils;
import app.util.NetworkUtils;
import app.util.ObjectCache;

import event.CommunityEvents;
import event.FocusChangeEvent;
import app.event.PullBlackEvent;

import app.session.CompetitionCache;
import app.session.UserSession;

import app.bus.AppDataManager;

import app.database.CommunityMsgReadCache;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.push.PushSocketClient;

import app.rx.subscriber.DisposableResourceSubscriber;

import app.util2.Dialogs;
import app.util2.UploadCache;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import util.DeviceInfoHelper;
import json.JsonUtils;

import java.util.List;

import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetUserMoneyReq;
import net.evmedor.retrofit.bean.req.SetUserBlackStateReq;
import net.evmedor.retrofit.bean.res.MessageFromService;
import net.evmedor.retrofit.bean.res.NameTitle;
import net.evmedor.retrofit.bean.res.RewardResult;
import net.evmedor.retrofit.bean.res.UnReadPushMessage;
import net.evmedor.retrofit.bean.res.UnReadPushMessageV3;
import net.evmedor.retrofit.bean.res.VersionData;

/**
 * Every member is static, so the size fields below are shared by all callers.
 */
public class CommonActions {

    /**
     * Upper bound in pixels on the longer side in fitImageSize. The static block sets it to 540
     * and loadDimensions replaces it with a resource value.
     */
    public static int maxImageSize;
    /**
     * Lower bound in pixels on the longer side in fitImageSize. It stays 300 until loadDimensions
     * runs.
     */
    private static int minImageSize = 300;
    // Longest side a picture is decoded at whole; a longer one is sampled down.
    public static int maxImageLength = 4000;

    static {
        maxImageSize = 540;
    }

    /**
     * Levels 1..19 map to their own drawables and 0 to a gray oval. Any other value, including
     * negatives, shows lv_0. Clicking always opens the level page for user userId.
     */
    public static void bindLevelButton(Context context, ImageButton imageButton, int level, int userId) {
        // The listener is set before the switch, so every level, including out-of-range ones,
        // opens the level page. The switch only picks the image.
        imageButton.setOnClickListener(view -> openActiveLevel(context, userId, view));
        switch (level) {
            case 0:
                imageButton.setImageResource(R.drawable.shape_oval_gr);
                return;
            case 1:
                imageButton.setImageResource(R.drawable.lv_1);
                return;
            case 2:
                imageButton.setImageResource(R.drawable.lv_2);
                return;
            case 3:
                imageButton.setImageResource(R.drawable.lv_3);
                return;
            case 4:
                imageButton.setImageResource(R.drawable.lv_4);
                return;
            case 5:
                imageButton.setImageResource(R.drawable.lv_5);
                return;
            case 6:
                imageButton.setImageResource(R.drawable.lv_6);
                return;
            case 7:
                imageButton.setImageResource(R.drawable.lv_7);
                return;
            case 8:
                imageButton.setImageResource(R.drawable.lv_8);
                return;
            case 9:
                imageButton.setImageResource(R.drawable.lv_9);
                return;
            case 10:
                imageButton.setImageResource(R.drawable.lv_10);
                return;
            case 11:
                imageButton.setImageResource(R.drawable.lv_11);
                return;
            case 12:
                imageButton.setImageResource(R.drawable.lv_12);
                return;
            case 13:
                imageButton.setImageResource(R.drawable.lv_13);
                return;
            case 14:
                imageButton.setImageResource(R.drawable.lv_14);
                return;
            case 15:
                imageButton.setImageResource(R.drawable.lv_15);
                return;
            case 16:
                imageButton.setImageResource(R.drawable.lv_16);
                return;
            case 17:
                imageButton.setImageResource(R.drawable.lv_17);
                return;
            case 18:
                imageButton.setImageResource(R.drawable.lv_18);
                return;
            case 19:
                imageButton.setImageResource(R.drawable.lv_19);
                return;
            default:
                imageButton.setImageResource(R.drawable.lv_0);
                return;
        }
    }

    /**
     * The raw error is logged before the null-context check, so it is logged even when no toast
     * can be shown. Substrings are tested in order and the first match wins: "connect timed out
     * HTTP 404" shows the timeout text and not the 404 text. A null or empty error shows the "(2)"
     * variant of the generic message.
     */
    public static void showNetworkError(Context context, String error) {
        DebugLog.logError("request error message:  " + error);
        if (context == null) return;
        if (TextUtils.isEmpty(error)) {
            AppHelper.showShortToast(context, "当前网络不太稳定（2）");
        } else if (error.contains("Failed to connect to")) {
            AppHelper.showShortToast(context, "当前网络连接失败，请尝试在设置中检查APP联网控制权限是否开启！");
        } else if (error.contains("connect timed out") || error.contains("timeout")) {
            AppHelper.showShortToast(context, "当前网络不稳定，请求超时");
        } else if (error.contains("HTTP 404")) {
            AppHelper.showShortToast(context, "链接异常");
        } else if (error.contains("HTTP 500 Internal Server Error") || error.contains("HTTP 502 Bad Gateway")) {
            AppHelper.showShortToast(context, "程序通信异常");
        } else if (error.contains("No such file or directory")) {
            AppHelper.showShortToast(context, "未找到相应文件");
        } else if (error.contains("No address associated with hostname")) {
            AppHelper.showShortToast(context, "请检测网络配置");
        } else {
            AppHelper.showShortToast(context, "当前网络不太稳定");
        }
    }

    /**
     * Sends a block or unblock of userId for the signed-in user. A PullBlackEvent carrying userId
     * and blackState is posted under "change_pull_black_status" only when handleResponseCode
     * accepts the reply, so listeners never see a change the server refused. The final argument to
     * RemoteApi is null here, while the follow request passes its lifecycle transformer.
     */
    private static void setUserBlackState(final Context context, int userId, final boolean blackState) {
        SetUserBlackStateReq setUserBlackStateReq = new SetUserBlackStateReq(UserSession.getInstance().getCheckCode());
        setUserBlackStateReq.setBlackUserId(userId);
        setUserBlackStateReq.setIsSetBlackState(blackState);
        setUserBlackStateReq.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().setUserBlackState(setUserBlackStateReq, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    PullBlackEvent pullBlackEvent = new PullBlackEvent();
                    pullBlackEvent.setUserId(userId);
                    pullBlackEvent.setBlackState(blackState);
                    AppDataManager.getInstance().postEvent("change_pull_black_status", pullBlackEvent);
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport failures post no event; the user sees only the mapped network toast.
                CommonActions.showNetworkError(context, error);
            }
        }, null);
    }

    /**
     * Nothing is sent unless the dialog's confirm click runs unfollowUser. Closing the dialog
     * leaves the follow in place.
     */
    private static void confirmUnfollow(Context context, int userId, LifecycleTransformer lifecycleTransformer) {
        Dialogs.createSimpleDialog(context, "确定不再关注TA吗", view -> unfollowUser(context, userId, lifecycleTransformer, view), true).show();
    }

    /**
     * Icons are chosen by rewardMoney: 1, 2 and 20 have their own, and anything else gets the
     * brain-gold icon. When showMessage is false, the second line is blank even if message is
     * given.
     */
    private static void showRewardToast(Context context, String title, int rewardMoney, String message, boolean showMessage) {
        // The inflater comes from the system service. If it is null, the method returns quietly
        // and no toast is shown.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return;
        }

        // The layout is inflated with no parent because the toast owns the view once setView is
        // called.
        View inflate = layoutInflater.inflate(R.layout.toast_reward, null);
        ImageView nameIv = inflate.findViewById(R.id.iv_toast);
        if (rewardMoney == 1) {
            nameIv.setImageResource(R.drawable.ic_min_gold);
        } else if (rewardMoney == 2) {
            nameIv.setImageResource(R.drawable.ic_min_silver);
        } else if (rewardMoney == 20) {
            nameIv.setImageResource(R.drawable.ic_min_beike);
        } else {
           nameIv.setImageResource(R.drawable.ic_min_brain_gold);
        }
        ((TextView) inflate.findViewById(R.id.tv_toast)).setText(title);
        // The second text line. The message below chooses its text, and showMessage decides
        // whether that text is shown.
        TextView messageTv = inflate.findViewById(R.id.tv_toast1);
        // An empty message is replaced with the default reward text.
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.msg_reward);
        }
        messageTv.setText(showMessage ? message : "");
        // The toast is built by hand so the inflated reward view replaces the standard text toast.
        // It is shown centered with zero offsets.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Returns {width, height} for display. First it caps the aspect ratio at 2.5 by shortening the
     * longer side. Then it scales so the longer side sits between minImageSize and maxImageSize,
     * keeping the ratio. With 540 and 300: 2000x500 has ratio 4, so width becomes 1250. Since 1250
     * > 540, height becomes 500/1250*540 = 216 and the result is {540, 216}.
     */
    public static int[] fitImageSize(int width, int height) {
        float w = (float) width;
        float h = (float) height;
        // Example: 100x300 has h/w = 3 > 2.5, so height is cut to 250 and width stays 100.
        if (w / h > 2.5f) {
            width = (int) (h * 2.5f);
        } else if (h / w > 2.5f) {
            height = (int) (w * 2.5f);
        }
        // size starts as the upper limit and is reused as scratch for the new length of the shorter
        // side in the upscale branches.
        int size = maxImageSize;
        // A square picture takes this width branch.
        if (width >= height) {
            if (width > size) {
                height = (int) ((((float) height) / ((float) width)) * ((float) size));
                width = size;
            } else if (width < minImageSize) {
                size = (int) ((((float) height) / ((float) width)) * ((float) minImageSize));
                width = minImageSize;
                height = size;
            }
        } else if (height > size) {
            width = (int) ((((float) width) / ((float) height)) * ((float) size));
            height = size;
        } else if (height < minImageSize) {
            size = (int) ((((float) width) / ((float) height)) * ((float) minImageSize));
            height = minImageSize;
            width = size;
        }
        return new int[]{width, height};
    }

    /**
     * Blocking waits for the user to confirm the alert, whose click runs blackUserConfirmed.
     * Unblocking is sent at once with no dialog.
     */
    public static void confirmBlackUser(final Context context, final int userId, boolean block) {
        if (block) {
            Dialogs.createDialogWithFlag(context, context.getString(R.string.blacklist_alert_title), context.getString(R.string.msg_setting_blacklist), view -> blackUserConfirmed(context, userId, view), true, context.getString(R.string.cancel), null).show();
        } else {
            setUserBlackState(context, userId, false);
        }
    }

    /**
     * Receives type and uploadUrl exactly as passed to processImageAsync, together with the path
     * to use: either the source or the re-encoded file.
     */
    public interface ResultCallback {
        void onResult(int type, String path, String uploadUrl);
    }

    /**
     * A null callback means nothing is done. If a file already exists at sourcePath, the callback
     * runs synchronously on the calling thread with sourcePath unchanged. Otherwise the work runs in
     * the background and the callback runs later on the main thread.
     */
    public static void processImageAsync(Context context, String sourcePath, int type, String processedPath, String uploadUrl, ResultCallback resultCallback) {
        if (resultCallback == null) return;
        if (FileUtils.isFileExists(sourcePath)) {
            // already exists
            resultCallback.onResult(type, sourcePath, uploadUrl);
            return;
        }

        // Decoding and saving run off the calling thread. prepareImageAndNotify posts the result
        // back to the main thread.
        ThreadManager.getInstance().executeSingle(() ->
                prepareImageAndNotify(sourcePath, type, context, processedPath, resultCallback, uploadUrl));
    }

    /**
     * Following is sent at once. Unfollowing first needs a confirmation in confirmUnfollow.
     */
    public static void toggleFollow(Context context, final int userId, boolean follow, LifecycleTransformer lifecycleTransformer) {
        if (!follow) {
            confirmUnfollow(context, userId, lifecycleTransformer);
        } else {
            requestFollowChange(context, userId, true, lifecycleTransformer);
        }
    }

    /**
     * Looks up name in the school version list from CompetitionCache. The first matching entry
     * wins when names repeat. It returns "" when name, the cached data or the list is null, or
     * when nothing matches. By contrast, replaceWithTitle returns the name itself on a miss.
     */
    public static String getTitleByName(String name) {
        if (name == null) {
            return "";
        }
        VersionData schoolVersionData = CompetitionCache.getInstance().getSchoolVersion();
        if (schoolVersionData == null) {
            return "";
        }
        List<NameTitle> data = schoolVersionData.getData();
        if (data != null) {
            if (!data.isEmpty()) {
                for (NameTitle nameTitleEntry : data) {
                    if (name.equals(nameTitleEntry.getName())) {
                        return nameTitleEntry.getTitle();
                    }
                }
            }
            return "";
        }
        return "";
    }

    /**
     * A miss returns name unchanged, so a null name comes back as null. Null entries in the list
     * are skipped.
     */
    public static String replaceWithTitle(String name) {
        VersionData schoolVersionData = CompetitionCache.getInstance().getSchoolVersion();
        if (schoolVersionData == null) {
            return name;
        }
        List<NameTitle> data = schoolVersionData.getData();
        if (data == null) {
            return name;
        }
        for (int i = 0; i < data.size(); i++) {
            NameTitle nameTitleEntry = data.get(i);
            if (nameTitleEntry != null && nameTitleEntry.getName().equals(name)) {
                return nameTitleEntry.getTitle();
            }
        }
        return name;
    }

    /**
     * A signed-in user gets "". A guest gets the value cached under "guid". On the first call it
     * falls back to the device's AndroidId, or a random UUID if that is empty, and stores the
     * result so later calls read the same value back from ObjectCache.
     */
    public static String getGuid(Context context) {
        if (UserSession.getInstance().getUser() != null) {
            return "";
        } else {
            String key = "guid";

            Object cachedObject = ObjectCache.getCachedObject(context, key);
            String guid;
            if (cachedObject != null) {
                // String.valueOf accepts whatever object type the cache hands back.
                guid = String.valueOf(cachedObject);
            } else {
                guid = (String) DeviceInfoHelper.getInstance().getDeviceInfo().get("AndroidId");
                if (TextUtils.isEmpty(guid)) {
                    guid = FormatUtils.randomUuid();
                }
                ObjectCache.putCachedObject(context, key, guid);
            }
            return guid;
        }
    }

    /**
     * Builds the money request from UserSession and returns the subscriber that RemoteApi creates
     * for it.
     */
    public static DisposableResourceSubscriber getUserMoney(
            ResponseCallback subscriberWrapper, LifecycleTransformer lifecycleTransformer) {
        GetUserMoneyReq getUserMoneyReq =
                new GetUserMoneyReq(UserSession.getInstance().getCheckCode());
        getUserMoneyReq.setUserId(UserSession.getInstance().getUserId());
        return RemoteApi.getInstance().getUserMoney(getUserMoneyReq, subscriberWrapper, lifecycleTransformer);
    }

    /**
     * Replaces both sizing bounds with dimension resources converted to whole pixels. Until this
     * runs, fitImageSize uses 540 and 300.
     */
    public static void loadDimensions(Context context) {
        maxImageSize = context.getResources().getDimensionPixelSize(R.dimen.default_image_width_max);
        minImageSize = context.getResources().getDimensionPixelSize(R.dimen.default_image_width_min);
    }

    /**
     * Runs only for a signed-in user. It sends the unread ids read from CommunityMsgReadCache. On
     * an accepted reply it stores five counters in UserSession and posts "main_second_login".
     * Transport failures are ignored without any toast.
     */
    public static void refreshUnreadCounts(Context context) {
        if (UserSession.getInstance().getUser() != null) {
            final CommunityMsgReadCache cacheHelper = new CommunityMsgReadCache(context);
            final String ids = cacheHelper.getUnreadIds();
            RemoteApi.getInstance().getUnReadNotificationCount(UserSession.getInstance().getUserId(), ids,
                    new ResponseCallback() {
                     @Override
                     public void onSuccess(Response response) {
                         if (CommonActions.handleResponseCode(context, response)) {
                             // The data is parsed as UnReadPushMessageV3, and its getters are read
                             // through the UnReadPushMessage type.
                             UnReadPushMessage unReadPushMessageV3 =
                                     JsonUtils.fromJson(response.getData(), UnReadPushMessageV3.class);
                             if (unReadPushMessageV3 != null) {
                                 // The user is checked again because a sign-out can happen while
                                 // the request is in flight. The counters are then left alone.
                                 if (UserSession.getInstance().getUser() != null) {
                                     UserSession.getInstance().setCommentCount(context,
                                             unReadPushMessageV3.getCommunityMessageUnReadCount());
                                     UserSession.getInstance().setNotificationCount(context, unReadPushMessageV3.getNotificationUnReadCount());
                                     UserSession.getInstance().setOrderCount(context, unReadPushMessageV3.getOrderUnReadCount());
                                     UserSession.getInstance().setComplexCount(context, unReadPushMessageV3.getCommunityUniversalUnReadCount());
                                     UserSession.getInstance().setTotalCount(context, unReadPushMessageV3.getTotal());
                                     AppDataManager.getInstance().postEvent("main_second_login", CommunityEvents.EVENT);
                                 }
                             }
                             // Marks the ids string captured before the request, not a fresh read.
                             // It runs after any accepted reply, even when parsing returned null.
                             cacheHelper.markReadByIds(ids);
                         }
                     }

                     @Override
                     public void onFailure(String str) { }
                    },
                    null);
        }
    }

    /**
     * Code "01": the request was refused and the data holds the server's message.
     */
    public static boolean isMessageCode(String resultCode) {
        return "01".equals(resultCode);
    }

    /**
     * Returns true for result code "00"; otherwise shows the message for the known error codes.
     */
    public static boolean handleResponseCode(Context context, Response response) {
        // A null response is rejected with no toast.
        if (response == null) {
            return false;
        }
        if ("00".equals(response.getResultCode())) {
            return true;
        }
        // "00" is checked before the context, so success needs no context. With a null context,
        // every other code returns false silently.
        if (context == null) {
            return false;
        }
        if ("92".equals(response.getResultCode())) {
            // For "92" the server's data text is shown as is.
            AppHelper.showShortToast(context, response.getData());
        } else if ("94".equals(response.getResultCode())) {
            AppHelper.showShortToast(context, context.getString(R.string.response_code_94));
        } else if ("95".equals(response.getResultCode())) {
            AppHelper.showShortToast(context, context.getString(R.string.response_code_95));
        } else if ("96".equals(response.getResultCode())) {
            AppHelper.showShortToast(context, context.getString(R.string.response_code_96));
        } else if ("97".equals(response.getResultCode())) {
            AppHelper.showShortToast(context, context.getString(R.string.response_code_97));
            // "97" also posts "main_logout" after its toast.
            AppDataManager.getInstance().postEvent("main_logout", CommunityEvents.EVENT);
        } else if ("98".equals(response.getResultCode())) {
            // For "98" the push socket is reconnected only when the network is available;
            // otherwise a different message is shown.
            if (NetworkUtils.isNetworkAvailable(context)) {
                AppHelper.showShortToast(context, context.getString(R.string.response_code_98));
                PushSocketClient.getInstance().reconnect();
            } else {
                AppHelper.showShortToast(context, context.getString(R.string.response_code_98_no_network));
            }
        } else if ("99".equals(response.getResultCode())) {
            AppHelper.showShortToast(context, context.getString(R.string.response_code_99));
        }
        // Unlisted codes, "01" included, return false with no toast. requestFollowChange handles
        // "01" itself.
        return false;
    }

    /**
     * When the event asks for the simple form, the simple message is shown and no request is sent.
     * Otherwise the server is asked for the reward of this gold type. Replies are switched on
     * directly, not through handleResponseCode, so a code such as "97" posts no logout event here.
     */
    public static void requestGoldReward(Context context, ShowGoldToast showGoldToast, LifecycleTransformer lifecycleTransformer) {
        if (showGoldToast.isUseSimple()) {
            AppHelper.showShortToast(context, showGoldToast.getSimpleMessage());
            return;
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                String resultCode = response.getResultCode();
                switch (resultCode) {
                    case "00":
                        // "00" shows the reward toast with the event's bottom message only when
                        // the data parses to a RewardResult. Empty or unparsable data falls back
                        // to the simple message.
                        if (!TextUtils.isEmpty(response.getData())) {
                            RewardResult rewardResult = JsonUtils.fromJson(response.getData(), RewardResult.class);
                            if (rewardResult != null) {
                                CommonActions.showToast(context, rewardResult.getRewardTips(), rewardResult.getRewardMoney(), showGoldToast.getBottomMessage());
                            } else {
                                AppHelper.showShortToast(context, showGoldToast.getSimpleMessage());
                            }
                        } else {
                            AppHelper.showShortToast(context, showGoldToast.getSimpleMessage());
                        }
                        break;
                    case "01":
                        AppHelper.showShortToast(context, showGoldToast.getSimpleMessage());
                        break;
                    default:
                        // Other codes show the server's message only when one parses out. If none
                        // does, nothing is shown.
                        MessageFromService messageFromService = JsonUtils.fromJson(response.getData(), MessageFromService.class);
                        if (messageFromService != null && !TextUtils.isEmpty(messageFromService.getMessage())) {
                            AppHelper.showShortToast(context, messageFromService.getMessage());
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String str) {
                AppHelper.showShortToast(context, showGoldToast.getSimpleMessage());
            }
        };
        // Gold types 0..7 are ShowGoldToast's TYPE_TOPIC..TYPE_COURSE_SUB_REPLY; each asks the server
        // for the reward of its own kind. Gold types outside 0..7 send no request and show nothing.
        switch (showGoldToast.getGetGoldType()) {
            case 0:
                RemoteApi.getInstance().returnRewardStateForAnswer(UserSession.getInstance().getUserId(), callback, lifecycleTransformer);
                break;
            case 1:
                RemoteApi.getInstance().returnRewardStateForTopicReply(UserSession.getInstance().getUserId(), callback, lifecycleTransformer);
                break;
            case 2:
                RemoteApi.getInstance().returnRewardStateForOrderEvaluation(UserSession.getInstance().getUserId(), callback, lifecycleTransformer);
                break;
            case 3:
                RemoteApi.getInstance().returnRewardStateForTopicReplyComment(UserSession.getInstance().getUserId(), callback, lifecycleTransformer);
                break;
            case 4:
                RemoteApi.getInstance().returnRewardStateForNewsReply(UserSession.getInstance().getUserId(), callback, lifecycleTransformer);
                break;
            case 5:
                RemoteApi.getInstance().returnRewardStateForNewsReplyComment(UserSession.getInstance().getUserId(), callback, lifecycleTransformer);
                break;
            case 6:
                RemoteApi.getInstance().returnRewardStateForCourseReply(UserSession.getInstance().getUserId(), callback, lifecycleTransformer);
                break;
            case 7:
                RemoteApi.getInstance().returnRewardStateForCourseReplyComment(UserSession.getInstance().getUserId(), callback, lifecycleTransformer);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the ThreadManager single worker. Only type 0 non-GIF sources are decoded, rotated by
     * EXIF and re-encoded into processedPath. Everything else keeps the source path.
     */
    private static void prepareImageAndNotify(String sourcePath, int type, Context context, String processedPath, ResultCallback resultCallback, String uploadUrl) {
        // Starts as the source so any early exit or exception hands the callback the original
        // file.
        String targetPath = sourcePath;
        try {
            // toLowerCase makes the GIF test case-insensitive, so ".GIF" files are also passed
            // through untouched.
            if (type == 0 && !sourcePath.toLowerCase().endsWith(".gif")) {
                // Compute sampled dimensions
                int[] size = BitmapUtils.getImageSize(context, sourcePath);
                int width = size[0];
                int height = size[1];
                // Caps the measured size at 1280 pixels, as clampToMaxDimension describes. The
                // capped width then drives decodeScaledStream.
                size = clampToMaxDimension(width, height);
                width = size[0];
                height = size[1];

                Bitmap bitmap = BitmapUtils.decodeScaledStream(context, sourcePath, width);
                if (bitmap != null) {
                    String processed = processedPath;
                    int rotation = BitmapUtils.getExifRotation(context, sourcePath);
                    // The rotated copy is saved and recycled here. The decoded original is
                    // recycled below in either case.
                    if (rotation != 0) {
                        Bitmap rotated = BitmapUtils.rotateBitmap(bitmap, rotation);
                        FileUtils.saveBitmap(context, rotated, processed, true);
                        rotated.recycle();
                    } else {
                        FileUtils.saveBitmap(context, bitmap, processed, true);
                    }
                    // A failure in recycle or in the UploadCache put is ignored, so targetPath
                    // still moves to the saved file.
                    try {
                        bitmap.recycle();
                        // Records which source produced the processed file.
                        UploadCache.getInstance().put(processed, sourcePath);
                    } catch (Exception ignored) { }
                    targetPath = processed;
                } else {
                    targetPath = sourcePath;
                }
            }
        } catch (Exception ignored) { }

        // Copied into an effectively final local for the lambda. An exception in the outer try
        // leaves it at sourcePath, so the callback still runs.
        String finalTargetPath = targetPath;
        // The callback always runs on the main thread, whatever happened during processing.
        ThreadManager.getInstance().postToMain(() ->
                notifyCallback(resultCallback, type, finalTargetPath, uploadUrl));
    }

    /**
     * Click target of the unfollow dialog. It sends the follow change with follow set to false.
     */
    private static void unfollowUser(Context context, int userId, LifecycleTransformer lifecycleTransformer, View view) {
        requestFollowChange(context, userId, false, lifecycleTransformer);
    }

    /**
     * Public form of the reward toast that always shows the message line.
     */
    public static void showToast(Context context, String title, int rewardMoney, String message) {
        showRewardToast(context, title, rewardMoney, message, true);
    }

    /**
     * Limits large pictures to 1280 pixels. A zero side returns the input unchanged, which avoids
     * dividing by zero. If both sides are at most 1280, nothing changes. With ratio at most 2, the
     * longer side becomes 1280: 2000x1500 gives 1280x960. With ratio above 2, only pictures with
     * both sides over 1280 change, and their shorter side becomes 1280: 3000x1400 gives 2742x1280.
     * A 4000x1000 strip stays as it is.
     */
    private static int[] clampToMaxDimension(int w, int h) {
        if (w == 0 || h == 0) return new int[]{w, h};

        float ratio = ((float) w) / ((float) h);
        float inverse = ((float) h) / ((float) w);
        if ((w > 1280 || h > 1280)) {
            if (ratio > 2 || inverse > 2) {
                if (w > 1280 && h > 1280) {
                    if (w <= h) {
                        w = 1280;
                        h = (int) (((float) w) * inverse);
                    } else {
                        h = 1280;
                        w = (int) (((float) h) * ratio);
                    }
                }
            } else {
                if (h <= w) {
                    w = 1280;
                    h = (int) (((float) w) * inverse);
                } else {
                    h = 1280;
                    w = (int) (((float) h) * ratio);
                }
            }
        }
        return new int[]{w, h};
    }

    /**
     * Any non-zero contentType shows the fixed "[动画表情]" label in place of content. Type 0 returns
     * content unchanged, null included.
     */
    public static String getDisplayContent(int contentType, String content) {
        return isAnimatedEmoji(contentType) ? "[动画表情]" : content;
    }

    /**
     * Counts as success when handleResponseCode accepts the reply. It also counts as success when
     * the code is "01" with non-empty data that parses to a MessageFromService reporting success.
     * Only then is a FocusChangeEvent with userId and the new state posted under
     * "personal_change_focus".
     */
    private static void requestFollowChange(
            final Context context, final int userId, boolean follow, LifecycleTransformer lifecycleTransformer) {
        RemoteApi.getInstance().focusUser(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), userId, follow, new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                boolean success = true;
                if (!CommonActions.handleResponseCode(context, response)) {
                    if (!isMessageCode(response.getResultCode())) {
                        success = false;
                    } else if (TextUtils.isEmpty(response.getData())) {
                        success = false;
                    } else {
                        MessageFromService messageFromService = JsonUtils.fromJson(response.getData(), MessageFromService.class);
                        success = (messageFromService == null || !messageFromService.isSuccess()) ? false : true;
                    }
                }
                if (success) {
                    FocusChangeEvent focusChangeEvent = new FocusChangeEvent();
                    focusChangeEvent.setUserId(userId);
                    focusChangeEvent.setFollowed(follow);
                    AppDataManager.getInstance().postEvent("personal_change_focus", focusChangeEvent);
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport failures post no event, so listeners keep the old follow state.
                CommonActions.showNetworkError(context, error);
            }
        }, lifecycleTransformer);
    }

    /**
     * Unlike getUserMoney, this takes the token and user id from the caller instead of
     * UserSession.
     */
    public static void fetchWithCallback(int userId, String token, ResponseCallback callback, LifecycleTransformer lifecycleTransformer) {
        RemoteApi.getInstance().getStudyMoney(token, userId, callback, lifecycleTransformer);
    }

    /**
     * Only type 0 counts as plain content.
     */
    private static boolean isAnimatedEmoji(int contentType) {
        return contentType != 0;
    }

    private static void blackUserConfirmed(Context context, int userId, View view) {
        setUserBlackState(context, userId, true);
    }

    /**
     * Runs on the main thread through postToMain.
     */
    private static void notifyCallback(ResultCallback resultCallback, int type, String path, String uploadUrl) {
        resultCallback.onResult(type, path, uploadUrl);
    }

    /**
     * Opens the level page as the relative path "ActiveLvView?userid=" plus the id, passing false
     * as the third argument.
     */
    private static void openActiveLevel(Context context, int userId, View view) {
        WebViewActivity.startWithShare(
                context, "ActiveLvView?userid=" + userId, false);
    }
}
