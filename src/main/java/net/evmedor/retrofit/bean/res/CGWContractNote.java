/*
 * Describes a contract note by id, name, type code, flow state, remark, service items and
 * signature image address. Every getter returns the stored value except getSignImageUrl, which
 * runs it through ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class CGWContractNote {

    private int ContractId;
    private String ContractName;
    /**
     * A signed byte holding -128 to 127. A caller setting it from an int must cast, and 200 cast
     * to byte becomes -56.
     */
    private byte ContractType;
    private int FlowState;
    /**
     * Kept as a String rather than a number, so it passes through as given with no parsing.
     */
    private String RelatedNeedDeleteContractNumber;
    private String Remark;
    private String ServiceItemsName;
    private String SignImageUrl;

    public int getContractId() {
        return ContractId;
    }

    public void setContractId(int contractId) {
        ContractId = contractId;
    }

    public String getContractName() {
        return ContractName;
    }

    public void setContractName(String contractName) {
        ContractName = contractName;
    }

    public byte getContractType() {
        return ContractType;
    }

    public void setContractType(byte contractType) {
        ContractType = contractType;
    }

    public int getFlowState() {
        return FlowState;
    }

    public void setFlowState(int flowState) {
        FlowState = flowState;
    }

    public String getRelatedNeedDeleteContractNumber() {
        return RelatedNeedDeleteContractNumber;
    }

    public void setRelatedNeedDeleteContractNumber(String relatedNeedDeleteContractNumber) {
        RelatedNeedDeleteContractNumber = relatedNeedDeleteContractNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getServiceItemsName() {
        return ServiceItemsName;
    }

    public void setServiceItemsName(String serviceItemsName) {
        ServiceItemsName = serviceItemsName;
    }

    /**
     * Returns the resolved form rather than the raw string, so reading this and setting it back
     * resolves the value a second time.
     */
    public String getSignImageUrl() {
        return ApiClient.resolveImageUrl(SignImageUrl);
    }

    public void setSignImageUrl(String signImageUrl) {
        SignImageUrl = signImageUrl;
    }
}
