package app.view.outsource;

import app.view.RootViewHolder;

import java.util.List;

import net.evmedor.retrofit.bean.res.OutSourceProjectList;

/**
 * First page arrives through showProjectList and later pages through showMoreProjects; there are
 * also chat scrolling, the off-platform notice and the end of a refresh.
 */
public interface OutsourceProjectView extends RootViewHolder{
    void scrollChatBy(int dy);

    void scrollChatToPosition(int position);

    void setOffPlatformVisibility(int visibility);

    void showProjectList(List<OutSourceProjectList> projectList);

    void showMoreProjects(List<OutSourceProjectList> projectList);

    void finishRefresh();
}
