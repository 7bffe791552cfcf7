/*
 * Collects, through chained setters, the values a screen needs to place and fill its reply input;
 * they are read back through getters, several of which are aliases. Many differently named setters
 * write the same field, so the last call on a field wins whichever name it used. Only setTopic
 * routes its argument, by runtime type, into one of two fields.
 */
package event;

import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

/**
 * Where and how to open the reply input: the screen position to open it at (Integer.MAX_VALUE
 * asks to hide it), what is replied to (targetType, targetId, replyIndex), to whom (sourceType
 * holds the user id, replyName the name) and the topic it belongs to. Setters return the event so
 * posters can chain them.
 */
public class InputEvent {

    /**
     * Read by seven getters and written by nine setters, all aliases of one another. It is 0 until
     * set, while CommunityEvents.HIDE_INPUT holds Integer.MAX_VALUE here.
     */
    private int positionY;
    /**
     * Written by setType, setInputType and setDraftType, and read by getTargetType and getType.
     */
    private int targetType;
    /**
     * Set through setTargetId, setReplyId, setTopicId, setAppraiseId or setScoreId; only
     * getTargetId reads it.
     */
    private int targetId;
    /**
     * Written only by setCommentId, so a comment id lands here and not in targetId.
     */
    private int replyIndex;
    /**
     * Written by setToUserId, setUserId, setReplyUserId and setReplyToUserId, and read only by
     * getSourceType.
     */
    private int sourceType;
    /**
     * Written by seven setters, from setToNickname to setToUserName; the last one called wins.
     */
    private String replyName;
    private boolean completeSend;
    /**
     * Starts true, so an event built without setShowEmoji, setEmojiEnabled or setOptionEnabled
     * reports isShowSelectPic true, and HIDE_INPUT carries true as well.
     */
    private boolean showSelectPic = true;
    private boolean showKeyboard;
    private boolean fromComment;
    /**
     * Null until setTopic receives a TopicsSharingInfo.
     */
    private TopicsSharingInfo topicInfo;
    /**
     * Null until setTopic receives a TopicN.
     */
    private TopicN topicN;

    public int getPositionY() {
        return positionY;
    }

    public int getPosition() {
        return positionY;
    }

    public int getHeight() {
        return positionY;
    }

    public int getLocationY() {
        return positionY;
    }

    public int getY() {
        return positionY;
    }

    public int getTargetY() {
        return positionY;
    }

    public int getOffset() {
        return positionY;
    }

    /**
     * CommunityEvents uses this to build HIDE_INPUT. Any int is stored, with no check on its
     * range.
     */
    public InputEvent withHeight(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public InputEvent setOffsetY(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public InputEvent setContentHeight(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public InputEvent setSlideHeight(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public InputEvent setInputBottom(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public InputEvent setOffset(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public InputEvent setLayoutOffset(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public InputEvent setY(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public InputEvent setAnchor(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getType() {
        return targetType;
    }

    /**
     * Any int is stored; nothing here gives the type values a meaning.
     */
    public InputEvent setType(int targetType) {
        this.targetType = targetType;
        return this;
    }

    public InputEvent setInputType(int targetType) {
        this.targetType = targetType;
        return this;
    }

    public InputEvent setDraftType(int targetType) {
        this.targetType = targetType;
        return this;
    }

    public int getTargetId() {
        return targetId;
    }

    public InputEvent setTargetId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    public InputEvent setReplyId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    /**
     * Writes targetId, the same field as setTargetId, not the topic fields that setTopic fills.
     */
    public InputEvent setTopicId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    public InputEvent setAppraiseId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    public InputEvent setScoreId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    public int getReplyIndex() {
        return replyIndex;
    }

    public InputEvent setCommentId(int replyIndex) {
        this.replyIndex = replyIndex;
        return this;
    }

    public int getSourceType() {
        return sourceType;
    }

    public InputEvent setToUserId(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public InputEvent setUserId(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public InputEvent setReplyUserId(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public InputEvent setReplyToUserId(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReplyNickName() {
        return replyName;
    }

    public String getReplyNickname() {
        return replyName;
    }

    /**
     * Returns replyName, so the input's hint and the reply name are one value.
     */
    public String getHint() {
        return replyName;
    }

    public InputEvent setToNickname(String replyName) {
        this.replyName = replyName;
        return this;
    }

    public InputEvent setReplyNickname(String replyName) {
        this.replyName = replyName;
        return this;
    }

    public InputEvent setReplyNickName(String replyName) {
        this.replyName = replyName;
        return this;
    }

    public InputEvent setNickname(String replyName) {
        this.replyName = replyName;
        return this;
    }

    public InputEvent setNickName(String replyName) {
        this.replyName = replyName;
        return this;
    }

    public InputEvent setReplyToName(String replyName) {
        this.replyName = replyName;
        return this;
    }

    public InputEvent setToUserName(String replyName) {
        this.replyName = replyName;
        return this;
    }

    public boolean isCompleteSend() {
        return completeSend;
    }

    public boolean getCompleteSend() {
        return completeSend;
    }

    public boolean isShowSelectPic() {
        return showSelectPic;
    }

    public InputEvent setShowEmoji(boolean showSelectPic) {
        this.showSelectPic = showSelectPic;
        return this;
    }

    public InputEvent setEmojiEnabled(boolean showSelectPic) {
        this.showSelectPic = showSelectPic;
        return this;
    }

    public InputEvent setOptionEnabled(boolean showSelectPic) {
        this.showSelectPic = showSelectPic;
        return this;
    }

    /**
     * setEditMode, setShowKeyboard, setAutoShow and setAutoFocus all write showKeyboard, which
     * starts false.
     */
    public InputEvent setEditMode(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        return this;
    }

    public InputEvent setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        return this;
    }

    public InputEvent setAutoShow(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        return this;
    }

    public InputEvent setAutoFocus(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        return this;
    }

    /**
     * setFromComment, setCommentTopic and setRootComment share fromComment, which is false until
     * one of them is called.
     */
    public InputEvent setFromComment(boolean fromComment) {
        this.fromComment = fromComment;
        return this;
    }

    public InputEvent setCommentTopic(boolean fromComment) {
        this.fromComment = fromComment;
        return this;
    }

    public InputEvent setRootComment(boolean fromComment) {
        this.fromComment = fromComment;
        return this;
    }

    public TopicsSharingInfo getTopicInfo() {
        return topicInfo;
    }

    public TopicN getTopicN() {
        return topicN;
    }

    /**
     * The topic being replied to, a TopicN from a list or the TopicsSharingInfo of a detail page.
     */
    public InputEvent setTopic(Object topic) {
        // A null, or an object of any other type, matches neither branch and leaves both fields
        // unchanged; this is still returned.
        if (topic instanceof TopicN) {
            topicN = (TopicN) topic;
        } else if (topic instanceof TopicsSharingInfo) {
            // Setting one field never clears the other, so setTopic with a TopicN and then with a
            // TopicsSharingInfo leaves both set.
            topicInfo = (TopicsSharingInfo) topic;
        }
        return this;
    }
}
