/*
 * Passes job actions straight to the inherited data source. Create and update take the job as a
 * prebuilt JSON string. Every call except getDetail carries the session's check code.
 */
package app.repository;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import callback.ResponseCallback;

/**
 * Job posts (staff toolbox): create, update, deliver a resume to, load, delete and close a job.
 */
public class JobRepository extends BaseRetrofitPresenter {

    public JobRepository(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void create(String json, ResponseCallback callback) {
        // The JSON is sent as given; nothing here builds or checks it.
        dataSource.createJob(UserSession.getInstance().getCheckCode(), json, callback, view);
    }

    public void update(String json, ResponseCallback callback) {
        dataSource.modifyJob(UserSession.getInstance().getCheckCode(), json, callback, view);
    }

    /**
     * The user id comes from the caller rather than the session, as it also does in delete and
     * close.
     */
    public void apply(int userId, int jobId, ResponseCallback callback) {
        dataSource.deliverResume(UserSession.getInstance().getCheckCode(), userId, jobId, callback, view);
    }

    public void getDetail(int jobId, ResponseCallback callback) {
        // The detail is fetched by job id alone, with no check code.
        dataSource.getJobDetail(jobId, callback, view);
    }

    public void delete(int userId, int jobId, ResponseCallback callback) {
        // delete sends releaseJob to the server, and close sends pauseJob.
        dataSource.releaseJob(UserSession.getInstance().getCheckCode(), userId, jobId, callback, view);
    }

    public void close(int userId, int jobId, ResponseCallback callback) {
        dataSource.pauseJob(UserSession.getInstance().getCheckCode(), userId, jobId, callback, view);
    }
}
