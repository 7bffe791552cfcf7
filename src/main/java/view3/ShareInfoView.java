package view3;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * All share codes and URLs arrive in one call, in parameter order.
 */
public interface ShareInfoView extends LoadingView, ScrollCallback {
    void showShareInfo(String wxCode, String wxUrl,
                       String imageUrl, String shareUrl,
                       String weiboCode, String weiboUrl);
}
