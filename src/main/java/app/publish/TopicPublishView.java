/*
 * Page callbacks a topic publisher uses to show messages and report success.
 */
package app.publish;

import app.base.PageView;

public interface TopicPublishView extends PageView {

    void showMessage(String msg);

    void onPublishSuccess();

}
