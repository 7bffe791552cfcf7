/*
 * Carries the detail fields of an outsourced project on top of the fields inherited from
 * OutSourceProject, through plain getters and setters that store and return values with no checks
 * or conversion. Some data appears twice in independent forms: the int ColorMode and
 * ContributeMode beside the String mSaveColorMode and mSaveContributeMode, DealineDate beside
 * mSaveDeadlineDate, and the TagIdObjs list beside the TagIds string. No method here derives one
 * form from the other, so each pair only agrees if the caller sets both.
 */
package net.evmedor.retrofit.bean.req;

import java.util.List;

import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.OutSourceProject;

public class OutSourceProjectDetail extends OutSourceProject {
	private int ColorMode;
	private int ContributeMode;
	private String ContributeSize;
	/**
	 * Kept as raw text; nothing here parses or checks it as a date.
	 */
	private String DealineDate;
	private int MaxJoinUserNum;
	private float ProjectMoney;
	private String Purpose;
	/**
	 * The setter keeps the caller's list reference and the getter hands back that same object, so
	 * edits made through either one change this bean.
	 */
	private List<IdentityTagItem> TagIdObjs;
	private String TagIds;
	private boolean IsOnlyForCgwangStudent;
	private boolean IsPublic;

	public int getColorMode() {
		return ColorMode;
	}

	public int getContributeMode() {
		return ContributeMode;
	}

	public String getContributeSize() {
		return ContributeSize;
	}

	public String getDealineDate() {
		return DealineDate;
	}

	public int getMaxJoinUserNum() {
		return MaxJoinUserNum;
	}

	public float getProjectMoney() {
		return ProjectMoney;
	}

	public String getPurpose() {
		return Purpose;
	}

	public List<IdentityTagItem> getTagIdObjs() {
		return TagIdObjs;
	}

	public String getTagIds() {
		return TagIds;
	}

	/**
	 * The getter and setter names drop the field's leading "Is", so the property is reached as
	 * isOnlyForCgwangStudent and setOnlyForCgwangStudent.
	 */
	public boolean isOnlyForCgwangStudent() {
		return IsOnlyForCgwangStudent;
	}

	public boolean isPublic() {
		return IsPublic;
	}

	public void setColorMode(int colorMode) {
		ColorMode = colorMode;
	}

	public void setContributeMode(int contributeMode) {
		ContributeMode = contributeMode;
	}

	public void setContributeSize(String contributeSize) {
		ContributeSize = contributeSize;
	}

	public void setDealineDate(String dealineDate) {
		DealineDate = dealineDate;
	}

	public void setMaxJoinUserNum(int maxJoinUserNum) {
		MaxJoinUserNum = maxJoinUserNum;
	}

	public void setOnlyForCgwangStudent(boolean onlyForCgwangStudent) {
		IsOnlyForCgwangStudent = onlyForCgwangStudent;
	}

	public void setProjectMoney(float projectMoney) {
		ProjectMoney = projectMoney;
	}

	public void setPublic(boolean isPublic) {
		IsPublic = isPublic;
	}

	public void setPurpose(String purpose) {
		Purpose = purpose;
	}

	public void setTagIdObjs(List<IdentityTagItem> tagIdObjs) {
		TagIdObjs = tagIdObjs;
	}

	public void setTagIds(String tagIds) {
		TagIds = tagIds;
	}

	/**
	 * These String copies start out null and are set only through their own setters, never by the
	 * int or date setters above.
	 */
	private String mSaveContributeMode;
	private String mSaveColorMode;
	private String mSaveDeadlineDate;

	public String getSaveColorMode() {
		return mSaveColorMode;
	}

	public String getSaveContributeMode() {
		return mSaveContributeMode;
	}

	public String getSaveDeadlineDate() {
		return mSaveDeadlineDate;
	}

	public void setSaveColorMode(String mSaveColorMode) {
		this.mSaveColorMode = mSaveColorMode;
	}

	public void setSaveContributeMode(String mSaveContributeMode) {
		this.mSaveContributeMode = mSaveContributeMode;
	}

	public void setSaveDeadlineDate(String mSaveDeadlineDate) {
		this.mSaveDeadlineDate = mSaveDeadlineDate;
	}
}
