package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * All fields default to zero or false. A fresh request therefore starts from consult id 0 and has
 * the related-to-me view switched off.
 */
public class GetConsultProfileListReq extends BaseReq {

//-	-criticalConsultId	int	是	结果集里最后一个咨询记录的id，首次请求传0
//-	count	是	int	需要获取的数量
//-	currentUserId	是	int	当前用户id
//-	isRelateToMe	是	bool	true	请求相关我的咨询列表（咨询者或者被咨询都可以看到）
//		false	请求我参加的咨询（必须为被咨询者才能看到）
//-	isRequestLast	是	bool	true	请求最后一页记录
//		false	非请求最后一页记录

    /**
     * 结果集里最后一个咨询记录的id
     * 首次请求传0
     */
    private int criticalConsultId;
    /**
     * There is no default here, so an unset count sends 0.
     */
    private int count;//	是	int	需要获取的数量
    private int currentUserId;//	是	int	当前用户id
    /**
     * False, the default, selects only consults where the current user is the one consulted.
     */
    private boolean isRelateToMe;//	是	bool	true	请求相关我的咨询列表（咨询者或者被咨询都可以看到）
    //		false	请求我参加的咨询（必须为被咨询者才能看到）
    private boolean isRequestLast;//	是	bool	true	请求最后一页记录
    //		false	非请求最后一页记录

    public GetConsultProfileListReq(String checkCode) {
        setCheckCode(checkCode);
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

    public boolean isRelateToMe() {
        return isRelateToMe;
    }

    public boolean isRequestLast() {
        return isRequestLast;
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

    public void setRelateToMe(boolean relateToMe) {
        isRelateToMe = relateToMe;
    }

    public void setRequestLast(boolean requestLast) {
        isRequestLast = requestLast;
    }
}
