package com.skplanet.lib.apiclient.feature.event

/**
 * Retrofit service of the event server that ApiClientComponent provides. No call of it is used here;
 * events go through CampaignEventServiceApi.
 */
interface EventServiceApi
