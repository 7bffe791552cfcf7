/*
 * Fetches a mini-program code image for the topic shown on the share poster and hands it to the
 * view. onPrepare starts a two-step chain: an access token is requested first, then it is used to
 * request the code image for a fixed page path. The decoded bitmap is set on the view. A failure
 * in either step ends in a toast or a network-error message, with no retry.
 */
package app.community3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupPosterActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.topic2.MiniProgramCodeLoader;

import app.contract.PosterView;

import net.evmedor.retrofit.bean.base.Response;

import app.callback.FileCallback;
import callback.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONException;

import org.json.JSONObject;

public class ThroneCupPosterPresenter extends FragmentPresenter {

    private final MiniProgramCodeLoader posterRepository;
    private final PosterView view;

    public ThroneCupPosterPresenter(PosterView view) {
        super(view);
        this.view = view;
        posterRepository = new MiniProgramCodeLoader(context, view.bindToLifecycle());
    }

    private void drawPosterQrCode(String accessToken) {
        // The scene joins the topic ID and host type from the poster activity's static cache with
        // the "wzb" marker. For example, topic 42 with host type 1 gives "42,1,wzb". The cache
        // must be filled before onPrepare runs.
        String scene = String.format(Locale.getDefault(), "%d,%d,wzb",
                ThroneCupPosterActivity.topicsSharingInfoCache.getTopicId(),
                ThroneCupPosterActivity.topicsSharingInfoCache.getHostType());
        posterRepository.loadCode(accessToken, scene, "pages/competition-detail/competition-detail",
                context.getResources().getDimensionPixelSize(R.dimen.base_height_150), new FileCallback() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        InputStream inputStream = null;
                        try {
                            inputStream = response.byteStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            // decodeStream returns null for data it cannot decode as an image. In
                            // that case the query_error toast is shown and no bitmap is set.
                            if (bitmap != null) {
                                view.setQrCode(bitmap);
                            } else {
                                view.showShortToast(context.getResources().getString(R.string.query_error));
                            }
                            // The stream is closed on each path: after normal decoding, after an
                            // Exception, and before any other Throwable is rethrown.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (Exception e) {
                            view.showShortToast(context.getResources().getString(R.string.query_error));
                            if (inputStream != null) {
                                try {
                                    inputStream.close();

                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }

                            }
                        } catch (Throwable th) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();

                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }

                            }
                            throw th;
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        CommonActions.showNetworkError(context, msg);
                    }
                });
    }

    private void loadAccessToken() {
        posterRepository.loadAccessToken(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                try {
                    // Parses the JSON text formed by joining the result code and the data, then
                    // reads its "access_token" field. A parse failure or a missing field throws
                    // JSONException, which shows the toast.
                    drawPosterQrCode(new JSONObject(response.getResultCode() + response.getData()).getString("access_token"));
                } catch (JSONException e) {
                    view.showShortToast(context.getResources().getString(R.string.query_error));
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    @Override
    public void onPrepare() {
        // Each prepare starts a new token request, so the code image is fetched again every time.
        loadAccessToken();
    }
}
