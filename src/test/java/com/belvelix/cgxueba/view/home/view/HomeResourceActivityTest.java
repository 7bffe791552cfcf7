package com.belvelix.cgxueba.view.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * E1: the home shortcut 资源 opens the resource market, which lists the resources the server
 * holds with their price; a tapped title opens the resource.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeResourceActivityTest {

    @Test
    public void marketListsTheResources() throws Exception {
        String pictures = "http://127.0.0.1:" + ServerStandIn.start("{}").port() + "/Content/";
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"topics\":["
                + "{\"TopicId\":41,\"HostType\":1,\"UserId\":8,\"NickName\":\"Bo\",\"Content\":\"Brush pack\",\"Money\":30,\"SalesCount\":4,"
                + "\"TopicResource\":{\"Title\":\"Brush pack\"},\"ResourceList\":[{\"ResourceUrl\":\"" + pictures + "b.png\"}]},"
                + "{\"TopicId\":42,\"HostType\":1,\"UserId\":8,\"NickName\":\"Bo\",\"Content\":\"PBR textures\",\"Money\":12,\"SalesCount\":1,"
                + "\"TopicResource\":{\"Title\":\"PBR textures\"},\"ResourceList\":[{\"ResourceUrl\":\"" + pictures + "p.png\"}]}]}");
        HomeResourceActivity market = openMarket(LoginFlow.open(MainActivity.class, new Intent()));
        View root = market.getWindow().getDecorView();

        assertTrue(Screens.idleUntil(() -> JobScreens.texts(root).contains("Brush pack\n")));
        // the newest card on the phone screen with its cover, once the cover lands
        assertTrue(Screens.idleUntil(() -> ((ImageView) root.findViewById(R.id.cover_iv)).getDrawable() != null
                && Screens.findOnScreen(root, "1次下载") != null));
        // each card: its title, its downloads and its price
        assertTrue(JobScreens.texts(root).contains("1次下载\n12\n"));
        assertTrue(JobScreens.texts(root).contains("4次下载\n30\n"));
        Thread.sleep(500);
        Screens.find(root, "Brush pack").performClick();
        Intent detail = LoginFlow.next(market);
        assertEquals(ResourceDetailActivityN.class.getName(), detail.getComponent().getClassName());
        assertEquals(41, detail.getIntExtra("id", 0));
    }

    /** The home tab's 资源 shortcut, as a user taps it: the resource market. */
    public static HomeResourceActivity openMarket(MainActivity main) throws Exception {
        TextView shortcut = main.findViewById(R.id.ll_resource);
        assertTrue(Screens.idleUntil(() -> Screens.seen(shortcut)));
        assertEquals("资源", shortcut.getText().toString());
        shortcut.performClick();
        return LoginFlow.open(HomeResourceActivity.class, LoginFlow.next(main));
    }
}
