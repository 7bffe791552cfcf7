/*
 * Adds one recipient id to the jobseeker request and inherits its other fields and its check-code
 * constructor unchanged.
 */
package net.evmedor.retrofit.bean.req;

public class SendMultiTypeCommunicationByJobserverReq extends SendMultiTypeCommunicationByJobseekerReq{

	private int sendToUserId;
	
	public SendMultiTypeCommunicationByJobserverReq(String checkCode) {
		super(checkCode);
	}

	public int getSendToUserId() {
		return sendToUserId;
	}

	public void setSendToUserId(int sendToUserId) {
		this.sendToUserId = sendToUserId;
	}
	
}
