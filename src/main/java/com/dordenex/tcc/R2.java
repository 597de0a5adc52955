/*
 * Holds named int constants, grouped by kind into nested classes such as layout, id, string, style
 * and styleable, for other code to read as R2.kind.name. There are no methods, no instance state
 * and no required order of calls. Each field is a public static final int fixed by its literal, so
 * reading one runs no code here. The nested classes are declared out of alphabetical order, yet
 * every value shown in one class is below every value in the class whose name sorts after it, from
 * anim starting at 1 up to styleable ending at 9584. Within most groups the numbers also climb as
 * the field names rise in character order.
 */
package com.dordenex.tcc;

/**
 * R2 declares no fields or methods of its own and serves only as the outer name for the static
 * nested classes below. A value is therefore reached as R2.anim.abc_fade_in, which is 1, without
 * creating an R2 or any nested object. R2 is final and so is each nested class, so neither level
 * can be subclassed to add constants or hide existing ones.
 */
public final class R2 {
    /**
     * Values here start at 7889, one past 0x1ed0 (7888), the largest value in the style class, and
     * end at 9584 with Slider_thumbRadius. Each field name joins a group name and an attribute
     * name with an underscore. Numbering goes by group name first and attribute second, which
     * explains several declarations that sit out of numeric order, starting with the very next
     * line.
     */
    public static final class styleable {
        /**
         * Declared first but holding 7918, above the whole ActionBar_ run below it (7889 to 7917).
         * ActionBar sorts before ActionBarLayout because it is a strict prefix of it, so all
         * ActionBar_ fields are numbered first. Moving this line to its numeric place would change
         * nothing, because a reader gets only the literal and never the position of the
         * declaration.
         */
        public static final int ActionBarLayout_android_layout_gravity = 7918;
        /**
         * ActionBar_background through ActionBar_titleTextStyle take 29 consecutive values, 7889
         * to 7917, in character order of the attribute part. For example background (7889),
         * backgroundSplit (7890) and backgroundStacked (7891) show that a name which is a prefix
         * of a longer name gets the lower number.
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
         * A one-field group at 7919, placed ahead of the ActionMode_ group (7920 to 7925).
         * ActionMenuItemView and ActionMode first differ at the seventh character, where 'e' sorts
         * before 'o', so this single field takes the lower number and the six ActionMode_ fields
         * follow it.
         */
        public static final int ActionMenuItemView_android_minWidth = 7919;
        /**
         * ActionMode_background and ActionMode_backgroundSplit (7920 and 7921) reuse the attribute
         * names of ActionBar_background and ActionBar_backgroundSplit (7889 and 7890), 31 lower.
         * That offset does not hold further on: ActionMode_height is 7923 while ActionBar_height
         * is 7902, only 21 lower. A number for one group therefore cannot be worked out from the
         * same attribute in another group.
         */
        public static final int ActionMode_background = 7920;
        public static final int ActionMode_backgroundSplit = 7921;
        public static final int ActionMode_closeItemLayout = 7922;
        public static final int ActionMode_height = 7923;
        public static final int ActionMode_subtitleTextStyle = 7924;
        public static final int ActionMode_titleTextStyle = 7925;

        /**
         * ActivityChooserView_ takes 7926 and 7927, after ActionMode_. Comparing "Action" with
         * "Activi" stops at the fifth letter, where 'o' sorts before 'v', so every Action group is
         * numbered before this one.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 7926;


        public static final int ActivityChooserView_initialActivityCount = 7927;

        /**
         * AlertDialog_ holds the eight values 7928 to 7935. Its first field carries the android_
         * marker and the rest do not. android_layout still takes the lowest number because its
         * leading 'a' sorts before the 'b', 'l', 'm' and 's' that begin the other attribute names.
         */
        public static final int AlertDialog_android_layout = 7928;


        public static final int AlertDialog_buttonIconDimen = 7929;

        public static final int AlertDialog_buttonPanelSideLayout = 7930;

        /**
         * listItemLayout (7931) precedes listLayout (7932) because at the fifth character an
         * uppercase 'I' sorts before an uppercase 'L'. Both names share the first four letters, so
         * the fifth decides.
         */
        public static final int AlertDialog_listItemLayout = 7931;

        public static final int AlertDialog_listLayout = 7932;

        public static final int AlertDialog_multiChoiceItemLayout = 7933;

        public static final int AlertDialog_showTitle = 7934;

        public static final int AlertDialog_singleChoiceItemLayout = 7935;

        /**
         * AndRatingBar_ covers 7936 to 7944. It comes after AlertDialog_ because 'l' sorts before
         * 'n' at the second letter. It comes before AnimatedStateListDrawable groups because 'd'
         * sorts before 'i' at the third letter.
         */
        public static final int AndRatingBar_bgColor = 7936;

        public static final int AndRatingBar_bgDrawable = 7937;

        public static final int AndRatingBar_keepOriginColor = 7938;

        public static final int AndRatingBar_right2Left = 7939;

        public static final int AndRatingBar_scaleFactor = 7940;

        /**
         * AndRatingBar_starColor is 7941 while the attr class has its own starColor at 1371, a
         * difference of 6570. The two fields share an attribute name but nothing in this file
         * links their numbers. Passing one where the other is expected hands over a different int
         * with no compile error.
         */
        public static final int AndRatingBar_starColor = 7941;

        public static final int AndRatingBar_starDrawable = 7942;

        public static final int AndRatingBar_starSpacing = 7943;
        public static final int AndRatingBar_subStarColor = 7944;

        /**
         * AnimatedStateListDrawableCompat_ runs 7945 to 7950, AnimatedStateListDrawableItem_ 7951
         * to 7952 and AnimatedStateListDrawableTransition_ 7953 to 7956. The three groups share a
         * long prefix and are numbered in order of the word after it: Compat, then Item, then
         * Transition.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 7945;

        public static final int AnimatedStateListDrawableCompat_android_dither = 7946;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 7947;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 7948;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 7949;
        public static final int AnimatedStateListDrawableCompat_android_visible = 7950;
        /**
         * Item's android_drawable is 7951 while Transition's android_drawable below is 7953. The
         * same attribute name therefore maps to a distinct number in each group, and a caller must
         * pick the field of the group it is reading.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 7951;

        public static final int AnimatedStateListDrawableItem_android_id = 7952;

        /**
         * The four Transition fields (drawable 7953, fromId 7954, reversible 7955, toId 7956)
         * follow the attribute names in character order. fromId and toId are not adjacent because
         * reversible sorts between them.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable = 7953;

        public static final int AnimatedStateListDrawableTransition_android_fromId = 7954;

        public static final int AnimatedStateListDrawableTransition_android_reversible = 7955;


        public static final int AnimatedStateListDrawableTransition_android_toId = 7956;

        /**
         * AppBarLayout_ holds 7957 to 7964, from android_background to statusBarForeground. Its
         * elevation is 7960. BottomAppBar_elevation (8194) and MaterialButton_elevation (9099)
         * carry the same attribute name but not the same number.
         */
        public static final int AppBarLayout_android_background = 7957;

        public static final int AppBarLayout_android_keyboardNavigationCluster = 7958;

        public static final int AppBarLayout_android_touchscreenBlocksFocus = 7959;

        public static final int AppBarLayout_elevation = 7960;

        /**
         * expanded (7961), liftOnScroll (7962) and liftOnScrollTargetViewId (7963) again show a
         * name numbered before a longer name that starts with it.
         */
        public static final int AppBarLayout_expanded = 7961;

        public static final int AppBarLayout_liftOnScroll = 7962;

        public static final int AppBarLayout_liftOnScrollTargetViewId = 7963;

        public static final int AppBarLayout_statusBarForeground = 7964;

        /**
         * AppBarLayoutStates_ (7965 to 7968) sits between AppBarLayout_ (7957 to 7964) and
         * AppBarLayout_Layout_ (7969 to 7970). After the shared "AppBarLayout", 'S' (0x53) sorts
         * before '_' (0x5F), so the States group is numbered first.
         */
        public static final int AppBarLayoutStates_state_collapsed = 7965;

        public static final int AppBarLayoutStates_state_collapsible = 7966;

        public static final int AppBarLayoutStates_state_liftable = 7967;

        public static final int AppBarLayoutStates_state_lifted = 7968;

        /**
         * AppBarLayout_Layout_ holds only 7969 and 7970. It follows the States group for the
         * underscore reason given above, and it precedes AppCompatImageView_ at 7971 because
         * "AppB" sorts before "AppC".
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 7969;

        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 7970;

        /**
         * AppCompatImageView_ spans 7971 to 7974. The AppCompat groups follow one another as
         * ImageView, SeekBar, TextHelper, TextView and then Theme. Each step is decided by the
         * first differing character: 'I' < 'S' < 'T', then "TextH" < "TextV", and "Te" < "Th".
         */
        public static final int AppCompatImageView_android_src = 7971;


        public static final int AppCompatImageView_srcCompat = 7972;

        public static final int AppCompatImageView_tint = 7973;

        public static final int AppCompatImageView_tintMode = 7974;

        /**
         * AppCompatSeekBar_ takes 7975 to 7978. Its tickMark fields (7976 to 7978) show a base
         * name numbered before its Tint and TintMode extensions.
         */
        public static final int AppCompatSeekBar_android_thumb = 7975;

        public static final int AppCompatSeekBar_tickMark = 7976;

        public static final int AppCompatSeekBar_tickMarkTint = 7977;

        public static final int AppCompatSeekBar_tickMarkTintMode = 7978;

        /**
         * AppCompatTextHelper_ holds 7979 to 7985, and every one of its seven fields carries
         * android_. Its android_textAppearance (7985) and AppCompatTextView_android_textAppearance
         * (7986) are adjacent only because the two groups meet at that point; they are separate
         * fields.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 7979;

        public static final int AppCompatTextHelper_android_drawableEnd = 7980;

        public static final int AppCompatTextHelper_android_drawableLeft = 7981;

        public static final int AppCompatTextHelper_android_drawableRight = 7982;

        public static final int AppCompatTextHelper_android_drawableStart = 7983;

        public static final int AppCompatTextHelper_android_drawableTop = 7984;

        public static final int AppCompatTextHelper_android_textAppearance = 7985;

        /**
         * AppCompatTextView_ runs from 7986 to 8006, 21 fields. android_textAppearance comes first
         * because "an" sorts before "au", which begins the autoSize fields that follow.
         */
        public static final int AppCompatTextView_android_textAppearance = 7986;

        /**
         * autoSizeMaxTextSize (7987) precedes autoSizeMinTextSize (7988) because 'a' sorts before
         * 'i' at the ninth character. The order tracks spelling, not the meaning of the names.
         */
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

        /**
         * drawableTint (7997) lands between drawableStartCompat (7996) and drawableTopCompat
         * (7999). Comparing "drawableTi" with "drawableTo" puts 'i' before 'o'. This is why the
         * Compat variants of the names are not numbered as one block.
         */
        public static final int AppCompatTextView_drawableTint = 7997;

        public static final int AppCompatTextView_drawableTintMode = 7998;

        public static final int AppCompatTextView_drawableTopCompat = 7999;

        public static final int AppCompatTextView_firstBaselineToTopHeight = 8000;

        public static final int AppCompatTextView_fontFamily = 8001;

        public static final int AppCompatTextView_fontVariationSettings = 8002;

        public static final int AppCompatTextView_lastBaselineToBottomHeight = 8003;

        public static final int AppCompatTextView_lineHeight = 8004;

        /**
         * AppCompatTextView_textAllCaps is 8005, while attr.textAllCaps is 1456. As elsewhere, the
         * same trailing name does not give the same number across classes.
         */
        public static final int AppCompatTextView_textAllCaps = 8005;

        public static final int AppCompatTextView_textLocale = 8006;

        /**
         * AppCompatTheme_ is the largest group in this part of the class: 8007 to 8133, 127
         * consecutive values. It begins with actionBarDivider and ends with windowNoTitle, and
         * ArcProgress_ picks up at 8134.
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
         * android_windowAnimationStyle (8044) sits between alertDialogTheme (8043) and
         * autoCompleteTextViewStyle (8046). "al" sorts before "an", which sorts before "au", so
         * the android_ marker gives no separate block here and only the letters decide.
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

        /**
         * AppCompatTheme_viewInflaterClass is 8123; attr.viewInflaterClass is 1599. The difference
         * is 6524, and no offset between the two classes holds for every shared name.
         */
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

        /**
         * windowNoTitle closes AppCompatTheme_ at 8133. The next value, 8134, starts ArcProgress_,
         * since "App" sorts before "Arc" ('p' < 'r').
         */
        public static final int AppCompatTheme_windowNoTitle = 8133;

        /**
         * ArcProgress_ holds 13 fields, 8134 to 8146. arc_suffix_text (8141),
         * arc_suffix_text_padding (8142) and arc_suffix_text_size (8143) show the shorter name
         * first, then the longer names with 'p' before 's'.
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

        /**
         * A single-field group at 8147. "Au" sorts after "Ar", so it follows ArcProgress_, and it
         * precedes every name starting with 'B'.
         */
        public static final int AutoLinkTextView_RCMaxWidth = 8147;

        /**
         * The group starting here spans 8148 to 8168, 21 fields. It comes before BackgroundStyle_
         * (8169) because its second character is uppercase: 'G' (0x47) sorts before 'a' (0x61).
         * Case counts in this ordering.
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
         * BackgroundStyle_ has two fields, android_selectableItemBackground (8169) and
         * selectableItemBackground (8170). AppCompatTheme_selectableItemBackground at 8104 is a
         * third, unrelated number for a name with the same ending.
         */
        public static final int BackgroundStyle_android_selectableItemBackground = 8169;

        public static final int BackgroundStyle_selectableItemBackground = 8170;

        /**
         * Badge_ covers 8171 to 8177. It follows BackgroundStyle_ because "Backg" sorts before
         * "Badge" ('c' < 'd'). Its verticalOffset (8177) differs from attr.verticalOffset (1598).
         */
        public static final int Badge_backgroundColor = 8171;

        public static final int Badge_badgeGravity = 8172;

        public static final int Badge_badgeTextColor = 8173;

        public static final int Badge_horizontalOffset = 8174;

        public static final int Badge_maxCharacterCount = 8175;

        public static final int Badge_number = 8176;

        public static final int Badge_verticalOffset = 8177;

        /**
         * BaseProgressIndicator_ holds 8178 to 8186. BaseVideoView_ follows at 8187 to 8192
         * because "BaseP" sorts before "BaseV".
         */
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
         * BaseVideoView_ takes 8187 to 8192. landscape_height (8188) precedes landscape_width
         * (8189), and portrait_height (8191) precedes portrait_width (8192), because 'h' sorts
         * before 'w'.
         */
        public static final int BaseVideoView_enable_cache_playing = 8187;

        public static final int BaseVideoView_landscape_height = 8188;

        public static final int BaseVideoView_landscape_width = 8189;

        public static final int BaseVideoView_player_type = 8190;

        public static final int BaseVideoView_portrait_height = 8191;

        public static final int BaseVideoView_portrait_width = 8192;

        /**
         * BottomAppBar_ covers 8193 to 8203. The Bottom groups are numbered AppBar, then
         * NavigationView (8204), then SheetBehavior_Layout (8205 onward), following 'A' < 'N' <
         * 'S'.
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

        /**
         * A one-field group at 8204, between BottomAppBar_ and BottomSheetBehavior_Layout_.
         */
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 8204;

        /**
         * BottomSheetBehavior_Layout_ holds 18 fields, 8205 to 8222. The behavior_ fields form one
         * block (8208 to 8215) because they share that prefix, with draggable first and
         * skipCollapsed last.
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

        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8215;

        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 8216;
        /**
         * paddingBottomSystemWindowInsets is 8217 in this group, 8201 in BottomAppBar_ and 8904 in
         * Insets_. This group also has a Top variant (8220) that BottomAppBar_ lacks, so the four
         * padding fields do not line up between groups.
         */
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 8217;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 8218;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 8219;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 8220;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 8221;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 8222;
        /**
         * BubbleSeekBar_ takes 35 values, 8223 to 8257. bsb_always_show_bubble (8224) comes before
         * bsb_always_show_bubble_delay (8225), and android_enabled (8223) leads because "an" sorts
         * before "bs".
         */
        public static final int BubbleSeekBar_android_enabled = 8223;
        public static final int BubbleSeekBar_bsb_always_show_bubble = 8224;
        public static final int BubbleSeekBar_bsb_always_show_bubble_delay = 8225;
        public static final int BubbleSeekBar_bsb_anim_duration = 8226;
        public static final int BubbleSeekBar_bsb_auto_adjust_section_mark = 8227;
        public static final int BubbleSeekBar_bsb_bubble_color = 8228;
        public static final int BubbleSeekBar_bsb_bubble_text_color = 8229;
        public static final int BubbleSeekBar_bsb_bubble_text_size = 8230;
        public static final int BubbleSeekBar_bsb_hide_bubble = 8231;
        public static final int BubbleSeekBar_bsb_is_float_type = 8232;
        public static final int BubbleSeekBar_bsb_max = 8233;
        public static final int BubbleSeekBar_bsb_min = 8234;
        public static final int BubbleSeekBar_bsb_progress = 8235;
        public static final int BubbleSeekBar_bsb_rtl = 8236;
        public static final int BubbleSeekBar_bsb_second_track_color = 8237;
        public static final int BubbleSeekBar_bsb_second_track_size = 8238;
        public static final int BubbleSeekBar_bsb_section_count = 8239;
        public static final int BubbleSeekBar_bsb_section_text_color = 8240;
        public static final int BubbleSeekBar_bsb_section_text_interval = 8241;
        public static final int BubbleSeekBar_bsb_section_text_position = 8242;
        public static final int BubbleSeekBar_bsb_section_text_size = 8243;
        public static final int BubbleSeekBar_bsb_seek_by_section = 8244;
        public static final int BubbleSeekBar_bsb_seek_step_section = 8245;
        public static final int BubbleSeekBar_bsb_show_progress_in_float = 8246;
        public static final int BubbleSeekBar_bsb_show_section_mark = 8247;
        public static final int BubbleSeekBar_bsb_show_section_text = 8248;
        public static final int BubbleSeekBar_bsb_show_thumb_text = 8249;
        public static final int BubbleSeekBar_bsb_thumb_color = 8250;
        public static final int BubbleSeekBar_bsb_thumb_radius = 8251;
        public static final int BubbleSeekBar_bsb_thumb_radius_on_dragging = 8252;
        public static final int BubbleSeekBar_bsb_thumb_text_color = 8253;
        public static final int BubbleSeekBar_bsb_thumb_text_size = 8254;
        public static final int BubbleSeekBar_bsb_touch_to_seek = 8255;
        public static final int BubbleSeekBar_bsb_track_color = 8256;
        public static final int BubbleSeekBar_bsb_track_size = 8257;
        /**
         * A single field at 8258. "But" sorts after "Bub" ('b' < 't') and before every 'C' group,
         * which begins at 8259.
         */
        public static final int ButtonBarLayout_allowStacking = 8258;
        /**
         * CardView_ runs 8259 to 8271. The style class also has a CardView field (7260). That
         * field is a separate constant in another nested class, reached as R2.style.CardView, and
         * neither value can be derived from the other.
         */
        public static final int CardView_android_minHeight = 8259;
        public static final int CardView_android_minWidth = 8260;
        public static final int CardView_cardBackgroundColor = 8261;
        public static final int CardView_cardCornerRadius = 8262;
        public static final int CardView_cardElevation = 8263;
        public static final int CardView_cardMaxElevation = 8264;
        public static final int CardView_cardPreventCornerOverlap = 8265;
        public static final int CardView_cardUseCompatPadding = 8266;
        public static final int CardView_contentPadding = 8267;
        public static final int CardView_contentPaddingBottom = 8268;
        public static final int CardView_contentPaddingLeft = 8269;
        public static final int CardView_contentPaddingRight = 8270;
        public static final int CardView_contentPaddingTop = 8271;
        /**
         * CheckBoxPreference_ pairs each android_ field (8272 to 8274) with a plain one three
         * higher (8275 to 8277). The offset of 3 comes only from this group's size, and
         * Preference_ further down shows how such an offset breaks.
         */
        public static final int CheckBoxPreference_android_disableDependentsState = 8272;
        public static final int CheckBoxPreference_android_summaryOff = 8273;
        public static final int CheckBoxPreference_android_summaryOn = 8274;
        public static final int CheckBoxPreference_disableDependentsState = 8275;
        public static final int CheckBoxPreference_summaryOff = 8276;
        public static final int CheckBoxPreference_summaryOn = 8277;
        /**
         * Chip_ holds 42 fields, 8278 to 8319, and ChipGroup_ follows at 8320. "Chip" is a prefix
         * of "ChipGroup", so the shorter group name is numbered first.
         */
        public static final int Chip_android_checkable = 8278;
        public static final int Chip_android_ellipsize = 8279;
        public static final int Chip_android_maxWidth = 8280;
        public static final int Chip_android_text = 8281;
        public static final int Chip_android_textAppearance = 8282;
        public static final int Chip_android_textColor = 8283;
        public static final int Chip_android_textSize = 8284;
        /**
         * checkedIcon (8285) through checkedIconVisible (8288) and chipBackgroundColor (8289) show
         * "che" sorting before "chi". MaterialCardView_checkedIcon is 9136, a different number for
         * the same attribute name.
         */
        public static final int Chip_checkedIcon = 8285;
        public static final int Chip_checkedIconEnabled = 8286;
        public static final int Chip_checkedIconTint = 8287;
        public static final int Chip_checkedIconVisible = 8288;
        public static final int Chip_chipBackgroundColor = 8289;
        public static final int Chip_chipCornerRadius = 8290;
        public static final int Chip_chipEndPadding = 8291;
        public static final int Chip_chipIcon = 8292;
        public static final int Chip_chipIconEnabled = 8293;
        public static final int Chip_chipIconSize = 8294;
        public static final int Chip_chipIconTint = 8295;
        public static final int Chip_chipIconVisible = 8296;
        public static final int Chip_chipMinHeight = 8297;
        public static final int Chip_chipMinTouchTargetSize = 8298;
        public static final int Chip_chipStartPadding = 8299;
        public static final int Chip_chipStrokeColor = 8300;
        public static final int Chip_chipStrokeWidth = 8301;
        public static final int Chip_chipSurfaceColor = 8302;
        public static final int Chip_closeIcon = 8303;
        public static final int Chip_closeIconEnabled = 8304;
        public static final int Chip_closeIconEndPadding = 8305;
        public static final int Chip_closeIconSize = 8306;
        public static final int Chip_closeIconStartPadding = 8307;
        public static final int Chip_closeIconTint = 8308;
        public static final int Chip_closeIconVisible = 8309;
        public static final int Chip_ensureMinTouchTargetSize = 8310;
        public static final int Chip_hideMotionSpec = 8311;
        public static final int Chip_iconEndPadding = 8312;
        public static final int Chip_iconStartPadding = 8313;
        public static final int Chip_rippleColor = 8314;
        public static final int Chip_shapeAppearance = 8315;
        public static final int Chip_shapeAppearanceOverlay = 8316;
        public static final int Chip_showMotionSpec = 8317;
        public static final int Chip_textEndPadding = 8318;
        public static final int Chip_textStartPadding = 8319;
        /**
         * ChipGroup_ takes 8320 to 8326. selectionRequired (8324) precedes singleLine (8325) and
         * singleSelection (8326) because "se" sorts before "si".
         */
        public static final int ChipGroup_checkedChip = 8320;
        public static final int ChipGroup_chipSpacing = 8321;
        public static final int ChipGroup_chipSpacingHorizontal = 8322;
        public static final int ChipGroup_chipSpacingVertical = 8323;
        public static final int ChipGroup_selectionRequired = 8324;
        public static final int ChipGroup_singleLine = 8325;
        public static final int ChipGroup_singleSelection = 8326;
        /**
         * CircleImageView_ spans 8327 to 8333. border_color (8327) and civ_border_color (8329) are
         * distinct fields with distinct numbers, and code must name whichever one it means.
         */
        public static final int CircleImageView_border_color = 8327;
        public static final int CircleImageView_border_width = 8328;
        public static final int CircleImageView_civ_border_color = 8329;
        public static final int CircleImageView_civ_border_overlay = 8330;
        public static final int CircleImageView_civ_border_width = 8331;
        public static final int CircleImageView_civ_circle_background_color = 8332;
        public static final int CircleImageView_civ_fill_color = 8333;
        /**
         * CirclePageIndicator_ takes 8334 to 8342. The Circle groups run ImageView, PageIndicator,
         * Progress, ProgressBar, ProgressView: 'I' < 'P', then Progress is a prefix of the two
         * longer names, and 'B' < 'V'.
         */
        public static final int CirclePageIndicator_android_background = 8334;
        public static final int CirclePageIndicator_android_orientation = 8335;
        public static final int CirclePageIndicator_centered = 8336;
        public static final int CirclePageIndicator_fillColor = 8337;
        public static final int CirclePageIndicator_pageColor = 8338;
        public static final int CirclePageIndicator_radius = 8339;
        public static final int CirclePageIndicator_snap = 8340;
        public static final int CirclePageIndicator_strokeColor = 8341;
        public static final int CirclePageIndicator_strokeWidth = 8342;
        /**
         * CircleProgress_ holds four fields, 8343 to 8346. Its startAngle (8346) and
         * attr.startAngle (1374) are unrelated numbers.
         */
        public static final int CircleProgress_backgroundColor = 8343;
        public static final int CircleProgress_circleCorner = 8344;
        public static final int CircleProgress_circleProgress = 8345;
        public static final int CircleProgress_startAngle = 8346;
        /**
         * CircleProgressBar_ takes 14 values, 8347 to 8360. The progress_ fields form one block
         * from progress_background_color (8351) to progress_text_size (8359), and styles closes
         * the group at 8360.
         */
        public static final int CircleProgressBar_background_color = 8347;
        public static final int CircleProgressBar_draw_progress_text = 8348;
        public static final int CircleProgressBar_line_count = 8349;
        public static final int CircleProgressBar_line_width = 8350;
        public static final int CircleProgressBar_progress_background_color = 8351;
        public static final int CircleProgressBar_progress_end_color = 8352;
        public static final int CircleProgressBar_progress_shader = 8353;
        public static final int CircleProgressBar_progress_start_color = 8354;
        public static final int CircleProgressBar_progress_stroke_cap = 8355;
        public static final int CircleProgressBar_progress_stroke_width = 8356;
        public static final int CircleProgressBar_progress_text_color = 8357;
        public static final int CircleProgressBar_progress_text_format_pattern = 8358;
        public static final int CircleProgressBar_progress_text_size = 8359;
        public static final int CircleProgressBar_styles = 8360;
        /**
         * CircleProgressView_ covers 8361 to 8364. CircularProgressIndicator_ follows because
         * "Circle" and "Circul" differ at the sixth letter, where 'e' sorts before 'u'.
         */
        public static final int CircleProgressView_circle_bg_color = 8361;
        public static final int CircleProgressView_circle_color_sweep = 8362;
        public static final int CircleProgressView_circle_font_color = 8363;
        public static final int CircleProgressView_circle_width = 8364;
        /**
         * CircularProgressIndicator_ has three fields, 8365 to 8367. indicatorDirectionCircular,
         * indicatorInset and indicatorSize follow 'D' < 'I' < 'S' after the shared "indicator".
         */
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 8365;
        public static final int CircularProgressIndicator_indicatorInset = 8366;
        public static final int CircularProgressIndicator_indicatorSize = 8367;
        /**
         * ClipImageView_ holds 8368 to 8375. civHeight (8371) sorts before civMaskColor and
         * civWidth because 'H' < 'M' < 'W', even though the clip-related fields come first.
         */
        public static final int ClipImageView_civClipCircle = 8368;
        public static final int ClipImageView_civClipPadding = 8369;
        public static final int ClipImageView_civClipRoundCorner = 8370;
        public static final int ClipImageView_civHeight = 8371;
        public static final int ClipImageView_civMaskColor = 8372;
        public static final int ClipImageView_civTipText = 8373;
        public static final int ClipImageView_civTipTextSize = 8374;
        public static final int ClipImageView_civWidth = 8375;
        /**
         * ClockFaceView_ (8376 to 8377) and ClockHandView_ (8378 to 8380) follow ClipImageView_
         * because "Cli" sorts before "Clo". Within Clock, 'F' precedes 'H'.
         */
        public static final int ClockFaceView_clockFaceBackgroundColor = 8376;
        public static final int ClockFaceView_clockNumberTextColor = 8377;
        public static final int ClockHandView_clockHandColor = 8378;
        public static final int ClockHandView_materialCircleRadius = 8379;
        public static final int ClockHandView_selectorSize = 8380;
        /**
         * CollapsingToolbarLayout_ takes 20 values, 8381 to 8400. Its title (8397),
         * titleCollapseMode (8398) and titleEnabled (8399) differ from attr's title (1510),
         * titleCollapseMode (1512) and titleEnabled (1513).
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 8381;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 8382;
        public static final int CollapsingToolbarLayout_contentScrim = 8383;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 8384;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 8385;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 8386;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 8387;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 8388;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 8389;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 8390;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 8391;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 8392;
        public static final int CollapsingToolbarLayout_maxLines = 8393;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 8394;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 8395;
        public static final int CollapsingToolbarLayout_statusBarScrim = 8396;
        public static final int CollapsingToolbarLayout_title = 8397;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 8398;
        public static final int CollapsingToolbarLayout_titleEnabled = 8399;
        public static final int CollapsingToolbarLayout_toolbarId = 8400;
        /**
         * CollapsingToolbarLayout_Layout_ holds 8401 and 8402, right after the 20 fields of the
         * shorter group name.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8401;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8402;
        /**
         * ColorStateListItem_ takes 8403 to 8405. alpha (8403) precedes android_alpha (8404)
         * because "al" sorts before "an". The android_ marker does not keep such fields apart from
         * plain ones.
         */
        public static final int ColorStateListItem_alpha = 8403;
        public static final int ColorStateListItem_android_alpha = 8404;
        public static final int ColorStateListItem_android_color = 8405;
        /**
         * CommonTabLayout_ spans 32 values, 8406 to 8437, all named tl_. SegmentTabLayout_ reuses
         * many of these names from 9491 and attr has tl_ fields from 1527. For example
         * tl_divider_color is 8406 here, 9494 there and 1530 in attr.
         */
        public static final int CommonTabLayout_tl_divider_color = 8406;
        public static final int CommonTabLayout_tl_divider_padding = 8407;
        public static final int CommonTabLayout_tl_divider_width = 8408;
        public static final int CommonTabLayout_tl_iconGravity = 8409;
        public static final int CommonTabLayout_tl_iconHeight = 8410;
        public static final int CommonTabLayout_tl_iconMargin = 8411;
        public static final int CommonTabLayout_tl_iconVisible = 8412;
        public static final int CommonTabLayout_tl_iconWidth = 8413;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 8414;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 8415;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 8416;
        public static final int CommonTabLayout_tl_indicator_color = 8417;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 8418;
        public static final int CommonTabLayout_tl_indicator_gravity = 8419;
        public static final int CommonTabLayout_tl_indicator_height = 8420;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 8421;
        public static final int CommonTabLayout_tl_indicator_margin_left = 8422;
        public static final int CommonTabLayout_tl_indicator_margin_right = 8423;
        public static final int CommonTabLayout_tl_indicator_margin_top = 8424;
        public static final int CommonTabLayout_tl_indicator_style = 8425;
        public static final int CommonTabLayout_tl_indicator_width = 8426;
        public static final int CommonTabLayout_tl_tab_padding = 8427;
        public static final int CommonTabLayout_tl_tab_space_equal = 8428;
        public static final int CommonTabLayout_tl_tab_width = 8429;
        public static final int CommonTabLayout_tl_textAllCaps = 8430;
        public static final int CommonTabLayout_tl_textBold = 8431;
        public static final int CommonTabLayout_tl_textSelectColor = 8432;
        public static final int CommonTabLayout_tl_textUnselectColor = 8433;
        public static final int CommonTabLayout_tl_textsize = 8434;
        public static final int CommonTabLayout_tl_underline_color = 8435;
        public static final int CommonTabLayout_tl_underline_gravity = 8436;
        public static final int CommonTabLayout_tl_underline_height = 8437;
        /**
         * CommonTitleBar_ covers 8438 to 8447. Its title_text is 8445 while attr.title_text is
         * 1524.
         */
        public static final int CommonTitleBar_left_button_drawable = 8438;
        public static final int CommonTitleBar_left_button_visible = 8439;
        public static final int CommonTitleBar_right_button_drawable = 8440;
        public static final int CommonTitleBar_right_button_text = 8441;
        public static final int CommonTitleBar_right_button_text_color = 8442;
        public static final int CommonTitleBar_right_button_visible = 8443;
        public static final int CommonTitleBar_title_background_color = 8444;
        public static final int CommonTitleBar_title_text = 8445;
        public static final int CommonTitleBar_title_text_color = 8446;
        public static final int CommonTitleBar_title_text_drawable = 8447;
        /**
         * CommonViewBgShape_ takes 8448 to 8451. The Common groups follow 'Ta' < 'Ti' < 'V', and
         * CompoundButton_ comes after them all because "Comm" sorts before "Comp".
         */
        public static final int CommonViewBgShape_bgCorners = 8448;
        public static final int CommonViewBgShape_bgSolidColor = 8449;
        public static final int CommonViewBgShape_bgStrokeColor = 8450;
        public static final int CommonViewBgShape_bgStrokeWidth = 8451;
        /**
         * CompoundButton_ holds 8452 to 8455. Its buttonTint (8454) differs from
         * MaterialCheckBox_buttonTint (9146) and MaterialRadioButton_buttonTint (9160).
         */
        public static final int CompoundButton_android_button = 8452;
        public static final int CompoundButton_buttonCompat = 8453;
        public static final int CompoundButton_buttonTint = 8454;
        public static final int CompoundButton_buttonTintMode = 8455;
        /**
         * Values jump from 8455 to 8565, an increase of 110, at this group.
         * ConstraintLayout_Layout_ then runs without a break for 80 fields, 8565 to 8644, starting
         * with the android_ attributes in character order.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 8565;
        public static final int ConstraintLayout_Layout_android_maxHeight = 8566;
        public static final int ConstraintLayout_Layout_android_maxWidth = 8567;
        public static final int ConstraintLayout_Layout_android_minHeight = 8568;
        public static final int ConstraintLayout_Layout_android_minWidth = 8569;
        public static final int ConstraintLayout_Layout_android_orientation = 8570;
        public static final int ConstraintLayout_Layout_android_padding = 8571;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 8572;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 8573;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 8574;
        public static final int ConstraintLayout_Layout_android_paddingRight = 8575;
        public static final int ConstraintLayout_Layout_android_paddingStart = 8576;
        public static final int ConstraintLayout_Layout_android_paddingTop = 8577;
        public static final int ConstraintLayout_Layout_android_visibility = 8578;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 8579;
        public static final int ConstraintLayout_Layout_barrierDirection = 8580;
        public static final int ConstraintLayout_Layout_barrierMargin = 8581;
        public static final int ConstraintLayout_Layout_chainUseRtl = 8582;
        /**
         * constraintSet (8583) precedes constraint_referenced_ids (8584) because 'S' (0x53) sorts
         * before '_' (0x5F) in the character comparison.
         */
        public static final int ConstraintLayout_Layout_constraintSet = 8583;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 8584;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 8585;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 8586;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 8587;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 8588;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 8589;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 8590;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 8591;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 8592;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 8593;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 8594;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 8595;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 8596;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 8597;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 8598;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 8599;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 8600;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 8601;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 8602;
        /**
         * layoutDescription (8603) precedes the layout_constrained and layout_constraint fields
         * from 8604 on, because 'D' sorts before '_'. MotionLayout_layoutDescription (9229) is a
         * separate number for the same attribute name.
         */
        public static final int ConstraintLayout_Layout_layoutDescription = 8603;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 8604;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 8605;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 8606;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 8607;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 8608;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 8609;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 8610;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 8611;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 8612;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 8613;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 8614;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 8615;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 8616;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 8617;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 8618;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 8619;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 8620;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 8621;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 8622;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 8623;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 8624;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 8625;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 8626;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 8627;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 8628;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 8629;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 8630;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 8631;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 8632;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 8633;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 8634;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 8635;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 8636;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 8637;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 8638;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 8639;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 8640;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 8641;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 8642;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 8643;
        /**
         * constraintWidth_min closes this group at 8644. The next value in this class is 8870, 226
         * higher, at GifTextureView_gifSource below the comments that follow.
         */
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 8644;

        /**
         * Every field is a static final int set from a literal, which makes it a compile-time
         * constant. Java copies the value into each class that reads it, so a changed number reaches
         * callers only once they are recompiled. Because they are constant expressions, these fields
         * can also serve as switch case labels and annotation values. Two equal values used in one
         * switch would fail to compile.
         */
        //GIF textureView
        public static final int GifTextureView_gifSource = 8870;
        /**
         * GifTextureView_ holds 8870 and 8871. gifSource precedes isOpaque because 'g' sorts
         * before 'i'.
         */
        public static final int GifTextureView_isOpaque = 8871;

        //GifView
        public static final int GifView_freezesAnimation = 8872;
        /**
         * GifView_ has 8872 and 8873. GifTextureView comes first because 'T' sorts before 'V' at
         * the fourth character.
         */
        public static final int GifView_loopCount = 8873;

        //gradient
        public static final int GradientColor_android_centerColor = 8874;
        /**
         * GradientColor_ runs 8874 to 8885, 12 fields. centerColor (8874) precedes centerX and
         * centerY because 'C' sorts before 'X' and 'Y'. The end and start triples follow the same
         * pattern.
         */
        public static final int GradientColor_android_centerX = 8875;
        public static final int GradientColor_android_centerY = 8876;
        public static final int GradientColor_android_endColor = 8877;
        public static final int GradientColor_android_endX = 8878;
        public static final int GradientColor_android_endY = 8879;
        public static final int GradientColor_android_gradientRadius = 8880;
        public static final int GradientColor_android_startColor = 8881;
        public static final int GradientColor_android_startX = 8882;
        public static final int GradientColor_android_startY = 8883;
        public static final int GradientColor_android_tileMode = 8884;
        public static final int GradientColor_android_type = 8885;
        /**
         * GradientColorItem_ takes 8886 and 8887, straight after the 12 GradientColor_ fields,
         * because "GradientColor" is a prefix of "GradientColorItem".
         */
        public static final int GradientColorItem_android_color = 8886;
        public static final int GradientColorItem_android_offset = 8887;
        /**
         * ImageFilterView_ holds nine values, 8888 to 8896. Its warmth (8896) differs from
         * attr.warmth (1615).
         */
        public static final int ImageFilterView_altSrc = 8888;
        public static final int ImageFilterView_brightness = 8889;
        public static final int ImageFilterView_contrast = 8890;
        public static final int ImageFilterView_crossfade = 8891;
        /**
         * The extra space before the equals sign has no effect; the field is still 8892.
         */
        public static final int ImageFilterView_overlay  = 8892;
        public static final int ImageFilterView_round = 8893;
        public static final int ImageFilterView_roundPercent = 8894;
        public static final int ImageFilterView_saturation = 8895;
        public static final int ImageFilterView_warmth = 8896;
        //Indicator
        public static final int IndicatorView_vpi_orientation = 8897;
        /**
         * IndicatorView_ takes 8897 to 8903. Each vpi_ field here is exactly 7289 above attr's
         * vpi_ field of the same name, for example 8897 against 1608. That holds for these seven
         * pairs only; AndRatingBar_starColor and attr.starColor differ by 6570.
         */
        public static final int IndicatorView_vpi_rtl = 8898;
        public static final int IndicatorView_vpi_slide_mode = 8899;
        public static final int IndicatorView_vpi_slider_checked_color = 8900;
        public static final int IndicatorView_vpi_slider_normal_color = 8901;
        public static final int IndicatorView_vpi_slider_radius = 8902;
        public static final int IndicatorView_vpi_style = 8903;
        /**
         * Insets_ holds four fields, 8904 to 8907, Bottom, Left, Right and Top in character order.
         * It follows IndicatorView_ because 'd' sorts before 's' at the third letter.
         */
        public static final int Insets_paddingBottomSystemWindowInsets = 8904;
        public static final int Insets_paddingLeftSystemWindowInsets = 8905;
        public static final int Insets_paddingRightSystemWindowInsets = 8906;
        public static final int Insets_paddingTopSystemWindowInsets = 8907;
        /**
         * KeyAttribute_ takes 18 values, 8908 to 8925. The android_ fields come first (8908 to
         * 8919), then curveFit through transitionPathRotate. The double space after the equals
         * sign does not change any value.
         */
        public static final int KeyAttribute_android_alpha =  8908;
        public static final int KeyAttribute_android_elevation =  8909;
        public static final int KeyAttribute_android_rotation =  8910;
        public static final int KeyAttribute_android_rotationX =  8911;
        public static final int KeyAttribute_android_rotationY =  8912;
        public static final int KeyAttribute_android_scaleX =  8913;
        public static final int KeyAttribute_android_scaleY =  8914;
        public static final int KeyAttribute_android_transformPivotX =  8915;
        public static final int KeyAttribute_android_transformPivotY =  8916;
        public static final int KeyAttribute_android_translationX =  8917;
        public static final int KeyAttribute_android_translationY =  8918;
        public static final int KeyAttribute_android_translationZ =  8919;
        public static final int KeyAttribute_curveFit =  8920;
        public static final int KeyAttribute_framePosition =  8921;
        public static final int KeyAttribute_motionProgress =  8922;
        /**
         * motionTarget is 8923 here, 8939 in KeyCycle_, 8950 in KeyPosition_, 8971 in
         * KeyTimeCycle_ and 8979 in KeyTrigger_. Each Key group carries its own number for the
         * shared name.
         */
        public static final int KeyAttribute_motionTarget =  8923;
        public static final int KeyAttribute_transitionEasing =  8924;
        public static final int KeyAttribute_transitionPathRotate =  8925;

        /**
         * KeyCycle_ holds 20 values, 8926 to 8945. The four wave fields close the group from
         * waveOffset (8942) to waveVariesBy (8945).
         */
        public static final int KeyCycle_android_alpha = 8926;
        public static final int KeyCycle_android_elevation = 8927;
        public static final int KeyCycle_android_rotation = 8928;
        public static final int KeyCycle_android_rotationX = 8929;
        public static final int KeyCycle_android_rotationY = 8930;
        public static final int KeyCycle_android_scaleX = 8931;
        public static final int KeyCycle_android_scaleY = 8932;
        public static final int KeyCycle_android_translationX = 8933;
        public static final int KeyCycle_android_translationY = 8934;
        public static final int KeyCycle_android_translationZ = 8935;
        public static final int KeyCycle_curveFit = 8936;
        public static final int KeyCycle_framePosition = 8937;
        public static final int KeyCycle_motionProgress = 8938;
        public static final int KeyCycle_motionTarget = 8939;
        public static final int KeyCycle_transitionEasing = 8940;
        public static final int KeyCycle_transitionPathRotate = 8941;
        public static final int KeyCycle_waveOffset = 8942;
        public static final int KeyCycle_wavePeriod = 8943;
        public static final int KeyCycle_waveShape = 8944;
        public static final int KeyCycle_waveVariesBy = 8945;

        /**
         * KeyPosition_ spans 8946 to 8957, 12 fields. percentHeight, percentWidth, percentX and
         * percentY (8952 to 8955) follow 'H' < 'W' < 'X' < 'Y'.
         */
        public static final int KeyPosition_curveFit = 8946;
        public static final int KeyPosition_drawPath = 8947;
        public static final int KeyPosition_framePosition = 8948;
        public static final int KeyPosition_keyPositionType = 8949;
        public static final int KeyPosition_motionTarget = 8950;
        public static final int KeyPosition_pathMotionArc = 8951;
        public static final int KeyPosition_percentHeight = 8952;
        public static final int KeyPosition_percentWidth = 8953;
        public static final int KeyPosition_percentX = 8954;
        public static final int KeyPosition_percentY = 8955;
        public static final int KeyPosition_sizePercent = 8956;
        public static final int KeyPosition_transitionEasing = 8957;

        /**
         * KeyTimeCycle_ runs 8958 to 8977, 20 fields. It has waveDecay (8974) and KeyCycle_ does
         * not, so their wave fields sit at different offsets from the group start.
         */
        public static final int KeyTimeCycle_android_alpha = 8958;
        public static final int KeyTimeCycle_android_elevation = 8959;
        public static final int KeyTimeCycle_android_rotation = 8960;
        public static final int KeyTimeCycle_android_rotationX = 8961;
        public static final int KeyTimeCycle_android_rotationY = 8962;
        public static final int KeyTimeCycle_android_scaleX = 8963;
        public static final int KeyTimeCycle_android_scaleY = 8964;
        public static final int KeyTimeCycle_android_translationX = 8965;
        public static final int KeyTimeCycle_android_translationY = 8966;
        public static final int KeyTimeCycle_android_translationZ = 8967;
        public static final int KeyTimeCycle_curveFit = 8968;
        public static final int KeyTimeCycle_framePosition = 8969;
        public static final int KeyTimeCycle_motionProgress = 8970;
        public static final int KeyTimeCycle_motionTarget = 8971;
        public static final int KeyTimeCycle_transitionEasing = 8972;
        public static final int KeyTimeCycle_transitionPathRotate = 8973;
        public static final int KeyTimeCycle_waveDecay = 8974;
        public static final int KeyTimeCycle_waveOffset = 8975;
        public static final int KeyTimeCycle_wavePeriod = 8976;
        public static final int KeyTimeCycle_waveShape = 8977;

        /**
         * KeyTrigger_ takes 8978 to 8987. framePosition (8978) opens it, and motionTarget (8979)
         * comes before motion_postLayoutCollision (8980) because 'T' sorts before '_'.
         */
        public static final int KeyTrigger_framePosition = 8978;
        public static final int KeyTrigger_motionTarget = 8979;
        public static final int KeyTrigger_motion_postLayoutCollision = 8980;
        public static final int KeyTrigger_motion_triggerOnCollision = 8981;
        public static final int KeyTrigger_onCross = 8982;
        public static final int KeyTrigger_onNegativeCross = 8983;
        public static final int KeyTrigger_onPositiveCross = 8984;
        public static final int KeyTrigger_triggerId = 8985;
        public static final int KeyTrigger_triggerReceiver = 8986;
        public static final int KeyTrigger_triggerSlack = 8987;
        /**
         * Layout_ holds 67 values, 8988 to 9054, with many attribute names shared with
         * ConstraintLayout_Layout_. The offset between the two groups changes along the way:
         * barrierAllowsGoneWidgets is 8579 there and 8997 here (418 apart), while
         * android_orientation is 8570 and 8996 (426 apart).
         */
        public static final int Layout_android_layout_height = 8988;
        public static final int Layout_android_layout_marginBottom = 8989;
        public static final int Layout_android_layout_marginEnd = 8990;
        public static final int Layout_android_layout_marginLeft = 8991;
        public static final int Layout_android_layout_marginRight = 8992;
        public static final int Layout_android_layout_marginStart = 8993;
        public static final int Layout_android_layout_marginTop = 8994;
        public static final int Layout_android_layout_width = 8995;
        public static final int Layout_android_orientation = 8996;
        public static final int Layout_barrierAllowsGoneWidgets = 8997;
        public static final int Layout_barrierDirection = 8998;
        public static final int Layout_barrierMargin = 8999;
        public static final int Layout_chainUseRtl = 9000;
        public static final int Layout_constraint_referenced_ids = 9001;
        public static final int Layout_layout_constrainedHeight = 9002;
        public static final int Layout_layout_constrainedWidth = 9003;
        /**
         * The space before the equals sign has no effect; the value is 9004.
         */
        public static final int Layout_layout_constraintBaseline_creator  = 9004;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 9005;
        public static final int Layout_layout_constraintBottom_creator = 9006;
        public static final int Layout_layout_constraintBottom_toBottomOf = 9007;
        public static final int Layout_layout_constraintBottom_toTopOf = 9008;
        public static final int Layout_layout_constraintCircle = 9009;
        public static final int Layout_layout_constraintCircleAngle = 9010;
        public static final int Layout_layout_constraintCircleRadius = 9011;
        public static final int Layout_layout_constraintDimensionRatio = 9012;
        public static final int Layout_layout_constraintEnd_toEndOf = 9013;
        public static final int Layout_layout_constraintEnd_toStartOf = 9014;
        public static final int Layout_layout_constraintGuide_begin = 9015;
        public static final int Layout_layout_constraintGuide_end = 9016;
        public static final int Layout_layout_constraintGuide_percent = 9017;
        public static final int Layout_layout_constraintHeight_default = 9018;
        public static final int Layout_layout_constraintHeight_max = 9019;
        public static final int Layout_layout_constraintHeight_min = 9020;
        public static final int Layout_layout_constraintHeight_percent = 9021;
        public static final int Layout_layout_constraintHorizontal_bias = 9022;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 9023;
        public static final int Layout_layout_constraintHorizontal_weight = 9024;
        public static final int Layout_layout_constraintLeft_creator = 9025;
        public static final int Layout_layout_constraintLeft_toLeftOf = 9026;
        public static final int Layout_layout_constraintLeft_toRightOf = 9027;
        public static final int Layout_layout_constraintRight_creator = 9028;
        public static final int Layout_layout_constraintRight_toLeftOf = 9029;
        public static final int Layout_layout_constraintRight_toRightOf = 9030;
        public static final int Layout_layout_constraintStart_toEndOf = 9031;
        public static final int Layout_layout_constraintStart_toStartOf = 9032;
        public static final int Layout_layout_constraintTop_creator = 9033;
        public static final int Layout_layout_constraintTop_toBottomOf = 9034;
        public static final int Layout_layout_constraintTop_toTopOf = 9035;
        public static final int Layout_layout_constraintVertical_bias = 9036;
        public static final int Layout_layout_constraintVertical_chainStyle = 9037;
        public static final int Layout_layout_constraintVertical_weight = 9038;
        public static final int Layout_layout_constraintWidth_default = 9039;
        public static final int Layout_layout_constraintWidth_max = 9040;
        public static final int Layout_layout_constraintWidth_min = 9041;
        public static final int Layout_layout_constraintWidth_percent = 9042;
        public static final int Layout_layout_editor_absoluteX = 9043;
        public static final int Layout_layout_editor_absoluteY = 9044;
        public static final int Layout_layout_goneMarginBottom = 9045;
        public static final int Layout_layout_goneMarginEnd = 9046;
        public static final int Layout_layout_goneMarginLeft = 9047;
        public static final int Layout_layout_goneMarginRight = 9048;
        public static final int Layout_layout_goneMarginStart = 9049;
        public static final int Layout_layout_goneMarginTop = 9050;
        /**
         * maxHeight (9051) through minWidth (9054) come after every layout_ field because 'm'
         * sorts after 'l'. They close Layout_ before LinearLayoutCompat_ starts at 9055.
         */
        public static final int Layout_maxHeight = 9051;
        public static final int Layout_maxWidth = 9052;
        public static final int Layout_minHeight = 9053;
        public static final int Layout_minWidth = 9054;

        //LinearLayoutCompat
        public static final int LinearLayoutCompat_android_baselineAligned = 9055;
        /**
         * LinearLayoutCompat_ covers 9055 to 9063. It follows Layout_ because "La" sorts before
         * "Li". android_orientation here is 9058, against 8996 in Layout_ and 9426 in
         * RecyclerView_.
         */
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9056;
        public static final int LinearLayoutCompat_android_gravity = 9057;
        public static final int LinearLayoutCompat_android_orientation = 9058;
        public static final int LinearLayoutCompat_android_weightSum = 9059;
        public static final int LinearLayoutCompat_divider = 9060;
        public static final int LinearLayoutCompat_dividerPadding = 9061;
        public static final int LinearLayoutCompat_measureWithLargestChild = 9062;
        public static final int LinearLayoutCompat_showDividers = 9063;

        /**
         * LinearLayoutCompat_Layout_ holds 9064 to 9067, right after the nine fields of the
         * shorter group name.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9064;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 9065;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 9066;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 9067;

        /**
         * LinearProgressIndicator_ has 9068 and 9069. It follows both LinearLayoutCompat groups
         * because 'L' sorts before 'P' after "Linear".
         */
        public static final int LinearProgressIndicator_indeterminateAnimationType = 9068;
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 9069;
        /**
         * ListPopupWindow_ takes 9070 and 9071, and ListPreference_ takes 9072 to 9075. "Lin"
         * sorts before "Lis", and "ListPo" before "ListPr".
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9070;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 9071;

        /**
         * ListPreference_ has four fields that MultiSelectListPreference_ repeats at 9244 to 9247,
         * exactly 172 higher. The offset holds for these four names only because both groups list
         * the same attributes.
         */
        public static final int ListPreference_android_entries = 9072;
        public static final int ListPreference_android_entryValues = 9073;
        public static final int ListPreference_entries = 9074;
        public static final int ListPreference_entryValues = 9075;
        /**
         * LoadingImageView_ spans 9076 to 9078. It comes after the List groups because 'i' sorts
         * before 'o' at the second letter.
         */
        public static final int LoadingImageView_circleCrop = 9076;
        public static final int LoadingImageView_imageAspectRatio = 9077;
        public static final int LoadingImageView_imageAspectRatioAdjust = 9078;
        /**
         * A single-field group at 9079, placed before every Material group. Its uppercase 'D'
         * (0x44) sorts before the lowercase 'a' (0x61) of "Ma".
         */
        public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 9079;
        /**
         * MaterialAlertDialog_ holds the four backgroundInset fields, 9080 to 9083.
         * MaterialAlertDialogTheme_ follows at 9084 because the shorter group name is its prefix.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 9080;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 9081;
        public static final int MaterialAlertDialog_backgroundInsetStart = 9082;
        public static final int MaterialAlertDialog_backgroundInsetTop = 9083;
        /**
         * MaterialAlertDialogTheme_ covers 9084 to 9088. "MaterialAl" sorts before "MaterialAu",
         * so these precede MaterialAutoCompleteTextView_ at 9089.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9084;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9085;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9086;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9087;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9088;
        /**
         * A single field at 9089. SearchView_android_inputType (9470) carries the same attribute
         * name with a different number.
         */
        public static final int MaterialAutoCompleteTextView_android_inputType = 9089;
        /**
         * MaterialButton_ starts at 9090 with its six android_ fields (9090 to 9095) and continues
         * without a break from backgroundTint (9096) to strokeWidth (9110), 21 fields in all. The
         * comment line between them does not split the numbering.
         */
        public static final int MaterialButton_android_background = 9090;
        public static final int MaterialButton_android_checkable = 9091;
        public static final int MaterialButton_android_insetBottom = 9092;
        public static final int MaterialButton_android_insetLeft = 9093;
        public static final int MaterialButton_android_insetRight = 9094;
        public static final int MaterialButton_android_insetTop = 9095;


        //MaterialButton
        public static final int MaterialButton_backgroundTint = 9096;
        /**
         * backgroundTint (9096) precedes backgroundTintMode (9097). MaterialButton_elevation at
         * 9099 is a separate number from AppBarLayout_elevation (7960) and BottomAppBar_elevation
         * (8194).
         */
        public static final int MaterialButton_backgroundTintMode = 9097;
        public static final int MaterialButton_cornerRadius = 9098;
        public static final int MaterialButton_elevation = 9099;
        public static final int MaterialButton_icon = 9100;
        public static final int MaterialButton_iconGravity = 9101;
        public static final int MaterialButton_iconPadding = 9102;
        public static final int MaterialButton_iconSize = 9103;
        public static final int MaterialButton_iconTint = 9104;
        public static final int MaterialButton_iconTintMode = 9105;
        public static final int MaterialButton_rippleColor = 9106;
        public static final int MaterialButton_shapeAppearance = 9107;
        public static final int MaterialButton_shapeAppearanceOverlay = 9108;
        public static final int MaterialButton_strokeColor = 9109;
        public static final int MaterialButton_strokeWidth = 9110;
        /**
         * MaterialButtonToggleGroup_ takes 9111 to 9113, straight after MaterialButton_ ends at
         * 9110.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 9111;
        public static final int MaterialButtonToggleGroup_selectionRequired = 9112;
        public static final int MaterialButtonToggleGroup_singleSelection = 9113;
        /**
         * MaterialCalendar_ holds 10 values, 9114 to 9123. The year fields at 9121 to 9123 are
         * each 7457 above attr's yearSelectedStyle, yearStyle and yearTodayStyle (1664 to 1666).
         */
        public static final int MaterialCalendar_android_windowFullscreen = 9114;
        public static final int MaterialCalendar_dayInvalidStyle  = 9115;
        public static final int MaterialCalendar_daySelectedStyle = 9116;
        public static final int MaterialCalendar_dayStyle  = 9117;
        public static final int MaterialCalendar_dayTodayStyle  = 9118;
        public static final int MaterialCalendar_nestedScrollable = 9119;
        public static final int MaterialCalendar_rangeFillColor = 9120;
        public static final int MaterialCalendar_yearSelectedStyle = 9121;
        public static final int MaterialCalendar_yearStyle = 9122;
        public static final int MaterialCalendar_yearTodayStyle = 9123;
        /**
         * MaterialCalendarItem_ spans 9124 to 9133. MaterialCalendar groups precede
         * MaterialCardView_ because "MaterialCal" sorts before "MaterialCar".
         */
        public static final int MaterialCalendarItem_android_insetBottom = 9124;
        public static final int MaterialCalendarItem_android_insetLeft = 9125;
        public static final int MaterialCalendarItem_android_insetRight = 9126;
        public static final int MaterialCalendarItem_android_insetTop = 9127;
        public static final int MaterialCalendarItem_itemFillColor = 9128;
        public static final int MaterialCalendarItem_itemShapeAppearance = 9129;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 9130;
        public static final int MaterialCalendarItem_itemStrokeColor = 9131;
        public static final int MaterialCalendarItem_itemStrokeWidth = 9132;
        public static final int MaterialCalendarItem_itemTextColor = 9133;
        /**
         * MaterialCardView_ runs 9134 to 9145, 12 fields. Its checkedIcon (9136) differs from
         * Chip_checkedIcon (8285).
         */
        public static final int MaterialCardView_android_checkable = 9134;
        public static final int MaterialCardView_cardForegroundColor = 9135;


        //MaterialCardView
        public static final int MaterialCardView_checkedIcon = 9136;
        /**
         * checkedIconMargin (9137), checkedIconSize (9138) and checkedIconTint (9139) follow 'M' <
         * 'S' < 'T' after the shared prefix.
         */
        public static final int MaterialCardView_checkedIconMargin = 9137;
        public static final int MaterialCardView_checkedIconSize = 9138;
        public static final int MaterialCardView_checkedIconTint = 9139;
        public static final int MaterialCardView_rippleColor = 9140;
        public static final int MaterialCardView_shapeAppearance = 9141;
        public static final int MaterialCardView_shapeAppearanceOverlay = 9142;
        /**
         * The missing spaces around the equals sign change nothing; state_dragged is 9143.
         * attr.state_dragged is 1383.
         */
        public static final int MaterialCardView_state_dragged=9143;
        public static final int MaterialCardView_strokeColor = 9144;
        public static final int MaterialCardView_strokeWidth = 9145;
        /**
         * MaterialCheckBox_ takes 9146 and 9147, and MaterialRadioButton_ repeats the same two
         * attribute names at 9160 and 9161.
         */
        public static final int MaterialCheckBox_buttonTint = 9146;
        public static final int MaterialCheckBox_useMaterialThemeColors = 9147;

        //MaterialProgressBar
        public static final int MaterialProgressBar_mpb_indeterminateTint = 9148;


        /**
         * MaterialProgressBar_ holds 12 values, 9148 to 9159, counting indeterminateTint at 9148
         * above. It follows MaterialCheckBox_ because 'C' sorts before 'P'.
         */
        public static final int MaterialProgressBar_mpb_indeterminateTintMode = 9149;
        public static final int MaterialProgressBar_mpb_progressBackgroundTint = 9150;
        public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 9151;
        public static final int MaterialProgressBar_mpb_progressStyle = 9152;
        public static final int MaterialProgressBar_mpb_progressTint = 9153;
        public static final int MaterialProgressBar_mpb_progressTintMode = 9154;
        public static final int MaterialProgressBar_mpb_secondaryProgressTint = 9155;
        public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 9156;
        public static final int MaterialProgressBar_mpb_setBothDrawables = 9157;
        public static final int MaterialProgressBar_mpb_showProgressBackground = 9158;
        public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 9159;
        /**
         * MaterialRadioButton_ takes 9160 and 9161. Its buttonTint (9160) differs from
         * MaterialCheckBox_buttonTint (9146) and CompoundButton_buttonTint (8454).
         */
        public static final int MaterialRadioButton_buttonTint = 9160;
        public static final int MaterialRadioButton_useMaterialThemeColors = 9161;
        /**
         * MaterialShape_ holds 9162 and 9163. shapeAppearance and shapeAppearanceOverlay recur in
         * several groups, each with its own pair, such as 8221 and 8222 in
         * BottomSheetBehavior_Layout_.
         */
        public static final int MaterialShape_shapeAppearance = 9162;
        public static final int MaterialShape_shapeAppearanceOverlay = 9163;
         /**
          * The extra leading space has no effect. MaterialTextAppearance_ spans 9164 to 9166 and
          * precedes MaterialTextView_ because 'A' sorts before 'V'.
          */
         public static final int MaterialTextAppearance_android_letterSpacing = 9164;
        public static final int MaterialTextAppearance_android_lineHeight = 9165;
        public static final int MaterialTextAppearance_lineHeight = 9166;
        /**
         * MaterialTextView_ covers 9167 to 9169. Its lineHeight (9169) differs from
         * MaterialTextAppearance_lineHeight (9166) and AppCompatTextView_lineHeight (8004).
         */
        public static final int MaterialTextView_android_lineHeight = 9167;
        public static final int MaterialTextView_android_textAppearance = 9168;
        public static final int MaterialTextView_lineHeight = 9169;
        /**
         * MaterialTimePicker_ takes 9170 and 9171. "MaterialTe" sorts before "MaterialTi", which
         * sorts before "MaterialTo".
         */
        public static final int MaterialTimePicker_clockIcon = 9170;
        public static final int MaterialTimePicker_keyboardIcon = 9171;
        /**
         * MaterialToolbar_ holds 9172 to 9174. Its subtitleCentered (9173) and titleCentered
         * (9174) map to 1404 and 1511 in attr.
         */
        public static final int MaterialToolbar_navigationIconTint = 9172;
        public static final int MaterialToolbar_subtitleCentered = 9173;
        public static final int MaterialToolbar_titleCentered = 9174;
        /**
         * MenuGroup_ spans 9175 to 9180. Its android_enabled (9176) differs from
         * MenuItem_android_enabled (9188) and Preference_android_enabled (9313).
         */
        public static final int MenuGroup_android_checkableBehavior = 9175;
        public static final int MenuGroup_android_enabled = 9176;
        public static final int MenuGroup_android_id = 9177;
        public static final int MenuGroup_android_menuCategory = 9178;
        public static final int MenuGroup_android_orderInCategory = 9179;
        public static final int MenuGroup_android_visible = 9180;
        /**
         * MenuItem_ takes 23 values, 9181 to 9203. alphabeticModifiers (9184) precedes the
         * android_ block (9185 to 9197) because "al" sorts before "an".
         */
        public static final int MenuItem_actionLayout = 9181;
        public static final int MenuItem_actionProviderClass = 9182;
        public static final int MenuItem_actionViewClass = 9183;
        public static final int MenuItem_alphabeticModifiers = 9184;
        public static final int MenuItem_android_alphabeticShortcut = 9185;
        public static final int MenuItem_android_checkable = 9186;
        public static final int MenuItem_android_checked = 9187;
        public static final int MenuItem_android_enabled = 9188;
        public static final int MenuItem_android_icon = 9189;
        public static final int MenuItem_android_id = 9190;
        public static final int MenuItem_android_menuCategory = 9191;
        public static final int MenuItem_android_numericShortcut = 9192;
        public static final int MenuItem_android_onClick = 9193;
        public static final int MenuItem_android_orderInCategory = 9194;
        public static final int MenuItem_android_title = 9195;
        public static final int MenuItem_android_titleCondensed = 9196;
        public static final int MenuItem_android_visible = 9197;
        public static final int MenuItem_contentDescription = 9198;
        public static final int MenuItem_iconTint = 9199;
        public static final int MenuItem_iconTintMode = 9200;
        public static final int MenuItem_numericModifiers = 9201;
        public static final int MenuItem_showAsAction = 9202;
        public static final int MenuItem_tooltipText = 9203;
        /**
         * MenuView_ covers 9204 to 9212. subMenuArrow closes the group at 9212 while
         * attr.subMenuArrow is 1400.
         */
        public static final int MenuView_android_headerBackground = 9204;
        public static final int MenuView_android_horizontalDivider = 9205;
        public static final int MenuView_android_itemBackground = 9206;
        public static final int MenuView_android_itemIconDisabledAlpha = 9207;
        public static final int MenuView_android_itemTextAppearance = 9208;
        public static final int MenuView_android_verticalDivider = 9209;
        public static final int MenuView_android_windowAnimationStyle = 9210;
        public static final int MenuView_preserveIconSpacing = 9211;
        public static final int MenuView_subMenuArrow = 9212;
        /**
         * MockView_ holds 9213 to 9218. mock_label (9214) comes before mock_labelBackgroundColor
         * (9215) and mock_labelColor (9216), and 'B' sorts before 'C'.
         */
        public static final int MockView_mock_diagonalsColor = 9213;
        public static final int MockView_mock_label = 9214;
        public static final int MockView_mock_labelBackgroundColor = 9215;
        public static final int MockView_mock_labelColor = 9216;
        public static final int MockView_mock_showDiagonals = 9217;
        public static final int MockView_mock_showLabel = 9218;
        /**
         * MotionHelper_ holds 9225 and 9226, declared before the Motion_ group even though Motion_
         * is numbered lower, 9219 to 9224. "Motion" is a prefix of "MotionHelper", so its fields
         * come first in the numbering.
         */
        public static final int MotionHelper_onHide = 9225;
        public static final int MotionHelper_onShow = 9226;


        //MotionLayout
        public static final int MotionLayout_applyMotionScene = 9227;
        /**
         * MotionLayout_ spans 9227 to 9232. Its motionProgress (9231) differs from
         * PropertySet_motionProgress (9395) and KeyAttribute_motionProgress (8922).
         */
        public static final int MotionLayout_currentState = 9228;
        public static final int MotionLayout_layoutDescription = 9229;
        public static final int MotionLayout_motionDebug = 9230;
        public static final int MotionLayout_motionProgress = 9231;


        /**
         * showPaths closes MotionLayout_ at 9232. The blank lines around it do not affect
         * numbering.
         */
        public static final int MotionLayout_showPaths = 9232;


        //MotionScene
        public static final int MotionScene_defaultDuration = 9233;

        /**
         * layoutDuringTransition is 9234, and MotionScene_ holds 9233 and 9234. The next number in
         * the sequence, 9235, is at MotionTelltales_ below, after the Motion_ group that
         * interrupts the declarations.
         */
        public static final int MotionScene_layoutDuringTransition = 9234;

        /**
         * Motion_ fields are declared here but hold 9219 to 9224, lower than the MotionHelper_,
         * MotionLayout_ and MotionScene_ fields above. The numbering goes by group name, and
         * "Motion" sorts first, so the order of these lines has no bearing on the values.
         */
        public static final int Motion_animate_relativeTo = 9219;
        public static final int Motion_drawPath = 9220;
        public static final int Motion_motionPathRotate = 9221;
        public static final int Motion_motionStagger = 9222;
        public static final int Motion_pathMotionArc = 9223;
        public static final int Motion_transitionEasing = 9224;
        /**
         * MotionTelltales_ takes 9235 to 9237. Each field equals attr's telltales_ field of the
         * same name plus 7782 (1453 to 1455), which holds for these three names only.
         */
        public static final int MotionTelltales_telltales_tailColor = 9235;
        public static final int MotionTelltales_telltales_tailScale = 9236;
        public static final int MotionTelltales_telltales_velocityMode = 9237;
        /**
         * MsgView_ covers 9238 to 9243. It follows the Motion groups because "Mo" sorts before
         * "Ms".
         */
        public static final int MsgView_mv_backgroundColor = 9238;
        public static final int MsgView_mv_cornerRadius = 9239;
        public static final int MsgView_mv_isRadiusHalfHeight = 9240;
        public static final int MsgView_mv_isWidthHeightEqual = 9241;
        public static final int MsgView_mv_strokeColor = 9242;
        public static final int MsgView_mv_strokeWidth = 9243;
        /**
         * MultiSelectListPreference_ takes 9244 to 9247. It precedes MultipleStatusView_ because
         * 'S' (uppercase) sorts before 'p' (lowercase) after "Multi".
         */
        public static final int MultiSelectListPreference_android_entries = 9244;
        public static final int MultiSelectListPreference_android_entryValues = 9245;
        public static final int MultiSelectListPreference_entries = 9246;
        public static final int MultiSelectListPreference_entryValues = 9247;
        /**
         * MultipleStatusView_ holds five fields, 9248 to 9252, contentView through noNetworkView
         * in character order.
         */
        public static final int MultipleStatusView_contentView = 9248;
        public static final int MultipleStatusView_emptyView = 9249;
        public static final int MultipleStatusView_errorView = 9250;
        public static final int MultipleStatusView_loadingView = 9251;
        public static final int MultipleStatusView_noNetworkView = 9252;
        /**
         * MyGiftView_ takes 9253 and 9254. "My" sorts after "Mu", making this the last M group.
         */
        public static final int MyGiftView_gif = 9253;
        public static final int MyGiftView_paused = 9254;
        /**
         * NavigationBarView_ covers 9255 to 9265. Its menu field (9265) differs from
         * NavigationView_menu (9288).
         */
        public static final int NavigationBarView_backgroundTint = 9255;
        public static final int NavigationBarView_elevation = 9256;
        public static final int NavigationBarView_itemBackground = 9257;
        public static final int NavigationBarView_itemIconSize = 9258;
        public static final int NavigationBarView_itemIconTint = 9259;
        public static final int NavigationBarView_itemRippleColor = 9260;
        public static final int NavigationBarView_itemTextAppearanceActive = 9261;
        public static final int NavigationBarView_itemTextAppearanceInactive = 9262;
        public static final int NavigationBarView_itemTextColor = 9263;
        public static final int NavigationBarView_labelVisibilityMode = 9264;
        public static final int NavigationBarView_menu = 9265;
        /**
         * NavigationRailView_ has 9266 and 9267. The Navigation groups follow 'B' < 'R' < 'V'.
         */
        public static final int NavigationRailView_headerLayout = 9266;
        public static final int NavigationRailView_menuGravity = 9267;
        /**
         * NavigationView_ takes 23 values, 9268 to 9290. The itemShapeInset fields (9282 to 9285)
         * run Bottom, End, Start, Top, following character order.
         */
        public static final int NavigationView_android_background = 9268;
        public static final int NavigationView_android_fitsSystemWindows = 9269;
        public static final int NavigationView_android_maxWidth = 9270;
        public static final int NavigationView_elevation = 9271;
        public static final int NavigationView_headerLayout = 9272;
        public static final int NavigationView_itemBackground = 9273;
        public static final int NavigationView_itemHorizontalPadding = 9274;
        public static final int NavigationView_itemIconPadding = 9275;
        public static final int NavigationView_itemIconSize = 9276;
        public static final int NavigationView_itemIconTint = 9277;
        public static final int NavigationView_itemMaxLines = 9278;
        public static final int NavigationView_itemShapeAppearance = 9279;
        public static final int NavigationView_itemShapeAppearanceOverlay = 9280;
        public static final int NavigationView_itemShapeFillColor = 9281;
        public static final int NavigationView_itemShapeInsetBottom = 9282;
        public static final int NavigationView_itemShapeInsetEnd = 9283;
        public static final int NavigationView_itemShapeInsetStart = 9284;
        public static final int NavigationView_itemShapeInsetTop = 9285;
        public static final int NavigationView_itemTextAppearance = 9286;
        public static final int NavigationView_itemTextColor = 9287;
        public static final int NavigationView_menu = 9288;
        public static final int NavigationView_shapeAppearance = 9289;
        public static final int NavigationView_shapeAppearanceOverlay = 9290;
        /**
         * OnClick_ holds 9291 and 9292. OnSwipe_ follows because 'C' sorts before 'S'.
         */
        public static final int OnClick_clickAction = 9291;
        public static final int OnClick_targetId = 9292;
        /**
         * OnSwipe_ takes 12 values, 9293 to 9304. dragDirection, dragScale and dragThreshold (9293
         * to 9295) follow 'D' < 'S' < 'T'.
         */
        public static final int OnSwipe_dragDirection = 9293;
        public static final int OnSwipe_dragScale = 9294;
        public static final int OnSwipe_dragThreshold = 9295;
        public static final int OnSwipe_limitBoundsTo = 9296;
        public static final int OnSwipe_maxAcceleration = 9297;
        public static final int OnSwipe_maxVelocity = 9298;
        public static final int OnSwipe_moveWhenScrollAtTop = 9299;
        public static final int OnSwipe_nestedScrollFlags = 9300;
        public static final int OnSwipe_onTouchUp = 9301;
        public static final int OnSwipe_touchAnchorId = 9302;
        public static final int OnSwipe_touchAnchorSide = 9303;
        public static final int OnSwipe_touchRegionId = 9304;
        /**
         * PopupWindow_ spans 9305 to 9307. PopupWindowBackgroundState_state_above_anchor follows
         * at 9308; attr.state_above_anchor is 1380.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 9305;
        public static final int PopupWindow_android_popupBackground = 9306;
        public static final int PopupWindow_overlapAnchor = 9307;
        /**
         * A one-field group at 9308. It follows PopupWindow_ because that group name is its
         * prefix.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 9308;
        /**
         * Preference_ holds 35 values, 9309 to 9343, with an android_ block (9311 to 9326) and a
         * plain block (9327 to 9343). The pairs are not a fixed distance apart: android_icon is
         * 9315 and icon is 9331 (16 apart), while android_key is 9317 and key is 9334 (17 apart).
         */
        public static final int Preference_allowDividerAbove = 9309;
        public static final int Preference_allowDividerBelow = 9310;
        public static final int Preference_android_defaultValue = 9311;
        public static final int Preference_android_dependency = 9312;
        public static final int Preference_android_enabled = 9313;
        public static final int Preference_android_fragment = 9314;
        public static final int Preference_android_icon = 9315;
        public static final int Preference_android_iconSpaceReserved = 9316;
        public static final int Preference_android_key = 9317;
        public static final int Preference_android_layout = 9318;
        public static final int Preference_android_order = 9319;
        public static final int Preference_android_persistent = 9320;
        public static final int Preference_android_selectable = 9321;
        public static final int Preference_android_shouldDisableView = 9322;
        public static final int Preference_android_singleLineTitle = 9323;
        public static final int Preference_android_summary = 9324;
        public static final int Preference_android_title = 9325;
        public static final int Preference_android_widgetLayout = 9326;
        /**
         * defaultValue opens the plain block at 9327. isPreferenceVisible (9333) has no android_
         * counterpart, and that extra field shifts key, layout, order and the fields after it by
         * one relative to their android_ twins.
         */
        public static final int Preference_defaultValue = 9327;
        public static final int Preference_dependency = 9328;
        public static final int Preference_enabled = 9329;
        public static final int Preference_fragment = 9330;
        public static final int Preference_icon = 9331;
        public static final int Preference_iconSpaceReserved = 9332;
        public static final int Preference_isPreferenceVisible = 9333;
        public static final int Preference_key = 9334;
        public static final int Preference_layout = 9335;
        public static final int Preference_order = 9336;
        public static final int Preference_persistent = 9337;
        public static final int Preference_selectable = 9338;
        public static final int Preference_shouldDisableView = 9339;
        public static final int Preference_singleLineTitle = 9340;
        public static final int Preference_summary = 9341;
        public static final int Preference_title = 9342;
        public static final int Preference_widgetLayout = 9343;
        /**
         * PreferenceFragment_ takes 9344 to 9347. PreferenceFragmentCompat_ repeats the same four
         * attribute names at 9348 to 9351, four higher, because the longer group name sorts right
         * after the shorter one.
         */
        public static final int PreferenceFragment_allowDividerAfterLastItem = 9344;
        public static final int PreferenceFragment_android_divider = 9345;
        public static final int PreferenceFragment_android_dividerHeight = 9346;
        public static final int PreferenceFragment_android_layout = 9347;
        /**
         * PreferenceFragmentCompat_ holds 9348 to 9351. Its android_divider (9349) differs from
         * PreferenceFragment_android_divider (9345).
         */
        public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 9348;
        public static final int PreferenceFragmentCompat_android_divider = 9349;
        public static final int PreferenceFragmentCompat_android_dividerHeight = 9350;
        public static final int PreferenceFragmentCompat_android_layout = 9351;
        /**
         * PreferenceGroup_ spans 9352 to 9354. android_orderingFromXml (9352) and orderingFromXml
         * (9354) are separated by initialExpandedChildrenCount because "an" < "in" < "or".
         */
        public static final int PreferenceGroup_android_orderingFromXml = 9352;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 9353;
        public static final int PreferenceGroup_orderingFromXml = 9354;
        /**
         * PreferenceImageView_ takes 9355 to 9358: android_maxHeight, android_maxWidth, then the
         * plain maxHeight and maxWidth.
         */
        public static final int PreferenceImageView_android_maxHeight = 9355;
        public static final int PreferenceImageView_android_maxWidth = 9356;
        public static final int PreferenceImageView_maxHeight = 9357;
        public static final int PreferenceImageView_maxWidth = 9358;
        /**
         * PreferenceTheme_ holds 23 values, 9359 to 9381. switchPreferenceCompatStyle (9379) and
         * switchPreferenceStyle (9380) sit 7960 above attr's 1419 and 1420. yesNoPreferenceStyle
         * (9381) sits 7714 above attr's 1667, so no single offset links the classes.
         */
        public static final int PreferenceTheme_checkBoxPreferenceStyle = 9359;
        public static final int PreferenceTheme_dialogPreferenceStyle = 9360;
        public static final int PreferenceTheme_dropdownPreferenceStyle = 9361;
        public static final int PreferenceTheme_editTextPreferenceStyle = 9362;
        public static final int PreferenceTheme_preferenceActivityStyle = 9363;
        public static final int PreferenceTheme_preferenceCategoryStyle = 9364;
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 9365;
        public static final int PreferenceTheme_preferenceFragmentListStyle = 9366;
        public static final int PreferenceTheme_preferenceFragmentPaddingSide = 9367;
        public static final int PreferenceTheme_preferenceFragmentStyle = 9368;
        public static final int PreferenceTheme_preferenceHeaderPanelStyle = 9369;
        public static final int PreferenceTheme_preferenceInformationStyle = 9370;
        public static final int PreferenceTheme_preferenceLayoutChild = 9371;
        public static final int PreferenceTheme_preferenceListStyle = 9372;
        public static final int PreferenceTheme_preferencePanelStyle = 9373;
        public static final int PreferenceTheme_preferenceScreenStyle = 9374;
        public static final int PreferenceTheme_preferenceStyle = 9375;
        public static final int PreferenceTheme_preferenceTheme = 9376;
        public static final int PreferenceTheme_ringtonePreferenceStyle = 9377;
        public static final int PreferenceTheme_seekBarPreferenceStyle = 9378;
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 9379;
        public static final int PreferenceTheme_switchPreferenceStyle = 9380;
        public static final int PreferenceTheme_yesNoPreferenceStyle = 9381;
        /**
         * ProgressWheel_ covers ten fields, 9382 to 9391. PropertySet_ follows because "Prog"
         * sorts before "Prop".
         */
        public static final int ProgressWheel_matProg_barColor = 9382;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 9383;
        public static final int ProgressWheel_matProg_barWidth = 9384;
        public static final int ProgressWheel_matProg_circleRadius = 9385;
        public static final int ProgressWheel_matProg_fillRadius = 9386;
        public static final int ProgressWheel_matProg_linearProgress = 9387;
        public static final int ProgressWheel_matProg_progressIndeterminate = 9388;
        public static final int ProgressWheel_matProg_rimColor = 9389;
        public static final int ProgressWheel_matProg_rimWidth = 9390;
        public static final int ProgressWheel_matProg_spinSpeed = 9391;
        /**
         * PropertySet_ spans 9392 to 9396. Its visibilityMode (9396) is a different number from
         * attr.visibilityMode (1600).
         */
        public static final int PropertySet_android_alpha = 9392;
        public static final int PropertySet_android_visibility = 9393;
        public static final int PropertySet_layout_constraintTag = 9394;
        public static final int PropertySet_motionProgress = 9395;
        public static final int PropertySet_visibilityMode = 9396;
        /**
         * PullToRefresh_ holds 19 values, 9397 to 9415. ptrDrawable (9399) comes before
         * ptrDrawableBottom, ptrDrawableEnd, ptrDrawableStart and ptrDrawableTop because it is
         * their shared prefix.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 9397;
        public static final int PullToRefresh_ptrAnimationStyle = 9398;
        public static final int PullToRefresh_ptrDrawable = 9399;
        public static final int PullToRefresh_ptrDrawableBottom = 9400;
        public static final int PullToRefresh_ptrDrawableEnd = 9401;
        public static final int PullToRefresh_ptrDrawableStart = 9402;
        public static final int PullToRefresh_ptrDrawableTop = 9403;
        public static final int PullToRefresh_ptrHeaderBackground = 9404;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 9405;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 9406;
        public static final int PullToRefresh_ptrHeaderTextColor = 9407;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 9408;
        public static final int PullToRefresh_ptrMode = 9409;
        public static final int PullToRefresh_ptrOverScroll = 9410;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 9411;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 9412;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 9413;
        public static final int PullToRefresh_ptrShowIndicator = 9414;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 9415;
        /**
         * RadialViewGroup_ has one field at 9416, and RangeSlider_ follows at 9417 and 9418
         * because "Rad" sorts before "Ran".
         */
        public static final int RadialViewGroup_materialCircleRadius = 9416;
        public static final int RangeSlider_minSeparation = 9417;
        public static final int RangeSlider_values = 9418;
        /**
         * RealtimeBlurView_ takes 9419 to 9421. It follows the Ra groups because 'a' sorts before
         * 'e'.
         */
        public static final int RealtimeBlurView_realtimeBlurRadius = 9419;
        public static final int RealtimeBlurView_realtimeDownsampleFactor = 9420;
        public static final int RealtimeBlurView_realtimeOverlayColor = 9421;
        /**
         * RecycleListView_ holds 9422 and 9423, ahead of RecyclerView_. After "Recycle", uppercase
         * 'L' sorts before lowercase 'r'.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 9422;
        public static final int RecycleListView_paddingTopNoTitle = 9423;
        /**
         * RecyclerView_ takes 12 values, 9424 to 9435. Its stackFromEnd (9435) differs from
         * attr.stackFromEnd (1369), and its android_orientation (9426) from
         * LinearLayoutCompat_android_orientation (9058).
         */
        public static final int RecyclerView_android_clipToPadding = 9424;
        public static final int RecyclerView_android_descendantFocusability = 9425;
        public static final int RecyclerView_android_orientation = 9426;
        public static final int RecyclerView_fastScrollEnabled = 9427;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9428;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9429;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9430;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9431;
        public static final int RecyclerView_layoutManager = 9432;
        public static final int RecyclerView_reverseLayout = 9433;
        public static final int RecyclerView_spanCount = 9434;
        public static final int RecyclerView_stackFromEnd = 9435;
        /**
         * RingProgress_ covers 9436 to 9443. Its bgColor (9436) differs from AndRatingBar_bgColor
         * (7936). showBackground (9441) precedes showBackgroundShadow (9442) as its prefix.
         */
        public static final int RingProgress_bgColor = 9436;
        public static final int RingProgress_bgShadowColor = 9437;
        public static final int RingProgress_ringSweepAngle = 9438;
        public static final int RingProgress_ringWidthScale = 9439;
        public static final int RingProgress_rotate = 9440;
        public static final int RingProgress_showBackground = 9441;
        public static final int RingProgress_showBackgroundShadow = 9442;
        public static final int RingProgress_showRingCorner = 9443;
        public static final int RongExtension_RCStyle = 9444;
        /**
         * RoundProgressBar_ takes 9445 to 9452. It comes before RoundedImageView_ because
         * uppercase 'P' sorts before lowercase 'e' after "Round". Its style, textColor and
         * textSize differ from attr's style (1398), textColor (1479) and textSize (1487).
         */
        public static final int RoundProgressBar_max = 9445;
        public static final int RoundProgressBar_roundColor = 9446;
        public static final int RoundProgressBar_roundProgressColor = 9447;
        public static final int RoundProgressBar_roundWidth = 9448;
        public static final int RoundProgressBar_style = 9449;
        public static final int RoundProgressBar_textColor = 9450;
        public static final int RoundProgressBar_textIsDisplayable = 9451;
        public static final int RoundProgressBar_textSize = 9452;
        /**
         * RoundedImageView_ holds 13 values, 9453 to 9465. riv_tile_mode (9463) precedes
         * riv_tile_mode_x (9464) and riv_tile_mode_y (9465) as their prefix.
         */
        public static final int RoundedImageView_android_scaleType = 9453;
        public static final int RoundedImageView_riv_border_color = 9454;
        public static final int RoundedImageView_riv_border_width = 9455;
        public static final int RoundedImageView_riv_corner_radius = 9456;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 9457;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 9458;
        public static final int RoundedImageView_riv_corner_radius_top_left = 9459;
        public static final int RoundedImageView_riv_corner_radius_top_right = 9460;
        public static final int RoundedImageView_riv_mutate_background = 9461;
        public static final int RoundedImageView_riv_oval = 9462;
        public static final int RoundedImageView_riv_tile_mode = 9463;
        public static final int RoundedImageView_riv_tile_mode_x = 9464;
        public static final int RoundedImageView_riv_tile_mode_y = 9465;
        /**
         * ScrimInsetsFrameLayout_ has one field at 9466, and ScrollingViewBehavior_Layout_ has one
         * at 9467. "Scri" sorts before "Scro", and both precede SearchView_ because 'c' sorts
         * before 'e'.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 9466;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9467;
        /**
         * SearchView_ takes 17 values, 9468 to 9484. The four android_ fields (9468 to 9471) lead,
         * and voiceIcon (9484) closes the group. attr.voiceIcon is 1601.
         */
        public static final int SearchView_android_focusable = 9468;
        public static final int SearchView_android_imeOptions = 9469;
        public static final int SearchView_android_inputType = 9470;
        public static final int SearchView_android_maxWidth = 9471;
        public static final int SearchView_closeIcon = 9472;
        public static final int SearchView_commitIcon = 9473;
        public static final int SearchView_defaultQueryHint = 9474;
        public static final int SearchView_goIcon = 9475;
        public static final int SearchView_iconifiedByDefault = 9476;
        public static final int SearchView_layout = 9477;
        public static final int SearchView_queryBackground = 9478;
        public static final int SearchView_queryHint = 9479;
        public static final int SearchView_searchHintIcon = 9480;
        public static final int SearchView_searchIcon = 9481;
        public static final int SearchView_submitBackground = 9482;
        public static final int SearchView_suggestionRowLayout = 9483;
        public static final int SearchView_voiceIcon = 9484;
        /**
         * SeekBarPreference_ spans 9485 to 9490. adjustable (9485) precedes android_layout (9486)
         * because 'd' sorts before 'n' at the second letter.
         */
        public static final int SeekBarPreference_adjustable = 9485;
        public static final int SeekBarPreference_android_layout = 9486;
        public static final int SeekBarPreference_android_max = 9487;
        public static final int SeekBarPreference_min = 9488;
        public static final int SeekBarPreference_seekBarIncrement = 9489;
        public static final int SeekBarPreference_showSeekBarValue = 9490;
        /**
         * SegmentTabLayout_ holds 24 values, 9491 to 9514. It has three tl_bar fields that
         * CommonTabLayout_ lacks, so its tl_divider_color is 9494 against 8406 in CommonTabLayout_
         * and 1530 in attr.
         */
        public static final int SegmentTabLayout_tl_bar_color = 9491;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 9492;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 9493;
        public static final int SegmentTabLayout_tl_divider_color = 9494;
        public static final int SegmentTabLayout_tl_divider_padding = 9495;
        public static final int SegmentTabLayout_tl_divider_width = 9496;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 9497;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 9498;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 9499;
        public static final int SegmentTabLayout_tl_indicator_color = 9500;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 9501;
        public static final int SegmentTabLayout_tl_indicator_height = 9502;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 9503;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 9504;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 9505;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 9506;
        public static final int SegmentTabLayout_tl_tab_padding = 9507;
        public static final int SegmentTabLayout_tl_tab_space_equal = 9508;
        public static final int SegmentTabLayout_tl_tab_width = 9509;
        public static final int SegmentTabLayout_tl_textAllCaps = 9510;
        public static final int SegmentTabLayout_tl_textBold = 9511;
        public static final int SegmentTabLayout_tl_textSelectColor = 9512;
        public static final int SegmentTabLayout_tl_textUnselectColor = 9513;
        public static final int SegmentTabLayout_tl_textsize = 9514;
        /**
         * SelectableRoundedImageView_ covers 9515 to 9522. Its android_scaleType (9515) differs
         * from RoundedImageView_android_scaleType (9453).
         */
        public static final int SelectableRoundedImageView_android_scaleType = 9515;
        public static final int SelectableRoundedImageView_sriv_border_color = 9516;
        public static final int SelectableRoundedImageView_sriv_border_width = 9517;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 9518;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 9519;
        public static final int SelectableRoundedImageView_sriv_oval = 9520;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 9521;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 9522;
        /**
         * SettingItemView_ takes 19 values, 9523 to 9541. item_image (9528) precedes
         * item_image_height and item_image_width, and item_value closes the run from 9539 to 9541.
         */
        public static final int SettingItemView_item_background = 9523;
        public static final int SettingItemView_item_content = 9524;
        public static final int SettingItemView_item_content_text_color = 9525;
        public static final int SettingItemView_item_content_text_size = 9526;
        public static final int SettingItemView_item_divider = 9527;
        public static final int SettingItemView_item_image = 9528;
        public static final int SettingItemView_item_image_height = 9529;
        public static final int SettingItemView_item_image_width = 9530;
        public static final int SettingItemView_item_null_background = 9531;
        public static final int SettingItemView_item_right_image = 9532;
        public static final int SettingItemView_item_selected_image = 9533;
        public static final int SettingItemView_item_show_selected = 9534;
        public static final int SettingItemView_item_switch = 9535;
        public static final int SettingItemView_item_tag_image = 9536;
        public static final int SettingItemView_item_tag_image_height = 9537;
        public static final int SettingItemView_item_tag_image_width = 9538;
        public static final int SettingItemView_item_value = 9539;
        public static final int SettingItemView_item_value_text_color = 9540;
        public static final int SettingItemView_item_value_text_size = 9541;
        /**
         * ShadowLayout_ holds 9542 to 9546. sl_shadow_radius (9545) precedes sl_shadowed (9546)
         * because '_' (0x5F) sorts before 'e' (0x65).
         */
        public static final int ShadowLayout_sl_shadow_angle = 9542;
        public static final int ShadowLayout_sl_shadow_color = 9543;
        public static final int ShadowLayout_sl_shadow_distance = 9544;
        public static final int ShadowLayout_sl_shadow_radius = 9545;
        public static final int ShadowLayout_sl_shadowed = 9546;
        /**
         * ShapeAppearance_ spans ten fields, 9547 to 9556: cornerFamily with its four corner
         * variants, then cornerSize with its four. ShapeableImageView_ follows because uppercase
         * 'A' sorts before lowercase 'a' after "Shape".
         */
        public static final int ShapeAppearance_cornerFamily = 9547;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 9548;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 9549;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 9550;
        public static final int ShapeAppearance_cornerFamilyTopRight = 9551;
        public static final int ShapeAppearance_cornerSize = 9552;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 9553;
        public static final int ShapeAppearance_cornerSizeBottomRight = 9554;
        public static final int ShapeAppearance_cornerSizeTopLeft = 9555;
        public static final int ShapeAppearance_cornerSizeTopRight = 9556;
        /**
         * ShapeableImageView_ takes 11 values, 9557 to 9567. Its contentPadding fields (9557 to
         * 9563) differ from CardView_contentPadding (8267) and its relatives.
         */
        public static final int ShapeableImageView_contentPadding = 9557;
        public static final int ShapeableImageView_contentPaddingBottom = 9558;
        public static final int ShapeableImageView_contentPaddingEnd = 9559;
        public static final int ShapeableImageView_contentPaddingLeft = 9560;
        public static final int ShapeableImageView_contentPaddingRight = 9561;
        public static final int ShapeableImageView_contentPaddingStart = 9562;
        public static final int ShapeableImageView_contentPaddingTop = 9563;
        public static final int ShapeableImageView_shapeAppearance = 9564;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 9565;
        public static final int ShapeableImageView_strokeColor = 9566;
        public static final int ShapeableImageView_strokeWidth = 9567;
        /**
         * SignInButton_ holds 9568 to 9570, and SimpleInput_ holds 9571 and 9572. "Sig" sorts
         * before "Sim".
         */
        public static final int SignInButton_buttonSize = 9568;
        public static final int SignInButton_colorScheme = 9569;
        public static final int SignInButton_scopeUris = 9570;
        public static final int SimpleInput_action_text = 9571;
        public static final int SimpleInput_hint = 9572;
        /**
         * Slider_ covers 12 values, 9573 to 9584. It is separate from RangeSlider_ (9417 to 9418);
         * the two groups share no field.
         */
        public static final int Slider_android_enabled = 9573;
        public static final int Slider_android_stepSize = 9574;
        public static final int Slider_android_value = 9575;
        public static final int Slider_android_valueFrom = 9576;
        public static final int Slider_android_valueTo = 9577;
        public static final int Slider_haloColor = 9578;
        public static final int Slider_haloRadius = 9579;
        public static final int Slider_labelBehavior = 9580;
        public static final int Slider_labelStyle = 9581;
        public static final int Slider_thumbColor = 9582;
        public static final int Slider_thumbElevation = 9583;
        /**
         * At 9584, thumbRadius is the largest value declared anywhere in this file.
         */
        public static final int Slider_thumbRadius = 9584;
    }

    /**
     * Values here come in two runs, decimal 7172 to 7478 and hex 0x1e57 to 0x1ed0, which is 7767
     * to 7888. Hex and decimal literals give the same kind of int, so the change in notation
     * partway down changes nothing for readers. The largest value, 7888, is one below the first
     * styleable value.
     */
    public static final class style {
        /**
         * Declared first but holding 7477, between TextAppearance_Compat_Notification_Line2_Media
         * (7476) and TextAppearance_Compat_Notification_Time (7478) near the end of the decimal
         * run. Its place in the source does not affect the value.
         */
        public static final int TextAppearance_Compat_Notification_Media=7477;
        /**
         * The Base_ fields take 85 values, 7172 to 7256. Base_V26 and Base_V28 precede Base_V7
         * because names are compared by character and '2' sorts before '7'. This is why the digits
         * do not order the way numbers would.
         */
        public static final int Base_V26_Theme_AppCompat=7172;
        public static final int Base_V26_Theme_AppCompat_Light=7173;
        public static final int Base_V26_Widget_AppCompat_Toolbar=7174;
        public static final int Base_V28_Theme_AppCompat=7175;
        public static final int Base_V28_Theme_AppCompat_Light=7176;
        /**
         * Base_V7_ThemeOverlay_AppCompat_Dialog (7177) precedes Base_V7_Theme_AppCompat (7178)
         * because, after "Theme", 'O' (0x4F) sorts before '_' (0x5F).
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=7177;
        public static final int Base_V7_Theme_AppCompat=7178;
        public static final int Base_V7_Theme_AppCompat_Dialog=7179;
        public static final int Base_V7_Theme_AppCompat_Light=7180;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog=7181;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=7182;
        public static final int Base_V7_Widget_AppCompat_EditText=7183;
        public static final int Base_V7_Widget_AppCompat_Toolbar=7184;
        /**
         * Base_Widget_ starts at 7185. "Base_V" sorts before "Base_W", so all the version-named
         * Base fields are numbered first.
         */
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
        /**
         * The Base_ run ends at 7256, and BottomDialogWindowAnim takes 7257. "Bas" sorts before
         * "Bot" because 'a' precedes 'o'.
         */
        public static final int BottomDialogWindowAnim=7257;
        public static final int BottomShowDialog=7258;
        /**
         * CDialog (7259) precedes CardView (7260) because its second character is uppercase 'D'
         * (0x44), which sorts before lowercase 'a' (0x61).
         */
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
         * MD_ActionButton (7279) precedes MD_ActionButtonStacked (7280), which precedes
         * MD_ActionButton_Text (7281). 'S' sorts before '_', so the underscored variant comes
         * last.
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
        /**
         * PictureThemeDialogWindowStyle (7301) and PictureThemeWindowStyle (7302) come before the
         * Picture_Theme_ fields starting at 7303. After "Picture", 'T' sorts before '_'.
         */
        public static final int Picture_Theme_AlertDialog=7303;
        public static final int Picture_Theme_Dialog=7304;
        public static final int Picture_Theme_Dialog_AudioStyle=7305;
        public static final int Picture_Theme_Translucent=7306;
        /**
         * Platform_ takes 18 values, 7307 to 7324. The V11, V14, V21 and V25 pairs happen to sort
         * the same way by character and by number, unlike the Base_V fields above.
         */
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
         * The Preference style fields span 7327 to 7357. PreferenceFragmentList (7329) precedes
         * PreferenceFragment_Material (7331) because 'L' sorts before '_'. R2.style.Preference
         * (7327) is a separate constant from any Preference_ field in styleable.
         */
        public static final int Preference=7327;
        public static final int PreferenceFragment=7328;
        public static final int PreferenceFragmentList=7329;
        public static final int PreferenceFragmentList_Material=7330;
        public static final int PreferenceFragment_Material=7331;
        public static final int PreferenceThemeOverlay=7332;
        public static final int PreferenceThemeOverlay_v14=7333;
        public static final int PreferenceThemeOverlay_v14_Material=7334;
        /**
         * Preference_Category opens the underscored block at 7335, after every Preference name
         * followed by a letter, since '_' sorts after all uppercase letters.
         */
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
        /**
         * These three fields take 7359 to 7361 and precede RtlOverlay_ at 7362 because uppercase
         * 'C' sorts before lowercase 't'.
         */
        public static final int RCTheme_Message_RichContent_TextView=7359;
        public static final int RCTheme_Message_TextView=7360;
        public static final int RCTheme_TextView=7361;
        /**
         * RtlOverlay_ holds 15 values, 7362 to 7376, and RtlUnderlay_ follows at 7377 and 7378
         * because 'O' sorts before 'U'.
         */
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
        /**
         * ShapeAppearanceOverlay fields take 7379 to 7393 and precede
         * ShapeAppearance_MaterialComponents at 7394. After "ShapeAppearance", 'O' sorts before
         * '_'.
         */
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
        /**
         * ShapeAppearance_MaterialComponents fields span 7394 to 7399, and ShareBottomDialogStyle
         * follows at 7400 because "Shap" sorts before "Shar".
         */
        public static final int ShapeAppearance_MaterialComponents=7394;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent=7395;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent=7396;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent=7397;
        public static final int ShapeAppearance_MaterialComponents_Test=7398;
        public static final int ShapeAppearance_MaterialComponents_Tooltip=7399;
        /**
         * 7400, followed by SmartRefreshStyle at 7401 and TabLayoutTextStyle2 at 7402, each
         * decided by its first letters.
         */
        public static final int ShareBottomDialogStyle=7400;
        public static final int SmartRefreshStyle=7401;
        public static final int TabLayoutTextStyle2=7402;
        /**
         * The TestStyle and TestTheme fields take 7403 to 7408 and the Test_ fields 7409 to 7413.
         * 'S' and 'T' sort before '_'. The TextAppearance fields come after them because "Tes"
         * sorts before "Tex".
         */
        public static final int TestStyleWithLineHeight=7403;
        public static final int TestStyleWithLineHeightAppearance=7404;
        public static final int TestStyleWithThemeLineHeightAttribute=7405;
        public static final int TestStyleWithoutLineHeight=7406;
        public static final int TestThemeWithLineHeight=7407;
        public static final int TestThemeWithLineHeightDisabled=7408;
        /**
         * Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day is 7409, unrelated
         * to the ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day field at 7388
         * whose name it ends with.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=7409;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=7410;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=7411;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=7412;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=7413;
        /**
         * TextAppearance_AppCompat fields run 58 values, 7414 to 7471.
         * TextAppearance_AppCompat_Notification_Media (7439) is separate from
         * TextAppearance_Compat_Notification_Media (7477); only the middle word differs.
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
        /**
         * The TextAppearance_Compat_Notification fields take 7472 to 7478. Together with the field
         * declared at the top of this class, they complete the decimal run with no repeats.
         */
        public static final int TextAppearance_Compat_Notification=7472;
        public static final int TextAppearance_Compat_Notification_Info=7473;
        public static final int TextAppearance_Compat_Notification_Info_Media=7474;
        public static final int TextAppearance_Compat_Notification_Line2=7475;
        public static final int TextAppearance_Compat_Notification_Line2_Media=7476;
        /**
         * 7478 is the largest decimal value in this class. The hex run below starts at 0x1e57,
         * which is 7767, 289 higher.
         */
        public static final int TextAppearance_Compat_Notification_Time=7478;

        /**
         * 0x1e57 is 7680 + 87 = 7767. The Widget_MaterialComponents_ fields run to
         * Widget_MaterialComponents_Tooltip at 0x1eb0 (7856), each one above the previous.
         */
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x1e57;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x1e58;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x1e59;
        public static final int Widget_MaterialComponents_CardView = 0x1e5a;
        public static final int Widget_MaterialComponents_CheckedTextView = 0x1e5b;
        public static final int Widget_MaterialComponents_ChipGroup = 0x1e5c;
        public static final int Widget_MaterialComponents_Chip_Action = 0x1e5d;
        public static final int Widget_MaterialComponents_Chip_Choice = 0x1e5e;
        public static final int Widget_MaterialComponents_Chip_Entry = 0x1e5f;
        public static final int Widget_MaterialComponents_Chip_Filter = 0x1e60;
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x1e61;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x1e62;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x1e63;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x1e64;
        public static final int Widget_MaterialComponents_CollapsingToolbar = 0x1e65;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x1e66;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x1e67;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x1e68;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x1e69;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x1e6a;
        public static final int Widget_MaterialComponents_FloatingActionButton = 0x1e6b;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x1e6c;
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x1e6d;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x1e6e;
        public static final int Widget_MaterialComponents_MaterialCalendar = 0x1e6f;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x1e70;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x1e71;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x1e72;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x1e73;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x1e74;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x1e75;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x1e76;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x1e77;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x1e78;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x1e79;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x1e7a;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x1e7b;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x1e7c;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x1e7d;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x1e7e;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x1e7f;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x1e80;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x1e81;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x1e82;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x1e83;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x1e84;
        public static final int Widget_MaterialComponents_NavigationRailView = 0x1e85;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x1e86;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x1e87;
        public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x1e88;
        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x1e89;
        public static final int Widget_MaterialComponents_NavigationView = 0x1e8a;
        public static final int Widget_MaterialComponents_PopupMenu = 0x1e8b;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x1e8c;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x1e8d;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x1e8e;
        public static final int Widget_MaterialComponents_ProgressIndicator = 0x1e8f;
        public static final int Widget_MaterialComponents_ShapeableImageView = 0x1e90;
        public static final int Widget_MaterialComponents_Slider = 0x1e91;
        public static final int Widget_MaterialComponents_Snackbar = 0x1e92;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x1e93;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 0x1e94;
        public static final int Widget_MaterialComponents_TabLayout = 0x1e95;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 0x1e96;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x1e97;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x1e98;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x1e99;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x1e9a;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x1e9b;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x1e9c;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x1e9d;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x1e9e;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x1e9f;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x1ea0;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x1ea1;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x1ea2;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x1ea3;
        public static final int Widget_MaterialComponents_TextView = 0x1ea4;
        public static final int Widget_MaterialComponents_TimePicker = 0x1ea5;
        public static final int Widget_MaterialComponents_TimePicker_Button = 0x1ea6;
        public static final int Widget_MaterialComponents_TimePicker_Clock = 0x1ea7;
        public static final int Widget_MaterialComponents_TimePicker_Display = 0x1ea8;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x1ea9;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x1eaa;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x1eab;
        public static final int Widget_MaterialComponents_Toolbar = 0x1eac;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 0x1ead;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x1eae;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 0x1eaf;
        public static final int Widget_MaterialComponents_Tooltip = 0x1eb0;
        /**
         * Widget_MaterialProgressBar_ fields take 0x1eb1 to 0x1eb8, 7857 to 7864. They follow
         * Widget_MaterialComponents_ because 'C' sorts before 'P' after "Widget_Material".
         */
        public static final int Widget_MaterialProgressBar_ProgressBar = 0x1eb1;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 0x1eb2;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 0x1eb3;
        public static final int Widget_MaterialProgressBar_ProgressBar_Large = 0x1eb4;
        public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 0x1eb5;
        public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 0x1eb6;
        public static final int Widget_MaterialProgressBar_ProgressBar_Small = 0x1eb7;
        public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 0x1eb8;
        /**
         * 0x1eb9 is 7865, the last field whose name starts with an uppercase letter. Every
         * lowercase name below sorts after it.
         */
        public static final int Widget_Support_CoordinatorLayout = 0x1eb9;
        /**
         * 0x1eba is 7866. The lowercase fields start here because 'b' (0x62) sorts after 'W'
         * (0x57), so they follow every uppercase name in the class.
         */
        public static final int bottomDialog = 0x1eba;
        public static final int class_cardview = 0x1ebb;
        public static final int class_cardview2 = 0x1ebc;
        public static final int class_cardview_new = 0x1ebd;
        public static final int common_ProgressDialog = 0x1ebe;
        public static final int common_anim_popupWindow_menu = 0x1ebf;
        public static final int common_anim_sort_menu = 0x1ec0;
        public static final int common_customDialog = 0x1ec1;
        public static final int common_swipeBackLayout = 0x1ec2;
        public static final int common_title_view_style = 0x1ec3;
        public static final int common_translucent = 0x1ec4;
        public static final int common_transparent_dialog_anim_style = 0x1ec5;
        public static final int common_transparent_fullscreen = 0x1ec6;
        public static final int customBannerStyle = 0x1ec7;
        public static final int dialogFullscreen = 0x1ec8;
        public static final int dialog_scaling = 0x1ec9;
        public static final int my_actionbar_style = 0x1eca;
        public static final int picture_WeChat_style = 0x1ecb;
        public static final int rc_pb_file_download_progress = 0x1ecc;
        public static final int rc_sign_content = 0x1ecd;
        public static final int rc_sign_hint = 0x1ece;
        public static final int umeng_socialize_popup_dialog = 0x1ecf;
        /**
         * 0x1ed0 is 7680 + 208 = 7888, the last style value. The first styleable field,
         * ActionBar_background, holds 7889.
         */
        public static final int white_editText = 0x1ed0;
    }

    /**
     * The class name is lowercase string. Java names are case-sensitive, so R2.string does not
     * conflict with java.lang.String, and code that refers to String still gets the library type.
     * Values here run from 0x184b (6219) to 7011.
     */
    public static final class string {
        /**
         * 0x184b is 6144 + 75 = 6219, one above plurals.mtrl_badge_content_description (6218). The
         * abc_ fields run 41 values to abc_toolbar_collapse_description at 0x1873 (6259).
         */
        public static final int abc_action_bar_home_description = 0x184b;
        public static final int abc_action_bar_home_description_format = 0x184c;
        public static final int abc_action_bar_home_subtitle_description_format = 0x184d;
        public static final int abc_action_bar_up_description = 0x184e;
        public static final int abc_action_menu_overflow_description = 0x184f;
        public static final int abc_action_mode_done = 0x1850;
        public static final int abc_activity_chooser_view_see_all = 0x1851;
        public static final int abc_activitychooserview_choose_application = 0x1852;
        public static final int abc_capital_off = 0x1853;
        public static final int abc_capital_on = 0x1854;
        public static final int abc_font_family_body_1_material = 0x1855;
        public static final int abc_font_family_body_2_material = 0x1856;
        public static final int abc_font_family_button_material = 0x1857;
        public static final int abc_font_family_caption_material = 0x1858;
        public static final int abc_font_family_display_1_material = 0x1859;
        public static final int abc_font_family_display_2_material = 0x185a;
        public static final int abc_font_family_display_3_material = 0x185b;
        public static final int abc_font_family_display_4_material = 0x185c;
        public static final int abc_font_family_headline_material = 0x185d;
        public static final int abc_font_family_menu_material = 0x185e;
        public static final int abc_font_family_subhead_material = 0x185f;
        public static final int abc_font_family_title_material = 0x1860;
        public static final int abc_menu_alt_shortcut_label = 0x1861;
        public static final int abc_menu_ctrl_shortcut_label = 0x1862;
        public static final int abc_menu_delete_shortcut_label = 0x1863;
        public static final int abc_menu_enter_shortcut_label = 0x1864;
        public static final int abc_menu_function_shortcut_label = 0x1865;
        public static final int abc_menu_meta_shortcut_label = 0x1866;
        public static final int abc_menu_shift_shortcut_label = 0x1867;
        public static final int abc_menu_space_shortcut_label = 0x1868;
        public static final int abc_menu_sym_shortcut_label = 0x1869;
        public static final int abc_prepend_shortcut_label = 0x186a;
        public static final int abc_search_hint = 0x186b;
        public static final int abc_searchview_description_clear = 0x186c;
        public static final int abc_searchview_description_query = 0x186d;
        public static final int abc_searchview_description_search = 0x186e;
        public static final int abc_searchview_description_submit = 0x186f;
        public static final int abc_searchview_description_voice = 0x1870;
        public static final int abc_shareactionprovider_share_with = 0x1871;
        public static final int abc_shareactionprovider_share_with_application = 0x1872;
        public static final int abc_toolbar_collapse_description = 0x1873;
        /**
         * album_name_all is 0x1874 (6260) and app_name is 0x1875 (6261). The first word decides
         * the order here: "alb" sorts before "app".
         */
        public static final int album_name_all = 0x1874;
        public static final int app_name = 0x1875;
        public static final int appbar_scrolling_view_behavior = 0x1876;
        public static final int bottom_sheet_behavior = 0x1877;
        public static final int bottomsheet_action_expand_halfway = 0x1878;
        public static final int brvah_load_end = 0x1879;
        public static final int brvah_load_failed = 0x187a;
        public static final int brvah_loading = 0x187b;
        public static final int button_apply = 0x187c;
        public static final int button_apply_default = 0x187d;
        public static final int button_back = 0x187e;
        public static final int button_ok = 0x187f;
        public static final int button_original = 0x1880;
        public static final int button_preview = 0x1881;
        public static final int button_sure = 0x1882;
        public static final int button_sure_default = 0x1883;
        public static final int cancel_hint = 0x1884;
        public static final int cannot_sign_in_hint = 0x1885;
        public static final int character_counter_content_description = 0x1886;
        public static final int character_counter_overflowed_content_description = 0x1887;
        public static final int character_counter_pattern = 0x1888;
        /**
         * The chat_ fields take 52 values, 0x1889 to 0x18bc (6281 to 6332). chat_group_delete
         * (0x18a3) precedes chat_group_delete_bd (0x18a4) as its prefix.
         */
        public static final int chat_add_manager = 0x1889;
        public static final int chat_apply_fail = 0x188a;
        public static final int chat_apply_fail_repeat = 0x188b;
        public static final int chat_apply_group = 0x188c;
        public static final int chat_apply_success = 0x188d;
        public static final int chat_apply_title = 0x188e;
        public static final int chat_call = 0x188f;
        public static final int chat_call_group = 0x1890;
        public static final int chat_choose_contact = 0x1891;
        public static final int chat_choose_new_lord = 0x1892;
        public static final int chat_clean = 0x1893;
        public static final int chat_clean_message = 0x1894;
        public static final int chat_clean_title = 0x1895;
        public static final int chat_create_fail = 0x1896;
        public static final int chat_delete_member = 0x1897;
        public static final int chat_destory_group_message = 0x1898;
        public static final int chat_destory_group_title = 0x1899;
        public static final int chat_empty_group = 0x189a;
        public static final int chat_empty_group_list = 0x189b;
        public static final int chat_enter_group = 0x189c;
        public static final int chat_exit_group_cancel = 0x189d;
        public static final int chat_exit_group_message = 0x189e;
        public static final int chat_exit_group_ok = 0x189f;
        public static final int chat_exit_group_title = 0x18a0;
        public static final int chat_group_agree = 0x18a1;
        public static final int chat_group_apply = 0x18a2;
        public static final int chat_group_delete = 0x18a3;
        public static final int chat_group_delete_bd = 0x18a4;
        public static final int chat_group_info_title = 0x18a5;
        public static final int chat_group_joined = 0x18a6;
        public static final int chat_group_list = 0x18a7;
        public static final int chat_group_list_title = 0x18a8;
        public static final int chat_group_member = 0x18a9;
        public static final int chat_group_member_num = 0x18aa;
        public static final int chat_group_name = 0x18ab;
        public static final int chat_group_not_exist = 0x18ac;
        public static final int chat_group_qr = 0x18ad;
        public static final int chat_group_user = 0x18ae;
        public static final int chat_input_group_name = 0x18af;
        public static final int chat_join_result_title = 0x18b0;
        public static final int chat_muted = 0x18b1;
        public static final int chat_my_group_list = 0x18b2;
        public static final int chat_scan_fail = 0x18b3;
        public static final int chat_set_group_name = 0x18b4;
        public static final int chat_sign_notication = 0x18b5;
        public static final int chat_sure_delete_member = 0x18b6;
        public static final int chat_update_fail = 0x18b7;
        public static final int chat_vote = 0x18b8;
        public static final int chat_vote_card = 0x18b9;
        public static final int chat_vote_details_novote = 0x18ba;
        public static final int chat_vote_details_novote2 = 0x18bb;
        public static final int chat_vote_someone_vote = 0x18bc;
        public static final int chip_text = 0x18bd;
        public static final int clear_text_end_icon_content_description = 0x18be;
        public static final int color_picker = 0x18bf;
        public static final int common_ascending = 0x18c0;
        public static final int common_cancel = 0x18c1;
        public static final int common_descending = 0x18c2;
        public static final int common_fail_disable = 0x18c3;
        public static final int common_google_play_services_enable_button = 0x18c4;
        public static final int common_google_play_services_enable_text = 0x18c5;
        public static final int common_google_play_services_enable_title = 0x18c6;
        public static final int common_google_play_services_install_button = 0x18c7;
        public static final int common_google_play_services_install_text = 0x18c8;
        public static final int common_google_play_services_install_title = 0x18c9;
        public static final int common_google_play_services_notification_channel_name = 0x18ca;
        public static final int common_google_play_services_notification_ticker = 0x18cb;
        public static final int common_google_play_services_unknown_issue = 0x18cc;
        public static final int common_google_play_services_unsupported_text = 0x18cd;
        public static final int common_google_play_services_update_button = 0x18ce;
        public static final int common_google_play_services_update_text = 0x18cf;
        public static final int common_google_play_services_update_title = 0x18d0;
        public static final int common_google_play_services_updating_text = 0x18d1;
        public static final int common_google_play_services_wear_update_text = 0x18d2;
        public static final int common_install_qq = 0x18d3;
        public static final int common_install_sina = 0x18d4;
        public static final int common_install_weixin = 0x18d5;
        public static final int common_no_network = 0x18d6;
        public static final int common_notify_off_line = 0x18d7;
        public static final int common_ok = 0x18d8;
        public static final int common_open_on_phone = 0x18d9;
        public static final int common_pack_name = 0x18da;
        public static final int common_save = 0x18db;
        public static final int common_scheme = 0x18dc;
        public static final int common_signin_button_text = 0x18dd;
        public static final int common_signin_button_text_long = 0x18de;
        public static final int confirm = 0x18df;
        public static final int define_roundedimageview = 0x18e0;
        public static final int delete_hint = 0x18e1;
        public static final int empty_text = 0x18e2;
        public static final int error_file_type = 0x18e3;
        public static final int error_icon_content_description = 0x18e4;
        public static final int error_no_video_activity = 0x18e5;
        public static final int error_over_count = 0x18e6;
        public static final int error_over_count_default = 0x18e7;
        public static final int error_over_original_count = 0x18e8;
        public static final int error_over_original_size = 0x18e9;
        public static final int error_over_quality = 0x18ea;
        public static final int error_type_conflict = 0x18eb;
        public static final int error_under_quality = 0x18ec;
        public static final int expand_button_title = 0x18ed;
        public static final int exposed_dropdown_menu_content_description = 0x18ee;
        public static final int fab_transformation_scrim_behavior = 0x18ef;
        public static final int fab_transformation_sheet_behavior = 0x18f0;
        public static final int fcm_fallback_notification_channel_label = 0x18f1;
        public static final int gcm_fallback_notification_channel_label = 0x18f2;
        public static final int hello_blank_fragment = 0x18f3;
        public static final int hide_bottom_view_on_scroll_behavior = 0x18f4;
        public static final int hms_abort = 0x18f5;
        public static final int hms_abort_message = 0x18f6;
        public static final int hms_bindfaildlg_message = 0x18f7;
        public static final int hms_bindfaildlg_title = 0x18f8;
        public static final int hms_cancel = 0x18f9;
        public static final int hms_check_failure = 0x18fa;
        public static final int hms_checking = 0x18fb;
        public static final int hms_confirm = 0x18fc;
        public static final int hms_download_failure = 0x18fd;
        public static final int hms_download_no_space = 0x18fe;
        public static final int hms_download_retry = 0x18ff;
        public static final int hms_downloading_loading = 0x1900;
        public static final int hms_install = 0x1901;
        public static final int hms_install_message = 0x1902;
        public static final int hms_push_channel = 0x1903;
        public static final int hms_push_google = 0x1904;
        public static final int hms_push_vmall = 0x1905;
        public static final int hms_retry = 0x1906;
        public static final int hms_update = 0x1907;
        public static final int hms_update_continue = 0x1908;
        public static final int hms_update_message = 0x1909;
        public static final int hms_update_message_new = 0x190a;
        public static final int hms_update_nettype = 0x190b;
        public static final int hms_update_title = 0x190c;
        public static final int html_share_success = 0x190d;
        public static final int icon_content_description = 0x190e;
        public static final int ijkplayer_dummy = 0x190f;
        public static final int input_option_content_hint = 0x1910;
        public static final int internal_storage = 0x1911;
        public static final int item_view_role_description = 0x1912;
        public static final int library_roundedimageview_author = 0x1913;
        public static final int library_roundedimageview_authorWebsite = 0x1914;
        public static final int library_roundedimageview_isOpenSource = 0x1915;
        public static final int library_roundedimageview_libraryDescription = 0x1916;
        public static final int library_roundedimageview_libraryName = 0x1917;
        public static final int library_roundedimageview_libraryVersion = 0x1918;
        public static final int library_roundedimageview_libraryWebsite = 0x1919;
        public static final int library_roundedimageview_licenseId = 0x191a;
        public static final int library_roundedimageview_repositoryLink = 0x191b;
        /**
         * material_clock_display_divider is 0x191c (6428) here, while layout has a field with the
         * same name at 5912. Each nested class is its own scope, so both compile, and the class
         * name picks which number a caller gets.
         */
        public static final int material_clock_display_divider = 0x191c;
        public static final int material_clock_toggle_content_description = 0x191d;
        public static final int material_hour_selection = 0x191e;
        public static final int material_hour_suffix = 0x191f;
        public static final int material_minute_selection = 0x1920;
        public static final int material_minute_suffix = 0x1921;
        public static final int material_motion_easing_accelerated = 0x1922;
        public static final int material_motion_easing_decelerated = 0x1923;
        public static final int material_motion_easing_emphasized = 0x1924;
        public static final int material_motion_easing_linear = 0x1925;
        public static final int material_motion_easing_standard = 0x1926;
        public static final int material_slider_range_end = 0x1927;
        public static final int material_slider_range_start = 0x1928;
        public static final int material_timepicker_am = 0x1929;
        public static final int material_timepicker_clock_mode_description = 0x192a;
        public static final int material_timepicker_hour = 0x192b;
        public static final int material_timepicker_minute = 0x192c;
        public static final int material_timepicker_pm = 0x192d;
        public static final int material_timepicker_select_time = 0x192e;
        public static final int material_timepicker_text_input_mode_description = 0x192f;
        /**
         * The mtrl_ fields run 26 values, 0x1930 to 0x1949 (6448 to 6473), opening with
         * mtrl_badge_numberless_content_description.
         */
        public static final int mtrl_badge_numberless_content_description = 0x1930;
        public static final int mtrl_chip_close_icon_content_description = 0x1931;
        public static final int mtrl_exceed_max_badge_number_content_description = 0x1932;
        public static final int mtrl_exceed_max_badge_number_suffix = 0x1933;
        public static final int mtrl_picker_a11y_next_month = 0x1934;
        public static final int mtrl_picker_a11y_prev_month = 0x1935;
        public static final int mtrl_picker_announce_current_selection = 0x1936;
        public static final int mtrl_picker_cancel = 0x1937;
        public static final int mtrl_picker_confirm = 0x1938;
        public static final int mtrl_picker_date_header_selected = 0x1939;
        public static final int mtrl_picker_date_header_title = 0x193a;
        public static final int mtrl_picker_date_header_unselected = 0x193b;
        public static final int mtrl_picker_day_of_week_column_header = 0x193c;
        public static final int mtrl_picker_invalid_format = 0x193d;
        public static final int mtrl_picker_invalid_format_example = 0x193e;
        public static final int mtrl_picker_invalid_format_use = 0x193f;
        public static final int mtrl_picker_invalid_range = 0x1940;
        public static final int mtrl_picker_navigate_to_year_description = 0x1941;
        public static final int mtrl_picker_out_of_range = 0x1942;
        public static final int mtrl_picker_range_header_only_end_selected = 0x1943;
        public static final int mtrl_picker_range_header_only_start_selected = 0x1944;
        public static final int mtrl_picker_range_header_selected = 0x1945;
        public static final int mtrl_picker_range_header_title = 0x1946;
        public static final int mtrl_picker_range_header_unselected = 0x1947;
        public static final int mtrl_picker_save = 0x1948;
        /**
         * 0x1949 is 6400 + 73 = 6473, the largest hex value in this class. The decimal run below
         * starts at 6883, 410 higher.
         */
        public static final int mtrl_picker_text_input_date_hint = 0x1949;

        /**
         * The rc_picture_ fields take 35 values, 6883 to 6917. The rc_ run continues to
         * rc_you_recalled_edit at 6966.
         */
        public static final int rc_picture_empty = 6883;
        public static final int rc_picture_empty_title = 6884;
        public static final int rc_picture_error = 6885;
        public static final int rc_picture_gif_tag = 6886;
        public static final int rc_picture_jurisdiction = 6887;
        public static final int rc_picture_long_chart = 6888;
        public static final int rc_picture_message_max_num_fir = 6889;
        public static final int rc_picture_message_max_num_sec = 6890;
        public static final int rc_picture_min_img_num = 6891;
        public static final int rc_picture_min_video_num = 6892;
        public static final int rc_picture_not_crop_data = 6893;
        public static final int rc_picture_original_image = 6894;
        public static final int rc_picture_original_image_size = 6895;
        public static final int rc_picture_pause_audio = 6896;
        public static final int rc_picture_photograph = 6897;
        public static final int rc_picture_play_audio = 6898;
        public static final int rc_picture_please = 6899;
        public static final int rc_picture_please_select = 6900;
        public static final int rc_picture_preview = 6901;
        public static final int rc_picture_preview_image_num = 6902;
        public static final int rc_picture_prompt = 6903;
        public static final int rc_picture_prompt_content = 6904;
        public static final int rc_picture_quit_audio = 6905;
        public static final int rc_picture_record_video = 6906;
        public static final int rc_picture_rule = 6907;
        public static final int rc_picture_save_error = 6908;
        public static final int rc_picture_save_success = 6909;
        public static final int rc_picture_select = 6910;
        public static final int rc_picture_send = 6911;
        public static final int rc_picture_send_num = 6912;
        public static final int rc_picture_stop_audio = 6913;
        public static final int rc_picture_take_picture = 6914;
        public static final int rc_picture_video_error = 6915;
        public static final int rc_picture_video_toast = 6916;
        public static final int rc_picture_warning = 6917;
        public static final int rc_plugin_location_message = 6918;
        public static final int rc_plugin_location_sharing = 6919;
        public static final int rc_pub_service_info_account = 6920;
        public static final int rc_pub_service_info_description = 6921;
        public static final int rc_pub_service_info_enter = 6922;
        public static final int rc_pub_service_info_follow = 6923;
        public static final int rc_pub_service_info_unfollow = 6924;
        public static final int rc_pub_service_notification = 6925;
        public static final int rc_quit_custom_service = 6926;
        public static final int rc_read_all = 6927;
        public static final int rc_read_receipt = 6928;
        public static final int rc_read_receipt_status = 6929;
        public static final int rc_real_time_join_notification = 6930;
        public static final int rc_real_time_location_sharing = 6931;
        public static final int rc_real_time_location_start = 6932;
        public static final int rc_recall_failed = 6933;
        public static final int rc_recall_failed_for_network_unavailable = 6934;
        public static final int rc_recall_overtime = 6935;
        public static final int rc_recall_success = 6936;
        public static final int rc_recalled_a_message = 6937;
        public static final int rc_recalled_message = 6938;
        public static final int rc_receive_location_share_msg = 6939;
        public static final int rc_receive_new_message = 6940;
        public static final int rc_reference = 6941;
        public static final int rc_reference_file = 6942;
        public static final int rc_reference_link = 6943;
        public static final int rc_rejected_by_blacklist_prompt = 6944;
        public static final int rc_save_picture = 6945;
        public static final int rc_save_picture_at = 6946;
        public static final int rc_search = 6947;
        public static final int rc_search_file_prefix = 6948;
        public static final int rc_search_no_result = 6949;
        public static final int rc_send = 6950;
        public static final int rc_src_file_not_found = 6951;
        public static final int rc_unknow = 6952;
        public static final int rc_unread_message = 6953;
        public static final int rc_user_recalled_message = 6954;
        public static final int rc_video_default_saved_path = 6955;
        public static final int rc_voice_cancel = 6956;
        public static final int rc_voice_failure = 6957;
        public static final int rc_voice_press_to_input = 6958;
        public static final int rc_voice_rec = 6959;
        public static final int rc_voice_release_to_send = 6960;
        public static final int rc_voice_short = 6961;
        public static final int rc_voice_too_long = 6962;
        public static final int rc_voip_occupying = 6963;
        public static final int rc_yesterday_format = 6964;
        public static final int rc_you_recalled_a_message = 6965;
        public static final int rc_you_recalled_edit = 6966;
        /**
         * search_hint is 6967, while abc_search_hint near the top of this class is 0x186b (6251).
         * Despite the shared ending they are separate constants.
         */
        public static final int search_hint = 6967;
        public static final int search_menu_title = 6968;
        public static final int sign = 6969;
        public static final int sign_in_has_deleted_hint = 6970;
        public static final int sign_in_stat_hint = 6971;
        public static final int srl_component_falsify = 6972;
        public static final int srl_content_empty = 6973;
        public static final int status_bar_notification_info_overflow = 6974;
        public static final int student_total_checkin_hint = 6975;
        public static final int summary_collapsed_preference_list = 6976;
        public static final int system_default_channel = 6977;
        public static final int umeng_socialize_sharetodouban = 6978;
        public static final int umeng_socialize_sharetolinkin = 6979;
        public static final int umeng_socialize_sharetorenren = 6980;
        public static final int umeng_socialize_sharetosina = 6981;
        public static final int umeng_socialize_sharetotencent = 6982;
        public static final int umeng_socialize_sharetotwitter = 6983;
        public static final int upsdk_app_download_info_new = 6984;
        public static final int upsdk_app_download_installing = 6985;
        public static final int upsdk_app_size = 6986;
        public static final int upsdk_app_version = 6987;
        public static final int upsdk_appstore_install = 6988;
        public static final int upsdk_apptouch_store_url = 6989;
        public static final int upsdk_cancel = 6990;
        public static final int upsdk_checking_update_prompt = 6991;
        public static final int upsdk_choice_update = 6992;
        public static final int upsdk_detail = 6993;
        public static final int upsdk_getting_message_fail_prompt_toast = 6994;
        public static final int upsdk_mobile_dld_warn = 6995;
        public static final int upsdk_no_available_network_prompt_toast = 6996;
        public static final int upsdk_ota_app_name = 6997;
        public static final int upsdk_ota_cancel = 6998;
        public static final int upsdk_ota_force_cancel_new = 6999;
        public static final int upsdk_ota_notify_updatebtn = 7000;
        public static final int upsdk_ota_title = 7001;
        public static final int upsdk_storage_utils = 7002;
        public static final int upsdk_store_url = 7003;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 7004;
        public static final int upsdk_third_app_dl_install_failed = 7005;
        public static final int upsdk_third_app_dl_sure_cancel_download = 7006;
        public static final int upsdk_update_check_no_new_version = 7007;
        /**
         * v7_preference_off (7008) precedes v7_preference_on (7009) because 'f' sorts before 'n'
         * after "o".
         */
        public static final int v7_preference_off = 7008;
        public static final int v7_preference_on = 7009;
        public static final int vote_has_deleted_hint = 7010;
        /**
         * 7011 is the largest value in this class, below style's smallest value, 7172.
         */
        public static final int vote_pushcontent = 7011;
    }

    // Nested resource-ID holder classes; each field maps a resource name to its numeric ID.
    public static final class layout {
        /**
         * The abc_ fields take 29 values, 5654 to 5682, through abc_tooltip.
         */
        public static final int abc_action_bar_title_item = 5654;
        public static final int abc_action_bar_up_container = 5655;
        public static final int abc_action_bar_view_list_nav_layout = 5656;
        public static final int abc_action_menu_item_layout = 5657;
        public static final int abc_action_menu_layout = 5658;
        public static final int abc_action_mode_bar = 5659;
        public static final int abc_action_mode_close_item_material = 5660;
        public static final int abc_activity_chooser_view = 5661;
        public static final int abc_activity_chooser_view_list_item = 5662;
        public static final int abc_alert_dialog_button_bar_material = 5663;
        public static final int abc_alert_dialog_material = 5664;
        public static final int abc_alert_dialog_title_material = 5665;
        public static final int abc_cascading_menu_item_layout = 5666;
        public static final int abc_dialog_title_material = 5667;
        public static final int abc_expanded_menu_layout = 5668;
        public static final int abc_list_menu_item_checkbox = 5669;
        public static final int abc_list_menu_item_icon = 5670;
        public static final int abc_list_menu_item_layout = 5671;
        public static final int abc_list_menu_item_radio = 5672;
        public static final int abc_popup_menu_header_item_layout = 5673;
        public static final int abc_popup_menu_item_layout = 5674;
        public static final int abc_screen_content_include = 5675;
        public static final int abc_screen_simple = 5676;
        public static final int abc_screen_simple_overlay_action_mode = 5677;
        public static final int abc_screen_toolbar = 5678;
        public static final int abc_search_dropdown_item_icons_2line = 5679;
        public static final int abc_search_view = 5680;
        public static final int abc_select_dialog_material = 5681;
        public static final int abc_tooltip = 5682;
        /**
         * The activity_ fields span 17 values, 5683 to 5699. activity_sign_detail (5695) precedes
         * activity_sign_detail_item (5696) as its prefix.
         */
        public static final int activity_audio_replay_for_view = 5683;
        public static final int activity_cardbag = 5684;
        public static final int activity_cardbag_pager = 5685;
        public static final int activity_cc_teacher_publish = 5686;
        public static final int activity_class_group = 5687;
        public static final int activity_create_signin = 5688;
        public static final int activity_endisable_service = 5689;
        public static final int activity_image_page = 5690;
        public static final int activity_list_signin = 5691;
        public static final int activity_matisse = 5692;
        public static final int activity_media_preview = 5693;
        public static final int activity_quick_voting = 5694;
        public static final int activity_sign_detail = 5695;
        public static final int activity_sign_detail_item = 5696;
        public static final int activity_sign_test = 5697;
        public static final int activity_signin_gesture = 5698;
        public static final int activity_title_fragment = 5699;
        public static final int adapter_card_item = 5700;
        public static final int adapter_gongsheng_excellent_video_item = 5701;
        public static final int adapter_sign_in = 5702;
        public static final int adapter_sign_out = 5703;
        public static final int album_list_item = 5704;
        public static final int bga_banner_item_image = 5705;
        public static final int brvah_quick_view_load_more = 5706;
        public static final int camera = 5707;
        public static final int card_cc_vote_detail = 5708;
        public static final int cc_player_view = 5709;
        public static final int cc_vote_create_page = 5710;
        /**
         * The chat_ fields take 42 values, 5711 to 5752. They are separate from the chat_ fields
         * in string: R2.layout.chat_vote_detail_unvoters_layout is 5752, and string's chat_vote is
         * 0x18b8.
         */
        public static final int chat_activity_apply_for_group = 5711;
        public static final int chat_activity_group_join = 5712;
        public static final int chat_activity_group_manager = 5713;
        public static final int chat_activity_group_manager_edit = 5714;
        public static final int chat_activity_group_member_list = 5715;
        public static final int chat_activity_group_qrcode = 5716;
        public static final int chat_activity_vote_result_list = 5717;
        public static final int chat_adapter_manage_member_item = 5718;
        public static final int chat_adapter_vote_img = 5719;
        public static final int chat_cc_call_group_view = 5720;
        public static final int chat_cc_layout_call_view = 5721;
        public static final int chat_class_group_list_activity = 5722;
        public static final int chat_conversation_activity = 5723;
        public static final int chat_conversation_list_activity = 5724;
        public static final int chat_create_group_activity = 5725;
        public static final int chat_dialog_quickvoting_view = 5726;
        public static final int chat_dialog_roll_call = 5727;
        public static final int chat_dialog_roll_group_call = 5728;
        public static final int chat_dialog_roll_group_success = 5729;
        public static final int chat_dialog_roll_success = 5730;
        public static final int chat_group_class_list_item = 5731;
        public static final int chat_group_info_activity = 5732;
        public static final int chat_group_leader_item = 5733;
        public static final int chat_group_list_activity = 5734;
        public static final int chat_group_list_item = 5735;
        public static final int chat_group_module_activity = 5736;
        public static final int chat_group_module_item = 5737;
        public static final int chat_group_module_line_item = 5738;
        public static final int chat_group_user_item = 5739;
        public static final int chat_item_circleimageview = 5740;
        public static final int chat_item_group_join = 5741;
        public static final int chat_item_group_leader_list = 5742;
        public static final int chat_layout_call_group_view = 5743;
        public static final int chat_layout_call_view = 5744;
        public static final int chat_member_edit_item = 5745;
        public static final int chat_member_item = 5746;
        public static final int chat_rc_item_sign_notification_message = 5747;
        public static final int chat_rc_vote_state_message_item = 5748;
        public static final int chat_roll_group_item = 5749;
        public static final int chat_roll_user_item = 5750;
        public static final int chat_update_group_activity = 5751;
        public static final int chat_vote_detail_unvoters_layout = 5752;
        public static final int class_chat_group_list_item = 5753;
        public static final int cloudclass_item_chat = 5754;
        public static final int cloudclass_item_float_chat = 5755;
        /**
         * The common_ fields run 25 values, 5756 to 5780. common_layout_title (5768) precedes
         * common_layout_title_fit, _img and _text (5769 to 5771).
         */
        public static final int common_banner_item = 5756;
        public static final int common_dialog = 5757;
        public static final int common_dialog_click_out_layout = 5758;
        public static final int common_dialog_loading = 5759;
        public static final int common_dialog_uploading_video = 5760;
        public static final int common_image_dialog = 5761;
        public static final int common_item_title_list = 5762;
        public static final int common_layout_base_list = 5763;
        public static final int common_layout_error_view = 5764;
        public static final int common_layout_fragment_list = 5765;
        public static final int common_layout_mult_text_view = 5766;
        public static final int common_layout_net_error_view = 5767;
        public static final int common_layout_title = 5768;
        public static final int common_layout_title_fit = 5769;
        public static final int common_layout_title_img = 5770;
        public static final int common_layout_title_text = 5771;
        public static final int common_layout_xtab_text = 5772;
        public static final int common_list_activity = 5773;
        public static final int common_pop_learning_sort_menu = 5774;
        public static final int common_toast_vip = 5775;
        public static final int common_view_empty = 5776;
        public static final int common_view_empty_course_current = 5777;
        public static final int common_view_empty_top = 5778;
        public static final int common_view_follow_empty = 5779;
        public static final int common_viewstub_banner = 5780;
        public static final int custom_dialog = 5781;
        public static final int delete_sign_tip_layout = 5782;
        /**
         * The design_ fields take 15 values, 5783 to 5797.
         */
        public static final int design_bottom_navigation_item = 5783;
        public static final int design_bottom_sheet_dialog = 5784;
        public static final int design_layout_snackbar = 5785;
        public static final int design_layout_snackbar_include = 5786;
        public static final int design_layout_tab_icon = 5787;
        public static final int design_layout_tab_text = 5788;
        public static final int design_menu_item_action_area = 5789;
        public static final int design_navigation_item = 5790;
        public static final int design_navigation_item_header = 5791;
        public static final int design_navigation_item_separator = 5792;
        public static final int design_navigation_item_subheader = 5793;
        public static final int design_navigation_menu = 5794;
        public static final int design_navigation_menu_item = 5795;
        public static final int design_text_input_end_icon = 5796;
        public static final int design_text_input_start_icon = 5797;
        /**
         * The dialog_ fields span 31 values, 5798 to 5828. dialog_cc_roll_group_start (5806)
         * precedes dialog_cc_roll_start (5808) because 'g' sorts before 's' after "roll_".
         */
        public static final int dialog_bind_email = 5798;
        public static final int dialog_cc_choose_video = 5799;
        public static final int dialog_cc_common = 5800;
        public static final int dialog_cc_ensure_audio = 5801;
        public static final int dialog_cc_ensure_video = 5802;
        public static final int dialog_cc_enter = 5803;
        public static final int dialog_cc_jump = 5804;
        public static final int dialog_cc_jump_online = 5805;
        public static final int dialog_cc_roll_group_start = 5806;
        public static final int dialog_cc_roll_group_success = 5807;
        public static final int dialog_cc_roll_start = 5808;
        public static final int dialog_cc_roll_success = 5809;
        public static final int dialog_cc_statistics = 5810;
        public static final int dialog_cc_timer = 5811;
        public static final int dialog_cc_tools_more = 5812;
        public static final int dialog_cc_vote_result_detail = 5813;
        public static final int dialog_cc_work = 5814;
        public static final int dialog_cc_xx = 5815;
        public static final int dialog_cc_zx = 5816;
        public static final int dialog_class_over_show = 5817;
        public static final int dialog_classroom_address_show = 5818;
        public static final int dialog_cloudclass_kickout_show = 5819;
        public static final int dialog_common_share_dynamic = 5820;
        public static final int dialog_create_vote = 5821;
        public static final int dialog_fr_bottom = 5822;
        public static final int dialog_public_edit_tips_layout = 5823;
        public static final int dialog_share_dynamic = 5824;
        public static final int dialog_signin_normal_notice = 5825;
        public static final int dialog_signin_progress = 5826;
        public static final int dialog_signin_success = 5827;
        public static final int dialog_water_flow_no_wifi = 5828;
        public static final int expand_button = 5829;
        public static final int footer_cc_virtual_add = 5830;
        public static final int fragment_capture = 5831;
        public static final int fragment_card_module = 5832;
        public static final int fragment_cc_discuss = 5833;
        public static final int fragment_cc_question = 5834;
        public static final int fragment_cc_recycler = 5835;
        public static final int fragment_cc_score = 5836;
        public static final int fragment_cc_teacher_vote = 5837;
        public static final int fragment_cc_tools_container = 5838;
        public static final int fragment_create_signin_gest = 5839;
        public static final int fragment_media_selection = 5840;
        public static final int fragment_preview_item = 5841;
        public static final int fragment_vote_list = 5842;
        public static final int header_cc_virtual_remove = 5843;
        public static final int hms_download_progress = 5844;
        public static final int httplib_dialog_printurl = 5845;
        public static final int ijk_item_line = 5846;
        public static final int ijk_layout_anytime_study_controller_cover = 5847;
        public static final int ijk_layout_controller_cover = 5848;
        public static final int ijk_layout_cut_screen_cover = 5849;
        public static final int ijk_layout_gesture_cover = 5850;
        public static final int ijk_layout_loading_cover = 5851;
        public static final int ijk_layout_mobile_net_middle_cover = 5852;
        public static final int ijk_layout_net_error_cover = 5853;
        public static final int ijk_layout_replay_cover = 5854;
        public static final int ijk_layout_subtitle_cover = 5855;
        public static final int ijk_layout_tip_cover = 5856;
        public static final int ijk_layout_unknow_error_cover = 5857;
        public static final int ijk_popup_select_lanscape = 5858;
        public static final int ijk_popup_share_lanscape = 5859;
        /**
         * The item_ fields take 31 values, 5860 to 5890.
         */
        public static final int item_cc_chat_roll_group_item = 5860;
        public static final int item_cc_chat_roll_user = 5861;
        public static final int item_cc_discussion_list = 5862;
        public static final int item_cc_discussion_work = 5863;
        public static final int item_cc_document = 5864;
        public static final int item_cc_group_score = 5865;
        public static final int item_cc_group_score_student = 5866;
        public static final int item_cc_personal_score = 5867;
        public static final int item_cc_quession = 5868;
        public static final int item_cc_roll_call_group_fragment = 5869;
        public static final int item_cc_statistics = 5870;
        public static final int item_cc_statistics_item = 5871;
        public static final int item_cc_teacher_vote = 5872;
        public static final int item_cc_video = 5873;
        public static final int item_cc_virtual_image = 5874;
        public static final int item_cc_vote = 5875;
        public static final int item_cc_vote_options = 5876;
        public static final int item_cloudclass_pro_teacher_videos_head = 5877;
        public static final int item_cloudclass_remote_teacher_videos = 5878;
        public static final int item_cloudclass_remote_videos = 5879;
        public static final int item_cloudclass_student = 5880;
        public static final int item_cloudclass_teacher_student = 5881;
        public static final int item_cloudclass_teacher_top_videos = 5882;
        public static final int item_cloudclass_teacher_videos = 5883;
        public static final int item_cloudclass_teacher_videos_head = 5884;
        public static final int item_cloudclass_videos = 5885;
        public static final int item_http_urlprint = 5886;
        public static final int item_recyclerview_space = 5887;
        public static final int item_sign_group_section = 5888;
        public static final int item_sign_group_user = 5889;
        public static final int item_view_type_not_found = 5890;
        public static final int layout_audio_record = 5891;
        public static final int layout_cc_document = 5892;
        public static final int layout_cc_float_cover = 5893;
        public static final int layout_cc_screen_share = 5894;
        public static final int layout_chat_panel = 5895;
        public static final int layout_chat_top = 5896;
        public static final int layout_cloudclass_cover = 5897;
        public static final int layout_color_picker = 5898;
        public static final int layout_homework_list_activity = 5899;
        public static final int layout_media_setting_popup = 5900;
        public static final int layout_page_control = 5901;
        public static final int layout_tab = 5902;
        public static final int layout_tab_bottom = 5903;
        public static final int layout_tab_left = 5904;
        public static final int layout_tab_right = 5905;
        public static final int layout_tab_segment = 5906;
        public static final int layout_tab_top = 5907;
        public static final int layout_virtual_panel = 5908;
        public static final int layout_white_bg_panel = 5909;
        public static final int material_chip_input_combo = 5910;
        public static final int material_clock_display = 5911;
        /**
         * material_clock_display_divider is 5912 in this class and 0x191c (6428) in string. Code
         * must write R2.layout or R2.string to choose between them.
         */
        public static final int material_clock_display_divider = 5912;
        public static final int material_clock_period_toggle = 5913;
        public static final int material_clock_period_toggle_land = 5914;
        public static final int material_clockface_textview = 5915;
        public static final int material_clockface_view = 5916;
        public static final int material_radial_view_group = 5917;
        public static final int material_textinput_timepicker = 5918;
        public static final int material_time_chip = 5919;
        public static final int material_time_input = 5920;
        public static final int material_timepicker = 5921;
        public static final int material_timepicker_dialog = 5922;
        public static final int material_timepicker_textinput_display = 5923;
        /**
         * The md_ fields run 19 values, 5924 to 5942, and media_grid_content follows at 5943
         * because "md" sorts before "me".
         */
        public static final int md_dialog_basic = 5924;
        public static final int md_dialog_basic_check = 5925;
        public static final int md_dialog_custom = 5926;
        public static final int md_dialog_input = 5927;
        public static final int md_dialog_input_check = 5928;
        public static final int md_dialog_list = 5929;
        public static final int md_dialog_list_check = 5930;
        public static final int md_dialog_progress = 5931;
        public static final int md_dialog_progress_indeterminate = 5932;
        public static final int md_dialog_progress_indeterminate_horizontal = 5933;
        public static final int md_listitem = 5934;
        public static final int md_listitem_multichoice = 5935;
        public static final int md_listitem_singlechoice = 5936;
        public static final int md_stub_actionbuttons = 5937;
        public static final int md_stub_progress = 5938;
        public static final int md_stub_progress_indeterminate = 5939;
        public static final int md_stub_progress_indeterminate_horizontal = 5940;
        public static final int md_stub_titleframe = 5941;
        public static final int md_stub_titleframe_lesspadding = 5942;
        public static final int media_grid_content = 5943;
        public static final int media_grid_item = 5944;
        /**
         * The mtrl_ fields take 14 values, 5945 to 5958.
         */
        public static final int mtrl_alert_dialog = 5945;
        public static final int mtrl_alert_dialog_actions = 5946;
        public static final int mtrl_alert_dialog_title = 5947;
        public static final int mtrl_alert_select_dialog_item = 5948;
        public static final int mtrl_alert_select_dialog_multichoice = 5949;
        public static final int mtrl_alert_select_dialog_singlechoice = 5950;
        public static final int mtrl_calendar_day = 5951;
        public static final int mtrl_calendar_day_of_week = 5952;
        public static final int mtrl_calendar_days_of_week = 5953;
        public static final int mtrl_calendar_horizontal = 5954;
        public static final int mtrl_calendar_month = 5955;
        public static final int mtrl_calendar_month_labeled = 5956;
        public static final int mtrl_calendar_month_navigation = 5957;
        /**
         * 5958 ends this class. The next class by value is menu at 6217.
         */
        public static final int mtrl_calendar_months = 5958;
    }

    /**
     * menu has a single field, 6217, which sits between layout's largest value (5958) and plurals'
     * single value (6218).
     */
    public static final class menu {
        public static final int httplib_menu_urlprint = 6217;
    }

    /**
     * plurals holds only 6218, one below string's first value, 0x184b (6219).
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description = 6218;
    }

    /**
     * Values come in two runs, decimal 2860 to 2930 and hex 0xeb4 to 0xfc1, which is 3764 to 4033.
     * The whole class sits above dimen's largest value (2354) and below id's smallest (5165).
     */
    public static final class drawable {
        /**
         * The abc_ fields take 71 values, 2860 to 2930, one per declaration, with a blank line
         * between each.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2860;

        public static final int abc_action_bar_item_background_material = 2861;

        public static final int abc_btn_borderless_material = 2862;

        public static final int abc_btn_check_material = 2863;

        public static final int abc_btn_check_material_anim = 2864;

        /**
         * abc_btn_check_to_on_mtrl_000 (2865) precedes _015 (2866), and the radio and switch pairs
         * below follow the same pattern.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2865;

        public static final int abc_btn_check_to_on_mtrl_015 = 2866;

        public static final int abc_btn_colored_material = 2867;

        public static final int abc_btn_default_mtrl_shape = 2868;

        public static final int abc_btn_radio_material = 2869;

        public static final int abc_btn_radio_material_anim = 2870;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2871;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2872;

        public static final int abc_btn_rating_star_off_mtrl_alpha = 2873;

        public static final int abc_btn_rating_star_on_mtrl_alpha = 2874;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2875;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2876;

        public static final int abc_cab_background_internal_bg = 2877;

        public static final int abc_cab_background_top_material = 2878;

        public static final int abc_cab_background_top_mtrl_alpha = 2879;

        public static final int abc_control_background_material = 2880;

        public static final int abc_dialog_material_background = 2881;

        public static final int abc_dialog_material_background_dark = 2882;

        public static final int abc_dialog_material_background_light = 2883;

        public static final int abc_edit_text_material = 2884;

        public static final int abc_ic_ab_back_material = 2885;

        public static final int abc_ic_ab_back_mtrl_am_alpha = 2886;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2887;

        public static final int abc_ic_clear_material = 2888;

        public static final int abc_ic_clear_mtrl_alpha = 2889;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2890;

        public static final int abc_ic_go_search_api_material = 2891;

        public static final int abc_ic_go_search_api_mtrl_alpha = 2892;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2893;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2894;

        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2895;

        public static final int abc_ic_menu_overflow_material = 2896;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2897;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2898;

        public static final int abc_ic_menu_share_mtrl_alpha = 2899;

        public static final int abc_ic_search_api_material = 2900;

        public static final int abc_ic_search_api_mtrl_alpha = 2901;

        public static final int abc_ic_star_black_16dp = 2902;

        public static final int abc_ic_star_black_36dp = 2903;

        public static final int abc_ic_star_black_48dp = 2904;

        public static final int abc_ic_star_half_black_16dp = 2905;

        public static final int abc_ic_star_half_black_36dp = 2906;

        public static final int abc_ic_star_half_black_48dp = 2907;

        public static final int abc_ic_voice_search_api_material = 2908;

        public static final int abc_ic_voice_search_api_mtrl_alpha = 2909;

        public static final int abc_item_background_holo_dark = 2910;

        public static final int abc_item_background_holo_light = 2911;

        public static final int abc_list_divider_material = 2912;

        public static final int abc_list_divider_mtrl_alpha = 2913;

        public static final int abc_list_focused_holo = 2914;

        public static final int abc_list_longpressed_holo = 2915;

        public static final int abc_list_pressed_holo_dark = 2916;

        public static final int abc_list_pressed_holo_light = 2917;

        public static final int abc_list_selector_background_transition_holo_dark = 2918;

        public static final int abc_list_selector_background_transition_holo_light = 2919;

        public static final int abc_list_selector_disabled_holo_dark = 2920;

        public static final int abc_list_selector_disabled_holo_light = 2921;

        public static final int abc_list_selector_holo_dark = 2922;

        public static final int abc_list_selector_holo_light = 2923;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2924;

        public static final int abc_popup_background_mtrl_mult = 2925;

        public static final int abc_ratingbar_full_material = 2926;

        public static final int abc_ratingbar_indicator_material = 2927;

        public static final int abc_ratingbar_material = 2928;

        public static final int abc_ratingbar_small_material = 2929;

        /**
         * 2930 ends the decimal run. The hex run below the comments starts at 0xeb4, which is 3584
         * + 180 = 3764.
         */
        public static final int abc_scrubber_control_off_mtrl_alpha = 2930;

        /**
         * Holds int constants grouped by resource kind in lowercase nested classes. Every field is static
         * final with a literal value, so it is a compile-time constant. The Java compiler copies it into
         * each class that reads it, so a changed value only takes effect in callers that are recompiled.
         * Being constants, these fields can also serve as switch case labels and annotation arguments,
         * where a non-constant could not.
         */
    	// 图形资源
		public static final int select_white_board_status = 0xeb4;
		/**
		 * 0xeb5 is 3765. select_white_board_status (0xeb4) precedes the selector_ fields because
		 * '_' (0x5F) sorts before 'o' (0x6F) after "select".
		 */
		public static final int selector_000000_s_ffa421_1 = 0xeb5;
		public static final int selector_bg_cc_virtual_item = 0xeb6;
		public static final int selector_bg_sign_state = 0xeb7;
		public static final int selector_btn_new_full = 0xeb8;
		public static final int selector_cc_student_select = 0xeb9;
		public static final int selector_classroom_press = 0xeba;
		public static final int selector_switch_track = 0xebb;
		public static final int selector_tab_eduhome_main_headline = 0xebc;
		public static final int selector_tab_eduhome_main_listenartical = 0xebd;
		public static final int selector_text_drawable_like_pink = 0xebe;
		/**
		 * The shape_ fields take 66 values, 0xebf to 0xf00 (3775 to 3840).
		 */
		public static final int shape_000000_4_s_4dfffff_1 = 0xebf;
		public static final int shape_000_2_s_ffa421_1 = 0xec0;
		public static final int shape_00c32e_2 = 0xec1;
		public static final int shape_00cc66_point = 0xec2;
		public static final int shape_0a0c0e_4 = 0xec3;
		public static final int shape_0cdbd4 = 0xec4;
		public static final int shape_0f181d_17_s_29ffffff_1 = 0xec5;
		public static final int shape_131d23_2_s_3affffff_1 = 0xec6;
		public static final int shape_131d23_4 = 0xec7;
		public static final int shape_131d23_4_s_1affffff_1 = 0xec8;
		public static final int shape_303236_5 = 0xec9;
		public static final int shape_303940_2_s_ffa421_1 = 0xeca;
		public static final int shape_303940_4_s_3dffffff_1 = 0xecb;
		public static final int shape_333c44_4 = 0xecc;
		public static final int shape_3b3b3b_4 = 0xecd;
		public static final int shape_4b4f53_2 = 0xece;
		public static final int shape_4dc192_13 = 0xecf;
		public static final int shape_4dc192_circle = 0xed0;
		public static final int shape_75000000_28_s_ffffff_1 = 0xed1;
		public static final int shape_808080_2 = 0xed2;
		public static final int shape_afffffff_2_s_26ffffff_1 = 0xed3;
		public static final int shape_alertdialog = 0xed4;
		public static final int shape_audio_detail = 0xed5;
		public static final int shape_bd131d23_2_s_4dfffff_1 = 0xed6;
		public static final int shape_bg_btn_common = 0xed7;
		public static final int shape_bg_btn_common_blue = 0xed8;
		public static final int shape_bg_btn_common_gray = 0xed9;
		public static final int shape_bg_btn_common_white = 0xeda;
		public static final int shape_bg_corner5_solidwhite = 0xedb;
		public static final int shape_bg_progressdialog = 0xedc;
		public static final int shape_bg_signin_notification = 0xedd;
		public static final int shape_bg_signin_success = 0xede;
		public static final int shape_cc_focus_border = 0xedf;
		public static final int shape_circle_333333 = 0xee0;
		public static final int shape_circle_555555 = 0xee1;
		public static final int shape_circle_rec_5 = 0xee2;
		public static final int shape_controller_bg_white = 0xee3;
		public static final int shape_d4d5d6_16 = 0xee4;
		public static final int shape_dbffffff_8 = 0xee5;
		public static final int shape_f0f0f0_2 = 0xee6;
		public static final int shape_f6e7d2_2 = 0xee7;
		public static final int shape_f6f6f6_4 = 0xee8;
		public static final int shape_f9f6f0_radius_4 = 0xee9;
		public static final int shape_ff4f21_13 = 0xeea;
		public static final int shape_ff4f21_2 = 0xeeb;
		public static final int shape_ff4f21_4 = 0xeec;
		public static final int shape_ff8a00_2 = 0xeed;
		public static final int shape_ffa421_16 = 0xeee;
		public static final int shape_ffa421_2 = 0xeef;
		public static final int shape_ffffff_4_f1f3f5_1 = 0xef0;
		public static final int shape_ffffff_4_s_e6e6e6_0 = 0xef1;
		public static final int shape_find_search_grey = 0xef2;
		public static final int shape_live_vote_manager_bg = 0xef3;
		public static final int shape_live_vote_nor_bg = 0xef4;
		public static final int shape_live_vote_sel_bg = 0xef5;
		public static final int shape_login_dark = 0xef6;
		public static final int shape_login_light = 0xef7;
		public static final int shape_react_blue_bg = 0xef8;
		public static final int shape_react_gray_bg = 0xef9;
		public static final int shape_rec_grenn_stroke = 0xefa;
		public static final int shape_red_point = 0xefb;
		public static final int shape_top_radius_ffffff = 0xefc;
		public static final int shape_transparent_s_ffffff_3 = 0xefd;
		public static final int shape_vote_msg_bg = 0xefe;
		public static final int shape_white_radius_5 = 0xeff;
		public static final int shape_white_radius_top_4 = 0xf00;
		/**
		 * The sign_ fields take 18 values, 0xf01 to 0xf12 (3841 to 3858). sign_in_stat_card1 to
		 * card5 (0xf0d to 0xf11) are consecutive.
		 */
		public static final int sign_history_empty_student = 0xf01;
		public static final int sign_history_empty_teacher = 0xf02;
		public static final int sign_icon_ascend = 0xf03;
		public static final int sign_icon_descend = 0xf04;
		public static final int sign_icon_prompt_delete = 0xf05;
		public static final int sign_icon_thumb = 0xf06;
		public static final int sign_in_close_icon = 0xf07;
		public static final int sign_in_comment_success_shape = 0xf08;
		public static final int sign_in_detail_student = 0xf09;
		public static final int sign_in_see_more_icon = 0xf0a;
		public static final int sign_in_seekbar = 0xf0b;
		public static final int sign_in_seekbar_t = 0xf0c;
		public static final int sign_in_stat_card1 = 0xf0d;
		public static final int sign_in_stat_card2 = 0xf0e;
		public static final int sign_in_stat_card3 = 0xf0f;
		public static final int sign_in_stat_card4 = 0xf10;
		public static final int sign_in_stat_card5 = 0xf11;
		public static final int sign_in_stat_icon = 0xf12;
		public static final int stat_sys_third_app_notify = 0xf13;
		public static final int switch_btn_student_drawable = 0xf14;
		public static final int switch_btn_teacher_drawable = 0xf15;
		public static final int test_custom_background = 0xf16;
		public static final int thumb_switch_normal = 0xf17;
		public static final int tips_limit_dialog_bg = 0xf18;
		public static final int tooltip_frame_dark = 0xf19;
		public static final int tooltip_frame_light = 0xf1a;
		public static final int track_switch_normal = 0xf1b;
		public static final int track_switch_select = 0xf1c;
		/**
		 * 134 fields starting with 'u' run from here, 0xf1d (3869), to ufe0f at 0xfa2 (4002).
		 * Names are compared character by character, so u1f12 (0xf1e) falls between u1f004 and
		 * u1f30f.
		 */
		public static final int u1f004 = 0xf1d;
		public static final int u1f12 = 0xf1e;
		public static final int u1f30f = 0xf1f;
		public static final int u1f319 = 0xf20;
		public static final int u1f332 = 0xf21;
		public static final int u1f339 = 0xf22;
		public static final int u1f33b = 0xf23;
		public static final int u1f349 = 0xf24;
		public static final int u1f356 = 0xf25;
		public static final int u1f35a = 0xf26;
		public static final int u1f366 = 0xf27;
		public static final int u1f36b = 0xf28;
		public static final int u1f377 = 0xf29;
		public static final int u1f37b = 0xf2a;
		public static final int u1f381 = 0xf2b;
		public static final int u1f382 = 0xf2c;
		public static final int u1f384 = 0xf2d;
		public static final int u1f389 = 0xf2e;
		public static final int u1f393 = 0xf2f;
		public static final int u1f3a4 = 0xf30;
		public static final int u1f3b2 = 0xf31;
		public static final int u1f3b5 = 0xf32;
		public static final int u1f3c0 = 0xf33;
		public static final int u1f3c2 = 0xf34;
		public static final int u1f3e1 = 0xf35;
		public static final int u1f434 = 0xf36;
		public static final int u1f436 = 0xf37;
		public static final int u1f437 = 0xf38;
		public static final int u1f44a = 0xf39;
		public static final int u1f44c = 0xf3a;
		public static final int u1f44d = 0xf3b;
		public static final int u1f44e = 0xf3c;
		public static final int u1f44f = 0xf3d;
		public static final int u1f451 = 0xf3e;
		public static final int u1f46a = 0xf3f;
		public static final int u1f46b = 0xf40;
		public static final int u1f47b = 0xf41;
		public static final int u1f47c = 0xf42;
		public static final int u1f47d = 0xf43;
		public static final int u1f47f = 0xf44;
		public static final int u1f484 = 0xf45;
		public static final int u1f48a = 0xf46;
		public static final int u1f48b = 0xf47;
		public static final int u1f48d = 0xf48;
		public static final int u1f494 = 0xf49;
		public static final int u1f4a1 = 0xf4a;
		public static final int u1f4a2 = 0xf4b;
		public static final int u1f4a3 = 0xf4c;
		public static final int u1f4a4 = 0xf4d;
		public static final int u1f4a9 = 0xf4e;
		public static final int u1f4aa = 0xf4f;
		public static final int u1f4b0 = 0xf50;
		public static final int u1f4da = 0xf51;
		public static final int u1f4de = 0xf52;
		public static final int u1f4e2 = 0xf53;
		public static final int u1f525 = 0xf54;
		public static final int u1f52b = 0xf55;
		public static final int u1f556 = 0xf56;
		public static final int u1f600 = 0xf57;
		public static final int u1f601 = 0xf58;
		public static final int u1f602 = 0xf59;
		public static final int u1f603 = 0xf5a;
		public static final int u1f605 = 0xf5b;
		public static final int u1f606 = 0xf5c;
		public static final int u1f607 = 0xf5d;
		public static final int u1f608 = 0xf5e;
		public static final int u1f609 = 0xf5f;
		public static final int u1f60a = 0xf60;
		public static final int u1f60b = 0xf61;
		public static final int u1f60c = 0xf62;
		public static final int u1f60d = 0xf63;
		public static final int u1f60e = 0xf64;
		public static final int u1f60f = 0xf65;
		public static final int u1f611 = 0xf66;
		public static final int u1f612 = 0xf67;
		public static final int u1f613 = 0xf68;
		public static final int u1f614 = 0xf69;
		public static final int u1f615 = 0xf6a;
		public static final int u1f616 = 0xf6b;
		public static final int u1f618 = 0xf6c;
		public static final int u1f61a = 0xf6d;
		public static final int u1f61c = 0xf6e;
		public static final int u1f61d = 0xf6f;
		public static final int u1f61e = 0xf70;
		public static final int u1f61f = 0xf71;
		public static final int u1f621 = 0xf72;
		public static final int u1f622 = 0xf73;
		public static final int u1f623 = 0xf74;
		public static final int u1f624 = 0xf75;
		public static final int u1f628 = 0xf76;
		public static final int u1f629 = 0xf77;
		public static final int u1f62a = 0xf78;
		public static final int u1f62b = 0xf79;
		public static final int u1f62c = 0xf7a;
		public static final int u1f62d = 0xf7b;
		public static final int u1f62e = 0xf7c;
		public static final int u1f62f = 0xf7d;
		public static final int u1f630 = 0xf7e;
		public static final int u1f631 = 0xf7f;
		public static final int u1f632 = 0xf80;
		public static final int u1f633 = 0xf81;
		public static final int u1f634 = 0xf82;
		public static final int u1f635 = 0xf83;
		public static final int u1f636 = 0xf84;
		public static final int u1f637 = 0xf85;
		public static final int u1f648 = 0xf86;
		public static final int u1f649 = 0xf87;
		public static final int u1f64a = 0xf88;
		public static final int u1f64f = 0xf89;
		public static final int u1f680 = 0xf8a;
		public static final int u1f6ab = 0xf8b;
		public static final int u1f6b2 = 0xf8c;
		public static final int u1f6bf = 0xf8d;
		public static final int u1f91d = 0xf8e;
		public static final int u23f0 = 0xf8f;
		public static final int u23f3 = 0xf90;
		public static final int u2600 = 0xf91;
		public static final int u2601 = 0xf92;
		public static final int u2614 = 0xf93;
		public static final int u2615 = 0xf94;
		public static final int u261d = 0xf95;
		public static final int u263a = 0xf96;
		public static final int u26a1 = 0xf97;
		public static final int u26bd = 0xf98;
		public static final int u26c4 = 0xf99;
		public static final int u26c5 = 0xf9a;
		public static final int u270a = 0xf9b;
		public static final int u270b = 0xf9c;
		public static final int u270c = 0xf9d;
		public static final int u270f = 0xf9e;
		public static final int u2744 = 0xf9f;
		public static final int u2764 = 0xfa0;
		public static final int u2b50 = 0xfa1;
		public static final int ufe0f = 0xfa2;
		public static final int umeng_socialize_back_icon = 0xfa3;
		public static final int umeng_socialize_btn_bg = 0xfa4;
		public static final int umeng_socialize_copy = 0xfa5;
		public static final int umeng_socialize_copyurl = 0xfa6;
		public static final int umeng_socialize_delete = 0xfa7;
		public static final int umeng_socialize_edit_bg = 0xfa8;
		public static final int umeng_socialize_fav = 0xfa9;
		public static final int umeng_socialize_menu_default = 0xfaa;
		public static final int umeng_socialize_more = 0xfab;
		public static final int umeng_socialize_share_music = 0xfac;
		public static final int umeng_socialize_share_video = 0xfad;
		public static final int umeng_socialize_share_web = 0xfae;
		public static final int umeng_socialize_wechat = 0xfaf;
		public static final int umeng_socialize_wxcircle = 0xfb0;
		public static final int upsdk_cancel_bg = 0xfb1;
		public static final int upsdk_cancel_normal = 0xfb2;
		public static final int upsdk_cancel_pressed_bg = 0xfb3;
		public static final int upsdk_third_download_bg = 0xfb4;
		public static final int utils_toast_bg = 0xfb5;
		public static final int video_player_progress_seekbar_drawable_gold = 0xfb6;
		public static final int vote_btn_choose_pic_top_selector = 0xfb7;
		public static final int vote_btn_common_dialog_left_selector = 0xfb8;
		public static final int vote_btn_common_dialog_right_selector = 0xfb9;
		public static final int vote_btn_delete_bg = 0xfba;
		public static final int vote_center_toast_bg = 0xfbb;
		public static final int vote_common_dialog_bg = 0xfbc;
		public static final int vote_icon_option_student_selected = 0xfbd;
		public static final int vote_letter_selected_student_bg = 0xfbe;
		public static final int vote_letter_unselected_bg = 0xfbf;
		public static final int water_flow_dialog_bg = 0xfc0;
		/**
		 * 0xfc1 is 3840 + 193 = 4033, the largest value in this class.
		 */
		public static final int write_homework = 0xfc1;
    }

    /**
     * Values run 5165 to 5599, 435 fields, one per declaration with blank lines between. Several
     * names here also appear in attr with different numbers; examples are marked further down.
     */
    public static final class id {
        /**
         * 5165 is the smallest id value. drawable's largest value, 0xfc1 (4033), is below it.
         */
        public static final int rl_title = 5165;

        public static final int roll_call_view = 5166;

        public static final int root = 5167;

        public static final int rootView = 5168;

        public static final int rootViewBg = 5169;

        public static final int root_view = 5170;

        public static final int rotate = 5171;

        public static final int round = 5172;

        public static final int round_rect = 5173;

        public static final int rounded = 5174;

        public static final int row_index_key = 5175;

        public static final int rtl = 5176;

        public static final int rtv_char_group = 5177;

        public static final int rtv_msg_tip = 5178;

        public static final int rv_lord = 5179;

        public static final int rv_manager = 5180;

        public static final int rv_signin_detail = 5181;

        public static final int rv_videos = 5182;

        public static final int save_non_transition_alpha = 5183;

        public static final int save_overlay_view = 5184;

        public static final int sawtooth = 5185;

        public static final int sb_switch = 5186;

        public static final int scale = 5187;

        public static final int scheduled_send_layout = 5188;

        public static final int scheduled_send_text = 5189;

        public static final int score_point = 5190;

        public static final int screen = 5191;

        /**
         * scrollIndicatorDown (5192), scrollIndicatorUp (5193), scrollView (5194), scroll_layout
         * (5195), scroll_view (5196), scrollable (5197) and scrollview (5198) show the full
         * character order: uppercase, then '_', then lowercase.
         */
        public static final int scrollIndicatorDown = 5192;

        public static final int scrollIndicatorUp = 5193;

        public static final int scrollView = 5194;

        public static final int scroll_layout = 5195;

        public static final int scroll_view = 5196;

        public static final int scrollable = 5197;

        public static final int scrollview = 5198;

        public static final int search_badge = 5199;

        public static final int search_bar = 5200;

        public static final int search_book_contents_failed = 5201;

        public static final int search_book_contents_succeeded = 5202;

        public static final int search_button = 5203;

        public static final int search_close_btn = 5204;

        public static final int search_edit = 5205;

        public static final int search_edit_frame = 5206;

        public static final int search_go_btn = 5207;

        public static final int search_layout = 5208;

        public static final int search_mag_icon = 5209;

        public static final int search_mark = 5210;

        public static final int search_plate = 5211;

        public static final int search_src_text = 5212;

        public static final int search_voice_btn = 5213;

        public static final int see_more_image = 5214;

        public static final int seekBar = 5215;

        public static final int seekbar = 5216;

        public static final int seekbar_sign_in = 5217;

        public static final int seekbar_signin = 5218;

        public static final int seekbar_value = 5219;

        public static final int select_bar_layout = 5220;

        public static final int select_dialog_listview = 5221;

        public static final int selected = 5222;

        public static final int selected_album = 5223;

        public static final int selection_type = 5224;

        public static final int set_correct_answer_switch = 5225;

        public static final int share_pengyouquan = 5226;

        public static final int share_pys = 5227;

        public static final int share_qq = 5228;

        public static final int share_save_local = 5229;

        public static final int share_wbs = 5230;

        public static final int share_wechat = 5231;

        public static final int share_weibo = 5232;

        public static final int share_wes = 5233;

        public static final int share_window = 5234;

        public static final int shortcut = 5235;

        public static final int showCustom = 5236;

        public static final int showHome = 5237;

        public static final int showTitle = 5238;

        public static final int sidebarview = 5239;

        public static final int sides = 5240;

        public static final int sign_empty_image = 5241;

        public static final int sign_empty_text = 5242;

        public static final int sign_in_history_layout = 5243;

        public static final int sign_in_icon = 5244;

        public static final int sign_in_layout = 5245;

        public static final int sign_in_stat_count = 5246;

        public static final int sign_in_stat_stu_layout = 5247;

        public static final int sign_in_stat_title = 5248;

        public static final int sin = 5249;

        public static final int size = 5250;

        public static final int size_layout = 5251;

        public static final int slide = 5252;

        public static final int smooth = 5253;

        public static final int snackbar_action = 5254;

        public static final int snackbar_text = 5255;

        public static final int socialize_image_view = 5256;

        public static final int socialize_text_view = 5257;

        public static final int solid = 5258;

        public static final int solid_line = 5259;

        public static final int spacer = 5260;

        public static final int special_effects_controller_view_tag = 5261;

        public static final int spinner = 5262;

        public static final int spline = 5263;

        public static final int split_action_bar = 5264;

        public static final int spread = 5265;

        public static final int spread_inside = 5266;

        public static final int square = 5267;

        public static final int src_atop = 5268;

        public static final int src_in = 5269;

        public static final int src_over = 5270;

        public static final int srl = 5271;

        public static final int srl_tag = 5272;

        public static final int stack = 5273;

        public static final int standard = 5274;

        public static final int start = 5275;

        public static final int startHorizontal = 5276;

        public static final int startToEnd = 5277;

        public static final int startVertical = 5278;

        public static final int staticLayout = 5279;

        public static final int staticPostLayout = 5280;

        public static final int status_bar_latest_event_content = 5281;

        public static final int stop = 5282;

        public static final int stretch = 5283;

        public static final int submenuarrow = 5284;

        public static final int submit_area = 5285;

        /**
         * R2.id.summary is 5286 while R2.attr.summary is 1412. A static import of both simple
         * names would make a bare "summary" ambiguous and fail to compile, so code that uses both
         * must qualify them.
         */
        public static final int summary = 5286;

        public static final int sw_danmu = 5287;

        public static final int sweep = 5288;

        public static final int swipeMenuLayout = 5289;

        public static final int swipe_layout = 5290;

        public static final int swipe_menu_layout = 5291;

        public static final int switchWidget = 5292;

        public static final int tabLayout = 5293;

        /**
         * id.tabMode is 5294 and attr.tabMode is 1440. The class prefix is the only thing that
         * tells the two apart in code.
         */
        public static final int tabMode = 5294;

        public static final int tab_layout = 5295;

        public static final int tag_accessibility_actions = 5296;

        public static final int tag_accessibility_clickable_spans = 5297;

        public static final int tag_accessibility_heading = 5298;

        public static final int tag_accessibility_pane_title = 5299;

        public static final int tag_on_apply_window_listener = 5300;

        public static final int tag_on_receive_content_listener = 5301;

        public static final int tag_on_receive_content_mime_types = 5302;

        public static final int tag_screen_reader_focusable = 5303;

        public static final int tag_state_description = 5304;

        public static final int tag_transition_group = 5305;

        public static final int tag_unhandled_key_event_manager = 5306;

        public static final int tag_unhandled_key_listeners = 5307;

        public static final int tag_window_insets_animation_callback = 5308;

        public static final int test_checkbox_android_button_tint = 5309;

        public static final int test_checkbox_app_button_tint = 5310;

        public static final int test_radiobutton_android_button_tint = 5311;

        public static final int test_radiobutton_app_button_tint = 5312;

        /**
         * text (5313), text1 (5314), text2 (5315), textSpacerNoButtons (5316), textView2 (5318),
         * textWatcher (5320) and text_input_end_icon (5321) follow the order digits, then
         * uppercase, then '_'.
         */
        public static final int text = 5313;

        public static final int text1 = 5314;

        public static final int text2 = 5315;

        public static final int textSpacerNoButtons = 5316;

        public static final int textSpacerNoTitle = 5317;

        public static final int textView2 = 5318;

        public static final int textView6 = 5319;

        public static final int textWatcher = 5320;

        public static final int text_input_end_icon = 5321;

        public static final int text_input_error_icon = 5322;

        public static final int text_input_start_icon = 5323;

        public static final int textinput_counter = 5324;

        public static final int textinput_error = 5325;

        public static final int textinput_helper_text = 5326;

        public static final int textinput_placeholder = 5327;

        public static final int textinput_prefix_text = 5328;

        public static final int textinput_suffix_text = 5329;

        public static final int third_app_dl_progress_text = 5330;

        public static final int third_app_dl_progressbar = 5331;

        public static final int third_app_warn_text = 5332;

        public static final int time = 5333;

        public static final int time_text = 5334;

        public static final int timer_view = 5335;

        public static final int times_count = 5336;

        public static final int times_hint = 5337;

        public static final int tip = 5338;

        public static final int tip_tv = 5339;

        public static final int tip_type = 5340;

        public static final int tips = 5341;

        /**
         * id.title is 5342. attr.title is 1510, ActionBar_title is 7916 and
         * CollapsingToolbarLayout_title is 8397. Four constants share this ending and none can
         * stand in for another.
         */
        public static final int title = 5342;

        public static final int titleDividerNoCustom = 5343;

        public static final int title_container = 5344;

        public static final int title_divi = 5345;

        public static final int title_layout = 5346;

        public static final int title_lyt = 5347;

        public static final int title_template = 5348;

        public static final int title_text = 5349;

        public static final int toast_text = 5350;

        public static final int tool_add = 5351;

        public static final int tool_bar_left = 5352;

        public static final int tool_bar_middle = 5353;

        public static final int tool_bar_middle_typing = 5354;

        public static final int tool_bar_right = 5355;

        public static final int tool_color = 5356;

        public static final int tool_eraser = 5357;

        public static final int tool_pencil = 5358;

        public static final int tool_selector = 5359;

        public static final int tool_text = 5360;

        /**
         * id.toolbar is 5361 and attr.toolbar is 1563.
         */
        public static final int toolbar = 5361;

        public static final int top = 5362;

        public static final int topPanel = 5363;

        public static final int top_layout = 5364;

        public static final int top_line = 5365;

        public static final int top_toolbar = 5366;

        public static final int totalTime = 5367;

        public static final int touch_outside = 5368;

        public static final int transition_current_scene = 5369;

        public static final int transition_layout_save = 5370;

        public static final int transition_position = 5371;

        public static final int transition_scene_layoutid_cache = 5372;

        public static final int transition_transform = 5373;

        public static final int triangle = 5374;

        /**
         * tv1 (5375) and tv2 (5376) precede tvAnswer (5377) because digits sort before uppercase
         * letters.
         */
        public static final int tv1 = 5375;

        public static final int tv2 = 5376;

        /**
         * The tv fields with a camel-case suffix run from tvAnswer (5377) to tvTitleAll (5388).
         * They all precede tv_ names because uppercase letters sort before '_'.
         */
        public static final int tvAnswer = 5377;

        public static final int tvAtOnceSend = 5378;

        public static final int tvCamera = 5379;

        public static final int tvCheck = 5380;

        public static final int tvCustomVote = 5381;

        public static final int tvEmpty = 5382;

        public static final int tvFastVote = 5383;

        public static final int tvLaterOnSend = 5384;

        public static final int tvPopupAll = 5385;

        public static final int tvPopupICreate = 5386;

        public static final int tvTitle = 5387;

        public static final int tvTitleAll = 5388;

        /**
         * The tv_ fields take 125 values, from tv_addaddr (5389) to tv_work (5513).
         */
        public static final int tv_addaddr = 5389;

        public static final int tv_album = 5390;

        public static final int tv_ascending = 5391;

        public static final int tv_camera_type = 5392;

        public static final int tv_cancel = 5393;

        public static final int tv_clear = 5394;

        public static final int tv_close = 5395;

        public static final int tv_confirm = 5396;

        public static final int tv_confirm_dialog = 5397;

        public static final int tv_content = 5398;

        public static final int tv_content_dialog_addaddr = 5399;

        public static final int tv_control = 5400;

        public static final int tv_count = 5401;

        public static final int tv_course_name = 5402;

        public static final int tv_course_time = 5403;

        public static final int tv_cut = 5404;

        public static final int tv_date = 5405;

        public static final int tv_delay = 5406;

        public static final int tv_delete = 5407;

        public static final int tv_delete_tip = 5408;

        public static final int tv_desc = 5409;

        public static final int tv_descending = 5410;

        public static final int tv_dialog_content = 5411;

        public static final int tv_dialog_dismiss = 5412;

        public static final int tv_dialog_time = 5413;

        public static final int tv_divider_message = 5414;

        public static final int tv_do_vote = 5415;

        public static final int tv_done_task = 5416;

        public static final int tv_duration = 5417;

        public static final int tv_edit = 5418;

        public static final int tv_edit_message = 5419;

        public static final int tv_empty = 5420;

        public static final int tv_empty_remind = 5421;

        public static final int tv_enter = 5422;

        public static final int tv_enter_group = 5423;

        public static final int tv_error_desc = 5424;

        public static final int tv_except_period = 5425;

        public static final int tv_exit = 5426;

        public static final int tv_finish = 5427;

        public static final int tv_folder_name = 5428;

        public static final int tv_front_camera = 5429;

        public static final int tv_gold_count = 5430;

        public static final int tv_group = 5431;

        public static final int tv_group_count = 5432;

        public static final int tv_group_info = 5433;

        public static final int tv_group_leader_count = 5434;

        public static final int tv_group_name = 5435;

        public static final int tv_group_name_update = 5436;

        public static final int tv_group_num = 5437;

        public static final int tv_group_user_count_text = 5438;

        public static final int tv_head = 5439;

        public static final int tv_hint = 5440;

        public static final int tv_invite = 5441;

        public static final int tv_isGif = 5442;

        public static final int tv_latest = 5443;

        public static final int tv_lengh_tip = 5444;

        public static final int tv_lengh_tip2 = 5445;

        public static final int tv_like = 5446;

        public static final int tv_logout = 5447;

        public static final int tv_long_chart = 5448;

        public static final int tv_manager_count = 5449;

        public static final int tv_message = 5450;

        public static final int tv_micro = 5451;

        public static final int tv_more_result = 5452;

        public static final int tv_my_group_count = 5453;

        public static final int tv_name = 5454;

        public static final int tv_name6 = 5455;

        public static final int tv_negative = 5456;

        public static final int tv_net_warning = 5457;

        public static final int tv_novote_people = 5458;

        public static final int tv_ok = 5459;

        public static final int tv_page = 5460;

        public static final int tv_people_num = 5461;

        public static final int tv_percent = 5462;

        public static final int tv_placeholder = 5463;

        public static final int tv_positive = 5464;

        public static final int tv_progress = 5465;

        public static final int tv_prompt = 5466;

        public static final int tv_rate = 5467;

        public static final int tv_rear_camera = 5468;

        public static final int tv_receiver_fire = 5469;

        public static final int tv_reload = 5470;

        public static final int tv_response = 5471;

        public static final int tv_result_back = 5472;

        public static final int tv_right = 5473;

        public static final int tv_role_name = 5474;

        public static final int tv_scroll = 5475;

        public static final int tv_seq = 5476;

        public static final int tv_sight = 5477;

        public static final int tv_sign = 5478;

        public static final int tv_sign_count = 5479;

        public static final int tv_sign_group = 5480;

        public static final int tv_sign_state = 5481;

        public static final int tv_signin_detail_time = 5482;

        public static final int tv_signin_detail_title = 5483;

        public static final int tv_signin_notice = 5484;

        public static final int tv_signin_outtime = 5485;

        public static final int tv_signin_rate = 5486;

        public static final int tv_signin_signed = 5487;

        public static final int tv_signin_time = 5488;

        public static final int tv_signin_unsign = 5489;

        public static final int tv_silver_count = 5490;

        public static final int tv_state = 5491;

        public static final int tv_students_name = 5492;

        public static final int tv_tab_title = 5493;

        public static final int tv_text = 5494;

        public static final int tv_theme = 5495;

        public static final int tv_time = 5496;

        public static final int tv_tip = 5497;

        public static final int tv_title = 5498;

        public static final int tv_title6 = 5499;

        public static final int tv_toast = 5500;

        public static final int tv_toggle = 5501;

        public static final int tv_unread = 5502;

        public static final int tv_unsign_count = 5503;

        public static final int tv_unsign_statistics = 5504;

        public static final int tv_user_name = 5505;

        public static final int tv_value = 5506;

        public static final int tv_video_username = 5507;

        public static final int tv_vote_action = 5508;

        public static final int tv_vote_option_num = 5509;

        public static final int tv_vote_person_sum = 5510;

        public static final int tv_vote_type = 5511;

        public static final int tv_wc_num = 5512;

        public static final int tv_work = 5513;

        public static final int umeng_back = 5514;

        public static final int umeng_del = 5515;

        public static final int umeng_image_edge = 5516;

        public static final int umeng_share_btn = 5517;

        public static final int umeng_share_icon = 5518;

        public static final int umeng_socialize_follow = 5519;

        public static final int umeng_socialize_follow_check = 5520;

        public static final int umeng_socialize_share_bottom_area = 5521;

        public static final int umeng_socialize_share_edittext = 5522;

        public static final int umeng_socialize_share_titlebar = 5523;

        public static final int umeng_socialize_share_word_num = 5524;

        public static final int umeng_socialize_titlebar = 5525;

        public static final int umeng_title = 5526;

        public static final int umeng_web_title = 5527;

        public static final int un_recycler_view = 5528;

        public static final int uncheck_layout = 5529;

        public static final int unchecked = 5530;

        public static final int unfollow = 5531;

        public static final int uniform = 5532;

        public static final int unlabeled = 5533;

        public static final int up = 5534;

        public static final int up_layout = 5535;

        public static final int useLogo = 5536;

        public static final int user_name = 5537;

        public static final int user_recycler = 5538;

        public static final int utvBottomIconView = 5539;

        public static final int utvLeftIconView = 5540;

        public static final int utvRightIconView = 5541;

        public static final int utvTopIconView = 5542;

        public static final int v_divider = 5543;

        public static final int version_layout = 5544;

        public static final int version_textview = 5545;

        public static final int vertical = 5546;

        public static final int video_container = 5547;

        public static final int video_duration = 5548;

        public static final int video_play_button = 5549;

        public static final int video_progress = 5550;

        public static final int video_surface = 5551;

        public static final int video_view = 5552;

        public static final int view = 5553;

        public static final int viewPager = 5554;

        public static final int view_bg = 5555;

        public static final int view_body = 5556;

        public static final int view_bottom_line = 5557;

        public static final int view_divide = 5558;

        public static final int view_horizontal = 5559;

        public static final int view_offset_helper = 5560;

        public static final int view_pager = 5561;

        public static final int view_state = 5562;

        public static final int view_top = 5563;

        public static final int view_tree_lifecycle_owner = 5564;

        public static final int view_tree_saved_state_registry_owner = 5565;

        public static final int view_tree_view_model_store_owner = 5566;

        public static final int viewfinder_view = 5567;

        public static final int viewpager = 5568;

        public static final int visible = 5569;

        public static final int visible_removing_fragment_view_tag = 5570;

        public static final int voice_down_all = 5571;

        public static final int volume_animation = 5572;

        public static final int vote_arrow = 5573;

        public static final int vote_content = 5574;

        public static final int vote_icon_add_option = 5575;

        public static final int vote_img_container = 5576;

        public static final int vote_outline_layout = 5577;

        public static final int vote_pb = 5578;

        public static final int vote_point = 5579;

        public static final int vote_question = 5580;

        public static final int vote_state = 5581;

        public static final int vote_title_layout = 5582;

        public static final int vote_title_text = 5583;

        public static final int voter_item_layout = 5584;

        public static final int webView = 5585;

        public static final int white_board_view = 5586;

        public static final int wide = 5587;

        public static final int withText = 5588;

        public static final int withinBounds = 5589;

        public static final int worm = 5590;

        public static final int wrap = 5591;

        public static final int wrap_content = 5592;

        public static final int xiuxi = 5593;

        public static final int xlistview_footer_hint_textview = 5594;

        public static final int zero_corner_chip = 5595;

        public static final int zoom = 5596;

        public static final int zoomCenter = 5597;

        public static final int zoomFade = 5598;

        /**
         * zoomStack closes id at 5599. layout's smallest value, 5654, is 55 higher.
         */
        public static final int zoomStack = 5599;
    }

	// 尺寸
	public static final class dimen{
		/**
		 * 0x883 is 2048 + 131 = 2179. The abc_ fields take 84 values, through
		 * abc_text_size_title_material_toolbar at 0x8d6 (2262).
		 */
		public static final int abc_action_bar_content_inset_material = 0x883;
		public static final int abc_action_bar_content_inset_with_nav = 0x884;
		public static final int abc_action_bar_default_height_material = 0x885;
		public static final int abc_action_bar_default_padding_end_material = 0x886;
		public static final int abc_action_bar_default_padding_start_material = 0x887;
		public static final int abc_action_bar_elevation_material = 0x888;
		public static final int abc_action_bar_icon_vertical_padding_material = 0x889;
		public static final int abc_action_bar_overflow_padding_end_material = 0x88a;
		public static final int abc_action_bar_overflow_padding_start_material = 0x88b;
		public static final int abc_action_bar_progress_bar_size = 0x88c;
		public static final int abc_action_bar_stacked_max_height = 0x88d;
		public static final int abc_action_bar_stacked_tab_max_width = 0x88e;
		public static final int abc_action_bar_subtitle_bottom_margin_material = 0x88f;
		public static final int abc_action_bar_subtitle_top_margin_material = 0x890;
		public static final int abc_action_button_min_height_material = 0x891;
		public static final int abc_action_button_min_width_material = 0x892;
		public static final int abc_action_button_min_width_overflow_material = 0x893;
		public static final int abc_alert_dialog_button_bar_height = 0x894;
		public static final int abc_alert_dialog_button_dimen = 0x895;
		public static final int abc_button_inset_horizontal_material = 0x896;
		public static final int abc_button_inset_vertical_material = 0x897;
		public static final int abc_button_padding_horizontal_material = 0x898;
		public static final int abc_button_padding_vertical_material = 0x899;
		public static final int abc_cascading_menus_min_smallest_width = 0x89a;
		public static final int abc_config_prefDialogWidth = 0x89b;
		public static final int abc_control_corner_material = 0x89c;
		public static final int abc_control_inset_material = 0x89d;
		public static final int abc_control_padding_material = 0x89e;
		public static final int abc_dialog_corner_radius_material = 0x89f;
		public static final int abc_dialog_fixed_height_major = 0x8a0;
		public static final int abc_dialog_fixed_height_minor = 0x8a1;
		public static final int abc_dialog_fixed_width_major = 0x8a2;
		public static final int abc_dialog_fixed_width_minor = 0x8a3;
		public static final int abc_dialog_list_padding_bottom_no_buttons = 0x8a4;
		public static final int abc_dialog_list_padding_top_no_title = 0x8a5;
		public static final int abc_dialog_list_padding_vertical_material = 0x8a6;
		public static final int abc_dialog_min_width_major = 0x8a7;
		public static final int abc_dialog_min_width_minor = 0x8a8;
		public static final int abc_dialog_padding_material = 0x8a9;
		public static final int abc_dialog_padding_top_material = 0x8aa;
		public static final int abc_dialog_title_divider_material = 0x8ab;
		public static final int abc_disabled_alpha_material_dark = 0x8ac;
		public static final int abc_disabled_alpha_material_light = 0x8ad;
		public static final int abc_dropdownitem_icon_width = 0x8ae;
		public static final int abc_dropdownitem_text_padding_left = 0x8af;
		public static final int abc_dropdownitem_text_padding_right = 0x8b0;
		public static final int abc_edit_text_inset_bottom_material = 0x8b1;
		public static final int abc_edit_text_inset_horizontal_material = 0x8b2;
		public static final int abc_edit_text_inset_top_material = 0x8b3;
		public static final int abc_floating_window_z = 0x8b4;
		public static final int abc_list_item_height_large_material = 0x8b5;
		public static final int abc_list_item_height_material = 0x8b6;
		public static final int abc_list_item_height_small_material = 0x8b7;
		public static final int abc_list_item_padding_horizontal_material = 0x8b8;
		public static final int abc_panel_menu_list_width = 0x8b9;
		public static final int abc_progress_bar_height_material = 0x8ba;
		public static final int abc_search_view_preferred_height = 0x8bb;
		public static final int abc_search_view_preferred_width = 0x8bc;
		public static final int abc_search_view_text_min_width = 0x8bd;
		public static final int abc_seekbar_track_background_height_material = 0x8be;
		public static final int abc_seekbar_track_progress_height_material = 0x8bf;
		public static final int abc_select_dialog_padding_start_material = 0x8c0;
		public static final int abc_star_big = 0x8c1;
		public static final int abc_star_medium = 0x8c2;
		public static final int abc_star_small = 0x8c3;
		public static final int abc_switch_padding = 0x8c4;
		public static final int abc_text_size_body_1_material = 0x8c5;
		public static final int abc_text_size_body_2_material = 0x8c6;
		public static final int abc_text_size_button_material = 0x8c7;
		public static final int abc_text_size_caption_material = 0x8c8;
		public static final int abc_text_size_display_1_material = 0x8c9;
		public static final int abc_text_size_display_2_material = 0x8ca;
		public static final int abc_text_size_display_3_material = 0x8cb;
		public static final int abc_text_size_display_4_material = 0x8cc;
		public static final int abc_text_size_headline_material = 0x8cd;
		public static final int abc_text_size_large_material = 0x8ce;
		public static final int abc_text_size_medium_material = 0x8cf;
		public static final int abc_text_size_menu_header_material = 0x8d0;
		public static final int abc_text_size_menu_material = 0x8d1;
		public static final int abc_text_size_small_material = 0x8d2;
		public static final int abc_text_size_subhead_material = 0x8d3;
		public static final int abc_text_size_subtitle_material_toolbar = 0x8d4;
		public static final int abc_text_size_title_material = 0x8d5;
		public static final int abc_text_size_title_material_toolbar = 0x8d6;
		/**
		 * action_bar_size is 0x8d7 (2263), right after the abc_ run, because "abc" sorts before
		 * "act".
		 */
		public static final int action_bar_size = 0x8d7;
		public static final int album_item_height = 0x8d8;
		public static final int appcompat_dialog_background_inset = 0x8d9;
		public static final int cardview_compat_inset_shadow = 0x8da;
		public static final int cardview_default_elevation = 0x8db;
		public static final int cardview_default_radius = 0x8dc;
		public static final int circular_progress_border = 0x8dd;
		public static final int clock_face_margin_start = 0x8de;
		public static final int common_pop_item_height = 0x8df;
		public static final int common_sort_check_size = 0x8e0;
		public static final int common_sort_uncheck_size = 0x8e1;
		public static final int common_statusBar_height = 0x8e2;
		public static final int common_title_height = 0x8e3;
		public static final int common_video_port_height = 0x8e4;
		public static final int compat_button_inset_horizontal_material = 0x8e5;
		public static final int compat_button_inset_vertical_material = 0x8e6;
		public static final int compat_button_padding_horizontal_material = 0x8e7;
		public static final int compat_button_padding_vertical_material = 0x8e8;
		public static final int compat_control_corner_material = 0x8e9;
		public static final int compat_notification_large_icon_max_height = 0x8ea;
		public static final int compat_notification_large_icon_max_width = 0x8eb;
		public static final int default_dimension = 0x8ec;
		/**
		 * The design_ fields take 47 values, 0x8ed to 0x91b (2285 to 2331).
		 */
		public static final int design_appbar_elevation = 0x8ed;
		public static final int design_bottom_navigation_active_item_max_width = 0x8ee;
		public static final int design_bottom_navigation_active_item_min_width = 0x8ef;
		public static final int design_bottom_navigation_active_text_size = 0x8f0;
		public static final int design_bottom_navigation_elevation = 0x8f1;
		public static final int design_bottom_navigation_height = 0x8f2;
		public static final int design_bottom_navigation_icon_size = 0x8f3;
		public static final int design_bottom_navigation_item_max_width = 0x8f4;
		public static final int design_bottom_navigation_item_min_width = 0x8f5;
		public static final int design_bottom_navigation_label_padding = 0x8f6;
		public static final int design_bottom_navigation_margin = 0x8f7;
		public static final int design_bottom_navigation_shadow_height = 0x8f8;
		public static final int design_bottom_navigation_text_size = 0x8f9;
		public static final int design_bottom_sheet_elevation = 0x8fa;
		public static final int design_bottom_sheet_modal_elevation = 0x8fb;
		public static final int design_bottom_sheet_peek_height_min = 0x8fc;
		public static final int design_fab_border_width = 0x8fd;
		public static final int design_fab_elevation = 0x8fe;
		public static final int design_fab_image_size = 0x8ff;
		public static final int design_fab_size_mini = 0x900;
		public static final int design_fab_size_normal = 0x901;
		public static final int design_fab_translation_z_hovered_focused = 0x902;
		public static final int design_fab_translation_z_pressed = 0x903;
		public static final int design_navigation_elevation = 0x904;
		public static final int design_navigation_icon_padding = 0x905;
		public static final int design_navigation_icon_size = 0x906;
		public static final int design_navigation_item_horizontal_padding = 0x907;
		public static final int design_navigation_item_icon_padding = 0x908;
		public static final int design_navigation_max_width = 0x909;
		public static final int design_navigation_padding_bottom = 0x90a;
		public static final int design_navigation_separator_vertical_padding = 0x90b;
		public static final int design_snackbar_action_inline_max_width = 0x90c;
		public static final int design_snackbar_action_text_color_alpha = 0x90d;
		public static final int design_snackbar_background_corner_radius = 0x90e;
		public static final int design_snackbar_elevation = 0x90f;
		public static final int design_snackbar_extra_spacing_horizontal = 0x910;
		public static final int design_snackbar_max_width = 0x911;
		public static final int design_snackbar_min_width = 0x912;
		public static final int design_snackbar_padding_horizontal = 0x913;
		public static final int design_snackbar_padding_vertical = 0x914;
		public static final int design_snackbar_padding_vertical_2lines = 0x915;
		public static final int design_snackbar_text_size = 0x916;
		public static final int design_tab_max_width = 0x917;
		public static final int design_tab_scrollable_min_width = 0x918;
		public static final int design_tab_text_size = 0x919;
		public static final int design_tab_text_size_2line = 0x91a;
		public static final int design_textinput_caption_translate_y = 0x91b;
		public static final int disabled_alpha_material_dark = 0x91c;
		public static final int disabled_alpha_material_light = 0x91d;
		/**
		 * The dp_ fields take 15 values, 0x91e to 0x92c (2334 to 2348), in character order of the
		 * names. dp_129 (0x922) therefore precedes dp_2 (0x923), and dp_40 precedes dp_6.
		 */
		public static final int dp_0_5 = 0x91e;
		public static final int dp_1 = 0x91f;
		public static final int dp_10 = 0x920;
		public static final int dp_12 = 0x921;
		public static final int dp_129 = 0x922;
		public static final int dp_2 = 0x923;
		public static final int dp_230 = 0x924;
		public static final int dp_24 = 0x925;
		public static final int dp_3 = 0x926;
		public static final int dp_32 = 0x927;
		public static final int dp_36 = 0x928;
		public static final int dp_4 = 0x929;
		public static final int dp_40 = 0x92a;
		public static final int dp_6 = 0x92b;
		public static final int dp_8 = 0x92c;
		public static final int fastscroll_default_thickness = 0x92d;
		public static final int fastscroll_margin = 0x92e;
		public static final int fastscroll_minimum_range = 0x92f;
		public static final int highlight_alpha_material_colored = 0x930;
		public static final int highlight_alpha_material_dark = 0x931;
		/**
		 * 0x932 is 2304 + 50 = 2354, the largest dimen value.
		 */
		public static final int highlight_alpha_material_light = 0x932;
	}

    /**
     * anim holds the smallest values in the file, 1 to 88. array continues at 89, so the two
     * classes form one unbroken run from 1 to 104.
     */
    public static final class anim {
        /**
         * abc_fade_in is 1. The abc_ fields take 1 to 12, ending with abc_tooltip_exit.
         */
        public static final int abc_fade_in = 1;

        public static final int abc_fade_out = 2;

        public static final int abc_grow_fade_in_from_bottom = 3;

        public static final int abc_popup_enter = 4;

        public static final int abc_popup_exit = 5;

        public static final int abc_shrink_fade_out_from_bottom = 6;

        public static final int abc_slide_in_bottom = 7;

        public static final int abc_slide_in_top = 8;

        public static final int abc_slide_out_bottom = 9;

        public static final int abc_slide_out_top = 10;

        public static final int abc_tooltip_enter = 11;

        public static final int abc_tooltip_exit = 12;

        public static final int actionsheet_dialog_in = 13;

        public static final int actionsheet_dialog_out = 14;

        public static final int actionsheet_dialog_right_in = 15;

        public static final int actionsheet_dialog_right_out = 16;

        public static final int activity_sign_stay = 17;

        /**
         * The btn_checkbox_ fields take 18 to 23 and the btn_radio_ fields 24 to 29. 'c' sorts
         * before 'r' after "btn_".
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 18;

        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 19;

        public static final int btn_checkbox_to_checked_icon_null_animation = 20;

        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 21;

        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 22;

        public static final int btn_checkbox_to_unchecked_icon_null_animation = 23;

        public static final int btn_radio_to_off_mtrl_dot_group_animation = 24;

        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 25;

        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 26;

        public static final int btn_radio_to_on_mtrl_dot_group_animation = 27;

        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 28;

        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 29;

        public static final int common_anim_alpha_hide = 30;

        public static final int common_anim_alpha_show = 31;

        public static final int common_anim_translate_alpha_bottom_hide = 32;

        public static final int common_anim_translate_alpha_bottom_show = 33;

        public static final int decelerate_cubic = 34;

        public static final int delete_view_trans = 35;

        public static final int design_bottom_sheet_slide_in = 36;

        public static final int design_bottom_sheet_slide_out = 37;

        public static final int design_snackbar_in = 38;

        public static final int design_snackbar_out = 39;

        public static final int dialog_alpha_in = 40;

        public static final int dialog_alpha_out = 41;

        public static final int dialog_enter = 42;

        public static final int dialog_exit = 43;

        public static final int dialog_fr_in = 44;

        public static final int dialog_fr_out = 45;

        public static final int dialog_left_in = 46;

        public static final int dialog_left_out = 47;

        public static final int dt_dialog_enter_anim = 48;

        public static final int dt_dialog_exit_anim = 49;

        /**
         * The fragment_ fields take seven values, 50 to 56.
         */
        public static final int fragment_close_enter = 50;

        public static final int fragment_close_exit = 51;

        public static final int fragment_fade_enter = 52;

        public static final int fragment_fade_exit = 53;

        public static final int fragment_fast_out_extra_slow_in = 54;

        public static final int fragment_open_enter = 55;

        public static final int fragment_open_exit = 56;

        public static final int ijk_popup_enter_right = 57;

        public static final int ijk_popup_exit_right = 58;

        public static final int mtrl_bottom_sheet_slide_in = 59;

        public static final int mtrl_bottom_sheet_slide_out = 60;

        public static final int mtrl_card_lowers_interpolator = 61;

        public static final int one_left_out = 62;

        public static final int pop_bottom_enter_anim = 63;

        public static final int pop_bottom_exit_anim = 64;

        public static final int pop_enter_anim = 65;

        public static final int pop_exit_anim = 66;

        public static final int popup_enter = 67;

        public static final int popup_exit = 68;

        public static final int push_up_in = 69;

        public static final int push_up_out = 70;

        /**
         * The rc_picture_anim_ fields take 12 values, 71 to 82.
         */
        public static final int rc_picture_anim_album_dismiss = 71;

        public static final int rc_picture_anim_album_show = 72;

        public static final int rc_picture_anim_anticipate_interpolator = 73;

        public static final int rc_picture_anim_down_out = 74;

        public static final int rc_picture_anim_enter = 75;

        public static final int rc_picture_anim_exit = 76;

        public static final int rc_picture_anim_fade_in = 77;

        public static final int rc_picture_anim_fade_out = 78;

        public static final int rc_picture_anim_modal_in = 79;

        public static final int rc_picture_anim_modal_out = 80;

        public static final int rc_picture_anim_overshoot_interpolator = 81;

        public static final int rc_picture_anim_up_in = 82;

        public static final int slide_in_from_right = 83;

        public static final int slide_in_from_top = 84;

        /**
         * The vote_ fields take 85 to 88. bottom_dialog precedes center_dialog, and enter precedes
         * exit.
         */
        public static final int vote_bottom_dialog_enter_anim = 85;

        public static final int vote_bottom_dialog_exit_anim = 86;

        public static final int vote_center_dialog_enter_anim = 87;

        /**
         * 88 is the last anim value. array.rc_apk_file_suffix holds 89.
         */
        public static final int vote_center_dialog_exit_anim = 88;
    }

    /**
     * Values run 1312 to 1668, 357 fields. Many attribute names also appear as the tail of
     * styleable fields, but those numbers differ; pairs are noted below.
     */
    public static final class attr {
        /**
         * 1312 belongs to sriv_right_top_corner_radius. The styleable field
         * SelectableRoundedImageView_sriv_right_top_corner_radius is 9522.
         */
        public static final int sriv_right_top_corner_radius = 1312;

        /**
         * The srl fields take 56 values, 1313 to 1368. srlAccentColor follows
         * sriv_right_top_corner_radius because "sri" sorts before "srl".
         */
        public static final int srlAccentColor = 1313;

        public static final int srlClassicsSpinnerStyle = 1314;

        public static final int srlDisableContentWhenLoading = 1315;

        public static final int srlDisableContentWhenRefresh = 1316;

        public static final int srlDragRate = 1317;

        public static final int srlDrawableArrow = 1318;

        public static final int srlDrawableArrowSize = 1319;

        public static final int srlDrawableMarginRight = 1320;

        public static final int srlDrawableProgress = 1321;

        public static final int srlDrawableProgressSize = 1322;

        public static final int srlDrawableSize = 1323;

        public static final int srlEnableAutoLoadMore = 1324;

        public static final int srlEnableClipFooterWhenFixedBehind = 1325;

        public static final int srlEnableClipHeaderWhenFixedBehind = 1326;

        public static final int srlEnableFooterFollowWhenLoadFinished = 1327;

        public static final int srlEnableFooterFollowWhenNoMoreData = 1328;

        public static final int srlEnableFooterTranslationContent = 1329;

        public static final int srlEnableHeaderTranslationContent = 1330;

        public static final int srlEnableHorizontalDrag = 1331;

        public static final int srlEnableLoadMore = 1332;

        public static final int srlEnableLoadMoreWhenContentNotFull = 1333;

        public static final int srlEnableNestedScrolling = 1334;

        public static final int srlEnableOverScrollBounce = 1335;

        public static final int srlEnableOverScrollDrag = 1336;

        public static final int srlEnablePreviewInEditMode = 1337;

        public static final int srlEnablePureScrollMode = 1338;

        public static final int srlEnableRefresh = 1339;

        public static final int srlEnableScrollContentWhenLoaded = 1340;

        public static final int srlEnableScrollContentWhenRefreshed = 1341;

        public static final int srlFinishDuration = 1342;

        public static final int srlFixedFooterViewId = 1343;

        public static final int srlFixedHeaderViewId = 1344;

        public static final int srlFooterHeight = 1345;

        public static final int srlFooterInsetStart = 1346;

        public static final int srlFooterMaxDragRate = 1347;

        public static final int srlFooterTranslationViewId = 1348;

        public static final int srlFooterTriggerRate = 1349;

        public static final int srlHeaderHeight = 1350;

        public static final int srlHeaderInsetStart = 1351;

        public static final int srlHeaderMaxDragRate = 1352;

        public static final int srlHeaderTranslationViewId = 1353;

        public static final int srlHeaderTriggerRate = 1354;

        public static final int srlPrimaryColor = 1355;

        public static final int srlReboundDuration = 1356;

        public static final int srlStyle = 1357;

        public static final int srlTextFailed = 1358;

        public static final int srlTextFinish = 1359;

        public static final int srlTextLoading = 1360;

        public static final int srlTextNothing = 1361;

        public static final int srlTextPulling = 1362;

        public static final int srlTextRefreshing = 1363;

        public static final int srlTextRelease = 1364;

        public static final int srlTextSecondary = 1365;

        public static final int srlTextSizeTime = 1366;

        public static final int srlTextSizeTitle = 1367;

        public static final int srlTextUpdate = 1368;

        /**
         * attr.stackFromEnd is 1369, while RecyclerView_stackFromEnd in styleable is 9435.
         */
        public static final int stackFromEnd = 1369;

        public static final int staggered = 1370;

        /**
         * starColor (1371), starDrawable (1372) and starSpacing (1373) precede startAngle (1374)
         * because uppercase 'C', 'D' and 'S' sort before lowercase 't'.
         */
        public static final int starColor = 1371;

        public static final int starDrawable = 1372;

        public static final int starSpacing = 1373;

        public static final int startAngle = 1374;

        public static final int startIconCheckable = 1375;

        public static final int startIconContentDescription = 1376;

        public static final int startIconDrawable = 1377;

        public static final int startIconTint = 1378;

        public static final int startIconTintMode = 1379;

        /**
         * The state_ fields take 1380 to 1385. AppBarLayoutStates_state_collapsed is 7965 and
         * MaterialCardView_state_dragged is 9143, so each styleable counterpart has its own
         * number.
         */
        public static final int state_above_anchor = 1380;

        public static final int state_collapsed = 1381;

        public static final int state_collapsible = 1382;

        public static final int state_dragged = 1383;

        public static final int state_liftable = 1384;

        public static final int state_lifted = 1385;

        public static final int statusBarBackground = 1386;

        public static final int statusBarForeground = 1387;

        public static final int statusBarScrim = 1388;

        public static final int stextColor = 1389;

        public static final int stextSize = 1390;

        public static final int stickyListHeadersListViewStyle = 1391;

        /**
         * strokeColor (1392) and stroke_color (1394) are different fields. The first differs from
         * the second only by case and an underscore, and strokeWidth (1393) sorts between them.
         */
        public static final int strokeColor = 1392;

        public static final int strokeWidth = 1393;

        public static final int stroke_color = 1394;

        public static final int stroke_dashGap = 1395;

        public static final int stroke_dashWidth = 1396;

        public static final int stroke_width = 1397;

        /**
         * attr.style is an int field, 1398, while R2.style is a nested class. Inside code that can
         * see both, a bare style where a variable is possible refers to the field, so write
         * R2.style to reach the class.
         */
        public static final int style = 1398;

        public static final int styles = 1399;

        /**
         * subMenuArrow (1400), subStarColor (1401) and submitBackground (1402) sort 'M' < 'S' <
         * 'm'. Uppercase letters come before all lowercase ones.
         */
        public static final int subMenuArrow = 1400;

        public static final int subStarColor = 1401;

        public static final int submitBackground = 1402;

        public static final int subtitle = 1403;

        public static final int subtitleCentered = 1404;

        public static final int subtitleTextAppearance = 1405;

        public static final int subtitleTextColor = 1406;

        public static final int subtitleTextStyle = 1407;

        public static final int suffixText = 1408;

        public static final int suffixTextAppearance = 1409;

        public static final int suffixTextColor = 1410;

        public static final int suggestionRowLayout = 1411;

        public static final int summary = 1412;

        public static final int summaryOff = 1413;

        public static final int summaryOn = 1414;

        public static final int swipeEnable = 1415;

        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 1416;

        public static final int switchMinWidth = 1417;

        public static final int switchPadding = 1418;

        public static final int switchPreferenceCompatStyle = 1419;

        public static final int switchPreferenceStyle = 1420;

        public static final int switchStyle = 1421;

        public static final int switchTextAppearance = 1422;

        public static final int switchTextOff = 1423;

        public static final int switchTextOn = 1424;

        /**
         * The tab fields take 27 values, 1425 to 1451, from tabBackground to tabUnboundedRipple.
         */
        public static final int tabBackground = 1425;

        public static final int tabContentStart = 1426;

        public static final int tabGravity = 1427;

        public static final int tabIconTint = 1428;

        public static final int tabIconTintMode = 1429;

        public static final int tabIndicator = 1430;

        public static final int tabIndicatorAnimationDuration = 1431;

        public static final int tabIndicatorAnimationMode = 1432;

        public static final int tabIndicatorColor = 1433;

        public static final int tabIndicatorFullWidth = 1434;

        public static final int tabIndicatorGravity = 1435;

        public static final int tabIndicatorHeight = 1436;

        public static final int tabInlineLabel = 1437;

        public static final int tabMaxWidth = 1438;

        public static final int tabMinWidth = 1439;

        public static final int tabMode = 1440;

        public static final int tabPadding = 1441;

        public static final int tabPaddingBottom = 1442;

        public static final int tabPaddingEnd = 1443;

        public static final int tabPaddingStart = 1444;

        public static final int tabPaddingTop = 1445;

        public static final int tabRippleColor = 1446;

        public static final int tabSelectedTextColor = 1447;

        public static final int tabStyle = 1448;

        public static final int tabTextAppearance = 1449;

        public static final int tabTextColor = 1450;

        public static final int tabUnboundedRipple = 1451;

        public static final int targetId = 1452;

        public static final int telltales_tailColor = 1453;

        public static final int telltales_tailScale = 1454;

        public static final int telltales_velocityMode = 1455;

        /**
         * attr.textAllCaps is 1456, AppCompatTextView_textAllCaps is 8005, and
         * CommonTabLayout_tl_textAllCaps is 8430.
         */
        public static final int textAllCaps = 1456;

        public static final int textAppearanceBody1 = 1457;

        public static final int textAppearanceBody2 = 1458;

        public static final int textAppearanceButton = 1459;

        public static final int textAppearanceCaption = 1460;

        public static final int textAppearanceHeadline1 = 1461;

        public static final int textAppearanceHeadline2 = 1462;

        public static final int textAppearanceHeadline3 = 1463;

        public static final int textAppearanceHeadline4 = 1464;

        public static final int textAppearanceHeadline5 = 1465;

        public static final int textAppearanceHeadline6 = 1466;

        public static final int textAppearanceLargePopupMenu = 1467;

        public static final int textAppearanceLineHeightEnabled = 1468;

        public static final int textAppearanceListItem = 1469;

        public static final int textAppearanceListItemSecondary = 1470;

        public static final int textAppearanceListItemSmall = 1471;

        public static final int textAppearanceOverline = 1472;

        public static final int textAppearancePopupMenuHeader = 1473;

        public static final int textAppearanceSearchResultSubtitle = 1474;

        public static final int textAppearanceSearchResultTitle = 1475;

        public static final int textAppearanceSmallPopupMenu = 1476;

        public static final int textAppearanceSubtitle1 = 1477;

        public static final int textAppearanceSubtitle2 = 1478;

        public static final int textColor = 1479;

        public static final int textColorAlertDialogListItem = 1480;

        public static final int textColorSearchUrl = 1481;

        public static final int textEndPadding = 1482;

        public static final int textInputLayoutFocusedRectEnabled = 1483;

        public static final int textInputStyle = 1484;

        public static final int textIsDisplayable = 1485;

        public static final int textLocale = 1486;

        public static final int textSize = 1487;

        public static final int textStartPadding = 1488;

        /**
         * attr.theme is 1489. themeLineHeight (1490) follows it as its extension.
         */
        public static final int theme = 1489;

        public static final int themeLineHeight = 1490;

        public static final int thickness = 1491;

        public static final int thumbColor = 1492;

        public static final int thumbElevation = 1493;

        public static final int thumbRadius = 1494;

        public static final int thumbStrokeColor = 1495;

        public static final int thumbStrokeWidth = 1496;

        public static final int thumbTextPadding = 1497;

        public static final int thumbTint = 1498;

        public static final int thumbTintMode = 1499;

        public static final int tickColor = 1500;

        public static final int tickColorActive = 1501;

        public static final int tickColorInactive = 1502;

        public static final int tickMark = 1503;

        public static final int tickMarkTint = 1504;

        public static final int tickMarkTintMode = 1505;

        public static final int tickVisible = 1506;

        public static final int tileBackgroundColor = 1507;

        public static final int tint = 1508;

        public static final int tintMode = 1509;

        /**
         * attr.title is 1510 and id.title is 5342. titleCentered (1511) through titleTextStyle
         * (1522) follow in character order.
         */
        public static final int title = 1510;

        public static final int titleCentered = 1511;

        public static final int titleCollapseMode = 1512;

        public static final int titleEnabled = 1513;

        public static final int titleMargin = 1514;

        public static final int titleMarginBottom = 1515;

        public static final int titleMarginEnd = 1516;

        public static final int titleMarginStart = 1517;

        public static final int titleMarginTop = 1518;

        public static final int titleMargins = 1519;

        public static final int titleTextAppearance = 1520;

        public static final int titleTextColor = 1521;

        public static final int titleTextStyle = 1522;

        /**
         * title_background_color (1523) comes after titleTextStyle (1522) because '_' sorts after
         * uppercase 'T'. CommonTitleBar_title_background_color in styleable is 8444.
         */
        public static final int title_background_color = 1523;

        public static final int title_text = 1524;

        public static final int title_text_color = 1525;

        public static final int title_text_drawable = 1526;

        /**
         * The tl_ fields take 36 values, 1527 to 1562, more than the 32 tl_ fields in
         * CommonTabLayout_ or the 24 in SegmentTabLayout_. tl_indicator_width_equal_title (1551)
         * has no styleable counterpart in either group.
         */
        public static final int tl_bar_color = 1527;

        public static final int tl_bar_stroke_color = 1528;

        public static final int tl_bar_stroke_width = 1529;

        public static final int tl_divider_color = 1530;

        public static final int tl_divider_padding = 1531;

        public static final int tl_divider_width = 1532;

        public static final int tl_iconGravity = 1533;

        public static final int tl_iconHeight = 1534;

        public static final int tl_iconMargin = 1535;

        public static final int tl_iconVisible = 1536;

        public static final int tl_iconWidth = 1537;

        public static final int tl_indicator_anim_duration = 1538;

        public static final int tl_indicator_anim_enable = 1539;

        public static final int tl_indicator_bounce_enable = 1540;

        public static final int tl_indicator_color = 1541;

        public static final int tl_indicator_corner_radius = 1542;

        public static final int tl_indicator_gravity = 1543;

        public static final int tl_indicator_height = 1544;

        public static final int tl_indicator_margin_bottom = 1545;

        public static final int tl_indicator_margin_left = 1546;

        public static final int tl_indicator_margin_right = 1547;

        public static final int tl_indicator_margin_top = 1548;

        public static final int tl_indicator_style = 1549;

        public static final int tl_indicator_width = 1550;

        public static final int tl_indicator_width_equal_title = 1551;

        public static final int tl_tab_padding = 1552;

        public static final int tl_tab_space_equal = 1553;

        public static final int tl_tab_width = 1554;

        public static final int tl_textAllCaps = 1555;

        public static final int tl_textBold = 1556;

        public static final int tl_textSelectColor = 1557;

        public static final int tl_textUnselectColor = 1558;

        public static final int tl_textsize = 1559;

        public static final int tl_underline_color = 1560;

        public static final int tl_underline_gravity = 1561;

        public static final int tl_underline_height = 1562;

        /**
         * attr.toolbar is 1563, while id.toolbar is 5361.
         */
        public static final int toolbar = 1563;

        public static final int toolbarId = 1564;

        public static final int toolbarNavigationButtonStyle = 1565;

        public static final int toolbarStyle = 1566;

        public static final int tooltipForegroundColor = 1567;

        public static final int tooltipFrameBackground = 1568;

        public static final int tooltipStyle = 1569;

        public static final int tooltipText = 1570;

        public static final int touchAnchorId = 1571;

        public static final int touchAnchorSide = 1572;

        public static final int touchRegionId = 1573;

        public static final int track = 1574;

        public static final int trackColor = 1575;

        public static final int trackColorActive = 1576;

        public static final int trackColorInactive = 1577;

        public static final int trackCornerRadius = 1578;

        public static final int trackHeight = 1579;

        public static final int trackThickness = 1580;

        public static final int trackTint = 1581;

        public static final int trackTintMode = 1582;

        public static final int transitionDisable = 1583;

        public static final int transitionEasing = 1584;

        public static final int transitionFlags = 1585;

        public static final int transitionPathRotate = 1586;

        public static final int transitionShapeAppearance = 1587;

        public static final int triggerId = 1588;

        public static final int triggerReceiver = 1589;

        public static final int triggerSlack = 1590;

        public static final int ttcIndex = 1591;

        public static final int unitHight = 1592;

        public static final int unpressed_color = 1593;

        public static final int unselectedColor = 1594;

        public static final int useCompatPadding = 1595;

        public static final int useMaterialThemeColors = 1596;

        public static final int values = 1597;

        public static final int verticalOffset = 1598;

        public static final int viewInflaterClass = 1599;

        public static final int visibilityMode = 1600;

        public static final int voiceIcon = 1601;

        public static final int vpiCirclePageIndicatorStyle = 1602;

        public static final int vpiIconPageIndicatorStyle = 1603;

        public static final int vpiLinePageIndicatorStyle = 1604;

        public static final int vpiTabPageIndicatorStyle = 1605;

        public static final int vpiTitlePageIndicatorStyle = 1606;

        public static final int vpiUnderlinePageIndicatorStyle = 1607;

        /**
         * The vpi_ fields take 1608 to 1614. The seven IndicatorView_vpi_ fields in styleable are
         * each exactly 7289 higher, but no such fixed offset holds between attr and styleable in
         * general.
         */
        public static final int vpi_orientation = 1608;

        public static final int vpi_rtl = 1609;

        public static final int vpi_slide_mode = 1610;

        public static final int vpi_slider_checked_color = 1611;

        public static final int vpi_slider_normal_color = 1612;

        public static final int vpi_slider_radius = 1613;

        public static final int vpi_style = 1614;

        public static final int warmth = 1615;

        public static final int waveDecay = 1616;

        public static final int waveOffset = 1617;

        public static final int wavePeriod = 1618;

        public static final int waveShape = 1619;

        public static final int waveVariesBy = 1620;

        public static final int widgetLayout = 1621;

        public static final int windowActionBar = 1622;

        public static final int windowActionBarOverlay = 1623;

        public static final int windowActionModeOverlay = 1624;

        public static final int windowFixedHeightMajor = 1625;

        public static final int windowFixedHeightMinor = 1626;

        public static final int windowFixedWidthMajor = 1627;

        public static final int windowFixedWidthMinor = 1628;

        public static final int windowMinWidthMajor = 1629;

        public static final int windowMinWidthMinor = 1630;

        /**
         * windowNoTitle is 1631 here and AppCompatTheme_windowNoTitle is 8133 in styleable.
         */
        public static final int windowNoTitle = 1631;

        /**
         * The xTab fields take 32 values, 1632 to 1663. They follow every w name, since 'x' sorts
         * after 'w'.
         */
        public static final int xTabBackgroundColor = 1632;

        public static final int xTabContentStart = 1633;

        public static final int xTabDisplayNum = 1634;

        public static final int xTabDividerColor = 1635;

        public static final int xTabDividerGravity = 1636;

        public static final int xTabDividerHeight = 1637;

        public static final int xTabDividerWidth = 1638;

        public static final int xTabDividerWidthWidthText = 1639;

        public static final int xTabGravity = 1640;

        public static final int xTabIndicatorColor = 1641;

        public static final int xTabIndicatorHeight = 1642;

        public static final int xTabIndicatorRoundX = 1643;

        public static final int xTabIndicatorRoundY = 1644;

        public static final int xTabIndicatorWidth = 1645;

        public static final int xTabMaxWidth = 1646;

        public static final int xTabMinWidth = 1647;

        public static final int xTabMode = 1648;

        public static final int xTabNumShow = 1649;

        public static final int xTabPadding = 1650;

        public static final int xTabPaddingBottom = 1651;

        public static final int xTabPaddingEnd = 1652;

        public static final int xTabPaddingStart = 1653;

        public static final int xTabPaddingTop = 1654;

        public static final int xTabSelectedBackgroundColor = 1655;

        public static final int xTabSelectedTextColor = 1656;

        public static final int xTabSelectedTextSize = 1657;

        public static final int xTabTextAllCaps = 1658;

        public static final int xTabTextAppearance = 1659;

        public static final int xTabTextBold = 1660;

        public static final int xTabTextColor = 1661;

        public static final int xTabTextSelectedBold = 1662;

        public static final int xTabTextSize = 1663;

        /**
         * yearSelectedStyle (1664), yearStyle (1665) and yearTodayStyle (1666) are each 7457 below
         * MaterialCalendar_yearSelectedStyle, yearStyle and yearTodayStyle (9121 to 9123).
         */
        public static final int yearSelectedStyle = 1664;

        public static final int yearStyle = 1665;

        public static final int yearTodayStyle = 1666;

        public static final int yesNoPreferenceStyle = 1667;

        /**
         * zoomEnabled, 1668, is the largest attr value. dimen's smallest value, 0x883 (2179), lies
         * above it.
         */
        public static final int zoomEnabled = 1668;
    }

    /**
     * array holds 16 values, 89 to 104, which continue straight on from anim's last value, 88.
     */
    public static final class array {
        /**
         * rc_apk_file_suffix is 89. The file_suffix fields and the three rc_emoji_ fields (91 to
         * 93) share one run in character order.
         */
        public static final int rc_apk_file_suffix = 89;

        public static final int rc_audio_file_suffix = 90;

        public static final int rc_emoji_code = 91;

        public static final int rc_emoji_description = 92;

        public static final int rc_emoji_res = 93;

        public static final int rc_excel_file_suffix = 94;

        public static final int rc_file_file_suffix = 95;

        public static final int rc_image_file_suffix = 96;

        public static final int rc_key_file_suffix = 97;

        public static final int rc_numbers_file_suffix = 98;

        public static final int rc_other_file_suffix = 99;

        public static final int rc_pages_file_suffix = 100;

        public static final int rc_pdf_file_suffix = 101;

        public static final int rc_ppt_file_suffix = 102;

        public static final int rc_video_file_suffix = 103;

        /**
         * rc_word_file_suffix, 104, is the largest array value. attr's smallest value, 1312, lies
         * above it.
         */
        public static final int rc_word_file_suffix = 104;
    }
}
