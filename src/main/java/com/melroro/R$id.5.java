/*
 * Declares a fixed table of named int constants and nothing else: there are no methods, no mutable
 * state and no required order of use, so other code just reads a field by name. The values climb
 * by exactly one from 2131298843 at tt_tv_but_text to 2131299270 at zzview. Sorting the names by
 * character code (capital letters, then underscore, then lowercase letters) gives that same order,
 * so each value belongs to exactly one name. Every field is a Java compile-time constant, so code
 * that uses one holds its own copy of the number and only sees a changed value after it is
 * recompiled.
 */
package com.melroro;

/**
 * The class is final, so it can't be extended. Its only members are constant fields, so reading
 * one never runs class initialization: the number is already compiled into the code that reads it,
 * and nothing here executes at run time.
 */
public final class R$id {
  /**
   * tv_reader_num is declared first, but its value, 2131299056, fills the slot between
   * tv_reader_chapter_error1 (2131299055) and tv_rechage_accout (2131299057) further down.
   * Declaration order has no effect on the values. Moving this line leaves every number unchanged;
   * only the number itself places the name in the sequence.
   */
  public static final int tv_reader_num = 2131299056;
  
  /**
   * 2131299059 fits between tv_recharge_list_notice (2131299058) and tv_recharge_way (2131299060)
   * below. Every number in the range is already taken once. Giving either of these two fields a
   * different number inside the range would therefore make two names share a value, and Java
   * accepts that without any error.
   */
  public static final int tv_recharge_success = 2131299059;
  
  /**
   * This is the lowest value in the table. From here down to tt_video_traffic_tip_tv (2131298889),
   * each field adds one in name order. For example, tt_tv_but_text comes before tt_up_slide
   * because the two names first differ at their fourth character, where 't' (116) precedes 'u'
   * (117).
   */
  public static final int tt_tv_but_text = 2131298843;
  
  public static final int tt_tv_shake_text = 2131298844;
  
  /**
   * tt_up_slide (2131298845) comes just before tt_up_slide_image (2131298846) because a name that
   * is a prefix of another always sorts first. tt_user_info (2131298847) follows because 'p' comes
   * before 's' after the common "tt_u".
   */
  public static final int tt_up_slide = 2131298845;
  
  public static final int tt_up_slide_image = 2131298846;
  
  public static final int tt_user_info = 2131298847;
  
  public static final int tt_video_ad_bottom_layout = 2131298848;
  
  public static final int tt_video_ad_button = 2131298849;
  
  public static final int tt_video_ad_button_draw = 2131298850;
  
  public static final int tt_video_ad_close = 2131298851;
  
  public static final int tt_video_ad_close_layout = 2131298852;
  
  public static final int tt_video_ad_cover = 2131298853;
  
  public static final int tt_video_ad_cover_center_layout = 2131298854;
  
  public static final int tt_video_ad_cover_center_layout_draw = 2131298855;
  
  public static final int tt_video_ad_covers = 2131298856;
  
  public static final int tt_video_ad_finish_cover_image = 2131298857;
  
  public static final int tt_video_ad_full_screen = 2131298858;
  
  public static final int tt_video_ad_logo_image = 2131298859;
  
  public static final int tt_video_ad_name = 2131298860;
  
  public static final int tt_video_ad_replay = 2131298861;
  
  public static final int tt_video_back = 2131298862;
  
  public static final int tt_video_btn_ad_image_tv = 2131298863;
  
  public static final int tt_video_close = 2131298864;
  
  public static final int tt_video_container_back = 2131298865;
  
  public static final int tt_video_container_root = 2131298866;
  
  public static final int tt_video_current_time = 2131298867;
  
  public static final int tt_video_draw_layout_viewStub = 2131298868;
  
  public static final int tt_video_fullscreen_back = 2131298869;
  
  public static final int tt_video_loading_cover_image = 2131298870;
  
  public static final int tt_video_loading_progress = 2131298871;
  
  public static final int tt_video_loading_retry = 2131298872;
  
  public static final int tt_video_loading_retry_layout = 2131298873;
  
  public static final int tt_video_play = 2131298874;
  
  public static final int tt_video_retry = 2131298875;
  
  public static final int tt_video_retry_des = 2131298876;
  
  public static final int tt_video_reward_bar = 2131298877;
  
  public static final int tt_video_reward_container = 2131298878;
  
  public static final int tt_video_seekbar = 2131298879;
  
  public static final int tt_video_time_left_time = 2131298880;
  
  public static final int tt_video_time_play = 2131298881;
  
  public static final int tt_video_title = 2131298882;
  
  public static final int tt_video_top_layout = 2131298883;
  
  public static final int tt_video_top_title = 2131298884;
  
  public static final int tt_video_traffic_continue_play_btn = 2131298885;
  
  public static final int tt_video_traffic_continue_play_tv = 2131298886;
  
  public static final int tt_video_traffic_tip_layout = 2131298887;
  
  public static final int tt_video_traffic_tip_layout_viewStub = 2131298888;
  
  public static final int tt_video_traffic_tip_tv = 2131298889;
  
  /**
   * tvAd, at 2131298890, is one more than tt_video_traffic_tip_tv (2131298889), since at the
   * second character 't' (116) sorts before 'v' (118). The tv names with a capital third letter,
   * which run down to tvVouchersUnit (2131298923), all come ahead of the tv_ names because
   * capitals (65 to 90) sort before underscore (95).
   */
  public static final int tvAd = 2131298890;
  
  public static final int tvAdBtn = 2131298891;
  
  public static final int tvAdCount = 2131298892;
  
  public static final int tvAdTitle = 2131298893;
  
  public static final int tvAuthorName = 2131298894;
  
  public static final int tvBookName = 2131298895;
  
  public static final int tvCancelAnytime = 2131298896;
  
  public static final int tvCoins = 2131298897;
  
  public static final int tvCoinsUnit = 2131298898;
  
  public static final int tvContent = 2131298899;
  
  public static final int tvDailyBonus = 2131298900;
  
  public static final int tvEditorTips = 2131298901;
  
  public static final int tvErrorTips = 2131298902;
  
  public static final int tvInstantCoins = 2131298903;
  
  public static final int tvLimitTime = 2131298904;
  
  public static final int tvMoney = 2131298905;
  
  public static final int tvPlayLetTag = 2131298906;
  
  public static final int tvRead = 2131298907;
  
  public static final int tvRule = 2131298908;
  
  public static final int tvStatus = 2131298909;
  
  public static final int tvSwitch = 2131298910;
  
  /**
   * tvTag1 through tvTag4 take 2131298911 to 2131298914. Digits compare one character at a time,
   * not as numbers, so a name such as tvTag10 would sort between tvTag1 and tvTag2 rather than
   * after tvTag4.
   */
  public static final int tvTag1 = 2131298911;
  
  public static final int tvTag2 = 2131298912;
  
  public static final int tvTag3 = 2131298913;
  
  public static final int tvTag4 = 2131298914;
  
  public static final int tvTime = 2131298915;
  
  public static final int tvTimeEnd = 2131298916;
  
  public static final int tvTimeHint = 2131298917;
  
  /**
   * tvTitle (2131298918) and tv_title (2131299113, further down) differ only in case and an
   * underscore, yet they carry different numbers. Java names are case-sensitive, so using the
   * wrong spelling still compiles and silently gives the other value.
   */
  public static final int tvTitle = 2131298918;
  
  public static final int tvTopTips = 2131298919;
  
  public static final int tvTopTips2 = 2131298920;
  
  public static final int tvTotalValueHint = 2131298921;
  
  public static final int tvVouchers = 2131298922;
  
  public static final int tvVouchersUnit = 2131298923;
  
  /**
   * tv_BookName (2131298924) opens the tv_ names because 'B' (66) sorts before every lowercase
   * letter. It is one of four spellings, and each has its own number: tvBookName is 2131298895,
   * tv_bookName is 2131298935 and tv_book_name is 2131298940.
   */
  public static final int tv_BookName = 2131298924;
  
  public static final int tv_acount_recharge_record = 2131298925;
  
  public static final int tv_add_shortcut = 2131298926;
  
  public static final int tv_alert = 2131298927;
  
  public static final int tv_all_books = 2131298928;
  
  public static final int tv_amount = 2131298929;
  
  public static final int tv_appoint_temp_content = 2131298930;
  
  public static final int tv_appoint_type = 2131298931;
  
  public static final int tv_author = 2131298932;
  
  public static final int tv_block = 2131298933;
  
  public static final int tv_body_recharge_record = 2131298934;
  
  /**
   * tv_bookName (2131298935) comes before tv_book_author (2131298936) because the names match up
   * to "tv_book", and then 'N' (78) sorts ahead of '_' (95).
   */
  public static final int tv_bookName = 2131298935;
  
  public static final int tv_book_author = 2131298936;
  
  public static final int tv_book_chapter_name = 2131298937;
  
  public static final int tv_book_chapter_profile = 2131298938;
  
  public static final int tv_book_des = 2131298939;
  
  public static final int tv_book_name = 2131298940;
  
  public static final int tv_book_number = 2131298941;
  
  public static final int tv_bookname_pay_record = 2131298942;
  
  public static final int tv_bottom = 2131298943;
  
  public static final int tv_bottom2 = 2131298944;
  
  public static final int tv_brief = 2131298945;
  
  public static final int tv_brif_style13 = 2131298946;
  
  public static final int tv_cancle = 2131298947;
  
  public static final int tv_chapter_cancel = 2131298948;
  
  public static final int tv_chapter_name = 2131298949;
  
  public static final int tv_chapter_num = 2131298950;
  
  public static final int tv_chapter_title = 2131298951;
  
  public static final int tv_comic = 2131298952;
  
  public static final int tv_comic_name = 2131298953;
  
  public static final int tv_comment = 2131298954;
  
  public static final int tv_consume_amount = 2131298955;
  
  public static final int tv_consume_book_sum = 2131298956;
  
  public static final int tv_consume_last_time = 2131298957;
  
  public static final int tv_consume_other = 2131298958;
  
  public static final int tv_consume_time = 2131298959;
  
  /**
   * tv_content (2131298960) and tvContent (2131298899) name different values, 61 apart. Callers
   * must use the exact spelling of the field they mean.
   */
  public static final int tv_content = 2131298960;
  
  public static final int tv_corner_rate = 2131298961;
  
  public static final int tv_cost = 2131298962;
  
  public static final int tv_coupon_des = 2131298963;
  
  public static final int tv_coupon_limit = 2131298964;
  
  public static final int tv_coupon_price = 2131298965;
  
  public static final int tv_coupon_time = 2131298966;
  
  public static final int tv_coupon_title = 2131298967;
  
  public static final int tv_coupon_unit = 2131298968;
  
  public static final int tv_coupon_use = 2131298969;
  
  public static final int tv_coupon_used = 2131298970;
  
  public static final int tv_date_pay_record = 2131298971;
  
  public static final int tv_deadline = 2131298972;
  
  public static final int tv_delete = 2131298973;
  
  public static final int tv_delete_book_tips1 = 2131298974;
  
  public static final int tv_des = 2131298975;
  
  public static final int tv_desc = 2131298976;
  
  public static final int tv_detail_vip_tips = 2131298977;
  
  public static final int tv_details = 2131298978;
  
  public static final int tv_discount_rate = 2131298979;
  
  public static final int tv_dot = 2131298980;
  
  public static final int tv_duration = 2131298981;
  
  public static final int tv_edit = 2131298982;
  
  public static final int tv_end = 2131298983;
  
  public static final int tv_expand_icon = 2131298984;
  
  public static final int tv_favourite_num = 2131298985;
  
  public static final int tv_feel_back_title = 2131298986;
  
  public static final int tv_feel_back_title_tips = 2131298987;
  
  public static final int tv_finish = 2131298988;
  
  public static final int tv_go_djq = 2131298989;
  
  public static final int tv_go_store = 2131298990;
  
  public static final int tv_go_to_settring = 2131298991;
  
  public static final int tv_go_vip_store = 2131298992;
  
  public static final int tv_guide_last_tips1 = 2131298993;
  
  public static final int tv_guide_last_tips2 = 2131298994;
  
  public static final int tv_hint = 2131298995;
  
  public static final int tv_hot = 2131298996;
  
  public static final int tv_info = 2131298997;
  
  public static final int tv_info_dialog_error_report = 2131298998;
  
  public static final int tv_jump_vouchers = 2131298999;
  
  public static final int tv_left = 2131299000;
  
  public static final int tv_level_no = 2131299001;
  
  public static final int tv_like = 2131299002;
  
  public static final int tv_listitem_ad_desc = 2131299003;
  
  public static final int tv_listitem_ad_source = 2131299004;
  
  public static final int tv_listitem_ad_title = 2131299005;
  
  public static final int tv_loading = 2131299006;
  
  public static final int tv_loadmore_title = 2131299007;
  
  public static final int tv_login_agreement = 2131299008;
  
  public static final int tv_login_guide = 2131299009;
  
  public static final int tv_man = 2131299010;
  
  public static final int tv_manage_cancle = 2131299011;
  
  public static final int tv_manage_delete = 2131299012;
  
  public static final int tv_manage_ok = 2131299013;
  
  public static final int tv_manage_select = 2131299014;
  
  public static final int tv_manage_sort = 2131299015;
  
  public static final int tv_mark = 2131299016;
  
  /**
   * tv_mark (2131299016) is followed by tv_mark_1 (2131299017) and tv_mark_2 (2131299018). The
   * bare name comes first because a prefix always sorts before its extensions, and '1' sorts
   * before '2'.
   */
  public static final int tv_mark_1 = 2131299017;
  
  public static final int tv_mark_2 = 2131299018;
  
  public static final int tv_message_circle_view = 2131299019;
  
  public static final int tv_message_icon_view = 2131299020;
  
  public static final int tv_mimi_des = 2131299021;
  
  public static final int tv_mimi_logo = 2131299022;
  
  public static final int tv_mimi_thumbUrl = 2131299023;
  
  public static final int tv_mimi_title = 2131299024;
  
  public static final int tv_minus = 2131299025;
  
  public static final int tv_money_key = 2131299026;
  
  public static final int tv_money_name = 2131299027;
  
  public static final int tv_moreComment = 2131299028;
  
  public static final int tv_name = 2131299029;
  
  public static final int tv_notice = 2131299030;
  
  public static final int tv_number_words = 2131299031;
  
  public static final int tv_open_vip = 2131299032;
  
  public static final int tv_order_chapter_content = 2131299033;
  
  public static final int tv_order_left_title = 2131299034;
  
  public static final int tv_order_pay = 2131299035;
  
  public static final int tv_order_price = 2131299036;
  
  public static final int tv_order_right_title = 2131299037;
  
  public static final int tv_ordertime_pay_record = 2131299038;
  
  public static final int tv_pay_money = 2131299039;
  
  public static final int tv_pay_tips = 2131299040;
  
  public static final int tv_pay_unit_pay_record = 2131299041;
  
  public static final int tv_payprice_pay_record = 2131299042;
  
  public static final int tv_photo_hint = 2131299043;
  
  public static final int tv_police = 2131299044;
  
  public static final int tv_pos_pay_record = 2131299045;
  
  public static final int tv_price = 2131299046;
  
  public static final int tv_price_title = 2131299047;
  
  public static final int tv_problem_description_required = 2131299048;
  
  public static final int tv_quick_recharge = 2131299049;
  
  public static final int tv_rank_more = 2131299050;
  
  public static final int tv_rank_num = 2131299051;
  
  public static final int tv_rank_title = 2131299052;
  
  public static final int tv_rate = 2131299053;
  
  public static final int tv_read_error_title = 2131299054;
  
  public static final int tv_reader_chapter_error1 = 2131299055;
  
  /**
   * The step from 2131299055 on the line above to 2131299057 here is not a hole in the sequence.
   * 2131299056 belongs to tv_reader_num, declared at the top of the class.
   */
  public static final int tv_rechage_accout = 2131299057;
  
  public static final int tv_recharge_list_notice = 2131299058;
  
  /**
   * The step from 2131299058 on the line above to 2131299060 here is covered by
   * tv_recharge_success (2131299059) at the top of the class. After this point the values run on
   * by one with no further jumps, all the way to the end.
   */
  public static final int tv_recharge_way = 2131299060;
  
  public static final int tv_recharge_way_discount = 2131299061;
  
  public static final int tv_recommend = 2131299062;
  
  public static final int tv_recommend_brief = 2131299063;
  
  public static final int tv_red_dit_tips = 2131299064;
  
  public static final int tv_remain = 2131299065;
  
  public static final int tv_remian_sum = 2131299066;
  
  public static final int tv_reward_note = 2131299067;
  
  public static final int tv_reward_result = 2131299068;
  
  public static final int tv_right = 2131299069;
  
  public static final int tv_score = 2131299070;
  
  public static final int tv_score_num = 2131299071;
  
  public static final int tv_secret = 2131299072;
  
  public static final int tv_sell_message = 2131299073;
  
  public static final int tv_sell_title = 2131299074;
  
  public static final int tv_sendComment = 2131299075;
  
  public static final int tv_share_cancel = 2131299076;
  
  public static final int tv_share_title = 2131299077;
  
  public static final int tv_shelf_bookitem_author = 2131299078;
  
  public static final int tv_shelf_bookitem_bookname = 2131299079;
  
  public static final int tv_shelf_bookitem_bookstatus = 2131299080;
  
  public static final int tv_shelf_bookitem_read_progress = 2131299081;
  
  public static final int tv_shelf_bookitem_readtime = 2131299082;
  
  public static final int tv_shelf_marquee = 2131299083;
  
  public static final int tv_shelf_marquee_content = 2131299084;
  
  public static final int tv_shelf_menu_bookshelf_mode = 2131299085;
  
  public static final int tv_shelf_menu_bookshelf_signin = 2131299086;
  
  public static final int tv_shelf_menu_cloud = 2131299087;
  
  public static final int tv_shelf_menu_local_import = 2131299088;
  
  public static final int tv_shelf_menu_manage = 2131299089;
  
  public static final int tv_shelf_menu_sort_name = 2131299090;
  
  public static final int tv_shelf_menu_sort_time = 2131299091;
  
  public static final int tv_shelf_rcbbookmark = 2131299092;
  
  public static final int tv_shelf_sign_tips = 2131299093;
  
  public static final int tv_show_score = 2131299094;
  
  public static final int tv_sign_status = 2131299095;
  
  public static final int tv_sobot_help_center_no_data = 2131299096;
  
  public static final int tv_sobot_help_center_no_data_describe = 2131299097;
  
  public static final int tv_sobot_layout_online_service = 2131299098;
  
  public static final int tv_sobot_layout_online_tel = 2131299099;
  
  public static final int tv_source_price = 2131299100;
  
  /**
   * tv_status (2131299101) and tvStatus (2131298909) are two separate fields whose values are 192
   * apart. A mix-up between them can't be caught by the compiler, because both are valid int
   * constants.
   */
  public static final int tv_status = 2131299101;
  
  public static final int tv_status_tips = 2131299102;
  
  public static final int tv_style1_sign = 2131299103;
  
  public static final int tv_sub = 2131299104;
  
  /**
   * tv_tag1 and tv_tag2 (2131299105 and 2131299106) are not the same as tvTag1 and tvTag2
   * (2131298911 and 2131298912). The numbers are distinct even though the names read alike.
   */
  public static final int tv_tag1 = 2131299105;
  
  public static final int tv_tag2 = 2131299106;
  
  public static final int tv_text = 2131299107;
  
  public static final int tv_time = 2131299108;
  
  public static final int tv_time_recharge_record = 2131299109;
  
  public static final int tv_tip_desc = 2131299110;
  
  public static final int tv_tips = 2131299111;
  
  public static final int tv_tips1 = 2131299112;
  
  public static final int tv_title = 2131299113;
  
  public static final int tv_title_cell = 2131299114;
  
  public static final int tv_to_recharge = 2131299115;
  
  public static final int tv_top_title_time = 2131299116;
  
  public static final int tv_top_title_title = 2131299117;
  
  public static final int tv_total_money = 2131299118;
  
  public static final int tv_type3 = 2131299119;
  
  public static final int tv_unit = 2131299120;
  
  public static final int tv_unittips_pay_record = 2131299121;
  
  public static final int tv_userLevel = 2131299122;
  
  public static final int tv_userName = 2131299123;
  
  public static final int tv_user_commend_record = 2131299124;
  
  public static final int tv_user_nickname_or_id = 2131299125;
  
  public static final int tv_user_read_record = 2131299126;
  
  public static final int tv_user_time_record = 2131299127;
  
  public static final int tv_userid = 2131299128;
  
  public static final int tv_vip_alert = 2131299129;
  
  public static final int tv_vip_img = 2131299130;
  
  public static final int tv_vip_style = 2131299131;
  
  public static final int tv_vip_tips_protocol = 2131299132;
  
  public static final int tv_vip_title = 2131299133;
  
  public static final int tv_vip_warm_tips = 2131299134;
  
  public static final int tv_vouchers = 2131299135;
  
  public static final int tv_vouchers_title = 2131299136;
  
  public static final int tv_woman = 2131299137;
  
  public static final int tv_xiaochengxu = 2131299138;
  
  /**
   * txt_centertitle (2131299139) comes after every name starting with "tv" because, at the second
   * character, 'x' (120) sorts after 'v' (118).
   */
  public static final int txt_centertitle = 2131299139;
  
  public static final int txt_progressBodys = 2131299140;
  
  public static final int txt_wait_time_tips = 2131299141;
  
  public static final int txtview_download_size = 2131299142;
  
  public static final int txtview_download_speed = 2131299143;
  
  public static final int txtview_file_name = 2131299144;
  
  /**
   * unchecked (2131299145) starts the names beginning with 'u'. It directly follows
   * txtview_file_name (2131299144) because 'u' sorts after 't' at the first character.
   */
  public static final int unchecked = 2131299145;
  
  public static final int uniform = 2131299146;
  
  public static final int unknown = 2131299147;
  
  public static final int unlabeled = 2131299148;
  
  public static final int up = 2131299149;
  
  public static final int update_notification_progressbar = 2131299150;
  
  public static final int update_notification_progressblock = 2131299151;
  
  public static final int useLogo = 2131299152;
  
  /**
   * vCenterItem (2131299153), v__bottom_line (2131299154) and v_bottom_line (2131299155) run in
   * that order. The capital 'C' sorts before underscore, and a second underscore (95) sorts before
   * 'b' (98).
   */
  public static final int vCenterItem = 2131299153;
  
  public static final int v__bottom_line = 2131299154;
  
  public static final int v_bottom_line = 2131299155;
  
  public static final int v_line_bottom = 2131299156;
  
  public static final int v_middle = 2131299157;
  
  public static final int v_remain_bottom_line = 2131299158;
  
  public static final int v_top = 2131299159;
  
  public static final int veiw_bookname_title_line = 2131299160;
  
  public static final int vertical = 2131299161;
  
  public static final int videoLayout = 2131299162;
  
  public static final int video_preview = 2131299163;
  
  public static final int view1 = 2131299164;
  
  /**
   * viewFlipper (2131299165) and viewflipper (2131299198) differ only in the case of one letter.
   * They hold different numbers, 33 apart.
   */
  public static final int viewFlipper = 2131299165;
  
  /**
   * viewPager (2131299166), view_pager (2131299188) and viewpager (2131299200) are three spellings
   * with three values. Their order comes from 'P' (80), then '_' (95), then 'p' (112) at the fifth
   * character.
   */
  public static final int viewPager = 2131299166;
  
  public static final int viewPager_search = 2131299167;
  
  public static final int viewTop = 2131299168;
  
  public static final int view_auto_order_line = 2131299169;
  
  public static final int view_cover_background = 2131299170;
  
  public static final int view_discountLine = 2131299171;
  
  public static final int view_divider = 2131299172;
  
  public static final int view_divider_line = 2131299173;
  
  public static final int view_eiv = 2131299174;
  
  public static final int view_epv = 2131299175;
  
  public static final int view_feelback_line = 2131299176;
  
  public static final int view_first_line = 2131299177;
  
  public static final int view_give_top_area = 2131299178;
  
  public static final int view_item_account_safe = 2131299179;
  
  public static final int view_left_coupon = 2131299180;
  
  public static final int view_line = 2131299181;
  
  /**
   * view_line2 (2131299182) comes before view_line_botoom (2131299183) because the digit '2' (50)
   * sorts ahead of the underscore (95).
   */
  public static final int view_line2 = 2131299182;
  
  public static final int view_line_botoom = 2131299183;
  
  public static final int view_line_size = 2131299184;
  
  public static final int view_masking_select = 2131299185;
  
  public static final int view_moreLine = 2131299186;
  
  public static final int view_offset_helper = 2131299187;
  
  public static final int view_pager = 2131299188;
  
  public static final int view_selected = 2131299189;
  
  public static final int view_space = 2131299190;
  
  public static final int view_split = 2131299191;
  
  public static final int view_stateBar = 2131299192;
  
  public static final int view_title = 2131299193;
  
  public static final int view_title_line = 2131299194;
  
  /**
   * The three view_tree_ fields take 2131299195 to 2131299197. They are ordered by the letters
   * 'l', 's' and 'v' that follow the shared "view_tree_" prefix.
   */
  public static final int view_tree_lifecycle_owner = 2131299195;
  
  public static final int view_tree_saved_state_registry_owner = 2131299196;
  
  public static final int view_tree_view_model_store_owner = 2131299197;
  
  public static final int viewflipper = 2131299198;
  
  public static final int viewjb = 2131299199;
  
  public static final int viewpager = 2131299200;
  
  public static final int viewpager_comicload = 2131299201;
  
  public static final int viewpager_pd1 = 2131299202;
  
  public static final int viewpager_rcb = 2131299203;
  
  public static final int viewpager_red = 2131299204;
  
  public static final int viewpagertab = 2131299205;
  
  public static final int vipBookRecyclerView = 2131299206;
  
  public static final int vipDesc = 2131299207;
  
  public static final int vipLayout = 2131299208;
  
  public static final int vipLeft = 2131299209;
  
  public static final int vipPrice = 2131299210;
  
  public static final int vipRecyclerView = 2131299211;
  
  /**
   * vipRecyclerview (2131299212) is one more than vipRecyclerView (2131299211) above. Capital 'V'
   * (86) sorts before lowercase 'v' (118), so the capitalised spelling gets the lower number.
   */
  public static final int vipRecyclerview = 2131299212;
  
  public static final int vipRootLayout = 2131299213;
  
  public static final int vipSubScript = 2131299214;
  
  public static final int vipUnit = 2131299215;
  
  public static final int vipView = 2131299216;
  
  /**
   * vip_circleview_photo (2131299217) comes after vipView (2131299216) because 'V' (86) sorts
   * before '_' (95). The underscored vip_ names therefore follow all the camel-case ones.
   */
  public static final int vip_circleview_photo = 2131299217;
  
  public static final int vip_divider1 = 2131299218;
  
  public static final int vip_divider2 = 2131299219;
  
  public static final int vip_divider3 = 2131299220;
  
  public static final int vip_divider4 = 2131299221;
  
  public static final int vip_djq_des = 2131299222;
  
  public static final int vip_open_title = 2131299223;
  
  public static final int vip_pendant = 2131299224;
  
  public static final int vip_qy_tv = 2131299225;
  
  public static final int vip_title = 2131299226;
  
  public static final int vip_unit = 2131299227;
  
  public static final int vipqyview = 2131299228;
  
  /**
   * visible (2131299229) comes after vipqyview (2131299228) because the third characters, 'p'
   * (112) and 's' (115), decide the order.
   */
  public static final int visible = 2131299229;
  
  public static final int visible_removing_fragment_view_tag = 2131299230;
  
  public static final int voucherLayout = 2131299231;
  
  public static final int vp = 2131299232;
  
  public static final int vp2 = 2131299233;
  
  public static final int warmReminder = 2131299234;
  
  public static final int wave1 = 2131299235;
  
  public static final int wave2 = 2131299236;
  
  public static final int wave3 = 2131299237;
  
  public static final int wave4 = 2131299238;
  
  public static final int wave5 = 2131299239;
  
  public static final int wave_container = 2131299240;
  
  public static final int webLayout = 2131299241;
  
  public static final int webview = 2131299242;
  
  public static final int webview_pullToRefreshWebView = 2131299243;
  
  public static final int webview_wxzdkf = 2131299244;
  
  public static final int wide = 2131299245;
  
  public static final int withText = 2131299246;
  
  public static final int withinBounds = 2131299247;
  
  /**
   * The four work_order_category_ fields take 2131299248 to 2131299251. Their order follows the
   * letters 'i', 'l', 'r' and 't' that start each suffix.
   */
  public static final int work_order_category_ishave = 2131299248;
  
  public static final int work_order_category_line = 2131299249;
  
  public static final int work_order_category_rl = 2131299250;
  
  public static final int work_order_category_title = 2131299251;
  
  /**
   * The fourteen work_order_customer_ fields run from here, at 2131299252, to
   * work_order_customer_field_text_single at 2131299265. "date" sorts before "edit", which sorts
   * before "field". Among the field_ names, "field_text" comes before its own longer extensions.
   */
  public static final int work_order_customer_date_text_click = 2131299252;
  
  public static final int work_order_customer_edit_hint_text_label = 2131299253;
  
  public static final int work_order_customer_edit_hint_text_label_2 = 2131299254;
  
  public static final int work_order_customer_field_ll = 2131299255;
  
  public static final int work_order_customer_field_more_relativelayout = 2131299256;
  
  public static final int work_order_customer_field_more_text_lable = 2131299257;
  
  public static final int work_order_customer_field_text = 2131299258;
  
  public static final int work_order_customer_field_text_bootom_line = 2131299259;
  
  public static final int work_order_customer_field_text_content = 2131299260;
  
  public static final int work_order_customer_field_text_img = 2131299261;
  
  public static final int work_order_customer_field_text_lable = 2131299262;
  
  public static final int work_order_customer_field_text_more_content = 2131299263;
  
  public static final int work_order_customer_field_text_number = 2131299264;
  
  public static final int work_order_customer_field_text_single = 2131299265;
  
  /**
   * wrap (2131299266) comes just before wrap_content (2131299267), by the same rule that puts a
   * prefix ahead of every name that extends it.
   */
  public static final int wrap = 2131299266;
  
  public static final int wrap_content = 2131299267;
  
  public static final int year = 2131299268;
  
  public static final int zero_corner_chip = 2131299269;
  
  /**
   * 2131299270 is the highest value in the table. Together with the lowest, 2131298843, the fields
   * fill all 428 numbers in that range exactly once. Any further field given a number inside the
   * range would therefore share it with an existing name. All values are positive, so none equals
   * 0 or -1.
   */
  public static final int zzview = 2131299270;
}
