package com.elsavia.qqcldmx.mi.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int file_paths = 0x7f070000;
        public static final int network_security_config = 0x7f070001;

        private xml() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f050000;
        private string() {
        }
    }


    public static final class layout {
        public static final int splashad = 0x7f030000;
        public static final int viewgroup = 0x7f030001;
        public static final int viewgroup1 = 0x7f030002;
        public static final int viewgroup2 = 0x7f030003;
        public static final int viewgroup3  = 0x7f030004;
        public static final int viewgroup4  = 0x7f030005;
        public static final int webview_layout  = 0x7f030006;
        private layout() {
        }
    }
    public static final class id {
        public static final int container = 0x7f020000;
        public static final int fetchAd  = 0x7f020001 ;
        public static final int splash_ad_container = 0x7f020002;
        public static final int viewgroup = 0x7f020003;
        public static final int viewgroup1 = 0x7f020004;
        public static final int viewgroup2 = 0x7f020005;
        public static final int viewgroup3  = 0x7f020006;
        public static final int viewgroup4  = 0x7f020007;
        public static final int your_content  = 0x7f020008;
        private id() {
        }
    }

    public static final class drawable {
        public  static final  int tips = 0x7f010008;
        private drawable() {
        }
    }

}
