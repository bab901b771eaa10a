/*
 * Shows the lucky-box coupons the user holds, under a native ad banner. onCreate builds the views
 * and posts REQUEST_LIST to a main-looper handler, which shows progress and asks LuckyBoxRequester
 * for the list. The LuckyBoxOpenListener callback turns success or failure into SUCCESS_LIST or
 * FAIL_LIST messages on that same handler, so the list is updated on the main thread whatever
 * thread the callback arrives on. On success, usable coupons come before expired ones in the inner
 * adapter, and each thumbnail is fetched by Glide and patched into its row by position. Failure
 * shows a dialog whose confirm closes the screen with result 202, and a row tap opens the detail
 * screen.
 */
package com.melvotor.activities.luckybox

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import com.melvotor.activities.aircash.AirCashService
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.advertisement.NativeAdBinder
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.CommonLayoutTitleBinding
import com.pritabex.melvotor.databinding.CouponListBinding
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.NaviButton
import air.component.NaviTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
행운상자 쿠폰 클래스
*/
class ActyCouponList: BaseActivity() {
    /**
     * Root layout binding, and the source of adNativeLayout, progressArea, emptyCouponLayout,
     * searchBar and dividerTop used below.
     */
    lateinit var binding: CouponListBinding
    lateinit var cashCouponBinding: CommonLayoutTitleBinding
    /**
     * First touched in setupRecyclerView, which runs after setContentView, so the lookup finds the
     * view.
     */
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.rvCouponList) }
    /**
     * Starts with an empty list; replaceCoupons swaps in real data once the response arrives.
     */
    private val couponAdapter: CouponListAdapter by lazy { CouponListAdapter(mutableListOf()) }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    /**
     * Passed to startActivityForResult for the detail screen; onActivityResult acts on resultCode
     * alone and does not check it.
     */
    var requestCode : Int = 100
    var nativeAd: NativeAd? = null

    /**
     * Ordinals serve as RecyclerView view-type ints (HEADER 0, ITEM 1, ITEM_RENEWAL 2, NONE 3), so
     * CouponItem.listType must be set from these ordinals, as toCouponItem does.
     */
    enum class CouponViewType { HEADER, ITEM, ITEM_RENEWAL, NONE }
    /**
     * Ordinals serve as Message.what values for handler3: REQUEST_LIST 0, SUCCESS_LIST 1,
     * FAIL_LIST 2.
     */
    enum class ListMessage { REQUEST_LIST, SUCCESS_LIST, FAIL_LIST }

    /**
     * Set from a FAIL_LIST message; showErrorPopup falls back to its own text when this is null.
     */
    private var listErrorText: String? = null

    /**
     * Runs the whole request, result and error flow on the main looper.
     */
    private val handler3 = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Drops messages that arrive after teardown; onDestroy also clears the queue.
            if (isDestroyed) return
            when {
                msg.what == ListMessage.REQUEST_LIST.ordinal -> { requestCouponList() }
                // A payload of the wrong type becomes null, which showCoupons treats as an empty
                // list.
                msg.what == ListMessage.SUCCESS_LIST.ordinal -> showCoupons(msg.obj as? LuckyCouponListRes)
                // The text is stored before showListError because the popup reads it from the
                // field.
                msg.what == ListMessage.FAIL_LIST.ordinal -> { listErrorText = msg.obj as? String; showListError() }
            }
        }
    }

    val callback = object : LuckyBoxOpenListener {
        override fun onMessage(code: Int, errMsg: String) {
            val error = when {
                // A code below 0 or above 1000, or an empty message, is replaced with a fixed
                // retry text; code -1 gives that fixed text, while code 500 with "x" passes "x"
                // through.
                code < 0 || code > 1000 || errMsg.isEmpty() -> "서버와 통신이 원활하지 않습니다. 잠시 후 다시 시도해주세요."
                else -> errMsg
            }
            // Message.obtain takes a pooled message instead of allocating a new one.
            val msg = Message.obtain().apply {
                what = ListMessage.FAIL_LIST.ordinal
                obj = error
            }
            handler3.sendMessage(msg)
        }

        override fun onResult(result: LuckyCouponListRes) {
            val msg = Message.obtain().apply {
                what = ListMessage.SUCCESS_LIST.ordinal
                obj = result
            }
            handler3.sendMessage(msg)
        }
    }

    /**
     * Registers each asset view with the NativeAdView, fills it from the ad, then calls
     * setNativeAd last so the registered views are in place.
     */
    private fun bindNativeAd(ad: NativeAd, view: NativeAdView) {
        view.mediaView = view.findViewById(R.id.ad_media)
        view.headlineView = view.findViewById(R.id.tv_headline)
        view.bodyView = view.findViewById(R.id.tv_body)
        view.callToActionView = view.findViewById(R.id.ad_call_to_action)

        // Registered before setMediaContent, so any child added from then on is sized: density 3.0
        // gives 140*3+0.5 = 420.5, cast to 420 px.
        view.mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                val density = this@ActyCouponList.resources.displayMetrics.density
                if (child is ImageView) {
                    // adjustViewBounds with maxWidth keeps the image's aspect ratio while capping
                    // its width; other child views get a fixed width instead.
                    child.adjustViewBounds = true
                    child.maxWidth = (140 * density + 0.5f).toInt()
                } else {
                    val params =child.getLayoutParams()
                    params.width = (140 * density + 0.5f).toInt()
                    child.setLayoutParams(params)
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        view.mediaView?.setMediaContent(ad.mediaContent)

        (view.headlineView as NaviTextView).text = ad.headline
        // INVISIBLE rather than GONE keeps the space of a missing body, so the layout does not
        // shift.
        if (ad.body == null) view.bodyView?.visibility = View.INVISIBLE
        else {
            view.bodyView?.visibility = View.VISIBLE
            (view.bodyView as? NaviTextView)?.text = ad.body
        }
        if (ad.callToAction == null) view.callToActionView?.visibility = View.INVISIBLE
        else {
            view.callToActionView?.visibility = View.VISIBLE
            (view.callToActionView as? NaviTextView)?.text = ad.callToAction
        }
        view.setNativeAd(ad)
    }

    /**
     * Loads through the ad manager's own loader; the result is bound into adContainer by
     * NativeAdBinder, not by bindNativeAd.
     */
    private fun loadNativeAd() {
        AirAdSkpManager.loadNativeAd(AirAdSkpManager.AdType2.AD_COUPON_LIST) {
            onNativeAdLoaded(it)
        }
    }

    private fun onNativeAdLoaded(ad: com.skplanet.skpad.benefit.presentation.nativead.NativeAd) {
        NativeAdBinder().bindNativeAd(this@ActyCouponList, binding.adNativeLayout.adContainer, ad, AirAdSkpManager.AdType2.AD_COUPON_LIST)
    }

    private fun showErrorPopup() {
        // Posted to the main dispatcher and rechecked for finishing, so no dialog is shown on a
        // closing screen.
        CoroutineScope(Dispatchers.Main).launch {
            if (isFinishing || isDestroyed) return@launch
            val dialog = ActionDialog(this@ActyCouponList)
                .setContents(listErrorText ?: "일시적인 오류가 발생했습니다.\n다시 시도해 주세요.")
                .setConfirmButton("확인")
            // Back is disabled, so the confirm button, which sets 202 and finishes, is the only
            // way out of the dialog.
            dialog.backPressEnabled = false
            dialog.setConfirmListener(CloseClickListener(this@ActyCouponList)).show()
        }
    }

    /**
     * Keeps a reference to the activity so the dialog's confirm can set the result and finish it.
     */
    private class CloseClickListener(private val list: ActyCouponList) : ClickCallback {
        override fun onClick(v: View) { list.setResult(202); list.finish() }
    }

    /**
     * One Glide request per item, keyed by its index; results arrive later and patch the matching
     * adapter row.
     */
    private fun bindThumbnails(list: MutableList<CouponItem>) {
        list.forEachIndexed { index, item -> loadThumbnail(index, item.thumbnailUrl) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate and the content view; the screen stays on
        // while this list is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        super.onCreate(savedInstanceState)
        binding = CouponListBinding.inflate(layoutInflater, null, false)
        cashCouponBinding = CommonLayoutTitleBinding.inflate(layoutInflater, null, false)
        // Content must be set before setupBackButton and setupRecyclerView, which look up views
        // inside it.
        setContentView(binding.root)
        setupBackButton()
        setupRecyclerView()
        resetListViews()
        loadNativeAd()
        binding.dividerTop.bringToFront()
        // Posted rather than called, so requestCouponList runs on a later main-loop turn after
        // onCreate returns.
        handler3.sendEmptyMessage(ListMessage.REQUEST_LIST.ordinal)
    }

    override fun onResume() {
        super.onResume()
        // Orientation is set again on every resume, keeping the screen portrait while still
        // following the sensor between the two portrait directions.
        @SuppressLint("SourceLockedOrientationActivity")
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only 201 from a child screen is handled: the same code is passed up and this screen
            // closes; other results leave it open.
            resultCode == 201 -> {
                setResult(resultCode)
                finish()
            }
        }
    }

    //물리 백키
    override fun onBackPressed() { setResult(202); finish() }

    /**
     * Pending messages are removed before super.onDestroy, so no queued result reaches a destroyed
     * activity.
     */
    override fun onDestroy() { handler3.removeCallbacksAndMessages(null); super.onDestroy() }
    private fun reserved() {

    }

    /**
     * The title bar's back arrow uses the same 202 result as the hardware back key and the error
     * dialog.
     */
    private fun setupBackButton() {
        val backButton = binding.searchBar.findViewById<View>(R.id.ivBack)
        backButton.setDebouncedClickListenerLambda { _ ->
            setResult(202)
            finish()
        }
    }

    private fun setupRecyclerView() {
        recyclerView.adapter = couponAdapter
        recyclerView.layoutManager = layoutManager
    }

    /**
     * submit() loads into a background target, so the listener is the only consumer; returning
     * false lets Glide finish its normal handling. A failure stores the placeholder drawable id
     * for that row.
     */
    private fun loadThumbnail(position: Int, url: String) {
        Glide.with(this).asBitmap().load(url).priority(Priority.IMMEDIATE)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    couponAdapter.updateThumbnail(position, R.drawable.place_holder_coupon); return false }
                override fun onResourceReady(resImg: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    couponAdapter.updateThumbnail(position, resImg); return false }
            }).submit()
    }

    /**
     * Progress shown here is hidden by showCoupons or showListError when the callback's message is
     * handled.
     */
    private fun requestCouponList() { showProgress(); LuckyBoxRequester().requestCouponListAsync(callback) }
    /**
     * Clickable only while shown, so the overlay takes touches meant for the list beneath it.
     */
    override fun hideProgress() { super.hideProgress(); binding.progressArea.root.isClickable = false }
    override fun showProgress() { super.showProgress(); binding.progressArea.root.isClickable = true }

    private fun showCoupons(couponList: LuckyCouponListRes?) {
        // Covers a null response as well as a null or empty giftList; the else branch relies on
        // the smart cast to non-null.
        if (couponList?.giftList.isNullOrEmpty()) {
            recyclerView.visibility = View.INVISIBLE
            binding.emptyCouponLayout.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            binding.emptyCouponLayout.visibility = View.GONE
            // filter keeps the server order inside each group: gifts [A expired, B, C expired, D]
            // display as B, D, A, C.
            val usableCoupons = couponList.giftList.filter { !it.isExpired }.map { toCouponItem(it) }
            val expiredCoupons = couponList.giftList.filter { it.isExpired }.map { toCouponItem(it) }
            val displayCoupons: MutableList<CouponItem> = mutableListOf()
            displayCoupons.addAll(usableCoupons); displayCoupons.addAll(expiredCoupons)
            // Thumbnails are requested after replaceCoupons, so their positions index the new
            // list.
            couponAdapter.replaceCoupons(displayCoupons); bindThumbnails(displayCoupons)
        }
        hideProgress()
    }

    /**
     * A missing image URL becomes an empty string, and the expiry text gets a " 까지" suffix, so an
     * expireDate of X shows as "X 까지".
     */
    private fun toCouponItem(item: ResCouponItem) =
        CouponItem(CouponViewType.ITEM_RENEWAL.ordinal, null, item.giftImageUrl ?: "",
            null, item.company, item.productName, "${item.expireDate} 까지", item.isExpired, item.trId)

    private fun showListError() {
        // Hides the list before the blocking dialog so no stale rows show behind it.
        recyclerView.visibility = View.INVISIBLE
        showErrorPopup()
        hideProgress()
    }

    /**
     * Hides both the list and the empty layout until the first response decides which one to show.
     */
    fun resetListViews() {
        recyclerView.visibility = View.INVISIBLE
        binding.emptyCouponLayout.visibility = View.GONE
    }

    private fun openCouponDetail(item: CouponItem, list: ActyCouponList, view: View) {
        // Rows without a transaction id do nothing; otherwise the id goes to the detail screen
        // under AirCashService.couponTrIdKey.
        if (item.trId.isEmpty().not()) {
            val intent = Intent(list, ActyCouponDetail::class.java)
            intent.putExtra(AirCashService.couponTrIdKey, item.trId)
            list.startActivityForResult(intent, list.requestCode)
        }
    }

    private class HeaderViewHolder(v: LinearLayout): CouponViewHolder(v) {
        var titleText: NaviTextView = itemView.findViewById(R.id.tvSettingCateText)
    }

    private class ItemViewHolder(v: ConstraintLayout): CouponViewHolder(v) {
        var topText: NaviTextView = itemView.findViewById(R.id.tvTop)
        var mainText: NaviTextView = itemView.findViewById(R.id.tvMain)
        var bottomText: NaviTextView = itemView.findViewById(R.id.tvBottom)
        var applyButton: NaviButton = itemView.findViewById(R.id.btnApply)
    }

    private class RenewalItemViewHolder(v: ConstraintLayout): CouponViewHolder(v) {
        var thumbnailView: ImageView = itemView.findViewById(R.id.iv_item_thumbnail)
        var useCompletedView: ImageView = itemView.findViewById(R.id.iv_item_use_completed)
        var expiredView: ImageView = itemView.findViewById(R.id.iv_item_expired)
        var brandText: NaviTextView = itemView.findViewById(R.id.tv_item_brand)
        var nameText: NaviTextView = itemView.findViewById(R.id.tv_item_name)
        var endDateText: NaviTextView = itemView.findViewById(R.id.tv_item_end_date)
        var divider: View = itemView.findViewById(R.id.vDivider)
    }

    private class EmptyViewHolder(v: LinearLayout): CouponViewHolder(v) {
        var titleText: NaviTextView = itemView.findViewById(R.id.tvSettingCateText)
    }

    /**
     * Common base type so onCreateViewHolder can return any of the four holders.
     */
    private abstract class CouponViewHolder(v: View): RecyclerView.ViewHolder(v)

    /**
     * Inner class, so it can reach the activity's resources and openCouponDetail; the colors are
     * resolved once per adapter.
     */
    private inner class CouponListAdapter(private var coupons: MutableList<CouponItem>): RecyclerView.Adapter<CouponViewHolder>() {
        private val headerColor = ContextCompat.getColor(this@ActyCouponList, R.color.airre_color_898989)
        private val itemColor = ContextCompat.getColor(this@ActyCouponList, R.color.airre_color_161616)
        private val secondaryColor = ContextCompat.getColor(this@ActyCouponList, R.color.airre_color_626262)
        private val disabledColor = ContextCompat.getColor(this@ActyCouponList, R.color.airre_color_afafaf)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return when (viewType) {
            CouponViewType.HEADER.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.setting_row_category, parent, false) as LinearLayout
                HeaderViewHolder(view)
            }
            CouponViewType.ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_list_row, parent, false) as ConstraintLayout
                ItemViewHolder(view)
            }

            CouponViewType.ITEM_RENEWAL.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cash_coupon_list_row, parent, false) as ConstraintLayout
                RenewalItemViewHolder(view)
            }
            CouponViewType.NONE.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.setting_row_category, parent, false) as LinearLayout
                EmptyViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.setting_row_category, parent, false) as LinearLayout
                EmptyViewHolder(view)
            }
        }
    }

    override fun getItemCount() = coupons.size
    /**
     * A position outside the list reports NONE instead of throwing.
     */
    override fun getItemViewType(position: Int) = coupons.getOrNull(position)?.listType ?: CouponViewType.NONE.ordinal

    /**
     * Each branch checks the holder class before using it, returning early on a mismatch.
     */
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val listType = getItemViewType(position)
        when {
            (listType == CouponViewType.HEADER.ordinal) -> {
                if (holder !is HeaderViewHolder) return
                val item = coupons.getOrNull(position) ?: return
                with(holder.titleText) { setSingleLine(); typeface = getMediumTypeface(context); text = item.name }
            }
            (listType == CouponViewType.ITEM.ordinal) -> {
                if (holder !is ItemViewHolder) return
                coupons.getOrNull(position)
                return
            }
            (listType == CouponViewType.ITEM_RENEWAL.ordinal) -> {
                if (holder !is RenewalItemViewHolder) return
                val item = coupons.getOrNull(position) ?: return
                val isExpiration = item.isExpired

                // Expired coupons get a disabled row and the disabled text color below.
                holder.itemView.isEnabled = isExpiration.not()
                holder.brandText.text = item.brand; holder.nameText.text = item.name; holder.endDateText.text = item.date
                when {
                    // A loaded bitmap wins over the placeholder id; with neither, the image is
                    // cleared so a recycled row does not keep the last coupon's picture.
                    item.thumbnail != null -> with(holder.thumbnailView) { setImageBitmap(item.thumbnail) }
                    item.thumbnailEmpty != null -> with(holder.thumbnailView) { item.thumbnailEmpty?.let { setImageResource(it) } }
                    else -> with(holder.thumbnailView) { setImageBitmap(null) }
                }
                when {
                    isExpiration.not() -> {
                        holder.brandText.setTextColor(headerColor); holder.nameText.setTextColor(itemColor); holder.endDateText.setTextColor(secondaryColor)
                    }
                    else -> {
                        holder.brandText.setTextColor(disabledColor); holder.nameText.setTextColor(disabledColor); holder.endDateText.setTextColor(disabledColor)
                    }
                }
                when {
                    // Only the expired badge depends on state; the used badge is set to GONE in
                    // both cases.
                    isExpiration -> {
                        holder.useCompletedView.visibility = View.GONE; holder.expiredView.visibility = View.VISIBLE
                    }
                    else -> {
                        holder.useCompletedView.visibility = View.GONE; holder.expiredView.visibility = View.GONE
                    }
                }
                // The listener is set again on every bind so it captures this position's current
                // item.
                holder.itemView.setDebouncedClickListenerLambda { openCouponDetail(item, this@ActyCouponList, it) }
            }
            (listType == CouponViewType.NONE.ordinal) -> {
                if (holder !is EmptyViewHolder) return
                holder.titleText.visibility = View.GONE
            }
            else -> {
                if (holder !is EmptyViewHolder) return
                holder.titleText.visibility = View.GONE
            }
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    fun replaceCoupons(temp: MutableList<CouponItem>) { coupons = temp; notifyDataSetChanged() }
    /**
     * Runs on the main dispatcher because Glide reports from other threads; the index refers to
     * whatever list the adapter holds when the block runs.
     */
    fun updateThumbnail(position: Int, resource: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            coupons[position].thumbnailEmpty = resource; notifyItemChanged(position)
        }
    }
    /**
     * A null bitmap leaves thumbnail null, so the bind falls through to the placeholder or an
     * empty image.
     */
    fun updateThumbnail(position: Int, bitmap: Bitmap?) {
        CoroutineScope(Dispatchers.Main).launch { coupons[position].thumbnail = bitmap; notifyItemChanged(position) }
    }
}
}
