/*
 * Plain bean of four int fields with getters and setters; it extends no base request class, so it
 * carries no check code and has only the default constructor.
 */
package net.evmedor.retrofit.bean.req;

public class DeductionMoneyReq {
    private int companyId;
    private int contactType;
    private int userId;
    private int WatchWayType;

    public int getCompanyId()
    {
        return companyId;
    }

    public int getContactType()
    {
        return contactType;
    }

    public int getUserId()
    {
        return userId;
    }

    public int getWatchWayType()
    {
        return WatchWayType;
    }

    public void setCompanyId(final int companyId)
    {
        this.companyId = companyId;
    }

    public void setContactType(final int contactType)
    {
        this.contactType = contactType;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }

    public void setWatchWayType(final int watchWayType)
    {
        // The field name starts with a capital letter, so it differs from the parameter and needs
        // no this prefix; its getter is still named getWatchWayType.
        WatchWayType = watchWayType;
    }
}
