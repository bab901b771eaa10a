/*
 * Shows a scrollable list of group members, each with an on/off switch for sharing the user's
 * location, plus a select-all row and a count label. setMembers loads the members and a Boolean
 * list matched to them by index into the inner adapter. Row taps and the select-all row change
 * that Boolean list, then call updateSelectionText to refresh the count text and the all-check
 * icon. The adapter and layout manager are attached to the RecyclerView only in
 * onAttachedToWindow.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melvotor.adapter.route.RouteFriendInfo
import com.melvotor.common.component.layout.TWRelativeLayout
import com.pritabex.melvotor.R
import air.component.NaviTextView

class TWGroupVerifyShareLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child view is looked up on first access rather than at construction.
     */
    private val rcyView by lazy { findViewById<RecyclerView>(R.id.rcy_group_verify_share_location) }
    private val rlGroupVerifyShareChk by lazy { findViewById<TWRelativeLayout>(R.id.rl_group_verify_share_chk) }
    private val tvProvision by lazy { findViewById<NaviTextView>(R.id.tv_group_verify_share_location_provision) }
    private val tvGroupVerifyShareCount by lazy { findViewById<NaviTextView>(R.id.tv_group_verify_share_count) }
    private val ivGroupVerifyShareAllCheck by lazy { findViewById<ImageView>(R.id.iv_group_verify_share_all_check) }

    /**
     * In the layout editor preview the list holds 100 identical dummy members, all unchecked. At
     * runtime it starts empty and stays empty until setMembers supplies data.
     */
    val mAdapter: VerifyShareLocAdapter by lazy {
        if (isInEditMode) {
            // 미리보기: 더미 사용자 100명
            val dummyMembers = buildList {
                repeat(100) {
                    add(
                        TWFriend(
                            rcFriend = RouteFriendInfo().apply {
                                adminName = "예시시 예시동"
                                remainDistance = 140
                            },
                            userInfo = ContactEntry(
                                ContactSourceType.PHONE_CONTACTS,
                                "홍길동",
                                null
                            ),
                            strUpdatedTime = "1분 전",
                            strRemainTime = "1분"
                        )
                    )
                }
            }
            val initialChecks: MutableList<Boolean> = buildList {
                for (i in 1..100) {
                    add(false)
                }
            }.toMutableList()
            VerifyShareLocAdapter(dummyMembers, initialChecks)
        } else {
            // 런타임: 아직 멤버 없음 → 빈 어댑터로 시작
            VerifyShareLocAdapter(
                emptyList<TWFriend>(),
                mutableListOf()
            )
        }
    }

    /**
     * friends is copied with toList, but allowedList is stored by reference, so row taps write
     * straight into the caller's list. allowedList needs at least as many entries as friends,
     * because rows index it by position.
     */
    fun setMembers(friends: List<TWFriend>, allowedList: MutableList<Boolean>) {
        mAdapter.groupList = friends.toList()
        mAdapter.allowedList = allowedList
        mAdapter.notifyDataSetChanged()
        updateSelectionText() // 전체 선택 버튼 및 카운트 갱신
    }

    fun updateSelectionText() {
        val count = getAllowedCount()
        val total = mAdapter.allowedList.size
        // With no members, count and total are both 0, so this all-selected branch is taken and
        // the icon shows as selected.
        if (count == total) {
            tvGroupVerifyShareCount.text = "\uC804\uCCB4 \uC120\uD0DD"
            ivGroupVerifyShareAllCheck.isSelected = true
        } else {
            tvGroupVerifyShareCount.text = "${count}명 선택"
            ivGroupVerifyShareAllCheck.isSelected = false
        }
    }

    /**
     * Counts only the true entries, for example [true, false, true] gives 2.
     */
    fun getAllowedCount(): Int = mAdapter.allowedList.count { it }

    inner class VerifyShareLocAdapter(
        var groupList: List<TWFriend> = emptyList(),
        var allowedList: MutableList<Boolean> = ArrayList()
    ) : RecyclerView.Adapter<VerifyShareLocViewHolder>() {
        /**
         * Members and switch states are paired by position, so row n reads groupList[n] and
         * allowedList[n].
         */
        override fun onBindViewHolder(holder: VerifyShareLocViewHolder, position: Int) {

            val userInfo = groupList[position]
            holder.boundPosition = position
            holder.switchIcon.isSelected = allowedList[position]
            // The listener captures the position at bind time, flips that entry in place, rebinds
            // every row, then refreshes the count label.
            holder.itemView.setOnClickListener {
                // 클릭 시 상태 토글
                allowedList[position] = !allowedList[position]
                notifyDataSetChanged()
                updateSelectionText()
            }
            // The user's own row gets a fixed name and an empty info line, so no number masking or
            // label formatting is done for it.
            if (userInfo.rcFriend.isMe) {
                holder.nameText.text = "\uB098"
                holder.infoText.text = ""
            } else {
                holder.nameText.text = userInfo.userInfo.dpName
                val sn = userInfo.userInfo.secondaryName
                // 끝 4자리를 제외한 숫자는 '*'로 마스킹
                val transfSN =if (sn.length > 4) sn.mapIndexed { index, c ->
                    if (c.isDigit() && userInfo.userInfo.secondaryName.length - 4 > index) '*' else c
                }.joinToString("") else ""
                // An empty masked value, meaning four or fewer characters, shows the unregistered
                // label instead. Phone contacts show only the masked number, and all other source
                // types put the display name before it.
                if (transfSN.isNotEmpty()) {
                    holder.infoText.text = when (userInfo.userInfo.nameType) {
                        ContactSourceType.PHONE_CONTACTS -> "[ $transfSN ]"
                        ContactSourceType.SNS -> "[ ${userInfo.userInfo.displayName} / $transfSN ]"
                        else -> "[ ${userInfo.userInfo.displayName} / $transfSN ]"
                    }
                } else {
                    holder.infoText.text = "[ 미등록 ]"
                }
            }

            // Image source priority is the SNS URL first, then the contact photo URI, then the
            // default profile drawable. Both loaded images show that drawable as a placeholder and
            // are cropped to a circle.
            if (userInfo.rcFriend.snsImageUrl.isNotEmpty()) {
                // 이미지 설정
                Glide.with(this@TWGroupVerifyShareLocationView)
                    .load(userInfo.rcFriend.snsImageUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.inv_ic_map_group_profile)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .circleCrop()
                    )
                    .into(holder.profileImage) // holder.profileImage는 ImageView 객체여야 합니다.
            } else if (userInfo.userInfo.contactsImgUri != null) {
                Glide.with(this@TWGroupVerifyShareLocationView)
                    .load(userInfo.userInfo.contactsImgUri)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.inv_ic_map_group_profile)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .circleCrop()
                    )
                    .into(holder.profileImage) // holder.profileImage는 ImageView 객체여야 합니다.
            } else {
                // Setting the drawable explicitly keeps a recycled row from showing the previous
                // member's photo.
                holder.profileImage.setImageResource(R.drawable.inv_ic_map_group_profile)
            }
        }

        override fun getItemCount() = groupList.size


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VerifyShareLocViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.tw_group_verify_share_location_item,
                parent,
                false
            ) as ConstraintLayout
            return VerifyShareLocViewHolder(view)
        }
    }

    inner class VerifyShareLocViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var boundPosition = 0
        val profileImage: ImageView =
            view.findViewById(R.id.iv_group_verify_share_location_profile)
        val nameText: NaviTextView =
            view.findViewById(R.id.tv_group_verify_share_location_user_info)
        val infoText: NaviTextView =
            view.findViewById(R.id.tv_group_verify_share_location_user_info2)
        val switchIcon: ImageView =
            view.findViewById(R.id.iv_group_verify_share_location_switch)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Attaching here rather than in the constructor means the lazy adapter is first built when
        // the view joins a window.
        rcyView.adapter = mAdapter
        rcyView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        tvProvision.movementMethod = ScrollingMovementMethod()
        tvProvision.text =
            "선택한 멤버들에게 내 위치를 공유하며, 앱을 종료하시면 더 이상 위치를 공유하지 않습니다."

        // If every member is selected, tapping clears all of them; otherwise it selects all. For
        // example, with 2 of 3 selected all three become true. Both branches replace allowedList
        // with a new list, so the list the caller passed to setMembers no longer receives later
        // row taps.
        rlGroupVerifyShareChk.setOnClickListener {
            val count = getAllowedCount()
            val total = mAdapter.allowedList.size
            if (count == total) {
                // 전체 선택 상태 → 전체 해제
                mAdapter.allowedList = mAdapter.allowedList.map { false }.toMutableList()
            } else {
                // 그 외 상태 → 전체 선택
                mAdapter.allowedList = mAdapter.allowedList.map { true }.toMutableList()
            }
            // The label is computed from the newly replaced list, and the full rebind then redraws
            // every switch icon to match.
            updateSelectionText()
            mAdapter.notifyDataSetChanged()
        }
    }
}
