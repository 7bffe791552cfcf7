/*
 * One phase of a project, holding an index, a name, a percent and a wrong-status flag, while also
 * inheriting all OutSourceProject fields.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.res.OutSourceProject;

public class ProjectPhase extends OutSourceProject {
	private int Index;
	private String Name;
	/**
	 * Stored as given; nothing checks that it falls between 0 and 100.
	 */
	private int Percent;
	/**
	 * Unlike the capitalised fields beside it, this one is lowercase; it is false until
	 * setWrongStatus is called.
	 */
	private boolean isWrongStatus;

	public int getIndex() {
		return Index;
	}

	public String getName() {
		return Name;
	}

	public int getPercent() {
		return Percent;
	}

	public boolean isWrongStatus() {
		return isWrongStatus;
	}

	public void setIndex(int index) {
		Index = index;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPercent(int percent) {
		Percent = percent;
	}

	public void setWrongStatus(boolean isWrongStatus) {
		this.isWrongStatus = isWrongStatus;
	}

}
