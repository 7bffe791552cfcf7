/*
 * Requests a page of SKU courses for the current session, passing the cursor and pull direction,
 * without tracking or cancelling earlier calls.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetSkuCourseListReq;

import callback.ResponseCallback;

public class SkuCourseListApi extends BaseRetrofitPresenter {

    public SkuCourseListApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadSkuCourses(int direction, long curRanking, ResponseCallback callback) {
        GetSkuCourseListReq req = new GetSkuCourseListReq(UserSession.getInstance().getCheckCode());
        req.setCurRanking(curRanking);
        // A cursor of 0 or below sends direction 0; curRanking 120 with direction 1 sends 1.
        req.setPullDirection(curRanking <= 0 ? 0 : direction);
        req.setUserId(UserSession.getInstance().getUserId());

        dataSource.getSkuCourseList(req, callback, view);
    }
}
