/*
 * Holds one applicant work attachment as a TopicAttachMultimedia, plus document and local-file
 * flags, on top of the upload state inherited from UploadDocBean. It is filled either from raw URL
 * fields or from an existing media record.
 */
package com.belvelix.cgxueba.view.outsource_work;

import com.belvelix.cgxueba.view.outsource_publish.UploadDocBean;

import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class ApplicantUploadWorkBean extends UploadDocBean {

    private TopicAttachMultimedia mMedia;

    private boolean isDocument;
    private boolean isLocalFile;

    /**
     * Builds a new media record from the given fields and leaves the inherited upload flags and
     * progress untouched.
     */
    public void setData(String url, int type, boolean hasHighDefinitionImage, String resourceUrl, int projectId) {
        mMedia = new TopicAttachMultimedia();
        mMedia.setResourceUrl(url);
        mMedia.setResourceType(type);
        mMedia.setDefinitionImageUrl(resourceUrl);
        mMedia.setHasHighDefinitionImage(hasHighDefinitionImage);
        mProjectTraceId = projectId;
    }

    public void setData(TopicAttachMultimedia newData,int projectId) {
        mMedia = newData;
        // A passed-in record counts as already uploaded: both flags are set and progress is fixed
        // at 100.
        hadUploaded = true;
        isCreateForService = true;
        mUploadProgress = 100;
        mProjectTraceId = projectId;
    }

    public TopicAttachMultimedia getMedia() {
        return mMedia;
    }

    public boolean isDocument() {
        return isDocument;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    public void setLocalFile(boolean localFile) {
        isLocalFile = localFile;
    }

    boolean isLocalFile() {
        return isLocalFile;
    }
}
