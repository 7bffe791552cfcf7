/*
 * Holds the contract id and flow state shared by contract list entries such as ContractItem, with
 * plain accessors.
 */
package net.evmedor.retrofit.bean.res;

public class ContractItemBase {

    private int ContractId;
    private int FlowState;
    public int getContractId() {
        return ContractId;
    }

    public void setContractId(int ContractId) {
        this.ContractId = ContractId;
    }

    public int getFlowState() {
        return FlowState;
    }

    public void setFlowState(int FlowState) {
        this.FlowState = FlowState;
    }

}
