/*
 * Reports how many messages a delete removed in total and how many unread ones it removed. Both
 * are plain int counters that default to 0.
 */
package net.evmedor.retrofit.bean.res;

public class PushMessageCategroyDeleteDetail {

	private int DeleteCount;// 已删除消息个数
	private int DeleteUnReadCount;// 已删除未读消息个数
	
	public int getDeleteCount() {
		return DeleteCount;
	}

	public int getDeleteUnReadCount() {
		return DeleteUnReadCount;
	}

	public void setDeleteCount(int deleteCount) {
		DeleteCount = deleteCount;
	}

	public void setDeleteUnReadCount(int deleteUnReadCount) {
		DeleteUnReadCount = deleteUnReadCount;
	}
}
