/*
 * Multipart request that writes its values as string entries through the inherited put method.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseMultiPartReq;
import net.evmedor.retrofit.bean.res.SelectedIdentityTag;

import json.JsonUtils;

public class SaveSelectedTagsReq extends BaseMultiPartReq{
	
	public void setSelectedTag(SelectedIdentityTag selectedTag){
		// The entry stored under "selectedTag" is the string JsonUtils.toJson returns for the
		// given tag.
		put("selectedTag", JsonUtils.toJson(selectedTag));
	}
	
	public void setUserId(int userId){
		// The id is written as decimal text, so 42 becomes "42".
		put("userId", String.valueOf(userId));
	}
}
