package com.dordenex.zscloudclass;

/**
 * Holds int constants grouped by a name prefix. Every field is static final and set from a
 * literal, so Java inlines each value into any class that reads it. Changing a number here has no
 * effect on already-compiled callers until they are rebuilt too.
 */
public final class R2 {
    /**
     * Every constant in this class is a compile-time constant, so it can be used where Java
     * demands one, such as annotation element values and switch case labels. Making a field
     * non-final, or setting it from a method call, would break every such use at compile time.
     */
    public static final class styleable {
        /**
         * Values rise by exactly one from this line to the end of the class, with no gaps or
         * repeats. 9054 through 9405 is 9405 - 9054 + 1 = 352 distinct constants, one per field.
         * Inserting a field between two others without shifting all the later numbers would give
         * two names the same value.
         */
        public static final int MenuView_android_itemIconDisabledAlpha = 9054;
        public static final int MenuView_android_itemTextAppearance = 9055;
        public static final int MenuView_android_verticalDivider = 9056;
        public static final int MenuView_android_windowAnimationStyle = 9057;
        public static final int MenuView_preserveIconSpacing = 9058;
        public static final int MenuView_subMenuArrow = 9059;
        /**
         * Constants sharing a prefix sit together, and each group starts at the number right after
         * the previous group's last value. MenuView ends at 9059 and MockView starts at 9060.
         */
        public static final int MockView_mock_diagonalsColor = 9060;
        public static final int MockView_mock_label = 9061;
        public static final int MockView_mock_labelBackgroundColor = 9062;
        public static final int MockView_mock_labelColor = 9063;
        public static final int MockView_mock_showDiagonals = 9064;
        public static final int MockView_mock_showLabel = 9065;
        public static final int Motion_animate_relativeTo = 9066;
        public static final int Motion_drawPath = 9067;
        public static final int Motion_motionPathRotate = 9068;
        public static final int Motion_motionStagger = 9069;
        public static final int Motion_pathMotionArc = 9070;
        public static final int Motion_transitionEasing = 9071;
        public static final int MotionHelper_onHide = 9072;
        public static final int MotionHelper_onShow = 9073;
        public static final int MotionLayout_applyMotionScene = 9074;
        public static final int MotionLayout_currentState = 9075;
        public static final int MotionLayout_layoutDescription = 9076;
        public static final int MotionLayout_motionDebug = 9077;
        public static final int MotionLayout_motionProgress = 9078;
        public static final int MotionLayout_showPaths = 9079;
        public static final int MotionScene_defaultDuration = 9080;
        public static final int MotionScene_layoutDuringTransition = 9081;
        public static final int MotionTelltales_telltales_tailColor = 9082;
        public static final int MotionTelltales_telltales_tailScale = 9083;
        public static final int MotionTelltales_telltales_velocityMode = 9084;
        public static final int MsgView_mv_backgroundColor = 9085;
        public static final int MsgView_mv_cornerRadius = 9086;
        public static final int MsgView_mv_isRadiusHalfHeight = 9087;
        public static final int MsgView_mv_isWidthHeightEqual = 9088;
        public static final int MsgView_mv_strokeColor = 9089;
        public static final int MsgView_mv_strokeWidth = 9090;
        /**
         * A plain attribute name and its android_ form are kept as separate constants with
         * different values. Here the android_ form of entries is 9091 and the plain form is 9093.
         * Code that reads one cannot use the other's constant in its place.
         */
        public static final int MultiSelectListPreference_android_entries = 9091;
        public static final int MultiSelectListPreference_android_entryValues = 9092;
        public static final int MultiSelectListPreference_entries = 9093;
        public static final int MultiSelectListPreference_entryValues = 9094;
        public static final int MultipleStatusView_contentView = 9095;
        public static final int MultipleStatusView_emptyView = 9096;
        public static final int MultipleStatusView_errorView = 9097;
        public static final int MultipleStatusView_loadingView = 9098;
        public static final int MultipleStatusView_noNetworkView = 9099;
        public static final int MyGiftView_gif = 9100;
        public static final int MyGiftView_paused = 9101;
        /**
         * The same attribute name under two prefixes still gets two values.
         * NavigationBarView_elevation is 9103 here, while NavigationView_elevation is 9118. The
         * prefix is part of the identity, so copying a constant across groups gives a different
         * number.
         */
        public static final int NavigationBarView_backgroundTint = 9102;
        public static final int NavigationBarView_elevation = 9103;
        public static final int NavigationBarView_itemBackground = 9104;
        public static final int NavigationBarView_itemIconSize = 9105;
        public static final int NavigationBarView_itemIconTint = 9106;
        public static final int NavigationBarView_itemRippleColor = 9107;
        public static final int NavigationBarView_itemTextAppearanceActive = 9108;
        public static final int NavigationBarView_itemTextAppearanceInactive = 9109;
        public static final int NavigationBarView_itemTextColor = 9110;
        public static final int NavigationBarView_labelVisibilityMode = 9111;
        public static final int NavigationBarView_menu = 9112;
        public static final int NavigationRailView_headerLayout = 9113;
        public static final int NavigationRailView_menuGravity = 9114;
        /**
         * The three android_ entries in this group come before the plain-named ones. Order inside
         * a group follows the names, not their meaning, so a new name goes where it sorts and
         * everything after it moves up by one.
         */
        public static final int NavigationView_android_background = 9115;
        public static final int NavigationView_android_fitsSystemWindows = 9116;
        public static final int NavigationView_android_maxWidth = 9117;
        public static final int NavigationView_elevation = 9118;
        public static final int NavigationView_headerLayout = 9119;
        public static final int NavigationView_itemBackground = 9120;
        public static final int NavigationView_itemHorizontalPadding = 9121;
        public static final int NavigationView_itemIconPadding = 9122;
        public static final int NavigationView_itemIconSize = 9123;
        public static final int NavigationView_itemIconTint = 9124;
        public static final int NavigationView_itemMaxLines = 9125;
        public static final int NavigationView_itemShapeAppearance = 9126;
        public static final int NavigationView_itemShapeAppearanceOverlay = 9127;
        public static final int NavigationView_itemShapeFillColor = 9128;
        public static final int NavigationView_itemShapeInsetBottom = 9129;
        public static final int NavigationView_itemShapeInsetEnd = 9130;
        public static final int NavigationView_itemShapeInsetStart = 9131;
        public static final int NavigationView_itemShapeInsetTop = 9132;
        public static final int NavigationView_itemTextAppearance = 9133;
        public static final int NavigationView_itemTextColor = 9134;
        public static final int NavigationView_menu = 9135;
        public static final int NavigationView_shapeAppearance = 9136;
        public static final int NavigationView_shapeAppearanceOverlay = 9137;
        public static final int OnClick_clickAction = 9138;
        public static final int OnClick_targetId = 9139;
        public static final int OnSwipe_dragDirection = 9140;
        public static final int OnSwipe_dragScale = 9141;
        public static final int OnSwipe_dragThreshold = 9142;
        public static final int OnSwipe_limitBoundsTo = 9143;
        public static final int OnSwipe_maxAcceleration = 9144;
        public static final int OnSwipe_maxVelocity = 9145;
        public static final int OnSwipe_moveWhenScrollAtTop = 9146;
        public static final int OnSwipe_nestedScrollFlags = 9147;
        public static final int OnSwipe_onTouchUp = 9148;
        public static final int OnSwipe_touchAnchorId = 9149;
        public static final int OnSwipe_touchAnchorSide = 9150;
        public static final int OnSwipe_touchRegionId = 9151;
        public static final int PopupWindow_android_popupAnimationStyle = 9152;
        public static final int PopupWindow_android_popupBackground = 9153;
        public static final int PopupWindow_overlapAnchor = 9154;
        /**
         * A group may hold a single constant. This one takes 9155, one past the last PopupWindow
         * value, 9154, and Preference resumes at 9156.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 9155;
        /**
         * Preference lists each attribute twice, once as android_ and once plain. For example,
         * android_key is 9164 and key is 9181, 17 apart. Choosing the wrong one of a pair still
         * compiles, because both are plain ints.
         */
        public static final int Preference_allowDividerAbove = 9156;
        public static final int Preference_allowDividerBelow = 9157;
        public static final int Preference_android_defaultValue = 9158;
        public static final int Preference_android_dependency = 9159;
        public static final int Preference_android_enabled = 9160;
        public static final int Preference_android_fragment = 9161;
        public static final int Preference_android_icon = 9162;
        public static final int Preference_android_iconSpaceReserved = 9163;
        public static final int Preference_android_key = 9164;
        public static final int Preference_android_layout = 9165;
        public static final int Preference_android_order = 9166;
        public static final int Preference_android_persistent = 9167;
        public static final int Preference_android_selectable = 9168;
        public static final int Preference_android_shouldDisableView = 9169;
        public static final int Preference_android_singleLineTitle = 9170;
        public static final int Preference_android_summary = 9171;
        public static final int Preference_android_title = 9172;
        public static final int Preference_android_widgetLayout = 9173;
        public static final int Preference_defaultValue = 9174;
        public static final int Preference_dependency = 9175;
        public static final int Preference_enabled = 9176;
        public static final int Preference_fragment = 9177;
        public static final int Preference_icon = 9178;
        public static final int Preference_iconSpaceReserved = 9179;
        public static final int Preference_isPreferenceVisible = 9180;
        public static final int Preference_key = 9181;
        public static final int Preference_layout = 9182;
        public static final int Preference_order = 9183;
        public static final int Preference_persistent = 9184;
        public static final int Preference_selectable = 9185;
        public static final int Preference_shouldDisableView = 9186;
        public static final int Preference_singleLineTitle = 9187;
        public static final int Preference_summary = 9188;
        public static final int Preference_title = 9189;
        public static final int Preference_widgetLayout = 9190;
        /**
         * PreferenceFragment and PreferenceFragmentCompat have matching attribute names but
         * separate values. For example, allowDividerAfterLastItem is 9191 in one and 9195 in the
         * other. The compiler will not flag a mix-up between them.
         */
        public static final int PreferenceFragment_allowDividerAfterLastItem = 9191;
        public static final int PreferenceFragment_android_divider = 9192;
        public static final int PreferenceFragment_android_dividerHeight = 9193;
        public static final int PreferenceFragment_android_layout = 9194;
        public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 9195;
        public static final int PreferenceFragmentCompat_android_divider = 9196;
        public static final int PreferenceFragmentCompat_android_dividerHeight = 9197;
        public static final int PreferenceFragmentCompat_android_layout = 9198;
        public static final int PreferenceGroup_android_orderingFromXml = 9199;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 9200;
        public static final int PreferenceGroup_orderingFromXml = 9201;
        public static final int PreferenceImageView_android_maxHeight = 9202;
        public static final int PreferenceImageView_android_maxWidth = 9203;
        public static final int PreferenceImageView_maxHeight = 9204;
        public static final int PreferenceImageView_maxWidth = 9205;
        public static final int PreferenceTheme_checkBoxPreferenceStyle = 9206;
        public static final int PreferenceTheme_dialogPreferenceStyle = 9207;
        public static final int PreferenceTheme_dropdownPreferenceStyle = 9208;
        public static final int PreferenceTheme_editTextPreferenceStyle = 9209;
        public static final int PreferenceTheme_preferenceActivityStyle = 9210;
        public static final int PreferenceTheme_preferenceCategoryStyle = 9211;
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 9212;
        public static final int PreferenceTheme_preferenceFragmentListStyle = 9213;
        public static final int PreferenceTheme_preferenceFragmentPaddingSide = 9214;
        public static final int PreferenceTheme_preferenceFragmentStyle = 9215;
        public static final int PreferenceTheme_preferenceHeaderPanelStyle = 9216;
        public static final int PreferenceTheme_preferenceInformationStyle = 9217;
        public static final int PreferenceTheme_preferenceLayoutChild = 9218;
        public static final int PreferenceTheme_preferenceListStyle = 9219;
        public static final int PreferenceTheme_preferencePanelStyle = 9220;
        public static final int PreferenceTheme_preferenceScreenStyle = 9221;
        public static final int PreferenceTheme_preferenceStyle = 9222;
        public static final int PreferenceTheme_preferenceTheme = 9223;
        public static final int PreferenceTheme_ringtonePreferenceStyle = 9224;
        public static final int PreferenceTheme_seekBarPreferenceStyle = 9225;
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 9226;
        public static final int PreferenceTheme_switchPreferenceStyle = 9227;
        public static final int PreferenceTheme_yesNoPreferenceStyle = 9228;
        /**
         * The matProg_ part is part of each name in this group and is used as it stands. Values
         * 9229 to 9238 cover ten constants.
         */
        public static final int ProgressWheel_matProg_barColor = 9229;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 9230;
        public static final int ProgressWheel_matProg_barWidth = 9231;
        public static final int ProgressWheel_matProg_circleRadius = 9232;
        public static final int ProgressWheel_matProg_fillRadius = 9233;
        public static final int ProgressWheel_matProg_linearProgress = 9234;
        public static final int ProgressWheel_matProg_progressIndeterminate = 9235;
        public static final int ProgressWheel_matProg_rimColor = 9236;
        public static final int ProgressWheel_matProg_rimWidth = 9237;
        public static final int ProgressWheel_matProg_spinSpeed = 9238;
        public static final int PropertySet_android_alpha = 9239;
        public static final int PropertySet_android_visibility = 9240;
        public static final int PropertySet_layout_constraintTag = 9241;
        public static final int PropertySet_motionProgress = 9242;
        public static final int PropertySet_visibilityMode = 9243;
        public static final int PullToRefresh_ptrAdapterViewBackground = 9244;
        public static final int PullToRefresh_ptrAnimationStyle = 9245;
        public static final int PullToRefresh_ptrDrawable = 9246;
        public static final int PullToRefresh_ptrDrawableBottom = 9247;
        public static final int PullToRefresh_ptrDrawableEnd = 9248;
        public static final int PullToRefresh_ptrDrawableStart = 9249;
        public static final int PullToRefresh_ptrDrawableTop = 9250;
        public static final int PullToRefresh_ptrHeaderBackground = 9251;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 9252;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 9253;
        public static final int PullToRefresh_ptrHeaderTextColor = 9254;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 9255;
        public static final int PullToRefresh_ptrMode = 9256;
        public static final int PullToRefresh_ptrOverScroll = 9257;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 9258;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 9259;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 9260;
        public static final int PullToRefresh_ptrShowIndicator = 9261;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 9262;
        public static final int RadialViewGroup_materialCircleRadius = 9263;
        public static final int RangeSlider_minSeparation = 9264;
        public static final int RangeSlider_values = 9265;
        public static final int RealtimeBlurView_realtimeBlurRadius = 9266;
        public static final int RealtimeBlurView_realtimeDownsampleFactor = 9267;
        public static final int RealtimeBlurView_realtimeOverlayColor = 9268;
        public static final int RecycleListView_paddingBottomNoButtons = 9269;
        public static final int RecycleListView_paddingTopNoTitle = 9270;
        public static final int RecyclerView_android_clipToPadding = 9271;
        public static final int RecyclerView_android_descendantFocusability = 9272;
        public static final int RecyclerView_android_orientation = 9273;
        public static final int RecyclerView_fastScrollEnabled = 9274;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9275;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9276;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9277;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9278;
        public static final int RecyclerView_layoutManager = 9279;
        public static final int RecyclerView_reverseLayout = 9280;
        public static final int RecyclerView_spanCount = 9281;
        public static final int RecyclerView_stackFromEnd = 9282;
        public static final int RingProgress_bgColor = 9283;
        public static final int RingProgress_bgShadowColor = 9284;
        public static final int RingProgress_ringSweepAngle = 9285;
        public static final int RingProgress_ringWidthScale = 9286;
        public static final int RingProgress_rotate = 9287;
        public static final int RingProgress_showBackground = 9288;
        public static final int RingProgress_showBackgroundShadow = 9289;
        public static final int RingProgress_showRingCorner = 9290;
        public static final int RongExtension_RCStyle = 9291;
        public static final int RoundProgressBar_max = 9292;
        public static final int RoundProgressBar_roundColor = 9293;
        public static final int RoundProgressBar_roundProgressColor = 9294;
        public static final int RoundProgressBar_roundWidth = 9295;
        public static final int RoundProgressBar_style = 9296;
        public static final int RoundProgressBar_textColor = 9297;
        public static final int RoundProgressBar_textIsDisplayable = 9298;
        public static final int RoundProgressBar_textSize = 9299;
        /**
         * This group mixes one android_ name with many riv_ names, and the android_ one comes
         * first at 9300. The riv_ entries follow from 9301 to 9312 in name order.
         */
        public static final int RoundedImageView_android_scaleType = 9300;
        public static final int RoundedImageView_riv_border_color = 9301;
        public static final int RoundedImageView_riv_border_width = 9302;
        public static final int RoundedImageView_riv_corner_radius = 9303;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 9304;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 9305;
        public static final int RoundedImageView_riv_corner_radius_top_left = 9306;
        public static final int RoundedImageView_riv_corner_radius_top_right = 9307;
        public static final int RoundedImageView_riv_mutate_background = 9308;
        public static final int RoundedImageView_riv_oval = 9309;
        public static final int RoundedImageView_riv_tile_mode = 9310;
        public static final int RoundedImageView_riv_tile_mode_x = 9311;
        public static final int RoundedImageView_riv_tile_mode_y = 9312;
        public static final int ScrimInsetsFrameLayout_insetForeground = 9313;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9314;
        public static final int SearchView_android_focusable = 9315;
        public static final int SearchView_android_imeOptions = 9316;
        public static final int SearchView_android_inputType = 9317;
        public static final int SearchView_android_maxWidth = 9318;
        public static final int SearchView_closeIcon = 9319;
        public static final int SearchView_commitIcon = 9320;
        public static final int SearchView_defaultQueryHint = 9321;
        public static final int SearchView_goIcon = 9322;
        public static final int SearchView_iconifiedByDefault = 9323;
        public static final int SearchView_layout = 9324;
        public static final int SearchView_queryBackground = 9325;
        public static final int SearchView_queryHint = 9326;
        public static final int SearchView_searchHintIcon = 9327;
        public static final int SearchView_searchIcon = 9328;
        public static final int SearchView_submitBackground = 9329;
        public static final int SearchView_suggestionRowLayout = 9330;
        public static final int SearchView_voiceIcon = 9331;
        public static final int SeekBarPreference_adjustable = 9332;
        public static final int SeekBarPreference_android_layout = 9333;
        public static final int SeekBarPreference_android_max = 9334;
        public static final int SeekBarPreference_min = 9335;
        public static final int SeekBarPreference_seekBarIncrement = 9336;
        public static final int SeekBarPreference_showSeekBarValue = 9337;
        public static final int SegmentTabLayout_tl_bar_color = 9338;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 9339;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 9340;
        public static final int SegmentTabLayout_tl_divider_color = 9341;
        public static final int SegmentTabLayout_tl_divider_padding = 9342;
        public static final int SegmentTabLayout_tl_divider_width = 9343;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 9344;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 9345;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 9346;
        public static final int SegmentTabLayout_tl_indicator_color = 9347;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 9348;
        public static final int SegmentTabLayout_tl_indicator_height = 9349;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 9350;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 9351;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 9352;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 9353;
        public static final int SegmentTabLayout_tl_tab_padding = 9354;
        public static final int SegmentTabLayout_tl_tab_space_equal = 9355;
        public static final int SegmentTabLayout_tl_tab_width = 9356;
        public static final int SegmentTabLayout_tl_textAllCaps = 9357;
        public static final int SegmentTabLayout_tl_textBold = 9358;
        public static final int SegmentTabLayout_tl_textSelectColor = 9359;
        public static final int SegmentTabLayout_tl_textUnselectColor = 9360;
        public static final int SegmentTabLayout_tl_textsize = 9361;
        /**
         * This group and RoundedImageView both have an android_scaleType constant, at 9362 and
         * 9300. The prefix decides which value a reader gets.
         */
        public static final int SelectableRoundedImageView_android_scaleType = 9362;
        public static final int SelectableRoundedImageView_sriv_border_color = 9363;
        public static final int SelectableRoundedImageView_sriv_border_width = 9364;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 9365;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 9366;
        public static final int SelectableRoundedImageView_sriv_oval = 9367;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 9368;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 9369;
        public static final int SettingItemView_item_background = 9370;
        public static final int SettingItemView_item_content = 9371;
        public static final int SettingItemView_item_content_text_color = 9372;
        public static final int SettingItemView_item_content_text_size = 9373;
        public static final int SettingItemView_item_divider = 9374;
        public static final int SettingItemView_item_image = 9375;
        public static final int SettingItemView_item_image_height = 9376;
        public static final int SettingItemView_item_image_width = 9377;
        public static final int SettingItemView_item_null_background = 9378;
        public static final int SettingItemView_item_right_image = 9379;
        public static final int SettingItemView_item_selected_image = 9380;
        public static final int SettingItemView_item_show_selected = 9381;
        public static final int SettingItemView_item_switch = 9382;
        public static final int SettingItemView_item_tag_image = 9383;
        public static final int SettingItemView_item_tag_image_height = 9384;
        public static final int SettingItemView_item_tag_image_width = 9385;
        public static final int SettingItemView_item_value = 9386;
        public static final int SettingItemView_item_value_text_color = 9387;
        public static final int SettingItemView_item_value_text_size = 9388;
        /**
         * The sl_shadowed constant sorts after the sl_shadow_ names because the underscore orders
         * before lowercase letters. That places it last in the group at 9393.
         */
        public static final int ShadowLayout_sl_shadow_angle = 9389;
        public static final int ShadowLayout_sl_shadow_color = 9390;
        public static final int ShadowLayout_sl_shadow_distance = 9391;
        public static final int ShadowLayout_sl_shadow_radius = 9392;
        public static final int ShadowLayout_sl_shadowed = 9393;
        public static final int ShapeAppearance_cornerFamily = 9394;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 9395;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 9396;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 9397;
        public static final int ShapeAppearance_cornerFamilyTopRight = 9398;
        public static final int ShapeAppearance_cornerSize = 9399;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 9400;
        public static final int ShapeAppearance_cornerSizeBottomRight = 9401;
        public static final int ShapeAppearance_cornerSizeTopLeft = 9402;
        public static final int ShapeAppearance_cornerSizeTopRight = 9403;
        public static final int ShapeableImageView_contentPadding = 9404;
        /**
         * This is the highest value in the class. A constant added at the end must take 9406 to
         * keep the run unbroken and free of repeats.
         */
        public static final int ShapeableImageView_contentPaddingBottom = 9405;
    }
}
