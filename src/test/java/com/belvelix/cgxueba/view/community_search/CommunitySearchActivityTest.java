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
 * B3: the home search box opens the search; a word searched lists, on 全部, each topic whose
 * title holds it once, and a kind's tab opened for the first time lists what matches there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunitySearchActivityTest {

    @Test
    public void homeSearchFindsTopicsAndUsers() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"},"
                + "{\"UserId\":9,\"Nickname\":\"贴图师小王\"}],"
                + "\"topics\":[{\"TopicId\":31,\"Title\":\"PBR金属贴图集\",\"Content\":\"PBR金属贴图集\",\"TopicType\":0},"
                + "{\"TopicId\":32,\"Title\":\"灯光基础\",\"Content\":\"灯光基础\",\"TopicType\":0}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(home, "搜索") != null));
        Thread.sleep(600);
        LoginFlow.click(Screens.find(home, "搜索"));

        CommunitySearchActivity search = LoginFlow.open(CommunitySearchActivity.class, LoginFlow.next(main));
        View page = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.et_input)).setText("贴图");
        LoginFlow.click(Screens.find(page, "搜索"));
        assertTrue(Screens.idleUntil(() -> Screens.texts(page).contains("PBR金属贴图集")));
        assertEquals(Screens.texts(page).toString(), 1, Collections.frequency(Screens.texts(page), "PBR金属贴图集"));
        assertTrue(!Screens.texts(page).contains("灯光基础"));

        ((View) Screens.find(page, "用户").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.texts(page).contains("贴图师小王")));
    }
}
