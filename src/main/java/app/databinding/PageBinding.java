/*
 * Holds final references to the views of a paged list layout: guidelines, a RecyclerView, a
 * StateLayout, a PageRefreshLayout, several text views and an included toolbar binding. It
 * declares no variables and binds no data itself. The fields are only a typed way to reach the
 * inflated views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;

public abstract class PageBinding extends ViewDataBinding {

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final RecyclerView recyclerView;

  public final ConstraintLayout contentLayout;

  public final TextView emptyText;

  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView actionText;

  public final StateLayout stateLayout;

  public final PageRefreshLayout pageRefreshLayout;

  public final TextView footerText;

  /**
   * Binding of the included toolbar layout, reached through this field.
   */
  public final ToolbarBinding toolbarBinding;

  /**
   * Subclasses pass the views positionally in this order. _localFieldCount goes to ViewDataBinding
   * and sets how many observable fields the subclass can register.
   */
  protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline, RecyclerView recyclerView,
      ConstraintLayout contentLayout, TextView emptyText, View divider, TextView titleText,
      TextView subtitleText, TextView actionText, StateLayout stateLayout,
      PageRefreshLayout pageRefreshLayout, TextView footerText, ToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.stateLayout = stateLayout;
    this.pageRefreshLayout = pageRefreshLayout;
    this.footerText = footerText;
    this.toolbarBinding = toolbarBinding;
  }
}
