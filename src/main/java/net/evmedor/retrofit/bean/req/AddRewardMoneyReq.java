/*
 * Request for adding reward money to a topic: amount, a currency flag, the topic id and the user
 * id, with the check code sent as a header.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加赏金参数<br>
 *
 */
public class AddRewardMoneyReq extends BaseReq {

    /**
     * Stored as an int with no range check, so zero or negative amounts pass through unchanged.
     */
    private int addMoney;

    /**
     * 意思是否是RMB，1表示RMB，0表示赏学币
     */
    private int isRMB;

    private int topicId;

    private int userId;

    /**
     * Puts the check code into the header map during construction.
     */
    public AddRewardMoneyReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public int getAddMoney() {

        return addMoney;
    }

    public int getIsRMB() {

        return isRMB;
    }

    public int getTopicId() {

        return topicId;
    }

    public int getUserId() {

        return userId;
    }

    public void setAddMoney(int addMoney) {

        this.addMoney = addMoney;
    }

    public void setIsRMB(int isRMB) {

        this.isRMB = isRMB;
    }

    public void setTopicId(int topicId) {

        this.topicId = topicId;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
