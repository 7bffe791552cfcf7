/*
 * Static helpers over score lists: dropping entries of data type 2 or with unwanted ids, testing
 * whether a list is empty or led by a type-2 entry, and reading the last entry's ranking.
 */
package app.classroom.video;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.VideoScore;

public class VideoScoreUtils {
    /**
     * 过滤掉类型为 2 的评分以及指定 id 的评分
     *
     * @param list          评分列表
     * @param needFilterIds 需要进行过滤的id
     * @return 过滤后的新列表
     */
    public static List<VideoScore> filterScores(List<VideoScore> list, List<Integer> needFilterIds) {
        List<VideoScore> dealList = new ArrayList<>();
        if (ListUtils.isEmpty(list)) {
            return dealList;
        }

        for (VideoScore score : list) {
            if (score.getDataType() == 2) {
                continue;
            }
            // A null id list means only the type filter applies.
            if (needFilterIds != null && needFilterIds.contains(score.getScoreId())) {
                continue;
            }
            dealList.add(score);
        }

        return dealList;
    }

    /**
     * Only the first element's type is checked, so a list holding a type-2 entry further on still
     * returns false.
     */
    public static boolean isEmptyOrTypeTwo(List<VideoScore> list) {
        if (ListUtils.isEmpty(list)) {
            return true;
        }

        return list.get(0).getDataType() == 2;
    }

    public static boolean isNotScoreTypeTwo(List<VideoScore> list) {
        return !isEmptyOrTypeTwo(list);
    }

    /**
     * Returns the ranking of the last element, or 0 for an empty list.
     */
    public static long getLastRanking(List<VideoScore> list) {
        if (ListUtils.isEmpty(list)) {
            return 0;
        }

        return list.get(list.size() - 1).getRanking();
    }
}
