/*
 * Request carrying a job id, a sender id, some content and a content type; the jobserver variant
 * below extends it.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SendMultiTypeCommunicationByJobseekerReq extends BaseReq{

	private int jobId;
	private int sendFromUserId;
	private String content;
	private int contentType;
	
	/**
	 * The check code is stored here, and the subclass constructor reaches this same step through
	 * super(checkCode).
	 */
	public SendMultiTypeCommunicationByJobseekerReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}
	
	public String getContent() {
		return content;
	}
	public int getContentType() {
		return contentType;
	}
	public int getJobId() {
		return jobId;
	}
	public int getSendFromUserId() {
		return sendFromUserId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	public void setSendFromUserId(int sendFromUserId) {
		this.sendFromUserId = sendFromUserId;
	}
	
}
