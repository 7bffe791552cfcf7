/*
 * Request for more consult data in a chat, built from a consult id, the current user's id and a
 * content string.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SearchMoreConsultDataInChatReq extends BaseReq{

	/**
	 * Like currentUserId, it stays 0 until set, so the caller has to supply it for each request.
	 */
	private int criticalConsultId;
	private int currentUserId;
	private String content;
	
	public SearchMoreConsultDataInChatReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}
	
	public String getContent() {
		return content;
	}
	public int getCriticalConsultId() {
		return criticalConsultId;
	}
	public int getCurrentUserId() {
		return currentUserId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCriticalConsultId(int criticalConsultId) {
		this.criticalConsultId = criticalConsultId;
	}
	public void setCurrentUserId(int currentUserId) {
		this.currentUserId = currentUserId;
	}
	
	
}
