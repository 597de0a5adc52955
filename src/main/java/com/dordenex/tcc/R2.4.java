package com.dordenex.tcc;

/**
 * R2 holds only int constants and no behaviour, and every member is reached statically. Each field
 * is a static final int set from a literal, so javac copies the value into every class that reads
 * it. Changing a number here therefore has no effect on callers that are already compiled until
 * they are rebuilt.
 */
public final class R2 {
    /**
     * Each name is the styleable group, an underscore, then the attribute. Because every value is
     * a constant expression, these fields are legal in annotation arguments and switch case
     * labels, where a non-final field would not compile. No two values in this class are equal, so
     * any two of them can be case labels in one switch; a duplicate value there would be a compile
     * error.
     */
    public static final class styleable {
        /**
         * This entry is declared before the Motion_ group, but its value 9234 falls after
         * Motion_transitionEasing (9224) and just before MotionTelltales_telltales_tailColor
         * (9235). Java gives declaration order no meaning here; only the value counts.
         */
        public static final int MotionScene_layoutDuringTransition = 9234;

        /**
         * The Motion_ values run from 9219 to 9224, one apart, and the next value in the file
         * jumps to 9234. Values are therefore not contiguous across the class, so no constant
         * should be derived from another by adding an offset.
         */
        public static final int Motion_animate_relativeTo = 9219;
        public static final int Motion_drawPath = 9220;
        public static final int Motion_motionPathRotate = 9221;
        public static final int Motion_motionStagger = 9222;
        public static final int Motion_pathMotionArc = 9223;
        public static final int Motion_transitionEasing = 9224;
        /**
         * From here to the end of the class the values rise by exactly one per line, up to
         * Slider_thumbRadius at 9584. That is 9584 - 9235 + 1 = 350 constants with no gap.
         */
        public static final int MotionTelltales_telltales_tailColor = 9235;
        public static final int MotionTelltales_telltales_tailScale = 9236;
        public static final int MotionTelltales_telltales_velocityMode = 9237;
        public static final int MsgView_mv_backgroundColor = 9238;
        public static final int MsgView_mv_cornerRadius = 9239;
        public static final int MsgView_mv_isRadiusHalfHeight = 9240;
        public static final int MsgView_mv_isWidthHeightEqual = 9241;
        public static final int MsgView_mv_strokeColor = 9242;
        public static final int MsgView_mv_strokeWidth = 9243;
        /**
         * The android_ and unprefixed forms of the same attribute are separate constants: entries
         * is 9246 and android_entries is 9244. Code that accepts either spelling has to test both
         * values.
         */
        public static final int MultiSelectListPreference_android_entries = 9244;
        public static final int MultiSelectListPreference_android_entryValues = 9245;
        public static final int MultiSelectListPreference_entries = 9246;
        public static final int MultiSelectListPreference_entryValues = 9247;
        public static final int MultipleStatusView_contentView = 9248;
        public static final int MultipleStatusView_emptyView = 9249;
        public static final int MultipleStatusView_errorView = 9250;
        public static final int MultipleStatusView_loadingView = 9251;
        public static final int MultipleStatusView_noNetworkView = 9252;
        public static final int MyGiftView_gif = 9253;
        public static final int MyGiftView_paused = 9254;
        /**
         * NavigationBarView, NavigationRailView and NavigationView reuse some attribute names
         * under different values. For example, headerLayout is 9266 in NavigationRailView and 9272
         * in NavigationView, and itemIconSize is 9258 and 9276. A value matches only the constant
         * of its own group, so comparing against another group's constant never succeeds.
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
        public static final int NavigationRailView_headerLayout = 9266;
        public static final int NavigationRailView_menuGravity = 9267;
        /**
         * The NavigationView group spans 9268 to 9290, which is 23 constants.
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
        public static final int OnClick_clickAction = 9291;
        public static final int OnClick_targetId = 9292;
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
        public static final int PopupWindow_android_popupAnimationStyle = 9305;
        public static final int PopupWindow_android_popupBackground = 9306;
        public static final int PopupWindow_overlapAnchor = 9307;
        public static final int PopupWindowBackgroundState_state_above_anchor = 9308;
        /**
         * The Preference group runs from 9309 to 9343. Its sixteen android_ entries occupy 9311 to
         * 9326. The seventeen unprefixed entries occupy 9327 to 9343; they include
         * isPreferenceVisible, which has no android_ counterpart.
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
         * PreferenceFragment and PreferenceFragmentCompat declare the same four attribute names.
         * Their values are currently 4 apart (9344 against 9348), but that gap is only how the
         * numbers fall, not a relation either group relies on.
         */
        public static final int PreferenceFragment_allowDividerAfterLastItem = 9344;
        public static final int PreferenceFragment_android_divider = 9345;
        public static final int PreferenceFragment_android_dividerHeight = 9346;
        public static final int PreferenceFragment_android_layout = 9347;
        public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 9348;
        public static final int PreferenceFragmentCompat_android_divider = 9349;
        public static final int PreferenceFragmentCompat_android_dividerHeight = 9350;
        public static final int PreferenceFragmentCompat_android_layout = 9351;
        public static final int PreferenceGroup_android_orderingFromXml = 9352;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 9353;
        public static final int PreferenceGroup_orderingFromXml = 9354;
        public static final int PreferenceImageView_android_maxHeight = 9355;
        public static final int PreferenceImageView_android_maxWidth = 9356;
        public static final int PreferenceImageView_maxHeight = 9357;
        public static final int PreferenceImageView_maxWidth = 9358;
        /**
         * The PreferenceTheme group spans 9359 to 9381, which is 23 constants.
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
         * PropertySet mixes android_ attributes (9392, 9393) with unprefixed ones (9394 to 9396)
         * in a single run.
         */
        public static final int PropertySet_android_alpha = 9392;
        public static final int PropertySet_android_visibility = 9393;
        public static final int PropertySet_layout_constraintTag = 9394;
        public static final int PropertySet_motionProgress = 9395;
        public static final int PropertySet_visibilityMode = 9396;
        /**
         * The PullToRefresh group spans 9397 to 9415, which is 19 constants.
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
        public static final int RadialViewGroup_materialCircleRadius = 9416;
        public static final int RangeSlider_minSeparation = 9417;
        public static final int RangeSlider_values = 9418;
        public static final int RealtimeBlurView_realtimeBlurRadius = 9419;
        public static final int RealtimeBlurView_realtimeDownsampleFactor = 9420;
        public static final int RealtimeBlurView_realtimeOverlayColor = 9421;
        public static final int RecycleListView_paddingBottomNoButtons = 9422;
        public static final int RecycleListView_paddingTopNoTitle = 9423;
        /**
         * In RecyclerView the three android_ attributes take 9424 to 9426, before the app
         * attributes that continue to 9435.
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
         * The RingProgress group spans 9436 to 9443, which is 8 constants.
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
         * The RoundProgressBar group spans 9445 to 9452, which is 8 constants.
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
         * The android_scaleType here (9453) and the one in SelectableRoundedImageView (9515) are
         * distinct values, although both name the same attribute.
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
         * ScrimInsetsFrameLayout and ScrollingViewBehavior_Layout each hold a single constant, so
         * a group may have exactly one member.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 9466;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9467;
        /**
         * The SearchView group spans 9468 to 9484. Its four android_ entries come first, at 9468
         * to 9471.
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
         * SeekBarPreference has android_max (9487) but an unprefixed min (9488), so the two bounds
         * come from differently prefixed constants.
         */
        public static final int SeekBarPreference_adjustable = 9485;
        public static final int SeekBarPreference_android_layout = 9486;
        public static final int SeekBarPreference_android_max = 9487;
        public static final int SeekBarPreference_min = 9488;
        public static final int SeekBarPreference_seekBarIncrement = 9489;
        public static final int SeekBarPreference_showSeekBarValue = 9490;
        /**
         * The SegmentTabLayout group spans 9491 to 9514, which is 24 constants.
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
         * The SelectableRoundedImageView group spans 9515 to 9522, which is 8 constants.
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
         * The SettingItemView group spans 9523 to 9541, which is 19 constants.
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
        public static final int ShadowLayout_sl_shadow_angle = 9542;
        public static final int ShadowLayout_sl_shadow_color = 9543;
        public static final int ShadowLayout_sl_shadow_distance = 9544;
        public static final int ShadowLayout_sl_shadow_radius = 9545;
        public static final int ShadowLayout_sl_shadowed = 9546;
        /**
         * The ShapeAppearance group spans 9547 to 9556. Each corner has its own family and size
         * constant, next to the all-corner cornerFamily and cornerSize.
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
         * ShapeableImageView declares its own shapeAppearance (9564) and shapeAppearanceOverlay
         * (9565), separate from the ShapeAppearance group's constants.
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
        public static final int SignInButton_buttonSize = 9568;
        public static final int SignInButton_colorScheme = 9569;
        public static final int SignInButton_scopeUris = 9570;
        public static final int SimpleInput_action_text = 9571;
        public static final int SimpleInput_hint = 9572;
        /**
         * Slider lists its five android_ attributes first (9573 to 9577), then its app attributes.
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
         * This is the highest value in the class. A reference such as case
         * R2.styleable.Slider_thumbRadius compiles to the literal 9584 inside the calling class.
         */
        public static final int Slider_thumbRadius = 9584;
    }
}
