package book.dotnetcms.org;


public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int button1=0x7f060002;
        public static final int prefs_screen=0x7f060004;
        public static final int running=0x7f060003;
        public static final int setting=0x7f060001;
        public static final int webView1=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int setting_tab_activity=0x7f030001;
        public static final int startup_activity=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}
