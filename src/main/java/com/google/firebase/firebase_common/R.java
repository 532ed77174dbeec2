package com.google.firebase.firebase_common;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130968826;
        public static final int fontProviderAuthority = 2130968828;
        public static final int fontProviderCerts = 2130968829;
        public static final int fontProviderFetchStrategy = 2130968830;
        public static final int fontProviderFetchTimeout = 2130968831;
        public static final int fontProviderPackage = 2130968832;
        public static final int fontProviderQuery = 2130968833;
        public static final int fontStyle = 2130968834;
        public static final int fontWeight = 2130968836;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099784;
        public static final int notification_icon_bg_color = 2131099785;
        public static final int notification_material_background_media_default_color = 2131099786;
        public static final int primary_text_default_material_dark = 2131099795;
        public static final int ripple_material_light = 2131099800;
        public static final int secondary_text_default_material_dark = 2131099801;
        public static final int secondary_text_default_material_light = 2131099802;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165268;
        public static final int compat_button_inset_vertical_material = 2131165269;
        public static final int compat_button_padding_horizontal_material = 2131165270;
        public static final int compat_button_padding_vertical_material = 2131165271;
        public static final int compat_control_corner_material = 2131165272;
        public static final int notification_action_icon_size = 2131165392;
        public static final int notification_action_text_size = 2131165393;
        public static final int notification_big_circle_margin = 2131165394;
        public static final int notification_content_margin_start = 2131165395;
        public static final int notification_large_icon_height = 2131165396;
        public static final int notification_large_icon_width = 2131165397;
        public static final int notification_main_column_padding_top = 2131165398;
        public static final int notification_media_narrow_margin = 2131165399;
        public static final int notification_right_icon_size = 2131165400;
        public static final int notification_right_side_padding_top = 2131165401;
        public static final int notification_small_icon_background_padding = 2131165402;
        public static final int notification_small_icon_size_as_large = 2131165403;
        public static final int notification_subtext_size = 2131165404;
        public static final int notification_top_pad = 2131165405;
        public static final int notification_top_pad_large_text = 2131165406;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230944;
        public static final int notification_bg = 2131230945;
        public static final int notification_bg_low = 2131230946;
        public static final int notification_bg_low_normal = 2131230947;
        public static final int notification_bg_low_pressed = 2131230948;
        public static final int notification_bg_normal = 2131230949;
        public static final int notification_bg_normal_pressed = 2131230950;
        public static final int notification_icon_background = 2131230951;
        public static final int notification_template_icon_bg = 2131230952;
        public static final int notification_template_icon_low_bg = 2131230953;
        public static final int notification_tile_bg = 2131230954;
        public static final int notify_panel_notification_icon_bg = 2131230955;

        private drawable() {}
    }

    public static final class id {
        public static final int action0 = 2131296296;
        public static final int action_container = 2131296304;
        public static final int action_divider = 2131296306;
        public static final int action_image = 2131296307;
        public static final int action_text = 2131296315;
        public static final int actions = 2131296316;
        public static final int async = 2131296325;
        public static final int blocking = 2131296330;
        public static final int cancel_action = 2131296339;
        public static final int chronometer = 2131296348;
        public static final int end_padder = 2131296377;
        public static final int forever = 2131296394;
        public static final int icon = 2131296403;
        public static final int icon_group = 2131296405;
        public static final int info = 2131296421;
        public static final int italic = 2131296423;
        public static final int line1 = 2131296449;
        public static final int line3 = 2131296450;
        public static final int media_actions = 2131296473;
        public static final int normal = 2131296510;
        public static final int notification_background = 2131296512;
        public static final int notification_main_column = 2131296513;
        public static final int notification_main_column_container = 2131296514;
        public static final int right_icon = 2131296537;
        public static final int right_side = 2131296538;
        public static final int status_bar_latest_event_content = 2131296585;
        public static final int text = 2131296601;
        public static final int text2 = 2131296602;
        public static final int time = 2131296616;
        public static final int title = 2131296617;

        private id() {}
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361808;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131492946;
        public static final int notification_action_tombstone = 2131492947;
        public static final int notification_media_action = 2131492948;
        public static final int notification_media_cancel_action = 2131492949;
        public static final int notification_template_big_media = 2131492950;
        public static final int notification_template_big_media_custom = 2131492951;
        public static final int notification_template_big_media_narrow = 2131492952;
        public static final int notification_template_big_media_narrow_custom = 2131492953;
        public static final int notification_template_custom_big = 2131492954;
        public static final int notification_template_icon_group = 2131492955;
        public static final int notification_template_lines_media = 2131492956;
        public static final int notification_template_media = 2131492957;
        public static final int notification_template_media_custom = 2131492958;
        public static final int notification_template_part_chronometer = 2131492959;
        public static final int notification_template_part_time = 2131492960;

        private layout() {}
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131689548;
        public static final int status_bar_notification_info_overflow = 2131689730;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755326;
        public static final int TextAppearance_Compat_Notification_Info = 2131755327;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755328;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755329;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755330;
        public static final int TextAppearance_Compat_Notification_Media = 2131755331;
        public static final int TextAppearance_Compat_Notification_Time = 2131755332;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755333;
        public static final int TextAppearance_Compat_Notification_Title = 2131755334;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755335;
        public static final int Widget_Compat_NotificationActionContainer = 2131755505;
        public static final int Widget_Compat_NotificationActionText = 2131755506;

        private style() {}
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968826, 2130968834, 2130968835, 2130968836, 2130969174};

        private styleable() {}
    }
}
