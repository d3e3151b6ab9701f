package com.lanrevan.hearingaide;

public final class R {
    public static final class attr {
        public static final int actionDistance = 0x7f010005;
        public static final int scaleDownGravity = 0x7f010004;
        public static final int maxRotation = 0x7f010003;
        public static final int unselectedSaturation = 0x7f010001;
        public static final int unselectedAlpha = 0x7f010000;
        public static final int unselectedScale = 0x7f010002;
        public static final int barColor = 0x7f010009;
        public static final int barLength = 0x7f010011;
        public static final int barWidth = 0x7f010010;
        public static final int circleColor = 0x7f01000e;
        public static final int contourColor = 0x7f010012;
        public static final int contourSize = 0x7f010013;
        public static final int delayMillis = 0x7f01000d;
        public static final int radius = 0x7f01000f;
        public static final int rimColor = 0x7f01000a;
        public static final int rimWidth = 0x7f01000b;
        public static final int spinSpeed = 0x7f01000c;
        public static final int text = 0x7f010006;
        public static final int textColor = 0x7f010007;
        public static final int textSize = 0x7f010008;
    }
    public static final class color {
        public static final int LightGreen = 0x7f060002;
        public static final int SettingTextColor = 0x7f060007;
        public static final int blue_msg = 0x7f060004;
        public static final int settingbg = 0x7f060006;
        public static final int textColor = 0x7f060000;
        public static final int transparent = 0x7f060003;
        public static final int welcomtextcolor = 0x7f060005;
        public static final int whiteColor = 0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
        public static final int dialog1_height = 0x7f070003;
        public static final int dialog1_width = 0x7f070002;
        public static final int dialog2_height = 0x7f070004;
        public static final int dialog3_height = 0x7f070005;
    }
    public static final class drawable {
        public static final int alert_base_01 = 0x7f020000;
        public static final int ambulance = 0x7f020001;
        public static final int anim_slide1 = 0x7f020002;
        public static final int anim_slide2 = 0x7f020003;
        public static final int app_icon = 0x7f020004;
        public static final int background_gradient = 0x7f020005;
        public static final int blue_dot_dark = 0x7f020006;
        public static final int blue_dot_light = 0x7f020007;
        public static final int btn_selector = 0x7f020008;
        public static final int btn_selector_delete = 0x7f020009;
        public static final int btn_selector_ear = 0x7f02000a;
        public static final int btn_selector_edit = 0x7f02000b;
        public static final int btn_selector_play = 0x7f02000c;
        public static final int btn_selector_recoding = 0x7f02000d;
        public static final int btn_selector_record = 0x7f02000e;
        public static final int btn_selector_service = 0x7f02000f;
        public static final int btn_selector_setting = 0x7f020010;
        public static final int button_cancel = 0x7f020011;
        public static final int button_cancel_background = 0x7f020012;
        public static final int button_next = 0x7f020013;
        public static final int button_next_background = 0x7f020014;
        public static final int circle_shape = 0x7f020015;
        public static final int cut = 0x7f020016;
        public static final int delete_btn_hover = 0x7f020017;
        public static final int delete_btn_nor = 0x7f020018;
        public static final int dialog_background = 0x7f020019;
        public static final int doorbell = 0x7f02001a;
        public static final int edit_btn_hover = 0x7f02001b;
        public static final int edit_btn_nor = 0x7f02001c;
        public static final int edittext_background = 0x7f02001d;
        public static final int error = 0x7f02001e;
        public static final int file_alarm = 0x7f02001f;
        public static final int fire_truck2 = 0x7f020020;
        public static final int grid_background = 0x7f020021;
        public static final int grid_bg_normal = 0x7f020022;
        public static final int grid_selection_color = 0x7f020023;
        public static final int grid_selector = 0x7f020024;
        public static final int ha_152 = 0x7f020025;
        public static final int header = 0x7f020026;
        public static final int ic_launcher = 0x7f020027;
        public static final int icon = 0x7f020028;
        public static final int icon_01 = 0x7f020029;
        public static final int icon_02 = 0x7f02002a;
        public static final int icon_03 = 0x7f02002b;
        public static final int icon_04 = 0x7f02002c;
        public static final int icon_05 = 0x7f02002d;
        public static final int icon_07 = 0x7f02002e;
        public static final int icon_08 = 0x7f02002f;
        public static final int icon_09 = 0x7f020030;
        public static final int icon_10 = 0x7f020031;
        public static final int icon_11 = 0x7f020032;
        public static final int icon_12 = 0x7f020033;
        public static final int listning = 0x7f020034;
        public static final int listning2 = 0x7f020035;
        public static final int login_gradient = 0x7f020036;
        public static final int login_gradient_flip = 0x7f020037;
        public static final int logo = 0x7f020038;
        public static final int menu_list_hover = 0x7f020039;
        public static final int menu_list_hover1 = 0x7f02003a;
        public static final int menu_list_nor = 0x7f02003b;
        public static final int menu_list_nor1 = 0x7f02003c;
        public static final int menu_record_hover = 0x7f02003d;
        public static final int menu_record_hover1 = 0x7f02003e;
        public static final int menu_record_nor = 0x7f02003f;
        public static final int menu_record_nor1 = 0x7f020040;
        public static final int menu_settings_hover = 0x7f020041;
        public static final int menu_settings_hover1 = 0x7f020042;
        public static final int menu_settings_nor = 0x7f020043;
        public static final int menu_settings_nor1 = 0x7f020044;
        public static final int new_menu_list_hover1 = 0x7f020045;
        public static final int no_smoke = 0x7f020046;
        public static final int normal = 0x7f020047;
        public static final int paste = 0x7f020048;
        public static final int play_normal = 0x7f020049;
        public static final int play_press = 0x7f02004a;
        public static final int police = 0x7f02004b;
        public static final int pressed = 0x7f02004c;
        public static final int recording_btn_hover = 0x7f02004d;
        public static final int recording_btn_nor = 0x7f02004e;
        public static final int recording_green_foreground = 0x7f02004f;
        public static final int register_btn_hover = 0x7f020050;
        public static final int register_btn_nor = 0x7f020051;
        public static final int registration_check_box = 0x7f020052;
        public static final int registration_check_box_checked = 0x7f020053;
        public static final int registration_line = 0x7f020054;
        public static final int registration_tick = 0x7f020055;
        public static final int selector_checkbox = 0x7f020056;
        public static final int selector_submit = 0x7f020057;
        public static final int setting_bg_selector = 0x7f020058;
        public static final int settings_btn_hover = 0x7f020059;
        public static final int settings_btn_nor = 0x7f02005a;
        public static final int slector_service_toggle = 0x7f02005b;
        public static final int smoke_detector = 0x7f02005c;
        public static final int splash_screen = 0x7f02005d;
        public static final int step_highlighted = 0x7f02005e;
        public static final int steps_icon = 0x7f02005f;
        public static final int text_base_alert = 0x7f020060;
        public static final int text_base_message = 0x7f020061;
        public static final int toggle_off = 0x7f020062;
        public static final int toggle_on = 0x7f020063;
    }
    public static final class id {
        public static final int AnimServiceToggleButton = 0x7f040010;
        public static final int HomeFramLayout = 0x7f040001;
        public static final int Item_imageView = 0x7f040017;
        public static final int Noti_Descrip = 0x7f040043;
        public static final int Noti_btn_OK = 0x7f040044;
        public static final int Noti_icon = 0x7f040042;
        public static final int RecServiceToggleButton = 0x7f04004d;
        public static final int RelativeLayout01 = 0x7f040045;
        public static final int TextView03 = 0x7f040053;
        public static final int TextView04 = 0x7f040052;
        public static final int action_settings = 0x7f040055;
        public static final int auto = 0x7f040000;
        public static final int backButton = 0x7f040027;
        public static final int blue1 = 0x7f04001d;
        public static final int blue2 = 0x7f04001f;
        public static final int blue3 = 0x7f040021;
        public static final int btn1 = 0x7f040003;
        public static final int btn2 = 0x7f040004;
        public static final int btn3 = 0x7f040005;
        public static final int btnRegister = 0x7f04000d;
        public static final int btn_delete = 0x7f04001c;
        public static final int btn_edit = 0x7f04001b;
        public static final int btn_increment = 0x7f040049;
        public static final int btn_play = 0x7f04001a;
        public static final int btn_spin = 0x7f040048;
        public static final int button1 = 0x7f04000f;
        public static final int cancelButton = 0x7f040026;
        public static final int checkBoxTerms = 0x7f040008;
        public static final int dailog_one = 0x7f040023;
        public static final int dailog_three = 0x7f040025;
        public static final int dailog_two = 0x7f040024;
        public static final int dialog1_title = 0x7f04002a;
        public static final int dialog2_title = 0x7f040031;
        public static final int dialog3_title = 0x7f04002f;
        public static final int doneButton = 0x7f040029;
        public static final int editTextName = 0x7f04000b;
        public static final int editTextNumber = 0x7f040009;
        public static final int edittext_dialog_one = 0x7f04002b;
        public static final int edittext_dialog_two = 0x7f040032;
        public static final int fancyCoverFlow = 0x7f040015;
        public static final int frameLayoutRecoding = 0x7f04004e;
        public static final int gridView1 = 0x7f040035;
        public static final int gridViewImage = 0x7f040036;
        public static final int grid_icon = 0x7f040030;
        public static final int imageViewAnimation = 0x7f040011;
        public static final int imageViewAnimation2 = 0x7f040012;
        public static final int imageViewAnimation3 = 0x7f040013;
        public static final int iv_login_header_image = 0x7f040038;
        public static final int level_ok = 0x7f04002e;
        public static final int level_seek = 0x7f04002d;
        public static final int level_txt = 0x7f04002c;
        public static final int linearLayout1 = 0x7f040019;
        public static final int logoutbtn = 0x7f04003d;
        public static final int nextButton = 0x7f040028;
        public static final int npForSimilarity = 0x7f040040;
        public static final int progressBar = 0x7f04003b;
        public static final int progressBarFour = 0x7f04004c;
        public static final int progressBarThree = 0x7f04004b;
        public static final int progressBarTwo = 0x7f04004a;
        public static final int progressBarTwoBg = 0x7f04004f;
        public static final int progressImage = 0x7f040046;
        public static final int radioGroupTabs = 0x7f040002;
        public static final int red1 = 0x7f04001e;
        public static final int red2 = 0x7f040020;
        public static final int red3 = 0x7f040022;
        public static final int rl_login_header = 0x7f040037;
        public static final int serviceToggleButton = 0x7f040054;
        public static final int startRecodingBtn = 0x7f040050;
        public static final int termsncondbtn = 0x7f04003e;
        public static final int textView1 = 0x7f040014;
        public static final int textView2 = 0x7f04003f;
        public static final int textViewRegister = 0x7f04000c;
        public static final int textViewRegisterSuccess = 0x7f040006;
        public static final int textViewTerms = 0x7f04000a;
        public static final int textViewTerms2 = 0x7f04000e;
        public static final int textViewThanks = 0x7f040007;
        public static final int textview_no_characters = 0x7f040033;
        public static final int tv_progressText = 0x7f040047;
        public static final int txtAlert = 0x7f040034;
        public static final int txtNotiTitle = 0x7f040041;
        public static final int txtTapToAdd = 0x7f040051;
        public static final int txt_details = 0x7f040018;
        public static final int txt_title = 0x7f040016;
        public static final int txtsettingUserName = 0x7f04003c;
        public static final int v_login_gradient = 0x7f040039;
        public static final int vf_login_flipper = 0x7f04003a;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_registe_success = 0x7f030001;
        public static final int activity_register = 0x7f030002;
        public static final int activity_splash = 0x7f030003;
        public static final int aniamtion_fragment = 0x7f030004;
        public static final int carousel_fragment = 0x7f030005;
        public static final int carousel_itemview_fragment = 0x7f030006;
        public static final int customdailog = 0x7f030007;
        public static final int dailog_one = 0x7f030008;
        public static final int dailog_similarity_level_layout = 0x7f030009;
        public static final int dailog_three = 0x7f03000a;
        public static final int dailog_two = 0x7f03000b;
        public static final int grid_fragment = 0x7f03000c;
        public static final int grid_item = 0x7f03000d;
        public static final int main = 0x7f03000e;
        public static final int newsetting_fragment = 0x7f03000f;
        public static final int notification_custom_dialog = 0x7f030010;
        public static final int notification_dialog = 0x7f030011;
        public static final int progress_spinner = 0x7f030012;
        public static final int progress_wheel_activity = 0x7f030013;
        public static final int record_fragment = 0x7f030014;
        public static final int setting_fragment = 0x7f030015;
    }
    public static final class menu {
        public static final int main = 0x7f090000;
        public static final int registe_success = 0x7f090001;
        public static final int register = 0x7f090002;
        public static final int splash = 0x7f090003;
    }
    public static final class string {
        public static final int BackgroundService = 0x7f050028;
        public static final int BackgroundServiceMessage = 0x7f050029;
        public static final int DialogOneTextLimit = 0x7f05002b;
        public static final int DialogoneError = 0x7f050024;
        public static final int DialogthreeError = 0x7f050026;
        public static final int DialogtwoError = 0x7f050025;
        public static final int ItemDetails = 0x7f05000b;
        public static final int ItemTitle = 0x7f05000a;
        public static final int Listning = 0x7f05000f;
        public static final int Name = 0x7f050009;
        public static final int NameError = 0x7f050012;
        public static final int Number = 0x7f050011;
        public static final int NumberError = 0x7f050014;
        public static final int Recording = 0x7f05000e;
        public static final int Register = 0x7f05000d;
        public static final int TOSError = 0x7f050013;
        public static final int TapToAdd = 0x7f05000c;
        public static final int Thanks = 0x7f050010;
        public static final int action_settings = 0x7f050002;
        public static final int addicon = 0x7f05001c;
        public static final int alert = 0x7f050021;
        public static final int app_name = 0x7f050000;
        public static final int back = 0x7f05001e;
        public static final int cancel = 0x7f05001d;
        public static final int digit = 0x7f05001b;
        public static final int done = 0x7f050020;
        public static final int emptyString = 0x7f050022;
        public static final int entername = 0x7f05001a;
        public static final int hello = 0x7f050001;
        public static final int hello_world = 0x7f050003;
        public static final int logout = 0x7f05002d;
        public static final int menu_settings = 0x7f050017;
        public static final int newalert = 0x7f050016;
        public static final int newalertmessageone = 0x7f050019;
        public static final int newalertone = 0x7f050018;
        public static final int next = 0x7f05001f;
        public static final int settingtitle = 0x7f05002c;
        public static final int splashScreen = 0x7f050023;
        public static final int submit = 0x7f050008;
        public static final int terms = 0x7f05002e;
        public static final int threshold = 0x7f050027;
        public static final int thresholdMessage = 0x7f05002a;
        public static final int title_activity_registe_success = 0x7f050015;
        public static final int title_activity_register = 0x7f050005;
        public static final int title_activity_splash = 0x7f050004;
        public static final int tocString1 = 0x7f050006;
        public static final int tocString2 = 0x7f050007;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int image_size = 0x7f080002;
    }
    public static final class styleable {
        public static final int[] FancyCoverFlow = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005 };
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#actionDistance}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         */
        public static final int FancyCoverFlow_actionDistance = 5;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#scaleDownGravity}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         */
        public static final int FancyCoverFlow_scaleDownGravity = 4;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#maxRotation}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         */
        public static final int FancyCoverFlow_maxRotation = 3;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#unselectedSaturation}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         */
        public static final int FancyCoverFlow_unselectedSaturation = 1;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#unselectedAlpha}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         */
        public static final int FancyCoverFlow_unselectedAlpha = 0;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#unselectedScale}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         */
        public static final int FancyCoverFlow_unselectedScale = 2;
        public static final int[] ProgressWheel = {
                0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
                0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
                0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
                0x7f010012, 0x7f010013
        };
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#barColor} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_barColor = 3;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#barLength}
         * attribute's value can be found in the {@link #ProgressWheel}
         * array.
         */
        public static final int ProgressWheel_barLength = 11;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#barWidth} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_barWidth = 10;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#circleColor} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_circleColor = 8;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#contourColor}
         * attribute's value can be found in the {@link #ProgressWheel}
         * array.
         */
        public static final int ProgressWheel_contourColor = 12;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#contourSize}
         * attribute's value can be found in the {@link #ProgressWheel}
         * array.
         */
        public static final int ProgressWheel_contourSize = 13;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#delayMillis} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_delayMillis = 7;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#radius} attribute's value
         * can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_radius = 9;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#rimColor} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_rimColor = 4;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#rimWidth} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_rimWidth = 5;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#spinSpeed} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_spinSpeed = 6;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#text} attribute's value
         * can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_text = 0;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#textColor} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_textColor = 1;
        /**
         * <p>
         * This symbol is the offset where the {@link
         * com.lanrevan.hearingaide.R.attr#textSize} attribute's
         * value can be found in the {@link #ProgressWheel} array.
         */
        public static final int ProgressWheel_textSize = 2;
    };
}
