package com.belvelix.cgxueba.view.resource.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.comment.view.CommentActivity;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.home.view.HomeResourceActivity;
import com.belvelix.cgxueba.view.home.view.HomeResourceActivityTest;
import com.belvelix.cgxueba.view.resource_buy.view.ResourceBuyResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * E2: a resource's page from its card in the market shows its title, author, cover, price and 购买 on the phone
 * screen, its more menu the publishing rules, my collections and my resources, and a buyer's evaluation further
 * down; 购买, paid with coins: the server keeps the order and the result page shows what was bought (title, size,
 * price, link, order number).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceDetailActivityNTest {

    /** A message left on the resource, numbered by #. */
    private static final String REPLY = "{\"ReplyId\":6#,\"TopicId\":41,\"UserId\":9,\"Nickname\":\"Cy\",\"Content\":\"message #\"}";

    @Test
    public void boughtResourceShowsItsOrder() throws Exception {
        String pictures = "http://127.0.0.1:" + ServerStandIn.start("{}").port() + "/Content/";
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"StudyMoney\":500},{\"UserId\":8,\"Nickname\":\"Bo\"}],"
                + "\"topics\":[{\"TopicId\":41,\"HostType\":1,\"LastRecordId\":141,\"UserId\":8,\"Nickname\":\"Bo\",\"Title\":\"Brush pack\",\"Content\":\"forty brushes\",\"TopicResource\":{\"Title\":\"Brush pack\"},"
                + "\"Money\":30,\"FileSize\":12,\"Units\":1,\"FileSizeStr\":\"12MB\",\"LinkUrl\":\"https://pan.baidu.com/s/1\","
                + "\"SalesCount\":4,\"TopicsDetailNum\":{\"SalesCount\":4},\"ResourceList\":[{\"ResourceType\":0,\"ResourceUrl\":\"" + pictures + "c.png\"}]}],"
                + "\"evaluations\":[{\"EvaluationId\":71,\"ProductId\":41,\"UserId\":9,\"Nickname\":\"Cy\",\"Content\":\"handy brushes\",\"Rate\":1}],\"replies\":["
                + REPLY.replace("#", "1") + "," + REPLY.replace("#", "2") + "," + REPLY.replace("#", "3") + ","
                + REPLY.replace("#", "4") + "," + REPLY.replace("#", "5") + "," + REPLY.replace("#", "6") + "]}");
        // the resource's card in the market (home tab's 资源)
        HomeResourceActivity market = HomeResourceActivityTest.openMarket(LoginFlow.open(MainActivity.class, new Intent()));
        View list = market.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> JobScreens.texts(list).contains("4次下载\n30\n")));
        Thread.sleep(500);
        assertTrue(Screens.tap(list, "Brush pack"));
        ResourceDetailActivityN detail = LoginFlow.open(ResourceDetailActivityN.class, LoginFlow.next(market));
        View page = detail.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(page, "30学币") != null));
        for (String shown : new String[]{"Brush pack", "Bo", "购买"}) {
            assertTrue(shown, Screens.findOnScreen(page, shown) != null);
        }
        assertTrue(Screens.onScreen(page.findViewById(R.id.layout_topic_img)));
        page.findViewById(R.id.more).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.idleUntil(() -> JobScreens.texts(menu.getContentView()).startsWith("资源发布规则\n我的收藏\n我的资源\n")));
        menu.dismiss();
        // a buyer's evaluation further down (it comes in its own answer): who, the verdict and the
        // text, which the user scrolls down to
        RecyclerView rows = page.findViewById(R.id.rcv);
        assertTrue(Screens.idleUntil(() -> {
            rows.scrollBy(0, 100);
            return JobScreens.texts(page).contains("Cy\n好评\nhandy brushes\n");
        }));
        // the messages (留言) below it, newest first, two at once on the screen, and 查看全部评论 under the fifth
        assertTrue(Screens.idleUntil(() -> {
            rows.scrollBy(0, Screens.findOnScreen(page, "message 2") == null ? 50 : 0);
            return Screens.findOnScreen(page, "message 2") != null;
        }));
        assertTrue(Screens.findOnScreen(page, "message 3") != null);
        assertTrue(Screens.idleUntil(() -> {
            rows.scrollBy(0, Screens.findOnScreen(page, "查看全部评论") == null ? 50 : 0);
            return Screens.findOnScreen(page, "查看全部评论") != null;
        }));
        // which opens the comments page, its first two messages at once on the screen
        Thread.sleep(500);
        assertTrue(Screens.tap(page, "查看全部评论"));
        CommentActivity comments = LoginFlow.open(CommentActivity.class, LoginFlow.next(detail));
        View all = comments.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(all, "message 5") != null));
        assertTrue(Screens.findOnScreen(all, "message 6") != null);

        Thread.sleep(500);
        Screens.find(page, "购买").performClick();
        BuyActivity pay = LoginFlow.open(BuyActivity.class, LoginFlow.next(detail));
        View payRoot = pay.getWindow().getDecorView();
        // the pay button at the foot of the screen (the title says 支付 too)
        TextView payButton = pay.findViewById(R.id.tv_pay);
        assertTrue(Screens.idleUntil(() -> Screens.seen(payButton) && JobScreens.texts(payRoot).contains("Brush pack\n")));
        assertEquals("支付", payButton.getText().toString());
        payButton.performClick();

        ResourceBuyResultActivity result = LoginFlow.open(ResourceBuyResultActivity.class, LoginFlow.next(pay));
        View shown = result.getWindow().getDecorView();
        String texts = JobScreens.texts(shown);
        assertEquals(1, server.records("orders").size());
        assertEquals("141", server.records("orders").get(0).get("ProductId").getAsString());
        assertTrue(texts.contains("Brush pack\n"));
        assertTrue(texts.contains("文件大小：12MB\n"));
        assertTrue(texts.contains("30\n"));
        assertTrue(texts.contains("https://pan.baidu.com/s/1\n"));
        assertTrue(texts.contains(server.records("orders").get(0).get("OrderCode").getAsString() + "\n"));
    }

    /** The loading dialog the page opens for the resource's summary is gone once the summary is shown. */
    @Test
    public void loadedResourceLeavesNoLoadingDialog() throws Exception {
        String pictures = "http://127.0.0.1:" + ServerStandIn.start("{}").port() + "/Content/";
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"},{\"UserId\":8,\"Nickname\":\"Bo\"}],\"topics\":[{\"TopicId\":41,"
                + "\"HostType\":1,\"UserId\":8,\"Nickname\":\"Bo\",\"Title\":\"Brush pack\",\"Content\":\"forty brushes\",\"TopicResource\":{\"Title\":\"Brush pack\"},"
                + "\"Money\":30,\"TopicsDetailNum\":{\"SalesCount\":4},\"ResourceList\":[{\"ResourceType\":0,\"ResourceUrl\":\"" + pictures + "c.png\"}]}]}");
        HomeResourceActivity market = HomeResourceActivityTest.openMarket(LoginFlow.open(MainActivity.class, new Intent()));
        View list = market.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(list, "Brush pack") != null));
        Thread.sleep(500);
        assertTrue(Screens.tap(list, "Brush pack"));
        ResourceDetailActivityN detail = LoginFlow.open(ResourceDetailActivityN.class, LoginFlow.next(market));
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(detail.getWindow().getDecorView(), "30学币") != null));
        assertTrue(Screens.idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(ResourceDetailActivityN.class.getName()) == null));
    }
}
