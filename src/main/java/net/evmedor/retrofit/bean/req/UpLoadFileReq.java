/*
 * Builds the form fields for a chunked file upload. Each setter turns its number into a decimal
 * string and stores it with the inherited put under a fixed key, instead of keeping a field.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseMultiPartReq;

public class UpLoadFileReq extends BaseMultiPartReq {

	public void setFileId(int fileId) {
		put("fileId", String.valueOf(fileId));
	}

	/**
	 * The method is setFinish, but the key written is isFinish.
	 */
	public void setFinish(int finish) {
		put("isFinish", String.valueOf(finish));
	}

	public void setHostId(int hostId) {
		put("hostId", String.valueOf(hostId));
	}

	/**
	 * npos is a long, so offsets past the int range stay exact in the string.
	 */
	public void setNpos(long npos) {
		put("npos", String.valueOf(npos));
	}

	public void setType(int type) {
		put("type", String.valueOf(type));
	}

	public void setUserId(int userId) {
		put("userId", String.valueOf(userId));
	}
}
