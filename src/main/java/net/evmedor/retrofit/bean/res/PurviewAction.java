/*
 * Holds the target URL of a permission action and where it sits in a grouped layout: the group id,
 * how many columns it spans, and whether it starts a new row.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 权限动作
 */
public class PurviewAction {

	private int ColumnSpan;// 占用列数(GroupId
	private int GroupId;// 分组Id
	private boolean InNewRow; // 是否为新行 (GrouId > 0, 有意义
	private String Url;// URL
	
	public int getColumnSpan() {
		return ColumnSpan;
	}

	public int getGroupId() {
		return GroupId;
	}

	public String getUrl() {
		return Url;
	}

	public boolean isInNewRow() {
		return InNewRow;
	}

	public void setColumnSpan(int columnSpan) {
		ColumnSpan = columnSpan;
	}

	public void setGroupId(int groupId) {
		GroupId = groupId;
	}

	public void setInNewRow(boolean inNewRow) {
		InNewRow = inNewRow;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
