/*
 * Drives AppHelper's permission requests in a Robolectric activity, reading each system request as
 * the started-for-result intent that carries the asked permission names. The first test follows
 * one request from the purpose dialog to the fragment's result callback, then checks that
 * requestPermissions returns false once the permission is granted. The second test checks that
 * pickVideo asks first and opens the picker only on a later call, after the permission is granted.
 */
package app.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * AppHelper asks for a missing permission through the permission fragment, with its purpose in a
 * dialog that stays until the system's answer comes back; a granted permission is not asked again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {

    @Test
    public void thePurposeDialogClosesWhenTheAnswerArrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // true means the permission was missing and a request was made.
        assertTrue(AppHelper.requestPermissions(activity, Manifest.permission.CAMERA));
        // Idling the main looper lets the posted work run before the dialog and the request are
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog purpose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(purpose.isShowing());
        String[] asked = shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(asked.length == 1 && Manifest.permission.CAMERA.equals(asked[0]));

        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("PermissionRequest");
        // Delivers a grant straight to the fragment's callback; the purpose dialog must close on
        // this answer.
        fragment.onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(purpose.isShowing());

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(AppHelper.requestPermissions(activity, Manifest.permission.CAMERA));
    }

    @Test
    public void pickingAVideoOpensThePickerOnceTheAskedPermissionIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppHelper.pickVideo(activity);
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(activity).grantPermissions(asked);

        AppHelper.pickVideo(activity);
        // The permission request was already taken off the queue, so the next started-for-result
        // intent is the picker's.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(picker != null && picker.requestCode == 103);
    }
}
