/*
 * Recomputes a CheckOutQRcodeReq signature header by hand and compares it with the one the request
 * builds. It also checks that the code header carries the constructor argument. Changing a field
 * changes the signature, so the header follows the current values.
 */
package net.evmedor.retrofit.bean.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import net.evmedor.retrofit.bean.req.CheckOutQRcodeReq;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BaseEncodeReqTest {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, digest) reads the bytes as a positive number, and %032x pads with zeros,
        // so a digest starting with byte 0x0a gives "0a…" rather than "a…".
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The values, in the order of their sorted names, between the key at both ends. */
    @Test
    public void signatureHeaderCoversTheValuesInNameOrder() throws Exception {
        CheckOutQRcodeReq req = new CheckOutQRcodeReq("c7");
        req.setUserId(7);
        req.setUserCouponId(42);
        req.setSecurityCode("s1");
        String signature = req.getHeaderMap().get("signature");
        // Sorted by name, SecurityCode, UserCouponId and UserId give the values s1, 42 and 7,
        // joined by commas.
        assertEquals(md5(BaseReq.SIGNATURE_KEY + ",s1,42,7," + BaseReq.SIGNATURE_KEY), signature);
        assertEquals("c7", req.getHeaderMap().get("code"));

        req.setUserCouponId(43);
        assertNotEquals(signature, req.getHeaderMap().get("signature"));
    }
}
