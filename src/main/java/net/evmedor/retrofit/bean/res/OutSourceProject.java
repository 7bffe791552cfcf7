/*
 * Holds a single project trace id as a Serializable bean. ProjectBrief, and through it the
 * ProjectBriefFor subclasses, inherits this field and the serializability.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

public class OutSourceProject implements Serializable {
    private int ProjectTraceId;

//<editor-fold desc="getters">

    public int getProjectTraceId() {
        return ProjectTraceId;
    }

    public void setProjectTraceId(int projectTraceId) {
        ProjectTraceId = projectTraceId;
    }


//</editor-fold>
}
