/*
 * Builds an invite-code request whose headers carry a signature computed from the user id, the
 * invite code, the device id and a fixed device type. The device id is read once in the
 * constructor. getHeaderMap recomputes the signature on every call, so it reflects the current
 * userId and InviteCode. The signature is put with putHeader before the inherited getHeaderMap
 * result is returned.
 */
package net.evmedor.retrofit.bean.req;

import java.util.HashMap;
import java.util.Map;

import net.evmedor.retrofit.bean.base.BaseReq;

import util.DeviceInfoHelper;
import util.SearchResultAdapter;

public class ConvertInviteCodeReq extends BaseReq {

    public ConvertInviteCodeReq(String parentCheckCode) {
        // The device id comes from the "AndroidId" entry of DeviceInfoHelper's info map, cast to
        // String. It is assigned here because the field is final and must be set in the
        // constructor.
        deviceId = (String) DeviceInfoHelper.getInstance().getDeviceInfo().get("AndroidId");
        setCheckCode(parentCheckCode);
    }

    /**
     * The device type is fixed at 2 for every instance, and it takes part in the signature.
     */
    private final int deviceType = 2;
    private final String deviceId;

    private int userId;
    private String InviteCode;

    @Override
    public Map<String, String> getHeaderMap() {
        final HashMap<String, Object> bodyInfoFields = new HashMap<String, Object>();
        bodyInfoFields.put("userId", userId);
        bodyInfoFields.put("InviteCode", InviteCode);
        bodyInfoFields.put("deviceId", deviceId);
        bodyInfoFields.put("deviceType", deviceType);
        // values joined by commas in sorted key order, wrapped in the salt on both sides
        final String[] sortedNames = SearchResultAdapter.sortKeys(new String[]{"userId", "InviteCode", "deviceId", "deviceType"});
        final StringBuilder builder = new StringBuilder();
        for (String name : sortedNames) {
            // HashMap.get returns null for an unset InviteCode, and StringBuilder then appends the
            // text "null". That text becomes part of the signed string.
            builder.append(bodyInfoFields.get(name));
            builder.append(',');
        }
        // For example, with values 5, AB, x and 2 in the order that sortKeys returns, params
        // becomes "5,AB,x,2," and the substring below drops the trailing comma to give "5,AB,x,2".
        final String params = builder.toString();

        putHeader("signature",
                SearchResultAdapter.encrypt("SIGNATURE_SALT_PLACEHOLDER," + params.substring(0, params.length() - 1) + ",SIGNATURE_SALT_PLACEHOLDER"));

        return super.getHeaderMap();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
