/*
 * Prepares a share poster for one topic. It takes the topic from static fields set before
 * construction, collects its image attachments, and fetches a mini program code bitmap for it. In
 * every lookup currentTopic takes precedence over currentSharingInfo. Both are cleared in
 * onDestroyed, so they must be set before the presenter is built. requestPosterCode first asks for
 * an access token; loadPosterImage then uses the token to request the code image, which is decoded
 * and passed to the BitmapCallback view, or a toast is shown.
 */
package app.presenter.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.base.FragmentPresenter;
import app.callback.FileCallback;
import callback.ResponseCallback;
import app.common.CommonActions;
import org.json.JSONObject;
import app.miniprogram.MiniProgramCodePresenter;
import app.photo.view.BitmapCallback;
import app.picture.PicItem;
import app.session.UserSession;
import app.util.ListUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class TopicPosterPresenter extends FragmentPresenter {
    /**
     * Static so a caller can hand the topic over before construction; shared by every instance
     * until one of them is destroyed.
     */
    public static TopicN currentTopic;
    public static TopicsSharingInfo currentSharingInfo;

    /**
     * Filled only in the constructor, so later changes to the static fields do not update it.
     */
    private final List<TopicAttachMultimedia> imageList;

    private final BitmapCallback posterView;
    private final MiniProgramCodePresenter shareHelper;

    public TopicPosterPresenter(BitmapCallback view) {
        super(view);
        this.posterView = view;
        shareHelper = new MiniProgramCodePresenter(context, view.bindToLifecycle());
        imageList = new ArrayList<>();
        if (currentTopic != null) {
            // When an original topic is present, its attachments are used in place of this topic's
            // own.
            TopicN topic = currentTopic.getOriginalTopic() == null ? currentTopic : currentTopic.getOriginalTopic();
            List<TopicAttachMultimedia> multimediaList = topic.getAttachMultimedias();
            if (ListUtils.isNotEmpty(multimediaList)) {
                for (TopicAttachMultimedia m : multimediaList) {
                    if (m.isImage()) {
                        imageList.add(m);
                    }
                }
            }
        } else if (currentSharingInfo != null) {
            // Without an original topic the sharing's resource list is used, otherwise the
            // original topic's attachments; non-image entries are skipped in both branches.
            List<TopicAttachMultimedia> multimediaList = currentSharingInfo.getOriginalTopic() == null ? currentSharingInfo.getResourceList() : currentSharingInfo.getOriginalTopic().getAttachMultimedias();
            if (ListUtils.isNotEmpty(multimediaList)) {
                for (TopicAttachMultimedia m : multimediaList) {
                    if (m.isImage()) {
                        imageList.add(m);
                    }
                }
            }
        }
    }

    public void requestPosterCode(int size) {
        // A size of 0 falls back to a pixel size read from a dimension resource.
        if (size == 0) {
            size = context.getResources().getDimensionPixelSize(2131165572);
        }
        // Copied into a final local because size is reassigned above and so cannot be captured by
        // the anonymous callback.
        final int fSize = size;
        shareHelper.requestAccessToken(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                String token = "";
                try {
                    // The token comes from JSON built by joining the result code and the data; a
                    // parse failure or a missing access_token key throws JSONException, which
                    // shows a toast instead of requesting the code.
                    token = new JSONObject(response.getResultCode() + response.getData()).getString("access_token");

                    loadPosterImage(token, fSize);
                } catch (JSONException e) {
                    posterView.showShortToast(context.getResources().getString(2131820865));
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    private void loadPosterImage(String token, int size) {
        // Ids come from whichever static source is set, currentTopic first; if neither is set,
        // both are 0 and the code is still requested.
        final int topicId, hostType;
        if (currentTopic != null) {
            topicId = currentTopic.getTopicId();
            hostType = currentTopic.getHostType();
        } else if (currentSharingInfo != null) {
            topicId = currentSharingInfo.getTopicId();
            hostType = currentSharingInfo.getHostType();
        } else {
            topicId = 0;
            hostType = 0;
        }

        // The scene string joins topic id and host type with a fixed suffix, e.g. topic 42 with
        // host type 1 gives "42,1,community".
        shareHelper.requestMiniProgramCode(token, String.format(Locale.getDefault(), "%d,%d,community", topicId, hostType),
                "pages/community-detail/community-detail", size, new FileCallback() {
                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        // Declared outside the try so finally can close the stream whether
                        // decoding succeeds, returns null or throws.
                        InputStream is = null;
                        try {
                            is = responseBody.byteStream();
                            Bitmap qrBitmap = BitmapFactory.decodeStream(is);
                            // decodeStream returns null for bytes it cannot decode as an image,
                            // which gets the same toast as an exception.
                            if (qrBitmap != null) {
                                posterView.showBitmap(qrBitmap);
                            } else {
                                posterView.showShortToast(context.getResources().getString(2131820865));
                            }
                        } catch (Exception e) {
                            posterView.showShortToast(context.getResources().getString(2131820865));
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        CommonActions.showNetworkError(context, msg);
                    }
                });
    }

    /**
     * Picks one of two menu resources by whether the topic author's id equals the session user id;
     * with no topic set, the same menu as for the user's own topic is returned.
     */
    public int getMenuResId() {
        if (currentTopic != null) {
            return currentTopic.getUserId() == UserSession.getInstance().getUserId() ? 2131625018 : 2131625017;
        } else if (currentSharingInfo != null) {
            return currentSharingInfo.getUserId() == UserSession.getInstance().getUserId() ? 2131625018 : 2131625017;
        } else {
            return 2131625018;
        }
    }

    /**
     * Returns an empty string when neither static source is set; getHeadImageUrl below follows the
     * same rule.
     */
    public String getNickname() {
        if (currentTopic != null) {
            return currentTopic.getNickName();
        } else if (currentSharingInfo != null) {
            return currentSharingInfo.getNickname();
        } else {
            return "";
        }
    }

    public String getHeadImageUrl() {
        if (currentTopic != null) {
            return currentTopic.getHeadImageUrl();
        } else if (currentSharingInfo != null) {
            return currentSharingInfo.getHeadImageUrl();
        } else {
            return "";
        }
    }

    /**
     * Returns an empty string when the topic has no image attachments.
     */
    public String getFirstImageUrl() {
        if (imageList.size() > 0) {
            return imageList.get(0).getResourceUrl();
        }
        return "";
    }

    /**
     * Builds a new list of PicItems that carry only the URLs, in attachment order; it is empty
     * when there are no images.
     */
    public List<PicItem> getImageItems() {
        List<PicItem> picItems = new ArrayList<>();
        if (ListUtils.isNotEmpty(imageList)) {
            for (int i = 0; i < imageList.size(); i++) {
                PicItem picItem = new PicItem();
                picItem.setUrl(imageList.get(i).getResourceUrl());
                picItems.add(picItem);
            }
        }
        return picItems;
    }

    @Override
    public void onDestroyed() {
        // Clearing the statics before the superclass teardown keeps the next presenter from
        // picking up this topic; it also clears them for any other live instance.
        currentTopic = null;
        currentSharingInfo = null;
        super.onDestroyed();
    }
}
