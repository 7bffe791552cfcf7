/*
 * Pairs one ClassroomVideoEntry with a list of ClassroomVideo items, both held by reference and
 * read or replaced through plain getters and setters.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class ClassroomVideoEntryCombine {
    private ClassroomVideoEntry Entry;
    private List<ClassroomVideo> ListVideo;


    /**
     * The accessor pair is named after ClassroomVideoEntry while the field is Entry; both refer to
     * the same value.
     */
    public ClassroomVideoEntry getClassroomVideoEntry() {
        return Entry;
    }

    public void setClassroomVideoEntry(ClassroomVideoEntry ClassroomVideoEntry) {
        this.Entry = ClassroomVideoEntry;
    }

    public List<ClassroomVideo> getListVideo() {
        return ListVideo;
    }

    public void setListVideo(List<ClassroomVideo> ListVideo) {
        this.ListVideo = ListVideo;
    }
}
