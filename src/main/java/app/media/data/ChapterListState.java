/*
 * Mutable holder for a chapter list with its title, an index and an unlocked flag. The setters
 * store values as given, without copying or validation.
 */
package app.media.data;

import java.util.List;

import net.evmedor.retrofit.bean.res.CourseDataInChapter;

public class ChapterListState {
    private List<CourseDataInChapter> chapters;
    private int index;
    private String title;
    /**
     * Starts true, so a state that never receives setUnlocked(false) reads as unlocked.
     */
    private boolean unlocked = true;

    public List<CourseDataInChapter> getChapters() {
        return this.chapters;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isUnlocked() {
        return this.unlocked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChapters(List<CourseDataInChapter> chapters) {
        this.chapters = chapters;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
