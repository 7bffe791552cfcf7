/*
 * Request bean for a paged course list. The constructor, placed after the accessors, stores the
 * check code and sets count to 10, while direction and curRanking default to 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetSkuCourseListReq extends BaseReq{


    private int userId;

	private int pullDirection;

	private int count;

	private long curRanking;

	public int getCount(){
		return count;
	}

	public long getCurRanking(){
		return curRanking;
	}

	public int getPullDirection(){
		return pullDirection;
	}

	public int getUserId(){
		return userId;
	}

	public void setCount(int count){
		this.count = count;
	}

	public void setCurRanking(long curRanking){
		this.curRanking = curRanking;
	}

	public void setPullDirection(int pullDirection){
		this.pullDirection = pullDirection;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public GetSkuCourseListReq(final String checkCode) {
		setCheckCode(checkCode);
		// Here count is set in the constructor, not at its declaration as in
		// GetSkuTrainingCampListReq. Either way a new request asks for ten items.
		count=10;
	}

}
