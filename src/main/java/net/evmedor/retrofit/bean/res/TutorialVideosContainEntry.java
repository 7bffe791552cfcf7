package net.evmedor.retrofit.bean.res;

import java.util.LinkedList;

/**
 * 里面是公开课页面头部需要出现的一些信息
 */
public class TutorialVideosContainEntry {

    private LinkedList<TutorialVideo> TutorialVideoList;
    private OpenCourse GongKaiKeEntry;

    public OpenCourse getGongKaiKeEntry() {
        return GongKaiKeEntry;
    }

    public LinkedList<TutorialVideo> getTutorialVideoList() {
        return TutorialVideoList;
    }

    public void setGongKaiKeEntry(OpenCourse gongKaiKeEntry) {
        GongKaiKeEntry = gongKaiKeEntry;
    }

    public void setTutorialVideoList(LinkedList<TutorialVideo> tutorialVideoList) {
        TutorialVideoList = tutorialVideoList;
    }
}
