/*
 * Attaches click listeners to the three direction views of HomePromotionRaiseFragment and removes
 * them again in unbind. No fields of the fragment are filled; only its click methods are wired.
 * Each lookup throws if its id is missing from the layout.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class HomePromotionRaiseFragment_ViewBinding implements Unbinder {
  private HomePromotionRaiseFragment target;

  private View viewDirection2d;

  private View viewDirection3d;

  private View viewDirectionMovie;

  public HomePromotionRaiseFragment_ViewBinding(final HomePromotionRaiseFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method, because the fragment has no field for this view; it
    // appears in the exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.direction_2d, "method 'clickDirection2d'");
    viewDirection2d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDirection2d();
      }
    });
    view = Utils.findRequiredView(source, R.id.direction_3d, "method 'clickDirection3d'");
    viewDirection3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDirection3d();
      }
    });
    view = Utils.findRequiredView(source, R.id.direction_movie, "method 'clickDirectionMovie'");
    viewDirectionMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDirectionMovie();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the fragment, so the listeners are detached and the views stop
    // referencing it.
    viewDirection2d.setOnClickListener(null);
    viewDirection2d = null;
    viewDirection3d.setOnClickListener(null);
    viewDirection3d = null;
    viewDirectionMovie.setOnClickListener(null);
    viewDirectionMovie = null;
  }
}
