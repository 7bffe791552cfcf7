/*
 * Study portal payload with an advertising block, a list of fixed entrances and a category list.
 * Unlike GetStudyPortalDataResult, it uses plain List types and adds FixEntrances.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class GetStudyPortalNew {
    private HomePageAdvertisingData Ad;
    private List<HomePageRecommendFixExtrance> FixEntrances;
    private List<StudyProtalCate> Lists;

    public HomePageAdvertisingData getAd() {
        return Ad;
    }

    public List<HomePageRecommendFixExtrance> getFixEntrances() {
        return FixEntrances;
    }

    public List<StudyProtalCate> getLists() {
        return Lists;
    }

    public void setAd(HomePageAdvertisingData ad) {
        Ad = ad;
    }

    public void setFixEntrances(List<HomePageRecommendFixExtrance> fixEntrances) {
        FixEntrances = fixEntrances;
    }

    public void setLists(List<StudyProtalCate> lists) {
        Lists = lists;
    }
}
