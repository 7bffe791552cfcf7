/*
 * Shows a tag filter popup as a three-column grid in which items of view type 1 take a full row,
 * and reports the adapter's selected items to a MultiSelectListener on confirm. The constructor
 * flag picks single or multiple choice in SelectableListAdapter. Callers fill it with setItems or
 * addItems, can pre-check positions with setSelection and drop a group with removeItemsByType.
 * Confirm syncs the adapter's selection before reading it, and onHidden calls restoreSelection.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import app.popup.BasePopup;
import app.util.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;

import selector.OptionItem;
import selector.SelectableListAdapter;

/**
 *
 * @Desc: 多级-标签筛选弹窗
 *
 */
public class TagChoosePopup
        extends BasePopup {

    /*
     * ======================== Nested Types ========================
     */

    public interface MultiSelectListener {
        /**
         * Receives getSelectedItems, read in clickSure just after syncSelection.
         */
        void onSelected(List<OptionItem> optionItems);
    }

    /*
     * ======================== Instance Fields ========================
     */

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_choose_function)
    LinearLayout mLlChooseFunction;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Keeps a displayed list (getItems) and a full list (getAllItems); addItems checks both before
     * adding.
     */
    private SelectableListAdapter mAdapter;
    private MultiSelectListener mListener;

    /*
     * ======================== Lifecycle & Initialization ========================
     */

    public TagChoosePopup(Context context) {
        // Passes false as singleChoice to the two-argument constructor.
        this(context, false);
    }

    public TagChoosePopup(Context context,
                          boolean singleChoice) {
        super(context);
        initView(context, singleChoice);
    }

    private void initView(Context context, boolean singleChoice) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_tag_choose,
                null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        overlay = contentView.findViewById(R.id.tv_overlay);
        container = contentView.findViewById(R.id.ll_container);

        mAdapter = new SelectableListAdapter(context, singleChoice);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // The lookup reads mAdapter, which is assigned just above; with 3 spans, types [1,0,0,0,1]
        // lay out as a full row, three cells, then a full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 spans the whole row
                if (mAdapter.getItemViewType(position) == 1) {
                    return 3;
                }
                return 1;
            }
        });
        mRcv.setLayoutManager(layoutManager);
        // Spacing between rows uses the large vertical spacing dimension in the divider color.
        RecyclerView.ItemDecoration divider = new SpacingItemDecoration.Builder(context)
                .setHeightRes(R.dimen.common_vertical_spacing_large)
                .setColorRes(R.color.ColorDivider)
                .build();
        mRcv.addItemDecoration(divider);
        mRcv.setAdapter(mAdapter);

        // Bottom action row gets the base popup's extra bottom margin.
        addBottomMargin(mLlChooseFunction);
    }

    /*
     * ======================== Public API ========================
     */

    public void setTitle(String title) {
        // Guards against a popup whose binding left mTvTitle null.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setItems(List<OptionItem> items) {
        // Null or empty input leaves the adapter unchanged.
        if (mAdapter != null && ListUtils.isNotEmpty(items)) {
            List<OptionItem> cur = mAdapter.getAllItems();
            // Only level-0 items are appended to the list from getAllItems; items on other levels
            // are not added to it.
            for (OptionItem optionItem : items) {
                if (optionItem.level == 0) {
                    cur.add(optionItem);
                }
            }
            mAdapter.setData(cur);
            mAdapter.setData(items);
        }
    }

    public void setSelection(SparseBooleanArray selection) {
        if (mAdapter != null) {
            // Each position set true in the SparseBooleanArray is handed to the adapter as
            // checked.
            mAdapter.setCheckedStates(selection);
        }
    }

    public void setListener(MultiSelectListener listener) {
        mListener = listener;
    }

    /**
     * Expects a non-empty list. items.get(0).groupId identifies the group. If the current items
     * already hold that type, nothing changes. Otherwise the first item at the given level is
     * added, unless the full list already holds the type. In both of these cases the displayed
     * list is then replaced with items.
     */
    public void addItems(List<OptionItem> items, int level) {
        boolean isCurrentAdded = false;
        for (OptionItem item : mAdapter.getItems()) {
            if (item.groupId == items.get(0).groupId) {
                isCurrentAdded = true;
                break;
            }
        }
        boolean isContainer = false;
        if (!isCurrentAdded) {
            for (OptionItem item : mAdapter.getAllItems()) {
                if (item.groupId == items.get(0).groupId) {
                    isContainer = true;
                    break;
                }
            }
            // Example: items of group 5, level 1 requested, group 5 absent from both lists; the
            // first level-1 item in items is added, then the display is replaced by items.
            if (!isContainer) {
                // Only the first item on the requested level is added
                for (OptionItem item : items) {
                    if (item.level == level) {
                        mAdapter.addItem(item);
                        break;
                    }
                }
            }
            mAdapter.setData(items);
        }
    }

    public void removeItemsByType(int type) {
        // Walks backwards so a removal does not shift indexes still to be checked; groupIds
        // [2,2,3] with type 2 remove index 1 then 0, leaving [3].
        for (int i = mAdapter.getItemCount() - 1; i >= 0; i--) {
            if (mAdapter.getItem(i).groupId == type) {
                mAdapter.removeItem(i);
            }
        }
    }

    /*
     * ======================== Actions (@OnClick) ========================
     */

    @OnClick({R.id.iv_close, R.id.tv_overlay})
    public void clickClose() {
        // helper is inherited from BasePopup; a true isFastClick for this key drops the tap.
        if (helper.isFastClick("clickClose")) {
            return;
        }
        dismissWithAnimation();
    }

    @OnClick(R.id.tv_reset)
    public void clickReset() {
        if (helper.isFastClick("clickReset")) {
            return;
        }
        // Reset only changes the adapter's state; the listener is not called and the popup stays
        // open.
        mAdapter.resetToAll();
    }

    @OnClick(R.id.tv_sure)
    public void clickSure() {
        if (helper.isFastClick("clickSure")) {
            return;
        }

        // Syncing first makes getSelectedItems return the state the user has just confirmed.
        mAdapter.syncSelection();
        if (mListener != null) {
            mListener.onSelected(mAdapter.getSelectedItems());
        }
        dismissWithAnimation();
    }

    /*
     * ======================== Overrides ========================
     */

    @Override
    protected void onHidden() {
        // Runs whenever the popup hides, whether closed or confirmed.
        mAdapter.restoreSelection();
    }
}
