package api2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * E1, the resource market: its modules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceModuleApiTest {

    @Test
    public void modulesAreListed() throws Exception {
        ServerStandIn.start("{\"resourceModules\":[{\"ModuleId\":1,\"Title\":\"a\"},{\"ModuleId\":2,\"Title\":\"b\"}]}");
        Replies.signIn(7);
        ResourceModuleApi api = new ResourceModuleApi(RuntimeEnvironment.getApplication(), null);
        assertEquals(2, Replies.list(Replies.await(api::loadModuleResources)).size());
    }
}
