/*
 * Serializable summary of one user: user id and name, school name, a class count and a list of
 * ClasssInfo entries, each with a plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

public class StudentsClasssInfo implements Serializable {

    /**
     * Stored separately from ClasssInfoList, and nothing here keeps the count equal to the list
     * size; for example, setting a three-item list leaves ClassCount at whatever it was before.
     */
    private int ClassCount;
    private List<ClasssInfo> ClasssInfoList;
    private String SchoolName;
    private int UserId;
    private String UserName;

    public int getClassCount() {
        return ClassCount;
    }

    public List<ClasssInfo> getClasssInfoList() {
        return ClasssInfoList;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setClassCount(int classCount) {
        ClassCount = classCount;
    }

    public void setClasssInfoList(List<ClasssInfo> classsInfoList) {
        ClasssInfoList = classsInfoList;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
