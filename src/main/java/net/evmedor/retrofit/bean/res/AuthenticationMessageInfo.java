/*
 * Carries a type code alongside two nested check records, one for project tracing and one for
 * real-name checks. The getters return whatever was set, so either record may be null, and nothing
 * here links Type to which record is filled.
 */
package net.evmedor.retrofit.bean.res;

public class AuthenticationMessageInfo {

    private ProjectTraceCheck ProjectTraceCheckInfo;
    private RealNameCheck RealNameCheckInfo;
    private int Type;

    public ProjectTraceCheck getProjectTraceCheckInfo() {
        return ProjectTraceCheckInfo;
    }

    public void setProjectTraceCheckInfo(ProjectTraceCheck projectTraceCheckInfo) {
        ProjectTraceCheckInfo = projectTraceCheckInfo;
    }

    public RealNameCheck getRealNameCheckInfo() {
        return RealNameCheckInfo;
    }

    public void setRealNameCheckInfo(RealNameCheck realNameCheckInfo) {
        RealNameCheckInfo = realNameCheckInfo;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
