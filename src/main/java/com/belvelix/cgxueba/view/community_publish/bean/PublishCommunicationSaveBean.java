/*
 * Extends the communication publish request with the draft state the publish screen carries beside
 * it: an optional invited answerer, the chosen labels, the images to upload and whether originals
 * are uploaded. The extra fields are plain references set and read through accessors, so setters
 * store the lists as passed and callers share them.
 */
package com.belvelix.cgxueba.view.community_publish.bean;

import com.belvelix.cgxueba.utils.UploadImageItem;

import java.util.List;

import net.evmedor.retrofit.bean.req.TopicSharingPublishReq;

public class PublishCommunicationSaveBean extends TopicSharingPublishReq {

    private PublishInviteAnswerItem mPublishInviteAnswerItem;

    private List<PublishLabelItem> mPublishLabelItems;

    //是否上传原图
    private boolean isUploadOriginalPic;

    private List<UploadImageItem> mUploadImageItemList;

    /**
     * Only resId goes to the request constructor, so every extra field starts null or false until
     * its setter is called.
     */
    public PublishCommunicationSaveBean(String resId) {
        super(resId);
    }



    public PublishInviteAnswerItem getPublishInviteAnswerItem() {
        return mPublishInviteAnswerItem;
    }

    public List<PublishLabelItem> getPublishLabelItems() {
        return mPublishLabelItems;
    }

    public boolean isUploadOriginalPic() {
        return isUploadOriginalPic;
    }

    public List<UploadImageItem> getUploadImageItemList() {
        return mUploadImageItemList;
    }

    public void setUploadImageItemList(List<UploadImageItem> uploadImageItemList) {
        mUploadImageItemList = uploadImageItemList;
    }

    public void setPublishInviteAnswerItem(PublishInviteAnswerItem publishInviteAnswerItem) {
        mPublishInviteAnswerItem = publishInviteAnswerItem;
    }

    public void setPublishLabelItems(List<PublishLabelItem> publishLabelItems) {
        mPublishLabelItems = publishLabelItems;
    }

    public void setUploadOriginalPic(boolean uploadOriginalPic) {
        isUploadOriginalPic = uploadOriginalPic;
    }
}
