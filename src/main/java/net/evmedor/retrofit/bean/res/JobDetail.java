/*
 * Extends Job with a wage range, hire count, degree, experience and description, all strings.
 * Every getter added here returns an empty string for null, matching Job, so a JobDetail yields no
 * null strings through any string getter.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 招聘详情
 */

public class JobDetail extends Job {

    private String Wage;             //薪资范围
    /**
     * The hire count is text, not a number, so it is returned as delivered and needs parsing
     * before any arithmetic.
     */
    private String HireCount;       //招聘人数
    private String Degree;          //学历要求
    private String Experience;      //工作经验
    private String Description;     //职位描述

    public String getDegree() {
        return Degree == null ? "" : Degree;
    }

    public String getDescription() {
        return Description == null ? "" : Description;
    }

    public String getExperience() {
        return Experience == null ? "" : Experience;
    }

    public String getHireCount() {
        return HireCount == null ? "" : HireCount;
    }

    public String getWage() {
        return Wage == null ? "" : Wage;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExperience(String experience) {
        Experience = experience;
    }

    public void setHireCount(String hireCount) {
        HireCount = hireCount;
    }

    public void setWage(String wage) {
        Wage = wage;
    }
}
