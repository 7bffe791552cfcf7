/*
 * Multi-select filter over four groups: education, experience, salary and age. The groups are read
 * from string-array resources and shown in a three-column grid, with group titles spanning a whole
 * row. JobCategoryAdapter reports selection-count changes through onSelectionCountChanged, which
 * relabels the sure button. clickSure sorts the selected ids, splits them into four lists by
 * hundreds range, reports them with the count, then calls backupSelection; clearSelection calls
 * restoreSelection. The layout is the one also used by the order fragment.
 */
package com.belvelix.cgxueba.view.base.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.adapter3.JobCategoryAdapter;
import app.adapter3.JobCategoryItemProvider;
import app.base.CoreFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evmedor.retrofit.bean.res.JobCategory;

/**
 * 招聘筛选要求fragment
 */
public class RecruitmentRequestFragment extends CoreFragment implements JobCategoryAdapter.SelectionListener {
    @BindView(R.id.ll_choose) LinearLayout mLlChoose;
    @BindView(R.id.rcv_order) RecyclerView mRcvCategory;
    /**
     * Also the clickSure target; its text is rewritten on every count change.
     */
    @BindView(R.id.tv_sure) TextView mTvSure;
    private RequestSelectListener mListener;
    private JobCategoryAdapter mAdapter;

    //数据集合
    private ArrayList<String> mEducationList;
    private ArrayList<String> mExperienceList;
    private ArrayList<String> mSalaryList;
    private ArrayList<String> mAgeList;

    public void setOnRequestSelectListener(RequestSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recruitment_order;
    }

    @Override
    protected void bindViews(View rootView) {
        mLlChoose.setVisibility(View.VISIBLE);
        mAdapter = new JobCategoryAdapter(hostActivity, new JobCategoryItemProvider());
        mAdapter.setListener(this);
        // Three columns; the span lookup below lets title rows fill all of them.
        GridLayoutManager manager = new GridLayoutManager(hostActivity, 3);
        //标题占满一行，其余项占一格
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Called per position during layout, so every position must map to an adapter
                // item.
                if (mAdapter.getItem(position).isTitle()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        mRcvCategory.setLayoutManager(manager);
        mRcvCategory.setAdapter(mAdapter);
        // Built in bindViews because buildCategories reads resources, which needs an attached
        // fragment.
        mAdapter.setData(buildCategories());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void initPresenter(Bundle savedInstanceState) {
    }

    /**
     * 通过本地资源加载分类项目请求列表
     */
    private List<JobCategory> buildCategories() {
        loadCategoryResources();

        List<JobCategory> localCategories = new ArrayList<>();
        JobCategory category = new JobCategory();
        category.setName("学历");
        category.setTitle(true);
        localCategories.add(category);
        //获取数据集合
        for (String item : mEducationList) {
            category = new JobCategory();
            category.setName(item);
            category.setTitle(false);
            // indexOf finds the first match, so a repeated string shares the first one's id. The
            // cast to byte keeps values only up to 127.
            category.setCategoryId((byte) (mEducationList.indexOf(item) + 1));
            localCategories.add(category);
        }

        category = new JobCategory();
        category.setName("经验");
        category.setTitle(true);
        localCategories.add(category);
        //获取数据集合
        for (String item : mExperienceList) {
            category = new JobCategory();
            category.setName(item);
            category.setTitle(false);
            category.setCategoryId((byte) (mExperienceList.indexOf(item) + 1));
            localCategories.add(category);
        }

        category = new JobCategory();
        category.setName("月薪");
        category.setTitle(true);
        localCategories.add(category);
        //获取数据集合
        for (String item : mSalaryList) {
            category = new JobCategory();
            category.setName(item);
            category.setTitle(false);
            category.setCategoryId((byte) (mSalaryList.indexOf(item) + 1));
            localCategories.add(category);
        }

        category = new JobCategory();
        category.setName("年龄（单选）");
        category.setTitle(true);
        localCategories.add(category);
        //获取数据集合
        for (String item : mAgeList) {
            category = new JobCategory();
            category.setName(item);
            category.setTitle(false);
            category.setCategoryId((byte) (mAgeList.indexOf(item) + 1));
            localCategories.add(category);
        }
        return localCategories;
    }

    /**
     * Replaces all four lists on each call, so repeated builds don't accumulate entries.
     */
    private void loadCategoryResources() {
        mEducationList = new ArrayList<>();
        mExperienceList = new ArrayList<>();
        mSalaryList = new ArrayList<>();
        mAgeList = new ArrayList<>();

        String[] educations = getResources().getStringArray(R.array.educations);
        Collections.addAll(mEducationList, educations);
        String[] experiencs = getResources().getStringArray(R.array.experiences);
        Collections.addAll(mExperienceList, experiencs);
        String[] salarys = getResources().getStringArray(R.array.monthly_salarys);
        Collections.addAll(mSalaryList, salarys);
        String[] ages = getResources().getStringArray(R.array.ages);
        Collections.addAll(mAgeList, ages);
    }

    public void clearSelection() {
        if (mAdapter != null) {
            mAdapter.restoreSelection();
        }
    }

    @OnClick(R.id.tv_sure)
    public void clickSure(View view) {
        if (mListener == null) {
            return;
        }
        //根据id区间，分别来存储集合
        List<List<Byte>> addedIdLists = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            addedIdLists.add(new ArrayList<>());
        }
        ArrayList<Integer> selectedIds = mAdapter.getSelectedIds();
        // Sorting first makes each of the four lists come out in ascending order.
        Collections.sort(selectedIds);
        for (int id : selectedIds) {
            if (id > 100 && id < 200) {
                addedIdLists.get(0).add((byte) (id % 100));
            } else if (id > 200 && id < 300) {
                addedIdLists.get(1).add((byte) (id % 100));
            } else if (id > 300 && id < 400) {
                addedIdLists.get(2).add((byte) (id % 100));
            } else if (id > 400 && id < 500) {
                addedIdLists.get(3).add((byte) (id % 100));
            }
        }
        // The count comes from the adapter, not from the lists, so dropped ids still count.
        mListener.onRequestSelected(mAdapter.getSelectedCount(), addedIdLists);
        mAdapter.backupSelection();
    }

    @OnClick(R.id.tv_reset)
    public void clickReset(View view) {
        // Delegates wholly to the adapter and neither notifies the listener nor backs up the
        // selection.
        mAdapter.selectAll();
    }

    @Override
    public void onSelectionCountChanged(int count) {
        String sureText;
        // With zero selected the button shows the reset text; otherwise the count is formatted
        // into text_request_sure, for example 3.
        if (count == 0) {
            sureText = getResources().getString(R.string.text_request_reset);
        } else {
            sureText = getResources().getString(R.string.text_request_sure, count);
        }
        mTvSure.setText(sureText);
    }

    public interface RequestSelectListener {
        void onRequestSelected(int count, List<List<Byte>> addedIdLists);
    }
}
