/*
 * Base binding for one ranking row, exposing its avatar image and rank container and holding the
 * OtherUserRankInfo that the subclass renders.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import net.evmedor.retrofit.bean.res.OtherUserRankInfo;

public abstract class RankItemBinding extends ViewDataBinding {

  public final ImageView avatarImage;

  public final FrameLayout rankContainer;

  protected OtherUserRankInfo rankInfo;

  protected RankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, FrameLayout rankContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.rankContainer = rankContainer;
  }

  /**
   * Binds an already inflated view using the default binding component.
   */
  public static RankItemBinding bind(View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankItemBinding bindWithComponent(View view,
      Object component) {
    // The integer is the layout id that ViewDataBinding.bind receives; the cast fails if the
    // resulting binding is of another class.
    return (RankItemBinding)ViewDataBinding.bind(component, view, 2131558791);
  }
}
