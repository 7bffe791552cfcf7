/*
 * Holds the grounds for cancelling a project contract: a short reason, a detailed reason, a list
 * of proof images and a flag telling whether the project provider cancelled.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CancelProjectContract {

    private boolean CancelByProjectProvider;
    private String DetailReason;
    private List<TopicAttachMultimedia> ProofImages;
    private String Reason;

    public String getDetailReason() {
        return DetailReason;
    }

    public void setDetailReason(String detailReason) {
        DetailReason = detailReason;
    }

    /**
     * The list is returned by reference, so changes a caller makes to it change this object's
     * state. It is null if never set.
     */
    public List<TopicAttachMultimedia> getProofImages() {
        return ProofImages;
    }

    public void setProofImages(List<TopicAttachMultimedia> proofImages) {
        ProofImages = proofImages;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public boolean isCancelByProjectProvider() {
        return CancelByProjectProvider;
    }

    public void setCancelByProjectProvider(boolean cancelByProjectProvider) {
        CancelByProjectProvider = cancelByProjectProvider;
    }
}
