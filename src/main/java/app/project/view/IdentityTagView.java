/*
 * Page view that displays identity tag items and responds to a label click.
 */
package app.project.view;

import app.base.PageView;

import java.util.List;

import net.evmedor.retrofit.bean.res.IdentityTagItem;

/**
 * 身份标签view
 */
public interface IdentityTagView extends PageView {

    void showTags(List<IdentityTagItem> items);

    void clickLabel();
}
