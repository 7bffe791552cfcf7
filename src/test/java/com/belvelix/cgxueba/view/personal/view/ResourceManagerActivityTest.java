package com.belvelix.cgxueba.view.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.comment.view.LeaveMsgActivity;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Screens;
import server.ServerStandIn;

/**
 * E5: Me -> 我的资源 lists the resources the server holds for me, both with their covers on the phone
 * screen, and taking one off the shelf (下架, then 确定) changes its state on the server and says so;
 * its 上架 then asks 是否确定上架该资源？ and puts it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceManagerActivityTest {

    @Test
    public void myResourceIsListedAndTakenOffTheShelf() throws Exception {
        String covers = "http://127.0.0.1:" + ServerStandIn.start("{}").port() + "/Content/";
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"topics\":[{\"TopicId\":13,\"UserId\":7,\"Title\":\"PBR textures\",\"State\":1,\"ResourceUrl\":\"" + covers + "p.png\"},"
                + "{\"TopicId\":12,\"UserId\":8,\"Title\":\"Not mine\",\"State\":1},"
                + "{\"TopicId\":11,\"UserId\":7,\"Title\":\"Brush pack\",\"State\":1,\"ResourceUrl\":\"" + covers + "b.png\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragmentN).findFirst().get().getView();
        Screens.until(() -> Screens.find(me, "我的资源") != null);
        Screens.find(me, "我的资源").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ResourceManagerActivity.class.getName(), next.getComponent().getClassName());

        ResourceManagerActivity activity = Robolectric.buildActivity(ResourceManagerActivity.class, next).setup().get();
        View root = activity.getWindow().getDecorView();
        // both of my resources on the phone screen once their covers land
        Screens.until(() -> Screens.find(root, "Brush pack") != null
                && ((ImageView) root.findViewById(R.id.coverIv)).getDrawable() != null);
        assertTrue(com.belvelix.cgxueba.Screens.findOnScreen(root, "Brush pack") != null);
        assertTrue(com.belvelix.cgxueba.Screens.findOnScreen(root, "PBR textures") != null);
        assertEquals(null, Screens.find(root, "Not mine"));

        Screens.find(root, "下架").performClick();
        Screens.tapInDialog("确定");
        Screens.until(() -> "2".equals(server.records("topics").get(2).get("State").getAsString()));
        assertEquals("1", server.records("topics").get(0).get("State").getAsString());
        // the app's own toast view says what happened
        Screens.until(() -> ShadowToast.getLatestToast() != null && "资源下架成功".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToast_message_tv)).getText()));

        // back on the shelf from the same list: the dialog, made once, asks its own question
        Thread.sleep(600);
        Screens.until(() -> Screens.find(root, "上架") != null);
        Screens.find(root, "上架").performClick();
        Screens.until(() -> com.belvelix.cgxueba.Screens.findOnScreen(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否确定上架该资源？") != null);
        Screens.tapInDialog("确定");
        Screens.until(() -> "1".equals(server.records("topics").get(2).get("State").getAsString()));
    }

    /** The third tab lists my sales, each with its buyer and the resource's cover. */
    @Test
    public void salesShowTheirBuyers() throws Exception {
        String pictures = "http://127.0.0.1:" + ServerStandIn.start("{}").port() + "/Content/";
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"orders\":["
                + "{\"OrderId\":1,\"SellerId\":7,\"UserId\":8,\"Nickname\":\"Bo\",\"Title\":\"Brush pack\",\"ResourceURl\":\"" + pictures
                + "b.png\",\"HeadImageUrl\":\"" + pictures + "bo.png\"},{\"OrderId\":2,\"SellerId\":7,\"UserId\":9,\"Nickname\":\"Cy\","
                + "\"Title\":\"PBR textures\",\"ResourceURl\":\"" + pictures + "p.png\",\"HeadImageUrl\":\"" + pictures + "cy.png\"}]}");
        ResourceManagerActivity activity = Robolectric.buildActivity(ResourceManagerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // the sales tab reads 收藏: the first commit's ResourceManagerActivity titles it with R.string.collect
        assertTrue(com.belvelix.cgxueba.Screens.tap(root, "收藏"));
        Screens.until(() -> com.belvelix.cgxueba.Screens.findOnScreen(root, "Brush pack") != null
                && ((ImageView) root.findViewById(R.id.order_cover_iv)).getDrawable() != null);
        for (String shown : new String[]{"Bo", "Brush pack", "Cy", "PBR textures"}) {
            assertTrue(shown, com.belvelix.cgxueba.Screens.findOnScreen(root, shown) != null);
        }
    }

    /** A bought file's row offers 留言 and 分享 under those words: 留言 opens the leave-message page. */
    @Test
    public void boughtFileOffersLeaveMessageAndShare() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"orders\":["
                + "{\"OrderId\":1,\"SellerId\":8,\"UserId\":7,\"TopicId\":13,\"Nickname\":\"Bo\",\"Title\":\"Brush pack\"}]}");
        ResourceManagerActivity activity = Robolectric.buildActivity(ResourceManagerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(com.belvelix.cgxueba.Screens.tap(root, "已获取文件"));
        Screens.until(() -> com.belvelix.cgxueba.Screens.findOnScreen(root, "留言") != null);
        assertTrue(com.belvelix.cgxueba.Screens.findOnScreen(root, "分享") != null);
        com.belvelix.cgxueba.Screens.findOnScreen(root, "留言").performClick();
        assertEquals(LeaveMsgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
