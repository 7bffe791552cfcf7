/*
 * Defines 435 named int constants whose values run with no gaps from 0x7f0a0000 to 0x7f0a01b2, so
 * each name maps to its own distinct number. Names appear in plain character-code order: every
 * capitalised name comes before every lower-case one, and digit suffixes sort as text rather than
 * as numbers. Each value is the one above plus one, so a constant's value is the base plus its
 * zero-based position in the list. There are no methods, no mutable state and no call order; the
 * class is only a table read through field access. Each field is a static final int set from a
 * literal, which makes it a compile-time constant that Java copies into any class reading it when
 * that class is compiled.
 */
package com.belvelix.cgxueba;

/**
 * The class is final and holds only static fields, so it cannot be extended and no instance
 * carries any data; readers use the R$id.NAME form. Because every value is inlined into callers at
 * compile time, editing a number here changes nothing in classes already compiled against the old
 * number until they are rebuilt. This can leave two sides of the program using different values
 * for the same name.
 */
public final class R$id {
  /**
   * Base of the sequence. Every later constant equals 0x7f0a0000 plus its position counted from
   * zero. For example, the 435th and last entry, check_result_sv, sits at position 434 (0x1b2),
   * giving 0x7f0a0000 + 0x1b2 = 0x7f0a01b2.
   */
  public static final int ALT = 0x7f0a0000;
  public static final int BLOCK = 0x7f0a0001;
  public static final int BOTH = 0x7f0a0002;
  public static final int BOTTOM = 0x7f0a0003;
  public static final int BOTTOM_END = 0x7f0a0004;
  public static final int BOTTOM_START = 0x7f0a0005;
  public static final int CTRL = 0x7f0a0006;
  public static final int FUNCTION = 0x7f0a0007;
  /**
   * Mixed-case names are placed among the capitalised ones by character code, not by ignoring
   * case. FUNCTION comes before FixedBehind because 'U' (85) is below 'i' (105). FixedBehind
   * therefore takes 0x7f0a0008, one above FUNCTION's 0x7f0a0007.
   */
  public static final int FixedBehind = 0x7f0a0008;
  public static final int FixedFront = 0x7f0a0009;
  public static final int LEFT = 0x7f0a000a;
  public static final int META = 0x7f0a000b;
  /**
   * META precedes MatchLayout because 'E' (69) is below 'a' (97). MatchLayout therefore gets
   * 0x7f0a000c, directly after META at 0x7f0a000b.
   */
  public static final int MatchLayout = 0x7f0a000c;
  /**
   * NONE, NORMAL and NO_DEBUG are ordered by their third character: 'N' (78), 'R' (82), then '_'
   * (95). That gives them 0x7f0a000d, 0x7f0a000e and 0x7f0a000f. An underscore therefore sorts
   * after any capital letter but before any lower-case one.
   */
  public static final int NONE = 0x7f0a000d;
  public static final int NORMAL = 0x7f0a000e;
  public static final int NO_DEBUG = 0x7f0a000f;
  public static final int RIGHT = 0x7f0a0010;
  public static final int SELECT = 0x7f0a0011;
  public static final int SHIFT = 0x7f0a0012;
  public static final int SHOW_ALL = 0x7f0a0013;
  public static final int SHOW_PATH = 0x7f0a0014;
  public static final int SHOW_PROGRESS = 0x7f0a0015;
  public static final int SYM = 0x7f0a0016;
  public static final int Scale = 0x7f0a0017;
  public static final int TOP = 0x7f0a0018;
  public static final int TOP_END = 0x7f0a0019;
  public static final int TOP_START = 0x7f0a001a;
  /**
   * TRIANGLE comes before Translate because 'R' (82) is below 'r' (114). TRIANGLE takes 0x7f0a001b
   * and Translate takes 0x7f0a001c, which is the last value before the lower-case names begin.
   */
  public static final int TRIANGLE = 0x7f0a001b;
  public static final int Translate = 0x7f0a001c;
  /**
   * First lower-case name. Every capital letter sorts below 'a', so all 29 capitalised names fill
   * 0x7f0a0000 through 0x7f0a001c. above_gaode_line is therefore the 30th entry, at 0x7f0a001d.
   */
  public static final int above_gaode_line = 0x7f0a001d;
  public static final int accelerate = 0x7f0a001e;
  public static final int acceptance_add_step = 0x7f0a001f;
  public static final int acceptance_bottom_function = 0x7f0a0020;
  public static final int acceptance_bottom_function_next_step = 0x7f0a0021;
  public static final int acceptance_bottom_function_pre_step = 0x7f0a0022;
  public static final int acceptance_requirement = 0x7f0a0023;
  public static final int acceptance_requirement_input = 0x7f0a0024;
  public static final int acceptance_requirement_input_tip = 0x7f0a0025;
  public static final int acceptance_requirement_pay = 0x7f0a0026;
  public static final int acceptance_requirement_step_tip = 0x7f0a0027;
  public static final int acceptance_requirement_unit = 0x7f0a0028;
  public static final int acceptance_root = 0x7f0a0029;
  public static final int acceptance_step_rcv = 0x7f0a002a;
  public static final int acceptance_step_title = 0x7f0a002b;
  public static final int acceptance_title = 0x7f0a002c;
  public static final int accessibility_action_clickable_span = 0x7f0a002d;
  /**
   * The 32 accessibility_custom_action_ entries span 0x7f0a002e to 0x7f0a004d, with suffixes
   * ordered as text: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. A suffix
   * cannot be turned into a value by adding it to _0's value. For example, _2 is 0x7f0a003a,
   * twelve above _0, and _9 is the highest at 0x7f0a004d.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a002e;
  public static final int accessibility_custom_action_1 = 0x7f0a002f;
  public static final int accessibility_custom_action_10 = 0x7f0a0030;
  public static final int accessibility_custom_action_11 = 0x7f0a0031;
  public static final int accessibility_custom_action_12 = 0x7f0a0032;
  public static final int accessibility_custom_action_13 = 0x7f0a0033;
  public static final int accessibility_custom_action_14 = 0x7f0a0034;
  public static final int accessibility_custom_action_15 = 0x7f0a0035;
  public static final int accessibility_custom_action_16 = 0x7f0a0036;
  public static final int accessibility_custom_action_17 = 0x7f0a0037;
  public static final int accessibility_custom_action_18 = 0x7f0a0038;
  public static final int accessibility_custom_action_19 = 0x7f0a0039;
  /**
   * _2 follows _19 because the text "19" sorts before "2" ('1' is below '2'). _19 takes 0x7f0a0039
   * and _2 takes 0x7f0a003a.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a003a;
  public static final int accessibility_custom_action_20 = 0x7f0a003b;
  public static final int accessibility_custom_action_21 = 0x7f0a003c;
  public static final int accessibility_custom_action_22 = 0x7f0a003d;
  public static final int accessibility_custom_action_23 = 0x7f0a003e;
  public static final int accessibility_custom_action_24 = 0x7f0a003f;
  public static final int accessibility_custom_action_25 = 0x7f0a0040;
  public static final int accessibility_custom_action_26 = 0x7f0a0041;
  public static final int accessibility_custom_action_27 = 0x7f0a0042;
  public static final int accessibility_custom_action_28 = 0x7f0a0043;
  public static final int accessibility_custom_action_29 = 0x7f0a0044;
  /**
   * _3 lands at 0x7f0a0045, between _29 (0x7f0a0044) and _30 (0x7f0a0046). The same text ordering
   * that placed _2 after _19 produces this position.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0045;
  public static final int accessibility_custom_action_30 = 0x7f0a0046;
  public static final int accessibility_custom_action_31 = 0x7f0a0047;
  public static final int accessibility_custom_action_4 = 0x7f0a0048;
  public static final int accessibility_custom_action_5 = 0x7f0a0049;
  public static final int accessibility_custom_action_6 = 0x7f0a004a;
  public static final int accessibility_custom_action_7 = 0x7f0a004b;
  public static final int accessibility_custom_action_8 = 0x7f0a004c;
  public static final int accessibility_custom_action_9 = 0x7f0a004d;
  /**
   * In this run the character after "action" decides the order: '0' (48), 'D' (68), 'U' (85), then
   * '_' (95). So action0 (0x7f0a004e), actionDown, actionDownUp and actionUp (0x7f0a0051) all come
   * before action_bar at 0x7f0a0052. actionDown precedes actionDownUp because a name that is a
   * prefix of another sorts first.
   */
  public static final int action0 = 0x7f0a004e;
  public static final int actionDown = 0x7f0a004f;
  public static final int actionDownUp = 0x7f0a0050;
  public static final int actionUp = 0x7f0a0051;
  public static final int action_bar = 0x7f0a0052;
  public static final int action_bar_activity_content = 0x7f0a0053;
  public static final int action_bar_container = 0x7f0a0054;
  public static final int action_bar_root = 0x7f0a0055;
  public static final int action_bar_spinner = 0x7f0a0056;
  public static final int action_bar_subtitle = 0x7f0a0057;
  public static final int action_bar_title = 0x7f0a0058;
  public static final int action_container = 0x7f0a0059;
  public static final int action_context_bar = 0x7f0a005a;
  public static final int action_divider = 0x7f0a005b;
  public static final int action_image = 0x7f0a005c;
  public static final int action_menu_divider = 0x7f0a005d;
  public static final int action_menu_presenter = 0x7f0a005e;
  public static final int action_mode_bar = 0x7f0a005f;
  public static final int action_mode_bar_stub = 0x7f0a0060;
  public static final int action_mode_close_button = 0x7f0a0061;
  public static final int action_text = 0x7f0a0062;
  /**
   * actions comes after every action_ entry, at 0x7f0a0063, because '_' (95) is below 's' (115).
   * activity_chooser_view_content then follows at 0x7f0a0064, since 'o' is below 'v' in the fifth
   * position.
   */
  public static final int actions = 0x7f0a0063;
  public static final int activity_chooser_view_content = 0x7f0a0064;
  public static final int ad_close = 0x7f0a0065;
  public static final int ad_img_content = 0x7f0a0066;
  /**
   * A name that is a prefix of longer names sorts ahead of them. add (0x7f0a0067) therefore
   * precedes the add_reward_ group, which starts at 0x7f0a0068 and ends at 0x7f0a007f, 24 values
   * in all.
   */
  public static final int add = 0x7f0a0067;
  public static final int add_reward_ali_pay_toggle = 0x7f0a0068;
  public static final int add_reward_btn_sure = 0x7f0a0069;
  public static final int add_reward_choice = 0x7f0a006a;
  public static final int add_reward_choose_pay_way = 0x7f0a006b;
  /**
   * The five add_reward_coin_ suffixes sort as 10, 15, 20, 25, 5 because they are compared as
   * text. _10 is 0x7f0a006c, _25 is 0x7f0a006f, and _5 comes last at 0x7f0a0070, four above _10,
   * even though its number is the smallest.
   */
  public static final int add_reward_coin_10 = 0x7f0a006c;
  public static final int add_reward_coin_15 = 0x7f0a006d;
  public static final int add_reward_coin_20 = 0x7f0a006e;
  public static final int add_reward_coin_25 = 0x7f0a006f;
  public static final int add_reward_coin_5 = 0x7f0a0070;
  public static final int add_reward_coin_edit = 0x7f0a0071;
  public static final int add_reward_first_row_choice = 0x7f0a0072;
  public static final int add_reward_learn_coin_not_enough = 0x7f0a0073;
  public static final int add_reward_learn_coin_title = 0x7f0a0074;
  public static final int add_reward_learn_coin_toggle = 0x7f0a0075;
  public static final int add_reward_money_rage = 0x7f0a0076;
  public static final int add_reward_overage_title = 0x7f0a0077;
  public static final int add_reward_pay_ali = 0x7f0a0078;
  public static final int add_reward_pay_coin = 0x7f0a0079;
  public static final int add_reward_pay_overage = 0x7f0a007a;
  public static final int add_reward_pay_wechat = 0x7f0a007b;
  public static final int add_reward_second_row_choice = 0x7f0a007c;
  public static final int add_reward_sv = 0x7f0a007d;
  public static final int add_reward_total_learn_coin = 0x7f0a007e;
  public static final int add_reward_wechat_pay_toggle = 0x7f0a007f;
  /**
   * The advice_ run starts here at 0x7f0a0080 because 'd' sorts below 'v' in the third character.
   * The run ends at advice_type_title, 0x7f0a0090, 17 values in all.
   */
  public static final int advice_commit = 0x7f0a0080;
  public static final int advice_description_input = 0x7f0a0081;
  public static final int advice_description_input_count = 0x7f0a0082;
  public static final int advice_description_title = 0x7f0a0083;
  public static final int advice_group_time = 0x7f0a0084;
  public static final int advice_happen_time = 0x7f0a0085;
  public static final int advice_happen_time_title = 0x7f0a0086;
  public static final int advice_image_rcv = 0x7f0a0087;
  public static final int advice_image_title = 0x7f0a0088;
  public static final int advice_phone_input = 0x7f0a0089;
  public static final int advice_phone_tip = 0x7f0a008a;
  public static final int advice_phone_title = 0x7f0a008b;
  public static final int advice_root = 0x7f0a008c;
  public static final int advice_type_advice = 0x7f0a008d;
  public static final int advice_type_function_exception = 0x7f0a008e;
  public static final int advice_type_group = 0x7f0a008f;
  public static final int advice_type_title = 0x7f0a0090;
  /**
   * alertTitle follows the advice_ run because its second character 'l' is above 'd'. It takes
   * 0x7f0a0091, and the capital T inside the name plays no part in its placement.
   */
  public static final int alertTitle = 0x7f0a0091;
  public static final int aligned = 0x7f0a0092;
  public static final int all = 0x7f0a0093;
  public static final int allStates = 0x7f0a0094;
  public static final int always = 0x7f0a0095;
  public static final int animateToEnd = 0x7f0a0096;
  public static final int animateToStart = 0x7f0a0097;
  /**
   * answer_30 precedes answer_high_reward because the digit '3' (51) is below 'h' (104). answer_30
   * takes 0x7f0a0098 and answer_high_reward takes 0x7f0a0099.
   */
  public static final int answer_30 = 0x7f0a0098;
  public static final int answer_high_reward = 0x7f0a0099;
  public static final int answer_newest = 0x7f0a009a;
  public static final int answer_rcv = 0x7f0a009b;
  public static final int answer_refresh = 0x7f0a009c;
  public static final int answer_root = 0x7f0a009d;
  public static final int antiClockwise = 0x7f0a009e;
  public static final int anticipate = 0x7f0a009f;
  public static final int app_start_root = 0x7f0a00a0;
  public static final int app_version_time = 0x7f0a00a1;
  public static final int app_version_title = 0x7f0a00a2;
  /**
   * The applicant_ run covers 0x7f0a00a3 through 0x7f0a00cf, 45 values in all. Within it, every
   * longer name that extends another, such as applicant_upload_work and the applicant_upload_work_
   * entries, sits right after its prefix.
   */
  public static final int applicant_bottom_function = 0x7f0a00a3;
  public static final int applicant_commit_evaluate = 0x7f0a00a4;
  public static final int applicant_complete_communication = 0x7f0a00a5;
  public static final int applicant_complete_evaluate = 0x7f0a00a6;
  public static final int applicant_complete_evaluate_root = 0x7f0a00a7;
  public static final int applicant_complete_get_evaluate = 0x7f0a00a8;
  public static final int applicant_complete_pay = 0x7f0a00a9;
  public static final int applicant_complete_quality = 0x7f0a00aa;
  public static final int applicant_complete_root = 0x7f0a00ab;
  public static final int applicant_complete_total_pay = 0x7f0a00ac;
  public static final int applicant_contact_other_size = 0x7f0a00ad;
  public static final int applicant_dead_line = 0x7f0a00ae;
  public static final int applicant_dead_line_line = 0x7f0a00af;
  public static final int applicant_edit_evaluate = 0x7f0a00b0;
  public static final int applicant_evaluate_root = 0x7f0a00b1;
  public static final int applicant_get_pay_imgs = 0x7f0a00b2;
  public static final int applicant_get_pay_title = 0x7f0a00b3;
  public static final int applicant_imgs_first = 0x7f0a00b4;
  public static final int applicant_imgs_second = 0x7f0a00b5;
  public static final int applicant_imgs_third = 0x7f0a00b6;
  public static final int applicant_name = 0x7f0a00b7;
  public static final int applicant_no_upload_root = 0x7f0a00b8;
  public static final int applicant_no_upload_tip = 0x7f0a00b9;
  public static final int applicant_no_upload_title = 0x7f0a00ba;
  public static final int applicant_output_quality = 0x7f0a00bb;
  /**
   * applicant_output_quality_ratingBar (0x7f0a00bc) comes immediately after
   * applicant_output_quality (0x7f0a00bb), because a prefix sorts before every extension of it.
   */
  public static final int applicant_output_quality_ratingBar = 0x7f0a00bc;
  public static final int applicant_pay_root = 0x7f0a00bd;
  public static final int applicant_pay_root_tip = 0x7f0a00be;
  public static final int applicant_pay_sure = 0x7f0a00bf;
  public static final int applicant_pay_tip = 0x7f0a00c0;
  public static final int applicant_pay_tip_line = 0x7f0a00c1;
  public static final int applicant_pay_title = 0x7f0a00c2;
  public static final int applicant_root = 0x7f0a00c3;
  public static final int applicant_status = 0x7f0a00c4;
  public static final int applicant_sv = 0x7f0a00c5;
  public static final int applicant_trial_budget = 0x7f0a00c6;
  public static final int applicant_trial_status = 0x7f0a00c7;
  public static final int applicant_upload_work = 0x7f0a00c8;
  public static final int applicant_upload_work_check_deny = 0x7f0a00c9;
  public static final int applicant_upload_work_had_denied = 0x7f0a00ca;
  public static final int applicant_upload_work_rcv = 0x7f0a00cb;
  public static final int applicant_upload_work_root = 0x7f0a00cc;
  public static final int applicant_upload_work_status_title = 0x7f0a00cd;
  public static final int applicant_upload_work_wait_review = 0x7f0a00ce;
  public static final int applicant_work_status_rcv = 0x7f0a00cf;
  /**
   * arc follows the applicant_ run at 0x7f0a00d0 because 'p' is below 'r' in the second character.
   * asConfigured and async then follow, since 's' comes after 'r'.
   */
  public static final int arc = 0x7f0a00d0;
  public static final int asConfigured = 0x7f0a00d1;
  public static final int async = 0x7f0a00d2;
  public static final int at_contact_head = 0x7f0a00d3;
  public static final int at_contact_head_identify_icon = 0x7f0a00d4;
  public static final int at_contact_label = 0x7f0a00d5;
  public static final int at_contact_level = 0x7f0a00d6;
  public static final int at_contact_line = 0x7f0a00d7;
  public static final int at_contact_name = 0x7f0a00d8;
  public static final int at_contact_rcv = 0x7f0a00d9;
  public static final int at_contact_refresh = 0x7f0a00da;
  public static final int at_contact_tab = 0x7f0a00db;
  /**
   * authenticate_line (0x7f0a00dc) precedes authorize_way (0x7f0a00dd) because 'e' is below 'o' at
   * the fifth character. authorize_way, in turn, precedes all 28 longer authorize_way_ names.
   */
  public static final int authenticate_line = 0x7f0a00dc;
  public static final int authorize_way = 0x7f0a00dd;
  public static final int authorize_way_cancel_set_end_time = 0x7f0a00de;
  public static final int authorize_way_cancel_set_time = 0x7f0a00df;
  public static final int authorize_way_choice = 0x7f0a00e0;
  public static final int authorize_way_coupon_info = 0x7f0a00e1;
  public static final int authorize_way_coupon_name = 0x7f0a00e2;
  public static final int authorize_way_delete = 0x7f0a00e3;
  public static final int authorize_way_end_time_picker = 0x7f0a00e4;
  public static final int authorize_way_give = 0x7f0a00e5;
  public static final int authorize_way_input_title = 0x7f0a00e6;
  public static final int authorize_way_line = 0x7f0a00e7;
  public static final int authorize_way_money = 0x7f0a00e8;
  public static final int authorize_way_money_unit = 0x7f0a00e9;
  public static final int authorize_way_no_search_user = 0x7f0a00ea;
  public static final int authorize_way_rb_give = 0x7f0a00eb;
  public static final int authorize_way_rb_push = 0x7f0a00ec;
  public static final int authorize_way_search = 0x7f0a00ed;
  public static final int authorize_way_search_input = 0x7f0a00ee;
  public static final int authorize_way_search_user_info = 0x7f0a00ef;
  public static final int authorize_way_set_timer = 0x7f0a00f0;
  public static final int authorize_way_start_time_picker = 0x7f0a00f1;
  public static final int authorize_way_sure = 0x7f0a00f2;
  public static final int authorize_way_timer_end_time = 0x7f0a00f3;
  public static final int authorize_way_timer_root = 0x7f0a00f4;
  public static final int authorize_way_timer_start_time = 0x7f0a00f5;
  public static final int authorize_way_use_condition = 0x7f0a00f6;
  public static final int authorize_way_user_head_img = 0x7f0a00f7;
  public static final int authorize_way_user_mobile = 0x7f0a00f8;
  public static final int authorize_way_user_name = 0x7f0a00f9;
  /**
   * The authsdk_ names follow all authorize_ names because 'o' (111) is below 's' (115) at the
   * fifth character. This run covers 0x7f0a00fa through 0x7f0a010b.
   */
  public static final int authsdk_back_btn = 0x7f0a00fa;
  public static final int authsdk_checkbox_view = 0x7f0a00fb;
  public static final int authsdk_iv_loading = 0x7f0a00fc;
  public static final int authsdk_lly_loading = 0x7f0a00fd;
  public static final int authsdk_login_view = 0x7f0a00fe;
  public static final int authsdk_logorl_view = 0x7f0a00ff;
  /**
   * The low 16 bits roll over from 0x00ff to 0x0100 at this entry. The step is still ordinary
   * integer addition, so authsdk_logorl_view (0x7f0a00ff) and this constant differ by exactly one.
   */
  public static final int authsdk_nologobg_view = 0x7f0a0100;
  public static final int authsdk_number_view = 0x7f0a0101;
  public static final int authsdk_privacy_body_view = 0x7f0a0102;
  public static final int authsdk_privacy_protocol_view = 0x7f0a0103;
  public static final int authsdk_privacy_title_view = 0x7f0a0104;
  public static final int authsdk_progressBar = 0x7f0a0105;
  public static final int authsdk_protocol_view = 0x7f0a0106;
  public static final int authsdk_switch_view = 0x7f0a0107;
  public static final int authsdk_title_rl = 0x7f0a0108;
  public static final int authsdk_title_tv = 0x7f0a0109;
  public static final int authsdk_title_view = 0x7f0a010a;
  public static final int authsdk_webview = 0x7f0a010b;
  public static final int auto = 0x7f0a010c;
  public static final int autoComplete = 0x7f0a010d;
  public static final int autoCompleteToEnd = 0x7f0a010e;
  public static final int autoCompleteToStart = 0x7f0a010f;
  /**
   * First name beginning with 'b'. The lower-case 'a' names therefore occupy 0x7f0a001d through
   * 0x7f0a010f, which is 0x10f − 0x1d + 1 = 243 values.
   */
  public static final int barrier = 0x7f0a0110;
  public static final int base_step_root = 0x7f0a0111;
  public static final int base_step_scroll_root = 0x7f0a0112;
  public static final int baseline = 0x7f0a0113;
  public static final int beginOnFirstDraw = 0x7f0a0114;
  public static final int beginning = 0x7f0a0115;
  public static final int bestChoice = 0x7f0a0116;
  /**
   * billQuery_, bill_query_ and billquery_ form three separate runs, because 'Q' (81), '_' (95)
   * and 'q' (113) sort in that order. billQuery_ covers 0x7f0a0117 to 0x7f0a011a, bill_query_
   * covers 0x7f0a011b to 0x7f0a011f, and billquery_ takes 0x7f0a0120 and 0x7f0a0121.
   */
  public static final int billQuery_btn_queryEnd = 0x7f0a0117;
  public static final int billQuery_btn_queryStart = 0x7f0a0118;
  public static final int billQuery_btn_search = 0x7f0a0119;
  public static final int billQuery_btn_search_type = 0x7f0a011a;
  public static final int bill_query_bottom_function = 0x7f0a011b;
  public static final int bill_query_current_total = 0x7f0a011c;
  public static final int bill_query_recharge = 0x7f0a011d;
  public static final int bill_query_selection = 0x7f0a011e;
  public static final int bill_query_with_draw = 0x7f0a011f;
  public static final int billquery_display_lv = 0x7f0a0120;
  public static final int billquery_havanonews = 0x7f0a0121;
  public static final int black_list_rcv = 0x7f0a0122;
  public static final int black_list_refresh = 0x7f0a0123;
  public static final int black_list_root = 0x7f0a0124;
  public static final int blocking = 0x7f0a0125;
  public static final int bottom = 0x7f0a0126;
  public static final int bottom_divide_ine = 0x7f0a0127;
  public static final int bottom_left = 0x7f0a0128;
  public static final int bottom_right = 0x7f0a0129;
  public static final int bounce = 0x7f0a012a;
  public static final int bounceBoth = 0x7f0a012b;
  public static final int bounceEnd = 0x7f0a012c;
  public static final int bounceStart = 0x7f0a012d;
  public static final int brightness_progress = 0x7f0a012e;
  public static final int browse_record_line = 0x7f0a012f;
  public static final int browse_record_vp = 0x7f0a0130;
  /**
   * bt_ names come before btnClose because '_' (95) is below 'n' (110). The four bt_ entries take
   * 0x7f0a0131 to 0x7f0a0134, and btnClose takes 0x7f0a0135. btnClose, btnNotNow and
   * btnOpenSettings then precede btn_attention (0x7f0a0138), since capitals sort below '_'.
   */
  public static final int bt_give_up_un_register = 0x7f0a0131;
  public static final int bt_popup_un_register = 0x7f0a0132;
  public static final int bt_un_register_confirm = 0x7f0a0133;
  public static final int bt_un_register_get_code = 0x7f0a0134;
  public static final int btnClose = 0x7f0a0135;
  public static final int btnNotNow = 0x7f0a0136;
  public static final int btnOpenSettings = 0x7f0a0137;
  public static final int btn_attention = 0x7f0a0138;
  public static final int btn_cancel = 0x7f0a0139;
  public static final int btn_clear_history = 0x7f0a013a;
  public static final int btn_logout = 0x7f0a013b;
  public static final int btn_multi_choose_sure = 0x7f0a013c;
  public static final int btn_send = 0x7f0a013d;
  public static final int btn_sure = 0x7f0a013e;
  public static final int btn_update_dialog_cancel = 0x7f0a013f;
  public static final int btn_update_dialog_sure = 0x7f0a0140;
  public static final int buttonPanel = 0x7f0a0141;
  public static final int button_btn = 0x7f0a0142;
  /**
   * The buy_ run spans 0x7f0a0143 through 0x7f0a017e, 60 values. It ends with
   * buy_way_wechat_toggle, directly before the first 'c' name.
   */
  public static final int buy_actually_pay = 0x7f0a0143;
  public static final int buy_actually_pay_money = 0x7f0a0144;
  public static final int buy_actually_pay_money_total = 0x7f0a0145;
  public static final int buy_actually_pay_money_unit = 0x7f0a0146;
  public static final int buy_bottom_actually_pay = 0x7f0a0147;
  public static final int buy_bottom_actually_pay_discount = 0x7f0a0148;
  public static final int buy_bottom_actually_pay_money = 0x7f0a0149;
  public static final int buy_bottom_actually_pay_unit = 0x7f0a014a;
  public static final int buy_bottom_pay = 0x7f0a014b;
  public static final int buy_coupon = 0x7f0a014c;
  public static final int buy_coupon_choice = 0x7f0a014d;
  public static final int buy_course_coin = 0x7f0a014e;
  public static final int buy_course_coin_for_rmb = 0x7f0a014f;
  public static final int buy_course_fixed_price = 0x7f0a0150;
  public static final int buy_course_img = 0x7f0a0151;
  public static final int buy_course_info_root = 0x7f0a0152;
  public static final int buy_course_rmb = 0x7f0a0153;
  public static final int buy_course_title = 0x7f0a0154;
  public static final int buy_discount_money = 0x7f0a0155;
  public static final int buy_discount_money_total = 0x7f0a0156;
  public static final int buy_discount_money_unit = 0x7f0a0157;
  public static final int buy_notification_earn_money = 0x7f0a0158;
  public static final int buy_notification_earn_money_arrow = 0x7f0a0159;
  public static final int buy_notification_earn_money_line = 0x7f0a015a;
  public static final int buy_notification_earn_money_tip = 0x7f0a015b;
  public static final int buy_notification_earn_money_title = 0x7f0a015c;
  public static final int buy_notification_root = 0x7f0a015d;
  public static final int buy_notification_vip = 0x7f0a015e;
  public static final int buy_notification_vip_arrow = 0x7f0a015f;
  public static final int buy_notification_vip_line = 0x7f0a0160;
  public static final int buy_notification_vip_tip = 0x7f0a0161;
  public static final int buy_notification_vip_title = 0x7f0a0162;
  public static final int buy_resource_img = 0x7f0a0163;
  public static final int buy_resource_info_root = 0x7f0a0164;
  public static final int buy_resource_money = 0x7f0a0165;
  public static final int buy_resource_money_rmb = 0x7f0a0166;
  public static final int buy_resource_money_title = 0x7f0a0167;
  public static final int buy_resource_money_unit = 0x7f0a0168;
  public static final int buy_resource_name = 0x7f0a0169;
  public static final int buy_resource_size = 0x7f0a016a;
  public static final int buy_resource_user_head_img = 0x7f0a016b;
  public static final int buy_resource_user_name = 0x7f0a016c;
  public static final int buy_tip_rcv = 0x7f0a016d;
  public static final int buy_top_detail_info_root = 0x7f0a016e;
  public static final int buy_vip_discount = 0x7f0a016f;
  public static final int buy_vip_info_root = 0x7f0a0170;
  public static final int buy_vip_rmb = 0x7f0a0171;
  public static final int buy_vip_time = 0x7f0a0172;
  public static final int buy_vip_user_head_img = 0x7f0a0173;
  public static final int buy_way_ali = 0x7f0a0174;
  public static final int buy_way_ali_line = 0x7f0a0175;
  public static final int buy_way_ali_toggle = 0x7f0a0176;
  public static final int buy_way_coin = 0x7f0a0177;
  public static final int buy_way_coin_not_enough = 0x7f0a0178;
  public static final int buy_way_coin_recharge = 0x7f0a0179;
  public static final int buy_way_coin_toggle = 0x7f0a017a;
  public static final int buy_way_coin_value = 0x7f0a017b;
  public static final int buy_way_root = 0x7f0a017c;
  public static final int buy_way_wechat = 0x7f0a017d;
  public static final int buy_way_wechat_toggle = 0x7f0a017e;
  /**
   * First name beginning with 'c'. The 'b' names fill 0x7f0a0110 through 0x7f0a017e, which is 111
   * values, and cache_measures takes 0x7f0a017f.
   */
  public static final int cache_measures = 0x7f0a017f;
  public static final int callMeasure = 0x7f0a0180;
  /**
   * cancel (0x7f0a0181), cancelBtn (0x7f0a0182) and cancel_action (0x7f0a0183) follow one another
   * because the bare prefix comes first and 'B' (66) sorts below '_' (95).
   */
  public static final int cancel = 0x7f0a0181;
  public static final int cancelBtn = 0x7f0a0182;
  public static final int cancel_action = 0x7f0a0183;
  public static final int cancel_button = 0x7f0a0184;
  public static final int cancel_subscription = 0x7f0a0185;
  public static final int capture_open_pic = 0x7f0a0186;
  public static final int carryVelocity = 0x7f0a0187;
  public static final int cb_location_2 = 0x7f0a0188;
  public static final int center = 0x7f0a0189;
  public static final int center_horizontal = 0x7f0a018a;
  public static final int center_point = 0x7f0a018b;
  public static final int center_vertical = 0x7f0a018c;
  public static final int chain = 0x7f0a018d;
  /**
   * chain, chain2 and chains take 0x7f0a018d, 0x7f0a018e and 0x7f0a018f. The bare prefix comes
   * first, then '2' (50), then 's' (115).
   */
  public static final int chain2 = 0x7f0a018e;
  public static final int chains = 0x7f0a018f;
  /**
   * check_cancel_apply_success (0x7f0a0190) precedes the check_in_ names, which precede the
   * check_result_ names, because 'c', 'i' and 'r' sort in that order at the seventh character.
   */
  public static final int check_cancel_apply_success = 0x7f0a0190;
  public static final int check_in_check = 0x7f0a0191;
  public static final int check_in_check_days = 0x7f0a0192;
  public static final int check_in_check_root = 0x7f0a0193;
  public static final int check_in_daily_task = 0x7f0a0194;
  public static final int check_in_daily_task_line = 0x7f0a0195;
  public static final int check_in_daily_task_root = 0x7f0a0196;
  public static final int check_in_daily_task_title = 0x7f0a0197;
  public static final int check_in_more_earn_coli = 0x7f0a0198;
  public static final int check_in_more_earn_coli_img = 0x7f0a0199;
  public static final int check_in_more_earn_coli_root = 0x7f0a019a;
  public static final int check_in_novice_task = 0x7f0a019b;
  public static final int check_in_novice_task_left_count = 0x7f0a019c;
  public static final int check_in_novice_task_line = 0x7f0a019d;
  public static final int check_in_novice_task_root = 0x7f0a019e;
  public static final int check_in_novice_task_title = 0x7f0a019f;
  public static final int check_in_remind_switch = 0x7f0a01a0;
  /**
   * The check_result_ run starts here at 0x7f0a01a1 and ends at the last constant in the class. It
   * holds 0x1b2 − 0x1a1 + 1 = 18 values.
   */
  public static final int check_result_continue_recruit = 0x7f0a01a1;
  public static final int check_result_copy_order_num = 0x7f0a01a2;
  public static final int check_result_copy_order_num_root = 0x7f0a01a3;
  public static final int check_result_create_time = 0x7f0a01a4;
  public static final int check_result_create_time_root = 0x7f0a01a5;
  public static final int check_result_detail_title = 0x7f0a01a6;
  public static final int check_result_final_receive = 0x7f0a01a7;
  public static final int check_result_img_title = 0x7f0a01a8;
  public static final int check_result_order_budget = 0x7f0a01a9;
  public static final int check_result_order_budget_root = 0x7f0a01aa;
  public static final int check_result_order_num = 0x7f0a01ab;
  public static final int check_result_rcv_pic = 0x7f0a01ac;
  public static final int check_result_reason = 0x7f0a01ad;
  public static final int check_result_reason_detail = 0x7f0a01ae;
  public static final int check_result_reason_detail_title = 0x7f0a01af;
  public static final int check_result_reason_title = 0x7f0a01b0;
  public static final int check_result_step_rcv = 0x7f0a01b1;
  /**
   * Last and highest value, 0x7f0a01b2. It closes a run with no gaps or repeats starting at
   * 0x7f0a0000, so the values in this class are exactly the 435 integers in that range, each used
   * once.
   */
  public static final int check_result_sv = 0x7f0a01b2;
}
