/*
 * Adds a level, a main-teacher flag and a verification state to the base teacher fields.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 视频老师简要
 */
public class VideoTeacherBrief extends VideoTeacherBase {

    /**
     * 老师等级
     */
    private int Level;

    /**
     * 老师等级
     */
    public int getLevel() {
        return Level;
    }

    /**
     * 老师等级
     */
    public void setLevel(int value) {
        Level = value;
    }

    /**
     * 是否主讲老师
     */
    private boolean IsMainTeacher;

    /**
     * 是否主讲老师
     */
    public boolean isMainTeacher() {
        // False by default, so a teacher counts as not main until setMainTeacher(true) is called.
        return IsMainTeacher;
    }

    /**
     * 是否主讲老师
     */
    public void setMainTeacher(boolean value) {
        IsMainTeacher = value;
    }

    //=====================================================================================

    /**
     * -1：未认证，1：待审核，2：通过，3：未通过，4：已禁用
     */
    private byte VerifiedState;

    /**
     * -1：未认证，1：待审核，2：通过，3：未通过，4：已禁用
     */
    public byte getVerifiedState() {
        // Uses the same codes as VideoTeacher, from -1 for unverified to 4 for disabled, held in a
        // byte.
        return VerifiedState;
    }

    /**
     * -1：未认证，1：待审核，2：通过，3：未通过，4：已禁用
     */
    public void setVerifiedState(byte value) {
        VerifiedState = value;
    }
}
