/*
 * Extends ProjectBase with one extra value, the project's latest update time, kept as an unparsed
 * string exactly as set.
 */
package net.evmedor.retrofit.bean.res;

public class ProjectPayment extends ProjectBase {

	private String ProjectLatestUpdateTime;

	public String getProjectLatestUpdateTime() {
		return ProjectLatestUpdateTime;
	}

	public void setProjectLatestUpdateTime(String projectLatestUpdateTime) {
		ProjectLatestUpdateTime = projectLatestUpdateTime;
	}

}
