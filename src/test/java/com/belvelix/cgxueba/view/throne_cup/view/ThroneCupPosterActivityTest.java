package com.belvelix.cgxueba.view.throne_cup.view;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.CompetitionCache;
import json.JsonUtils;
import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;
import server.Replies;
import server.Screens;
import server.ServerStandIn;

/** F4: the poster of a 2D competition work shows its group and author, and the mini-program code the WeChat host draws for it. */
@RunWith(RobolectricTestRunner.class)
public class ThroneCupPosterActivityTest {

    @Test
    public void posterShowsTheWorkAndItsCode() throws Exception {
        ServerStandIn.start("{\"wechatTokens\":[{\"access_token\":\"t1\",\"expires_in\":7200}],\"miniProgramCodes\":[{\"Png\":"
                + "\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==\"}]}");
        Replies.signIn(7);
        CompetitionCache.getInstance().setCompetitionInfo(JsonUtils.fromJson("{\"CompetitionTagId\":600}", CGWangCompetitionInfo.class));
        ThroneCupPosterActivity.topicsSharingInfoCache = JsonUtils.fromJson("{\"TopicId\":21,\"HostType\":1,\"Nickname\":\"Ann\","
                + "\"ContentTags\":[{\"TagId\":601,\"Name\":\"2D\"}],\"ResourceList\":[{\"ResourceUrl\":\"http://h/w.png\"}]}", TopicsSharingInfo.class);
        ThroneCupPosterActivity activity = Robolectric.buildActivity(ThroneCupPosterActivity.class).setup().get();

        assertEquals("2D美术组", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        ImageView code = activity.findViewById(R.id.iv_qr_code);
        Screens.until(() -> code.getDrawable() != null);
    }
}
