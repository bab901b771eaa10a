/*
 * Draws a vertical bar of group-driving members, each placed by how much of the route it has left.
 * onGuideCheck compares the incoming friend list with the stored routeStops and toasts members who
 * joined, left or newly reached the goal. It then replaces routeStops, adjusts the margins and
 * rebuilds the icons. rebuildIcons lays out one child per shown member with a ConstraintSet, using
 * a name label when helper is selected and a group icon otherwise. refresh redraws only when that
 * helper state has changed since the last build.
 */
package com.melvotor.activities.map.adapter.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.adapter.route.RouteFriendInfo
import com.melvotor.adapter.route.RouteType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import air.component.NaviTextView
import java.util.Random

class TWGroupIconBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * routeStops is in the companion, so every instance shares one list and its contents outlast
     * any single view.
     */
    companion object {
        // 모든 가이드 반복 프로세스에 유지, 편집모드용
        private val routeStops = mutableListOf<TWFriend>()

        val getRouteStops: List<TWFriend> get() = routeStops
    }
    
    /**
     * Its selection state chooses name labels over group icons and tighter margins.
     */
    var helper: Selectable? = null
    /**
     * Last accepted total route distance, used as the divisor for each member's position.
     */
    var mTotalDist: Float? = null
    /**
     * Helper state the icons were last built for; null after resetState2, so the next refresh
     * always rebuilds.
     */
    private var groupActive: Boolean? = null

    private val isHelperActive: Boolean
        get() = helper?.isSelected ?: false

    fun resetState2() {
        mTotalDist = null
        groupActive = null
    }

    /**
     * Redraws the icons when the helper's mode has changed since they were last built.
     */
    fun refresh() {
        if (groupActive != isHelperActive) rebuildIcons()
    }


    private fun rebuildIcons() {
        children.forEach { child -> child.setOnClickListener(null) }
        removeAllViews()

        val routeDistance: Float = mTotalDist ?: 0f
        // An empty list or a non-positive distance leaves the bar empty without recording
        // groupActive.
        if (routeStops.isEmpty()) return // 팀원 목록이 없으면
        if (routeDistance <= 0.0f) return // 총 거리가 없으면

        groupActive = isHelperActive

        val rsList = mutableListOf<TWFriend>()
        for (friend in routeStops) {
            // 본인이 아니고 허용된 친구만 표시
            if (!friend.rcFriend.isMe && friend.rcFriend.allowFlag) {
                rsList.add(friend)
            }
        }

        rsList.forEachIndexed { index, value ->
            val view: View = if (isHelperActive) {
                NaviTextView(context).apply {
                    gravity = Gravity.CENTER
                    text = value.userInfo.dpName
                    // Ids start at 1 because ConstraintSet uses 0 as PARENT_ID.
                    id = index + 1
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    setPadding(5.dpToPx(), 0, 5.dpToPx(), 0)
                    setTextColor(ContextCompat.getColor(context, R.color.air_color_white))
                }
            } else {
                ImageView(context).apply {
                    setBackgroundResource(R.drawable.inv_drive_bar_ic_group)
                    id = index + 1
                }
            }

            addView(view)
            // Each child clones the layout's current constraints, adds its own and applies them,
            // so earlier children keep theirs.
            val cs = ConstraintSet()
            cs.clone(this)
            cs.centerVertically(view.id, PARENT_ID)
            cs.constrainWidth(view.id, WRAP_CONTENT)
            if (isHelperActive == true) {
                cs.constrainHeight(view.id, 30.dpToPx())
            } else {
                cs.constrainHeight(view.id, WRAP_CONTENT)
            }

        cs.connect(view.id, RIGHT, PARENT_ID, RIGHT)

        if (isInEditMode) {
            // 편집모드일 때
            val verticalBias = Random().nextInt(100) / 100.0
            cs.setVerticalBias(view.id, verticalBias.toFloat())
        } else {
            // 편집모드가 아닐 때
            val progress: Float = when (value.rcFriend.status) {
                RouteType.GOAL -> 0f
                else -> value.rcFriend.remainDistance / routeDistance
            }.run{if (this > 1.0f) 1f else this}.run {if (this < 0.0f) 0.0f else this}
            cs.setVerticalBias(view.id, progress)
        }

            cs.applyTo(this)
        }
    }

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        with (uiGuideData) {
            if (isExistRoute.not()) return false

            // A null friend list empties the shared routeStops, so the next list counts every
            // member as newly joined.
            val curRoute = friendList ?: run {
                routeStops.clear()
                return false
            }

            val totalDist = drivingTotalDist ?: return false
            if (totalDist <= 0 ) return false

            // 값의 변동이 있을 때만 업데이트 해야함
            if (routeStops == curRoute && mTotalDist == totalDist) {
                return false // total distance 포함 안바뀌면 변경 없이 처리하지 않겠다
            }
            mTotalDist = totalDist

            // 새롭게 신청한 팀원 토스트 메시지
            val newList = curRoute.filter { cur ->
                !routeStops.any { old -> old.userInfo == cur.userInfo }
            }

            // 그룹주행이 종료된 팀원 토스트 메시지
            val finishList = routeStops.filter { old ->
                !curRoute.any { cur -> cur.userInfo == old.userInfo }
            }

            // 기존(종료된 팀원 제외) 도착 친구 토스트 메시지
            val goalBefore = routeStops.filter { item ->
                item.rcFriend.status == RouteType.GOAL && !item.rcFriend.isMe
            }.map { it.userInfo }
            // 신규(종료된 팀원 제외) 도착 친구 토스트 메시지
            val goalNew = curRoute.filter { item ->
                item.rcFriend.status == RouteType.GOAL && !item.rcFriend.isMe
            }.map { it.userInfo }
            // Only members whose GOAL status is new compared with the stored list are announced.
            val goalResult = goalNew.filter { !goalBefore.contains(it) }

            // 팀원 토스트 메시지(새롭게 신청한 팀원)
            newList.filter { !it.rcFriend.isMe }.map { it.userInfo.dpName + "님" }.joinToString()
                .let {
                    // joinToString on an empty list gives an empty string, so no toast appears;
                    // two names give "A님, B님".
                    if (it.isNotEmpty()) {
                        ToastUtil.makeToast(context, "$it 그룹주행에 참여했습니다.").show()
                    }
                }

            // 팀원 토스트 메시지(그룹주행이 종료된 팀원)
            finishList.map { it.userInfo.dpName + "님" }.joinToString().let {
                if (it.isNotEmpty()) {
                    ToastUtil.makeToast(context, "$it 그룹주행을 종료했습니다.").show()
                }
            }

            // 팀원 토스트 메시지(기존(종료된 팀원 제외) 도착 친구)
            goalResult.map { it.dpName + "님" }.joinToString().let {
                if (it.isNotEmpty()) {
                    ToastUtil.makeToast(context, "$it 목적지에 도착했습니다.").show()
                }
            }

            // update remained member to routeStops
            routeStops.apply {
                // Must come after the diffs above, which read the previous contents of routeStops.
                clear();
                addAll(curRoute)
            }

            val params = layoutParams as? ConstraintLayout.LayoutParams
            // Helper mode uses 3dp margins; otherwise 10dp on top and 12dp on the bottom.
            val top = if (isHelperActive == true) 3.dpToPx() else 10.dpToPx()
            val bottom = if (isHelperActive == true) 3.dpToPx() else 12.dpToPx()

            // The margins are re-applied only when they differ from the current layout params.
            if (params != null && (params.topMargin != top || params.bottomMargin != bottom)) {
                ConstraintProperties(this@TWGroupIconBar).apply {
                    margin(TOP, top)
                    margin(BOTTOM, bottom)
                }.apply()
            }

            // Rebuilds on every accepted change, even if the helper state is the same.
            rebuildIcons()
        }

        return true
    }

    @SuppressLint("ResourceType")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // preview
        // Editor용 dummy data 업데이트 코드
        if (isInEditMode) {
            // Preview-only data; each attach in edit mode adds another entry to the shared list.
            mTotalDist = 1000f

            val rcFriend = RouteFriendInfo()
            val userInfo = ContactEntry(ContactSourceType.PHONE_CONTACTS, "김박사", null)
            routeStops.add(TWFriend(rcFriend, userInfo,"조금 전", "1분"))

            rebuildIcons()
        }
    }

    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        // Hidden whenever there is no route or no friend list.
        return if (!uiGuideData.isExistRoute || uiGuideData.friendList == null) GONE else VISIBLE
    }
}
