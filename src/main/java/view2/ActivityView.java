package view2;

import android.content.Intent;

/**
 * A page view that also supplies getIntent2 and an initContent step.
 */
public interface ActivityView extends app.base.PageView {

    Intent getIntent2();

    void initContent();
}
