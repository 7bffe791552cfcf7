/*
 * Tab view contract for a community list: result count, load outcome with an error message, and
 * the outcome of a follow-state refresh.
 */
package app.community.view2;

import app.view.TabView;

public interface CommunityListView extends TabView {

    void showResultCount(int count);

    void showLoadResult(boolean success, String errorMsg);

    void showFollowState(boolean refreshSuccess, String errorMsg);
}
