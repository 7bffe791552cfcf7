/*
 * Full profile model for viewing a user in the app: identity, location, contact, counters, tags,
 * blacklist and permission flags. Two image getters pass their stored paths through
 * ApiClient.resolveImageUrl, and getInternalIdentityMessage trims its text at the first "(" and
 * saves the trimmed value back into the field. Everything else is a direct getter or setter with
 * no null handling, so string and list getters may return null and int counters default to 0.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

import apiconfig.ApiClient;

public class UserDataInfoModelInApp {
    private int ActivityLevel;
    /**
     * AllowViewMoreIdentityInfos and AllowViewMorePersonalInfo are separate permissions, and both
     * stay false unless set.
     */
    private boolean AllowViewMoreIdentityInfos;
    private boolean AllowViewMorePersonalInfo;
    private String Auth;
    private String BackgroundImage;
    private String City;
    private int FansCount;
    private int FocusCount;
    private boolean HadFocus;
    private boolean HasInitiativeChatPurv;
    private String HeadImageUrl;
    private String InternalIdentityMessage;
    private String InviteCode;
    /**
     * IsBlacklisted and IsInUserBlackList are independent flags read through isBlacklisted() and
     * isInUserBlackList(); setting one never changes the other.
     */
    private boolean IsBlacklisted;
    private boolean IsInUserBlackList;
    private int LikeCount;
    /**
     * Returned as stored, with none of the empty-string or masking handling found in UserInfo.
     */
    private String MobileNo;
    private String NearbyAreaSchool;
    private String Nickname;
    private String Province;
    private String PublicCertifiedMessage;
    /**
     * SelectedTag holds one SelectedIdentityTag, while SelectedTopicTag holds a list of Tag. The
     * getter returns the same list reference the setter received, so changes made through it show
     * up in this object.
     */
    private SelectedIdentityTag SelectedTag;
    private List<Tag> SelectedTopicTag;
    private String Sex;
    private String Signature;
    private int UserId;

    /**
     * Example: "Teacher(Math)" has "(" at index 7, so the field becomes "Teacher" and that is
     * returned; "(Math)" would become "". The trimmed text replaces the stored value, so later
     * calls return it unchanged, and only the ASCII "(" is matched. Null, or text without "(", is
     * returned as is.
     */
    public String getInternalIdentityMessage() {

        if (InternalIdentityMessage != null && InternalIdentityMessage.contains("(")) {
            InternalIdentityMessage = InternalIdentityMessage.substring(0, InternalIdentityMessage.indexOf("("));
        }

        return InternalIdentityMessage;
    }


    public int getActivityLevel() {
        return ActivityLevel;
    }

    public String getAuth() {
        return Auth;
    }

    /**
     * Applies ApiClient.resolveImageUrl on every read, while setBackgroundImage stores the raw
     * path, so copying a getter result back through the setter stores the resolved form.
     */
    public String getBackgroundImage() {
        return ApiClient.resolveImageUrl(BackgroundImage);
    }

    public String getCity() {
        return City;
    }

    public int getFansCount() {
        return FansCount;
    }

    public int getFocusCount() {
        return FocusCount;
    }

    /**
     * Same read-time resolution as getBackgroundImage, with setHeadImageUrl storing the raw path.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getNearbyAreaSchool() {
        return NearbyAreaSchool;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getProvince() {
        return Province;
    }

    public String getPublicCertifiedMessage() {
        return PublicCertifiedMessage;
    }

    public SelectedIdentityTag getSelectedTag() {
        return SelectedTag;
    }

    public List<Tag> getSelectedTopicTag() {
        return SelectedTopicTag;
    }

    public String getSex() {
        return Sex;
    }

    public String getSignature() {
        return Signature;
    }

    public int getUserId() {
        return UserId;
    }

    public boolean isAllowViewMoreIdentityInfos() {
        return AllowViewMoreIdentityInfos;
    }

    public boolean isAllowViewMorePersonalInfo() {
        return AllowViewMorePersonalInfo;
    }

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public boolean isHadFocus() {
        return HadFocus;
    }

    public boolean isHasInitiativeChatPurv() {
        return HasInitiativeChatPurv;
    }

    public boolean isInUserBlackList() {
        return IsInUserBlackList;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setAllowViewMoreIdentityInfos(boolean allowViewMoreIdentityInfos) {
        AllowViewMoreIdentityInfos = allowViewMoreIdentityInfos;
    }

    public void setAllowViewMorePersonalInfo(boolean allowViewMorePersonalInfo) {
        AllowViewMorePersonalInfo = allowViewMorePersonalInfo;
    }

    public void setAuth(String auth) {
        Auth = auth;
    }

    public void setBackgroundImage(String backgroundImage) {
        BackgroundImage = backgroundImage;
    }

    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public void setFocusCount(int focusCount) {
        FocusCount = focusCount;
    }

    public void setHadFocus(boolean hadFocus) {
        HadFocus = hadFocus;
    }

    public void setHasInitiativeChatPurv(boolean hasInitiativeChatPurv) {
        HasInitiativeChatPurv = hasInitiativeChatPurv;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setInUserBlackList(boolean inUserBlackList) {
        IsInUserBlackList = inUserBlackList;
    }

    /**
     * Replaces the stored text; the next getInternalIdentityMessage call trims it again if it
     * contains "(".
     */
    public void setInternalIdentityMessage(String internalIdentityMessage) {
        InternalIdentityMessage = internalIdentityMessage;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public void setNearbyAreaSchool(String nearbyAreaSchool) {
        NearbyAreaSchool = nearbyAreaSchool;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setPublicCertifiedMessage(String publicCertifiedMessage) {
        PublicCertifiedMessage = publicCertifiedMessage;
    }

    public void setSelectedTag(SelectedIdentityTag selectedTag) {
        SelectedTag = selectedTag;
    }

    public void setSelectedTopicTag(List<Tag> selectedTopicTag) {
        SelectedTopicTag = selectedTopicTag;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
