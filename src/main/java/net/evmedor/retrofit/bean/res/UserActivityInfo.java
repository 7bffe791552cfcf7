package net.evmedor.retrofit.bean.res;

public class UserActivityInfo {
    private int ActivityLevel;
    private String ActivityRightText;

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public String getActivityRightText() {
        return ActivityRightText;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setActivityRightText(String activityRightText) {
        ActivityRightText = activityRightText;
    }
}
