/*
 * Holds the integer ids that the rest of the program reads as R2.kind.name, in thirteen static
 * nested classes, one per resource kind. There are no methods and no mutable state: every field is
 * a static final int with a literal initializer, so it is a compile-time constant. The compiler
 * copies each value into every class that uses it, so changing a number here only takes effect
 * after those classes are recompiled too. The kinds use separate ranges, from anim at 1 to 84 up
 * to styleable at 8703 to 9934, so two constants from different kinds never share a value. Within
 * a kind, values follow character order of the names rather than the order in which the fields are
 * declared.
 */
package com.dordenex.zscloudclass;

/**
 * Outer holder with no fields of its own, only the nested kind classes. Code reaches a value
 * through both names, such as R2.layout.camera, and never through an instance. Because every
 * member is a constant variable, any of them can be used as a switch case label or as an
 * annotation element value. A switch that mixes kinds still cannot get a duplicate case label from
 * two of these fields, because the kinds' ranges do not overlap.
 */
public final class R2 {
  /**
   * Styleable entries are named Group_attribute and take the values 8703 through 9934, the highest
   * range in R2. Each group occupies a run of consecutive numbers, usually in declaration order,
   * one per field. The TitleBar and View groups are the exceptions and are explained where they
   * appear. Two groups can end in the same attribute name, such as android_name in Fragment and in
   * FragmentContainerView, and still hold different values. A caller must therefore use the field
   * whose full prefix matches, never one that only shares the tail.
   */
  public static final class styleable {
    /**
     * ForegroundLinearLayout opens the class with 8703 and 8704, the two lowest styleable values;
     * the next group continues at 8705.
     */
    public static final int ForegroundLinearLayout_android_foregroundGravity = 8703;

    public static final int ForegroundLinearLayout_foregroundInsidePadding = 8704;

    /**
     * Fragment takes three consecutive values, 8705 to 8707, ordered by tail name: android_id,
     * android_name, android_tag.
     */
    public static final int Fragment_android_id = 8705;

    public static final int Fragment_android_name = 8706;

    public static final int Fragment_android_tag = 8707;

    /**
     * FragmentContainerView repeats two of Fragment's tails, android_name and android_tag, but at
     * 8708 and 8709, not at 8706 and 8707. Swapping the prefixes would silently pick the other
     * group's number.
     */
    public static final int FragmentContainerView_android_name = 8708;

    public static final int FragmentContainerView_android_tag = 8709;

    /**
     * Seven GestureLock entries run from 8710 to 8716. The word styleable inside each name is part
     * of the identifier as written. The four color_ entries come first because "c" sorts before
     * "i" and "o".
     */
    public static final int GestureLock_styleable_color_error_ring = 8710;

    public static final int GestureLock_styleable_color_normal_circle = 8711;

    public static final int GestureLock_styleable_color_on_ring = 8712;

    public static final int GestureLock_styleable_color_up_ring = 8713;

    public static final int GestureLock_styleable_inner_background_width = 8714;

    public static final int GestureLock_styleable_inner_ring_width = 8715;

    public static final int GestureLock_styleable_outer_ring_spacing_width = 8716;

    /**
     * GifTextureView (8717, 8718) and GifView (8719, 8720) are separate two-entry groups.
     * GifTextureView sorts first because "T" comes before "_" in character order.
     */
    public static final int GifTextureView_gifSource = 8717;

    public static final int GifTextureView_isOpaque = 8718;

    public static final int GifView_freezesAnimation = 8719;

    public static final int GifView_loopCount = 8720;

    /**
     * GradientColor holds twelve entries from 8721 to 8732, all with the android_ marker. They are
     * ordered by tail, so centerColor (8721) comes before endColor (8724) and startColor (8728).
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

    /**
     * GradientColorItem differs from GradientColor only by "Item" in the prefix, and its two
     * values, 8733 and 8734, follow straight after GradientColor's last value, 8732.
     */
    public static final int GradientColorItem_android_color = 8733;

    public static final int GradientColorItem_android_offset = 8734;

    /**
     * ImageFilterView has nine entries, 8735 to 8743, with no android_ marker. They are ordered
     * alphabetically from altSrc to warmth.
     */
    public static final int ImageFilterView_altSrc = 8735;

    public static final int ImageFilterView_brightness = 8736;

    public static final int ImageFilterView_contrast = 8737;

    public static final int ImageFilterView_crossfade = 8738;

    public static final int ImageFilterView_overlay = 8739;

    public static final int ImageFilterView_round = 8740;

    public static final int ImageFilterView_roundPercent = 8741;

    public static final int ImageFilterView_saturation = 8742;

    public static final int ImageFilterView_warmth = 8743;

    /**
     * IndicatorView has seven vpi_ entries, 8744 to 8750. The attr class has fields with the same
     * vpi_ names at 1604 to 1610, so IndicatorView_vpi_style (8750) and attr.vpi_style (1610) are
     * different numbers and cannot be swapped.
     */
    public static final int IndicatorView_vpi_orientation = 8744;

    public static final int IndicatorView_vpi_rtl = 8745;

    public static final int IndicatorView_vpi_slide_mode = 8746;

    public static final int IndicatorView_vpi_slider_checked_color = 8747;

    public static final int IndicatorView_vpi_slider_normal_color = 8748;

    public static final int IndicatorView_vpi_slider_radius = 8749;

    public static final int IndicatorView_vpi_style = 8750;

    /**
     * Insets has four entries, 8751 to 8754. They are ordered Bottom, Left, Right, Top by name,
     * not by any on-screen order.
     */
    public static final int Insets_paddingBottomSystemWindowInsets = 8751;

    public static final int Insets_paddingLeftSystemWindowInsets = 8752;

    public static final int Insets_paddingRightSystemWindowInsets = 8753;

    public static final int Insets_paddingTopSystemWindowInsets = 8754;

    /**
     * KeyAttribute holds eighteen entries, 8755 to 8772. Its twelve android_ entries come first,
     * 8755 to 8766, because "a" sorts before the unprefixed tails curveFit (8767) through
     * transitionPathRotate (8772).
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

    /**
     * The unprefixed part of KeyAttribute begins here at 8767, right after the twelfth android_
     * entry, android_translationZ (8766).
     */
    public static final int KeyAttribute_curveFit = 8767;

    public static final int KeyAttribute_framePosition = 8768;

    public static final int KeyAttribute_motionProgress = 8769;

    public static final int KeyAttribute_motionTarget = 8770;

    public static final int KeyAttribute_transitionEasing = 8771;

    public static final int KeyAttribute_transitionPathRotate = 8772;

    /**
     * KeyCycle holds twenty entries, 8773 to 8792. It has ten android_ entries, two fewer than
     * KeyAttribute, because it has no transformPivotX or transformPivotY. So
     * KeyCycle_android_alpha is 8773, which is KeyAttribute_android_alpha (8755) plus eighteen,
     * yet the offset between matching tails changes further down the block.
     */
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

    /**
     * KeyCycle's wave entries (8789 to 8792) end with waveVariesBy. KeyTimeCycle has waveDecay
     * instead, so the two groups' wave runs do not line up one for one.
     */
    public static final int KeyCycle_waveOffset = 8789;

    public static final int KeyCycle_wavePeriod = 8790;

    public static final int KeyCycle_waveShape = 8791;

    public static final int KeyCycle_waveVariesBy = 8792;

    /**
     * KeyPosition holds twelve entries, 8793 to 8804, and has no android_ marker at all. drawPath
     * (8794) and pathMotionArc (8798) also appear in Motion, at 9067 and 9070.
     */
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

    /**
     * KeyTimeCycle holds twenty entries, 8805 to 8824. It has the same ten android_ tails as
     * KeyCycle, then the unprefixed tails, ending with waveDecay, waveOffset, wavePeriod and
     * waveShape (8821 to 8824).
     */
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

    /**
     * transitionEasing exists in five groups: KeyAttribute 8771, KeyCycle 8787, KeyPosition 8804,
     * this one at 8819, and Motion 9071. attr.transitionEasing is 1580 as well, so the tail alone
     * never identifies a value.
     */
    public static final int KeyTimeCycle_transitionEasing = 8819;

    public static final int KeyTimeCycle_transitionPathRotate = 8820;

    public static final int KeyTimeCycle_waveDecay = 8821;

    public static final int KeyTimeCycle_waveOffset = 8822;

    public static final int KeyTimeCycle_wavePeriod = 8823;

    public static final int KeyTimeCycle_waveShape = 8824;

    /**
     * KeyTrigger holds ten entries, 8825 to 8834. motion_postLayoutCollision and
     * motion_triggerOnCollision keep an inner underscore in the tail. They sort between
     * motionTarget (8826) and onCross (8829) because "T" comes before "_" and "_" comes before
     * "o".
     */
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
     * Layout is the largest styleable group, with sixty-seven entries from 8835 to 8901. Many
     * tails start with layout_, so the word appears twice, as in
     * Layout_layout_constraintTop_toTopOf (8882). The nine android_ entries come first (8835 to
     * 8843), followed by the unprefixed ones in character order.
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

    /**
     * constraint_referenced_ids (8848) sits between chainUseRtl (8847) and
     * layout_constrainedHeight (8849) purely by name order: "ch" before "co" before "l".
     */
    public static final int Layout_constraint_referenced_ids = 8848;

    /**
     * Within the layout_ run, constrainedHeight and constrainedWidth (8849, 8850) come before
     * every layout_constraint... entry because "d" sorts before "t" at the character where the
     * names part.
     */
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

    /**
     * layout_editor_absoluteX and Y (8890, 8891) follow the constraint entries and come before the
     * goneMargin entries (8892 to 8897), again by character order of the tails.
     */
    public static final int Layout_layout_editor_absoluteX = 8890;

    public static final int Layout_layout_editor_absoluteY = 8891;

    public static final int Layout_layout_goneMarginBottom = 8892;

    public static final int Layout_layout_goneMarginEnd = 8893;

    public static final int Layout_layout_goneMarginLeft = 8894;

    public static final int Layout_layout_goneMarginRight = 8895;

    public static final int Layout_layout_goneMarginStart = 8896;

    public static final int Layout_layout_goneMarginTop = 8897;

    /**
     * maxHeight, maxWidth, minHeight and minWidth (8898 to 8901) close the Layout group. The next
     * group continues straight on at 8902.
     */
    public static final int Layout_maxHeight = 8898;

    public static final int Layout_maxWidth = 8899;

    public static final int Layout_minHeight = 8900;

    public static final int Layout_minWidth = 8901;

    /**
     * LinearLayoutCompat has nine entries, 8902 to 8910: five android_ entries, then divider,
     * dividerPadding, measureWithLargestChild and showDividers.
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

    /**
     * This group's prefix is LinearLayoutCompat_Layout, and the prefix itself contains an
     * underscore. Splitting a field name at its first underscore would wrongly file these four
     * values (8911 to 8914) under LinearLayoutCompat. SmartRefreshLayout_Layout and
     * ScrollingViewBehavior_Layout have the same shape.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 8911;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 8912;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 8913;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 8914;

    /**
     * LinearProgressIndicator (8915, 8916) and ListPopupWindow (8917, 8918) are two-entry groups
     * that continue the count.
     */
    public static final int LinearProgressIndicator_indeterminateAnimationType = 8915;

    public static final int LinearProgressIndicator_indicatorDirectionLinear = 8916;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 8917;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 8918;

    /**
     * ListPreference has both android_entries (8919) and entries (8921), and likewise
     * android_entryValues (8920) and entryValues (8922). The tails differ only by the android_
     * marker, and each field keeps its own number.
     */
    public static final int ListPreference_android_entries = 8919;

    public static final int ListPreference_android_entryValues = 8920;

    public static final int ListPreference_entries = 8921;

    public static final int ListPreference_entryValues = 8922;

    /**
     * LoadingImageView takes 8923 to 8925. MDRootLayout follows as a single-entry group at 8926.
     */
    public static final int LoadingImageView_circleCrop = 8923;

    public static final int LoadingImageView_imageAspectRatio = 8924;

    public static final int LoadingImageView_imageAspectRatioAdjust = 8925;

    public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 8926;

    /**
     * MaterialAlertDialog has four backgroundInset entries, 8927 to 8930, ordered Bottom, End,
     * Start, Top by name.
     */
    public static final int MaterialAlertDialog_backgroundInsetBottom = 8927;

    public static final int MaterialAlertDialog_backgroundInsetEnd = 8928;

    public static final int MaterialAlertDialog_backgroundInsetStart = 8929;

    public static final int MaterialAlertDialog_backgroundInsetTop = 8930;

    /**
     * MaterialAlertDialogTheme takes 8931 to 8935. Its prefix extends MaterialAlertDialog, and it
     * sorts after it because "T" follows "_" only in the sense that the shorter prefix ends first;
     * its values come after 8930.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 8931;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 8932;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 8933;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 8934;

    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 8935;

    /**
     * MaterialAutoCompleteTextView is a single entry at 8936.
     */
    public static final int MaterialAutoCompleteTextView_android_inputType = 8936;

    /**
     * MaterialButton holds twenty-one entries, 8937 to 8957. The six android_ entries (8937 to
     * 8942) come before backgroundTint (8943) because "an" sorts before "b".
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

    /**
     * MaterialButtonToggleGroup takes 8958 to 8960, directly after MaterialButton's last value,
     * strokeWidth (8957).
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 8958;

    public static final int MaterialButtonToggleGroup_selectionRequired = 8959;

    public static final int MaterialButtonToggleGroup_singleSelection = 8960;

    /**
     * MaterialCalendar holds ten entries, 8961 to 8970. MaterialCalendarItem follows with another
     * ten, 8971 to 8980.
     */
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

    /**
     * MaterialCalendarItem repeats the four android_inset tails used by MaterialButton, but at
     * 8971 to 8974 rather than 8939 to 8942.
     */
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

    /**
     * MaterialCardView holds twelve entries, 8981 to 8992. rippleColor, shapeAppearance,
     * strokeColor and strokeWidth repeat MaterialButton's tails with different numbers.
     */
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

    /**
     * MaterialCheckBox (8993, 8994) and MaterialRadioButton (9007, 9008) share both tails,
     * buttonTint and useMaterialThemeColors. SwitchMaterial_useMaterialThemeColors (9606) is a
     * third value for that tail.
     */
    public static final int MaterialCheckBox_buttonTint = 8993;

    public static final int MaterialCheckBox_useMaterialThemeColors = 8994;

    /**
     * MaterialProgressBar holds twelve mpb_ entries, 8995 to 9006, ordered by the text after the
     * mpb_ infix.
     */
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

    /**
     * MaterialRadioButton continues at 9007, right after MaterialProgressBar's last value, 9006.
     */
    public static final int MaterialRadioButton_buttonTint = 9007;

    public static final int MaterialRadioButton_useMaterialThemeColors = 9008;

    /**
     * MaterialShape takes 9009 and 9010. Its tails, shapeAppearance and shapeAppearanceOverlay,
     * also appear in MaterialButton, MaterialCardView, NavigationView, ShapeableImageView and
     * TextInputLayout, each with its own numbers.
     */
    public static final int MaterialShape_shapeAppearance = 9009;

    public static final int MaterialShape_shapeAppearanceOverlay = 9010;

    /**
     * MaterialTextAppearance has both android_lineHeight (9012) and lineHeight (9013).
     * MaterialTextView repeats that pair at 9014 and 9016, with android_textAppearance (9015)
     * placed between them by name order.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 9011;

    public static final int MaterialTextAppearance_android_lineHeight = 9012;

    public static final int MaterialTextAppearance_lineHeight = 9013;

    public static final int MaterialTextView_android_lineHeight = 9014;

    public static final int MaterialTextView_android_textAppearance = 9015;

    public static final int MaterialTextView_lineHeight = 9016;

    /**
     * MaterialTimePicker (9017, 9018) and MaterialToolbar (9019 to 9021) close the Material...
     * run.
     */
    public static final int MaterialTimePicker_clockIcon = 9017;

    public static final int MaterialTimePicker_keyboardIcon = 9018;

    public static final int MaterialToolbar_navigationIconTint = 9019;

    public static final int MaterialToolbar_subtitleCentered = 9020;

    public static final int MaterialToolbar_titleCentered = 9021;

    /**
     * MenuGroup holds six android_ entries, 9022 to 9027. Four of its tails recur in MenuItem at
     * different values; for example android_id is 9024 here and 9037 there.
     */
    public static final int MenuGroup_android_checkableBehavior = 9022;

    public static final int MenuGroup_android_enabled = 9023;

    public static final int MenuGroup_android_id = 9024;

    public static final int MenuGroup_android_menuCategory = 9025;

    public static final int MenuGroup_android_orderInCategory = 9026;

    public static final int MenuGroup_android_visible = 9027;

    /**
     * MenuItem holds twenty-three entries, 9028 to 9050. The unprefixed and android_ entries
     * interleave by name: alphabeticModifiers (9031) precedes the android_ run (9032 to 9044)
     * because "al" sorts before "an", and contentDescription (9045) follows it.
     */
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

    /**
     * MenuView holds nine entries, 9051 to 9059: seven android_ entries, then preserveIconSpacing
     * and subMenuArrow.
     */
    public static final int MenuView_android_headerBackground = 9051;

    public static final int MenuView_android_horizontalDivider = 9052;

    public static final int MenuView_android_itemBackground = 9053;

        /**
         * The fields are indented more deeply from here on, but they are still members of
         * styleable until its closing brace. Java ignores the change in whitespace.
         */
        public static final int MenuView_android_itemIconDisabledAlpha = 9054;
        public static final int MenuView_android_itemTextAppearance = 9055;
        public static final int MenuView_android_verticalDivider = 9056;
        public static final int MenuView_android_windowAnimationStyle = 9057;
        public static final int MenuView_preserveIconSpacing = 9058;
        public static final int MenuView_subMenuArrow = 9059;
        /**
         * MockView holds six mock_ entries, 9060 to 9065.
         */
        public static final int MockView_mock_diagonalsColor = 9060;
        public static final int MockView_mock_label = 9061;
        public static final int MockView_mock_labelBackgroundColor = 9062;
        public static final int MockView_mock_labelColor = 9063;
        public static final int MockView_mock_showDiagonals = 9064;
        public static final int MockView_mock_showLabel = 9065;
        /**
         * Motion holds six entries, 9066 to 9071. It shares drawPath, pathMotionArc and
         * transitionEasing with the Key... groups above, at different values.
         */
        public static final int Motion_animate_relativeTo = 9066;
        public static final int Motion_drawPath = 9067;
        public static final int Motion_motionPathRotate = 9068;
        public static final int Motion_motionStagger = 9069;
        public static final int Motion_pathMotionArc = 9070;
        public static final int Motion_transitionEasing = 9071;
        /**
         * MotionHelper (9072, 9073) and MotionLayout (9074 to 9079) sort after Motion because the
         * shorter prefix Motion ends first.
         */
        public static final int MotionHelper_onHide = 9072;
        public static final int MotionHelper_onShow = 9073;
        public static final int MotionLayout_applyMotionScene = 9074;
        public static final int MotionLayout_currentState = 9075;
        public static final int MotionLayout_layoutDescription = 9076;
        public static final int MotionLayout_motionDebug = 9077;
        public static final int MotionLayout_motionProgress = 9078;
        public static final int MotionLayout_showPaths = 9079;
        /**
         * MotionScene takes 9080 and 9081. Its layoutDuringTransition tail recurs as
         * Transition_layoutDuringTransition (9802).
         */
        public static final int MotionScene_defaultDuration = 9080;
        public static final int MotionScene_layoutDuringTransition = 9081;
        /**
         * MotionTelltales takes 9082 to 9084. The same telltales_ tails sit in attr at 1449 to
         * 1451.
         */
        public static final int MotionTelltales_telltales_tailColor = 9082;
        public static final int MotionTelltales_telltales_tailScale = 9083;
        public static final int MotionTelltales_telltales_velocityMode = 9084;
        /**
         * MsgView holds six mv_ entries, 9085 to 9090.
         */
        public static final int MsgView_mv_backgroundColor = 9085;
        public static final int MsgView_mv_cornerRadius = 9086;
        public static final int MsgView_mv_isRadiusHalfHeight = 9087;
        public static final int MsgView_mv_isWidthHeightEqual = 9088;
        public static final int MsgView_mv_strokeColor = 9089;
        public static final int MsgView_mv_strokeWidth = 9090;
        /**
         * MultiSelectListPreference has the same four tails as ListPreference and the same order
         * within the group, but at 9091 to 9094 instead of 8919 to 8922.
         */
        public static final int MultiSelectListPreference_android_entries = 9091;
        public static final int MultiSelectListPreference_android_entryValues = 9092;
        public static final int MultiSelectListPreference_entries = 9093;
        public static final int MultiSelectListPreference_entryValues = 9094;
        /**
         * MultipleStatusView holds five entries, 9095 to 9099. MyGiftView follows with 9100 and
         * 9101.
         */
        public static final int MultipleStatusView_contentView = 9095;
        public static final int MultipleStatusView_emptyView = 9096;
        public static final int MultipleStatusView_errorView = 9097;
        public static final int MultipleStatusView_loadingView = 9098;
        public static final int MultipleStatusView_noNetworkView = 9099;
        public static final int MyGiftView_gif = 9100;
        public static final int MyGiftView_paused = 9101;
        /**
         * NavigationBarView holds eleven entries, 9102 to 9112. NavigationRailView adds
         * headerLayout and menuGravity at 9113 and 9114.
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
         * NavigationView holds twenty-three entries, 9115 to 9137. menu is 9135 here, 9112 in
         * NavigationBarView and 9763 in Toolbar, so the tail alone never identifies a value.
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
        /**
         * OnClick takes 9138 and 9139. OnSwipe follows with twelve entries, 9140 to 9151.
         */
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
        /**
         * PopupWindow takes 9152 to 9154. PopupWindowBackgroundState is a single entry at 9155,
         * whose tail also appears as attr.state_above_anchor (1376).
         */
        public static final int PopupWindow_android_popupAnimationStyle = 9152;
        public static final int PopupWindow_android_popupBackground = 9153;
        public static final int PopupWindow_overlapAnchor = 9154;
        public static final int PopupWindowBackgroundState_state_above_anchor = 9155;
        /**
         * Preference holds thirty-five entries, 9156 to 9190: two allowDivider entries, sixteen
         * android_ entries (9158 to 9173), then seventeen unprefixed ones. The extra
         * isPreferenceVisible (9180) means the offset is not fixed: android_icon 9162 pairs with
         * icon 9178 (plus 16), while android_key 9164 pairs with key 9181 (plus 17).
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
        /**
         * isPreferenceVisible has no android_ partner. This is the point where the offset between
         * matching android_ and unprefixed tails grows from sixteen to seventeen.
         */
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
         * PreferenceFragment (9191 to 9194) and PreferenceFragmentCompat (9195 to 9198) carry the
         * same four tails in the same order, four apart.
         */
        public static final int PreferenceFragment_allowDividerAfterLastItem = 9191;
        public static final int PreferenceFragment_android_divider = 9192;
        public static final int PreferenceFragment_android_dividerHeight = 9193;
        public static final int PreferenceFragment_android_layout = 9194;
        public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 9195;
        public static final int PreferenceFragmentCompat_android_divider = 9196;
        public static final int PreferenceFragmentCompat_android_dividerHeight = 9197;
        public static final int PreferenceFragmentCompat_android_layout = 9198;
        /**
         * PreferenceGroup takes 9199 to 9201. PreferenceImageView takes 9202 to 9205, with
         * android_maxHeight and maxHeight kept as separate values.
         */
        public static final int PreferenceGroup_android_orderingFromXml = 9199;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 9200;
        public static final int PreferenceGroup_orderingFromXml = 9201;
        public static final int PreferenceImageView_android_maxHeight = 9202;
        public static final int PreferenceImageView_android_maxWidth = 9203;
        public static final int PreferenceImageView_maxHeight = 9204;
        public static final int PreferenceImageView_maxWidth = 9205;
        /**
         * PreferenceTheme holds twenty-three entries, 9206 to 9228, ordered by name from
         * checkBoxPreferenceStyle to yesNoPreferenceStyle.
         */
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
         * ProgressWheel holds ten matProg_ entries, 9229 to 9238.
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
        /**
         * PropertySet holds five entries, 9239 to 9243. Its android_alpha (9239) is distinct from
         * the android_alpha values in KeyAttribute, KeyCycle and KeyTimeCycle.
         */
        public static final int PropertySet_android_alpha = 9239;
        public static final int PropertySet_android_visibility = 9240;
        public static final int PropertySet_layout_constraintTag = 9241;
        public static final int PropertySet_motionProgress = 9242;
        public static final int PropertySet_visibilityMode = 9243;
        /**
         * PullToRefresh holds nineteen ptr entries, 9244 to 9262. Their ordering shows that
         * uppercase letters sort before lowercase ones: ptrDrawable (9246) precedes
         * ptrDrawableBottom (9247), and ptrHeaderBackground (9251) follows ptrDrawableTop (9250).
         */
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
        /**
         * RadialViewGroup (9263), RangeSlider (9264, 9265), RealtimeBlurView (9266 to 9268) and
         * RecycleListView (9269, 9270) are small groups that follow each other without gaps.
         */
        public static final int RadialViewGroup_materialCircleRadius = 9263;
        public static final int RangeSlider_minSeparation = 9264;
        public static final int RangeSlider_values = 9265;
        public static final int RealtimeBlurView_realtimeBlurRadius = 9266;
        public static final int RealtimeBlurView_realtimeDownsampleFactor = 9267;
        public static final int RealtimeBlurView_realtimeOverlayColor = 9268;
        public static final int RecycleListView_paddingBottomNoButtons = 9269;
        public static final int RecycleListView_paddingTopNoTitle = 9270;
        /**
         * RecyclerView holds twelve entries, 9271 to 9282. Three android_ entries come first;
         * stackFromEnd closes the group at 9282, while attr.stackFromEnd is 1365.
         */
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
        /**
         * RingProgress holds eight entries, 9283 to 9290.
         */
        public static final int RingProgress_bgColor = 9283;
        public static final int RingProgress_bgShadowColor = 9284;
        public static final int RingProgress_ringSweepAngle = 9285;
        public static final int RingProgress_ringWidthScale = 9286;
        public static final int RingProgress_rotate = 9287;
        public static final int RingProgress_showBackground = 9288;
        public static final int RingProgress_showBackgroundShadow = 9289;
        public static final int RingProgress_showRingCorner = 9290;
        /**
         * RongExtension_RCStyle is a one-entry group at 9291, with the tail spelled as written.
         */
        public static final int RongExtension_RCStyle = 9291;
        /**
         * RoundProgressBar holds eight entries, 9292 to 9299. Its tails max, style, textColor,
         * textIsDisplayable and textSize also exist in attr, at values such as attr.style 1394 and
         * attr.textSize 1483.
         */
        public static final int RoundProgressBar_max = 9292;
        public static final int RoundProgressBar_roundColor = 9293;
        public static final int RoundProgressBar_roundProgressColor = 9294;
        public static final int RoundProgressBar_roundWidth = 9295;
        public static final int RoundProgressBar_style = 9296;
        public static final int RoundProgressBar_textColor = 9297;
        public static final int RoundProgressBar_textIsDisplayable = 9298;
        public static final int RoundProgressBar_textSize = 9299;
        /**
         * RoundedImageView holds thirteen entries, 9300 to 9312: android_scaleType, then twelve
         * riv_ entries. riv_tile_mode (9310) precedes riv_tile_mode_x (9311) because the shorter
         * name ends first.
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
        /**
         * ScrimInsetsFrameLayout is a single entry at 9313. ScrollingViewBehavior_Layout follows
         * at 9314, with an underscore inside its prefix.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 9313;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9314;
        /**
         * SearchView holds seventeen entries, 9315 to 9331. Four android_ entries come first, then
         * closeIcon through voiceIcon.
         */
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
        /**
         * SeekBarPreference holds six entries, 9332 to 9337. adjustable sorts ahead of the
         * android_ pair because "ad" comes before "an".
         */
        public static final int SeekBarPreference_adjustable = 9332;
        public static final int SeekBarPreference_android_layout = 9333;
        public static final int SeekBarPreference_android_max = 9334;
        public static final int SeekBarPreference_min = 9335;
        public static final int SeekBarPreference_seekBarIncrement = 9336;
        public static final int SeekBarPreference_showSeekBarValue = 9337;
        /**
         * SegmentTabLayout holds twenty-four tl_ entries, 9338 to 9361, and SlidingTabLayout has
         * twenty-five at 9442 to 9466. Their matching tails do not keep one offset.
         * tl_divider_color is 9341 and 9442 (101 apart), but tl_indicator_color is 9347 and 9445
         * (98 apart), because each group has tails the other lacks.
         */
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
         * SelectableRoundedImageView holds eight entries, 9362 to 9369: android_scaleType, then
         * seven sriv_ entries. They are separate from RoundedImageView's riv_ values.
         */
        public static final int SelectableRoundedImageView_android_scaleType = 9362;
        public static final int SelectableRoundedImageView_sriv_border_color = 9363;
        public static final int SelectableRoundedImageView_sriv_border_width = 9364;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 9365;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 9366;
        public static final int SelectableRoundedImageView_sriv_oval = 9367;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 9368;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 9369;
        /**
         * SettingItemView holds nineteen item_ entries, 9370 to 9388. item_image (9375) precedes
         * item_image_height (9376) because the shorter name ends first.
         */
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
         * ShadowLayout holds five sl_ entries, 9389 to 9393. sl_shadow_radius (9392) precedes
         * sl_shadowed (9393) because "_" sorts before "e". mShadowLayout, at 9925 to 9930, is a
         * different group.
         */
        public static final int ShadowLayout_sl_shadow_angle = 9389;
        public static final int ShadowLayout_sl_shadow_color = 9390;
        public static final int ShadowLayout_sl_shadow_distance = 9391;
        public static final int ShadowLayout_sl_shadow_radius = 9392;
        public static final int ShadowLayout_sl_shadowed = 9393;
        /**
         * ShapeAppearance holds ten entries, 9394 to 9403. For both cornerFamily and cornerSize,
         * the plain entry comes first, followed by BottomLeft, BottomRight, TopLeft, TopRight.
         */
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
        /**
         * ShapeableImageView holds eleven entries, 9404 to 9414. Its seven contentPadding entries
         * come first (9404 to 9410), with the plain contentPadding at 9404, ahead of its sides.
         */
        public static final int ShapeableImageView_contentPadding = 9404;
        public static final int ShapeableImageView_contentPaddingBottom = 9405;

    /**
     * A blank line and shallower indentation precede this field, but it is still in
     * ShapeableImageView, continuing at 9406 after contentPaddingBottom (9405).
     */
    public static final int ShapeableImageView_contentPaddingEnd = 9406;
    public static final int ShapeableImageView_contentPaddingLeft = 9407;
    public static final int ShapeableImageView_contentPaddingRight = 9408;
    public static final int ShapeableImageView_contentPaddingStart = 9409;
    public static final int ShapeableImageView_contentPaddingTop = 9410;
    public static final int ShapeableImageView_shapeAppearance = 9411;
    public static final int ShapeableImageView_shapeAppearanceOverlay = 9412;
    public static final int ShapeableImageView_strokeColor = 9413;
    public static final int ShapeableImageView_strokeWidth = 9414;
    /**
     * SignInButton takes 9415 to 9417. SimpleInput follows with action_text and hint at 9418 and
     * 9419.
     */
    public static final int SignInButton_buttonSize = 9415;
    public static final int SignInButton_colorScheme = 9416;
    public static final int SignInButton_scopeUris = 9417;
    public static final int SimpleInput_action_text = 9418;
    public static final int SimpleInput_hint = 9419;
    /**
     * Slider holds twenty-two entries, 9420 to 9441. The five android_ entries come first (9420 to
     * 9424), followed by haloColor through trackHeight.
     */
    public static final int Slider_android_enabled = 9420;
    public static final int Slider_android_stepSize = 9421;
    public static final int Slider_android_value = 9422;
    public static final int Slider_android_valueFrom = 9423;
    public static final int Slider_android_valueTo = 9424;
    public static final int Slider_haloColor = 9425;
    public static final int Slider_haloRadius = 9426;
    public static final int Slider_labelBehavior = 9427;
    public static final int Slider_labelStyle = 9428;
    public static final int Slider_thumbColor = 9429;
    public static final int Slider_thumbElevation = 9430;
    public static final int Slider_thumbRadius = 9431;
    public static final int Slider_thumbStrokeColor = 9432;
    public static final int Slider_thumbStrokeWidth = 9433;
    public static final int Slider_tickColor = 9434;
    public static final int Slider_tickColorActive = 9435;
    public static final int Slider_tickColorInactive = 9436;
    public static final int Slider_tickVisible = 9437;
    public static final int Slider_trackColor = 9438;
    public static final int Slider_trackColorActive = 9439;
    public static final int Slider_trackColorInactive = 9440;
    public static final int Slider_trackHeight = 9441;
    /**
     * SlidingTabLayout holds twenty-five tl_ entries, 9442 to 9466. Its three tl_underline_
     * entries, which SegmentTabLayout lacks, close the group.
     */
    public static final int SlidingTabLayout_tl_divider_color = 9442;
    public static final int SlidingTabLayout_tl_divider_padding = 9443;
    public static final int SlidingTabLayout_tl_divider_width = 9444;
    public static final int SlidingTabLayout_tl_indicator_color = 9445;
    public static final int SlidingTabLayout_tl_indicator_corner_radius = 9446;
    public static final int SlidingTabLayout_tl_indicator_gravity = 9447;
    public static final int SlidingTabLayout_tl_indicator_height = 9448;
    public static final int SlidingTabLayout_tl_indicator_margin_bottom = 9449;
    public static final int SlidingTabLayout_tl_indicator_margin_left = 9450;
    public static final int SlidingTabLayout_tl_indicator_margin_right = 9451;
    public static final int SlidingTabLayout_tl_indicator_margin_top = 9452;
    public static final int SlidingTabLayout_tl_indicator_style = 9453;
    public static final int SlidingTabLayout_tl_indicator_width = 9454;
    public static final int SlidingTabLayout_tl_indicator_width_equal_title = 9455;
    public static final int SlidingTabLayout_tl_tab_padding = 9456;
    public static final int SlidingTabLayout_tl_tab_space_equal = 9457;
    public static final int SlidingTabLayout_tl_tab_width = 9458;
    public static final int SlidingTabLayout_tl_textAllCaps = 9459;
    public static final int SlidingTabLayout_tl_textBold = 9460;
    public static final int SlidingTabLayout_tl_textSelectColor = 9461;
    public static final int SlidingTabLayout_tl_textUnselectColor = 9462;
    public static final int SlidingTabLayout_tl_textsize = 9463;
    public static final int SlidingTabLayout_tl_underline_color = 9464;
    public static final int SlidingTabLayout_tl_underline_gravity = 9465;
    public static final int SlidingTabLayout_tl_underline_height = 9466;
    /**
     * SmartRefreshLayout holds thirty-seven entries, 9467 to 9503: two android_ entries, then
     * thirty-five srl entries. The same srl tails appear in attr at much lower values; srlDragRate
     * is 9472 here and 1313 in attr.
     */
    public static final int SmartRefreshLayout_android_clipChildren = 9467;
    public static final int SmartRefreshLayout_android_clipToPadding = 9468;
    public static final int SmartRefreshLayout_srlAccentColor = 9469;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 9470;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 9471;
    public static final int SmartRefreshLayout_srlDragRate = 9472;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 9473;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 9474;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 9475;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 9476;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 9477;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 9478;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 9479;
    public static final int SmartRefreshLayout_srlEnableLoadMore = 9480;
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 9481;
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 9482;
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 9483;
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 9484;
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 9485;
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 9486;
    public static final int SmartRefreshLayout_srlEnableRefresh = 9487;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 9488;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 9489;
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 9490;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 9491;
    public static final int SmartRefreshLayout_srlFooterHeight = 9492;
    public static final int SmartRefreshLayout_srlFooterInsetStart = 9493;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 9494;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 9495;
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 9496;
    public static final int SmartRefreshLayout_srlHeaderHeight = 9497;
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 9498;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 9499;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 9500;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 9501;
    public static final int SmartRefreshLayout_srlPrimaryColor = 9502;
    public static final int SmartRefreshLayout_srlReboundDuration = 9503;
    /**
     * SmartRefreshLayout_Layout takes 9504 and 9505. Its prefix contains an underscore, so it is a
     * group of its own, not part of SmartRefreshLayout.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 9504;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 9505;
    /**
     * Snackbar takes 9506 to 9508. SnackbarLayout follows with eight entries, 9509 to 9516.
     */
    public static final int Snackbar_snackbarButtonStyle = 9506;
    public static final int Snackbar_snackbarStyle = 9507;
    public static final int Snackbar_snackbarTextViewStyle = 9508;
    public static final int SnackbarLayout_actionTextColorAlpha = 9509;
    public static final int SnackbarLayout_android_maxWidth = 9510;
    public static final int SnackbarLayout_animationMode = 9511;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9512;
    public static final int SnackbarLayout_backgroundTint = 9513;
    public static final int SnackbarLayout_backgroundTintMode = 9514;
    public static final int SnackbarLayout_elevation = 9515;
    public static final int SnackbarLayout_maxActionInlineWidth = 9516;
    /**
     * Spinner holds five entries, 9517 to 9521. popupTheme (9521) follows the four android_
     * entries.
     */
    public static final int Spinner_android_dropDownWidth = 9517;
    public static final int Spinner_android_entries = 9518;
    public static final int Spinner_android_popupBackground = 9519;
    public static final int Spinner_android_prompt = 9520;
    public static final int Spinner_popupTheme = 9521;
    /**
     * State (9522, 9523), StateListDrawable (9524 to 9529), StateListDrawableItem (9530) and
     * StateSet (9531) run consecutively. StateListDrawableItem sorts after StateListDrawable
     * because that prefix ends first.
     */
    public static final int State_android_id = 9522;
    public static final int State_constraints = 9523;
    public static final int StateListDrawable_android_constantSize = 9524;
    public static final int StateListDrawable_android_dither = 9525;
    public static final int StateListDrawable_android_enterFadeDuration = 9526;
    public static final int StateListDrawable_android_exitFadeDuration = 9527;
    public static final int StateListDrawable_android_variablePadding = 9528;
    public static final int StateListDrawable_android_visible = 9529;
    public static final int StateListDrawableItem_android_drawable = 9530;
    public static final int StateSet_defaultState = 9531;
    /**
     * StickyListHeadersListView holds twenty-five entries, 9532 to 9556: twenty-two android_
     * entries (9532 to 9553), then three unprefixed ones.
     */
    public static final int StickyListHeadersListView_android_cacheColorHint = 9532;
    public static final int StickyListHeadersListView_android_choiceMode = 9533;
    public static final int StickyListHeadersListView_android_clipToPadding = 9534;
    public static final int StickyListHeadersListView_android_divider = 9535;
    public static final int StickyListHeadersListView_android_dividerHeight = 9536;
    public static final int StickyListHeadersListView_android_drawSelectorOnTop = 9537;
    public static final int StickyListHeadersListView_android_fadingEdgeLength = 9538;
    public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 9539;
    public static final int StickyListHeadersListView_android_fastScrollEnabled = 9540;
    public static final int StickyListHeadersListView_android_listSelector = 9541;
    public static final int StickyListHeadersListView_android_overScrollMode = 9542;
    public static final int StickyListHeadersListView_android_padding = 9543;
    public static final int StickyListHeadersListView_android_paddingBottom = 9544;
    public static final int StickyListHeadersListView_android_paddingLeft = 9545;
    public static final int StickyListHeadersListView_android_paddingRight = 9546;
    public static final int StickyListHeadersListView_android_paddingTop = 9547;
    public static final int StickyListHeadersListView_android_requiresFadingEdge = 9548;
    public static final int StickyListHeadersListView_android_scrollbarStyle = 9549;
    public static final int StickyListHeadersListView_android_scrollbars = 9550;
    public static final int StickyListHeadersListView_android_scrollingCache = 9551;
    public static final int StickyListHeadersListView_android_stackFromBottom = 9552;
    public static final int StickyListHeadersListView_android_transcriptMode = 9553;
    public static final int StickyListHeadersListView_hasStickyHeaders = 9554;
    public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 9555;
    public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 9556;
    /**
     * SubsamplingScaleImageView holds six entries, 9557 to 9562. zoomEnabled here is 9562, while
     * attr.zoomEnabled is 1664.
     */
    public static final int SubsamplingScaleImageView_assetName = 9557;
    public static final int SubsamplingScaleImageView_panEnabled = 9558;
    public static final int SubsamplingScaleImageView_quickScaleEnabled = 9559;
    public static final int SubsamplingScaleImageView_src = 9560;
    public static final int SubsamplingScaleImageView_tileBackgroundColor = 9561;
    public static final int SubsamplingScaleImageView_zoomEnabled = 9562;
    /**
     * SwipeBackLayout (9563 to 9567), SwipeMenuLayout (9568 to 9570) and SwipeRefreshLayout (9571)
     * follow one another in name order.
     */
    public static final int SwipeBackLayout_edge_flag = 9563;
    public static final int SwipeBackLayout_edge_size = 9564;
    public static final int SwipeBackLayout_shadow_bottom = 9565;
    public static final int SwipeBackLayout_shadow_left = 9566;
    public static final int SwipeBackLayout_shadow_right = 9567;
    public static final int SwipeMenuLayout_ios = 9568;
    public static final int SwipeMenuLayout_leftSwipe = 9569;
    public static final int SwipeMenuLayout_swipeEnable = 9570;
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 9571;
    /**
     * SwitchButton holds twenty ksw entries, 9572 to 9591. kswThumbMargin (9584) precedes its four
     * side entries (9585 to 9588) because the shorter name ends first.
     */
    public static final int SwitchButton_kswAnimationDuration = 9572;
    public static final int SwitchButton_kswBackColor = 9573;
    public static final int SwitchButton_kswBackDrawable = 9574;
    public static final int SwitchButton_kswBackMeasureRatio = 9575;
    public static final int SwitchButton_kswBackRadius = 9576;
    public static final int SwitchButton_kswFadeBack = 9577;
    public static final int SwitchButton_kswTextMarginH = 9578;
    public static final int SwitchButton_kswTextOff = 9579;
    public static final int SwitchButton_kswTextOn = 9580;
    public static final int SwitchButton_kswThumbColor = 9581;
    public static final int SwitchButton_kswThumbDrawable = 9582;
    public static final int SwitchButton_kswThumbHeight = 9583;
    public static final int SwitchButton_kswThumbMargin = 9584;
    public static final int SwitchButton_kswThumbMarginBottom = 9585;
    public static final int SwitchButton_kswThumbMarginLeft = 9586;
    public static final int SwitchButton_kswThumbMarginRight = 9587;
    public static final int SwitchButton_kswThumbMarginTop = 9588;
    public static final int SwitchButton_kswThumbRadius = 9589;
    public static final int SwitchButton_kswThumbWidth = 9590;
    public static final int SwitchButton_kswTintColor = 9591;
    /**
     * SwitchCompat holds fourteen entries, 9592 to 9605, opened by three android_ entries.
     */
    public static final int SwitchCompat_android_textOff = 9592;
    public static final int SwitchCompat_android_textOn = 9593;
    public static final int SwitchCompat_android_thumb = 9594;
    public static final int SwitchCompat_showText = 9595;
    public static final int SwitchCompat_splitTrack = 9596;
    public static final int SwitchCompat_switchMinWidth = 9597;
    public static final int SwitchCompat_switchPadding = 9598;
    public static final int SwitchCompat_switchTextAppearance = 9599;
    public static final int SwitchCompat_thumbTextPadding = 9600;
    public static final int SwitchCompat_thumbTint = 9601;
    public static final int SwitchCompat_thumbTintMode = 9602;
    public static final int SwitchCompat_track = 9603;
    public static final int SwitchCompat_trackTint = 9604;
    public static final int SwitchCompat_trackTintMode = 9605;
    /**
     * SwitchMaterial is a single entry at 9606, and useMaterialThemeColors is the only tail it
     * has.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 9606;
    /**
     * SwitchPreference (9607 to 9616) and SwitchPreferenceCompat (9617 to 9626) carry the same ten
     * tails in the same order, exactly ten apart; summaryOn, for example, is 9614 and 9624.
     */
    public static final int SwitchPreference_android_disableDependentsState = 9607;
    public static final int SwitchPreference_android_summaryOff = 9608;
    public static final int SwitchPreference_android_summaryOn = 9609;
    public static final int SwitchPreference_android_switchTextOff = 9610;
    public static final int SwitchPreference_android_switchTextOn = 9611;
    public static final int SwitchPreference_disableDependentsState = 9612;
    public static final int SwitchPreference_summaryOff = 9613;
    public static final int SwitchPreference_summaryOn = 9614;
    public static final int SwitchPreference_switchTextOff = 9615;
    public static final int SwitchPreference_switchTextOn = 9616;
    public static final int SwitchPreferenceCompat_android_disableDependentsState = 9617;
    public static final int SwitchPreferenceCompat_android_summaryOff = 9618;
    public static final int SwitchPreferenceCompat_android_summaryOn = 9619;
    public static final int SwitchPreferenceCompat_android_switchTextOff = 9620;
    public static final int SwitchPreferenceCompat_android_switchTextOn = 9621;
    public static final int SwitchPreferenceCompat_disableDependentsState = 9622;
    public static final int SwitchPreferenceCompat_summaryOff = 9623;
    public static final int SwitchPreferenceCompat_summaryOn = 9624;
    public static final int SwitchPreferenceCompat_switchTextOff = 9625;
    public static final int SwitchPreferenceCompat_switchTextOn = 9626;
    /**
     * TabItem takes three android_ entries, 9627 to 9629.
     */
    public static final int TabItem_android_icon = 9627;
    public static final int TabItem_android_layout = 9628;
    public static final int TabItem_android_text = 9629;
    /**
     * TabLayout holds twenty-six entries, 9630 to 9655. The same tab tails appear in attr at 1421
     * to 1447, with attr.tabStyle (1444) among them and no TabLayout counterpart.
     */
    public static final int TabLayout_tabBackground = 9630;
    public static final int TabLayout_tabContentStart = 9631;
    public static final int TabLayout_tabGravity = 9632;
    public static final int TabLayout_tabIconTint = 9633;
    public static final int TabLayout_tabIconTintMode = 9634;
    public static final int TabLayout_tabIndicator = 9635;
    public static final int TabLayout_tabIndicatorAnimationDuration = 9636;
    public static final int TabLayout_tabIndicatorAnimationMode = 9637;
    public static final int TabLayout_tabIndicatorColor = 9638;
    public static final int TabLayout_tabIndicatorFullWidth = 9639;
    public static final int TabLayout_tabIndicatorGravity = 9640;
    public static final int TabLayout_tabIndicatorHeight = 9641;
    public static final int TabLayout_tabInlineLabel = 9642;
    public static final int TabLayout_tabMaxWidth = 9643;
    public static final int TabLayout_tabMinWidth = 9644;
    public static final int TabLayout_tabMode = 9645;
    public static final int TabLayout_tabPadding = 9646;
    public static final int TabLayout_tabPaddingBottom = 9647;
    public static final int TabLayout_tabPaddingEnd = 9648;
    public static final int TabLayout_tabPaddingStart = 9649;
    public static final int TabLayout_tabPaddingTop = 9650;
    public static final int TabLayout_tabRippleColor = 9651;
    public static final int TabLayout_tabSelectedTextColor = 9652;
    public static final int TabLayout_tabTextAppearance = 9653;
    public static final int TabLayout_tabTextColor = 9654;
    public static final int TabLayout_tabUnboundedRipple = 9655;
    /**
     * TextAppearance holds sixteen entries, 9656 to 9671: twelve android_ entries, then
     * fontFamily, fontVariationSettings, textAllCaps and textLocale. android_fontFamily (9656) and
     * fontFamily (9668) are separate values.
     */
    public static final int TextAppearance_android_fontFamily = 9656;
    public static final int TextAppearance_android_shadowColor = 9657;
    public static final int TextAppearance_android_shadowDx = 9658;
    public static final int TextAppearance_android_shadowDy = 9659;
    public static final int TextAppearance_android_shadowRadius = 9660;
    public static final int TextAppearance_android_textColor = 9661;
    public static final int TextAppearance_android_textColorHint = 9662;
    public static final int TextAppearance_android_textColorLink = 9663;
    public static final int TextAppearance_android_textFontWeight = 9664;
    public static final int TextAppearance_android_textSize = 9665;
    public static final int TextAppearance_android_textStyle = 9666;
    public static final int TextAppearance_android_typeface = 9667;
    public static final int TextAppearance_fontFamily = 9668;
    public static final int TextAppearance_fontVariationSettings = 9669;
    public static final int TextAppearance_textAllCaps = 9670;
    public static final int TextAppearance_textLocale = 9671;
    /**
     * TextInputEditText is a single entry at 9672.
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9672;
    /**
     * TextInputLayout holds sixty-five entries, 9673 to 9737, the second-largest group after
     * Layout. Five android_ entries come first, and the rest run in name order from
     * boxBackgroundColor to suffixTextColor.
     */
    public static final int TextInputLayout_android_enabled = 9673;
    public static final int TextInputLayout_android_hint = 9674;
    public static final int TextInputLayout_android_maxWidth = 9675;
    public static final int TextInputLayout_android_minWidth = 9676;
    public static final int TextInputLayout_android_textColorHint = 9677;
    public static final int TextInputLayout_boxBackgroundColor = 9678;
    public static final int TextInputLayout_boxBackgroundMode = 9679;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 9680;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 9681;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 9682;
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 9683;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 9684;
    public static final int TextInputLayout_boxStrokeColor = 9685;
    public static final int TextInputLayout_boxStrokeErrorColor = 9686;
    public static final int TextInputLayout_boxStrokeWidth = 9687;
    public static final int TextInputLayout_boxStrokeWidthFocused = 9688;
    public static final int TextInputLayout_counterEnabled = 9689;
    public static final int TextInputLayout_counterMaxLength = 9690;
    public static final int TextInputLayout_counterOverflowTextAppearance = 9691;
    public static final int TextInputLayout_counterOverflowTextColor = 9692;
    public static final int TextInputLayout_counterTextAppearance = 9693;
    public static final int TextInputLayout_counterTextColor = 9694;
    public static final int TextInputLayout_endIconCheckable = 9695;
    public static final int TextInputLayout_endIconContentDescription = 9696;
    public static final int TextInputLayout_endIconDrawable = 9697;
    public static final int TextInputLayout_endIconMode = 9698;
    public static final int TextInputLayout_endIconTint = 9699;
    public static final int TextInputLayout_endIconTintMode = 9700;
    public static final int TextInputLayout_errorContentDescription = 9701;
    public static final int TextInputLayout_errorEnabled = 9702;
    public static final int TextInputLayout_errorIconDrawable = 9703;
    public static final int TextInputLayout_errorIconTint = 9704;
    public static final int TextInputLayout_errorIconTintMode = 9705;
    public static final int TextInputLayout_errorTextAppearance = 9706;
    public static final int TextInputLayout_errorTextColor = 9707;
    public static final int TextInputLayout_expandedHintEnabled = 9708;
    public static final int TextInputLayout_helperText = 9709;
    public static final int TextInputLayout_helperTextEnabled = 9710;
    public static final int TextInputLayout_helperTextTextAppearance = 9711;
    public static final int TextInputLayout_helperTextTextColor = 9712;
    public static final int TextInputLayout_hintAnimationEnabled = 9713;
    public static final int TextInputLayout_hintEnabled = 9714;
    public static final int TextInputLayout_hintTextAppearance = 9715;
    public static final int TextInputLayout_hintTextColor = 9716;
    public static final int TextInputLayout_passwordToggleContentDescription = 9717;
    public static final int TextInputLayout_passwordToggleDrawable = 9718;
    public static final int TextInputLayout_passwordToggleEnabled = 9719;
    public static final int TextInputLayout_passwordToggleTint = 9720;
    public static final int TextInputLayout_passwordToggleTintMode = 9721;
    public static final int TextInputLayout_placeholderText = 9722;
    public static final int TextInputLayout_placeholderTextAppearance = 9723;
    public static final int TextInputLayout_placeholderTextColor = 9724;
    public static final int TextInputLayout_prefixText = 9725;
    public static final int TextInputLayout_prefixTextAppearance = 9726;
    public static final int TextInputLayout_prefixTextColor = 9727;
    public static final int TextInputLayout_shapeAppearance = 9728;
    public static final int TextInputLayout_shapeAppearanceOverlay = 9729;
    public static final int TextInputLayout_startIconCheckable = 9730;
    public static final int TextInputLayout_startIconContentDescription = 9731;
    public static final int TextInputLayout_startIconDrawable = 9732;
    public static final int TextInputLayout_startIconTint = 9733;
    public static final int TextInputLayout_startIconTintMode = 9734;
    public static final int TextInputLayout_suffixText = 9735;
    public static final int TextInputLayout_suffixTextAppearance = 9736;
    public static final int TextInputLayout_suffixTextColor = 9737;

        /**
         * ThemeEnforcement takes 9738 to 9740. Its values lead directly into TitleBar's range,
         * which starts at 9741.
         */
        public static final int ThemeEnforcement_android_textAppearance = 9738;
        public static final int ThemeEnforcement_enforceMaterialTheme = 9739;
        public static final int ThemeEnforcement_enforceTextAppearance = 9740;

        /**
         * TitleBar's values are not in declaration order. show_back_icon is 9746 and title 9748,
         * while left_text, declared later, has the lowest value, 9741. The numbers follow name
         * order instead: left_text, left_text_color, right_icon, right_text, right_text_color,
         * show_back_icon, show_middle, title, for 9741 through 9748. A reader must not assume the
         * next declared field is one higher.
         */
        public static final int TitleBar_show_back_icon = 9746;
        public static final int TitleBar_title = 9748;
        public static final int TitleBar_show_middle = 9747;
        public static final int TitleBar_left_text = 9741;
        public static final int TitleBar_left_text_color = 9742;
        public static final int TitleBar_right_text = 9744;
        public static final int TitleBar_right_icon = 9743;
        public static final int TitleBar_right_text_color = 9745;

        /**
         * Toolbar holds thirty entries, 9749 to 9778, continuing from TitleBar's highest value
         * (9748), not from its last declared one.
         */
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
        /**
         * Tooltip holds seven entries, 9779 to 9785: six android_ entries, then backgroundTint.
         */
        public static final int Tooltip_android_layout_margin = 9779;
        public static final int Tooltip_android_minHeight = 9780;
        public static final int Tooltip_android_minWidth = 9781;
        public static final int Tooltip_android_padding = 9782;
        public static final int Tooltip_android_text = 9783;
        public static final int Tooltip_android_textAppearance = 9784;
        public static final int Tooltip_backgroundTint = 9785;
        /**
         * Transform holds eleven android_ entries, 9786 to 9796. They are KeyAttribute's android_
         * tails without alpha.
         */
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
        /**
         * Transition holds eleven entries, 9797 to 9807. android_id (9797) sorts ahead of
         * autoTransition because "an" comes before "au".
         */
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
        /**
         * Variant takes 9808 to 9812. The next declared group starts at 9818, because 9813 to 9817
         * belong to View, which is declared further down.
         */
        public static final int Variant_constraints = 9808;
        public static final int Variant_region_heightLessThan = 9809;
        public static final int Variant_region_heightMoreThan = 9810;
        public static final int Variant_region_widthLessThan = 9811;
        public static final int Variant_region_widthMoreThan = 9812;

        /**
         * ViewBackgroundHelper takes 9818 to 9820, even though it is declared before View. View's
         * five entries hold the lower values 9813 to 9817.
         */
        public static final int ViewBackgroundHelper_android_background = 9818;
        public static final int ViewBackgroundHelper_backgroundTint = 9819;
        public static final int ViewBackgroundHelper_backgroundTintMode = 9820;

        /**
         * ViewPager2 is a single entry at 9821. ViewPagerIndicator follows with six entries, 9822
         * to 9827.
         */
        public static final int ViewPager2_android_orientation = 9821;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 9822;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 9823;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 9824;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 9825;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 9826;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 9827;
        /**
         * ViewStubCompat takes 9828 to 9830. Its android_id is distinct from the android_id values
         * in Fragment, MenuGroup, MenuItem, State and Transition.
         */
        public static final int ViewStubCompat_android_id = 9828;
        public static final int ViewStubCompat_android_inflatedId = 9829;
        public static final int ViewStubCompat_android_layout = 9830;
        /**
         * View's five entries are declared after ViewStubCompat, yet they hold 9813 to 9817, the
         * numbers between Variant (9812) and ViewBackgroundHelper (9818). Here declaration order
         * and value order part ways.
         */
        public static final int View_android_focusable = 9813;
        public static final int View_android_theme = 9814;
        public static final int View_paddingEnd = 9815;
        public static final int View_paddingStart = 9816;
        public static final int View_theme = 9817;
        /**
         * ViewfinderView holds nine inner_ entries, 9831 to 9839, and continues after
         * ViewStubCompat's 9830 rather than after View's 9817.
         */
        public static final int ViewfinderView_inner_corner_color = 9831;
        public static final int ViewfinderView_inner_corner_length = 9832;
        public static final int ViewfinderView_inner_corner_width = 9833;
        public static final int ViewfinderView_inner_height = 9834;
        public static final int ViewfinderView_inner_margintop = 9835;
        public static final int ViewfinderView_inner_scan_bitmap = 9836;
        public static final int ViewfinderView_inner_scan_iscircle = 9837;
        public static final int ViewfinderView_inner_scan_speed = 9838;
        public static final int ViewfinderView_inner_width = 9839;
        /**
         * WheelViewV holds eleven entries, 9840 to 9850. maskHight and unitHight are spelled as
         * written, and attr.unitHight is a different value, 1588.
         */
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
        /**
         * XTabLayout holds thirty-two entries, 9851 to 9882. attr has the same thirty-two xTab
         * tails in the same order at 1628 to 1659, so each shown pair differs by 8223
         * (xTabTextSize: 9882 and 1659). No other code here relies on that offset, and the tl_
         * groups show that such offsets do not hold in general.
         */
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
         * The background group holds thirty entries, 9883 to 9912, split by sub-prefix: corners_
         * (9883 to 9887), gradient_ (9888 to 9896), padding_, ripple_, shape, size_, solid_ and
         * stroke_, which ends at 9910.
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
         * The press_ pair takes 9911 and 9912, after stroke_width (9910), even though "press"
         * sorts before "stroke". So name order is not a reliable guide to values inside this
         * group.
         */
        public static final int background_press_pressed_color = 9911;
        public static final int background_press_unpressed_color = 9912;
        /**
         * The lowercase-prefixed groups come after every uppercase one, as in character order.
         * chat_NineGridImageView continues the count at 9913.
         */
        public static final int chat_NineGridImageView_chat_imgGap = 9913;
        /**
         * The common_ groups run from 9914 to 9924: CircleImageView (two entries), ExpandTextView
         * (one), SideBarView (five), recyclerView (two) and study_progressView (one).
         */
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
        /**
         * mShadowLayout holds six shadow_layout_ entries, 9925 to 9930. They are separate from
         * ShadowLayout's sl_ entries at 9389 to 9393.
         */
        public static final int mShadowLayout_shadow_layout_background_color = 9925;
        public static final int mShadowLayout_shadow_layout_blur = 9926;
        public static final int mShadowLayout_shadow_layout_color = 9927;
        public static final int mShadowLayout_shadow_layout_offsetX = 9928;
        public static final int mShadowLayout_shadow_layout_offsetY = 9929;
        public static final int mShadowLayout_shadow_layout_radius = 9930;
        /**
         * searchedit holds four entries, 9931 to 9934, and its last value, 9934, is the highest in
         * the whole class.
         */
        public static final int searchedit_shintText = 9931;
        public static final int searchedit_simageWidth = 9932;
        public static final int searchedit_stextColor = 9933;
        public static final int searchedit_stextSize = 9934;
  }

    /**
     * Style ids run from 6866 to 6998, 133 entries. The range starts one above string's last
     * value, 6865, even though this class is declared before string.
     */
    public static final class style {
        /**
         * ActivityTranslucent has the lowest style value, 6866. The AlertDialog names that follow
         * show character order: AlertDialog (6867), AlertDialogStyle (6868), AlertDialogTheme
         * (6869), then AlertDialog_AppCompat (6870), because "S" and "T" sort before "_".
         */
        public static final int ActivityTranslucent=6866;
        public static final int AlertDialog=6867;
        public static final int AlertDialogStyle=6868;
        public static final int AlertDialogTheme=6869;
        public static final int AlertDialog_AppCompat=6870;
        public static final int AlertDialog_AppCompat_Light=6871;
        /**
         * AndroidThemeColorAccentYellow (6872) and the Animation_ entries (6873 to 6878) sit
         * between the AlertDialog names and AppBaseTheme (6879), following character order.
         */
        public static final int AndroidThemeColorAccentYellow=6872;
        public static final int Animation_AppCompat_Dialog=6873;
        public static final int Animation_AppCompat_DropDownUp=6874;
        public static final int Animation_AppCompat_Tooltip=6875;
        public static final int Animation_Design_BottomSheetDialog=6876;
        public static final int Animation_Dialog=6877;
        public static final int Animation_MaterialComponents_BottomSheetDialog=6878;
        /**
         * AppBaseTheme (6879) and AppTheme (6880) are the last entries before the Base_ run.
         */
        public static final int AppBaseTheme=6879;
        public static final int AppTheme=6880;
        /**
         * From here to the end of the class, every entry starts with Base_. That is 118 entries,
         * 6881 to 6998.
         */
        public static final int Base_AlertDialog_AppCompat=6881;
        public static final int Base_AlertDialog_AppCompat_Light=6882;
        public static final int Base_Animation_AppCompat_Dialog=6883;
        public static final int Base_Animation_AppCompat_DropDownUp=6884;
        public static final int Base_Animation_AppCompat_Tooltip=6885;
        public static final int Base_CardView=6886;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (6887) precedes
         * Base_DialogWindowTitle_AppCompat (6888) because "B" sorts before "_" at the character
         * where the two names first differ.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat=6887;
        public static final int Base_DialogWindowTitle_AppCompat=6888;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon=6889;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel=6890;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text=6891;
        /**
         * The Base_TextAppearance_ entries run from 6892 to 6943. The AppCompat ones come before
         * the MaterialComponents ones, which come before the Widget ones, by character order of
         * their third part.
         */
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
        /**
         * Base_ThemeOverlay_ entries (6944 to 6955) come before Base_Theme_ entries (6956 onward)
         * because "O" sorts before "_".
         */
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
        /**
         * Base_Theme_ entries run from 6956 to 6989, AppCompat first, then MaterialComponents,
         * with Base_Theme_NoActionBar (6989) last.
         */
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
        /**
         * The Base_V11, V12 and V14 entries (6990 to 6998) close the class because "V" sorts after
         * "T", and their digits order them among themselves.
         */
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

    /**
     * Plurals has a single entry at 6075. That is one above menu's only value, 6074, even though
     * menu is declared after plurals.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description = 6075;
    }

    /**
     * Menu's only id, 6074, is the lowest in the 6000 range, below plurals (6075) and string (6683
     * onward).
     */
    public static final class menu {
        public static final int httplib_menu_urlprint = 6074;
    }

    /**
     * String ids run from 6683 to 6865, 183 entries, ordered by name. The rc_ entries come first
     * and end at 6819.
     */
    public static final class string {
        public static final int rc_location_warning = 6683;
        public static final int rc_location_you_are_sharing = 6684;
        public static final int rc_media_message_default_save_path = 6685;
        public static final int rc_media_upload_error = 6686;
        public static final int rc_mention_messages = 6687;
        public static final int rc_mention_title_choose_members = 6688;
        public static final int rc_message_content_burn = 6689;
        public static final int rc_message_content_card = 6690;
        public static final int rc_message_content_combine = 6691;
        public static final int rc_message_content_draft = 6692;
        public static final int rc_message_content_file = 6693;
        public static final int rc_message_content_image = 6694;
        public static final int rc_message_content_location = 6695;
        public static final int rc_message_content_mentioned = 6696;
        public static final int rc_message_content_rich_text = 6697;
        public static final int rc_message_content_rp = 6698;
        public static final int rc_message_content_sight = 6699;
        public static final int rc_message_content_sticker = 6700;
        public static final int rc_message_content_voice = 6701;
        public static final int rc_message_content_vst = 6702;
        public static final int rc_message_unknown = 6703;
        public static final int rc_morning_format = 6704;
        public static final int rc_network_exception = 6705;
        public static final int rc_new_message_divider_content = 6706;
        public static final int rc_new_messages = 6707;
        public static final int rc_night_format = 6708;
        public static final int rc_noon_format = 6709;
        public static final int rc_not_prompt = 6710;
        public static final int rc_notice_network_unavailable = 6711;
        public static final int rc_notification_channel_name = 6712;
        public static final int rc_notification_error_ssl_cert_invalid = 6713;
        public static final int rc_notification_new_msg = 6714;
        public static final int rc_notification_new_plural_msg = 6715;
        public static final int rc_notification_ticker_text = 6716;
        public static final int rc_permission_background_location_grant_tip = 6717;
        public static final int rc_permission_camera = 6718;
        public static final int rc_permission_grant_needed = 6719;
        public static final int rc_permission_microphone = 6720;
        public static final int rc_permission_microphone_and_camera = 6721;
        public static final int rc_permission_request_failed = 6722;
        /**
         * rc_picsel_ entries (6723, 6724) precede the rc_picture_ run (6725 to 6770) because "s"
         * sorts before "t".
         */
        public static final int rc_picsel_selected_max_time_span_with_param = 6723;
        public static final int rc_picsel_video_corrupted = 6724;
        public static final int rc_picture_audio = 6725;
        public static final int rc_picture_audio_error = 6726;
        public static final int rc_picture_camera = 6727;
        public static final int rc_picture_camera_roll = 6728;
        /**
         * rc_picture_camera_roll (6728) precedes rc_picture_camera_roll_num (6729) because the
         * shorter name ends first; the same applies to rc_picture_done and
         * rc_picture_done_front_num.
         */
        public static final int rc_picture_camera_roll_num = 6729;
        public static final int rc_picture_cancel = 6730;
        public static final int rc_picture_completed = 6731;
        public static final int rc_picture_confirm = 6732;
        public static final int rc_picture_data_exception = 6733;
        public static final int rc_picture_done = 6734;
        public static final int rc_picture_done_front_num = 6735;
        public static final int rc_picture_empty = 6736;
        public static final int rc_picture_empty_title = 6737;
        public static final int rc_picture_error = 6738;
        public static final int rc_picture_gif_tag = 6739;
        public static final int rc_picture_jurisdiction = 6740;
        public static final int rc_picture_long_chart = 6741;
        public static final int rc_picture_message_max_num_fir = 6742;
        public static final int rc_picture_message_max_num_sec = 6743;
        public static final int rc_picture_min_img_num = 6744;
        public static final int rc_picture_min_video_num = 6745;
        public static final int rc_picture_not_crop_data = 6746;
        public static final int rc_picture_original_image = 6747;
        public static final int rc_picture_original_image_size = 6748;
        public static final int rc_picture_pause_audio = 6749;
        public static final int rc_picture_photograph = 6750;
        public static final int rc_picture_play_audio = 6751;
        public static final int rc_picture_please = 6752;
        public static final int rc_picture_please_select = 6753;
        public static final int rc_picture_preview = 6754;
        public static final int rc_picture_preview_image_num = 6755;
        public static final int rc_picture_prompt = 6756;
        public static final int rc_picture_prompt_content = 6757;
        public static final int rc_picture_quit_audio = 6758;
        public static final int rc_picture_record_video = 6759;
        public static final int rc_picture_rule = 6760;
        public static final int rc_picture_save_error = 6761;
        public static final int rc_picture_save_success = 6762;
        public static final int rc_picture_select = 6763;
        public static final int rc_picture_send = 6764;
        public static final int rc_picture_send_num = 6765;
        public static final int rc_picture_stop_audio = 6766;
        public static final int rc_picture_take_picture = 6767;
        public static final int rc_picture_video_error = 6768;
        public static final int rc_picture_video_toast = 6769;
        public static final int rc_picture_warning = 6770;
        public static final int rc_plugin_location_message = 6771;
        public static final int rc_plugin_location_sharing = 6772;
        public static final int rc_pub_service_info_account = 6773;
        public static final int rc_pub_service_info_description = 6774;
        public static final int rc_pub_service_info_enter = 6775;
        public static final int rc_pub_service_info_follow = 6776;
        public static final int rc_pub_service_info_unfollow = 6777;
        public static final int rc_pub_service_notification = 6778;
        public static final int rc_quit_custom_service = 6779;
        public static final int rc_read_all = 6780;
        public static final int rc_read_receipt = 6781;
        public static final int rc_read_receipt_status = 6782;
        public static final int rc_real_time_join_notification = 6783;
        public static final int rc_real_time_location_sharing = 6784;
        public static final int rc_real_time_location_start = 6785;
        public static final int rc_recall_failed = 6786;
        public static final int rc_recall_failed_for_network_unavailable = 6787;
        public static final int rc_recall_overtime = 6788;
        public static final int rc_recall_success = 6789;
        public static final int rc_recalled_a_message = 6790;
        public static final int rc_recalled_message = 6791;
        public static final int rc_receive_location_share_msg = 6792;
        public static final int rc_receive_new_message = 6793;
        public static final int rc_reference = 6794;
        public static final int rc_reference_file = 6795;
        public static final int rc_reference_link = 6796;
        public static final int rc_rejected_by_blacklist_prompt = 6797;
        public static final int rc_save_picture = 6798;
        public static final int rc_save_picture_at = 6799;
        public static final int rc_search = 6800;
        public static final int rc_search_file_prefix = 6801;
        public static final int rc_search_no_result = 6802;
        public static final int rc_send = 6803;
        public static final int rc_src_file_not_found = 6804;
        public static final int rc_unknow = 6805;
        public static final int rc_unread_message = 6806;
        public static final int rc_user_recalled_message = 6807;
        public static final int rc_video_default_saved_path = 6808;
        public static final int rc_voice_cancel = 6809;
        public static final int rc_voice_failure = 6810;
        public static final int rc_voice_press_to_input = 6811;
        public static final int rc_voice_rec = 6812;
        public static final int rc_voice_release_to_send = 6813;
        public static final int rc_voice_short = 6814;
        public static final int rc_voice_too_long = 6815;
        public static final int rc_voip_occupying = 6816;
        public static final int rc_yesterday_format = 6817;
        public static final int rc_you_recalled_a_message = 6818;
        public static final int rc_you_recalled_edit = 6819;
        /**
         * After the rc_ block, values continue with search_hint at 6820 and run through
         * white_sdk_name at 6865.
         */
        public static final int search_hint = 6820;
        public static final int search_menu_title = 6821;
        public static final int sign = 6822;
        public static final int sign_in_has_deleted_hint = 6823;
        public static final int sign_in_stat_hint = 6824;
        public static final int srl_component_falsify = 6825;
        public static final int srl_content_empty = 6826;
        public static final int status_bar_notification_info_overflow = 6827;
        public static final int student_total_checkin_hint = 6828;
        public static final int summary_collapsed_preference_list = 6829;
        public static final int system_default_channel = 6830;
        /**
         * The six entries sharing this prefix take 6831 to 6836, and the block with the next
         * prefix continues at 6837 with twenty-four entries, through 6860.
         */
        public static final int umeng_socialize_sharetodouban = 6831;
        public static final int umeng_socialize_sharetolinkin = 6832;
        public static final int umeng_socialize_sharetorenren = 6833;
        public static final int umeng_socialize_sharetosina = 6834;
        public static final int umeng_socialize_sharetotencent = 6835;
        public static final int umeng_socialize_sharetotwitter = 6836;
        public static final int upsdk_app_download_info_new = 6837;
        public static final int upsdk_app_download_installing = 6838;
        public static final int upsdk_app_size = 6839;
        public static final int upsdk_app_version = 6840;
        public static final int upsdk_appstore_install = 6841;
        public static final int upsdk_apptouch_store_url = 6842;
        public static final int upsdk_cancel = 6843;
        public static final int upsdk_checking_update_prompt = 6844;
        public static final int upsdk_choice_update = 6845;
        public static final int upsdk_detail = 6846;
        public static final int upsdk_getting_message_fail_prompt_toast = 6847;
        public static final int upsdk_mobile_dld_warn = 6848;
        public static final int upsdk_no_available_network_prompt_toast = 6849;
        public static final int upsdk_ota_app_name = 6850;
        public static final int upsdk_ota_cancel = 6851;
        public static final int upsdk_ota_force_cancel_new = 6852;
        public static final int upsdk_ota_notify_updatebtn = 6853;
        public static final int upsdk_ota_title = 6854;
        public static final int upsdk_storage_utils = 6855;
        public static final int upsdk_store_url = 6856;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 6857;
        public static final int upsdk_third_app_dl_install_failed = 6858;
        public static final int upsdk_third_app_dl_sure_cancel_download = 6859;
        public static final int upsdk_update_check_no_new_version = 6860;
        /**
         * v7_preference_off (6861) and v7_preference_on (6862) are ordered by name, "f" before
         * "n".
         */
        public static final int v7_preference_off = 6861;
        public static final int v7_preference_on = 6862;
        public static final int vote_has_deleted_hint = 6863;
        public static final int vote_pushcontent = 6864;
        public static final int white_sdk_name = 6865;
    }

    /**
     * Layout ids run from 5540 to 5788, 249 entries in name order, below string and above id's
     * highest value, 5485.
     */
    public static final class layout {
        /**
         * The abc_ layouts take the first twenty-nine values, 5540 to 5568.
         */
        public static final int abc_action_bar_title_item = 5540;
        public static final int abc_action_bar_up_container = 5541;
        public static final int abc_action_bar_view_list_nav_layout = 5542;
        public static final int abc_action_menu_item_layout = 5543;
        public static final int abc_action_menu_layout = 5544;
        public static final int abc_action_mode_bar = 5545;
        public static final int abc_action_mode_close_item_material = 5546;
        public static final int abc_activity_chooser_view = 5547;
        public static final int abc_activity_chooser_view_list_item = 5548;
        public static final int abc_alert_dialog_button_bar_material = 5549;
        public static final int abc_alert_dialog_material = 5550;
        public static final int abc_alert_dialog_title_material = 5551;
        public static final int abc_cascading_menu_item_layout = 5552;
        public static final int abc_dialog_title_material = 5553;
        public static final int abc_expanded_menu_layout = 5554;
        public static final int abc_list_menu_item_checkbox = 5555;
        public static final int abc_list_menu_item_icon = 5556;
        public static final int abc_list_menu_item_layout = 5557;
        public static final int abc_list_menu_item_radio = 5558;
        public static final int abc_popup_menu_header_item_layout = 5559;
        public static final int abc_popup_menu_item_layout = 5560;
        public static final int abc_screen_content_include = 5561;
        public static final int abc_screen_simple = 5562;
        public static final int abc_screen_simple_overlay_action_mode = 5563;
        public static final int abc_screen_toolbar = 5564;
        public static final int abc_search_dropdown_item_icons_2line = 5565;
        public static final int abc_search_view = 5566;
        public static final int abc_select_dialog_material = 5567;
        public static final int abc_tooltip = 5568;
        /**
         * The activity_ layouts take eighteen values, 5569 to 5586. activity_sign_detail (5582)
         * precedes activity_sign_detail_item (5583) because the shorter name ends first.
         */
        public static final int activity_audio_replay_for_view = 5569;
        public static final int activity_cardbag = 5570;
        public static final int activity_cardbag_pager = 5571;
        public static final int activity_cc_teacher_publish = 5572;
        public static final int activity_class_group = 5573;
        public static final int activity_cloud_classroom = 5574;
        public static final int activity_create_signin = 5575;
        public static final int activity_endisable_service = 5576;
        public static final int activity_image_page = 5577;
        public static final int activity_list_signin = 5578;
        public static final int activity_matisse = 5579;
        public static final int activity_media_preview = 5580;
        public static final int activity_quick_voting = 5581;
        public static final int activity_sign_detail = 5582;
        public static final int activity_sign_detail_item = 5583;
        public static final int activity_sign_test = 5584;
        public static final int activity_signin_gesture = 5585;
        public static final int activity_title_fragment = 5586;
        public static final int adapter_card_item = 5587;
        public static final int adapter_gongsheng_excellent_video_item = 5588;
        public static final int adapter_sign_in = 5589;
        public static final int adapter_sign_out = 5590;
        public static final int album_list_item = 5591;
        public static final int bga_banner_item_image = 5592;
        public static final int brvah_quick_view_load_more = 5593;
        public static final int camera = 5594;
        public static final int card_cc_vote_detail = 5595;
        public static final int cc_player_view = 5596;
        public static final int cc_vote_create_page = 5597;
        /**
         * The chat_ layouts take forty-two values, 5598 to 5639. chat_activity_group_manager
         * (5600) precedes chat_activity_group_manager_edit (5601).
         */
        public static final int chat_activity_apply_for_group = 5598;
        public static final int chat_activity_group_join = 5599;
        public static final int chat_activity_group_manager = 5600;
        public static final int chat_activity_group_manager_edit = 5601;
        public static final int chat_activity_group_member_list = 5602;
        public static final int chat_activity_group_qrcode = 5603;
        public static final int chat_activity_vote_result_list = 5604;
        public static final int chat_adapter_manage_member_item = 5605;
        public static final int chat_adapter_vote_img = 5606;
        public static final int chat_cc_call_group_view = 5607;
        public static final int chat_cc_layout_call_view = 5608;
        public static final int chat_class_group_list_activity = 5609;
        public static final int chat_conversation_activity = 5610;
        public static final int chat_conversation_list_activity = 5611;
        public static final int chat_create_group_activity = 5612;
        public static final int chat_dialog_quickvoting_view = 5613;
        public static final int chat_dialog_roll_call = 5614;
        public static final int chat_dialog_roll_group_call = 5615;
        public static final int chat_dialog_roll_group_success = 5616;
        public static final int chat_dialog_roll_success = 5617;
        public static final int chat_group_class_list_item = 5618;
        public static final int chat_group_info_activity = 5619;
        public static final int chat_group_leader_item = 5620;
        public static final int chat_group_list_activity = 5621;
        public static final int chat_group_list_item = 5622;
        public static final int chat_group_module_activity = 5623;
        public static final int chat_group_module_item = 5624;
        public static final int chat_group_module_line_item = 5625;
        public static final int chat_group_user_item = 5626;
        public static final int chat_item_circleimageview = 5627;
        public static final int chat_item_group_join = 5628;
        public static final int chat_item_group_leader_list = 5629;
        public static final int chat_layout_call_group_view = 5630;
        public static final int chat_layout_call_view = 5631;
        public static final int chat_member_edit_item = 5632;
        public static final int chat_member_item = 5633;
        public static final int chat_rc_item_sign_notification_message = 5634;
        public static final int chat_rc_vote_state_message_item = 5635;
        public static final int chat_roll_group_item = 5636;
        public static final int chat_roll_user_item = 5637;
        public static final int chat_update_group_activity = 5638;
        public static final int chat_vote_detail_unvoters_layout = 5639;
        public static final int class_chat_group_list_item = 5640;
        public static final int cloudclass_item_chat = 5641;
        public static final int cloudclass_item_float_chat = 5642;
        /**
         * The common_ layouts take twenty-five values, 5643 to 5667. common_dialog (5644) comes
         * before the longer common_dialog_ names.
         */
        public static final int common_banner_item = 5643;
        public static final int common_dialog = 5644;
        public static final int common_dialog_click_out_layout = 5645;
        public static final int common_dialog_loading = 5646;
        public static final int common_dialog_uploading_video = 5647;
        public static final int common_image_dialog = 5648;
        public static final int common_item_title_list = 5649;
        public static final int common_layout_base_list = 5650;
        public static final int common_layout_error_view = 5651;
        public static final int common_layout_fragment_list = 5652;
        public static final int common_layout_mult_text_view = 5653;
        public static final int common_layout_net_error_view = 5654;
        public static final int common_layout_title = 5655;
        public static final int common_layout_title_fit = 5656;
        public static final int common_layout_title_img = 5657;
        public static final int common_layout_title_text = 5658;
        public static final int common_layout_xtab_text = 5659;
        public static final int common_list_activity = 5660;
        public static final int common_pop_learning_sort_menu = 5661;
        public static final int common_toast_vip = 5662;
        public static final int common_view_empty = 5663;
        public static final int common_view_empty_course_current = 5664;
        public static final int common_view_empty_top = 5665;
        public static final int common_view_follow_empty = 5666;
        public static final int common_viewstub_banner = 5667;
        public static final int custom_dialog = 5668;
        public static final int delete_sign_tip_layout = 5669;
        /**
         * The design_ layouts take fifteen values, 5670 to 5684.
         */
        public static final int design_bottom_navigation_item = 5670;
        public static final int design_bottom_sheet_dialog = 5671;
        public static final int design_layout_snackbar = 5672;
        public static final int design_layout_snackbar_include = 5673;
        public static final int design_layout_tab_icon = 5674;
        public static final int design_layout_tab_text = 5675;
        public static final int design_menu_item_action_area = 5676;
        public static final int design_navigation_item = 5677;
        public static final int design_navigation_item_header = 5678;
        public static final int design_navigation_item_separator = 5679;
        public static final int design_navigation_item_subheader = 5680;
        public static final int design_navigation_menu = 5681;
        public static final int design_navigation_menu_item = 5682;
        public static final int design_text_input_end_icon = 5683;
        public static final int design_text_input_start_icon = 5684;
        /**
         * The dialog_ layouts take twenty values, 5685 to 5704.
         */
        public static final int dialog_bind_email = 5685;
        public static final int dialog_cc_ensure_audio = 5686;
        public static final int dialog_cc_ensure_video = 5687;
        public static final int dialog_cc_enter = 5688;
        public static final int dialog_cc_jump = 5689;
        public static final int dialog_cc_jump_online = 5690;
        public static final int dialog_cc_roll_group_success = 5691;
        public static final int dialog_cc_roll_success = 5692;
        public static final int dialog_cc_vote_result_detail = 5693;
        public static final int dialog_cc_work = 5694;
        public static final int dialog_class_over_show = 5695;
        public static final int dialog_classroom_address_show = 5696;
        public static final int dialog_cloudclass_kickout_show = 5697;
        public static final int dialog_create_vote = 5698;
        public static final int dialog_fr_bottom = 5699;
        public static final int dialog_public_edit_tips_layout = 5700;
        public static final int dialog_signin_normal_notice = 5701;
        public static final int dialog_signin_progress = 5702;
        public static final int dialog_signin_success = 5703;
        public static final int dialog_water_flow_no_wifi = 5704;
        /**
         * expand_button (5705) and footer_cc_virtual_add (5706) sit between the dialog_ and
         * fragment_ runs in name order.
         */
        public static final int expand_button = 5705;
        public static final int footer_cc_virtual_add = 5706;
        /**
         * The fragment_ layouts take twelve values, 5707 to 5718.
         */
        public static final int fragment_capture = 5707;
        public static final int fragment_card_module = 5708;
        public static final int fragment_cc_discuss = 5709;
        public static final int fragment_cc_question = 5710;
        public static final int fragment_cc_recycler = 5711;
        public static final int fragment_cc_score = 5712;
        public static final int fragment_cc_tools_container = 5713;
        public static final int fragment_create_signin_gest = 5714;
        public static final int fragment_media_selection = 5715;
        public static final int fragment_preview_item = 5716;
        public static final int fragment_vote_list = 5717;
        public static final int fragment_white_board = 5718;
        public static final int header_cc_virtual_remove = 5719;
        public static final int hms_download_progress = 5720;
        public static final int httplib_dialog_printurl = 5721;
        /**
         * Fourteen layouts sharing this three-letter prefix take 5722 to 5735.
         */
        public static final int ijk_item_line = 5722;
        public static final int ijk_layout_anytime_study_controller_cover = 5723;
        public static final int ijk_layout_controller_cover = 5724;
        public static final int ijk_layout_cut_screen_cover = 5725;
        public static final int ijk_layout_gesture_cover = 5726;
        public static final int ijk_layout_loading_cover = 5727;
        public static final int ijk_layout_mobile_net_middle_cover = 5728;
        public static final int ijk_layout_net_error_cover = 5729;
        public static final int ijk_layout_replay_cover = 5730;
        public static final int ijk_layout_subtitle_cover = 5731;
        public static final int ijk_layout_tip_cover = 5732;
        public static final int ijk_layout_unknow_error_cover = 5733;
        public static final int ijk_popup_select_lanscape = 5734;
        public static final int ijk_popup_share_lanscape = 5735;
        /**
         * The item_ layouts take twenty-two values, 5736 to 5757.
         */
        public static final int item_cc_chat_roll_group_item = 5736;
        public static final int item_cc_chat_roll_user = 5737;
        public static final int item_cc_discussion_list = 5738;
        public static final int item_cc_discussion_work = 5739;
        public static final int item_cc_group_score = 5740;
        public static final int item_cc_group_score_student = 5741;
        public static final int item_cc_personal_score = 5742;
        public static final int item_cc_quession = 5743;
        public static final int item_cc_roll_call_group_fragment = 5744;
        public static final int item_cc_user_group_video = 5745;
        public static final int item_cc_virtual_image = 5746;
        public static final int item_cc_vote = 5747;
        public static final int item_cc_vote_options = 5748;
        public static final int item_cloudclass_remote_videos = 5749;
        public static final int item_cloudclass_student = 5750;
        public static final int item_cloudclass_teacher_videos_head = 5751;
        public static final int item_cloudclass_videos = 5752;
        public static final int item_http_urlprint = 5753;
        public static final int item_recyclerview_space = 5754;
        public static final int item_sign_group_section = 5755;
        public static final int item_sign_group_user = 5756;
        public static final int item_view_type_not_found = 5757;
        /**
         * The layout_ layouts take eighteen values, 5758 to 5775. layout_tab (5768) precedes
         * layout_tab_bottom (5769).
         */
        public static final int layout_audio_record = 5758;
        public static final int layout_cc_screen_share = 5759;
        public static final int layout_chat_panel = 5760;
        public static final int layout_chat_top = 5761;
        public static final int layout_cloudclass_cover = 5762;
        public static final int layout_color_picker = 5763;
        public static final int layout_float_cloudclass = 5764;
        public static final int layout_homework_list_activity = 5765;
        public static final int layout_media_setting_popup = 5766;
        public static final int layout_page_control = 5767;
        public static final int layout_tab = 5768;
        public static final int layout_tab_bottom = 5769;
        public static final int layout_tab_left = 5770;
        public static final int layout_tab_right = 5771;
        public static final int layout_tab_segment = 5772;
        public static final int layout_tab_top = 5773;
        public static final int layout_virtual_panel = 5774;
        public static final int layout_white_board_view = 5775;
        /**
         * The material_ layouts take the last thirteen values, 5776 to 5788.
         */
        public static final int material_chip_input_combo = 5776;
        public static final int material_clock_display = 5777;
        public static final int material_clock_display_divider = 5778;
        public static final int material_clock_period_toggle = 5779;
        public static final int material_clock_period_toggle_land = 5780;
        public static final int material_clockface_textview = 5781;
        public static final int material_clockface_view = 5782;
        public static final int material_radial_view_group = 5783;
        public static final int material_textinput_timepicker = 5784;
        public static final int material_time_chip = 5785;
        public static final int material_time_input = 5786;
        public static final int material_timepicker = 5787;
        public static final int material_timepicker_dialog = 5788;
    }

    /**
     * Drawable ids form two runs: 2853 to 2918 (sixty-six entries), then 3737 to 3972 (236
     * entries). The first value is one above dimen's highest, 2852.
     */
    public static final class drawable {
        /**
         * The abc_ drawables take 2853 onward, in name order. abc_btn_check_material (2856)
         * precedes abc_btn_check_material_anim (2857).
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2853;
        public static final int abc_action_bar_item_background_material = 2854;
        public static final int abc_btn_borderless_material = 2855;
        public static final int abc_btn_check_material = 2856;
        public static final int abc_btn_check_material_anim = 2857;
        public static final int abc_btn_check_to_on_mtrl_000 = 2858;
        public static final int abc_btn_check_to_on_mtrl_015 = 2859;
        public static final int abc_btn_colored_material = 2860;
        public static final int abc_btn_default_mtrl_shape = 2861;
        public static final int abc_btn_radio_material = 2862;
        public static final int abc_btn_radio_material_anim = 2863;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2864;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2865;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2866;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2867;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2868;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2869;
        public static final int abc_cab_background_internal_bg = 2870;
        public static final int abc_cab_background_top_material = 2871;
        public static final int abc_cab_background_top_mtrl_alpha = 2872;
        public static final int abc_control_background_material = 2873;
        public static final int abc_dialog_material_background = 2874;
        public static final int abc_dialog_material_background_dark = 2875;
        public static final int abc_dialog_material_background_light = 2876;
        public static final int abc_edit_text_material = 2877;
        public static final int abc_ic_ab_back_material = 2878;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2879;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2880;
        public static final int abc_ic_clear_material = 2881;
        public static final int abc_ic_clear_mtrl_alpha = 2882;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2883;
        public static final int abc_ic_go_search_api_material = 2884;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2885;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2886;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2887;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2888;
        public static final int abc_ic_menu_overflow_material = 2889;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2890;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2891;
        public static final int abc_ic_menu_share_mtrl_alpha = 2892;
        public static final int abc_ic_search_api_material = 2893;
        public static final int abc_ic_search_api_mtrl_alpha = 2894;
        public static final int abc_ic_star_black_16dp = 2895;
        public static final int abc_ic_star_black_36dp = 2896;
        public static final int abc_ic_star_black_48dp = 2897;
        public static final int abc_ic_star_half_black_16dp = 2898;
        public static final int abc_ic_star_half_black_36dp = 2899;
        public static final int abc_ic_star_half_black_48dp = 2900;
        public static final int abc_ic_voice_search_api_material = 2901;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2902;
        public static final int abc_item_background_holo_dark = 2903;
        public static final int abc_item_background_holo_light = 2904;
        public static final int abc_list_divider_material = 2905;
        public static final int abc_list_divider_mtrl_alpha = 2906;
        public static final int abc_list_focused_holo = 2907;
        public static final int abc_list_longpressed_holo = 2908;
        public static final int abc_list_pressed_holo_dark = 2909;
        public static final int abc_list_pressed_holo_light = 2910;
        public static final int abc_list_selector_background_transition_holo_dark = 2911;
        public static final int abc_list_selector_background_transition_holo_light = 2912;
        public static final int abc_list_selector_disabled_holo_dark = 2913;
        public static final int abc_list_selector_disabled_holo_light = 2914;
        public static final int abc_list_selector_holo_dark = 2915;
        public static final int abc_list_selector_holo_light = 2916;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2917;
        public static final int abc_popup_background_mtrl_mult = 2918;

        /**
         * The value jumps from 2918 to 3737 here. An entry's number cannot be worked out from its
         * position or from the previous declared field.
         */
        public static final int shape_afffffff_2_s_26ffffff_1=3737;
        public static final int shape_alertdialog=3738;
        public static final int shape_audio_detail=3739;
        public static final int shape_bd131d23_2_s_4dfffff_1=3740;
        public static final int shape_bg_btn_common=3741;
        public static final int shape_bg_btn_common_blue=3742;
        public static final int shape_bg_btn_common_gray=3743;
        public static final int shape_bg_btn_common_white=3744;
        public static final int shape_bg_corner5_solidwhite=3745;
        public static final int shape_bg_progressdialog=3746;
        public static final int shape_bg_signin_notification=3747;
        public static final int shape_bg_signin_success=3748;
        public static final int shape_cc_focus_border=3749;
        /**
         * Names such as shape_circle_333333 embed colour-like digits, but they are ordinary
         * identifiers. They sort by character, and their values carry no relation to those digits.
         */
        public static final int shape_circle_333333=3750;
        public static final int shape_circle_555555=3751;
        public static final int shape_circle_rec_5=3752;
        public static final int shape_controller_bg_white=3753;
        public static final int shape_d4d5d6_16=3754;
        public static final int shape_dbffffff_8=3755;
        public static final int shape_e3eee9_4=3756;
        public static final int shape_f0f0f0_2=3757;
        public static final int shape_f6e7d2_2=3758;
        public static final int shape_f6f6f6_4=3759;
        public static final int shape_f9f6f0_radius_4=3760;
        public static final int shape_ff4f21_13=3761;
        public static final int shape_ff4f21_2=3762;
        public static final int shape_ff4f21_4=3763;
        public static final int shape_ff8a00_2=3764;
        public static final int shape_ffa421_16=3765;
        public static final int shape_ffa421_2=3766;
        public static final int shape_ffffff_4_f1f3f5_1=3767;
        public static final int shape_ffffff_4_s_e6e6e6_0=3768;
        public static final int shape_find_search_grey=3769;
        public static final int shape_live_vote_manager_bg=3770;
        public static final int shape_live_vote_nor_bg=3771;
        public static final int shape_live_vote_sel_bg=3772;
        public static final int shape_login_dark=3773;
        public static final int shape_login_light=3774;
        public static final int shape_react_blue_bg=3775;
        public static final int shape_react_gray_bg=3776;
        public static final int shape_rec_grenn_stroke=3777;
        public static final int shape_red_point=3778;
        public static final int shape_transparent_s_ffffff_3=3779;
        public static final int shape_vote_msg_bg=3780;
        public static final int shape_white_radius_5=3781;
        public static final int shape_white_radius_top_4=3782;
        /**
         * sign_ drawables run from 3783 to 3800. sign_history_ precedes sign_icon_ and sign_in_
         * because "h" sorts before "i", and "ic" before "in".
         */
        public static final int sign_history_empty_student=3783;
        public static final int sign_history_empty_teacher=3784;
        public static final int sign_icon_ascend=3785;
        public static final int sign_icon_descend=3786;
        public static final int sign_icon_prompt_delete=3787;
        public static final int sign_icon_thumb=3788;
        public static final int sign_in_close_icon=3789;
        public static final int sign_in_comment_success_shape=3790;
        public static final int sign_in_detail_student=3791;
        public static final int sign_in_see_more_icon=3792;
        public static final int sign_in_seekbar=3793;
        public static final int sign_in_seekbar_t=3794;
        public static final int sign_in_stat_card1=3795;
        public static final int sign_in_stat_card2=3796;
        public static final int sign_in_stat_card3=3797;
        public static final int sign_in_stat_card4=3798;
        public static final int sign_in_stat_card5=3799;
        public static final int sign_in_stat_icon=3800;
        public static final int stat_sys_third_app_notify=3801;
        public static final int switch_btn_student_drawable=3802;
        public static final int switch_btn_teacher_drawable=3803;
        public static final int test_custom_background=3804;
        public static final int tips_limit_dialog_bg=3805;
        public static final int tooltip_frame_dark=3806;
        public static final int tooltip_frame_light=3807;
        /**
         * This run of names starts with "u" and digits. They are still plain identifiers compared
         * character by character: u1f12 (3809) follows u1f004 (3808) because the fourth character
         * "0" sorts before "2".
         */
        public static final int u1f004=3808;
        public static final int u1f12=3809;
        public static final int u1f30f=3810;
        public static final int u1f319=3811;
        public static final int u1f332=3812;
        public static final int u1f339=3813;
        public static final int u1f33b=3814;
        public static final int u1f349=3815;
        public static final int u1f356=3816;
        public static final int u1f35a=3817;
        public static final int u1f366=3818;
        public static final int u1f36b=3819;
        public static final int u1f377=3820;
        public static final int u1f37b=3821;
        public static final int u1f381=3822;
        public static final int u1f382=3823;
        public static final int u1f384=3824;
        public static final int u1f389=3825;
        public static final int u1f393=3826;
        public static final int u1f3a4=3827;
        public static final int u1f3b2=3828;
        public static final int u1f3b5=3829;
        public static final int u1f3c0=3830;
        public static final int u1f3c2=3831;
        public static final int u1f3e1=3832;
        public static final int u1f434=3833;
        public static final int u1f436=3834;
        public static final int u1f437=3835;
        public static final int u1f44a=3836;
        public static final int u1f44c=3837;
        public static final int u1f44d=3838;
        public static final int u1f44e=3839;
        public static final int u1f44f=3840;
        public static final int u1f451=3841;
        public static final int u1f46a=3842;
        public static final int u1f46b=3843;
        public static final int u1f47b=3844;
        public static final int u1f47c=3845;
        public static final int u1f47d=3846;
        public static final int u1f47f=3847;
        public static final int u1f484=3848;
        public static final int u1f48a=3849;
        public static final int u1f48b=3850;
        public static final int u1f48d=3851;
        public static final int u1f494=3852;
        public static final int u1f4a1=3853;
        public static final int u1f4a2=3854;
        public static final int u1f4a3=3855;
        public static final int u1f4a4=3856;
        public static final int u1f4a9=3857;
        public static final int u1f4aa=3858;
        public static final int u1f4b0=3859;
        public static final int u1f4da=3860;
        public static final int u1f4de=3861;
        public static final int u1f4e2=3862;
        public static final int u1f525=3863;
        public static final int u1f52b=3864;
        public static final int u1f556=3865;
        public static final int u1f600=3866;
        public static final int u1f601=3867;
        public static final int u1f602=3868;
        public static final int u1f603=3869;
        public static final int u1f605=3870;
        public static final int u1f606=3871;
        public static final int u1f607=3872;
        public static final int u1f608=3873;
        public static final int u1f609=3874;
        public static final int u1f60a=3875;
        public static final int u1f60b=3876;
        public static final int u1f60c=3877;
        public static final int u1f60d=3878;
        public static final int u1f60e=3879;
        public static final int u1f60f=3880;
        public static final int u1f611=3881;
        public static final int u1f612=3882;
        public static final int u1f613=3883;
        public static final int u1f614=3884;
        public static final int u1f615=3885;
        public static final int u1f616=3886;
        public static final int u1f618=3887;
        public static final int u1f61a=3888;
        public static final int u1f61c=3889;
        public static final int u1f61d=3890;
        public static final int u1f61e=3891;
        public static final int u1f61f=3892;
        public static final int u1f621=3893;
        public static final int u1f622=3894;
        public static final int u1f623=3895;
        public static final int u1f624=3896;
        public static final int u1f628=3897;
        public static final int u1f629=3898;
        public static final int u1f62a=3899;
        public static final int u1f62b=3900;
        public static final int u1f62c=3901;
        public static final int u1f62d=3902;
        public static final int u1f62e=3903;
        public static final int u1f62f=3904;
        public static final int u1f630=3905;
        public static final int u1f631=3906;
        public static final int u1f632=3907;
        public static final int u1f633=3908;
        public static final int u1f634=3909;
        public static final int u1f635=3910;
        public static final int u1f636=3911;
        public static final int u1f637=3912;
        public static final int u1f648=3913;
        public static final int u1f649=3914;
        public static final int u1f64a=3915;
        public static final int u1f64f=3916;
        public static final int u1f680=3917;
        public static final int u1f6ab=3918;
        public static final int u1f6b2=3919;
        public static final int u1f6bf=3920;
        public static final int u1f91d=3921;
        public static final int u23f0=3922;
        public static final int u23f3=3923;
        public static final int u2600=3924;
        public static final int u2601=3925;
        public static final int u2614=3926;
        public static final int u2615=3927;
        public static final int u261d=3928;
        public static final int u263a=3929;
        public static final int u26a1=3930;
        public static final int u26bd=3931;
        public static final int u26c4=3932;
        public static final int u26c5=3933;
        public static final int u270a=3934;
        public static final int u270b=3935;
        public static final int u270c=3936;
        public static final int u270f=3937;
        public static final int u2744=3938;
        public static final int u2764=3939;
        public static final int u2b50=3940;
        /**
         * ufe0f (3941) closes the u-names run, following u2b50 (3940) because "f" sorts after "2".
         */
        public static final int ufe0f=3941;
        /**
         * Fourteen drawables sharing this prefix take 3942 to 3955, and the next prefix takes 3956
         * to 3959.
         */
        public static final int umeng_socialize_back_icon=3942;
        public static final int umeng_socialize_btn_bg=3943;
        public static final int umeng_socialize_copy=3944;
        public static final int umeng_socialize_copyurl=3945;
        public static final int umeng_socialize_delete=3946;
        public static final int umeng_socialize_edit_bg=3947;
        public static final int umeng_socialize_fav=3948;
        public static final int umeng_socialize_menu_default=3949;
        public static final int umeng_socialize_more=3950;
        public static final int umeng_socialize_share_music=3951;
        public static final int umeng_socialize_share_video=3952;
        public static final int umeng_socialize_share_web=3953;
        public static final int umeng_socialize_wechat=3954;
        public static final int umeng_socialize_wxcircle=3955;
        public static final int upsdk_cancel_bg=3956;
        public static final int upsdk_cancel_normal=3957;
        public static final int upsdk_cancel_pressed_bg=3958;
        public static final int upsdk_third_download_bg=3959;
        /**
         * utils_toast_bg (3960) through write_homework (3972) end the second run. 3972 is the
         * highest drawable value, below id's lowest, 5052.
         */
        public static final int utils_toast_bg=3960;
        public static final int video_player_progress_seekbar_drawable_gold=3961;
        public static final int vote_btn_choose_pic_top_selector=3962;
        public static final int vote_btn_common_dialog_left_selector=3963;
        public static final int vote_btn_common_dialog_right_selector=3964;
        public static final int vote_btn_delete_bg=3965;
        public static final int vote_center_toast_bg=3966;
        public static final int vote_common_dialog_bg=3967;
        public static final int vote_icon_option_student_selected=3968;
        public static final int vote_letter_selected_student_bg=3969;
        public static final int vote_letter_unselected_bg=3970;
        public static final int water_flow_dialog_bg=3971;
        public static final int write_homework=3972;
    }

    /**
     * Id values run from 5052 to 5485, 434 entries in name order. The same simple name can also
     * exist in another kind with its own value, as with id.title (5232) and attr.title (1506).
     */
    public static final class id {
        /**
         * The rl_ ids start the class at 5052 and run to rl_title at 5065.
         */
        public static final int rl_group_msg = 5052;
        public static final int rl_group_name = 5053;
        public static final int rl_group_qrcode = 5054;
        public static final int rl_leader = 5055;
        public static final int rl_my_group = 5056;
        public static final int rl_my_group_list = 5057;
        public static final int rl_pop_window = 5058;
        public static final int rl_popup_dialog_prompt_message = 5059;
        public static final int rl_popup_dialog_title = 5060;
        public static final int rl_progress = 5061;
        public static final int rl_result = 5062;
        public static final int rl_right_view = 5063;
        public static final int rl_root = 5064;
        public static final int rl_title = 5065;
        public static final int roll_call_view = 5066;
        /**
         * root (5067), rootView (5068), rootViewBg (5069) and root_view (5070) are four separate
         * ids. The order shows that uppercase letters sort before "_".
         */
        public static final int root = 5067;
        public static final int rootView = 5068;
        public static final int rootViewBg = 5069;
        public static final int root_view = 5070;
        public static final int rotate = 5071;
        public static final int round = 5072;
        public static final int round_rect = 5073;
        public static final int rounded = 5074;
        public static final int row_index_key = 5075;
        public static final int rtl = 5076;
        public static final int rtv_char_group = 5077;
        public static final int rtv_msg_tip = 5078;
        public static final int rv_lord = 5079;
        public static final int rv_manager = 5080;
        public static final int rv_signin_detail = 5081;
        public static final int rv_videos = 5082;
        public static final int save_non_transition_alpha = 5083;
        public static final int save_overlay_view = 5084;
        public static final int sawtooth = 5085;
        public static final int sb_switch = 5086;
        public static final int scale = 5087;
        public static final int scheduled_send_layout = 5088;
        public static final int scheduled_send_text = 5089;
        public static final int screen = 5090;
        public static final int scrollIndicatorDown = 5091;
        public static final int scrollIndicatorUp = 5092;
        public static final int scrollView = 5093;
        /**
         * scroll_layout (5094), scroll_view (5095), scrollable (5096) and scrollview (5097) are
         * distinct ids. The underscore forms come first because "_" sorts before lowercase
         * letters.
         */
        public static final int scroll_layout = 5094;
        public static final int scroll_view = 5095;
        public static final int scrollable = 5096;
        public static final int scrollview = 5097;
        public static final int search_badge = 5098;
        public static final int search_bar = 5099;
        public static final int search_book_contents_failed = 5100;
        public static final int search_book_contents_succeeded = 5101;
        public static final int search_button = 5102;
        public static final int search_close_btn = 5103;
        public static final int search_edit = 5104;
        public static final int search_edit_frame = 5105;
        public static final int search_go_btn = 5106;
        public static final int search_layout = 5107;
        public static final int search_mag_icon = 5108;
        public static final int search_mark = 5109;
        public static final int search_plate = 5110;
        public static final int search_src_text = 5111;
        public static final int search_voice_btn = 5112;
        public static final int see_more_image = 5113;
        /**
         * seekBar (5114) and seekbar (5115) differ only in case. Java names are case-sensitive, so
         * they are two fields with two values.
         */
        public static final int seekBar = 5114;
        public static final int seekbar = 5115;
        public static final int seekbar_sign_in = 5116;
        public static final int seekbar_signin = 5117;
        public static final int seekbar_value = 5118;
        public static final int select_bar_layout = 5119;
        public static final int select_dialog_listview = 5120;
        public static final int selected = 5121;
        public static final int selected_album = 5122;
        public static final int selection_type = 5123;
        public static final int set_correct_answer_switch = 5124;
        public static final int shortcut = 5125;
        public static final int showCustom = 5126;
        public static final int showHome = 5127;
        public static final int showTitle = 5128;
        public static final int sidebarview = 5129;
        public static final int sides = 5130;
        public static final int sign_empty_image = 5131;
        public static final int sign_empty_text = 5132;
        public static final int sign_in_history_layout = 5133;
        public static final int sign_in_icon = 5134;
        public static final int sign_in_layout = 5135;
        public static final int sign_in_stat_count = 5136;
        public static final int sign_in_stat_stu_layout = 5137;
        public static final int sign_in_stat_title = 5138;
        public static final int sin = 5139;
        public static final int size = 5140;
        public static final int size_layout = 5141;
        public static final int slide = 5142;
        public static final int smooth = 5143;
        public static final int snackbar_action = 5144;
        public static final int snackbar_text = 5145;
        public static final int socialize_image_view = 5146;
        public static final int socialize_text_view = 5147;
        public static final int solid = 5148;
        public static final int solid_line = 5149;
        public static final int spacer = 5150;
        public static final int special_effects_controller_view_tag = 5151;
        public static final int spinner = 5152;
        public static final int spline = 5153;
        public static final int split_action_bar = 5154;
        public static final int spread = 5155;
        public static final int spread_inside = 5156;
        public static final int square = 5157;
        public static final int src_atop = 5158;
        public static final int src_in = 5159;
        public static final int src_over = 5160;
        public static final int srl = 5161;
        public static final int srl_tag = 5162;
        public static final int stack = 5163;
        public static final int standard = 5164;
        public static final int start = 5165;
        public static final int startHorizontal = 5166;
        public static final int startToEnd = 5167;
        public static final int startVertical = 5168;
        public static final int staticLayout = 5169;
        public static final int staticPostLayout = 5170;
        public static final int status_bar_latest_event_content = 5171;
        public static final int stop = 5172;
        public static final int stretch = 5173;
        public static final int submenuarrow = 5174;
        public static final int submit_area = 5175;
        public static final int summary = 5176;
        public static final int sw_danmu = 5177;
        public static final int sweep = 5178;
        public static final int swipeMenuLayout = 5179;
        public static final int swipe_layout = 5180;
        public static final int swipe_menu_layout = 5181;
        public static final int switchWidget = 5182;
        public static final int tabLayout = 5183;
        public static final int tabMode = 5184;
        public static final int tab_layout = 5185;
        /**
         * The tag_ ids take thirteen values, 5186 to 5198.
         */
        public static final int tag_accessibility_actions = 5186;
        public static final int tag_accessibility_clickable_spans = 5187;
        public static final int tag_accessibility_heading = 5188;
        public static final int tag_accessibility_pane_title = 5189;
        public static final int tag_on_apply_window_listener = 5190;
        public static final int tag_on_receive_content_listener = 5191;
        public static final int tag_on_receive_content_mime_types = 5192;
        public static final int tag_screen_reader_focusable = 5193;
        public static final int tag_state_description = 5194;
        public static final int tag_transition_group = 5195;
        public static final int tag_unhandled_key_event_manager = 5196;
        public static final int tag_unhandled_key_listeners = 5197;
        public static final int tag_window_insets_animation_callback = 5198;
        public static final int test_checkbox_android_button_tint = 5199;
        public static final int test_checkbox_app_button_tint = 5200;
        public static final int test_radiobutton_android_button_tint = 5201;
        public static final int test_radiobutton_app_button_tint = 5202;
        /**
         * text (5203), text1 (5204) and text2 (5205) precede textSpacerNoButtons (5206) because
         * digits sort before uppercase letters.
         */
        public static final int text = 5203;
        public static final int text1 = 5204;
        public static final int text2 = 5205;
        public static final int textSpacerNoButtons = 5206;
        public static final int textSpacerNoTitle = 5207;
        public static final int textView2 = 5208;
        public static final int textView6 = 5209;
        public static final int textWatcher = 5210;
        public static final int text_input_end_icon = 5211;
        public static final int text_input_error_icon = 5212;
        public static final int text_input_start_icon = 5213;
        public static final int textinput_counter = 5214;
        public static final int textinput_error = 5215;
        public static final int textinput_helper_text = 5216;
        public static final int textinput_placeholder = 5217;
        public static final int textinput_prefix_text = 5218;
        public static final int textinput_suffix_text = 5219;
        public static final int third_app_dl_progress_text = 5220;
        public static final int third_app_dl_progressbar = 5221;
        public static final int third_app_warn_text = 5222;
        public static final int time = 5223;
        public static final int time_text = 5224;
        public static final int timer_view = 5225;
        public static final int times_count = 5226;
        public static final int times_hint = 5227;
        public static final int tip = 5228;
        public static final int tip_tv = 5229;
        public static final int tip_type = 5230;
        public static final int tips = 5231;
        public static final int title = 5232;
        public static final int titleDividerNoCustom = 5233;
        public static final int title_container = 5234;
        public static final int title_divi = 5235;
        public static final int title_layout = 5236;
        public static final int title_lyt = 5237;
        public static final int title_template = 5238;
        public static final int title_text = 5239;
        public static final int toast_text = 5240;
        public static final int tool_add = 5241;
        public static final int tool_bar_left = 5242;
        public static final int tool_bar_middle = 5243;
        public static final int tool_bar_middle_typing = 5244;
        public static final int tool_bar_right = 5245;
        public static final int tool_color = 5246;
        public static final int tool_eraser = 5247;
        public static final int tool_pencil = 5248;
        public static final int tool_selector = 5249;
        public static final int tool_text = 5250;
        public static final int toolbar = 5251;
        public static final int top = 5252;
        public static final int topPanel = 5253;
        public static final int top_layout = 5254;
        public static final int top_line = 5255;
        public static final int top_toolbar = 5256;
        public static final int totalTime = 5257;
        public static final int touch_outside = 5258;
        public static final int transition_current_scene = 5259;
        public static final int transition_layout_save = 5260;
        public static final int transition_position = 5261;
        public static final int transition_scene_layoutid_cache = 5262;
        public static final int transition_transform = 5263;
        public static final int triangle = 5264;
        /**
         * The tv ids run from tv1 (5265) to tv_work (5401), 137 entries. The camel-case ones such
         * as tvAnswer (5267) come before every tv_ entry because uppercase letters sort before
         * "_".
         */
        public static final int tv1 = 5265;
        public static final int tv2 = 5266;
        public static final int tvAnswer = 5267;
        public static final int tvAtOnceSend = 5268;
        public static final int tvCamera = 5269;
        public static final int tvCheck = 5270;
        public static final int tvCustomVote = 5271;
        public static final int tvEmpty = 5272;
        public static final int tvFastVote = 5273;
        public static final int tvLaterOnSend = 5274;
        public static final int tvPopupAll = 5275;
        public static final int tvPopupICreate = 5276;
        public static final int tvTitle = 5277;
        public static final int tvTitleAll = 5278;
        public static final int tv_addaddr = 5279;
        public static final int tv_album = 5280;
        public static final int tv_ascending = 5281;
        public static final int tv_camera_type = 5282;
        public static final int tv_cancel = 5283;
        public static final int tv_clear = 5284;
        public static final int tv_close = 5285;
        public static final int tv_confirm = 5286;
        public static final int tv_confirm_dialog = 5287;
        public static final int tv_content = 5288;
        public static final int tv_content_dialog_addaddr = 5289;
        public static final int tv_control = 5290;
        public static final int tv_count = 5291;
        public static final int tv_course_name = 5292;
        public static final int tv_course_time = 5293;
        public static final int tv_cut = 5294;
        public static final int tv_date = 5295;
        public static final int tv_delay = 5296;
        public static final int tv_delete = 5297;
        public static final int tv_delete_tip = 5298;
        public static final int tv_desc = 5299;
        public static final int tv_descending = 5300;
        public static final int tv_dialog_content = 5301;
        public static final int tv_dialog_dismiss = 5302;
        public static final int tv_dialog_time = 5303;
        public static final int tv_divider_message = 5304;
        public static final int tv_do_vote = 5305;
        public static final int tv_done_task = 5306;
        public static final int tv_duration = 5307;
        public static final int tv_edit_message = 5308;
        public static final int tv_empty = 5309;
        public static final int tv_empty_remind = 5310;
        public static final int tv_enter = 5311;
        public static final int tv_enter_group = 5312;
        public static final int tv_error_desc = 5313;
        public static final int tv_except_period = 5314;
        public static final int tv_exit = 5315;
        public static final int tv_finish = 5316;
        public static final int tv_folder_name = 5317;
        public static final int tv_front_camera = 5318;
        public static final int tv_gold_count = 5319;
        public static final int tv_group = 5320;
        public static final int tv_group_count = 5321;
        public static final int tv_group_info = 5322;
        public static final int tv_group_leader_count = 5323;
        public static final int tv_group_name = 5324;
        public static final int tv_group_name_update = 5325;
        public static final int tv_group_num = 5326;
        public static final int tv_group_user_count_text = 5327;
        public static final int tv_head = 5328;
        public static final int tv_hint = 5329;
        public static final int tv_invite = 5330;
        public static final int tv_isGif = 5331;
        public static final int tv_latest = 5332;
        public static final int tv_lengh_tip = 5333;
        public static final int tv_lengh_tip2 = 5334;
        public static final int tv_like = 5335;
        public static final int tv_logout = 5336;
        public static final int tv_long_chart = 5337;
        public static final int tv_manager_count = 5338;
        public static final int tv_message = 5339;
        public static final int tv_micro = 5340;
        public static final int tv_more_result = 5341;
        public static final int tv_my_group_count = 5342;
        public static final int tv_name = 5343;
        public static final int tv_name6 = 5344;
        public static final int tv_negative = 5345;
        public static final int tv_novote_people = 5346;
        public static final int tv_ok = 5347;
        public static final int tv_page = 5348;
        public static final int tv_people_num = 5349;
        public static final int tv_percent = 5350;
        public static final int tv_placeholder = 5351;
        public static final int tv_positive = 5352;
        public static final int tv_progress = 5353;
        public static final int tv_prompt = 5354;
        public static final int tv_rate = 5355;
        public static final int tv_rear_camera = 5356;
        public static final int tv_receiver_fire = 5357;
        public static final int tv_reload = 5358;
        public static final int tv_response = 5359;
        public static final int tv_result_back = 5360;
        public static final int tv_right = 5361;
        public static final int tv_role_name = 5362;
        public static final int tv_scroll = 5363;
        public static final int tv_seq = 5364;
        public static final int tv_sight = 5365;
        public static final int tv_sign = 5366;
        public static final int tv_sign_count = 5367;
        public static final int tv_sign_group = 5368;
        public static final int tv_sign_state = 5369;
        public static final int tv_signin_detail_time = 5370;
        public static final int tv_signin_detail_title = 5371;
        public static final int tv_signin_notice = 5372;
        public static final int tv_signin_outtime = 5373;
        public static final int tv_signin_rate = 5374;
        public static final int tv_signin_signed = 5375;
        public static final int tv_signin_time = 5376;
        public static final int tv_signin_unsign = 5377;
        public static final int tv_silver_count = 5378;
        public static final int tv_state = 5379;
        public static final int tv_students_name = 5380;
        public static final int tv_tab_title = 5381;
        public static final int tv_text = 5382;
        public static final int tv_theme = 5383;
        public static final int tv_time = 5384;
        public static final int tv_tip = 5385;
        public static final int tv_title = 5386;
        public static final int tv_title6 = 5387;
        public static final int tv_toast = 5388;
        public static final int tv_toggle = 5389;
        public static final int tv_unread = 5390;
        public static final int tv_unsign_count = 5391;
        public static final int tv_unsign_statistics = 5392;
        public static final int tv_user_name = 5393;
        public static final int tv_value = 5394;
        public static final int tv_video_username = 5395;
        public static final int tv_vote_action = 5396;
        public static final int tv_vote_option_num = 5397;
        public static final int tv_vote_person_sum = 5398;
        public static final int tv_vote_type = 5399;
        public static final int tv_wc_num = 5400;
        public static final int tv_work = 5401;
        /**
         * Fourteen ids sharing this prefix take 5402 to 5415.
         */
        public static final int umeng_back = 5402;
        public static final int umeng_del = 5403;
        public static final int umeng_image_edge = 5404;
        public static final int umeng_share_btn = 5405;
        public static final int umeng_share_icon = 5406;
        public static final int umeng_socialize_follow = 5407;
        public static final int umeng_socialize_follow_check = 5408;
        public static final int umeng_socialize_share_bottom_area = 5409;
        public static final int umeng_socialize_share_edittext = 5410;
        public static final int umeng_socialize_share_titlebar = 5411;
        public static final int umeng_socialize_share_word_num = 5412;
        public static final int umeng_socialize_titlebar = 5413;
        public static final int umeng_title = 5414;
        public static final int umeng_web_title = 5415;
        /**
         * un_recycler_view (5416) sorts ahead of uncheck_layout (5417) because "_" comes before
         * "c".
         */
        public static final int un_recycler_view = 5416;
        public static final int uncheck_layout = 5417;
        public static final int unchecked = 5418;
        public static final int unfollow = 5419;
        public static final int uniform = 5420;
        public static final int unlabeled = 5421;
        public static final int up = 5422;
        public static final int up_layout = 5423;
        public static final int useLogo = 5424;
        public static final int user_name = 5425;
        public static final int user_recycler = 5426;
        public static final int utvBottomIconView = 5427;
        public static final int utvLeftIconView = 5428;
        public static final int utvRightIconView = 5429;
        public static final int utvTopIconView = 5430;
        public static final int v_divider = 5431;
        public static final int version_layout = 5432;
        public static final int version_textview = 5433;
        public static final int vertical = 5434;
        public static final int video_container = 5435;
        public static final int video_duration = 5436;
        public static final int video_play_button = 5437;
        public static final int video_progress = 5438;
        public static final int video_surface = 5439;
        public static final int video_view = 5440;
        /**
         * view (5441) precedes viewPager (5442) and the view_ ids (5443 to 5454), which come
         * before viewfinder_view (5455) and viewpager (5456).
         */
        public static final int view = 5441;
        public static final int viewPager = 5442;
        public static final int view_bg = 5443;
        public static final int view_body = 5444;
        public static final int view_bottom_line = 5445;
        public static final int view_divide = 5446;
        public static final int view_horizontal = 5447;
        public static final int view_offset_helper = 5448;
        public static final int view_pager = 5449;
        public static final int view_state = 5450;
        public static final int view_top = 5451;
        public static final int view_tree_lifecycle_owner = 5452;
        public static final int view_tree_saved_state_registry_owner = 5453;
        public static final int view_tree_view_model_store_owner = 5454;
        public static final int viewfinder_view = 5455;
        public static final int viewpager = 5456;
        public static final int visible = 5457;
        public static final int visible_removing_fragment_view_tag = 5458;
        public static final int volume_animation = 5459;
        public static final int vote_arrow = 5460;
        public static final int vote_content = 5461;
        public static final int vote_icon_add_option = 5462;
        public static final int vote_img_container = 5463;
        public static final int vote_outline_layout = 5464;
        public static final int vote_pb = 5465;
        public static final int vote_point = 5466;
        public static final int vote_question = 5467;
        public static final int vote_state = 5468;
        public static final int vote_title_layout = 5469;
        public static final int vote_title_text = 5470;
        public static final int voter_item_layout = 5471;
        public static final int webView = 5472;
        public static final int white_board_view = 5473;
        public static final int wide = 5474;
        public static final int withText = 5475;
        public static final int withinBounds = 5476;
        public static final int worm = 5477;
        public static final int wrap = 5478;
        public static final int wrap_content = 5479;
        public static final int xlistview_footer_hint_textview = 5480;
        public static final int zero_corner_chip = 5481;
        public static final int zoom = 5482;
        public static final int zoomCenter = 5483;
        public static final int zoomFade = 5484;
        /**
         * zoomStack, at 5485, is the highest id value. Layout ids start above it at 5540.
         */
        public static final int zoomStack = 5485;
    }

    /**
     * Dimen values form two runs, 2172 to 2372 and 2724 to 2852. Inside a run the numbers follow
     * name order, but several fields are declared out of that order, so the value of the next
     * declared field is not necessarily one higher.
     */
    public static final class dimen {
        public static final int abc_action_bar_content_inset_material=2172;
        public static final int abc_action_bar_content_inset_with_nav=2173;
        public static final int abc_action_bar_default_height_material=2174;
        /**
         * action_bar_size is declared among the abc_ entries, but its value, 2256, lies where its
         * name sorts: after abc_text_size_title_material_toolbar (2255) and before
         * album_item_height (2257).
         */
        public static final int action_bar_size=2256;
        public static final int abc_action_bar_default_padding_end_material=2175;
        public static final int abc_action_bar_default_padding_start_material=2176;
        public static final int abc_action_bar_elevation_material=2177;
        public static final int abc_action_bar_icon_vertical_padding_material=2178;
        public static final int abc_action_bar_overflow_padding_end_material=2179;
        public static final int abc_action_bar_overflow_padding_start_material=2180;
        public static final int abc_action_bar_progress_bar_size=2181;
        public static final int abc_action_bar_stacked_max_height=2182;
        public static final int abc_action_bar_stacked_tab_max_width=2183;
        public static final int abc_action_bar_subtitle_bottom_margin_material=2184;
        public static final int abc_action_bar_subtitle_top_margin_material=2185;
        public static final int abc_action_button_min_height_material=2186;
        public static final int abc_action_button_min_width_material=2187;
        public static final int abc_action_button_min_width_overflow_material=2188;
        public static final int abc_alert_dialog_button_bar_height=2189;
        public static final int abc_alert_dialog_button_dimen=2190;
        public static final int abc_button_inset_horizontal_material=2191;
        public static final int abc_button_inset_vertical_material=2192;
        public static final int abc_button_padding_horizontal_material=2193;
        public static final int abc_button_padding_vertical_material=2194;
        public static final int abc_cascading_menus_min_smallest_width=2195;
        public static final int abc_config_prefDialogWidth=2196;
        public static final int abc_control_corner_material=2197;
        public static final int abc_control_inset_material=2198;
        public static final int abc_control_padding_material=2199;
        public static final int abc_dialog_corner_radius_material=2200;
        /**
         * abc_dialog_list_padding_top_no_title is declared before the fixed_height entries (2201
         * to 2204), yet its value, 2206, falls between ..._bottom_no_buttons (2205) and
         * ..._vertical_material (2207).
         */
        public static final int abc_dialog_list_padding_top_no_title=2206;
        public static final int abc_dialog_fixed_height_major=2201;
        public static final int abc_dialog_fixed_height_minor=2202;
        public static final int abc_dialog_fixed_width_major=2203;
        public static final int abc_dialog_fixed_width_minor=2204;
        public static final int abc_dialog_list_padding_bottom_no_buttons=2205;
        public static final int abc_dialog_list_padding_vertical_material=2207;
        public static final int abc_dialog_min_width_major=2208;
        public static final int abc_dialog_min_width_minor=2209;
        public static final int abc_dialog_padding_material=2210;
        public static final int abc_dialog_padding_top_material=2211;
        public static final int abc_dialog_title_divider_material=2212;
        public static final int abc_disabled_alpha_material_dark=2213;
        public static final int abc_disabled_alpha_material_light=2214;
        public static final int abc_dropdownitem_icon_width=2215;
        public static final int abc_dropdownitem_text_padding_left=2216;
        public static final int abc_dropdownitem_text_padding_right=2217;
        public static final int abc_edit_text_inset_bottom_material=2218;
        public static final int abc_edit_text_inset_horizontal_material=2219;
        public static final int abc_edit_text_inset_top_material=2220;
        public static final int abc_floating_window_z=2221;
        public static final int abc_list_item_height_large_material=2222;
        public static final int abc_list_item_height_material=2223;
        public static final int abc_list_item_height_small_material=2224;
        public static final int abc_list_item_padding_horizontal_material=2225;
        public static final int abc_panel_menu_list_width=2226;
        public static final int abc_progress_bar_height_material=2227;
        public static final int abc_search_view_preferred_height=2228;
        public static final int abc_search_view_preferred_width=2229;
        public static final int abc_search_view_text_min_width=2230;
        public static final int abc_seekbar_track_background_height_material=2231;
        public static final int abc_seekbar_track_progress_height_material=2232;
        public static final int abc_select_dialog_padding_start_material=2233;
        public static final int abc_star_big=2234;
        public static final int abc_star_medium=2235;
        public static final int abc_star_small=2236;
        public static final int abc_switch_padding=2237;
        public static final int abc_text_size_body_1_material=2238;
        public static final int abc_text_size_body_2_material=2239;
        public static final int abc_text_size_button_material=2240;
        public static final int abc_text_size_caption_material=2241;
        public static final int abc_text_size_display_1_material=2242;
        public static final int abc_text_size_display_2_material=2243;
        public static final int abc_text_size_display_3_material=2244;
        public static final int abc_text_size_display_4_material=2245;
        public static final int abc_text_size_headline_material=2246;
        public static final int abc_text_size_large_material=2247;
        public static final int abc_text_size_medium_material=2248;
        public static final int abc_text_size_menu_header_material=2249;
        public static final int abc_text_size_menu_material=2250;
        public static final int abc_text_size_small_material=2251;
        public static final int abc_text_size_subhead_material=2252;
        public static final int abc_text_size_subtitle_material_toolbar=2253;
        public static final int abc_text_size_title_material=2254;
        public static final int abc_text_size_title_material_toolbar=2255;
        /**
         * album_item_height is 2257, not 2256, because action_bar_size, declared further up,
         * already holds 2256.
         */
        public static final int album_item_height=2257;
        public static final int appcompat_dialog_background_inset=2258;
        public static final int cardview_compat_inset_shadow=2259;
        public static final int cardview_default_elevation=2260;
        public static final int cardview_default_radius=2261;
        public static final int circular_progress_border=2262;
        public static final int clock_face_margin_start=2263;
        public static final int common_pop_item_height=2264;
        public static final int common_sort_check_size=2265;
        public static final int common_sort_uncheck_size=2266;
        public static final int common_statusBar_height=2267;
        public static final int common_title_height=2268;
        public static final int common_video_port_height=2269;
        public static final int compat_button_inset_horizontal_material=2270;
        public static final int compat_button_inset_vertical_material=2271;
        public static final int compat_button_padding_horizontal_material=2272;
        public static final int compat_button_padding_vertical_material=2273;
        public static final int compat_control_corner_material=2274;
        public static final int compat_notification_large_icon_max_height=2275;
        public static final int compat_notification_large_icon_max_width=2276;
        public static final int default_dimension=2277;
        public static final int design_appbar_elevation=2278;
        public static final int design_bottom_navigation_active_item_max_width=2279;
        public static final int design_bottom_navigation_active_item_min_width=2280;
        public static final int design_bottom_navigation_active_text_size=2281;
        public static final int design_bottom_navigation_elevation=2282;
        public static final int design_bottom_navigation_height=2283;
        public static final int design_bottom_navigation_icon_size=2284;
        public static final int design_bottom_navigation_item_max_width=2285;
        public static final int design_bottom_navigation_item_min_width=2286;
        public static final int design_bottom_navigation_label_padding=2287;
        public static final int design_bottom_navigation_margin=2288;
        public static final int design_bottom_navigation_shadow_height=2289;
        public static final int design_bottom_navigation_text_size=2290;
        public static final int design_bottom_sheet_elevation=2291;
        public static final int design_bottom_sheet_modal_elevation=2292;
        public static final int design_bottom_sheet_peek_height_min=2293;
        public static final int design_fab_border_width=2294;
        public static final int design_fab_elevation=2295;
        public static final int design_fab_image_size=2296;
        public static final int design_fab_size_mini=2297;
        public static final int design_fab_size_normal=2298;
        public static final int design_fab_translation_z_hovered_focused=2299;
        public static final int design_fab_translation_z_pressed=2300;
        public static final int design_navigation_elevation=2301;
        public static final int design_navigation_icon_padding=2302;
        public static final int design_navigation_icon_size=2303;
        public static final int design_navigation_item_horizontal_padding=2304;
        public static final int design_navigation_item_icon_padding=2305;
        public static final int design_navigation_max_width=2306;
        public static final int design_navigation_padding_bottom=2307;
        public static final int design_navigation_separator_vertical_padding=2308;
        public static final int design_snackbar_action_inline_max_width=2309;
        public static final int design_snackbar_action_text_color_alpha=2310;
        public static final int design_snackbar_background_corner_radius=2311;
        public static final int design_snackbar_elevation=2312;
        public static final int design_snackbar_extra_spacing_horizontal=2313;
        public static final int design_snackbar_max_width=2314;
        public static final int design_snackbar_min_width=2315;
        public static final int design_snackbar_padding_horizontal=2316;
        public static final int design_snackbar_padding_vertical=2317;
        public static final int design_snackbar_padding_vertical_2lines=2318;
        public static final int design_snackbar_text_size=2319;
        public static final int design_tab_max_width=2320;
        public static final int design_tab_scrollable_min_width=2321;
        public static final int design_tab_text_size=2322;
        public static final int design_tab_text_size_2line=2323;
        public static final int design_textinput_caption_translate_y=2324;
        public static final int disabled_alpha_material_dark=2325;
        public static final int disabled_alpha_material_light=2326;
        /**
         * fastscroll_default_thickness is 2342, not 2327, even though the previous declared field
         * is 2326. The numbers in between belong to the dp_ entries declared further down.
         */
        public static final int fastscroll_default_thickness=2342;
        public static final int fastscroll_margin=2343;
        public static final int fastscroll_minimum_range=2344;
        public static final int highlight_alpha_material_colored=2345;
        public static final int highlight_alpha_material_dark=2346;
        public static final int highlight_alpha_material_light=2347;
        public static final int hint_alpha_material_dark=2348;
        public static final int hint_alpha_material_light=2349;
        public static final int hint_pressed_alpha_material_dark=2350;
        public static final int hint_pressed_alpha_material_light=2351;
        public static final int item_touch_helper_max_drag_scroll_per_frame=2352;
        public static final int item_touch_helper_swipe_escape_max_velocity=2353;
        public static final int item_touch_helper_swipe_escape_velocity=2354;
        /**
         * The land_ijk_ entries take 2355 to 2372, which ends the first run. The next declared
         * field, dp_0_5, drops back to 2327.
         */
        public static final int land_ijk_back_padding=2355;
        public static final int land_ijk_controller_bottom_height=2356;
        public static final int land_ijk_controller_bottom_right_edg_margin=2357;
        public static final int land_ijk_controller_bottom_right_margin=2358;
        public static final int land_ijk_controller_bottom_right_txt_size=2359;
        public static final int land_ijk_controller_next_margin=2360;
        public static final int land_ijk_controller_play_margin=2361;
        public static final int land_ijk_controller_seekbar_padding=2362;
        public static final int land_ijk_controller_time_margin=2363;
        public static final int land_ijk_controller_time_txt_size=2364;
        public static final int land_ijk_controller_title_margin=2365;
        public static final int land_ijk_controller_title_txt_size=2366;
        public static final int land_ijk_controller_top_height=2367;
        public static final int land_ijk_controller_top_left_edg_margin=2368;
        public static final int land_ijk_controller_top_right_edg_margin=2369;
        public static final int land_ijk_cover_btn_padding_bottom=2370;
        public static final int land_ijk_cover_btn_padding_left=2371;
        public static final int land_ijk_cover_btn_padding_right=2372;
        /**
         * The fifteen dp_ entries hold 2327 to 2341, in character order rather than numeric order.
         * dp_1 is 2328, dp_10 is 2329, dp_12 is 2330, dp_129 is 2331, and only then dp_2 is 2332.
         */
        public static final int dp_0_5=2327;
        public static final int dp_1=2328;
        public static final int dp_10=2329;
        public static final int dp_12=2330;
        public static final int dp_129=2331;
        public static final int dp_2=2332;
        public static final int dp_230=2333;
        public static final int dp_24=2334;
        public static final int dp_3=2335;
        public static final int dp_32=2336;
        public static final int dp_36=2337;
        public static final int dp_4=2338;
        public static final int dp_40=2339;
        public static final int dp_6=2340;
        public static final int dp_8=2341;

        /**
         * The second run starts at 2724, a jump from the highest value of the first run, 2372.
         */
        public static final int por_ijk_unknow_error_margin_top1=2724;
        public static final int por_ijk_unknow_error_margin_top2=2725;
        public static final int por_ijk_unknow_error_txt_size=2726;
        public static final int preference_category_padding_start=2727;
        public static final int preference_icon_minWidth=2728;
        public static final int preference_no_icon_padding_start=2729;
        public static final int preference_seekbar_padding_end=2730;
        public static final int preference_seekbar_padding_start=2731;
        public static final int preference_seekbar_value_width=2732;
        /**
         * The rc_ dimens take eighty-nine values, 2733 to 2821.
         */
        public static final int rc_conversation_item_content_height=2733;
        public static final int rc_conversation_item_height=2734;
        public static final int rc_conversation_portrait_size=2735;
        public static final int rc_dialog_bottom_item_separate_height=2736;
        public static final int rc_dialog_bottom_item_to_cancel_spacing=2737;
        public static final int rc_dialog_bottom_text_item_margin=2738;
        public static final int rc_dialog_bottom_text_size=2739;
        public static final int rc_dialog_bottom_text_title_size=2740;
        public static final int rc_dialog_margin_to_edge=2741;
        public static final int rc_divider_height=2742;
        public static final int rc_ext_input_panel_editbox_height=2743;
        public static final int rc_ext_input_panel_editbox_width=2744;
        public static final int rc_ext_input_panel_height=2745;
        public static final int rc_ext_input_panel_send_height=2746;
        public static final int rc_ext_input_panel_send_width=2747;
        public static final int rc_ext_more_imgage_height=2748;
        public static final int rc_ext_more_imgage_width=2749;
        public static final int rc_extension_board_height=2750;
        public static final int rc_file_item_cancel_size=2751;
        public static final int rc_file_item_content_height=2752;
        public static final int rc_file_item_content_width=2753;
        public static final int rc_file_item_height=2754;
        public static final int rc_file_item_icon_size=2755;
        public static final int rc_file_item_name_size=2756;
        public static final int rc_file_item_size=2757;
        public static final int rc_file_item_width=2758;
        public static final int rc_file_preview_download_button_height=2759;
        public static final int rc_file_preview_download_button_left_margin=2760;
        public static final int rc_file_preview_download_button_text_size=2761;
        public static final int rc_file_preview_image_size=2762;
        public static final int rc_file_preview_margin_bottom=2763;
        public static final int rc_file_preview_margin_top=2764;
        public static final int rc_file_preview_name_margin_top=2765;
        public static final int rc_file_preview_name_size=2766;
        public static final int rc_file_preview_size=2767;
        public static final int rc_font_auxiliary_size=2768;
        public static final int rc_font_describe_size=2769;
        public static final int rc_font_nav_or_date_size=2770;
        public static final int rc_font_secondary_size=2771;
        public static final int rc_font_text_third_size=2772;
        public static final int rc_font_title_size=2773;
        public static final int rc_gif_item_progress_size=2774;
        public static final int rc_location_nearby_list_max_height=2775;
        public static final int rc_location_nearby_list_min_height=2776;
        /**
         * rc_margin_size_ entries also follow character order: _10 (2777), _12 (2778), _127
         * (2779), _14, _15, _16, then _2 (2783). They cannot be found by their number suffix.
         */
        public static final int rc_margin_size_10=2777;
        public static final int rc_margin_size_12=2778;
        public static final int rc_margin_size_127=2779;
        public static final int rc_margin_size_14=2780;
        public static final int rc_margin_size_15=2781;
        public static final int rc_margin_size_16=2782;
        public static final int rc_margin_size_2=2783;
        public static final int rc_margin_size_20=2784;
        public static final int rc_margin_size_28=2785;
        public static final int rc_margin_size_30=2786;
        public static final int rc_margin_size_4=2787;
        public static final int rc_margin_size_51=2788;
        public static final int rc_margin_size_74=2789;
        public static final int rc_margin_size_8=2790;
        public static final int rc_margin_size_80=2791;
        public static final int rc_message_edit_size=2792;
        public static final int rc_message_portrait_size=2793;
        public static final int rc_notice_icon_text_spacing=2794;
        public static final int rc_notice_item_height=2795;
        public static final int rc_notice_item_icon_size=2796;
        public static final int rc_notice_item_padding=2797;
        public static final int rc_reference_content_margin_left=2798;
        public static final int rc_reference_content_margin_right=2799;
        public static final int rc_reference_content_margin_top=2800;
        public static final int rc_reference_content_send_margin_bottom=2801;
        public static final int rc_reference_content_send_size=2802;
        public static final int rc_reference_content_size=2803;
        public static final int rc_reference_divider_height=2804;
        public static final int rc_reference_divider_margin_left=2805;
        public static final int rc_reference_divider_margin_right=2806;
        public static final int rc_reference_divider_margin_top=2807;
        public static final int rc_reference_divider_width=2808;
        public static final int rc_reference_ext_view_height=2809;
        public static final int rc_reference_image_size=2810;
        public static final int rc_reference_margin_right=2811;
        public static final int rc_reference_margin_top=2812;
        public static final int rc_reference_name_margin_left=2813;
        public static final int rc_reference_name_margin_right=2814;
        public static final int rc_reference_name_size=2815;
        public static final int rc_reference_width=2816;
        public static final int rc_sight_play_size=2817;
        public static final int rc_sight_progress_size=2818;
        public static final int rc_title_bar_height=2819;
        public static final int rc_unread_height=2820;
        public static final int rc_widget_setting_item_height=2821;
        /**
         * sp_14 (2822) is the only sp_ dimen. It sits between the rc_ run and the subtitle_
         * entries by name.
         */
        public static final int sp_14=2822;
        public static final int subtitle_corner_radius=2823;
        public static final int subtitle_outline_width=2824;
        public static final int subtitle_shadow_offset=2825;
        public static final int subtitle_shadow_radius=2826;
        /**
         * The test_ dimens take twelve values, 2827 to 2838.
         */
        public static final int test_mtrl_calendar_day_cornerSize=2827;
        public static final int test_navigation_bar_active_item_max_width=2828;
        public static final int test_navigation_bar_active_item_min_width=2829;
        public static final int test_navigation_bar_active_text_size=2830;
        public static final int test_navigation_bar_elevation=2831;
        public static final int test_navigation_bar_height=2832;
        public static final int test_navigation_bar_icon_size=2833;
        public static final int test_navigation_bar_item_max_width=2834;
        public static final int test_navigation_bar_item_min_width=2835;
        public static final int test_navigation_bar_label_padding=2836;
        public static final int test_navigation_bar_shadow_height=2837;
        public static final int test_navigation_bar_text_size=2838;
        public static final int titleTextSize=2839;
        public static final int tooltip_corner_radius=2840;
        public static final int tooltip_horizontal_padding=2841;
        public static final int tooltip_margin=2842;
        public static final int tooltip_precise_anchor_extra_offset=2843;
        public static final int tooltip_precise_anchor_threshold=2844;
        public static final int tooltip_vertical_padding=2845;
        public static final int tooltip_y_offset_non_touch=2846;
        public static final int tooltip_y_offset_touch=2847;
        /**
         * The last five dimens take 2848 to 2852. 2852 is the top of the dimen range, one below
         * drawable's first value, 2853.
         */
        public static final int upsdk_margin_l=2848;
        public static final int upsdk_margin_m=2849;
        public static final int upsdk_margin_xs=2850;
        public static final int upsdk_master_body_2=2851;
        public static final int upsdk_master_subtitle=2852;
    }

    /**
     * Nested dimen and color constant holders, which map resource names to integer ids.
     */
    public static final class color {
        /**
         * Color values run from 1695 to 1981. GRAY_333333 (1695) and White (1696) come first
         * because uppercase letters sort before the lowercase abc_ names.
         */
        public static final int GRAY_333333=1695;
        public static final int White=1696;
        public static final int abc_background_cache_hint_selector_material_dark=1697;
        public static final int abc_background_cache_hint_selector_material_light=1698;
        public static final int abc_btn_colored_borderless_text_material=1699;
        public static final int abc_btn_colored_text_material=1700;
        public static final int abc_color_highlight_material=1701;
        public static final int abc_decor_view_status_guard=1702;
        public static final int abc_decor_view_status_guard_light=1703;
        public static final int abc_hint_foreground_material_dark=1704;
        public static final int abc_hint_foreground_material_light=1705;
        public static final int abc_input_method_navigation_guard=1706;
        public static final int abc_primary_text_disable_only_material_dark=1707;
        public static final int abc_primary_text_disable_only_material_light=1708;
        public static final int abc_primary_text_material_dark=1709;
        public static final int abc_primary_text_material_light=1710;
        public static final int abc_search_url_text=1711;
        public static final int abc_search_url_text_normal=1712;
        public static final int abc_search_url_text_pressed=1713;
        public static final int abc_search_url_text_selected=1714;
        public static final int abc_secondary_text_material_dark=1715;
        public static final int abc_secondary_text_material_light=1716;
        public static final int abc_tint_btn_checkable=1717;
        public static final int abc_tint_default=1718;
        public static final int abc_tint_edittext=1719;
        public static final int abc_tint_seek_thumb=1720;
        public static final int abc_tint_spinner=1721;
        public static final int abc_tint_switch_thumb=1722;
        public static final int abc_tint_switch_track=1723;
        public static final int accent_material_dark=1724;
        public static final int accent_material_light=1725;
        public static final int androidx_core_ripple_material_light=1726;
        public static final int androidx_core_secondary_text_default_material_light=1727;
        /**
         * The app_color_ entries take five values, 1728 to 1732.
         */
        public static final int app_color_black=1728;
        public static final int app_color_blue=1729;
        public static final int app_color_burn=1730;
        public static final int app_color_grey=1731;
        public static final int app_color_white=1732;
        public static final int background_floating_material_dark=1733;
        public static final int background_floating_material_light=1734;
        public static final int background_material_dark=1735;
        public static final int background_material_light=1736;
        public static final int bebebe=1737;
        public static final int bg_color=1738;
        public static final int black=1739;
        public static final int blue=1740;
        public static final int blue_007CFF=1741;
        public static final int bright_foreground_disabled_material_dark=1742;
        public static final int bright_foreground_disabled_material_light=1743;
        public static final int bright_foreground_inverse_material_dark=1744;
        public static final int bright_foreground_inverse_material_light=1745;
        public static final int bright_foreground_material_dark=1746;
        public static final int bright_foreground_material_light=1747;
        public static final int button_material_dark=1748;
        public static final int button_material_light=1749;
        public static final int cardview_dark_background=1750;
        public static final int cardview_light_background=1751;
        public static final int cardview_shadow_end_color=1752;
        public static final int cardview_shadow_start_color=1753;
        public static final int cc=1754;
        public static final int chat_line_color=1755;
        public static final int checkbox_themeable_attribute_color=1756;
        public static final int colorAccent=1757;
        public static final int colorPrimary=1758;
        /**
         * The color_ entries take 1759 to 1789. Hex-like suffixes in uppercase, such as
         * color_FF6060 (1786), sort before lowercase ones, such as color_half_transparent (1787).
         */
        public static final int color_00C896=1759;
        public static final int color_00DCA5=1760;
        public static final int color_039CB8_15=1761;
        public static final int color_03C37D=1762;
        public static final int color_303940=1763;
        public static final int color_333333=1764;
        public static final int color_38B1FC=1765;
        public static final int color_409BF2_15=1766;
        public static final int color_4657FB_15=1767;
        public static final int color_48D1FF=1768;
        public static final int color_52A4FF=1769;
        public static final int color_666666=1770;
        public static final int color_66D8BB=1771;
        public static final int color_6F717B=1772;
        public static final int color_979797=1773;
        public static final int color_999999=1774;
        public static final int color_AAAAAA=1775;
        public static final int color_CCCCCC=1776;
        public static final int color_D2D6DC=1777;
        public static final int color_DDDDDD=1778;
        public static final int color_E0E2E2=1779;
        public static final int color_E5E5E5=1780;
        public static final int color_EEEFF3=1781;
        public static final int color_EFF1F6=1782;
        public static final int color_F58709_15=1783;
        public static final int color_FF4949=1784;
        public static final int color_FF5063_15=1785;
        public static final int color_FF6060=1786;
        public static final int color_half_transparent=1787;
        public static final int color_list_item_hover=1788;
        public static final int color_translucent=1789;
        /**
         * The common_ colors run from 1790 to 1811. An eleven-entry block shares a longer prefix
         * (1797 to 1807), with its plain form preceding the _default, _disabled, _focused and
         * _pressed variants.
         */
        public static final int common_black=1790;
        public static final int common_card_bg_color=1791;
        public static final int common_font_black=1792;
        public static final int common_font_dark=1793;
        public static final int common_font_green_blue=1794;
        public static final int common_font_grey=1795;
        public static final int common_font_white=1796;
        public static final int common_google_signin_btn_text_dark=1797;
        public static final int common_google_signin_btn_text_dark_default=1798;
        public static final int common_google_signin_btn_text_dark_disabled=1799;
        public static final int common_google_signin_btn_text_dark_focused=1800;
        public static final int common_google_signin_btn_text_dark_pressed=1801;
        public static final int common_google_signin_btn_text_light=1802;
        public static final int common_google_signin_btn_text_light_default=1803;
        public static final int common_google_signin_btn_text_light_disabled=1804;
        public static final int common_google_signin_btn_text_light_focused=1805;
        public static final int common_google_signin_btn_text_light_pressed=1806;
        public static final int common_google_signin_btn_tint=1807;
        public static final int common_light_grey=1808;
        public static final int common_main_color=1809;
        public static final int common_right_text_color_false=1810;
        public static final int common_right_text_color_true=1811;
        public static final int contents_text=1812;
        /**
         * The design_ colors take 1813 to 1850. design_dark_default_ entries (1815 to 1827) come
         * before design_default_ entries (1828 to 1840) by name.
         */
        public static final int design_bottom_navigation_shadow_color=1813;
        public static final int design_box_stroke_color=1814;
        public static final int design_dark_default_color_background=1815;
        public static final int design_dark_default_color_error=1816;
        public static final int design_dark_default_color_on_background=1817;
        public static final int design_dark_default_color_on_error=1818;
        public static final int design_dark_default_color_on_primary=1819;
        public static final int design_dark_default_color_on_secondary=1820;
        public static final int design_dark_default_color_on_surface=1821;
        public static final int design_dark_default_color_primary=1822;
        public static final int design_dark_default_color_primary_dark=1823;
        public static final int design_dark_default_color_primary_variant=1824;
        public static final int design_dark_default_color_secondary=1825;
        public static final int design_dark_default_color_secondary_variant=1826;
        public static final int design_dark_default_color_surface=1827;
        public static final int design_default_color_background=1828;
        public static final int design_default_color_error=1829;
        public static final int design_default_color_on_background=1830;
        public static final int design_default_color_on_error=1831;
        public static final int design_default_color_on_primary=1832;
        public static final int design_default_color_on_secondary=1833;
        public static final int design_default_color_on_surface=1834;
        public static final int design_default_color_primary=1835;
        public static final int design_default_color_primary_dark=1836;
        public static final int design_default_color_primary_variant=1837;
        public static final int design_default_color_secondary=1838;
        public static final int design_default_color_secondary_variant=1839;
        public static final int design_default_color_surface=1840;
        public static final int design_error=1841;
        public static final int design_fab_shadow_end_color=1842;
        public static final int design_fab_shadow_mid_color=1843;
        public static final int design_fab_shadow_start_color=1844;
        public static final int design_fab_stroke_end_inner_color=1845;
        public static final int design_fab_stroke_end_outer_color=1846;
        public static final int design_fab_stroke_top_inner_color=1847;
        public static final int design_fab_stroke_top_outer_color=1848;
        public static final int design_icon_tint=1849;
        public static final int design_snackbar_background_color=1850;
        public static final int dim_foreground_disabled_material_dark=1851;
        public static final int dim_foreground_disabled_material_light=1852;
        public static final int dim_foreground_material_dark=1853;
        public static final int dim_foreground_material_light=1854;
        /**
         * Twenty-three colors sharing this prefix take 1855 to 1877.
         */
        public static final int dracula_album_dropdown_count_text=1855;
        public static final int dracula_album_dropdown_thumbnail_placeholder=1856;
        public static final int dracula_album_dropdown_title_text=1857;
        public static final int dracula_album_empty_view=1858;
        public static final int dracula_album_popup_bg=1859;
        public static final int dracula_bottom_toolbar_apply=1860;
        public static final int dracula_bottom_toolbar_apply_text=1861;
        public static final int dracula_bottom_toolbar_apply_text_disable=1862;
        public static final int dracula_bottom_toolbar_bg=1863;
        public static final int dracula_bottom_toolbar_preview=1864;
        public static final int dracula_bottom_toolbar_preview_text=1865;
        public static final int dracula_bottom_toolbar_preview_text_disable=1866;
        public static final int dracula_capture=1867;
        public static final int dracula_item_checkCircle_backgroundColor=1868;
        public static final int dracula_item_checkCircle_borderColor=1869;
        public static final int dracula_item_placeholder=1870;
        public static final int dracula_page_bg=1871;
        public static final int dracula_preview_bottom_toolbar_apply=1872;
        public static final int dracula_preview_bottom_toolbar_apply_text=1873;
        public static final int dracula_preview_bottom_toolbar_apply_text_disable=1874;
        public static final int dracula_preview_bottom_toolbar_back_text=1875;
        public static final int dracula_primary=1876;
        public static final int dracula_primary_dark=1877;
        /**
         * Three grey entries with a shared prefix take 1878 to 1880 in character order: _1, _10,
         * _7.
         */
        public static final int emui_color_gray_1=1878;
        public static final int emui_color_gray_10=1879;
        public static final int emui_color_gray_7=1880;
        public static final int encode_view=1881;
        public static final int error_color_material_dark=1882;
        public static final int error_color_material_light=1883;
        public static final int foreground_material_dark=1884;
        public static final int foreground_material_light=1885;
        /**
         * gray_333333 (1886) is a separate field from GRAY_333333 (1695) and color_333333 (1764).
         * The names differ in case or prefix, so each has its own value.
         */
        public static final int gray_333333=1886;
        public static final int gray_666666=1887;
        public static final int gray_CCCCCC=1888;
        public static final int gray_DBE2E5=1889;
        public static final int gray_EEEEEE=1890;
        public static final int green_00DD52=1891;
        public static final int grgray=1892;
        public static final int header=1893;
        public static final int help_button_view=1894;
        public static final int help_view=1895;
        public static final int highlighted_text_material_dark=1896;
        public static final int highlighted_text_material_light=1897;
        public static final int hint_foreground_material_dark=1898;
        public static final int hint_foreground_material_light=1899;
        public static final int holo_red_light=1900;
        public static final int ijk_black_transparent_60=1901;
        public static final int ijk_black_transparent_70=1902;
        public static final int ijk_gray=1903;
        public static final int ijk_white=1904;
        public static final int material_blue_grey_800=1905;
        public static final int material_blue_grey_900=1906;
        public static final int material_blue_grey_950=1907;
        public static final int material_cursor_color=1908;
        public static final int material_deep_teal_200=1909;
        public static final int material_deep_teal_500=1910;
        public static final int material_grey_100=1911;
        public static final int material_grey_300=1912;
        public static final int material_grey_50=1913;
        public static final int material_grey_600=1914;
        public static final int material_grey_800=1915;
        public static final int material_grey_850=1916;
        public static final int material_grey_900=1917;
        public static final int material_on_background_disabled=1918;
        public static final int material_on_background_emphasis_high_type=1919;
        public static final int material_on_background_emphasis_medium=1920;
        public static final int material_on_primary_disabled=1921;
        public static final int material_on_primary_emphasis_high_type=1922;
        public static final int material_on_primary_emphasis_medium=1923;
        public static final int material_on_surface_disabled=1924;
        public static final int material_on_surface_emphasis_high_type=1925;
        public static final int material_on_surface_emphasis_medium=1926;
        public static final int material_on_surface_stroke=1927;
        public static final int material_slider_active_tick_marks_color=1928;
        public static final int material_slider_active_track_color=1929;
        public static final int material_slider_halo_color=1930;
        public static final int material_slider_inactive_tick_marks_color=1931;
        public static final int material_slider_inactive_track_color=1932;
        public static final int material_slider_thumb_color=1933;
        public static final int material_timepicker_button_background=1934;
        public static final int material_timepicker_button_stroke=1935;
        public static final int material_timepicker_clock_text_color=1936;
        public static final int material_timepicker_clockface=1937;
        public static final int material_timepicker_modebutton_tint=1938;
        /**
         * The md_ colors take seven values, 1939 to 1945.
         */
        public static final int md_btn_selected=1939;
        public static final int md_btn_selected_dark=1940;
        public static final int md_divider_black=1941;
        public static final int md_divider_white=1942;
        public static final int md_edittext_error=1943;
        public static final int md_material_blue_600=1944;
        public static final int md_material_blue_800=1945;
        /**
         * The mtrl_ colors take the last thirty-six values, 1946 to 1981.
         */
        public static final int mtrl_btn_bg_color_selector=1946;
        public static final int mtrl_btn_ripple_color=1947;
        public static final int mtrl_btn_stroke_color_selector=1948;
        public static final int mtrl_btn_text_btn_bg_color_selector=1949;
        public static final int mtrl_btn_text_btn_ripple_color=1950;
        public static final int mtrl_btn_text_color_disabled=1951;
        public static final int mtrl_btn_text_color_selector=1952;
        public static final int mtrl_btn_transparent_bg_color=1953;
        public static final int mtrl_calendar_item_stroke_color=1954;
        public static final int mtrl_calendar_selected_range=1955;
        public static final int mtrl_card_view_foreground=1956;
        public static final int mtrl_card_view_ripple=1957;
        public static final int mtrl_chip_background_color=1958;
        public static final int mtrl_chip_close_icon_tint=1959;
        public static final int mtrl_chip_surface_color=1960;
        public static final int mtrl_chip_text_color=1961;
        public static final int mtrl_choice_chip_background_color=1962;
        public static final int mtrl_choice_chip_ripple_color=1963;
        public static final int mtrl_choice_chip_text_color=1964;
        public static final int mtrl_error=1965;
        public static final int mtrl_fab_bg_color_selector=1966;
        public static final int mtrl_fab_icon_text_color_selector=1967;
        public static final int mtrl_fab_ripple_color=1968;
        public static final int mtrl_filled_background_color=1969;
        public static final int mtrl_filled_icon_tint=1970;
        public static final int mtrl_filled_stroke_color=1971;
        public static final int mtrl_indicator_text_color=1972;
        public static final int mtrl_navigation_bar_colored_item_tint=1973;
        public static final int mtrl_navigation_bar_colored_ripple_color=1974;
        public static final int mtrl_navigation_bar_item_tint=1975;
        public static final int mtrl_navigation_bar_ripple_color=1976;
        public static final int mtrl_navigation_item_background_color=1977;
        public static final int mtrl_navigation_item_icon_tint=1978;
        public static final int mtrl_navigation_item_text_color=1979;
        public static final int mtrl_on_primary_text_btn_text_color_selector=1980;
        public static final int mtrl_on_surface_ripple_color=1981;
    }

    /**
     * Anim values start at 1, the lowest in R2, and run to 84 in name order.
     */
    public static final class anim {
        /**
         * The abc_ animations take 1 to 12, and activity_sign_stay follows at 13.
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
        public static final int activity_sign_stay = 13;
        /**
         * The btn_checkbox_ and btn_radio_ animations take twelve values, 14 to 25.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 14;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 15;
        public static final int btn_checkbox_to_checked_icon_null_animation = 16;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 17;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 18;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 19;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 20;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 21;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 22;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 23;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 24;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 25;
        public static final int common_anim_alpha_hide = 26;
        public static final int common_anim_alpha_show = 27;
        public static final int common_anim_translate_alpha_bottom_hide = 28;
        public static final int common_anim_translate_alpha_bottom_show = 29;
        public static final int decelerate_cubic = 30;
        public static final int delete_view_trans = 31;
        public static final int design_bottom_sheet_slide_in = 32;
        public static final int design_bottom_sheet_slide_out = 33;
        public static final int design_snackbar_in = 34;
        public static final int design_snackbar_out = 35;
        public static final int dialog_alpha_in = 36;
        public static final int dialog_alpha_out = 37;
        public static final int dialog_enter = 38;
        public static final int dialog_exit = 39;
        public static final int dialog_fr_in = 40;
        public static final int dialog_fr_out = 41;
        public static final int dialog_left_in = 42;
        public static final int dialog_left_out = 43;
        public static final int dt_dialog_enter_anim = 44;
        public static final int dt_dialog_exit_anim = 45;
        /**
         * The fragment_ animations take seven values, 46 to 52.
         */
        public static final int fragment_close_enter = 46;
        public static final int fragment_close_exit = 47;
        public static final int fragment_fade_enter = 48;
        public static final int fragment_fade_exit = 49;
        public static final int fragment_fast_out_extra_slow_in = 50;
        public static final int fragment_open_enter = 51;
        public static final int fragment_open_exit = 52;
        public static final int ijk_popup_enter_right = 53;
        public static final int ijk_popup_exit_right = 54;
        public static final int mtrl_bottom_sheet_slide_in = 55;
        public static final int mtrl_bottom_sheet_slide_out = 56;
        public static final int mtrl_card_lowers_interpolator = 57;
        public static final int one_left_out = 58;
        public static final int pop_bottom_enter_anim = 59;
        public static final int pop_bottom_exit_anim = 60;
        public static final int pop_enter_anim = 61;
        public static final int pop_exit_anim = 62;
        public static final int popup_enter = 63;
        public static final int popup_exit = 64;
        public static final int push_up_in = 65;
        public static final int push_up_out = 66;
        /**
         * The rc_picture_anim_ entries take twelve values, 67 to 78.
         */
        public static final int rc_picture_anim_album_dismiss = 67;
        public static final int rc_picture_anim_album_show = 68;
        public static final int rc_picture_anim_anticipate_interpolator = 69;
        public static final int rc_picture_anim_down_out = 70;
        public static final int rc_picture_anim_enter = 71;
        public static final int rc_picture_anim_exit = 72;
        public static final int rc_picture_anim_fade_in = 73;
        public static final int rc_picture_anim_fade_out = 74;
        public static final int rc_picture_anim_modal_in = 75;
        public static final int rc_picture_anim_modal_out = 76;
        public static final int rc_picture_anim_overshoot_interpolator = 77;
        public static final int rc_picture_anim_up_in = 78;
        public static final int slide_in_from_right = 79;
        public static final int slide_in_from_top = 80;
        /**
         * The four vote_ animations, 81 to 84, close the class. Array continues at 85.
         */
        public static final int vote_bottom_dialog_enter_anim = 81;
        public static final int vote_bottom_dialog_exit_anim = 82;
        public static final int vote_center_dialog_enter_anim = 83;
        public static final int vote_center_dialog_exit_anim = 84;
    }

    /**
     * Array values continue straight after anim, from 85 to 100, sixteen entries, all with the rc_
     * prefix.
     */
    public static final class array {
        public static final int rc_apk_file_suffix = 85;
        public static final int rc_audio_file_suffix = 86;
        /**
         * rc_emoji_code (87), rc_emoji_description (88) and rc_emoji_res (89) are three separate
         * ids. Nothing here ties them together beyond the shared prefix.
         */
        public static final int rc_emoji_code = 87;
        public static final int rc_emoji_description = 88;
        public static final int rc_emoji_res = 89;
        public static final int rc_excel_file_suffix = 90;
        public static final int rc_file_file_suffix = 91;
        public static final int rc_image_file_suffix = 92;
        public static final int rc_key_file_suffix = 93;
        public static final int rc_numbers_file_suffix = 94;
        public static final int rc_other_file_suffix = 95;
        public static final int rc_pages_file_suffix = 96;
        public static final int rc_pdf_file_suffix = 97;
        public static final int rc_ppt_file_suffix = 98;
        public static final int rc_video_file_suffix = 99;
        public static final int rc_word_file_suffix = 100;
    }

    /**
     * Attr values run from 1313 to 1664, 352 entries in name order. Several of them share tails
     * with styleable entries but never their values.
     */
    public static final class attr {
        /**
         * Fifty-two srl entries take 1313 to 1364, from srlDragRate to srlTextUpdate.
         */
        public static final int srlDragRate = 1313;
        public static final int srlDrawableArrow = 1314;
        public static final int srlDrawableArrowSize = 1315;
        public static final int srlDrawableMarginRight = 1316;
        public static final int srlDrawableProgress = 1317;
        public static final int srlDrawableProgressSize = 1318;
        public static final int srlDrawableSize = 1319;
        public static final int srlEnableAutoLoadMore = 1320;
        public static final int srlEnableClipFooterWhenFixedBehind = 1321;
        public static final int srlEnableClipHeaderWhenFixedBehind = 1322;
        public static final int srlEnableFooterFollowWhenLoadFinished = 1323;
        public static final int srlEnableFooterFollowWhenNoMoreData = 1324;
        public static final int srlEnableFooterTranslationContent = 1325;
        public static final int srlEnableHeaderTranslationContent = 1326;
        public static final int srlEnableHorizontalDrag = 1327;
        public static final int srlEnableLoadMore = 1328;
        public static final int srlEnableLoadMoreWhenContentNotFull = 1329;
        public static final int srlEnableNestedScrolling = 1330;
        public static final int srlEnableOverScrollBounce = 1331;
        public static final int srlEnableOverScrollDrag = 1332;
        public static final int srlEnablePreviewInEditMode = 1333;
        public static final int srlEnablePureScrollMode = 1334;
        public static final int srlEnableRefresh = 1335;
        public static final int srlEnableScrollContentWhenLoaded = 1336;
        public static final int srlEnableScrollContentWhenRefreshed = 1337;
        public static final int srlFinishDuration = 1338;
        public static final int srlFixedFooterViewId = 1339;
        public static final int srlFixedHeaderViewId = 1340;
        public static final int srlFooterHeight = 1341;
        public static final int srlFooterInsetStart = 1342;
        public static final int srlFooterMaxDragRate = 1343;
        public static final int srlFooterTranslationViewId = 1344;
        public static final int srlFooterTriggerRate = 1345;
        public static final int srlHeaderHeight = 1346;
        public static final int srlHeaderInsetStart = 1347;
        public static final int srlHeaderMaxDragRate = 1348;
        public static final int srlHeaderTranslationViewId = 1349;
        public static final int srlHeaderTriggerRate = 1350;
        public static final int srlPrimaryColor = 1351;
        public static final int srlReboundDuration = 1352;
        public static final int srlStyle = 1353;
        public static final int srlTextFailed = 1354;
        public static final int srlTextFinish = 1355;
        public static final int srlTextLoading = 1356;
        public static final int srlTextNothing = 1357;
        public static final int srlTextPulling = 1358;
        public static final int srlTextRefreshing = 1359;
        public static final int srlTextRelease = 1360;
        public static final int srlTextSecondary = 1361;
        public static final int srlTextSizeTime = 1362;
        public static final int srlTextSizeTitle = 1363;
        public static final int srlTextUpdate = 1364;
        public static final int stackFromEnd = 1365;
        public static final int staggered = 1366;
        public static final int starColor = 1367;
        public static final int starDrawable = 1368;
        public static final int starSpacing = 1369;
        public static final int startAngle = 1370;
        public static final int startIconCheckable = 1371;
        public static final int startIconContentDescription = 1372;
        public static final int startIconDrawable = 1373;
        public static final int startIconTint = 1374;
        public static final int startIconTintMode = 1375;
        public static final int state_above_anchor = 1376;
        public static final int state_collapsed = 1377;
        public static final int state_collapsible = 1378;
        public static final int state_dragged = 1379;
        public static final int state_liftable = 1380;
        public static final int state_lifted = 1381;
        public static final int statusBarBackground = 1382;
        public static final int statusBarForeground = 1383;
        public static final int statusBarScrim = 1384;
        public static final int stextColor = 1385;
        public static final int stextSize = 1386;
        public static final int stickyListHeadersListViewStyle = 1387;
        /**
         * strokeColor (1388) and strokeWidth (1389) come before stroke_color (1390) and the other
         * underscore forms because uppercase letters sort before "_".
         */
        public static final int strokeColor = 1388;
        public static final int strokeWidth = 1389;
        public static final int stroke_color = 1390;
        public static final int stroke_dashGap = 1391;
        public static final int stroke_dashWidth = 1392;
        public static final int stroke_width = 1393;
        /**
         * This field is named style, like the nested class R2.style. Inside attr, the simple name
         * style used as an expression means this int, since Java prefers a variable over a type
         * there. Code in attr would need R2.style to reach the class; everywhere else in R2 the
         * simple name refers to the class.
         */
        public static final int style = 1394;
        public static final int styles = 1395;
        public static final int subMenuArrow = 1396;
        public static final int subStarColor = 1397;
        public static final int submitBackground = 1398;
        public static final int subtitle = 1399;
        public static final int subtitleCentered = 1400;
        public static final int subtitleTextAppearance = 1401;
        public static final int subtitleTextColor = 1402;
        public static final int subtitleTextStyle = 1403;
        public static final int suffixText = 1404;
        public static final int suffixTextAppearance = 1405;
        public static final int suffixTextColor = 1406;
        public static final int suggestionRowLayout = 1407;
        public static final int summary = 1408;
        public static final int summaryOff = 1409;
        public static final int summaryOn = 1410;
        public static final int swipeEnable = 1411;
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 1412;
        public static final int switchMinWidth = 1413;
        public static final int switchPadding = 1414;
        public static final int switchPreferenceCompatStyle = 1415;
        public static final int switchPreferenceStyle = 1416;
        public static final int switchStyle = 1417;
        public static final int switchTextAppearance = 1418;
        public static final int switchTextOff = 1419;
        public static final int switchTextOn = 1420;
        public static final int tabBackground = 1421;
        public static final int tabContentStart = 1422;
        public static final int tabGravity = 1423;
        public static final int tabIconTint = 1424;
        public static final int tabIconTintMode = 1425;
        public static final int tabIndicator = 1426;
        public static final int tabIndicatorAnimationDuration = 1427;
        public static final int tabIndicatorAnimationMode = 1428;
        public static final int tabIndicatorColor = 1429;
        public static final int tabIndicatorFullWidth = 1430;
        public static final int tabIndicatorGravity = 1431;
        public static final int tabIndicatorHeight = 1432;
        public static final int tabInlineLabel = 1433;
        public static final int tabMaxWidth = 1434;
        public static final int tabMinWidth = 1435;
        public static final int tabMode = 1436;
        public static final int tabPadding = 1437;
        public static final int tabPaddingBottom = 1438;
        public static final int tabPaddingEnd = 1439;
        public static final int tabPaddingStart = 1440;
        public static final int tabPaddingTop = 1441;
        public static final int tabRippleColor = 1442;
        public static final int tabSelectedTextColor = 1443;
        public static final int tabStyle = 1444;
        public static final int tabTextAppearance = 1445;
        public static final int tabTextColor = 1446;
        public static final int tabUnboundedRipple = 1447;
        public static final int targetId = 1448;
        public static final int telltales_tailColor = 1449;
        public static final int telltales_tailScale = 1450;
        public static final int telltales_velocityMode = 1451;
        public static final int textAllCaps = 1452;
        public static final int textAppearanceBody1 = 1453;
        public static final int textAppearanceBody2 = 1454;
        public static final int textAppearanceButton = 1455;
        public static final int textAppearanceCaption = 1456;
        public static final int textAppearanceHeadline1 = 1457;
        public static final int textAppearanceHeadline2 = 1458;
        public static final int textAppearanceHeadline3 = 1459;
        public static final int textAppearanceHeadline4 = 1460;
        public static final int textAppearanceHeadline5 = 1461;
        public static final int textAppearanceHeadline6 = 1462;
        public static final int textAppearanceLargePopupMenu = 1463;
        public static final int textAppearanceLineHeightEnabled = 1464;
        public static final int textAppearanceListItem = 1465;
        public static final int textAppearanceListItemSecondary = 1466;
        public static final int textAppearanceListItemSmall = 1467;
        public static final int textAppearanceOverline = 1468;
        public static final int textAppearancePopupMenuHeader = 1469;
        public static final int textAppearanceSearchResultSubtitle = 1470;
        public static final int textAppearanceSearchResultTitle = 1471;
        public static final int textAppearanceSmallPopupMenu = 1472;
        public static final int textAppearanceSubtitle1 = 1473;
        public static final int textAppearanceSubtitle2 = 1474;
        public static final int textColor = 1475;
        public static final int textColorAlertDialogListItem = 1476;
        public static final int textColorSearchUrl = 1477;
        public static final int textEndPadding = 1478;
        public static final int textInputLayoutFocusedRectEnabled = 1479;
        public static final int textInputStyle = 1480;
        public static final int textIsDisplayable = 1481;
        public static final int textLocale = 1482;
        public static final int textSize = 1483;
        public static final int textStartPadding = 1484;
        public static final int theme = 1485;
        public static final int themeLineHeight = 1486;
        public static final int thickness = 1487;
        public static final int thumbColor = 1488;
        public static final int thumbElevation = 1489;
        public static final int thumbRadius = 1490;
        public static final int thumbStrokeColor = 1491;
        public static final int thumbStrokeWidth = 1492;
        public static final int thumbTextPadding = 1493;
        public static final int thumbTint = 1494;
        public static final int thumbTintMode = 1495;
        public static final int tickColor = 1496;
        public static final int tickColorActive = 1497;
        public static final int tickColorInactive = 1498;
        public static final int tickMark = 1499;
        public static final int tickMarkTint = 1500;
        public static final int tickMarkTintMode = 1501;
        public static final int tickVisible = 1502;
        public static final int tileBackgroundColor = 1503;
        public static final int tint = 1504;
        public static final int tintMode = 1505;
        /**
         * title (1506) is followed by the camel-case title entries up to titleTextStyle (1518).
         * The underscore forms such as title_background_color (1519) come after them.
         */
        public static final int title = 1506;
        public static final int titleCentered = 1507;
        public static final int titleCollapseMode = 1508;
        public static final int titleEnabled = 1509;
        public static final int titleMargin = 1510;
        public static final int titleMarginBottom = 1511;
        public static final int titleMarginEnd = 1512;
        public static final int titleMarginStart = 1513;
        public static final int titleMarginTop = 1514;
        public static final int titleMargins = 1515;
        public static final int titleTextAppearance = 1516;
        public static final int titleTextColor = 1517;
        public static final int titleTextStyle = 1518;
        public static final int title_background_color = 1519;
        public static final int title_text = 1520;
        public static final int title_text_color = 1521;
        public static final int title_text_drawable = 1522;
        /**
         * Thirty-six tl_ entries take 1523 to 1558. The tl_icon entries (1529 to 1533) have no
         * SegmentTabLayout counterpart, which is why the offsets between attr and styleable tl_
         * values shift.
         */
        public static final int tl_bar_color = 1523;
        public static final int tl_bar_stroke_color = 1524;
        public static final int tl_bar_stroke_width = 1525;
        public static final int tl_divider_color = 1526;
        public static final int tl_divider_padding = 1527;
        public static final int tl_divider_width = 1528;
        public static final int tl_iconGravity = 1529;
        public static final int tl_iconHeight = 1530;
        public static final int tl_iconMargin = 1531;
        public static final int tl_iconVisible = 1532;
        public static final int tl_iconWidth = 1533;
        public static final int tl_indicator_anim_duration = 1534;
        public static final int tl_indicator_anim_enable = 1535;
        public static final int tl_indicator_bounce_enable = 1536;
        public static final int tl_indicator_color = 1537;
        public static final int tl_indicator_corner_radius = 1538;
        public static final int tl_indicator_gravity = 1539;
        public static final int tl_indicator_height = 1540;
        public static final int tl_indicator_margin_bottom = 1541;
        public static final int tl_indicator_margin_left = 1542;
        public static final int tl_indicator_margin_right = 1543;
        public static final int tl_indicator_margin_top = 1544;
        public static final int tl_indicator_style = 1545;
        public static final int tl_indicator_width = 1546;
        public static final int tl_indicator_width_equal_title = 1547;
        public static final int tl_tab_padding = 1548;
        public static final int tl_tab_space_equal = 1549;
        public static final int tl_tab_width = 1550;
        public static final int tl_textAllCaps = 1551;
        public static final int tl_textBold = 1552;
        public static final int tl_textSelectColor = 1553;
        public static final int tl_textUnselectColor = 1554;
        public static final int tl_textsize = 1555;
        public static final int tl_underline_color = 1556;
        public static final int tl_underline_gravity = 1557;
        public static final int tl_underline_height = 1558;
        public static final int toolbar = 1559;
        public static final int toolbarId = 1560;
        public static final int toolbarNavigationButtonStyle = 1561;
        public static final int toolbarStyle = 1562;
        public static final int tooltipForegroundColor = 1563;
        public static final int tooltipFrameBackground = 1564;
        public static final int tooltipStyle = 1565;
        public static final int tooltipText = 1566;
        public static final int touchAnchorId = 1567;
        public static final int touchAnchorSide = 1568;
        public static final int touchRegionId = 1569;
        public static final int track = 1570;
        public static final int trackColor = 1571;
        public static final int trackColorActive = 1572;
        public static final int trackColorInactive = 1573;
        public static final int trackCornerRadius = 1574;
        public static final int trackHeight = 1575;
        public static final int trackThickness = 1576;
        public static final int trackTint = 1577;
        public static final int trackTintMode = 1578;
        public static final int transitionDisable = 1579;
        public static final int transitionEasing = 1580;
        public static final int transitionFlags = 1581;
        public static final int transitionPathRotate = 1582;
        public static final int transitionShapeAppearance = 1583;
        public static final int triggerId = 1584;
        public static final int triggerReceiver = 1585;
        public static final int triggerSlack = 1586;
        public static final int ttcIndex = 1587;
        public static final int unitHight = 1588;
        public static final int unpressed_color = 1589;
        public static final int unselectedColor = 1590;
        public static final int useCompatPadding = 1591;
        public static final int useMaterialThemeColors = 1592;
        public static final int values = 1593;
        public static final int verticalOffset = 1594;
        public static final int viewInflaterClass = 1595;
        public static final int visibilityMode = 1596;
        public static final int voiceIcon = 1597;
        /**
         * Thirteen vpi entries take 1598 to 1610. The camel-case vpi... styles come before the
         * vpi_ entries because uppercase letters sort before "_".
         */
        public static final int vpiCirclePageIndicatorStyle = 1598;
        public static final int vpiIconPageIndicatorStyle = 1599;
        public static final int vpiLinePageIndicatorStyle = 1600;
        public static final int vpiTabPageIndicatorStyle = 1601;
        public static final int vpiTitlePageIndicatorStyle = 1602;
        public static final int vpiUnderlinePageIndicatorStyle = 1603;
        public static final int vpi_orientation = 1604;
        public static final int vpi_rtl = 1605;
        public static final int vpi_slide_mode = 1606;
        public static final int vpi_slider_checked_color = 1607;
        public static final int vpi_slider_normal_color = 1608;
        public static final int vpi_slider_radius = 1609;
        public static final int vpi_style = 1610;
        public static final int warmth = 1611;
        public static final int waveDecay = 1612;
        public static final int waveOffset = 1613;
        public static final int wavePeriod = 1614;
        public static final int waveShape = 1615;
        public static final int waveVariesBy = 1616;
        public static final int widgetLayout = 1617;
        public static final int windowActionBar = 1618;
        public static final int windowActionBarOverlay = 1619;
        public static final int windowActionModeOverlay = 1620;
        public static final int windowFixedHeightMajor = 1621;
        public static final int windowFixedHeightMinor = 1622;
        public static final int windowFixedWidthMajor = 1623;
        public static final int windowFixedWidthMinor = 1624;
        public static final int windowMinWidthMajor = 1625;
        public static final int windowMinWidthMinor = 1626;
        public static final int windowNoTitle = 1627;
        /**
         * Thirty-two xTab entries take 1628 to 1659. XTabLayout's styleable values match these one
         * for one, each 8223 higher.
         */
        public static final int xTabBackgroundColor = 1628;
        public static final int xTabContentStart = 1629;
        public static final int xTabDisplayNum = 1630;
        public static final int xTabDividerColor = 1631;
        public static final int xTabDividerGravity = 1632;
        public static final int xTabDividerHeight = 1633;
        public static final int xTabDividerWidth = 1634;
        public static final int xTabDividerWidthWidthText = 1635;
        public static final int xTabGravity = 1636;
        public static final int xTabIndicatorColor = 1637;
        public static final int xTabIndicatorHeight = 1638;
        public static final int xTabIndicatorRoundX = 1639;
        public static final int xTabIndicatorRoundY = 1640;
        public static final int xTabIndicatorWidth = 1641;
        public static final int xTabMaxWidth = 1642;
        public static final int xTabMinWidth = 1643;
        public static final int xTabMode = 1644;
        public static final int xTabNumShow = 1645;
        public static final int xTabPadding = 1646;
        public static final int xTabPaddingBottom = 1647;
        public static final int xTabPaddingEnd = 1648;
        public static final int xTabPaddingStart = 1649;
        public static final int xTabPaddingTop = 1650;
        public static final int xTabSelectedBackgroundColor = 1651;
        public static final int xTabSelectedTextColor = 1652;
        public static final int xTabSelectedTextSize = 1653;
        public static final int xTabTextAllCaps = 1654;
        public static final int xTabTextAppearance = 1655;
        public static final int xTabTextBold = 1656;
        public static final int xTabTextColor = 1657;
        public static final int xTabTextSelectedBold = 1658;
        public static final int xTabTextSize = 1659;
        public static final int yearSelectedStyle = 1660;
        public static final int yearStyle = 1661;
        public static final int yearTodayStyle = 1662;
        public static final int yesNoPreferenceStyle = 1663;
        /**
         * zoomEnabled (1664) is the highest attr value. Color's range begins above it at 1695.
         */
        public static final int zoomEnabled = 1664;
    }
}
