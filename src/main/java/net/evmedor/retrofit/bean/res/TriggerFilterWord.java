package net.evmedor.retrofit.bean.res;

import java.util.List;

/**
 * 功能：触发了敏感词后的IM对象，内部有聊天的sessionId、聊天对象以及触发时间
 */
public class TriggerFilterWord {
    private int TalkSessionId;
    private String TriggerTime;
    private List<String> TalkUserNames;

    public int getTalkSessionId() {
        return TalkSessionId;
    }

    public List<String> getTalkUserNames() {
        return TalkUserNames;
    }

    public String getTriggerTime() {
        return TriggerTime;
    }

    public void setTalkSessionId(int talkSessionId) {
        TalkSessionId = talkSessionId;
    }

    public void setTalkUserNames(List<String> talkUserNames) {
        TalkUserNames = talkUserNames;
    }

    public void setTriggerTime(String triggerTime) {
        TriggerTime = triggerTime;
    }
}
