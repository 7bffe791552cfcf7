/*
 * Paging request for competition courses holding only a page size and a ranking cursor, both zero
 * until set; the constructor also calls setOS().
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCGCompetitionCoursesReq extends BaseReq
{
    private int count;
    private long ranking;

    public GetCGCompetitionCoursesReq(String checkCode)
    {
        setCheckCode(checkCode);
        setOS();
    }

    public int getCount()
    {
        return count;
    }

    public long getRanking()
    {
        return ranking;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    public void setRanking(final long ranking)
    {
        this.ranking = ranking;
    }
}
