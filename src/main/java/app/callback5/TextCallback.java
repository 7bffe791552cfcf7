/*
 * Page view callback that receives a text string through onText.
 */
package app.callback5;

import app.base.PageView;

/**
 * 回调文本
 *
 */
public interface TextCallback extends PageView {

    void onText(String text);
}
