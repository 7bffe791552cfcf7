/*
 * Headless fragment that issues runtime permission requests and hands each result to an RxJava
 * observer waiting on that permission name. Callers register an observer with putCallback and then
 * call askPermissions. onRequestPermissionsResult handles only request code 42: it collects a
 * rationale flag per permission and passes everything to dispatchResults. dispatchResults emits
 * one Permission to each waiting observer and completes it. The fragment retains its instance
 * across configuration changes, so the pending map survives them.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import rx.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限Fragment
 */

public class PermissionFragment extends Fragment {

    /**
     * The map is keyed by permission name, so each name has one observer; a later putCallback for
     * the same name replaces the earlier one.
     */
    private Map<String, Observer<Permission>> pendingRequests = new HashMap<>();

    void dispatchResults(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        int size = permissions.length;

        for (int i = 0; i < size; i++) {
            logDebug("onRequestPermissionsResult  " + permissions[i]);
            //如果没有对应的等待中的请求
            Observer<Permission> positionInPendingRequests = pendingRequests.get(permissions[i]);
            // Results for names without an observer are skipped. Because the entry is removed
            // before emitting, a name repeated in the same result array finds nothing the second
            // time, so each observer gets one onNext followed by onCompleted.
            if (positionInPendingRequests == null) {
                continue;
            }
            pendingRequests.remove(permissions[i]);

            // For example, a result of PERMISSION_GRANTED gives granted true, and any other value
            // gives false.
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

            positionInPendingRequests.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
            positionInPendingRequests.onCompleted();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Only code 42 is handled, which matches the code askPermissions sends; results for
            // other codes are ignored.
            case 42:
                //检测某些权限是否应该要显示一些额外的解释，以提示用户做出同意授权
                boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

                for (int i = 0; i < permissions.length; i++) {
                    // Rationale flags are read from the fragment per permission once the results
                    // arrive, in the same order as the permissions array.
                    shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
                }

                dispatchResults(permissions, grantResults, shouldShowRequestPermissionRationale);
        }
    }

    public boolean isPending(String permission) {
        return pendingRequests.containsKey(permission);
    }

    public Observer<Permission> getCallback(String permission) {
        return pendingRequests.get(permission);
    }

    /**
     * 当前权限是否已经同意
     *
     * @param permission 权限
     * @return 是否已同意
     */
    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionGranted(String permission) {
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 当前权限是否已被策略撤销
     *
     * @param permission 权限
     * @return the permission is revoked or not
     */
    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionRevoked(String permission) {
        // Asks PackageManager whether a policy has revoked this permission for the app's own
        // package.
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    void logDebug(String message) {
        //do nothing.
    }

    /**
     * 权限请求
     *
     * @param permissions 权限列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    void askPermissions(String[] permissions) {
        requestPermissions(permissions, 42);
    }

    public Observer<Permission> putCallback(String permissionName, Observer<Permission> emitter) {
        // Returns the observer previously stored under this name, or null if there was none.
        return pendingRequests.put(permissionName, emitter);
    }
}
