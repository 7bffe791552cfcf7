package net.evmedor.retrofit.bean.res;

/**
 * 功能：我的项目列表页面实体.
 */
public class UnCompletedProject extends ProjectBase {
}
