/*
 * Home screen view contract: PageView plus a gold-reward message display.
 */
package com.belvelix.cgxueba.view.home;

import app.base.PageView;

/**
 * @description: 首页view
 */
interface HomeView extends PageView {
    void showGoldMessage(String topTip, int coin, String bottomTip);
}
