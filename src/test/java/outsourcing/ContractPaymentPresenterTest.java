package outsourcing;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * G7, checking the outcome of a cancelled cooperation: the contract's payment is the one asked
 * for, and an unknown contract is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContractPaymentPresenterTest {

    @Test
    public void theContractsPaymentIsAnswered() throws Exception {
        ServerStandIn.start("{\"contracts\":[{\"ProjectContractId\":4,\"ProjectId\":1,\"PayMoney\":300},"
                + "{\"ProjectContractId\":5,\"ProjectId\":2,\"PayMoney\":80}]}");
        Replies.signIn(7);
        ContractPaymentPresenter presenter = new ContractPaymentPresenter(RuntimeEnvironment.getApplication(), null);

        String payment = Replies.await(c -> presenter.getContractPayment(5, c)).getData();
        assertEquals(80, JsonParser.parseString(payment).getAsJsonObject().get("PayMoney").getAsInt());
        assertEquals("01", Replies.await(c -> presenter.getContractPayment(6, c)).getResultCode());
    }
}
