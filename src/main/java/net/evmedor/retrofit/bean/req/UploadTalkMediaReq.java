/*
 * Multipart request for posting media into a talk. It sets form fields for the talk, the user and
 * a publish description converted by JsonUtils.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseMultiPartReq;

import json.JsonUtils;

public class UploadTalkMediaReq extends BaseMultiPartReq {
	public UploadTalkMediaReq(String checkCode) {
		this.setCheckCode(checkCode);
	}

	/**
	 * The object is converted once, at call time, and stored under mediaPublishJson.
	 */
	public void setConsultAttachMultimediaPublish(ConsultAttachMultimediaPublish attachMultimediaPublish) {
		put("mediaPublishJson", JsonUtils.toJson(attachMultimediaPublish));
	}

	public void setTalkId(int talkId) {
		put("talkId", String.valueOf(talkId));
	}

	public void setUserId(int userId) {
		put("userId", String.valueOf(userId));
	}
}
