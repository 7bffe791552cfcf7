/*
 * Describes one permission: its numeric id, its caption and description, and a PurviewAction that
 * holds the action's URL and its place in a grouped layout. PurviewData collects these into a
 * list.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 权限数据
 */
public class Purview {
	private PurviewAction Action;// 权限 Action
	private String Caption;// 标题(UI显示)
	private String Description;// 权限描述
	private int PurviewId;// 权限 Id

	public PurviewAction getAction() {
		return Action;
	}

	public String getCaption() {
		return Caption;
	}

	public String getDescription() {
		return Description;
	}

	public int getPurviewId() {
		return PurviewId;
	}

	public void setAction(PurviewAction action) {
		Action = action;
	}

	public void setCaption(String caption) {
		Caption = caption;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setPurviewId(int purviewId) {
		PurviewId = purviewId;
	}
}
