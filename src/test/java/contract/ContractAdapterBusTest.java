/*
 * The list holds two contracts at flow state 1, and the event names contract 7. Only that contract
 * moves to flow state 2 and counts one time. After unregister, posting the same event again
 * changes nothing. The main looper is idled after each post so that delivery has finished before
 * the asserts.
 */
package contract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.bus.AppDataManager;
import event.SignatureSuccessEvent;
import net.evmedor.retrofit.bean.res.ContractItem;

/**
 * A signed contract, posted on the bus the way the signing screen posts it, reaches the contract
 * list that registered itself in its constructor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContractAdapterBusTest {

    /**
     * Every contract starts at flow state 1, so a 2 shows the event was handled for that row.
     */
    private static ContractItem contract(int id) {
        ContractItem item = new ContractItem();
        item.setContractId(id);
        item.setFlowState(1);
        return item;
    }

    @Test
    public void signatureMarksOnlyTheSignedContract() {
        ContractAdapter adapter = new ContractAdapter(RuntimeEnvironment.getApplication());
        ContractItem signed = contract(7);
        ContractItem other = contract(8);
        // The signed contract sits second, so a match on list position instead of id would fail.
        adapter.setData(Arrays.asList(other, signed));

        SignatureSuccessEvent event = new SignatureSuccessEvent();
        event.setId(7);
        AppDataManager.getInstance().post("signature_success", event);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, signed.getFlowState());
        assertEquals(1, signed.getTimes());
        assertEquals(1, other.getFlowState());

        adapter.unregister();
        AppDataManager.getInstance().post("signature_success", event);
        shadowOf(Looper.getMainLooper()).idle();
        // Times stays 1; a second delivery would have made it 2.
        assertEquals(1, signed.getTimes());
    }
}
