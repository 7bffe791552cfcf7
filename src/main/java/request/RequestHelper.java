/*
 * Runs a Flowable on Schedulers.io and delivers its results on the Android main thread. subscribe
 * first calls onStart. Each reply then sets the success flags and calls onSuccess, and a normal
 * end calls onCompleted. An error sets failed and then calls onFailure, onError and onCompleted,
 * in that order. request, subscribeMultimedia, subscribeUpload and send only call subscribe.
 * subscribeDownload drives a FileCallback in the same way but sends it no end signal.
 */
package request;

import app.rx.subscriber.DisposableResourceSubscriber;
import app.callback.FileCallback;
import callback.ResponseCallback;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.evmedor.retrofit.bean.base.Response;
import okhttp3.ResponseBody;

/**
 * Runs a service call on the io threads and reports to its callback on the main thread, in the
 * order ResponseCallback tells. The returned subscriber cancels the call when disposed.
 */
public class RequestHelper {

    public static DisposableResourceSubscriber<Response> subscribe(Flowable<Response> flowable, ResponseCallback given) {
        // A call sent without a callback (a report nobody waits for) still goes out.
        final ResponseCallback callback = given != null ? given : new ResponseCallback() {
        };
        // doOnCancel calls callback.onCancel when the returned subscriber is disposed before the
        // stream ends.
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCancel(callback::onCancel)
                .subscribeWith(new DisposableResourceSubscriber<Response>() {
                    @Override
                    protected void onStart() {
                        // The callback's onStart runs before the base subscriber's own start step.
                        callback.onStart();
                        super.onStart();
                    }

                    @Override
                    public void onNext(Response response) {
                        // All three flag names are set to true before onSuccess, so that handler
                        // already sees them. PublishedProjectListPresenter's onComplete reads
                        // success to choose between the no-result view and the error view.
                        callback.success = callback.succeeded = callback.isSuccess = true;
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.failed = true;
                        callback.onFailure(messageOf(t));
                        // A stream that errors never reaches onComplete below, so onCompleted is
                        // called here as well. The callback therefore gets onCompleted whether the
                        // call succeeded or failed.
                        callback.onError();
                        callback.onCompleted();
                    }

                    @Override
                    public void onComplete() {
                        callback.onCompleted();
                    }
                });
    }

    public static DisposableResourceSubscriber<Response> request(Flowable<Response> flowable, ResponseCallback callback) {
        return subscribe(flowable, callback);
    }

    public static DisposableResourceSubscriber<Response> subscribeMultimedia(Flowable<Response> flowable, ResponseCallback callback) {
        return subscribe(flowable, callback);
    }

    public static DisposableResourceSubscriber<Response> subscribeUpload(Flowable<Response> flowable, ResponseCallback callback) {
        return subscribe(flowable, callback);
    }

    public static DisposableResourceSubscriber<Response> send(Flowable<Response> flowable, ResponseCallback callback) {
        return subscribe(flowable, callback);
    }

    public static DisposableResourceSubscriber<ResponseBody> subscribeDownload(Flowable<ResponseBody> flowable, final FileCallback callback) {
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableResourceSubscriber<ResponseBody>() {
                    @Override
                    protected void onStart() {
                        callback.onStart();
                        super.onStart();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        callback.onSuccess(body);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike subscribe, a download error calls only onFailure, and a normal
                        // end calls nothing at all.
                        callback.onFailure(messageOf(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * When the throwable has no message, its toString is used instead; for an exception built
     * without a message, that is its class name.
     */
    private static String messageOf(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }
}
