package app.project.view;

import app.base.PageView;

/**
 * 标签基view
 */
public interface TagBaseView extends PageView {

}
