/*
 * Password login request with client type, mobile number, password and anonymous id. The
 * constructor calls setOS only, so no check code is set. Strings stay null and clientId stays 0
 * until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class LoginWithPasswordReq extends BaseReq
{
    private int clientId;
    private String mobileNo;
    /**
     * Stored exactly as passed to setPassword, with no transformation in this class.
     */
    private String password;

    /**
     * 游客id
     */
    private String anonymousId;

    public LoginWithPasswordReq(){
        setOS();
    }

    public String getAnonymousId()
    {
        return anonymousId;
    }

    public int getClientId()
    {
        return clientId;
    }

    public String getMobileNo()
    {
        return mobileNo;
    }

    public String getPassword()
    {
        return password;
    }

    public void setAnonymousId(String anonymousId)
    {
        this.anonymousId = anonymousId;
    }

    public void setClientId(int clientId)
    {
        this.clientId = clientId;
    }

    public void setMobileNo(String mobileNo)
    {
        this.mobileNo = mobileNo;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

}
