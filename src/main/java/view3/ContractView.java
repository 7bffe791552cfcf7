/*
 * Loading, scroll-aware view that can show or hide its contract part.
 */
package view3;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface ContractView extends LoadingView, ScrollCallback {
    void setContractVisible(boolean visible);
}
