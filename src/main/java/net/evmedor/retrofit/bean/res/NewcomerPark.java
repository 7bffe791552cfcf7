/*
 * Holds one response grouping three sections: a list of basic tutorial items, a homework block and
 * a painting course block, each a separate bean in this package.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class NewcomerPark {


    /**
     * Null until set; the getters return the stored references as they are, so callers must check
     * each section for null themselves.
     */
    private List<NewcomerParkTutorialsItem> BasicTutorial;

    private NewcomerParkHomework Homework;

    private NewcomerParkPaintingCourse PaintingCourse;

    public List<NewcomerParkTutorialsItem> getBasicTutorial() {
        return BasicTutorial;
    }

    public NewcomerParkHomework getHomework() {
        return Homework;
    }

    public NewcomerParkPaintingCourse getPaintingCourse() {
        return PaintingCourse;
    }

    public void setBasicTutorial(List<NewcomerParkTutorialsItem> BasicTutorial) {
        this.BasicTutorial = BasicTutorial;
    }

    public void setHomework(NewcomerParkHomework Homework) {
        this.Homework = Homework;
    }

    public void setPaintingCourse(NewcomerParkPaintingCourse PaintingCourse) {
        this.PaintingCourse = PaintingCourse;
    }

}
