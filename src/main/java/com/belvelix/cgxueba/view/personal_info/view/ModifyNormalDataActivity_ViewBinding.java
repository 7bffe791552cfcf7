/*
 * Connects a `ModifyNormalDataActivity` to its layout. The constructor looks up four views by id
 * and assigns them to the activity's fields. It then sends clicks on `lin_reback` to `clickReback`
 * through a debouncing listener. `unbind` clears the fields and that listener and can run only
 * once.
 */
package com.belvelix.cgxueba.view.personal_info.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.rich.RichEditText;

public class ModifyNormalDataActivity_ViewBinding implements Unbinder {
  private ModifyNormalDataActivity target;

  /**
   * Kept so that `unbind` can detach the click listener it set.
   */
  private View rebackView;

  public ModifyNormalDataActivity_ViewBinding(final ModifyNormalDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, with the quoted field name, if the id is missing or
    // has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTbRight = Utils.findRequiredViewAsType(source, R.id.tb_right, "field 'mTbRight'", LinearLayout.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", RichEditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_reback, "method 'clickReback'");
    rebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReback();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNormalDataActivity target = this.target;
    // A second call throws, because `target` is set to null right after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTbRight = null;
    target.mEtInput = null;
    target.mTvCount = null;

    // Removing the listener drops its reference to the activity.
    rebackView.setOnClickListener(null);
    rebackView = null;
  }
}
