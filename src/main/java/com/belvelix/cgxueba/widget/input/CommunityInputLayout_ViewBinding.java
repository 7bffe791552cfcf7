/*
 * Binds CommunityInputLayout's views, found in the source hierarchy, into its fields, and sends
 * clicks on seven views to its click methods through debouncing listeners. The constructor does
 * all the binding, and unbind undoes it exactly once.
 */
package com.belvelix.cgxueba.widget.input;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.rich.RichEditText;

public class CommunityInputLayout_ViewBinding implements Unbinder {
  private CommunityInputLayout target;

  /**
   * Each clickable view is kept so unbind can remove its listener. viewRoot and viewSend exist
   * only here, because the target has no fields for them.
   */
  private View viewCancel;

  private View viewAt;

  private View viewSend;

  private View viewExtension;

  private View viewExpression;

  private View viewPhoto;

  private View viewRoot;

  /**
   * Every lookup is required, so a layout missing any of these ids fails at construction time
   * instead of leaving a null field.
   */
  public CommunityInputLayout_ViewBinding(final CommunityInputLayout target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.input_cancel, "field 'mTvCancel' and method 'clickCancel'");
    target.mTvCancel = Utils.castView(view, R.id.input_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener forwards through doClick and suppresses rapid repeat clicks, so
    // clickCancel cannot fire several times from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_input_extension, "field 'mIbExtension' and method 'clickExtension'");
    target.mIbExtension = Utils.castView(view, R.id.ib_input_extension, "field 'mIbExtension'", ImageButton.class);
    viewExtension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickExtension();
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'mEtInput'", RichEditText.class);
    target.mTvInputLength = Utils.findRequiredViewAsType(source, R.id.et_input_length, "field 'mTvInputLength'", TextView.class);
    target.mRcvInputImg = Utils.findRequiredViewAsType(source, R.id.rcv_input_img, "field 'mRcvInputImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_input_at, "field 'mIbAt' and method 'clickAt'");
    target.mIbAt = Utils.castView(view, R.id.ib_input_at, "field 'mIbAt'", ImageButton.class);
    viewAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAt();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_input_expression, "field 'mIbInputExpression' and method 'clickExpression'");
    target.mIbInputExpression = Utils.castView(view, R.id.ib_input_expression, "field 'mIbInputExpression'", ImageButton.class);
    viewExpression = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickExpression();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_input_photo, "field 'mIbInputPhoto' and method 'clickPhoto'");
    target.mIbInputPhoto = Utils.castView(view, R.id.ib_input_photo, "field 'mIbInputPhoto'", ImageButton.class);
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhoto();
      }
    });
    // The root view is bound only for its click handler and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.input_root, "method 'clickRoot'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoot();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_send, "method 'clickSend'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSend();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityInputLayout target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes later unbind calls fail at the check above.
    this.target = null;

    // Nulling the fields drops the target's references to views it no longer owns.
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mIbExtension = null;
    target.mEtInput = null;
    target.mTvInputLength = null;
    target.mRcvInputImg = null;
    target.mIbAt = null;
    target.mIbInputExpression = null;
    target.mIbInputPhoto = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the layout.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewExtension.setOnClickListener(null);
    viewExtension = null;
    viewAt.setOnClickListener(null);
    viewAt = null;
    viewExpression.setOnClickListener(null);
    viewExpression = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
