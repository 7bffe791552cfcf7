package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Stand-in for the Aliyun number-auth SDK's AbstractPnsViewDelegate: told when the app's own
 * layout has been put on the auth page, and finds views in it.
 */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
