/*
 * Serializable holder of a file's date, length and path, with plain accessors and no validation.
 */
package com.belvelix.cgxueba.view.outsource;

import java.io.Serializable;

public class QueryFileInfo implements Serializable {

    protected long mDate;

    protected long mFileLength;

    protected String mFilePath;

    public long getDate() {
        return mDate;
    }

    public long getFileLength() {
        return mFileLength;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setDate(long mDate) {
        this.mDate = mDate;
    }

    public void setFileLength(long mFileLength) {
        this.mFileLength = mFileLength;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }
}
