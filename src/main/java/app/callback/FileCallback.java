package app.callback;

import okhttp3.ResponseBody;

/**
 * What a file download reports back: onStart before it goes out, then onSuccess with the body or
 * onFailure with a message. Callers that name them onResponse and onError get the same calls.
 */
public abstract class FileCallback {

    public void onStart() {
    }

    public void onSuccess(ResponseBody body) {
        onResponse(body);
    }

    public void onResponse(ResponseBody body) {
    }

    public void onFailure(String message) {
        onError(message);
    }

    public void onError(String message) {
    }
}
