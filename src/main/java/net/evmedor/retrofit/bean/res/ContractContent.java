/*
 * Carries a contract's displayable content: a flow state code, the contract body as an HTML
 * string, a related contract number string and a signature image path. Every accessor passes its
 * value through unchanged except getSignImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class ContractContent {

    private int FlowState;
    private String HtmlTxt;
    private String RelatedNeedDeleteContractNumber;
    private String SignImageUrl;
    public int getFlowState() {
        return FlowState;
    }

    public void setFlowState(int FlowState) {
        this.FlowState = FlowState;
    }

    public String getHtmlTxt() {
        return HtmlTxt;
    }

    public void setHtmlTxt(String HtmlTxt) {
        this.HtmlTxt = HtmlTxt;
    }

    public String getRelatedNeedDeleteContractNumber() {
        return RelatedNeedDeleteContractNumber;
    }

    public void setRelatedNeedDeleteContractNumber(String RelatedNeedDeleteContractNumber) {
        this.RelatedNeedDeleteContractNumber = RelatedNeedDeleteContractNumber;
    }

    /**
     * Resolves the stored path through ApiClient.resolveImageUrl on every call, while the setter
     * stores the argument unchanged.
     */
    public String getSignImageUrl() {
        return ApiClient.resolveImageUrl(SignImageUrl);
    }

    public void setSignImageUrl(String SignImageUrl) {
        this.SignImageUrl = SignImageUrl;
    }

}
