/*
 * Fills HomeResourceActivity's annotated view fields from the source view and wires the publish
 * button, the input background and the back text to their click methods, then reverses this in
 * unbind. Each required lookup throws if its id is missing, and the typed lookups also throw on a
 * view of another type. Clickable views are held in private fields so their listeners can be
 * removed later.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

public class HomeResourceActivity_ViewBinding implements Unbinder {
  private HomeResourceActivity target;

  private View viewPublish;

  private View viewInputBg;

  private View viewBack;

  public HomeResourceActivity_ViewBinding(final HomeResourceActivity target, View source) {
    this.target = target;

    target.mFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'mFragmentLayout'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTbRight = Utils.findRequiredViewAsType(source, R.id.tb_right, "field 'mTbRight'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_publish, "field 'mIbPublish' and method 'clickPublish'");
    target.mIbPublish = Utils.castView(view, R.id.ib_publish, "field 'mIbPublish'", ImageButton.class);
    viewPublish = view;
    // A click here is ignored until the re-enable posted by the previous debounced click has run;
    // this comes on top of the throttle inside clickPublish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublish();
      }
    });
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    view = Utils.findRequiredView(source, R.id.v_input_bg, "field 'mInputBg' and method 'clickInputBg'");
    target.mInputBg = view;
    viewInputBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInputBg();
      }
    });
    // tv_back has no field in the activity, so only its view is kept, for removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeResourceActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed; both are needed because every listener captures the
    // activity as target.
    target.mFragmentLayout = null;
    target.mTvTitle = null;
    target.mTbRight = null;
    target.mIbPublish = null;
    target.mInputLayout = null;
    target.mInputBg = null;

    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewInputBg.setOnClickListener(null);
    viewInputBg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
