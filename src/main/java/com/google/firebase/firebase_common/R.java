package com.google.firebase.firebase_common;

public final class R {
    public static final class attr {
        public static final int font = 2130903258;
        public static final int fontProviderAuthority = 2130903260;
        public static final int fontProviderCerts = 2130903261;
        public static final int fontProviderFetchStrategy = 2130903262;
        public static final int fontProviderFetchTimeout = 2130903263;
        public static final int fontProviderPackage = 2130903264;
        public static final int fontProviderQuery = 2130903265;
        public static final int fontStyle = 2130903266;
        public static final int fontWeight = 2130903268;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034501;
        public static final int notification_icon_bg_color = 2131034502;
        public static final int notification_material_background_media_default_color = 2131034503;
        public static final int primary_text_default_material_dark = 2131034508;
        public static final int ripple_material_light = 2131034513;
        public static final int secondary_text_default_material_dark = 2131034517;
        public static final int secondary_text_default_material_light = 2131034518;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099729;
        public static final int compat_button_inset_vertical_material = 2131099730;
        public static final int compat_button_padding_horizontal_material = 2131099731;
        public static final int compat_button_padding_vertical_material = 2131099732;
        public static final int compat_control_corner_material = 2131099733;
        public static final int notification_action_icon_size = 2131099903;
        public static final int notification_action_text_size = 2131099904;
        public static final int notification_big_circle_margin = 2131099905;
        public static final int notification_content_margin_start = 2131099906;
        public static final int notification_large_icon_height = 2131099907;
        public static final int notification_large_icon_width = 2131099908;
        public static final int notification_main_column_padding_top = 2131099909;
        public static final int notification_media_narrow_margin = 2131099910;
        public static final int notification_right_icon_size = 2131099911;
        public static final int notification_right_side_padding_top = 2131099912;
        public static final int notification_small_icon_background_padding = 2131099913;
        public static final int notification_small_icon_size_as_large = 2131099914;
        public static final int notification_subtext_size = 2131099915;
        public static final int notification_top_pad = 2131099916;
        public static final int notification_top_pad_large_text = 2131099917;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165361;
        public static final int notification_bg = 2131165362;
        public static final int notification_bg_low = 2131165363;
        public static final int notification_bg_low_normal = 2131165364;
        public static final int notification_bg_low_pressed = 2131165365;
        public static final int notification_bg_normal = 2131165366;
        public static final int notification_bg_normal_pressed = 2131165367;
        public static final int notification_icon_background = 2131165368;
        public static final int notification_template_icon_bg = 2131165369;
        public static final int notification_template_icon_low_bg = 2131165370;
        public static final int notification_tile_bg = 2131165371;
        public static final int notify_panel_notification_icon_bg = 2131165372;
    }

    public static final class id {
        public static final int action0 = 2131230726;
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230752;
        public static final int blocking = 2131230756;
        public static final int cancel_action = 2131230762;
        public static final int chronometer = 2131230776;
        public static final int end_padder = 2131230802;
        public static final int forever = 2131230813;
        public static final int icon = 2131230820;
        public static final int icon_group = 2131230821;
        public static final int info = 2131230825;
        public static final int italic = 2131230827;
        public static final int line1 = 2131230849;
        public static final int line3 = 2131230850;
        public static final int media_actions = 2131230897;
        public static final int normal = 2131230908;
        public static final int notification_background = 2131230909;
        public static final int notification_main_column = 2131230910;
        public static final int notification_main_column_container = 2131230911;
        public static final int right_icon = 2131230931;
        public static final int right_side = 2131230932;
        public static final int status_bar_latest_event_content = 2131230972;
        public static final int text = 2131230980;
        public static final int text2 = 2131230981;
        public static final int time = 2131230988;
        public static final int title = 2131230989;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296264;
        public static final int status_bar_notification_info_maxnum = 2131296271;
    }

    public static final class layout {
        public static final int notification_action = 2131427435;
        public static final int notification_action_tombstone = 2131427436;
        public static final int notification_media_action = 2131427437;
        public static final int notification_media_cancel_action = 2131427438;
        public static final int notification_template_big_media = 2131427439;
        public static final int notification_template_big_media_custom = 2131427440;
        public static final int notification_template_big_media_narrow = 2131427441;
        public static final int notification_template_big_media_narrow_custom = 2131427442;
        public static final int notification_template_custom_big = 2131427443;
        public static final int notification_template_icon_group = 2131427444;
        public static final int notification_template_lines_media = 2131427445;
        public static final int notification_template_media = 2131427446;
        public static final int notification_template_media_custom = 2131427447;
        public static final int notification_template_part_chronometer = 2131427448;
        public static final int notification_template_part_time = 2131427449;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131558457;
        public static final int status_bar_notification_info_overflow = 2131558496;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624225;
        public static final int TextAppearance_Compat_Notification_Info = 2131624226;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624227;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624228;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624229;
        public static final int TextAppearance_Compat_Notification_Media = 2131624230;
        public static final int TextAppearance_Compat_Notification_Time = 2131624231;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624232;
        public static final int TextAppearance_Compat_Notification_Title = 2131624233;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624234;
        public static final int Widget_Compat_NotificationActionContainer = 2131624401;
        public static final int Widget_Compat_NotificationActionText = 2131624402;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903258, 2130903266, 2130903267, 2130903268, 2130903638};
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
    }
}
