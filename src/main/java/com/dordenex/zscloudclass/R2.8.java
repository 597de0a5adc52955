package com.dordenex.zscloudclass;

/**
 * Nested dimen and color constant holders, which map resource names to integer ids.
 */
public final class R2 {
    /**
     * Holds 287 color ids, numbered without gaps from 1695 to 1981. Each field is a static final
     * int with a constant initializer, so it is a compile-time constant. That lets it appear in
     * annotation values and switch case labels, but code that reads it gets the number copied in
     * when it is compiled. If a value here changes, every class that uses it must be recompiled,
     * or it keeps the old number.
     */
    public static final class color {
        /**
         * Ids follow plain character order of the names, with upper case before lower case, so
         * this name takes the first id. Java names are case-sensitive, so GRAY_333333 (1695),
         * gray_333333 (1886) and color_333333 (1764) are three separate ids. Using the wrong one
         * still compiles and points at a different resource.
         */
        public static final int GRAY_333333=1695;
        /**
         * Comes second only because it starts with an upper-case letter, which sorts ahead of
         * every lower-case name below.
         */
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
        /**
         * colorAccent and colorPrimary sit before the color_ names because letters sort ahead of
         * the underscore in character order.
         */
        public static final int colorAccent=1757;
        public static final int colorPrimary=1758;
        /**
         * The color_ names are ordered by character, not by numeric value. Where several names
         * share a prefix, a name with a suffix such as _15 still takes its place by comparing
         * characters.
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
        public static final int emui_color_gray_1=1878;
        public static final int emui_color_gray_10=1879;
        public static final int emui_color_gray_7=1880;
        public static final int encode_view=1881;
        public static final int error_color_material_dark=1882;
        public static final int error_color_material_light=1883;
        public static final int foreground_material_dark=1884;
        public static final int foreground_material_light=1885;
        /**
         * The gray_ names reuse suffixes from the GRAY_ and color_ names but are not aliases. For
         * example, gray_333333 is 1886 while color_333333 is 1764.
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
        public static final int md_btn_selected=1939;
        public static final int md_btn_selected_dark=1940;
        public static final int md_divider_black=1941;
        public static final int md_divider_white=1942;
        public static final int md_edittext_error=1943;
        public static final int md_material_blue_600=1944;
        public static final int md_material_blue_800=1945;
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
        /**
         * Highest color id. The next id anywhere in this file is 2724, so the color range (1695 to
         * 1981) and the dimen range (2724 to 2852) do not overlap. A single switch that mixes ids
         * from both classes has no clashing case labels.
         */
        public static final int mtrl_on_surface_ripple_color=1981;
    }

    /**
     * Holds 129 dimen ids, numbered without gaps from 2724 to 2852 (2852 − 2724 + 1 = 129). They
     * are ordered by name in the same way as the colors. Like the colors, these are compile-time
     * constants, so any caller that reads them must be recompiled when a value changes.
     */
    public static final class dimen {
        public static final int por_ijk_unknow_error_margin_top1=2724;
        public static final int por_ijk_unknow_error_margin_top2=2725;
        public static final int por_ijk_unknow_error_txt_size=2726;
        public static final int preference_category_padding_start=2727;
        public static final int preference_icon_minWidth=2728;
        public static final int preference_no_icon_padding_start=2729;
        public static final int preference_seekbar_padding_end=2730;
        public static final int preference_seekbar_padding_start=2731;
        public static final int preference_seekbar_value_width=2732;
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
         * The rc_margin_size_ names are sorted as text, not as numbers. So _10 (2777), _12 (2778),
         * _127 (2779) and _14 (2780) come in that order, and _2 (2783) lands after _16. The number
         * in a name gives no hint of where its id falls.
         */
        public static final int rc_margin_size_10=2777;
        public static final int rc_margin_size_12=2778;
        /**
         * Sits between _12 and _14 because '7' is compared only after the shared "12" prefix, and
         * "12" sorts before "14".
         */
        public static final int rc_margin_size_127=2779;
        public static final int rc_margin_size_14=2780;
        public static final int rc_margin_size_15=2781;
        public static final int rc_margin_size_16=2782;
        /**
         * Comes after _16 and before _20 because '2' sorts after '1' as a character, even though 2
         * is numerically the smallest suffix.
         */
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
         * The lower-case s places this after every rc_ name and before the subtitle_ names.
         */
        public static final int sp_14=2822;
        public static final int subtitle_corner_radius=2823;
        public static final int subtitle_outline_width=2824;
        public static final int subtitle_shadow_offset=2825;
        public static final int subtitle_shadow_radius=2826;
        /**
         * The test_ names are ordinary constants in the same id sequence as the rest. Nothing in
         * this class keeps them from being used elsewhere.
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
        /**
         * Falls between the test_ and tooltip_ names because 'i' sorts after 'e' and before 'o'.
         * Its mixed-case spelling does not change its place, since the first letter is lower case.
         */
        public static final int titleTextSize=2839;
        public static final int tooltip_corner_radius=2840;
        public static final int tooltip_horizontal_padding=2841;
        public static final int tooltip_margin=2842;
        public static final int tooltip_precise_anchor_extra_offset=2843;
        public static final int tooltip_precise_anchor_threshold=2844;
        public static final int tooltip_vertical_padding=2845;
        public static final int tooltip_y_offset_non_touch=2846;
        public static final int tooltip_y_offset_touch=2847;
        public static final int upsdk_margin_l=2848;
        public static final int upsdk_margin_m=2849;
        public static final int upsdk_margin_xs=2850;
        public static final int upsdk_master_body_2=2851;
        /**
         * Highest dimen id and the last entry in name order.
         */
        public static final int upsdk_master_subtitle=2852;
    }
}
