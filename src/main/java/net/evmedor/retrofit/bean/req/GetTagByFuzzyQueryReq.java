/*
 * Request bean for a tag search by text. The constructor stores the check code and sets count to
 * 10, and setters supply the user id and the search text.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTagByFuzzyQueryReq extends BaseReq{


	private int userId;
	//查询内容
	private String searchContent ;
	//获取数量
	private int count;

	public GetTagByFuzzyQueryReq(final String checkCode) {
		setCheckCode(checkCode);
		count=10;
	}



	public int getCount(){
		return count;
	}

	public String getSearchContent(){
		return searchContent;
	}

	public int getUserId(){
		return userId;
	}

	public void setCount(final int count){
		this.count = count;
	}

	public void setSearchContent(final String searchContent){
		this.searchContent = searchContent;
	}

	public void setUserId(final int userId){
		this.userId = userId;
	}

}
