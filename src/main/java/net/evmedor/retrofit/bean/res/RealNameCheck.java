/*
 * Carries the result of a real-name check as a success flag and a remark. Unlike
 * ProjectTraceCheck, it has no project id and no parent class.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 实名认证
 */
public class RealNameCheck {
    private String Remark;
    private boolean IsSuccess;

    public String getRemark() {
        return Remark;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }
}
