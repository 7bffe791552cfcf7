/*
 * Sends user-related requests through the inherited data source, filling in the session check code
 * and user id where needed. uploadImage reduces the path to a bare file name and sends it together
 * with the file's content.
 */
package app.user.feed;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import app.util.FileUtils;

import net.evmedor.retrofit.bean.req.GetUserTopicsOfNumberReq;
import net.evmedor.retrofit.bean.req.UploadImageReq;

public class UserTopicService extends BaseRetrofitPresenter {

    public UserTopicService(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void getUserTopics(int num, final ResponseCallback callback) {
        GetUserTopicsOfNumberReq req = new GetUserTopicsOfNumberReq(UserSession.getInstance().getCheckCode());
        // The num argument is sent as the searched user id.
        req.setSearchUserId(num);
        req.setOperateUserId(UserSession.getInstance().getUserId());

        dataSource.getUserTopicsOfNumber(req, callback, view);
    }

    public void searchTopics(String fileName, ResponseCallback callback) {
        // The fileName argument is passed straight to getUserIdByInvitationCode.
        dataSource.getUserIdByInvitationCode(fileName, callback, view);
    }

    public void uploadImage(String filePath, ResponseCallback callback) {
        String fileFullName = filePath;
        String subSplit;
        // Keeps the text after the last separator. '/' is checked first, so a path holding both
        // kinds of separator is cut at its last '/'. A path with no separator is sent unchanged.
        // Example: "dir/sub/a.png" becomes "a.png".
        if (fileFullName.contains("/")) {
            subSplit= "/";
            fileFullName = fileFullName.substring(fileFullName.lastIndexOf(subSplit) + 1);
        } else if (fileFullName.contains("\\")) {
            subSplit= "\\";
            fileFullName = fileFullName.substring(fileFullName.lastIndexOf(subSplit) + 1);
        }
        // The content is read from the full original path, while only the short name goes into the
        // request.
        UploadImageReq req = new UploadImageReq(UserSession.getInstance().getCheckCode(), fileFullName, FileUtils.getFileContent(context, filePath));
        req.setUserId(UserSession.getInstance().getUserId());

        dataSource.uploadHeadImage(req, callback, view);
    }

    public void getUserFollowers(int num, final ResponseCallback callback) {
        // Despite the method name, this requests the money change records of the session user with
        // num.
        dataSource.getUserMoneyChangeRecord(UserSession.getInstance().getUserId(), num, callback, view);
    }

    public void getUserFans(int num, final ResponseCallback callback) {
        // Despite the method name, this requests zone infos for the session user with num.
        dataSource.getUserZoneInfos(UserSession.getInstance().getUserId(), num, callback, view);
    }

}
