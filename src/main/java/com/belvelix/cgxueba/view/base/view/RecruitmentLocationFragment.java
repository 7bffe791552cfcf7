/*
 * Shows a two-column city and area picker for filtering recruitment listings. The city list comes
 * from CompetitionCache if it holds one, or else from the getCities request. The request result is
 * decorated with a leading "全部" city, a trailing "其他" city and a leading "全部" area in every city,
 * then cached. Tapping a city swaps the area list, and tapping an area only moves the highlight.
 * clickSure reports the choice through LocationSelectListener and snapshots both adapters with
 * savePending; resetSelection rolls back to that snapshot, and clickReset jumps to the first city.
 * loadLocations fills the adapters made in bindViews, so it only works once they exist.
 */
package com.belvelix.cgxueba.view.base.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;

import adapter.AreaAdapter;
import adapter.CityAdapter;
import app.base.CoreFragment;
import app.common.CommonActions;
import app.session.CompetitionCache;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Area;
import net.evmedor.retrofit.bean.res.City;
import net.evmedor.retrofit.bean.res.CityRelationArea;

/**
 * 招聘筛选位置fragment
 */
public class RecruitmentLocationFragment extends CoreFragment {
    //城市列表
    @BindView(R.id.rcv_location1) RecyclerView mRcvLocation1;
    //区域列表
    @BindView(R.id.rcv_location2) RecyclerView mRcvLocation2;
    /**
     * Made visible only once location data has been applied to the adapters.
     */
    @BindView(R.id.rl_container) RelativeLayout mRlContainer;

    /**
     * May be null, in which case clickSure returns without reporting or saving the snapshot.
     */
    private LocationSelectListener mListener;
    private CityAdapter mCityAdapter;
    private AreaAdapter mAreaAdapter;

    /**
     * Once true, loadLocations and any late network reply return at once, so data is applied at
     * most once per fragment instance.
     */
    private boolean mDataLoaded;
    //城市关联的地区列表
    private List<CityRelationArea> mCityRelationAreas;

    public void setOnLocationSelectListener(LocationSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recruitment_location;
    }

    @Override
    protected void bindViews(View rootView) {
        initCityList();
        initAreaList();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        loadLocations();
    }

    @Override
    public void initPresenter(Bundle savedInstanceState) {
    }

    /**
     * Each time the fragment is shown again, loading is retried, which covers an earlier failed
     * request; it is a no-op after data has loaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadLocations();
        }
    }

    private void initCityList() {
        mCityAdapter = new CityAdapter(hostActivity);
        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
        mRcvLocation1.setLayoutManager(manager);
        mRcvLocation1.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemClickListener((view, position) -> onCityItemClick(view, position));
    }

    private void initAreaList() {
        mAreaAdapter = new AreaAdapter(hostActivity);
        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
        mRcvLocation2.setLayoutManager(manager);
        mRcvLocation2.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemClickListener((view, position) -> onAreaItemClick(view, position));
    }

    /**
     * A tap on the already selected city is ignored. Otherwise the old and new rows are both
     * redrawn so the highlight moves, and the area list is replaced by that city's areas with the
     * first area selected.
     */
    private void onCityItemClick(View view, int position) {
        int oldPos = mCityAdapter.getSelectedIndex();
        if (oldPos == position) {
            return;
        }
        mCityAdapter.setSelectedIndex(position);
        mCityAdapter.notifyItemChanged(oldPos);
        mCityAdapter.notifyItemChanged(position);
        //区adapter替换新数据
        mAreaAdapter.clear();
        // The index is set before the new data so the fresh list draws with row 0 selected; on the
        // network path row 0 is the added "全部" area.
        mAreaAdapter.setSelectedIndex(0);
        mAreaAdapter.setData(mCityAdapter.getItem(position).getAreas());
    }

    private void onAreaItemClick(View view, int position) {
        int oldPos = mAreaAdapter.getSelectedIndex();
        if (oldPos == position) {
            return;
        }
        mAreaAdapter.setSelectedIndex(position);
        mAreaAdapter.notifyItemChanged(oldPos);
        mAreaAdapter.notifyItemChanged(position);
    }

    public void loadLocations() {
        if (mDataLoaded) {
            return;
        }
        // The cached list is used as it is; when it was stored by the success branch below, it
        // already holds the added entries, so they are not added twice.
        if (CompetitionCache.getInstance().getCityRelations() != null) {
            //赋值地域列表
            mRlContainer.setVisibility(View.VISIBLE);
            mDataLoaded = true;
            mCityRelationAreas = CompetitionCache.getInstance().getCityRelations();
            mCityAdapter.clear();
            mAreaAdapter.clear();
            mCityAdapter.setData(mCityRelationAreas);
            // get(0) needs a non-empty list; a list built below always starts with the "全部" city.
            mAreaAdapter.setData(mCityRelationAreas.get(0).getAreas());
            return;
        }

        RemoteApi.getInstance().getCities(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Drops a reply that arrives after data was already applied, so the list is not
                // decorated and set a second time.
                if (mDataLoaded) {
                    return;
                }
                // When handleResponseCode returns false, nothing is applied and mDataLoaded stays
                // false, so the next show retries.
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    //赋值地域列表
                    mRlContainer.setVisibility(View.VISIBLE);
                    mDataLoaded = true;
                    //json转换location集合
                    mCityRelationAreas = JsonUtils.fromJson(response.getData(), new TypeToken<List<CityRelationArea>>() {
                    });
                    //插入头部全部选项
                    CityRelationArea totalCityRelationArea = new CityRelationArea();
                    // Builds the leading "全部" city with an empty area list; clickSure reports
                    // index 0 as type 0.
                    City totalCity = new City();
                    totalCity.setCityName("全部");
                    totalCityRelationArea.setCity(totalCity);
                    totalCityRelationArea.setAreas(new ArrayList<>());
                    mCityRelationAreas.add(0, totalCityRelationArea);

                    //插入其他选项
                    CityRelationArea otherCityRelateArea = new CityRelationArea();
                    City otherCity = new City();
                    otherCity.setCityName("其他");
                    otherCityRelateArea.setCity(otherCity);
                    otherCityRelateArea.setAreas(new ArrayList<>());
                    // Appended last; clickSure recognises it only by being the final index and
                    // reports type 21.
                    mCityRelationAreas.add(otherCityRelateArea);

                    //插入区域选项“全部”
                    Area areaAll = new Area();
                    areaAll.setName("全部");
                    for (CityRelationArea location : mCityRelationAreas) {
                        location.getAreas().add(0, areaAll);
                    }

                    mCityAdapter.setData(mCityRelationAreas);
                    mAreaAdapter.setData(mCityRelationAreas.get(0).getAreas());
                    // Stores the decorated list so later loads take the cache branch and skip the
                    // request.
                    CompetitionCache.getInstance().setCityRelations(mCityRelationAreas);
                }
            }

            @Override
            public void onFailure(String error) {
                // Nothing is assigned on failure, so mDataLoaded stays false and the next show
                // tries again.
                CommonActions.showNetworkError(hostActivity, error);
            }
        }, bindToLifecycle());
    }

    /**
     * Rolls the pickers back to the snapshot taken by the last clickSure. The null check covers a
     * call made before bindViews has created the adapters.
     */
    public void resetSelection() {
        if (mCityAdapter == null) {
            return;
        }
        int cityPos = mCityAdapter.getSelectedIndex();
        int pendingCityPos = mCityAdapter.getPendingIndex();
        // If the city differs from getPendingIndex, the area list must be rebuilt for that city
        // and its saved area restored. Otherwise only the area choice is rolled back.
        if (cityPos != pendingCityPos) {
            // Both adapters are restored before the area data is replaced, so the rebuilt list for
            // the pending city shows its saved area index.
            mCityAdapter.restorePending();
            mAreaAdapter.restorePending();
            mAreaAdapter.clear();
            mAreaAdapter.setData(mCityAdapter.getItem(pendingCityPos).getAreas());
        } else {
            mAreaAdapter.restorePending();
        }
    }

    /**
     * Selects the first city and its areas without notifying the listener or saving a snapshot. If
     * city 0 is already selected, the method returns early and leaves the area selection as it is.
     */
    @OnClick(R.id.tv_reset)
    public void clickReset(View view) {
        int oldPos = mCityAdapter.getSelectedIndex();
        if (oldPos == 0) {
            return;
        }
        mCityAdapter.setSelectedIndex(0);
        mCityAdapter.notifyItemChanged(oldPos);
        mCityAdapter.notifyItemChanged(0);
        //区adapter替换新数据
        mAreaAdapter.clear();
        mAreaAdapter.setSelectedIndex(0);
        mAreaAdapter.setData(mCityAdapter.getItem(0).getAreas());
    }

    /**
     * Type codes: an area other than index 0 gives 3 with the area id; otherwise the first city
     * gives 0, the last city gives 21, and any other city gives 2 with its city id. For [全部, A, B,
     * 其他], city 2 with area 0 reports (B, 2, B's id), and city 2 with area 1 reports that area's
     * name with 3 and its id.
     */
    @OnClick(R.id.tv_sure)
    public void clickSure(View view) {
        if (mListener == null) {
            return;
        }
        int cityPos = mCityAdapter.getSelectedIndex();
        int areaPos = mAreaAdapter.getSelectedIndex();
        if (areaPos != 0) {
            // Indexes mCityRelationAreas directly, which relies on the adapters holding this same
            // list and order.
            Area area = mCityRelationAreas.get(cityPos).getAreas().get(areaPos);
            mListener.onLocationSelected(area.getName(), (byte) 3, area.getAreaId());
        } else {
            City city = mCityRelationAreas.get(cityPos).getCity();
            if (cityPos == 0) {
                mListener.onLocationSelected(city.getCityName(), (byte) 0, 0);
            } else if (cityPos == mCityRelationAreas.size() - 1) {
                mListener.onLocationSelected(city.getCityName(), (byte) 21, 0);
            } else {
                mListener.onLocationSelected(city.getCityName(), (byte) 2, city.getCityId());
            }
        }
        // Saving after reporting makes this choice the state that resetSelection later returns to.
        mCityAdapter.savePending();
        mAreaAdapter.savePending();
    }

    public interface LocationSelectListener {
        void onLocationSelected(String address, byte type, int addressId);
    }
}
