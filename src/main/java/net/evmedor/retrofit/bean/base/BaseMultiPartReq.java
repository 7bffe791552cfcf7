/*
 * Collects parts for a multipart upload: text fields and file bytes go into one map of RequestBody
 * objects keyed by part name, which build hands out, while optional headers (check code, os) sit
 * in a separate map. Putting the same key twice replaces the earlier part or header.
 */
package net.evmedor.retrofit.bean.base;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 接口请求基础数据类<br>
 *
 */
public class BaseMultiPartReq {

    private static final String OS = "os";

    private static final String OS_VALUE = "android";

    private static final String CODE = "code";

    /**
     * Created lazily, so getHeaderMap returns null until setCheckCode or setOS has run.
     */
    private Map<String, String> mHeaderMap;

    private final Map<String, RequestBody> mRequestBodyMap;

    public BaseMultiPartReq() {

        mRequestBodyMap = new HashMap<>();
    }

    /**
     * The argument is stored under the header key code.
     */
    public void setCheckCode(String fileMd5) {

        if (mHeaderMap == null) {

            mHeaderMap = new HashMap<>();
        }
        mHeaderMap.put(CODE, fileMd5);
    }

    public void setOS() {

        if (mHeaderMap == null) {

            mHeaderMap = new HashMap<>();
        }
        mHeaderMap.put(OS, OS_VALUE);
    }

    private static RequestBody parseByteRequestBody(byte[] fileBytes) {

        return RequestBody.create(MediaType.parse("binary/octet-stream"), fileBytes);
    }

    private static String parseFileMapKey(String fileName) {

        // The quotes are placed so that, once wrapped as name="<key>" in a form-data header, the
        // part reads name="first_file"; filename="<fileName>".
        return "first_file\"; filename=\"" + fileName;
    }

    private static RequestBody parseRequestBody(String value) {

        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Returns the map itself, not a copy, so later put calls still change what the caller holds.
     */
    public Map<String, RequestBody> build() {

        return mRequestBodyMap;
    }

    public Map<String, String> getHeaderMap() {

        return mHeaderMap;
    }

    protected void put(String name, String value) {

        mRequestBodyMap.put(name, parseRequestBody(value));
    }

    /**
     * Only one part key exists per file name, so a second file with the same name replaces the
     * first.
     */
    public void putFileBytes(String fileName, byte[] fileBytes) {

        mRequestBodyMap.put(parseFileMapKey(fileName), parseByteRequestBody(fileBytes));
    }

}
