/*
 * Shows three optional introduction texts (company, product and executive), each in its own
 * section with an arrow button. bindIntroductions either stores the texts while the views are
 * unbound or fills them in, hiding any section whose text is empty. It then schedules
 * collapseLongIntroductions, which caps long texts at three lines and reveals their buttons.
 * Clicking a text or its button toggles it between three and fifty lines, and long-pressing a text
 * passes its content to the share dialog created in bindViews.
 */
package com.belvelix.cgxueba.view.company.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.base.CoreFragment;

import app.dialog2.ShareDialog;

import com.belvelix.cgxueba.R;

public class IntroductionFragment extends CoreFragment {

    @BindView(R.id.ll_company_introduction)
    LinearLayout mLlCompanyIntroduction;
    @BindView(R.id.ll_product_introduction)
    LinearLayout mLlProductIntroduction;
    @BindView(R.id.ll_executive_introduction)
    LinearLayout mLlExecutiveIntroduction;
    @BindView(R.id.tv_company_introduction)
    TextView mTvCompanyIntroduction;
    @BindView(R.id.tv_product_introduction)
    TextView mTvProductIntroduction;
    @BindView(R.id.tv_executive_introduction)
    TextView mTvExecutiveIntroduction;

    @BindView(R.id.ib_more_company)
    ImageButton mIbMoreCompany;
    @BindView(R.id.ib_more_product)
    ImageButton mIbMoreProduct;
    @BindView(R.id.ib_more_executive)
    ImageButton mIbMoreExecutive;

    /**
     * Created in bindViews from the host activity and the fragment's root view; it receives the
     * text of a long-pressed introduction.
     */
    private ShareDialog shareDialog;

    // Texts kept until the views are bound
    private String companyText;
    private String productText;
    private String executiveText;

    /**
     * Runs after layout through the post in bindIntroductions, because line counts only reflect
     * the text once it has been laid out. A text of five lines gets its button shown and is cut to
     * three lines, while texts of three lines or fewer leave their button in its layout-default
     * state.
     */
    private void collapseLongIntroductions() {
        if (mTvCompanyIntroduction.getLineCount() > 3) {
            mIbMoreCompany.setVisibility(View.VISIBLE);
            mTvCompanyIntroduction.setMaxLines(3);
        }
        if (mTvProductIntroduction.getLineCount() > 3) {
            mIbMoreProduct.setVisibility(View.VISIBLE);
            mTvProductIntroduction.setMaxLines(3);
        }
        if (mTvExecutiveIntroduction.getLineCount() > 3) {
            mIbMoreExecutive.setVisibility(View.VISIBLE);
            mTvExecutiveIntroduction.setMaxLines(3);
        }
    }

    /**
     * The company container serves as the bound-or-not check. While it is null, before binding or
     * after unbind clears the fields, the three texts are only stored and bindViews replays them
     * later. A null or empty text hides its whole section rather than leaving a blank block.
     */
    public void bindIntroductions(String company, String product, String executive) {
        if (mLlCompanyIntroduction == null) {
            this.companyText = company;
            this.productText = product;
            this.executiveText = executive;
            return;
        }

        if (TextUtils.isEmpty(company)) {
            mLlCompanyIntroduction.setVisibility(View.GONE);
        } else {
            mTvCompanyIntroduction.setText(company);
        }

        if (TextUtils.isEmpty(product)) {
            mLlProductIntroduction.setVisibility(View.GONE);
        } else {
            mTvProductIntroduction.setText(product);
        }

        if (TextUtils.isEmpty(executive)) {
            mLlExecutiveIntroduction.setVisibility(View.GONE);
        } else {
            mTvExecutiveIntroduction.setText(executive);
        }

        // Posting to the view's queue delays the line-count check until the new texts have gone
        // through layout; the executive view is only the carrier, and the check covers all three
        // sections.
        mTvExecutiveIntroduction.post(this::collapseLongIntroductions);
    }

    /**
     * The text and its arrow button both toggle. At exactly three max lines the text expands to
     * fifty and shows the up arrow; any other max-line count collapses it to three with the down
     * arrow. The product and executive handlers below follow the same rule.
     */
    @OnClick({R.id.ib_more_company, R.id.tv_company_introduction})
    public void clickMoreCompany() {
        if (mTvCompanyIntroduction.getMaxLines() == 3) {
            mTvCompanyIntroduction.setMaxLines(50);
            mIbMoreCompany.setImageResource(R.drawable.shape_arrow_up);
        } else {
            mTvCompanyIntroduction.setMaxLines(3);
            mIbMoreCompany.setImageResource(R.drawable.shape_arrow_down);
        }
    }

    @OnClick({R.id.ib_more_executive, R.id.tv_executive_introduction})
    public void clickMoreExecutive() {
        if (mTvExecutiveIntroduction.getMaxLines() == 3) {
            mTvExecutiveIntroduction.setMaxLines(50);
            mIbMoreExecutive.setImageResource(R.drawable.shape_arrow_up);
        } else {
            mTvExecutiveIntroduction.setMaxLines(3);
            mIbMoreExecutive.setImageResource(R.drawable.shape_arrow_down);
        }
    }

    @OnClick({R.id.ib_more_product, R.id.tv_product_introduction})
    public void clickMoreProduct() {
        if (mTvProductIntroduction.getMaxLines() == 3) {
            mTvProductIntroduction.setMaxLines(50);
            mIbMoreProduct.setImageResource(R.drawable.shape_arrow_up);
        } else {
            mTvProductIntroduction.setMaxLines(3);
            mIbMoreProduct.setImageResource(R.drawable.shape_arrow_down);
        }
    }

    @Override
    protected void bindViews(View view) {
        shareDialog = new ShareDialog(hostActivity, view);
        // Replays texts stored by an earlier bindIntroductions call. When all three are null or
        // empty, nothing is replayed and every section keeps its layout state.
        if (!TextUtils.isEmpty(companyText) || !TextUtils.isEmpty(productText) || !TextUtils.isEmpty(executiveText)) {
            bindIntroductions(companyText, productText, executiveText);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @OnLongClick({R.id.tv_company_introduction, R.id.tv_product_introduction, R.id.tv_executive_introduction})
    public boolean longClickPost(View v) {
        // The cast holds because this handler is wired only to the three introduction TextViews.
        TextView textView = (TextView) v;
        shareDialog.setContent(textView.getText().toString());
        // True consumes the long press so no click follows.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_introduction;
    }
}
