/*
 * Extends AttendCheckPhase with a contribution id, a phase id, lists of rejected works and
 * rejected files, fee images and a flag for whether the pay was received. One instance therefore
 * carries the ProjectPhase fields, the check-phase state and money, and these contribution details
 * together.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class AttendContributePhase extends AttendCheckPhase {
    /**
     * Identifies the contribution, kept separate from PhaseId below.
     */
    private int ContributeId;
    //阶段的ID
    private int PhaseId;
    //被拒绝稿件列表
    private List<TopicAttachMultimedia> RejectContrbuteWorks;
    //被驳回文件列表
    private List<ResourceData> RejectContrbuteFiles;
    //费用图片
    private List<TopicAttachMultimedia> FeeImages;
    //是否收到报酬
    private boolean HadReciveMoney;


    public int getContributeId() {
        return ContributeId;
    }

    /**
     * Each list getter returns the stored reference, null until its setter is called, so callers
     * should check before iterating.
     */
    public List<TopicAttachMultimedia> getFeeImages() {
        return FeeImages;
    }

    public int getPhaseId() {
        return PhaseId;
    }

    public List<ResourceData> getRejectContrbuteFiles() {
        return RejectContrbuteFiles;
    }

    public List<TopicAttachMultimedia> getRejectContrbuteWorks() {
        return RejectContrbuteWorks;
    }

    public boolean isHadReciveMoney() {
        return HadReciveMoney;
    }

    public void setContributeId(int contributeId) {
        ContributeId = contributeId;
    }

    public void setFeeImages(List<TopicAttachMultimedia> feeImages) {
        FeeImages = feeImages;
    }

    public void setHadReciveMoney(boolean hadReciveMoney) {
        HadReciveMoney = hadReciveMoney;
    }

    public void setPhaseId(int phaseId) {
        PhaseId = phaseId;
    }

    public void setRejectContrbuteFiles(List<ResourceData> rejectContrbuteFiles) {
        RejectContrbuteFiles = rejectContrbuteFiles;
    }

    public void setRejectContrbuteWorks(List<TopicAttachMultimedia> rejectContrbuteWorks) {
        RejectContrbuteWorks = rejectContrbuteWorks;
    }
}
