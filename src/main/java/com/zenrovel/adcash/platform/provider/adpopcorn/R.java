package com.zenrovel.adcash.platform.provider.adpopcorn;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int acb_adcash_archive_dr_ic_cta =
            2131230850;

        public static final int acb_adcash_ssp_adpopcorn_dr_ic_close =
            2131230851;

        public static final int acb_adcash_ssp_adpopcorn_dr_ic_cta =
            2131230852;

        private drawable() {
        }
    }

    public static final class string {
        public static final int acb_adcash_ssp_adpopcorn_string_affinity_adview =
            2131951646;

        public static final int acb_adcash_ssp_adpopcorn_string_native_network_name_adpopcorn =
            2131951647;

        public static final int acb_adcash_ssp_adpopcorn_string_native_network_name_applovin =
            2131951648;

        public static final int acb_adcash_ssp_adpopcorn_string_native_network_name_pangle =
            2131951649;

        private string() {
        }
    }

    public static final class id {
        private id() {
        }

        public static final int adsvise_container =
            2131361988;

        public static final int adsvise_container_close =
            2131361989;

        public static final int ad_plus_native_view_adpopcorn_container_320x50 =
            2131361894;

        public static final int adcash_archive_native_view_adpopcorn_body_320x50 =
            2131361904;

        public static final int adcash_archive_native_view_adpopcorn_cta_320x50 =
            2131361911;

        public static final int adcash_archive_native_view_adpopcorn_icon_320x50 =
            2131361915;

        public static final int adcash_archive_native_view_adpopcorn_title_320x50 =
            2131361922;

        public static final int adcash_archive_native_view_adpopcorn_body_300x250 =
            2131361901;

        public static final int adcash_archive_native_view_adpopcorn_container_300x250 =
            2131361905;

        public static final int adcash_archive_native_view_adpopcorn_cta_300x250 =
            2131361908;

        public static final int adcash_archive_native_view_adpopcorn_icon_300x250 =
            2131361912;

        public static final int adcash_archive_native_view_adpopcorn_image_300x250 =
            2131361916;

        public static final int adcash_archive_native_view_adpopcorn_title_300x250 =
            2131361919;

        public static final int adcash_archive_native_view_adpopcorn_body_320x100 =
            2131361902;

        public static final int adcash_archive_native_view_adpopcorn_container_320x100 =
            2131361906;

        public static final int adcash_archive_native_view_adpopcorn_cta_320x100 =
            2131361909;

        public static final int adcash_archive_native_view_adpopcorn_icon_320x100 =
            2131361913;

        public static final int adcash_archive_native_view_adpopcorn_image_320x100 =
            2131361917;

        public static final int adcash_archive_native_view_adpopcorn_title_320x100 =
            2131361920;

        public static final int adcash_archive_native_view_adpopcorn_body_320x480 =
            2131361903;

        public static final int adcash_archive_native_view_adpopcorn_container_320x480 =
            2131361907;

        public static final int adcash_archive_native_view_adpopcorn_cta_320x480 =
            2131361910;

        public static final int adcash_archive_native_view_adpopcorn_icon_320x480 =
            2131361914;

        public static final int adcash_archive_native_view_adpopcorn_image_320x480 =
            2131361918;

        public static final int adcash_archive_native_view_adpopcorn_title_320x480 =
            2131361921;

        public static final int adcash_archive_native_view_lorrera_container_320x50 =
            2131361931;

        public static final int adcash_archive_native_view_lorrera_icon_320x50 =
            2131361939;

        public static final int adcash_archive_native_view_lorrera_image_320x50 =
            2131361943;

        public static final int adcash_archive_native_view_lorrera_title_320x50 =
            2131361949;

        public static final int adcash_archive_native_view_lorrera_body_320x50 =
            2131361927;

        public static final int adcash_archive_native_view_lorrera_cta_320x50 =
            2131361935;

        public static final int adcash_archive_native_view_lorrera_image_300x250 =
            2131361940;

        public static final int adcash_archive_native_view_lorrera_container_300x250 =
            2131361928;

        public static final int adcash_archive_native_view_lorrera_logo_layout_300x250 =
            2131361945;

        public static final int adcash_archive_native_view_lorrera_logo_image_300x250 =
            2131361944;

        public static final int adcash_archive_native_view_lorrera_title_300x250 =
            2131361946;

        public static final int adcash_archive_native_view_lorrera_icon_300x250 =
            2131361936;

        public static final int adcash_archive_native_view_lorrera_ad_image_300x250 =
            2131361923;

        public static final int adcash_archive_native_view_lorrera_body_300x250 =
            2131361924;

        public static final int adcash_archive_native_view_lorrera_cta_300x250 =
            2131361932;

        public static final int adcash_archive_native_view_lorrera_container_320x100 =
            2131361929;

        public static final int adcash_archive_native_view_lorrera_title_320x100 =
            2131361947;

        public static final int adcash_archive_native_view_lorrera_icon_320x100 =
            2131361937;

        public static final int adcash_archive_native_view_lorrera_image_320x100 =
            2131361941;

        public static final int adcash_archive_native_view_lorrera_body_320x100 =
            2131361925;

        public static final int adcash_archive_native_view_lorrera_cta_320x100 =
            2131361933;

        public static final int adcash_archive_native_view_lorrera_container_320x480 =
            2131361930;

        public static final int adcash_archive_native_view_lorrera_title_320x480 =
            2131361948;

        public static final int adcash_archive_native_view_lorrera_icon_320x480 =
            2131361938;

        public static final int adcash_archive_native_view_lorrera_image_320x480 =
            2131361942;

        public static final int adcash_archive_native_view_lorrera_body_320x480 =
            2131361926;

        public static final int adcash_archive_native_view_lorrera_cta_320x480 =
            2131361934;

        public static final int adcash_archive_native_view_pangle_container_320x50 =
            2131361957;

        public static final int adcash_archive_native_view_pangle_icon_320x50 =
            2131361965;

        public static final int adcash_archive_native_view_pangle_image_320x50 =
            2131361969;

        public static final int adcash_archive_native_view_pangle_title_320x50 =
            2131361973;

        public static final int adcash_archive_native_view_pangle_body_320x50 =
            2131361953;

        public static final int adcash_archive_native_view_pangle_cta_320x50 =
            2131361961;

        public static final int adcash_archive_native_view_pangle_container_300x250 =
            2131361954;

        public static final int adcash_archive_native_view_pangle_icon_300x250 =
            2131361962;

        public static final int adcash_archive_native_view_pangle_image_300x250 =
            2131361966;

        public static final int adcash_archive_native_view_pangle_title_300x250 =
            2131361970;

        public static final int adcash_archive_native_view_pangle_body_300x250 =
            2131361950;

        public static final int adcash_archive_native_view_pangle_cta_300x250 =
            2131361958;

        public static final int adcash_archive_native_view_pangle_container_320x100 =
            2131361955;

        public static final int adcash_archive_native_view_pangle_icon_320x100 =
            2131361963;

        public static final int adcash_archive_native_view_pangle_image_320x100 =
            2131361967;

        public static final int adcash_archive_native_view_pangle_title_320x100 =
            2131361971;

        public static final int adcash_archive_native_view_pangle_body_320x100 =
            2131361951;

        public static final int adcash_archive_native_view_pangle_cta_320x100 =
            2131361959;

        public static final int adcash_archive_native_view_pangle_container_320x480 =
            2131361956;

        public static final int adcash_archive_native_view_pangle_icon_320x480 =
            2131361964;

        public static final int adcash_archive_native_view_pangle_image_320x480 =
            2131361968;

        public static final int adcash_archive_native_view_pangle_title_320x480 =
            2131361972;

        public static final int adcash_archive_native_view_pangle_body_320x480 =
            2131361952;

        public static final int adcash_archive_native_view_pangle_cta_320x480 =
            2131361960;

        public static final int interstitial_box_content =
            2131363119;

        public static final int ssp_native_adview =
            2131364741;

        public static final int adsvise_native_container =
            2131361990;
    }

    public static final class layout {

        public static final int acb_adcash_ssp_adpopcorn_container_banner_native =
            2131558442;

        public static final int acb_adcash_archive_layout_native_adpopcorn_300x250 =
            2131558428;

        public static final int acb_adcash_archive_layout_native_adpopcorn_320x100 =
            2131558429;

        public static final int acb_adcash_archive_layout_native_adpopcorn_320x50 =
            2131558431;

        public static final int acb_adcash_archive_layout_native_adpopcorn_320x480 =
            2131558430;

        public static final int acb_adcash_ssp_adpopcorn_container_interstitial_box_300x250 =
            2131558443;

        public static final int acb_adcash_ssp_adpopcorn_container_interstitial_native_320x480 =
            2131558444;

        public static final int acb_adcash_ssp_adpopcorn_viewer_interstitial =
            2131558446;

        public static final int acb_adcash_ssp_adpopcorn_container_native =
            2131558445;

        public static final int acb_adcash_archive_layout_native_lorrera_300x250 =
            2131558432;

        public static final int acb_adcash_archive_layout_native_lorrera_320x100 =
            2131558433;

        public static final int acb_adcash_archive_layout_native_lorrera_320x50 =
            2131558435;

        public static final int acb_adcash_archive_layout_native_lorrera_320x480 =
            2131558434;

        public static final int acb_adcash_archive_layout_native_pangle_300x250 =
            2131558436;

        public static final int acb_adcash_archive_layout_native_pangle_320x100 =
            2131558437;

        public static final int acb_adcash_archive_layout_native_pangle_320x50 =
            2131558439;

        public static final int acb_adcash_archive_layout_native_pangle_320x480 =
            2131558438;

        private layout() {
        }
    }

    public static final class color {
        public static final int acb_adcash_ssp_adpopcorn_color_interstitial_background =
            2131099676;

        public static final int acb_adcash_ssp_adpopcorn_color_banner_background =
            2131099675;

        private color() {
        }
    }

    public static final class style {
        public static final int ADCashSSPAdPopcornContainer =
            2132017153;

        private style() {
        }
    }
}
