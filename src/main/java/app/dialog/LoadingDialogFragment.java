/*
 * Shows a centered loading dialog with an optional message and a continuously rotating image, and
 * tracks in the showing flag whether it is on screen. onCreateView inflates the layout and
 * registers a dismiss listener that clears the flag. show and dismiss check the flag, so a second
 * show while showing, or a dismiss while not showing, does nothing. onDestroy stops the animation.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import net.evmedor.androidbaseconfig.R;

/**
 * showing guards against a double show or dismiss. It becomes true before the add transaction and
 * whenever the view is created, and false via the dismiss listener or a failed show.
 */
public class LoadingDialogFragment extends BaseDialogFragment {

    private ImageView animationView;
    private boolean showing;
    private String message;

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss, such as a commit after state has been saved,
        // is printed and swallowed so that a late dismiss cannot crash the caller.
        if (!showing) return;

        try {
            super.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.view_loading, container, false);
        showing = true;
        setDismissListener(() -> LoadingDialogFragment.this.clearShowing());
        return contentView;
    }

    @Override
    public void onDestroy() {
        if (animationView != null) animationView.clearAnimation();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // The base class already set the dim to .35; this replaces it with a darker .5 for the
            // loading dialog.
            params.dimAmount = .5f;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();

        // Without arguments, message stays null and initViews keeps the layout's own text.
        if (args == null) return;

        message = args.getString("message");
    }

    @Override
    protected void initViews(View rootView) {
        TextView tvMessage = rootView.findViewById(R.id.define_progress_tvMessage);
        if (!TextUtils.isEmpty(message)) tvMessage.setText(message);
        animationView = rootView.findViewById(R.id.define_progress);
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out on each cycle.
        operatingAnim.setInterpolator(lin);
        animationView.startAnimation(operatingAnim);
    }

    @Override
    public int show(FragmentTransaction tx, String tag) {
        // The base show(FragmentManager, String) also reaches this override, so both show forms
        // share this guard; 0 is returned when nothing was committed.
        if (showing) return 0;
        try {
            showing = true;
            return super.show(tx, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
            showing = false;
            return 0;
        }
    }

    private void clearShowing() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
