package net.evmedor.retrofit.bean.res;

import java.util.List;

public class TrialProjectContributeItem extends TrialProjectItem {
    private int ContributeId;
    private int CancelDenyState;

    private boolean HadReciveMoney;

    private List<TopicAttachMultimedia> FeeImages;

    public int getCancelDenyState() {
        return CancelDenyState;
    }

    public int getContributeId() {
        return ContributeId;
    }

    public List<TopicAttachMultimedia> getFeeImages() {
        return FeeImages;
    }

    public boolean isHadReciveMoney() {
        return HadReciveMoney;
    }

    public void setCancelDenyState(int cancelDenyState) {
        CancelDenyState = cancelDenyState;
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
}
