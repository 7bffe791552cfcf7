/*
 * Stand-in for BRV (com.github.liangjingkanji:BRV), which no registry here serves.
 */
package com.drake.brv.annotaion

/** Where divider draws: under rows, beside columns, or both (a grid). */
enum class DividerOrientation {
    HORIZONTAL, VERTICAL, GRID
}
