/*
 * Project bean extending the response type OutSourceProject. It adds a description, a media list
 * and its count, the creation time, name, a byte publicity value, a resource list and the owner's
 * user id. It sits in the req package but does not extend BaseReq. Each setter assigns its
 * argument directly to a field with a capitalised name.
 */
package net.evmedor.retrofit.bean.req;

import java.util.List;

import net.evmedor.retrofit.bean.res.OutSourceProject;
import net.evmedor.retrofit.bean.res.ResourceData;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class OutSourceProjectBase extends OutSourceProject
{
    private String Description;
    private List<TopicAttachMultimedia> Media;
    /**
     * Held separately from Media. setMedia never updates it, so both must be kept consistent by
     * hand.
     */
    private int MediaCount;
    private String ProjectCreateTime;
    private String ProjectName;
    private byte Publicity;

    /**
     * setResource stores the caller's list reference, so later changes to that list show through
     * getResource.
     */
    private List<ResourceData> Resource;

    private int UserId;

    public String getDescription()
    {
        return Description;
    }

    public List<TopicAttachMultimedia> getMedia()
    {
        return Media;
    }

    public int getMediaCount()
    {
        return MediaCount;
    }

    public String getProjectCreateTime()
    {
        return ProjectCreateTime;
    }

    public String getProjectName()
    {
        return ProjectName;
    }

    public byte getPublicity()
    {
        return Publicity;
    }

    public List<ResourceData> getResource()
    {
        return Resource;
    }

    public int getUserId()
    {
        return UserId;
    }

    public void setDescription(String description)
    {
        // The field is capitalised and the parameter is lower case, so this plain assignment
        // writes the field without this.
        Description = description;
    }

    public void setMedia(List<TopicAttachMultimedia> media)
    {
        Media = media;
    }

    public void setMediaCount(int mediaCount)
    {
        MediaCount = mediaCount;
    }

    public void setProjectCreateTime(String projectCreateTime)
    {
        ProjectCreateTime = projectCreateTime;
    }

    public void setProjectName(String projectName)
    {
        ProjectName = projectName;
    }

    public void setPublicity(byte publicity)
    {
        Publicity = publicity;
    }

    public void setResource(List<ResourceData> resource)
    {
        Resource = resource;
    }

    public void setUserId(int userId)
    {
        UserId = userId;
    }

}
