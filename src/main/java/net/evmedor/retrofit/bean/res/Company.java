/*
 * Describes a company: id, name, type, contact email and mobile, website, staff number, an order
 * number, publish and recommend flags, and company, product and senior introductions. CompanyItem
 * extends it and CompanyDetail extends CompanyItem, so these accessors are shared by both. Every
 * accessor passes values through unchanged except getHeadPortrait, which resolves the stored value
 * through ApiClient.resolveImageUrl on each call.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class Company {

    private String CompanyEmail;
    private int CompanyId;
    private String CompanyIntroduction;
    private String CompanyMobile;
    private String HeadPortrait;
    /**
     * The boolean accessors are isPublish/setPublish and isRecommend/setRecommend, dropping the Is
     * prefix of the fields IsPublish and IsRecommend.
     */
    private boolean IsPublish;
    private boolean IsRecommend;
    private String Name;
    /**
     * A plain int; nothing in this class sorts or compares by it.
     */
    private int OrderNo;
    private String ProductIntroduction;
    private String SeniorIntroduction;
    /**
     * Stored as given, with no range check.
     */
    private int StaffNumber;
    private String Type;
    private String Website;

    public String getCompanyEmail() {
        return CompanyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        CompanyEmail = companyEmail;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getCompanyIntroduction() {
        return CompanyIntroduction;
    }

    public void setCompanyIntroduction(String companyIntroduction) {
        CompanyIntroduction = companyIntroduction;
    }

    public String getCompanyMobile() {
        return CompanyMobile;
    }

    public void setCompanyMobile(String companyMobile) {
        CompanyMobile = companyMobile;
    }

    /**
     * Only this getter reads HeadPortrait, and it always resolves it, so the raw stored form
     * cannot be read back from this class.
     */
    public String getHeadPortrait() {
        return ApiClient.resolveImageUrl(HeadPortrait);
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public boolean isPublish() {
        return IsPublish;
    }

    public void setPublish(boolean publish) {
        IsPublish = publish;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setRecommend(boolean recommend) {
        IsRecommend = recommend;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }

    public String getProductIntroduction() {
        return ProductIntroduction;
    }

    public void setProductIntroduction(String productIntroduction) {
        ProductIntroduction = productIntroduction;
    }

    public String getSeniorIntroduction() {
        return SeniorIntroduction;
    }

    public void setSeniorIntroduction(String seniorIntroduction) {
        SeniorIntroduction = seniorIntroduction;
    }

    public int getStaffNumber() {
        return StaffNumber;
    }

    public void setStaffNumber(int staffNumber) {
        StaffNumber = staffNumber;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }
}
