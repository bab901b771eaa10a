/*
 * Combines several feed sub-adapters into one RecyclerView ListAdapter, so a feed can mix a
 * category filter bar, articles, native ads, SDK ads, SDK banners, HTML ads and a privacy banner
 * in one list. Row creation and binding are routed by each FeedListItem's view type to the
 * matching sub-adapter. Before each bind, the current session id and launcher are pushed into that
 * sub-adapter. The view model supplies categories, SDK renderers and banner providers, and it is
 * told about SDK loads, banner errors, HTML load progress and category changes. The category
 * adapter is built during construction, before listAdapter exists, and refresh rebuilds it.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.presentation.SKPAdTheme
import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter
import com.skplanet.skpad.benefit.presentation.feed.ad.HtmlAdView
import com.skplanet.skpad.benefit.presentation.feed.ad.SdkAdsAdapter
import com.skplanet.skpad.benefit.presentation.feed.ad.SdkBannerAdsAdapter
import com.skplanet.skpad.benefit.presentation.feed.article.ArticlesAdapter
import com.skplanet.skpad.benefit.presentation.feed.category.CategoryAdapter
import com.skplanet.skpad.benefit.presentation.feed.category.CategoryType
import com.skplanet.skpad.benefit.presentation.feed.category.FeedCategory
import com.skplanet.skpad.benefit.presentation.feed.category.OnCategoryChangedListener
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView

/**
 * The native ad event listener is attached to the NativeAdView of each bound native ad row; the
 * category listener is told about user category picks.
 */
class FeedAdapterManager constructor(
    context: Context,
    private var sessionId: String?,
    config: FeedConfig,
    private val viewModel: FeedAdViewModel,
    nativeAdEventListener: NativeAdView.OnNativeAdEventListener,
    private val categoryEventListener: CategoryEventListener
) {

    var categoryAdapter: CategoryAdapter? = null
    var sdkAdsAdapter = SdkAdsAdapter()
    var sdkBannerAdsAdapter = SdkBannerAdsAdapter()
    /**
     * The launcher is resolved once at construction: the config's launcher if set, otherwise the
     * one from the global SKPAdBenefitBase instance.
     */
    private var launcher = config.launcher ?: SKPAdBenefitBase.getInstance().launcher
    val adsAdapter: AdsAdapter<*> = config.buildAdsAdapter()
    /**
     * This may be null, yet article rows dereference it with !! when they are created and bound,
     * so a config that builds no articles adapter must never produce ARTICLE items.
     */
    val articlesAdapter: ArticlesAdapter<*>? = config.buildArticlesAdapter()

    /**
     * Kotlin runs initializers in declaration order, so this runs after the adapters above are
     * built and before listAdapter below is created.
     */
    init {
        initCategories(context, config)
    }

    val listAdapter = object :
        ListAdapter<FeedListItem, RecyclerView.ViewHolder>(DiffCallback()) {

        override fun getItemViewType(position: Int): Int {
            return getItem(position).viewType
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val item = getItem(position)
            // Each branch first copies sessionId and launcher into its sub-adapter, so rows bound
            // after these values change pick up the current values.
            if (item is FeedListItem.Article) {
                articlesAdapter?.setSessionId(sessionId)
                articlesAdapter?.setLauncher(launcher)
                articlesAdapter!!.onBindViewHolder(
                    holder as ArticlesAdapter.ArticleViewHolder,
                    item.nativeArticle
                )
            } else if (item is FeedListItem.SdkAd) {
                val nativeAd = item.nativeAd
                // An SDK ad is bound only after the view model has recorded a load attempt for it;
                // otherwise this call starts the SDK ad load and leaves the holder unbound for
                // now.
                if (viewModel.isLoadAttemptedSdkAd(nativeAd)) {
                    sdkAdsAdapter.sessionId = sessionId
                    sdkAdsAdapter.launcher = launcher
                    sdkAdsAdapter.onBindViewHolder(
                        holder,
                        viewModel.getSdkRenderer(nativeAd),
                        nativeAd
                    )
                } else {
                    viewModel.loadSdkAds()
                }
            } else if (item is FeedListItem.SdkBanner) {
                val nativeAd = item.nativeAd
                // The provider may be null; in that case no request listener is created and the
                // banner adapter receives null for both.
                val bannerProvider: SdkBannerProvider? = viewModel.getBannerProvider(item)
                // A request listener is only needed when a banner provider is available
                val listener = if (bannerProvider == null) null else object : SdkBannerAdsAdapter.SdkBannerRequestListener {
                    override fun onError() {
                        // A failed banner request is reported to the view model with the whole
                        // list item, so the view model can tell which row failed.
                        viewModel.onBannerError(item)
                    }

                    override fun onSuccess() {}
                }
                sdkBannerAdsAdapter.sessionId = sessionId
                sdkBannerAdsAdapter.launcher = launcher
                sdkBannerAdsAdapter.onBindViewHolder(
                    holder as SdkBannerAdsAdapter.ViewHolder,
                    nativeAd,
                    bannerProvider,
                    listener
                )
            } else if (item is FeedListItem.Filter) {
                // The filter row is bound by the category adapter from the position alone, because
                // the categories already live in that adapter.
                categoryAdapter?.onBindViewHolder(holder, position)
            } else if (item is FeedListItem.PrivacyPolicy) {
                // no-op
            } else if (item is FeedListItem.HtmlAd) {
                val htmlAdView = holder.itemView.findViewById<View>(R.id.htmlView) as HtmlAdView
                htmlAdView.setSessionId(sessionId)
                htmlAdView.launcher = launcher
                // Hidden until the HTML content has loaded
                holder.itemView.visibility = View.GONE
                // Every onHtmlLoading call here is matched by onHtmlLoadFinished in both the
                // failure and the success callback below.
                viewModel.onHtmlLoading()
                // The listener is set before show, so it is in place when loading starts.
                htmlAdView.setOnHtmlAdEventListener(object : HtmlAdView.HtmlAdEventListener {
                    override fun onHtmlLoadFailed(throwable: Throwable) {
                        holder.itemView.visibility = View.GONE
                        viewModel.onHtmlLoadFinished()
                    }

                    override fun onHtmlLoaded() {
                        holder.itemView.visibility = View.VISIBLE
                        viewModel.onHtmlLoadFinished()
                    }

                    override fun onBackgroundColorExtracted(color: Int) {}

                    override fun onClicked() {}

                    override fun onImpressed() {}
                })
                htmlAdView.show(item.ad)
            } else if (item is FeedListItem.NativeAdHolder) {
                adsAdapter.setSessionId(sessionId)
                adsAdapter.setLauncher(launcher)
                adsAdapter.onBindViewHolder(
                    holder as AdsAdapter.NativeAdViewHolder,
                    item.nativeAd
                )
                (holder.itemView as NativeAdView).addOnNativeAdEventListener(nativeAdEventListener)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View types are enum ordinals, and any type not listed here, such as the native ad
            // types, falls through to adsAdapter in the else branch.
            return if (viewType == FeedListItem.ViewType.ARTICLE.ordinal) {
                articlesAdapter!!.onCreateViewHolder(parent, viewType)
            } else if (viewType == FeedListItem.ViewType.SDK_AD.ordinal) {
                sdkAdsAdapter.onCreateViewHolder(parent, viewType)
            } else if (viewType == FeedListItem.ViewType.SDK_BANNER.ordinal) {
                sdkBannerAdsAdapter.onCreateViewHolder(parent, viewType)
            } else if (viewType == FeedListItem.ViewType.FILTER.ordinal) {
                categoryAdapter?.onCreateViewHolder(parent, viewType)!!
            } else if (viewType == FeedListItem.ViewType.PRIVACY_POLICY.ordinal) {
                // The privacy banner needs no data, which is why binding does nothing for it.
                object : RecyclerView.ViewHolder(FeedPrivacyPolicyBanner(parent.context)) {}
            } else if (viewType == FeedListItem.ViewType.HTML_AD.ordinal) {
                // The HTML ad view is looked up by id inside this inflated layout at bind time, so
                // the layout must contain a view with id htmlView.
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.skpad_view_html_view, parent, false)
                ) {}
            } else {
                adsAdapter.onCreateViewHolder(
                    parent,
                    viewType
                )
            }
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            // The banner adapter is told about the detach before the base class handles it.
            sdkBannerAdsAdapter.onDetachedFromRecyclerView(recyclerView)
            super.onDetachedFromRecyclerView(recyclerView)
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            // Banner holders are recycled by the banner adapter alone, and super.onViewRecycled is
            // not called for them.
            when (holder) {
                is SdkBannerAdsAdapter.ViewHolder -> {
                    sdkBannerAdsAdapter.onViewRecycled(holder)
                }
                else -> {
                    if (holder.itemView is HtmlAdView) {
                        (holder.itemView as HtmlAdView).onDestroy()
                    }
                    super.onViewRecycled(holder)
                }
            }
        }
    }

    /**
     * Each of the four colors comes from the config's color resource when set, or else from a
     * theme or library default. Each call creates a new CategoryAdapter that replaces the previous
     * one.
     */
    private fun initCategories(context: Context, config: FeedConfig) {
        val theme = SKPAdTheme()
        val filterTextSelectedColor = config.filterTextSelectedColor?.let {
            ContextCompat.getColor(
                context,
                it
            )
        } ?: ContextCompat.getColor(context, R.color.skpad_text_overlay)

        val filterTextDefaultColor = config.filterTextDefaultColor?.let {
            ContextCompat.getColor(
                context,
                it
            )
        } ?: theme.getSKPAdColorPrimary(context)

        val filterBackgroundSelectedColor = config.filterBackgroundSelectedColor?.let {
            ContextCompat.getColor(
                context,
                it
            )
        } ?: theme.getSKPAdColorPrimary(context)

        val filterBackgroundDefaultColor = config.filterBackgroundDefaultColor?.let {
            ContextCompat.getColor(
                context,
                it
            )
        } ?: theme.getSKPAdColorPrimaryLightest(context)

        categoryAdapter = CategoryAdapter(
            context,
            filterTextSelectedColor,
            filterTextDefaultColor,
            filterBackgroundSelectedColor,
            filterBackgroundDefaultColor,
        )
        // Each category's enum name becomes its tag, and its string resource becomes the visible
        // label; the tag is later mapped back to a CategoryType.
        categoryAdapter?.setCategories(viewModel.categoryList.map {
            FeedCategory(
                it.name,
                context.getString(it.resourceId),
            )
        })
        categoryAdapter?.setOnCategoryChangedListener(object : OnCategoryChangedListener {
            override fun onCategoryChanged(category: FeedCategory) {
                // The tag must be a name that CategoryType recognizes, or the !! throws. For
                // example, picking the current category again skips onClicked but still calls
                // viewModel.onCategoryChanged.
                val categoryType = CategoryType.getCategoryTypeFromName(category.tag)!!
                if (categoryType != viewModel.currentCategory) {
                    categoryEventListener.onClicked(category)
                }
                viewModel.onCategoryChanged(categoryType)
            }
        })
    }


    /**
     * listAdapter reads the categoryAdapter property on every create and bind, so filter rows
     * created or bound after this call use the rebuilt adapter.
     */
    fun refresh(context: Context, config: FeedConfig) {
        initCategories(context, config)
    }

    /**
     * areItemsTheSame matches ads by ad id, articles by article id, filters by their category list
     * and any other kind by equality, while areContentsTheSame uses full equality, so a changed
     * row is updated in place.
     */
    private class DiffCallback : DiffUtil.ItemCallback<FeedListItem>() {

        /**
         * For example, two AdHolder items whose ads share an id but differ in any other field
         * count as the same row, and areContentsTheSame then returns false, so that row is rebound
         * in place. Items of different kinds fall through to plain equality.
         */
        override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
            return (oldItem is FeedListItem.AdHolder && newItem is FeedListItem.AdHolder && oldItem.ad.id == newItem.ad.id)
                    || (oldItem is FeedListItem.Article && newItem is FeedListItem.Article && oldItem.nativeArticle.id == newItem.nativeArticle.id)
                    || (oldItem is FeedListItem.Filter && newItem is FeedListItem.Filter && oldItem.categories == newItem.categories)
                    || oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * onClicked is called only when the user selects a category other than the view model's
     * current one.
     */
    interface CategoryEventListener {

        fun onClicked(category: FeedCategory)
    }
}
