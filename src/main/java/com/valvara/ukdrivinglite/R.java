package com.valvara.ukdrivinglite;

public final class R {
    public static final class anim {
        public static final int popup_hide=0x7f040000;
        public static final int popup_show=0x7f040001;
    }
    public static final class attr {
        public static final int animationDuration=0x7f010000;
        public static final int closedHandle=0x7f010007;
        public static final int content=0x7f010003;
        public static final int decreaseButton=0x7f010010;
        public static final int handle=0x7f010002;
        public static final int idleTimeout=0x7f01000f;
        public static final int increaseButton=0x7f010011;
        public static final int linearFlying=0x7f010004;
        public static final int openedHandle=0x7f010006;
        public static final int position=0x7f010001;
        public static final int resourceFocused=0x7f01000d;
        public static final int resourceNotFocused=0x7f01000c;
        public static final int resourcePressed=0x7f01000e;
        public static final int transitionDrawable=0x7f010008;
        public static final int transitionDrawableLength=0x7f010009;
        public static final int transitionTextColorUp=0x7f01000a;
        public static final int transitionTextColorDown=0x7f01000b;
        public static final int weight=0x7f010005;
    }
    public static final class color {
        public static final int background=0x7f070000;
        public static final int balck=0x7f070002;
        public static final int translucent_blue=0x7f070001;
    }
    public static final class drawable {
        public static final int ans_back=0x7f020000;
        public static final int ans_back_selected=0x7f020001;
        public static final int back=0x7f020002;
        public static final int back_button=0x7f020003;
        public static final int back_button_pressed=0x7f020004;
        public static final int back_large_off=0x7f020005;
        public static final int back_large_on=0x7f020006;
        public static final int back_off=0x7f020007;
        public static final int back_on=0x7f020008;
        public static final int button_bar_gradient=0x7f020009;
        public static final int button_black_rounded_out=0x7f02000a;
        public static final int buy_now=0x7f02000b;
        public static final int close=0x7f02000c;
        public static final int close_button=0x7f02000d;
        public static final int close_button_pressed=0x7f02000e;
        public static final int correct_ans_back=0x7f02000f;
        public static final int email_icon=0x7f020010;
        public static final int email_icon_pressed=0x7f020011;
        public static final int empty=0x7f020012;
        public static final int exit=0x7f020013;
        public static final int explain=0x7f020014;
        public static final int explain_pressed=0x7f020015;
        public static final int forward_button=0x7f020016;
        public static final int forward_button_pressed=0x7f020017;
        public static final int hide=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int info=0x7f02001a;
        public static final int info_pressed=0x7f02001b;
        public static final int list_selector=0x7f02001c;
        public static final int lite_back=0x7f02001d;
        public static final int lite_list_back=0x7f02001e;
        public static final int mock_test=0x7f02001f;
        public static final int mock_test_selected=0x7f020020;
        public static final int navigation_bar=0x7f020021;
        public static final int progress=0x7f020022;
        public static final int progress_bar=0x7f020023;
        public static final int progress_selected=0x7f020024;
        public static final int qback=0x7f020025;
        public static final int qback_long=0x7f020026;
        public static final int question_top=0x7f020027;
        public static final int reset_progress=0x7f020028;
        public static final int reset_progress_pressed=0x7f020029;
        public static final int scrollbar_vertical_thumb=0x7f02002a;
        public static final int scrollbar_vertical_track=0x7f02002b;
        public static final int setting=0x7f02002c;
        public static final int setting_pressed=0x7f02002d;
        public static final int skip_button=0x7f02002e;
        public static final int skip_button_pressed=0x7f02002f;
        public static final int splash_screen=0x7f020030;
        public static final int start_button=0x7f020031;
        public static final int start_selected=0x7f020032;
        public static final int title_bar1=0x7f020033;
        public static final int title_bar_gradient=0x7f020034;
        public static final int topic_back=0x7f020035;
        public static final int topic_details=0x7f020036;
        public static final int topics=0x7f020037;
        public static final int topics_selected=0x7f020038;
        public static final int white=0x7f020039;
    }
    public static final class id {
        public static final int ScrollView01=0x7f06001c;
        public static final int back_button_id=0x7f060016;
        public static final int bottom=0x7f060001;
        public static final int btnEmailSend=0x7f060021;
        public static final int button1=0x7f060023;
        public static final int button_toggle=0x7f060024;
        public static final int cancel_button=0x7f060007;
        public static final int close_button_id=0x7f060019;
        public static final int editTxtSubject=0x7f060020;
        public static final int editTxtTo=0x7f06001e;
        public static final int email_button_id=0x7f060032;
        public static final int emptySapce=0x7f060006;
        public static final int emptySapce1=0x7f060008;
        public static final int ex_scrollView=0x7f060004;
        public static final int explain=0x7f060017;
        public static final int explain_textView=0x7f060005;
        public static final int icon=0x7f06002d;
        public static final int info=0x7f060030;
        public static final int label=0x7f06002e;
        public static final int left=0x7f060002;
        public static final int mocTest_startButton=0x7f060011;
        public static final int mockTest_description=0x7f06000d;
        public static final int mockTest_seek=0x7f06000f;
        public static final int mockTest_select_questions=0x7f06000e;
        public static final int mockTest_total_questions=0x7f060010;
        public static final int more_apps=0x7f060031;
        public static final int pback=0x7f060013;
        public static final int percentage=0x7f060015;
        public static final int progress=0x7f060014;
        public static final int progress_icon=0x7f060012;
        public static final int reset_progress_id=0x7f060025;
        public static final int result_back_button_id=0x7f06001a;
        public static final int result_title=0x7f06001b;
        public static final int right=0x7f060003;
        public static final int seek=0x7f06002c;
        public static final int select_questions=0x7f06002b;
        public static final int settings=0x7f06002f;
        public static final int skip_button_id=0x7f060018;
        public static final int top=0x7f060000;
        public static final int topic_Description=0x7f06000a;
        public static final int topic_detail_startButton=0x7f06000b;
        public static final int topic_detail_title=0x7f06002a;
        public static final int topic_detail_title_left_btn=0x7f060029;
        public static final int topic_title=0x7f060009;
        public static final int total_questions=0x7f06000c;
        public static final int txtViewEmailSubject=0x7f06001f;
        public static final int txtViewEmailTo=0x7f06001d;
        public static final int view1=0x7f060026;
        public static final int view2=0x7f060027;
        public static final int view3=0x7f060028;
        public static final int webView=0x7f060022;
    }
    public static final class layout {
        public static final int explain_dialog=0x7f030000;
        public static final int lite_version_details=0x7f030001;
        public static final int mock_test_controller=0x7f030002;
        public static final int progress_controller=0x7f030003;
        public static final int progress_controller_160mdpi_320x480=0x7f030004;
        public static final int progress_controller_160mdpi_480x800=0x7f030005;
        public static final int progress_controller_240hdpi_480x800=0x7f030006;
        public static final int progress_controller_240hdpi_600x1024=0x7f030007;
        public static final int progress_list_row=0x7f030008;
        public static final int progress_list_row_160mdpi_320x480=0x7f030009;
        public static final int progress_list_row_160mdpi_480x800=0x7f03000a;
        public static final int progress_list_row_240hdpi_480x800=0x7f03000b;
        public static final int progress_list_row_240hdpi_600x1024=0x7f03000c;
        public static final int question_screen_title_bar=0x7f03000d;
        public static final int question_screen_title_bar_160dpi_320x460=0x7f03000e;
        public static final int question_screen_title_bar_160dpi_480x800=0x7f03000f;
        public static final int question_screen_title_bar_240hdpi_600x1024=0x7f030010;
        public static final int result_title_bar=0x7f030011;
        public static final int sendmail=0x7f030012;
        public static final int setting_layout=0x7f030013;
        public static final int splash=0x7f030014;
        public static final int tab_view=0x7f030015;
        public static final int topic_details_title_bar=0x7f030016;
        public static final int topic_layout=0x7f030017;
        public static final int topic_list_layout=0x7f030018;
        public static final int topic_list_row=0x7f030019;
    }
    public static final class menu {
        public static final int menu=0x7f0a0000;
    }
    public static final class raw {
        public static final int bell=0x7f050000;
        public static final int sci_fi=0x7f050001;
        public static final int windows_balloon=0x7f050002;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int btnEmailSend=0x7f080007;
        public static final int exit_label=0x7f08000c;
        public static final int exit_shortcut=0x7f08000d;
        public static final int info_label=0x7f08000a;
        public static final int info_shortcut=0x7f08000b;
        public static final int lblEmailBody=0x7f080006;
        public static final int lblEmailSubject=0x7f080005;
        public static final int lblEmailTo=0x7f080004;
        public static final int more_apps_label=0x7f08000e;
        public static final int more_apps_shortcut=0x7f08000f;
        public static final int seekbar_from_touch=0x7f080003;
        public static final int seekbar_tracking_off=0x7f080002;
        public static final int seekbar_tracking_on=0x7f080001;
        public static final int settings_label=0x7f080008;
        public static final int settings_shortcut=0x7f080009;
    }
    public static final class style {
        public static final int GreenTheme=0x7f090007;
        public static final int HelpTextView=0x7f090006;
        public static final int MyBackground=0x7f090002;
        public static final int MyCustomTitlebar=0x7f090001;
        public static final int MyListView=0x7f090004;
        public static final int MyTheme=0x7f090003;
        public static final int ProgressStyle=0x7f090005;
        public static final int Widget=0x7f090000;
        public static final int iTitleTheme=0x7f090008;
    }
    public static final class styleable {
        public static final int[] ImageOnlyButton = {
            0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        public static final int ImageOnlyButton_resourceFocused = 1;
        public static final int ImageOnlyButton_resourceNotFocused = 0;
        public static final int ImageOnlyButton_resourcePressed = 2;
        public static final int[] Panel = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int Panel_animationDuration = 0;
        public static final int Panel_closedHandle = 7;
        public static final int Panel_content = 3;
        public static final int Panel_handle = 2;
        public static final int Panel_linearFlying = 4;
        public static final int Panel_openedHandle = 6;
        public static final int Panel_position = 1;
        public static final int Panel_weight = 5;
        public static final int[] SmoothButton = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int SmoothButton_transitionDrawable = 0;
        public static final int SmoothButton_transitionDrawableLength = 1;
        public static final int SmoothButton_transitionTextColorDown = 3;
        public static final int SmoothButton_transitionTextColorUp = 2;
        public static final int[] Switcher = {
            0x7f010000, 0x7f01000f, 0x7f010010, 0x7f010011
        };
        public static final int Switcher_animationDuration = 0;
        public static final int Switcher_decreaseButton = 2;
        public static final int Switcher_idleTimeout = 1;
        public static final int Switcher_increaseButton = 3;
    };
}
