/*
 * Stand-in for BRV (com.github.liangjingkanji:BRV), which no registry here serves.
 */
package com.drake.brv.item

/** A model that may stay pinned at the top of its list while the list scrolls. */
interface ItemHover {
    val itemHover: Boolean
}
