/*
 * Shows a group drive's members as a vertical list over the map guide: a destination row, a row
 * per member and an optional divider row. The guide framework calls onGuideCheck to load a new
 * friend list, onGuideUpdate to clear it and getGuideVisibility to show or hide the view. Taps on
 * rows update selectedFriend and selectedType, then send a map event for the chosen member or the
 * whole route. Each tap and each scroll that comes to rest restarts a RETURN_GUIDE_MODE timer on
 * TimerManager. When that timer fires, CurrentPositionHandler broadcasts a message through
 * UIActivity.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.route.RouteFriendInfo
import com.melvotor.adapter.route.RouteType
import com.melvotor.utils.formatDistance
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.UIActivity

/**
 * TWGroupDetailView
 *
 * 그룹 주행 상세 정보(멤버별 거리, 업데이트 시간, 순위 등)를 지도 가이드 화면 위에 표시하는 뷰.
 *
 * [역할]
 * - RecyclerView 기반 목록 UI 제공 (`TWGroupDetailAdapter`)
 * - 목록 아이템 클릭 시 해당 멤버의 경로 정보(Route)와 지도 이벤트 연동
 * - 특정 멤버를 '안내 뷰' 상태로 고정(Lock)하고, 일정 시간 미조작 시 일반 내비게이션(Normal Mode)으로 복귀
 */
class TWGroupDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyle) {

    // =========================================================================================
    // 1. Internal State & IDs
    // =========================================================================================

    /** 현재 사용자가 선택(포커스)한 멤버 정보. */
    var selectedFriend: TWFriend? = null

    /** 지도에서 해당 경로를 보여줄 때의 확대 모드 (FIT: 전체 보기, ZOOM: 해당 멤버 확대). */
    var selectedType = ScaleMode.FIT

    // RecyclerView 및 Adapter 지연 초기화
    private val mRecyclerView: RecyclerView by lazy { findRecyclerView() }
    /**
     * Built on first use. In the layout editor (isInEditMode) it holds two sample members so the
     * preview shows rows; at runtime it starts empty until setList is called.
     */
    private val mAdapter: TWGroupDetailAdapter by lazy { createAdapter() }
    /**
     * Kept as a field so onOrientationChanged can change the orientation of the same manager the
     * RecyclerView uses.
     */
    private val mLayoutManager: LinearLayoutManager by lazy { createLayoutManager() }

    /** 아이템 뷰 타입 정의 */
    enum class ItemType {
        GOAL,       // 목적지 아이템
        DIVIDER,    // 구분선 (위치 허용 안된 멤버 분리용)
        MEMBER      // 일반 멤버
    }

    /**
     * 지도 확대 모드 열거형
     */
    enum class ScaleMode {
        FIT,   // 전체 경로 보기
        ZOOM;  // 선택 멤버 추적 (줌)

        /**
         * 현재 모드에 따른 지도 이벤트 코드 변환
         * @return MapEvent (SELECT_GROUP_MEMBER 또는 SELECT_GROUP_MEMBER_ZOOM)
         */
        fun toMapEvent(): MapEvent = when (this) {
            FIT -> MapEvent.SELECT_GROUP_MEMBER
            ZOOM -> MapEvent.SELECT_GROUP_MEMBER_ZOOM
        }

        /**
         * 다음 모드 반환 (토글용)
         */
        fun next(): ScaleMode = when (this) {
            FIT -> ZOOM
            ZOOM -> FIT
        }
    }

    // =========================================================================================
    // 2. Adapter Implementation
    // =========================================================================================

    /**
     * RecyclerView 어댑터
     *
     * [중첩 뷰 타입]
     * - GroupGoalViewHolder: 목적지 행
     * - DividerViewHolder: 경로 표시 불가 멤버 구분선
     * - GroupDetailViewHolder: 일반 멤버 행
     */
    inner class TWGroupDetailAdapter(
        var groupList: List<TWFriend>
    ) : RecyclerView.Adapter<BaseRouteViewHolder>() {

        /**
         * Adapter position of the divider row, or -1 when there is none. setList sets it to the
         * first non-allowed member's list index plus 1, so it is never 0 and never collides with
         * the destination row.
         */
        var dividerPosition: Int = -1

        /**
         * viewType is an ItemType ordinal from getItemViewType. On compact widths the goal row is
         * scaled with scaleViewTree's default scale, while divider and member rows pass scale =
         * 1f.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRouteViewHolder {
            return when (viewType) {
                ItemType.GOAL.ordinal -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tw_group_detail_item_goal, parent, false) as ConstraintLayout
                    GroupGoalViewHolder(view).apply {
                        if (isCompactWidth()) view.scaleViewTree()
                    }
                }
                ItemType.DIVIDER.ordinal -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tw_group_detail_item_divider, parent, false) as ConstraintLayout
                    DividerViewHolder(view).apply {
                        if (isCompactWidth()) view.scaleViewTree(scale = 1f)
                    }
                }
                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tw_group_detail_item, parent, false) as ConstraintLayout
                    GroupDetailViewHolder(view).apply {
                        if (isCompactWidth()) view.scaleViewTree(scale = 1f)
                    }
                }
            }
        }

        /**
         * Binding goes by both the view type and the holder class, so a divider position, or a
         * holder of an unexpected type, falls through the when and is left unbound.
         */
        override fun onBindViewHolder(holder: BaseRouteViewHolder, position: Int) {
            val itemType = getItemViewType(position)

            when {
                // [목적지 아이템 바인딩]
                itemType == ItemType.GOAL.ordinal && holder is GroupGoalViewHolder -> {
                    // Falls back to the literal "목적지" when DrivingRC has no goal name, so the
                    // destination row never shows blank text.
                    val goalName = if (DrivingRC.getInstance().getGoalName().isNotEmpty()) {
                        DrivingRC.getInstance().getGoalName()
                    } else "목적지"

                    // 선택된 멤버가 없을 때 선택 상태. 다른 멤버 선택 시 선택 해제.
                    holder.itemView.isSelected = (selectedFriend == null)
                    holder.goalName.text = goalName
                    // The destination row carries a null friend, which the click handler treats as
                    // "no member", meaning the whole-route view.
                    bindClickListener(holder.itemView, null)
                }

                // [멤버 아이템 바인딩]
                itemType == ItemType.MEMBER.ordinal && holder is GroupDetailViewHolder -> {
                    // Maps an adapter position to a groupList index by skipping the destination
                    // row, and also the divider row once past it. Example: dividerPosition = 3
                    // gives positions 1,2 → indexes 0,1; position 3 is the divider; position 4 →
                    // index 2.
                    val itemPosition = if (dividerPosition > -1 && dividerPosition < position) position - 2 else position - 1
                    // An index outside groupList leaves the holder as it was bound before instead
                    // of throwing.
                    val item = groupList.getOrNull(itemPosition) ?: return

                    // 1. 선택 상태 UI 갱신
                    holder.itemView.isSelected = item.isSameRoute(selectedFriend)

                    // 2. 순위 뱃지 처리 (위치 정보가 있는 경우에만)
                    val rank = itemPosition.coerceIn(0, 9)
                    // The badge rank is the list index clamped to 0..9, so members are ranked by
                    // list order. Index 0 shows rank01 and any index of 9 or more (e.g. 12) shows
                    // rank10. Members without a valid location get no badge.
                    if (!item.hasValidLocation()) {
                        setVisibilitySafe(holder.rankImage, View.GONE)
                    } else {
                        val rankDrawable = when (rank) {
                            0 -> R.drawable.inv_ic_map_group_rank01
                            1 -> R.drawable.inv_ic_map_group_rank02
                            2 -> R.drawable.inv_ic_map_group_rank03
                            3 -> R.drawable.inv_ic_map_group_rank04
                            4 -> R.drawable.inv_ic_map_group_rank05
                            5 -> R.drawable.inv_ic_map_group_rank06
                            6 -> R.drawable.inv_ic_map_group_rank07
                            7 -> R.drawable.inv_ic_map_group_rank08
                            8 -> R.drawable.inv_ic_map_group_rank09
                            9 -> R.drawable.inv_ic_map_group_rank10
                            else -> R.drawable.inv_ic_map_group_rank01
                        }
                        holder.rankImage.setBackgroundResource(rankDrawable)
                        setVisibilitySafe(holder.rankImage, View.VISIBLE)
                    }

                    // 3. 텍스트 색상 처리 (본인 / 일반 / 위치 정보 없음)
                    val isMe = item.rcFriend.isMe
                    // In the style choice below, isMe is checked first, so the user's own row
                    // keeps the "me" style even when its location is invalid.
                    val isValidLoc = item.hasValidLocation()

                    // Each branch sets every text colour and both backgrounds. Recycled holders
                    // must not keep a style from the member they showed before.
                    when {
                        isMe -> {
                            // 본인 강조 스타일 (회색 글자, 본인 배경)
                            val titleColor = ResourcesCompat.getColor(resources, R.color.inv_color_gray09, null)
                            val updateColor = ResourcesCompat.getColor(resources, R.color.inv_color_gray09_60, null)

                            holder.updateText.setTextColor(updateColor)
                            holder.nameText.setTextColor(titleColor)
                            holder.adminText.setTextColor(titleColor)
                            holder.distText.setTextColor(titleColor)

                            holder.itemView.setBackgroundResource(R.drawable.tw_group_detail_item_me_bg)
                            holder.divider.setBackgroundResource(R.color.inv_color_gray09_20)
                        }
                        !isValidLoc -> {
                            // 위치 정보 없음 스타일
                            val titleColor = ResourcesCompat.getColor(resources, R.color.inv_color_white_90, null)
                            val updateColor = ResourcesCompat.getColor(resources, R.color.inv_color_white_60, null)

                            holder.updateText.setTextColor(updateColor)
                            holder.nameText.setTextColor(titleColor)
                            holder.adminText.setTextColor(titleColor)
                            holder.distText.setTextColor(titleColor)

                            holder.itemView.setBackgroundResource(R.drawable.tw_group_detail_item_not_allowed_bg)
                            holder.divider.setBackgroundResource(R.color.inv_color_white_20)
                        }
                        else -> {
                            // 일반 상태
                            val titleColor = ResourcesCompat.getColor(resources, R.color.inv_color_white, null)
                            val updateColor = ResourcesCompat.getColor(resources, R.color.inv_color_white_60, null)

                            holder.updateText.setTextColor(updateColor)
                            holder.nameText.setTextColor(titleColor)
                            holder.adminText.setTextColor(titleColor)
                            holder.distText.setTextColor(titleColor)

                            holder.itemView.setBackgroundResource(R.drawable.tw_group_detail_item_bg)
                            holder.divider.setBackgroundResource(R.color.inv_color_white_20)
                        }
                    }

                    // 본인 여부 마킹
                    holder.selected = isMe

                    // 4. 정보 텍스트 바인딩

                    // 이름 표시
                    if (item.rcFriend.isMe) {
                        // The user's own row always shows "나" instead of the contact display name.
                        holder.nameText.text = "나"
                    } else {
                        holder.nameText.text = item.userInfo.dpName
                    }

                    // 프로필 이미지 로딩 (SNS -> 연락처 -> 기본 이미지 순서)
                    if (item.rcFriend.snsImageUrl.isNotEmpty()) {
                        // Profile image order: SNS image URL if non-empty, else the contact image
                        // URI if non-null, else the default drawable. Glide crops each loaded
                        // image to a circle and shows the default drawable as a placeholder while
                        // it loads.
                        Glide.with(this@TWGroupDetailView).load(item.rcFriend.snsImageUrl)
                            .apply(RequestOptions().placeholder(R.drawable.inv_ic_map_group_profile).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop())
                            .into(holder.profileImage)
                    } else if (item.userInfo.contactsImgUri != null) {
                        Glide.with(this@TWGroupDetailView).load(item.userInfo.contactsImgUri)
                            .apply(RequestOptions().placeholder(R.drawable.inv_ic_map_group_profile).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop())
                            .into(holder.profileImage)
                    } else {
                        holder.profileImage.setImageResource(R.drawable.inv_ic_map_group_profile)
                    }

                    // 업데이트 시간
                    if (!item.hasValidLocation()) {
                        // The update time is shown only for members with a valid location. Each
                        // bind sets visibility both ways, because holders are recycled.
                        holder.updateText.visibility = View.GONE
                    } else {
                        holder.updateText.text = item.strUpdatedTime
                        holder.updateText.visibility = View.VISIBLE
                    }

                    // 거리 및 상태 정보
                    when {
                        // 1. 위치 허용 안됨
                        !item.rcFriend.allowFlag -> {
                            // Status text goes by priority. A member without allowFlag always
                            // shows "위치 허용 안됨", even if they have arrived. Next comes arrival
                            // (RouteType.GOAL), then admin name and remaining distance for a valid
                            // location, and "위치정보 없음" otherwise.
                            holder.adminText.text = "위치 허용 안됨"
                            setVisibilitySafe(holder.distText, View.GONE)
                        }
                        // 2. 이미 목적지 도착
                        item.rcFriend.status == RouteType.GOAL -> {
                            holder.adminText.text = "목적지 도착"
                            setVisibilitySafe(holder.distText, View.GONE)
                        }
                        // 3. 정상 주행 중
                        item.hasValidLocation() -> {
                            holder.adminText.text = item.rcFriend.adminName
                            // Only this branch shows the distance view. Every other branch hides
                            // it, so a recycled row never shows a stale distance.
                            holder.distText.text = item.rcFriend.remainDistance.formatDistance()
                            setVisibilitySafe(holder.distText, View.VISIBLE)
                        }
                        // 4. 기타 (위치 정보 없음)
                        else -> {
                            holder.adminText.text = "위치정보 없음"
                            setVisibilitySafe(holder.distText, View.GONE)
                        }
                    }

                    // 클릭 리스너 연결
                    bindClickListener(holder.itemView, item)
                }
            }
        }

        /**
         * An empty list gives 0 rows, so the destination row appears only when there are members.
         * Example: 3 members with dividerPosition 3 gives 5 rows (goal, two members, divider, one
         * member); with no divider it gives 4.
         */
        override fun getItemCount(): Int {
            if (groupList.isEmpty()) return 0
            // 아이템 개수 + 목적지(1) + 구분선(0~1개)
            return if (dividerPosition > 0) groupList.size + 2 else groupList.size + 1
        }

        /**
         * Position 0 is always the goal row. While dividerPosition is -1 the second case never
         * matches, so every other position is a member row.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> ItemType.GOAL.ordinal           // 0번째는 항상 목적지
                dividerPosition -> ItemType.DIVIDER.ordinal // 구분선 위치
                else -> ItemType.MEMBER.ordinal      // 나머지는 멤버
            }
        }

        /**
         * 뷰 클릭 리스너 연결.
         * 아이템 선택 시 확대 모드 토글 및 지도 뷰 경로 안내 요청.
         */
        fun bindClickListener(view: View, friend: TWFriend?) {
            // The friend is stored in the view tag and read back at click time. After the branch
            // below sets the selection, the listener sends selectedType.toMapEvent() with the
            // tapped item (null for the destination) to eventHandler and redraws every row, so the
            // isSelected flags follow the new selection.
            view.tag = friend
            view.setOnClickListener { v ->
                if (v == null) return@setOnClickListener
                val item = v.tag as? TWFriend
                // The timer restarts on every tap, including taps that only raise the warning
                // toast below.
                restartGuideTimer() // 타이머 활성화

                // 위치 정보가 없는 멤버 클릭 시 경고
                if (item != null && !item.hasValidLocation()) {
                    "${item.userInfo.dpName} 님이 아직 위치를 허용하지 않아 위치 정보가 없습니다."
                        .let { ToastUtil.makeToast(this@TWGroupDetailView.context, it) }.show()
                    // A member without a valid location shows a toast and returns early, so
                    // selection, scale mode and the map stay unchanged.
                    return@setOnClickListener
                }

                // [선택 로직]
                // 1. 선택된 멤버 없이 목적지 다시 누름 -> 다음 모드로 토글
                if (selectedFriend == null && item == null) {
                    // Tapping the destination with no member selected toggles FIT and ZOOM for the
                    // whole-route view.
                    selectedType = selectedType.next()
                }
                // 2. 전체 보기(Deselect All)
                else if (item == null) {
                    // Tapping the destination while a member is selected clears the selection and
                    // always goes back to FIT.
                    selectedFriend = null
                    selectedType = ScaleMode.FIT
                }
                // 3. 같은 멤버 다시 선택 (모드 토글)
                else if (item.isSameRoute(selectedFriend)) {
                    // Tapping the member already selected (matched by isSameRoute, not by
                    // reference) toggles FIT/ZOOM on that member.
                    selectedType = selectedType.next()
                }
                // 4. 새로운 멤버 선택
                else {
                    // A newly chosen member always starts in FIT mode, whatever mode the previous
                    // selection used.
                    selectedFriend = item
                    selectedType = ScaleMode.FIT
                }

                // 지도 레이어에 이벤트 전달
                eventHandler?.attachLayer(this@TWGroupDetailView, selectedType.toMapEvent(), item)

                // UI 갱신
                notifyDataSetChanged()
            }
        }

        /**
         * 전달받은 데이터 리스트 복사 및 세팅.
         * 첫 위치 미허용 멤버 앞에 둘 구분선 위치 계산.
         *
         * @param list 멤버 리스트
         */
        fun setList(list: List<TWFriend>) {
            // 새로운 객체(복사본) 생성
            groupList = list.map { it.copy() }
            // Reset before the scan, so a list with no non-allowed members leaves no stale divider
            // from the previous list.
            dividerPosition = -1

            // Only the first member with allowFlag false sets the divider, so the order of the
            // incoming list decides where it goes. Example: [allowed, allowed, not allowed] gives
            // dividerPosition 3, and every later member is drawn below it whatever its own flag.
            groupList.forEachIndexed { index, item ->
                // 목록 표시 순서: 목적지(0) -> 멤버들 -> (구분선) -> 위치 미허용 멤버
                if (dividerPosition == -1 && !item.rcFriend.allowFlag) {
                    dividerPosition = index + 1
                }
            }
            // A full refresh is used because the row count, the divider position and every index
            // mapping may all have changed.
            notifyDataSetChanged()
        }

        /**
         * Has no binding of its own. onBindViewHolder has no divider branch, so the row shows only
         * its inflated layout.
         */
        inner class DividerViewHolder : BaseRouteViewHolder {
            constructor(layout: ConstraintLayout) : super(layout)
            constructor(view: View) : super(view)
        }
    }

    // =========================================================================================
    // 3. Helper Functions & Lifecycle
    // =========================================================================================

    private fun findRecyclerView(): RecyclerView {
        // Resolved on first access of mRecyclerView, which happens in onAttachedToWindow. The
        // inflated layout must contain rcv_group_detail by then, or findViewById gives null and
        // the non-null return fails.
        return findViewById(R.id.rcv_group_detail)
    }

    private fun createAdapter(): TWGroupDetailAdapter {
        // Sample data is built only for the layout editor preview; at runtime the list is filled
        // through onGuideCheck.
        return if (isInEditMode) {
            val friend1 = RouteFriendInfo().apply {
                adminName = "예시시 예시동"
                remainDistance = 140
            }
            val friend1Info = ContactEntry(ContactSourceType.PHONE_CONTACTS, "홍길동", null)
            val item1 = TWFriend(friend1, friend1Info, "1분 전", "1분")

            val friend2 = RouteFriendInfo().apply {
                isMe = true
                adminName = "샘플구 샘플동"
                remainDistance = 4242
            }
            val friend2Info = ContactEntry(ContactSourceType.PHONE_CONTACTS, "홍길동", null)
            val item2 = TWFriend(friend2, friend2Info, "1분 전", "1분")

            TWGroupDetailAdapter(listOf(item1, item2))
        } else {
            TWGroupDetailAdapter(emptyList())
        }
    }

    /**
     * Always vertical and not reversed.
     */
    private fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Emptying the list makes getItemCount return 0, which hides every row including the
     * destination. selectedType is left as it was.
     */
    private fun clearSelection() {
        mAdapter.setList(emptyList())
        selectedFriend = null
    }

    /**
     * 안내 화면 복귀 타이머 재시작.
     */
    fun restartGuideTimer() {
        // Any pending return timer is cancelled first, so only one RETURN_GUIDE_MODE timer exists
        // and the countdown starts again from this call.
        if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE)
        }

        // Schedules with the TimerId.SEVEN_SECONDS and TimerId.ZERO arguments. A new
        // CurrentPositionHandler on the main looper delivers the expiry message on the UI thread.
        TimerManager.getInstance().schedule2(
            TimerId.RETURN_GUIDE_MODE, TimerId.SEVEN_SECONDS, TimerId.ZERO,
            CurrentPositionHandler(Looper.getMainLooper())
        )
    }

    /**
     * Returns false, changing nothing, when the guide data has no list or the list equals the
     * adapter's copy (List == compares elements with equals). Otherwise it reloads the adapter and
     * returns true.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val list = uiGuideData.friendList
        if (list == null || mAdapter.groupList == list) return false
        mAdapter.setList(list)
        return true
    }

    override fun onGuideUpdate(prevState: Int, newState: Int, uiGuideData: GuideUiData) {
        // These two config checks are the same conditions getGuideVisibility uses to show the
        // view.
        val bEnabledDoroappLive = ConfigFlags.isConfigKey227()
        val bNoticeInfoExist = ConfigFlags.isConfigKey318AndNotEmpty(context)

        // 상태가 바뀌었고 표시 조건이 충족되지 않으면 목록 초기화
        if (newState != 0 && (!bEnabledDoroappLive || !bNoticeInfoExist)
            && mAdapter.itemCount > 0
        ) {
            // Clears when newState is non-zero and either config check fails, and only if rows
            // exist, so an empty list is not reset again.
            clearSelection()
        }
    }

    /**
     * Any change in scroll state cancels the return timer, and it is restarted only when scrolling
     * becomes idle. The view then cannot return to the guide while the user is dragging or
     * flinging.
     */
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
                TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE)
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                restartGuideTimer()
            }
        }
    }

    /**
     * The adapter and layout manager are attached here, not at construction. Removing the listener
     * before adding it keeps a single copy when the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.removeOnScrollListener(mScrollListener)
        mRecyclerView.addOnScrollListener(mScrollListener)
    }

    /**
     * Returns INVISIBLE, which keeps the view's layout space, unless the friend list is non-empty
     * and both config checks pass.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        val friendList = uiGuideData.friendList
        if (friendList.isNullOrEmpty()) {
            return View.INVISIBLE
        }
        val bEnabledDoroappLive = ConfigFlags.isConfigKey227()
        if (!bEnabledDoroappLive) {
            return View.INVISIBLE
        }
        val bNoticeInfoExist = ConfigFlags.isConfigKey318AndNotEmpty(context)
        // bEnabledDoroappLive is always true at this point, so only bNoticeInfoExist decides
        // visibility.
        val bShow = bNoticeInfoExist && bEnabledDoroappLive
        return if (bShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Both branches set VERTICAL, so the list is vertical in every orientation.
     */
    override fun onOrientationChanged(lastOrientation: Int, newOrientation: Int) {
        when (newOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            else -> mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        }
    }

    /**
     * 타이머 만료 시 현재 위치 표시 메시지를 전달하는 핸들러.
     */
    class CurrentPositionHandler(looper: Looper) : Handler(looper) {
        /**
         * On timer expiry it builds a MainMessage with msgType 3 and code DP_MSG_SETCURRENT_ON and
         * passes it to UIActivity.notifyListeners. It does not read the incoming Message.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val message = MainMessage()
            message.msgType = 3
            message.code = MainMessageType.DP_MSG_SETCURRENT_ON
            UIActivity.notifyListeners(message)
        }
    }
}
