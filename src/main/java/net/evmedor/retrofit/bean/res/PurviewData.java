/*
 * Returns permission data as two lists: the action groups and the Purview entries. The
 * PurviewAction of each entry carries a GroupId.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

/**
 * 权限数据
 */
public class PurviewData {
	private List<ActionGroup> Groups;// 权限 Action 分组
	private List<Purview> Purviews;// 权限集合

	public List<ActionGroup> getGroups() {
		return Groups;
	}

	public List<Purview> getPurviews() {
		return Purviews;
	}

	public void setGroups(List<ActionGroup> groups) {
		Groups = groups;
	}

	public void setPurviews(List<Purview> purviews) {
		Purviews = purviews;
	}
}
