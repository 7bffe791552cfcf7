/*
 * Builds a signed request header: subclasses fill mParamsMap in initParamsMap, then getHeaderMap
 * joins the values in the key order sortKeys returns, wraps them with SIGNATURE_KEY, passes the
 * string to encrypt and stores the result as the signature header before returning the inherited
 * map.
 */
package net.evmedor.retrofit.bean.base;

import java.util.Map;

import util.SearchResultAdapter;

/**
 * 接口请求基础数据类<br>
 *
 */
public abstract class BaseEncodeReq extends BaseReq {

    protected Map<String, Object> mParamsMap;

    @Override
    public Map<String, String> getHeaderMap() {

        // Must run first so mParamsMap is filled; a null map would fail on size().
        initParamsMap();
        Object[] keys = new String[mParamsMap.size()];
        mParamsMap.keySet().toArray((String[]) keys);
        keys = SearchResultAdapter.sortKeys((String[]) keys);
        StringBuilder valueBuilder = new StringBuilder();
        for (Object key : keys) {
            valueBuilder.append(mParamsMap.get(key) + ",");
        }
        String content = valueBuilder.toString();
        // For values 1 and 2 this gives SIGNATURE_KEY,1,2,SIGNATURE_KEY; an empty map makes the
        // end index -1 and throws.
        String str2Encrypt = SIGNATURE_KEY + "," + content.substring(0, content.length() - 1) + "," + SIGNATURE_KEY;
        String signature = SearchResultAdapter.encrypt(str2Encrypt);
        putHeader("signature", signature);
        return super.getHeaderMap();
    }

    public abstract void initParamsMap();


}
