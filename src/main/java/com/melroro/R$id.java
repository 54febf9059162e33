/*
 * Holds a flat table of named int identifiers and nothing else: no methods, no instance state and
 * no behaviour. Each constant is a compile-time constant, so any class that reads one has the
 * number copied into its own compiled code instead of looking it up at run time. Every value
 * shares the high half 0x7f09, and the low half rises by one in declaration order, from 0x0000 for
 * ALT to 0x01cd for fragment_container. The names run in ascending character-code order. Because
 * each value is a distinct position, any id number maps back to at most one name here.
 */
package com.melroro;

/**
 * Declared final, so no subclass can add entries or hide these fields. No constructor is written,
 * so Java still supplies a public no-argument one, but an instance would carry no fields. The
 * constants are therefore read through the class name, as in R$id.ALT. The dollar sign is an
 * ordinary identifier character in Java, so the name is spelled exactly as declared.
 */
public final class R$id {
  /**
   * First entry, value 0x7f090000, which is 2131296256 in decimal. Every later value is this base
   * plus the entry's position in the list, so a decimal id seen in a log can be traced back by
   * subtracting 2131296256 and counting down the entries. The top byte 0x7f is below 0x80, so
   * every value here is positive and none is zero.
   */
  public static final int ALT=0x7f090000;
  public static final int BOTTOM_END=0x7f090001;
  public static final int BOTTOM_START=0x7f090002;
  public static final int CTRL=0x7f090003;
  public static final int CropOverlayView=0x7f090004;
  public static final int CropProgressBar=0x7f090005;
  public static final int FUNCTION=0x7f090006;
  public static final int ImageView_image=0x7f090007;
  public static final int META=0x7f090008;
  public static final int NO_DEBUG=0x7f090009;
  public static final int SHIFT=0x7f09000a;
  /**
   * The SHOW_ entries are neighbours only because of the sort; their low halves 0x0b, 0x0c and
   * 0x0d are positions, not flag bits. For example, SHOW_ALL | SHOW_PATH gives 0x7f09000f, which
   * is the value of TOP_END, so combining ids with bitwise OR produces another entry's id rather
   * than a set.
   */
  public static final int SHOW_ALL=0x7f09000b;
  public static final int SHOW_PATH=0x7f09000c;
  public static final int SHOW_PROGRESS=0x7f09000d;
  public static final int SYM=0x7f09000e;
  public static final int TOP_END=0x7f09000f;
  /**
   * TOP_START, at low half 0x0010, is the last capital-led name, and accelerate follows at 0x0011.
   * Every capital letter has a lower character code than every small letter, so all names that
   * begin with a capital come before all names that begin with a small letter, whatever the rest
   * of the spelling.
   */
  public static final int TOP_START=0x7f090010;
  public static final int accelerate=0x7f090011;
  public static final int accessibility_action_clickable_span=0x7f090012;
  /**
   * The numbered accessibility_custom_action entries follow string order, not numeric order. _0 is
   * 0x7f090013 and _1 is 0x7f090014, then _10 through _19 fill 0x7f090015 to 0x7f09001e, so _2
   * lands at 0x7f09001f. The id for action n cannot be computed as accessibility_custom_action_0
   * plus n; each one must be referenced by name.
   */
  public static final int accessibility_custom_action_0=0x7f090013;
  public static final int accessibility_custom_action_1=0x7f090014;
  public static final int accessibility_custom_action_10=0x7f090015;
  public static final int accessibility_custom_action_11=0x7f090016;
  public static final int accessibility_custom_action_12=0x7f090017;
  public static final int accessibility_custom_action_13=0x7f090018;
  public static final int accessibility_custom_action_14=0x7f090019;
  public static final int accessibility_custom_action_15=0x7f09001a;
  public static final int accessibility_custom_action_16=0x7f09001b;
  public static final int accessibility_custom_action_17=0x7f09001c;
  public static final int accessibility_custom_action_18=0x7f09001d;
  public static final int accessibility_custom_action_19=0x7f09001e;
  /**
   * accessibility_custom_action_2 compares after accessibility_custom_action_19, because at the
   * first differing character 2 is greater than 1. It therefore takes the slot right after _19,
   * not the slot right after _1.
   */
  public static final int accessibility_custom_action_2=0x7f09001f;
  public static final int accessibility_custom_action_20=0x7f090020;
  public static final int accessibility_custom_action_21=0x7f090021;
  public static final int accessibility_custom_action_22=0x7f090022;
  public static final int accessibility_custom_action_23=0x7f090023;
  public static final int accessibility_custom_action_24=0x7f090024;
  public static final int accessibility_custom_action_25=0x7f090025;
  public static final int accessibility_custom_action_26=0x7f090026;
  public static final int accessibility_custom_action_27=0x7f090027;
  public static final int accessibility_custom_action_28=0x7f090028;
  public static final int accessibility_custom_action_29=0x7f090029;
  public static final int accessibility_custom_action_3=0x7f09002a;
  public static final int accessibility_custom_action_30=0x7f09002b;
  /**
   * accessibility_custom_action_31 is the highest number in this run. The 32 entries for 0 through
   * 31 fill the slots 0x13 through 0x32 with no gaps. _4 through _9 still come after it because
   * their first digit is larger than 3.
   */
  public static final int accessibility_custom_action_31=0x7f09002c;
  public static final int accessibility_custom_action_4=0x7f09002d;
  public static final int accessibility_custom_action_5=0x7f09002e;
  public static final int accessibility_custom_action_6=0x7f09002f;
  public static final int accessibility_custom_action_7=0x7f090030;
  public static final int accessibility_custom_action_8=0x7f090031;
  public static final int accessibility_custom_action_9=0x7f090032;
  /**
   * Digits sort before capitals, capitals before the underscore, and the underscore before small
   * letters. That is why account2View, accountBonusUnit, accountCoinsUnit and account_bonus take
   * 0x33, 0x34, 0x35 and 0x36 in that order.
   */
  public static final int account2View=0x7f090033;
  public static final int accountBonusUnit=0x7f090034;
  public static final int accountCoinsUnit=0x7f090035;
  public static final int account_bonus=0x7f090036;
  public static final int account_coins=0x7f090037;
  public static final int account_remain=0x7f090038;
  /**
   * The same rule gives action at 0x39, action0 at 0x3a, actionImageView at 0x3b and action_bar at
   * 0x3c. A name that is a prefix of another always comes first, and the next character decides
   * the order of the rest.
   */
  public static final int action=0x7f090039;
  public static final int action0=0x7f09003a;
  public static final int actionImageView=0x7f09003b;
  public static final int action_bar=0x7f09003c;
  public static final int action_bar_activity_content=0x7f09003d;
  public static final int action_bar_container=0x7f09003e;
  public static final int action_bar_root=0x7f09003f;
  public static final int action_bar_spinner=0x7f090040;
  public static final int action_bar_subtitle=0x7f090041;
  public static final int action_bar_title=0x7f090042;
  public static final int action_container=0x7f090043;
  public static final int action_context_bar=0x7f090044;
  public static final int action_divider=0x7f090045;
  public static final int action_image=0x7f090046;
  public static final int action_menu_divider=0x7f090047;
  public static final int action_menu_presenter=0x7f090048;
  public static final int action_mode_bar=0x7f090049;
  public static final int action_mode_bar_stub=0x7f09004a;
  public static final int action_mode_close_button=0x7f09004b;
  public static final int action_text=0x7f09004c;
  public static final int actions=0x7f09004d;
  public static final int activity_chooser_view_content=0x7f09004e;
  public static final int activity_main=0x7f09004f;
  /**
   * adBanner through adLayout come before every ad_ name, and all ad_ names come before add. This
   * is because B, C, F and L have lower codes than the underscore, and the underscore is lower
   * than d.
   */
  public static final int adBanner=0x7f090050;
  public static final int adBannerLayout=0x7f090051;
  public static final int adClose=0x7f090052;
  public static final int adFrame=0x7f090053;
  public static final int adLayout=0x7f090054;
  public static final int ad_advertiser=0x7f090055;
  public static final int ad_app_icon=0x7f090056;
  public static final int ad_body=0x7f090057;
  public static final int ad_call_to_action=0x7f090058;
  public static final int ad_contentPanel=0x7f090059;
  public static final int ad_headline=0x7f09005a;
  public static final int ad_layout_dot=0x7f09005b;
  public static final int ad_media=0x7f09005c;
  public static final int ad_notification_view=0x7f09005d;
  public static final int ad_price=0x7f09005e;
  public static final int ad_stars=0x7f09005f;
  public static final int ad_store=0x7f090060;
  public static final int ad_title_creative_btn_layout=0x7f090061;
  public static final int add=0x7f090062;
  public static final int add_shortcut_tips=0x7f090063;
  public static final int adjust_height=0x7f090064;
  public static final int adjust_width=0x7f090065;
  public static final int alertTitle=0x7f090066;
  public static final int aligned=0x7f090067;
  public static final int all=0x7f090068;
  public static final int allbold=0x7f090069;
  public static final int always=0x7f09006a;
  public static final int anchored=0x7f09006b;
  public static final int animateToEnd=0x7f09006c;
  public static final int animateToStart=0x7f09006d;
  public static final int appName=0x7f09006e;
  public static final int appbarlayout=0x7f09006f;
  public static final int arc=0x7f090070;
  public static final int asConfigured=0x7f090071;
  public static final int async=0x7f090072;
  public static final int authorName=0x7f090073;
  /**
   * auto, autoComplete, autoCompleteToEnd, autoCompleteToStart, auto_center, auto_order_text and
   * automatic run from 0x74 to 0x7a. Capital-led extensions come first, then underscore ones, then
   * small-letter ones.
   */
  public static final int auto=0x7f090074;
  public static final int autoComplete=0x7f090075;
  public static final int autoCompleteToEnd=0x7f090076;
  public static final int autoCompleteToStart=0x7f090077;
  public static final int auto_center=0x7f090078;
  public static final int auto_order_text=0x7f090079;
  public static final int automatic=0x7f09007a;
  public static final int autoscrollviewpager_ad=0x7f09007b;
  public static final int back=0x7f09007c;
  public static final int backView=0x7f09007d;
  public static final int background=0x7f09007e;
  public static final int banner_big_view=0x7f09007f;
  public static final int barrier=0x7f090080;
  public static final int baseline=0x7f090081;
  public static final int beginOnFirstDraw=0x7f090082;
  public static final int beginning=0x7f090083;
  public static final int blocking=0x7f090084;
  public static final int body=0x7f090085;
  public static final int bonus=0x7f090086;
  public static final int bonusKey=0x7f090087;
  public static final int bookDesc=0x7f090088;
  public static final int bookGroupIds=0x7f090089;
  public static final int bookImageLayout=0x7f09008a;
  public static final int bookImageView=0x7f09008b;
  public static final int bookMediaType=0x7f09008c;
  public static final int bookName=0x7f09008d;
  public static final int book_layout=0x7f09008e;
  public static final int book_shelf_operation=0x7f09008f;
  public static final int both=0x7f090090;
  public static final int bottom=0x7f090091;
  public static final int bottomBarLayout=0x7f090092;
  public static final int bottomLine=0x7f090093;
  public static final int bottomPaddingView=0x7f090094;
  public static final int bottom_space=0x7f090095;
  public static final int bottom_style1=0x7f090096;
  public static final int bottom_style2=0x7f090097;
  public static final int bottom_style3=0x7f090098;
  public static final int bottomview=0x7f090099;
  public static final int bounce=0x7f09009a;
  public static final int box_count=0x7f09009b;
  public static final int browser_actions_header_text=0x7f09009c;
  public static final int browser_actions_menu_item_icon=0x7f09009d;
  public static final int browser_actions_menu_item_text=0x7f09009e;
  public static final int browser_actions_menu_items=0x7f09009f;
  public static final int browser_actions_menu_view=0x7f0900a0;
  public static final int bt_done_dialog_error_report=0x7f0900a1;
  public static final int bt_ensurePay=0x7f0900a2;
  public static final int bt_identy=0x7f0900a3;
  public static final int bt_next_chapter=0x7f0900a4;
  public static final int bt_operate=0x7f0900a5;
  public static final int bt_order=0x7f0900a6;
  public static final int bt_receive_award=0x7f0900a7;
  public static final int bt_rechargeagain=0x7f0900a8;
  /**
   * btnCancel and btnSubmit sit after all the bt_ names and before btn_back. bt_ sorts before btn
   * because the underscore is lower than n, while C and S are lower than the underscore.
   */
  public static final int btnCancel=0x7f0900a9;
  public static final int btnSubmit=0x7f0900aa;
  public static final int btn_back=0x7f0900ab;
  /**
   * btn_cancel (0x7f0900ac) and btn_cancle (0x7f0900ad) are separate constants with separate
   * values, and button_cancel at 0x7f0900c6 is a third. The compiler accepts any of them, so
   * picking one by a similar spelling refers to a different id without any error.
   */
  public static final int btn_cancel=0x7f0900ac;
  public static final int btn_cancle=0x7f0900ad;
  public static final int btn_caton=0x7f0900ae;
  public static final int btn_chapter_error=0x7f0900af;
  public static final int btn_close=0x7f0900b0;
  public static final int btn_commit=0x7f0900b1;
  public static final int btn_download_alway_fail=0x7f0900b2;
  public static final int btn_finish=0x7f0900b3;
  public static final int btn_guide_jump=0x7f0900b4;
  public static final int btn_pay_fail_abnormal=0x7f0900b5;
  public static final int btn_pick_photo=0x7f0900b6;
  public static final int btn_pick_vedio=0x7f0900b7;
  public static final int btn_recharge_result_back=0x7f0900b8;
  public static final int btn_recharge_result_continue=0x7f0900b9;
  public static final int btn_reward_get=0x7f0900ba;
  public static final int btn_right=0x7f0900bb;
  public static final int btn_sendmessage=0x7f0900bc;
  public static final int btn_shelf_sign=0x7f0900bd;
  public static final int btn_take_photo=0x7f0900be;
  /**
   * button opens a long run of button_ names. buttonPanel comes first among its extensions because
   * P is lower than the underscore.
   */
  public static final int button=0x7f0900bf;
  public static final int buttonPanel=0x7f0900c0;
  public static final int button_app_imperfect=0x7f0900c1;
  public static final int button_back=0x7f0900c2;
  public static final int button_balance_not_enough=0x7f0900c3;
  public static final int button_bind_social_acount=0x7f0900c4;
  /**
   * button_bind_social_acount precedes button_binded because, at the first character where they
   * differ, the underscore is lower than e.
   */
  public static final int button_binded=0x7f0900c5;
  public static final int button_cancel=0x7f0900c6;
  public static final int button_change_login=0x7f0900c7;
  public static final int button_click=0x7f0900c8;
  public static final int button_contact_customer_service=0x7f0900c9;
  public static final int button_detection_wifi=0x7f0900ca;
  public static final int button_feedback_submit=0x7f0900cb;
  public static final int button_forget_password=0x7f0900cc;
  public static final int button_give_envelopes=0x7f0900cd;
  public static final int button_left=0x7f0900ce;
  public static final int button_light=0x7f0900cf;
  public static final int button_localupload_dialog_cancal=0x7f0900d0;
  public static final int button_login=0x7f0900d1;
  public static final int button_main=0x7f0900d2;
  public static final int button_not_want=0x7f0900d3;
  public static final int button_ok=0x7f0900d4;
  public static final int button_online_error_retry=0x7f0900d5;
  public static final int button_order=0x7f0900d6;
  public static final int button_right=0x7f0900d7;
  public static final int button_selection_error=0x7f0900d8;
  public static final int button_send=0x7f0900d9;
  public static final int button_show_book_status=0x7f0900da;
  public static final int button_sub=0x7f0900db;
  public static final int button_submit=0x7f0900dc;
  public static final int button_sure=0x7f0900dd;
  public static final int button_switchnetwork=0x7f0900de;
  public static final int cache_measures=0x7f0900df;
  /**
   * The values are positions in the sorted list, so adding or removing one name renumbers every
   * name that sorts after it. Each constant is inlined into the code compiled against it, so
   * classes built against an older table keep the old numbers until they are compiled again. Any
   * id numbers stored outside the program would also stop matching.
   */
  public static final int calendar_view=0x7f0900e0;
  public static final int cancel=0x7f0900e1;
  public static final int cancel_action=0x7f0900e2;
  public static final int cancel_button=0x7f0900e3;
  public static final int capture_layout=0x7f0900e4;
  public static final int cb_auto_order_sw=0x7f0900e5;
  public static final int cb_shelf_bookitem_manage=0x7f0900e6;
  public static final int cell_image=0x7f0900e7;
  public static final int cell_tv_des=0x7f0900e8;
  public static final int cell_tv_open=0x7f0900e9;
  public static final int center=0x7f0900ea;
  public static final int centerCornerLayout=0x7f0900eb;
  public static final int centerCrop=0x7f0900ec;
  public static final int centerInside=0x7f0900ed;
  public static final int centerScrollView=0x7f0900ee;
  public static final int center_detail_framelayout_content=0x7f0900ef;
  public static final int center_horizontal=0x7f0900f0;
  public static final int center_line=0x7f0900f1;
  public static final int center_vertical=0x7f0900f2;
  public static final int chain=0x7f0900f3;
  public static final int chains=0x7f0900f4;
  public static final int chapterSeekBar=0x7f0900f5;
  public static final int chapter_list=0x7f0900f6;
  public static final int check=0x7f0900f7;
  public static final int checkBox_autoOrder=0x7f0900f8;
  /**
   * check_box (0x7f0900f9) and checkbox (0x7f0900fa) are distinct, adjacent ids, and
   * checkBox_autoOrder sits just before them at 0x7f0900f8. The underscore sorts between capital B
   * and small b, which fixes this order.
   */
  public static final int check_box=0x7f0900f9;
  public static final int checkbox=0x7f0900fa;
  public static final int checkbox_read_remind=0x7f0900fb;
  public static final int checkbox_uploadfile_file=0x7f0900fc;
  public static final int checked=0x7f0900fd;
  public static final int chip=0x7f0900fe;
  public static final int chip1=0x7f0900ff;
  /**
   * chip2 crosses into 0x7f090100, entry 256, continuing straight on from chip1 at 0xff. The entry
   * number uses the full low 16 bits, not a single byte.
   */
  public static final int chip2=0x7f090100;
  public static final int chip3=0x7f090101;
  public static final int chip_group=0x7f090102;
  public static final int chronometer=0x7f090103;
  public static final int circle_center=0x7f090104;
  public static final int circle_photo=0x7f090105;
  public static final int circleview_photo=0x7f090106;
  public static final int circleview_photo_hint_view=0x7f090107;
  public static final int claim=0x7f090108;
  public static final int claimTitle=0x7f090109;
  public static final int clear_text=0x7f09010a;
  public static final int clip_horizontal=0x7f09010b;
  public static final int clip_vertical=0x7f09010c;
  public static final int clockwise=0x7f09010d;
  public static final int close=0x7f09010e;
  public static final int coinsUnit=0x7f09010f;
  public static final int collapseActionView=0x7f090110;
  public static final int collapsed=0x7f090111;
  public static final int collapsingToolbarLayout=0x7f090112;
  /**
   * The com_facebook_ names sort before comicBottomView because com_ compares below comi at the
   * fourth character. Nothing inside a name affects its value except through this ordering.
   */
  public static final int com_facebook_body_frame=0x7f090113;
  public static final int com_facebook_button_xout=0x7f090114;
  public static final int com_facebook_device_auth_instructions=0x7f090115;
  public static final int com_facebook_fragment_container=0x7f090116;
  public static final int com_facebook_login_fragment_progress_bar=0x7f090117;
  public static final int com_facebook_smart_instructions_0=0x7f090118;
  public static final int com_facebook_smart_instructions_or=0x7f090119;
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f09011a;
  public static final int com_facebook_tooltip_bubble_view_text_body=0x7f09011b;
  public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f09011c;
  public static final int comicBottomView=0x7f09011d;
  public static final int comicLoadingView=0x7f09011e;
  public static final int comicMainMenuView=0x7f09011f;
  public static final int comicMenuPanel=0x7f090120;
  public static final int comicTitleView=0x7f090121;
  public static final int commentView=0x7f090122;
  public static final int commontitle=0x7f090123;
  /**
   * commonview is followed by its eighteen commonview_ extensions in alphabetical order, filling
   * 0x7f090125 through 0x7f090136 with no gaps.
   */
  public static final int commonview=0x7f090124;
  public static final int commonview_account=0x7f090125;
  public static final int commonview_cloudself=0x7f090126;
  public static final int commonview_consume_record=0x7f090127;
  public static final int commonview_facebook=0x7f090128;
  public static final int commonview_feedback=0x7f090129;
  public static final int commonview_gift=0x7f09012a;
  public static final int commonview_grow=0x7f09012b;
  public static final int commonview_myvip=0x7f09012c;
  public static final int commonview_newhelp=0x7f09012d;
  public static final int commonview_readpref=0x7f09012e;
  public static final int commonview_readset=0x7f09012f;
  public static final int commonview_red_envelope=0x7f090130;
  public static final int commonview_sec=0x7f090131;
  public static final int commonview_share=0x7f090132;
  public static final int commonview_sign=0x7f090133;
  public static final int commonview_systemset=0x7f090134;
  public static final int commonview_top_up_record=0x7f090135;
  public static final int commonview_wdmsg=0x7f090136;
  /**
   * confirm, confirm2, confirm_button and confirmation_code take 0x137, 0x138, 0x139 and 0x13a,
   * following the order digit, then underscore, then small letter.
   */
  public static final int confirm=0x7f090137;
  public static final int confirm2=0x7f090138;
  public static final int confirm_button=0x7f090139;
  public static final int confirmation_code=0x7f09013a;
  public static final int container=0x7f09013b;
  public static final int content=0x7f09013c;
  public static final int contentPanel=0x7f09013d;
  public static final int content_container=0x7f09013e;
  public static final int content_layout=0x7f09013f;
  public static final int content_light=0x7f090140;
  public static final int content_size_17=0x7f090141;
  public static final int content_sub=0x7f090142;
  public static final int contiguous=0x7f090143;
  public static final int continueRead=0x7f090144;
  public static final int coordinator=0x7f090145;
  public static final int copy_right=0x7f090146;
  public static final int copyright=0x7f090147;
  public static final int cos=0x7f090148;
  public static final int count_down_text=0x7f090149;
  /**
   * count_down_text precedes counterclockwise because, after the shared count, the underscore is
   * lower than e.
   */
  public static final int counterclockwise=0x7f09014a;
  public static final int cropiamgeview=0x7f09014b;
  public static final int cta=0x7f09014c;
  public static final int custom=0x7f09014d;
  public static final int customPanel=0x7f09014e;
  public static final int custom_text=0x7f09014f;
  public static final int cut=0x7f090150;
  public static final int dark=0x7f090151;
  public static final int date_picker_actions=0x7f090152;
  public static final int day=0x7f090153;
  public static final int days=0x7f090154;
  public static final int dd=0x7f090155;
  public static final int decelerate=0x7f090156;
  public static final int decelerateAndComplete=0x7f090157;
  public static final int decor_content_parent=0x7f090158;
  public static final int default_activity_button=0x7f090159;
  public static final int defaultblod=0x7f09015a;
  public static final int defaultview_nonet=0x7f09015b;
  public static final int defaultview_recharge_empty=0x7f09015c;
  public static final int defaultview_self_empty=0x7f09015d;
  public static final int deltaRelative=0x7f09015e;
  public static final int dependency_ordering=0x7f09015f;
  public static final int design_bottom_sheet=0x7f090160;
  public static final int design_menu_item_action_area=0x7f090161;
  public static final int design_menu_item_action_area_stub=0x7f090162;
  public static final int design_menu_item_text=0x7f090163;
  public static final int design_navigation_view=0x7f090164;
  public static final int detailBookIntroView=0x7f090165;
  public static final int detailOtherBookView=0x7f090166;
  public static final int detailPeopleHoriView=0x7f090167;
  public static final int detailPeopleLookView=0x7f090168;
  public static final int detailTopView=0x7f090169;
  /**
   * detail_contentview and detail_line sort before detailcopyrightview, whose small c is higher
   * than the underscore. The capital-led detailBookIntroView through detailTopView come before all
   * three.
   */
  public static final int detail_contentview=0x7f09016a;
  public static final int detail_line=0x7f09016b;
  public static final int detailcopyrightview=0x7f09016c;
  public static final int dialog_button=0x7f09016d;
  public static final int dialog_cancel=0x7f09016e;
  public static final int dialog_title=0x7f09016f;
  public static final int dimensions=0x7f090170;
  public static final int direct=0x7f090171;
  public static final int disableHome=0x7f090172;
  public static final int disablePostScroll=0x7f090173;
  public static final int disableScroll=0x7f090174;
  /**
   * disabled, at 0x7f090175, comes after disableHome, disablePostScroll and disableScroll, since
   * small d is higher than H, P and S.
   */
  public static final int disabled=0x7f090175;
  public static final int disjoint=0x7f090176;
  public static final int display_always=0x7f090177;
  public static final int divider=0x7f090178;
  public static final int down_arrow=0x7f090179;
  public static final int dragDown=0x7f09017a;
  public static final int dragEnd=0x7f09017b;
  public static final int dragLeft=0x7f09017c;
  public static final int dragRight=0x7f09017d;
  public static final int dragStart=0x7f09017e;
  public static final int dragUp=0x7f09017f;
  public static final int dropdown_menu=0x7f090180;
  public static final int dzCacheLayout=0x7f090181;
  public static final int dzReader=0x7f090182;
  public static final int dzSimpleView=0x7f090183;
  public static final int easeIn=0x7f090184;
  public static final int easeInOut=0x7f090185;
  public static final int easeOut=0x7f090186;
  public static final int ed_describe=0x7f090187;
  public static final int editEmail=0x7f090188;
  public static final int editText=0x7f090189;
  public static final int edit_query=0x7f09018a;
  public static final int edit_search=0x7f09018b;
  public static final int edit_text=0x7f09018c;
  public static final int edittext_content=0x7f09018d;
  public static final int edittext_feedcontent=0x7f09018e;
  public static final int edittext_hopecontent=0x7f09018f;
  public static final int edittext_phone=0x7f090190;
  public static final int elastic=0x7f090191;
  public static final int emptyView=0x7f090192;
  /**
   * emptyView (0x192) and emptyview (0x193) differ only in letter case. Java names are
   * case-sensitive, so both exist, and as constant expressions they can serve as two separate case
   * labels in an int switch without clashing.
   */
  public static final int emptyview=0x7f090193;
  public static final int end=0x7f090194;
  public static final int endToStart=0x7f090195;
  public static final int end_padder=0x7f090196;
  public static final int enjoyArrow=0x7f090197;
  public static final int enjoyMoreDiscounts=0x7f090198;
  public static final int enterAlways=0x7f090199;
  public static final int enterAlwaysCollapsed=0x7f09019a;
  public static final int esv_content=0x7f09019b;
  public static final int et_identy=0x7f09019c;
  public static final int et_ip=0x7f09019d;
  public static final int et_phonenum=0x7f09019e;
  public static final int et_port=0x7f09019f;
  public static final int et_text_error_report=0x7f0901a0;
  public static final int exitUntilCollapsed=0x7f0901a1;
  public static final int expand_activities_button=0x7f0901a2;
  public static final int expand_collapse=0x7f0901a3;
  public static final int expand_image=0x7f0901a4;
  public static final int expand_other_groupView=0x7f0901a5;
  public static final int expand_text_btn=0x7f0901a6;
  public static final int expandable_text=0x7f0901a7;
  /**
   * The expand_ names at 0x1a2 to 0x1a6 come before expandable_text and expanded, because the
   * underscore is lower than both a and d.
   */
  public static final int expanded=0x7f0901a8;
  public static final int expanded_menu=0x7f0901a9;
  public static final int extraBonus=0x7f0901aa;
  public static final int fade=0x7f0901ab;
  public static final int fbLogin=0x7f0901ac;
  public static final int feedback_line=0x7f0901ad;
  public static final int feedback_problem=0x7f0901ae;
  public static final int feedbackview=0x7f0901af;
  public static final int file_right_icon=0x7f0901b0;
  public static final int fill=0x7f0901b1;
  public static final int fill_horizontal=0x7f0901b2;
  public static final int fill_vertical=0x7f0901b3;
  public static final int filled=0x7f0901b4;
  public static final int findMore=0x7f0901b5;
  public static final int fitCenter=0x7f0901b6;
  public static final int fitToContents=0x7f0901b7;
  public static final int fixed=0x7f0901b8;
  /**
   * flTemp comes before flip because capital T is lower than small i.
   */
  public static final int flTemp=0x7f0901b9;
  public static final int flip=0x7f0901ba;
  public static final int floating=0x7f0901bb;
  public static final int flowMark1=0x7f0901bc;
  public static final int flowMark2=0x7f0901bd;
  public static final int flowMark3=0x7f0901be;
  public static final int flow_img=0x7f0901bf;
  /**
   * flowMark1 (0x1bc) and flow_mark1 (0x1c0) have different values and sit four apart, with
   * flowMark2, flowMark3 and flow_img between them.
   */
  public static final int flow_mark1=0x7f0901c0;
  public static final int flow_mark2=0x7f0901c1;
  public static final int flow_tv_num=0x7f0901c2;
  public static final int flow_tv_title=0x7f0901c3;
  public static final int flowlayout_feedbacktype=0x7f0901c4;
  public static final int flowlayout_hotkey=0x7f0901c5;
  public static final int flowlayout_tips=0x7f0901c6;
  public static final int focusview=0x7f0901c7;
  public static final int footer_linearlayout=0x7f0901c8;
  public static final int forever=0x7f0901c9;
  public static final int fouce_view=0x7f0901ca;
  public static final int fra_tips=0x7f0901cb;
  public static final int fragmentTabHost=0x7f0901cc;
  /**
   * Last entry, with low half 0x01cd, which is 461 in decimal, making 462 constants in all. Its
   * full value is 2131296256 + 461 = 2131296717. The low 16 bits can hold up to 65536 positions.
   */
  public static final int fragment_container=0x7f0901cd;
}
