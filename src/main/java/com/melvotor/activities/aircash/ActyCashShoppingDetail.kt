/*
 * Shows one shop product and runs its cash purchase. The product id and an offerwall flag come
 * from the launching intent, and AirCashService fetches the product detail, the cash balance and
 * an encrypted phone number into fields. A buy goes through a chain of dialogs: a balance check, a
 * price confirmation, then a phone confirmation or phone entry, then purchaseProduct, whose
 * callback onBuyResult decides what is shown next. The buying flag blocks a second purchase flow
 * from starting until a dialog path clears it. Every exit path sets result 202.
 */
package com.melvotor.activities.aircash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melvotor.FBLog.AnalyticsLogger
import com.melvotor.activities.map.adapter.views.applyColorToHighlight
import com.melvotor.activities.map.adapter.views.applyFontToHighlight
import com.melvotor.activities.map.adapter.views.highlightTextWithFont
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.utils.DeviceIdentity
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.WithdrawKeyCipher
import com.pritabex.melvotor.databinding.CashShoppingDetailBinding
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.CustomPhoneDlg
import air.component.DialogButtonListener
import air.component.DialogDismissListener
import air.component.PhoneDlgListener

class ActyCashShoppingDetail : BaseActivity() {
	private lateinit var binding: CashShoppingDetailBinding
	/**
	 * Set from each detail or buy response; onBuyButtonClick compares it with the price.
	 */
	private var cashBalance = 0
	private var productDetail: ResProductDetailInfo? = null
	/**
	 * Read from the intent; picks which insufficient-cash dialog appears, and only the true case
	 * offers a way to earn more cash.
	 */
	private var discountRequested = false
	/**
	 * Set when a purchase flow starts; cleared by cancel, dismiss and back handlers, the error
	 * popup and a completed buy.
	 */
	private var buying = false
	/**
	 * Holds the decrypted number from the detail response, or the number typed in the input
	 * dialog; when empty, the buy flow asks for a number instead of confirming one.
	 */
	private var phoneNumber = ""
	/**
	 * Stays empty when the intent lacks the extra, and is sent as is to both service calls.
	 */
	private var productId = ""
	/**
	 * Groups thousands with the default locale's separator, e.g. 12500 becomes 12,500 where the
	 * separator is a comma.
	 */
	private val priceFormat = DecimalFormat("#,###")
	/**
	 * Passed to startActivityForResult; onActivityResult does not check it.
	 */
	private val requestCode = 123

	private fun resetProductInfoAlpha() {
	    // Only compact-width windows are rescaled; other sizes keep the layout as inflated.
	    if (!window.decorView.isCompactWidth()) return

	    val productInfo = binding.clProductInfo
	    // Each direct child of the product info container is passed to scaleViewTree.
	    for (i in 0 until productInfo.childCount) {
	        val child = productInfo.getChildAt(i)
	        child.scaleViewTree()
	    }
	}

	/**
	 * Non-cancelable, so confirming is the only way out, and confirming closes the screen with
	 * result 202.
	 */
	private fun showErrorPopup() {
		CoroutineScope(Dispatchers.Main).launch {
			val errorMessage = "일시적인 오류가 발생했습니다.\n다시 시도해 주세요."
			ActionDialog(this@ActyCashShoppingDetail)
				.setContents(errorMessage)
				.setConfirmButton("확인")
				.apply { setCancelable(false) }
				.setConfirmListener(object : ClickCallback {
					override fun onClick(view: View) {
						buying = false
						setResult(202)
						finish()
					}
				}).show()
		}
	}

	private fun readIntentExtras() {
		val intent = intent
		// Without an intent, productId stays empty and discountRequested stays false.
		if (intent != null) {
			productId = intent.getStringExtra(AirCashService.shoppingCodeKey) ?: ""
			discountRequested = intent.getBooleanExtra(AirCashService.shoppingOfferwallKey, false)
		}
	}

	private fun setupBackButton() {
		val backButton = binding.searchBar.findViewById<View>(R.id.ivBack)
		backButton.setDebouncedClickListenerLambda { onBackButtonClick(it) }
	}

	private fun onBackButtonClick(view: View) {
		setResult(202)
		finish()
	}

	private fun setupBuyButton() {
		binding.clBuyItem.setDebouncedClickListenerLambda { onBuyButtonClick(it) }
	}

	override fun showProgress2() {
		super.showProgress2()
		// Makes the overlay consume touches while loading so views below it can't be pressed.
		binding.progressArea.root.isClickable = true
	}

	override fun hideProgress3() {
		super.hideProgress3()
		binding.progressArea.root.isClickable = false
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Refetches on any returned result, so balance and product shown are current after the
		// offerwall screen.
		requestProductDetail()
	}

	private fun onBuyButtonClick(view: View) {

		// Ignores taps while a purchase flow is open, on top of the debounce on the button.
		if (buying) return
		buying = true
		val detail = productDetail
		if (detail != null) {
			// Example: with discountFlag true, sellPrice 5000 and discountPrice 4000, the price is
			// 4000, so a balance of 4500 passes.
			val salePrice = if (detail.discountFlag) detail.discountPrice else detail.sellPrice
			// Affordability is judged against the price that gets charged and shown in the
			// confirmation, discounted or not.
			if (cashBalance >= salePrice) {
				showBuyProduct(salePrice)
			} else {
				showNotEnoughCash()
			}
		}
	}

	override fun onBackPressed() {
		setResult(202)
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The binding must exist before any setup touches views, and extras must be read before
		// requestProductDetail uses productId.
		binding = CashShoppingDetailBinding.inflate(layoutInflater, null, false)
		setContentView(binding.root)
		readIntentExtras()
		setupBackButton()
		setupBuyButton()
		resetProductInfoAlpha()
		requestProductDetail()
	}

	override fun onResume() {
		super.onResume()
		// Locks the screen to portrait, reapplied on every resume.
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
	}

	private fun refreshLayout() {
		// Posted to the main thread because it can be called from a service callback.
		CoroutineScope(Dispatchers.Main).launch {
			val detail = productDetail
			if (detail != null) {
				binding.clProductInfo.visibility = View.VISIBLE
				refreshProductIcon(detail.imageUrl)
				binding.itemBrand.text = detail.company
				binding.itemName.text = detail.productName
				if (detail.discountFlag) {
					binding.itemBeforeSalePrice.visibility = View.VISIBLE
					binding.productSale.visibility = View.VISIBLE
					binding.itemPrice.text = priceFormat.format(detail.discountPrice)
					binding.itemBeforeSalePrice.text = priceFormat.format(detail.sellPrice)
					// The original price stays visible and struck through next to the discount
					// price.
					binding.itemBeforeSalePrice.paintFlags = binding.itemBeforeSalePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
				} else {
					binding.itemBeforeSalePrice.visibility = View.GONE
					binding.productSale.visibility = View.GONE
					binding.itemPrice.text = priceFormat.format(detail.sellPrice)
				}
				val useNote = detail.useNote
				// An empty note leaves the existing description text and hides the divider.
				if (useNote.isNotEmpty()) {
					binding.productDescriptionMsg1.text = useNote
				}
				binding.dividerCenter.visibility = if (useNote.isEmpty()) View.GONE else View.VISIBLE
			}
		}
	}

	private fun onBuyResult(resultCode: Int, detail: ResBuyCoupon?, message: String?) {
		hideProgress3()
		// Example: code 920 with an empty message falls to the generic error, which closes the
		// screen; 920 with text shows that text and keeps the screen open.
		if (resultCode != 0 || detail == null) {
			if (resultCode == 501 && detail != null) {
				// A 501 response still carries the current balance, which is stored before the
				// shortfall dialog.
				cashBalance = detail.totalAirCash
				showNotEnoughCash()
			} else if (resultCode != 920 || message == null || message.isEmpty()) {
				showErrorPopup()
			} else {
				showBuyCouponErrorPopup(message)
			}
		} else {
			cashBalance = detail.totalAirCash
			showBuyCompleted()
		}
	}

	private fun onProductDetailResult(resultCode: Int, detail: ResProductDetail?, message: String?) {
		hideProgress3()
		// Any failure, including a missing body, ends the screen through the error popup.
		if (resultCode != 0 || detail == null) {
			showErrorPopup()
		} else {
			productDetail = detail.productDetail
			cashBalance = detail.totalAirCash
			// The number arrives encrypted and is kept decrypted; purchaseProduct encrypts it
			// again before sending.
			phoneNumber = WithdrawKeyCipher.decrypt(detail.mdn)
			refreshLayout()
		}
	}

	/**
	 * Leaves the screen open after a buy; only the flag and a toast change.
	 */
	fun showBuyCompleted() {
		CoroutineScope(Dispatchers.Main).launch {
			buying = false
			ToastUtil.makeToast(this@ActyCashShoppingDetail, "구매가 완료되었습니다.").show()
		}
	}

	fun showBuyCouponErrorPopup(message: String?) {
		CoroutineScope(Dispatchers.Main).launch {
			ActionDialog(this@ActyCashShoppingDetail)
				.setContents(message.orEmpty())
				.setConfirmButton("확인")
				.apply { setCancelable(false) }
				.setConfirmListener(object : ClickCallback {
					// The confirm handler does no work of its own.
					override fun onClick(view: View) {
					}
				}).show()
		}
	}

	fun showBuyProduct(price: Int) {
		CoroutineScope(Dispatchers.Main).launch {
			val formattedPrice = priceFormat.format(price)
			val arglst = formattedPrice.toString()
			val message = "캐시를 사용하시겠습니까?\n${arglst}캐시 사용"
			// Only the question part is set in the bold font; the price line keeps the default
			// style.
			val formatted = message.highlightTextWithFont(this@ActyCashShoppingDetail, "캐시를 사용하시겠습니까?", R.font.pretendard_bold)
			ActionDialog(this@ActyCashShoppingDetail)
				.setContents(formatted)
				.setButtons("취소", "사용")
				.setButtonListener(object : DialogButtonListener {
					override fun onNegativeClick(view: View) {
						buying = false
					}

					override fun onPositiveClick(view: View) {
						// A known number goes straight to confirmation; otherwise the user is
						// asked to enter one.
						if (phoneNumber.isNotEmpty()) {
							showPhoneNumberConfirmPopup(phoneNumber)
						} else {
							showPhoneNumberInputPopup()
						}
					}
				})
				.setDismissListener(object : DialogDismissListener {
					override fun onDismiss() {
						buying = false
					}
				})
				.show()
		}
	}

	fun showNotEnoughCash() {
		CoroutineScope(Dispatchers.Main).launch {
			val message: String
			val format: String
			if (discountRequested) {
				format = "캐시가 부족해요!"
				message = "캐시가 부족해요!\n\n간단한 미션으로\n부족한 캐시를 채워보세요!"
				val formatted = message.highlightTextWithFont(this@ActyCashShoppingDetail, format, R.font.pretendard_bold)
				ActionDialog(this@ActyCashShoppingDetail)
					.setContents(formatted)
					.setButtons("닫기", "캐시 더 받기")
					.setButtonListener(object : DialogButtonListener {
						override fun onNegativeClick(view: View) {
							buying = false
						}

						override fun onPositiveClick(view: View) {
							buying = false
							val intent: Intent
							// With that manager initialized, its feed opens in place of the
							// offerwall screen and nothing is started for a result.
							if (AirAdSkpManager.isInitialized) {
								AirAdSkpManager.openFeed(this@ActyCashShoppingDetail)
								return
							} else {
								intent = Intent(this@ActyCashShoppingDetail, ActyCashOfferwall::class.java)
							}
							// The offerwall returns through onActivityResult, which refetches the
							// balance.
							startActivityForResult(intent, requestCode)
						}
					})
					.setDismissListener(object : DialogDismissListener {
						override fun onDismiss() {
							buying = false
						}
					})
					.show()
				return@launch
			} else {
				message = "캐시가 부족해요!"
				val formatted = message.highlightTextWithFont(this@ActyCashShoppingDetail, message, R.font.pretendard_bold)
				ActionDialog(this@ActyCashShoppingDetail)
					.setContents(formatted)
					.setConfirmButton("확인")
					.setConfirmListener(object : ClickCallback {
						override fun onClick(view: View) {
							buying = false
						}
					})
					.setDismissListener(object : DialogDismissListener {
						override fun onDismiss() {
							buying = false
						}
					})
					.show()
			}
		}
	}

	fun showPhoneNumberConfirmPopup(phone: String?) {
		CoroutineScope(Dispatchers.Main).launch {
			// Formats for the KR region only for display; if formatting returns null the raw text
			// is shown.
			val phoneNumber = PhoneNumberUtils.formatNumber(phone, "KR") ?: phone.orEmpty()
			val arglst = arrayOf<Any?>("구매 하기", phoneNumber)
			val message = "%s\n아래 번호로 구매를 진행하시겠습니까?\n\n%s"
			val formatted = String.format(message, *arglst)
			val formattedWithFont = formatted.highlightTextWithFont(this@ActyCashShoppingDetail, "구매 하기", R.font.pretendard_bold)
			formattedWithFont.applyFontToHighlight(this@ActyCashShoppingDetail, phoneNumber!!, R.font.pretendard_bold)
			formattedWithFont.applyColorToHighlight(this@ActyCashShoppingDetail, phoneNumber, R.color.airre_color_3863d1)
			ActionDialog(this@ActyCashShoppingDetail)
				.setContents(formattedWithFont)
				.setButtons("다시 입력", "구매")
				.setButtonListener(object : DialogButtonListener {
					// Lets the user replace the number, which loops back to this dialog through
					// the input popup.
					override fun onNegativeClick(view: View) {
						showPhoneNumberInputPopup()
					}

					override fun onPositiveClick(view: View) {
						// Encrypts the raw phone argument, not the display form, before
						// purchasing.
						val encryptedPhone = WithdrawKeyCipher.encrypt(phone)
						purchaseProduct(encryptedPhone)
					}
				})
				.setDismissListener(object : DialogDismissListener {
					override fun onDismiss() {
						buying = false
					}
				})
				.show()
		}
	}

	fun showPhoneNumberInputPopup() {
		CoroutineScope(Dispatchers.Main).launch {
			// Prefills with the stored number, or with the device number from DeviceIdentity when
			// none is stored.
			val input = if (phoneNumber.isNotEmpty()) phoneNumber else DeviceIdentity.getInstance().getMdn(this@ActyCashShoppingDetail)
			val arglst = arrayOf<Any?>("번호 확인")
			val message = "%s\n입력하신 번호로 쿠폰이 전송됩니다."
			val formatted = String.format(message, *arglst)
			val formattedWithFont = formatted.highlightTextWithFont(this@ActyCashShoppingDetail, "번호 확인", R.font.pretendard_bold)
			CustomPhoneDlg(this@ActyCashShoppingDetail)
				.setNumber(input!!)
				.setMessage(formattedWithFont)
				.setButtons("취소", "확인")
				.setButtonListener(object : PhoneDlgListener {
					override fun onNegativeClick(view: View) {
						buying = false
					}

					override fun onPositiveClick(view: View, number: String) {
						// The entered number replaces the stored one, so later flows on this
						// screen confirm it directly.
						phoneNumber = number
						showPhoneNumberConfirmPopup(phoneNumber)
					}
				})
				.setBackListener(object : DialogDismissListener {
					override fun onDismiss() {
						buying = false
					}
				})
				.show()
		}
	}

	private fun refreshProductIcon(url: String?) {
		// Loaded through submit rather than into a view, so the listener alone puts the image or
		// the fallback icon on screen.
		Glide.with(this)
			.asBitmap()
			.load(url)
			.listener(object : RequestListener<Bitmap> {
				override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
					CoroutineScope(Dispatchers.Main).launch {
						binding.productImage.setImageResource(R.drawable.icon_gifticon_default)
					}
					// Returning false leaves Glide's own failure handling in place.
					return false
				}

				override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
					CoroutineScope(Dispatchers.Main).launch {
						binding.productImage.setImageBitmap(resource)
					}
					return false
				}
			})
			.submit()
	}

	private fun purchaseProduct(phone: String) {
		showProgress2()
		// Logs an empty name when no product detail has loaded.
		AnalyticsLogger.getInstance().logCouponPurchase(productDetail?.productName ?: "")
		// The service answers through onBuyResult, which hides the progress shown above.
		AirCashService().requestBuyCoupon(productId, phone) { `is`, airBurgerCoupon, str -> onBuyResult(`is`, airBurgerCoupon, str) }
	}

	/**
	 * Runs on create and again after any returned activity result.
	 */
	fun requestProductDetail() {
		showProgress2()
		AirCashService().requestProductDetail(productId) { `is`, resProductDetail, str -> onProductDetailResult(`is`, resProductDetail, str) }
	}

}
