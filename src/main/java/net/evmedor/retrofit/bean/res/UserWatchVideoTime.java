/*
 * Holds a user's viewing statistics: consecutive days, minutes today, total minutes and total
 * hours. The total is carried twice, as an int minute count and a float hour count. The class does
 * not keep the two in step; each is set and returned on its own.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 用户播放视频的Bean
 */
public class UserWatchVideoTime {

    /**
     * 连续天数
     */
    private int ContinuousDays;

    /**
     * 今日播放的分钟数
     */
    private int TodayMinites;

    /**
     * 播放总小时
     */
    private float TotalHour;

    /**
     * 总播放的分钟数
     */
    private int TotalMinites;

    /**
     * 连续天数
     */
    public int getContinuousDays() {
        return ContinuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        ContinuousDays = continuousDays;
    }

    /**
     * 今日播放的分钟数
     */
    public int getTodayMinites() {
        return TodayMinites;
    }

    public void setTodayMinites(int todayMinites) {
        TodayMinites = todayMinites;
    }

    /**
     * 播放总小时
     */
    public float getTotalHour() {
        // A float, so a fractional value such as 1.5 can be held.
        return TotalHour;
    }

    public void setTotalHour(float totalHour) {
        TotalHour = totalHour;
    }

    /**
     * 总播放的分钟数
     */
    public int getTotalMinites() {
        return TotalMinites;
    }

    public void setTotalMinites(int totalMinites) {
        TotalMinites = totalMinites;
    }
}
