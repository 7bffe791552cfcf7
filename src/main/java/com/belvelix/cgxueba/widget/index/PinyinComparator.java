/*
 * Abstract comparator base. Subclasses must implement compare, and compareNames gives them an
 * ordering that puts '#' names after lettered names and sorts within each group by uppercase
 * pinyin.
 */
package com.belvelix.cgxueba.widget.index;

import androidx.annotation.NonNull;

import java.util.Comparator;

/**
 * 分类中字母比较
 */

public abstract class PinyinComparator<T> implements Comparator<T> {

    public int compareNames(@NonNull String lhsName, @NonNull String rhsName) {

        char lhsIndexLetter, rhsIndexLetter;
        lhsIndexLetter = IndexUtils.getIndexLetter(lhsName);
        rhsIndexLetter = IndexUtils.getIndexLetter(rhsName);
        // Two '#' names still get a pinyin order between themselves. A '#' name against a lettered
        // one returns 1 or -1, so "9" sorts after "Apple".
        if (lhsIndexLetter == '#' && rhsIndexLetter == '#') {
            return IndexUtils.toPinyinUpper(lhsName).compareTo(IndexUtils.toPinyinUpper(rhsName));
        }
        if (lhsIndexLetter == '#') {
            return 1;
        }
        if (rhsIndexLetter == '#') {
            return -1;
        }
        return IndexUtils.toPinyinUpper(lhsName).compareTo(IndexUtils.toPinyinUpper(rhsName));
    }
}
