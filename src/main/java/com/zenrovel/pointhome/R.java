package com.zenrovel.pointhome;

public final class R {
    private R() {}

    public static final class color {
        public static final int avtcb_clr_fill_error = 2131099868;
        public static final int avtcb_clr_off = 2131099869;
        public static final int avtcb_clr_pale_blue = 2131099870;
        public static final int avtcb_clr_white = 2131099871;
        public static final int black = 2131099952;
        public static final int white = 2131101234;

        private color() {}
    }

    public static final class dimen {
        public static final int fab_margin = 2131165403;
        public static final int webview_rounded_corner = 2131166265;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ph_br_rounded_top = 2131233548;
        public static final int ph_bt_circle_black_close = 2131233549;
        public static final int ph_bt_circle_white_close = 2131233550;
        public static final int ph_bt_layout_negative = 2131233551;
        public static final int ph_bt_layout_positive = 2131233552;
        public static final int ph_di_close_black = 2131233553;
        public static final int ph_di_round_background = 2131233554;
        public static final int ph_fb_close_white = 2131233555;
        public static final int ph_fb_coin_stroke_unit = 2131233556;
        public static final int ph_fb_frame_unit = 2131233557;
        public static final int ph_fb_hole = 2131233558;
        public static final int ph_fb_ic_coin_fill_unit = 2131233559;
        public static final int ph_fb_ic_coin_fly = 2131233560;
        public static final int ph_fb_ic_coin_mark_c_unit = 2131233561;
        public static final int ph_fb_ic_coin_off = 2131233562;
        public static final int ph_fb_ic_coin_on = 2131233563;
        public static final int ph_fb_ic_service_error = 2131233564;
        public static final int ph_fb_ic_service_inspection = 2131233565;
        public static final int ph_fb_ic_service_no_connect = 2131233566;
        public static final int ph_fb_ic_service_not_allow = 2131233567;
        public static final int ph_fb_ic_service_progress = 2131233568;
        public static final int ph_fb_shp_ol_oval_ff0000 = 2131233569;
        public static final int ph_fb_shp_ol_oval_ffffff = 2131233570;
        public static final int ph_ic_circle_placeholder = 2131233571;
        public static final int ph_ic_service_not_connect = 2131233572;

        private drawable() {}
    }

    public static final class id {
        public static final int avt_cp_base_drop_zone_view = 2131362033;
        public static final int avt_cp_base_overlay_cashButtonView = 2131362034;
        public static final int avt_cp_base_wrap_drag_zone = 2131362035;
        public static final int avt_cp_cbsp_ly_attendance_contents = 2131362036;
        public static final int avt_cp_iv_drop_zone_delete = 2131362037;
        public static final int avt_cp_tv_drop_zone_info = 2131362038;
        public static final int avt_cp_tv_drop_zone_info_description = 2131362039;
        public static final int banner_content = 2131362048;
        public static final int banner_frame = 2131362051;
        public static final int bottom_sheet_button = 2131362077;
        public static final int bottom_sheet_content = 2131362078;
        public static final int bottom_sheet_title = 2131362080;
        public static final int container = 2131362664;
        public static final int interstitial_content = 2131363121;
        public static final int interstitial_frame = 2131363128;
        public static final int main = 2131363810;
        public static final int net_error_close = 2131364135;
        public static final int ph_background_layer = 2131364212;
        public static final int ph_content_container = 2131364213;
        public static final int ph_error_title = 2131364214;
        public static final int ph_error_title_description = 2131364215;
        public static final int ph_fb_bg_cover_frame = 2131364216;
        public static final int ph_fb_bg_cover_hole = 2131364217;
        public static final int ph_fb_iv_center_icon = 2131364218;
        public static final int ph_fb_iv_frame = 2131364219;
        public static final int ph_fb_iv_stateholder = 2131364220;
        public static final int ph_fb_tv_coin = 2131364221;
        public static final int ph_popup_banner_close = 2131364222;
        public static final int ph_sdk_container = 2131364223;
        public static final int ph_sdk_dummy_container = 2131364224;
        public static final int popup_banner_close_position = 2131364412;
        public static final int popup_banner_container = 2131364413;
        public static final int popup_banner_content = 2131364414;
        public static final int progressBar = 2131364436;
        public static final int root = 2131364584;
        public static final int state_container = 2131364747;

        private id() {}
    }

    public static final class layout {
        public static final int avtcb_ly_cashbutton_widget = 2131558521;
        public static final int avtcb_ly_component_floating_button = 2131558522;
        public static final int bottom_widget_layout = 2131558550;
        public static final int ph_activity_layout = 2131558838;
        public static final int ph_banner_ad_view = 2131558839;
        public static final int ph_bottom_sheet_network_error_popup = 2131558840;
        public static final int ph_dashboard_content_view = 2131558841;
        public static final int ph_interstitial_ad_view = 2131558842;
        public static final int ph_main_presenter = 2131558843;
        public static final int ph_popup_ad_view = 2131558844;
        public static final int ph_state_view = 2131558845;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131951704;
        public static final int first_fragment_label = 2131951887;
        public static final int next = 2131952103;
        public static final int point_home_string_dialog_message_request_adid = 2131952400;
        public static final int point_home_string_dialog_message_session_expiration = 2131952401;
        public static final int point_home_string_dialog_message_session_init_delay = 2131952402;
        public static final int point_home_string_dialog_message_session_init_fail = 2131952403;
        public static final int point_home_string_dialog_negative = 2131952404;
        public static final int point_home_string_dialog_positive = 2131952405;
        public static final int point_home_string_dialog_request_adid_positive = 2131952406;
        public static final int point_home_string_dialog_title_request_adid = 2131952407;
        public static final int point_home_string_dialog_title_session_expiration = 2131952408;
        public static final int point_home_string_dialog_title_session_init_delay = 2131952409;
        public static final int point_home_string_dialog_title_session_init_fail = 2131952410;
        public static final int point_home_string_server_connection_error = 2131952411;
        public static final int point_home_string_server_network_error = 2131952412;
        public static final int point_home_string_server_unknown_errorr = 2131952413;
        public static final int point_home_string_state_messeage_network_error = 2131952414;
        public static final int point_home_string_state_title_loading = 2131952415;
        public static final int point_home_string_state_title_network_error = 2131952416;
        public static final int point_home_string_unable_out_browser = 2131952417;
        public static final int previous = 2131952423;
        public static final int second_fragment_label = 2131952449;
        public static final int title_activity_main = 2131952916;

        private string() {}
    }

    public static final class style {
        public static final int BottomSheet = 2132017450;
        public static final int BottomSheetDialog = 2132017452;
        public static final int MyDialogTheme = 2132017520;
        public static final int NegativeButtonStyle = 2132017525;
        public static final int PositiveButtonStyle = 2132017545;
        public static final int Theme_PointHome_Activity = 2132017901;

        private style() {}
    }
}
