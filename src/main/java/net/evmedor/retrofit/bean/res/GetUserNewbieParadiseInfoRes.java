/*
 * Bundles two parts of a newbie activity state: the main info object and the activity-end popup
 * info. Each field has the same name as its type; in the return and assignment statements that
 * name refers to the field.
 */
package net.evmedor.retrofit.bean.res;

public class GetUserNewbieParadiseInfoRes {
    private UserNewbieParadiseInfo UserNewbieParadiseInfo;
    private UserNewbieParadiseActivityEndPopupsInfo UserNewbieParadiseActivityEndPopupsInfo;

    public UserNewbieParadiseActivityEndPopupsInfo getUserNewbieParadiseActivityEndPopupsInfo() {
        return UserNewbieParadiseActivityEndPopupsInfo;
    }

    public UserNewbieParadiseInfo getUserNewbieParadiseInfo() {
        return UserNewbieParadiseInfo;
    }

    public void setUserNewbieParadiseActivityEndPopupsInfo(UserNewbieParadiseActivityEndPopupsInfo userNewbieParadiseActivityEndPopupsInfo) {
        UserNewbieParadiseActivityEndPopupsInfo = userNewbieParadiseActivityEndPopupsInfo;
    }

    public void setUserNewbieParadiseInfo(UserNewbieParadiseInfo userNewbieParadiseInfo) {
        UserNewbieParadiseInfo = userNewbieParadiseInfo;
    }
}
