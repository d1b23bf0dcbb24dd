package com.tordevik.voice;

/**
 * String IDs share package byte 0x7f with the other resource classes but use type 0x0e. No value
 * here can equal a mipmap or xml ID, even where the entry index matches. Entries run from 0x0000
 * to 0x0109, which is 266 strings.
 */
public final class R$string {
    /**
     * Ordering is by raw character value, and uppercase letters (0x41 to 0x5a) are below lowercase
     * ones. The fifteen names starting with a capital therefore take indices 0x00 through 0x0e,
     * ahead of every lowercase name.
     */
    public static final int Did_not_download=0x7f0e0000;
    public static final int Download_the_pictures=0x7f0e0001;
    public static final int Download_the_pictures_new=0x7f0e0002;
    public static final int Failed_to_download_file=0x7f0e0003;
    public static final int File_does_not_exist=0x7f0e0004;
    public static final int Have_downloaded=0x7f0e0005;
    public static final int Is_download_voice_click_later=0x7f0e0006;
    public static final int Open_the_equipment_failure=0x7f0e0007;
    public static final int Recording_without_permission=0x7f0e0008;
    public static final int Send_voice_need_sdcard_support=0x7f0e0009;
    public static final int The_file_is_not_greater_than_10_m=0x7f0e000a;
    public static final int The_recording_time_is_too_short=0x7f0e000b;
    public static final int The_video_to_start=0x7f0e000c;
    public static final int Whether_to_empty_all_chats=0x7f0e000d;
    public static final int Whether_to_send=0x7f0e000e;
    /**
     * This is the first lowercase name, at index 0x0f = 15, directly after the fifteen capitalised
     * entries.
     */
    public static final int abc_action_bar_home_description=0x7f0e000f;
    public static final int abc_action_bar_up_description=0x7f0e0010;
    public static final int abc_action_menu_overflow_description=0x7f0e0011;
    public static final int abc_action_mode_done=0x7f0e0012;
    public static final int abc_activity_chooser_view_see_all=0x7f0e0013;
    public static final int abc_activitychooserview_choose_application=0x7f0e0014;
    public static final int abc_capital_off=0x7f0e0015;
    public static final int abc_capital_on=0x7f0e0016;
    public static final int abc_menu_alt_shortcut_label=0x7f0e0017;
    public static final int abc_menu_ctrl_shortcut_label=0x7f0e0018;
    public static final int abc_menu_delete_shortcut_label=0x7f0e0019;
    public static final int abc_menu_enter_shortcut_label=0x7f0e001a;
    public static final int abc_menu_function_shortcut_label=0x7f0e001b;
    public static final int abc_menu_meta_shortcut_label=0x7f0e001c;
    public static final int abc_menu_shift_shortcut_label=0x7f0e001d;
    public static final int abc_menu_space_shortcut_label=0x7f0e001e;
    public static final int abc_menu_sym_shortcut_label=0x7f0e001f;
    public static final int abc_prepend_shortcut_label=0x7f0e0020;
    public static final int abc_search_hint=0x7f0e0021;
    public static final int abc_searchview_description_clear=0x7f0e0022;
    public static final int abc_searchview_description_query=0x7f0e0023;
    public static final int abc_searchview_description_search=0x7f0e0024;
    public static final int abc_searchview_description_submit=0x7f0e0025;
    public static final int abc_searchview_description_voice=0x7f0e0026;
    public static final int abc_shareactionprovider_share_with=0x7f0e0027;
    public static final int abc_shareactionprovider_share_with_application=0x7f0e0028;
    public static final int abc_toolbar_collapse_description=0x7f0e0029;
    /**
     * Entry 0x2a is index 42. Shifting any name above it in sort order would renumber this ID too.
     */
    public static final int app_name=0x7f0e002a;
    public static final int appbar_scrolling_view_behavior=0x7f0e002b;
    public static final int attach_file=0x7f0e002c;
    public static final int attach_location=0x7f0e002d;
    public static final int attach_picture=0x7f0e002e;
    public static final int attach_take_pic=0x7f0e002f;
    public static final int attach_video=0x7f0e0030;
    public static final int bottom_sheet_behavior=0x7f0e0031;
    /**
     * "pushtotalk" sorts before "send" only because 'p' is below 's'. Names never affect each
     * other beyond their sorted position.
     */
    public static final int button_pushtotalk=0x7f0e0032;
    public static final int button_send=0x7f0e0033;
    public static final int cancel=0x7f0e0034;
    public static final int cant_find_pictures=0x7f0e0035;
    public static final int character_counter_content_description=0x7f0e0036;
    public static final int character_counter_pattern=0x7f0e0037;
    public static final int chat_primary_text_hint=0x7f0e0038;
    public static final int chat_row_article_view_all=0x7f0e0039;
    public static final int chat_row_new_picture_title=0x7f0e003a;
    public static final int classfiy=0x7f0e003b;
    public static final int confirm_resend=0x7f0e003c;
    public static final int connect_failuer_toast=0x7f0e003d;
    public static final int current_wait_count=0x7f0e003e;
    public static final int date_day=0x7f0e003f;
    public static final int date_month=0x7f0e0040;
    public static final int downwaiting=0x7f0e0041;
    public static final int dynamic_expression=0x7f0e0042;
    public static final int ease_record_menu_too_short=0x7f0e0043;
    public static final int easemob_cs_title=0x7f0e0044;
    public static final int em_chat_I_focus=0x7f0e0045;
    public static final int em_chat_invite_video_call=0x7f0e0046;
    public static final int emoji_icon_update=0x7f0e0047;
    public static final int emojicon_text_default=0x7f0e0048;
    public static final int error_send_invalid_content=0x7f0e0049;
    public static final int fab_transformation_scrim_behavior=0x7f0e004a;
    public static final int fab_transformation_sheet_behavior=0x7f0e004b;
    public static final int file=0x7f0e004c;
    public static final int hide_bottom_view_on_scroll_behavior=0x7f0e004d;
    public static final int home_pager=0x7f0e004e;
    public static final int is_down_please_wait=0x7f0e004f;
    public static final int loading_more=0x7f0e0050;
    public static final int location_message=0x7f0e0051;
    public static final int location_prefix=0x7f0e0052;
    public static final int location_recv=0x7f0e0053;
    public static final int message_content_beyond_limit=0x7f0e0054;
    public static final int mine=0x7f0e0055;
    public static final int move_up_to_cancel=0x7f0e0056;
    public static final int mtrl_chip_close_icon_content_description=0x7f0e0057;
    public static final int new_leave_item_empty_value_toast=0x7f0e0058;
    public static final int new_leave_item_hint_optional=0x7f0e0059;
    public static final int new_leave_item_hint_text=0x7f0e005a;
    public static final int new_leave_msg_alert_ok=0x7f0e005b;
    public static final int new_leave_msg_sub_fail=0x7f0e005c;
    public static final int new_leave_msg_sub_fail_alert_content=0x7f0e005d;
    public static final int new_leave_send_description=0x7f0e005e;
    public static final int new_leave_send_success=0x7f0e005f;
    public static final int no_more=0x7f0e0060;
    public static final int no_more_messages=0x7f0e0061;
    public static final int not_download=0x7f0e0062;
    public static final int ok=0x7f0e0063;
    public static final int password_toggle_content_description=0x7f0e0064;
    public static final int path_password_eye=0x7f0e0065;
    public static final int path_password_eye_mask_strike_through=0x7f0e0066;
    public static final int path_password_eye_mask_visible=0x7f0e0067;
    public static final int path_password_strike_through=0x7f0e0068;
    public static final int picture=0x7f0e0069;
    public static final int prompt=0x7f0e006a;
    public static final int recoding_fail=0x7f0e006b;
    public static final int recorder_video_processing=0x7f0e006c;
    public static final int recording_description=0x7f0e006d;
    public static final int recording_video=0x7f0e006e;
    public static final int release_to_cancel=0x7f0e006f;
    public static final int resend=0x7f0e0070;
    public static final int robot_menu=0x7f0e0071;
    public static final int robot_resolved=0x7f0e0072;
    public static final int robot_unsolved=0x7f0e0073;
    public static final int sd_card_does_not_exist=0x7f0e0074;
    public static final int search_menu_title=0x7f0e0075;
    public static final int send_fail=0x7f0e0076;
    public static final int send_failure_please=0x7f0e0077;
    public static final int setting=0x7f0e0078;
    public static final int shop_detail_kefu_service=0x7f0e0079;
    public static final int shop_detail_title=0x7f0e007a;
    public static final int status_bar_notification_info_overflow=0x7f0e007b;
    public static final int str_recorder_recording=0x7f0e007c;
    public static final int temporary_does_not=0x7f0e007d;
    public static final int text_ack_msg=0x7f0e007e;
    public static final int text_delivered_msg=0x7f0e007f;
    public static final int ticket_detail=0x7f0e0080;
    public static final int ticket_email=0x7f0e0081;
    public static final int ticket_name=0x7f0e0082;
    public static final int ticket_phone=0x7f0e0083;
    public static final int ticket_theme=0x7f0e0084;
    public static final int ticket_time=0x7f0e0085;
    public static final int tiku=0x7f0e0086;
    public static final int transfertocs=0x7f0e0087;
    /**
     * '0' (0x30) is below every lowercase letter, so "tt_00_00" is the first of the "tt_" names at
     * 0x88, ahead of "tt_ad".
     */
    public static final int tt_00_00=0x7f0e0088;
    /**
     * A name that is a prefix of another sorts first. Here "tt_ad" (0x89) precedes
     * "tt_ad_logo_txt" (0x8a), which precedes "tt_app_name" (0x8b) because '_' is below 'p'.
     */
    public static final int tt_ad=0x7f0e0089;
    public static final int tt_ad_logo_txt=0x7f0e008a;
    public static final int tt_app_name=0x7f0e008b;
    public static final int tt_app_privacy_dialog_title=0x7f0e008c;
    public static final int tt_appdownloader_button_cancel_download=0x7f0e008d;
    public static final int tt_appdownloader_button_queue_for_wifi=0x7f0e008e;
    public static final int tt_appdownloader_button_start_now=0x7f0e008f;
    public static final int tt_appdownloader_download_percent=0x7f0e0090;
    public static final int tt_appdownloader_download_remaining=0x7f0e0091;
    public static final int tt_appdownloader_download_unknown_title=0x7f0e0092;
    public static final int tt_appdownloader_duration_hours=0x7f0e0093;
    public static final int tt_appdownloader_duration_minutes=0x7f0e0094;
    public static final int tt_appdownloader_duration_seconds=0x7f0e0095;
    public static final int tt_appdownloader_jump_unknown_source=0x7f0e0096;
    public static final int tt_appdownloader_label_cancel=0x7f0e0097;
    public static final int tt_appdownloader_label_cancel_directly=0x7f0e0098;
    public static final int tt_appdownloader_label_ok=0x7f0e0099;
    public static final int tt_appdownloader_label_reserve_wifi=0x7f0e009a;
    public static final int tt_appdownloader_notification_download=0x7f0e009b;
    public static final int tt_appdownloader_notification_download_complete_open=0x7f0e009c;
    public static final int tt_appdownloader_notification_download_complete_with_install=0x7f0e009d;
    public static final int tt_appdownloader_notification_download_complete_without_install=0x7f0e009e;
    public static final int tt_appdownloader_notification_download_continue=0x7f0e009f;
    public static final int tt_appdownloader_notification_download_delete=0x7f0e00a0;
    public static final int tt_appdownloader_notification_download_failed=0x7f0e00a1;
    public static final int tt_appdownloader_notification_download_install=0x7f0e00a2;
    public static final int tt_appdownloader_notification_download_open=0x7f0e00a3;
    public static final int tt_appdownloader_notification_download_pause=0x7f0e00a4;
    public static final int tt_appdownloader_notification_download_restart=0x7f0e00a5;
    public static final int tt_appdownloader_notification_download_resume=0x7f0e00a6;
    public static final int tt_appdownloader_notification_download_space_failed=0x7f0e00a7;
    public static final int tt_appdownloader_notification_download_waiting_net=0x7f0e00a8;
    public static final int tt_appdownloader_notification_download_waiting_wifi=0x7f0e00a9;
    public static final int tt_appdownloader_notification_downloading=0x7f0e00aa;
    public static final int tt_appdownloader_notification_install_finished_open=0x7f0e00ab;
    public static final int tt_appdownloader_notification_insufficient_space_error=0x7f0e00ac;
    public static final int tt_appdownloader_notification_need_wifi_for_size=0x7f0e00ad;
    public static final int tt_appdownloader_notification_no_internet_error=0x7f0e00ae;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net=0x7f0e00af;
    public static final int tt_appdownloader_notification_paused_in_background=0x7f0e00b0;
    public static final int tt_appdownloader_notification_pausing=0x7f0e00b1;
    public static final int tt_appdownloader_notification_prepare=0x7f0e00b2;
    public static final int tt_appdownloader_notification_request_btn_no=0x7f0e00b3;
    public static final int tt_appdownloader_notification_request_btn_yes=0x7f0e00b4;
    public static final int tt_appdownloader_notification_request_message=0x7f0e00b5;
    public static final int tt_appdownloader_notification_request_title=0x7f0e00b6;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler=0x7f0e00b7;
    public static final int tt_appdownloader_resume_in_wifi=0x7f0e00b8;
    public static final int tt_appdownloader_tip=0x7f0e00b9;
    public static final int tt_appdownloader_wifi_recommended_body=0x7f0e00ba;
    public static final int tt_appdownloader_wifi_recommended_title=0x7f0e00bb;
    public static final int tt_appdownloader_wifi_required_body=0x7f0e00bc;
    public static final int tt_appdownloader_wifi_required_title=0x7f0e00bd;
    public static final int tt_auto_play_cancel_text=0x7f0e00be;
    public static final int tt_cancel=0x7f0e00bf;
    public static final int tt_click_replay=0x7f0e00c0;
    /**
     * "tt_comment_num" takes 0xc1 and its longer form "tt_comment_num_backup" takes 0xc2. The next
     * name, "tt_comment_score", follows at 0xc3 because 'n' is below 's'.
     */
    public static final int tt_comment_num=0x7f0e00c1;
    public static final int tt_comment_num_backup=0x7f0e00c2;
    public static final int tt_comment_score=0x7f0e00c3;
    public static final int tt_common_download_app_detail=0x7f0e00c4;
    public static final int tt_common_download_app_privacy=0x7f0e00c5;
    public static final int tt_common_download_cancel=0x7f0e00c6;
    public static final int tt_confirm_download=0x7f0e00c7;
    public static final int tt_confirm_download_have_app_name=0x7f0e00c8;
    public static final int tt_dislike_comment_hint=0x7f0e00c9;
    public static final int tt_dislike_feedback_repeat=0x7f0e00ca;
    public static final int tt_dislike_feedback_success=0x7f0e00cb;
    public static final int tt_dislike_header_tv_back=0x7f0e00cc;
    public static final int tt_dislike_header_tv_title=0x7f0e00cd;
    public static final int tt_dislike_other_suggest=0x7f0e00ce;
    public static final int tt_dislike_other_suggest_out=0x7f0e00cf;
    public static final int tt_dislike_submit=0x7f0e00d0;
    public static final int tt_download=0x7f0e00d1;
    public static final int tt_download_finish=0x7f0e00d2;
    public static final int tt_feedback=0x7f0e00d3;
    public static final int tt_full_screen_skip_tx=0x7f0e00d4;
    public static final int tt_image_download_apk=0x7f0e00d5;
    public static final int tt_install=0x7f0e00d6;
    public static final int tt_label_cancel=0x7f0e00d7;
    public static final int tt_label_ok=0x7f0e00d8;
    public static final int tt_live_back_btn=0x7f0e00d9;
    public static final int tt_live_fans_text=0x7f0e00da;
    public static final int tt_live_feed_btn=0x7f0e00db;
    public static final int tt_live_feed_logo=0x7f0e00dc;
    public static final int tt_live_finish=0x7f0e00dd;
    public static final int tt_live_full_reward_btn=0x7f0e00de;
    public static final int tt_live_loading_btn=0x7f0e00df;
    public static final int tt_live_loading_text=0x7f0e00e0;
    public static final int tt_live_watch_text=0x7f0e00e1;
    public static final int tt_no_network=0x7f0e00e2;
    public static final int tt_open_app_detail_developer=0x7f0e00e3;
    public static final int tt_open_app_detail_privacy=0x7f0e00e4;
    public static final int tt_open_app_detail_privacy_list=0x7f0e00e5;
    public static final int tt_open_app_name=0x7f0e00e6;
    public static final int tt_open_app_version=0x7f0e00e7;
    public static final int tt_open_landing_page_app_name=0x7f0e00e8;
    public static final int tt_permission_denied=0x7f0e00e9;
    public static final int tt_playable_btn_play=0x7f0e00ea;
    public static final int tt_quit=0x7f0e00eb;
    public static final int tt_request_permission_descript_external_storage=0x7f0e00ec;
    public static final int tt_request_permission_descript_location=0x7f0e00ed;
    public static final int tt_request_permission_descript_read_phone_state=0x7f0e00ee;
    public static final int tt_reward_feedback=0x7f0e00ef;
    public static final int tt_reward_screen_skip_tx=0x7f0e00f0;
    public static final int tt_splash_backup_ad_btn=0x7f0e00f1;
    public static final int tt_splash_backup_ad_title=0x7f0e00f2;
    public static final int tt_splash_click_bar_text=0x7f0e00f3;
    public static final int tt_splash_skip_tv_text=0x7f0e00f4;
    public static final int tt_tip=0x7f0e00f5;
    public static final int tt_unlike=0x7f0e00f6;
    /**
     * Uppercase 'M' and 'MB' suffixes still sort by prefix length here. "tt_video_bytesize" (0xf7)
     * comes before "_M" (0xf8), which comes before "_MB" (0xf9).
     */
    public static final int tt_video_bytesize=0x7f0e00f7;
    public static final int tt_video_bytesize_M=0x7f0e00f8;
    public static final int tt_video_bytesize_MB=0x7f0e00f9;
    public static final int tt_video_continue_play=0x7f0e00fa;
    public static final int tt_video_dial_phone=0x7f0e00fb;
    public static final int tt_video_dial_replay=0x7f0e00fc;
    public static final int tt_video_download_apk=0x7f0e00fd;
    public static final int tt_video_mobile_go_detail=0x7f0e00fe;
    public static final int tt_video_retry_des_txt=0x7f0e00ff;
    public static final int tt_video_without_wifi_tips=0x7f0e0100;
    public static final int tt_web_title_default=0x7f0e0101;
    public static final int tt_will_play=0x7f0e0102;
    /**
     * After the "tt_" block, the "v" names take the remaining indices. This is why "video" lands
     * at 0x0103 once the entry count passes 0xff and the index grows past one byte.
     */
    public static final int video=0x7f0e0103;
    public static final int video_call_accept=0x7f0e0104;
    public static final int video_call_hang_up=0x7f0e0105;
    public static final int video_call_reject=0x7f0e0106;
    public static final int video_footage=0x7f0e0107;
    public static final int video_record_error=0x7f0e0108;
    /**
     * The last index is 0x109 = 265. A string sorting after "voice_prefix" would receive
     * 0x7f0e010a without moving any earlier ID.
     */
    public static final int voice_prefix=0x7f0e0109;
  }
