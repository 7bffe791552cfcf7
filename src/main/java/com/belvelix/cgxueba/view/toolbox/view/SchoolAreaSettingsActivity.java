/*
 * Lets the user pick a branch school from the cached school version list and send it as their area
 * school. initData reads the list and finds the user's current entry; tapping the field opens a
 * popup of titles, whose item clicks set selectedSchool and selectedIndex; the confirm button
 * submits the name at selectedIndex through RemoteApi.setJobState. On success the user object in
 * UserSession is updated, cached as JSON, and the screen closes.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.SpinnerAdapter;

import util.ScreenUtils;
import app.util.ObjectCache;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.NameTitle;
import net.evmedor.retrofit.bean.res.VersionData;

import callback.ResponseCallback;

import json.JsonUtils;

import app.session.CompetitionCache;
import app.session.UserSession;
import apiconfig.RemoteApi;

public class SchoolAreaSettingsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Each NameTitle carries a name, which is what gets submitted and stored, and a title, which
     * is what the user sees.
     */
    private List<NameTitle> schoolTitles;
    private final ArrayList<String> schoolNames = new ArrayList<String>();
    private PopupWindow popupWindow;
    private String selectedSchool;
    /**
     * Starts at the user's current school, or 0 if it is not in the list. It indexes
     * schoolNames and schoolTitles alike, which line up because collectSchoolNames copies titles
     * in order.
     */
    private int selectedIndex = 0;

    @BindView(R.id.et_school_area)
    EditText mSchoolAreaEdt;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static void start(Context context) {
        Intent toolboxInfoIntent = new Intent(context, SchoolAreaSettingsActivity.class);

        BaseActivity.startActivitySafely(context, toolboxInfoIntent);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initData() {
        // With no cached version data schoolTitles stays null, the popup list is empty and sure
        // sends nothing.
        VersionData data = CompetitionCache.getInstance().getSchoolVersion();
        if(data!=null) {
            schoolTitles = data.getData();
            // The field shows the title matching the stored area school name, while the loop below
            // finds that name's position for selectedIndex.
            selectedSchool = CommonActions.getTitleByName(UserSession.getInstance().getUser().getAreaSchool());
            mSchoolAreaEdt.setText(selectedSchool);
            String areaSchool = UserSession.getInstance().getUser().getAreaSchool();
            for (int i = 0; schoolTitles != null && areaSchool != null && i < schoolTitles.size(); i++) {
                if (areaSchool.equals(schoolTitles.get(i).getName())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.recruitment_school_area);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_area_settings;
    }

    //收集分校名称
    private void collectSchoolNames() {
        // A null or empty list leaves schoolNames as it was rather than clearing it.
        if (schoolTitles != null && !schoolTitles.isEmpty()) {
            // Clearing first keeps repeated popups from appending the titles again.
            schoolNames.clear();
            for (int i = 0, size = schoolTitles.size(); i < size; i++) {
                schoolNames.add(schoolTitles.get(i).getTitle());
            }
        }
    }


    // 上传学校区域
    private void submitSchoolArea(final int userId, final String schoolName) {
        //学校区域
        String schoolArea = schoolName;
        //提交数据
        RemoteApi.getInstance().setJobState(UserSession.getInstance().getCheckCode(), userId, schoolArea, new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(activity, response)) {
                    // The toast shows the chosen title, while the user object stores the name.
                    showShortToast("设置分校为："+selectedSchool);
                    //保存更新对象
                    UserSession.getInstance().getUser().setAreaSchool(schoolName);
                    // Writes the updated user to ObjectCache under "userInfo" as well as changing
                    // the in-memory session.
                    ObjectCache.putCachedObject(activity, "userInfo", JsonUtils.toJson(UserSession.getInstance().getUser()));
                    finish();
                }else if(response.getResultCode().equals("01")) {
                    showShortToast(getString(R.string.recruitment_area_exists));
                }
            }

            @Override
            public void onFailure(String errInfo) {
                CommonActions.showNetworkError(activity, errInfo);
            }
        }, bindToLifecycle());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes schoolNames, which follows the order of schoolTitles, so selectedIndex
        // picks the matching name on submit.
        selectedSchool = schoolNames.get(position);
        mSchoolAreaEdt.setText(selectedSchool);
        selectedIndex = position;
        // popupWindow is set here because this listener is attached only to the popup's list view.
        popupWindow.dismiss();
    }

    @OnClick(R.id.btn_sure)
    public void sure(View v) {
        // Guards the selectedIndex lookup; with no schools nothing is submitted.
        if (schoolTitles != null && !schoolTitles.isEmpty()) {
            submitSchoolArea(UserSession.getInstance().getUserId(), schoolTitles.get(selectedIndex).getName());
        }
    }

    //点击显示
    @OnClick(R.id.et_school_area)
    public void shoolArea(View v) {
        showSchoolPopup();
    }

    private void showSchoolPopup() {
        // A new list view and popup are built on every tap, with schoolNames refilled from
        // schoolTitles each time.
        ListView listView = new ListView(this);
        listView.setBackgroundResource(R.drawable.fb_shap_company_area);
        listView.setPadding(5, 5, 5, 5);
        listView.setVerticalScrollBarEnabled(true);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);

        //添加适配器
        collectSchoolNames();
        SpinnerAdapter adapter = new SpinnerAdapter(activity, R.layout.item_gender);
        listView.setAdapter(adapter);

        // 绑定数据
        adapter.setItems(schoolNames);

        // Width is the field's width minus 4 and the x offset is 2, so the popup sits 2 px inside
        // each edge of the field; height is 150 dp converted to pixels.
        popupWindow = new PopupWindow(listView, mSchoolAreaEdt.getWidth() - 4, ScreenUtils.dp2px(activity, 150.0F));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mSchoolAreaEdt, 2, -5);
    }

    @OnClick(R.id.tv_tools_back)
    public void reback(View view) {
        finish();
    }

}
