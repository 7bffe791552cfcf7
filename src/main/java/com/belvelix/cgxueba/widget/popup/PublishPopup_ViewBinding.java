/*
 * Connects a PublishPopup to the views in its inflated layout. The constructor looks up each
 * required view by id and stores it in the popup's fields. It also routes taps on five of those
 * views to the popup's click handlers through debouncing listeners. It keeps those five clickable
 * views itself so that unbind can later detach their listeners. The constructor must run on the
 * inflated source before the popup reads any of these view fields. unbind may run only once, and a
 * second call throws.
 */
package com.belvelix.cgxueba.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PublishPopup_ViewBinding implements Unbinder {
  /**
   * Holds the popup whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PublishPopup target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. unbind clears the
   * popup's own fields first, so these are the remaining handles on the views.
   */
  private View viewPublishTopic;

  private View viewPublishQuestion;

  private View viewPublishResource;

  private View viewPublishThroneCup;

  private View viewClose;

  public PublishPopup_ViewBinding(final PublishPopup target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is missing from
    // the layout or the view has another type. A layout change therefore fails here, not later as
    // a null field.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    View view;
    // The description names both the field and the handler, so one missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_publish_topic, "field 'mTvPublishTopic' and method 'clickPublishTopic'");
    target.mTvPublishTopic = Utils.castView(view, R.id.tv_publish_topic, "field 'mTvPublishTopic'", TextView.class);
    viewPublishTopic = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap calls clickPublishTopic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublishTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_question, "field 'mTvPublishQuestion' and method 'clickPublishQuestion'");
    target.mTvPublishQuestion = Utils.castView(view, R.id.tv_publish_question, "field 'mTvPublishQuestion'", TextView.class);
    viewPublishQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublishQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_resource, "field 'mTvPublishResource' and method 'clickPublishResource'");
    target.mTvPublishResource = Utils.castView(view, R.id.tv_publish_resource, "field 'mTvPublishResource'", TextView.class);
    viewPublishResource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublishResource();
      }
    });
    // Unlike the three text entries above, this clickable view is checked as a ConstraintLayout by
    // castView.
    view = Utils.findRequiredView(source, R.id.publish_throne_cup, "field 'mPublishThroneCup' and method 'clickPublishThroneCup'");
    target.mPublishThroneCup = Utils.castView(view, R.id.publish_throne_cup, "field 'mPublishThroneCup'", ConstraintLayout.class);
    viewPublishThroneCup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublishThroneCup();
      }
    });
    // The state icon, the five avatar images and the join count get no listener; they are only
    // stored on the popup.
    target.mPublishThroneCupState = Utils.findRequiredViewAsType(source, R.id.publish_throne_cup_state, "field 'mPublishThroneCupState'", ImageView.class);
    target.mPublishThroneCupUserHeadImg1 = Utils.findRequiredViewAsType(source, R.id.publish_thronicsCup_user_head_img1, "field 'mPublishThroneCupUserHeadImg1'", ImageView.class);
    target.mPublishThroneCupUserHeadImg2 = Utils.findRequiredViewAsType(source, R.id.publish_thronicsCup_user_head_img2, "field 'mPublishThroneCupUserHeadImg2'", ImageView.class);
    target.mPublishThroneCupUserHeadImg3 = Utils.findRequiredViewAsType(source, R.id.publish_thronicsCup_user_head_img3, "field 'mPublishThroneCupUserHeadImg3'", ImageView.class);
    target.mPublishThroneCupUserHeadImg4 = Utils.findRequiredViewAsType(source, R.id.publish_thronicsCup_user_head_img4, "field 'mPublishThroneCupUserHeadImg4'", ImageView.class);
    target.mPublishThroneCupUserHeadImg5 = Utils.findRequiredViewAsType(source, R.id.publish_thronicsCup_user_head_img5, "field 'mPublishThroneCupUserHeadImg5'", ImageView.class);
    target.mPublishThroneCupJoinCount = Utils.findRequiredViewAsType(source, R.id.publish_thronicsCup_join_count, "field 'mPublishThroneCupJoinCount'", TextView.class);
    // The close button is checked only as an ImageView, so an ImageButton in the layout also
    // passes the cast.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'mIbClose' and method 'clickPublishClose'");
    target.mIbClose = Utils.castView(view, R.id.ib_close, "field 'mIbClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublishClose();
      }
    });
  }

  @Override
  public void unbind() {
    PublishPopup target = this.target;
    // Because target is cleared right after this check, any later call fails here instead of
    // nulling fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvPublishTopic = null;
    target.mTvPublishQuestion = null;
    target.mTvPublishResource = null;
    target.mPublishThroneCup = null;
    target.mPublishThroneCupState = null;
    target.mPublishThroneCupUserHeadImg1 = null;
    target.mPublishThroneCupUserHeadImg2 = null;
    target.mPublishThroneCupUserHeadImg3 = null;
    target.mPublishThroneCupUserHeadImg4 = null;
    target.mPublishThroneCupUserHeadImg5 = null;
    target.mPublishThroneCupJoinCount = null;
    target.mIbClose = null;

    // Each listener captured the popup. Removing them stops a late click from calling a handler
    // whose view fields are now null, and the views no longer refer to the popup.
    viewPublishTopic.setOnClickListener(null);
    viewPublishTopic = null;
    viewPublishQuestion.setOnClickListener(null);
    viewPublishQuestion = null;
    viewPublishResource.setOnClickListener(null);
    viewPublishResource = null;
    viewPublishThroneCup.setOnClickListener(null);
    viewPublishThroneCup = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
