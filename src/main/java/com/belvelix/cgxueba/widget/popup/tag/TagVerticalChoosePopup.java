/*
 * Shows a single-column list picker built on the popup_tag_choose layout, restyled in code: reset
 * hidden, margins and close-button padding taken from common_page_margin. The title comes from the
 * constructor and setItems fills ListSelectAdapter. Confirm saves the selection and passes the
 * item at the saved position to a VerticalSelectListener, and onHidden restores the adapter's
 * selection. All three click handlers share one ActionThrottle instance.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import selector.ListSelectAdapter;
import selector.OptionItem;

/**
 *
 * @Desc: 竖向筛选弹窗
 *
 */
public class TagVerticalChoosePopup
        extends BasePopup {

    /*
     * ======================== Nested Types ========================
     */

    public interface VerticalSelectListener {
        /**
         * Receives the item at getSavedPosition after clickSure has saved the selection.
         */
        void onSelected(OptionItem optionItem);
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
     * Bound only so initView can hide it.
     */
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    /**
     * Bound so initView can set its padding.
     */
    @BindView(R.id.iv_close)
    ImageButton mIbClose;

    private ListSelectAdapter mAdapter;
    private VerticalSelectListener mListener;

    // Guard against rapid double-taps
    private final ActionThrottle mClickGuard = new ActionThrottle();

    /*
     * ======================== Lifecycle & Initialization ========================
     */

    public TagVerticalChoosePopup(Context context,
                                  String title) {
        // The title is set after initView because mTvTitle is bound there; a null or empty title
        // keeps the layout's own text.
        super(context);
        initView(context);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_tag_choose,
                null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        overlay = contentView.findViewById(R.id.tv_overlay);
        container = contentView.findViewById(R.id.ll_container);

        // With reset gone, clickReset has no visible trigger in this layout.
        mTvReset.setVisibility(View.GONE);

        // The existing params objects are edited in place; no setLayoutParams call follows.
        ViewGroup.MarginLayoutParams rcvParams = (ViewGroup.MarginLayoutParams) mRcv.getLayoutParams();
        rcvParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.common_page_margin);
        rcvParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.common_page_margin));
        rcvParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.common_page_margin));
        ViewGroup.MarginLayoutParams tvTitleParams = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
        tvTitleParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.common_page_margin);
        tvTitleParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.common_page_margin));

        // The same margin dimension is applied as padding on all four sides of the close button.
        mIbClose.setPadding(context.getResources().getDimensionPixelSize(R.dimen.common_page_margin),
                context.getResources().getDimensionPixelSize(R.dimen.common_page_margin),
                context.getResources().getDimensionPixelSize(R.dimen.common_page_margin),
                context.getResources().getDimensionPixelSize(R.dimen.common_page_margin));

        mAdapter = new ListSelectAdapter(context);
        // A linear manager lists one item per row, separated by a divider of
        // common_ui_divider_height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRcv.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeightRes(R.dimen.common_ui_divider_height)
                .setColorRes(R.color.ColorDivider)
                .build();
        mRcv.addItemDecoration(divider);
        mRcv.setAdapter(mAdapter);

        // The bottom action row gets the base popup's extra bottom margin.
        addBottomMargin(mLlChooseFunction);
    }

    /*
     * ======================== Public API ========================
     */

    public void setItems(List<OptionItem> items) {
        // Null or empty input leaves the adapter's current data.
        if (mAdapter != null && ListUtils.isNotEmpty(items)) {
            mAdapter.setData(items);
        }
    }

    public void setListener(VerticalSelectListener listener) {
        mListener = listener;
    }

    /*
     * ======================== Actions (@OnClick) ========================
     */

    @OnClick({R.id.iv_close, R.id.tv_overlay})
    public void clickClose() {
        if (mClickGuard.isThrottledByKey("clickClose")) {
            return;
        }
        dismissWithAnimation();
    }

    @OnClick(R.id.tv_reset)
    public void clickReset() {
        if (mClickGuard.isThrottledByKey("clickClose")) {
            return;
        }

        // Calls dismiss() where the close and sure actions call dismissWithAnimation.
        dismiss();
    }

    @OnClick(R.id.tv_sure)
    public void clickSure() {
        if (mClickGuard.isThrottledByKey("clickClose")) {
            return;
        }

        // Saving first makes getSavedPosition below return this confirm's choice.
        mAdapter.saveSelection();
        if (mListener != null) {
            mListener.onSelected(mAdapter.getItem(mAdapter.getSavedPosition()));
        }
        dismissWithAnimation();
    }

    /*
     * ======================== Overrides ========================
     */

    @Override
    protected void onHidden() {
        // Restores the adapter's selection on every hide.
        mAdapter.restoreSelection();
    }
}
