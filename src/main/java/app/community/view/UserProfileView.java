/*
 * Profile page contract covering a loading toggle, empty and error states, a count, topic counts
 * and the user's info.
 */
package app.community.view;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.UserDataInfoModelInApp;
import net.evmedor.retrofit.bean.res.UserTopicsOfNumber;

public interface UserProfileView extends PageView {
    void setLoadingVisible(boolean loading);

    void showEmptyState();

    void showError(String error);

    void showCount(int count);
    void showTopics(UserTopicsOfNumber topics);

    void showUserInfo(UserDataInfoModelInApp user);
}
