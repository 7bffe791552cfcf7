/*
 * Reports deletions: a list of deleted topic reply ids and a flag saying whether the topic itself
 * was deleted.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CommuntiyDeleteMessage {
    /**
     * Starts null until set, so code iterating it needs a null check.
     */
    private List<Integer> ListDeletedTopicReplyId;
    private boolean HasTopicDeleted;

    public List<Integer> getListDeletedTopicReplyId() {
        return ListDeletedTopicReplyId;
    }

    public void setListDeletedTopicReplyId(List<Integer> listDeletedTopicReplyId) {
        ListDeletedTopicReplyId = listDeletedTopicReplyId;
    }

    public boolean isHasTopicDeleted() {
        return HasTopicDeleted;
    }

    public void setHasTopicDeleted(boolean hasTopicDeleted) {
        HasTopicDeleted = hasTopicDeleted;
    }
}
