/*
 * Holds a flat table of named int identifiers, one public static final field per view or option
 * name, with no methods and no mutable state. The values rise by one from 0x7f090391 to 0x7f090552
 * in the character-code order of the field names, so the 450 names map to 450 distinct numbers.
 * Each field is a primitive initialised with a literal, so Java treats it as a compile-time
 * constant. Other classes copy the number into their own compiled code rather than reading this
 * class at run time, so a changed value only reaches them when they are recompiled.
 */
package com.melroro;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every member is static. The
 * dollar sign is an ordinary identifier character in Java, so source code must spell this type as
 * R$id to reach it.
 */
public final class R$id {
    /**
     * First value of the run. As a signed int, 0x7f090391 is 2131297169. The top byte 0x7f is
     * below 0x80, so every value in this table is positive, and plain int comparison orders them
     * the same way as the hex listing. A field's offset in the run is its value minus 0x7f090391,
     * so linearlayout_search at 0x7f0903a8 is offset 0x17, that is 23 counting from zero.
     */
    public static final int linearlayout_bigtitle = 0x7f090391;
    public static final int linearlayout_cell = 0x7f090392;
    public static final int linearlayout_circle = 0x7f090393;
    /**
     * Field names are matched letter for letter, so references must repeat this spelling exactly.
     * Any other spelling fails at compile time instead of producing a wrong number at run time.
     */
    public static final int linearlayout_commment = 0x7f090394;
    public static final int linearlayout_coupon = 0x7f090395;
    public static final int linearlayout_empty = 0x7f090396;
    public static final int linearlayout_facebook = 0x7f090397;
    public static final int linearlayout_friend = 0x7f090398;
    public static final int linearlayout_load = 0x7f090399;
    public static final int linearlayout_loading = 0x7f09039a;
    public static final int linearlayout_login_way1 = 0x7f09039b;
    public static final int linearlayout_look = 0x7f09039c;
    public static final int linearlayout_mark = 0x7f09039d;
    public static final int linearlayout_messenger = 0x7f09039e;
    public static final int linearlayout_name = 0x7f09039f;
    public static final int linearlayout_num = 0x7f0903a0;
    public static final int linearlayout_oper = 0x7f0903a1;
    public static final int linearlayout_oper1 = 0x7f0903a2;
    public static final int linearlayout_other_login = 0x7f0903a3;
    public static final int linearlayout_other_payway = 0x7f0903a4;
    public static final int linearlayout_prompt = 0x7f0903a5;
    public static final int linearlayout_qq = 0x7f0903a6;
    public static final int linearlayout_qy = 0x7f0903a7;
    public static final int linearlayout_search = 0x7f0903a8;
    public static final int linearlayout_select = 0x7f0903a9;
    public static final int linearlayout_share = 0x7f0903aa;
    public static final int linearlayout_singlelook = 0x7f0903ab;
    public static final int linearlayout_source = 0x7f0903ac;
    public static final int linearlayout_title = 0x7f0903ad;
    public static final int linearlayout_topic1_title = 0x7f0903ae;
    public static final int linearlayout_viewpager = 0x7f0903af;
    /**
     * Names here sort by character code, so capitals come before the underscore and both come
     * before lowercase letters. listMode (0x7f0903b0) precedes listView_chapter because 'M' is
     * below 'V'. list_item (0x7f0903b6) follows listView_note because '_' is above 'V'.
     */
    public static final int listMode = 0x7f0903b0;
    public static final int listView_chapter = 0x7f0903b1;
    public static final int listView_index = 0x7f0903b2;
    public static final int listView_local = 0x7f0903b3;
    public static final int listView_mark = 0x7f0903b4;
    public static final int listView_note = 0x7f0903b5;
    public static final int list_item = 0x7f0903b6;
    public static final int listview_auto_cancel_order = 0x7f0903b7;
    public static final int listview_recommend = 0x7f0903b8;
    public static final int listview_social_account = 0x7f0903b9;
    public static final int listview_vip_price_list = 0x7f0903ba;
    /**
     * The ll-prefixed run starts at 0x7f0903bb. Names with a capital after ll, from llBase to
     * llTopImageView, take the eight values up to 0x7f0903c2. ll_ad follows at 0x7f0903c3, since
     * every capital sorts below the underscore.
     */
    public static final int llBase = 0x7f0903bb;
    public static final int llComment = 0x7f0903bc;
    public static final int llSecondLine = 0x7f0903bd;
    public static final int llSub = 0x7f0903be;
    public static final int llTags = 0x7f0903bf;
    public static final int llTags1 = 0x7f0903c0;
    public static final int llThirdLine = 0x7f0903c1;
    public static final int llTopImageView = 0x7f0903c2;
    public static final int ll_ad = 0x7f0903c3;
    public static final int ll_appoint = 0x7f0903c4;
    public static final int ll_below = 0x7f0903c5;
    public static final int ll_bookScore = 0x7f0903c6;
    public static final int ll_bottom = 0x7f0903c7;
    public static final int ll_button = 0x7f0903c8;
    public static final int ll_commen = 0x7f0903c9;
    /**
     * ll_content (0x7f0903ca) gets a lower value than ll_content_layout and ll_content_red,
     * because a name sorts before any longer name it is a prefix of.
     */
    public static final int ll_content = 0x7f0903ca;
    public static final int ll_content_layout = 0x7f0903cb;
    public static final int ll_content_red = 0x7f0903cc;
    public static final int ll_detail_content = 0x7f0903cd;
    public static final int ll_dialog_button_layout = 0x7f0903ce;
    public static final int ll_dialog_person_center_camera_select = 0x7f0903cf;
    public static final int ll_dialog_person_center_exit = 0x7f0903d0;
    public static final int ll_dialog_person_center_local_select = 0x7f0903d1;
    public static final int ll_dialog_switching_network = 0x7f0903d2;
    public static final int ll_empty_view = 0x7f0903d3;
    public static final int ll_expand = 0x7f0903d4;
    public static final int ll_input = 0x7f0903d5;
    public static final int ll_item = 0x7f0903d6;
    public static final int ll_main = 0x7f0903d7;
    public static final int ll_main_layout = 0x7f0903d8;
    public static final int ll_my_account = 0x7f0903d9;
    public static final int ll_my_book_listview = 0x7f0903da;
    public static final int ll_open_other = 0x7f0903db;
    public static final int ll_open_vip = 0x7f0903dc;
    public static final int ll_order_good_info = 0x7f0903dd;
    public static final int ll_order_good_info_h = 0x7f0903de;
    public static final int ll_order_param = 0x7f0903df;
    public static final int ll_outer_most = 0x7f0903e0;
    public static final int ll_parise = 0x7f0903e1;
    public static final int ll_pay_record_1 = 0x7f0903e2;
    public static final int ll_pay_record_2 = 0x7f0903e3;
    public static final int ll_people_content = 0x7f0903e4;
    public static final int ll_problem_description_title = 0x7f0903e5;
    public static final int ll_remain_total = 0x7f0903e6;
    public static final int ll_search_content = 0x7f0903e7;
    public static final int ll_see_all = 0x7f0903e8;
    public static final int ll_sendComment = 0x7f0903e9;
    public static final int ll_shelf_manage_menu = 0x7f0903ea;
    public static final int ll_sobot_template2_item_page = 0x7f0903eb;
    public static final int ll_state = 0x7f0903ec;
    public static final int ll_status = 0x7f0903ed;
    public static final int ll_switch_network = 0x7f0903ee;
    public static final int ll_tab = 0x7f0903ef;
    public static final int ll_time = 0x7f0903f0;
    public static final int ll_type_sign = 0x7f0903f1;
    public static final int ll_vip_zt = 0x7f0903f2;
    public static final int ll_vouchers = 0x7f0903f3;
    public static final int ll_vouchers_first = 0x7f0903f4;
    /**
     * loadStatusLayout, loadStatusView, loadding, loadingView and loading_text are separate
     * constants: 0x7f0903f5, 0x7f0903f6, 0x7f0903f9, 0x7f0903fa and 0x7f0903fb. Similar names
     * never share a value here, so swapping one for another still compiles but yields a different
     * number.
     */
    public static final int loadStatusLayout = 0x7f0903f5;
    public static final int loadStatusView = 0x7f0903f6;
    public static final int load_more_pb = 0x7f0903f7;
    public static final int load_more_tv = 0x7f0903f8;
    public static final int loadding = 0x7f0903f9;
    public static final int loadingView = 0x7f0903fa;
    public static final int loading_text = 0x7f0903fb;
    public static final int local_title = 0x7f0903fc;
    public static final int logo_ad = 0x7f0903fd;
    public static final int logo_turn = 0x7f0903fe;
    public static final int lotterytitle = 0x7f0903ff;
    public static final int manualOnly = 0x7f090400;
    public static final int margin = 0x7f090401;
    public static final int masked = 0x7f090402;
    /**
     * The material_clock and material_timepicker groups stay contiguous because their names share
     * a prefix. material_label at 0x7f09040b falls between the hour and minute entries, because
     * 'l' sorts between 'h' and 'm'.
     */
    public static final int material_clock_display = 0x7f090403;
    /**
     * These are constant variables, so they can appear as case labels in a switch. The values are
     * all distinct, so no two of them can form duplicate labels in the same switch.
     */
    public static final int material_clock_face = 0x7f090404;
    public static final int material_clock_hand = 0x7f090405;
    public static final int material_clock_period_am_button = 0x7f090406;
    public static final int material_clock_period_pm_button = 0x7f090407;
    public static final int material_clock_period_toggle = 0x7f090408;
    public static final int material_hour_text_input = 0x7f090409;
    public static final int material_hour_tv = 0x7f09040a;
    public static final int material_label = 0x7f09040b;
    public static final int material_minute_text_input = 0x7f09040c;
    public static final int material_minute_tv = 0x7f09040d;
    public static final int material_textinput_timepicker = 0x7f09040e;
    public static final int material_timepicker_cancel_button = 0x7f09040f;
    public static final int material_timepicker_container = 0x7f090410;
    public static final int material_timepicker_edit_text = 0x7f090411;
    public static final int material_timepicker_mode_button = 0x7f090412;
    public static final int material_timepicker_ok_button = 0x7f090413;
    public static final int material_timepicker_view = 0x7f090414;
    public static final int material_value_index = 0x7f090415;
    public static final int media_actions = 0x7f090416;
    public static final int media_view = 0x7f090417;
    /**
     * The eight menu_ values run from 0x7f090418 to 0x7f09041f. menu_animStyle follows menu_anim
     * by the prefix rule, and menu_autoRead comes next because 'u' is above 'n'.
     */
    public static final int menu_anim = 0x7f090418;
    public static final int menu_animStyle = 0x7f090419;
    public static final int menu_autoRead = 0x7f09041a;
    public static final int menu_brightness = 0x7f09041b;
    public static final int menu_chapter = 0x7f09041c;
    public static final int menu_orientation = 0x7f09041d;
    public static final int menu_setting = 0x7f09041e;
    public static final int menu_voice = 0x7f09041f;
    public static final int message = 0x7f090420;
    public static final int messenger_send_button = 0x7f090421;
    public static final int middle = 0x7f090422;
    /**
     * min at 0x7f090423 and mini at 0x7f090424 follow the same prefix rule as ratio and
     * ratio_frame_layout: the shorter name takes the lower value.
     */
    public static final int min = 0x7f090423;
    public static final int mini = 0x7f090424;
    /**
     * month (0x7f090425) precedes month_grid and the month_navigation entries. month_title closes
     * the group at 0x7f09042b because 't' sorts after 'n'.
     */
    public static final int month = 0x7f090425;
    public static final int month_grid = 0x7f090426;
    public static final int month_navigation_bar = 0x7f090427;
    public static final int month_navigation_fragment_toggle = 0x7f090428;
    public static final int month_navigation_next = 0x7f090429;
    public static final int month_navigation_previous = 0x7f09042a;
    public static final int month_title = 0x7f09042b;
    public static final int motion_base = 0x7f09042c;
    public static final int msg_text = 0x7f09042d;
    /**
     * The mtrl_ names fill 0x7f09042e to 0x7f090444. mtrl_calendar_day_selector_frame comes before
     * mtrl_calendar_days_of_week because '_' (0x5F) is below 's' (0x73).
     */
    public static final int mtrl_anchor_parent = 0x7f09042e;
    public static final int mtrl_calendar_day_selector_frame = 0x7f09042f;
    public static final int mtrl_calendar_days_of_week = 0x7f090430;
    public static final int mtrl_calendar_frame = 0x7f090431;
    public static final int mtrl_calendar_main_pane = 0x7f090432;
    public static final int mtrl_calendar_months = 0x7f090433;
    public static final int mtrl_calendar_selection_frame = 0x7f090434;
    public static final int mtrl_calendar_text_input_frame = 0x7f090435;
    public static final int mtrl_calendar_year_selector_frame = 0x7f090436;
    public static final int mtrl_card_checked_layer_id = 0x7f090437;
    public static final int mtrl_child_content_container = 0x7f090438;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090439;
    public static final int mtrl_motion_snapshot_view = 0x7f09043a;
    public static final int mtrl_picker_fullscreen = 0x7f09043b;
    public static final int mtrl_picker_header = 0x7f09043c;
    public static final int mtrl_picker_header_selection_text = 0x7f09043d;
    public static final int mtrl_picker_header_title_and_selection = 0x7f09043e;
    public static final int mtrl_picker_header_toggle = 0x7f09043f;
    public static final int mtrl_picker_text_input_date = 0x7f090440;
    public static final int mtrl_picker_text_input_range_end = 0x7f090441;
    public static final int mtrl_picker_text_input_range_start = 0x7f090442;
    public static final int mtrl_picker_title_text = 0x7f090443;
    public static final int mtrl_view_tag_bottom_padding = 0x7f090444;
    public static final int multiply = 0x7f090445;
    public static final int nameLayout = 0x7f090446;
    public static final int native_ad_view = 0x7f090447;
    /**
     * The four navigation_bar_item entries take consecutive values, 0x7f090448 to 0x7f09044b.
     * navigation_header_container follows because 'h' sorts after 'b'.
     */
    public static final int navigation_bar_item_icon_view = 0x7f090448;
    public static final int navigation_bar_item_labels_group = 0x7f090449;
    public static final int navigation_bar_item_large_label_view = 0x7f09044a;
    public static final int navigation_bar_item_small_label_view = 0x7f09044b;
    public static final int navigation_header_container = 0x7f09044c;
    public static final int never = 0x7f09044d;
    public static final int never_display = 0x7f09044e;
    public static final int noScroll = 0x7f09044f;
    public static final int none = 0x7f090450;
    public static final int normal = 0x7f090451;
    public static final int notReadInfo = 0x7f090452;
    public static final int notice_view_image = 0x7f090453;
    public static final int notice_view_progress = 0x7f090454;
    /**
     * notification_main_column (0x7f090458) precedes notification_main_column_container
     * (0x7f090459). notification_name then sits at 0x7f09045a because 'n' sorts after 'm'.
     */
    public static final int notification_background = 0x7f090455;
    public static final int notification_icon = 0x7f090456;
    public static final int notification_layout = 0x7f090457;
    public static final int notification_main_column = 0x7f090458;
    public static final int notification_main_column_container = 0x7f090459;
    public static final int notification_name = 0x7f09045a;
    public static final int notification_title = 0x7f09045b;
    /**
     * off, okay and on are plain ints with no boolean meaning. off is 0x7f09045c, or 2131297372,
     * not 0. A check such as id == 0 matches no field in this table.
     */
    public static final int off = 0x7f09045c;
    public static final int okay = 0x7f09045d;
    public static final int on = 0x7f09045e;
    public static final int onTouch = 0x7f09045f;
    public static final int open_graph = 0x7f090460;
    public static final int open_vip_tip = 0x7f090461;
    public static final int open_vip_top_view = 0x7f090462;
    public static final int orderChapterView = 0x7f090463;
    public static final int orderLayout = 0x7f090464;
    public static final int other_activity_view = 0x7f090465;
    public static final int other_vip_view = 0x7f090466;
    public static final int otherlayout = 0x7f090467;
    public static final int outer_circle = 0x7f090468;
    public static final int outline = 0x7f090469;
    public static final int outmost_container = 0x7f09046a;
    public static final int outward = 0x7f09046b;
    public static final int oval = 0x7f09046c;
    public static final int packed = 0x7f09046d;
    public static final int paddingView_anim5 = 0x7f09046e;
    /**
     * page (0x7f09046f), pageView and pager sit in that order: the bare prefix first, then capital
     * 'V', then lowercase 'r'.
     */
    public static final int page = 0x7f09046f;
    public static final int pageView = 0x7f090470;
    public static final int pager = 0x7f090471;
    public static final int pangle_banner_root_view = 0x7f090472;
    public static final int parallax = 0x7f090473;
    /**
     * parent, parentLayout, parentPanel, parentRelative and parent_matrix run from 0x7f090474 to
     * 0x7f090478. The three capitalised compounds sort among themselves by their next letter, L,
     * P, R, before the underscore form.
     */
    public static final int parent = 0x7f090474;
    public static final int parentLayout = 0x7f090475;
    public static final int parentPanel = 0x7f090476;
    public static final int parentRelative = 0x7f090477;
    public static final int parent_matrix = 0x7f090478;
    public static final int password_toggle = 0x7f090479;
    public static final int path = 0x7f09047a;
    public static final int pathRelative = 0x7f09047b;
    public static final int pathView_path = 0x7f09047c;
    public static final int pd0view = 0x7f09047d;
    public static final int pd1view = 0x7f09047e;
    public static final int peekHeight = 0x7f09047f;
    public static final int percent = 0x7f090480;
    public static final int person_view = 0x7f090481;
    /**
     * personcommon2_clearcache (0x7f090482) comes before personcommonview_about because the digit
     * '2' sorts below 'v'. The person-prefixed run ends with persontopview, persontopview2 and
     * persontopview3 at 0x7f09048a to 0x7f09048c.
     */
    public static final int personcommon2_clearcache = 0x7f090482;
    public static final int personcommonview_about = 0x7f090483;
    public static final int personcommonview_buy = 0x7f090484;
    public static final int personcommonview_log_off = 0x7f090485;
    public static final int personswitchview_cancel_auto_pay_vip = 0x7f090486;
    public static final int personswitchview_message = 0x7f090487;
    public static final int personswitchview_plugin = 0x7f090488;
    public static final int personswitchview_update = 0x7f090489;
    public static final int persontopview = 0x7f09048a;
    public static final int persontopview2 = 0x7f09048b;
    public static final int persontopview3 = 0x7f09048c;
    public static final int phoneview = 0x7f09048d;
    public static final int phoneview_style6 = 0x7f09048e;
    /**
     * picker_day, picker_month and picker_year are ordered by the spelling of their last word, not
     * by calendar order. Their values are 0x7f09048f, 0x7f090490 and 0x7f090491.
     */
    public static final int picker_day = 0x7f09048f;
    public static final int picker_month = 0x7f090490;
    public static final int picker_year = 0x7f090491;
    public static final int pin = 0x7f090492;
    public static final int playAd = 0x7f090493;
    public static final int play_btn = 0x7f090494;
    public static final int pop_layout = 0x7f090495;
    public static final int position = 0x7f090496;
    public static final int postLayout = 0x7f090497;
    public static final int priceLayout = 0x7f090498;
    public static final int priceMoney = 0x7f090499;
    public static final int primary = 0x7f09049a;
    public static final int productPrice = 0x7f09049b;
    /**
     * progress (0x7f09049c), progressBar (0x7f09049d) and progress_bar (0x7f0904a0) are three
     * unrelated constants. Capitals B and N come before the underscore, so progressName sits
     * between them at 0x7f09049f.
     */
    public static final int progress = 0x7f09049c;
    public static final int progressBar = 0x7f09049d;
    public static final int progressBar_tts = 0x7f09049e;
    public static final int progressName = 0x7f09049f;
    public static final int progress_bar = 0x7f0904a0;
    public static final int progress_circular = 0x7f0904a1;
    public static final int progress_horizontal = 0x7f0904a2;
    public static final int progress_sale = 0x7f0904a3;
    public static final int progress_shelfunlock = 0x7f0904a4;
    public static final int progress_view = 0x7f0904a5;
    public static final int progressbar_loading = 0x7f0904a6;
    public static final int progressbar_scan_catelog = 0x7f0904a7;
    /**
     * The pull names order as pullDownFromTop, pullFromEnd, pullFromStart,
     * pullLoadMoreRecyclerView, pullLoadMoreRecyclerViewLinearLayout, pullUpFromBottom, pullView
     * and pullrefresh_list. The lowercase-led pullrefresh_list comes last, at 0x7f0904af.
     */
    public static final int pullDownFromTop = 0x7f0904a8;
    public static final int pullFromEnd = 0x7f0904a9;
    public static final int pullFromStart = 0x7f0904aa;
    public static final int pullLoadMoreRecyclerView = 0x7f0904ab;
    public static final int pullLoadMoreRecyclerViewLinearLayout = 0x7f0904ac;
    public static final int pullUpFromBottom = 0x7f0904ad;
    public static final int pullView = 0x7f0904ae;
    public static final int pullrefresh_list = 0x7f0904af;
    public static final int quitRetainView = 0x7f0904b0;
    public static final int radio = 0x7f0904b1;
    public static final int radioButton_catelog = 0x7f0904b2;
    public static final int radioButton_mark = 0x7f0904b3;
    public static final int radioButton_note = 0x7f0904b4;
    public static final int radioGroup = 0x7f0904b5;
    /**
     * radiobutton_100_sw gets a lower value than radiobutton_10_sw because names are compared
     * character by character. Both share radiobutton_10, and then '0' is below '_'. The digits in
     * these names therefore do not order the values numerically.
     */
    public static final int radiobutton_100_sw = 0x7f0904b6;
    public static final int radiobutton_10_sw = 0x7f0904b7;
    public static final int radiobutton_20_sw = 0x7f0904b8;
    public static final int rank_tips = 0x7f0904b9;
    /**
     * These four fields appear out of numeric sequence in the source. Their values, 0x7f0904e0 to
     * 0x7f0904e3, sit after recyclerViewList (0x7f0904df) and before recycler_view (0x7f0904e4).
     * Declaration order carries no meaning for static constants, so the value, not the line
     * position, decides where each id falls in the run.
     */
    public static final int recyclerView_content = 0x7f0904e0;
    public static final int recyclerView_lotItem = 0x7f0904e1;
    public static final int recyclerView_payway = 0x7f0904e2;
    public static final int recyclerView_vipitem = 0x7f0904e3;
    /**
     * Numbering resumes at 0x7f0904ba, one after rank_tips. rating_bar, ratingbar and
     * ratingbar_score are separate ids, and the underscore form comes first because '_' sorts
     * below lowercase letters.
     */
    public static final int rating_bar = 0x7f0904ba;
    public static final int ratingbar = 0x7f0904bb;
    public static final int ratingbar_score = 0x7f0904bc;
    public static final int ratio = 0x7f0904bd;
    public static final int ratio_frame_layout = 0x7f0904be;
    public static final int ratio_image_view = 0x7f0904bf;
    public static final int rcy_pay_way = 0x7f0904c0;
    public static final int reCommandView = 0x7f0904c1;
    public static final int re_add_credit = 0x7f0904c2;
    public static final int re_book = 0x7f0904c3;
    public static final int re_book_cover = 0x7f0904c4;
    public static final int re_main = 0x7f0904c5;
    public static final int re_read_sign = 0x7f0904c6;
    /**
     * readPrefView_boy and readPrefView_girl are adjacent (0x7f0904c7 and 0x7f0904c8) only because
     * their suffixes sort next to each other.
     */
    public static final int readPrefView_boy = 0x7f0904c7;
    public static final int readPrefView_girl = 0x7f0904c8;
    public static final int readerCellView = 0x7f0904c9;
    public static final int readerNewPanel = 0x7f0904ca;
    public static final int readerTitleView = 0x7f0904cb;
    public static final int readerTopBusinessView = 0x7f0904cc;
    public static final int reader_view = 0x7f0904cd;
    public static final int receiveSuccess = 0x7f0904ce;
    public static final int recharge_tips = 0x7f0904cf;
    public static final int rechargeinfo = 0x7f0904d0;
    public static final int rechargepromptinfo = 0x7f0904d1;
    public static final int rechargeselectmoney = 0x7f0904d2;
    public static final int recommend_layout = 0x7f0904d3;
    public static final int recommend_rating = 0x7f0904d4;
    /**
     * The numbered trios recommend_siglebook1 to 3 and recommendbookview1 to 3 each take
     * consecutive values, so 0x7f0904d5 plus 2 gives 0x7f0904d7. Nothing here declares that
     * spacing, so code that finds an entry by adding an offset depends on this exact layout.
     */
    public static final int recommend_siglebook1 = 0x7f0904d5;
    public static final int recommend_siglebook2 = 0x7f0904d6;
    public static final int recommend_siglebook3 = 0x7f0904d7;
    public static final int recommendbookview1 = 0x7f0904d8;
    public static final int recommendbookview2 = 0x7f0904d9;
    public static final int recommendbookview3 = 0x7f0904da;
    public static final int rectangle = 0x7f0904db;
    public static final int rectangles = 0x7f0904dc;
    /**
     * recyclerView (0x7f0904dd), recycler_view (0x7f0904e4) and recyclerview (0x7f0904e5) differ
     * only in case and underscore. Java names are case-sensitive, so these are three separate
     * constants, and the wrong spelling still compiles but selects a different id.
     */
    public static final int recyclerView = 0x7f0904dd;
    public static final int recyclerViewDetail = 0x7f0904de;
    public static final int recyclerViewList = 0x7f0904df;
    public static final int recycler_view = 0x7f0904e4;
    public static final int recyclerview = 0x7f0904e5;
    public static final int recyclerview_discover = 0x7f0904e6;
    public static final int recyclerview_hot_block = 0x7f0904e7;
    public static final int recyclerview_keytips = 0x7f0904e8;
    public static final int recyclerview_upload = 0x7f0904e9;
    public static final int redeem = 0x7f0904ea;
    public static final int redeemVoucher = 0x7f0904eb;
    public static final int relate_root = 0x7f0904ec;
    /**
     * The relativeL_ trio follows the same character-by-character rule as the radiobutton trio
     * above. _100_ comes first at 0x7f0904ed, then _10_ at 0x7f0904ee and _20_ at 0x7f0904ef.
     */
    public static final int relativeL_100_Chapter = 0x7f0904ed;
    public static final int relativeL_10_Chapter = 0x7f0904ee;
    public static final int relativeL_20_Chapter = 0x7f0904ef;
    public static final int relativeLayout_activity = 0x7f0904f0;
    public static final int relative_ac_book_detail = 0x7f0904f1;
    public static final int relative_adress = 0x7f0904f2;
    public static final int relative_agressment = 0x7f0904f3;
    public static final int relative_book = 0x7f0904f4;
    public static final int relative_click = 0x7f0904f5;
    public static final int relative_common = 0x7f0904f6;
    public static final int relative_content = 0x7f0904f7;
    public static final int relative_corner = 0x7f0904f8;
    public static final int relative_coupon = 0x7f0904f9;
    public static final int relative_customer_prevent = 0x7f0904fa;
    public static final int relative_edit = 0x7f0904fb;
    public static final int relative_give_top_area_bg = 0x7f0904fc;
    public static final int relative_go_to_comment = 0x7f0904fd;
    public static final int relative_item_account_safe = 0x7f0904fe;
    /**
     * relative_layout_root (0x7f0904ff), relative_root (0x7f090510) and relativelayout_root
     * (0x7f090517) are distinct values despite their similar names.
     */
    public static final int relative_layout_root = 0x7f0904ff;
    public static final int relative_line1 = 0x7f090500;
    public static final int relative_loading_progress = 0x7f090501;
    public static final int relative_login_main = 0x7f090502;
    public static final int relative_max = 0x7f090503;
    public static final int relative_open_vip_tips = 0x7f090504;
    public static final int relative_otherlogin_tips = 0x7f090505;
    public static final int relative_payway_other = 0x7f090506;
    public static final int relative_photo = 0x7f090507;
    public static final int relative_progress = 0x7f090508;
    public static final int relative_progressBar = 0x7f090509;
    public static final int relative_qq_group = 0x7f09050a;
    public static final int relative_rcb = 0x7f09050b;
    public static final int relative_recharge_record = 0x7f09050c;
    public static final int relative_recharge_success_tps = 0x7f09050d;
    public static final int relative_rechargeinfo = 0x7f09050e;
    public static final int relative_rechargemoney1 = 0x7f09050f;
    public static final int relative_root = 0x7f090510;
    public static final int relative_tablayout = 0x7f090511;
    public static final int relative_time = 0x7f090512;
    public static final int relative_title = 0x7f090513;
    public static final int relative_title_root = 0x7f090514;
    public static final int relative_vip = 0x7f090515;
    public static final int relative_wechat = 0x7f090516;
    public static final int relativelayout_root = 0x7f090517;
    public static final int restore_order = 0x7f090518;
    public static final int reverseSawtooth = 0x7f090519;
    /**
     * right (0x7f09051a) heads its group. rightBottom, rightPaddingView, rightToLeft and rightTop
     * follow by their next capitals, and rightToLeft precedes rightTop because 'L' is below 'p'.
     * The underscore forms come after them.
     */
    public static final int right = 0x7f09051a;
    public static final int rightBottom = 0x7f09051b;
    public static final int rightPaddingView = 0x7f09051c;
    public static final int rightToLeft = 0x7f09051d;
    public static final int rightTop = 0x7f09051e;
    public static final int right_arrow = 0x7f09051f;
    public static final int right_icon = 0x7f090520;
    public static final int right_side = 0x7f090521;
    /**
     * The rl names with a capital third letter, rlBottom to rlXbtj, take 0x7f090522 to 0x7f090529
     * before rl_base at 0x7f09052a. rlTop2 follows rlTop by the prefix rule.
     */
    public static final int rlBottom = 0x7f090522;
    public static final int rlCover = 0x7f090523;
    public static final int rlMark = 0x7f090524;
    public static final int rlStyleBookDetail = 0x7f090525;
    public static final int rlSub = 0x7f090526;
    public static final int rlTop = 0x7f090527;
    public static final int rlTop2 = 0x7f090528;
    public static final int rlXbtj = 0x7f090529;
    public static final int rl_base = 0x7f09052a;
    public static final int rl_baseView = 0x7f09052b;
    public static final int rl_change = 0x7f09052c;
    public static final int rl_checkbox = 0x7f09052d;
    public static final int rl_comic_order_notice = 0x7f09052e;
    public static final int rl_comment_title = 0x7f09052f;
    public static final int rl_connect_service_card = 0x7f090530;
    public static final int rl_content = 0x7f090531;
    public static final int rl_coupon_price = 0x7f090532;
    public static final int rl_detail_user_info = 0x7f090533;
    public static final int rl_group_child_root = 0x7f090534;
    public static final int rl_group_root = 0x7f090535;
    public static final int rl_head_picture = 0x7f090536;
    public static final int rl_imageView_cover = 0x7f090537;
    public static final int rl_imageview = 0x7f090538;
    public static final int rl_manage_delete = 0x7f090539;
    public static final int rl_manage_select = 0x7f09053a;
    public static final int rl_manage_sort = 0x7f09053b;
    public static final int rl_not_read = 0x7f09053c;
    public static final int rl_reader_time = 0x7f09053d;
    public static final int rl_recommend_brief = 0x7f09053e;
    public static final int rl_remain_kd_no_quick_pay = 0x7f09053f;
    public static final int rl_remain_vouchers_no_quick_pay = 0x7f090540;
    public static final int rl_title = 0x7f090541;
    public static final int rl_top = 0x7f090542;
    public static final int rl_top_back_img = 0x7f090543;
    public static final int rl_top_login = 0x7f090544;
    public static final int rl_top_opera = 0x7f090545;
    public static final int rl_top_search = 0x7f090546;
    public static final int rl_type = 0x7f090547;
    public static final int rl_user_commend_record = 0x7f090548;
    public static final int rl_user_read_record = 0x7f090549;
    public static final int rl_user_time_record = 0x7f09054a;
    public static final int rl_vip_pay = 0x7f09054b;
    public static final int rl_vip_style11 = 0x7f09054c;
    /**
     * rootLayout, rootView, root_title_view and root_view take 0x7f09054d to 0x7f090550. rootView
     * and root_view are distinct ids, so each name resolves only to its own value.
     */
    public static final int rootLayout = 0x7f09054d;
    public static final int rootView = 0x7f09054e;
    public static final int root_title_view = 0x7f09054f;
    public static final int root_view = 0x7f090550;
    public static final int rotate = 0x7f090551;
    /**
     * Last value of the run: 0x7f090552, which is 2131297618 in decimal. 0x552 minus 0x391 is 449
     * steps from the first entry, which accounts for the 450 fields declared between them.
     */
    public static final int rounded = 0x7f090552;
}
