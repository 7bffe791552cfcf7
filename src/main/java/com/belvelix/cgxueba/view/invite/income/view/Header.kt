/*
 * List row model implementing ItemHover, with itemHover set by constructor.
 */
package com.belvelix.cgxueba.view.invite.income.view

import com.drake.brv.item.ItemHover

data class Header(
    private val msg: String,
    val count: Int,
    val time: String,
    override val itemHover: Boolean
) : ItemHover
