/*
 * Bundles one optional native-ad view adapter per ad source into a single holder. Callers chain
 * the Builder's setters, each of which stores one adapter and returns the same Builder, then call
 * build(). build() hands the Builder to the private constructor, where every public val copies its
 * matching Builder field. Any slot whose setter was never called stays null, so readers must
 * null-check each property before use. The values are copied at construction, so setter calls on
 * the Builder after build() do not change an instance that is already built.
 */
package com.zenrovel.cashblock.unit.adcash

import com.zenrovel.cashblock.unit.adcash.adapter.nativead.AdFitNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.AdMobNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.AdPopcornNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.AppLovinMaxNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.BizBoardNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.FacebookNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.GAMNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.FenneraNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.NamNativeViewAdapter
import com.zenrovel.cashblock.unit.adcash.adapter.nativead.PangleNativeViewAdapter

/**
 * The constructor is private, so code outside this class can only get an instance through
 * Builder.build().
 */
class NativeViewAdapter private constructor(private val builder: Builder) {

    /**
     * Each property is read once from the Builder when the instance is constructed; null means no
     * adapter was registered for that slot.
     */
    val bizBoardViewAdapter: BizBoardNativeViewAdapter? = builder.bizBoardViewAdapter
    val admobViewAdapter: AdMobNativeViewAdapter? = builder.admobViewAdapter
    val adfitViewAdapter: AdFitNativeViewAdapter? = builder.adfitViewAdapter
    val appLovinMaxViewAdapter: AppLovinMaxNativeViewAdapter? = builder.appLovinMaxViewAdapter
    val gamViewAdapter: GAMNativeViewAdapter? = builder.gamViewAdapter
    val facebookViewAdapter: FacebookNativeViewAdapter? = builder.facebookViewAdapter
    val fenneraViewAdapter: FenneraNativeViewAdapter? = builder.fenneraViewAdapter
    val namViewAdapter: NamNativeViewAdapter? = builder.namViewAdapter
    val adPopcornViewAdapter: AdPopcornNativeViewAdapter? = builder.adPopcornViewAdapter
    val pangleViewAdapter: PangleNativeViewAdapter? = builder.pangleViewAdapter

    /**
     * Collects the adapters before building. The fields are internal with private setters, so code
     * in this module can read them but only the set methods can change them.
     */
    class Builder {
        internal var bizBoardViewAdapter: BizBoardNativeViewAdapter? = null
            private set

        internal var admobViewAdapter: AdMobNativeViewAdapter? = null
            private set
        internal var adfitViewAdapter: AdFitNativeViewAdapter? = null
            private set
        internal var appLovinMaxViewAdapter: AppLovinMaxNativeViewAdapter? = null
            private set
        internal var gamViewAdapter: GAMNativeViewAdapter? = null
            private set
        internal var facebookViewAdapter: FacebookNativeViewAdapter? = null
            private set
        internal var fenneraViewAdapter: FenneraNativeViewAdapter? = null
            private set
        internal var namViewAdapter: NamNativeViewAdapter? = null
            private set
        internal var adPopcornViewAdapter: AdPopcornNativeViewAdapter? = null
            private set

        internal var pangleViewAdapter: PangleNativeViewAdapter? = null
            private set

        /**
         * Every setter takes a non-null adapter, so a slot cannot be cleared back to null once
         * set; calling the same setter twice keeps the last adapter passed.
         */
        fun setAdFitViewAdapter(viewAdapter: AdFitNativeViewAdapter) = apply {
            adfitViewAdapter = viewAdapter
        }

        fun setAdPopcornViewAdapter(viewAdapter: AdPopcornNativeViewAdapter) = apply {
            adPopcornViewAdapter = viewAdapter
        }

        fun setAdmobViewAdapter(viewAdapter: AdMobNativeViewAdapter) = apply {
            admobViewAdapter = viewAdapter
        }

        fun setAppLovinMaxViewAdapter(viewAdapter: AppLovinMaxNativeViewAdapter) = apply {
            appLovinMaxViewAdapter = viewAdapter
        }

        fun setBizBoardViewAdapter(viewAdapter: BizBoardNativeViewAdapter) = apply {
            bizBoardViewAdapter = viewAdapter
        }

        fun setFacebookViewAdapter(viewAdapter: FacebookNativeViewAdapter) = apply {
            facebookViewAdapter = viewAdapter
        }

        fun setGAMViewAdapter(viewAdapter: GAMNativeViewAdapter) = apply {
            gamViewAdapter = viewAdapter
        }

        fun setFenneraViewAdapter(viewAdapter: FenneraNativeViewAdapter) = apply {
            fenneraViewAdapter = viewAdapter
        }

        fun setNamViewAdapter(viewAdapter: NamNativeViewAdapter) = apply {
            namViewAdapter = viewAdapter
        }

        fun setPangleViewAdapter(viewAdapter: PangleNativeViewAdapter) = apply {
            pangleViewAdapter = viewAdapter
        }

        /**
         * Works on an empty Builder too, giving an instance whose ten properties are all null.
         * Calling it again yields a separate instance with the values current at that moment.
         */
        fun build(): NativeViewAdapter = NativeViewAdapter(builder = this)
    }

}
