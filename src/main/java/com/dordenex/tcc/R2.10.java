package com.dordenex.tcc;

/**
 * Holds only int constants grouped in nested classes, with no methods and no instance state. Each
 * field is public static final int with a literal initializer, so it is a compile-time constant.
 * The compiler copies the number into every class that reads it, so a class compiled earlier keeps
 * the old number until it is recompiled too. Being constants, these values can also appear as
 * switch case labels and annotation element values, which an ordinary static field could not.
 */
public final class R2 {

    /**
     * 88 constants numbered 1 through 88 with no gaps, in the same ASCII name order as the other
     * classes. Growing this list past 88 without renumbering would reuse 89, the value of
     * array.rc_apk_file_suffix.
     */
    public static final class anim {
        /**
         * The lowest value in this file is 1, so 0 never equals any constant here.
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

        public static final int fragment_close_enter = 50;

        public static final int fragment_close_exit = 51;

        public static final int fragment_fade_enter = 52;

        public static final int fragment_fade_exit = 53;

        public static final int fragment_fast_out_extra_slow_in = 54;

        public static final int fragment_open_enter = 55;

        /**
         * fragment_open_exit is 56, one past fragment_open_enter (55), because the names sort next
         * to each other. Adjacent values follow from the sort order alone, so nothing should rely
         * on enter/exit pairs staying adjacent.
         */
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

        /**
         * popup_enter (67) follows pop_exit_anim (66) because '_' sorts before 'u'. A new name
         * starting with "pop" lands according to that rule.
         */
        public static final int popup_enter = 67;

        public static final int popup_exit = 68;

        public static final int push_up_in = 69;

        public static final int push_up_out = 70;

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

        public static final int vote_bottom_dialog_enter_anim = 85;

        public static final int vote_bottom_dialog_exit_anim = 86;

        public static final int vote_center_dialog_enter_anim = 87;

        public static final int vote_center_dialog_exit_anim = 88;
    }

    /**
     * 357 constants numbered 1312 through 1668 (1668 - 1312 + 1 = 357) with no gaps. This range
     * does not overlap anim (1 to 88) or array (89 to 104), and no constant in this file takes a
     * value from 105 to 1311. As long as the ranges stay apart, a value alone tells which nested
     * class it belongs to.
     */
    public static final class attr {
        public static final int sriv_right_top_corner_radius = 1312;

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
         * Names are sorted in case-sensitive ASCII order, and each value is one more than the one
         * before. Uppercase letters sort before '_', and '_' sorts before lowercase letters. That
         * is why strokeWidth (1393) precedes stroke_color (1394) and titleMarginTop (1518)
         * precedes titleMargins (1519). Inserting a name mid-list under this scheme shifts every
         * later value by one.
         */
        public static final int stackFromEnd = 1369;

        public static final int staggered = 1370;

        public static final int starColor = 1371;

        public static final int starDrawable = 1372;

        public static final int starSpacing = 1373;

        public static final int startAngle = 1374;

        public static final int startIconCheckable = 1375;

        public static final int startIconContentDescription = 1376;

        public static final int startIconDrawable = 1377;

        public static final int startIconTint = 1378;

        public static final int startIconTintMode = 1379;

        public static final int state_above_anchor = 1380;

        public static final int state_collapsed = 1381;

        public static final int state_collapsible = 1382;

        public static final int state_dragged = 1383;

        public static final int state_liftable = 1384;

        public static final int state_lifted = 1385;

        public static final int statusBarBackground = 1386;

        public static final int statusBarForeground = 1387;

        public static final int statusBarScrim = 1388;

        /**
         * stextColor (1389) and stextSize (1390) are separate from textColor (1479) and textSize
         * (1487). They share no value with them.
         */
        public static final int stextColor = 1389;

        public static final int stextSize = 1390;

        public static final int stickyListHeadersListViewStyle = 1391;

        /**
         * strokeColor and stroke_color are separate constants with different values (1392 and
         * 1394), as are strokeWidth and stroke_width (1393 and 1397). Code that tests for one will
         * not match the other.
         */
        public static final int strokeColor = 1392;

        public static final int strokeWidth = 1393;

        public static final int stroke_color = 1394;

        public static final int stroke_dashGap = 1395;

        public static final int stroke_dashWidth = 1396;

        public static final int stroke_width = 1397;

        /**
         * style and styles differ by one letter and one value (1398 and 1399), so a typo here
         * silently selects the neighbouring constant.
         */
        public static final int style = 1398;

        public static final int styles = 1399;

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

        public static final int title_background_color = 1523;

        /**
         * title_text (1524) and title_text_color (1525) are distinct from title (1510) and
         * titleTextColor (1521). The underscore names follow all camel-case title names because
         * '_' sorts after uppercase letters.
         */
        public static final int title_text = 1524;

        public static final int title_text_color = 1525;

        public static final int title_text_drawable = 1526;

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

        public static final int windowNoTitle = 1631;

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

        public static final int yearSelectedStyle = 1664;

        public static final int yearStyle = 1665;

        public static final int yearTodayStyle = 1666;

        public static final int yesNoPreferenceStyle = 1667;

        /**
         * 1668 is the highest value in the file.
         */
        public static final int zoomEnabled = 1668;
    }

    /**
     * 16 constants numbered 89 through 104 (104 - 89 + 1 = 16). They continue directly after
     * anim's last value of 88.
     */
    public static final class array {
        /**
         * The first value here is exactly one above anim.vote_center_dialog_exit_anim (88). Any
         * change to anim's count must move this whole block, or two constants in different classes
         * will share a value.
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
         * 104 is the highest value below attr's 1312, so an array constant added after this one
         * can take 105 without clashing with anything in this file.
         */
        public static final int rc_word_file_suffix = 104;
    }
}
