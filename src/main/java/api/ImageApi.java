/*
 * Turns each ImageService request into a running subscription: every public method builds the
 * service call and passes it to subscribe, which binds it to the given lifecycle when there is one
 * and hands it to RequestHelper with the callback. The returned subscriber lets a caller dispose
 * the request early.
 */
package api;

import apiconfig.ApiClient;
import app.rx.subscriber.DisposableResourceSubscriber;
import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import io.reactivex.Flowable;
import net.evmedor.retrofit.api.ImageService;
import request.RequestHelper;

/**
 * ImageService wrappers: the user's head image, posters, QR codes and share images. Any lifecycle
 * may be null.
 */
public class ImageApi {

    /**
     * One service proxy per ImageApi, made by the shared ApiClient when the object is built.
     */
    private final ImageService imageService = ApiClient.getInstance().createService(ImageService.class);

    public DisposableResourceSubscriber getShareQrCode(ResponseCallback callback, LifecycleTransformer lifecycle) {
        return subscribe(imageService.getShareQrCode(), callback, lifecycle);
    }

    public DisposableResourceSubscriber getUserHeadImage(String code, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        return subscribe(imageService.getUserHeadImage(code, userId), callback, lifecycle);
    }

    /**
     * Arguments go to the service unchanged; this class checks none of them.
     */
    public DisposableResourceSubscriber updateUserImage(String code, int userId, int type, int index, ResponseCallback callback, LifecycleTransformer lifecycle) {
        return subscribe(imageService.updateUserImage(code, userId, type, index), callback, lifecycle);
    }

    public DisposableResourceSubscriber getUserPoster(String code, int userId, ResponseCallback callback, LifecycleTransformer lifecycle) {
        return subscribe(imageService.getUserPoster(code, userId), callback, lifecycle);
    }

    public DisposableResourceSubscriber getInvitePoster(String code, int userId, int type, int size, ResponseCallback callback, LifecycleTransformer lifecycle) {
        return subscribe(imageService.getInvitePoster(code, userId, type, size), callback, lifecycle);
    }

    public DisposableResourceSubscriber getInviteQrCode(String code, int userId, int type, int size, ResponseCallback callback, LifecycleTransformer lifecycle) {
        return subscribe(imageService.getInviteQrCode(code, userId, type, size), callback, lifecycle);
    }

    public DisposableResourceSubscriber addUserShareImage(String code, int userId, int type, int width, int height, ResponseCallback callback, LifecycleTransformer lifecycle) {
        return subscribe(imageService.addUserShareImage(code, userId, type, width, height), callback, lifecycle);
    }

    /**
     * With a null lifecycle the request runs unbound until it ends or is disposed; otherwise
     * compose ties it to the lifecycle, so the lifecycle's end stops it.
     */
    private static DisposableResourceSubscriber subscribe(Flowable flowable, ResponseCallback callback, LifecycleTransformer lifecycle) {
        return RequestHelper.subscribe(lifecycle == null ? flowable : flowable.compose(lifecycle), callback);
    }
}
