/*
 * Shows an advert image in a centred popup over an anchor view, sized from the advert's reported
 * dimensions. show sets the image size and click handler and then starts an image load. The popup
 * only appears once the image is ready; a failed load is reported to the dismiss listener instead.
 * Tapping the image routes the advert's jump link unless the tap is throttled or the link is
 * blank, and the close button dismisses the popup. setSuppressed turns later show calls into
 * no-ops.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.image.ImageLoader;
import app.popup.BasePopup;
import app.util.ActionThrottle;
import util.ScreenUtils;
import app.util2.AttachLinkRouter;

import apiconfig.ApiClient;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.HomePageAdvertisingData;

public class AdvertPopup extends BasePopup {
    /**
     * View the popup is centred over once the image has loaded; the load callback reads it.
     */
    private final View anchorView;
    private AdvertDismissListener showAdvert;
    private final ImageButton imageView;
    private final ActionThrottle clickGuard = new ActionThrottle();
    /**
     * When true, show returns at once, so no resizing, click handler or image load takes place.
     */
    private boolean suppressed;

    public interface AdvertDismissListener {
        void onLoadFailed();
    }

    public AdvertPopup(Context context, View view) {
        super(context);
        this.anchorView = view;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_advert, null);
        setContentView(contentView);
        this.imageView = contentView.findViewById(R.id.ib_ad);
        ImageButton imageButton = contentView.findViewById(R.id.ib_close);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });

    }

    /**
     * Handles a tap on the advert image. clickGuard is keyed by the tapped view's id, and taps it
     * reports as throttled are dropped. A link that is empty or only whitespace is also ignored;
     * any other link is routed with the advert's data type.
     */
    private void onAdClick(final HomePageAdvertisingData advert, Context context, View view) {
        int id = view.getId();
        if (!clickGuard.isThrottledByCode(id)) {
            String jumpLink = advert.getJumpLink();
            // 跳转链接为空时不处理
            if (TextUtils.isEmpty(jumpLink) || jumpLink.trim().length() == 0) {
            } else AttachLinkRouter.route(context, advert.getDataType(), 3, jumpLink);
        }
    }

    public void show(final Context context, final HomePageAdvertisingData advert) {
        if (suppressed) return;
        // The cast means context must be an Activity, or this throws ClassCastException.
        int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // If either reported dimension is zero or negative, only the width is set, to the screen
        // width. An image at least as wide as the screen is scaled down keeping its ratio, e.g.
        // screen 1080 and image 2160x1000 gives 1080x500. A narrower image keeps its own size,
        // e.g. 600x400.
        if (advert.getImageHeight() <= 0 || advert.getImageWidth() <= 0) {
            params.width = screenWidth;
        } else if (advert.getImageWidth() >= screenWidth) {
            params.width = screenWidth;
            params.height = (int) ((float) screenWidth / advert.getImageWidth() * advert.getImageHeight());
        } else {
            params.width = advert.getImageWidth();
            params.height = advert.getImageHeight();
        }
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onAdClick(advert, context, v);
            }
        });
        ImageLoader.loadUrlListener(context, imageView,
                ApiClient.resolveImageUrl(advert.getImageUrl()), R.drawable.ic_default_banner, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load never shows the popup; it only notifies the listener, if
                        // one is set. Returning false leaves Glide's normal failure handling in
                        // place.
                        if (AdvertPopup.this.showAdvert != null) {
                            AdvertPopup.this.showAdvert.onLoadFailed();
                            return false;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The popup is shown only here, after the drawable is ready. Returning
                        // false lets Glide still put the drawable into the image button.
                        if (AdvertPopup.this.anchorView != null) {
                            showAtLocation(AdvertPopup.this.anchorView, Gravity.CENTER, 0, 0);
                            return false;
                        }
                        return false;
                    }
                });
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setDismissListener(AdvertDismissListener dismissListener) {
        this.showAdvert = dismissListener;
    }
}
