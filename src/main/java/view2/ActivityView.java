package view2;

import android.content.Intent;

/**
 * A page view that also supplies getJumpIntent and an initContent step.
 */
public interface ActivityView extends app.base.PageView {

    Intent getJumpIntent();

    void initContent();
}
