/*
 * Holds one change record: change id and type, an int StudyMoney amount, an RMB amount, a remark,
 * user and payment ids, and the change time as a string, each with a plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class StudyMoneyChange {

    private int ChangeId;
    private int StudyMoney;
    private int ChangeType;
    private String Remark;
    private int UserId;
    /**
     * Kept as the string given, since no date parsing happens here.
     */
    private String ChangeTime;
    /**
     * A float, so most decimal amounts are held only approximately; for example, 0.1 is stored as
     * about 0.100000001.
     */
    private float RMB;
    private int UserPaymentId;

    public int getChangeId() {
        return ChangeId;
    }

    public String getChangeTime() {
        return ChangeTime;
    }

    public int getChangeType() {
        return ChangeType;
    }

    public float getRMB() {
        return RMB;
    }

    public String getRemark() {
        return Remark;
    }

    public int getStudyMoney() {
        return StudyMoney;
    }

    public int getUserId() {
        return UserId;
    }

    public int getUserPaymentId() {
        return UserPaymentId;
    }

    public void setChangeId(int changeId) {
        ChangeId = changeId;
    }

    public void setChangeTime(String changeTime) {
        ChangeTime = changeTime;
    }

    public void setChangeType(int changeType) {
        ChangeType = changeType;
    }

    public void setRMB(float RMB) {
        this.RMB = RMB;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setStudyMoney(int studyMoney) {
        StudyMoney = studyMoney;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserPaymentId(int userPaymentId) {
        UserPaymentId = userPaymentId;
    }
}
