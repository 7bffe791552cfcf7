/*
 * Request that sends one consult message: sender id, a content-or-tag string, a content type, a
 * from-server flag and a recipient id.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SendConsultContentReq extends BaseReq{
	/**发送者id*/
	private int sendFromUserId;
	/**标签id*/
	private String contentOrTagId;
	/**类型*/
	private int contentType;
	
	/**是否来自系统*/
	private boolean isFromServer;
	/**这个默认为0*/
	private int sendToUserId = 0;
	
	public SendConsultContentReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}
	
	public String getContentOrTagId() {
		return contentOrTagId;
	}
	public int getContentType() {
		return contentType;
	}
	public int getSendFromUserId() {
		return sendFromUserId;
	}
	public int getSendToUserId() {
		return sendToUserId;
	}
	public boolean isFromServer() {
		return isFromServer;
	}
	public void setContentOrTagId(String contentOrTagId) {
		this.contentOrTagId = contentOrTagId;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public void setFromServer(boolean isFromServer) {
		this.isFromServer = isFromServer;
	}
	public void setSendFromUserId(int sendFromUserId) {
		this.sendFromUserId = sendFromUserId;
	}
	public void setSendToUserId(int sendToUserId) {
		this.sendToUserId = sendToUserId;
	}
	
}
