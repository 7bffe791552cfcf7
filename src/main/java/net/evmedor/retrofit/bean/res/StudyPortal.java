/*
 * Describes one study portal entry: category, content and its type, an image with a span value,
 * titles, an SN value and an id. Only getImage transforms data, passing the stored path through
 * ApiClient.resolveImageUrl. StudyProtalCate and StudyProtalCategory group these entries under a
 * category.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class StudyPortal implements Comparable {

    private int Category;
    private String Content;
    private int ContentType;
    private String Image;
    private int ImageSpan;
    private String RefTitle;
    private int SN;
    private int StudyProtalId;
    private String Title;

    /**
     * Reports every pair as equal, so a stable sort such as Collections.sort leaves a list of
     * these in its existing order. It implements the raw Comparable type, so the argument is not
     * type-checked.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    public int getCategory() {
        return Category;
    }

    public String getContent() {
        return Content;
    }

    public int getContentType() {
        return ContentType;
    }

    public String getImage() {
        return ApiClient.resolveImageUrl(Image);
    }

    public int getImageSpan() {
        return ImageSpan;
    }

    public String getRefTitle() {
        return RefTitle;
    }

    /**
     * The accessors are named getSn and setSn although the field is SN.
     */
    public int getSn() {
        return SN;
    }

    public int getStudyProtalId() {
        return StudyProtalId;
    }

    public String getTitle() {
        return Title;
    }

    public void setCategory(int category) {
        this.Category = category;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public void setContentType(int contentType) {
        this.ContentType = contentType;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public void setImageSpan(int imageSpan) {
        this.ImageSpan = imageSpan;
    }

    public void setRefTitle(String refTitle) {
        this.RefTitle = refTitle;
    }

    public void setSn(int sn) {
        this.SN = sn;
    }

    public void setStudyProtalId(int studyProtalId) {
        this.StudyProtalId = studyProtalId;
    }

    public void setTitle(String title) {
        this.Title = title;
    }
}
