package net.evmedor.retrofit.bean.res;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class User extends UserInfo {
    private SigninDayData signinDayData;


    private PostAddress PostAddress;

    private PurviewData PurviewData;
    private int MicoResumeState;//1:通过，是专家，0：是否认证未通过，2：创建中,3:待审核
    private byte CurrentVIPState;
    private String VIPEndDate;
    private int VIPExpireDay;
    private boolean IsCGWStudent;
    private boolean IsCGWEmployee;
    private boolean IsCGWTeacher;
    private int EffectiveCouponNum;
    private boolean CanDistributeCoupon;//是否可以领取赏金优惠券
    private boolean CanCheckCouponQRCode;//是否可以验证优惠券二维码
    private boolean HadDistributeCurrentCompetition;
    private boolean IsDisplayNewbieParadiseEntry;

    private boolean IsTurnOnChallengeNewbieParadise;
    private boolean IsSignUpCompetition;
    private boolean EvaluationPur;

    private String inviteCode;
    private boolean IsConsumeStudyMoney;
    private List<Integer> CompetitionAttendTopics;


    public List<Integer> getCompetitionAttendTopics() {
        if (CompetitionAttendTopics == null) {
            CompetitionAttendTopics = new ArrayList<>();
        }
        if (CompetitionAttendTopics.size() < 2) {
            for (int i = CompetitionAttendTopics.size(); i < 2; i++) {
                CompetitionAttendTopics.add(0);
            }
        }
        return CompetitionAttendTopics;
    }

    public byte getCurrentVIPState() {
        if (IsCGWEmployee || IsCGWStudent) {
            CurrentVIPState = 2;
        }
        return CurrentVIPState;
    }

    public String getVIPEndDate() {
        return TextUtils.isEmpty(VIPEndDate) ? "" : VIPEndDate.split(" ")[0].replace("/", "-");
    }

    public void refresh(LatestUserData data) {
        this.Money = data.getStudyMoney();
        this.ActivityLevel = data.getActivityLevel();
        this.Verified = data.getVerifiedState() == 1;
        this.IsCGWEmployee = data.isCGWEmplyee();
        this.IsCGWStudent = data.isCGWStudent();
        this.IsCGWTeacher = data.isCGWTeacher();

        this.MicoResumeState = data.getMicoResumeState();
        this.CurrentVIPState = data.getCurrentVIPState();
        this.VIPEndDate = data.getVIPEndDate();
        this.VIPExpireDay = data.getVIPExpireDay();
        this.EffectiveCouponNum = data.getEffectiveCouponNum();
        this.CanDistributeCoupon = data.isCanDistributeCoupon();
        this.PostAddress = data.getPostAddress();
        this.HadDistributeCurrentCompetition = data.isHadDistributeCurrentCompetition();
        this.CompetitionAttendTopics = data.getCompetitionAttendTopics();
        this.IsDisplayNewbieParadiseEntry = data.isDisplayNewbieParadiseEntry();
        this.EvaluationPur = data.isEvaluationPur();
        this.IsTurnOnChallengeNewbieParadise = data.isTurnOnChallengeNewbieParadise();
        this.IsSignUpCompetition = data.isSignUpCompetition();
        this.signinDayData = data.getSigninDayData();
        this.inviteCode = data.getInviteCode();
        this.IsConsumeStudyMoney = data.isConsumeStudyMoney();
    }

    public int getEffectiveCouponNum() {
        return EffectiveCouponNum;
    }

    @Override
    public String getInviteCode() {
        return inviteCode;
    }

    public int getMicoResumeState() {
        return MicoResumeState;
    }

    public PostAddress getPostAddress() {
        return PostAddress;
    }

    public net.evmedor.retrofit.bean.res.PurviewData getPurviewData() {
        return PurviewData;
    }

    public SigninDayData getSigninDayData() {
        return signinDayData;
    }

    public int getVIPExpireDay() {
        return VIPExpireDay;
    }

    public boolean isCGWEmployee() {
        return IsCGWEmployee;
    }

    public boolean isCGWStudent() {
        return IsCGWStudent;
    }

    public boolean isCGWTeacher() {
        return IsCGWTeacher;
    }

    public boolean isCanCheckCouponQRCode() {
        return CanCheckCouponQRCode;
    }

    public boolean isCanDistributeCoupon() {
        return CanDistributeCoupon;
    }

    public boolean isConsumeStudyMoney() {
        return IsConsumeStudyMoney;
    }

    public boolean isDisplayNewbieParadiseEntry() {
        return IsDisplayNewbieParadiseEntry;
    }

    public boolean isEvaluationPur() {
        return EvaluationPur;
    }

    public boolean isHadDistributeCurrentCompetition() {
        return HadDistributeCurrentCompetition;
    }

    public boolean isSignUpCompetition() {
        return IsSignUpCompetition;
    }

    public boolean isTurnOnChallengeNewbieParadise() {
        return IsTurnOnChallengeNewbieParadise;
    }

    public boolean isVip() {
        return CurrentVIPState != 0;
    }

    public boolean isVipForCourse() {
        return (CurrentVIPState != 0) || IsCGWEmployee || IsCGWStudent;
    }

    public void setCurrentVIPState(byte currentVIPState) {
        CurrentVIPState = currentVIPState;
    }

    public void setDisplayNewbieParadiseEntry(boolean displayNewbieParadiseEntry) {
        IsDisplayNewbieParadiseEntry = displayNewbieParadiseEntry;
    }

    public void setHadDistributeCurrentCompetition(boolean hadDistributeCurrentCompetition) {
        HadDistributeCurrentCompetition = hadDistributeCurrentCompetition;
    }

    public void setMicoResumeState(int micoResumeState) {
        MicoResumeState = micoResumeState;
    }

    public void setPostAddress(PostAddress postAddress) {
        PostAddress = postAddress;
    }

    public void setPurviewData(PurviewData purviewData) {
        PurviewData = purviewData;
    }

    public void setSignUpCompetition(boolean signUpCompetition) {
        IsSignUpCompetition = signUpCompetition;
    }

    public void setTurnOnChallengeNewbieParadise(boolean turnOnChallengeNewbieParadise) {
        IsTurnOnChallengeNewbieParadise = turnOnChallengeNewbieParadise;
    }

}
