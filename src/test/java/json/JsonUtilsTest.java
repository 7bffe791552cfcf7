/*
 * Parses one contract row in the server's capitalised key style through JsonUtils.fromJson, and
 * checks that toJson followed by parseList gives back the same id and name. Also checks that text
 * that does not parse into the asked type, or JSON cut off midway, gives null instead of an
 * exception.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;

import net.evmedor.retrofit.bean.res.ContractItem;

/**
 * The contract list job reads its rows from the server's data string through JsonUtils.
 */
public class JsonUtilsTest {

    /**
     * One TypeToken serves both fromJson and parseList; its anonymous subclass keeps the
     * List<ContractItem> type at runtime.
     */
    private static final TypeToken<List<ContractItem>> CONTRACTS = new TypeToken<List<ContractItem>>() {
    };

    @Test
    public void serverRowsParseAndSurviveARoundTrip() {
        String data = "[{\"ContractId\":7,\"FlowState\":2,\"ContractName\":\"Poster\",\"Times\":3}]";

        List<ContractItem> rows = JsonUtils.fromJson(data, CONTRACTS);
        assertEquals(1, rows.size());
        assertEquals(7, rows.get(0).getContractId());
        assertEquals(2, rows.get(0).getFlowState());
        assertEquals("Poster", rows.get(0).getContractName());
        assertEquals(3, rows.get(0).getTimes());

        List<ContractItem> again = JsonUtils.parseList(JsonUtils.toJson(rows), CONTRACTS);
        assertEquals(7, again.get(0).getContractId());
        assertEquals("Poster", again.get(0).getContractName());
    }

    @Test
    public void textThatIsNotJsonGivesNull() {
        // One case asks for a class and one for a TypeToken, so both overloads are covered; each
        // returns null rather than throwing.
        assertNull(JsonUtils.fromJson("01", ContractItem.class));
        assertNull(JsonUtils.fromJson("[{\"ContractId\":", CONTRACTS));
    }
}
