/*
 * Describes one talk session: its id, an integer business type, a byte-sized mode and the list of
 * participant briefs. Every accessor reads or writes its field directly, so getTalkUsers returns
 * the stored list reference itself.
 */
package net.evmedor.retrofit.bean.res;

public class TalkSession {
    private int BizType;
    private byte TalkMode;
    private int TalkSessionId;
    /**
     * Stays null until setTalkUsers is called, because no default list is assigned.
     */
    private java.util.List<net.evmedor.retrofit.bean.res.UserBriefForTalk> TalkUsers;

    public int getBizType() {
        return BizType;
    }

    public byte getTalkMode() {
        return TalkMode;
    }

    public int getTalkSessionId() {
        return TalkSessionId;
    }

    public java.util.List<net.evmedor.retrofit.bean.res.UserBriefForTalk> getTalkUsers() {
        return TalkUsers;
    }

    public void setBizType(int bizType) {
        BizType = bizType;
    }

    public void setTalkMode(byte talkMode) {
        TalkMode = talkMode;
    }

    public void setTalkSessionId(int talkSessionId) {
        TalkSessionId = talkSessionId;
    }

    public void setTalkUsers(java.util.List<net.evmedor.retrofit.bean.res.UserBriefForTalk> talkUsers) {
        TalkUsers = talkUsers;
    }
}
