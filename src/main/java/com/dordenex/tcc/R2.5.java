package com.dordenex.tcc;

/**
 * Every field here is a public static final int with a literal initializer, so each one is a
 * compile-time constant. Java copies such constants into any class that reads them when that class
 * is compiled. If a value here changes, classes compiled earlier keep the old number until they
 * are recompiled too.
 */
public final class R2 {

    /**
     * Because these fields are constant expressions, they can be used where Java requires
     * constants, such as switch case labels and annotation arguments. A field that is only static,
     * or that is set from a method call, cannot be used there.
     */
    public static final class style {
        /**
         * This entry is declared first, but its value belongs in the sequence between
         * TextAppearance_Compat_Notification_Line2_Media (7476) and
         * TextAppearance_Compat_Notification_Time (7478). Java does not care about declaration
         * order for constants, so moving this line does not change any value. Do not renumber it
         * to match its position in the file, because 7477 is the only free slot in the block.
         */
        public static final int TextAppearance_Compat_Notification_Media=7477;
        /**
         * The values form one unbroken block from 7172 to 7478. That is 307 numbers for 307
         * fields, so each number is used exactly once, with no gaps and no repeats. Two style
         * constants with the same value would make a switch over them fail to compile with a
         * duplicate case label. Keep a new value unique within this class.
         */
        public static final int Base_V26_Theme_AppCompat=7172;
        public static final int Base_V26_Theme_AppCompat_Light=7173;
        public static final int Base_V26_Widget_AppCompat_Toolbar=7174;
        public static final int Base_V28_Theme_AppCompat=7175;
        public static final int Base_V28_Theme_AppCompat_Light=7176;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=7177;
        public static final int Base_V7_Theme_AppCompat=7178;
        public static final int Base_V7_Theme_AppCompat_Dialog=7179;
        public static final int Base_V7_Theme_AppCompat_Light=7180;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog=7181;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=7182;
        public static final int Base_V7_Widget_AppCompat_EditText=7183;
        public static final int Base_V7_Widget_AppCompat_Toolbar=7184;
        public static final int Base_Widget_AppCompat_ActionBar=7185;
        public static final int Base_Widget_AppCompat_ActionBar_Solid=7186;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar=7187;
        public static final int Base_Widget_AppCompat_ActionBar_TabText=7188;
        public static final int Base_Widget_AppCompat_ActionBar_TabView=7189;
        public static final int Base_Widget_AppCompat_ActionButton=7190;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode=7191;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow=7192;
        public static final int Base_Widget_AppCompat_ActionMode=7193;
        public static final int Base_Widget_AppCompat_ActivityChooserView=7194;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView=7195;
        public static final int Base_Widget_AppCompat_Button=7196;
        public static final int Base_Widget_AppCompat_ButtonBar=7197;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=7198;
        public static final int Base_Widget_AppCompat_Button_Borderless=7199;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored=7200;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=7201;
        public static final int Base_Widget_AppCompat_Button_Colored=7202;
        public static final int Base_Widget_AppCompat_Button_Small=7203;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=7204;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=7205;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch=7206;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle=7207;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=7208;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner=7209;
        public static final int Base_Widget_AppCompat_EditText=7210;
        public static final int Base_Widget_AppCompat_ImageButton=7211;
        public static final int Base_Widget_AppCompat_Light_ActionBar=7212;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=7213;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=7214;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=7215;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=7216;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=7217;
        public static final int Base_Widget_AppCompat_Light_PopupMenu=7218;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=7219;
        public static final int Base_Widget_AppCompat_ListMenuView=7220;
        public static final int Base_Widget_AppCompat_ListPopupWindow=7221;
        public static final int Base_Widget_AppCompat_ListView=7222;
        public static final int Base_Widget_AppCompat_ListView_DropDown=7223;
        public static final int Base_Widget_AppCompat_ListView_Menu=7224;
        public static final int Base_Widget_AppCompat_PopupMenu=7225;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=7226;
        public static final int Base_Widget_AppCompat_PopupWindow=7227;
        public static final int Base_Widget_AppCompat_ProgressBar=7228;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=7229;
        public static final int Base_Widget_AppCompat_RatingBar=7230;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator=7231;
        public static final int Base_Widget_AppCompat_RatingBar_Small=7232;
        public static final int Base_Widget_AppCompat_SearchView=7233;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar=7234;
        public static final int Base_Widget_AppCompat_SeekBar=7235;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete=7236;
        public static final int Base_Widget_AppCompat_Spinner=7237;
        public static final int Base_Widget_AppCompat_Spinner_Underlined=7238;
        public static final int Base_Widget_AppCompat_TextView=7239;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem=7240;
        public static final int Base_Widget_AppCompat_Toolbar=7241;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=7242;
        public static final int Base_Widget_Design_TabLayout=7243;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView=7244;
        public static final int Base_Widget_MaterialComponents_CheckedTextView=7245;
        public static final int Base_Widget_MaterialComponents_Chip=7246;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton=7247;
        public static final int Base_Widget_MaterialComponents_PopupMenu=7248;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu=7249;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow=7250;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow=7251;
        public static final int Base_Widget_MaterialComponents_Slider=7252;
        public static final int Base_Widget_MaterialComponents_Snackbar=7253;
        public static final int Base_Widget_MaterialComponents_TextInputEditText=7254;
        public static final int Base_Widget_MaterialComponents_TextInputLayout=7255;
        public static final int Base_Widget_MaterialComponents_TextView=7256;
        public static final int BottomDialogWindowAnim=7257;
        public static final int BottomShowDialog=7258;
        public static final int CDialog=7259;
        public static final int CardView=7260;
        public static final int CardView_Dark=7261;
        public static final int CardView_Light=7262;
        public static final int CenterDialogWindowAnim=7263;
        public static final int CenterShowDialog=7264;
        public static final int CloudAppTheme=7265;
        public static final int CloudAppThemeFullScreen=7266;
        public static final int CustomSeekbarStyle=7267;
        public static final int DialogAlphaIn=7268;
        public static final int DialogBottom=7269;
        public static final int DialogNoBackgroundColorStyle=7270;
        public static final int EditTextStyle_Alignment=7271;
        public static final int EmptyTheme=7272;
        public static final int Ijk_CoverBackStyle=7273;
        public static final int Ijk_CoverBtnStyle=7274;
        public static final int Ijk_HorizontalProgressBar=7275;
        public static final int Ijk_SubtitlePopipAnimation=7276;
        public static final int LeftShowDialog=7277;
        public static final int LeftShowDialogWindowAnim=7278;
        /**
         * These names follow ASCII order, not dictionary order. MD_ActionButtonStacked (7280)
         * comes before MD_ActionButton_Text (7281) because 'S' sorts before '_'. Upper-case "MD_"
         * also sorts before "MaterialAlertDialog" because 'D' comes before 'a'.
         */
        public static final int MD_ActionButton=7279;
        public static final int MD_ActionButtonStacked=7280;
        public static final int MD_ActionButton_Text=7281;
        public static final int MD_Dark=7282;
        public static final int MD_Light=7283;
        public static final int MD_WindowAnimation=7284;
        public static final int MaterialAlertDialog_MaterialComponents=7285;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text=7286;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar=7287;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=7288;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon=7289;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=7290;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel=7291;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=7292;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text=7293;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=7294;
        public static final int Matisse_Dracula=7295;
        public static final int Matisse_Zhihu=7296;
        public static final int MyDialog=7297;
        public static final int MyEditText=7298;
        public static final int MyProgressDialog=7299;
        public static final int MyTabLayoutTextAppearance=7300;
        public static final int PictureThemeDialogWindowStyle=7301;
        public static final int PictureThemeWindowStyle=7302;
        public static final int Picture_Theme_AlertDialog=7303;
        public static final int Picture_Theme_Dialog=7304;
        public static final int Picture_Theme_Dialog_AudioStyle=7305;
        public static final int Picture_Theme_Translucent=7306;
        public static final int Platform_AppCompat=7307;
        public static final int Platform_AppCompat_Light=7308;
        public static final int Platform_MaterialComponents=7309;
        public static final int Platform_MaterialComponents_Dialog=7310;
        public static final int Platform_MaterialComponents_Light=7311;
        public static final int Platform_MaterialComponents_Light_Dialog=7312;
        public static final int Platform_ThemeOverlay_AppCompat=7313;
        public static final int Platform_ThemeOverlay_AppCompat_Dark=7314;
        public static final int Platform_ThemeOverlay_AppCompat_Light=7315;
        public static final int Platform_V11_AppCompat=7316;
        public static final int Platform_V11_AppCompat_Light=7317;
        public static final int Platform_V14_AppCompat=7318;
        public static final int Platform_V14_AppCompat_Light=7319;
        public static final int Platform_V21_AppCompat=7320;
        public static final int Platform_V21_AppCompat_Light=7321;
        public static final int Platform_V25_AppCompat=7322;
        public static final int Platform_V25_AppCompat_Light=7323;
        public static final int Platform_Widget_AppCompat_Spinner=7324;
        public static final int Popup_Dracula=7325;
        public static final int Popup_Zhihu=7326;
        /**
         * Here too, "Preference" (7327) is followed by "PreferenceFragment" (7328) and only later
         * by "Preference_Category" (7335). Any letter that follows a shared prefix sorts before
         * '_' that follows it.
         */
        public static final int Preference=7327;
        public static final int PreferenceFragment=7328;
        public static final int PreferenceFragmentList=7329;
        public static final int PreferenceFragmentList_Material=7330;
        public static final int PreferenceFragment_Material=7331;
        public static final int PreferenceThemeOverlay=7332;
        public static final int PreferenceThemeOverlay_v14=7333;
        public static final int PreferenceThemeOverlay_v14_Material=7334;
        public static final int Preference_Category=7335;
        public static final int Preference_Category_Material=7336;
        public static final int Preference_CheckBoxPreference=7337;
        public static final int Preference_CheckBoxPreference_Material=7338;
        public static final int Preference_DialogPreference=7339;
        public static final int Preference_DialogPreference_EditTextPreference=7340;
        public static final int Preference_DialogPreference_EditTextPreference_Material=7341;
        public static final int Preference_DialogPreference_Material=7342;
        public static final int Preference_DropDown=7343;
        public static final int Preference_DropDown_Material=7344;
        public static final int Preference_Information=7345;
        public static final int Preference_Information_Material=7346;
        public static final int Preference_Material=7347;
        public static final int Preference_PreferenceScreen=7348;
        public static final int Preference_PreferenceScreen_Material=7349;
        public static final int Preference_SeekBarPreference=7350;
        public static final int Preference_SeekBarPreference_Material=7351;
        public static final int Preference_SwitchPreference=7352;
        public static final int Preference_SwitchPreferenceCompat=7353;
        public static final int Preference_SwitchPreferenceCompat_Material=7354;
        public static final int Preference_SwitchPreference_Material=7355;
        public static final int Preference_TextAppearanceMaterialBody2=7356;
        public static final int Preference_TextAppearanceMaterialSubhead=7357;
        public static final int ProgressDialog=7358;
        public static final int RCTheme_Message_RichContent_TextView=7359;
        public static final int RCTheme_Message_TextView=7360;
        public static final int RCTheme_TextView=7361;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=7362;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=7363;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=7364;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=7365;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=7366;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=7367;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=7368;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=7369;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=7370;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=7371;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=7372;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=7373;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=7374;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=7375;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=7376;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=7377;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=7378;
        public static final int ShapeAppearanceOverlay=7379;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=7380;
        public static final int ShapeAppearanceOverlay_BottomRightCut=7381;
        public static final int ShapeAppearanceOverlay_Cut=7382;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize=7383;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=7384;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=7385;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=7386;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=7387;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=7388;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=7389;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=7390;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=7391;
        public static final int ShapeAppearanceOverlay_TopLeftCut=7392;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=7393;
        public static final int ShapeAppearance_MaterialComponents=7394;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent=7395;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent=7396;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent=7397;
        public static final int ShapeAppearance_MaterialComponents_Test=7398;
        public static final int ShapeAppearance_MaterialComponents_Tooltip=7399;
        public static final int ShareBottomDialogStyle=7400;
        public static final int SmartRefreshStyle=7401;
        public static final int TabLayoutTextStyle2=7402;
        public static final int TestStyleWithLineHeight=7403;
        public static final int TestStyleWithLineHeightAppearance=7404;
        public static final int TestStyleWithThemeLineHeightAttribute=7405;
        public static final int TestStyleWithoutLineHeight=7406;
        public static final int TestThemeWithLineHeight=7407;
        public static final int TestThemeWithLineHeightDisabled=7408;
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=7409;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=7410;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=7411;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=7412;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=7413;
        /**
         * The TextAppearance_ entries run from 7414 up to 7478, with 7477 declared at the top of
         * the class. Only the name order decides where each value falls.
         */
        public static final int TextAppearance_AppCompat=7414;
        public static final int TextAppearance_AppCompat_Body1=7415;
        public static final int TextAppearance_AppCompat_Body2=7416;
        public static final int TextAppearance_AppCompat_Button=7417;
        public static final int TextAppearance_AppCompat_Caption=7418;
        public static final int TextAppearance_AppCompat_Display1=7419;
        public static final int TextAppearance_AppCompat_Display2=7420;
        public static final int TextAppearance_AppCompat_Display3=7421;
        public static final int TextAppearance_AppCompat_Display4=7422;
        public static final int TextAppearance_AppCompat_Headline=7423;
        public static final int TextAppearance_AppCompat_Inverse=7424;
        public static final int TextAppearance_AppCompat_Large=7425;
        public static final int TextAppearance_AppCompat_Large_Inverse=7426;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=7427;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=7428;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=7429;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=7430;
        public static final int TextAppearance_AppCompat_Medium=7431;
        public static final int TextAppearance_AppCompat_Medium_Inverse=7432;
        public static final int TextAppearance_AppCompat_Menu=7433;
        public static final int TextAppearance_AppCompat_Notification=7434;
        public static final int TextAppearance_AppCompat_Notification_Info=7435;
        public static final int TextAppearance_AppCompat_Notification_Info_Media=7436;
        public static final int TextAppearance_AppCompat_Notification_Line2=7437;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media=7438;
        public static final int TextAppearance_AppCompat_Notification_Media=7439;
        public static final int TextAppearance_AppCompat_Notification_Time=7440;
        public static final int TextAppearance_AppCompat_Notification_Time_Media=7441;
        public static final int TextAppearance_AppCompat_Notification_Title=7442;
        public static final int TextAppearance_AppCompat_Notification_Title_Media=7443;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=7444;
        public static final int TextAppearance_AppCompat_SearchResult_Title=7445;
        public static final int TextAppearance_AppCompat_Small=7446;
        public static final int TextAppearance_AppCompat_Small_Inverse=7447;
        public static final int TextAppearance_AppCompat_Subhead=7448;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=7449;
        public static final int TextAppearance_AppCompat_Title=7450;
        public static final int TextAppearance_AppCompat_Title_Inverse=7451;
        public static final int TextAppearance_AppCompat_Tooltip=7452;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=7453;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=7454;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=7455;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=7456;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=7457;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=7458;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=7459;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=7460;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=7461;
        public static final int TextAppearance_AppCompat_Widget_Button=7462;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=7463;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=7464;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=7465;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=7466;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=7467;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=7468;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=7469;
        public static final int TextAppearance_AppCompat_Widget_Switch=7470;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=7471;
        public static final int TextAppearance_Compat_Notification=7472;
        public static final int TextAppearance_Compat_Notification_Info=7473;
        public static final int TextAppearance_Compat_Notification_Info_Media=7474;
        public static final int TextAppearance_Compat_Notification_Line2=7475;
        public static final int TextAppearance_Compat_Notification_Line2_Media=7476;
        /**
         * This is the highest value in the block, 7478. Adding a style here by taking 7479 keeps
         * every existing value unchanged. Because the constants are inlined, every class that
         * reads any of them must still be compiled against the same version of this file.
         */
        public static final int TextAppearance_Compat_Notification_Time=7478;
    }
}
