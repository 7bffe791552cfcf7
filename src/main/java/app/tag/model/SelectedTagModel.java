/*
 * Sends tag requests through the inherited dataSource, passing the caller's callback and the
 * inherited view. Reading wraps the user id in a UserIdMultiPartReq for getDataOfTagPage; saving
 * wraps the user id and one selected tag in a SaveSelectedTagsReq for saveSelectedTags.
 */
package app.tag.model;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;

import android.content.Context;

import net.evmedor.retrofit.bean.base.UserIdMultiPartReq;
import net.evmedor.retrofit.bean.req.SaveSelectedTagsReq;
import net.evmedor.retrofit.bean.res.SelectedIdentityTag;

import callback.ResponseCallback;

public class SelectedTagModel extends BaseRetrofitPresenter {

    public SelectedTagModel(Context context, LifecycleTransformer lt) {
        super(context, lt);
    }

    public void fetchSelectedTags(int userId, ResponseCallback callback) {
        UserIdMultiPartReq req = new UserIdMultiPartReq();
        req.setUserId(userId);
        dataSource.getDataOfTagPage(req, callback, view);
    }

    public void saveSelectedTag(int userId, SelectedIdentityTag tag, ResponseCallback callback) {
        SaveSelectedTagsReq req = new SaveSelectedTagsReq();
        req.setUserId(userId);
        req.setSelectedTag(tag);
        dataSource.saveSelectedTags(req, callback, view);
    }
}
