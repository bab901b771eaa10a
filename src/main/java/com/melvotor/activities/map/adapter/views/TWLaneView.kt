/*
 * Draws the lane guidance panel, which has up to eight lane icon slots with highlight backgrounds,
 * centred in a fixed row, plus a distance label. getGuideVisibility decides whether the panel
 * shows. onGuideCheck redraws the slots, or returns false when the symbol matches lastSymbol.
 * onGuideUpdate hides everything and clears lastSymbol when the panel is not visible, so the next
 * time it shows it redraws. onGuideDataChanged moves the distance box with a ConstraintSet based
 * on orientation and lane count. bindLaneViews runs on attach and must come before onGuideCheck,
 * because the slot lists are empty until then.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.LaneSymbol
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.guide.data.TurnInfo
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.formatDistance
import com.melvotor.utils.getCategoryIconRes
import com.melvotor.utils.getDirectionIconRes
import com.melvotor.utils.getDistanceUnit
import com.melvotor.utils.getMarkerImage
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import air.component.NaviTextView

class TWLaneView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defAttr) {

	/**
	 * The last symbol drawn by onGuideCheck, compared against incoming data to skip identical
	 * redraws; set to null when the panel is hidden.
	 */
	var lastSymbol: LaneSymbol? = null
	/**
	 * Set through setAA. It removes the recommended-lane highlight, selects compact icons, forces
	 * CENTER alignment, fixes the distance box width and clears the top backgrounds.
	 */
	private var compactMode = false
	private val clLaneDist by lazy { findViewById<ConstraintLayout>(R.id.clLaneDist) }
	private val clLaneTop by lazy { findViewById<ConstraintLayout>(R.id.cl_lane_top) }
	private val tvLaneDist by lazy { findViewById<NaviTextView>(R.id.tvLaneDist) }

	/**
	 * Slot lists filled by bindLaneViews; index k in laneImages pairs with index k in
	 * laneBackgroundImages.
	 */
	val laneImages = arrayListOf<ImageView>()
	val laneBackgroundImages = arrayListOf<ImageView>()

	/**
	 * One shared drawable instance, set as the background of every recommended lane slot.
	 */
	private val highlightDrawable =
		ColorDrawable(ContextCompat.getColor(context, R.color.airre_color_3462b5))

	/**
	 * Created on first use by getColorDrawable and then returned as the same instance each time.
	 */
	private val colorPinkDrawable by lazy {
		ColorDrawable(ContextCompat.getColor(context, R.color.inv_color_lane_pink))
	}
	private val colorGreenDrawable by lazy {
		ColorDrawable(ContextCompat.getColor(context, R.color.inv_color_lane_green))
	}
	private val colorBlueDrawable by lazy {
		ColorDrawable(ContextCompat.getColor(context, R.color.inv_color_lane_blue))
	}

	private val fadeAnimation: Animation by lazy { createDefault() }

	companion object {
		/**
		 * The blink that fadeAnimation is built from on first use.
		 */
		@JvmStatic
		fun createDefault(): Animation =
			AlphaAnimation(0.2f, 0.95f).apply {
				duration = 500                       // 애니메이션 지속 시간 0.5초 (500밀리초)
				startOffset = 0                    // 애니메이션 시작 전 지연 시간 없음
				fillAfter = true                  // 애니메이션 종료 후 마지막 상태 유지
				repeatMode = Animation.REVERSE   // 애니메이션을 반복할 때 역방향으로 실행 (예: 페이드 인/아웃)
				repeatCount = Animation.INFINITE // 애니메이션 무한 반복

				// 애니메이션 리스너 설정
				setAnimationListener(BlinkAnimationListener())
			}
	}

	/**
	 * Clears both lists first so that repeated attaches do not append duplicates; the listed order
	 * of ids defines slot indices 0 to 7.
	 */
	fun bindLaneViews() {
		laneImages.clear()
		laneBackgroundImages.clear()
		laneImages.addAll(
			arrayOf<ImageView>(
				findViewById(R.id.ivLane01),
				findViewById(R.id.ivLane02),
				findViewById(R.id.ivLane03),
				findViewById(R.id.ivLane04),
				findViewById(R.id.ivLane05),
				findViewById(R.id.ivLane06),
				findViewById(R.id.ivLane07),
				findViewById(R.id.ivLane08)
			)
		)
		laneBackgroundImages.addAll(
			arrayOf<ImageView>(
				findViewById(R.id.ivLaneBG01),
				findViewById(R.id.ivLaneBG02),
				findViewById(R.id.ivLaneBG03),
				findViewById(R.id.ivLaneBG04),
				findViewById(R.id.ivLaneBG05),
				findViewById(R.id.ivLaneBG06),
				findViewById(R.id.ivLaneBG07),
				findViewById(R.id.ivLaneBG08)
			)
		)
	}

	/**
	 * Two symbols match when they are the same object or share class and scalar fields; the arrays
	 * are compared by content, so a fresh object carrying equal data counts as the same, and a
	 * null b never matches.
	 */
	fun isSameLaneSymbol(a: LaneSymbol, b: LaneSymbol?) = a === b || (b != null &&
			a.javaClass == b.javaClass &&
			a.count == b.count &&
			a.distance == b.distance &&
			a.isHipass == b.isHipass &&
			a.isEqualTurn == b.isEqualTurn &&
			a.roadType == b.roadType &&
			a.laneCode.contentEquals(b.laneCode) &&
			a.laneType.contentEquals(b.laneType) &&
			a.laneRecomm.contentEquals(b.laneRecomm))


	/**
	 * Hides the panel when there is no route, no symbol, or zero lanes. Hipass or roadType 1 lanes
	 * show within 2200 m and other lanes within 1000 m; for example, a normal road at 1500 m is
	 * GONE.
	 */
	override fun getGuideVisibility(data: GuideUiData): Int {
		if (!data.isExistRoute) return View.GONE
		val laneSymbol = data.laneSymbol ?: return View.GONE
		if (laneSymbol.count == 0) return View.GONE

		if (laneSymbol.isHipass || laneSymbol.roadType == 1) {
			if (laneSymbol.distance > 2200) return View.GONE
		} else {
			if (laneSymbol.distance > 1000) return View.GONE
		}

		// A single non-hipass lane is hidden; otherwise the map mode decides visibility.
		if (laneSymbol.isHipass || laneSymbol.count != 1) {
			return when (data.mapUiMode.toMapMode()) {
				MapMode.MODE_GUIDE, MapMode.MODE_SIMUL_GUIDE -> View.VISIBLE
				// In free map-move mode the panel shows only while AppController reports an active
				// lifecycle.
				MapMode.MODE_MAP_MOVE -> if (AppController.isLifecycleActive()) View.VISIBLE else View.GONE
				MapMode.MODE_SIMUL_MAP_MOVE, MapMode.MODE_ONE_TAP -> View.GONE
                MapMode.MODE_SIMUL_ONE_TAP -> if (NaviStatusManager.getInstance().currentStatus == AppState.MAP_MOVE) View.GONE else View.VISIBLE
			}
		}
		return View.GONE
	}


	/**
	 * Returns true after a full redraw of the slots and distance text.
	 */
	override fun onGuideCheck(data: GuideUiData): Boolean {
		val laneSymbol = data.laneSymbol ?: return false
		val turnSymbol = data.turnSymbol
		val turnColor = turnSymbol?.laneColor ?: TurnInfo.TurnColor.COLOR_NONE

		if (isSameLaneSymbol(laneSymbol, lastSymbol))
			return false

		val prevCount = lastSymbol?.count ?: 0
		// Bounds are animated only when a lane count was shown before, the count changed and the
		// panel was visible; going from 0 lanes to any count snaps without animation.
		if (prevCount != 0 && laneSymbol.count != prevCount && prevVisibility == View.VISIBLE) {
			TransitionManager.beginDelayedTransition(this, ChangeBounds().apply {
				interpolator = AnticipateOvershootInterpolator(1.0f)
			})
		}

		// If clone() does not return a LaneSymbol, the safe cast stores null and the next call
		// redraws unconditionally.
		lastSymbol = laneSymbol.clone() as? LaneSymbol
		// Capped at the number of bound slots, for example 10 lanes become 8; with unbound lists
		// this is 0 and nothing is drawn.
		var laneCnt = if (laneSymbol.count > laneImages.size) laneImages.size else laneSymbol.count

		var isHipass = laneSymbol.isHipass
		val hiPassDirInfo = arrayListOf<Int>()
		// Collects, in order, the indices whose laneCode is nonzero; lane i later takes its
		// direction icon from the i-th entry.
		if (isHipass) {
			for (i in laneSymbol.laneCode.indices) {
				if (laneSymbol.laneCode[i].toInt() != 0) hiPassDirInfo.add(i)
			}
		}

		// Centres the lanes in the eight slots: 3 lanes give floor(5/2) = 2, so slots 2 to 4 are
		// used; 8 lanes start at 0.
		val startIdx = Math.floor((8.0 - laneCnt) / 2.0).toInt()

		// Hides the leading unused slots; the loop after the lanes hides the trailing ones, so
		// only the lane range stays visible.
		for (idx in 0 until startIdx) {
			laneImages[idx].setVisibilitySafe(GONE)
			laneBackgroundImages[idx].setVisibilitySafe(GONE)
		}

		for (i in 0 until laneCnt) {
			val isLaneRecomm = laneSymbol.laneRecomm[i] != 0.toByte()
			val targetIdx = startIdx + i

			// Recommended lanes get the highlight only outside compact mode; other slots have
			// their background cleared so reused slots lose an old highlight.
			if (isLaneRecomm && !compactMode) {
				laneBackgroundImages[targetIdx].setBackground(highlightDrawable)
			} else {
				laneBackgroundImages[targetIdx].setBackground(null)
			}

			// 남아 있는 애니메이션 제거
			if (laneBackgroundImages[targetIdx].animation != null) {
				laneBackgroundImages[targetIdx].setAnimation(null)
			}
			laneBackgroundImages[targetIdx].setVisibilitySafe(VISIBLE)

			var laneType = laneSymbol.laneType[i]
			// -1 means there is no category icon, and resource 0 removes any background left from
			// an earlier draw.
			var resId = laneType.toInt().getCategoryIconRes(compactMode)
			if (resId != -1) {
				laneImages[targetIdx].setBackgroundResource(resId)
			} else {
				laneImages[targetIdx].setBackgroundResource(0)
			}

			var laneCode = laneSymbol.laneCode[i]
			resId = laneCode.toInt().getMarkerImage(laneType.toInt(), isLaneRecomm, compactMode)
			// On hipass roads the direction icon replaces the marker image chosen just above.
			if (isHipass) {
				resId = hiPassDirInfo[i].getDirectionIconRes(this.compactMode)
			}

			laneImages[targetIdx].setImageResource(resId)
			laneImages[targetIdx].setVisibilitySafe(VISIBLE)
		}

		for (idx in startIdx + laneCnt until laneImages.size) {
			laneImages[idx].setVisibilitySafe(GONE)
			laneBackgroundImages[idx].setVisibilitySafe(GONE)
		}

		// Number and unit are built as separate spans so that the unit alone can be shrunk to 0.8
		// size before the two are joined.
		val distanceStr =
			SpannableString(laneSymbol.distance.formatDistance())
				.applyFontOrBold(context, R.font.pretendard_regular, true)
		val distanceUnit =
			SpannableString(laneSymbol.distance.getDistanceUnit()).applyFontOrBold(
				context,
				R.font.pretendard_regular,
				true
			).applySpan(RelativeSizeSpan(0.8f))
		tvLaneDist.text = distanceStr.concatSpannable(distanceUnit)

		// Compact mode makes both containers transparent; non-compact mode leaves their
		// backgrounds untouched.
		if (compactMode) {
			clLaneTop.setBackgroundColor(0)
			clLaneDist.setBackgroundColor(0)
		}

		return true
	}

	/**
	 * When not visible, every slot and both containers are hidden and lastSymbol is cleared, so
	 * identical data redraws once the panel returns.
	 */
	override fun onGuideUpdate(code: Int, visibility: Int, data: GuideUiData) {
		super.onGuideUpdate(code, visibility, data)
		if (visibility != VISIBLE) {
			lastSymbol = null
			laneBackgroundImages.forEach {
				it.setVisibilitySafe(GONE)
			}
			laneImages.forEach {
				it.setVisibilitySafe(GONE)
			}
			clLaneDist.setVisibilitySafe(GONE)
			clLaneTop.setVisibilitySafe(GONE)
			clLaneDist.setVisibilitySafe(GONE)
		} else {
			clLaneTop.setVisibilitySafe(VISIBLE)
			clLaneDist.setVisibilitySafe(VISIBLE)
		}
	}

	/**
	 * Picks an alignment: compact is always CENTER, portrait is CENTER, landscape is RIGHT, and
	 * landscape with more than 6 lanes is RIGHT_TOP. CENTER and RIGHT apply the same constraints.
	 */
	override fun onGuideDataChanged(data: GuideUiData) {
		super.onGuideDataChanged(data)
		val laneSymbol = data.laneSymbol
		laneSymbol?.let {
			var laneCount = laneSymbol!!.count
			var orientation = LaneAlignment.CENTER
			if(!compactMode) {
				val isLandscape =
					resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
				orientation = when {
					isLandscape && laneCount > 6 -> LaneAlignment.RIGHT_TOP
					isLandscape -> LaneAlignment.RIGHT
					else -> LaneAlignment.CENTER
				}
			}
			// Constraints are rebuilt only when the alignment changes; currentAlignment starts
			// null, so the first symbol always applies them.
			if (orientation != currentAlignment) {
				ConstraintSet().apply {
					// Starts from this layout's current constraints so that only the distance
					// box's constraints are changed.
					clone(this@TWLaneView)
					when (orientation) {
						LaneAlignment.CENTER, LaneAlignment.RIGHT -> {
							constrainHeight(clLaneDist.id,  ConstraintSet.MATCH_CONSTRAINT)
							if(compactMode) {
								constrainWidth(clLaneDist.id, 78.dpToPx())
							}
							connect(clLaneDist.id, ConstraintSet.LEFT, clLaneTop.id, ConstraintSet.RIGHT)
							connect(clLaneDist.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
							connect(clLaneDist.id, ConstraintSet.TOP, clLaneTop.id, ConstraintSet.TOP)
							connect(clLaneDist.id, ConstraintSet.BOTTOM, clLaneTop.id, ConstraintSet.BOTTOM)
						}
						// Clearing LEFT and TOP lets the 40 dp box sit above the lane row, pinned
						// to its right edge.
						LaneAlignment.RIGHT_TOP -> {
							clear(clLaneDist.id, ConstraintSet.LEFT)
							clear(clLaneDist.id, ConstraintSet.TOP)
							constrainHeight(clLaneDist.id, 40.dpToPx())
							connect(clLaneDist.id, ConstraintSet.RIGHT, clLaneTop.id, ConstraintSet.RIGHT)
							connect(clLaneDist.id, ConstraintSet.BOTTOM, clLaneTop.id, ConstraintSet.TOP)
						}
					}
					// The transition is started before applyTo so that the constraint change
					// animates.
					TransitionManager.beginDelayedTransition(this@TWLaneView)
					applyTo(this@TWLaneView)
					if(compactMode) {
						// Auto-sizing from 5 to 22 dp in 1 dp steps is set only when the alignment
						// changes in compact mode.
						setAutoSizeText(tvLaneDist, 5, 22, 1, TypedValue.COMPLEX_UNIT_DIP)
					}
				}
			}
			currentAlignment = orientation
		}
	}


	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		bindLaneViews()
	}

	private var currentAlignment: LaneAlignment? = null

	private enum class LaneAlignment { CENTER, RIGHT, RIGHT_TOP }

	/**
	 * COLOR_NONE gives null; each colour returns its one lazily built drawable.
	 */
	fun getColorDrawable(turn: TurnInfo.TurnColor): Drawable? {
		return when (turn) {
			TurnInfo.TurnColor.COLOR_NONE -> null
			TurnInfo.TurnColor.COLOR_PINK -> colorPinkDrawable
			TurnInfo.TurnColor.COLOR_GREEN -> colorGreenDrawable
			TurnInfo.TurnColor.COLOR_BLUE -> colorBlueDrawable
		}
	}

	/**
	 * Uses the framework method on API 26 and later, and TextViewCompat on older versions.
	 */
	private fun setAutoSizeText(target: TextView, min: Int, max: Int, step: Int, type: Int) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			target.setAutoSizeTextTypeUniformWithConfiguration(min, max, step, type)
		} else {
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(target, min, max, step, type)
		}
	}

	/**
	 * Changes how the next draw renders but does not redraw by itself. Because onGuideCheck skips
	 * matching symbols, the new mode shows once the symbol changes or lastSymbol is cleared.
	 */
	fun setAA(aa: Boolean) {
		compactMode = aa
	}

	/**
	 * Does nothing here; alignment is recomputed from the configuration in onGuideDataChanged.
	 */
	override fun onOrientationChanged(orientation: Int, prevOrientation: Int) {
	}
}
