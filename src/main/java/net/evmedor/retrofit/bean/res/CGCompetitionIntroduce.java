/*
 * Holds two introduction texts as HTML strings, plus a note's id and title, each stored and
 * returned unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class CGCompetitionIntroduce {

    /**
     * Both HTML fields are raw markup strings that nothing here escapes or parses, so whatever
     * renders them receives exactly what was set, and either may be null.
     */
    private String AttendCompetitionIntroduceHtml;
    private String CompetitionIntroduceHtml;
    private int NoteDataId;
    private String NoteTitle;

    public String getAttendCompetitionIntroduceHtml() {
        return AttendCompetitionIntroduceHtml;
    }

    public void setAttendCompetitionIntroduceHtml(String attendCompetitionIntroduceHtml) {
        AttendCompetitionIntroduceHtml = attendCompetitionIntroduceHtml;
    }

    public String getCompetitionIntroduceHtml() {
        return CompetitionIntroduceHtml;
    }

    public void setCompetitionIntroduceHtml(String competitionIntroduceHtml) {
        CompetitionIntroduceHtml = competitionIntroduceHtml;
    }

    public int getNoteDataId() {
        return NoteDataId;
    }

    public void setNoteDataId(int noteDataId) {
        NoteDataId = noteDataId;
    }

    public String getNoteTitle() {
        return NoteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        NoteTitle = noteTitle;
    }
}
