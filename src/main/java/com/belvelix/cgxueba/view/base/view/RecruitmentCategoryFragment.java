/*
 * Shows job categories in a three-column grid where the user selects entries and confirms. The
 * picks go to an OnCategorySelectListener as a count and a byte array. Categories come from
 * CompetitionCache when present; otherwise RemoteApi fetches them and the result is stored in the
 * cache. loadCategories runs when views are set up and each time the fragment is shown again, and
 * it needs the adapter that bindViews creates. Confirming backs up the adapter's selection, and
 * clearAdapter restores that backup.
 */
package com.belvelix.cgxueba.view.base.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.JobCategoryAdapter;
import app.adapter3.JobCategoryItemProvider;
import app.base.CoreFragment;
import app.common.CommonActions;
import json.JsonUtils;
import callback.ResponseCallback;
import app.session.CompetitionCache;
import app.util.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;

import apiconfig.RemoteApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.JobCategory;

public class RecruitmentCategoryFragment extends CoreFragment implements JobCategoryAdapter.SelectionListener {

    @BindView(R.id.ll_choose)
    LinearLayout mLlChoose;
    @BindView(R.id.rcv_category)
    RecyclerView mRcvCategory;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    private JobCategoryAdapter categoryAdapter;
    private OnCategorySelectListener selectListener;
    /**
     * This flag is never reset to false, so once a load has been accepted, later calls to
     * loadCategories do nothing.
     */
    private boolean dataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.recruit_fragment_category;
    }

    @Override
    protected void initData() {
    }

    /**
     * Nothing is set up here, because this fragment has no presenter and fetches its data
     * directly.
     */
    @Override
    public void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    protected void bindViews(View view) {
        this.categoryAdapter = new JobCategoryAdapter(this.hostActivity, new JobCategoryItemProvider());
        this.categoryAdapter.setListener(this);
        GridLayoutManager manager = new GridLayoutManager(this.hostActivity, 3);
        // Title rows take the full width of the grid
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 3 must match the span count given to the manager above. Every adapter item is
                // a JobCategory.
                return RecruitmentCategoryFragment.this.categoryAdapter.getItem(position).isTitle() ? 3 : 1;
            }
        });
        this.mRcvCategory.setLayoutManager(manager);
        this.mRcvCategory.setAdapter(this.categoryAdapter);
    }

    @Override
    protected void initViews() {
        this.loadCategories();
    }

    private void setupCategories(List<JobCategory> categories) {
        List<JobCategory> allCategories = new ArrayList<>(categories);
        JobCategory allCategory = new JobCategory();
        allCategory.setTitle(false);
        allCategory.setName("全部");
        // The two inserts at index 0 give this order: the title entry, then the non-title all
        // entry, then the given categories. For 5 categories the adapter receives 7 items.
        allCategories.add(0, allCategory);
        JobCategory category1 = new JobCategory();
        category1.setTitle(true);
        category1.setName("技能");
        allCategories.add(0, category1);
        this.categoryAdapter.setData(allCategories);
    }

    @OnClick({R.id.tv_reset})
    public void clickReset() {
        this.categoryAdapter.selectAll();
    }

    @OnClick({R.id.tv_sure})
    public void clickSure() {
        if (this.selectListener != null) {
            ArrayList<Integer> ids = this.categoryAdapter.getSelectedIds();
            // The first selected id, taken before sorting, decides the branch. An empty selection,
            // or a first id that is a multiple of 100 such as 0 or 300, sends null. Otherwise ids
            // such as [305, 302] are sorted to [302, 305] and sent as bytes [2, 5].
            if (ids.size() > 0 && ids.get(0) % 100 != 0) {
                Collections.sort(ids);
                int size = ids.size();
                Integer[] values = new Integer[size];
                ids.toArray(values);
                byte[] categoryIds = new byte[size];

                // Only the last two digits of each id are passed on
                for (int i = 0; i < size; ++i) {
                    // % 100 keeps each value within -99 to 99, so the byte cast cannot wrap. Ids
                    // in different hundreds with the same last digits, such as 102 and 202, both
                    // become 2.
                    categoryIds[i] = (byte) (values[i] % 100);
                }

                this.selectListener.onCategorySelected(this.categoryAdapter.getSelectedCount(), categoryIds);
            } else {
                this.selectListener.onCategorySelected(this.categoryAdapter.getSelectedCount(), null);
            }

            // The selection is saved only when a listener is set, and clearAdapter later returns
            // to this saved state.
            this.categoryAdapter.backupSelection();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again requests the categories again while no load has been
            // accepted.
            this.loadCategories();
        }

    }

    public void loadCategories() {
        if (!this.dataLoaded) {
            if (CompetitionCache.getInstance().getJobCategories() != null) {
                this.dataLoaded = true;
                this.mLlChoose.setVisibility(View.VISIBLE);
                this.categoryAdapter.clear();
                this.setupCategories(CompetitionCache.getInstance().getJobCategories());
            } else {
                RemoteApi.getInstance().getJobCategories(new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // A response that handleResponseCode rejects leaves dataLoaded false, so
                        // the next call requests again.
                        if (CommonActions.handleResponseCode(RecruitmentCategoryFragment.this.hostActivity, response)) {
                            mLlChoose.setVisibility(View.VISIBLE);
                            // This is set even when the parsed list is empty. In that case nothing
                            // is cached or shown, and no later call requests again.
                            RecruitmentCategoryFragment.this.dataLoaded = true;
                            List<JobCategory> categories = JsonUtils.fromJson(response.getData(), new TypeToken<List<JobCategory>>() {
                            });
                            if (ListUtils.isNotEmpty(categories)) {
                                CompetitionCache.getInstance().setJobCategories(categories);
                                RecruitmentCategoryFragment.this.setupCategories(categories);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String failure) {
                        // A failure leaves dataLoaded false, so showing the fragment again
                        // retries.
                        CommonActions.showNetworkError(RecruitmentCategoryFragment.this.hostActivity, failure);
                    }
                }, this.bindToLifecycle());
            }

        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        String buttonText;
        if (count == 0) {
            buttonText = this.getResources().getString(R.string.recruit_select_position);
        } else {
            // For count 3 the button shows the format string filled with 3, while a count of 0
            // uses the plain string.
            buttonText = this.getResources().getString(R.string.recruit_select_position_format, count);
        }

        this.mTvSure.setText(buttonText);
    }

    public void setSelectListener(OnCategorySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The adapter exists only after bindViews, hence the check. This rolls the selection back to
     * what clickSure last saved.
     */
    public void clearAdapter() {
        if (this.categoryAdapter != null) {
            this.categoryAdapter.restoreSelection();
        }

    }

    public interface OnCategorySelectListener {
        void onCategorySelected(int count, byte[] categories);
    }
}
