/*
 * Holds int identifiers for string resources, one public static final constant per name, so code
 * can pass a number instead of the text to Android resource lookups such as getString. The class
 * keeps no state and runs no logic. Its values are all distinct, they ascend as the names go down
 * in alphabetical order, and every value begins with the same upper bits, 0x7f11.
 */
package com.example.emotionkeyboard;

/**
 * Public, so code in or outside this package can read the ids directly. Final, so no subclass can
 * add or hide constants.
 */
public final class R$string {
  /**
   * Each field is a constant variable under Java rules, so its value is copied into any class that
   * reads it at compile time. Changing a number here has no effect on callers until they are
   * recompiled. Example: 0x7f11001a is 0x7f110000 plus 26, which is 2131820544 + 26 = 2131820570
   * in decimal, the form the int takes when printed.
   */
  public static final int abc_action_bar_home_description = 0x7f11001a;
  public static final int abc_action_bar_up_description = 0x7f11001b;
  public static final int abc_action_menu_overflow_description = 0x7f11001c;
  public static final int abc_action_mode_done = 0x7f11001d;
  public static final int abc_activity_chooser_view_see_all = 0x7f11001e;
  public static final int abc_activitychooserview_choose_application = 0x7f11001f;
  public static final int abc_capital_off = 0x7f110020;
  public static final int abc_capital_on = 0x7f110021;
  public static final int abc_menu_alt_shortcut_label = 0x7f110022;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f110023;
  public static final int abc_menu_delete_shortcut_label = 0x7f110024;
  public static final int abc_menu_enter_shortcut_label = 0x7f110025;
  public static final int abc_menu_function_shortcut_label = 0x7f110026;
  public static final int abc_menu_meta_shortcut_label = 0x7f110027;
  public static final int abc_menu_shift_shortcut_label = 0x7f110028;
  public static final int abc_menu_space_shortcut_label = 0x7f110029;
  public static final int abc_menu_sym_shortcut_label = 0x7f11002a;
  public static final int abc_prepend_shortcut_label = 0x7f11002b;
  public static final int abc_search_hint = 0x7f11002c;
  public static final int abc_searchview_description_clear = 0x7f11002d;
  public static final int abc_searchview_description_query = 0x7f11002e;
  public static final int abc_searchview_description_search = 0x7f11002f;
  public static final int abc_searchview_description_submit = 0x7f110030;
  public static final int abc_searchview_description_voice = 0x7f110031;
  public static final int abc_shareactionprovider_share_with = 0x7f110032;
  public static final int abc_shareactionprovider_share_with_application = 0x7f110033;
  public static final int abc_toolbar_collapse_description = 0x7f110034;
  public static final int appbar_scrolling_view_behavior = 0x7f110064;
  public static final int bottom_sheet_behavior = 0x7f110083;
  public static final int character_counter_content_description = 0x7f1100a8;
  public static final int character_counter_overflowed_content_description = 0x7f1100a9;
  /**
   * A lookup by this id, or by any other, fails at run time if the int matches no entry in the
   * resources packaged with the app. So the numbers here must stay in step with that resource
   * table.
   */
  public static final int character_counter_pattern = 0x7f1100aa;
  public static final int chip_text = 0x7f1100c6;
  public static final int clear_text_end_icon_content_description = 0x7f1100d5;
  public static final int error_icon_content_description = 0x7f110179;
  public static final int exposed_dropdown_menu_content_description = 0x7f1101c2;
  public static final int fab_transformation_scrim_behavior = 0x7f1101c3;
  public static final int fab_transformation_sheet_behavior = 0x7f1101c4;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11023c;
  public static final int icon_content_description = 0x7f11024b;
  public static final int item_view_role_description = 0x7f11027d;
  public static final int loading = 0x7f1102ac;
  public static final int material_slider_range_end = 0x7f1102ca;
  public static final int material_slider_range_start = 0x7f1102cb;
  /**
   * Entries are ordered by full name alone, not grouped by prefix. So max_select_photo sits
   * between material_slider_range_start and the mtrl_ entries, and its value 0x7f1102d4 lies
   * between theirs.
   */
  public static final int max_select_photo = 0x7f1102d4;
  /**
   * The mtrl_ run is contiguous: from 0x7f1102ec to 0x7f11030e each entry is one more than the
   * last. That gives 0x22 + 1 = 35 ids for the 35 names.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1102ec;
  public static final int mtrl_chip_close_icon_content_description = 0x7f1102ed;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1102ee;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1102ef;
  public static final int mtrl_picker_a11y_next_month = 0x7f1102f0;
  public static final int mtrl_picker_a11y_prev_month = 0x7f1102f1;
  public static final int mtrl_picker_announce_current_selection = 0x7f1102f2;
  public static final int mtrl_picker_cancel = 0x7f1102f3;
  public static final int mtrl_picker_confirm = 0x7f1102f4;
  public static final int mtrl_picker_date_header_selected = 0x7f1102f5;
  public static final int mtrl_picker_date_header_title = 0x7f1102f6;
  public static final int mtrl_picker_date_header_unselected = 0x7f1102f7;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f1102f8;
  public static final int mtrl_picker_invalid_format = 0x7f1102f9;
  public static final int mtrl_picker_invalid_format_example = 0x7f1102fa;
  public static final int mtrl_picker_invalid_format_use = 0x7f1102fb;
  public static final int mtrl_picker_invalid_range = 0x7f1102fc;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f1102fd;
  public static final int mtrl_picker_out_of_range = 0x7f1102fe;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1102ff;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f110300;
  public static final int mtrl_picker_range_header_selected = 0x7f110301;
  public static final int mtrl_picker_range_header_title = 0x7f110302;
  public static final int mtrl_picker_range_header_unselected = 0x7f110303;
  public static final int mtrl_picker_save = 0x7f110304;
  public static final int mtrl_picker_text_input_date_hint = 0x7f110305;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110306;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110307;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f110308;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f110309;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f11030a;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11030b;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f11030c;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11030d;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11030e;
  public static final int password_toggle_content_description = 0x7f110381;
  public static final int path_password_eye = 0x7f110382;
  public static final int path_password_eye_mask_strike_through = 0x7f110383;
  public static final int path_password_eye_mask_visible = 0x7f110384;
  public static final int path_password_strike_through = 0x7f110385;
  public static final int photo_can_not_write = 0x7f11039e;
  public static final int search_menu_title = 0x7f110447;
  /**
   * The srl_ entries also step by exactly one, from 0x7f110473 to 0x7f11047b. That gives nine
   * consecutive ids in the same order as their names.
   */
  public static final int srl_component_falsify = 0x7f110473;
  public static final int srl_content_empty = 0x7f110474;
  public static final int srl_footer_failed = 0x7f110475;
  public static final int srl_footer_finish = 0x7f110476;
  public static final int srl_footer_loading = 0x7f110477;
  public static final int srl_footer_nothing = 0x7f110478;
  public static final int srl_footer_pulling = 0x7f110479;
  public static final int srl_footer_refreshing = 0x7f11047a;
  public static final int srl_footer_release = 0x7f11047b;
  public static final int status_bar_notification_info_overflow = 0x7f11047d;
  /**
   * This is the largest value in the class. Any name added must get an int distinct from every
   * value above, or two names would resolve to the same resource.
   */
  public static final int viewpager_indicator = 0x7f1104f4;

  /**
   * Private, so no instance is ever made. Nothing here needs one, because every member is static.
   */
  private R$string() {}
}
