package app.vip;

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
 * C9, the VIP centre: the products on sale and the user's own rights.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipServiceTest {

    @Test
    public void productsAndTheUsersRights() throws Exception {
        ServerStandIn.start("{\"vipProducts\":[{\"ProductId\":1,\"Price\":30},{\"ProductId\":2,\"Price\":80}],"
                + "\"vipRights\":[{\"UserId\":6,\"VipLevel\":1},{\"UserId\":7,\"VipLevel\":2}]}");
        Replies.signIn(7);
        VipService service = new VipService(RuntimeEnvironment.getApplication(), null);
        assertEquals(2, Replies.list(Replies.await(service::getVipProducts)).size());
        assertEquals(2, com.google.gson.JsonParser.parseString(Replies.await(service::getVipBrief).getData())
                .getAsJsonObject().get("VipLevel").getAsInt());
    }
}
