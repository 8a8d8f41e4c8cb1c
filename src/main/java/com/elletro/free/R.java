package com.elletro.free;

public final class R {
    public static final class attr {
        public static final int title=0x7f010000;
    }
    public static final class color {
        public static final int actionbar_background_end=0x7f040006;
        public static final int actionbar_background_item_pressed_end=0x7f040008;
        public static final int actionbar_background_item_pressed_start=0x7f040007;
        public static final int actionbar_background_start=0x7f040005;
        public static final int actionbar_separator=0x7f040003;
        public static final int actionbar_title=0x7f040004;
        public static final int defaultbackground=0x7f040001;
        public static final int defaulttext=0x7f040000;
        public static final int listbgcolor=0x7f040002;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f050000;
        public static final int actionbar_item_height=0x7f050001;
        public static final int actionbar_item_width=0x7f050002;
    }
    public static final class drawable {
        public static final int actionbar_back_indicator=0x7f020000;
        public static final int actionbar_background=0x7f020001;
        public static final int actionbar_btn=0x7f020002;
        public static final int actionbar_btn_normal=0x7f020003;
        public static final int actionbar_btn_pressed=0x7f020004;
        public static final int bg_actionbar=0x7f020005;
        public static final int boxtest=0x7f020006;
        public static final int buttonbg=0x7f020007;
        public static final int buttonbgfocused=0x7f020008;
        public static final int buttonbgpressed=0x7f020009;
        public static final int buttonbgselector=0x7f02000a;
        public static final int categoriesbutton=0x7f02000b;
        public static final int closebutton=0x7f02000c;
        public static final int default_video_poster=0x7f02000d;
        public static final int faq=0x7f02000e;
        public static final int homebutton=0x7f02000f;
        public static final int ic_categories=0x7f020010;
        public static final int ic_home=0x7f020011;
        public static final int ic_play=0x7f020012;
        public static final int ic_search=0x7f020013;
        public static final int icon=0x7f020014;
        public static final int latestsmall=0x7f020015;
        public static final int latestsmallfix2=0x7f020016;
        public static final int listbg=0x7f020017;
        public static final int listindicator=0x7f020018;
        public static final int listselected=0x7f020019;
        public static final int logo1=0x7f02001a;
        public static final int logo2=0x7f02001b;
        public static final int logo_ds=0x7f02001c;
        public static final int logo_ds_mini=0x7f02001d;
        public static final int logotest=0x7f02001e;
        public static final int newsbutton=0x7f02001f;
        public static final int panelbackground=0x7f020020;
        public static final int releaselog=0x7f020021;
        public static final int roundcornersbg=0x7f020022;
        public static final int roundcornersbgfocused=0x7f020023;
        public static final int roundcornersbgselector=0x7f020024;
        public static final int searchbutton=0x7f020025;
        public static final int searchsmall=0x7f020026;
        public static final int searchsmallfix2=0x7f020027;
        public static final int settingsbutton=0x7f020028;
        public static final int toolbarbg=0x7f020029;
        public static final int toolbarbgextended=0x7f02002a;
        public static final int u4=0x7f02002b;
        public static final int watch=0x7f02002c;
        public static final int watchsmall=0x7f02002d;
        public static final int watchsmallfix=0x7f02002e;
        public static final int watchsmallfix2=0x7f02002f;
    }
    public static final class id {
        public static final int CategoriesButton=0x7f090032;
        public static final int ConfirmEdit=0x7f090029;
        public static final int ContactButton=0x7f090048;
        public static final int DataListView=0x7f090010;
        public static final int DateLabel=0x7f090038;
        public static final int DonateButton=0x7f090034;
        public static final int EmailEdit=0x7f090027;
        public static final int EpisodeDetailsTable=0x7f090013;
        public static final int EpisodeNameLabel=0x7f090039;
        public static final int EpisodeTitleLabel=0x7f090019;
        public static final int FAQMenuItem=0x7f09004d;
        public static final int FooterPanel=0x7f090011;
        public static final int HomeButton=0x7f09000c;
        public static final int ImageView01=0x7f09003d;
        public static final int InfoPanel=0x7f09000e;
        public static final int LinearLayout01=0x7f09000a;
        public static final int LoginButton=0x7f09002a;
        public static final int LogoImage=0x7f09000d;
        public static final int NewsButton=0x7f090033;
        public static final int PasswordEdit=0x7f090028;
        public static final int PathLabel=0x7f09000f;
        public static final int PoweredByLabel=0x7f09001f;
        public static final int RegisterButton=0x7f09002b;
        public static final int ReleaseLogMenuItem=0x7f09004c;
        public static final int SearchBox=0x7f09003b;
        public static final int SearchButton=0x7f090035;
        public static final int SearchTable=0x7f09003a;
        public static final int SeasonLabel=0x7f09001c;
        public static final int SettingsButton=0x7f090031;
        public static final int ShowNameLabel=0x7f090016;
        public static final int TableLayout01=0x7f090025;
        public static final int TableRow01=0x7f090014;
        public static final int TableRow02=0x7f090017;
        public static final int TableRow03=0x7f09001a;
        public static final int TableRow04=0x7f09001d;
        public static final int TableRow05=0x7f090020;
        public static final int TextView01=0x7f090015;
        public static final int TextView02=0x7f090018;
        public static final int TextView03=0x7f09001b;
        public static final int TextView04=0x7f09001e;
        public static final int TextView05=0x7f090021;
        public static final int TopPanel=0x7f09000b;
        public static final int UploadedByLabel=0x7f090022;
        public static final int UserNameLabel=0x7f090026;
        public static final int VideoPlayer=0x7f09004a;
        public static final int WebViewer=0x7f090037;
        public static final int actionbar_actions=0x7f090006;
        public static final int actionbar_home=0x7f090001;
        public static final int actionbar_home_bg=0x7f090003;
        public static final int actionbar_home_btn=0x7f090004;
        public static final int actionbar_home_is_back=0x7f090005;
        public static final int actionbar_home_logo=0x7f090002;
        public static final int actionbar_item=0x7f090009;
        public static final int actionbar_progress=0x7f090007;
        public static final int actionbar_title=0x7f090008;
        public static final int avInfoNotice=0x7f090012;
        public static final int button5=0x7f090036;
        public static final int divider=0x7f09003f;
        public static final int episodeItemLine1=0x7f090023;
        public static final int episodeItemLine2=0x7f090024;
        public static final int linearLayout1=0x7f09002d;
        public static final int mobFoxView=0x7f090030;
        public static final int progress_indicator=0x7f090049;
        public static final int relativeLayout1=0x7f090043;
        public static final int screen=0x7f090000;
        public static final int scrollView1=0x7f090041;
        public static final int text1=0x7f09003c;
        public static final int textView1=0x7f09002e;
        public static final int textView2=0x7f09002f;
        public static final int textView3=0x7f090040;
        public static final int textView4=0x7f090045;
        public static final int textView5=0x7f090044;
        public static final int textView6=0x7f090042;
        public static final int textView7=0x7f090046;
        public static final int textView8=0x7f090047;
        public static final int webviewerplayer=0x7f09004b;
        public static final int widget28=0x7f09002c;
        public static final int widget32=0x7f09003e;
    }
    public static final class layout {
        public static final int actionbar=0x7f030000;
        public static final int actionbar_item=0x7f030001;
        public static final int commonlistlayout=0x7f030002;
        public static final int commonweblayout=0x7f030003;
        public static final int episodedetailslayout=0x7f030004;
        public static final int episodelistitemlayout=0x7f030005;
        public static final int login=0x7f030006;
        public static final int main=0x7f030007;
        public static final int newsitemlayout=0x7f030008;
        public static final int searcharea=0x7f030009;
        public static final int simplelistitemlayout=0x7f03000a;
        public static final int sp=0x7f03000b;
        public static final int splash=0x7f03000c;
        public static final int support=0x7f03000d;
        public static final int video_loading_progress=0x7f03000e;
        public static final int videoplayerlayout=0x7f03000f;
        public static final int webviewplayer=0x7f030010;
    }
    public static final class menu {
        public static final int standardmenu=0x7f080000;
    }
    public static final class string {
        public static final int Faq=0x7f060000;
        public static final int actionbar_activity_not_found=0x7f060012;
        public static final int app_name=0x7f060011;
        public static final int app_ver=0x7f060017;
        public static final int builtonnotice=0x7f060002;
        public static final int cancel=0x7f060016;
        public static final int confirmlabel=0x7f060003;
        public static final int emaillabel=0x7f060008;
        public static final int empty=0x7f06000f;
        public static final int eula=0x7f060014;
        public static final int homestring=0x7f060010;
        public static final int loginbutton=0x7f060006;
        public static final int loginnoticelabel=0x7f060005;
        public static final int ok=0x7f060015;
        public static final int passwordlabel=0x7f060007;
        public static final int poweredbylabel=0x7f06000a;
        public static final int registerbutton=0x7f060004;
        public static final int releaselog=0x7f060001;
        public static final int searchstring=0x7f06000e;
        public static final int seasonlabel=0x7f06000b;
        public static final int showLabel=0x7f06000d;
        public static final int titlelabel=0x7f06000c;
        public static final int updates=0x7f060013;
        public static final int uploadedbylabel=0x7f060009;
    }
    public static final class style {
        public static final int ActionBar=0x7f070001;
        public static final int ActionBarHomeItem=0x7f070003;
        public static final int ActionBarHomeLogo=0x7f070004;
        public static final int ActionBarItem=0x7f070002;
        public static final int ActionBarProgressBar=0x7f070005;
        public static final int Splash=0x7f070000;
    }
    public static final class styleable {
        public static final int[] ActionBar={
                        0x7f010000
                        };
        public static final int ActionBar_title=0;
    };
}
