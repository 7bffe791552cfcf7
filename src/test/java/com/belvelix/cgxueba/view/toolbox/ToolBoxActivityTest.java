/*
 * Covers the staff toolbox and the recruitment screens under Robolectric. Before each test, a user
 * with hand-built purview data is placed in UserSession; the toolbox tests check which tools show
 * and which screen each opens. The job tests start the server with seeded jobs or deliveries and
 * drive JobInfoActivity, RecruitManageActivity, RecruitmentActivity and ReceiveResumeActivity.
 * They check toasts, the server's stored records and the Http log lines of the requests sent.
 */
package com.belvelix.cgxueba.view.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.toolbox.view.JobInfoActivity;
import com.belvelix.cgxueba.view.toolbox.view.RecruitManageActivity;
import com.belvelix.cgxueba.view.toolbox.view.RecruitmentActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.belvelix.cgxueba.view.toolbox.view.ReceiveResumeActivity;
import com.belvelix.cgxueba.view.toolbox.view.SchoolAreaSettingsActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import app.session.UserSession;
import net.evmedor.retrofit.bean.res.ActionGroup;
import net.evmedor.retrofit.bean.res.Purview;
import net.evmedor.retrofit.bean.res.PurviewAction;
import net.evmedor.retrofit.bean.res.PurviewData;
import net.evmedor.retrofit.bean.res.User;
import server.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The staff toolbox (K): one captioned block per action group, holding the tools the signed-in
 * user's purviews grant; a tool opens its native screen, or else its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolBoxActivityTest {

    /**
     * Runs before every test, so each one starts with user 7 signed in with these purviews,
     * including the job tests that never open the toolbox.
     */
    @Before
    public void signInWithPurviews() {
        PurviewData data = new PurviewData();
        // No purview points at group 2, so its caption 无权限的组 is absent from the expected texts.
        data.setGroups(Arrays.asList(group(1, "院校"), group(2, "无权限的组")));
        // Only 21 and 30 appear in the expected tools: 31 has span 0, and 32 has no action. 25 is
        // also left out of the expected list, although its group and span match 21's.
        data.setPurviews(Arrays.asList(
                purview(21, "院校管理", 1, 1, null),
                purview(30, "报名统计", 1, 1, "https://host/report"),
                purview(25, "移动端招聘", 1, 1, null),
                purview(31, "隐藏项", 1, 0, null),
                purview(32, "无操作", 0, 0, null)));
        // Only the user id and purview data are set; every other User field stays at its default.
        User user = new User();
        user.setUserId(7);
        user.setPurviewData(data);
        UserSession.getInstance().setUser(user);
    }

    @Test
    public void showsOnlyTheToolsThePurviewsGrant() throws Exception {
        // The toolbox fills its body after setup, so the test idles until a tool caption appears
        // before reading texts.
        ToolBoxActivity activity = Robolectric.buildActivity(ToolBoxActivity.class).setup().get();
        View body = activity.findViewById(R.id.ll_body);
        assertTrue(Screens.idleUntil(() -> Screens.find(body, "院校管理") != null));
        // The list is compared in order, so this checks both which captions show and that the
        // group caption precedes its tools.
        assertEquals(Arrays.asList("院校", "院校管理", "报名统计"), Screens.texts(body));
    }

    @Test
    public void aToolOpensItsScreenOrItsPage() throws Exception {
        ToolBoxActivity activity = Robolectric.buildActivity(ToolBoxActivity.class).setup().get();
        View body = activity.findViewById(R.id.ll_body);
        assertTrue(Screens.idleUntil(() -> Screens.find(body, "院校管理") != null));
        // Purview 21 has no url and is expected to open its native screen; purview 30's url must
        // reach WebViewActivity unchanged in the url extra.
        Screens.find(body, "院校管理").performClick();
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolAreaSettingsActivity.class.getName(), screen.getComponent().getClassName());
        Thread.sleep(500);
        Screens.find(body, "报名统计").performClick();
        // getNextStartedActivity consumes each started intent, so this call sees only the second
        // tap's intent.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://host/report", page.getStringExtra("url"));
    }

    /**
     * K1: a new job's form shows each field by its label, the choices' defaults and 保存/发布/暂停 on
     * the phone's screen; filled in, 保存 stores the job and says 提交成功, and 保存 again changes that
     * job (职位修改成功) instead of storing another.
     */
    @Test
    public void aNewJobFormShowsItsFieldsAndButtons() throws Exception {
        // The server records stored jobs under staffJobs, which the assertions read back after
        // each save.
        ServerStandIn server = ServerStandIn.start("{}");
        // editable true with isUpdate false opens the form as a new job, and 投递简历 must then be
        // absent.
        Intent intent = new Intent().putExtra("editable", true).putExtra("isUpdate", false);
        View root = Robolectric.buildActivity(JobInfoActivity.class, intent).setup().get().getWindow().getDecorView();
        // Each word must be on the phone's screen, not merely in the view tree; passing it as the
        // message makes a failure name the missing word.
        for (String word : new String[]{"发布职位", "公司名称", "面议", "学历不限", "工作地点", "保存", "发布", "暂停"}) {
            assertNotNull(word, Screens.findOnScreen(root, word));
        }
        assertNull(Screens.find(root, "投递简历"));

        // Fields and values are paired by index, so both arrays must keep the same length and
        // order.
        int[] fields = {R.id.edt_company_name, R.id.edt_jobname, R.id.edt_require_num, R.id.edt_workplace, R.id.edt_describe};
        String[] values = {"Studio A", "Modeler", "2", "Shanghai", "Models props"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) root.findViewById(fields[i])).setText(values[i]);
        }
        assertTrue(Screens.tap(root, "保存"));
        // The first save creates the job, so the toast is 提交成功 and the server holds one record
        // with JobName Modeler.
        assertTrue(Screens.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Modeler", server.records("staffJobs").get(0).get("JobName").getAsString());

        // 保存 again changes the job just stored instead of storing another
        Thread.sleep(500);
        ((EditText) root.findViewById(R.id.edt_jobname)).setText("Lead modeler");
        assertTrue(Screens.tap(root, "保存"));
        assertTrue(Screens.idleUntil(() -> "职位修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // Still one stored job after the second save shows that the first record was updated
        // rather than a second one added.
        assertEquals(1, server.records("staffJobs").size());
        assertEquals("Lead modeler", server.records("staffJobs").get(0).get("JobName").getAsString());
    }

    /** K1: from 招聘管理, a published job's form opens filled in; 发布 releases that job, not pauses it. */
    @Test
    public void publishingAnExistingJobReleasesIt() throws Exception {
        // Job 5 is released by user 7, the user signed in by the step run before each test, and
        // has no resumes yet.
        ServerStandIn.start("{\"staffJobs\":[{\"JobId\":5,\"ReleaserUserId\":7,\"CompanyName\":\"Studio A\",\"JobName\":\"Modeler\","
                + "\"HireCount\":\"2\",\"WorkLoaction\":\"Shanghai\",\"Description\":\"Props\",\"ResumeCount\":0,"
                + "\"Job\":{\"JobId\":5,\"JobName\":\"Modeler\",\"ReleaseTime\":\"2026-12-01 10:00\"}}]}");
        RecruitManageActivity manage = Robolectric.buildActivity(RecruitManageActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.find(manage.getWindow().getDecorView(), "Modeler") != null));
        assertTrue(Screens.tap(manage.getWindow().getDecorView(), "Modeler"));
        JobInfoActivity form = Robolectric.buildActivity(JobInfoActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        View root = form.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "Studio A") != null));

        assertTrue(Screens.tap(root, "发布"));
        // The form finishing marks that 发布 has completed; only then are the toast and the request
        // log checked.
        assertTrue(Screens.idleUntil(form::isFinishing));
        assertEquals("职位已发布", ShadowToast.getTextOfLatestToast());
        // The Http log holds one line per request: the job must have gone to ReleaseJob with
        // jobId=5, and no PauseJob request may appear.
        assertTrue(ShadowLog.getLogsForTag("Http").stream().anyMatch(line -> line.msg.contains("Service/ReleaseJob") && line.msg.contains("jobId=5")));
        assertTrue(ShadowLog.getLogsForTag("Http").stream().noneMatch(line -> line.msg.contains("Service/PauseJob")));
    }

    /** K1: pulling down the job list asks for the jobs posted after the newest one it shows. */
    @Test
    public void pullingDownAsksForJobsNewerThanTheListShows() throws Exception {
        // Job 2 is listed first and released after job 1, so the pull-down must ask with a
        // releaseTime that sorts after job 2's.
        ServerStandIn.start("{\"staffJobs\":[{\"JobId\":2,\"JobName\":\"Animator\",\"ReleaseTime\":\"2026-12-02\"},"
                + "{\"JobId\":1,\"JobName\":\"Modeler\",\"ReleaseTime\":\"2026-12-01\"}]}");
        RecruitmentActivity list = Robolectric.buildActivity(RecruitmentActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(list.getWindow().getDecorView(), "Animator") != null));
        CustomSmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // Waits for the first load's refresh to settle, so the count taken next includes it and
        // only the pull-down's request is new.
        assertTrue(Screens.idleUntil(() -> refresh.getState() == RefreshState.None));
        // Keeps only POST requests to GetJobsBefore, each message being 'POST ' followed by the
        // request URL.
        Supplier<List<String>> asked = () -> ShadowLog.getLogsForTag("Http").stream()
                .map(line -> line.msg).filter(msg -> msg.startsWith("POST ") && msg.contains("Service/GetJobsBefore")).collect(Collectors.toList());
        int before = asked.get().size();

        refresh.toggleRefresh();
        assertTrue(Screens.idleUntil(() -> asked.get().size() > before));
        // substring(5) drops the five-character 'POST ' prefix so the rest parses as a URI; index
        // before is the first request made after the pull-down.
        String releaseTime = Uri.parse(asked.get().get(before).substring(5)).getQueryParameter("releaseTime");
        // A string comparison orders these times only while both use the same year-first layout;
        // the value is passed as the message so a failure shows it.
        assertTrue(releaseTime, releaseTime.compareTo("2026-12-02") > 0);
    }

    /** K1: a job's received resumes list each sender's 40dp picture beside the name and date, two on the phone's screen. */
    @Test
    public void aJobsResumesListTheirSenders() throws Exception {
        // A template for one delivery's user, filled per row by String.format; every sender gets
        // the same picture.
        String user = "{\"Nickname\":\"%s\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"}";
        // The picture file is seeded with two deliveries for job 5, the jobId the page is opened
        // with.
        ServerStandIn.start("{\"files\":[" + JobScreens.PICTURE_FILE + "],\"staffDeliveries\":["
                + "{\"DeliveryId\":1,\"JobId\":5,\"DeliveryDate\":\"2026-12-01\",\"User\":" + String.format(user, "小明") + "},"
                + "{\"DeliveryId\":2,\"JobId\":5,\"DeliveryDate\":\"2026-12-02\",\"User\":" + String.format(user, "小丽") + "}]}");
        ReceiveResumeActivity page = Robolectric.buildActivity(ReceiveResumeActivity.class, new Intent().putExtra("jobId", 5)).setup().get();
        ListView rows = page.findViewById(R.id.lv_resume);
        // Waiting for the second row's head picture covers both rows existing and the images
        // loading before the names are checked on screen.
        assertTrue(Screens.idleUntil(() -> rows.getChildCount() >= 2 && JobScreens.pictured(rows.getChildAt(1), R.id.iv_head)));
        assertNotNull(Screens.findOnScreen(rows, "小明"));
        assertNotNull(Screens.findOnScreen(rows, "小丽"));
    }

    /**
     * Builds a group holding only an id and a caption, the two fields the toolbox tests set.
     */
    private static ActionGroup group(int id, String caption) {
        ActionGroup group = new ActionGroup();
        group.setGroupId(id);
        group.setCaption(caption);
        return group;
    }

    /**
     * Builds a purview. A groupId of 0 or less leaves it without an action, as for purview 32; a
     * positive one attaches an action with the given span and url, which may be null.
     */
    private static Purview purview(int id, String caption, int groupId, int span, String url) {
        Purview purview = new Purview();
        purview.setPurviewId(id);
        purview.setCaption(caption);
        if (groupId > 0) {
            PurviewAction action = new PurviewAction();
            action.setGroupId(groupId);
            action.setColumnSpan(span);
            action.setUrl(url);
            purview.setAction(action);
        }
        return purview;
    }
}
