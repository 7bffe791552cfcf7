package com.belvelix.cgxueba.view.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.view.SchoolAreaSettingsActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.UserSession;
import net.evmedor.retrofit.bean.res.ActionGroup;
import net.evmedor.retrofit.bean.res.Purview;
import net.evmedor.retrofit.bean.res.PurviewAction;
import net.evmedor.retrofit.bean.res.PurviewData;
import net.evmedor.retrofit.bean.res.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The staff toolbox (K): one captioned block per action group, holding the tools the signed-in
 * user's purviews grant; a tool opens its native screen, or else its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolBoxActivityTest {

    @Before
    public void signInWithPurviews() {
        PurviewData data = new PurviewData();
        data.setGroups(Arrays.asList(group(1, "院校"), group(2, "无权限的组")));
        data.setPurviews(Arrays.asList(
                purview(21, "院校管理", 1, 1, null),
                purview(30, "报名统计", 1, 1, "https://host/report"),
                purview(25, "移动端招聘", 1, 1, null),
                purview(31, "隐藏项", 1, 0, null),
                purview(32, "无操作", 0, 0, null)));
        User user = new User();
        user.setUserId(7);
        user.setPurviewData(data);
        UserSession.getInstance().setUser(user);
    }

    @Test
    public void showsOnlyTheToolsThePurviewsGrant() {
        ToolBoxActivity activity = Robolectric.buildActivity(ToolBoxActivity.class).setup().get();
        assertEquals(Arrays.asList("院校", "院校管理", "报名统计"), texts(activity.findViewById(R.id.ll_body)));
    }

    @Test
    public void aToolOpensItsScreenOrItsPage() {
        ToolBoxActivity activity = Robolectric.buildActivity(ToolBoxActivity.class).setup().get();
        ViewGroup body = activity.findViewById(R.id.ll_body);
        find(body, "院校管理").performClick();
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolAreaSettingsActivity.class.getName(), screen.getComponent().getClassName());
        find(body, "报名统计").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://host/report", page.getStringExtra("url"));
    }

    private static ActionGroup group(int id, String caption) {
        ActionGroup group = new ActionGroup();
        group.setGroupId(id);
        group.setCaption(caption);
        return group;
    }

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

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
