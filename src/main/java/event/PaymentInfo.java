package event;

/**
 * A payment of an outsourcing contract: the phase it pays, how much to which account, and its
 * state. needVerify says the publisher still has to approve it.
 */
public class PaymentInfo {

    public static final int STATUS_APPROVED = -2;
    public static final int FINAL_PHASE_INDEX = -1;

    private String title;
    private float amount;
    private String account;
    private int contractId;
    private int phaseId;
    private int state;
    private boolean approve;

    /** Who the payment goes to: the account the dialog shows beside 复制, which copies it. */
    public String getPayee() {
        return account;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setPayMoney(float amount) {
        this.amount = amount;
    }

    /** What the payment is for (e.g. 终稿阶段稿酬), the dialog's title. */
    public String getAccount() {
        return title;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAlipayAccount(String account) {
        this.account = account;
    }

    public int getTransactionId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setProjectContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getPaymentId() {
        return phaseId;
    }

    public int getVoucherId() {
        return phaseId;
    }

    public void setContractPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }

    /** The phase paid for, sent as the payment's index (FINAL_PHASE_INDEX for the last). */
    public void setPhaseIndex(int phaseIndex) {
        this.state = phaseIndex;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return state;
    }

    public void setType(int state) {
        this.state = state;
    }

    public void setPayType(int state) {
        this.state = state;
    }

    public boolean needVerify() {
        return approve;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.approve = needsRefresh;
    }
}
