/*
 * Holds final references to the views of a layout driven by a CheckInPresenter, plus the binding
 * of an included toolbar layout. Each view reference is set once through the constructor and never
 * reassigned, so a subclass must pass the views in exactly this parameter order. The presenter
 * lives in a protected field. It is supplied only through the abstract setViewModel, which the
 * concrete binding implements to mark itself dirty and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkin.CheckInPresenter;

import com.belvelix.cgxueba.widget.SwitchButton;

public abstract class ContentBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final ConstraintLayout topLayout;

  public final RecyclerView listView;

  public final View divider;

  public final ConstraintLayout contentLayout;

  public final TextView nameText;

  public final TextView moneyText;

  public final ImageView avatarImage;

  public final ConstraintLayout bottomLayout;

  public final RecyclerView gridView;

  public final TextView countText;

  public final View separator;

  public final ConstraintLayout footerLayout;

  public final TextView statusText;

  public final SwitchButton switchButton;

  public final Guideline guideline;

  /**
   * Binding of the included toolbar layout; that binding handles its own views and pending work.
   */
  public final ToolbarBinding toolbarBinding;

  protected CheckInPresenter viewModel;

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleText, ConstraintLayout topLayout, RecyclerView listView,
      View divider, ConstraintLayout contentLayout, TextView nameText, TextView moneyText,
      ImageView avatarImage, ConstraintLayout bottomLayout, RecyclerView gridView,
      TextView countText, View separator, ConstraintLayout footerLayout, TextView statusText,
      SwitchButton switchButton, Guideline guideline, ToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.listView = listView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.moneyText = moneyText;
    this.avatarImage = avatarImage;
    this.bottomLayout = bottomLayout;
    this.gridView = gridView;
    this.countText = countText;
    this.separator = separator;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.switchButton = switchButton;
    this.guideline = guideline;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Implementations store the presenter and request a rebind; the views are not updated inside
   * this call.
   */
  public abstract void setViewModel(CheckInPresenter viewModel);
}
