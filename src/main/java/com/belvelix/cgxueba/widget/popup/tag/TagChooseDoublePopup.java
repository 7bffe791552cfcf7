/*
 * Shows a popup with two vertical lists: the primary list's selection decides which children fill
 * the secondary list, and the chosen pair goes to a DoubleSelectListener on confirm.
 * setPrimaryData fills both lists, starting the sub-list with the first primary item's children. A
 * tap on a primary item swaps in that item's children and selects the first child. Confirm saves
 * both selections before calling the listener. onHidden calls restoreSelection on both adapters
 * and rebuilds the sub-list from the restored primary position.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import app.popup.BasePopup;
import app.util.ActionThrottle;
import app.util.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import selector.OptionItem;
import selector.SingleSelectAdapter;
import selector.ToggleSelectAdapter;

public class TagChooseDoublePopup
        extends BasePopup {

    /*
     * ======================== Nested Types ========================
     */

    public interface DoubleSelectListener {
        /**
         * Called from clickSure with the item at each adapter's selected position, read after both
         * selections are saved.
         */
        void onSelected(OptionItem primaryData, OptionItem secondaryData);
    }

    /*
     * ======================== Instance Fields ========================
     */

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    /**
     * Holds the children of one primary item; every setData call on its adapter passes some
     * primary item's children list.
     */
    @BindView(R.id.rcv_sub)
    RecyclerView mRcvSub;
    /**
     * Bottom action row; initView passes it to addBottomMargin.
     */
    @BindView(R.id.ll_choose_function)
    LinearLayout mLlChooseFunction;

    /**
     * Single-selection state for the primary list; the boolean from its selectPosition decides
     * whether the sub-list is rebuilt on a tap.
     */
    private ToggleSelectAdapter mPrimaryAdapter;
    private SingleSelectAdapter mSubAdapter;
    private DoubleSelectListener mListener;

    // Guard against rapid double-taps
    private final ActionThrottle mClickGuard = new ActionThrottle();

    /*
     * ======================== Lifecycle & Initialization ========================
     */

    public TagChooseDoublePopup(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_tag_and_choose_double,
                null);
        setContentView(contentView);
        // Binding fills mRcv, mRcvSub and mLlChooseFunction, so every line below that touches them
        // must run after this call.
        ButterKnife.bind(this, contentView);

        // overlay and container are fields inherited from BasePopup, looked up by id here instead
        // of being bound.
        overlay = contentView.findViewById(R.id.tv_overlay);
        container = contentView.findViewById(R.id.ll_container);

        mPrimaryAdapter = new ToggleSelectAdapter(context);
        mRcv.setLayoutManager(new LinearLayoutManager(context));
        mRcv.setAdapter(mPrimaryAdapter);
        // Primary taps go through onPrimaryItemClick, which keeps the sub-list in step with the
        // primary choice.
        mPrimaryAdapter.setOnItemClickListener(this::onPrimaryItemClick);

        mSubAdapter = new SingleSelectAdapter(context);
        mRcvSub.setLayoutManager(new LinearLayoutManager(context));
        mRcvSub.setAdapter(mSubAdapter);
        mSubAdapter.setOnItemClickListener(this::onSubItemClick);

        addBottomMargin(mLlChooseFunction);
    }

    /*
     * ======================== Public API ========================
     */

    public void setPrimaryData(List<OptionItem> data) {
        // Null or empty input is ignored and the old data stays; for [A{a1,a2}, B{b1}] the primary
        // list shows A, B and the sub-list shows a1, a2.
        if (mPrimaryAdapter != null && ListUtils.isNotEmpty(data)) {
            mPrimaryAdapter.setData(data);
            mSubAdapter.setData(data.get(0).children);
        }
    }

    // 设置多级选择监听
    public void setListener(DoubleSelectListener listener) {
        // The listener may stay null; clickSure checks it before calling.
        mListener = listener;
    }

    /*
     * ======================== Event Handlers ========================
     */

    /**
     * Select a primary item. When the selection changes, mirror its children into the sub-list
     * and auto-select the first child.
     */
    private void onPrimaryItemClick(View itemView, int position) {
        // The sub-list is rebuilt only when selectPosition returns true; otherwise its items and
        // selection are kept as they were.
        if (mPrimaryAdapter.selectPosition(position)) {
            mSubAdapter.clear();
            mSubAdapter.setData(mPrimaryAdapter.getItem(position).children);
            mSubAdapter.selectPosition(0);
        }
    }

    /**
     * Select a leaf in the sub-list.
     */
    private void onSubItemClick(View view,
                                int position) {
        // Sub taps only move the selection; the listener hears nothing until clickSure.
        mSubAdapter.selectPosition(position);
    }

    /*
     * ======================== Actions (@OnClick) ========================
     */

    @OnClick({R.id.iv_close, R.id.tv_overlay})
    public void clickClose() {
        // A tap the throttle reports for this key returns at once, so fast repeats do not start a
        // second dismiss.
        if (mClickGuard.isThrottledByKey("clickClose")) {
            return;
        }
        dismissWithAnimation();
    }

    /**
     * Reset both selections and reload sub-list from the first primary item.
     */
    @OnClick(R.id.tv_reset)
    public void clickReset() {
        if (mClickGuard.isThrottledByKey("clickReset")) {
            return;
        }
        // Reset needs at least one primary item, because getItem(0) supplies the sub-list; it
        // neither notifies the listener nor dismisses.
        mPrimaryAdapter.clearSelection();
        mSubAdapter.clearSelection();
        mSubAdapter.clear();
        mSubAdapter.setData(mPrimaryAdapter.getItem(0).children);
    }

    /**
     * Commit current selections and notify the listener with both levels.
     */
    @OnClick(R.id.tv_sure)
    public void clickSure() {
        if (mClickGuard.isThrottledByKey("clickClose")) {
            return;
        }

        // Persist selections so they can be restored on hidden
        mPrimaryAdapter.saveSelection();
        mSubAdapter.saveSelection();

        // The listener is called before the dismiss animation starts, with both items taken at
        // their current selected positions.
        if (mListener != null) {
            OptionItem primary = mPrimaryAdapter.getItem(mPrimaryAdapter.getSelectedPosition());
            OptionItem sub = mSubAdapter.getItem(mSubAdapter.getSelectedPosition());
            mListener.onSelected(primary, sub);
        }

        dismissWithAnimation();
    }

    /*
     * ======================== Overrides ========================
     */

    @Override
    protected void onHidden() {
        // Primary is restored first because the rebuild below reads its restored position; a
        // negative position falls back to item 0, so -1 shows the children of the first primary
        // item.
        mPrimaryAdapter.restoreSelection();
        if (mPrimaryAdapter.getItemCount() > 0) {
            int primaryPos = mPrimaryAdapter.getSelectedPosition();
            mSubAdapter.clear();
            mSubAdapter.setData(mPrimaryAdapter.getItem(primaryPos >= 0 ? primaryPos : 0).children);
        }
        // The sub selection is restored only after setData has repopulated the sub-list.
        mSubAdapter.restoreSelection();
    }
}
