package com.dordenex.tcc;

/**
 * Holds only compile-time int constants. Because each one is a static final int set from a
 * literal, javac copies the number into every class that reads it, instead of looking it up here
 * at run time. If a value changes, every class that uses it must be recompiled, or it keeps the
 * old number.
 */
public final class R2 {

    /**
     * All names are reached as R2.styleable.<name>. Renaming this lowercase nested class, or
     * moving a constant out of it, breaks every such reference at compile time rather than at run
     * time.
     */
    public static final class styleable {

        /**
         * The first value is 8216 and the last is 8644. Since the values are constant expressions,
         * they can be used as switch case labels and annotation attribute values. No two values
         * are the same, so a switch over any set of these compiles. Two equal constants in one
         * switch would be a duplicate-label compile error.
         */
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 8216;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 8217;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 8218;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 8219;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 8220;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 8221;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 8222;
        /**
         * The BubbleSeekBar block runs from 8223 to 8257, which is 35 consecutive values.
         * Inserting one in the middle would shift everything after it.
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
        public static final int ButtonBarLayout_allowStacking = 8258;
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
         * The CheckBoxPreference constants come in pairs: android_disableDependentsState,
         * android_summaryOff and android_summaryOn (8272 to 8274), and the unprefixed
         * disableDependentsState, summaryOff and summaryOn (8275 to 8277). The two names in each
         * pair hold different numbers, so they cannot be swapped for each other.
         */
        public static final int CheckBoxPreference_android_disableDependentsState = 8272;
        public static final int CheckBoxPreference_android_summaryOff = 8273;
        public static final int CheckBoxPreference_android_summaryOn = 8274;
        public static final int CheckBoxPreference_disableDependentsState = 8275;
        public static final int CheckBoxPreference_summaryOff = 8276;
        public static final int CheckBoxPreference_summaryOn = 8277;
        /**
         * The Chip block covers 8278 through 8319, which is 42 values. ChipGroup carries on
         * straight after it at 8320, so the two prefixes share one run of numbers with no gap
         * between them.
         */
        public static final int Chip_android_checkable = 8278;
        public static final int Chip_android_ellipsize = 8279;
        public static final int Chip_android_maxWidth = 8280;
        public static final int Chip_android_text = 8281;
        public static final int Chip_android_textAppearance = 8282;
        public static final int Chip_android_textColor = 8283;
        public static final int Chip_android_textSize = 8284;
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
        public static final int ChipGroup_checkedChip = 8320;
        public static final int ChipGroup_chipSpacing = 8321;
        public static final int ChipGroup_chipSpacingHorizontal = 8322;
        public static final int ChipGroup_chipSpacingVertical = 8323;
        public static final int ChipGroup_selectionRequired = 8324;
        public static final int ChipGroup_singleLine = 8325;
        public static final int ChipGroup_singleSelection = 8326;
        /**
         * CircleImageView has both border_color/border_width (8327, 8328) and
         * civ_border_color/civ_border_width (8329, 8331) as separate constants. Code that checks
         * one name does not match the other.
         */
        public static final int CircleImageView_border_color = 8327;
        public static final int CircleImageView_border_width = 8328;
        public static final int CircleImageView_civ_border_color = 8329;
        public static final int CircleImageView_civ_border_overlay = 8330;
        public static final int CircleImageView_civ_border_width = 8331;
        public static final int CircleImageView_civ_circle_background_color = 8332;
        public static final int CircleImageView_civ_fill_color = 8333;
        public static final int CirclePageIndicator_android_background = 8334;
        public static final int CirclePageIndicator_android_orientation = 8335;
        public static final int CirclePageIndicator_centered = 8336;
        public static final int CirclePageIndicator_fillColor = 8337;
        public static final int CirclePageIndicator_pageColor = 8338;
        public static final int CirclePageIndicator_radius = 8339;
        public static final int CirclePageIndicator_snap = 8340;
        public static final int CirclePageIndicator_strokeColor = 8341;
        public static final int CirclePageIndicator_strokeWidth = 8342;
        public static final int CircleProgress_backgroundColor = 8343;
        public static final int CircleProgress_circleCorner = 8344;
        public static final int CircleProgress_circleProgress = 8345;
        public static final int CircleProgress_startAngle = 8346;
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
        public static final int CircleProgressView_circle_bg_color = 8361;
        public static final int CircleProgressView_circle_color_sweep = 8362;
        public static final int CircleProgressView_circle_font_color = 8363;
        public static final int CircleProgressView_circle_width = 8364;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 8365;
        public static final int CircularProgressIndicator_indicatorInset = 8366;
        public static final int CircularProgressIndicator_indicatorSize = 8367;
        public static final int ClipImageView_civClipCircle = 8368;
        public static final int ClipImageView_civClipPadding = 8369;
        public static final int ClipImageView_civClipRoundCorner = 8370;
        public static final int ClipImageView_civHeight = 8371;
        public static final int ClipImageView_civMaskColor = 8372;
        public static final int ClipImageView_civTipText = 8373;
        public static final int ClipImageView_civTipTextSize = 8374;
        public static final int ClipImageView_civWidth = 8375;
        public static final int ClockFaceView_clockFaceBackgroundColor = 8376;
        public static final int ClockFaceView_clockNumberTextColor = 8377;
        public static final int ClockHandView_clockHandColor = 8378;
        public static final int ClockHandView_materialCircleRadius = 8379;
        public static final int ClockHandView_selectorSize = 8380;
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
         * The CollapsingToolbarLayout_Layout constants (8401, 8402) follow straight after the
         * CollapsingToolbarLayout ones (8381 to 8400) in the same run, even though they have a
         * separate prefix.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8401;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8402;
        /**
         * ColorStateListItem_alpha (8403) and ColorStateListItem_android_alpha (8404) are distinct
         * values, like the other android_-prefixed and unprefixed pairs in this class.
         */
        public static final int ColorStateListItem_alpha = 8403;
        public static final int ColorStateListItem_android_alpha = 8404;
        public static final int ColorStateListItem_android_color = 8405;
        /**
         * The CommonTabLayout block spans 8406 to 8437, which is 32 values. Its tl_textsize is
         * spelled in lowercase, unlike tl_textAllCaps and tl_textBold, and references must match
         * that spelling exactly.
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
         * The CommonTitleBar constants run from 8438 to 8447. Only the left button has drawable
         * and visible entries, while the right button also has text and text_color.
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
        public static final int CommonViewBgShape_bgCorners = 8448;
        public static final int CommonViewBgShape_bgSolidColor = 8449;
        public static final int CommonViewBgShape_bgStrokeColor = 8450;
        public static final int CommonViewBgShape_bgStrokeWidth = 8451;
        /**
         * CompoundButton_buttonTintMode at 8455 is the last value before the gap.
         */
        public static final int CompoundButton_android_button = 8452;
        public static final int CompoundButton_buttonCompat = 8453;
        public static final int CompoundButton_buttonTint = 8454;
        public static final int CompoundButton_buttonTintMode = 8455;
        /**
         * The numbering jumps here from 8455 to 8565, so the 109 values from 8456 through 8564 are
         * not assigned in this class. Everything else rises by exactly one from line to line. A
         * constant added inside the gap would not clash with any value here, but one added
         * elsewhere has to move every later value or reuse a taken one.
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
         * ConstraintLayout_Layout runs from 8565 to here at 8644, which is 80 values and the
         * highest number in the class. A constant added after it would take 8645 and keep the
         * values in ascending order.
         */
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 8644;
    }
}
