package com.dordenex.zscloudclass;

/**
 * Holds only compile-time int constants and declares no methods, so nothing here runs at run time.
 * Any Java class that reads a field copies its value in when that class is compiled. Changing a
 * number here therefore reaches callers only after they are recompiled, and a stale build keeps
 * the old value.
 */
public final class R2 {

  /**
   * Every field is a static final int with a literal initializer, so each is a constant
   * expression. That lets callers use these names as switch case labels and as annotation
   * arguments, which a non-final field or a run-time computed value could not do.
   */
  public static final class styleable {
    /**
     * The values start at 9406 and go up by exactly one per field, without gaps, down to 9737.
     * That is 332 fields, each with its own value. Keep that run when editing. Two names sharing a
     * number would make a switch that lists both as cases fail to compile. A gap or an
     * out-of-order number would break anything that expects the run to be unbroken.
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
    public static final int SignInButton_buttonSize = 9415;
    public static final int SignInButton_colorScheme = 9416;
    public static final int SignInButton_scopeUris = 9417;
    /**
     * A name is the group prefix, an underscore, then the attribute. The prefix itself can hold an
     * underscore, as SmartRefreshLayout_Layout_ does further down. So splitting a name at its
     * first underscore does not always give the group.
     */
    public static final int SimpleInput_action_text = 9418;
    public static final int SimpleInput_hint = 9419;
    /**
     * Within a group the android_ names come first, then the rest in alphabetical order.
     * Slider_android_valueTo (9424) is followed by Slider_haloColor (9425).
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
     * These two names come after every SmartRefreshLayout_srl name, although a plain character
     * sort would put "_Layout" before "_srl". The fields are ordered by group first and by
     * attribute second. Finding where a new name belongs by sorting full strings would put it in
     * the wrong place and shift the numbers after it.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 9504;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 9505;
    /**
     * Snackbar_ names come before SnackbarLayout_ names for the same reason: the shorter group
     * name sorts first, even though '_' sorts after 'L' in a character comparison.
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
    public static final int Spinner_android_dropDownWidth = 9517;
    public static final int Spinner_android_entries = 9518;
    public static final int Spinner_android_popupBackground = 9519;
    public static final int Spinner_android_prompt = 9520;
    public static final int Spinner_popupTheme = 9521;
    /**
     * State_ and StateListDrawable_ and StateListDrawableItem_ are separate groups with their own
     * runs of values. Sharing a leading word does not make them share numbers.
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
    public static final int SubsamplingScaleImageView_assetName = 9557;
    public static final int SubsamplingScaleImageView_panEnabled = 9558;
    public static final int SubsamplingScaleImageView_quickScaleEnabled = 9559;
    public static final int SubsamplingScaleImageView_src = 9560;
    public static final int SubsamplingScaleImageView_tileBackgroundColor = 9561;
    public static final int SubsamplingScaleImageView_zoomEnabled = 9562;
    /**
     * Adding a field in the middle means renumbering every field after it to keep the one-step
     * run. Inserting SwipeBackLayout_edge_mode here would turn SwipeBackLayout_edge_size into 9565
     * and move every later value up by one, ending at 9738.
     */
    public static final int SwipeBackLayout_edge_flag = 9563;
    public static final int SwipeBackLayout_edge_size = 9564;
    public static final int SwipeBackLayout_shadow_bottom = 9565;
    public static final int SwipeBackLayout_shadow_left = 9566;
    public static final int SwipeBackLayout_shadow_right = 9567;
    public static final int SwipeMenuLayout_ios = 9568;
    public static final int SwipeMenuLayout_leftSwipe = 9569;
    public static final int SwipeMenuLayout_swipeEnable = 9570;
    /**
     * A group may have a single field. This one sits between SwipeMenuLayout_swipeEnable (9570)
     * and SwitchButton_kswAnimationDuration (9572) and takes 9571, with no gap on either side.
     */
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 9571;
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
    public static final int SwitchMaterial_useMaterialThemeColors = 9606;
    /**
     * The android_ prefixed names and the plain names with the same attribute are different fields
     * with different values. SwitchPreference_android_summaryOff is 9608 and
     * SwitchPreference_summaryOff is 9613. Reading one does not give the other.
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
    /**
     * SwitchPreferenceCompat repeats the ten attribute names of SwitchPreference but has its own
     * values, 9617 to 9626. A number belongs to the full name, not to the attribute part alone.
     */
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
    public static final int TabItem_android_icon = 9627;
    public static final int TabItem_android_layout = 9628;
    public static final int TabItem_android_text = 9629;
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
     * TextAppearance_android_fontFamily (9656) and TextAppearance_fontFamily (9668) are twelve
     * apart, because the whole android_ block comes first. Code must not assume a plain name sits
     * at a fixed offset from its android_ counterpart.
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
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9672;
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
    /**
     * TextInputLayout_shapeAppearance (9728) and ShapeableImageView_shapeAppearance (9411) share
     * an attribute name but not a value. Matching on the attribute part alone would mix up the two
     * groups.
     */
    public static final int TextInputLayout_shapeAppearance = 9728;
    public static final int TextInputLayout_shapeAppearanceOverlay = 9729;
    public static final int TextInputLayout_startIconCheckable = 9730;
    public static final int TextInputLayout_startIconContentDescription = 9731;
    public static final int TextInputLayout_startIconDrawable = 9732;
    public static final int TextInputLayout_startIconTint = 9733;
    public static final int TextInputLayout_startIconTintMode = 9734;
    public static final int TextInputLayout_suffixText = 9735;
    public static final int TextInputLayout_suffixTextAppearance = 9736;
    /**
     * This is the last and highest value, 9737. A field added after it would take 9738 to keep the
     * run unbroken.
     */
    public static final int TextInputLayout_suffixTextColor = 9737;
  }
}
