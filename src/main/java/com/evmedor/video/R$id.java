/*
 * Gathers named int constants, one per identifier, in a final class that cannot be instantiated,
 * so the type serves only as a namespace of numbers. Names appear sorted by character code, with
 * uppercase before lowercase. Each value is strictly greater than the one above it, which also
 * makes every value distinct. Each field is a constant variable, so javac copies its number into
 * any class that reads it, and editing a value here has no effect on already compiled readers
 * until they are rebuilt. There is no shared mutable state and no required call order.
 */
package com.evmedor.video;

/**
 * Every field is a compile-time constant and no two values match, so any of these names can serve
 * together as case labels in one switch without a duplicate-label error.
 */
public final class R$id {
    /**
     * Smallest value in the class at 2131361793; each later field is larger than the one before
     * it, though the step is often more than one.
     */
    public static final int BLOCK = 2131361793;
    public static final int BOTH = 2131361794;
    /**
     * Java names are case-sensitive, so BOTTOM (2131361795) and bottom (2131362086) are different
     * constants; typing the wrong case still compiles and silently yields the other number.
     */
    public static final int BOTTOM = 2131361795;
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_START = 2131361797;
    /**
     * The value jumps from 2131361797 to 2131361800 here, and no field in this class holds
     * 2131361798 or 2131361799, so a value cannot be found by counting rows from the first one.
     */
    public static final int FixedBehind = 2131361800;
    /**
     * FixedFront is 2131361801 and FixedBehind 2131361800, while lowercase fixed, fixed_height and
     * fixed_width further down are separate ids from 2131363027 to 2131363029.
     */
    public static final int FixedFront = 2131361801;
    /**
     * LEFT here is 2131361802 whereas lowercase left is 2131364424; the two differ only in case.
     */
    public static final int LEFT = 2131361802;
    public static final int MatchLayout = 2131361804;
    /**
     * NONE and NORMAL have lowercase twins none and normal at 2131364626 and 2131364627, distinct
     * from the uppercase 2131361805 and 2131361806.
     */
    public static final int NONE = 2131361805;
    public static final int NORMAL = 2131361806;
    /**
     * RIGHT (2131361808) and lowercase right (2131365590) are unrelated values despite the shared
     * spelling.
     */
    public static final int RIGHT = 2131361808;
    public static final int SELECT = 2131361809;
    /**
     * Scale sorts after SELECT because the uppercase E in SELECT precedes the lowercase c, and its
     * value 2131361815 differs from lowercase scale at 2131365616.
     */
    public static final int Scale = 2131361815;
    /**
     * TOP (2131361816) and top (2131366032) are separate constants; TOP_END and TOP_START hold the
     * next two values after TOP.
     */
    public static final int TOP = 2131361816;
    public static final int TOP_END = 2131361817;
    public static final int TOP_START = 2131361818;
    public static final int TRIANGLE = 2131361819;
    /**
     * Translate follows TRIANGLE because uppercase R comes before lowercase r, and its 2131361820
     * is the last value before the jump to 2131361837.
     */
    public static final int Translate = 2131361820;
    /**
     * From here through accessibility_custom_action_9 the values are unbroken, 2131361837 to
     * 2131361869, thirty-three names for thirty-three numbers.
     */
    public static final int accessibility_action_clickable_span = 2131361837;
    /**
     * The numbered names are ordered as text, so 10 through 19 sit between 1 and 2 and the values
     * follow that order; adding k to action_0 therefore misses, since 2131361838 plus 2 gives
     * 2131361840, which is action_10, while action_2 is 2131361850.
     */
    public static final int accessibility_custom_action_0 = 2131361838;
    public static final int accessibility_custom_action_1 = 2131361839;
    public static final int accessibility_custom_action_10 = 2131361840;
    public static final int accessibility_custom_action_11 = 2131361841;
    public static final int accessibility_custom_action_12 = 2131361842;
    public static final int accessibility_custom_action_13 = 2131361843;
    public static final int accessibility_custom_action_14 = 2131361844;
    public static final int accessibility_custom_action_15 = 2131361845;
    public static final int accessibility_custom_action_16 = 2131361846;
    public static final int accessibility_custom_action_17 = 2131361847;
    public static final int accessibility_custom_action_18 = 2131361848;
    public static final int accessibility_custom_action_19 = 2131361849;
    public static final int accessibility_custom_action_2 = 2131361850;
    public static final int accessibility_custom_action_20 = 2131361851;
    public static final int accessibility_custom_action_21 = 2131361852;
    public static final int accessibility_custom_action_22 = 2131361853;
    public static final int accessibility_custom_action_23 = 2131361854;
    public static final int accessibility_custom_action_24 = 2131361855;
    public static final int accessibility_custom_action_25 = 2131361856;
    public static final int accessibility_custom_action_26 = 2131361857;
    public static final int accessibility_custom_action_27 = 2131361858;
    public static final int accessibility_custom_action_28 = 2131361859;
    public static final int accessibility_custom_action_29 = 2131361860;
    /**
     * action_30 and action_31 fall between action_3 and action_4 in text order, taking 2131361862
     * and 2131361863, so action_4 lands at 2131361864.
     */
    public static final int accessibility_custom_action_3 = 2131361861;
    public static final int accessibility_custom_action_30 = 2131361862;
    public static final int accessibility_custom_action_31 = 2131361863;
    public static final int accessibility_custom_action_4 = 2131361864;
    public static final int accessibility_custom_action_5 = 2131361865;
    public static final int accessibility_custom_action_6 = 2131361866;
    public static final int accessibility_custom_action_7 = 2131361867;
    public static final int accessibility_custom_action_8 = 2131361868;
    public static final int accessibility_custom_action_9 = 2131361869;
    /**
     * action0 has no underscore and is not accessibility_custom_action_0; its 2131361870 directly
     * follows the custom action run.
     */
    public static final int action0 = 2131361870;
    /**
     * Values skip from 2131361870 to 2131361874 here; the names from action_bar through
     * activity_chooser_view_content then run without a gap up to 2131361892.
     */
    public static final int action_bar = 2131361874;
    public static final int action_bar_activity_content = 2131361875;
    public static final int action_bar_container = 2131361876;
    public static final int action_bar_root = 2131361877;
    public static final int action_bar_spinner = 2131361878;
    public static final int action_bar_subtitle = 2131361879;
    public static final int action_bar_title = 2131361880;
    public static final int action_container = 2131361881;
    public static final int action_context_bar = 2131361882;
    public static final int action_divider = 2131361883;
    public static final int action_image = 2131361884;
    public static final int action_menu_divider = 2131361885;
    public static final int action_menu_presenter = 2131361886;
    public static final int action_mode_bar = 2131361887;
    public static final int action_mode_bar_stub = 2131361888;
    public static final int action_mode_close_button = 2131361889;
    public static final int action_text = 2131361890;
    public static final int actions = 2131361891;
    public static final int activity_chooser_view_content = 2131361892;
    public static final int add = 2131361895;
    public static final int alertTitle = 2131361937;
    public static final int always = 2131361941;
    /**
     * Neighbouring values can be far apart, as always at 2131361941 and async at 2131362002 show,
     * a step of 61.
     */
    public static final int async = 2131362002;
    public static final int auto = 2131362060;
    public static final int blocking = 2131362085;
    public static final int bottom = 2131362086;
    public static final int brightness_progress = 2131362094;
    public static final int buttonPanel = 2131362113;
    public static final int cancelBtn = 2131362178;
    public static final int cancel_action = 2131362179;
    public static final int cancel_button = 2131362180;
    public static final int center = 2131362185;
    public static final int checkbox = 2131362233;
    public static final int checked = 2131362234;
    /**
     * chip, chip1, chip2, chip3 and chip_group take 2131362235 to 2131362239 in that order,
     * because digits sort before the underscore.
     */
    public static final int chip = 2131362235;
    public static final int chip1 = 2131362236;
    public static final int chip2 = 2131362237;
    public static final int chip3 = 2131362238;
    public static final int chip_group = 2131362239;
    public static final int chronometer = 2131362250;
    public static final int clear_text = 2131362315;
    public static final int confirm_button = 2131362480;
    public static final int container = 2131362502;
    public static final int content = 2131362503;
    public static final int contentPanel = 2131362505;
    public static final int coordinator = 2131362508;
    public static final int custom = 2131362558;
    public static final int customPanel = 2131362559;
    public static final int customToast_message_tv = 2131362560;
    public static final int cut = 2131362561;
    public static final int dataBinding = 2131362562;
    public static final int date_picker_actions = 2131362563;
    public static final int decor_content_parent = 2131362570;
    public static final int default_activity_button = 2131362571;
    public static final int define_progress = 2131362572;
    public static final int define_progress_tvMessage = 2131362573;
    public static final int design_bottom_sheet = 2131362576;
    public static final int design_menu_item_action_area = 2131362577;
    public static final int design_menu_item_action_area_stub = 2131362578;
    public static final int design_menu_item_text = 2131362579;
    public static final int design_navigation_view = 2131362580;
    public static final int dialog_button = 2131362587;
    public static final int dropdown_menu = 2131362765;
    public static final int edit_query = 2131362812;
    public static final int end = 2131362861;
    public static final int end_padder = 2131362863;
    /**
     * The exo_ names from here to exo_track_selection_view fill the unbroken run 2131362884 to
     * 2131362958, seventy-five names for seventy-five values.
     */
    public static final int exo_ad_overlay = 2131362884;
    public static final int exo_add_five_second = 2131362885;
    public static final int exo_artwork = 2131362886;
    public static final int exo_audio_track = 2131362887;
    public static final int exo_back = 2131362888;
    public static final int exo_basic_controls = 2131362889;
    public static final int exo_bottom_bar = 2131362890;
    public static final int exo_bottom_shadow = 2131362891;
    public static final int exo_buffering = 2131362892;
    public static final int exo_center_controls = 2131362893;
    /**
     * exo_center_pause, exo_center_play and exo_center_play_pause are three distinct ids, separate
     * from the plain exo_pause, exo_play and exo_play_pause at 2131362926 to 2131362928.
     */
    public static final int exo_center_pause = 2131362894;
    public static final int exo_center_play = 2131362895;
    public static final int exo_center_play_pause = 2131362896;
    public static final int exo_check = 2131362897;
    public static final int exo_close_video_resource = 2131362898;
    public static final int exo_content_frame = 2131362899;
    public static final int exo_controller = 2131362900;
    public static final int exo_controller_button_root = 2131362901;
    public static final int exo_controller_gesture_brightness = 2131362902;
    public static final int exo_controller_gesture_root = 2131362903;
    public static final int exo_controller_gesture_time = 2131362904;
    public static final int exo_controller_gesture_volume = 2131362905;
    public static final int exo_controller_placeholder = 2131362906;
    public static final int exo_controller_shadow = 2131362907;
    public static final int exo_controller_thumbnail = 2131362908;
    public static final int exo_controls_background = 2131362909;
    public static final int exo_duration = 2131362910;
    public static final int exo_error_message = 2131362911;
    public static final int exo_extra_controls = 2131362912;
    public static final int exo_extra_controls_scroll_view = 2131362913;
    public static final int exo_ffwd = 2131362914;
    public static final int exo_ffwd_with_amount = 2131362915;
    /**
     * exo_full_screen (2131362916) and exo_fullscreen (2131362917) are adjacent but different
     * constants, so the underscore decides which number a caller gets; exo_minimal_fullscreen is a
     * third, separate value.
     */
    public static final int exo_full_screen = 2131362916;
    public static final int exo_fullscreen = 2131362917;
    public static final int exo_icon = 2131362918;
    public static final int exo_main_text = 2131362919;
    public static final int exo_minimal_controls = 2131362920;
    public static final int exo_minimal_fullscreen = 2131362921;
    public static final int exo_next = 2131362922;
    public static final int exo_overflow_hide = 2131362923;
    public static final int exo_overflow_show = 2131362924;
    public static final int exo_overlay = 2131362925;
    public static final int exo_pause = 2131362926;
    public static final int exo_play = 2131362927;
    public static final int exo_play_pause = 2131362928;
    public static final int exo_playback_speed = 2131362929;
    public static final int exo_position = 2131362930;
    public static final int exo_prev = 2131362931;
    public static final int exo_progress = 2131362932;
    public static final int exo_progress_placeholder = 2131362933;
    public static final int exo_reduce_five_second = 2131362934;
    public static final int exo_repeat_toggle = 2131362935;
    public static final int exo_rew = 2131362936;
    public static final int exo_rew_with_amount = 2131362937;
    public static final int exo_settings = 2131362938;
    public static final int exo_settings_listview = 2131362939;
    public static final int exo_shuffle = 2131362940;
    public static final int exo_shutter = 2131362941;
    /**
     * exo_speed sits at 2131362942 and the six suffixed speed names take 2131362943 to 2131362948;
     * the digits in those suffixes are only part of the names and play no part in the values.
     */
    public static final int exo_speed = 2131362942;
    public static final int exo_speed_0_5 = 2131362943;
    public static final int exo_speed_0_75 = 2131362944;
    public static final int exo_speed_1 = 2131362945;
    public static final int exo_speed_1_25 = 2131362946;
    public static final int exo_speed_1_5 = 2131362947;
    public static final int exo_speed_2_0 = 2131362948;
    /**
     * exo_speed_choice follows exo_speed_2_0 because a digit sorts before the letter c.
     */
    public static final int exo_speed_choice = 2131362949;
    public static final int exo_sub_text = 2131362950;
    /**
     * exo_subtitle and exo_subtitles differ by one letter and by one in value, 2131362951 against
     * 2131362952.
     */
    public static final int exo_subtitle = 2131362951;
    public static final int exo_subtitles = 2131362952;
    /**
     * exo_text is not the plain text id at 2131365820, and exo_title below is likewise separate
     * from title at 2131366008.
     */
    public static final int exo_text = 2131362953;
    public static final int exo_time = 2131362954;
    public static final int exo_time_control = 2131362955;
    public static final int exo_title = 2131362956;
    public static final int exo_top_shadow = 2131362957;
    public static final int exo_track_selection_view = 2131362958;
    /**
     * 2131362959 is skipped here, closing the exo_ run above; exo_video_resource starts a new run
     * that continues through expanded_menu at 2131362964.
     */
    public static final int exo_video_resource = 2131362960;
    public static final int exo_volume_mute = 2131362961;
    public static final int exo_vr = 2131362962;
    /**
     * expand_activities_button sorts before expanded_menu because the underscore precedes the
     * letter e.
     */
    public static final int expand_activities_button = 2131362963;
    public static final int expanded_menu = 2131362964;
    public static final int fade = 2131363001;
    public static final int fill = 2131363002;
    public static final int filled = 2131363008;
    public static final int finishBtn = 2131363017;
    public static final int fit = 2131363022;
    public static final int fixed = 2131363027;
    public static final int fixed_height = 2131363028;
    public static final int fixed_width = 2131363029;
    public static final int floating = 2131363039;
    public static final int forever = 2131363040;
    public static final int fragment_container_view_tag = 2131363041;
    /**
     * The seven gesture_ names occupy 2131363049 to 2131363055 without a gap.
     */
    public static final int gesture_lock = 2131363049;
    public static final int gesture_lock_root = 2131363050;
    public static final int gesture_time_current = 2131363051;
    public static final int gesture_time_iv = 2131363052;
    public static final int gesture_time_total = 2131363053;
    public static final int gesture_tip_close = 2131363054;
    public static final int gesture_tip_root = 2131363055;
    public static final int ghost_view = 2131363061;
    public static final int ghost_view_holder = 2131363062;
    public static final int glide_custom_view_target_tag = 2131363064;
    public static final int gone = 2131363068;
    public static final int group_divider = 2131363072;
    public static final int home = 2131363147;
    public static final int horizontal = 2131363306;
    public static final int icon = 2131363319;
    public static final int icon_group = 2131363320;
    public static final int icon_video_play = 2131363321;
    public static final int image = 2131363325;
    public static final int indicator = 2131363333;
    public static final int info = 2131363334;
    public static final int invisible = 2131363335;
    public static final int italic = 2131363370;
    /**
     * italic at 2131363370 and this field at 2131364239 bracket the widest step in the list, 869
     * values with no field in between.
     */
    public static final int item_touch_helper_previous_elevation = 2131364239;
    public static final int iv_tab_icon = 2131364346;
    public static final int labeled = 2131364369;
    public static final int layout = 2131364373;
    /**
     * layout_surface_view (2131364378) is one of four distinct surface view names, along with
     * spherical_gl_surface_view, surface_view and video_decoder_gl_surface_view further down.
     */
    public static final int layout_surface_view = 2131364378;
    public static final int left = 2131364424;
    public static final int line1 = 2131364428;
    public static final int line3 = 2131364429;
    public static final int listMode = 2131364441;
    public static final int list_item = 2131364442;
    public static final int ll_tap = 2131364460;
    public static final int masked = 2131364506;
    public static final int media_actions = 2131364528;
    public static final int media_controller_compat_view_tag = 2131364529;
    public static final int message = 2131364530;
    public static final int mini = 2131364541;
    /**
     * The six month_ names run 2131364546 to 2131364551, and after a short step the mtrl_ names
     * run unbroken from 2131364556 to 2131364576.
     */
    public static final int month_grid = 2131364546;
    public static final int month_navigation_bar = 2131364547;
    public static final int month_navigation_fragment_toggle = 2131364548;
    public static final int month_navigation_next = 2131364549;
    public static final int month_navigation_previous = 2131364550;
    public static final int month_title = 2131364551;
    public static final int mtrl_calendar_day_selector_frame = 2131364556;
    public static final int mtrl_calendar_days_of_week = 2131364557;
    public static final int mtrl_calendar_frame = 2131364558;
    public static final int mtrl_calendar_main_pane = 2131364559;
    public static final int mtrl_calendar_months = 2131364560;
    public static final int mtrl_calendar_selection_frame = 2131364561;
    public static final int mtrl_calendar_text_input_frame = 2131364562;
    public static final int mtrl_calendar_year_selector_frame = 2131364563;
    public static final int mtrl_card_checked_layer_id = 2131364564;
    public static final int mtrl_child_content_container = 2131364565;
    public static final int mtrl_internal_children_alpha_tag = 2131364566;
    public static final int mtrl_motion_snapshot_view = 2131364567;
    public static final int mtrl_picker_fullscreen = 2131364568;
    public static final int mtrl_picker_header = 2131364569;
    public static final int mtrl_picker_header_selection_text = 2131364570;
    public static final int mtrl_picker_header_title_and_selection = 2131364571;
    public static final int mtrl_picker_header_toggle = 2131364572;
    public static final int mtrl_picker_text_input_date = 2131364573;
    public static final int mtrl_picker_text_input_range_end = 2131364574;
    public static final int mtrl_picker_text_input_range_start = 2131364575;
    public static final int mtrl_picker_title_text = 2131364576;
    /**
     * multiply at 2131364578 skips 2131364577, ending the mtrl_ run just above.
     */
    public static final int multiply = 2131364578;
    public static final int navigation_header_container = 2131364595;
    public static final int never = 2131364596;
    public static final int none = 2131364626;
    public static final int normal = 2131364627;
    public static final int notification_background = 2131364646;
    public static final int notification_main_column = 2131364652;
    public static final int notification_main_column_container = 2131364653;
    /**
     * off, on, onAttachStateChangeListener and onDateChanged hold 2131364667 to 2131364670; on
     * precedes its longer forms because a shorter prefix sorts first.
     */
    public static final int off = 2131364667;
    public static final int on = 2131364668;
    public static final int onAttachStateChangeListener = 2131364669;
    public static final int onDateChanged = 2131364670;
    /**
     * orientation_left_top comes between orientation_left and orientation_right, and the five
     * orientation_ values are consecutive from 2131364681.
     */
    public static final int orientation_down = 2131364681;
    public static final int orientation_left = 2131364682;
    public static final int orientation_left_top = 2131364683;
    public static final int orientation_right = 2131364684;
    public static final int orientation_up = 2131364685;
    public static final int outline = 2131364771;
    public static final int packed = 2131364794;
    public static final int parallax = 2131364795;
    /**
     * parent and parentPanel are consecutive, but parent_matrix takes 2131364799 rather than
     * 2131364798, so adjacent rows do not always differ by one.
     */
    public static final int parent = 2131364796;
    public static final int parentPanel = 2131364797;
    public static final int parent_matrix = 2131364799;
    public static final int password_toggle = 2131364800;
    public static final int percent = 2131364804;
    public static final int pin = 2131364929;
    /**
     * positionIcon follows pin with a step of 210, from 2131364929 to 2131365139.
     */
    public static final int positionIcon = 2131365139;
    public static final int progress_circular = 2131365146;
    public static final int progress_horizontal = 2131365147;
    public static final int radio = 2131365317;
    public static final int right = 2131365590;
    public static final int right_icon = 2131365592;
    public static final int right_side = 2131365593;
    public static final int rounded = 2131365607;
    public static final int row_index_key = 2131365609;
    public static final int rtv_msg_tip = 2131365611;
    public static final int save_non_transition_alpha = 2131365613;
    public static final int save_overlay_view = 2131365614;
    public static final int scale = 2131365616;
    public static final int screen = 2131365619;
    public static final int scrollIndicatorDown = 2131365621;
    public static final int scrollIndicatorUp = 2131365622;
    public static final int scrollView = 2131365623;
    public static final int scrollable = 2131365624;
    /**
     * The search_ names do not form one block: 2131365629, 2131365634, 2131365635 and 2131365637
     * to 2131365643 belong to none of them, so the prefix alone does not mark a continuous range.
     */
    public static final int search_badge = 2131365625;
    public static final int search_bar = 2131365626;
    public static final int search_button = 2131365627;
    public static final int search_close_btn = 2131365628;
    public static final int search_edit_frame = 2131365630;
    public static final int search_go_btn = 2131365631;
    public static final int search_mag_icon = 2131365632;
    public static final int search_plate = 2131365633;
    public static final int search_src_text = 2131365636;
    public static final int search_voice_btn = 2131365644;
    public static final int seekBarLayout = 2131365645;
    public static final int select_dialog_listview = 2131365646;
    public static final int selected = 2131365647;
    public static final int shortcut = 2131365663;
    public static final int slide = 2131365705;
    public static final int snackbar_action = 2131365707;
    public static final int snackbar_text = 2131365708;
    public static final int spacer = 2131365715;
    public static final int special_effects_controller_view_tag = 2131365716;
    public static final int spherical_gl_surface_view = 2131365717;
    public static final int split_action_bar = 2131365719;
    public static final int spread = 2131365720;
    public static final int spread_inside = 2131365721;
    /**
     * src_atop, src_in and src_over take 2131365724 to 2131365726, and the four srl_ names
     * continue straight on to 2131365730.
     */
    public static final int src_atop = 2131365724;
    public static final int src_in = 2131365725;
    public static final int src_over = 2131365726;
    public static final int srl_classics_arrow = 2131365727;
    public static final int srl_classics_progress = 2131365728;
    public static final int srl_classics_title = 2131365729;
    public static final int srl_tag = 2131365730;
    public static final int start = 2131365732;
    public static final int status_bar_latest_event_content = 2131365738;
    public static final int statusbarutil_fake_status_bar_view = 2131365739;
    public static final int stretch = 2131365743;
    public static final int submenuarrow = 2131365750;
    public static final int submit_area = 2131365751;
    public static final int surface_view = 2131365769;
    public static final int tabMode = 2131365772;
    /**
     * The thirteen tag_ names run without a gap from 2131365795 to 2131365807.
     */
    public static final int tag_accessibility_actions = 2131365795;
    public static final int tag_accessibility_clickable_spans = 2131365796;
    public static final int tag_accessibility_heading = 2131365797;
    public static final int tag_accessibility_pane_title = 2131365798;
    public static final int tag_on_apply_window_listener = 2131365799;
    public static final int tag_on_receive_content_listener = 2131365800;
    public static final int tag_on_receive_content_mime_types = 2131365801;
    public static final int tag_screen_reader_focusable = 2131365802;
    public static final int tag_state_description = 2131365803;
    public static final int tag_transition_group = 2131365804;
    public static final int tag_unhandled_key_event_manager = 2131365805;
    public static final int tag_unhandled_key_listeners = 2131365806;
    public static final int tag_window_insets_animation_callback = 2131365807;
    /**
     * The four test_ names at 2131365816 to 2131365819 lead directly into text and text2, so one
     * unbroken run spans different prefixes.
     */
    public static final int test_checkbox_android_button_tint = 2131365816;
    public static final int test_checkbox_app_button_tint = 2131365817;
    public static final int test_radiobutton_android_button_tint = 2131365818;
    public static final int test_radiobutton_app_button_tint = 2131365819;
    public static final int text = 2131365820;
    public static final int text2 = 2131365821;
    /**
     * textSpacerNoButtons and textSpacerNoTitle come before textWatcher and the text_input names
     * because uppercase letters sort before the underscore, which sorts before lowercase i.
     */
    public static final int textSpacerNoButtons = 2131365823;
    public static final int textSpacerNoTitle = 2131365824;
    public static final int textWatcher = 2131365828;
    /**
     * text_input_end_icon (2131365829) and text_input_start_icon (2131365831) have an underscore
     * inside text_input, unlike the textinput_ names that follow, which are separate constants.
     */
    public static final int text_input_end_icon = 2131365829;
    public static final int text_input_start_icon = 2131365831;
    public static final int textinput_counter = 2131365832;
    public static final int textinput_error = 2131365833;
    public static final int textinput_helper_text = 2131365834;
    public static final int textinput_placeholder = 2131365835;
    public static final int textinput_prefix_text = 2131365836;
    public static final int textinput_suffix_text = 2131365837;
    /**
     * texture_view at 2131365838 is followed by a step of 168 to thumb.
     */
    public static final int texture_view = 2131365838;
    public static final int thumb = 2131366006;
    public static final int time = 2131366007;
    public static final int title = 2131366008;
    /**
     * titleDividerNoCustom sorts between title and title_template because uppercase D precedes the
     * underscore, and the values follow: 2131366008, 2131366009, 2131366010.
     */
    public static final int titleDividerNoCustom = 2131366009;
    public static final int title_template = 2131366010;
    public static final int top = 2131366032;
    public static final int topPanel = 2131366033;
    public static final int touch_outside = 2131366059;
    /**
     * The five transition_ names are consecutive, 2131366109 to 2131366113.
     */
    public static final int transition_current_scene = 2131366109;
    public static final int transition_layout_save = 2131366110;
    public static final int transition_position = 2131366111;
    public static final int transition_scene_layoutid_cache = 2131366112;
    public static final int transition_transform = 2131366113;
    public static final int tv_tab_title = 2131366171;
    /**
     * unchecked, uniform, unlabeled and up occupy 2131366189 to 2131366192; unchecked is distinct
     * from checked at 2131362234.
     */
    public static final int unchecked = 2131366189;
    public static final int uniform = 2131366190;
    public static final int unlabeled = 2131366191;
    public static final int up = 2131366192;
    public static final int vertical = 2131366197;
    public static final int video_decoder_gl_surface_view = 2131366204;
    public static final int video_frames_layout = 2131366209;
    public static final int video_frames_recyclerView = 2131366210;
    public static final int video_loader = 2131366212;
    public static final int video_shoot_tip = 2131366213;
    public static final int view_offset_helper = 2131366216;
    /**
     * view_tree_lifecycle_owner is 2131366219 and view_tree_saved_state_registry_owner is
     * 2131366221, so 2131366220 is skipped within this prefix.
     */
    public static final int view_tree_lifecycle_owner = 2131366219;
    public static final int view_tree_saved_state_registry_owner = 2131366221;
    public static final int view_tree_view_model_store_owner = 2131366222;
    public static final int visible = 2131366227;
    public static final int visible_removing_fragment_view_tag = 2131366228;
    /**
     * volume_progress (2131366229) and brightness_progress (2131362094) are far apart in value
     * because values follow name order alone.
     */
    public static final int volume_progress = 2131366229;
    public static final int when_playing = 2131366243;
    public static final int withinBounds = 2131366252;
    /**
     * wrap and wrap_content are consecutive at 2131366253 and 2131366254, just after withinBounds.
     */
    public static final int wrap = 2131366253;
    public static final int wrap_content = 2131366254;
    public static final int zero_corner_chip = 2131366265;
    /**
     * zoom holds the largest value in the class, 2131366266; every value lies between 2131361793
     * and this one and all are positive, so 0 or any negative int equals none of them.
     */
    public static final int zoom = 2131366266;

    /**
     * Private so no code outside the class can write new R$id(); with the class final, the static
     * fields are the only way to use the type.
     */
    private R$id() {
    }
}
