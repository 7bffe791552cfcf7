/*
 * Forwards sign-up actions to the inherited data source. Create and update send a prebuilt JSON
 * string, reads go by user id or sign-up id, and the remark edit builds a request object.
 */
package app.repository;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.req.SaveSignupRemarkReq;

/**
 * Class sign-up forms (staff toolbox): create, update and edit a sign-up, load them and the classes of an area school.
 */
public class SignupRepository extends BaseRetrofitPresenter {

    public SignupRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void submit(String json, ResponseCallback callback) {
        // The sign-up JSON is sent as given, with the session's check code.
        dataSource.createSignup(UserSession.getInstance().getCheckCode(), json, callback, view);
    }

    public void update(String json, ResponseCallback callback) {
        dataSource.updateSignup(UserSession.getInstance().getCheckCode(), json, callback, view);
    }

    public void getSignup(int userId, ResponseCallback callback) {
        // Uses the caller's user id with the session's check code. getSignupById and getClassList
        // send no check code at all.
        dataSource.getSignupData(UserSession.getInstance().getCheckCode(), userId, callback, view);
    }

    public void getSignupById(int signupId, ResponseCallback callback) {
        dataSource.getSignupInfo(signupId, callback, view);
    }

    public void getClassList(String areaSchool, ResponseCallback callback) {
        // The area school string is passed as given to list its classes.
        dataSource.getAllClasses(areaSchool, callback, view);
    }

    public void edit(int userId, int signupId, String remark, ResponseCallback callback) {
        SaveSignupRemarkReq req = new SaveSignupRemarkReq(UserSession.getInstance().getCheckCode());
        // The user id comes from the caller, while the check code comes from the session.
        req.setUserId(userId);
        req.setSignupId(signupId);
        req.setRemark(remark);
        dataSource.saveSignupRemark(req, callback, view);
    }
}
