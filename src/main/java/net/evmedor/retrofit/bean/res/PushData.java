/*
 * Holds a list of push messages together with the user's unread count. Both are stored and
 * returned as given, with no check that the count matches the list.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class PushData {

	private List<PushMessage> List; //用户推送消息
	private int UnReadCount; //用户未读推送消息数
	
	public List<PushMessage> getList() {
		return List;
	}
	public int getUnReadCount() {
		return UnReadCount;
	}
	public void setList(List<PushMessage> list) {
		List = list;
	}
	public void setUnReadCounnt(int unReadCount) {
		UnReadCount = unReadCount;
	}
}
