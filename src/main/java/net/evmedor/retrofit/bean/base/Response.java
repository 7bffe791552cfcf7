/*
 * Holds a reply as two strings, the data payload and the result code, both null until set.
 */
package net.evmedor.retrofit.bean.base;

/**
 * 接口返回的数据类<br>
 *
 */
public class Response {

    private String mData;

    private String mResultCode;

    public Response() {

    }

    public String getData() {

        return mData;
    }

    public String getResultCode() {

        return mResultCode;
    }

    public void setData(String data) {

        mData = data;
    }

    public void setResultCode(String resultCode) {

        mResultCode = resultCode;
    }

}
