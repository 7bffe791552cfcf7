/*
 * A list of subscribed courses, the number of unread updates, and the isNoMore flag.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class GetUsersSubScriptionVideoRes {
    private List<UserSubscriptionCourse> List;
    private int UpdatesNum; // 未读消息数
    /**
     * Defaults to false; its accessors are named isNoMore and setNoMore.
     */
    private boolean isNoMore;

    public List<UserSubscriptionCourse> getList() {
        return List;
    }

    public int getUpdatesNum() {
        return UpdatesNum;
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    public void setList(List<UserSubscriptionCourse> list) {
        List = list;
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
    }

    public void setUpdatesNum(int updatesNum) {
        UpdatesNum = updatesNum;
    }
}
