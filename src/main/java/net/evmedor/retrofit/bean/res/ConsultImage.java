/*
 * Pairs an IdTime with an ImageModel, each held by reference; both fields share their types'
 * names, which Java permits.
 */
package net.evmedor.retrofit.bean.res;

public class ConsultImage {

    private IdTime IdTime;

    private ImageModel ImageModel;

    public IdTime getIdTime() {
        return IdTime;
    }

    public void setIdTime(IdTime IdTime) {
        this.IdTime = IdTime;
    }

    public ImageModel getImageModel() {
        return ImageModel;
    }

    public void setImageModel(ImageModel ImageModel) {
        this.ImageModel = ImageModel;
    }
}
