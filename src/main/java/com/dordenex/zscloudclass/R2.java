package com.dordenex.zscloudclass;

/**
 * Final, so nothing can subclass it. Every member is static, so callers read the constants through
 * the class name and never need an instance.
 */
public final class R2 {
  /**
   * Each field below is a static final int set to a literal, so it is a compile-time constant.
   * Java copies such values into every class that reads them when that class is compiled. Changing
   * a number here therefore has no effect on an already compiled caller until that caller is
   * rebuilt. Being constants, the fields can also serve as case labels in a switch and as
   * annotation arguments, which plain ints read at run time cannot.
   */
  public static final class styleable {
    /**
     * Values start at 8703 and rise by exactly one per field, in the order listed, up to 9053.
     * That makes 351 entries (9053 - 8703 + 1) with no gaps and no repeats. Uniqueness matters
     * wherever two of these appear as labels in one switch, because duplicate case labels do not
     * compile. A new field should take a number not already used in this block.
     */
    public static final int ForegroundLinearLayout_android_foregroundGravity = 8703;

    public static final int ForegroundLinearLayout_foregroundInsidePadding = 8704;

    /**
     * The Fragment_ entries come before the FragmentContainerView_ entries even though both share
     * the Fragment prefix. Entries are grouped by the text before the first underscore, with each
     * group kept together. The numbers follow the listing order, not any rule tied to the name.
     */
    public static final int Fragment_android_id = 8705;

    public static final int Fragment_android_name = 8706;

    public static final int Fragment_android_tag = 8707;

    /**
     * FragmentContainerView_android_name (8708) is a different constant from Fragment_android_name
     * (8706). Each value identifies one group-and-attribute pair, never the attribute name alone.
     */
    public static final int FragmentContainerView_android_name = 8708;

    public static final int FragmentContainerView_android_tag = 8709;

    public static final int GestureLock_styleable_color_error_ring = 8710;

    public static final int GestureLock_styleable_color_normal_circle = 8711;

    public static final int GestureLock_styleable_color_on_ring = 8712;

    public static final int GestureLock_styleable_color_up_ring = 8713;

    public static final int GestureLock_styleable_inner_background_width = 8714;

    public static final int GestureLock_styleable_inner_ring_width = 8715;

    public static final int GestureLock_styleable_outer_ring_spacing_width = 8716;

    public static final int GifTextureView_gifSource = 8717;

    public static final int GifTextureView_isOpaque = 8718;

    public static final int GifView_freezesAnimation = 8719;

    public static final int GifView_loopCount = 8720;

    /**
     * GradientColor_ and GradientColorItem_ are separate groups with separate number runs, 8721 to
     * 8732 and 8733 to 8734. Reading one group's constant in place of the other's gives a
     * different value.
     */
    public static final int GradientColor_android_centerColor = 8721;

    public static final int GradientColor_android_centerX = 8722;

    public static final int GradientColor_android_centerY = 8723;

    public static final int GradientColor_android_endColor = 8724;

    public static final int GradientColor_android_endX = 8725;

    public static final int GradientColor_android_endY = 8726;

    public static final int GradientColor_android_gradientRadius = 8727;

    public static final int GradientColor_android_startColor = 8728;

    public static final int GradientColor_android_startX = 8729;

    public static final int GradientColor_android_startY = 8730;

    public static final int GradientColor_android_tileMode = 8731;

    public static final int GradientColor_android_type = 8732;

    public static final int GradientColorItem_android_color = 8733;

    public static final int GradientColorItem_android_offset = 8734;

    public static final int ImageFilterView_altSrc = 8735;

    public static final int ImageFilterView_brightness = 8736;

    public static final int ImageFilterView_contrast = 8737;

    public static final int ImageFilterView_crossfade = 8738;

    public static final int ImageFilterView_overlay = 8739;

    public static final int ImageFilterView_round = 8740;

    public static final int ImageFilterView_roundPercent = 8741;

    public static final int ImageFilterView_saturation = 8742;

    public static final int ImageFilterView_warmth = 8743;

    public static final int IndicatorView_vpi_orientation = 8744;

    public static final int IndicatorView_vpi_rtl = 8745;

    public static final int IndicatorView_vpi_slide_mode = 8746;

    public static final int IndicatorView_vpi_slider_checked_color = 8747;

    public static final int IndicatorView_vpi_slider_normal_color = 8748;

    public static final int IndicatorView_vpi_slider_radius = 8749;

    public static final int IndicatorView_vpi_style = 8750;

    public static final int Insets_paddingBottomSystemWindowInsets = 8751;

    public static final int Insets_paddingLeftSystemWindowInsets = 8752;

    public static final int Insets_paddingRightSystemWindowInsets = 8753;

    public static final int Insets_paddingTopSystemWindowInsets = 8754;

    /**
     * KeyAttribute_, KeyCycle_ and KeyTimeCycle_ repeat many attribute names, such as
     * android_alpha at 8755, 8773 and 8805. Each group owns its own numbers, so a value taken from
     * one group does not match the same attribute in another.
     */
    public static final int KeyAttribute_android_alpha = 8755;

    public static final int KeyAttribute_android_elevation = 8756;

    public static final int KeyAttribute_android_rotation = 8757;

    public static final int KeyAttribute_android_rotationX = 8758;

    public static final int KeyAttribute_android_rotationY = 8759;

    public static final int KeyAttribute_android_scaleX = 8760;

    public static final int KeyAttribute_android_scaleY = 8761;

    public static final int KeyAttribute_android_transformPivotX = 8762;

    public static final int KeyAttribute_android_transformPivotY = 8763;

    public static final int KeyAttribute_android_translationX = 8764;

    public static final int KeyAttribute_android_translationY = 8765;

    public static final int KeyAttribute_android_translationZ = 8766;

    public static final int KeyAttribute_curveFit = 8767;

    public static final int KeyAttribute_framePosition = 8768;

    public static final int KeyAttribute_motionProgress = 8769;

    public static final int KeyAttribute_motionTarget = 8770;

    public static final int KeyAttribute_transitionEasing = 8771;

    public static final int KeyAttribute_transitionPathRotate = 8772;

    public static final int KeyCycle_android_alpha = 8773;

    public static final int KeyCycle_android_elevation = 8774;

    public static final int KeyCycle_android_rotation = 8775;

    public static final int KeyCycle_android_rotationX = 8776;

    public static final int KeyCycle_android_rotationY = 8777;

    public static final int KeyCycle_android_scaleX = 8778;

    public static final int KeyCycle_android_scaleY = 8779;

    public static final int KeyCycle_android_translationX = 8780;

    public static final int KeyCycle_android_translationY = 8781;

    public static final int KeyCycle_android_translationZ = 8782;

    public static final int KeyCycle_curveFit = 8783;

    public static final int KeyCycle_framePosition = 8784;

    public static final int KeyCycle_motionProgress = 8785;

    public static final int KeyCycle_motionTarget = 8786;

    public static final int KeyCycle_transitionEasing = 8787;

    public static final int KeyCycle_transitionPathRotate = 8788;

    public static final int KeyCycle_waveOffset = 8789;

    public static final int KeyCycle_wavePeriod = 8790;

    public static final int KeyCycle_waveShape = 8791;

    public static final int KeyCycle_waveVariesBy = 8792;

    public static final int KeyPosition_curveFit = 8793;

    public static final int KeyPosition_drawPath = 8794;

    public static final int KeyPosition_framePosition = 8795;

    public static final int KeyPosition_keyPositionType = 8796;

    public static final int KeyPosition_motionTarget = 8797;

    public static final int KeyPosition_pathMotionArc = 8798;

    public static final int KeyPosition_percentHeight = 8799;

    public static final int KeyPosition_percentWidth = 8800;

    public static final int KeyPosition_percentX = 8801;

    public static final int KeyPosition_percentY = 8802;

    public static final int KeyPosition_sizePercent = 8803;

    public static final int KeyPosition_transitionEasing = 8804;

    public static final int KeyTimeCycle_android_alpha = 8805;

    public static final int KeyTimeCycle_android_elevation = 8806;

    public static final int KeyTimeCycle_android_rotation = 8807;

    public static final int KeyTimeCycle_android_rotationX = 8808;

    public static final int KeyTimeCycle_android_rotationY = 8809;

    public static final int KeyTimeCycle_android_scaleX = 8810;

    public static final int KeyTimeCycle_android_scaleY = 8811;

    public static final int KeyTimeCycle_android_translationX = 8812;

    public static final int KeyTimeCycle_android_translationY = 8813;

    public static final int KeyTimeCycle_android_translationZ = 8814;

    public static final int KeyTimeCycle_curveFit = 8815;

    public static final int KeyTimeCycle_framePosition = 8816;

    public static final int KeyTimeCycle_motionProgress = 8817;

    public static final int KeyTimeCycle_motionTarget = 8818;

    public static final int KeyTimeCycle_transitionEasing = 8819;

    public static final int KeyTimeCycle_transitionPathRotate = 8820;

    public static final int KeyTimeCycle_waveDecay = 8821;

    public static final int KeyTimeCycle_waveOffset = 8822;

    public static final int KeyTimeCycle_wavePeriod = 8823;

    public static final int KeyTimeCycle_waveShape = 8824;

    public static final int KeyTrigger_framePosition = 8825;

    public static final int KeyTrigger_motionTarget = 8826;

    public static final int KeyTrigger_motion_postLayoutCollision = 8827;

    public static final int KeyTrigger_motion_triggerOnCollision = 8828;

    public static final int KeyTrigger_onCross = 8829;

    public static final int KeyTrigger_onNegativeCross = 8830;

    public static final int KeyTrigger_onPositiveCross = 8831;

    public static final int KeyTrigger_triggerId = 8832;

    public static final int KeyTrigger_triggerReceiver = 8833;

    public static final int KeyTrigger_triggerSlack = 8834;

    /**
     * The Layout_ group runs from 8835 to 8901, the longest contiguous run here at 67 entries. Its
     * members keep the listed order, so inserting an entry in the middle would require renumbering
     * every later field to keep the sequence gapless.
     */
    public static final int Layout_android_layout_height = 8835;

    public static final int Layout_android_layout_marginBottom = 8836;

    public static final int Layout_android_layout_marginEnd = 8837;

    public static final int Layout_android_layout_marginLeft = 8838;

    public static final int Layout_android_layout_marginRight = 8839;

    public static final int Layout_android_layout_marginStart = 8840;

    public static final int Layout_android_layout_marginTop = 8841;

    public static final int Layout_android_layout_width = 8842;

    public static final int Layout_android_orientation = 8843;

    public static final int Layout_barrierAllowsGoneWidgets = 8844;

    public static final int Layout_barrierDirection = 8845;

    public static final int Layout_barrierMargin = 8846;

    public static final int Layout_chainUseRtl = 8847;

    public static final int Layout_constraint_referenced_ids = 8848;

    public static final int Layout_layout_constrainedHeight = 8849;

    public static final int Layout_layout_constrainedWidth = 8850;

    public static final int Layout_layout_constraintBaseline_creator = 8851;

    public static final int Layout_layout_constraintBaseline_toBaselineOf = 8852;

    public static final int Layout_layout_constraintBottom_creator = 8853;

    public static final int Layout_layout_constraintBottom_toBottomOf = 8854;

    public static final int Layout_layout_constraintBottom_toTopOf = 8855;

    public static final int Layout_layout_constraintCircle = 8856;

    public static final int Layout_layout_constraintCircleAngle = 8857;

    public static final int Layout_layout_constraintCircleRadius = 8858;

    public static final int Layout_layout_constraintDimensionRatio = 8859;

    public static final int Layout_layout_constraintEnd_toEndOf = 8860;

    public static final int Layout_layout_constraintEnd_toStartOf = 8861;

    public static final int Layout_layout_constraintGuide_begin = 8862;

    public static final int Layout_layout_constraintGuide_end = 8863;

    public static final int Layout_layout_constraintGuide_percent = 8864;

    public static final int Layout_layout_constraintHeight_default = 8865;

    public static final int Layout_layout_constraintHeight_max = 8866;

    public static final int Layout_layout_constraintHeight_min = 8867;

    public static final int Layout_layout_constraintHeight_percent = 8868;

    public static final int Layout_layout_constraintHorizontal_bias = 8869;

    public static final int Layout_layout_constraintHorizontal_chainStyle = 8870;

    public static final int Layout_layout_constraintHorizontal_weight = 8871;

    public static final int Layout_layout_constraintLeft_creator = 8872;

    public static final int Layout_layout_constraintLeft_toLeftOf = 8873;

    public static final int Layout_layout_constraintLeft_toRightOf = 8874;

    public static final int Layout_layout_constraintRight_creator = 8875;

    public static final int Layout_layout_constraintRight_toLeftOf = 8876;

    public static final int Layout_layout_constraintRight_toRightOf = 8877;

    public static final int Layout_layout_constraintStart_toEndOf = 8878;

    public static final int Layout_layout_constraintStart_toStartOf = 8879;

    public static final int Layout_layout_constraintTop_creator = 8880;

    public static final int Layout_layout_constraintTop_toBottomOf = 8881;

    public static final int Layout_layout_constraintTop_toTopOf = 8882;

    public static final int Layout_layout_constraintVertical_bias = 8883;

    public static final int Layout_layout_constraintVertical_chainStyle = 8884;

    public static final int Layout_layout_constraintVertical_weight = 8885;

    public static final int Layout_layout_constraintWidth_default = 8886;

    public static final int Layout_layout_constraintWidth_max = 8887;

    public static final int Layout_layout_constraintWidth_min = 8888;

    public static final int Layout_layout_constraintWidth_percent = 8889;

    public static final int Layout_layout_editor_absoluteX = 8890;

    public static final int Layout_layout_editor_absoluteY = 8891;

    public static final int Layout_layout_goneMarginBottom = 8892;

    public static final int Layout_layout_goneMarginEnd = 8893;

    public static final int Layout_layout_goneMarginLeft = 8894;

    public static final int Layout_layout_goneMarginRight = 8895;

    public static final int Layout_layout_goneMarginStart = 8896;

    public static final int Layout_layout_goneMarginTop = 8897;

    public static final int Layout_maxHeight = 8898;

    public static final int Layout_maxWidth = 8899;

    public static final int Layout_minHeight = 8900;

    public static final int Layout_minWidth = 8901;

    /**
     * In LinearLayoutCompat_ the plain attributes (8902 to 8910) come before the nested
     * LinearLayoutCompat_Layout_ group (8911 to 8914). The longer prefix forms its own block
     * rather than being mixed in by attribute name.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 8902;

    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 8903;

    public static final int LinearLayoutCompat_android_gravity = 8904;

    public static final int LinearLayoutCompat_android_orientation = 8905;

    public static final int LinearLayoutCompat_android_weightSum = 8906;

    public static final int LinearLayoutCompat_divider = 8907;

    public static final int LinearLayoutCompat_dividerPadding = 8908;

    public static final int LinearLayoutCompat_measureWithLargestChild = 8909;

    public static final int LinearLayoutCompat_showDividers = 8910;

    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 8911;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 8912;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 8913;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 8914;

    public static final int LinearProgressIndicator_indeterminateAnimationType = 8915;

    public static final int LinearProgressIndicator_indicatorDirectionLinear = 8916;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 8917;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 8918;

    /**
     * ListPreference_android_entries (8919) and ListPreference_entries (8921) are distinct
     * constants, as are the two entryValues fields. The android_ prefixed and unprefixed forms of
     * one attribute name are never interchangeable here.
     */
    public static final int ListPreference_android_entries = 8919;

    public static final int ListPreference_android_entryValues = 8920;

    public static final int ListPreference_entries = 8921;

    public static final int ListPreference_entryValues = 8922;

    public static final int LoadingImageView_circleCrop = 8923;

    public static final int LoadingImageView_imageAspectRatio = 8924;

    public static final int LoadingImageView_imageAspectRatioAdjust = 8925;

    public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 8926;

    public static final int MaterialAlertDialog_backgroundInsetBottom = 8927;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 8928;

    public static final int MaterialAlertDialog_backgroundInsetStart = 8929;

    public static final int MaterialAlertDialog_backgroundInsetTop = 8930;

    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 8931;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 8932;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 8933;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 8934;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 8935;

    public static final int MaterialAutoCompleteTextView_android_inputType = 8936;

    /**
     * MaterialButton_rippleColor (8953) and MaterialCardView_rippleColor (8987) share an attribute
     * name but not a value. The same holds for shapeAppearance, shapeAppearanceOverlay,
     * strokeColor and strokeWidth across these two groups.
     */
    public static final int MaterialButton_android_background = 8937;

    public static final int MaterialButton_android_checkable = 8938;

    public static final int MaterialButton_android_insetBottom = 8939;

    public static final int MaterialButton_android_insetLeft = 8940;

    public static final int MaterialButton_android_insetRight = 8941;

    public static final int MaterialButton_android_insetTop = 8942;

    public static final int MaterialButton_backgroundTint = 8943;

    public static final int MaterialButton_backgroundTintMode = 8944;

    public static final int MaterialButton_cornerRadius = 8945;

    public static final int MaterialButton_elevation = 8946;

    public static final int MaterialButton_icon = 8947;

    public static final int MaterialButton_iconGravity = 8948;

    public static final int MaterialButton_iconPadding = 8949;

    public static final int MaterialButton_iconSize = 8950;

    public static final int MaterialButton_iconTint = 8951;

    public static final int MaterialButton_iconTintMode = 8952;

    public static final int MaterialButton_rippleColor = 8953;

    public static final int MaterialButton_shapeAppearance = 8954;

    public static final int MaterialButton_shapeAppearanceOverlay = 8955;

    public static final int MaterialButton_strokeColor = 8956;

    public static final int MaterialButton_strokeWidth = 8957;

    public static final int MaterialButtonToggleGroup_checkedButton = 8958;

    public static final int MaterialButtonToggleGroup_selectionRequired = 8959;

    public static final int MaterialButtonToggleGroup_singleSelection = 8960;

    public static final int MaterialCalendar_android_windowFullscreen = 8961;

    public static final int MaterialCalendar_dayInvalidStyle = 8962;

    public static final int MaterialCalendar_daySelectedStyle = 8963;

    public static final int MaterialCalendar_dayStyle = 8964;

    public static final int MaterialCalendar_dayTodayStyle = 8965;

    public static final int MaterialCalendar_nestedScrollable = 8966;

    public static final int MaterialCalendar_rangeFillColor = 8967;

    public static final int MaterialCalendar_yearSelectedStyle = 8968;

    public static final int MaterialCalendar_yearStyle = 8969;

    public static final int MaterialCalendar_yearTodayStyle = 8970;

    public static final int MaterialCalendarItem_android_insetBottom = 8971;

    public static final int MaterialCalendarItem_android_insetLeft = 8972;

    public static final int MaterialCalendarItem_android_insetRight = 8973;

    public static final int MaterialCalendarItem_android_insetTop = 8974;

    public static final int MaterialCalendarItem_itemFillColor = 8975;

    public static final int MaterialCalendarItem_itemShapeAppearance = 8976;

    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 8977;

    public static final int MaterialCalendarItem_itemStrokeColor = 8978;

    public static final int MaterialCalendarItem_itemStrokeWidth = 8979;

    public static final int MaterialCalendarItem_itemTextColor = 8980;

    public static final int MaterialCardView_android_checkable = 8981;

    public static final int MaterialCardView_cardForegroundColor = 8982;

    public static final int MaterialCardView_checkedIcon = 8983;

    public static final int MaterialCardView_checkedIconMargin = 8984;

    public static final int MaterialCardView_checkedIconSize = 8985;

    public static final int MaterialCardView_checkedIconTint = 8986;

    public static final int MaterialCardView_rippleColor = 8987;

    public static final int MaterialCardView_shapeAppearance = 8988;

    public static final int MaterialCardView_shapeAppearanceOverlay = 8989;

    public static final int MaterialCardView_state_dragged = 8990;

    public static final int MaterialCardView_strokeColor = 8991;

    public static final int MaterialCardView_strokeWidth = 8992;

    public static final int MaterialCheckBox_buttonTint = 8993;

    public static final int MaterialCheckBox_useMaterialThemeColors = 8994;

    public static final int MaterialProgressBar_mpb_indeterminateTint = 8995;

    public static final int MaterialProgressBar_mpb_indeterminateTintMode = 8996;

    public static final int MaterialProgressBar_mpb_progressBackgroundTint = 8997;

    public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 8998;

    public static final int MaterialProgressBar_mpb_progressStyle = 8999;

    public static final int MaterialProgressBar_mpb_progressTint = 9000;

    public static final int MaterialProgressBar_mpb_progressTintMode = 9001;

    public static final int MaterialProgressBar_mpb_secondaryProgressTint = 9002;

    public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 9003;

    public static final int MaterialProgressBar_mpb_setBothDrawables = 9004;

    public static final int MaterialProgressBar_mpb_showProgressBackground = 9005;

    public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 9006;

    public static final int MaterialRadioButton_buttonTint = 9007;

    public static final int MaterialRadioButton_useMaterialThemeColors = 9008;

    public static final int MaterialShape_shapeAppearance = 9009;

    public static final int MaterialShape_shapeAppearanceOverlay = 9010;

    /**
     * MaterialTextAppearance_ holds both android_lineHeight (9012) and lineHeight (9013).
     * MaterialTextView_ repeats the pair at 9014 and 9016, with android_textAppearance between
     * them at 9015. All four lineHeight fields are separate values.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 9011;

    public static final int MaterialTextAppearance_android_lineHeight = 9012;

    public static final int MaterialTextAppearance_lineHeight = 9013;

    public static final int MaterialTextView_android_lineHeight = 9014;

    public static final int MaterialTextView_android_textAppearance = 9015;

    public static final int MaterialTextView_lineHeight = 9016;

    public static final int MaterialTimePicker_clockIcon = 9017;

    public static final int MaterialTimePicker_keyboardIcon = 9018;

    public static final int MaterialToolbar_navigationIconTint = 9019;

    public static final int MaterialToolbar_subtitleCentered = 9020;

    public static final int MaterialToolbar_titleCentered = 9021;

    /**
     * MenuGroup_ and MenuItem_ both define android_id, android_enabled, android_visible,
     * android_menuCategory and android_orderInCategory. MenuGroup_android_id is 9024 while
     * MenuItem_android_id is 9037, so a check against one never matches the other.
     */
    public static final int MenuGroup_android_checkableBehavior = 9022;

    public static final int MenuGroup_android_enabled = 9023;

    public static final int MenuGroup_android_id = 9024;

    public static final int MenuGroup_android_menuCategory = 9025;

    public static final int MenuGroup_android_orderInCategory = 9026;

    public static final int MenuGroup_android_visible = 9027;

    public static final int MenuItem_actionLayout = 9028;

    public static final int MenuItem_actionProviderClass = 9029;

    public static final int MenuItem_actionViewClass = 9030;

    public static final int MenuItem_alphabeticModifiers = 9031;

    public static final int MenuItem_android_alphabeticShortcut = 9032;

    public static final int MenuItem_android_checkable = 9033;

    public static final int MenuItem_android_checked = 9034;

    public static final int MenuItem_android_enabled = 9035;

    public static final int MenuItem_android_icon = 9036;

    public static final int MenuItem_android_id = 9037;

    public static final int MenuItem_android_menuCategory = 9038;

    public static final int MenuItem_android_numericShortcut = 9039;

    public static final int MenuItem_android_onClick = 9040;

    public static final int MenuItem_android_orderInCategory = 9041;

    public static final int MenuItem_android_title = 9042;

    public static final int MenuItem_android_titleCondensed = 9043;

    public static final int MenuItem_android_visible = 9044;

    public static final int MenuItem_contentDescription = 9045;

    public static final int MenuItem_iconTint = 9046;

    public static final int MenuItem_iconTintMode = 9047;

    public static final int MenuItem_numericModifiers = 9048;

    public static final int MenuItem_showAsAction = 9049;

    public static final int MenuItem_tooltipText = 9050;

    public static final int MenuView_android_headerBackground = 9051;

    public static final int MenuView_android_horizontalDivider = 9052;

    /**
     * The block ends at 9053, so the next free number after this block is 9054.
     */
    public static final int MenuView_android_itemBackground = 9053;

  }
}
