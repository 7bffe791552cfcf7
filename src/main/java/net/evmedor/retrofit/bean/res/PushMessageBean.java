/*
 * Holds the fields of one push payload: an identifier, a command code, the alert text, two
 * free-form string parameters, the message-center unread total, and the category code. The
 * category code is an int, the same type as the PushMessageCategroy constants. All members are
 * plain accessors apart from toString.
 */
package net.evmedor.retrofit.bean.res;

public class PushMessageBean {

	private String identify; // 标识ID
	private int cmd; // cmd 未知，待定
	private String alert; // alert消息体
	private String data1; // 保存扩展参数1（字符窜）
	private String data2; // 保存扩展参数2（字符窜）
	private int notificationUnReadCount; // 上一条通知后消息中心（合计）未读数量
	private int pushMessageCategroy; // 消息类型

	public String getAlert() {
		return alert;
	}

	public int getCmd() {
		return cmd;
	}

	public String getData1() {
		return data1;
	}

	public String getData2() {
		return data2;
	}

	public String getIdentify() {
		return identify;
	}

	public int getNotificationUnReadCount() {
		return notificationUnReadCount;
	}

	public int getPushMessageCategroy() {
		return pushMessageCategroy;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public void setData1(String data1) {
		this.data1 = data1;
	}

	public void setData2(String data2) {
		this.data2 = data2;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setNotificationUnReadCount(int notificationUnReadCount) {
		this.notificationUnReadCount = notificationUnReadCount;
	}

	public void setPushMessageCategroy(int pushMessageCategroy) {
		this.pushMessageCategroy = pushMessageCategroy;
	}

	/**
	 * Builds a single-line debug string of all seven fields in declaration order. String fields
	 * appear in single quotes, and so do the two trailing int fields. For example, a category of 5
	 * makes the text end in pushMessageCategroy='5'}, while cmd prints bare. Null strings print as
	 * 'null'.
	 */
	@Override
	public String toString() {
		return "PushMessageBean{" + "identify='" + identify + '\'' + //IOS唯一标识
				", cmd=" + cmd + // cmd 未知，待定
				", alert='" + alert + '\'' + //alert消息体
				", data1='" + data1 + '\'' + //保存扩展参数1（字符窜）
				", data2='" + data2 + '\'' + //保存扩展参数2（字符窜）
				", notificationUnReadCount='" + notificationUnReadCount + '\'' + //上一条通知后消息中心（合计）未读数量
				", pushMessageCategroy='" + pushMessageCategroy + '\'' + //消息类型
				'}';
	}
}
