/*
 * Request that saves a user's registration answers (age stage, learning direction and learning
 * target) under an int user id, with the check code set in the constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SaveUserRegisteInformationReq extends BaseReq {

    private int userId;

    /**
     * All three answers are free-form Strings with no validation, and each stays null if its
     * setter is not called.
     */
    private String ageStage;
    private String learningDirection;
    private String learningTarget;

    /**
     * The check code is stored through the inherited setter right after super().
     */
    public SaveUserRegisteInformationReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public String getAgeStage() {
        return ageStage;
    }

    public String getLearningDirection() {
        return learningDirection;
    }

    public String getLearningTarget() {
        return learningTarget;
    }

    public int getUserId() {
        return userId;
    }

    public void setAgeStage(String ageStage) {
        this.ageStage = ageStage;
    }

    public void setLearningDirection(String learningDirection) {
        this.learningDirection = learningDirection;
    }

    public void setLearningTarget(String learningTarget) {
        this.learningTarget = learningTarget;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
