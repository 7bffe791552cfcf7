/*
 * Sends recruitment chat messages and pictures through the base presenter's dataSource. Each
 * method builds a request with the current session check code, fills in sender, job and content,
 * then passes it to dataSource together with the caller's callback and the presenter's view. The
 * employer variants also carry the recipient's user id. The picture variants read the whole file
 * into bytes, named after the file's last path segment.
 */
package chat;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import app.util.FileUtils;
import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.SendMultiTypeCommunicationByJobseekerReq;
import net.evmedor.retrofit.bean.req.SendMultiTypeCommunicationByJobserverReq;
import net.evmedor.retrofit.bean.req.UploadRecruitmentImageByJobSeekerReq;
import net.evmedor.retrofit.bean.req.UploadRecruitmentImageByJobServerReq;

/**
 * Recruitment chat requests: messages and pictures sent by a job seeker about a job, or by the
 * employer to a named job seeker.
 */
public class SearchResultAdapter extends BaseRetrofitPresenter {

    public SearchResultAdapter(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * userId is the sender. contentType is passed through as given, with no check here.
     */
    public void sendJobSeekerMessage(int userId, int jobId, String content, int contentType, ResponseCallback callback) {
        // The check code is read from the session on each call, not cached in this presenter.
        SendMultiTypeCommunicationByJobseekerReq req = new SendMultiTypeCommunicationByJobseekerReq(UserSession.getInstance().getCheckCode());
        req.setSendFromUserId(userId);
        req.setJobId(jobId);
        req.setContent(content);
        req.setContentType(contentType);
        dataSource.sendMultiTypeCommunicationByJobseeker(req, callback, view);
    }

    /**
     * Same as the job-seeker message, plus toUserId as the recipient.
     */
    public void sendEmployerMessage(int userId, int jobId, String content, int contentType, int toUserId, ResponseCallback callback) {
        SendMultiTypeCommunicationByJobserverReq req = new SendMultiTypeCommunicationByJobserverReq(UserSession.getInstance().getCheckCode());
        req.setSendFromUserId(userId);
        req.setJobId(jobId);
        req.setContent(content);
        req.setContentType(contentType);
        req.setSendToUserId(toUserId);
        dataSource.sendMultiTypeCommunicationByJobserver(req, callback, view);
    }

    /**
     * Argument order differs from the message methods: sendJobSeekerImage(7, 2, 15, path, cb)
     * sends job 7, image type 2 and sender 15. Since all three are int, a swapped call still
     * compiles.
     */
    public void sendJobSeekerImage(int jobId, int imageType, int userId, String path, ResponseCallback callback) {
        UploadRecruitmentImageByJobSeekerReq req = new UploadRecruitmentImageByJobSeekerReq(UserSession.getInstance().getCheckCode());
        req.setJobId(jobId);
        req.setImageType(imageType);
        req.setSendFromUserId(userId);
        // For the path /a/b/photo.jpg the part name is photo.jpg. The bytes are read on the
        // calling thread, before the request is handed to dataSource.
        req.putFileBytes(new File(path).getName(), FileUtils.readFileBytes(context, path));
        dataSource.uploadRecruitmentImageByJobSeeker(req, callback, view);
    }

    /**
     * The order is job, image type, sender and then recipient, all int, so positions must match at
     * call sites.
     */
    public void sendEmployerImage(int jobId, int imageType, int userId, int toUserId, String path, ResponseCallback callback) {
        UploadRecruitmentImageByJobServerReq req = new UploadRecruitmentImageByJobServerReq(UserSession.getInstance().getCheckCode());
        req.setJobId(jobId);
        req.setImageType(imageType);
        req.setSendFromUserId(userId);
        req.setSendToUserId(toUserId);
        // The file is read the same way as in the job-seeker upload.
        req.putFileBytes(new File(path).getName(), FileUtils.readFileBytes(context, path));
        dataSource.uploadRecruitmentImageByJobServer(req, callback, view);
    }
}
