/*
 * Maps drawable names to fixed int identifiers, one public static final int field per name, plus a
 * no-argument constructor. Every field is set from a constant expression, so each is a
 * compile-time constant that Java copies into any class that reads it. Changing a value here
 * therefore does not reach callers until they are recompiled too. There is no mutable state and no
 * call order to respect, and reading a field needs no instance.
 */
package com.melroro.lib;

/**
 * Being final, the class cannot be subclassed. Because every member is static, it serves only as a
 * namespace for the constants, referenced as R$drawable.name.
 */
public final class R$drawable {
    /**
     * Each value is written in hex. As a worked example, 0x7f08001d is 2131230749 in decimal,
     * which is the form the same id takes when printed as an int. Every value in the class shares
     * the upper part 0x7f08 and differs only in the low bits.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001d;
    public static final int abc_action_bar_item_background_material = 0x7f08001e;
    public static final int abc_btn_borderless_material = 0x7f08001f;
    public static final int abc_btn_check_material = 0x7f080020;
    public static final int abc_btn_check_material_anim = 0x7f080021;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080022;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080023;
    public static final int abc_btn_colored_material = 0x7f080024;
    public static final int abc_btn_default_mtrl_shape = 0x7f080025;
    public static final int abc_btn_radio_material = 0x7f080026;
    public static final int abc_btn_radio_material_anim = 0x7f080027;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080028;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080029;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08002a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08002b;
    public static final int abc_cab_background_internal_bg = 0x7f08002c;
    public static final int abc_cab_background_top_material = 0x7f08002d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08002e;
    public static final int abc_control_background_material = 0x7f08002f;
    public static final int abc_dialog_material_background = 0x7f080030;
    public static final int abc_edit_text_material = 0x7f080031;
    public static final int abc_ic_ab_back_material = 0x7f080032;
    /**
     * Fields are listed in alphabetical order of name, and their values rise strictly in the same
     * order from top to bottom. For example, abc_ic_ab_back_material is 0x7f080032 and this one is
     * 0x7f080033. So no two fields share a value, and comparing ids with == tells distinct
     * drawables apart.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080033;
    public static final int abc_ic_clear_material = 0x7f080034;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080035;
    public static final int abc_ic_go_search_api_material = 0x7f080036;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080037;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080038;
    public static final int abc_ic_menu_overflow_material = 0x7f080039;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08003a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08003b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08003c;
    public static final int abc_ic_search_api_material = 0x7f08003d;
    public static final int abc_ic_voice_search_api_material = 0x7f08003e;
    public static final int abc_item_background_holo_dark = 0x7f08003f;
    public static final int abc_item_background_holo_light = 0x7f080040;
    public static final int abc_list_divider_material = 0x7f080041;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080042;
    public static final int abc_list_focused_holo = 0x7f080043;
    public static final int abc_list_longpressed_holo = 0x7f080044;
    public static final int abc_list_pressed_holo_dark = 0x7f080045;
    public static final int abc_list_pressed_holo_light = 0x7f080046;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080047;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080048;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080049;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08004a;
    public static final int abc_list_selector_holo_dark = 0x7f08004b;
    public static final int abc_list_selector_holo_light = 0x7f08004c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08004e;
    public static final int abc_ratingbar_indicator_material = 0x7f08004f;
    public static final int abc_ratingbar_material = 0x7f080050;
    public static final int abc_ratingbar_small_material = 0x7f080051;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080052;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080053;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080054;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080055;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080056;
    public static final int abc_seekbar_thumb_material = 0x7f080057;
    public static final int abc_seekbar_tick_mark_material = 0x7f080058;
    public static final int abc_seekbar_track_material = 0x7f080059;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08005a;
    public static final int abc_spinner_textfield_background_material = 0x7f08005b;
    /**
     * Values need not be consecutive. Here 0x7f08005b is followed by 0x7f08005e, with nothing in
     * this class between them. Code must not derive one identifier from another by adding an
     * offset; it should always read the named field.
     */
    public static final int abc_switch_thumb_material = 0x7f08005e;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08005f;
    public static final int abc_tab_indicator_material = 0x7f080060;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080061;
    public static final int abc_text_cursor_material = 0x7f080062;
    /**
     * A further gap: 0x7f080062 jumps to 0x7f080066, so 0x7f080063 to 0x7f080065 belong to no
     * field in this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080066;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080067;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080068;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080069;
    public static final int abc_textfield_search_material = 0x7f08006a;
    public static final int abc_vector_test = 0x7f08006b;
    /**
     * Larger gaps also appear, such as 0x7f08006b to 0x7f080081 here. Checking that an id falls
     * between two fields' values does not prove that it names any field in this class.
     */
    public static final int avd_hide_password = 0x7f080081;
    public static final int avd_show_password = 0x7f080082;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800ad;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800ae;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800af;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b0;
    /**
     * On and off states, and the transitions between them, each get a separate constant. Nothing
     * in the class links a pair. Picking a state means reading the matching field, for example
     * btn_radio_off_mtrl versus btn_radio_on_mtrl.
     */
    public static final int btn_radio_off_mtrl = 0x7f0800b5;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800b6;
    public static final int btn_radio_on_mtrl = 0x7f0800b7;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b8;
    public static final int design_fab_background = 0x7f080107;
    public static final int design_ic_visibility = 0x7f080108;
    public static final int design_ic_visibility_off = 0x7f080109;
    public static final int design_password_eye = 0x7f08010a;
    public static final int design_snackbar_background = 0x7f08010b;
    public static final int hwsubtab_item_bg = 0x7f0801da;
    public static final int hwsubtab_item_shape = 0x7f0801db;
    public static final int hwsubtab_underline = 0x7f0801dc;
    /**
     * The ic_ names continue the ascending order, with wide jumps between neighbours: 0x7f0801ed,
     * then 0x7f0801fb, then 0x7f08023c.
     */
    public static final int ic_arrow_down_24dp = 0x7f0801ed;
    public static final int ic_clock_black_24dp = 0x7f0801fb;
    public static final int ic_keyboard_black_24dp = 0x7f08023c;
    public static final int ic_mtrl_checked_circle = 0x7f080253;
    public static final int ic_mtrl_chip_checked_black = 0x7f080254;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080255;
    public static final int ic_mtrl_chip_close_circle = 0x7f080256;
    /**
     * The value jumps from 0x7f080256 to 0x7f080389, again with no fields in between.
     */
    public static final int material_cursor_drawable = 0x7f080389;
    public static final int material_ic_calendar_black_24dp = 0x7f08038a;
    public static final int material_ic_clear_black_24dp = 0x7f08038b;
    public static final int material_ic_edit_black_24dp = 0x7f08038c;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08038d;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08038e;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08038f;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080390;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080391;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080392;
    public static final int mtrl_dialog_background = 0x7f08039c;
    public static final int mtrl_dropdown_arrow = 0x7f08039d;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08039e;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08039f;
    public static final int mtrl_ic_cancel = 0x7f0803a0;
    public static final int mtrl_ic_error = 0x7f0803a1;
    public static final int mtrl_popupmenu_background = 0x7f0803a3;
    public static final int mtrl_popupmenu_background_dark = 0x7f0803a4;
    public static final int mtrl_tabs_default_indicator = 0x7f0803a5;
    public static final int navigation_empty_icon = 0x7f0803a8;
    /**
     * These are compile-time constants, so they are valid as case labels in a switch on an int id.
     * A switch may list several of the notification fields without any label clashing, because
     * every value is distinct.
     */
    public static final int notification_action_background = 0x7f0803aa;
    public static final int notification_bg = 0x7f0803ab;
    public static final int notification_bg_low = 0x7f0803ac;
    public static final int notification_bg_low_normal = 0x7f0803ad;
    public static final int notification_bg_low_pressed = 0x7f0803ae;
    public static final int notification_bg_normal = 0x7f0803af;
    public static final int notification_bg_normal_pressed = 0x7f0803b0;
    public static final int notification_icon_background = 0x7f0803b1;
    public static final int notification_template_icon_bg = 0x7f0803b2;
    public static final int notification_template_icon_low_bg = 0x7f0803b3;
    public static final int notification_tile_bg = 0x7f0803b4;
    public static final int notify_panel_notification_icon_bg = 0x7f0803b5;
    public static final int preference_list_divider_material = 0x7f0803c5;
    /**
     * The last three fields hold the largest values in the class, ending at 0x7f080662. They still
     * skip 0x7f080660, in keeping with the gaps above.
     */
    public static final int test_custom_background = 0x7f08065f;
    public static final int tooltip_frame_dark = 0x7f080661;
    public static final int tooltip_frame_light = 0x7f080662;

    /**
     * The public no-argument constructor takes no action. An instance holds no fields of its own,
     * so creating one adds nothing over reading the static constants through the class name.
     */
    public R$drawable() {
    }
}
