/*
 * Request for more consult data tied to a user, carrying a content string, the id of that user and
 * the id of the current user.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SearchMoreConsultDataInUserReq extends BaseReq{
	
	private String content;
	/**关键用户id*/
	private int criticalUserId;
	/**当前用户id*/
	private int currentUserId;
	
	/**
	 * The check code is set here, and the content stays null until setContent is called.
	 */
	public SearchMoreConsultDataInUserReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}
	
	public String getContent() {
		return content;
	}
	public int getCriticalUserId() {
		return criticalUserId;
	}
	public int getCurrentUserId() {
		return currentUserId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCriticalUserId(int criticalUserId) {
		this.criticalUserId = criticalUserId;
	}
	public void setCurrentUserId(int currentUserId) {
		this.currentUserId = currentUserId;
	}
	
	
}
