/*
 * Extends Company with area and city names and the data that govern access to contact details:
 * email and mobile visibility flags, a contact type string, a free-watch count and a message.
 * getWatchWayType reduces the contact type and the count to a code from 1 to 3. The other
 * accessors pass values through unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class CompanyItem extends Company {
    private String AreaName;
    private String CityName;
    private boolean CanWatchEmail;
    private boolean CanWatchMobile;
    private String HasSeeContactType;
    private int StudentFreeWatchContactNum;
    private String WatchCompanyContactMessage;

    /**
     * 获取查看方式
     */
    public int getWatchWayType() {
        // The checks run in order. HasSeeContactType equal to "3" wins; otherwise a count of 5 or
        // more gives 2; anything else gives 1, including a null type. For example, type "2" with
        // count 7 returns 2, and type "3" with count 0 returns 3.
        if ("3".equals(HasSeeContactType)) return 3;
        if (StudentFreeWatchContactNum >= 5) return 2;
        return 1;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public boolean isCanWatchEmail() {
        return CanWatchEmail;
    }

    public void setCanWatchEmail(boolean canWatchEmail) {
        CanWatchEmail = canWatchEmail;
    }

    public boolean isCanWatchMobile() {
        return CanWatchMobile;
    }

    public void setCanWatchMobile(boolean canWatchMobile) {
        CanWatchMobile = canWatchMobile;
    }

    public String getHasSeeContactType() {
        return HasSeeContactType;
    }

    public void setHasSeeContactType(String hasSeeContactType) {
        HasSeeContactType = hasSeeContactType;
    }

    public int getStudentFreeWatchContactNum() {
        return StudentFreeWatchContactNum;
    }

    public void setStudentFreeWatchContactNum(int studentFreeWatchContactNum) {
        StudentFreeWatchContactNum = studentFreeWatchContactNum;
    }

    public String getWatchCompanyContactMessage() {
        return WatchCompanyContactMessage;
    }

    public void setWatchCompanyContactMessage(String watchCompanyContactMessage) {
        WatchCompanyContactMessage = watchCompanyContactMessage;
    }
}
