/*
 * Request body for publishing a topic resource. The constructor passes a check code to the
 * inherited setCheckCode, and setters then fill in the user, text, tags, price, file size, payment
 * flag, multimedia count and first link. Its own fields are all primitives or strings, which fits
 * its Serializable marker.
 */
package net.evmedor.retrofit.bean.req;

import java.io.Serializable;

import net.evmedor.retrofit.bean.base.BaseReq;

public class TopicResourcePublishReq extends BaseReq implements Serializable {
	private int UserId;
	/**
	 * 资源内容摘要
	 */
	private String Content;
	/**
	 * Both tag fields are single strings, so any list of tags must be encoded into text before the
	 * setter is called.
	 */
	private String CustomContentTagArrs;
	private String ContentTagArrs;
	/**
	 * 资源标题
	 */
	private String Title;
	/**
	 * Price is read together with Units; Units is a byte, so a code outside -128 to 127 wraps if
	 * it is cast down.
	 */
	private int Price;
	/**
	 * 价格单位
	 */
	private byte Units;
	private float FileSize;
	private boolean UseAliOrWXPay;
	/**
	 * MultimediaCount is set on its own and is not checked against any attached items.
	 */
	private int MultimediaCount;
	/**
	 * 首个链接地址
	 */
	private String ResourceURl;

	/**
	 * The only constructor requires the check code; unlike some sibling requests, it does not call
	 * setOS.
	 */
	public TopicResourcePublishReq(String checkCode) {
		this.setCheckCode(checkCode);
	}

	public String getContent() {
		return Content;
	}

	public String getContentTagArrs() {
		return ContentTagArrs;
	}

	public String getCustomContentTagArrs() {
		return CustomContentTagArrs;
	}

	public float getFileSize() {
		return FileSize;
	}

	public int getMultimediaCount() {
		return MultimediaCount;
	}

	public int getPrice() {
		return Price;
	}

	public String getResourceURl() {
		return ResourceURl;
	}

	public String getTitle() {
		return Title;
	}

	public byte getUnits() {
		return Units;
	}

	public int getUserId() {
		return UserId;
	}

	public boolean isUseAliOrWXPay() {
		return UseAliOrWXPay;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setContentTagArrs(String contentTagArrs) {
		ContentTagArrs = contentTagArrs;
	}

	public void setCustomContentTagArrs(String customContentTagArrs) {
		CustomContentTagArrs = customContentTagArrs;
	}

	public void setFileSize(float fileSize) {
		FileSize = fileSize;
	}

	public void setMultimediaCount(int multimediaCount) {
		MultimediaCount = multimediaCount;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public void setResourceURl(String resourceURl) {
		ResourceURl = resourceURl;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUnits(byte units) {
		Units = units;
	}

	public void setUseAliOrWXPay(boolean useAliOrWXPay) {
		UseAliOrWXPay = useAliOrWXPay;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}
}
