/*
 * A Serializable base for project data, grouping base info, check info, a deadline and detail info
 * from the request bean types. Project builds on it, and Project.copyData fills these fields
 * through the setters.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import net.evmedor.retrofit.bean.req.OutSourceProjectBase;
import net.evmedor.retrofit.bean.req.OutSourceProjectDetail;
import net.evmedor.retrofit.bean.req.ProjectCheck;

/**
 * Serializing an instance also writes the objects held in these fields. Their classes must
 * therefore be Serializable whenever a field is non-null.
 */
public class ProjectBase  implements Serializable{
    private OutSourceProjectBase BaseInfo;
    private ProjectCheck CheckInfo;
    /**
     * Deadline is an int, and its unit is not stated here.
     */
    private int Deadline;
    private OutSourceProjectDetail DetailInfo;

    //<editor-fold desc="getters">


    public OutSourceProjectBase getBaseInfo() {
        return BaseInfo;
    }

    public ProjectCheck getCheckInfo() {
        return CheckInfo;
    }

    public int getDeadline() {
        return Deadline;
    }

    public OutSourceProjectDetail getDetailInfo() {
        return DetailInfo;
    }

    public void setBaseInfo(OutSourceProjectBase baseInfo) {
        BaseInfo = baseInfo;
    }

    public void setCheckInfo(ProjectCheck checkInfo) {
        CheckInfo = checkInfo;
    }

    public void setDeadline(int deadline) {
        Deadline = deadline;
    }

    public void setDetailInfo(OutSourceProjectDetail detailInfo) {
        DetailInfo = detailInfo;
    }

    //</editor-fold>
}
