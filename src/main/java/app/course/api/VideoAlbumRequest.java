/*
 * Builds the video-album requests: collecting an album, deleting subscriptions, loading album
 * details, listing scores and subscribing to a video. Each bean gets the UserSession user id and,
 * except for the details request, the check code. getScoreList reads the relDataId field, so
 * setRelDataId has to be called before it, or the field's default 0 is sent. Every call except
 * subscribeVideo goes through dataSource.
 */
package app.course.api;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.CollectVideoAlbumsReq;
import net.evmedor.retrofit.bean.req.DeleteUserSubScriptionVideoReq;
import net.evmedor.retrofit.bean.req.GetVideoAlbumsDetailsReq;
import net.evmedor.retrofit.bean.req.GetVideoScoreListReq;
import net.evmedor.retrofit.bean.req.SubScriptVideoByVipUserReq;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

public class VideoAlbumRequest extends BaseRetrofitPresenter {
    /**
     * Set only by setRelDataId and read only by getScoreList as the related data id.
     */
    private int relDataId;


    public VideoAlbumRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void collectAlbums(boolean isCollect, int albumsId, ResponseCallback callback) {
        CollectVideoAlbumsReq req = new CollectVideoAlbumsReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setAlbumsId(albumsId);
        req.setCollect(isCollect);
        dataSource.collectVideoAlbums(req, callback, view);
    }


    /**
     * @param entryIds 条目ID
     * @param type      订阅类型
     */
    public void deleteSubscriptions(String entryIds, int type, ResponseCallback callback) {
        DeleteUserSubScriptionVideoReq req = new DeleteUserSubScriptionVideoReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // entryIds travels as one string and is not parsed here.
        req.setEntryIds(entryIds);
        req.setType(type);
        dataSource.deleteUserSubScriptionVideo(req, callback, view);
    }

    /**
     * 获取视频专辑详情
     */
    public void getAlbumDetails(int albumsId, ResponseCallback callback) {
        GetVideoAlbumsDetailsReq req = new GetVideoAlbumsDetailsReq();
        req.setAlbumsId(albumsId);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getVideoAlbumsDetails(req, callback, view);
    }


    public void getScoreList(long curRanking, ResponseCallback callback) {
        GetVideoScoreListReq req = new GetVideoScoreListReq(UserSession.getInstance().getCheckCode());
        req.setCurRanking(curRanking);
        req.setRelDataId(relDataId);
        // Score type is fixed at 1, so this matches ScoreListRequest.getScoreList with that type
        // and the stored relDataId.
        req.setScoreType((byte) 1);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getVideoScoreList(req, callback, view);
    }


    /*
     *
     * @param bizId 视频ID
     */
    public void subscribeVideo(int bizId, ResponseCallback callback) {
        SubScriptVideoByVipUserReq req =new SubScriptVideoByVipUserReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setBizId(bizId);
        req.setType(1);
        // This call goes through the RemoteApi singleton rather than dataSource, with type 1 where
        // CourseVideoRequest.subscribeVideoByVip sends 2.
        RemoteApi.getInstance().subScriptVideoByVipUser(req,callback,view);
    }

    public void setRelDataId(int relDataId) {
        this.relDataId = relDataId;
    }

}
