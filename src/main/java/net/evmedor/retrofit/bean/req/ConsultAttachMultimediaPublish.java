/*
 * Describes one chunk of an attached multimedia upload: the chunk count, the chunk index, a file
 * name, a message content type and an upload file name. It is a plain holder that extends no base
 * request type.
 */
package net.evmedor.retrofit.bean.req;

public class ConsultAttachMultimediaPublish {

    /**
     * The fields keep capitalised names, and each setter parameter shadows its field, so the
     * setters assign through this. No relation between ChunkIndex and ChunkCount is checked here.
     */
    private int ChunkCount;
    private int ChunkIndex;
    private String FileName;
    private int MessageContentType;
    private String UploadFileName;

    public int getChunkCount() {
        return ChunkCount;
    }

    public int getChunkIndex() {
        return ChunkIndex;
    }

    public String getFileName() {
        return FileName;
    }

    public int getMessageContentType() {
        return MessageContentType;
    }

    public String getUploadFileName() {
        return UploadFileName;
    }

    public void setChunkCount(int ChunkCount) {
        this.ChunkCount = ChunkCount;
    }

    public void setChunkIndex(int ChunkIndex) {
        this.ChunkIndex = ChunkIndex;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public void setMessageContentType(int MessageContentType) {
        this.MessageContentType = MessageContentType;
    }

    public void setUploadFileName(String UploadFileName) {
        this.UploadFileName = UploadFileName;
    }
}
