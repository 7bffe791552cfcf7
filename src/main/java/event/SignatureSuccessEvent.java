package event;

/**
 * A contract that was signed.
 */
public class SignatureSuccessEvent {

    private int contractId;

    public int getContractId() {
        return contractId;
    }

    public void setId(int contractId) {
        this.contractId = contractId;
    }
}
