/*
 * Connects the activity's view fields and click handlers to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each required view by resource id under the
 * given root and stores it in the activity's field, cast to the declared widget type where one is
 * given. It also attaches listeners that forward taps on the step choices, toggles of the volume
 * switch and taps on the padlock area to the activity's handler methods. Views that carry a
 * listener are also kept in private fields here so unbind can detach those listeners. Unbind nulls
 * every bound field, removes every listener and throws if called a second time.
 */
package com.belvelix.cgxueba.view.start;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release all of its
 * bindings through a single unbind call.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. Unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private GuideActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The activity's own field
   * for the same view is nulled separately.
   */
  private View step1Choice1View;

  private View step1Choice2View;

  private View step1Choice3View;

  private View step1Choice4View;

  private View step1Choice5View;

  /**
   * Each step 2 and step 3 choice has an image and a radio button, and each gets its own field
   * here because each carries its own listener to remove, even though both forward to the same
   * handler.
   */
  private View step2Img1View;

  private View step2Rb1View;

  private View step2Img2View;

  private View step2Rb2View;

  private View step2Img3View;

  private View step2Rb3View;

  private View step2Img4View;

  private View step2Rb4View;

  private View step3Img1View;

  private View step3Rb1View;

  private View step3Img2View;

  private View step3Rb2View;

  private View step3Img3View;

  private View step3Rb3View;

  private View step3Img4View;

  private View step3Rb4View;

  private View step3ChoiceTxt1View;

  private View step3ChoiceTxt2View;

  private View step3ChoiceTxt3View;

  /**
   * Held as a plain View and cast to CompoundButton both where its listener is set and where it is
   * cleared. The view with that id must therefore be a CompoundButton, or the cast throws
   * ClassCastException.
   */
  private View volumeSwitch;

  /**
   * Padlock area whose taps go to clickGenerate. It has no activity field, so this holder is its
   * only reference here.
   */
  private View generateView;

  /**
   * view is the root that every lookup searches, so the layout must already be inflated and
   * contain all of the listed ids. No lookup depends on an earlier one; the only thing shared
   * between blocks is the reused local child.
   */
  public GuideActivity_ViewBinding(GuideActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type. A layout change that drops or retypes one of these views
    // therefore fails here rather than as a later null.
    target.mToolbarRoot = Utils.findRequiredViewAsType(view, R.id.toolbar_root, "field 'mToolbarRoot'", RelativeLayout.class);
    target.mGroupNormalView = Utils.findRequiredViewAsType(view, R.id.group_normal_view, "field 'mGroupNormalView'", Group.class);
    target.mIvStep = Utils.findRequiredViewAsType(view, R.id.tv_step, "field 'mIvStep'", ImageView.class);
    target.mIvVolumePlaying = Utils.findRequiredViewAsType(view, R.id.iv_volume_playing, "field 'mIvVolumePlaying'", ImageView.class);
    target.mTopImg = Utils.findRequiredViewAsType(view, R.id.top_img, "field 'mTopImg'", ImageView.class);
    // Root containers are bound as plain View with no cast, so any widget type with that id is
    // accepted.
    target.mStep1MsgRoot = Utils.findRequiredView(view, R.id.root_step1_msg, "field 'mStep1MsgRoot'");
    target.mStep1ChoiceRoot = Utils.findRequiredView(view, R.id.root_step1_choice, "field 'mStep1ChoiceRoot'");
    // For a view that also takes a listener, the view is found once with a description naming both
    // the field and the handler, then castView checks its type. The same View object gets the
    // listener and is the one unbind later clears.
    View child = Utils.findRequiredView(view, R.id.tv_step1_choice1, "field 'mStep1Choice1' and method 'clickStep1Choice1'");
    target.mStep1Choice1 = Utils.castView(child, R.id.tv_step1_choice1, "field 'mStep1Choice1'", TextView.class);
    step1Choice1View = child;
    // ButterKnife's DebouncingOnClickListener calls doClick only if no other debounced click is
    // still pending on the main thread. The flag is shared by all such listeners, so a quick
    // double tap, or a tap on a second choice at the same moment, normally reaches a handler once.
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The step 1 handlers take no argument. Which choice was picked is told by which of the
        // five methods is called.
        target.clickStep1Choice1();
      }
    });
    // child is reassigned for each view. The private field above has already captured the previous
    // reference before this lookup overwrites it.
    child = Utils.findRequiredView(view, R.id.tv_step1_choice2, "field 'mStep1Choice2' and method 'clickStep1Choice2'");
    target.mStep1Choice2 = Utils.castView(child, R.id.tv_step1_choice2, "field 'mStep1Choice2'", TextView.class);
    step1Choice2View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep1Choice2();
      }
    });
    child = Utils.findRequiredView(view, R.id.tv_step1_choice3, "field 'mStep1Choice3' and method 'clickStep1Choice3'");
    target.mStep1Choice3 = Utils.castView(child, R.id.tv_step1_choice3, "field 'mStep1Choice3'", TextView.class);
    step1Choice3View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep1Choice3();
      }
    });
    child = Utils.findRequiredView(view, R.id.tv_step1_choice4, "field 'mStep1Choice4' and method 'clickStep1Choice4'");
    target.mStep1Choice4 = Utils.castView(child, R.id.tv_step1_choice4, "field 'mStep1Choice4'", TextView.class);
    step1Choice4View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep1Choice4();
      }
    });
    child = Utils.findRequiredView(view, R.id.tv_step1_choice5, "field 'mStep1Choice5' and method 'clickStep1Choice5'");
    target.mStep1Choice5 = Utils.castView(child, R.id.tv_step1_choice5, "field 'mStep1Choice5'", TextView.class);
    step1Choice5View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep1Choice5();
      }
    });
    // Step 2 roots are plain Views like step 1's. The choice views below come in image and radio
    // button pairs.
    target.mStep2MsgRoot = Utils.findRequiredView(view, R.id.root_step2_msg, "field 'mStep2MsgRoot'");
    target.mStep2ChoiceRoot = Utils.findRequiredView(view, R.id.root_step2_choice, "field 'mStep2ChoiceRoot'");
    // Both views of a choice call the same handler, so tapping either one selects that choice. For
    // example, both iv_step2_choice1 and rb_step2_choice1 lead to clickStep2Choice1.
    child = Utils.findRequiredView(view, R.id.iv_step2_choice1, "field 'mStep2Img1' and method 'clickStep2Choice1'");
    target.mStep2Img1 = Utils.castView(child, R.id.iv_step2_choice1, "field 'mStep2Img1'", ImageView.class);
    step2Img1View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep2Choice1();
      }
    });
    // The radio button gets a click listener rather than a checked-change listener, so the handler
    // runs on every tap, even when the button is already checked.
    child = Utils.findRequiredView(view, R.id.rb_step2_choice1, "field 'mStep2Rb1' and method 'clickStep2Choice1'");
    target.mStep2Rb1 = Utils.castView(child, R.id.rb_step2_choice1, "field 'mStep2Rb1'", RadioButton.class);
    step2Rb1View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep2Choice1();
      }
    });
    child = Utils.findRequiredView(view, R.id.iv_step2_choice2, "field 'mStep2Img2' and method 'clickStep2Choice2'");
    target.mStep2Img2 = Utils.castView(child, R.id.iv_step2_choice2, "field 'mStep2Img2'", ImageView.class);
    step2Img2View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep2Choice2();
      }
    });
    child = Utils.findRequiredView(view, R.id.rb_step2_choice2, "field 'mStep2Rb2' and method 'clickStep2Choice2'");
    target.mStep2Rb2 = Utils.castView(child, R.id.rb_step2_choice2, "field 'mStep2Rb2'", RadioButton.class);
    step2Rb2View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep2Choice2();
      }
    });
    child = Utils.findRequiredView(view, R.id.iv_step2_choice3, "field 'mStep2Img3' and method 'clickStep2Choice3'");
    target.mStep2Img3 = Utils.castView(child, R.id.iv_step2_choice3, "field 'mStep2Img3'", ImageView.class);
    step2Img3View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep2Choice3();
      }
    });
    child = Utils.findRequiredView(view, R.id.rb_step2_choice3, "field 'mStep2Rb3' and method 'clickStep2Choice3'");
    target.mStep2Rb3 = Utils.castView(child, R.id.rb_step2_choice3, "field 'mStep2Rb3'", RadioButton.class);
    step2Rb3View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep2Choice3();
      }
    });
    child = Utils.findRequiredView(view, R.id.iv_step2_choice4, "field 'mStep2Img4' and method 'clickStep2Choice4'");
    target.mStep2Img4 = Utils.castView(child, R.id.iv_step2_choice4, "field 'mStep2Img4'", ImageView.class);
    step2Img4View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep2Choice4();
      }
    });
    child = Utils.findRequiredView(view, R.id.rb_step2_choice4, "field 'mStep2Rb4' and method 'clickStep2Choice4'");
    target.mStep2Rb4 = Utils.castView(child, R.id.rb_step2_choice4, "field 'mStep2Rb4'", RadioButton.class);
    step2Rb4View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep2Choice4();
      }
    });
    // The three step 3 message TextViews are bound without listeners. Only their field references
    // are set here, and unbind nulls them.
    target.mStep3MsgRoot = Utils.findRequiredView(view, R.id.root_step3_msg, "field 'mStep3MsgRoot'");
    target.mStep3Msg1 = Utils.findRequiredViewAsType(view, R.id.tv_step3_msg1, "field 'mStep3Msg1'", TextView.class);
    target.mStep3Msg2 = Utils.findRequiredViewAsType(view, R.id.tv_step3_msg2, "field 'mStep3Msg2'", TextView.class);
    target.mStep3Msg3 = Utils.findRequiredViewAsType(view, R.id.tv_step3_msg3, "field 'mStep3Msg3'", TextView.class);
    target.mStep3ChoiceRoot = Utils.findRequiredView(view, R.id.root_step3_choice, "field 'mStep3ChoiceRoot'");
    // Step 3 has an image and radio choice area and a separate text choice area, each with its own
    // root view.
    target.mStep3ChoiceTxtRoot = Utils.findRequiredView(view, R.id.root_step3_choice_text, "field 'mStep3ChoiceTxtRoot'");
    // Step 3 repeats the step 2 pairing for four choices: the image and radio button of each
    // choice share one handler.
    child = Utils.findRequiredView(view, R.id.iv_step3_choice1, "field 'mStep3Img1' and method 'clickStep3Choice1'");
    target.mStep3Img1 = Utils.castView(child, R.id.iv_step3_choice1, "field 'mStep3Img1'", ImageView.class);
    step3Img1View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3Choice1();
      }
    });
    child = Utils.findRequiredView(view, R.id.rb_step3_choice1, "field 'mStep3Rb1' and method 'clickStep3Choice1'");
    target.mStep3Rb1 = Utils.castView(child, R.id.rb_step3_choice1, "field 'mStep3Rb1'", RadioButton.class);
    step3Rb1View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3Choice1();
      }
    });
    child = Utils.findRequiredView(view, R.id.iv_step3_choice2, "field 'mStep3Img2' and method 'clickStep3Choice2'");
    target.mStep3Img2 = Utils.castView(child, R.id.iv_step3_choice2, "field 'mStep3Img2'", ImageView.class);
    step3Img2View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3Choice2();
      }
    });
    child = Utils.findRequiredView(view, R.id.rb_step3_choice2, "field 'mStep3Rb2' and method 'clickStep3Choice2'");
    target.mStep3Rb2 = Utils.castView(child, R.id.rb_step3_choice2, "field 'mStep3Rb2'", RadioButton.class);
    step3Rb2View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3Choice2();
      }
    });
    child = Utils.findRequiredView(view, R.id.iv_step3_choice3, "field 'mStep3Img3' and method 'clickStep3Choice3'");
    target.mStep3Img3 = Utils.castView(child, R.id.iv_step3_choice3, "field 'mStep3Img3'", ImageView.class);
    step3Img3View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3Choice3();
      }
    });
    child = Utils.findRequiredView(view, R.id.rb_step3_choice3, "field 'mStep3Rb3' and method 'clickStep3Choice3'");
    target.mStep3Rb3 = Utils.castView(child, R.id.rb_step3_choice3, "field 'mStep3Rb3'", RadioButton.class);
    step3Rb3View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3Choice3();
      }
    });
    child = Utils.findRequiredView(view, R.id.iv_step3_choice4, "field 'mStep3Img4' and method 'clickStep3Choice4'");
    target.mStep3Img4 = Utils.castView(child, R.id.iv_step3_choice4, "field 'mStep3Img4'", ImageView.class);
    step3Img4View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3Choice4();
      }
    });
    child = Utils.findRequiredView(view, R.id.rb_step3_choice4, "field 'mStep3Rb4' and method 'clickStep3Choice4'");
    target.mStep3Rb4 = Utils.castView(child, R.id.rb_step3_choice4, "field 'mStep3Rb4'", RadioButton.class);
    step3Rb4View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3Choice4();
      }
    });
    // The three text choices each call their own handler, separate from the four image and radio
    // choices above.
    child = Utils.findRequiredView(view, R.id.tv_step3_choice_txt1, "field 'mStep3ChoiceTxt1' and method 'clickStep3ChoiceTxt1'");
    target.mStep3ChoiceTxt1 = Utils.castView(child, R.id.tv_step3_choice_txt1, "field 'mStep3ChoiceTxt1'", TextView.class);
    step3ChoiceTxt1View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3ChoiceTxt1();
      }
    });
    child = Utils.findRequiredView(view, R.id.tv_step3_choice_txt2, "field 'mStep3ChoiceTxt2' and method 'clickStep3ChoiceTxt2'");
    target.mStep3ChoiceTxt2 = Utils.castView(child, R.id.tv_step3_choice_txt2, "field 'mStep3ChoiceTxt2'", TextView.class);
    step3ChoiceTxt2View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3ChoiceTxt2();
      }
    });
    child = Utils.findRequiredView(view, R.id.tv_step3_choice_txt3, "field 'mStep3ChoiceTxt3' and method 'clickStep3ChoiceTxt3'");
    target.mStep3ChoiceTxt3 = Utils.castView(child, R.id.tv_step3_choice_txt3, "field 'mStep3ChoiceTxt3'", TextView.class);
    step3ChoiceTxt3View = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStep3ChoiceTxt3();
      }
    });
    // Step 4 and generate area views are bound without listeners. The gift image, progress bar,
    // percent text and background are typed so their widget methods can be called without a cast.
    target.mStep4MsgRoot = Utils.findRequiredView(view, R.id.root_step4_msg, "field 'mStep4MsgRoot'");
    target.mStep4ChoiceRoot = Utils.findRequiredView(view, R.id.root_step4_choice, "field 'mStep4ChoiceRoot'");
    target.mStep4ChoiceGift = Utils.findRequiredViewAsType(view, R.id.iv_step4_gift, "field 'mStep4ChoiceGift'", ImageView.class);
    target.mGenerateRoot = Utils.findRequiredView(view, R.id.root_step_generate, "field 'mGenerateRoot'");
    target.mGenerateMsgLabel = Utils.findRequiredViewAsType(view, R.id.iv_step4_padlock, "field 'mGenerateMsgLabel'", ImageView.class);
    target.mGenerateProgress = Utils.findRequiredViewAsType(view, R.id.generate_progress, "field 'mGenerateProgress'", ProgressBar.class);
    target.mTvGenerateProgressPercent = Utils.findRequiredViewAsType(view, R.id.generate_progress_percent, "field 'mTvGenerateProgressPercent'", TextView.class);
    target.mIvGenerateBg = Utils.findRequiredViewAsType(view, R.id.iv_step_generate_bg, "field 'mIvGenerateBg'", ImageView.class);
    // The volume switch has no activity field. Only its listener is bound, so the description
    // names just the method.
    child = Utils.findRequiredView(view, R.id.switch_volume, "method 'changeVolumeState'");
    volumeSwitch = child;
    ((CompoundButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards the switch and its new checked value without debouncing. A checked-change
        // listener also fires when setChecked changes the state from code, not only on user
        // toggles.
        target.changeVolumeState(p0, p1);
      }
    });
    // The padlock root has no activity field either. Its only binding is the tap handler below.
    child = Utils.findRequiredView(view, R.id.root_step4_padlock, "method 'clickGenerate'");
    generateView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the choice handlers, clickGenerate receives the tapped view.
        target.clickGenerate(p0);
      }
    });
  }

  /**
   * Releases every binding made by the constructor. It must be called at most once; a second call
   * throws before any field is touched.
   */
  @Override
  public void unbind() {
    // The local copy lets the clearing below continue after the instance field is nulled.
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated or nested unbind hits the exception above
    // instead of clearing twice.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy. Any later use of
    // them throws NullPointerException instead of acting on views that are no longer bound.
    target.mToolbarRoot = null;
    target.mGroupNormalView = null;
    target.mIvStep = null;
    target.mIvVolumePlaying = null;
    target.mTopImg = null;
    target.mStep1MsgRoot = null;
    target.mStep1ChoiceRoot = null;
    target.mStep1Choice1 = null;
    target.mStep1Choice2 = null;
    target.mStep1Choice3 = null;
    target.mStep1Choice4 = null;
    target.mStep1Choice5 = null;
    target.mStep2MsgRoot = null;
    target.mStep2ChoiceRoot = null;
    target.mStep2Img1 = null;
    target.mStep2Rb1 = null;
    target.mStep2Img2 = null;
    target.mStep2Rb2 = null;
    target.mStep2Img3 = null;
    target.mStep2Rb3 = null;
    target.mStep2Img4 = null;
    target.mStep2Rb4 = null;
    target.mStep3MsgRoot = null;
    target.mStep3Msg1 = null;
    target.mStep3Msg2 = null;
    target.mStep3Msg3 = null;
    target.mStep3ChoiceRoot = null;
    target.mStep3ChoiceTxtRoot = null;
    target.mStep3Img1 = null;
    target.mStep3Rb1 = null;
    target.mStep3Img2 = null;
    target.mStep3Rb2 = null;
    target.mStep3Img3 = null;
    target.mStep3Rb3 = null;
    target.mStep3Img4 = null;
    target.mStep3Rb4 = null;
    target.mStep3ChoiceTxt1 = null;
    target.mStep3ChoiceTxt2 = null;
    target.mStep3ChoiceTxt3 = null;
    target.mStep4MsgRoot = null;
    target.mStep4ChoiceRoot = null;
    target.mStep4ChoiceGift = null;
    target.mGenerateRoot = null;
    target.mGenerateMsgLabel = null;
    target.mGenerateProgress = null;
    target.mTvGenerateProgressPercent = null;
    target.mIvGenerateBg = null;

    // Each listener is an anonymous class that holds the activity captured from the constructor
    // parameter. Removing the listener before dropping the view reference means these views no
    // longer keep the activity reachable.
    step1Choice1View.setOnClickListener(null);
    step1Choice1View = null;
    step1Choice2View.setOnClickListener(null);
    step1Choice2View = null;
    step1Choice3View.setOnClickListener(null);
    step1Choice3View = null;
    step1Choice4View.setOnClickListener(null);
    step1Choice4View = null;
    step1Choice5View.setOnClickListener(null);
    step1Choice5View = null;
    step2Img1View.setOnClickListener(null);
    step2Img1View = null;
    step2Rb1View.setOnClickListener(null);
    step2Rb1View = null;
    step2Img2View.setOnClickListener(null);
    step2Img2View = null;
    step2Rb2View.setOnClickListener(null);
    step2Rb2View = null;
    step2Img3View.setOnClickListener(null);
    step2Img3View = null;
    step2Rb3View.setOnClickListener(null);
    step2Rb3View = null;
    step2Img4View.setOnClickListener(null);
    step2Img4View = null;
    step2Rb4View.setOnClickListener(null);
    step2Rb4View = null;
    step3Img1View.setOnClickListener(null);
    step3Img1View = null;
    step3Rb1View.setOnClickListener(null);
    step3Rb1View = null;
    step3Img2View.setOnClickListener(null);
    step3Img2View = null;
    step3Rb2View.setOnClickListener(null);
    step3Rb2View = null;
    step3Img3View.setOnClickListener(null);
    step3Img3View = null;
    step3Rb3View.setOnClickListener(null);
    step3Rb3View = null;
    step3Img4View.setOnClickListener(null);
    step3Img4View = null;
    step3Rb4View.setOnClickListener(null);
    step3Rb4View = null;
    step3ChoiceTxt1View.setOnClickListener(null);
    step3ChoiceTxt1View = null;
    step3ChoiceTxt2View.setOnClickListener(null);
    step3ChoiceTxt2View = null;
    step3ChoiceTxt3View.setOnClickListener(null);
    step3ChoiceTxt3View = null;
    ((CompoundButton) volumeSwitch).setOnCheckedChangeListener(null);
    volumeSwitch = null;
    // The padlock listener is removed last. The order of these removals does not matter, because
    // each one touches only its own view.
    generateView.setOnClickListener(null);
    generateView = null;
  }
}
