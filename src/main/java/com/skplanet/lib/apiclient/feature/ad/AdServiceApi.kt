package com.skplanet.lib.apiclient.feature.ad

/**
 * Retrofit service of the ad server that ApiClientComponent provides. No call of it is used here;
 * ads are requested through CampaignServiceApi.
 */
interface AdServiceApi
