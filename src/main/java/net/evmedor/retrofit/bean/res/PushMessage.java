/*
 * Represents one push message: category type and name, grouping flag and group size, ids, jump
 * type, alert text and unread number, content, related data, read state, time and reply details.
 * replaceAll overwrites every field of this instance from another message. This lets an existing
 * object be updated in place, so references already held to it see the new values.
 */
package net.evmedor.retrofit.bean.res;

public class PushMessage {
	private String AlertMessage; // alert消息显示体
	private int AlertMessageType; // alert跳转类型
	/**
	 * Unread count for this alert type, kept separately from GroupCount.
	 */
	private int AlertMessageUnReadNum; // alert类型未读数量
	private String CategroyName; // 推送消息类别
	private int CategroyType; // 推送消息类别
	private String Content; // 推送消息内容
	private String CreateTime; // 推送时间
	private boolean HasReaded; // 该消息是否已读
	private int GroupCount; // 推送消息组内个数
	private int Id; // 推送消息Id
	private boolean IsGroupByCategroy; // 是否按照不同类别类型分组
	private String RelData; // 推送消息相关数据,可能为空
	private int SkipType; // 跳转类型，0--不跳转  1--跳转到Alert的相关ViewController  2--（暂无）
	private int UserFlowId; // 用户操作流水ID
	private int ReplyId; // 答复ID 默认0
	private String ReplyContent; //答复内容 默认为空字符串
	
	/**
	 * Copies all sixteen fields from other through its getters, one assignment per field. Any
	 * field added to the class must also be added here, or it keeps its old value after a replace.
	 * String fields end up pointing at the same String objects as other, which needs no copy
	 * because Java strings are immutable. Passing null throws NullPointerException on the first
	 * getter call, before any field has changed.
	 */
	public void replaceAll(PushMessage other){
		CategroyType = other.getCategroyType();
		CategroyName = other.getCategroyName();
		IsGroupByCategroy = other.isGroupByCategroy();
		GroupCount = other.getGroupCount();
		Id = other.getId();
		SkipType = other.getSkipType();
		AlertMessageType = other.getAlertMessageType();
		AlertMessage = other.getAlertMessage();
		Content =other.getContent();
		RelData = other.getRelData();
		HasReaded = other.isHasReaded();
		CreateTime = other.getCreateTime();
		UserFlowId = other.getUserFlowId();
		AlertMessageUnReadNum = other.getAlertMessageUnReadNum();
		ReplyId = other.getReplyId();
		ReplyContent = other.getReplyContent();
	}

	public String getAlertMessage() {
		return AlertMessage;
	}

	public int getAlertMessageType() {
		return AlertMessageType;
	}

	public int getAlertMessageUnReadNum() {
		return AlertMessageUnReadNum;
	}

	public String getCategroyName() {
		return CategroyName;
	}

	public int getCategroyType() {
		return CategroyType;
	}

	public String getContent() {
		return Content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public int getGroupCount() {
		return GroupCount;
	}

	public int getId() {
		return Id;
	}

	public String getRelData() {
		return RelData;
	}

	public String getReplyContent() {
		return ReplyContent;
	}

	public int getReplyId() {
		return ReplyId;
	}

	public int getSkipType() {
		return SkipType;
	}

	public int getUserFlowId() {
		return UserFlowId;
	}

	/**
	 * Getter for IsGroupByCategroy. Its setter is setGroupByCategroy, and neither name carries the
	 * Is prefix.
	 */
	public boolean isGroupByCategroy() {
		return IsGroupByCategroy;
	}

	public boolean isHasReaded() {
		return HasReaded;
	}

	public void setAlertMessage(String alertMessage) {
		AlertMessage = alertMessage;
	}

	public void setAlertMessageType(int alertMessageType) {
		AlertMessageType = alertMessageType;
	}

	public void setAlertMessageUnReadNum(int alertMessageUnReadNum) {
		AlertMessageUnReadNum = alertMessageUnReadNum;
	}

	public void setCategroyName(String categroyName) {
		CategroyName = categroyName;
	}

	public void setCategroyType(int categroyType) {
		CategroyType = categroyType;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setGroupByCategroy(boolean isGroupByCategroy) {
		IsGroupByCategroy = isGroupByCategroy;
	}

	public void setGroupCount(int groupCount) {
		GroupCount = groupCount;
	}

	public void setHasReaded(boolean hasReaded) {
		HasReaded = hasReaded;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setRelData(String relData) {
		RelData = relData;
	}

	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}

	public void setReplyId(int replyId) {
		ReplyId = replyId;
	}

	public void setSkipType(int skipType) {
		SkipType = skipType;
	}

	public void setUserFlowId(int userFlowId) {
		UserFlowId = userFlowId;
	}

}
