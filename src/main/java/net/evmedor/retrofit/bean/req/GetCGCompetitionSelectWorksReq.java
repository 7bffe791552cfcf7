/*
 * Paging request for selected competition works: a ranking cursor, a page size of 30 by default
 * and an int seed.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCGCompetitionSelectWorksReq extends BaseReq
{
    private int count = 30;
    private long ranking;
    private int seed;

    /**
     * Takes no check code, unlike its siblings; it only calls setOS(), so this class never sets a
     * check code.
     */
    public GetCGCompetitionSelectWorksReq()
    {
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

    public int getSeed()
    {
        return seed;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    public void setRanking(final long ranking)
    {
        this.ranking = ranking;
    }

    public void setSeed(final int seed)
    {
        this.seed = seed;
    }
}
