package com.elsavia.qqcldmx.mi;

public final class R {
    public static final class drawable {
        public static final int anp_bell = 0x7f010000;
        public static final int anp_clock = 0x7f010001;
        public static final int anp_cloud = 0x7f010002;
        public static final int anp_event = 0x7f010003;
        public static final int anp_heart = 0x7f010004;
        public static final int anp_message = 0x7f010005;
        public static final int anp_star = 0x7f010006;
        public static final int app_banner = 0x7f010007;
        public static final int tips = 0x7f010008;
    }
    public static final class id {
        public static final int container = 0x7f020000;
        public static final int fetchAd = 0x7f020001;
        public static final int splash_ad_container = 0x7f020002;
        public static final int viewgroup = 0x7f020003;
        public static final int viewgroup1 = 0x7f020004;
        public static final int viewgroup2 = 0x7f020005;
        public static final int viewgroup3 = 0x7f020006;
        public static final int viewgroup4 = 0x7f020007;
        public static final int your_content = 0x7f020008;
    }
    public static final class layout {
        public static final int splashad = 0x7f030000;
        public static final int viewgroup = 0x7f030001;
        public static final int viewgroup1 = 0x7f030002;
        public static final int viewgroup2 = 0x7f030003;
        public static final int viewgroup3 = 0x7f030004;
        public static final int viewgroup4 = 0x7f030005;
        public static final int webview_layout = 0x7f030006;
    }
    public static final class mipmap {
        public static final int app_icon = 0x7f040000;
        public static final int app_icon_round = 0x7f040001;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int game_view_content_description = 0x7f050001;
    }
    public static final class style {
        public static final int BaseUnityTheme = 0x7f060000;
        public static final int UnityThemeSelector = 0x7f060001;
        public static final int UnityThemeSelector_Translucent = 0x7f060002;
    }
    public static final class xml {
        public static final int file_paths = 0x7f070000;
        public static final int network_security_config = 0x7f070001;
    }
}
