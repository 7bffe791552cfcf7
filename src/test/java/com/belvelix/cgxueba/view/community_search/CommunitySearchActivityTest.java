package com.belvelix.cgxueba.view.community_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.sytarex.LoginFlow;

/**
 * B3: the home search box opens the search with the server's hot words; a hot word tapped lists,
 * on 全部, each topic whose title holds it once, and a kind's tab opened for the first time lists
 * what matches there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunitySearchActivityTest {

    @Test
    public void homeSearchFindsTopicsAndUsers() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"},"
                + "{\"UserId\":9,\"Nickname\":\"贴图师小王\"}],"
                + "\"topics\":[{\"TopicId\":31,\"Title\":\"PBR金属贴图集\",\"Content\":\"PBR金属贴图集\",\"TopicType\":0},"
                + "{\"TopicId\":32,\"Title\":\"灯光基础\",\"Content\":\"灯光基础\",\"TopicType\":0}],"
                + "\"projects\":[{\"ProjectId\":41,\"ProjectName\":\"角色贴图外包\",\"Description\":\"三套\"}],"
                + "\"hotKeyWords\":[{\"Id\":1,\"Name\":\"热门\",\"Children\":[{\"Id\":2,\"Name\":\"贴图\"}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(home, "搜索") != null));
        Thread.sleep(600);
        LoginFlow.click(Screens.find(home, "搜索"));

        CommunitySearchActivity search = LoginFlow.open(CommunitySearchActivity.class, LoginFlow.next(main));
        View page = search.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "贴图") != null && Screens.find(page, "热门") != null));
        // the hot word's row takes the tap
        LoginFlow.click((View) Screens.find(page, "贴图").getParent());
        assertEquals("贴图", ((EditText) search.findViewById(R.id.et_input)).getText().toString());
        assertTrue(Screens.idleUntil(() -> Screens.texts(page).contains("PBR金属贴图集")));
        assertEquals(Screens.texts(page).toString(), 1, Collections.frequency(Screens.texts(page), "PBR金属贴图集"));
        assertTrue(!Screens.texts(page).contains("灯光基础"));

        ((View) Screens.find(page, "用户").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.texts(page).contains("贴图师小王")));
        Thread.sleep(600);
        ((View) Screens.find(page, "外包").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.texts(page).contains("角色贴图外包")));
    }
}
