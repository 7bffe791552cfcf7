/*
 * Adds a long ranking and a needShowCheckMore flag to JobItem for fuzzy-search results.
 */
package net.evmedor.retrofit.bean.res;

public class JobItemByFuzzyQuery extends JobItem {
    /**
     * Held as a long, unlike the int id and headcount inherited from JobItem.
     */
    private long Ranking;


    //用于专门模糊搜索中" 查看更多"按钮的判断
    private boolean needShowCheckMore;




    public long getRanking() {
        return Ranking;
    }

    public boolean isNeedShowCheckMore() {
        return needShowCheckMore;
    }

    public void setNeedShowCheckMore(boolean needShowCheckMore) {
        this.needShowCheckMore = needShowCheckMore;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }
}
