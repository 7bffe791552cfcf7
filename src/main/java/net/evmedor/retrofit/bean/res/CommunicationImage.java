/*
 * Links an ImageModel to an int record id, holding the model by reference and exposing both
 * through plain getters and setters.
 */
package net.evmedor.retrofit.bean.res;

public class CommunicationImage {
    private ImageModel ImageModel;
    private int RecordId;

    public ImageModel getImageModel() {
        return ImageModel;
    }

    public void setImageModel(ImageModel imageModel) {
        this.ImageModel = imageModel;
    }

    public int getRecordId() {
        return RecordId;
    }

    public void setRecordId(int recordId) {
        this.RecordId = recordId;
    }
}
