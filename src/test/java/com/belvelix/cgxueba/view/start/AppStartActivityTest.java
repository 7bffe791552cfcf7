package com.belvelix.cgxueba.view.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.sytarex.LoginFlow;
import app.util.ObjectCache;

/**
 * A1: the first start asks for the privacy and service agreement; agreeing records it and, with
 * no carrier for one-key login, leads to the phone-number login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void agreeingLeadsToPhoneLogin() throws Exception {
        LoginFlow.server("{}");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AppStartActivity start = LoginFlow.open(AppStartActivity.class, launcher);

        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        assertTrue(((TextView) protocol.findViewById(R.id.content)).getText().toString().contains(start.getString(R.string.app_name_privacy_protocol)));
        LoginFlow.click(protocol.findViewById(R.id.agree));

        Intent next = LoginFlow.next(start);
        assertEquals(NormalLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginFlow.until(() -> Boolean.TRUE.equals(ObjectCache.getCachedObject(start, "hadAgreeProtocol"))));
    }
}
