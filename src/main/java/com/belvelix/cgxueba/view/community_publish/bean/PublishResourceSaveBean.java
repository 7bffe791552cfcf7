/*
 * Extends the resource publish request with the draft's chosen labels, the images to upload and
 * the original-picture flag, mirroring the communication save bean but with no invite target. All
 * three fields are simple references filled through setters, and lists are kept as passed rather
 * than copied.
 */
package com.belvelix.cgxueba.view.community_publish.bean;

import com.belvelix.cgxueba.utils.UploadImageItem;

import java.util.List;

import net.evmedor.retrofit.bean.req.TopicResourcePublishReq;

public class PublishResourceSaveBean extends TopicResourcePublishReq {

    private List<PublishLabelItem> mPublishLabelItems;

    private List<UploadImageItem> mUploadImageItemList;

    //是否上传原图
    private boolean isUploadOriginalPic;

    /**
     * Only resId reaches the request constructor; the labels and images stay null and the flag
     * false until set.
     */
    public PublishResourceSaveBean(String resId) {
        super(resId);
    }


    public List<PublishLabelItem> getPublishLabelItems() {
        return mPublishLabelItems;
    }

    public void setPublishLabelItems(List<PublishLabelItem> publishLabelItems) {
        mPublishLabelItems = publishLabelItems;
    }

    public List<UploadImageItem> getUploadImageItemList() {
        return mUploadImageItemList;
    }

    public boolean isUploadOriginalPic() {
        return isUploadOriginalPic;
    }

    public void setUploadOriginalPic(boolean uploadOriginalPic) {
        isUploadOriginalPic = uploadOriginalPic;
    }

    public void setUploadImageItemList(List<UploadImageItem> uploadImageItemList) {
        mUploadImageItemList = uploadImageItemList;
    }
}
