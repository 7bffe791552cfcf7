/*
 * Holds the state of an entry point and a challenge: display and turn-on flags, their end times
 * and the current time as strings, a jump link and a time interval. No string is parsed here, so
 * comparing CurrentTime with either end time is left to callers.
 */
package net.evmedor.retrofit.bean.res;

public class UserNewbieParadiseInfo {
    private String DisplayNewbieParadiseEndTime;
    private boolean IsDisplayNewbieParadiseEntry;
    private boolean IsTurnOnChallengeNewbieParadise;
    /**
     * Starts at -1 rather than 0, so an instance whose interval was never set reads -1,
     * distinguishable from a set value of 0. It is exposed through getTimeInterval and
     * setTimeInterval, without the m prefix.
     */
    private  long mTimeInterval = -1;
    private  String CurrentTime;
    private  String JumpLink;
    private  String TurnOnChallengeNewbieParadiseEndTime;

    public String getCurrentTime() {
        return CurrentTime;
    }

    public String getDisplayNewbieParadiseEndTime() {
        return DisplayNewbieParadiseEndTime;
    }

    public String getJumpLink() {
        return JumpLink;
    }

    public long getTimeInterval() {
        return mTimeInterval;
    }

    public String getTurnOnChallengeNewbieParadiseEndTime() {
        return TurnOnChallengeNewbieParadiseEndTime;
    }

    public boolean isDisplayNewbieParadiseEntry() {
        return IsDisplayNewbieParadiseEntry;
    }

    public boolean isTurnOnChallengeNewbieParadise() {
        return IsTurnOnChallengeNewbieParadise;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }

    public void setDisplayNewbieParadiseEndTime(String displayNewbieParadiseEndTime) {
        DisplayNewbieParadiseEndTime = displayNewbieParadiseEndTime;
    }

    public void setDisplayNewbieParadiseEntry(boolean displayNewbieParadiseEntry) {
        IsDisplayNewbieParadiseEntry = displayNewbieParadiseEntry;
    }

    public void setJumpLink(String jumpLink) {
        JumpLink = jumpLink;
    }

    public void setTimeInterval(long timeInterval) {
        mTimeInterval = timeInterval;
    }

    public void setTurnOnChallengeNewbieParadise(boolean turnOnChallengeNewbieParadise) {
        IsTurnOnChallengeNewbieParadise = turnOnChallengeNewbieParadise;
    }

    public void setTurnOnChallengeNewbieParadiseEndTime(String turnOnChallengeNewbieParadiseEndTime) {
        TurnOnChallengeNewbieParadiseEndTime = turnOnChallengeNewbieParadiseEndTime;
    }
}
