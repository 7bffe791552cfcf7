/*
 * Serializable record of one class: an int id, a name, begin and end date strings and a study
 * state string, each stored and returned as given.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or changing
 * fields changes it and breaks reading previously serialised instances.
 */
public class ClasssInfo implements Serializable {
    /**
     * Dates and state are raw strings; nothing here checks their format.
     */
    private String BeginDate;
    private int ClassId;
    private String ClassName;
    private String EndDate;
    private String StudyState;

    public String getBeginDate() {
        return BeginDate;
    }

    public int getClassId() {
        return ClassId;

    }

    public String getClassName() {
        return ClassName;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getStudyState() {
        return StudyState;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setStudyState(String studyState) {
        StudyState = studyState;
    }
}
