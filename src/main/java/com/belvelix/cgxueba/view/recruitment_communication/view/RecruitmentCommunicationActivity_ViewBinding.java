/*
 * Connects RecruitmentCommunicationActivity to its layout: the constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debouncing click listeners that
 * call clickSend and clickReback. A missing view fails at lookup, and the description strings name
 * the field or method it was meant for. unbind reverses all of this, and it can succeed only once.
 */
package com.belvelix.cgxueba.view.recruitment_communication.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.emotionkeyboard.EmotionKeyboardLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class RecruitmentCommunicationActivity_ViewBinding implements Unbinder {
  private RecruitmentCommunicationActivity target;

  /**
   * The send and back views are kept so unbind can remove their listeners.
   */
  private View viewSend;

  private View viewReback;

  public RecruitmentCommunicationActivity_ViewBinding(final RecruitmentCommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'mLlRootView'", LinearLayout.class);
    target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.ll_tb_right, "field 'mLlTbRight'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mRcvCommunication = Utils.findRequiredViewAsType(source, R.id.rcv_communication, "field 'mRcvCommunication'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mEmotionKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.id_ell, "field 'mEmotionKeyboardLayout'", EmotionKeyboardLayout.class);
    target.mIbEmotion = Utils.findRequiredViewAsType(source, R.id.ib_emotion, "field 'mIbEmotion'", ImageButton.class);
    target.mRcvFunction = Utils.findRequiredViewAsType(source, R.id.rcv_function, "field 'mRcvFunction'", RecyclerView.class);
    target.mIbFunction = Utils.findRequiredViewAsType(source, R.id.ib_function, "field 'mIbFunction'", ImageButton.class);
    // The send button needs both the untyped view, for the listener, and the cast field, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'clickSend'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSend(clicked);
      }
    });
    // The back area has no field, and it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.ll_tb_left, "method 'clickReback'");
    viewReback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickReback(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecruitmentCommunicationActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the activity's views are not held after unbinding.
    target.mLlRootView = null;
    target.mLlTbRight = null;
    target.mTvTitle = null;
    target.mEtInput = null;
    target.mRcvCommunication = null;
    target.mRefreshLayout = null;
    target.mEmotionKeyboardLayout = null;
    target.mIbEmotion = null;
    target.mRcvFunction = null;
    target.mIbFunction = null;
    target.mBtnSend = null;

    // Listeners are removed so the views no longer point back at the activity.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewReback.setOnClickListener(null);
    viewReback = null;
  }
}
