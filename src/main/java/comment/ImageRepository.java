/*
 * Wraps three data-source calls. loadImages sends a paged listing with an auditing flag, and
 * loadImageTags asks for tags. uploadImage encodes a local file through FileUtils and sends it
 * with the session check code, the bare file name and a user id given by the caller.
 */
package comment;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;
import app.util.FileUtils;

import net.evmedor.retrofit.bean.req.UploadImageReq;

import callback.ResponseCallback;

public class ImageRepository extends BaseRetrofitPresenter {
    public ImageRepository(Context context,LifecycleTransformer lifecycleTransformer){
        super(context,lifecycleTransformer);
    }

    public void loadImages(int pageIndex,boolean auditing,ResponseCallback callback) {
        dataSource.changeSex(UserSession.getInstance().getCheckCode(),pageIndex,auditing, callback,view);
    }

    public void loadImageTags(ResponseCallback callback) {
        dataSource.getAllProvincesContainCities( callback,view);
    }



    public void uploadImage(String path, int userId, ResponseCallback callback) {
        // The upload name is the text after the last "/", or after the last "\" when no "/"
        // appears. For example, "a/b/c.png" gives "c.png", and a path with neither separator is
        // used whole.
        String name = path;
        if (path.contains("/")) {
            name = path.substring(path.lastIndexOf("/") + 1);
        } else if (path.contains("\\")) {
            name = path.substring(path.lastIndexOf("\\") + 1);
        }
        UploadImageReq req = new UploadImageReq(UserSession.getInstance().getCheckCode(), name, FileUtils.encodeFile(context, path));
        req.setUserId(userId);
        dataSource.uploadHeadImage(req, callback,view);
    }

}
