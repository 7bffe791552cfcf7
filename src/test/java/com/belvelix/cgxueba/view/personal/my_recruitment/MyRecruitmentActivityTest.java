package com.belvelix.cgxueba.view.personal.my_recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * H5: Me tab -> 我的求职 opens My recruitment; its 收藏的公司 entry lists the companies the user
 * collected, each as a row, and no other user's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRecruitmentActivityTest {

    @Test
    public void collectedCompaniesAreListed() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"recruitmentCollections\":[{\"UserId\":7,\"CompanyId\":9,\"Name\":\"Studio A\",\"Type\":\"Game\"},"
                + "{\"UserId\":8,\"CompanyId\":10,\"Name\":\"Studio B\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View mainRoot = main.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(mainRoot, "我的求职") != null));
        Thread.sleep(500);
        Screens.find(mainRoot, "我的求职").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyRecruitmentActivity.class.getName(), open.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(MyRecruitmentActivity.class, open).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "收藏的公司") != null));
        Screens.find(root, "收藏的公司").performClick();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Studio A") != null));
        String shown = JobScreens.texts(root);
        assertTrue(shown, shown.contains("Game"));
        assertFalse(shown, shown.contains("Studio B") || shown.contains("暂无"));
    }
}
