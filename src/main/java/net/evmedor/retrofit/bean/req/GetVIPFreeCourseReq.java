/*
 * Request holding one ranking cursor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetVIPFreeCourseReq extends BaseReq
{
    private long ranking;

    public long getRanking()
    {
        return ranking;
    }

    /**
     * Returns this, so it can be chained, as in new GetVIPFreeCourseReq().setRanking(0).
     */
    public GetVIPFreeCourseReq setRanking(long ranking)
    {
        this.ranking = ranking;
        return this;
    }
}
