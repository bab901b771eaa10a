// Stand-in for the ADCash ad mediation SDK's network names (com.zenrovel.adcash.biz, not in the
// bundled code and served by no registry): the ad networks an ad-unit answer can name; only the one
// the native banner loader looks for.
package com.zenrovel.adcash.biz.entity.app

enum class AdsNetworkName {
    IGAWORKS,
}
