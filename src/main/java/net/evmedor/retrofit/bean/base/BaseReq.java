/*
 * Holds the request headers shared by all plain requests: a lazily created map filled by
 * putHeader, setCheckCode and setOS, with SIGNATURE_KEY exposed to subclasses that sign their
 * parameters. Writing a key twice keeps only the last value.
 */
package net.evmedor.retrofit.bean.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求基础数据类<br>
 *
 */
public class BaseReq {

    private static final String OS = "os";

    private static final String OS_VALUE = "android";

    private static final String CODE = "code";

    private Map<String, String> mHeaderMap;

    /**
     * Placed on both ends of the string that BaseEncodeReq signs.
     */
    protected static final String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY";

    public BaseReq() {

    }

    /**
     * Never returns null; it hands back the live map, so caller changes are kept.
     */
    public Map<String, String> getHeaderMap() {

        if (mHeaderMap == null) {

            mHeaderMap = new HashMap<>();
        }
        return mHeaderMap;
    }

    protected void putHeader(String key, String value) {

        if (mHeaderMap == null) {

            mHeaderMap = new HashMap<>();
        }
        mHeaderMap.put(key, value);
    }

    public void setCheckCode(String checkCode) {

        if (mHeaderMap == null) {

            mHeaderMap = new HashMap<>();
        }
        mHeaderMap.put(CODE, checkCode);
    }

    protected void setOS() {

        if (mHeaderMap == null) {

            mHeaderMap = new HashMap<>();
        }
        mHeaderMap.put(OS, OS_VALUE);
    }

}
