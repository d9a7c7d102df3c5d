package com.kt.novel;

public final class R {
    private R() {}

    public static final class attr {
        public static int background = 2130903109;

        public static int color = 2130903261;

        public static int flag = 2130903494;

        public static int fontSize = 2130903538;

        public static int text = 2130904065;

        public static int type = 2130904197;

        private attr() {}
    }

    public static final class color {
        public static int black = 2131034145;

        public static int black_0E0E0E = 2131034146;

        public static int black_1a = 2131034148;

        public static int black_333 = 2131034149;

        public static int black_3E1A00 = 2131034150;

        public static int black_555 = 2131034151;

        public static int black_666 = 2131034152;

        public static int black_80 = 2131034153;

        public static int black_80_opacity_90 = 2131034154;

        public static int black_999 = 2131034155;

        public static int black_bd = 2131034156;

        public static int black_ccc = 2131034157;

        public static int black_d5 = 2131034158;

        public static int black_e6 = 2131034159;

        public static int black_eee = 2131034160;

        public static int black_f1f5f8 = 2131034161;

        public static int black_f2 = 2131034162;

        public static int black_f5 = 2131034163;

        public static int black_f6 = 2131034164;

        public static int black_f8 = 2131034165;

        public static int black_opacity_60 = 2131034166;

        public static int light_blue = 2131034229;

        public static int light_yellow_FFF6E5 = 2131034230;

        public static int red_CE1A0C = 2131034914;

        public static int red_FF374B = 2131034915;

        public static int red_FF4C4C = 2131034916;

        public static int red_FF4C73 = 2131034917;

        public static int red_FF4D4D = 2131034918;

        public static int red_FFE8EA = 2131034919;

        public static int red_FFF2F4 = 2131034920;

        public static int red_FFF6E5 = 2131034921;

        public static int story_read_bg_blue = 2131034928;

        public static int story_read_bg_brown = 2131034929;

        public static int story_read_bg_green = 2131034930;

        public static int story_read_bg_pink = 2131034931;

        public static int theme = 2131034940;

        public static int theme_dark = 2131034941;

        public static int theme_opacity_10 = 2131034942;

        public static int white = 2131034947;

        public static int white_opacity_15 = 2131034948;

        public static int yellow_BF6C00 = 2131034949;

        public static int yellow_F26224 = 2131034950;

        public static int yellow_F4AD15 = 2131034951;

        public static int yellow_F9E000 = 2131034952;

        public static int yellow_FF884C = 2131034953;

        public static int yellow_FFB54C = 2131034954;

        private color() {}
    }

    public static final class drawable {
        public static int bg_bonus_gradient_red = 2131165306;

        public static int bg_bouns_my_earnings_gradient = 2131165307;

        public static int bg_gradient = 2131165308;

        public static int bg_gradient_dark = 2131165309;

        public static int bg_gradient_young_mode = 2131165310;

        public static int bg_launcher = 2131165311;

        public static int bg_yong_umbrella = 2131165312;

        public static int cb_select = 2131165321;

        public static int cb_select_circle_blue = 2131165322;

        public static int cb_select_circle_green = 2131165323;

        public static int cb_select_circle_red = 2131165324;

        public static int cb_selected_square_blue = 2131165325;

        public static int cb_un = 2131165326;

        public static int cb_un_hollow = 2131165327;

        public static int cb_un_square_hollow = 2131165328;

        public static int ic_add_book_shelf = 2131165334;

        public static int ic_add_circle = 2131165335;

        public static int ic_added_in_book_shelf = 2131165336;

        public static int ic_app_icon = 2131165337;

        public static int ic_arrow_down = 2131165339;

        public static int ic_arrow_next = 2131165340;

        public static int ic_arrow_next_blue = 2131165341;

        public static int ic_arrow_next_white = 2131165342;

        public static int ic_arrow_up = 2131165343;

        public static int ic_bonus_blue_box_l = 2131165346;

        public static int ic_bonus_blue_box_m = 2131165347;

        public static int ic_bonus_blue_box_s = 2131165348;

        public static int ic_bonus_blue_box_text = 2131165349;

        public static int ic_bonus_money_gray = 2131165350;

        public static int ic_bonus_money_many = 2131165351;

        public static int ic_bonus_money_two = 2131165352;

        public static int ic_bonus_money_yellow = 2131165353;

        public static int ic_bonus_red_packet = 2131165354;

        public static int ic_bonus_select = 2131165355;

        public static int ic_bonus_select_dark = 2131165356;

        public static int ic_bonus_un = 2131165357;

        public static int ic_bonus_un_dark = 2131165358;

        public static int ic_bonus_wechat_withdraw = 2131165359;

        public static int ic_book_mall_select = 2131165360;

        public static int ic_book_mall_select_dark = 2131165361;

        public static int ic_book_mall_un = 2131165362;

        public static int ic_book_mall_un_dark = 2131165363;

        public static int ic_book_shelf_hour = 2131165364;

        public static int ic_book_shelf_minutes = 2131165365;

        public static int ic_book_shelf_read = 2131165366;

        public static int ic_book_shelf_select = 2131165367;

        public static int ic_book_shelf_select_dark = 2131165368;

        public static int ic_book_shelf_un = 2131165369;

        public static int ic_book_shelf_un_dark = 2131165370;

        public static int ic_bookmark = 2131165371;

        public static int ic_circle_classify = 2131165378;

        public static int ic_circle_finish = 2131165379;

        public static int ic_circle_new_book = 2131165380;

        public static int ic_circle_rank_list = 2131165381;

        public static int ic_classify_select = 2131165382;

        public static int ic_classify_select_dark = 2131165383;

        public static int ic_classify_un = 2131165384;

        public static int ic_classify_un_dark = 2131165385;

        public static int ic_close_white = 2131165390;

        public static int ic_delete_black = 2131165391;

        public static int ic_delete_red = 2131165392;

        public static int ic_empty_data = 2131165393;

        public static int ic_exchange = 2131165394;

        public static int ic_launcher_background = 2131165396;

        public static int ic_launcher_foreground = 2131165397;

        public static int ic_light_strong = 2131165398;

        public static int ic_light_weak = 2131165399;

        public static int ic_listen_book = 2131165400;

        public static int ic_location_blue = 2131165401;

        public static int ic_login_app_logo = 2131165402;

        public static int ic_login_last_login = 2131165403;

        public static int ic_login_phone = 2131165404;

        public static int ic_login_wechat_logo = 2131165405;

        public static int ic_login_wechat_s = 2131165406;

        public static int ic_menu = 2131165410;

        public static int ic_mine_clean = 2131165411;

        public static int ic_mine_edit = 2131165412;

        public static int ic_mine_edit_feedback = 2131165413;

        public static int ic_mine_feedback = 2131165414;

        public static int ic_mine_help = 2131165415;

        public static int ic_mine_invite = 2131165416;

        public static int ic_mine_light = 2131165417;

        public static int ic_mine_night = 2131165418;

        public static int ic_mine_notify = 2131165419;

        public static int ic_mine_preference = 2131165420;

        public static int ic_mine_read_record = 2131165421;

        public static int ic_mine_select = 2131165422;

        public static int ic_mine_select_dark = 2131165423;

        public static int ic_mine_set = 2131165424;

        public static int ic_mine_un = 2131165425;

        public static int ic_mine_un_dark = 2131165426;

        public static int ic_mine_update = 2131165427;

        public static int ic_next_gray = 2131165432;

        public static int ic_next_red = 2131165433;

        public static int ic_order_normal = 2131165434;

        public static int ic_order_reverse = 2131165435;

        public static int ic_rank_champion = 2131165436;

        public static int ic_read_catalog = 2131165437;

        public static int ic_read_download = 2131165438;

        public static int ic_read_listen = 2131165439;

        public static int ic_read_next_chapter = 2131165440;

        public static int ic_read_night = 2131165441;

        public static int ic_read_prefer_female = 2131165442;

        public static int ic_read_prefer_male = 2131165443;

        public static int ic_read_previous_chapter = 2131165444;

        public static int ic_read_set = 2131165445;

        public static int ic_star_gray = 2131165450;

        public static int ic_star_half_yellow = 2131165451;

        public static int ic_star_yellow = 2131165452;

        public static int ic_story_logo_10_test = 2131165453;

        public static int ic_story_logo_11_test = 2131165454;

        public static int ic_story_logo_12_test = 2131165455;

        public static int ic_story_logo_13_test = 2131165456;

        public static int ic_story_logo_14_test = 2131165457;

        public static int ic_story_logo_15_test = 2131165458;

        public static int ic_story_logo_16_test = 2131165459;

        public static int ic_story_logo_17_test = 2131165460;

        public static int ic_story_logo_2_test = 2131165461;

        public static int ic_story_logo_3_test = 2131165462;

        public static int ic_story_logo_4_test = 2131165463;

        public static int ic_story_logo_6_test = 2131165464;

        public static int ic_story_logo_7_test = 2131165465;

        public static int ic_story_logo_8_test = 2131165466;

        public static int ic_story_logo_9_test = 2131165467;

        public static int ic_story_logo_test = 2131165468;

        public static int ic_story_logo_test_5 = 2131165469;

        public static int ic_switch_close = 2131165470;

        public static int ic_swith_open = 2131165471;

        public static int ic_top = 2131165472;

        public static int ic_upgrade_close_white = 2131165473;

        public static int ic_upgrade_rocket = 2131165474;

        public static int ic_wechat_logo_s = 2131165475;

        public static int ic_young_umbrella_logo = 2131165476;

        public static int paper = 2131165550;

        public static int permission_description_popup_bg = 2131165551;

        private drawable() {}
    }

    public static final class id {
        public static int common = 2131296364;

        public static int material = 2131296484;

        public static int read_view = 2131296594;

        public static int tv_permission_description_message = 2131296709;

        private id() {}
    }

    public static final class layout {
        public static int activity_read = 2131492893;

        public static int activity_read_test_2 = 2131492894;

        public static int content_read = 2131492895;

        public static int permission_description_popup = 2131492971;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        public static int ic_launcher_round = 2131623937;

        private mipmap() {}
    }

    public static final class raw {
        public static int mbook = 2131755008;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 2131820572;

        public static int common_permission_access_media_location = 2131820593;

        public static int common_permission_activity_recognition_api29 = 2131820594;

        public static int common_permission_activity_recognition_api30 = 2131820595;

        public static int common_permission_alarms_reminders = 2131820596;

        public static int common_permission_alert = 2131820597;

        public static int common_permission_all_file_access = 2131820598;

        public static int common_permission_allow_notifications = 2131820599;

        public static int common_permission_allow_notifications_access = 2131820600;

        public static int common_permission_apps_with_usage_access = 2131820601;

        public static int common_permission_background_default_option_label = 2131820602;

        public static int common_permission_background_location_fail_hint = 2131820603;

        public static int common_permission_background_sensors_fail_hint = 2131820604;

        public static int common_permission_body_sensors = 2131820605;

        public static int common_permission_body_sensors_background = 2131820606;

        public static int common_permission_calendar = 2131820607;

        public static int common_permission_call_logs = 2131820608;

        public static int common_permission_camera = 2131820609;

        public static int common_permission_colon = 2131820610;

        public static int common_permission_comma = 2131820611;

        public static int common_permission_contacts = 2131820612;

        public static int common_permission_denied = 2131820613;

        public static int common_permission_description_title = 2131820614;

        public static int common_permission_display_over_other_apps = 2131820615;

        public static int common_permission_do_not_disturb_access = 2131820616;

        public static int common_permission_fail_assign_hint = 2131820617;

        public static int common_permission_fail_hint = 2131820618;

        public static int common_permission_get_installed_apps = 2131820619;

        public static int common_permission_goto_setting_page = 2131820620;

        public static int common_permission_granted = 2131820621;

        public static int common_permission_ignore_battery_optimize = 2131820622;

        public static int common_permission_image_and_video = 2131820623;

        public static int common_permission_install_unknown_apps = 2131820624;

        public static int common_permission_location = 2131820625;

        public static int common_permission_location_background = 2131820626;

        public static int common_permission_manual_assign_fail_background_location_hint = 2131820627;

        public static int common_permission_manual_assign_fail_background_sensors_hint = 2131820628;

        public static int common_permission_manual_assign_fail_hint = 2131820629;

        public static int common_permission_manual_fail_hint = 2131820630;

        public static int common_permission_media_location_hint_fail = 2131820631;

        public static int common_permission_microphone = 2131820632;

        public static int common_permission_modify_system_settings = 2131820633;

        public static int common_permission_music_and_audio = 2131820634;

        public static int common_permission_nearby_devices = 2131820635;

        public static int common_permission_phone = 2131820636;

        public static int common_permission_picture_in_picture = 2131820637;

        public static int common_permission_post_notifications = 2131820638;

        public static int common_permission_sms = 2131820639;

        public static int common_permission_storage = 2131820640;

        public static int common_permission_unknown = 2131820641;

        public static int common_permission_vpn = 2131820642;

        private string() {}
    }

    public static final class style {
        public static int Theme_Novel = 2131886712;

        private style() {}
    }

    public static final class styleable {
        public static int ReadView_background = 0;
        public static int ReadView_color = 1;
        public static int ReadView_flag = 2;
        public static int ReadView_fontSize = 3;
        public static int ReadView_text = 4;
        public static int ReadView_type = 5;
        public static int[] ReadView = {
            2130903109, 2130903261, 2130903494, 2130903538, 2130904065, 2130904197
        };

        private styleable() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017152;

        public static int data_extraction_rules = 2132017153;

        public static int provider_paths = 2132017154;

        private xml() {}
    }
}
