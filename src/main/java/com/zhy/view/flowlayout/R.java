package com.zhy.view.flowlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968760;
        public static final int font = 2130968817;
        public static final int fontProviderAuthority = 2130968819;
        public static final int fontProviderCerts = 2130968820;
        public static final int fontProviderFetchStrategy = 2130968821;
        public static final int fontProviderFetchTimeout = 2130968822;
        public static final int fontProviderPackage = 2130968823;
        public static final int fontProviderQuery = 2130968824;
        public static final int fontStyle = 2130968825;
        public static final int fontWeight = 2130968826;
        public static final int keylines = 2130968876;
        public static final int layout_anchor = 2130968895;
        public static final int layout_anchorGravity = 2130968896;
        public static final int layout_behavior = 2130968899;
        public static final int layout_dodgeInsetEdges = 2130968943;
        public static final int layout_insetEdge = 2130968952;
        public static final int layout_keyline = 2130968953;
        public static final int max_select = 2130968987;
        public static final int statusBarBackground = 2130969237;
        public static final int tag_gravity = 2130969270;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099906;
        public static final int notification_icon_bg_color = 2131099907;
        public static final int notification_material_background_media_default_color = 2131099908;
        public static final int primary_text_default_material_dark = 2131099937;
        public static final int ripple_material_light = 2131099951;
        public static final int secondary_text_default_material_dark = 2131099955;
        public static final int secondary_text_default_material_light = 2131099956;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165276;
        public static final int compat_button_inset_vertical_material = 2131165277;
        public static final int compat_button_padding_horizontal_material = 2131165278;
        public static final int compat_button_padding_vertical_material = 2131165279;
        public static final int compat_control_corner_material = 2131165280;
        public static final int notification_action_icon_size = 2131165429;
        public static final int notification_action_text_size = 2131165430;
        public static final int notification_big_circle_margin = 2131165431;
        public static final int notification_content_margin_start = 2131165432;
        public static final int notification_large_icon_height = 2131165433;
        public static final int notification_large_icon_width = 2131165434;
        public static final int notification_main_column_padding_top = 2131165435;
        public static final int notification_media_narrow_margin = 2131165436;
        public static final int notification_right_icon_size = 2131165437;
        public static final int notification_right_side_padding_top = 2131165438;
        public static final int notification_small_icon_background_padding = 2131165439;
        public static final int notification_small_icon_size_as_large = 2131165440;
        public static final int notification_subtext_size = 2131165441;
        public static final int notification_top_pad = 2131165442;
        public static final int notification_top_pad_large_text = 2131165443;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231226;
        public static final int notification_bg = 2131231227;
        public static final int notification_bg_low = 2131231228;
        public static final int notification_bg_low_normal = 2131231229;
        public static final int notification_bg_low_pressed = 2131231230;
        public static final int notification_bg_normal = 2131231231;
        public static final int notification_bg_normal_pressed = 2131231232;
        public static final int notification_icon_background = 2131231233;
        public static final int notification_template_icon_bg = 2131231234;
        public static final int notification_template_icon_low_bg = 2131231235;
        public static final int notification_tile_bg = 2131231236;
        public static final int notify_panel_notification_icon_bg = 2131231237;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296356;
        public static final int action_container = 2131296365;
        public static final int action_divider = 2131296368;
        public static final int action_image = 2131296369;
        public static final int action_text = 2131296376;
        public static final int actions = 2131296379;
        public static final int async = 2131296428;
        public static final int blocking = 2131296498;
        public static final int bottom = 2131296506;
        public static final int cancel_action = 2131296579;
        public static final int center = 2131296648;
        public static final int chronometer = 2131296706;
        public static final int end = 2131296962;
        public static final int end_padder = 2131296966;
        public static final int forever = 2131297146;
        public static final int icon = 2131297314;
        public static final int icon_group = 2131297315;
        public static final int info = 2131297433;
        public static final int italic = 2131297441;
        public static final int left = 2131297698;
        public static final int line1 = 2131297746;
        public static final int line3 = 2131297748;
        public static final int media_actions = 2131298026;
        public static final int none = 2131298095;
        public static final int normal = 2131298096;
        public static final int notification_background = 2131298106;
        public static final int notification_main_column = 2131298107;
        public static final int notification_main_column_container = 2131298108;
        public static final int right = 2131298606;
        public static final int right_icon = 2131298611;
        public static final int right_side = 2131298616;
        public static final int start = 2131298897;
        public static final int status_bar_latest_event_content = 2131298908;
        public static final int tag_transition_group = 2131298978;
        public static final int text = 2131298993;
        public static final int text2 = 2131298994;
        public static final int time = 2131299018;
        public static final int title = 2131299036;
        public static final int top = 2131299066;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361797;
        public static final int status_bar_notification_info_maxnum = 2131361802;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131428052;
        public static final int notification_action_tombstone = 2131428053;
        public static final int notification_media_action = 2131428054;
        public static final int notification_media_cancel_action = 2131428055;
        public static final int notification_template_big_media = 2131428056;
        public static final int notification_template_big_media_custom = 2131428057;
        public static final int notification_template_big_media_narrow = 2131428058;
        public static final int notification_template_big_media_narrow_custom = 2131428059;
        public static final int notification_template_custom_big = 2131428060;
        public static final int notification_template_icon_group = 2131428061;
        public static final int notification_template_lines_media = 2131428062;
        public static final int notification_template_media = 2131428063;
        public static final int notification_template_media_custom = 2131428064;
        public static final int notification_template_part_chronometer = 2131428065;
        public static final int notification_template_part_time = 2131428066;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689728;
        public static final int gravity_center = 2131690290;
        public static final int gravity_left = 2131690291;
        public static final int gravity_right = 2131690292;
        public static final int status_bar_notification_info_overflow = 2131691486;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755336;
        public static final int TextAppearance_Compat_Notification_Info = 2131755337;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755338;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755339;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755340;
        public static final int TextAppearance_Compat_Notification_Media = 2131755341;
        public static final int TextAppearance_Compat_Notification_Time = 2131755342;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755343;
        public static final int TextAppearance_Compat_Notification_Title = 2131755344;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755345;
        public static final int Widget_Compat_NotificationActionContainer = 2131755465;
        public static final int Widget_Compat_NotificationActionText = 2131755466;
        public static final int Widget_Support_CoordinatorLayout = 2131755486;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int TagFlowLayout_max_select = 0;
        public static final int TagFlowLayout_tag_gravity = 1;
        public static final int[] CoordinatorLayout = new int[]{2130968876, 2130969237};
        public static final int[] CoordinatorLayout_Layout = new int[]{android.R.attr.layout_gravity, 2130968895, 2130968896, 2130968899, 2130968943, 2130968952, 2130968953};
        public static final int[] FontFamily = new int[]{2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824};
        public static final int[] FontFamilyFont = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, 2130968817, 2130968825, 2130968826};
        public static final int[] TagFlowLayout = new int[]{2130968987, 2130969270};

        private styleable() {
        }
    }
}
