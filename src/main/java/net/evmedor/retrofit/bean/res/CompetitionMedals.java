/*
 * Extends Medals with the medal id, sort number and type a competition work received, each stored
 * and returned unchanged. Type is a signed byte, so it holds -128 to 127.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 竞赛作品的奖项对象类
 */
public class CompetitionMedals extends Medals {
    /**
     * 该作品在本次比赛中拿到的奖项ID
     */
    private int MedalId;
    /**
     * 该作品在本次比赛中拿到的奖项的排序号
     */
    private int Sort;
    /**
     * 该作品在本次比赛中拿到的奖项的类型
     */
    private byte Type;

    public int getMedalId() {
        return MedalId;
    }

    public void setMedalId(int medalId) {
        MedalId = medalId;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public byte getType() {
        return Type;
    }

    public void setType(byte type) {
        Type = type;
    }
}
