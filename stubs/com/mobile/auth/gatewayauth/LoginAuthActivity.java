/*
 * onCreate builds the page from the PhoneNumberAuthHelper singleton's configs, passes the
 * agreement box's state to onLoginClick on each login press, and stores itself as helper.page so
 * quitLoginPage can finish it.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the Aliyun number-auth SDK's auth page: shows the app's registered layout, the
 * agreement box and the one-key login button that PhoneNumberAuthHelper answers.
 */
public class LoginAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        FrameLayout root = new FrameLayout(this);
        if (helper != null && helper.xmlConfig != null) {
            View custom = getLayoutInflater().inflate(helper.xmlConfig.layoutId, root, false);
            root.addView(custom);
            helper.xmlConfig.delegate.setRootView(custom);
            helper.xmlConfig.delegate.onViewCreated(custom);
        }
        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        CheckBox agree = new CheckBox(this);
        Button login = new Button(this);
        if (helper != null && helper.uiConfig != null) {
            agree.setText(helper.uiConfig.privacyBefore);
            login.setText(helper.uiConfig.logBtnText);
        }
        login.setOnClickListener(v -> {
            if (PhoneNumberAuthHelper.current() != null) {
                PhoneNumberAuthHelper.current().onLoginClick(this, agree.isChecked());
            }
        });
        bottom.addView(login);
        bottom.addView(agree);
        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        setContentView(root);
        if (helper != null) {
            helper.page = this;
        }
    }

    @Override
    public void onBackPressed() {
        if (PhoneNumberAuthHelper.current() != null) {
            PhoneNumberAuthHelper.current().onPageCancelled();
            PhoneNumberAuthHelper.current().quitLoginPage();
        }
        super.onBackPressed();
    }
}
