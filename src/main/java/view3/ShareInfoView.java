/*
 * Scroll-aware view that shows either an empty state or a set of share codes, links and an image
 * URL.
 */
package view3;

import app.view.ScrollCallback;

public interface ShareInfoView extends ScrollCallback {
    void showEmpty();

    void showShareInfo(String wxCode, String wxUrl,
                       String imageUrl, String shareUrl,
                       String weiboCode, String weiboUrl);
}
