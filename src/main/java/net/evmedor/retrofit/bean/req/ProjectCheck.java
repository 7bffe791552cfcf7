/*
 * Extends OutSourceProject with a trial state, a trial money amount and a list of ProjectPhase
 * entries.
 */
package net.evmedor.retrofit.bean.req;

import java.util.List;

import net.evmedor.retrofit.bean.res.OutSourceProject;

public class ProjectCheck extends OutSourceProject {
	private int NeedTrialState;
	/**
	 * Each ProjectPhase also extends OutSourceProject, so every list element carries the full set
	 * of inherited project fields as well as its own index, name and percent.
	 */
	private List<ProjectPhase> Phases;
	private float TrialMoney;

	public int getNeedTrialState() {
		return NeedTrialState;
	}

	public List<ProjectPhase> getPhases() {
		return Phases;
	}

	public float getTrialMoney() {
		return TrialMoney;
	}

	public void setNeedTrialState(int needTrialState) {
		NeedTrialState = needTrialState;
	}

	public void setPhases(List<ProjectPhase> phases) {
		Phases = phases;
	}

	public void setTrialMoney(float trialMoney) {
		TrialMoney = trialMoney;
	}

}
