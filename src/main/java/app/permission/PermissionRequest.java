package app.permission;

import android.app.Activity;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Asks for runtime permissions through a PermissionFragment added to the activity, and emits one
 * Permission per name, in the order asked, once its answer is known.
 */
public class PermissionRequest {
    private static final String TAG = "PermissionRequest";

    private final PermissionFragment fragment;

    public PermissionRequest(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionFragment found = (PermissionFragment) fragmentManager.findFragmentByTag(TAG);
        if (found == null) {
            found = new PermissionFragment();
            fragmentManager.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        fragment = found;
    }

    /**
     * Granted and policy-revoked permissions are answered at once; the others are asked together,
     * and a name already waiting for its answer shares that answer.
     */
    public Observable<Permission> permissions(String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (fragment.isPermissionGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
            } else if (fragment.isPermissionRevoked(permission)) {
                results.add(Observable.just(new Permission(permission, false, false)));
            } else {
                PublishSubject<Permission> subject = (PublishSubject<Permission>) fragment.getCallback(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.putCallback(permission, subject);
                    toAsk.add(permission);
                }
                results.add(subject);
            }
        }
        if (!toAsk.isEmpty()) {
            fragment.askPermissions(toAsk.toArray(new String[0]));
        }
        return Observable.concat(Observable.from(results));
    }
}
