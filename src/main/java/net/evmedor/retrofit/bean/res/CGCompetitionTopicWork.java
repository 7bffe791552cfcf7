/*
 * Describes one competition work by topic id, cover image and medal list. It is Serializable,
 * which covers an instance only if TopicAttachMultimedia, Medals and the list can be serialized as
 * well.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

public class CGCompetitionTopicWork implements Serializable {

    private TopicAttachMultimedia CoverImage;
    private List<Medals> Medals;
    private int TopicId;

    public TopicAttachMultimedia getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(TopicAttachMultimedia coverImage) {
        CoverImage = coverImage;
    }

    /**
     * The fully qualified Medals here names the same type as the simple name in the field
     * declaration.
     */
    public List<net.evmedor.retrofit.bean.res.Medals> getMedals() {
        return Medals;
    }

    public void setMedals(List<net.evmedor.retrofit.bean.res.Medals> medals) {
        Medals = medals;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }
}
