/*
 * Holds one conversation summary: the session id, display name, avatar and a TalkContent payload,
 * plus a new-message count. Only the avatar getter changes its value on the way out; every other
 * accessor reads or writes its field directly.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class TalkContentProfile {
    private String ShowHeadImgUrl;
    private String ShowName;
    private int TalkSessionId;
    private TalkContent TalkContent;
    /**
     * Starts at 0 and changes only through setNewMsgCount.
     */
    private long mNewMsgCount;

    public String getShowHeadImgUrl() {
        // Each read passes the stored value through ApiClient.resolveImageUrl, while
        // setShowHeadImgUrl stores the string exactly as given.
        return ApiClient.resolveImageUrl(ShowHeadImgUrl);
    }

    public String getShowName() {
        return ShowName;
    }

    public TalkContent getTalkContent() {
        return TalkContent;
    }

    public int getTalkSessionId() {
        return TalkSessionId;
    }

    public void setNewMsgCount(long newMsgCount) {
        mNewMsgCount = newMsgCount;
    }

    public long getNewMsgCount() {
        return mNewMsgCount;
    }

    public void setShowHeadImgUrl(String showHeadImgUrl) {
        ShowHeadImgUrl = showHeadImgUrl;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public void setTalkContent(TalkContent talkContent) {
        TalkContent = talkContent;
    }

    public void setTalkSessionId(int talkSessionId) {
        TalkSessionId = talkSessionId;
    }
}
