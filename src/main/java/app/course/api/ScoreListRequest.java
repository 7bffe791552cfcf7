/*
 * Fetches score entries for one piece of data: the caller picks the score type, the related data
 * id and the ranking value, and UserSession supplies the user id and check code.
 */
package app.course.api;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetVideoScoreListReq;

import callback.ResponseCallback;

public class ScoreListRequest extends BaseRetrofitPresenter {
    public ScoreListRequest(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);

    }

    /**
     * 获取评分列表
     *
     * @param curRanking 排序标记
     * @param scoreType  评分类型
     * @param relDataId  对应数据ID
     */
    public void getScoreList(long curRanking, byte scoreType, int relDataId, ResponseCallback callback) {
        GetVideoScoreListReq req = new GetVideoScoreListReq(UserSession.getInstance().getCheckCode());
        // curRanking, scoreType and relDataId are forwarded unchanged, and no count is set, unlike
        // the fixed 10 in CourseReplyRequest.getReplyList.
        req.setCurRanking(curRanking);
        req.setRelDataId(relDataId);
        req.setScoreType(scoreType);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getVideoScoreList(req, callback, view);
    }
}
