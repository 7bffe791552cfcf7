/*
 * Shows a single-choice tag popup as a four-column grid and reports the saved item and its
 * position to a PositionSelectListener on confirm. setItems hands items straight to
 * SingleChoiceAdapter. clickSure saves the selection and then reads the saved position, and
 * onHidden restores the selection when the popup hides. There is no reset action in this popup.
 */
package com.belvelix.cgxueba.widget.popup.tag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import app.decoration.GridDividerDecoration;
import app.popup.BasePopup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import selector.OptionItem;
import selector.SingleChoiceAdapter;

/**
 *
 * @Desc: 单级-标签筛选弹窗
 *
 */
public class TagChoosePopup2
        extends BasePopup {

    /*
     * ======================== Nested Types ========================
     */

    public interface PositionSelectListener {
        /**
         * position is getSavedPosition, the same index used to fetch item.
         */
        void onSelected(OptionItem item, int position);
    }

    /*
     * ======================== Instance Fields ========================
     */

    @BindView(R.id.tv_title)
    TextView mTvTagChooseTitle;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    private SingleChoiceAdapter mAdapter;
    private PositionSelectListener mListener;

    /*
     * ======================== Lifecycle & Initialization ========================
     */

    public TagChoosePopup2(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // context is inherited from BasePopup and set by super(context) before initView runs.
        View contentView = View.inflate(context,
                R.layout.popup_tag_choose2,
                null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        overlay = contentView.findViewById(R.id.tv_overlay);
        container = contentView.findViewById(R.id.ll_container);

        mAdapter = new SingleChoiceAdapter(context);
        // Four columns with no span lookup, so each item takes one cell.
        mRcv.setLayoutManager(new GridLayoutManager(context, 4));
        mRcv.setAdapter(mAdapter);
        GridDividerDecoration divider = new GridDividerDecoration(context)
                .setColor(R.color.ColorDivider)
                .setVerticalSpacing(R.dimen.common_column_spacing)
                .setHorizontalSpacing(R.dimen.common_column_spacing);
        mRcv.addItemDecoration(divider);

        // The bottom margin goes on the sure button, which is found by id here because it has no
        // bound field.
        View rlChooseFunction = contentView.findViewById(R.id.tv_sure);
        addBottomMargin(rlChooseFunction);
    }

    /*
     * ======================== Public API ========================
     */

    public void setItems(List<OptionItem> items) {
        // No null or empty check here; the list goes straight to the adapter.
        mAdapter.setData(items);
    }

    public void setListener(PositionSelectListener listener) {
        mListener = listener;
    }

    /*
     * ======================== Actions (@OnClick) ========================
     */

    @OnClick({R.id.iv_close, R.id.tv_overlay})
    public void clickClose() {
        if (helper.isFastClick("clickClose")) {
            return;
        }
        dismissWithAnimation();
    }

    @OnClick(R.id.tv_sure)
    public void clickSure() {
        if (helper.isFastClick("clickSure")) {
            return;
        }

        // Saving first makes getSavedPosition below return this confirm's choice.
        mAdapter.saveSelection();

        if (mListener != null) {
            mListener.onSelected(mAdapter.getItem(mAdapter.getSavedPosition()),
                    mAdapter.getSavedPosition());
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
