package app.newbie2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.evmedor.retrofit.bean.res.CheckInInfo;
import server.Replies;
import server.ServerStandIn;

/**
 * B4, the daily check-in: a sign-in through the service shows in the user's sign-in record that
 * the check-in page loads next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewbieServiceTest {

    @Test
    public void signInShowsInTheSignInRecord() throws Exception {
        ServerStandIn.start("{\"users\":[{\"UserId\":7,\"SigninDayData\":{\"TotalSignin\":2,\"IsSinginToday\":false}}]}");
        Replies.signIn(7);
        NewbieService service = new NewbieService(RuntimeEnvironment.getApplication(), RxLifecycle.bind(PublishSubject.create()));

        assertEquals("00", Replies.await(c -> service.signIn(new CheckInInfo(3, 3, 10), c)).getResultCode());
        JsonObject days = JsonParser.parseString(Replies.await(service::loadSignInRecord).getData())
                .getAsJsonObject().getAsJsonObject("SigninDayData");
        assertTrue(days.get("IsSinginToday").getAsBoolean());
        assertEquals(3, days.get("TotalSignin").getAsInt());
    }
}
