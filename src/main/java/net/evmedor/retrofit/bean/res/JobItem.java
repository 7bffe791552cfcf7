/*
 * Holds one job entry: area and city names, a linked company, education and experience text, a
 * recommend flag, an id, a name, a headcount and a wage string. Every method is a plain getter or
 * setter with no checks, so null strings and a zero id or headcount pass through unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class JobItem {
    private String AreaName;
    private String CityName;
    /**
     * getCompanyLink returns this CompanyItem reference as stored, so changes made through it show
     * up in this object.
     */
    private CompanyItem CompanyLink;
    private String Education;
    private String Experience;
    /**
     * Read by isRecommend and written by setRecommend, whose names drop the Is prefix of the
     * field.
     */
    private boolean IsRecommend;

    private int JobId;
    private String JobName;
    private int NeedNumber;
    /**
     * The wage is kept as text, so any range or unit in it comes from the value as stored, with no
     * parsing here.
     */
    private String Wage;

    public String getAreaName() {
        return AreaName;
    }

    public String getCityName() {
        return CityName;
    }

    public CompanyItem getCompanyLink() {
        return CompanyLink;
    }

    public String getEducation() {
        return Education;
    }

    public String getExperience() {
        return Experience;
    }

    public int getJobId() {
        return JobId;
    }

    public String getJobName() {
        return JobName;
    }

    public int getNeedNumber() {
        return NeedNumber;
    }

    public String getWage() {
        return Wage;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCompanyLink(CompanyItem companyLink) {
        CompanyLink = companyLink;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public void setExperience(String experience) {
        Experience = experience;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public void setNeedNumber(int needNumber) {
        NeedNumber = needNumber;
    }

    public void setRecommend(boolean recommend) {
        IsRecommend = recommend;
    }

    public void setWage(String wage) {
        Wage = wage;
    }
}
