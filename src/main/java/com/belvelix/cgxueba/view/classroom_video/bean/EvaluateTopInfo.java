/*
 * Plain Serializable holder of an evaluation summary: an int id, a float score, an int count and
 * three boolean flags, each set and read through a matching accessor that does no validation and
 * derives nothing. Fields left unset keep Java defaults, so a fresh instance reports id 0, score
 * 0.0 and every flag false.
 */
package com.belvelix.cgxueba.view.classroom_video.bean;

import java.io.Serializable;

public class EvaluateTopInfo implements Serializable{

	private int 	mRelDataId;
	private float mScore;
	private int 	ScoreCount;
	private boolean HadSubScripted;
	private boolean isCourseEvaluate;
	private boolean HasGraded;

	public boolean isCourseEvaluate() {
		return isCourseEvaluate;
	}

	public int getRelDataId() {
		return mRelDataId;
	}

	public float getScore() {
		return mScore;
	}

	public int getScoreCount() {
		return ScoreCount;
	}

	public boolean isHadSubScripted() {
		return HadSubScripted;
	}

	public boolean isHasGraded() {
		return HasGraded;
	}

	public void setCourseEvaluate(boolean courseEvaluate) {
		isCourseEvaluate = courseEvaluate;
	}

	public void setHadSubScripted(boolean hadSubScripted) {
		HadSubScripted = hadSubScripted;
	}

	public void setHasGraded(boolean hasGraded) {
		HasGraded = hasGraded;
	}

	public void setRelDataId(int mRelDataId) {
		this.mRelDataId = mRelDataId;
	}

	/**
	 * Any float is stored unchanged; no range is enforced here.
	 */
	public void setScore(float mScore) {
		this.mScore = mScore;
	}

	public void setScoreCount(int scoreCount) {
		ScoreCount = scoreCount;
	}
}
