/*
 * Snapshot of a user's account state: VIP state and end date, post address, coupon and competition
 * flags, fan, focus and dynamic counts, sign-in data, study money, newbie-paradise flags, invite
 * code and verification values. Most accessors pass fields straight through, with two exceptions.
 * getCurrentVIPState can rewrite its field before returning it, and getVIPEndDate reformats the
 * stored date text on each read.
 */
package net.evmedor.retrofit.bean.res;

import android.text.TextUtils;

import java.util.List;

public class LatestUserData {


    /**
     * Returned by getCurrentVIPState, which overwrites it with 2 whenever IsCGWEmplyee or
     * IsCGWStudent is true. After such a call the earlier value is gone.
     */
    private byte CurrentVIPState;

    private PostAddress PostAddress;

    private boolean CanDistributeCoupon;
    private boolean HadDistributeCurrentCompetition;
    /**
     * Topic ids held as Integer objects; the getter returns the stored list, not a copy.
     */
    private List<Integer> CompetitionAttendTopics;
    /**
     * Exposed as isSignUpCompetition and setSignUpCompetition, whose names drop the Is prefix.
     */
    private boolean IsSignUpCompetition;

    private int LatestEffectiveCouponNum;
    private int LatestFansCount;

    /**
     * StudyMoney has only a getter here, and IsConsumeStudyMoney below is tracked separately from
     * it.
     */
    private int StudyMoney;

    private int DynamicCount;
    private int FocusCount;
    private int FansCount;

    /**
     * HasSignIn and SigninDayData are independent; neither accessor consults the other.
     */
    private boolean HasSignIn;

    private SigninDayData SigninDayData;


    private int ActivityLevel;

    //用户是否已经消费学习币
    private boolean IsConsumeStudyMoney;

    //是否现实"最强新人乐园" 入口
    private boolean IsDisplayNewbieParadiseEntry;
    private String ActivityRightText;

    //是否开启"活动挑战新人乐园"
    private boolean IsTurnOnChallengeNewbieParadise;

    /**
     * A boolean kept apart from the InviteCode string; neither getter checks the other field.
     */
    private boolean InviteCodeStatus;
    private String InviteCode;






    private int VIPExpireDay;

    private int EffectiveCouponNum;

    private byte VerifiedState;

    private int MicoResumeState;

    /**
     * Raw date text, read only through getVIPEndDate, which returns a reformatted copy rather than
     * the stored value.
     */
    private String VIPEndDate;

    /**
     * Together with IsCGWStudent, this flag drives the override in getCurrentVIPState;
     * IsCGWTeacher takes no part in it.
     */
    private boolean IsCGWEmplyee;

    private boolean IsCGWStudent;

    private boolean IsCGWTeacher;

    private boolean EvaluationPur;

    public byte getCurrentVIPState() {
        // The write happens inside a getter, so once either flag is true, this and later reads
        // return 2.
        if (IsCGWEmplyee || IsCGWStudent){
            CurrentVIPState = 2;
        }
        return CurrentVIPState;
    }

    public PostAddress getPostAddress() {
        return PostAddress;
    }

    public boolean isCanDistributeCoupon() {
        return CanDistributeCoupon;
    }

    public boolean isHadDistributeCurrentCompetition() {
        return HadDistributeCurrentCompetition;
    }

    public List<Integer> getCompetitionAttendTopics() {
        return CompetitionAttendTopics;
    }

    public boolean isSignUpCompetition() {
        return IsSignUpCompetition;
    }

    public int getLatestEffectiveCouponNum() {
        return LatestEffectiveCouponNum;
    }

    public int getLatestFansCount() {
        return LatestFansCount;
    }

    public int getStudyMoney() {
        return StudyMoney;
    }

    public int getDynamicCount() {
        return DynamicCount;
    }

    public int getFocusCount() {
        return FocusCount;
    }
    public int getFansCount() {
        return FansCount;
    }

    public boolean isHasSignIn() {
        return HasSignIn;
    }

    public SigninDayData getSigninDayData() {
        return SigninDayData;
    }



    public int getActivityLevel() {
        return ActivityLevel;
    }

    public boolean isConsumeStudyMoney() {
        return IsConsumeStudyMoney;
    }

    public boolean isDisplayNewbieParadiseEntry() {
        return IsDisplayNewbieParadiseEntry;
    }


    public boolean isTurnOnChallengeNewbieParadise() {
        return IsTurnOnChallengeNewbieParadise;
    }

    public boolean isInviteCodeStatus() {
        return InviteCodeStatus;
    }


    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setConsumeStudyMoney(boolean consumeStudyMoney) {
        IsConsumeStudyMoney = consumeStudyMoney;
    }


    public void setTurnOnChallengeNewbieParadise(boolean turnOnChallengeNewbieParadise) {
        IsTurnOnChallengeNewbieParadise = turnOnChallengeNewbieParadise;
    }

    public void setLatestEffectiveCouponNum(int latestEffectiveCouponNum) {
        LatestEffectiveCouponNum = latestEffectiveCouponNum;
    }

    public void setLatestFansCount(int latestFansCount) {
        LatestFansCount = latestFansCount;
    }

    public void setSignUpCompetition(boolean signUpCompetition) {
        IsSignUpCompetition = signUpCompetition;
    }

    public void setSigninDayData(net.evmedor.retrofit.bean.res.SigninDayData signinDayData) {
        SigninDayData = signinDayData;
    }

    public int getVIPExpireDay() {
        return VIPExpireDay;
    }

    public int getEffectiveCouponNum() {
        return EffectiveCouponNum;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public int getMicoResumeState() {
        return MicoResumeState;
    }

    public String getVIPEndDate() {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either case returns
        // an empty string instead of calling split on null.
        if (TextUtils.isEmpty(VIPEndDate)){
            return "";
        }
        // Keeps the text before the first space and turns every slash into a dash. Text of the
        // form Y/M/D followed by a space and a time becomes Y-M-D, text with no space is only
        // reformatted, and text starting with a space yields an empty string.
        return VIPEndDate.split(" ")[0].replace("/", "-");
    }

    public boolean isCGWEmplyee() {
        return IsCGWEmplyee;
    }

    public boolean isCGWStudent() {
        return IsCGWStudent;
    }

    public boolean isEvaluationPur() {
        return EvaluationPur;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }

    public boolean isCGWTeacher() {
        return IsCGWTeacher;
    }
}
