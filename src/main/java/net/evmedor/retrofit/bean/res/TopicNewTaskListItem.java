/*
 * List entry that pairs an id, an image type, a name and a reference image with optional
 * TopicNewTaskData.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class TopicNewTaskListItem {
    private int Id;

    private int ImageType;

    private String Name;

    private String ReferenceImage;

    private TopicNewTaskData TaskData;

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return this.Id;
    }

    public void setImageType(int ImageType) {
        this.ImageType = ImageType;
    }

    public int getImageType() {
        return this.ImageType;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return this.Name;
    }

    public void setReferenceImage(String ReferenceImage) {
        this.ReferenceImage = ReferenceImage;
    }

    /**
     * The setter stores the raw value, and each read passes it through ApiClient.resolveImageUrl.
     * Feeding the getter's result back into the setter therefore stores the resolved form.
     */
    public String getReferenceImage() {
        return ApiClient.resolveImageUrl(this.ReferenceImage);
    }

    public void setTaskData(TopicNewTaskData TaskData) {
        this.TaskData = TaskData;
    }

    public TopicNewTaskData getTaskData() {
        return this.TaskData;
    }

}
