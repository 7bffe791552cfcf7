/*
 * Pairs an area school name with a telephone number, both kept as plain strings with no format
 * check.
 */
package net.evmedor.retrofit.bean.res;

public class AreaSchoolTelephone {

    private String AreaSchool;
    private String Telephone;

    public String getAreaSchool() {
        return AreaSchool;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setAreaSchool(String areaSchool) {
        AreaSchool = areaSchool;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }
}
