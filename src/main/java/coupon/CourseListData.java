/*
 * Carries a list of course entries, which stays null until setCourses is called.
 */
package coupon;

import java.util.List;

import net.evmedor.retrofit.bean.res.CourseData;

/**
 * <p>Description: 课程清单数据。</p>
 */
public class CourseListData {

  private List<CourseData> courses;

  public List<CourseData> getCourses() {
    return courses;
  }

  public void setCourses(List<CourseData> courses) {
    this.courses = courses;
  }
}
