/*
 * Binds a static list item. It maps three view slots, passes the title and divider views to
 * SimpleItemBinding, and does only dirty-flag bookkeeping, because the layout has no expressions
 * to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belvelix.cgxueba.R;

public class SimpleItemBindingImpl extends SimpleItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    // In the constructor below, slot 1 becomes the divider and slot 2 the title; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.item_title, 2);
  }
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;
  public SimpleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SimpleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit means a pass is pending; executeBindings clears it without touching any
        // view.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
        return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, as the local field count of 0 shows, so there is never a change to
    // handle.
    return false;
  }

  /**
   * There is nothing to bind. Clearing the flags makes hasPendingBindings() report no pending work.
   */
  @Override
  protected void executeBindings() {
    // Clears remaining dirty flags
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
