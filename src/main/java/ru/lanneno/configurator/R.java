package ru.lanneno.configurator;

public final class R {
    private R() {}
    public static final class color {
        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f0503a3;
        public static int purple_500 = 0x7f0503a4;
        public static int purple_700 = 0x7f0503a5;
        public static int teal_200 = 0x7f0503b2;
        public static int teal_700 = 0x7f0503b3;
        public static int white = 0x7f0503b6;
        private color() {}
    }
    public static final class drawable {
        public static int about_logo = 0x7f070078;
        public static int lanneno_logo = 0x7f070088;
        public static int lanneno_splash = 0x7f070089;
        public static int ic_launcher_background = 0x7f070096;
        public static int ic_launcher_foreground = 0x7f070097;
        private drawable() {}
    }
    public static final class id {
        public static int action_about = 0x7f080034;
        public static int action_check_optics = 0x7f08003c;
        public static int action_disconnect = 0x7f08003f;
        public static int action_open_config = 0x7f080047;
        public static int action_read_all = 0x7f080048;
        public static int action_reboot = 0x7f080049;
        public static int action_reset = 0x7f08004a;
        public static int action_save_config = 0x7f08004b;
        public static int action_traffic = 0x7f08004d;
        public static int action_write_all = 0x7f08004e;
        public static int bottomStatusBar = 0x7f08006f;
        public static int btnConnect = 0x7f080074;
        public static int btnSaveParams = 0x7f080075;
        public static int btnSyncTime = 0x7f080076;
        public static int checkHeating = 0x7f080084;
        public static int deviceSpinner = 0x7f0800ab;
        public static int diagLabel = 0x7f0800ac;
        public static int diagValue = 0x7f0800ad;
        public static int infoCurrentTime = 0x7f0800fe;
        public static int infoDeviceVer = 0x7f0800ff;
        public static int infoModel = 0x7f080100;
        public static int infoModuleVer = 0x7f080101;
        public static int infoProdDate = 0x7f080102;
        public static int infoRelDate = 0x7f080103;
        public static int infoSerial = 0x7f080104;
        public static int infoSoftVer = 0x7f080105;
        public static int menu_connection = 0x7f080130;
        public static int menu_edit = 0x7f080131;
        public static int menu_file = 0x7f080132;
        public static int menu_help = 0x7f080133;
        public static int progInterference = 0x7f080190;
        public static int rbR1NC = 0x7f080195;
        public static int rbR1NO = 0x7f080196;
        public static int rbR2NC = 0x7f080197;
        public static int rbR2NO = 0x7f080198;
        public static int rgRelay1 = 0x7f08019d;
        public static int rgRelay2 = 0x7f08019e;
        public static int rowAdc = 0x7f0801a4;
        public static int rowClock = 0x7f0801a5;
        public static int rowConfig = 0x7f0801a6;
        public static int rowCpu = 0x7f0801a7;
        public static int rowIpp = 0x7f0801a8;
        public static int rowIr = 0x7f0801a9;
        public static int rowOptic = 0x7f0801aa;
        public static int rowUv = 0x7f0801ab;
        public static int seekSens = 0x7f0801c1;
        public static int seekTime = 0x7f0801c2;
        public static int spinAddress = 0x7f0801d7;
        public static int spinAlgorithm = 0x7f0801d8;
        public static int spinFixation = 0x7f0801d9;
        public static int spinParity = 0x7f0801da;
        public static int spinSpeed = 0x7f0801db;
        public static int spinStopBit = 0x7f0801dc;
        public static int splashGif = 0x7f0801dd;
        public static int splashScreen = 0x7f0801de;
        public static int toolbar = 0x7f08021a;
        public static int toolbarLogo = 0x7f08021b;
        public static int tvDeviceState = 0x7f08022b;
        public static int tvDistanceLabel = 0x7f08022c;
        public static int tvIrData = 0x7f08022d;
        public static int tvPacketsReceived = 0x7f08022e;
        public static int tvPacketsSent = 0x7f08022f;
        public static int tvSensLabel = 0x7f080230;
        public static int tvStatus = 0x7f080231;
        public static int tvTimeLabel = 0x7f080232;
        public static int tvUvData = 0x7f080233;
        private id() {}
    }
    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int custom_spinner_dropdown = 0x7f0b001e;
        public static int diagnostic_item_row = 0x7f0b002e;
        private layout() {}
    }
    public static final class menu {
        public static int main_menu = 0x7f0d0000;
        private menu() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 0x7f10001c;
        private string() {}
    }
    public static final class style {
        public static int Theme_KonfiguratorLanneno = 0x7f11026b;
        private style() {}
    }
    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        private xml() {}
    }
}
