package com.dordenex.zscloudclass;

/**
 * This class holds only int constants and runs no code, so its rules are all about the values.
 * Each field is static final with a literal initializer, which makes it a compile-time constant.
 * javac copies the number into every class that reads it, so a class compiled against an older
 * value keeps that number until it is recompiled too. The same property lets these fields appear
 * in annotation arguments and switch case labels, where a non-constant field would not compile.
 */
public final class R2 {
    /**
     * These attribute indices cover 9738 through 9934 with no gap and no repeat in this block. The
     * lines are grouped by owner prefix, but the numbers do not follow line order, so read each
     * value rather than counting lines.
     */
    public static final class styleable {

        public static final int ThemeEnforcement_android_textAppearance = 9738;
        public static final int ThemeEnforcement_enforceMaterialTheme = 9739;
        public static final int ThemeEnforcement_enforceTextAppearance = 9740;

        /**
         * These are numbered in alphabetical order of the part after "TitleBar_", not in the order
         * written. left_text is 9741 and title is 9748, while show_back_icon, written first, is
         * 9746. Reordering these lines changes nothing; changing a number does.
         */
        public static final int TitleBar_show_back_icon = 9746;
        public static final int TitleBar_title = 9748;
        public static final int TitleBar_show_middle = 9747;
        public static final int TitleBar_left_text = 9741;
        public static final int TitleBar_left_text_color = 9742;
        public static final int TitleBar_right_text = 9744;
        public static final int TitleBar_right_icon = 9743;
        public static final int TitleBar_right_text_color = 9745;

        public static final int Toolbar_android_gravity = 9749;
        public static final int Toolbar_android_minHeight = 9750;
        public static final int Toolbar_buttonGravity = 9751;
        public static final int Toolbar_collapseContentDescription = 9752;
        public static final int Toolbar_collapseIcon = 9753;
        public static final int Toolbar_contentInsetEnd = 9754;
        public static final int Toolbar_contentInsetEndWithActions = 9755;
        public static final int Toolbar_contentInsetLeft = 9756;
        public static final int Toolbar_contentInsetRight = 9757;
        public static final int Toolbar_contentInsetStart = 9758;
        public static final int Toolbar_contentInsetStartWithNavigation = 9759;
        public static final int Toolbar_logo = 9760;
        public static final int Toolbar_logoDescription = 9761;
        public static final int Toolbar_maxButtonHeight = 9762;
        public static final int Toolbar_menu = 9763;
        public static final int Toolbar_navigationContentDescription = 9764;
        public static final int Toolbar_navigationIcon = 9765;
        public static final int Toolbar_popupTheme = 9766;
        public static final int Toolbar_subtitle = 9767;
        public static final int Toolbar_subtitleTextAppearance = 9768;
        public static final int Toolbar_subtitleTextColor = 9769;
        public static final int Toolbar_title = 9770;
        public static final int Toolbar_titleMargin = 9771;
        public static final int Toolbar_titleMarginBottom = 9772;
        public static final int Toolbar_titleMarginEnd = 9773;
        public static final int Toolbar_titleMarginStart = 9774;
        public static final int Toolbar_titleMarginTop = 9775;
        public static final int Toolbar_titleMargins = 9776;
        public static final int Toolbar_titleTextAppearance = 9777;
        public static final int Toolbar_titleTextColor = 9778;
        public static final int Tooltip_android_layout_margin = 9779;
        public static final int Tooltip_android_minHeight = 9780;
        public static final int Tooltip_android_minWidth = 9781;
        public static final int Tooltip_android_padding = 9782;
        public static final int Tooltip_android_text = 9783;
        public static final int Tooltip_android_textAppearance = 9784;
        public static final int Tooltip_backgroundTint = 9785;
        public static final int Transform_android_elevation = 9786;
        public static final int Transform_android_rotation = 9787;
        public static final int Transform_android_rotationX = 9788;
        public static final int Transform_android_rotationY = 9789;
        public static final int Transform_android_scaleX = 9790;
        public static final int Transform_android_scaleY = 9791;
        public static final int Transform_android_transformPivotX = 9792;
        public static final int Transform_android_transformPivotY = 9793;
        public static final int Transform_android_translationX = 9794;
        public static final int Transform_android_translationY = 9795;
        public static final int Transform_android_translationZ = 9796;
        public static final int Transition_android_id = 9797;
        public static final int Transition_autoTransition = 9798;
        public static final int Transition_constraintSetEnd = 9799;
        public static final int Transition_constraintSetStart = 9800;
        public static final int Transition_duration = 9801;
        public static final int Transition_layoutDuringTransition = 9802;
        public static final int Transition_motionInterpolator = 9803;
        public static final int Transition_pathMotionArc = 9804;
        public static final int Transition_staggered = 9805;
        public static final int Transition_transitionDisable = 9806;
        public static final int Transition_transitionFlags = 9807;
        public static final int Variant_constraints = 9808;
        public static final int Variant_region_heightLessThan = 9809;
        public static final int Variant_region_heightMoreThan = 9810;
        public static final int Variant_region_widthLessThan = 9811;
        public static final int Variant_region_widthMoreThan = 9812;

        /**
         * These three are numbered after the View_ entries (9818–9820) even though they are
         * written before them.
         */
        public static final int ViewBackgroundHelper_android_background = 9818;
        public static final int ViewBackgroundHelper_backgroundTint = 9819;
        public static final int ViewBackgroundHelper_backgroundTintMode = 9820;

        public static final int ViewPager2_android_orientation = 9821;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 9822;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 9823;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 9824;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 9825;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 9826;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 9827;
        public static final int ViewStubCompat_android_id = 9828;
        public static final int ViewStubCompat_android_inflatedId = 9829;
        public static final int ViewStubCompat_android_layout = 9830;
        /**
         * This group holds 9813–9817, which is below the 9818 of ViewBackgroundHelper written
         * above it. Java rejects duplicate case labels, so a switch over values from this class
         * compiles only while the numbers it uses stay distinct. Any added or renumbered entry has
         * to stay clear of the whole run 9738–9934.
         */
        public static final int View_android_focusable = 9813;
        public static final int View_android_theme = 9814;
        public static final int View_paddingEnd = 9815;
        public static final int View_paddingStart = 9816;
        public static final int View_theme = 9817;
        public static final int ViewfinderView_inner_corner_color = 9831;
        public static final int ViewfinderView_inner_corner_length = 9832;
        public static final int ViewfinderView_inner_corner_width = 9833;
        public static final int ViewfinderView_inner_height = 9834;
        public static final int ViewfinderView_inner_margintop = 9835;
        public static final int ViewfinderView_inner_scan_bitmap = 9836;
        public static final int ViewfinderView_inner_scan_iscircle = 9837;
        public static final int ViewfinderView_inner_scan_speed = 9838;
        public static final int ViewfinderView_inner_width = 9839;
        public static final int WheelViewV_isEnable = 9840;
        public static final int WheelViewV_itemNumber = 9841;
        public static final int WheelViewV_lineColor = 9842;
        public static final int WheelViewV_lineHeight = 9843;
        public static final int WheelViewV_maskHight = 9844;
        public static final int WheelViewV_noEmpty = 9845;
        public static final int WheelViewV_normalTextColor = 9846;
        public static final int WheelViewV_normalTextSize = 9847;
        public static final int WheelViewV_selectedTextColor = 9848;
        public static final int WheelViewV_selectedTextSize = 9849;
        public static final int WheelViewV_unitHight = 9850;
        public static final int XTabLayout_xTabBackgroundColor = 9851;
        public static final int XTabLayout_xTabContentStart = 9852;
        public static final int XTabLayout_xTabDisplayNum = 9853;
        public static final int XTabLayout_xTabDividerColor = 9854;
        public static final int XTabLayout_xTabDividerGravity = 9855;
        public static final int XTabLayout_xTabDividerHeight = 9856;
        public static final int XTabLayout_xTabDividerWidth = 9857;
        public static final int XTabLayout_xTabDividerWidthWidthText = 9858;
        public static final int XTabLayout_xTabGravity = 9859;
        public static final int XTabLayout_xTabIndicatorColor = 9860;
        public static final int XTabLayout_xTabIndicatorHeight = 9861;
        public static final int XTabLayout_xTabIndicatorRoundX = 9862;
        public static final int XTabLayout_xTabIndicatorRoundY = 9863;
        public static final int XTabLayout_xTabIndicatorWidth = 9864;
        public static final int XTabLayout_xTabMaxWidth = 9865;
        public static final int XTabLayout_xTabMinWidth = 9866;
        public static final int XTabLayout_xTabMode = 9867;
        public static final int XTabLayout_xTabNumShow = 9868;
        public static final int XTabLayout_xTabPadding = 9869;
        public static final int XTabLayout_xTabPaddingBottom = 9870;
        public static final int XTabLayout_xTabPaddingEnd = 9871;
        public static final int XTabLayout_xTabPaddingStart = 9872;
        public static final int XTabLayout_xTabPaddingTop = 9873;
        public static final int XTabLayout_xTabSelectedBackgroundColor = 9874;
        public static final int XTabLayout_xTabSelectedTextColor = 9875;
        public static final int XTabLayout_xTabSelectedTextSize = 9876;
        public static final int XTabLayout_xTabTextAllCaps = 9877;
        public static final int XTabLayout_xTabTextAppearance = 9878;
        public static final int XTabLayout_xTabTextBold = 9879;
        public static final int XTabLayout_xTabTextColor = 9880;
        public static final int XTabLayout_xTabTextSelectedBold = 9881;
        public static final int XTabLayout_xTabTextSize = 9882;
        /**
         * From here on, owner prefixes start with a lowercase letter. They are still ordinary
         * field names, and their numbers continue the same run: 9883 follows XTabLayout's last
         * value, 9882.
         */
        public static final int background_corners_bottomLeftRadius = 9883;
        public static final int background_corners_bottomRightRadius = 9884;
        public static final int background_corners_radius = 9885;
        public static final int background_corners_topLeftRadius = 9886;
        public static final int background_corners_topRightRadius = 9887;
        public static final int background_gradient_angle = 9888;
        public static final int background_gradient_centerColor = 9889;
        public static final int background_gradient_centerX = 9890;
        public static final int background_gradient_centerY = 9891;
        public static final int background_gradient_endColor = 9892;
        public static final int background_gradient_gradientRadius = 9893;
        public static final int background_gradient_startColor = 9894;
        public static final int background_gradient_type = 9895;
        public static final int background_gradient_useLevel = 9896;
        public static final int background_padding_bottom = 9897;
        public static final int background_padding_left = 9898;
        public static final int background_padding_right = 9899;
        public static final int background_padding_top = 9900;
        public static final int background_ripple_color = 9901;
        public static final int background_ripple_enable = 9902;
        public static final int background_shape = 9903;
        public static final int background_size_height = 9904;
        public static final int background_size_width = 9905;
        public static final int background_solid_color = 9906;
        public static final int background_stroke_color = 9907;
        public static final int background_stroke_dashGap = 9908;
        public static final int background_stroke_dashWidth = 9909;
        public static final int background_stroke_width = 9910;
        /**
         * The two background_press_* values (9911, 9912) come after background_stroke_*, even
         * though "press" sorts before "ripple", "shape" and "stroke". The alphabetical pattern
         * seen in some groups does not hold everywhere, so a number cannot be worked out from a
         * name.
         */
        public static final int background_press_pressed_color = 9911;
        public static final int background_press_unpressed_color = 9912;
        public static final int chat_NineGridImageView_chat_imgGap = 9913;
        public static final int common_CircleImageView_border_color = 9914;
        public static final int common_CircleImageView_border_width = 9915;
        public static final int common_ExpandTextView_maxLines = 9916;
        public static final int common_SideBarView_common_sidebar_nor_background = 9917;
        public static final int common_SideBarView_common_sidebar_press_background = 9918;
        public static final int common_SideBarView_common_sidebar_text_color_nor = 9919;
        public static final int common_SideBarView_common_sidebar_text_color_press = 9920;
        public static final int common_SideBarView_common_sidebar_text_size = 9921;
        public static final int common_recyclerView_android_maxHeight = 9922;
        public static final int common_recyclerView_android_maxWidth = 9923;
        public static final int common_study_progressView_common_pv_bg_color = 9924;
        public static final int mShadowLayout_shadow_layout_background_color = 9925;
        public static final int mShadowLayout_shadow_layout_blur = 9926;
        public static final int mShadowLayout_shadow_layout_color = 9927;
        public static final int mShadowLayout_shadow_layout_offsetX = 9928;
        public static final int mShadowLayout_shadow_layout_offsetY = 9929;
        public static final int mShadowLayout_shadow_layout_radius = 9930;
        public static final int searchedit_shintText = 9931;
        public static final int searchedit_simageWidth = 9932;
        public static final int searchedit_stextColor = 9933;
        public static final int searchedit_stextSize = 9934;
    };
    /**
     * These style constants run from 6866 through 6998, each one more than the line above it.
     * Inserting a line in the middle does not shift the numbers below it, because each value stays
     * as written.
     */
    public static final class style {

        /**
         * The style range (6866–6998) and the styleable range (9738–9934) do not overlap, so among
         * the values listed here, no style constant equals a styleable one.
         */
        public static final int ActivityTranslucent=6866;
        public static final int AlertDialog=6867;
        public static final int AlertDialogStyle=6868;
        public static final int AlertDialogTheme=6869;
        public static final int AlertDialog_AppCompat=6870;
        public static final int AlertDialog_AppCompat_Light=6871;
        public static final int AndroidThemeColorAccentYellow=6872;
        public static final int Animation_AppCompat_Dialog=6873;
        public static final int Animation_AppCompat_DropDownUp=6874;
        public static final int Animation_AppCompat_Tooltip=6875;
        public static final int Animation_Design_BottomSheetDialog=6876;
        public static final int Animation_Dialog=6877;
        public static final int Animation_MaterialComponents_BottomSheetDialog=6878;
        public static final int AppBaseTheme=6879;
        public static final int AppTheme=6880;
        public static final int Base_AlertDialog_AppCompat=6881;
        public static final int Base_AlertDialog_AppCompat_Light=6882;
        public static final int Base_Animation_AppCompat_Dialog=6883;
        public static final int Base_Animation_AppCompat_DropDownUp=6884;
        public static final int Base_Animation_AppCompat_Tooltip=6885;
        public static final int Base_CardView=6886;
        public static final int Base_DialogWindowTitleBackground_AppCompat=6887;
        public static final int Base_DialogWindowTitle_AppCompat=6888;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=6889;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=6890;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text=6891;
        public static final int Base_TextAppearance_AppCompat=6892;
        public static final int Base_TextAppearance_AppCompat_Body1=6893;
        public static final int Base_TextAppearance_AppCompat_Body2=6894;
        public static final int Base_TextAppearance_AppCompat_Button=6895;
        public static final int Base_TextAppearance_AppCompat_Caption=6896;
        public static final int Base_TextAppearance_AppCompat_Display1=6897;
        public static final int Base_TextAppearance_AppCompat_Display2=6898;
        public static final int Base_TextAppearance_AppCompat_Display3=6899;
        public static final int Base_TextAppearance_AppCompat_Display4=6900;
        public static final int Base_TextAppearance_AppCompat_Headline=6901;
        public static final int Base_TextAppearance_AppCompat_Inverse=6902;
        public static final int Base_TextAppearance_AppCompat_Large=6903;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse=6904;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=6905;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=6906;
        public static final int Base_TextAppearance_AppCompat_Medium=6907;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse=6908;
        public static final int Base_TextAppearance_AppCompat_Menu=6909;
        public static final int Base_TextAppearance_AppCompat_SearchResult=6910;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=6911;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title=6912;
        public static final int Base_TextAppearance_AppCompat_Small=6913;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse=6914;
        public static final int Base_TextAppearance_AppCompat_Subhead=6915;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=6916;
        public static final int Base_TextAppearance_AppCompat_Title=6917;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse=6918;
        public static final int Base_TextAppearance_AppCompat_Tooltip=6919;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=6920;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=6921;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=6922;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=6923;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=6924;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=6925;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=6926;
        public static final int Base_TextAppearance_AppCompat_Widget_Button=6927;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=6928;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=6929;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=6930;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=6931;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=6932;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=6933;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=6934;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch=6935;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=6936;
        public static final int Base_TextAppearance_MaterialComponents_Badge=6937;
        public static final int Base_TextAppearance_MaterialComponents_Button=6938;
        public static final int Base_TextAppearance_MaterialComponents_Headline6=6939;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2=6940;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=6941;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=6942;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=6943;
        public static final int Base_ThemeOverlay_AppCompat=6944;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar=6945;
        public static final int Base_ThemeOverlay_AppCompat_Dark=6946;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=6947;
        public static final int Base_ThemeOverlay_AppCompat_Dialog=6948;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=6949;
        public static final int Base_ThemeOverlay_AppCompat_Light=6950;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog=6951;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=6952;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=6953;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=6954;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog=6955;
        public static final int Base_Theme_AppCompat=6956;
        public static final int Base_Theme_AppCompat_CompactMenu=6957;
        public static final int Base_Theme_AppCompat_Dialog=6958;
        public static final int Base_Theme_AppCompat_DialogWhenLarge=6959;
        public static final int Base_Theme_AppCompat_Dialog_Alert=6960;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize=6961;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth=6962;
        public static final int Base_Theme_AppCompat_Light=6963;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar=6964;
        public static final int Base_Theme_AppCompat_Light_Dialog=6965;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=6966;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert=6967;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=6968;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=6969;
        public static final int Base_Theme_MaterialComponents=6970;
        public static final int Base_Theme_MaterialComponents_Bridge=6971;
        public static final int Base_Theme_MaterialComponents_CompactMenu=6972;
        public static final int Base_Theme_MaterialComponents_Dialog=6973;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge=6974;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert=6975;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge=6976;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=6977;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=6978;
        public static final int Base_Theme_MaterialComponents_Light=6979;
        public static final int Base_Theme_MaterialComponents_Light_Bridge=6980;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=6981;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=6982;
        public static final int Base_Theme_MaterialComponents_Light_Dialog=6983;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=6984;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=6985;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge=6986;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=6987;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=6988;
        public static final int Base_Theme_NoActionBar=6989;
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog=6990;
        public static final int Base_V11_Theme_AppCompat_Dialog=6991;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog=6992;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=6993;
        public static final int Base_V12_Widget_AppCompat_EditText=6994;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog=6995;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=6996;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=6997;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog=6998;

    }

}
