/*
 * Connects OutSourceTalkActivity to its inflated layout: the constructor looks up each required
 * view by id, casts it into the activity's fields, and gives five buttons debounced click
 * listeners that call the activity's click methods. Every view that gets a listener is also kept
 * in a field of its own, so unbind can detach it later. unbind clears all fields and listeners,
 * and throws if it is called a second time.
 */
package com.belvelix.cgxueba.view.outsource_talk.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.emotionkeyboard.EmotionKeyboardLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.widget.rich.RichEditText;

public class OutSourceTalkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private OutSourceTalkActivity target;

  private View viewIbEmotion;

  private View viewTbBack;

  private View viewPhoto;

  private View viewSend;

  private View viewOffPlatform;

  public OutSourceTalkActivity_ViewBinding(final OutSourceTalkActivity target, View source) {
    this.target = target;

    View view;
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.llTbRight, "field 'mLlTbRight'", LinearLayout.class);
    target.mRlOffPlatform = Utils.findRequiredViewAsType(source, R.id.rl_off_platform, "field 'mRlOffPlatform'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRcvChat'", RecyclerView.class);
    target.mRlInputRoot = Utils.findRequiredViewAsType(source, R.id.rlInputRoot, "field 'mRlInputRoot'", RelativeLayout.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'mEtInput'", RichEditText.class);
    // The emotion button fills the mIbEmotion field and also carries the clickExpression handler,
    // so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.ib_emotion, "field 'mIbEmotion' and method 'clickExpression'");
    target.mIbEmotion = Utils.castView(view, R.id.ib_emotion, "field 'mIbEmotion'", ImageButton.class);
    viewIbEmotion = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpression();
      }
    });
    target.mEmotionKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.emotionKeyboardLayout, "field 'mEmotionKeyboardLayout'", EmotionKeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tb_back, "method 'clickTbBack'");
    viewTbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTbBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_photo, "method 'clickPhoto'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'clickSend'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_off_important, "method 'clickOffPlatform'");
    viewOffPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOffPlatform();
      }
    });
  }

  @Override
  public void unbind() {
    OutSourceTalkActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mTvTitle = null;
    target.mLlTbRight = null;
    target.mRlOffPlatform = null;
    target.mRefreshLayout = null;
    target.mRcvChat = null;
    target.mRlInputRoot = null;
    target.mEtInput = null;
    target.mIbEmotion = null;
    target.mEmotionKeyboardLayout = null;

    // Listeners are removed so that the views no longer hold the activity through the anonymous
    // classes.
    viewIbEmotion.setOnClickListener(null);
    viewIbEmotion = null;
    viewTbBack.setOnClickListener(null);
    viewTbBack = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewOffPlatform.setOnClickListener(null);
    viewOffPlatform = null;
  }
}
