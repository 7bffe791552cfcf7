/*
 * A mutable record whose many accessor names map onto fewer fields. Getters and setters under
 * different names read and write the same field, so the name a poster used says nothing about
 * which value a subscriber reads. setRatingType is the only setter that writes two fields at once.
 */
package event;

/**
 * A reply, comment or evaluation on its way to the server: what kind (type, subReply), on what
 * (targetId), to whom (replyToId, replyToUserId, replyToName), its text and score. Once posted,
 * postedId and in60Second hold the server's answer; notifyResult, on unless a caller turns it
 * off, lets the publisher announce it on the bus.
 */
public class ReplyEvent {

    /**
     * Read by getType, getReplyType and getEventType; written by setType, setMainType and
     * setRatingType, and setRatingType forces it to 1.
     */
    private int type;
    /**
     * Written only by setSubType, and read by isSubReply or isSecondReply.
     */
    private boolean subReply;
    /**
     * One id read under six getter names, for a topic, entry, order, score and more; setTargetId,
     * setTopicId and setOrderId all write it.
     */
    private int targetId;
    /**
     * Written by setReplyIndex or setParentId, and read by getReplyToId or getReplyId.
     */
    private int replyToId;
    /**
     * Set through setSourceType or setUserId, so a user id passed under either name lands here.
     */
    private int replyToUserId;
    private String replyToName;
    private String content;
    /**
     * Also read as getEvaluationRate. setRatingType stores its rate here, e.g. setRatingType(2)
     * gives type 1 and score 2.
     */
    private int score;
    private int limit;
    private int postedId;
    /**
     * Boxed, so it can hold null as well as true and false; it stays null until setIn60Second is
     * called.
     */
    private Boolean in60Second;
    /**
     * Starts true. setNotifyResult and setNotifyEnabled both write it, so either one can turn
     * announcing off.
     */
    private boolean notifyResult = true;
    /**
     * Set by setMediaOnly and read by isSilent.
     */
    private boolean silent;
    private String tag;
    private boolean simpleToast;
    private boolean useSimple;
    private boolean retry;
    private boolean payCanceled;
    private boolean gift;
    private boolean anonymous;
    private boolean published;
    /**
     * Kept apart from targetId and postedId; only setRecordId writes it.
     */
    private int recordId;
    /**
     * The setter stores the given RewardPay as it is, null included.
     */
    private RewardPay rewardPay;
    private int paymentId;
    private int status;

    public int getType() {
        return type;
    }

    public int getReplyType() {
        return type;
    }

    public int getEventType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMainType(int type) {
        this.type = type;
    }

    /** An order evaluation (type 1) with this rate: 0 poor, 1 middle, 2 praise. */
    public void setRatingType(int rate) {
        this.type = 1;
        // Overwrites any earlier score, and a later setScore overwrites the rate in turn; the last
        // call wins.
        this.score = rate;
    }

    public boolean isSubReply() {
        return subReply;
    }

    public boolean isSecondReply() {
        return subReply;
    }

    public void setSubType(boolean subReply) {
        this.subReply = subReply;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getTopicId() {
        return targetId;
    }

    public int getId() {
        return targetId;
    }

    public int getEntryId() {
        return targetId;
    }

    public int getOrderId() {
        return targetId;
    }

    public int getScoreId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTopicId(int targetId) {
        this.targetId = targetId;
    }

    public void setOrderId(int targetId) {
        this.targetId = targetId;
    }

    public int getReplyToId() {
        return replyToId;
    }

    public int getReplyId() {
        return replyToId;
    }

    public void setReplyIndex(int replyToId) {
        this.replyToId = replyToId;
    }

    public void setParentId(int replyToId) {
        this.replyToId = replyToId;
    }

    public int getReplyToUserId() {
        return replyToUserId;
    }

    public void setSourceType(int replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public void setUserId(int replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyToName() {
        return replyToName;
    }

    public void setReplyUserNickname(String replyToName) {
        this.replyToName = replyToName;
    }

    public String getContent() {
        return content;
    }

    public String getEvaluationContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public int getEvaluationRate() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPostedId() {
        return postedId;
    }

    public void setPostedId(int postedId) {
        this.postedId = postedId;
    }

    public void setIn60Second(Boolean in60Second) {
        this.in60Second = in60Second;
    }

    public boolean isNotifyResult() {
        return notifyResult;
    }

    public void setNotifyResult(boolean notifyResult) {
        this.notifyResult = notifyResult;
    }

    public void setNotifyEnabled(boolean notifyResult) {
        this.notifyResult = notifyResult;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setMediaOnly(boolean silent) {
        this.silent = silent;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSimpleToast() {
        return simpleToast;
    }

    public boolean isUseSimple() {
        return useSimple;
    }

    public boolean isRetry() {
        return retry;
    }

    public boolean isPayCanceled() {
        return payCanceled;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public RewardPay getRewardPay() {
        return rewardPay;
    }

    public void setRewardPay(RewardPay rewardPay) {
        this.rewardPay = rewardPay;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
