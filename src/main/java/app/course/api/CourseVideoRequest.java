/*
 * Builds the course-video requests (collecting a course, subscribing to a video and uploading
 * watch progress) from the signed-in user's UserSession data. Each request bean goes to dataSource
 * together with the caller's ResponseCallback. The constructor passes the context and lifecycle
 * transformer to BaseRetrofitPresenter, which supplies dataSource and view.
 */
package app.course.api;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.CollectCourseReq;
import net.evmedor.retrofit.bean.req.SubScriptVideoByVipUserReq;
import net.evmedor.retrofit.bean.req.UploadWatchVideoInfoReq;

import java.util.Map;

import util.DeviceInfoHelper;

import callback.ResponseCallback;

public class CourseVideoRequest extends BaseRetrofitPresenter {


    public CourseVideoRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * @param entryId    视频ID
     * @param collect    是否收藏视频
     */
    public void collectCourse(boolean collect, int entryId, ResponseCallback callback) {
        CollectCourseReq req = new CollectCourseReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // The same request serves both directions: collect true adds the course and false removes
        // it.
        req.setCollect(collect);
        req.setEntryId(entryId);
        dataSource.collectCourse(req, callback, view);
    }



    /**
     *
     * @param bizId 视频ID
     */
    public void subscribeVideoByVip(int bizId, ResponseCallback callback) {
        SubScriptVideoByVipUserReq req = new SubScriptVideoByVipUserReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setBizId(bizId);
        // Type is fixed at 2 here, while VideoAlbumRequest.subscribeVideo builds the same request
        // with type 1.
        req.setType(2);
        dataSource.subScriptVideoByVipUser(req, callback, view);
    }

    /**
     * 报存播放记录
     *
     * @param videoId              视频ID
     * @param currentWatchTimeLenth 继续播放时间
     * @param watchTime             播放时间
     * @param percentArray    播放进度分段
     */
    public void uploadWatchInfo(int videoId, int currentWatchTimeLenth, int watchTime, int[] percentArray, ResponseCallback callback) {

        // Unlike the other requests in this class, this bean is built without the session check
        // code.
        UploadWatchVideoInfoReq req = new UploadWatchVideoInfoReq();
        req.setCurrentWatchTimeLenth(currentWatchTimeLenth);
        Map<String, Object> deviceInfo = DeviceInfoHelper.getInstance().getDeviceInfo();
        // The device id sent is the "macAddress" entry of the device info map, cast to String.
        String macAddress = (String) deviceInfo.get("macAddress");
        req.setDeviceId(macAddress);
        req.setHadWatchTimeSegements(percentArray);
        req.setUserId(UserSession.getInstance().getUserId());
        req.setVideoId(videoId);
        req.setWatchTime(watchTime);

        // null is passed where the other calls pass view.
        dataSource.uploadWatchVideoInfo(req, callback, null);
    }


}
