/*
 * Declares 379 public static final int constants, each binding a lowercase, underscore-separated
 * name to its own hexadecimal value, with no methods or mutable state. The values form one
 * unbroken run from 0x7f0a07fd to 0x7f0a0977, rising by exactly one from each constant to the
 * next, and the names are listed in ascending character order alongside them. Each field is a
 * compile-time constant, so Java copies its value into any class that reads it, and those classes
 * keep the number they were compiled against. Nothing here calls anything, holds state or needs
 * any order of use.
 */
package com.belvelix.cgxueba;

/**
 * Marked final so no subclass can add to or hide these constants; every member is static, so
 * reading a field never needs an instance.
 */
public final class R$id {
  /**
   * Lowest value in the run: every later constant equals 0x7f0a07fd plus its distance from this
   * one, so the next two fields are 0x7f0a07fe and 0x7f0a07ff. In decimal this is 2131363837,
   * below Integer.MAX_VALUE, so it is a positive int.
   */
  public static final int item_home_course_recommend_single_iv = 0x7f0a07fd;
  public static final int item_home_course_recommend_single_name = 0x7f0a07fe;
  public static final int item_home_course_recommend_title = 0x7f0a07ff;
  /**
   * The run carries into the next hex digit here, since 0x7f0a07ff + 1 = 0x7f0a0800. The step
   * stays one, so the rollover leaves no gap.
   */
  public static final int item_home_course_refresh = 0x7f0a0800;
  public static final int item_home_course_related_rcv = 0x7f0a0801;
  public static final int item_home_course_tag = 0x7f0a0802;
  public static final int item_home_course_title = 0x7f0a0803;
  public static final int item_home_course_tutorial = 0x7f0a0804;
  /**
   * Offset check: 0x7f0a0805 - 0x7f0a07fd = 8, so item_home_invite_ad_flipper is the ninth
   * constant, which matches its place in the list. Inserting a name above it would keep the run
   * unbroken only if this value and every later one moved up.
   */
  public static final int item_home_invite_ad_flipper = 0x7f0a0805;
  public static final int item_home_invite_ad_img = 0x7f0a0806;
  public static final int item_home_label_dialog = 0x7f0a0807;
  public static final int item_home_learn_course_content = 0x7f0a0808;
  public static final int item_home_learn_course_img = 0x7f0a0809;
  public static final int item_home_learn_course_percent = 0x7f0a080a;
  public static final int item_home_learn_course_title = 0x7f0a080b;
  /**
   * A name that is a prefix of another sorts first, so item_home_learn_path_user_head takes
   * 0x7f0a080c and item_home_learn_path_user_head_space takes 0x7f0a080d; they are two separate
   * fields, not one shared value.
   */
  public static final int item_home_learn_path_user_head = 0x7f0a080c;
  public static final int item_home_learn_path_user_head_space = 0x7f0a080d;
  /**
   * Field names must be unique Java identifiers within this class, or it will not compile; because
   * the values are distinct as well, no two names resolve to the same number.
   */
  public static final int item_home_outsource_check_more = 0x7f0a080e;
  public static final int item_home_outsource_deadline = 0x7f0a080f;
  public static final int item_home_outsource_description = 0x7f0a0810;
  public static final int item_home_outsource_head_img = 0x7f0a0811;
  public static final int item_home_outsource_money = 0x7f0a0812;
  public static final int item_home_outsource_project_name = 0x7f0a0813;
  public static final int item_home_outsource_root = 0x7f0a0814;
  public static final int item_home_outsource_title = 0x7f0a0815;
  public static final int item_home_outsource_type = 0x7f0a0816;
  /**
   * Each field is static final with a constant initializer, which makes it a constant variable:
   * another class reading item_home_recruit_check_more gets 0x7f0a0817 copied in at compile time,
   * and a changed value here reaches that class only once it is recompiled.
   */
  public static final int item_home_recruit_check_more = 0x7f0a0817;
  public static final int item_home_recruit_company = 0x7f0a0818;
  public static final int item_home_recruit_education = 0x7f0a0819;
  public static final int item_home_recruit_experience = 0x7f0a081a;
  public static final int item_home_recruit_img = 0x7f0a081b;
  public static final int item_home_recruit_label_root = 0x7f0a081c;
  public static final int item_home_recruit_location = 0x7f0a081d;
  public static final int item_home_recruit_money = 0x7f0a081e;
  public static final int item_home_recruit_title = 0x7f0a081f;
  /**
   * Being constant variables, these fields can serve as case labels in a switch. Because the
   * values are distinct, item_home_resource_recommend_check_more (0x7f0a0820) and its neighbours
   * can never collide as duplicate labels.
   */
  public static final int item_home_resource_recommend_check_more = 0x7f0a0820;
  public static final int item_home_resource_recommend_file_size = 0x7f0a0821;
  public static final int item_home_resource_recommend_img = 0x7f0a0822;
  public static final int item_home_resource_recommend_more = 0x7f0a0823;
  public static final int item_home_resource_recommend_order = 0x7f0a0824;
  public static final int item_home_resource_recommend_rcv = 0x7f0a0825;
  public static final int item_home_resource_recommend_sale_count = 0x7f0a0826;
  public static final int item_home_resource_recommend_title = 0x7f0a0827;
  public static final int item_home_resource_recommend_title_rcv = 0x7f0a0828;
  public static final int item_home_tutorial_popup_choice = 0x7f0a0829;
  public static final int item_home_tutorial_popup_header = 0x7f0a082a;
  /**
   * Worked offset: 0x7f0a082b - 0x7f0a07fd = 0x2e = 46, so item_invite_answer_choose_icon is the
   * 47th constant; counting fields from the first one gives the same place.
   */
  public static final int item_invite_answer_choose_icon = 0x7f0a082b;
  public static final int item_invite_answer_head_img = 0x7f0a082c;
  public static final int item_invite_answer_level_icon = 0x7f0a082d;
  public static final int item_invite_answer_user_name = 0x7f0a082e;
  public static final int item_invite_answer_user_post = 0x7f0a082f;
  public static final int item_invite_answer_v = 0x7f0a0830;
  /**
   * item_invite_btn sorts after every item_invite_answer_ name because 'b' follows 'a' at the
   * first differing character. Its value 0x7f0a0831 comes directly after item_invite_answer_v at
   * 0x7f0a0830.
   */
  public static final int item_invite_btn = 0x7f0a0831;
  public static final int item_invite_head_img = 0x7f0a0832;
  public static final int item_invite_level_icon = 0x7f0a0833;
  public static final int item_invite_rank_ranking_img = 0x7f0a0834;
  public static final int item_invite_rank_ranking_img_root = 0x7f0a0835;
  public static final int item_invite_user_name = 0x7f0a0836;
  public static final int item_invite_user_post = 0x7f0a0837;
  public static final int item_invite_v = 0x7f0a0838;
  /**
   * The item_learn_path_board_ names come before the item_learn_path_bottom_ ones because "boa"
   * precedes "bot". Values continue at 0x7f0a0839 with no jump where the prefix changes.
   */
  public static final int item_learn_path_board_foot_root = 0x7f0a0839;
  public static final int item_learn_path_board_foot_text = 0x7f0a083a;
  public static final int item_learn_path_board_head_empty = 0x7f0a083b;
  public static final int item_learn_path_board_head_root = 0x7f0a083c;
  public static final int item_learn_path_board_head_title = 0x7f0a083d;
  public static final int item_learn_path_board_head_title_row = 0x7f0a083e;
  public static final int item_learn_path_bottom_buy_tip = 0x7f0a083f;
  public static final int item_learn_path_bottom_free_subscription = 0x7f0a0840;
  public static final int item_learn_path_bottom_subscription = 0x7f0a0841;
  public static final int item_learn_path_chapter = 0x7f0a0842;
  public static final int item_learn_path_chapter_arrow = 0x7f0a0843;
  public static final int item_learn_path_chapter_root = 0x7f0a0844;
  public static final int item_learn_path_choose_chapter = 0x7f0a0845;
  public static final int item_learn_path_data_free = 0x7f0a0846;
  public static final int item_learn_path_data_img = 0x7f0a0847;
  public static final int item_learn_path_data_img_root = 0x7f0a0848;
  public static final int item_learn_path_data_info = 0x7f0a0849;
  public static final int item_learn_path_data_last = 0x7f0a084a;
  public static final int item_learn_path_data_title = 0x7f0a084b;
  public static final int item_learn_path_data_type = 0x7f0a084c;
  public static final int item_learn_path_data_vip = 0x7f0a084d;
  /**
   * The item_learn_path_evaluate_ group spans 0x7f0a084e to 0x7f0a0863, which is 0x15 + 1 = 22
   * values, matching the 22 fields listed with that prefix.
   */
  public static final int item_learn_path_evaluate_btn = 0x7f0a084e;
  public static final int item_learn_path_evaluate_comment = 0x7f0a084f;
  public static final int item_learn_path_evaluate_content = 0x7f0a0850;
  public static final int item_learn_path_evaluate_had = 0x7f0a0851;
  public static final int item_learn_path_evaluate_head = 0x7f0a0852;
  public static final int item_learn_path_evaluate_img = 0x7f0a0853;
  public static final int item_learn_path_evaluate_level = 0x7f0a0854;
  public static final int item_learn_path_evaluate_like = 0x7f0a0855;
  public static final int item_learn_path_evaluate_like_count = 0x7f0a0856;
  public static final int item_learn_path_evaluate_like_icon = 0x7f0a0857;
  public static final int item_learn_path_evaluate_more = 0x7f0a0858;
  public static final int item_learn_path_evaluate_more_content = 0x7f0a0859;
  public static final int item_learn_path_evaluate_nickname = 0x7f0a085a;
  public static final int item_learn_path_evaluate_num = 0x7f0a085b;
  public static final int item_learn_path_evaluate_rating = 0x7f0a085c;
  public static final int item_learn_path_evaluate_root = 0x7f0a085d;
  public static final int item_learn_path_evaluate_score = 0x7f0a085e;
  public static final int item_learn_path_evaluate_sub_reply = 0x7f0a085f;
  public static final int item_learn_path_evaluate_sub_reply_count = 0x7f0a0860;
  public static final int item_learn_path_evaluate_sub_reply_rcv = 0x7f0a0861;
  public static final int item_learn_path_evaluate_summary_root = 0x7f0a0862;
  public static final int item_learn_path_evaluate_time = 0x7f0a0863;
  /**
   * At this boundary item_learn_path_evaluate_time holds 0x7f0a0863 and
   * item_learn_record_check_box follows at 0x7f0a0864. The item_learn_path_ names sort first
   * because 'p' precedes 'r'.
   */
  public static final int item_learn_record_check_box = 0x7f0a0864;
  public static final int item_learn_record_content = 0x7f0a0865;
  public static final int item_learn_record_img = 0x7f0a0866;
  public static final int item_learn_record_percent = 0x7f0a0867;
  public static final int item_learn_record_root = 0x7f0a0868;
  public static final int item_learn_record_title = 0x7f0a0869;
  /**
   * item_message_ names precede item_my_ names because 'e' comes before 'y'. The six message
   * fields run from 0x7f0a086a through 0x7f0a086f, and the carry then brings item_my_course_img to
   * 0x7f0a0870.
   */
  public static final int item_message_content = 0x7f0a086a;
  public static final int item_message_img = 0x7f0a086b;
  public static final int item_message_line = 0x7f0a086c;
  public static final int item_message_new_count = 0x7f0a086d;
  public static final int item_message_time = 0x7f0a086e;
  public static final int item_message_title = 0x7f0a086f;
  public static final int item_my_course_img = 0x7f0a0870;
  public static final int item_my_course_learn_course = 0x7f0a0871;
  public static final int item_my_course_learn_percent = 0x7f0a0872;
  public static final int item_my_course_title = 0x7f0a0873;
  public static final int item_no_more_resource_check_more = 0x7f0a0874;
  /**
   * item_no_more_resource_check_more sits just above because "no" sorts before "out". From
   * 0x7f0a0875, the item_out_source_ names take the next consecutive values.
   */
  public static final int item_out_source_cancel_reason = 0x7f0a0875;
  public static final int item_out_source_content = 0x7f0a0876;
  public static final int item_out_source_dead_line = 0x7f0a0877;
  public static final int item_out_source_detail_apply_head = 0x7f0a0878;
  public static final int item_out_source_detail_apply_head_space = 0x7f0a0879;
  public static final int item_out_source_detail_progress_content = 0x7f0a087a;
  public static final int item_out_source_detail_progress_down_line = 0x7f0a087b;
  public static final int item_out_source_detail_progress_num = 0x7f0a087c;
  public static final int item_out_source_detail_progress_point = 0x7f0a087d;
  public static final int item_out_source_detail_progress_root = 0x7f0a087e;
  public static final int item_out_source_detail_progress_up_line = 0x7f0a087f;
  public static final int item_out_source_detail_progress_view = 0x7f0a0880;
  public static final int item_out_source_for_student = 0x7f0a0881;
  public static final int item_out_source_head_img = 0x7f0a0882;
  public static final int item_out_source_info_root = 0x7f0a0883;
  public static final int item_out_source_label = 0x7f0a0884;
  /**
   * The item_out_source_list_ fields span 0x7f0a0885 to 0x7f0a088b, seven values, in spelling
   * order: apply_num, dead_line, join_num, root, status, title, trial_num.
   */
  public static final int item_out_source_list_apply_num = 0x7f0a0885;
  public static final int item_out_source_list_dead_line = 0x7f0a0886;
  public static final int item_out_source_list_join_num = 0x7f0a0887;
  public static final int item_out_source_list_root = 0x7f0a0888;
  public static final int item_out_source_list_status = 0x7f0a0889;
  public static final int item_out_source_list_title = 0x7f0a088a;
  public static final int item_out_source_list_trial_num = 0x7f0a088b;
  /**
   * Removing a field would leave a one-value hole in the run unless later values moved down.
   * Moving them changes constants that other compiled classes already hold as copies.
   */
  public static final int item_out_source_money = 0x7f0a088c;
  public static final int item_out_source_recommend_dead_line = 0x7f0a088d;
  public static final int item_out_source_recommend_description = 0x7f0a088e;
  public static final int item_out_source_recommend_money = 0x7f0a088f;
  public static final int item_out_source_recommend_root = 0x7f0a0890;
  public static final int item_out_source_recommend_title = 0x7f0a0891;
  public static final int item_out_source_recommend_type = 0x7f0a0892;
  public static final int item_out_source_title = 0x7f0a0893;
  public static final int item_out_source_work_check = 0x7f0a0894;
  public static final int item_out_source_work_download = 0x7f0a0895;
  public static final int item_out_source_work_img = 0x7f0a0896;
  public static final int item_out_source_work_info = 0x7f0a0897;
  public static final int item_out_source_work_name = 0x7f0a0898;
  public static final int item_out_source_work_progress = 0x7f0a0899;
  /**
   * Decimal check on a mid-run value: 0x7f0a0000 is 2131361792 and 0x89a is 2202, so 0x7f0a089a is
   * 2131363994, still positive and below Integer.MAX_VALUE.
   */
  public static final int item_pic_choose_img = 0x7f0a089a;
  public static final int item_pic_choose_sign = 0x7f0a089b;
  public static final int item_pic_iv_emotion = 0x7f0a089c;
  public static final int item_pic_iv_select = 0x7f0a089d;
  public static final int item_pic_root = 0x7f0a089e;
  public static final int item_pic_tv_name = 0x7f0a089f;
  public static final int item_popup_list_more_text = 0x7f0a08a0;
  public static final int item_popup_select = 0x7f0a08a1;
  /**
   * In character order the underscore ranks before lowercase letters. Every item_publish_ name,
   * ending with item_publish_upload_progressbar at 0x7f0a08ba, therefore comes ahead of the
   * item_publisher_ names starting at 0x7f0a08bb.
   */
  public static final int item_publish_delete = 0x7f0a08a2;
  public static final int item_publish_invite_answer_authority = 0x7f0a08a3;
  public static final int item_publish_invite_answer_certification = 0x7f0a08a4;
  public static final int item_publish_invite_answer_check = 0x7f0a08a5;
  public static final int item_publish_invite_answer_head = 0x7f0a08a6;
  public static final int item_publish_invite_answer_level = 0x7f0a08a7;
  public static final int item_publish_invite_answer_nick_name = 0x7f0a08a8;
  public static final int item_publish_label = 0x7f0a08a9;
  public static final int item_publish_label_chosen = 0x7f0a08aa;
  public static final int item_publish_label_chosen_delete = 0x7f0a08ab;
  public static final int item_publish_label_function = 0x7f0a08ac;
  public static final int item_publish_label_root = 0x7f0a08ad;
  public static final int item_publish_label_title = 0x7f0a08ae;
  public static final int item_publish_pic = 0x7f0a08af;
  public static final int item_publish_pic_root = 0x7f0a08b0;
  public static final int item_publish_play = 0x7f0a08b1;
  public static final int item_publish_reward = 0x7f0a08b2;
  public static final int item_publish_rule_content = 0x7f0a08b3;
  public static final int item_publish_rule_title = 0x7f0a08b4;
  public static final int item_publish_upload_doc_cancel = 0x7f0a08b5;
  public static final int item_publish_upload_doc_img = 0x7f0a08b6;
  public static final int item_publish_upload_doc_name = 0x7f0a08b7;
  public static final int item_publish_upload_doc_pause = 0x7f0a08b8;
  public static final int item_publish_upload_doc_size = 0x7f0a08b9;
  public static final int item_publish_upload_progressbar = 0x7f0a08ba;
  /**
   * The item_publisher_applicant_ fields run from 0x7f0a08bb to 0x7f0a08c8, 0xd + 1 = 14 values.
   * The imgs, imgs_first, imgs_second and imgs_third names each hold a value of their own.
   */
  public static final int item_publisher_applicant_communication = 0x7f0a08bb;
  public static final int item_publisher_applicant_communication_root = 0x7f0a08bc;
  public static final int item_publisher_applicant_contact = 0x7f0a08bd;
  public static final int item_publisher_applicant_head_img = 0x7f0a08be;
  public static final int item_publisher_applicant_imgs = 0x7f0a08bf;
  public static final int item_publisher_applicant_imgs_first = 0x7f0a08c0;
  public static final int item_publisher_applicant_imgs_second = 0x7f0a08c1;
  public static final int item_publisher_applicant_imgs_third = 0x7f0a08c2;
  public static final int item_publisher_applicant_invite_trial = 0x7f0a08c3;
  public static final int item_publisher_applicant_level_icon = 0x7f0a08c4;
  public static final int item_publisher_applicant_more = 0x7f0a08c5;
  public static final int item_publisher_applicant_nick_name = 0x7f0a08c6;
  public static final int item_publisher_applicant_score = 0x7f0a08c7;
  public static final int item_publisher_applicant_v_icon = 0x7f0a08c8;
  /**
   * The item_publisher_complete_ group covers 0x7f0a08c9 to 0x7f0a08e0, 0x17 + 1 = 24 constants,
   * and its values cross the carry from 0x7f0a08cf to 0x7f0a08d0 without a gap.
   */
  public static final int item_publisher_complete_complete_communication = 0x7f0a08c9;
  public static final int item_publisher_complete_complete_evaluate = 0x7f0a08ca;
  public static final int item_publisher_complete_complete_evaluate_root = 0x7f0a08cb;
  public static final int item_publisher_complete_complete_get_evaluate = 0x7f0a08cc;
  public static final int item_publisher_complete_complete_pay = 0x7f0a08cd;
  public static final int item_publisher_complete_complete_quality = 0x7f0a08ce;
  public static final int item_publisher_complete_complete_root = 0x7f0a08cf;
  public static final int item_publisher_complete_complete_total_pay = 0x7f0a08d0;
  public static final int item_publisher_complete_contact = 0x7f0a08d1;
  public static final int item_publisher_complete_deny_root = 0x7f0a08d2;
  public static final int item_publisher_complete_deny_tip = 0x7f0a08d3;
  public static final int item_publisher_complete_end_cooperation_root = 0x7f0a08d4;
  public static final int item_publisher_complete_head_img = 0x7f0a08d5;
  public static final int item_publisher_complete_imgs_first = 0x7f0a08d6;
  public static final int item_publisher_complete_imgs_second = 0x7f0a08d7;
  public static final int item_publisher_complete_imgs_third = 0x7f0a08d8;
  public static final int item_publisher_complete_level_icon = 0x7f0a08d9;
  public static final int item_publisher_complete_more = 0x7f0a08da;
  public static final int item_publisher_complete_multi_type = 0x7f0a08db;
  public static final int item_publisher_complete_nick_name = 0x7f0a08dc;
  public static final int item_publisher_complete_score = 0x7f0a08dd;
  public static final int item_publisher_complete_step_status = 0x7f0a08de;
  public static final int item_publisher_complete_v_icon = 0x7f0a08df;
  public static final int item_publisher_complete_work_rcv = 0x7f0a08e0;
  /**
   * The item_publisher_join_ group runs from 0x7f0a08e1 to 0x7f0a08fa, 0x19 + 1 = 26 constants,
   * and ends just before the trial names.
   */
  public static final int item_publisher_join_commit = 0x7f0a08e1;
  public static final int item_publisher_join_communication_quality = 0x7f0a08e2;
  /**
   * The uppercase B is part of this identifier, and Java names are case-sensitive, so a reference
   * spelled with a lowercase b would not resolve here. The field sorts right after its prefix name
   * at 0x7f0a08e2 and takes 0x7f0a08e3.
   */
  public static final int item_publisher_join_communication_quality_ratingBar = 0x7f0a08e3;
  public static final int item_publisher_join_contact = 0x7f0a08e4;
  public static final int item_publisher_join_edit_evaluate = 0x7f0a08e5;
  public static final int item_publisher_join_evaluate_root = 0x7f0a08e6;
  public static final int item_publisher_join_function = 0x7f0a08e7;
  public static final int item_publisher_join_head_img = 0x7f0a08e8;
  public static final int item_publisher_join_level_icon = 0x7f0a08e9;
  public static final int item_publisher_join_more = 0x7f0a08ea;
  public static final int item_publisher_join_multi_type = 0x7f0a08eb;
  public static final int item_publisher_join_nick_name = 0x7f0a08ec;
  public static final int item_publisher_join_output_quality = 0x7f0a08ed;
  public static final int item_publisher_join_output_quality_ratingBar = 0x7f0a08ee;
  public static final int item_publisher_join_pay_budget = 0x7f0a08ef;
  public static final int item_publisher_join_reject = 0x7f0a08f0;
  public static final int item_publisher_join_reject_check = 0x7f0a08f1;
  public static final int item_publisher_join_reject_root = 0x7f0a08f2;
  public static final int item_publisher_join_reject_tip = 0x7f0a08f3;
  public static final int item_publisher_join_score = 0x7f0a08f4;
  public static final int item_publisher_join_secret_check = 0x7f0a08f5;
  public static final int item_publisher_join_step_budget = 0x7f0a08f6;
  public static final int item_publisher_join_step_status = 0x7f0a08f7;
  public static final int item_publisher_join_v_icon = 0x7f0a08f8;
  public static final int item_publisher_join_wait_budget_root = 0x7f0a08f9;
  public static final int item_publisher_join_work_rcv = 0x7f0a08fa;
  /**
   * The trial group starts at 0x7f0a08fb, and its imgs names cross a digit carry:
   * item_publisher_trial_imgs holds 0x7f0a08ff and item_publisher_trial_imgs_first holds
   * 0x7f0a0900.
   */
  public static final int item_publisher_trial_choose_join = 0x7f0a08fb;
  public static final int item_publisher_trial_communication = 0x7f0a08fc;
  public static final int item_publisher_trial_contact = 0x7f0a08fd;
  public static final int item_publisher_trial_head_img = 0x7f0a08fe;
  public static final int item_publisher_trial_imgs = 0x7f0a08ff;
  public static final int item_publisher_trial_imgs_first = 0x7f0a0900;
  public static final int item_publisher_trial_imgs_second = 0x7f0a0901;
  public static final int item_publisher_trial_imgs_third = 0x7f0a0902;
  public static final int item_publisher_trial_level_icon = 0x7f0a0903;
  public static final int item_publisher_trial_more = 0x7f0a0904;
  public static final int item_publisher_trial_nick_name = 0x7f0a0905;
  public static final int item_publisher_trial_reject = 0x7f0a0906;
  public static final int item_publisher_trial_score = 0x7f0a0907;
  public static final int item_publisher_trial_v_icon = 0x7f0a0908;
  public static final int item_publisher_trial_wait_upload = 0x7f0a0909;
  /**
   * Worked offset: 0x7f0a090a - 0x7f0a07fd = 0x10d = 269, so item_questionnaire_choice is the
   * 270th constant. The checked variant follows as a separate value, 0x7f0a090b.
   */
  public static final int item_questionnaire_choice = 0x7f0a090a;
  public static final int item_questionnaire_choice_checked = 0x7f0a090b;
  public static final int item_recommend_focus_btn = 0x7f0a090c;
  public static final int item_recommend_focus_head = 0x7f0a090d;
  public static final int item_recommend_focus_name = 0x7f0a090e;
  /**
   * item_related_replay_ names precede item_related_sub_replay_ names because 'r' comes before
   * 's'. item_related_sub_replay_arrow_view therefore continues at 0x7f0a0914, directly after
   * item_related_replay_root at 0x7f0a0913.
   */
  public static final int item_related_replay_comment = 0x7f0a090f;
  public static final int item_related_replay_content = 0x7f0a0910;
  public static final int item_related_replay_img = 0x7f0a0911;
  public static final int item_related_replay_like = 0x7f0a0912;
  public static final int item_related_replay_root = 0x7f0a0913;
  public static final int item_related_sub_replay_arrow_view = 0x7f0a0914;
  public static final int item_related_sub_replay_comment = 0x7f0a0915;
  public static final int item_related_sub_replay_content = 0x7f0a0916;
  public static final int item_related_sub_replay_like = 0x7f0a0917;
  public static final int item_related_sub_replay_rcv = 0x7f0a0918;
  public static final int item_related_sub_replay_root = 0x7f0a0919;
  public static final int item_requirement_label = 0x7f0a091a;
  public static final int item_resource_description_img = 0x7f0a091b;
  public static final int item_resource_description_video_icon = 0x7f0a091c;
  /**
   * The item_resource_manager_ fields fill 0x7f0a091d to 0x7f0a092d, 17 values. The first, second,
   * third and zero names are placed by spelling, not by the number they name, so zero comes last
   * at 0x7f0a092d.
   */
  public static final int item_resource_manager_arrow = 0x7f0a091d;
  public static final int item_resource_manager_btn_root = 0x7f0a091e;
  public static final int item_resource_manager_buy_money = 0x7f0a091f;
  public static final int item_resource_manager_buy_size = 0x7f0a0920;
  public static final int item_resource_manager_description = 0x7f0a0921;
  public static final int item_resource_manager_first = 0x7f0a0922;
  public static final int item_resource_manager_head_img = 0x7f0a0923;
  public static final int item_resource_manager_img = 0x7f0a0924;
  public static final int item_resource_manager_resource_info = 0x7f0a0925;
  public static final int item_resource_manager_resource_status = 0x7f0a0926;
  public static final int item_resource_manager_second = 0x7f0a0927;
  public static final int item_resource_manager_size = 0x7f0a0928;
  public static final int item_resource_manager_status = 0x7f0a0929;
  public static final int item_resource_manager_third = 0x7f0a092a;
  public static final int item_resource_manager_user_info = 0x7f0a092b;
  public static final int item_resource_manager_user_nickname = 0x7f0a092c;
  public static final int item_resource_manager_zero = 0x7f0a092d;
  public static final int item_resource_recommend_icon = 0x7f0a092e;
  public static final int item_resource_recommend_img = 0x7f0a092f;
  public static final int item_resource_recommend_money = 0x7f0a0930;
  public static final int item_resource_recommend_money_unit = 0x7f0a0931;
  public static final int item_resource_recommend_num = 0x7f0a0932;
  public static final int item_resource_recommend_sale_volume = 0x7f0a0933;
  public static final int item_resource_recommend_size = 0x7f0a0934;
  public static final int item_resource_recommend_title = 0x7f0a0935;
  /**
   * item_resource_ names sort before item_resume_ names because, after the shared "res", 'o'
   * precedes 'u'. item_resume_evaluate_comment therefore takes 0x7f0a0936, one past
   * item_resource_recommend_title.
   */
  public static final int item_resume_evaluate_comment = 0x7f0a0936;
  public static final int item_resume_evaluate_content = 0x7f0a0937;
  public static final int item_resume_evaluate_like = 0x7f0a0938;
  public static final int item_resume_evaluate_more = 0x7f0a0939;
  public static final int item_resume_evaluate_nickname = 0x7f0a093a;
  public static final int item_resume_evaluate_project_name = 0x7f0a093b;
  public static final int item_resume_evaluate_root = 0x7f0a093c;
  /**
   * The star names are ordered five, four, one, three, tow by spelling. Their values 0x7f0a093d
   * through 0x7f0a0941 therefore do not follow the counting order the words suggest, and a caller
   * cannot find a star by adding an index to one base value.
   */
  public static final int item_resume_evaluate_star_five = 0x7f0a093d;
  public static final int item_resume_evaluate_star_four = 0x7f0a093e;
  public static final int item_resume_evaluate_star_one = 0x7f0a093f;
  public static final int item_resume_evaluate_star_three = 0x7f0a0940;
  public static final int item_resume_evaluate_star_tow = 0x7f0a0941;
  public static final int item_resume_evaluate_sub_reply_rcv = 0x7f0a0942;
  public static final int item_resume_evaluate_sub_reply_root = 0x7f0a0943;
  public static final int item_resume_evaluate_sub_reply_total_count = 0x7f0a0944;
  public static final int item_resume_evaluate_time = 0x7f0a0945;
  /**
   * The item_resume_first_evaluate_ group repeats the star suffixes under its own prefix. Its five
   * star constants, 0x7f0a094e to 0x7f0a0952, are distinct from the earlier five even though the
   * endings match.
   */
  public static final int item_resume_first_evaluate_comment = 0x7f0a0946;
  public static final int item_resume_first_evaluate_content = 0x7f0a0947;
  public static final int item_resume_first_evaluate_head_img = 0x7f0a0948;
  public static final int item_resume_first_evaluate_like = 0x7f0a0949;
  public static final int item_resume_first_evaluate_more = 0x7f0a094a;
  public static final int item_resume_first_evaluate_nickname = 0x7f0a094b;
  public static final int item_resume_first_evaluate_project_name = 0x7f0a094c;
  public static final int item_resume_first_evaluate_root = 0x7f0a094d;
  public static final int item_resume_first_evaluate_star_five = 0x7f0a094e;
  public static final int item_resume_first_evaluate_star_four = 0x7f0a094f;
  public static final int item_resume_first_evaluate_star_one = 0x7f0a0950;
  public static final int item_resume_first_evaluate_star_three = 0x7f0a0951;
  public static final int item_resume_first_evaluate_star_tow = 0x7f0a0952;
  public static final int item_resume_first_evaluate_time = 0x7f0a0953;
  public static final int item_resume_sub_reply = 0x7f0a0954;
  /**
   * Worked offset: 0x7f0a0955 - 0x7f0a07fd = 344, so item_search_learn_path_check_more is the
   * 345th constant, and the six search fields end at 0x7f0a095a.
   */
  public static final int item_search_learn_path_check_more = 0x7f0a0955;
  public static final int item_search_learn_path_description = 0x7f0a0956;
  public static final int item_search_learn_path_img = 0x7f0a0957;
  public static final int item_search_learn_path_learn_count = 0x7f0a0958;
  public static final int item_search_learn_path_rcv = 0x7f0a0959;
  public static final int item_search_learn_path_title = 0x7f0a095a;
  /**
   * Short names sort among long ones purely by character, so item_share, item_single_tv and
   * item_sub_reply take 0x7f0a095b, 0x7f0a095c and 0x7f0a095d in that order.
   */
  public static final int item_share = 0x7f0a095b;
  public static final int item_single_tv = 0x7f0a095c;
  public static final int item_sub_reply = 0x7f0a095d;
  public static final int item_tag_choose = 0x7f0a095e;
  public static final int item_tag_choose_child = 0x7f0a095f;
  public static final int item_tag_choose_parent = 0x7f0a0960;
  public static final int item_tag_choose_title = 0x7f0a0961;
  public static final int item_tag_vertical_choose = 0x7f0a0962;
  /**
   * item_talk_sensitive_words_tip follows item_tag_vertical_choose (0x7f0a0962) at 0x7f0a0963
   * because "tag" comes before "tal".
   */
  public static final int item_talk_sensitive_words_tip = 0x7f0a0963;
  public static final int item_teaching_service_content = 0x7f0a0964;
  public static final int item_teaching_service_reject_reason = 0x7f0a0965;
  /**
   * This name extends item_teaching_service_reject_reason and so sorts right after it, and each
   * keeps its own consecutive value, 0x7f0a0965 and 0x7f0a0966.
   */
  public static final int item_teaching_service_reject_reason_root = 0x7f0a0966;
  public static final int item_teaching_service_status = 0x7f0a0967;
  public static final int item_teaching_service_time = 0x7f0a0968;
  public static final int item_teaching_service_title = 0x7f0a0969;
  /**
   * item_text_no_data at 0x7f0a096a falls between the teaching and throne names because "te"
   * precedes "th".
   */
  public static final int item_text_no_data = 0x7f0a096a;
  /**
   * The item_throne_cup_ fields run from here at 0x7f0a096b to the end of the class at 0x7f0a0977,
   * 0xc + 1 = 13 constants.
   */
  public static final int item_throne_cup_awarded_img = 0x7f0a096b;
  public static final int item_throne_cup_awarded_metals = 0x7f0a096c;
  public static final int item_throne_cup_awarded_title = 0x7f0a096d;
  public static final int item_throne_cup_awarded_type = 0x7f0a096e;
  public static final int item_throne_cup_awarded_user_head = 0x7f0a096f;
  public static final int item_throne_cup_awarded_user_name = 0x7f0a0970;
  public static final int item_throne_cup_awarded_vote_count = 0x7f0a0971;
  public static final int item_throne_cup_banner = 0x7f0a0972;
  public static final int item_throne_cup_banner_img = 0x7f0a0973;
  public static final int item_throne_cup_featured_img = 0x7f0a0974;
  public static final int item_throne_cup_featured_metals = 0x7f0a0975;
  public static final int item_throne_cup_medals = 0x7f0a0976;
  /**
   * Highest value in the class: 0x7f0a0977 = 0x7f0a07fd + 378, so the run holds 379 constants. In
   * decimal it is 2131364215, still below Integer.MAX_VALUE. A constant appended after this one
   * keeps the run unbroken only if it takes 0x7f0a0978.
   */
  public static final int item_throne_cup_medals_space = 0x7f0a0977;
}
