package app.views;

import net.evmedor.retrofit.bean.res.TagOfWangzuobei;

import java.util.List;

import app.base.PageView;

/**
 * The competition screen with its tag tabs: the tags, the selected tag and its follow state.
 */
public interface TagView extends PageView {
    void onTagsLoaded(List<TagOfWangzuobei> tags);

    void setNetErrorVisibility(int visibility);

    boolean isAllTab();

    int getCurrentTagId();

    void updateFocusButton(boolean isFollow);
}
