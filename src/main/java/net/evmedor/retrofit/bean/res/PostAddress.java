/*
 * Holds a postal address with contact details and an Alipay account field. The string getters
 * guarantee that callers never receive null.
 */
package net.evmedor.retrofit.bean.res;

public class PostAddress {
    /**
     * Every String field starts as "". Id and IsMale default to 0 and false.
     */
    private String AlipayCount = "";

    private String Area = "";

    private String City = "";

    private String Contact = "";

    private String DetailAddress = "";

    private int Id;

    private boolean IsMale;

    private String Name = "";

    private String Province = "";

    //<editor-fold desc="getters">

    public String getAlipayCount() {
        // Setters accept null, so each string getter maps a stored null back to "". For example,
        // after setAlipayCount(null), getAlipayCount() returns "".
        return AlipayCount == null ? "" : AlipayCount;
    }

    public String getArea() {
        return Area == null ? "" : Area;
    }

    public String getCity() {
        return City == null ? "" : City;
    }

    public String getContact() {
        return Contact == null ? "" : Contact;
    }

    public String getDetailAddress() {
        return DetailAddress == null ? "" : DetailAddress;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public String getProvince() {
        return Province == null ? "" : Province;
    }

    public boolean isMale() {
        return IsMale;
    }

    public void setAlipayCount(String alipayCount) {
        AlipayCount = alipayCount;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public void setDetailAddress(String detailAddress) {
        DetailAddress = detailAddress;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Sets IsMale. The accessor pair is isMale and setMale.
     */
    public void setMale(boolean male) {
        IsMale = male;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProvince(String province) {
        Province = province;
    }

    //</editor-fold>


}
