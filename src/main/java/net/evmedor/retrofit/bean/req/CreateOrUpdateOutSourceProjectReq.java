/*
 * Request bean holding one JSON string payload; the constructor stores the given check code and
 * calls setOS() before any field is set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CreateOrUpdateOutSourceProjectReq extends BaseReq
{
    /**
     * Null until setJson is called.
     */
    private String json;

    public CreateOrUpdateOutSourceProjectReq(String checkCode)
    {
        setCheckCode(checkCode);
        setOS();
    }

    public String getJson()
    {
        return json;
    }

    public void setJson(final String json)
    {
        this.json = json;
    }
}
