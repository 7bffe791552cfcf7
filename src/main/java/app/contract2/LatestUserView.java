/*
 * Page view contract for showing the latest user data and refreshing the user list.
 */
package app.contract2;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.LatestUserData;

public interface LatestUserView extends PageView {
    void showLatestUser(LatestUserData data);

    void refreshUserList();
}
