/*
 * Request bean for a paged training camp list with the same fields as GetSkuCourseListReq. Count
 * is set to 10 at its declaration, and the constructor stores only the check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetSkuTrainingCampListReq extends BaseReq{


    private int userId;

	private int pullDirection;

	private int count = 10;

	/**
	 * curRanking and pullDirection keep the default of 0 until set.
	 */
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

	public GetSkuTrainingCampListReq(final String checkCode) {
		setCheckCode(checkCode);
	}

}
