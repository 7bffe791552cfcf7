package app.view.outsource;

import app.view.RootViewHolder;

import java.util.List;

import net.evmedor.retrofit.bean.res.OutSourceProjectList;

/**
 * First page arrives through showProjectList and later pages through showMoreProjects; there are
 * also count, total, page and empty callbacks.
 */
public interface OutsourceProjectView extends RootViewHolder{
    void showProjectCount(int count);

    void showProjectTotal(int total);

    void showProjectPage(int page);

    void showProjectList(List<OutSourceProjectList> projectList);

    void showMoreProjects(List<OutSourceProjectList> projectList);

    void showProjectEmpty();
}
