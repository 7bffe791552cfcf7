/*
 * Provides a shared base for the app's dialog fragments. onCreate removes the title bar on a fresh
 * start and calls readArguments. onViewCreated styles the dialog window and then passes
 * contentView to initViews, and onDismiss notifies an optional DismissCallback. Subclasses must
 * assign contentView, normally in onCreateView, because the base never sets it and hands it to
 * initViews as is. show(FragmentManager, String) first removes any fragment under the same tag in
 * one transaction, then adds this one in a second.
 */
package app.dialog;

import com.belvelix.cgxueba.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View contentView;
    private DismissCallback dismissListener;

    public interface DismissCallback {
        void dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set only when there is no saved state, but readArguments below runs on
        // every creation, whether fresh or restored.
        if (null == savedInstanceState)
            setStyle(STYLE_NO_TITLE, 0);
        readArguments();
    }

    @Override
    public void onDestroy() {
        // Dropping the reference lets the inflated layout be garbage-collected once the fragment
        // is destroyed.
        contentView = null;
        super.onDestroy();
    }

    protected abstract void readArguments();

    protected abstract void initViews(View rootView);

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window win = dlg.getWindow();
            win.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.dimAmount = .35f;
            win.setAttributes(params);
            // Touches outside the window no longer dismiss the dialog, but back-press cancellation
            // is left at its default.
            dlg.setCanceledOnTouchOutside(false);
        }
        initViews(getContentView());
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void show(FragmentManager manager, String tag) {
        // Remove any fragment already registered under this tag before showing again
        Fragment existing = manager.findFragmentByTag(tag);
        if (null != existing) {
            FragmentTransaction removeTx = manager.beginTransaction();
            removeTx.remove(existing).commit();
        }
        FragmentTransaction tx = manager.beginTransaction();
        show(tx, tag);
    }

    @Override
    public int show(FragmentTransaction tx, String tag) {
        tx.add(this, tag);
        return tx.commit();
    }

    protected final View getContentView() {
        return contentView;
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }
}
