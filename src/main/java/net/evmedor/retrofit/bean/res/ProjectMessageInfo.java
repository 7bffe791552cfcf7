/*
 * Adds a project id to the fields inherited from InfoBase. The no-argument constructor only calls
 * the parent constructor.
 */
package net.evmedor.retrofit.bean.res;

public class ProjectMessageInfo extends InfoBase {

	private int ProjectId;// 项目/角色赛主键Id

	public ProjectMessageInfo() {
		super();
	}

	public int getProjectId() {
		return ProjectId;
	}

	public void setProjectId(int ProjectId) {
		this.ProjectId = ProjectId;
	}

}
