/*
 * Maps 410 names to distinct int constants, with no methods, no changing state and no call order
 * to keep, since every member is final and can only be read. The values form one unbroken run from
 * 0x7f090881 at the first field to 0x7f090a1a at the last, rising by exactly one per declaration,
 * so a field's value is 0x7f090881 plus its zero-based position. The names are listed in ascending
 * character-code order: digits sort lowest, then uppercase letters, then the underscore, then
 * lowercase letters, which is why some entries look out of alphabetical place. Every field is a
 * compile-time constant, so the Java compiler copies each number into any class that reads it, and
 * a changed value only reaches code that is recompiled against it.
 */
package com.melroro;

/**
 * Declared final so it cannot be subclassed; with no declared constructor the compiler supplies a
 * public no-argument one, but every member is static, so an instance would carry nothing.
 */
public final class R$id {
    /**
     * First and lowest value of the run; the field declared n places after this one holds
     * 0x7f090881 + n, so textview_zs, 113 places on, holds 0x7f090881 + 0x71 = 0x7f0908f2. Every
     * value in the class lies between 0x7f090881 and 0x7f090a1a, so each shares the upper sixteen
     * bits 0x7f09, and each is positive because it stays below 0x7fffffff.
     */
    public static final int textview_click=0x7f090881;
    public static final int textview_comment=0x7f090882;
    public static final int textview_content=0x7f090883;
    public static final int textview_copyright=0x7f090884;
    /**
     * textview_corner_100_rate comes before textview_corner_10_rate because, after the shared
     * "10", the digit 0 (0x30) is compared with the underscore (0x5F), and the digit is lower.
     */
    public static final int textview_corner_100_rate=0x7f090885;
    public static final int textview_corner_10_rate=0x7f090886;
    public static final int textview_corner_20_rate=0x7f090887;
    public static final int textview_coupon=0x7f090888;
    public static final int textview_day=0x7f090889;
    /**
     * textview_day is a prefix of textview_dayValue, and a name that is a prefix of another always
     * sorts first, so day keeps the lower value, 0x7f090889 against 0x7f09088a.
     */
    public static final int textview_dayValue=0x7f09088a;
    public static final int textview_delline=0x7f09088b;
    public static final int textview_disclaimer=0x7f09088c;
    public static final int textview_dismiss_time=0x7f09088d;
    public static final int textview_down_brightness=0x7f09088e;
    public static final int textview_fl=0x7f09088f;
    public static final int textview_go_to_bad_comment=0x7f090890;
    public static final int textview_go_to_comment=0x7f090891;
    public static final int textview_go_to_comment_award=0x7f090892;
    public static final int textview_go_to_finish=0x7f090893;
    public static final int textview_has_read=0x7f090894;
    public static final int textview_hope_prompt=0x7f090895;
    public static final int textview_hour=0x7f090896;
    public static final int textview_i_know=0x7f090897;
    public static final int textview_imported=0x7f090898;
    public static final int textview_info1=0x7f090899;
    public static final int textview_info2=0x7f09089a;
    public static final int textview_info3=0x7f09089b;
    public static final int textview_intro=0x7f09089c;
    public static final int textview_je=0x7f09089d;
    public static final int textview_kd=0x7f09089e;
    public static final int textview_kt=0x7f09089f;
    public static final int textview_label_book_name1=0x7f0908a0;
    public static final int textview_level=0x7f0908a1;
    public static final int textview_limittime=0x7f0908a2;
    public static final int textview_loaded=0x7f0908a3;
    public static final int textview_login_tips=0x7f0908a4;
    public static final int textview_login_way1=0x7f0908a5;
    public static final int textview_login_way2=0x7f0908a6;
    public static final int textview_login_way3=0x7f0908a7;
    public static final int textview_login_way4=0x7f0908a8;
    public static final int textview_look=0x7f0908a9;
    public static final int textview_lot_download_tips=0x7f0908aa;
    public static final int textview_lot_title=0x7f0908ab;
    /**
     * The underscore (0x5F) is lower than s (0x73), so textview_lot_title sorts ahead of this
     * entry even though both begin with textview_lot.
     */
    public static final int textview_lots_download_preferential=0x7f0908ac;
    public static final int textview_mark=0x7f0908ad;
    public static final int textview_mark1=0x7f0908ae;
    public static final int textview_mark2=0x7f0908af;
    public static final int textview_mark3=0x7f0908b0;
    public static final int textview_mark4=0x7f0908b1;
    /**
     * Every textview_markN entry comes before textview_market_tips because each digit 1 to 4 (0x31
     * to 0x34) is lower than e (0x65).
     */
    public static final int textview_market_tips=0x7f0908b2;
    public static final int textview_maxnum=0x7f0908b3;
    public static final int textview_min=0x7f0908b4;
    public static final int textview_money=0x7f0908b5;
    /**
     * The three tipsXX suffixes order by their uppercase letters: BL before BR because L (0x4C) <
     * R (0x52), and both before TR because B < T.
     */
    public static final int textview_money_tipsBL=0x7f0908b6;
    public static final int textview_money_tipsBR=0x7f0908b7;
    public static final int textview_money_tipsTR=0x7f0908b8;
    public static final int textview_more=0x7f0908b9;
    public static final int textview_msg=0x7f0908ba;
    public static final int textview_name=0x7f0908bb;
    public static final int textview_netaddress_content=0x7f0908bc;
    public static final int textview_nick_name=0x7f0908bd;
    public static final int textview_num=0x7f0908be;
    public static final int textview_oper=0x7f0908bf;
    public static final int textview_order_name=0x7f0908c0;
    public static final int textview_pay=0x7f0908c1;
    public static final int textview_pay_book_price=0x7f0908c2;
    /**
     * textview_pay_book_price sorts before textview_pay_bookname because, after "book", the
     * underscore (0x5F) is compared with n (0x6E).
     */
    public static final int textview_pay_bookname=0x7f0908c3;
    public static final int textview_pay_from_chapter=0x7f0908c4;
    public static final int textview_payway=0x7f0908c5;
    public static final int textview_person_look=0x7f0908c6;
    public static final int textview_phone_num_content=0x7f0908c7;
    public static final int textview_phone_qq_group_content=0x7f0908c8;
    public static final int textview_progress=0x7f0908c9;
    public static final int textview_ps=0x7f0908ca;
    public static final int textview_read=0x7f0908cb;
    public static final int textview_recharge=0x7f0908cc;
    public static final int textview_right_content=0x7f0908cd;
    public static final int textview_search=0x7f0908ce;
    public static final int textview_searchbook_num=0x7f0908cf;
    public static final int textview_searchhot_title=0x7f0908d0;
    public static final int textview_sec=0x7f0908d1;
    public static final int textview_select=0x7f0908d2;
    public static final int textview_shelfunlock=0x7f0908d3;
    public static final int textview_show_auto_order_info=0x7f0908d4;
    public static final int textview_show_center_tips=0x7f0908d5;
    public static final int textview_show_downloadnum=0x7f0908d6;
    public static final int textview_show_tips=0x7f0908d7;
    public static final int textview_show_tips2=0x7f0908d8;
    public static final int textview_singlelook=0x7f0908d9;
    public static final int textview_skip=0x7f0908da;
    public static final int textview_sort=0x7f0908db;
    public static final int textview_source=0x7f0908dc;
    public static final int textview_sq=0x7f0908dd;
    public static final int textview_star=0x7f0908de;
    public static final int textview_star_prompt=0x7f0908df;
    public static final int textview_status=0x7f0908e0;
    public static final int textview_summary=0x7f0908e1;
    public static final int textview_time=0x7f0908e2;
    public static final int textview_tip=0x7f0908e3;
    public static final int textview_tips=0x7f0908e4;
    public static final int textview_title=0x7f0908e5;
    public static final int textview_type=0x7f0908e6;
    public static final int textview_up_brightness=0x7f0908e7;
    public static final int textview_upload_num=0x7f0908e8;
    public static final int textview_upload_title=0x7f0908e9;
    public static final int textview_use=0x7f0908ea;
    public static final int textview_userid=0x7f0908eb;
    /**
     * textview_vip_style11 precedes textview_vipreader and textview_vipshelf because the
     * underscore sorts below every lowercase letter.
     */
    public static final int textview_vip_style11=0x7f0908ec;
    public static final int textview_vipreader=0x7f0908ed;
    public static final int textview_vipshelf=0x7f0908ee;
    public static final int textview_ware=0x7f0908ef;
    public static final int textview_yf=0x7f0908f0;
    public static final int textview_yh=0x7f0908f1;
    public static final int textview_zs=0x7f0908f2;
    /**
     * textviewoper1 follows all the textview_ names because, at the character after "textview",
     * the underscore (0x5F) is lower than o (0x6F), so its value 0x7f0908f3 sits right after
     * textview_zs.
     */
    public static final int textviewoper1=0x7f0908f3;
    /**
     * texview_phone_wei_chat_content sorts after every textview name because, at the fourth
     * character, t (0x74) is lower than v (0x76).
     */
    public static final int texview_phone_wei_chat_content=0x7f0908f4;
    /**
     * The name is used exactly as it stands, mixed case included, since Java field names are
     * case-sensitive; it sorts before time because "tik" is lower than "tim".
     */
    public static final int tiktok_View=0x7f0908f5;
    public static final int time=0x7f0908f6;
    /**
     * timeLayout precedes timepicker because the uppercase L (0x4C) is lower than the lowercase p
     * (0x70).
     */
    public static final int timeLayout=0x7f0908f7;
    public static final int timepicker=0x7f0908f8;
    public static final int tips=0x7f0908f9;
    public static final int tips1=0x7f0908fa;
    /**
     * Names compare one character at a time, so tips10 and tips12 sort before tips2. Their values
     * 0x7f0908fb and 0x7f0908fc are still consecutive, because each value follows declaration
     * order and not the number in the name.
     */
    public static final int tips10=0x7f0908fb;
    public static final int tips12=0x7f0908fc;
    public static final int tips2=0x7f0908fd;
    public static final int tips3=0x7f0908fe;
    public static final int tips4=0x7f0908ff;
    /**
     * The increment carries here: tips4 holds 0x7f0908ff, and adding one gives 0x7f090900, rolling
     * the low byte to zero and raising the next byte from 08 to 09.
     */
    public static final int tips5=0x7f090900;
    public static final int tips6=0x7f090901;
    public static final int tips7=0x7f090902;
    public static final int tips8=0x7f090903;
    public static final int tips9=0x7f090904;
    /**
     * tipsUaAndPz sits after tips9 because 9 (0x39) < U (0x55), and before tips_bonus_valid
     * because U (0x55) < the underscore (0x5F).
     */
    public static final int tipsUaAndPz=0x7f090905;
    public static final int tips_bonus_valid=0x7f090906;
    public static final int tips_title=0x7f090907;
    /**
     * title is a prefix of the following names, so it takes the lowest value of that group.
     * titleBar, titleDividerNoCustom and titleLayout then come before title_0 because their
     * uppercase fifth-place characters are lower than the underscore.
     */
    public static final int title=0x7f090908;
    public static final int titleBar=0x7f090909;
    public static final int titleDividerNoCustom=0x7f09090a;
    public static final int titleLayout=0x7f09090b;
    public static final int title_0=0x7f09090c;
    public static final int title_1=0x7f09090d;
    public static final int title_2=0x7f09090e;
    public static final int title_name=0x7f09090f;
    public static final int title_template=0x7f090910;
    public static final int title_view=0x7f090911;
    /**
     * titleview follows title_view because the underscore (0x5F) is lower than v (0x76).
     */
    public static final int titleview=0x7f090912;
    /**
     * toOpenVip precedes toggle because the uppercase O (0x4F) is lower than the lowercase g
     * (0x67).
     */
    public static final int toOpenVip=0x7f090913;
    public static final int toggle=0x7f090914;
    public static final int toggleButton=0x7f090915;
    public static final int toggleButton_mark=0x7f090916;
    public static final int toggleButton_mode=0x7f090917;
    public static final int toggleButton_order=0x7f090918;
    public static final int toggleButton_sysLight=0x7f090919;
    /**
     * togglebutton_readmode differs from toggleButton only by the case of one letter, which makes
     * it a separate Java identifier. It sorts after every toggleButton entry because B (0x42) < b
     * (0x62).
     */
    public static final int togglebutton_readmode=0x7f09091a;
    public static final int top=0x7f09091b;
    public static final int topImg=0x7f09091c;
    public static final int topLayout=0x7f09091d;
    public static final int topPanel=0x7f09091e;
    /**
     * totalGet follows the top entries because "tot" is higher than "top", and touch_outside comes
     * next because "tou" is higher than "tot".
     */
    public static final int totalGet=0x7f09091f;
    public static final int touch_outside=0x7f090920;
    /**
     * The two transitionTo entries precede every transition_ entry because T (0x54) is lower than
     * the underscore (0x5F).
     */
    public static final int transitionToEnd=0x7f090921;
    public static final int transitionToStart=0x7f090922;
    public static final int transition_current_scene=0x7f090923;
    public static final int transition_layout_save=0x7f090924;
    public static final int transition_position=0x7f090925;
    public static final int transition_scene_layoutid_cache=0x7f090926;
    public static final int transition_transform=0x7f090927;
    /**
     * triangle, holding 0x7f090928, lies between the transition entries and the tt_ block because
     * "tri" is higher than "tra" and "tr" is lower than "tt".
     */
    public static final int triangle=0x7f090928;
    /**
     * The tt_ block runs from this entry to the end of the class: 242 fields, from 0x7f090929 to
     * 0x7f090a1a, since 0x7f090a1a − 0x7f090929 = 0xf1 = 241.
     */
    public static final int tt_ad_closed_page_logo=0x7f090929;
    public static final int tt_ad_closed_text=0x7f09092a;
    public static final int tt_ad_container=0x7f09092b;
    public static final int tt_ad_endcard_logo=0x7f09092c;
    public static final int tt_ad_landing_page_loading_logo=0x7f09092d;
    public static final int tt_ad_loading_logo=0x7f09092e;
    public static final int tt_ad_logo=0x7f09092f;
    public static final int tt_ad_logo_layout=0x7f090930;
    /**
     * Within the report entries, app_package_name precedes app_version because, after "app_", p
     * (0x70) is lower than v (0x76).
     */
    public static final int tt_ad_report_app_package_name=0x7f090931;
    public static final int tt_ad_report_app_version=0x7f090932;
    public static final int tt_ad_report_close_button=0x7f090933;
    public static final int tt_ad_report_copy_button=0x7f090934;
    public static final int tt_ad_report_creative_info=0x7f090935;
    public static final int tt_ad_report_device=0x7f090936;
    public static final int tt_ad_report_os=0x7f090937;
    public static final int tt_ad_report_sdk_version=0x7f090938;
    public static final int tt_app_icon=0x7f090939;
    public static final int tt_app_name=0x7f09093a;
    public static final int tt_back_container=0x7f09093b;
    public static final int tt_back_container_des=0x7f09093c;
    public static final int tt_back_container_download=0x7f09093d;
    public static final int tt_back_container_icon=0x7f09093e;
    public static final int tt_back_container_title=0x7f09093f;
    /**
     * tt_backup_draw_bg follows every tt_back_container entry because, after "back", the
     * underscore (0x5F) is lower than u (0x75).
     */
    public static final int tt_backup_draw_bg=0x7f090940;
    public static final int tt_backup_logoLayout=0x7f090941;
    public static final int tt_banner_mute=0x7f090942;
    public static final int tt_battery_time_layout=0x7f090943;
    public static final int tt_bottom_bar=0x7f090944;
    public static final int tt_bottom_bar_back=0x7f090945;
    public static final int tt_bottom_bar_forward=0x7f090946;
    public static final int tt_bottom_bar_go_to_browser=0x7f090947;
    public static final int tt_bottom_bar_refresh=0x7f090948;
    public static final int tt_browser_download_btn=0x7f090949;
    /**
     * tt_browser_download_btn is a prefix of this name, so this entry takes the next value,
     * 0x7f09094a.
     */
    public static final int tt_browser_download_btn_stub=0x7f09094a;
    public static final int tt_browser_new_bottom_bar_view_stub=0x7f09094b;
    public static final int tt_browser_new_title_bar_view_stub=0x7f09094c;
    public static final int tt_browser_progress=0x7f09094d;
    public static final int tt_browser_titlebar_dark_view_stub=0x7f09094e;
    public static final int tt_browser_titlebar_view_stub=0x7f09094f;
    public static final int tt_browser_webview=0x7f090950;
    public static final int tt_browser_webview_loading=0x7f090951;
    public static final int tt_browser_webview_page_loading=0x7f090952;
    public static final int tt_browser_webview_top=0x7f090953;
    /**
     * The tt_bu_ entries start only after all the tt_browser_ ones because "br" is lower than
     * "bu".
     */
    public static final int tt_bu_close=0x7f090954;
    public static final int tt_bu_desc=0x7f090955;
    public static final int tt_bu_download=0x7f090956;
    public static final int tt_bu_icon=0x7f090957;
    public static final int tt_bu_img=0x7f090958;
    public static final int tt_bu_name=0x7f090959;
    public static final int tt_bu_score=0x7f09095a;
    public static final int tt_bu_score_bar=0x7f09095b;
    public static final int tt_bu_title=0x7f09095c;
    public static final int tt_bu_total_title=0x7f09095d;
    public static final int tt_bu_video_container=0x7f09095e;
    public static final int tt_click_lower_non_content_layout=0x7f09095f;
    public static final int tt_click_upper_non_content_layout=0x7f090960;
    public static final int tt_column_line=0x7f090961;
    public static final int tt_comment_backup=0x7f090962;
    public static final int tt_comment_vertical=0x7f090963;
    public static final int tt_creative_btn=0x7f090964;
    public static final int tt_dislike_header_back=0x7f090965;
    public static final int tt_dislike_header_tv=0x7f090966;
    public static final int tt_dislike_line1=0x7f090967;
    public static final int tt_dislike_title_content=0x7f090968;
    public static final int tt_filer_words_lv=0x7f090969;
    public static final int tt_filer_words_lv_second=0x7f09096a;
    public static final int tt_full_ad_app_name=0x7f09096b;
    /**
     * tt_full_ad_app_name and tt_full_ad_appname are two distinct fields with distinct values. The
     * underscore form sorts first because the underscore (0x5F) is lower than n (0x6E).
     */
    public static final int tt_full_ad_appname=0x7f09096c;
    public static final int tt_full_ad_desc=0x7f09096d;
    public static final int tt_full_ad_download=0x7f09096e;
    public static final int tt_full_ad_icon=0x7f09096f;
    public static final int tt_full_comment=0x7f090970;
    public static final int tt_full_desc=0x7f090971;
    public static final int tt_full_image_full_bar=0x7f090972;
    public static final int tt_full_image_reward_bar=0x7f090973;
    public static final int tt_full_img=0x7f090974;
    public static final int tt_full_rb_score=0x7f090975;
    public static final int tt_full_reward_video_landing_loading=0x7f090976;
    public static final int tt_full_reward_video_loading=0x7f090977;
    public static final int tt_full_reward_video_loading_container=0x7f090978;
    public static final int tt_full_root=0x7f090979;
    public static final int tt_group_image1=0x7f09097a;
    public static final int tt_group_image2=0x7f09097b;
    public static final int tt_group_image3=0x7f09097c;
    public static final int tt_hand_container=0x7f09097d;
    public static final int tt_id_area_rect_info=0x7f09097e;
    public static final int tt_id_click_area_id=0x7f09097f;
    public static final int tt_id_click_area_type=0x7f090980;
    public static final int tt_id_click_begin=0x7f090981;
    public static final int tt_id_click_end=0x7f090982;
    public static final int tt_id_click_tag=0x7f090983;
    public static final int tt_id_direction=0x7f090984;
    public static final int tt_id_is_video_picture=0x7f090985;
    public static final int tt_id_open_landing_page=0x7f090986;
    public static final int tt_id_ripple_bg=0x7f090987;
    public static final int tt_id_root_web_view=0x7f090988;
    public static final int tt_id_shine_width=0x7f090989;
    public static final int tt_id_width=0x7f09098a;
    /**
     * tt_image follows every tt_id_ entry because "id" is lower than "im", even though it is
     * shorter than most of them.
     */
    public static final int tt_image=0x7f09098b;
    public static final int tt_image_full_bar=0x7f09098c;
    public static final int tt_image_layout=0x7f09098d;
    public static final int tt_image_reward=0x7f09098e;
    public static final int tt_image_reward_container=0x7f09098f;
    public static final int tt_info_layout=0x7f090990;
    public static final int tt_insert_ad_img=0x7f090991;
    public static final int tt_insert_ad_logo=0x7f090992;
    public static final int tt_insert_ad_text=0x7f090993;
    public static final int tt_insert_dislike_icon_img=0x7f090994;
    public static final int tt_insert_express_ad_fl=0x7f090995;
    /**
     * The tt_interact_splash entries come after the tt_insert entries because "ins" is lower than
     * "int".
     */
    public static final int tt_interact_splash_brush_fl=0x7f090996;
    public static final int tt_interact_splash_brush_hand=0x7f090997;
    public static final int tt_interact_splash_brush_mask_view=0x7f090998;
    public static final int tt_interact_splash_brush_text=0x7f090999;
    public static final int tt_interact_splash_click_bar_text=0x7f09099a;
    public static final int tt_interact_splash_first_step_image=0x7f09099b;
    public static final int tt_interact_splash_progress_img=0x7f09099c;
    public static final int tt_interact_splash_top_img=0x7f09099d;
    public static final int tt_interact_splash_top_text=0x7f09099e;
    public static final int tt_interact_splash_wriggle_layout=0x7f09099f;
    public static final int tt_item_arrow=0x7f0909a0;
    public static final int tt_item_tv=0x7f0909a1;
    public static final int tt_iv_up1=0x7f0909a2;
    public static final int tt_iv_up2=0x7f0909a3;
    public static final int tt_iv_up3=0x7f0909a4;
    public static final int tt_landing_page_loading_layout=0x7f0909a5;
    public static final int tt_layout_image_group=0x7f0909a6;
    public static final int tt_loading_appname=0x7f0909a7;
    public static final int tt_loading_icon=0x7f0909a8;
    public static final int tt_loading_layout=0x7f0909a9;
    public static final int tt_loading_progress_number=0x7f0909aa;
    public static final int tt_loading_progressbar=0x7f0909ab;
    public static final int tt_loading_progressbar_background=0x7f0909ac;
    public static final int tt_loading_tags_container=0x7f0909ad;
    public static final int tt_loading_text_1=0x7f0909ae;
    public static final int tt_loading_text_2=0x7f0909af;
    public static final int tt_loading_tip=0x7f0909b0;
    public static final int tt_lp_new_style_container=0x7f0909b1;
    public static final int tt_main_image=0x7f0909b2;
    public static final int tt_message=0x7f0909b3;
    public static final int tt_native_video_container=0x7f0909b4;
    public static final int tt_native_video_frame=0x7f0909b5;
    public static final int tt_native_video_img_cover=0x7f0909b6;
    /**
     * The viewStub entry falls between img_cover and img_id: img_cover is its prefix, and "cover"
     * sorts before "id" because c (0x63) < i (0x69).
     */
    public static final int tt_native_video_img_cover_viewStub=0x7f0909b7;
    public static final int tt_native_video_img_id=0x7f0909b8;
    public static final int tt_native_video_layout=0x7f0909b9;
    public static final int tt_native_video_play=0x7f0909ba;
    public static final int tt_native_video_titlebar=0x7f0909bb;
    /**
     * tt_negtive is kept as spelled, and it follows the tt_native_ entries because a (0x61) < e
     * (0x65) at the character after "tt_n".
     */
    public static final int tt_negtive=0x7f0909bc;
    public static final int tt_open_ad_back_image=0x7f0909bd;
    public static final int tt_open_ad_click_button=0x7f0909be;
    public static final int tt_open_ad_container=0x7f0909bf;
    public static final int tt_open_ad_image=0x7f0909c0;
    public static final int tt_open_ad_video_container=0x7f0909c1;
    public static final int tt_pangle_ad_btn=0x7f0909c2;
    public static final int tt_pangle_ad_close_layout=0x7f0909c3;
    public static final int tt_pangle_ad_content=0x7f0909c4;
    public static final int tt_pangle_ad_content_layout=0x7f0909c5;
    public static final int tt_pangle_ad_icon=0x7f0909c6;
    /**
     * The icon_adapter entry sits between the plain icon entry, which is its prefix, and
     * image_layout, because after "i" the letter c (0x63) is lower than m (0x6D).
     */
    public static final int tt_pangle_ad_icon_adapter=0x7f0909c7;
    public static final int tt_pangle_ad_image_layout=0x7f0909c8;
    public static final int tt_pangle_ad_logo=0x7f0909c9;
    public static final int tt_pangle_ad_main_img=0x7f0909ca;
    public static final int tt_pangle_ad_root=0x7f0909cb;
    public static final int tt_pangle_ad_score=0x7f0909cc;
    public static final int tt_pangle_ad_score_num=0x7f0909cd;
    public static final int tt_pangle_ad_title=0x7f0909ce;
    public static final int tt_playable_ad_close=0x7f0909cf;
    public static final int tt_playable_ad_close_layout=0x7f0909d0;
    public static final int tt_playable_ad_dislike=0x7f0909d1;
    public static final int tt_playable_ad_mute=0x7f0909d2;
    public static final int tt_playable_loading=0x7f0909d3;
    public static final int tt_playable_pb_view=0x7f0909d4;
    public static final int tt_playable_play=0x7f0909d5;
    public static final int tt_playable_progress_tip=0x7f0909d6;
    public static final int tt_positive=0x7f0909d7;
    public static final int tt_privacy_accept_btn=0x7f0909d8;
    public static final int tt_privacy_back=0x7f0909d9;
    public static final int tt_privacy_back_layout=0x7f0909da;
    public static final int tt_privacy_introduce_msg=0x7f0909db;
    public static final int tt_privacy_reject_btn=0x7f0909dc;
    public static final int tt_privacy_webview=0x7f0909dd;
    public static final int tt_ratio_image_view=0x7f0909de;
    public static final int tt_rb_score=0x7f0909df;
    /**
     * tt_rb_score_backup follows tt_rb_score as an extension of it, and tt_real_top_layout_proxy
     * comes after both because "rb" is lower than "re".
     */
    public static final int tt_rb_score_backup=0x7f0909e0;
    public static final int tt_real_top_layout_proxy=0x7f0909e1;
    public static final int tt_reward_ad_appname=0x7f0909e2;
    public static final int tt_reward_ad_appname_backup=0x7f0909e3;
    public static final int tt_reward_ad_description=0x7f0909e4;
    public static final int tt_reward_ad_download=0x7f0909e5;
    public static final int tt_reward_ad_download_backup=0x7f0909e6;
    public static final int tt_reward_ad_download_layout=0x7f0909e7;
    public static final int tt_reward_ad_icon=0x7f0909e8;
    public static final int tt_reward_ad_icon_backup=0x7f0909e9;
    public static final int tt_reward_browser_webview=0x7f0909ea;
    public static final int tt_reward_browser_webview_loading=0x7f0909eb;
    public static final int tt_reward_full_endcard_backup=0x7f0909ec;
    public static final int tt_reward_full_endcard_backup_container=0x7f0909ed;
    /**
     * endcard_vast is a prefix of vast_image and vast_web, so it takes 0x7f0909ee, and image
     * precedes web because i < w.
     */
    public static final int tt_reward_full_endcard_vast=0x7f0909ee;
    public static final int tt_reward_full_endcard_vast_image=0x7f0909ef;
    public static final int tt_reward_full_endcard_vast_web=0x7f0909f0;
    public static final int tt_reward_full_frame_endcard=0x7f0909f1;
    public static final int tt_reward_full_frame_loading=0x7f0909f2;
    public static final int tt_reward_full_frame_native=0x7f0909f3;
    public static final int tt_reward_full_frame_top=0x7f0909f4;
    public static final int tt_reward_loading_container=0x7f0909f5;
    public static final int tt_reward_playable_loading=0x7f0909f6;
    public static final int tt_reward_root=0x7f0909f7;
    public static final int tt_rl_download=0x7f0909f8;
    public static final int tt_root_view=0x7f0909f9;
    public static final int tt_splash_arrow_group=0x7f0909fa;
    public static final int tt_splash_rock_img=0x7f0909fb;
    public static final int tt_splash_rock_text=0x7f0909fc;
    public static final int tt_splash_rock_top_text=0x7f0909fd;
    public static final int tt_splash_slide_up_bg=0x7f0909fe;
    public static final int tt_splash_slide_up_circle=0x7f0909ff;
    /**
     * A second carry: tt_splash_slide_up_circle holds 0x7f0909ff, so adding one gives 0x7f090a00,
     * and the third byte moves from 09 to 0a.
     */
    public static final int tt_splash_slide_up_contain=0x7f090a00;
    public static final int tt_splash_slide_up_finger=0x7f090a01;
    public static final int tt_splash_slide_up_guide_bar=0x7f090a02;
    public static final int tt_splash_unlock_btn=0x7f090a03;
    public static final int tt_splash_unlock_empty=0x7f090a04;
    public static final int tt_splash_unlock_go=0x7f090a05;
    public static final int tt_splash_unlock_text=0x7f090a06;
    /**
     * tt_title is the prefix of the whole title group that follows, so it holds the group's lowest
     * value, 0x7f090a07.
     */
    public static final int tt_title=0x7f090a07;
    public static final int tt_title_bar=0x7f090a08;
    public static final int tt_title_bar_browser_progress=0x7f090a09;
    public static final int tt_title_bar_close=0x7f090a0a;
    public static final int tt_title_bar_feedback=0x7f090a0b;
    public static final int tt_title_bar_title=0x7f090a0c;
    /**
     * The tt_titlebar_ entries follow all the tt_title_bar_ entries because, after "title", the
     * underscore (0x5F) is lower than b (0x62).
     */
    public static final int tt_titlebar_back=0x7f090a0d;
    public static final int tt_titlebar_browser_progress=0x7f090a0e;
    public static final int tt_titlebar_close=0x7f090a0f;
    public static final int tt_titlebar_debug_info=0x7f090a10;
    public static final int tt_titlebar_dislike=0x7f090a11;
    public static final int tt_titlebar_go_to_webview=0x7f090a12;
    public static final int tt_titlebar_title=0x7f090a13;
    /**
     * The tt_top_ entries come after every title entry because "ti" is lower than "to".
     */
    public static final int tt_top_back=0x7f090a14;
    public static final int tt_top_countdown=0x7f090a15;
    public static final int tt_top_dislike=0x7f090a16;
    public static final int tt_top_layout_proxy=0x7f090a17;
    public static final int tt_top_mute=0x7f090a18;
    public static final int tt_top_skip=0x7f090a19;
    /**
     * Last and highest value: 0x7f090a1a = 0x7f090881 + 409, the 410th in the run, so no two
     * fields share a value and no number inside the range goes unused.
     */
    public static final int tt_top_skip_btn=0x7f090a1a;
}
