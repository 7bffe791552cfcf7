/*
 * Holds a competition sign-up form: a work nickname, the contact's real name, a mobile number, an
 * expected job, QQ and WeChat, a sign-up id, a postal address, a cooperation flag, intended cities
 * and a cooperation contact number. Every String getter returns "" in place of null, so text can
 * be read without null checks. The list and address getters return null until set.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CompetitionSignUpData {
    /**
     * The string fields start as "", but the setters accept null; the getters map null back to "",
     * so both paths read the same.
     */
    private String Nickname="";//作品昵称
    private String Username="";// 联系人 真实名字
    private String MobileNo="";// 手机号
    private String IntentionJob="";//期望职业

    private int SignUpId;//报名Id

    private String QQ="";
    private String WeChat="";
    /**
     * Not initialised, and its getter does no defaulting, unlike the string fields.
     */
    private PostAddress PostAddressData;//收件地址

    private boolean IsCooperateIntention;//合作意向
    /**
     * Stays null until set; the getter returns the list by reference, so changes made through it
     * affect this object.
     */
    private List<IntentionCity> IntentionCityList;//意向城市
    private String IntentionMobileNo="";//合作联系方式
    public String getNickname() {
        return Nickname==null?"":Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getUsername() {
        return Username==null?"":Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getMobileNo() {
        return MobileNo==null?"":MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getIntentionJob() {
        return IntentionJob==null?"":IntentionJob;
    }

    public void setIntentionJob(String intentionJob) {
        IntentionJob = intentionJob;
    }

    public int getSignUpId() {
        return SignUpId;
    }

    public void setSignUpId(int signUpId) {
        SignUpId = signUpId;
    }



    public String getQQ() {
        return QQ==null?"":QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWeChat() {
        return WeChat==null?"":WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    public boolean isCooperateIntention() {
        return IsCooperateIntention;
    }

    /**
     * The accessors are isCooperateIntention/setCooperateIntention for the field
     * IsCooperateIntention.
     */
    public void setCooperateIntention(boolean cooperateIntention) {
        IsCooperateIntention = cooperateIntention;
    }

    public List<IntentionCity> getIntentionCityList() {
        return IntentionCityList;
    }

    public void setIntentionCityList(List<IntentionCity> intentionCityList) {
        IntentionCityList = intentionCityList;
    }

    public String getIntentionMobileNo() {
        return IntentionMobileNo==null?"":IntentionMobileNo;
    }

    public void setIntentionMobileNo(String intentionMobileNo) {
        IntentionMobileNo = intentionMobileNo;
    }

    public PostAddress getPostAddressData() {
        return PostAddressData;
    }

    public void setPostAddressData(PostAddress postAddressData) {
        PostAddressData = postAddressData;
    }
}
