/*
 * Extends CGCompetitionTopicWork with a merge flag and a cover image mode, and maps a stored image
 * mode of 0 to 3.
 */
package net.evmedor.retrofit.bean.res;

// 线上赛参赛作
public class SelectCGCompetitionTopicWork extends CGCompetitionTopicWork {

    /**
     * Read through isHadMerge and written through setHadMerge; it stays false until set.
     */
    private boolean HadMerge;
    // 参赛封面图展示方式 0，原图，1等比例缩放，2长图模式。
    private byte ImageMode;

    /**
     * A stored 1 or 2 is returned unchanged, but a stored 0 can never be read back.
     */
    public byte getImageMode() {
        // 为0时默认返回3
        return ImageMode == 0 ? (byte) 3 : ImageMode;
    }

    public boolean isHadMerge() {
        return HadMerge;
    }

    public void setHadMerge(boolean hadMerge) {
        HadMerge = hadMerge;
    }

    public void setImageMode(byte imageMode) {
        ImageMode = imageMode;
    }
}
