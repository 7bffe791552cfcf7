/*
 * Carries a talk id paired with an integer state, each with a plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class TalkDataInfo {
    private int State;
    private int TalkId;

    public int getState() {
        return State;
    }

    public int getTalkId() {
        return TalkId;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTalkId(int talkId) {
        TalkId = talkId;
    }
}
