/*
 * Request bean holding a host id and a host type, both plain ints with accessors; it stores no
 * check code of its own.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetShareInfoReq  extends BaseReq{

    private int hostId  ;
    private int hostType;


    public int getHostId() {
        return hostId;
    }
    public int getHostType() {
        return hostType;
    }
    public void setHostId(int hostId) {
        this.hostId = hostId;
    }
    public void setHostType(int hostType) {
        this.hostType = hostType;
    }
}
