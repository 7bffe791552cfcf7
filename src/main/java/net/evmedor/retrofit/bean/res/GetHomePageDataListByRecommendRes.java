/*
 * Recommended home page data: one advertising block in Ad and the recommended items in Lists. Each
 * is returned as stored and may be null.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class GetHomePageDataListByRecommendRes {
    private HomePageAdvertisingData Ad;
    private List<HomePageDataItem> Lists;

    public HomePageAdvertisingData getAd() {
        return Ad;
    }

    public List<HomePageDataItem> getLists() {
        return Lists;
    }

    public void setAd(HomePageAdvertisingData ad) {
        Ad = ad;
    }

    public void setLists(List<HomePageDataItem> lists) {
        Lists = lists;
    }
}
