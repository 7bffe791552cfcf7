/*
 * Connects a PostDetailActivity to its inflated layout. The constructor finds each required view
 * by id, casts it into the matching activity field, and attaches click or long-click listeners
 * that call the activity's handler methods. unbind reverses this: it nulls every view field on the
 * activity, detaches each listener it attached, and drops the view references this object kept.
 * The private view fields exist only so unbind can reach the views that received listeners. The
 * constructor must run after the layout is inflated under source, and unbind works only once.
 */
package com.belvelix.cgxueba.view.company.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Its null value is what marks the binding as cleared.
   */
  private PostDetailActivity target;

  /**
   * Each private View field holds a view that received a listener, so unbind can remove it later.
   * Four of them (refresh, back, company info and community) have no activity field, so these
   * fields are the only references to those views.
   */
  private View viewRefresh;

  private View viewExpandPostResponsibility;

  private View viewContactWayEmail;

  private View viewPostName;

  private View viewPostAddress;

  private View viewReback;

  private View viewCommunityImmediately;

  private View viewContactWayMobile;

  private View viewOfferRequest;

  private View viewPostResponsibility;

  private View viewCompanyUrl;

  private View viewSendResume;

  private View viewExpandOfferRequest;

  private View viewCompanyInfo;

  /**
   * source is the root searched for every id. Each findRequired call throws when an id is missing,
   * and the quoted string names the field or method in that error. The layout must therefore
   * contain every id used here.
   */
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it in one step. A view of the wrong class
    // fails here with an exception naming the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_right, "field 'mLlToolbarRight'", LinearLayout.class);
    target.mLlBottomChoice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_choice, "field 'mLlBottomChoice'", LinearLayout.class);
    target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
    // Views that also get a listener are first fetched as plain View. The same reference can then
    // be stored for unbind and given a listener, and castView supplies the typed value for the
    // activity field.
    view = Utils.findRequiredView(source, R.id.btn_send_resume, "field 'mBtnSendResume' and method 'clickDeliveryResume'");
    target.mBtnSendResume = Utils.castView(view, R.id.btn_send_resume, "field 'mBtnSendResume'", TextView.class);
    viewSendResume = view;
    // ButterKnife's debouncing listeners share one enabled flag that is re-enabled on the next
    // main-thread pass. A second tap on any bound view in the same pass is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeliveryResume(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_name, "field 'mTvPostName' and method 'longClickPost'");
    target.mTvPostName = Utils.castView(view, R.id.tv_post_name, "field 'mTvPostName'", TextView.class);
    viewPostName = view;
    // Long clicks are not debounced. The boolean from longClickPost is returned to Android, and
    // true consumes the press so no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickPost(p0);
      }
    });
    target.mTvWage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'mTvWage'", TextView.class);
    target.mTvPostLocation = Utils.findRequiredViewAsType(source, R.id.tv_post_location, "field 'mTvPostLocation'", TextView.class);
    target.mTvWorkAge = Utils.findRequiredViewAsType(source, R.id.tv_work_age, "field 'mTvWorkAge'", TextView.class);
    target.mTvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    // This view gets two listeners, one for click and one for long click. Both must be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_post_address, "field 'mTvPostAddress', method 'clickAddress', and method 'longClickPost'");
    target.mTvPostAddress = Utils.castView(view, R.id.tv_post_address, "field 'mTvPostAddress'", TextView.class);
    viewPostAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickPost(p0);
      }
    });
    target.mIvCompanyIcon = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'mIvCompanyIcon'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_url, "field 'mTvCompanyUrl' and method 'clickCompanyUrl'");
    target.mTvCompanyUrl = Utils.castView(view, R.id.tv_company_url, "field 'mTvCompanyUrl'", TextView.class);
    viewCompanyUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCompanyUrl(p0);
      }
    });
    target.mTvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'mTvCompanyType'", TextView.class);
    target.mTvCompanyEmployeeNum = Utils.findRequiredViewAsType(source, R.id.tv_company_employee_num, "field 'mTvCompanyEmployeeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_way_mobile, "field 'mTvContactWayMobile' and method 'clickContactWayMobile'");
    target.mTvContactWayMobile = Utils.castView(view, R.id.tv_contact_way_mobile, "field 'mTvContactWayMobile'", TextView.class);
    viewContactWayMobile = view;
    // clickContactWayMobile takes no argument, so the clicked view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactWayMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_way_email, "field 'mTvContactWayEmail' and method 'clickContactWayEmail'");
    target.mTvContactWayEmail = Utils.castView(view, R.id.tv_contact_way_email, "field 'mTvContactWayEmail'", TextView.class);
    viewContactWayEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactWayEmail();
      }
    });
    // Tapping the responsibility text calls the same handler as the expand button bound further
    // down. Both paths therefore toggle the same section.
    view = Utils.findRequiredView(source, R.id.tv_post_responsibility, "field 'mTvPostResponsibility', method 'clickExpandPostResponsibility', and method 'longClickPost'");
    target.mTvPostResponsibility = Utils.castView(view, R.id.tv_post_responsibility, "field 'mTvPostResponsibility'", TextView.class);
    viewPostResponsibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpandPostResponsibility(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickPost(p0);
      }
    });
    // Like the responsibility text, the offer-request text shares its click handler with its
    // expand button and its long-click handler with the other post texts.
    view = Utils.findRequiredView(source, R.id.tv_offer_request, "field 'mTvOfferRequest', method 'clickExpandOfferRequest', and method 'longClickPost'");
    target.mTvOfferRequest = Utils.castView(view, R.id.tv_offer_request, "field 'mTvOfferRequest'", TextView.class);
    viewOfferRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpandOfferRequest(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickPost(p0);
      }
    });
    target.mRlPostDetail = Utils.findRequiredViewAsType(source, R.id.rl_post_detail, "field 'mRlPostDetail'", RelativeLayout.class);
    // Bound to clickExpandPostResponsibility, the same handler as tv_post_responsibility.
    view = Utils.findRequiredView(source, R.id.ib_expand_post_responsibility, "field 'mIbExpandPostResponsibility' and method 'clickExpandPostResponsibility'");
    target.mIbExpandPostResponsibility = Utils.castView(view, R.id.ib_expand_post_responsibility, "field 'mIbExpandPostResponsibility'", ImageButton.class);
    viewExpandPostResponsibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpandPostResponsibility(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_expand_offer_request, "field 'mIbExpandOfferRequest' and method 'clickExpandOfferRequest'");
    target.mIbExpandOfferRequest = Utils.castView(view, R.id.ib_expand_offer_request, "field 'mIbExpandOfferRequest'", ImageButton.class);
    viewExpandOfferRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExpandOfferRequest(p0);
      }
    });
    target.mRlResultContainer = Utils.findRequiredViewAsType(source, R.id.rl_result_container, "field 'mRlResultContainer'", RelativeLayout.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    // These two divider views are bound as plain View, so no cast is done.
    target.mResponsibilityLine = Utils.findRequiredView(source, R.id.responsibility_line, "field 'mResponsibilityLine'");
    target.mRequestLine = Utils.findRequiredView(source, R.id.request_line, "field 'mRequestLine'");
    target.mRlResponsiblity = Utils.findRequiredViewAsType(source, R.id.rl_responsiblity, "field 'mRlResponsiblity'", RelativeLayout.class);
    target.mRlRequest = Utils.findRequiredViewAsType(source, R.id.rl_request, "field 'mRlRequest'", RelativeLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    // The back button, company-info row, community button and refresh button only carry handlers.
    // Their views are kept solely in the private fields.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickReback'");
    viewReback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_info, "method 'clickCompanyInfo'");
    viewCompanyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCompanyInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_community_immediately, "method 'clickCommunityImmediately'");
    viewCommunityImmediately = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommunityImmediately(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_refresh, "method 'clickRefresh'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It must not be called twice.
   */
  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second call finds target already null and fails fast instead of touching the released
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // After this point every bound field on the activity is null. Any activity code that still
    // touches them will hit a NullPointerException.
    target.mTvTitle = null;
    target.mLlToolbarRight = null;
    target.mLlBottomChoice = null;
    target.mSvContainer = null;
    target.mBtnSendResume = null;
    target.mTvPostName = null;
    target.mTvWage = null;
    target.mTvPostLocation = null;
    target.mTvWorkAge = null;
    target.mTvDegree = null;
    target.mTvPostAddress = null;
    target.mIvCompanyIcon = null;
    target.mTvCompanyName = null;
    target.mTvCompanyUrl = null;
    target.mTvCompanyType = null;
    target.mTvCompanyEmployeeNum = null;
    target.mTvContactWayMobile = null;
    target.mTvContactWayEmail = null;
    target.mTvPostResponsibility = null;
    target.mTvOfferRequest = null;
    target.mRlPostDetail = null;
    target.mIbExpandPostResponsibility = null;
    target.mIbExpandOfferRequest = null;
    target.mRlResultContainer = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;
    target.mResponsibilityLine = null;
    target.mRequestLine = null;
    target.mRlResponsiblity = null;
    target.mRlRequest = null;
    target.mTvNoResult = null;

    // Each anonymous listener captures target. Leaving a listener on its view would keep the
    // activity reachable from that view.
    viewSendResume.setOnClickListener(null);
    viewSendResume = null;
    viewPostName.setOnLongClickListener(null);
    viewPostName = null;
    // Both the click and the long-click listener on this view are detached, matching the two set
    // in the constructor.
    viewPostAddress.setOnClickListener(null);
    viewPostAddress.setOnLongClickListener(null);
    viewPostAddress = null;
    viewCompanyUrl.setOnClickListener(null);
    viewCompanyUrl = null;
    viewContactWayMobile.setOnClickListener(null);
    viewContactWayMobile = null;
    viewContactWayEmail.setOnClickListener(null);
    viewContactWayEmail = null;
    viewPostResponsibility.setOnClickListener(null);
    viewPostResponsibility.setOnLongClickListener(null);
    viewPostResponsibility = null;
    viewOfferRequest.setOnClickListener(null);
    viewOfferRequest.setOnLongClickListener(null);
    viewOfferRequest = null;
    viewExpandPostResponsibility.setOnClickListener(null);
    viewExpandPostResponsibility = null;
    viewExpandOfferRequest.setOnClickListener(null);
    viewExpandOfferRequest = null;
    viewReback.setOnClickListener(null);
    viewReback = null;
    viewCompanyInfo.setOnClickListener(null);
    viewCompanyInfo = null;
    viewCommunityImmediately.setOnClickListener(null);
    viewCommunityImmediately = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
