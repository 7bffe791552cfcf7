/*
 * Summarizes one published project: applicant, participant and trial counts, the remaining days
 * until the deadline, publicity and verification codes, a ranking, and flags for re-application
 * and trials. All members are plain field accessors with no validation. Counts can therefore be
 * negative, or inconsistent with each other, if such values are set.
 */
package net.evmedor.retrofit.bean.res;

public class PublishProject {
	private int ApplyUserNum;// 申请人数
	private int Deadline;// 截止日期（剩余天数）
	private boolean IsReapply;// 是否可以再次申请
	private int JoinUserNum;// 参加人数
	private int ProjectId;// 项目Id
	private String ProjectName;// 项目名称
	/**
	 * Stored as a byte, so only codes from -128 to 127 fit. The class defines no names for these
	 * codes, and the same holds for VerifiedState.
	 */
	private byte Publicity;// 公开程度
	/**
	 * Kept as a long, unlike the int counts, so ranking values beyond the int range are not
	 * truncated.
	 */
	private long Ranking;// 评分排名
	private int TrialUserNum;// 试稿人数
	private boolean NeedTrial;// 是否需要试稿(无 Block)
	private byte VerifiedState;// 项目认证状态

	public int getApplyUserNum() {
		return ApplyUserNum;
	}

	public int getDeadline() {
		return Deadline;
	}

	public int getJoinUserNum() {
		return JoinUserNum;
	}

	public int getProjectId() {
		return ProjectId;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public byte getPublicity() {
		return Publicity;
	}

	public long getRanking() {
		return Ranking;
	}

	public int getTrialUserNum() {
		return TrialUserNum;
	}

	public byte getVerifiedState() {
		return VerifiedState;
	}

	public boolean isNeedTrial() {
		return NeedTrial;
	}

	/**
	 * Reads the IsReapply field. Its getter and setter drop the Is prefix, so setReapply(true)
	 * makes isReapply() return true.
	 */
	public boolean isReapply() {
		return IsReapply;
	}

	public void setApplyUserNum(int applyUserNum) {
		ApplyUserNum = applyUserNum;
	}

	public void setDeadline(int deadline) {
		Deadline = deadline;
	}

	public void setJoinUserNum(int joinUserNum) {
		JoinUserNum = joinUserNum;
	}

	public void setNeedTrial(boolean needTrial) {
		NeedTrial = needTrial;
	}

	public void setProjectId(int projectId) {
		ProjectId = projectId;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public void setPublicity(byte publicity) {
		Publicity = publicity;
	}

	public void setRanking(long ranking) {
		Ranking = ranking;
	}

	public void setReapply(boolean reapply) {
		IsReapply = reapply;
	}

	public void setTrialUserNum(int trialUserNum) {
		TrialUserNum = trialUserNum;
	}

	public void setVerifiedState(byte verifiedState) {
		VerifiedState = verifiedState;
	}
}
