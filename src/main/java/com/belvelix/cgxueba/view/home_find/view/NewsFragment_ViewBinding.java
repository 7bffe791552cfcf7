/*
 * Connects a NewsFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view in source by id, casts it to the field's type and stores
 * it on the target. Three of those views also get debounced click listeners that call the matching
 * fragment method. unbind may be called only once, after construction: it nulls the fragment's
 * seven view fields and removes the three listeners.
 */
package com.belvelix.cgxueba.view.home_find.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private NewsFragment target;

  /**
   * Each clickable view is also held here so unbind can remove its listener after the fragment's
   * own fields have been nulled.
   */
  private View viewTitleRecommend;

  private View viewTitleNewest;

  private View viewTvCategory;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, 2131364610, "field 'mRlRoot'", RelativeLayout.class);
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method it was needed for.
    view = Utils.findRequiredView(source, 2131364608, "field 'mTitleRecommend' and method 'clickRecommend'");
    target.mTitleRecommend = Utils.castView(view, 2131364608, "field 'mTitleRecommend'", TextView.class);
    viewTitleRecommend = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRecommend();
      }
    });
    view = Utils.findRequiredView(source, 2131364606, "field 'mTitleNewest' and method 'clickNewest'");
    target.mTitleNewest = Utils.castView(view, 2131364606, "field 'mTitleNewest'", TextView.class);
    viewTitleNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNewest();
      }
    });
    view = Utils.findRequiredView(source, 2131364604, "field 'mTvCategory' and method 'clickTypeArrow'");
    target.mTvCategory = Utils.castView(view, 2131364604, "field 'mTvCategory'", TextView.class);
    viewTvCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTypeArrow();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131364609, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, 2131364607, "field 'mRcv'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, 2131365599, "field 'mRlNoResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second call finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mTitleRecommend = null;
    target.mTitleNewest = null;
    target.mTvCategory = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNoResult = null;

    // Removing each listener drops the fragment reference that the listener captured.
    viewTitleRecommend.setOnClickListener(null);
    viewTitleRecommend = null;
    viewTitleNewest.setOnClickListener(null);
    viewTitleNewest = null;
    viewTvCategory.setOnClickListener(null);
    viewTvCategory = null;
  }
}
