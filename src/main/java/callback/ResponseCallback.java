package callback;

import net.evmedor.retrofit.bean.base.Response;

/**
 * What one server request reports back. The request calls onStart before it goes out, then
 * onSuccess with the reply, or onFailure and onError when none came, then onCompleted; or onCancel
 * when it is disposed first. success (and failed) tell the end hooks which way it went. Callers name some hooks
 * differently: onResponse is onSuccess, and onCompleted, onComplete and onFinish are the end, each
 * passing on to the next unless a caller overrides it.
 */
public abstract class ResponseCallback {

    /**
     * True once the reply reached onSuccess; set by the request before it calls onSuccess.
     */
    public boolean success;

    /**
     * The same flag as success, under the names other callers read it by.
     */
    public boolean succeeded, isSuccess;

    /**
     * True once the request failed with no reply, before onFailure is called.
     */
    public boolean failed;

    public void onStart() {
    }

    public void onSuccess(Response response) {
        onResponse(response);
    }

    public void onResponse(Response response) {
    }

    public void onFailure(String message) {
    }

    public void onError() {
    }

    public void onCancel() {
    }

    public void onCompleted() {
        onComplete();
    }

    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
    }
}
