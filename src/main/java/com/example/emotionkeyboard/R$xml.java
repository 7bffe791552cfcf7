/*
 * Holds int identifiers for XML resources: five constants sharing the upper bits 0x7f14, numbered
 * consecutively from 0x7f140004 to 0x7f140008.
 */
package com.example.emotionkeyboard;

public final class R$xml {
  public static final int standalone_badge = 0x7f140004;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140005;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140006;

  public static final int standalone_badge_gravity_top_start = 0x7f140007;

  public static final int standalone_badge_offset = 0x7f140008;

  private R$xml() {}
}
