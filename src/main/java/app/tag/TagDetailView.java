/*
 * Tag detail page contract: shows header info and follow state, plus scroll-state callbacks.
 */
package app.tag;

import app.base.PageView;

import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.TagHeadInfo;

public interface TagDetailView extends PageView, ScrollCallback {
    void setFollowed(boolean followed);

    void showTagHead(TagHeadInfo tagHeadInfo);
}
