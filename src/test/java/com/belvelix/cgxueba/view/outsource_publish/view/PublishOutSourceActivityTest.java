package com.belvelix.cgxueba.view.outsource_publish.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Replies;
import server.Screens;
import server.ServerStandIn;

/**
 * G2, first step: the publisher names the project and its brief and goes on; the server keeps the
 * new project, and the requirements step opens for the trace id the server gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishOutSourceActivityTest {

    @Test
    public void namedProjectIsStoredAndTheRequirementStepOpens() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        Replies.signIn(7);
        PublishOutSourceActivity activity = Robolectric.buildActivity(PublishOutSourceActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_input_project_name)).setText("Castle concept");
        ((TextView) activity.findViewById(R.id.et_input_personal_requirement)).setText("Three views of a castle");
        activity.findViewById(R.id.tv_next_step).performClick();

        Intent[] next = new Intent[1];
        Screens.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        assertEquals(RequirementActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Castle concept", server.records("projects").get(0).get("ProjectName").getAsString());
        assertEquals(server.records("projects").get(0).get("ProjectTraceId").getAsInt(), next[0].getIntExtra("projectTraceId", 0));
    }
}
