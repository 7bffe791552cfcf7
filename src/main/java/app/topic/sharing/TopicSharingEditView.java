/*
 * View contract for sharing edits: it exposes editability and a title, and accepts an open flag
 * and edit data.
 */
package app.topic.sharing;

import app.base.PageView;

import net.evmedor.retrofit.bean.res.TopicSharingEdit;

public interface TopicSharingEditView extends PageView {
    boolean isEditable();
    String getSharingTitle();
    void setSharingOpen(boolean isOpen);
    void showSharingEdit(TopicSharingEdit data);
}
