/*
 * Turns an inflated layout's root view into its generated data-binding object, for the 17 layouts
 * of this module. A layout resource id is first translated through layoutCodes into a local code
 * from 1 to 17. getDataBinder then checks that the root view's tag matches the expected
 * "layout/<name>_0" string before it constructs the binding class for that code. getLayoutId goes
 * the other way, from such a tag string back to the resource id, through a lookup table built
 * separately. collectDependencies returns the mappers of three libraries, which the data-binding
 * runtime consults alongside this one.
 */
package com.belvelix.cgxueba;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CheckInItemBindingImpl;
import app.databinding.ContentBindingImpl;
import app.databinding.ItemCardBindingImpl;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.InviteIncomeBindingImpl;
import app.databinding.InviteUserEarningBindingImpl;
import app.databinding.ListItemBindingImpl;
import app.databinding.ListPageBindingImpl;
import app.databinding.MotionMainBindingImpl;
import app.databinding.NoviceTaskItemBindingImpl;
import app.databinding.PageItemBindingImpl;
import app.databinding.PopupRegisterBindingImpl;
import app.databinding.RankItemBindingImpl;
import app.databinding.SimpleItemBindingImpl;
import app.databinding.SimpleViewBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.ToolbarRecyclerPageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id, valued by the local case code used in the switch of getDataBinder. The
   * capacity of 17 matches the number of entries put below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(17);

  static {
    // Codes run from 1 to 17 with no gaps and never use 0, because 0 is what SparseIntArray.get
    // returns for an absent key and is read as "not handled here".
    layoutCodes.put(R.layout.activity_check_in, 1);
    layoutCodes.put(R.layout.activity_invite_income, 2);
    layoutCodes.put(R.layout.activity_invite_rank, 3);
    layoutCodes.put(R.layout.aty_un_register, 4);
    layoutCodes.put(R.layout.dialog_check_in_success, 5);
    layoutCodes.put(R.layout.dialog_yesterday_income, 6);
    layoutCodes.put(R.layout.include_un_register_step_one, 7);
    layoutCodes.put(R.layout.include_un_register_step_two, 8);
    layoutCodes.put(R.layout.item_check_in_check, 9);
    layoutCodes.put(R.layout.item_check_in_check_action, 10);
    layoutCodes.put(R.layout.item_check_in_novice_task, 11);
    layoutCodes.put(R.layout.item_invite_incom_list, 12);
    layoutCodes.put(R.layout.item_invite_income_list_header, 13);
    layoutCodes.put(R.layout.item_invite_rank_content, 14);
    layoutCodes.put(R.layout.item_popup_un_register, 15);
    layoutCodes.put(R.layout.layout_toolbar_binding, 16);
    layoutCodes.put(R.layout.popup_un_register_confirm, 17);
  }

  /**
   * Builds a fresh list on every call, holding one mapper each for the base adapters, the brv
   * library and the retrofit package, so their layouts can be bound too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new net.evmedor.retrofit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for any layout id not in layoutCodes, so another mapper can handle it. For a
   * known id, it throws unless the root view carries the exact tag expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, not as a miss, so the caller
      // gets an exception instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on the string literal, so a non-String tag also
      // fails the match and reaches the throw.
      switch(localizedLayoutId) {
        case  1: {
          // For example, R.layout.activity_check_in maps to code 1, and the root must be tagged
          // "layout/activity_check_in_0"; any other tag, such as "layout/activity_check_in_1",
          // throws IllegalArgumentException with the received tag in the message.
          if ("layout/activity_check_in_0".equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_in is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_invite_income_0".equals(tag)) {
            return new ToolbarRecyclerPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_income is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_invite_rank_0".equals(tag)) {
            return new ListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_rank is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/aty_un_register_0".equals(tag)) {
            return new MotionMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aty_un_register is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_check_in_success_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_in_success is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_yesterday_income_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yesterday_income is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/include_un_register_step_one_0".equals(tag)) {
            return new PopupRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_un_register_step_one is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/include_un_register_step_two_0".equals(tag)) {
            return new PageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_un_register_step_two is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_check_in_check_0".equals(tag)) {
            return new CheckInItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_in_check is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_check_in_check_action_0".equals(tag)) {
            return new SimpleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_in_check_action is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_check_in_novice_task_0".equals(tag)) {
            return new NoviceTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_in_novice_task is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_invite_incom_list_0".equals(tag)) {
            return new InviteUserEarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_incom_list is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_invite_income_list_header_0".equals(tag)) {
            return new InviteIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_income_list_header is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_invite_rank_content_0".equals(tag)) {
            return new RankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_rank_content is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_popup_un_register_0".equals(tag)) {
            return new SimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_un_register is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/layout_toolbar_binding_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_binding is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/popup_un_register_confirm_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_un_register_confirm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's 17 layouts.
    return null;
  }

  /**
   * Variant for layouts inflated as several root views; only the first element's tag is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before layoutCodes is read, so view[0] below is never out
    // of bounds.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      // Same rule as the single-view method: a known layout with an untagged first root throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here with null, including calls for known layout ids.
    return null;
  }

  /**
   * Only BR id 0 has a name here, "_all"; every other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Returns 0 for a null tag and for any tag missing from the table, so 0 means "unknown to this
   * mapper". For example, "layout/aty_un_register_0" gives R.layout.aty_un_register.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here triggers the JVM's class initialization of InnerLayoutIdLookup, so the
    // 17 string keys are built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the reverse table from tag string to layout id; its keys are the same strings the switch
   * in getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 17 is only an initial capacity for the 17 entries added below, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_check_in_0", R.layout.activity_check_in);
      sKeys.put("layout/activity_invite_income_0", R.layout.activity_invite_income);
      sKeys.put("layout/activity_invite_rank_0", R.layout.activity_invite_rank);
      sKeys.put("layout/aty_un_register_0", R.layout.aty_un_register);
      sKeys.put("layout/dialog_check_in_success_0", R.layout.dialog_check_in_success);
      sKeys.put("layout/dialog_yesterday_income_0", R.layout.dialog_yesterday_income);
      sKeys.put("layout/include_un_register_step_one_0", R.layout.include_un_register_step_one);
      sKeys.put("layout/include_un_register_step_two_0", R.layout.include_un_register_step_two);
      sKeys.put("layout/item_check_in_check_0", R.layout.item_check_in_check);
      sKeys.put("layout/item_check_in_check_action_0", R.layout.item_check_in_check_action);
      sKeys.put("layout/item_check_in_novice_task_0", R.layout.item_check_in_novice_task);
      sKeys.put("layout/item_invite_incom_list_0", R.layout.item_invite_incom_list);
      sKeys.put("layout/item_invite_income_list_header_0", R.layout.item_invite_income_list_header);
      sKeys.put("layout/item_invite_rank_content_0", R.layout.item_invite_rank_content);
      sKeys.put("layout/item_popup_un_register_0", R.layout.item_popup_un_register);
      sKeys.put("layout/layout_toolbar_binding_0", R.layout.layout_toolbar_binding);
      sKeys.put("layout/popup_un_register_confirm_0", R.layout.popup_un_register_confirm);
    }
  }
}
