/*
 * Loading view for work-type tags: shows tag items, handles label clicks, sets the selected index
 * and shows an EditProject.
 */
package app.project.view;

import app.view.BaseLoadingView;

import java.util.List;

import net.evmedor.retrofit.bean.res.EditProject;
import net.evmedor.retrofit.bean.res.IdentityTagItem;

/**
 * 工种标签view
 */
public interface ProjectTagView extends BaseLoadingView{

    void showTags(List<IdentityTagItem> items);

    void clickLabel();

    void setSelectedIndex(int index);

    void showProject(EditProject project);
}
