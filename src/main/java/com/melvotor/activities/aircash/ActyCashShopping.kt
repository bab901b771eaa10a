/*
 * Shows the products that can be bought with the user's cash balance and binds a native ad into
 * the layout. onCreate reads the offerwall flag from the intent, wires the back button and the
 * list, starts the ad load and calls loadProducts(true). The service callback goes through
 * refreshLayout, which on the main thread writes the balance and, when asked, rebuilds the list
 * and fetches each thumbnail with Glide by list position. Tapping an item opens the detail screen
 * for a result, and any result there reloads only the balance. A failed fetch shows a dialog that
 * closes the screen with result 202, the same result the back button sets.
 */
package com.melvotor.activities.aircash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.advertisement.NativeAdBinder
import com.melvotor.utils.ContextUtils
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.CashShoppingBinding
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.NaviTextView

class ActyCashShopping : BaseActivity() {

    lateinit var binding: CashShoppingBinding
    /**
     * Read once from the intent's offerwall extra and forwarded unchanged to every detail screen
     * opened from the list.
     */
    var discountRequested = false
    var nativeAd: NativeAd? = null
    /**
     * Request code for the detail screen; onActivityResult does not check it, so any returning
     * request triggers a reload.
     */
    private val requestDetailView = 100
    private var cashBalance = 0

    /**
     * Starts with an empty list; updateProductList replaces the contents, and thumbnail updates
     * address its positions.
     */
    private val adapter = ShoppingAdapter(this, ArrayList())
    /**
     * Groups thousands, e.g. 12345 is shown as 12,345 in a locale that groups with commas.
     */
    private val priceFormat = DecimalFormat("#,###")

    /**
     * May be called from the service callback, so the view updates are launched on the main
     * dispatcher. With needList false only the balance changes, which is how a return from the
     * detail screen refreshes the screen.
     */
    fun refreshLayout(res: ResProductList, needList: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {

            binding.useableCash.text = priceFormat.format(res.totalAirCash)
            cashBalance = res.totalAirCash

            if (needList)
                updateProductList(res.productList)
        }
    }

    private fun showErrorPopup() {
        CoroutineScope(Dispatchers.Main).launch {
            // Back press is disabled on this dialog, so confirm is the only way out; it sets
            // result 202 and closes the screen.
            ActionDialog(this@ActyCashShopping)
                .setContents("일시적인 오류가 발생했습니다.\n다시 시도해 주세요.")
                .setConfirmButton("확인")
                .also {
                    it.backPressEnabled = false
                }
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(v: View) {
                        setResult(202)
                        finish()
                    }
                })
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set before the helpers below, since each of them reads
        // views from it.
        binding = CashShoppingBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        readIntentExtras()
        setupBackButton()
        setupList()
        loadAd()
        // Loaded last, after the adapter is attached, so the first response can fill the list.
        loadProducts(true)
    }

    override fun onResume() {
        super.onResume()
        // Portrait is forced again on every resume.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    fun loadProducts(needList: Boolean = false) {
        // The progress overlay is shown before the request and hidden in the callback on both
        // success and failure.
        showProgress2()
        val service = AirCashService()
        service.requestProductList { errorCode, res, message ->
            hideProgress3()
            // Both a zero error code and a non-null response are needed; anything else shows the
            // error dialog.
            if (errorCode == 0 && res != null) {
                refreshLayout(res as ResProductList, needList)
            } else {
                showErrorPopup()
            }
        }
    }

    private fun readIntentExtras() {
        intent?.let {
            // Defaults to false when the extra is absent.
            discountRequested = intent.getBooleanExtra(AirCashService.shoppingOfferwallKey, false)
        }
    }

    private fun setupBackButton() {
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }
    }

    private fun setupList() {
        binding.shoppingItemList.let { list ->
            list.adapter = adapter

            list.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )

            // The clicked item's product code and the offerwall flag are the only data passed to
            // the detail screen.
            adapter.setOnItemClickListener { _, item ->
                val intent = Intent(
                    this,
                    ActyCashShoppingDetail::class.java
                )
                intent.putExtra(AirCashService.shoppingCodeKey, item.code)
                intent.putExtra(AirCashService.shoppingOfferwallKey, discountRequested)
                startActivityForResult(intent, requestDetailView)
            }
        }
    }

    private fun loadAd() {
        AirAdSkpManager.loadNativeAd(AirAdSkpManager.AdType2.AD_SHOPPING) { nativeAd ->
            binding.nativeAdLayout.apply {
                // The loaded ad is bound into the layout's ad container by NativeAdBinder.
                NativeAdBinder().bindNativeAd(
                    this@ActyCashShopping,
                    adContainer,
                    nativeAd,
                    AirAdSkpManager.AdType2.AD_SHOPPING
                )
            }
        }
    }

    private fun bindAdView(nativeAd: NativeAd, adView: NativeAdView) {

        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.tv_headline)
        adView.bodyView = adView.findViewById(R.id.tv_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        val mv: ViewGroup? = adView.mediaView
        if (mv != null) {
            (mv as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    val dip = resources.displayMetrics.density
                    if (child is ImageView) {
                        val imageView = child
                        imageView.adjustViewBounds = true
                        imageView.maxWidth = (140 * dip + 0.5f).toInt()
                    } else {
                        val layoutParams = child.layoutParams
                        layoutParams.width = (140 * dip + 0.5f).toInt()
                        child.layoutParams = layoutParams
                    }
                }

                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        }
        adView.mediaView?.mediaContent = nativeAd.mediaContent

        (adView.headlineView as NaviTextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? NaviTextView)?.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? NaviTextView)?.text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)
    }

    private fun updateProductList(list: List<ResProduct>?) {

        // A null or empty list shows the empty layout and hides both the list and the balance
        // info.
        if (!list.isNullOrEmpty()) {
            val lastIndex = list.size - 1
            val items = ArrayList<ShoppingEntry>().apply {
                addAll(
                    list.mapIndexed { index, res ->
                        ShoppingEntry.ShoppingItem(
                            url = res.imageUrl,
                            code = res.productCode,
                            brand = res.company,
                            name = res.productName,
                            price = res.sellPrice,
                            divider = (index != lastIndex),
                            discountPrice = res.discountPrice,
                            discountFlag = res.discountFlag
                        )
                    }
                )
                // One notice entry is appended after the products, so n products give n + 1
                // adapter entries.
                add(ShoppingEntry.ShoppingNotice("notice"))
            }

            // The adapter gets the list before thumbnails load, so each thumbnail's index matches
            // an adapter position.
            adapter.updateList(items)
            loadThumbnails(items)

            binding.emptyShoppingListLayout.visibility = View.GONE
            binding.shoppingItemList.visibility = View.VISIBLE
            binding.shoppingUseableInfoLayout.visibility = View.VISIBLE

        } else {
            binding.emptyShoppingListLayout.visibility = View.VISIBLE
            binding.shoppingItemList.visibility = View.GONE
            binding.shoppingUseableInfoLayout.visibility = View.GONE
        }
    }

    override fun hideProgress3() {
        super.hideProgress3()
        // The overlay stops taking clicks once loading ends, letting taps reach the views beneath
        // again.
        binding.progressArea.root.isClickable = false
    }

    override fun showProgress2() {
        super.showProgress2()
        // While loading, the clickable overlay takes taps so they do not reach the list beneath.
        binding.progressArea.root.isClickable = true
    }

    fun loadThumbnails(list: List<ShoppingEntry>) {
        // Indices come from the whole list, notice included, so they stay equal to adapter
        // positions; the notice itself is skipped.
        for ((listIndex, entry) in list.withIndex()) {
            if (entry is ShoppingEntry.ShoppingItem) {
                loadThumbnail(listIndex, entry.url)
            }
        }
    }

    fun loadThumbnail(position: Int, url: String) {
        // Glide refuses to start a load for a destroyed activity, so nothing is requested once the
        // screen is finishing.
        if (ContextUtils.isContextFinished(this)) return

        // submit() uses no view target; the result reaches the adapter only through the listener
        // below.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .priority(Priority.IMMEDIATE)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load puts the placeholder drawable at that position instead of
                    // leaving it blank.
                    adapter.updateThumbnail(
                        position,
                        R.drawable.ico_prizeshop_thum
                    )
                    // Returning false leaves Glide's own handling of the failure in place.
                    return false
                }

                override fun onResourceReady(
                    resImg: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    adapter.updateThumbnail(position, resImg)
                    return false
                }
            })
            .submit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads without the list, so only the balance is refreshed after the detail screen
        // returns.
        loadProducts()
    }
}
