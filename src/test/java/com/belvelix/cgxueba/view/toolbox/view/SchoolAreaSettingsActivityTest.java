package com.belvelix.cgxueba.view.toolbox.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.toolbox.ToolBoxActivity;

import net.evmedor.retrofit.bean.res.VersionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.session.CompetitionCache;
import json.JsonUtils;
import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * K2: on a phone that is online, the push socket's basic data names the campus list's version and
 * the app fetches the campuses; Me tab -> 工具箱 -> 院校管理 shows my campus, the list offers the
 * others, and 确定 stores the one picked as my campus.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a key no other test uses): the push client is one per process (see
// LoginFlow.online).
@Config(instrumentedPackages = "app.push.k2")
public class SchoolAreaSettingsActivityTest {

    @Test
    public void staffPicksTheirCampus() throws Exception {
        String staff = "{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"AreaSchool\":\"xa\",\"PurviewData\":{"
                + "\"Groups\":[{\"GroupId\":1,\"Caption\":\"院校\"}],"
                + "\"Purviews\":[{\"PurviewId\":21,\"Caption\":\"院校管理\",\"Action\":{\"GroupId\":1,\"ColumnSpan\":1}}]}}";
        ServerStandIn server = LoginFlow.online("{\"users\":[" + staff + "],\"basicData\":[{\"VerSchool\":3}],"
                + "\"areaSchools\":[{\"Name\":\"xa\",\"Title\":\"西安校区\"},{\"Name\":\"bj\",\"Title\":\"北京校区\"}]}");
        LoginFlow.loggedIn(staff);
        Activity toolbox = tapTool(3, "院校管理");
        SchoolAreaSettingsActivity settings = LoginFlow.open(SchoolAreaSettingsActivity.class, LoginFlow.next(toolbox));

        View root = settings.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "西安校区") != null));
        Screens.find(root, "西安校区").performClick();
        ListView campuses = (ListView) ((PopupWindow) ReflectionHelpers.getField(settings, "popupWindow")).getContentView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(campuses, "北京校区") != null));
        View beijing = Screens.find(campuses, "北京校区");
        while (beijing.getParent() != campuses) {
            beijing = (View) beijing.getParent();
        }
        int at = campuses.getPositionForView(beijing);
        campuses.performItemClick(beijing, at, at);
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "北京校区") != null));
        Thread.sleep(500);
        Screens.find(root, "确定").performClick();
        assertTrue(JobScreens.idleUntil(() -> "bj".equals(server.records("users").get(0).get("AreaSchool").getAsString())));
    }

    @Test
    public void sureWithoutPickingKeepsMyCampus() throws Exception {
        String staff = "{\"UserId\":7,\"CheckCode\":\"c7\",\"AreaSchool\":\"bj\"}";
        ServerStandIn server = LoginFlow.server("{\"users\":[" + staff + "]}");
        LoginFlow.loggedIn(staff);
        CompetitionCache.getInstance().setSchoolVersion(JsonUtils.fromJson("{\"Version\":2,\"Data\":["
                + "{\"Name\":\"xa\",\"Title\":\"西安校区\"},{\"Name\":\"bj\",\"Title\":\"北京校区\"}]}", VersionData.class));
        SchoolAreaSettingsActivity settings = LoginFlow.open(SchoolAreaSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolAreaSettingsActivity.class));
        Screens.find(settings.getWindow().getDecorView(), "确定").performClick();
        assertTrue(JobScreens.idleUntil(settings::isFinishing));
        assertEquals("bj", server.records("users").get(0).get("AreaSchool").getAsString());
    }

    /**
     * Opens the main screen of the logged-in user, waits there for the campus list of the version
     * the socket's basic data names (an earlier test's list may still be held in this sandbox),
     * then Me tab -> 工具箱 -> taps the tool; the toolbox, whose next intent opens the tool.
     */
    static Activity tapTool(int schoolVersion, String tool) throws Exception {
        MainActivity main = LoginFlow.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(JobScreens.idleUntil(() -> CompetitionCache.getInstance().getSchoolVersion() != null
                && CompetitionCache.getInstance().getSchoolVersion().getVersion() == schoolVersion));
        main.findViewById(R.id.personal_tab).performClick();
        View mainRoot = main.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(mainRoot, "工具箱") != null));
        Thread.sleep(500);
        Screens.find(mainRoot, "工具箱").performClick();
        Activity toolbox = LoginFlow.open(ToolBoxActivity.class, LoginFlow.next(main));
        View tools = toolbox.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(tools, tool) != null));
        Screens.find(tools, tool).performClick();
        return toolbox;
    }
}
