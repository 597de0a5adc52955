package com.dordenex.zscloudclass;

/**
 * Every field here is a static final int set from a literal, so the Java compiler copies the
 * number into each class that reads it rather than looking it up at run time. If a value changes,
 * every class that uses it must be recompiled too, or it keeps using the old number.
 */
public final class R2 {

    /**
     * The names in this group run in code-point order and take consecutive values from 1. To keep
     * both rules, an entry inserted by name shifts every later value up by one. Appending out of
     * order keeps the numbers but breaks the ordering.
     */
    public static final class anim {
        /**
         * The first value is 1, not 0, so no constant in the class equals an int field's default
         * value.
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
        public static final int vote_bottom_dialog_enter_anim = 81;
        public static final int vote_bottom_dialog_exit_anim = 82;
        public static final int vote_center_dialog_enter_anim = 83;
        /**
         * This is the last anim value, 84, so the group has 84 entries (84 - 1 + 1).
         */
        public static final int vote_center_dialog_exit_anim = 84;
    }

    /**
     * Numbering continues straight on from the anim group: this group starts at 85, one past
     * anim's last value of 84. Adding an anim entry while keeping the sequence gapless would push
     * every value here up by one.
     */
    public static final class array {
        /**
         * Sixteen entries take 85 through 100 (100 - 85 + 1 = 16), in code-point order by name.
         */
        public static final int rc_apk_file_suffix = 85;
        public static final int rc_audio_file_suffix = 86;
        /**
         * The three rc_emoji_ entries sort as code, description, res by their last word, and so
         * get 87, 88 and 89.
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
     * This group counts up by one from 1313 to 1664, which is 352 entries (1664 - 1313 + 1), each
     * one above its predecessor in name order.
     */
    public static final class attr {
        /**
         * The first value here is 1313, not 101, so any check that assumes the class's values form
         * one unbroken range from 1 would be wrong.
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
        /**
         * This sorts after statusBarScrim because "ste" comes after "sta", even though the name
         * does not start with "status".
         */
        public static final int stextColor = 1385;
        public static final int stextSize = 1386;
        public static final int stickyListHeadersListViewStyle = 1387;
        /**
         * Names are compared by code point, so upper-case letters come before '_' and '_' comes
         * before lower-case letters. That is why strokeColor and strokeWidth take 1388 and 1389,
         * ahead of stroke_color at 1390.
         */
        public static final int strokeColor = 1388;
        public static final int strokeWidth = 1389;
        /**
         * stroke_color and strokeColor differ only by the underscore and case, yet have separate
         * values (1390 and 1388). Code must use the exact field name it means.
         */
        public static final int stroke_color = 1390;
        public static final int stroke_dashGap = 1391;
        public static final int stroke_dashWidth = 1392;
        public static final int stroke_width = 1393;
        /**
         * style and styles differ by one letter and are separate constants (1394 and 1395), so
         * mixing them up compiles but yields the other value.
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
        /**
         * textAllCaps here (1452) and tl_textAllCaps (1551) are two different constants. Only the
         * full name tells them apart.
         */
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
        /**
         * textAppearanceLineHeightEnabled comes before textAppearanceListItem because 'n' sorts
         * before 's' at the first differing letter.
         */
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
        /**
         * The underscore names follow titleTextStyle (1518) because '_' sorts after every
         * upper-case letter. So title_background_color gets 1519, not a place among the titleM
         * entries.
         */
        public static final int title_background_color = 1519;
        public static final int title_text = 1520;
        public static final int title_text_color = 1521;
        public static final int title_text_drawable = 1522;
        /**
         * The tl_ entries (1523 to 1558) come after all title names because 'l' sorts after 'i' in
         * the second letter.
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
        /**
         * toolbar (1559) comes before toolbarId (1560) because a name that is a prefix of another
         * sorts first.
         */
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
         * The xTab entries (1628 to 1659) follow windowNoTitle because a lower-case 'x' sorts
         * after 'w'. Their upper-case 'T' does not affect this.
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
        /**
         * Names starting with 'y' and 'z' close the group. Anything after zoomEnabled by name
         * would take 1665.
         */
        public static final int yearSelectedStyle = 1660;
        public static final int yearStyle = 1661;
        public static final int yearTodayStyle = 1662;
        public static final int yesNoPreferenceStyle = 1663;
        /**
         * 1664 is the largest value in the class. A new entry added in order gets the next free
         * number only if no group above is renumbered first.
         */
        public static final int zoomEnabled = 1664;
    }
}
