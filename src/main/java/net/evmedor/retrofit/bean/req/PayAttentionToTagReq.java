/*
 * Request naming a user and a tag, with one boolean that sets attention on (true) or off (false).
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class PayAttentionToTagReq extends BaseReq{

	private int userId;
	private int tagId;
	private boolean isPayAttention;
	
	public PayAttentionToTagReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}
	
	public int getTagId() {
		return tagId;
	}
	public int getUserId() {
		return userId;
	}
	public boolean isPayAttention() {
		return isPayAttention;
	}
	/**
	 * The single flag covers both directions, and it defaults to false until this setter is
	 * called.
	 */
	public void setPayAttention(boolean isPayAttention) {
		this.isPayAttention = isPayAttention;
	}
	public void setTagId(int tagId) {
		this.tagId = tagId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
