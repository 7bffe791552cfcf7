/*
 * Records one submission within a contract stage: its contribute id plus lists of attached media
 * and files, with plain accessors.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

/**
 * 合同内容中每个阶段里面的提交痕迹
 */
public class ContributeTrace implements Serializable{
    private int ContributeId;
    /**
     * Java serialization of this object succeeds only if each non-null list and every element in
     * it is itself serializable; otherwise writeObject throws NotSerializableException.
     */
    private List<TopicAttachMultimedia> Media;
    private List<ResourceData> Files;


    public int getContributeId() {
        return ContributeId;
    }

    public void setContributeId(int contributeId) {
        ContributeId = contributeId;
    }

    public List<TopicAttachMultimedia> getMedia() {
        return Media;
    }

    public void setMedia(List<TopicAttachMultimedia> media) {
        Media = media;
    }

    public List<ResourceData> getFiles() {
        return Files;
    }

    public void setFiles(List<ResourceData> files) {
        Files = files;
    }
}
