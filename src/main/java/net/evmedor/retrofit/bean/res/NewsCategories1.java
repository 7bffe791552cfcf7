/*
 * Adds nothing; every field and accessor comes from IdThumbTitleN.
 */
package net.evmedor.retrofit.bean.res;

public class NewsCategories1 extends IdThumbTitleN {

}
