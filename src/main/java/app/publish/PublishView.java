package app.publish;

import app.base.PageView;

/**
 * The forward screen as its presenter sees it.
 */
public interface PublishView extends PageView {
}
