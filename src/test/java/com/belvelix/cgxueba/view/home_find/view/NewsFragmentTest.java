/*
 * Tests the 发现 news list and the article page it opens. All three tests reach the list through
 * openFind, which builds the home activity, taps 发现 and builds FindActivity from the started
 * intent. The first test opens an article in WebViewActivity. It then posts the app's
 * community_set_input_layout_visible event, the way the page would, to open the comment bar. A
 * comment that is too short must leave the WebView untouched, while a longer one must be loaded
 * into the page as a javascript: call. The second test adds a news record to the server after the
 * list has loaded and pulls to refresh; the third taps 最新 and looks for the request in the Http
 * log.
 */
package com.belvelix.cgxueba.view.home_find.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.bus.AppDataManager;
import app.sytarex.LoginFlow;
import event.InputEvent;
import server.ServerStandIn;

/**
 * B6: 发现 on the home tab lists the server's news; an article opens in the in-app browser, and a
 * comment typed in its comment bar goes to the page, which posts it; one too short is refused
 * with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Test
    public void findOpensAnArticleWhoseCommentGoesToThePage() throws Exception {
        String picture = JobScreens.picture();
        // Two news items, ranked 5 and 4, both use the served picture as their cover.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"news\":[{\"DataId\":41,\"Title\":\"灯光基础\",\"Ranking\":5,\"ThumbMultiType\":0,\"ThumbUrl\":\"" + picture + "\"},"
                + "{\"DataId\":42,\"Title\":\"色彩基础\",\"Ranking\":4,\"ThumbMultiType\":0,\"ThumbUrl\":\"" + picture + "\"}]}");
        FindActivity find = openFind();
        View news = find.getWindow().getDecorView();
        // both articles show with their pictures on the phone's screen
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(news, R.id.mIvCover)));
        // Both titles must be within the visible screen, not merely somewhere in the view tree.
        assertTrue(Screens.findOnScreen(news, "灯光基础") != null && Screens.findOnScreen(news, "色彩基础") != null);
        Thread.sleep(600);
        LoginFlow.click(Screens.find(news, "灯光基础"));

        // The article activity is built from the intent that the list item started.
        WebViewActivity article = LoginFlow.open(WebViewActivity.class, LoginFlow.next(find));
        WebView page = article.findViewById(R.id.wv_content);
        // The article's DataId 41 appears in the loaded URL as newsId=41.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("News?newsId=41"));
        View screen = article.getWindow().getDecorView();
        // reading on: a scroll keeps the comment bar closed
        page.scrollTo(0, 80);
        // The condition never holds, so this idles the main looper for the whole timeout and
        // anything the scroll set off has run; the false result is ignored.
        Screens.idleUntil(() -> false);
        assertEquals(null, Screens.find(screen, "发送"));
        // the page opens the comment bar for its article
        AppDataManager.getInstance().post("community_set_input_layout_visible", new InputEvent().setTargetId(41).withHeight(600));
        assertTrue(Screens.idleUntil(() -> Screens.find(screen, "发送") != null));
        EditText text = article.findViewById(R.id.bl_input_layout).findViewById(R.id.et_input_comment);

        // 好文 is two characters long. It must raise exactly one toast, and the page must not
        // receive an AcceptReplyData call.
        text.setText("好文");
        LoginFlow.click(Screens.find(screen, "发送"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(!shadowOf(page).getLastLoadedUrl().contains("AcceptReplyData"));

        // A pause before the second send.
        Thread.sleep(600);
        text.setText("这篇灯光讲得很清楚");
        LoginFlow.click(Screens.find(screen, "发送"));
        // An accepted comment reaches the page as a loaded javascript:newVM.AcceptReplyData( URL
        // that contains the typed text.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:newVM.AcceptReplyData("));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("这篇灯光讲得很清楚"));
    }

    @Test
    public void pullingDownShowsAnArticlePostedSinceTheListLoaded() throws Exception {
        // login returns the server, so its records can be changed while the app runs.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"news\":[{\"DataId\":41,\"Title\":\"灯光基础\",\"Ranking\":5,\"ThumbMultiType\":0},"
                + "{\"DataId\":42,\"Title\":\"色彩基础\",\"Ranking\":4,\"ThumbMultiType\":0}]}");
        FindActivity find = openFind();
        View news = find.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(news, "色彩基础") != null));

        // DataId 43 has Ranking 6, above both loaded items. It exists only after the first load,
        // so only a refresh can bring it in.
        standIn.records("news").add(com.google.gson.JsonParser.parseString(
                "{\"DataId\":43,\"Title\":\"构图基础\",\"Ranking\":6,\"ThumbMultiType\":0}").getAsJsonObject());
        // NewsFragment is nested: FindActivity's fragment manager holds FindFragment, and
        // FindFragment's child manager holds NewsFragment. findFirst().get() throws if either
        // fragment is not found.
        CustomSmartRefreshLayout refresh = ((NewsFragment) find.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FindFragment).findFirst().get()
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsFragment).findFirst().get()).mRefreshLayout;
        // Waiting until any earlier refresh has finished means toggleRefresh starts a new one
        // instead of acting on one already running.
        assertTrue(Screens.idleUntil(() -> refresh.getState() == RefreshState.None));
        refresh.toggleRefresh();
        assertTrue(JobScreens.texts(news), Screens.idleUntil(() -> Screens.findOnScreen(news, "构图基础") != null));
    }

    @Test
    public void newestAsksTheServerForTheLatestNews() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"news\":[{\"DataId\":41,\"Title\":\"灯光基础\",\"Ranking\":5,\"ThumbMultiType\":0}]}");
        FindActivity find = openFind();
        View news = find.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(news, "灯光基础") != null));

        LoginFlow.click(Screens.find(news, "最新"));
        // Success is judged by a logged Http line naming the latest-news request path, not by what
        // the list shows.
        assertTrue(Screens.idleUntil(() -> ShadowLog.getLogsForTag("Http").stream()
                .anyMatch(line -> line.msg.contains("app/news/GetLatestNewsListDataByTags"))));
    }

    /** From the home tab (signed in), 发现 opens the news list. */
    private static FindActivity openFind() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        // The 发现 label must exist before the pause and the click.
        assertTrue(Screens.idleUntil(() -> Screens.find(home, "发现") != null));
        Thread.sleep(600);
        LoginFlow.click(Screens.find(home, "发现"));
        return LoginFlow.open(FindActivity.class, LoginFlow.next(main));
    }
}
