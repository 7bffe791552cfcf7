/*
 * Collects the state of one competition: its name, tag id and theme, counts of entries and
 * promoted works, a list of head image addresses, the vote window and type, and a set of boolean
 * phase flags. Every getter returns the stored value unchanged, and nothing here checks that the
 * flags agree with each other or with the vote dates.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CGWangCompetitionInfo {

    private String CompetitionName;
    private int CompetitionTagId;
    private String CompetitionThemeName;
    private int EntriesNum;
    /**
     * These image addresses are returned as stored, without the ApiClient.resolveImageUrl step
     * that the single-image getters in this package apply.
     */
    private List<String> HeadImageUrlList;
    private boolean IsCGCompetitionLotteryTimeSpanFromKFC;
    private boolean IsCurrentIsCgwangCompetion;
    private boolean IsCurrentIsCgwangContribute;
    private boolean IsCurrentIsCgwangVote;
    private boolean IsCurrentIsPublishPromotedVote;
    private boolean IsCurrentIsPublishWorks;
    private int PromotedNum;
    private boolean RankItemHasData;
    /**
     * Both vote dates are plain strings. Nothing parses them or checks that the start comes before
     * the end, so any comparison must parse them first.
     */
    private String VoteEndDate;
    private String VoteStartDate;
    /**
     * Stored as a bare int with no range check, so any int value is accepted.
     */
    private int VoteType;

    public String getCompetitionName() {
        return CompetitionName;
    }

    public void setCompetitionName(String competitionName) {
        CompetitionName = competitionName;
    }

    public int getCompetitionTagId() {
        return CompetitionTagId;
    }

    public void setCompetitionTagId(int competitionTagId) {
        CompetitionTagId = competitionTagId;
    }

    public String getCompetitionThemeName() {
        return CompetitionThemeName;
    }

    public void setCompetitionThemeName(String competitionThemeName) {
        CompetitionThemeName = competitionThemeName;
    }

    public int getEntriesNum() {
        return EntriesNum;
    }

    public void setEntriesNum(int entriesNum) {
        EntriesNum = entriesNum;
    }

    public List<String> getHeadImageUrlList() {
        return HeadImageUrlList;
    }

    public void setHeadImageUrlList(List<String> headImageUrlList) {
        HeadImageUrlList = headImageUrlList;
    }

    /**
     * The boolean getters and setters drop the Is prefix of their fields, so bean property names
     * differ from field names, and code that maps by field name will not see the same keys as code
     * that maps by property name.
     */
    public boolean isCGCompetitionLotteryTimeSpanFromKFC() {
        return IsCGCompetitionLotteryTimeSpanFromKFC;
    }

    public void setCGCompetitionLotteryTimeSpanFromKFC(boolean CGCompetitionLotteryTimeSpanFromKFC) {
        IsCGCompetitionLotteryTimeSpanFromKFC = CGCompetitionLotteryTimeSpanFromKFC;
    }

    /**
     * Only the leading Is is dropped and the inner one stays, which gives property names such as
     * currentIsCgwangCompetion.
     */
    public boolean isCurrentIsCgwangCompetion() {
        return IsCurrentIsCgwangCompetion;
    }

    public void setCurrentIsCgwangCompetion(boolean currentIsCgwangCompetion) {
        IsCurrentIsCgwangCompetion = currentIsCgwangCompetion;
    }

    public boolean isCurrentIsCgwangContribute() {
        return IsCurrentIsCgwangContribute;
    }

    public void setCurrentIsCgwangContribute(boolean currentIsCgwangContribute) {
        IsCurrentIsCgwangContribute = currentIsCgwangContribute;
    }

    public boolean isCurrentIsCgwangVote() {
        return IsCurrentIsCgwangVote;
    }

    public void setCurrentIsCgwangVote(boolean currentIsCgwangVote) {
        IsCurrentIsCgwangVote = currentIsCgwangVote;
    }

    public boolean isCurrentIsPublishPromotedVote() {
        return IsCurrentIsPublishPromotedVote;
    }

    public void setCurrentIsPublishPromotedVote(boolean currentIsPublishPromotedVote) {
        IsCurrentIsPublishPromotedVote = currentIsPublishPromotedVote;
    }

    public boolean isCurrentIsPublishWorks() {
        return IsCurrentIsPublishWorks;
    }

    public void setCurrentIsPublishWorks(boolean currentIsPublishWorks) {
        IsCurrentIsPublishWorks = currentIsPublishWorks;
    }

    public int getPromotedNum() {
        return PromotedNum;
    }

    public void setPromotedNum(int promotedNum) {
        PromotedNum = promotedNum;
    }

    /**
     * This field has no Is prefix, so apart from case its property name matches the field name.
     */
    public boolean isRankItemHasData() {
        return RankItemHasData;
    }

    public void setRankItemHasData(boolean rankItemHasData) {
        RankItemHasData = rankItemHasData;
    }

    public String getVoteEndDate() {
        return VoteEndDate;
    }

    public void setVoteEndDate(String voteEndDate) {
        VoteEndDate = voteEndDate;
    }

    public String getVoteStartDate() {
        return VoteStartDate;
    }

    public void setVoteStartDate(String voteStartDate) {
        VoteStartDate = voteStartDate;
    }

    public int getVoteType() {
        return VoteType;
    }

    public void setVoteType(int voteType) {
        VoteType = voteType;
    }
}
