/*
 * Holds the single plurals resource id, passed to Resources.getQuantityString.
 */
package com.example.emotionkeyboard;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689474;

    private R$plurals() {
    }
}
