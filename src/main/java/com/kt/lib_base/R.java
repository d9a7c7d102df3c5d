package com.kt.lib_base;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131034145;

        public static int black_0E0E0E = 2131034146;

        public static int black_1C1C1C = 2131034147;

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

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_back_black = 2131165344;

        public static int ic_back_white = 2131165345;

        public static int ic_clear_dark = 2131165387;

        public static int ic_clear_gray_circle = 2131165388;

        public static int ic_search_black = 2131165446;

        public static int ic_search_black_s = 2131165448;

        public static int ic_search_white = 2131165449;

        private drawable() {
        }
    }

    public static final class font {
        public static int misans_medium = 2131230720;

        public static int qtt_num_typeface = 2131230721;

        public static int syst_medium_6 = 2131230722;

        private font() {
        }
    }

    public static final class string {
        public static int title_activity_base = 2131820834;

        public static int title_activity_base_vmactivity = 2131820835;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_AndroidTeddy = 2131886606;

        private style() {
        }
    }
}
