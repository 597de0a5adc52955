package com.dordenex.tcc;

/**
 * Holder for int constants only; it is final and declares no instance members, so code reads every
 * value statically as R2.styleable.<name>.
 */
public final class R2 {
    /**
     * Each field here is static final with a literal initializer, which makes it a compile-time
     * constant. Such values may be used as annotation arguments and as switch case labels. The
     * Java compiler also copies them into every class that references them, so a changed number
     * takes effect in a caller only after that caller is recompiled.
     */
    public static final class styleable {
        /**
         * This entry is listed first but takes 7918, the number right after
         * ActionBar_titleTextStyle (7917). Listing order and numeric order therefore differ here.
         * Code must look values up by name, never by their position in this file.
         */
        public static final int ActionBarLayout_android_layout_gravity = 7918;
        /**
         * The ActionBar_ entries run contiguously from 7889 to 7917, which is 29 constants (7917 -
         * 7889 + 1). The whole class covers 7889 through 8215 with each number used exactly once.
         * A new entry needs a number outside that range, or it could collide with an existing
         * name.
         */
        public static final int ActionBar_background = 7889;
        public static final int ActionBar_backgroundSplit = 7890;
        public static final int ActionBar_backgroundStacked = 7891;
        public static final int ActionBar_contentInsetEnd = 7892;
        public static final int ActionBar_contentInsetEndWithActions = 7893;
        public static final int ActionBar_contentInsetLeft = 7894;
        public static final int ActionBar_contentInsetRight = 7895;
        public static final int ActionBar_contentInsetStart = 7896;
        public static final int ActionBar_contentInsetStartWithNavigation = 7897;
        public static final int ActionBar_customNavigationLayout = 7898;
        public static final int ActionBar_displayOptions = 7899;
        public static final int ActionBar_divider = 7900;
        public static final int ActionBar_elevation = 7901;
        public static final int ActionBar_height = 7902;
        public static final int ActionBar_hideOnContentScroll = 7903;
        public static final int ActionBar_homeAsUpIndicator = 7904;
        public static final int ActionBar_homeLayout = 7905;
        public static final int ActionBar_icon = 7906;
        public static final int ActionBar_indeterminateProgressStyle = 7907;
        public static final int ActionBar_itemPadding = 7908;
        public static final int ActionBar_logo = 7909;
        public static final int ActionBar_navigationMode = 7910;
        public static final int ActionBar_popupTheme = 7911;
        public static final int ActionBar_progressBarPadding = 7912;
        public static final int ActionBar_progressBarStyle = 7913;
        public static final int ActionBar_subtitle = 7914;
        public static final int ActionBar_subtitleTextStyle = 7915;
        public static final int ActionBar_title = 7916;
        public static final int ActionBar_titleTextStyle = 7917;

        /**
         * Numbering resumes at 7919 because 7918 is already taken by
         * ActionBarLayout_android_layout_gravity above.
         */
        public static final int ActionMenuItemView_android_minWidth = 7919;
        public static final int ActionMode_background = 7920;
        public static final int ActionMode_backgroundSplit = 7921;
        public static final int ActionMode_closeItemLayout = 7922;
        public static final int ActionMode_height = 7923;
        public static final int ActionMode_subtitleTextStyle = 7924;
        public static final int ActionMode_titleTextStyle = 7925;

        /**
         * Values stay unique across prefixes as well as within one. A switch on these ints that
         * mixes entries from different groups still compiles only because no two share a number.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 7926;


        public static final int ActivityChooserView_initialActivityCount = 7927;

        public static final int AlertDialog_android_layout = 7928;


        public static final int AlertDialog_buttonIconDimen = 7929;

        public static final int AlertDialog_buttonPanelSideLayout = 7930;

        public static final int AlertDialog_listItemLayout = 7931;

        public static final int AlertDialog_listLayout = 7932;

        public static final int AlertDialog_multiChoiceItemLayout = 7933;

        public static final int AlertDialog_showTitle = 7934;

        public static final int AlertDialog_singleChoiceItemLayout = 7935;

        public static final int AndRatingBar_bgColor = 7936;

        public static final int AndRatingBar_bgDrawable = 7937;

        public static final int AndRatingBar_keepOriginColor = 7938;

        public static final int AndRatingBar_right2Left = 7939;

        public static final int AndRatingBar_scaleFactor = 7940;

        public static final int AndRatingBar_starColor = 7941;

        public static final int AndRatingBar_starDrawable = 7942;

        public static final int AndRatingBar_starSpacing = 7943;
        public static final int AndRatingBar_subStarColor = 7944;

        /**
         * Names with an android_ segment sit in the same single number sequence as the others. No
         * separate range marks them apart, so the name is the only way to tell them from the rest.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 7945;

        public static final int AnimatedStateListDrawableCompat_android_dither = 7946;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 7947;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 7948;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 7949;
        public static final int AnimatedStateListDrawableCompat_android_visible = 7950;
        public static final int AnimatedStateListDrawableItem_android_drawable = 7951;

        public static final int AnimatedStateListDrawableItem_android_id = 7952;

        public static final int AnimatedStateListDrawableTransition_android_drawable = 7953;

        public static final int AnimatedStateListDrawableTransition_android_fromId = 7954;

        public static final int AnimatedStateListDrawableTransition_android_reversible = 7955;


        public static final int AnimatedStateListDrawableTransition_android_toId = 7956;

        public static final int AppBarLayout_android_background = 7957;

        public static final int AppBarLayout_android_keyboardNavigationCluster = 7958;

        public static final int AppBarLayout_android_touchscreenBlocksFocus = 7959;

        public static final int AppBarLayout_elevation = 7960;

        public static final int AppBarLayout_expanded = 7961;

        public static final int AppBarLayout_liftOnScroll = 7962;

        public static final int AppBarLayout_liftOnScrollTargetViewId = 7963;

        public static final int AppBarLayout_statusBarForeground = 7964;

        /**
         * AppBarLayoutStates_ and AppBarLayout_Layout_ are separate groups whose names share the
         * AppBarLayout start. A prefix match on the name alone would pull in all three groups.
         */
        public static final int AppBarLayoutStates_state_collapsed = 7965;

        public static final int AppBarLayoutStates_state_collapsible = 7966;

        public static final int AppBarLayoutStates_state_liftable = 7967;

        public static final int AppBarLayoutStates_state_lifted = 7968;

        public static final int AppBarLayout_Layout_layout_scrollFlags = 7969;

        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 7970;

        public static final int AppCompatImageView_android_src = 7971;


        public static final int AppCompatImageView_srcCompat = 7972;

        public static final int AppCompatImageView_tint = 7973;

        public static final int AppCompatImageView_tintMode = 7974;

        public static final int AppCompatSeekBar_android_thumb = 7975;

        public static final int AppCompatSeekBar_tickMark = 7976;

        public static final int AppCompatSeekBar_tickMarkTint = 7977;

        public static final int AppCompatSeekBar_tickMarkTintMode = 7978;

        public static final int AppCompatTextHelper_android_drawableBottom = 7979;

        public static final int AppCompatTextHelper_android_drawableEnd = 7980;

        public static final int AppCompatTextHelper_android_drawableLeft = 7981;

        public static final int AppCompatTextHelper_android_drawableRight = 7982;

        public static final int AppCompatTextHelper_android_drawableStart = 7983;

        public static final int AppCompatTextHelper_android_drawableTop = 7984;

        public static final int AppCompatTextHelper_android_textAppearance = 7985;

        public static final int AppCompatTextView_android_textAppearance = 7986;

        public static final int AppCompatTextView_autoSizeMaxTextSize = 7987;

        public static final int AppCompatTextView_autoSizeMinTextSize = 7988;

        public static final int AppCompatTextView_autoSizePresetSizes = 7989;

        public static final int AppCompatTextView_autoSizeStepGranularity = 7990;

        public static final int AppCompatTextView_autoSizeTextType = 7991;

        public static final int AppCompatTextView_drawableBottomCompat = 7992;

        public static final int AppCompatTextView_drawableEndCompat = 7993;

        public static final int AppCompatTextView_drawableLeftCompat = 7994;

        public static final int AppCompatTextView_drawableRightCompat = 7995;

        public static final int AppCompatTextView_drawableStartCompat = 7996;

        public static final int AppCompatTextView_drawableTint = 7997;

        public static final int AppCompatTextView_drawableTintMode = 7998;

        public static final int AppCompatTextView_drawableTopCompat = 7999;

        public static final int AppCompatTextView_firstBaselineToTopHeight = 8000;

        public static final int AppCompatTextView_fontFamily = 8001;

        public static final int AppCompatTextView_fontVariationSettings = 8002;

        public static final int AppCompatTextView_lastBaselineToBottomHeight = 8003;

        public static final int AppCompatTextView_lineHeight = 8004;

        public static final int AppCompatTextView_textAllCaps = 8005;

        public static final int AppCompatTextView_textLocale = 8006;

        /**
         * The AppCompatTheme_ group is the largest here. It spans 8007 to 8133, which is 127
         * consecutive values (8133 - 8007 + 1), and no other group's numbers fall inside it.
         */
        public static final int AppCompatTheme_actionBarDivider = 8007;

        public static final int AppCompatTheme_actionBarItemBackground = 8008;

        public static final int AppCompatTheme_actionBarPopupTheme = 8009;

        public static final int AppCompatTheme_actionBarSize = 8010;

        public static final int AppCompatTheme_actionBarSplitStyle = 8011;

        public static final int AppCompatTheme_actionBarStyle = 8012;

        public static final int AppCompatTheme_actionBarTabBarStyle = 8013;

        public static final int AppCompatTheme_actionBarTabStyle = 8014;

        public static final int AppCompatTheme_actionBarTabTextStyle = 8015;

        public static final int AppCompatTheme_actionBarTheme = 8016;

        public static final int AppCompatTheme_actionBarWidgetTheme = 8017;

        public static final int AppCompatTheme_actionButtonStyle = 8018;

        public static final int AppCompatTheme_actionDropDownStyle = 8019;

        public static final int AppCompatTheme_actionMenuTextAppearance = 8020;

        public static final int AppCompatTheme_actionMenuTextColor = 8021;

        public static final int AppCompatTheme_actionModeBackground = 8022;

        public static final int AppCompatTheme_actionModeCloseButtonStyle = 8023;

        public static final int AppCompatTheme_actionModeCloseContentDescription = 8024;

        public static final int AppCompatTheme_actionModeCloseDrawable = 8025;

        public static final int AppCompatTheme_actionModeCopyDrawable = 8026;

        public static final int AppCompatTheme_actionModeCutDrawable = 8027;

        public static final int AppCompatTheme_actionModeFindDrawable = 8028;

        public static final int AppCompatTheme_actionModePasteDrawable = 8029;

        public static final int AppCompatTheme_actionModePopupWindowStyle = 8030;

        public static final int AppCompatTheme_actionModeSelectAllDrawable = 8031;

        public static final int AppCompatTheme_actionModeShareDrawable = 8032;

        public static final int AppCompatTheme_actionModeSplitBackground = 8033;

        public static final int AppCompatTheme_actionModeStyle = 8034;

        public static final int AppCompatTheme_actionModeTheme = 8035;

        public static final int AppCompatTheme_actionModeWebSearchDrawable = 8036;

        public static final int AppCompatTheme_actionOverflowButtonStyle = 8037;

        public static final int AppCompatTheme_actionOverflowMenuStyle = 8038;

        public static final int AppCompatTheme_activityChooserViewStyle = 8039;

        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 8040;

        public static final int AppCompatTheme_alertDialogCenterButtons = 8041;

        public static final int AppCompatTheme_alertDialogStyle = 8042;

        public static final int AppCompatTheme_alertDialogTheme = 8043;

        /**
         * These two android_ entries sit in the middle of the AppCompatTheme_ run and take its
         * next numbers, 8044 and 8045. Renumbering one entry would shift or clash with its
         * neighbours.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 8044;

        public static final int AppCompatTheme_android_windowIsFloating = 8045;

        public static final int AppCompatTheme_autoCompleteTextViewStyle = 8046;

        public static final int AppCompatTheme_borderlessButtonStyle = 8047;

        public static final int AppCompatTheme_buttonBarButtonStyle = 8048;

        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 8049;

        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 8050;

        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 8051;

        public static final int AppCompatTheme_buttonBarStyle = 8052;

        public static final int AppCompatTheme_buttonStyle = 8053;

        public static final int AppCompatTheme_buttonStyleSmall = 8054;

        public static final int AppCompatTheme_checkboxStyle = 8055;

        public static final int AppCompatTheme_checkedTextViewStyle = 8056;

        public static final int AppCompatTheme_colorAccent = 8057;

        public static final int AppCompatTheme_colorBackgroundFloating = 8058;

        public static final int AppCompatTheme_colorButtonNormal = 8059;

        public static final int AppCompatTheme_colorControlActivated = 8060;

        public static final int AppCompatTheme_colorControlHighlight = 8061;

        public static final int AppCompatTheme_colorControlNormal = 8062;

        public static final int AppCompatTheme_colorError = 8063;

        public static final int AppCompatTheme_colorPrimary = 8064;

        public static final int AppCompatTheme_colorPrimaryDark = 8065;

        public static final int AppCompatTheme_colorSwitchThumbNormal = 8066;

        public static final int AppCompatTheme_controlBackground = 8067;

        public static final int AppCompatTheme_dialogCornerRadius = 8068;

        public static final int AppCompatTheme_dialogPreferredPadding = 8069;

        public static final int AppCompatTheme_dialogTheme = 8070;

        public static final int AppCompatTheme_dividerHorizontal = 8071;

        public static final int AppCompatTheme_dividerVertical = 8072;

        public static final int AppCompatTheme_dropDownListViewStyle = 8073;

        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 8074;

        public static final int AppCompatTheme_editTextBackground = 8075;

        public static final int AppCompatTheme_editTextColor = 8076;

        public static final int AppCompatTheme_editTextStyle = 8077;

        public static final int AppCompatTheme_homeAsUpIndicator = 8078;

        public static final int AppCompatTheme_imageButtonStyle = 8079;

        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 8080;

        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 8081;

        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 8082;

        public static final int AppCompatTheme_listDividerAlertDialog = 8083;

        public static final int AppCompatTheme_listMenuViewStyle = 8084;

        public static final int AppCompatTheme_listPopupWindowStyle = 8085;

        public static final int AppCompatTheme_listPreferredItemHeight = 8086;

        public static final int AppCompatTheme_listPreferredItemHeightLarge = 8087;

        public static final int AppCompatTheme_listPreferredItemHeightSmall = 8088;

        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 8089;

        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 8090;

        public static final int AppCompatTheme_listPreferredItemPaddingRight = 8091;

        public static final int AppCompatTheme_listPreferredItemPaddingStart = 8092;

        public static final int AppCompatTheme_panelBackground = 8093;

        public static final int AppCompatTheme_panelMenuListTheme = 8094;

        public static final int AppCompatTheme_panelMenuListWidth = 8095;

        public static final int AppCompatTheme_popupMenuStyle = 8096;

        public static final int AppCompatTheme_popupWindowStyle = 8097;

        public static final int AppCompatTheme_radioButtonStyle = 8098;

        public static final int AppCompatTheme_ratingBarStyle = 8099;

        public static final int AppCompatTheme_ratingBarStyleIndicator = 8100;

        public static final int AppCompatTheme_ratingBarStyleSmall = 8101;

        public static final int AppCompatTheme_searchViewStyle = 8102;

        public static final int AppCompatTheme_seekBarStyle = 8103;

        public static final int AppCompatTheme_selectableItemBackground = 8104;

        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 8105;

        public static final int AppCompatTheme_spinnerDropDownItemStyle = 8106;

        public static final int AppCompatTheme_spinnerStyle = 8107;

        public static final int AppCompatTheme_switchStyle = 8108;

        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 8109;

        public static final int AppCompatTheme_textAppearanceListItem = 8110;

        public static final int AppCompatTheme_textAppearanceListItemSecondary = 8111;

        public static final int AppCompatTheme_textAppearanceListItemSmall = 8112;

        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 8113;

        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 8114;

        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 8115;

        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 8116;

        public static final int AppCompatTheme_textColorAlertDialogListItem = 8117;

        public static final int AppCompatTheme_textColorSearchUrl = 8118;

        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 8119;

        public static final int AppCompatTheme_toolbarStyle = 8120;

        public static final int AppCompatTheme_tooltipForegroundColor = 8121;

        public static final int AppCompatTheme_tooltipFrameBackground = 8122;

        public static final int AppCompatTheme_viewInflaterClass = 8123;

        public static final int AppCompatTheme_windowActionBar = 8124;

        public static final int AppCompatTheme_windowActionBarOverlay = 8125;

        public static final int AppCompatTheme_windowActionModeOverlay = 8126;

        public static final int AppCompatTheme_windowFixedHeightMajor = 8127;

        public static final int AppCompatTheme_windowFixedHeightMinor = 8128;


        public static final int AppCompatTheme_windowFixedWidthMajor = 8129;

        public static final int AppCompatTheme_windowFixedWidthMinor = 8130;

        public static final int AppCompatTheme_windowMinWidthMajor = 8131;

        public static final int AppCompatTheme_windowMinWidthMinor = 8132;

        public static final int AppCompatTheme_windowNoTitle = 8133;

        /**
         * The ArcProgress_ group runs from 8134 to 8146, 13 constants in all. It starts directly
         * after AppCompatTheme_windowNoTitle (8133).
         */
        public static final int ArcProgress_arc_angle = 8134;

        public static final int ArcProgress_arc_bottom_text = 8135;

        public static final int ArcProgress_arc_bottom_text_size = 8136;

        public static final int ArcProgress_arc_finished_color = 8137;

        public static final int ArcProgress_arc_max = 8138;

        public static final int ArcProgress_arc_progress = 8139;

        public static final int ArcProgress_arc_stroke_width = 8140;

        public static final int ArcProgress_arc_suffix_text = 8141;

        public static final int ArcProgress_arc_suffix_text_padding = 8142;

        public static final int ArcProgress_arc_suffix_text_size = 8143;

        public static final int ArcProgress_arc_text_color = 8144;

        public static final int ArcProgress_arc_text_size = 8145;

        public static final int ArcProgress_arc_unfinished_color = 8146;

        public static final int AutoLinkTextView_RCMaxWidth = 8147;

        /**
         * The BGABanner_ group spans 8148 to 8168, which is 21 values. Its first entry is the
         * android_ one, again numbered in the same sequence.
         */
        public static final int BGABanner_android_scaleType = 8148;

        public static final int BGABanner_banner_aspectRatio = 8149;

        public static final int BGABanner_banner_contentBottomMargin = 8150;

        public static final int BGABanner_banner_indicatorGravity = 8151;

        public static final int BGABanner_banner_isNeedShowIndicatorOnOnlyOnePage = 8152;

        public static final int BGABanner_banner_isNumberIndicator = 8153;

        public static final int BGABanner_banner_numberIndicatorBackground = 8154;

        public static final int BGABanner_banner_numberIndicatorTextColor = 8155;

        public static final int BGABanner_banner_numberIndicatorTextSize = 8156;

        public static final int BGABanner_banner_pageChangeDuration = 8157;

        public static final int BGABanner_banner_placeholderDrawable = 8158;

        public static final int BGABanner_banner_pointAutoPlayAble = 8159;

        public static final int BGABanner_banner_pointAutoPlayInterval = 8160;

        public static final int BGABanner_banner_pointContainerBackground = 8161;

        public static final int BGABanner_banner_pointContainerLeftRightPadding = 8162;

        public static final int BGABanner_banner_pointDrawable = 8163;

        public static final int BGABanner_banner_pointLeftRightMargin = 8164;

        public static final int BGABanner_banner_pointTopBottomMargin = 8165;

        public static final int BGABanner_banner_tipTextColor = 8166;

        public static final int BGABanner_banner_tipTextSize = 8167;

        public static final int BGABanner_banner_transitionEffect = 8168;

        /**
         * Both a plain and an android_ form of selectableItemBackground exist under
         * BackgroundStyle_, and they take different values (8170 and 8169). They are two distinct
         * keys, not aliases of each other.
         */
        public static final int BackgroundStyle_android_selectableItemBackground = 8169;

        public static final int BackgroundStyle_selectableItemBackground = 8170;

        public static final int Badge_backgroundColor = 8171;

        public static final int Badge_badgeGravity = 8172;

        public static final int Badge_badgeTextColor = 8173;

        public static final int Badge_horizontalOffset = 8174;

        public static final int Badge_maxCharacterCount = 8175;

        public static final int Badge_number = 8176;

        public static final int Badge_verticalOffset = 8177;

        public static final int BaseProgressIndicator_android_indeterminate = 8178;

        public static final int BaseProgressIndicator_hideAnimationBehavior = 8179;

        public static final int BaseProgressIndicator_indicatorColor = 8180;

        public static final int BaseProgressIndicator_minHideDelay = 8181;

        public static final int BaseProgressIndicator_showAnimationBehavior = 8182;

        public static final int BaseProgressIndicator_showDelay = 8183;

        public static final int BaseProgressIndicator_trackColor = 8184;

        public static final int BaseProgressIndicator_trackCornerRadius = 8185;

        public static final int BaseProgressIndicator_trackThickness = 8186;

        /**
         * BaseVideoView_ covers 8187 to 8192. The numbers pass 8191 to 8192 with no gap or special
         * case, and the values carry no bit-flag meaning in this class.
         */
        public static final int BaseVideoView_enable_cache_playing = 8187;

        public static final int BaseVideoView_landscape_height = 8188;

        public static final int BaseVideoView_landscape_width = 8189;

        public static final int BaseVideoView_player_type = 8190;

        public static final int BaseVideoView_portrait_height = 8191;

        public static final int BaseVideoView_portrait_width = 8192;

        /**
         * The BottomAppBar_ group spans 8193 to 8203, which is 11 constants.
         */
        public static final int BottomAppBar_backgroundTint = 8193;

        public static final int BottomAppBar_elevation = 8194;

        public static final int BottomAppBar_fabAlignmentMode = 8195;

        public static final int BottomAppBar_fabAnimationMode = 8196;

        public static final int BottomAppBar_fabCradleMargin = 8197;

        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 8198;

        public static final int BottomAppBar_fabCradleVerticalOffset = 8199;

        public static final int BottomAppBar_hideOnScroll = 8200;

        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 8201;

        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 8202;

        public static final int BottomAppBar_paddingRightSystemWindowInsets = 8203;

        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 8204;

        /**
         * Layout params for bottom sheets use their own BottomSheetBehavior_Layout_ prefix,
         * running from 8205 to 8215. Entries such as backgroundTint and elevation repeat under
         * other prefixes with different numbers, so the full name must be used.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 8205;

        public static final int BottomSheetBehavior_Layout_android_maxWidth = 8206;

        public static final int BottomSheetBehavior_Layout_backgroundTint = 8207;

        public static final int BottomSheetBehavior_Layout_behavior_draggable = 8208;

        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 8209;

        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 8210;

        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 8211;

        public static final int BottomSheetBehavior_Layout_behavior_hideable = 8212;

        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 8213;

        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 8214;

        /**
         * This is the highest value in the class at 8215. Adding an entry below it means choosing
         * a number not used anywhere above, because Java reports no error for two fields that
         * share a value until they meet in the same switch.
         */
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8215;
    }
}
