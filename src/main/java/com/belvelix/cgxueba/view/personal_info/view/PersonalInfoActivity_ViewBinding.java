/*
 * Connects PersonalInfoActivity's view fields to views looked up by id under source, and attaches
 * click handlers that forward taps to the activity's click methods. The constructor does every
 * lookup and listener attachment in one pass. ButterKnife's required lookups throw if an id is
 * absent from the layout or the view has a different type, and the quoted description goes into
 * the error message. Each clickable view is also kept in a private field so that unbind can detach
 * its listener later. unbind clears the activity's fields and those listeners, and a second call
 * throws.
 */
package com.belvelix.cgxueba.view.personal_info.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PersonalInfoActivity target;

  /**
   * This view (iv_head_img) and headImgLayoutView (rl_head_img) both route to clickModifyHeadImg,
   * so tapping the image or its row has the same effect.
   */
  private View headImgView;

  private View rebackView;

  private View authenticateView;

  private View headImgLayoutView;

  private View userNameView;

  private View sexView;

  private View locationView;

  private View labelView;

  private View topicLabelView;

  private View signatureView;

  private View phoneView;

  private View emailView;

  private View modifyPswView;

  /**
   * By the time any handler can run, the constructor has already assigned all the activity's
   * fields, so the click methods can use them. A missing id stops the constructor with an
   * exception before any later view is bound.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_roots, "field 'mLlRoot'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'mTvTitle'", TextView.class);
    // iv_head_img serves as both a field and a click source, so it is looked up once with
    // findRequiredView and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'mIvHeadImg' and method 'clickModifyHeadImg'");
    target.mIvHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    headImgView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has run a posted reset, so a quick double tap reaches clickModifyHeadImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickModifyHeadImg();
      }
    });
    // The views from tv_user_name through tv_password_set only get fields and no listeners; taps
    // for these items go to separate row views bound below, such as ll_user_name and rl_sex.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvAuthenticate = Utils.findRequiredViewAsType(source, R.id.tv_authenticate, "field 'mTvAuthenticate'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mRcvLabel = Utils.findRequiredViewAsType(source, R.id.rcv_label, "field 'mRcvLabel'", RecyclerView.class);
    target.mRcvTopicLabel = Utils.findRequiredViewAsType(source, R.id.rcv_topic_label, "field 'mRcvTopicLabel'", RecyclerView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvSignatureSet = Utils.findRequiredViewAsType(source, R.id.tv_signature_set, "field 'mTvSignatureSet'", TextView.class);
    target.mTvEmailSet = Utils.findRequiredViewAsType(source, R.id.tv_email_set, "field 'mTvEmailSet'", TextView.class);
    target.mTvPasswordSet = Utils.findRequiredViewAsType(source, R.id.tv_password_set, "field 'mTvPasswordSet'", TextView.class);
    // iv_reback has no field on the activity, so only its listener is kept; clickReback is the one
    // handler here that receives the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_reback, "method 'clickReback'");
    rebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReback(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authenticate, "method 'clickAuthenticate'");
    authenticateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAuthenticate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_img, "method 'clickModifyHeadImg'");
    headImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickModifyHeadImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'clickUserName'");
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'clickSex'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'clickLocation'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label, "method 'clickLabel'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic_label, "method 'clickTopicLabel'");
    topicLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTopicLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'clickSignature'");
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSignature();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'clickPhone'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'clickEmail'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "method 'clickModifyPsw'");
    modifyPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickModifyPsw();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep using the activity after this.target is cleared, and
    // clearing it first makes a second unbind throw instead of nulling fields twice.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mTvTitle = null;
    target.mIvHeadImg = null;
    target.mTvUserName = null;
    target.mTvAuthenticate = null;
    target.mTvSex = null;
    target.mTvLocation = null;
    target.mRcvLabel = null;
    target.mRcvTopicLabel = null;
    target.mTvSignature = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mTvSignatureSet = null;
    target.mTvEmailSet = null;
    target.mTvPasswordSet = null;

    // Each anonymous listener holds a reference to the activity, so removing them stops these
    // views from keeping it reachable; the view fields are then dropped as well.
    headImgView.setOnClickListener(null);
    headImgView = null;
    rebackView.setOnClickListener(null);
    rebackView = null;
    authenticateView.setOnClickListener(null);
    authenticateView = null;
    headImgLayoutView.setOnClickListener(null);
    headImgLayoutView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    topicLabelView.setOnClickListener(null);
    topicLabelView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    modifyPswView.setOnClickListener(null);
    modifyPswView = null;
  }
}
