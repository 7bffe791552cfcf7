/*
 * Multipart request that sends consult multimedia and stores each value as a string entry through
 * the inherited put method.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseMultiPartReq;

import json.JsonUtils;

public class SendConsultMultimediaReq extends BaseMultiPartReq{

	public SendConsultMultimediaReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}
	
	public void setConsultAttachMultimediaPublish(ConsultAttachMultimediaPublish consultMultimedia){
    	// The entry stored under "consultContentJson" is the string JsonUtils.toJson returns for
    	// the given object.
    	put("consultContentJson", JsonUtils.toJson(consultMultimedia));
    }
    
    public void setFromServer(boolean isFromServer){
    	// String.valueOf turns the flag into "true" or "false".
    	put("isFromServer", String.valueOf(isFromServer));
    }
    
    public void setSendFromUserId(int sendFromUserId){
    	put("sendFromUserId", String.valueOf(sendFromUserId));
    }
    
    public void setSendToUserId(int sendToUserId){
    	put("sendToUserId", String.valueOf(sendToUserId));
    }
}
