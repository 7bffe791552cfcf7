/*
 * Defines the push message categories as int constants, plus one static test,
 * isJumpByCategoryType, that classifies a category code on its own. The constants are not declared
 * in numeric order and the codes have gaps. The test mixes single equality checks with inclusive
 * ranges, so a constant's numeric value, not its place in the file, decides how it is classified.
 * The class has no instance members.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 推送消息类型
 */
public class PushMessageCategroy {
	/**
	 * 无
	 */
	public static final int None = 0;
	/**
	 * 学生加班
	 */
	public static final int StafferOvertime = 1;
	/**
	 * 申请经费
	 */
	public static final int RequestFunds = 2;
	/**
	 * 申请账户维护
	 */
	public static final int RequestMaintenance = 3;
	/**
	 * 缺少学校经费
	 */
	public static final int SchoolFunds = 4;
	/**
	 * 学生请假
	 */
	public static final int StudentLeave = 5;
	/**
	 * 申请销售支援
	 */
	public static final int SaleAssistance = 6;
	/**
	 * 职员申请设备领用
	 */
	public static final int RequestAsset = 7;
	/**
	 * 职员离职申请
	 */
	public static final int StafferLeave = 8;
	/**
	 * 院长信箱（利用院长信箱不分类名称会为职员离职申请
	 */
	public static final int DeanMailBox = 9;
	/**
	 * 制作作业批改报告
	 */
	public static final int WorkAttendance = 10;// 保存classkeyword及todoitemkeyword
												// 方便批改作业树实时刷新（利用classkeyword有意义

	/**
	 * 发送推荐拜访报告备注
	 */
	public static final int ReportCommunity = 30;
	/**
	 * 礼仪汇报社区审核
	 */
	public static final int ReportCommunityResource = 31;
	/**
	 * 惩罚通知
	 */
	public static final int Punishment = 32;
	/**
	 * 金额发生改变(校园产品经理信息)
	 */
	public static final int MoneyChanged = 33;

	/**
	 * 登入认证
	 */
	public static final int LoginInform = 34;
	/**
	 * 学生报名
	 */
	public static final int StudentSignup = 35;
	/**
	 * 提现
	 */
	public static final int DrawMoneyInform = 36;
	/**
	 * 举报（论坛) 已废弃
	 */
	public static final int ReportInformation = 37;
	/**
	 * 提问问题被采纳
	 */
	public static final int HadAnswer = 38;
	/**
	 * 提问问题未被采纳
	 */
	public static final int NoAnswer = 39;
	/**
	 * 取消问答
	 */
	public static final int CancelAskQuestion = 40;
	/**
	 * 提问
	 */
	public static final int AskQuestion = 41;
	/**
	 * 获得奖励
	 */
	public static final int GetReward = 42;
	/**
	 * 回复评价
	 */
	public static final int GetEvaluate = 43;
	/**
	 * 提问问题已被遗弃
	 */
	public static final int QuestionHadCancel = 44;

	/**
	 * 取消采纳
	 */
	public static final int CancelAdopt = 45;

	/**
	 * 重新采纳
	 */
	public static final int ResetAdopt = 46;

	/**
	 * 邀请签约（整体打包方案）
	 */
	public static final int InviteContract = 47;

	/**
	 * 邀请试稿（试稿）
	 */
	public static final int InviteTrial = 48;
	/**
	 * 人员报名
	 */
	public static final int JoinProject = 49;
	/**
	 * 外工校园产品经理审核作品
	 */
	public static final int OutSourceWorkCheck = 50;
	/**
	 * 项目角色通过认证
	 */
	public static final int ApplyNotify = 51;
	/**
	 * 试稿校园产品经理审核作品
	 */
	public static final int TrialNotify = 52;
	/**
	 * 整体打包,外工提交作品
	 */
	public static final int ProjectWorkNotify = 53;
	/**
	 * 整体打包完成评价提醒
	 */
	public static final int ProjectEvaluateNotify = 54;
	/**
	 * 整体打包项目关闭
	 */
	public static final int ProjectClose = 55;

	/**
	 * 启动完成协作
	 */
	public static final int LauchFinishCooperation = 56;
	/**
	 * 外工确认完成协作
	 */
	public static final int FinishCooperation = 57;

	/**
	 * 支付试稿金
	 */
	public static final int PayTrialMoney = 58;

	/**
	 * 审核通过（试稿）
	 */
	public static final int JoinTrial = 59;
	/**
	 * 学生新消息
	 */
	public static final int Notifications = 60;
	/**
	 * 邀请成功（注册）
	 */
	public static final int InviteSuccess = 68;
	/**
	 * 邀请成功（间接好友）
	 */
	public static final int InviteSuccessIndirect = 69;
	/**
	 * 邀请成功（父级间接好友）
	 */
	public static final int InviteSuccessSubIndirect = 70;
	/**
	 * 审核通知
	 */
	public static final int ReviewNotify = 71;
	/**
	 * 中心提问被邀请回答
	 */
	public static final int InviteAnswer = 65;
	/**
	 * 打赏提示
	 */
	public static final int RewardTip = 66;
	/**
	 * 更改作品为共享状态
	 */
	public static final int Adopt = 67;

	/**
	 * 敏感词
	 */
	public static final int SensitiveWord = 77;

	/**
	 * 完成打赏清空缓存金币提示修改所有
	 */
	public static final int CoinChange = 79;

	/**
	 * 领取优惠券
	 */
	public static final int ReceiveCoupon = 82;
	/**
	 * 作品未被采纳
	 */
	public static final int UnAdoptedTopic = 81;
	/**
	 * 抱歉，您的作品已被管理员设置为隐藏状态，部分功能操作受限，请及时与管理员沟通。
	 */
	public static final int ManagerCancelShield = 86;

	/**
	 * 评星打赏金额管理
	 */
	public static final int PayMoneyManagement = 85;

	/**
	 * 补交作业批改报告
	 */
	public static final int HomeworkCorrection = -1;

	/**
	 * 消息推送跳转 -- 领取优惠卷成功
	 */
	public static final int UserUseCoupon = 83;


	/**
	 * 消息推送跳转 -- 即将过期的优惠卷
	 */
	public static final int WillExpireCouponInfo = 84;

	/**
	 * 消息推送跳转 -- VIP礼物消息
	 */
	public static final int VIPGift = 26;
	/**
	 * 成为vip
	 */
	public static final int ACTIVITY_VIP = 87;

	/**
	 * 即将到期,您的合约将在[X]天内到期
	 */
	public static final int NotificationEnd = 89;

	/**
	 * 认证、冻结信息
	 */
	public static final int SignContract = 88;
	/**
	 * 社区课程消息通知
	 */
	public static final int CommunityMessage = 90;
	/**
	 * 社区课程订单通知
	 */
	public static final int CommunityOrder = 91;

	/**
	 * 社区课程普通通知
	 */
	public static final int CommunityCommon = 92;

	/**
	 * Codes 22 and 23 sit below the ranges in isJumpByCategoryType and are matched there by
	 * equality only.
	 */
	public static final int CGWCompetitionReview = 22;// 成果赛审核通过
	public static final int CGWCompetitionReviewServer = 23;// 成果赛即将下线

	/**
	 * Returns true for -1, 22, 23, 26, every code from 37 to 59, 65, every code from 68 to 71, 77,
	 * and every code from 79 to 88. Because && binds tighter than ||, each range pair is evaluated
	 * as one unit. For example, 50 is inside 37..59 and gives true, and so do 82 and 86 inside
	 * 79..88. On the other hand, 60, 66, 67, 89 through 92, and 0 give false. Giving a new
	 * constant a value inside one of these ranges makes it return true with no change here.
	 */
	public static boolean isJumpByCategoryType(int type) {
		return type == HomeworkCorrection || type == CGWCompetitionReview || type == CGWCompetitionReviewServer || type == VIPGift || type >= ReportInformation && type <= JoinTrial || type == InviteAnswer || type >= InviteSuccess && type <= ReviewNotify || type == SensitiveWord || type >= CoinChange && type <= SignContract;
	}
}
