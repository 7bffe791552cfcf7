/*
 * Reads and sets whether the session user follows a tag. Each request uses the UserSession check
 * code and user id, and the caller's callback and the view's lifecycle transformer are passed
 * through to the data source.
 */
package app.presenter.tag;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.PayAttentionToTagReq;

public class FollowTagPresenter extends BaseRetrofitPresenter {
    public FollowTagPresenter(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    // 查询当前标签，是否关注了
    public void loadTagFollowState(int tagId, ResponseCallback callback) {
        dataSource.getTagInfo(UserSession.getInstance().getCheckCode(), tagId, UserSession.getInstance().getUserId(), callback, view);
    }

    // 对标签进行关注
    public void setTagAttention(int tagId, boolean isPay, ResponseCallback callback) {
        // The check code goes into the constructor and the remaining fields are set after it;
        // isPay is passed through unchanged as the request's pay-attention flag.
        PayAttentionToTagReq req = new PayAttentionToTagReq(UserSession.getInstance().getCheckCode());
        req.setPayAttention(isPay);
        req.setTagId(tagId);
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.payAttentionToTag(req, callback, view);
    }
}
