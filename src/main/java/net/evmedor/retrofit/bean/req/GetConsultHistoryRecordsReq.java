/*
 * Extends BaseReq with a page size, a last-page flag, the consulter's and the current user's ids,
 * and an int consult-id cursor. The constructor passes the check code to BaseReq, and every other
 * field is set afterwards through its setter.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetConsultHistoryRecordsReq extends BaseReq {
    /**
     * No initializer, so count stays 0 until setCount is called, unlike sibling requests that
     * default to 10.
     */
    private int count;//	是	int	结果最大数量
    /**
     * Held as a boolean; the getter is isRequestLast() and the setter is setRequestLast(boolean).
     */
    private boolean isRequestLast;//	是	int	是否请求最后记录 0-非请求最后记录1-请求最后记录
    private int consulterUserId;//	是	ing	咨询者用户id
    private int criticalConsultId;//	是	int	请求开始咨询记录id  0，表示从最新开始请求至更早记录
    private int currentUserId;//	是	int	当前用户id


    public GetConsultHistoryRecordsReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getConsulterUserId() {
        return consulterUserId;
    }

    public int getCount() {
        return count;
    }

    public int getCriticalConsultId() {
        return criticalConsultId;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public boolean isRequestLast() {
        return isRequestLast;
    }

    public void setConsulterUserId(int consulterUserId) {
        this.consulterUserId = consulterUserId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCriticalConsultId(int criticalConsultId) {
        this.criticalConsultId = criticalConsultId;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setRequestLast(boolean requestLast) {
        isRequestLast = requestLast;
    }
}
