/*
 * Request bean holding a check code, a user id and a string field; initParamsMap copies the two
 * fields into mParamsMap under keys equal to the field names, with userId boxed to an Integer.
 */
package net.evmedor.retrofit.bean.req;

import java.util.HashMap;

import net.evmedor.retrofit.bean.base.BaseEncodeReq;

public class GetQRCodeInfoReq extends BaseEncodeReq{

     private int userId;
     private String desStr;

    public GetQRCodeInfoReq(String checkCode) {
        setCheckCode(checkCode);
    }

    @Override
    public void initParamsMap() {
        // A new map is built on each call, so it holds the field values at call time; set both
        // fields before this runs.
        mParamsMap=new HashMap<String,Object>();
        mParamsMap.put("userId",userId );
        mParamsMap.put("desStr",desStr );
    }

    public String getDesStr() {
        return desStr;
    }

    public void setDesStr(String desStr) {
        this.desStr = desStr;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
