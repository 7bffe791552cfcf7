/*
 * Request bean with the same user id and paging fields as GetRecommendVideoAlbumsReq, plus a
 * ProfessionalCategory int. Each field is a plain value with a getter and a setter, and there is
 * no constructor, so this class stores no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRecommendVideoAlbumsV2Req extends BaseReq {

    private int userId;
    private int pullDirection = 0;
    private int count = 10;
    /**
     * Defaults are criticalRanking 0L, count 10 and direction 0.
     */
    private long criticalRanking = 0L;
    /**
     * ProfessionalCategory also starts at 0. Its setter takes a lower-case parameter and assigns
     * the capitalized field without this, because the two names differ.
     */
    private int ProfessionalCategory = 0;

    public int getCount() {
        return count;
    }

    public long getCriticalRanking() {
        return criticalRanking;
    }

    public int getProfessionalCategory() {
        return ProfessionalCategory;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCriticalRanking(long criticalRanking) {
        this.criticalRanking = criticalRanking;
    }

    public void setProfessionalCategory(int professionalCategory) {
        ProfessionalCategory = professionalCategory;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
