/*
 * Sends two remote calls for a comment id, each with the session check code and user id.
 * likeComment goes through RemoteApi.changeUserNickName and cancelLikeComment through
 * changeSignature. Each result reaches the caller's callback.
 */
package comment;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

public class CommentRepository extends BaseRetrofitPresenter {


    public CommentRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }


    public void likeComment(String dynamicId,ResponseCallback callback){
        RemoteApi.getInstance().changeUserNickName(UserSession.getInstance().getCheckCode(),UserSession.getInstance().getUserId(),dynamicId,callback,view);
    }


    public void cancelLikeComment(String dynamicId,ResponseCallback callback){
        RemoteApi.getInstance().changeSignature(UserSession.getInstance().getCheckCode(),UserSession.getInstance().getUserId(),dynamicId,callback,view);
    }
}
