/*
 * Request that saves a new user's profile for one userId: area and school, study time, method,
 * target, subject, and contact details for mobile, QQ and WeChat. The constructor passes the token
 * to setCheckCode. Five String fields start as empty strings, while learningMethod, learningTarget
 * and subject start as null, so those three must be set if a non-null value is required.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class NewbieParadiseSaveUserInformationReq extends BaseReq
{

    private String areaSchool = "";// 地区与学校
    private String learnTime = "";// 学习时长
    /**
     * Unlike the empty-string fields, this field, learningTarget and subject have no initializer
     * and read as null until set.
     */
    private String learningMethod;// 学习方式
    private String learningTarget;// 学习目标
    private String mobileNo = "";// 手机号
    private String qq = "";
    private String subject;// 学习乐器或课程
    private int userId;
    private String wechat = "";

    public NewbieParadiseSaveUserInformationReq(String token){
        setCheckCode(token);
    }
    public String getAreaSchool()
    {
        return areaSchool;
    }

    public String getLearnTime()
    {
        return learnTime;
    }

    public String getLearningMethod()
    {
        return learningMethod;
    }

    public String getLearningTarget()
    {
        return learningTarget;
    }

    public String getMobileNo()
    {
        return mobileNo;
    }

    public String getQq()
    {
        return qq;
    }

    public String getSubject()
    {
        return subject;
    }

    public int getUserId()
    {
        return userId;
    }

    public String getWechat()
    {
        return wechat;
    }

    /**
     * A setter can replace an empty-string default with null, because no check is made here.
     */
    public void setAreaSchool(String areaSchool)
    {
        this.areaSchool = areaSchool;
    }

    public void setLearnTime(String learnTime)
    {
        this.learnTime = learnTime;
    }

    public void setLearningMethod(String learningMethod)
{
        this.learningMethod = learningMethod;
    }

    public void setLearningTarget(String learningTarget)
{
        this.learningTarget = learningTarget;
    }

    public void setMobileNo(String mobileNo)
    {
        this.mobileNo = mobileNo;
    }

    public void setQq(String qq)
{
        this.qq = qq;
    }

    public void setSubject(String subject)
{
        this.subject = subject;
    }

    /**
     * userId has no initializer, so it stays 0 unless this is called.
     */
    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public void setWechat(String wechat)
{
        this.wechat = wechat;
    }

}
