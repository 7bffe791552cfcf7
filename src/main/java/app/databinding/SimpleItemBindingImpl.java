package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belvelix.cgxueba.R;

/**
 * Looks up the row's views and binds no data.
 */
public class SimpleItemBindingImpl extends SimpleItemBinding {

  private static final ViewDataBinding.i sIncludes = null;

  /**
   * Slots 1 and 2 come from view ids, and slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.item_title, 2);
  }
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;
  public SimpleItemBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
    // 3 is the bindings-array size, covering slots 0 to 2.
    this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SimpleItemBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    D(root);
    t();
  }
  /**
   * Only bit 0x1 exists, and it means a full rebind.
   */
  @Override
  public void t() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    B();
  }

  @Override
  public boolean s() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns true for every id without storing anything.
   */
  @Override
  public boolean E(int variableId, Object variable) {
    boolean variableSet = true;
        return variableSet;
  }


  @Override
  protected boolean x(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to bind. Clearing the flags makes s() report no pending work.
   */
  @Override
  protected void i() {
    // Clears remaining dirty flags
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
