/*
 * Binds a PersonalSettingActivity to its layout: the constructor looks up eight views into the
 * activity's fields and attaches a debounced click listener to twelve views, each forwarding to
 * the matching click method of the activity. Every clickable view is also kept in a field of its
 * own so unbind can detach its listener. unbind may run once; it nulls the activity's view fields,
 * then clears each listener and drops the stored view.
 */
package com.belvelix.cgxueba.view.personal_setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.belvelix.cgxueba.widget.SwitchButton;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private PersonalSettingActivity target;

  /**
   * Each of these twelve fields holds a view whose listener unbind must later remove; of them, the
   * activity keeps a field only for the company URL view.
   */
  private View companyUrlView;

  private View versionUpdateView;

  private View functionIntroductionView;

  private View blackListView;

  private View adviceView;

  private View privacyProtocolView;

  private View serviceProtocolView;

  private View unregisterView;

  private View accountSettingView;

  private View logoutView;

  private View keepAliveView;

  private View backView;

  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNewVersionCount = Utils.findRequiredViewAsType(source, R.id.tv_new_version_count, "field 'mTvNewVersionCount'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    // The company URL view is both a field and a click target, so it is found once as a plain
    // View, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_company_url, "field 'mTvCompanyUrl', method 'clickCompanyUrl', and method 'clickCompanyUrl'");
    target.mTvCompanyUrl = Utils.castView(view, R.id.tv_company_url, "field 'mTvCompanyUrl'", CustomRichTextView.class);
    companyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One click calls both clickCompanyUrl overloads in turn, the view-taking one first.
        target.clickCompanyUrl(v);
        target.clickCompanyUrl();
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mPersonalSettingRoot = Utils.findRequiredViewAsType(source, R.id.personal_setting_root, "field 'mPersonalSettingRoot'", ViewGroup.class);
    // personalitySwitch gets no listener here; the activity sets its click and check listeners
    // itself in initData.
    target.personalitySwitch = Utils.findRequiredViewAsType(source, R.id.personality_switch, "field 'personalitySwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.toolbar_iv_back, "method 'clickReback'");
    backView = view;
    // Every listener here is debounced. The activity's own helper checks come on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReback(v);
      }
    });
    // Handlers declared without a View parameter are called without one; clickUnregister,
    // clickAccountSetting, clickLogout and keepAlive receive the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_version_update, "method 'clickVersionUpdate'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVersionUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_introduction, "method 'clickFunctionIntroduction'");
    functionIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFunctionIntroduction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_list, "method 'clickBlackList'");
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBlackList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "method 'clickAdvice'");
    adviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdvice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_protocol, "method 'clickPrivacyProtocol'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPrivacyProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_protocol, "method 'clickServiceProtocol'");
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickServiceProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unregister, "method 'clickUnregister'");
    unregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnregister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_setting, "method 'clickAccountSetting'");
    accountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAccountSetting(v);
      }
    });
    // clickLogout only opens a confirmation dialog; the actual logout runs from the dialog's
    // callback.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'clickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogout(v);
      }
    });
    // keepAlive hides the very view passed here after it requests the battery exemption.
    view = Utils.findRequiredView(source, R.id.keep_alive, "method 'keepAlive'");
    keepAliveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keepAlive(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSettingActivity target = this.target;
    // The check comes before any clearing, so a second unbind throws without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight bound fields are cleared; other activity state such as unregisterDialog is
    // left as it is.
    target.mRlToolbar = null;
    target.mTvTitle = null;
    target.mTvNewVersionCount = null;
    target.mTvNickName = null;
    target.mTvCompanyUrl = null;
    target.mTvVersion = null;
    target.mPersonalSettingRoot = null;
    target.personalitySwitch = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer reference it.
    companyUrlView.setOnClickListener(null);
    companyUrlView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    functionIntroductionView.setOnClickListener(null);
    functionIntroductionView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    adviceView.setOnClickListener(null);
    adviceView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    unregisterView.setOnClickListener(null);
    unregisterView = null;
    accountSettingView.setOnClickListener(null);
    accountSettingView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    keepAliveView.setOnClickListener(null);
    keepAliveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
