package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 公开课微教程
 */
public class TutorialVideo extends IdThumbTitle {
    private String VideoUrl;
    private int VisitNum;

    public String getVideoUrl() {
        return ApiClient.resolveImageUrl(VideoUrl);
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }
}
