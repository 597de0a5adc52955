package com.dordenex.tcc;

/**
 * Final, so nothing can extend it. It declares no fields of its own; all the values live in the
 * nested class.
 */
public final class R2 {
    /**
     * Every field is a static final int set from a literal, which makes it a compile-time
     * constant. Java copies the value into each class that reads it, so a changed number reaches
     * callers only once they are recompiled. Because they are constant expressions, these fields
     * can also serve as switch case labels and annotation values. Two equal values used in one
     * switch would fail to compile.
     */
    public static final class styleable {
        //GIF textureView
        public static final int GifTextureView_gifSource = 8870;
        /**
         * GifTextureView spans 8870 to 8871. This is the lowest value in the class, and every
         * later constant counts up from it.
         */
        public static final int GifTextureView_isOpaque = 8871;

        //GifView
        public static final int GifView_freezesAnimation = 8872;
        /**
         * GifView spans 8872 to 8873 and continues directly after the GifTextureView pair.
         */
        public static final int GifView_loopCount = 8873;

        //gradient
        public static final int GradientColor_android_centerColor = 8874;
        /**
         * GradientColor spans 8874 to 8885. GradientColorItem follows at 8886 to 8887 as its own
         * prefix, not as part of this group.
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
        public static final int GradientColorItem_android_color = 8886;
        public static final int GradientColorItem_android_offset = 8887;
        /**
         * ImageFilterView spans 8888 to 8896. There is no header comment, but the prefix marks it
         * as its own group.
         */
        public static final int ImageFilterView_altSrc = 8888;
        public static final int ImageFilterView_brightness = 8889;
        public static final int ImageFilterView_contrast = 8890;
        public static final int ImageFilterView_crossfade = 8891;
        public static final int ImageFilterView_overlay  = 8892;
        public static final int ImageFilterView_round = 8893;
        public static final int ImageFilterView_roundPercent = 8894;
        public static final int ImageFilterView_saturation = 8895;
        public static final int ImageFilterView_warmth = 8896;
        //Indicator
        public static final int IndicatorView_vpi_orientation = 8897;
        public static final int IndicatorView_vpi_rtl = 8898;
        public static final int IndicatorView_vpi_slide_mode = 8899;
        public static final int IndicatorView_vpi_slider_checked_color = 8900;
        public static final int IndicatorView_vpi_slider_normal_color = 8901;
        public static final int IndicatorView_vpi_slider_radius = 8902;
        public static final int IndicatorView_vpi_style = 8903;
        /**
         * Insets spans 8904 to 8907 and has no header comment of its own.
         */
        public static final int Insets_paddingBottomSystemWindowInsets = 8904;
        public static final int Insets_paddingLeftSystemWindowInsets = 8905;
        public static final int Insets_paddingRightSystemWindowInsets = 8906;
        public static final int Insets_paddingTopSystemWindowInsets = 8907;
        /**
         * KeyAttribute spans 8908 to 8925. The extra space after the equals sign does not change
         * the value.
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
        public static final int KeyAttribute_motionTarget =  8923;
        public static final int KeyAttribute_transitionEasing =  8924;
        public static final int KeyAttribute_transitionPathRotate =  8925;

        /**
         * KeyCycle spans 8926 to 8945. Its attribute set differs from KeyTimeCycle's, which has
         * waveDecay where this group has waveVariesBy, so the two groups cannot be paired up by
         * position.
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
         * KeyPosition spans 8946 to 8957.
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
         * KeyTimeCycle spans 8958 to 8977.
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
         * KeyTrigger spans 8978 to 8987. motionTarget sorts before motion_postLayoutCollision
         * because an uppercase T comes before an underscore in character order.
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
         * Layout spans 8988 to 9054, which is 67 constants and the largest group here.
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
        public static final int Layout_maxHeight = 9051;
        public static final int Layout_maxWidth = 9052;
        public static final int Layout_minHeight = 9053;
        public static final int Layout_minWidth = 9054;

        //LinearLayoutCompat
        public static final int LinearLayoutCompat_android_baselineAligned = 9055;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9056;
        public static final int LinearLayoutCompat_android_gravity = 9057;
        public static final int LinearLayoutCompat_android_orientation = 9058;
        public static final int LinearLayoutCompat_android_weightSum = 9059;
        public static final int LinearLayoutCompat_divider = 9060;
        public static final int LinearLayoutCompat_dividerPadding = 9061;
        public static final int LinearLayoutCompat_measureWithLargestChild = 9062;
        public static final int LinearLayoutCompat_showDividers = 9063;

        /**
         * LinearLayoutCompat_Layout is a separate prefix from LinearLayoutCompat, spanning 9064 to
         * 9067. It is placed after the whole LinearLayoutCompat group rather than sorted in among
         * its attributes.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9064;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 9065;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 9066;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 9067;

        /**
         * LinearProgressIndicator spans 9068 to 9069, and ListPopupWindow follows at 9070 to 9071.
         */
        public static final int LinearProgressIndicator_indeterminateAnimationType = 9068;
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 9069;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9070;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 9071;

        /**
         * The android_ and plain forms of the same attribute are separate constants with separate
         * values. For example, entries here is 9072 and android_entries is 9074. Reading one in
         * place of the other picks a different index.
         */
        public static final int ListPreference_android_entries = 9072;
        public static final int ListPreference_android_entryValues = 9073;
        public static final int ListPreference_entries = 9074;
        public static final int ListPreference_entryValues = 9075;
        public static final int LoadingImageView_circleCrop = 9076;
        public static final int LoadingImageView_imageAspectRatio = 9077;
        public static final int LoadingImageView_imageAspectRatioAdjust = 9078;
        /**
         * This entry sorts before the MaterialAlertDialog entries because an uppercase D comes
         * before a lowercase a in character order.
         */
        public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 9079;
        public static final int MaterialAlertDialog_backgroundInsetBottom = 9080;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 9081;
        public static final int MaterialAlertDialog_backgroundInsetStart = 9082;
        public static final int MaterialAlertDialog_backgroundInsetTop = 9083;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9084;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9085;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9086;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9087;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9088;
        public static final int MaterialAutoCompleteTextView_android_inputType = 9089;
        /**
         * These six MaterialButton_android_ entries come before the MaterialButton header comment
         * but share its prefix. Together with the entries under the header they form one run, 9090
         * to 9110.
         */
        public static final int MaterialButton_android_background = 9090;
        public static final int MaterialButton_android_checkable = 9091;
        public static final int MaterialButton_android_insetBottom = 9092;
        public static final int MaterialButton_android_insetLeft = 9093;
        public static final int MaterialButton_android_insetRight = 9094;
        public static final int MaterialButton_android_insetTop = 9095;


        //MaterialButton
        public static final int MaterialButton_backgroundTint = 9096;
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
         * MaterialButtonToggleGroup spans 9111 to 9113.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 9111;
        public static final int MaterialButtonToggleGroup_selectionRequired = 9112;
        public static final int MaterialButtonToggleGroup_singleSelection = 9113;
        /**
         * MaterialCalendar spans 9114 to 9123, and MaterialCalendarItem follows at 9124 to 9133.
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
         * These two MaterialCardView entries also come before their header comment. The
         * MaterialCardView run is 9134 to 9145.
         */
        public static final int MaterialCardView_android_checkable = 9134;
        public static final int MaterialCardView_cardForegroundColor = 9135;


        //MaterialCardView
        public static final int MaterialCardView_checkedIcon = 9136;
        public static final int MaterialCardView_checkedIconMargin = 9137;
        public static final int MaterialCardView_checkedIconSize = 9138;
        public static final int MaterialCardView_checkedIconTint = 9139;
        /**
         * The same attribute suffix gets a different value under each prefix. For example,
         * rippleColor is 9106 for MaterialButton and 9140 here. Always use the constant whose
         * prefix matches the group being read.
         */
        public static final int MaterialCardView_rippleColor = 9140;
        public static final int MaterialCardView_shapeAppearance = 9141;
        public static final int MaterialCardView_shapeAppearanceOverlay = 9142;
        public static final int MaterialCardView_state_dragged=9143;
        public static final int MaterialCardView_strokeColor = 9144;
        public static final int MaterialCardView_strokeWidth = 9145;
        public static final int MaterialCheckBox_buttonTint = 9146;
        public static final int MaterialCheckBox_useMaterialThemeColors = 9147;

        //MaterialProgressBar
        public static final int MaterialProgressBar_mpb_indeterminateTint = 9148;


        /**
         * MaterialProgressBar spans 9148 to 9159. The blank lines above this entry do not break
         * the sequence.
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
        public static final int MaterialRadioButton_buttonTint = 9160;
        public static final int MaterialRadioButton_useMaterialThemeColors = 9161;
        public static final int MaterialShape_shapeAppearance = 9162;
        public static final int MaterialShape_shapeAppearanceOverlay = 9163;
         public static final int MaterialTextAppearance_android_letterSpacing = 9164;
        public static final int MaterialTextAppearance_android_lineHeight = 9165;
        public static final int MaterialTextAppearance_lineHeight = 9166;
        public static final int MaterialTextView_android_lineHeight = 9167;
        public static final int MaterialTextView_android_textAppearance = 9168;
        public static final int MaterialTextView_lineHeight = 9169;
        public static final int MaterialTimePicker_clockIcon = 9170;
        public static final int MaterialTimePicker_keyboardIcon = 9171;
        public static final int MaterialToolbar_navigationIconTint = 9172;
        public static final int MaterialToolbar_subtitleCentered = 9173;
        public static final int MaterialToolbar_titleCentered = 9174;
        /**
         * MenuGroup spans 9175 to 9180, and MenuItem follows at 9181 to 9203.
         */
        public static final int MenuGroup_android_checkableBehavior = 9175;
        public static final int MenuGroup_android_enabled = 9176;
        public static final int MenuGroup_android_id = 9177;
        public static final int MenuGroup_android_menuCategory = 9178;
        public static final int MenuGroup_android_orderInCategory = 9179;
        public static final int MenuGroup_android_visible = 9180;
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
         * MenuView spans 9204 to 9212, and MockView follows at 9213 to 9218.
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
        public static final int MockView_mock_diagonalsColor = 9213;
        public static final int MockView_mock_label = 9214;
        public static final int MockView_mock_labelBackgroundColor = 9215;
        public static final int MockView_mock_labelColor = 9216;
        public static final int MockView_mock_showDiagonals = 9217;
        public static final int MockView_mock_showLabel = 9218;
        /**
         * The numbering jumps here from 9218 to 9225, so 9219 to 9224 are not assigned to any
         * constant in this class. Everywhere else each value is exactly one more than the one
         * before it.
         */
        public static final int MotionHelper_onHide = 9225;
        public static final int MotionHelper_onShow = 9226;


        //MotionLayout
        public static final int MotionLayout_applyMotionScene = 9227;
        /**
         * MotionLayout spans 9227 to 9232, interrupted only by blank lines.
         */
        public static final int MotionLayout_currentState = 9228;
        public static final int MotionLayout_layoutDescription = 9229;
        public static final int MotionLayout_motionDebug = 9230;
        public static final int MotionLayout_motionProgress = 9231;


        /**
         * The blank lines above do not break the sequence: this entry follows 9231 with 9232. The
         * entry after it holds 9233, the highest value in this class, so a constant added at the
         * end would take 9234 to keep the run unbroken.
         */
        public static final int MotionLayout_showPaths = 9232;


        //MotionScene
        public static final int MotionScene_defaultDuration = 9233;
    }
}
