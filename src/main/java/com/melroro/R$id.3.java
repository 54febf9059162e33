/*
 * Holds a flat table of named int constants in one final class, with no methods and no state
 * beyond these compile-time values. Each field maps one identifier to its own int. The values rise
 * by exactly one per field in the order written, from 0x7f090553 to 0x7f0906df, so no two fields
 * share a number. The names run in case-sensitive ASCII order, so sorting by name and sorting by
 * value give the same sequence. Because every initializer is a constant expression, the Java
 * compiler copies these numbers into each class that reads them, rather than linking back here.
 */
package com.melroro;

/**
 * The final modifier blocks subclassing, and with no constructor declared the compiler supplies a
 * public no-argument one. An instance would carry no state, since every member is static, so
 * fields are read through the class name alone.
 */
public final class R$id {
  /**
   * Opens the run at 0x7f090553, which is 2131297619 in decimal. It stays positive because it is
   * below 0x7fffffff. Any hex literal above that bound would wrap to a negative int, so values in
   * this range compare and sort as ordinary positive numbers.
   */
  public static final int row_index_key = 0x7f090553;

  /**
   * Each field sits one above the field before it, so a field's value is 0x7f090553 plus its
   * zero-based position. This field is at position 1, so 0x7f090553 + 1 = 0x7f090554, and the next
   * field at position 2 gives 0x7f090555.
   */
  public static final int row_two = 0x7f090554;

  public static final int rule = 0x7f090555;

  /**
   * Worked example of the position rule: 0x7f090556 - 0x7f090553 = 3, so this is the fourth field.
   * The three fields above it hold 0x7f090553, 0x7f090554 and 0x7f090555.
   */
  public static final int rv_bookshelf = 0x7f090556;

  public static final int rv_chase_recommed = 0x7f090557;

  public static final int rv_goods_list = 0x7f090558;

  public static final int rv_topbar = 0x7f090559;

  /**
   * The low hex digit moves from 9 to a here, 0x7f090559 to 0x7f09055a. That is still a step of
   * one, so the run has no gap at this point.
   */
  public static final int save_non_transition_alpha = 0x7f09055a;

  public static final int save_overlay_view = 0x7f09055b;

  public static final int sawtooth = 0x7f09055c;

  public static final int scale = 0x7f09055d;

  public static final int screen = 0x7f09055e;

  public static final int scroll = 0x7f09055f;

  /**
   * This name sorts before scrollView because the comparison is by character code: 'I' is 73 and
   * 'V' is 86. The two uppercase letters decide the order after the shared prefix scroll.
   */
  public static final int scrollIndicatorDown = 0x7f090560;

  public static final int scrollIndicatorUp = 0x7f090561;

  public static final int scrollView = 0x7f090562;

  public static final int scrollView_bookDetail = 0x7f090563;

  /**
   * The underscore (95) falls between the uppercase letters (65 to 90) and the lowercase letters
   * (97 to 122). That is why this name lands after the scrollView names and before scrollable.
   */
  public static final int scroll_hint = 0x7f090564;

  public static final int scroll_v = 0x7f090565;

  public static final int scrollable = 0x7f090566;

  /**
   * Java identifiers are case-sensitive, so this field and scrollView are separate constants with
   * separate values, 0x7f090567 and 0x7f090562. A reference that mixes up the case compiles
   * against the other number without any warning.
   */
  public static final int scrollview = 0x7f090567;

  public static final int scrollview_hot = 0x7f090568;

  public static final int scrollview_recharge_list = 0x7f090569;

  public static final int search_badge = 0x7f09056a;

  public static final int search_bar = 0x7f09056b;

  public static final int search_button = 0x7f09056c;

  public static final int search_close_btn = 0x7f09056d;

  public static final int search_edit_frame = 0x7f09056e;

  public static final int search_go_btn = 0x7f09056f;

  public static final int search_mag_icon = 0x7f090570;

  public static final int search_plate = 0x7f090571;

  public static final int search_src_text = 0x7f090572;

  public static final int search_viewpager = 0x7f090573;

  public static final int search_voice_btn = 0x7f090574;

  public static final int searchhotview_history = 0x7f090575;

  public static final int searchhotview_hot = 0x7f090576;

  /**
   * When one name is a prefix of another, the shorter name sorts first. So second takes
   * 0x7f090577, and secondary, which extends it, takes the next value, 0x7f090578.
   */
  public static final int second = 0x7f090577;

  public static final int secondary = 0x7f090578;

  public static final int seekBarLayout = 0x7f090579;

  public static final int seekBar_autoSpeed = 0x7f09057a;

  public static final int seekBar_brightness = 0x7f09057b;

  public static final int seekBar_light = 0x7f09057c;

  public static final int seekBar_readProgress = 0x7f09057d;

  public static final int seekBar_voiceSpeed = 0x7f09057e;

  /**
   * This name follows all the seekBar fields because lowercase 'b' (98) sorts after uppercase 'B'
   * (66). The lowercase spelling therefore sits at the end of that group, at 0x7f09057f.
   */
  public static final int seekbar = 0x7f09057f;

  public static final int seekbar_value = 0x7f090580;

  public static final int select_dialog_listview = 0x7f090581;

  public static final int selected = 0x7f090582;

  public static final int selected_view = 0x7f090583;

  public static final int selectedblod = 0x7f090584;

  public static final int selection_type = 0x7f090585;

  public static final int send_voice_robot_hint = 0x7f090586;

  /**
   * Because these are static final ints with constant initializers, a class that reads one stores
   * the literal number in its own bytecode. If a value here changes and that class is not
   * recompiled, it keeps using the old number.
   */
  public static final int sensors_analytics_debug_mode_cancel = 0x7f090587;

  public static final int sensors_analytics_debug_mode_message = 0x7f090588;

  public static final int sensors_analytics_debug_mode_only = 0x7f090589;

  public static final int sensors_analytics_debug_mode_title = 0x7f09058a;

  public static final int sensors_analytics_debug_mode_track = 0x7f09058b;

  public static final int sensors_analytics_loading = 0x7f09058c;

  public static final int sensors_analytics_pairing_code = 0x7f09058d;

  public static final int sensors_analytics_rotate_layout = 0x7f09058e;

  public static final int sensors_analytics_tag_view_activity = 0x7f09058f;

  public static final int sensors_analytics_tag_view_fragment_name = 0x7f090590;

  public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f090591;

  public static final int sensors_analytics_tag_view_id = 0x7f090592;

  public static final int sensors_analytics_tag_view_ignored = 0x7f090593;

  /**
   * The values are spaced exactly one apart, so equality tests are the only safe comparison
   * between two fields. Arithmetic such as adding one only reaches the next field while the
   * current order and count stay the same.
   */
  public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f090594;

  public static final int sensors_analytics_tag_view_properties = 0x7f090595;

  public static final int sensors_analytics_tag_view_rn_key = 0x7f090596;

  public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x7f090597;

  public static final int sensors_analytics_tag_view_value = 0x7f090598;

  public static final int sensors_analytics_tag_view_webview = 0x7f090599;

  public static final int sensors_analytics_tag_view_webview_visual = 0x7f09059a;

  public static final int sensors_analytics_verification_code_title = 0x7f09059b;

  public static final int sensorsdata_analytics_loading_image1 = 0x7f09059c;

  public static final int sensorsdata_analytics_loading_image2 = 0x7f09059d;

  public static final int sensorsdata_analytics_loading_image3 = 0x7f09059e;

  public static final int sensorsdata_analytics_loading_image4 = 0x7f09059f;

  /**
   * The low byte moves from 0x9f to 0xa0 across this boundary. That carries into the second hex
   * digit but is still a step of one, keeping the position rule intact: 0x7f0905a0 - 0x7f090553 =
   * 0x4d = 77.
   */
  public static final int setl_submit_content = 0x7f0905a0;

  public static final int shadowLayout = 0x7f0905a1;

  public static final int share_author = 0x7f0905a2;

  public static final int share_content = 0x7f0905a3;

  public static final int share_facebook_layout = 0x7f0905a4;

  public static final int share_icon = 0x7f0905a5;

  public static final int share_pyq = 0x7f0905a6;

  public static final int share_title = 0x7f0905a7;

  public static final int share_to = 0x7f0905a8;

  public static final int share_wx = 0x7f0905a9;

  public static final int shareview = 0x7f0905aa;

  public static final int shelf_appbar_layout = 0x7f0905ab;

  public static final int shelf_title_rr = 0x7f0905ac;

  public static final int shelf_title_style2 = 0x7f0905ad;

  public static final int shelf_toolbar = 0x7f0905ae;

  public static final int shelfactivityview = 0x7f0905af;

  public static final int shelfmanagerbottomview = 0x7f0905b0;

  public static final int shelfmanagertitleview = 0x7f0905b1;

  public static final int shelfmarqueeview = 0x7f0905b2;

  public static final int shelfmarqueeview2 = 0x7f0905b3;

  /**
   * Every value in the class is distinct, so any mix of these fields can serve as case labels in
   * one switch statement. Two equal constants used that way would be rejected at compile time as
   * duplicate labels.
   */
  public static final int shelfrcbview = 0x7f0905b4;

  public static final int shelftitleview = 0x7f0905b5;

  public static final int shelfunlockview = 0x7f0905b6;

  public static final int shortcut = 0x7f0905b7;

  public static final int showCustom = 0x7f0905b8;

  public static final int showHome = 0x7f0905b9;

  public static final int showTitle = 0x7f0905ba;

  public static final int siglebook1 = 0x7f0905bb;

  public static final int siglebook2 = 0x7f0905bc;

  public static final int siglebook3 = 0x7f0905bd;

  public static final int siglebookview = 0x7f0905be;

  public static final int signCell = 0x7f0905bf;

  public static final int signCell3 = 0x7f0905c0;

  /**
   * This name follows signCell3 because the third letters compare 'g' (103) against 'n' (110). It
   * precedes single_order_layout because, as a prefix of that name, the shorter name sorts first.
   */
  public static final int sin = 0x7f0905c1;

  public static final int single_order_layout = 0x7f0905c2;

  public static final int sj0Recycler = 0x7f0905c3;

  public static final int sj0Title = 0x7f0905c4;

  public static final int skinview_readmode = 0x7f0905c5;

  public static final int skipCollapsed = 0x7f0905c6;

  public static final int slide = 0x7f0905c7;

  public static final int slide_guide_text = 0x7f0905c8;

  public static final int slide_text = 0x7f0905c9;

  public static final int small = 0x7f0905ca;

  public static final int smart = 0x7f0905cb;

  public static final int snackbar_action = 0x7f0905cc;

  public static final int snackbar_text = 0x7f0905cd;

  public static final int snap = 0x7f0905ce;

  public static final int snapMargins = 0x7f0905cf;

  /**
   * The double underscore places this field at the head of the long group that follows. Its '_'
   * (95) sorts before the 'a' (97) that begins the next name after the shared prefix.
   */
  public static final int sobot__template1_msg = 0x7f0905d0;

  public static final int sobot_activity_cusfield_listview = 0x7f0905d1;

  public static final int sobot_activity_cusfield_listview_items_checkbox = 0x7f0905d2;

  public static final int sobot_activity_cusfield_listview_items_ishave = 0x7f0905d3;

  public static final int sobot_activity_cusfield_listview_items_line = 0x7f0905d4;

  public static final int sobot_activity_cusfield_listview_items_rl = 0x7f0905d5;

  public static final int sobot_activity_cusfield_listview_items_title = 0x7f0905d6;

  public static final int sobot_activity_post_category_listview = 0x7f0905d7;

  public static final int sobot_add_content = 0x7f0905d8;

  public static final int sobot_announcement = 0x7f0905d9;

  public static final int sobot_announcement_icon = 0x7f0905da;

  public static final int sobot_announcement_right_icon = 0x7f0905db;

  public static final int sobot_announcement_title = 0x7f0905dc;

  public static final int sobot_answer = 0x7f0905dd;

  public static final int sobot_answersList = 0x7f0905de;

  public static final int sobot_appoint_content_ll = 0x7f0905df;

  public static final int sobot_attachment_file_layout = 0x7f0905e0;

  public static final int sobot_attachment_root_view = 0x7f0905e1;

  public static final int sobot_avatar_iv = 0x7f0905e2;

  public static final int sobot_bar_bottom = 0x7f0905e3;

  public static final int sobot_big_photo = 0x7f0905e4;

  public static final int sobot_btn_back = 0x7f0905e5;

  public static final int sobot_btn_cancel = 0x7f0905e6;

  /**
   * This name and the one above differ only in the letter order "el" versus "le". Since 'e' (101)
   * sorts before 'l' (108), they take adjacent values, 0x7f0905e6 and 0x7f0905e7. Picking the
   * wrong one compiles silently.
   */
  public static final int sobot_btn_cancle = 0x7f0905e7;

  public static final int sobot_btn_cancle_conversation = 0x7f0905e8;

  public static final int sobot_btn_emoticon_view = 0x7f0905e9;

  public static final int sobot_btn_left = 0x7f0905ea;

  public static final int sobot_btn_ll_emoticon_view = 0x7f0905eb;

  public static final int sobot_btn_model_edit = 0x7f0905ec;

  public static final int sobot_btn_model_voice = 0x7f0905ed;

  public static final int sobot_btn_no_robot = 0x7f0905ee;

  public static final int sobot_btn_ok = 0x7f0905ef;

  public static final int sobot_btn_ok_robot = 0x7f0905f0;

  public static final int sobot_btn_press_to_speak = 0x7f0905f1;

  public static final int sobot_btn_reconnect = 0x7f0905f2;

  public static final int sobot_btn_right = 0x7f0905f3;

  public static final int sobot_btn_scan_qr_code = 0x7f0905f4;

  public static final int sobot_btn_send = 0x7f0905f5;

  public static final int sobot_btn_send_view = 0x7f0905f6;

  public static final int sobot_btn_start = 0x7f0905f7;

  public static final int sobot_btn_submit = 0x7f0905f8;

  public static final int sobot_btn_take_photo = 0x7f0905f9;

  public static final int sobot_btn_temporary_leave = 0x7f0905fa;

  public static final int sobot_btn_upload_view = 0x7f0905fb;

  public static final int sobot_cai_action = 0x7f0905fc;

  public static final int sobot_cameraview = 0x7f0905fd;

  public static final int sobot_card_desc = 0x7f0905fe;

  public static final int sobot_card_menu = 0x7f0905ff;

  /**
   * Here the two low hex digits carry together, from 0x7f0905ff to 0x7f090600, still a step of
   * one. That puts this field at position 0x7f090600 - 0x7f090553 = 0xad = 173.
   */
  public static final int sobot_card_menu_h = 0x7f090600;

  public static final int sobot_card_param = 0x7f090601;

  public static final int sobot_card_pic = 0x7f090602;

  public static final int sobot_card_rll = 0x7f090603;

  public static final int sobot_card_title = 0x7f090604;

  /**
   * The uppercase 'R' (82) after the shared center prefix sorts ahead of lowercase 't' (116). So
   * this group of four fields comes before the center title field, which takes 0x7f090609.
   */
  public static final int sobot_center_Remind_note = 0x7f090605;

  public static final int sobot_center_Remind_note1 = 0x7f090606;

  public static final int sobot_center_Remind_note2 = 0x7f090607;

  public static final int sobot_center_Remind_note5 = 0x7f090608;

  public static final int sobot_center_title = 0x7f090609;

  public static final int sobot_chat_main = 0x7f09060a;

  public static final int sobot_chat_more_action = 0x7f09060b;

  public static final int sobot_child_menu = 0x7f09060c;

  public static final int sobot_close_now = 0x7f09060d;

  public static final int sobot_conn_loading = 0x7f09060e;

  public static final int sobot_container = 0x7f09060f;

  public static final int sobot_container_conn_status = 0x7f090610;

  /**
   * contentFrame precedes content_fl because 'F' (70) sorts before '_' (95). Both come after
   * container and its longer variant because "conta" sorts before "conte".
   */
  public static final int sobot_contentFrame = 0x7f090611;

  public static final int sobot_content_fl = 0x7f090612;

  public static final int sobot_custom_center_title = 0x7f090613;

  public static final int sobot_custom_menu = 0x7f090614;

  public static final int sobot_custom_menu_linearlayout = 0x7f090615;

  public static final int sobot_custom_relative = 0x7f090616;

  public static final int sobot_dialog_content = 0x7f090617;

  public static final int sobot_dialog_title = 0x7f090618;

  public static final int sobot_dislikeBtn_tv = 0x7f090619;

  public static final int sobot_divider_top = 0x7f09061a;

  public static final int sobot_drop_down_head = 0x7f09061b;

  public static final int sobot_edittext_layout = 0x7f09061c;

  public static final int sobot_empty = 0x7f09061d;

  public static final int sobot_enclosure_container = 0x7f09061e;

  public static final int sobot_et_search = 0x7f09061f;

  public static final int sobot_et_sendmessage = 0x7f090620;

  public static final int sobot_evaluate_cancel = 0x7f090621;

  public static final int sobot_evaluate_cb_lable = 0x7f090622;

  public static final int sobot_evaluate_container = 0x7f090623;

  public static final int sobot_evaluate_lable_autoline = 0x7f090624;

  public static final int sobot_evaluate_ll = 0x7f090625;

  public static final int sobot_evaluate_tv = 0x7f090626;

  public static final int sobot_fast_menu = 0x7f090627;

  public static final int sobot_file_download = 0x7f090628;

  public static final int sobot_file_icon = 0x7f090629;

  public static final int sobot_file_image_view = 0x7f09062a;

  public static final int sobot_file_name = 0x7f09062b;

  public static final int sobot_file_size = 0x7f09062c;

  public static final int sobot_file_type_icon = 0x7f09062d;

  public static final int sobot_frame_layout = 0x7f09062e;

  public static final int sobot_frist_line = 0x7f09062f;

  public static final int sobot_goods_btn = 0x7f090630;

  public static final int sobot_goods_btn2 = 0x7f090631;

  public static final int sobot_goods_btn3 = 0x7f090632;

  public static final int sobot_goods_count = 0x7f090633;

  public static final int sobot_goods_des = 0x7f090634;

  public static final int sobot_goods_label = 0x7f090635;

  public static final int sobot_goods_num = 0x7f090636;

  public static final int sobot_goods_order_split = 0x7f090637;

  public static final int sobot_goods_order_status_ll = 0x7f090638;

  public static final int sobot_goods_pic = 0x7f090639;

  public static final int sobot_goods_price = 0x7f09063a;

  public static final int sobot_goods_price_h = 0x7f09063b;

  public static final int sobot_goods_rl = 0x7f09063c;

  public static final int sobot_goods_sendBtn = 0x7f09063d;

  public static final int sobot_goods_title = 0x7f09063e;

  public static final int sobot_goods_total_money = 0x7f09063f;

  public static final int sobot_gv = 0x7f090640;

  public static final int sobot_gv_emotion = 0x7f090641;

  public static final int sobot_header_center_ll = 0x7f090642;

  public static final int sobot_header_right_ll = 0x7f090643;

  public static final int sobot_hide_layout = 0x7f090644;

  public static final int sobot_hot_item_hs = 0x7f090645;

  public static final int sobot_hot_item_icon = 0x7f090646;

  public static final int sobot_hot_item_title = 0x7f090647;

  public static final int sobot_hot_pic = 0x7f090648;

  public static final int sobot_icon_nonet = 0x7f090649;

  public static final int sobot_im_icon_right = 0x7f09064a;

  public static final int sobot_image_endVoice = 0x7f09064b;

  /**
   * image names follow im_icon_right because '_' (95) sorts before 'a' (97) right after the shared
   * "im". That separates the two spellings by one value, 0x7f09064a and 0x7f09064b.
   */
  public static final int sobot_image_reloading = 0x7f09064c;

  public static final int sobot_image_view = 0x7f09064d;

  public static final int sobot_item_thumbnail = 0x7f09064e;

  public static final int sobot_item_title = 0x7f09064f;

  public static final int sobot_iv_content = 0x7f090650;

  public static final int sobot_iv_emoticon = 0x7f090651;

  public static final int sobot_iv_face = 0x7f090652;

  public static final int sobot_iv_group_img = 0x7f090653;

  public static final int sobot_iv_icon = 0x7f090654;

  public static final int sobot_iv_img = 0x7f090655;

  public static final int sobot_iv_leaveMsg_create_success = 0x7f090656;

  public static final int sobot_iv_pic = 0x7f090657;

  public static final int sobot_iv_pic_add = 0x7f090658;

  public static final int sobot_iv_pic_add_ll = 0x7f090659;

  public static final int sobot_iv_pic_delete = 0x7f09065a;

  public static final int sobot_iv_picture = 0x7f09065b;

  public static final int sobot_iv_switch_robot = 0x7f09065c;

  public static final int sobot_iv_voice = 0x7f09065d;

  public static final int sobot_keyword_grouplist = 0x7f09065e;

  public static final int sobot_keyword_tips_msg = 0x7f09065f;

  public static final int sobot_layout_attachment_frame = 0x7f090660;

  public static final int sobot_layout_titlebar = 0x7f090661;

  public static final int sobot_left_msg_right_empty_rl = 0x7f090662;

  public static final int sobot_likeBtn_tv = 0x7f090663;

  public static final int sobot_lin_h = 0x7f090664;

  /**
   * lin_h at 0x7f090664 precedes this name because '_' sorts before 'e'. The names that extend
   * this one, line_split and line_view, follow it as longer names with the same prefix.
   */
  public static final int sobot_line = 0x7f090665;

  public static final int sobot_line_split = 0x7f090666;

  public static final int sobot_line_view = 0x7f090667;

  public static final int sobot_link_container = 0x7f090668;

  public static final int sobot_listview = 0x7f090669;

  public static final int sobot_ll_bottom = 0x7f09066a;

  public static final int sobot_ll_bottom_dislikeBtn = 0x7f09066b;

  public static final int sobot_ll_bottom_likeBtn = 0x7f09066c;

  public static final int sobot_ll_btns = 0x7f09066d;

  public static final int sobot_ll_card = 0x7f09066e;

  public static final int sobot_ll_completed = 0x7f09066f;

  public static final int sobot_ll_container = 0x7f090670;

  public static final int sobot_ll_content = 0x7f090671;

  public static final int sobot_ll_content_img = 0x7f090672;

  public static final int sobot_ll_evaluate_title = 0x7f090673;

  public static final int sobot_ll_file_container = 0x7f090674;

  public static final int sobot_ll_file_size = 0x7f090675;

  public static final int sobot_ll_icon = 0x7f090676;

  public static final int sobot_ll_isSolve = 0x7f090677;

  public static final int sobot_ll_lab = 0x7f090678;

  public static final int sobot_ll_msg_center = 0x7f090679;

  public static final int sobot_ll_progress = 0x7f09067a;

  public static final int sobot_ll_remark = 0x7f09067b;

  public static final int sobot_ll_restart_talk = 0x7f09067c;

  public static final int sobot_ll_root = 0x7f09067d;

  public static final int sobot_ll_score = 0x7f09067e;

  public static final int sobot_ll_search = 0x7f09067f;

  public static final int sobot_ll_submit = 0x7f090680;

  public static final int sobot_ll_switch = 0x7f090681;

  public static final int sobot_ll_switch_robot = 0x7f090682;

  public static final int sobot_ll_transferBtn = 0x7f090683;

  public static final int sobot_ll_voice_text_layout = 0x7f090684;

  public static final int sobot_ll_yinsi = 0x7f090685;

  public static final int sobot_loadProgress = 0x7f090686;

  public static final int sobot_loading = 0x7f090687;

  public static final int sobot_lv_files = 0x7f090688;

  public static final int sobot_lv_menu = 0x7f090689;

  public static final int sobot_lv_message = 0x7f09068a;

  public static final int sobot_ly_root = 0x7f09068b;

  /**
   * The uppercase 'W' (87) in mWebView sorts ahead of the lowercase 'e' (101) in message. That
   * places this field at 0x7f09068c and message one above it.
   */
  public static final int sobot_mWebView = 0x7f09068c;

  public static final int sobot_message = 0x7f09068d;

  public static final int sobot_mic_image = 0x7f09068e;

  public static final int sobot_mic_image_animate = 0x7f09068f;

  public static final int sobot_msg = 0x7f090690;

  /**
   * Camel-case continuations such as ProgressBar, Status and Stripe sort before the
   * underscore-joined names. Uppercase letters (65 to 90) all sort below '_' (95), so the run of
   * msg fields is ordered that way.
   */
  public static final int sobot_msgProgressBar = 0x7f090691;

  public static final int sobot_msgStatus = 0x7f090692;

  public static final int sobot_msgStripe = 0x7f090693;

  public static final int sobot_msg_accept_tip_tv = 0x7f090694;

  public static final int sobot_msg_content_ll = 0x7f090695;

  public static final int sobot_msg_face_iv = 0x7f090696;

  public static final int sobot_msg_ll = 0x7f090697;

  public static final int sobot_msg_nike_name_tv = 0x7f090698;

  public static final int sobot_msg_read_status = 0x7f090699;

  public static final int sobot_msg_rl = 0x7f09069a;

  public static final int sobot_msg_temp = 0x7f09069b;

  public static final int sobot_msg_temp_ll = 0x7f09069c;

  public static final int sobot_msg_temp_see_all = 0x7f09069d;

  public static final int sobot_msg_tip_face_iv = 0x7f09069e;

  public static final int sobot_msg_tip_nike_name_tv = 0x7f09069f;

  public static final int sobot_my_evaluate_ll = 0x7f0906a0;

  public static final int sobot_my_evaluate_tv = 0x7f0906a1;

  public static final int sobot_negativeButton = 0x7f0906a2;

  public static final int sobot_net_not_connect = 0x7f0906a3;

  public static final int sobot_net_status_remide = 0x7f0906a4;

  public static final int sobot_order_code = 0x7f0906a5;

  public static final int sobot_order_createtime = 0x7f0906a6;

  public static final int sobot_order_good_count = 0x7f0906a7;

  public static final int sobot_order_good_count_h = 0x7f0906a8;

  public static final int sobot_order_good_des = 0x7f0906a9;

  public static final int sobot_order_good_des_h = 0x7f0906aa;

  public static final int sobot_order_good_pic = 0x7f0906ab;

  public static final int sobot_order_good_pic_h = 0x7f0906ac;

  public static final int sobot_order_good_title = 0x7f0906ad;

  public static final int sobot_order_good_title_h = 0x7f0906ae;

  public static final int sobot_order_ll_extent_fields = 0x7f0906af;

  public static final int sobot_order_number = 0x7f0906b0;

  public static final int sobot_order_see_all = 0x7f0906b1;

  public static final int sobot_order_status = 0x7f0906b2;

  public static final int sobot_order_time = 0x7f0906b3;

  public static final int sobot_panel_bottom = 0x7f0906b4;

  public static final int sobot_pb_progress = 0x7f0906b5;

  public static final int sobot_phone_line = 0x7f0906b6;

  public static final int sobot_photo_bg = 0x7f0906b7;

  public static final int sobot_pic_isgif = 0x7f0906b8;

  public static final int sobot_pic_progress_rl = 0x7f0906b9;

  public static final int sobot_pic_progress_round = 0x7f0906ba;

  public static final int sobot_plus_menu = 0x7f0906bb;

  public static final int sobot_plus_menu_icon = 0x7f0906bc;

  public static final int sobot_pop_layout = 0x7f0906bd;

  /**
   * The fourth letter decides this position: 'i' (105) in positive sorts before 't' (116) in post.
   * The whole post group therefore starts one value higher, at 0x7f0906bf.
   */
  public static final int sobot_positiveButton = 0x7f0906be;

  public static final int sobot_post_customer_field = 0x7f0906bf;

  public static final int sobot_post_customer_line = 0x7f0906c0;

  public static final int sobot_post_customer_sec_line = 0x7f0906c1;

  public static final int sobot_post_email = 0x7f0906c2;

  public static final int sobot_post_email_lable = 0x7f0906c3;

  public static final int sobot_post_email_lable_hint = 0x7f0906c4;

  public static final int sobot_post_email_lable_ll = 0x7f0906c5;

  public static final int sobot_post_email_rl = 0x7f0906c6;

  public static final int sobot_post_et_content = 0x7f0906c7;

  public static final int sobot_post_msg_layout = 0x7f0906c8;

  public static final int sobot_post_msg_pic = 0x7f0906c9;

  public static final int sobot_post_phone = 0x7f0906ca;

  public static final int sobot_post_phone_lable = 0x7f0906cb;

  public static final int sobot_post_phone_lable_hint = 0x7f0906cc;

  public static final int sobot_post_phone_lable_ll = 0x7f0906cd;

  public static final int sobot_post_phone_rl = 0x7f0906ce;

  public static final int sobot_post_question_lable = 0x7f0906cf;

  public static final int sobot_post_question_line = 0x7f0906d0;

  public static final int sobot_post_question_ll = 0x7f0906d1;

  public static final int sobot_post_question_sec_line = 0x7f0906d2;

  public static final int sobot_post_question_type = 0x7f0906d3;

  public static final int sobot_post_title = 0x7f0906d4;

  public static final int sobot_post_title_lable = 0x7f0906d5;

  public static final int sobot_post_title_lable_hint = 0x7f0906d6;

  public static final int sobot_post_title_lable_ll = 0x7f0906d7;

  public static final int sobot_post_title_line = 0x7f0906d8;

  public static final int sobot_post_title_rl = 0x7f0906d9;

  public static final int sobot_post_title_sec_line = 0x7f0906da;

  public static final int sobot_progress = 0x7f0906db;

  public static final int sobot_pst_back_iv = 0x7f0906dc;

  public static final int sobot_pst_indicator = 0x7f0906dd;

  public static final int sobot_ratingBar = 0x7f0906de;

  /**
   * This field closes the run at 0x7f0906df, which is 2131298015 in decimal. 0x7f0906df -
   * 0x7f090553 = 0x18c = 396, so the class holds 397 consecutive values from first field to last.
   */
  public static final int sobot_ratingBar_split_view = 0x7f0906df;
}
