/*
 * Study portal data: an advertising block and a category list. The list is typed as LinkedList
 * rather than List, so setLists accepts only a LinkedList.
 */
package net.evmedor.retrofit.bean.res;

import java.util.LinkedList;

public class GetStudyPortalDataResult {

    private HomePageAdvertisingData Ad;
    private LinkedList<StudyProtalCategory> Lists;

    public HomePageAdvertisingData getAd() {
        return Ad;
    }

    public LinkedList<StudyProtalCategory> getLists() {
        return Lists;
    }

    public void setAd(HomePageAdvertisingData ad) {
        Ad = ad;
    }

    public void setLists(LinkedList<StudyProtalCategory> lists) {
        Lists = lists;
    }
}
