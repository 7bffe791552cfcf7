/*
 * Holds a sharing post under edit: title, content, attached media, identity tags, submit phase and
 * work type. Everything is stored as set except in getMedias, which reorders the media list in
 * place before returning it.
 */
package net.evmedor.retrofit.bean.res;

import java.util.Iterator;
import java.util.List;

public class TopicSharingEdit {

    private String Title;
    private String Content;
    private List<TopicAttachMultimedia> Medias;
    private List<IdentityTagItem> Tags;
    private int SubmitPhase;//当前进度 1 选择身份 2 填写标题
    private int MultimediaCount;
    private long UpdateTime;
    private int TopicId;
    private int WorkType;// 0 文字 1图片 2视频 3音频

    /**
     * The reorder runs on each call and changes the stored list itself, so the list passed to
     * setMedias is changed too. Null, empty or one-item lists are returned untouched. Example:
     * ResourceNo values [3, 255, 1] become [255, 3, 1]; only the first 255 found is moved.
     */
    public List<TopicAttachMultimedia> getMedias() {
        // 将 ResourceNo 为 255 的媒体移到首位
        if (Medias != null && Medias.size() > 1) {
            if (Medias.get(0).getResourceNo() != 255) {
                Iterator<TopicAttachMultimedia> iterator = Medias.iterator();
                while (iterator.hasNext()) {
                    TopicAttachMultimedia attachMultimedia = iterator.next();
                    if (attachMultimedia.getResourceNo() == 255) {
                        // The loop ends right after the remove and add, so the iterator is never
                        // advanced over the changed list, which can throw
                        // ConcurrentModificationException.
                        Medias.remove(attachMultimedia);
                        Medias.add(0, attachMultimedia);
                        break;
                    }
                }
            }
        }
        return Medias;
    }

    public String getContent() {
        return Content;
    }

    public int getMultimediaCount() {
        return MultimediaCount;
    }

    public int getSubmitPhase() {
        return SubmitPhase;
    }

    public List<IdentityTagItem> getTags() {
        return Tags;
    }

    public String getTitle() {
        return Title;
    }

    public int getTopicId() {
        return TopicId;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public int getWorkType() {
        return WorkType;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setMedias(List<TopicAttachMultimedia> medias) {
        Medias = medias;
    }

    public void setMultimediaCount(int multimediaCount) {
        MultimediaCount = multimediaCount;
    }

    public void setSubmitPhase(int submitPhase) {
        SubmitPhase = submitPhase;
    }

    public void setTags(List<IdentityTagItem> tags) {
        Tags = tags;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public void setWorkType(int workType) {
        WorkType = workType;
    }
}
