/*
 * Lets the user choose up to six saved user points as main-screen cards. On create it reads the
 * sort mode from the intent and wires the search-bar buttons. It then loads points from
 * UserPointManager into the adapter, sorted by name through compareUserPoints when requested. The
 * adapter keeps a checkedStates list index-aligned with its items, and row clicks toggle entries
 * by the row's tagged position. Confirming writes the checked keys, padded to six slots, through
 * saveMainCards and finishes with result 201; cancel and back finish with 202.
 */
package com.melvotor.activities.userpoints

import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import air.component.NaviTextView
import com.melvotor.activities.userpoints.data.UserPointGroupItem
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.common.component.layout.TWRelativeLayout
import com.pritabex.melvotor.BaseActivity
import com.melvotor.utils.HangulUtils
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.UserPointListSelectBinding
import com.tw.cynebex.NUserPoint
import java.util.Collections

class UserPointSelectActivity : BaseActivity() {
    /**
     * Read from the "sort_by" extra with default 0; only 1 makes loadUserPoints sort by name, any
     * other value keeps the manager's order.
     */
    var sortMode: Int = 0
    /**
     * True between showProgress2 and hideProgress3; while true, onBackPressed ignores the back
     * key.
     */
    var canNavigate:Boolean = false
    lateinit var binding : UserPointListSelectBinding

    /**
     * Shared by every getView call and reassigned on each, so it only refers to the row currently
     * being bound.
     */
    var viewHolder: ViewHolder? = null


    private fun loadSortMode() {
        val data = intent
        sortMode = data.getIntExtra(
            "sort_by",
            0
        )
    }

    private fun setupButtons() {
        // The exit icon is hidden, the back icon cancels with result 202, and the right text
        // confirms the selection.
        binding.searchBar.findViewById<ImageView>(R.id.ivExit).visibility = View.GONE
        binding.searchBar.findViewById<ImageView>(R.id.ivBack).setOnClickListener { view -> finishWithCancel(view)}
        binding.searchBar.findViewById<NaviTextView>(R.id.tvRightText).setOnClickListener { view -> confirmSelection(view)}
    }

    fun finishWithCancel(view: View) {
        // 202 is the same result onBackPressed sets, so both ways out read as cancelled.
        setResult(202)
        finish()
    }

    fun confirmSelection(view: View) {
        // Keys come in list order of the checked rows, so display order decides which card slot
        // each key fills.
        val items = adapter.getSelectedKeys()
        // Each branch pads to six slots with empty strings; for example three keys give (k0, k1,
        // k2, "", "", ""). A list longer than six would still pass only its first six.
        if(items.size > 5) {
            UserPointManager.getInstance().saveMainCards(items.get(0),
                items.get(1), items.get(2), items.get(3), items.get(4), items.get(5))
        }
        else if(items.size > 4) {
            UserPointManager.getInstance().saveMainCards(items.get(0),
                items.get(1), items.get(2), items.get(3), items.get(4), "")
        }
        else if(items.size > 3) {
            UserPointManager.getInstance().saveMainCards(items.get(0),
                items.get(1), items.get(2), items.get(3), "", "")
        }
        else if(items.size > 2) {
            UserPointManager.getInstance().saveMainCards(items.get(0),
                items.get(1), items.get(2), "", "", "")
        }
        else if(items.size > 1) {
            UserPointManager.getInstance().saveMainCards(items.get(0),
                items.get(1), "", "", "", "")
        }
        else if(items.size > 0) {
            UserPointManager.getInstance().saveMainCards(items.get(0),
                "", "", "", "", "")
        }
        else {
            UserPointManager.getInstance().saveMainCards("",
                "", "", "", "", "")
        }
        // 201 tells the caller the cards were saved.
        setResult(201)
        finish()
    }

    private fun setupList() {
        binding.userPointList.adapter = adapter
    }

    private fun createAdapter() : UserPointSelectAdapter{
        val itemList : MutableList<UserPointGroupItem> = ArrayList<UserPointGroupItem>()
        return UserPointSelectAdapter(itemList)
    }

    /**
     * Lazy, so the adapter is built on first access in setupList, after the activity exists as the
     * inner class needs.
     */
    val adapter : UserPointSelectAdapter by lazy {
        createAdapter()

    }
    override fun hideProgress3() {
        super.hideProgress3()
        // A clickable overlay swallows touches while progress shows, so clearing it lets touches
        // reach the list again.
        binding.progressArea.root.isClickable = false
        canNavigate = false
    }

    override fun showProgress2() {
        super.showProgress2()
        binding.progressArea.root.isClickable = true
        canNavigate = true
    }

    /**
     * 관심지점 정렬시 콜 한다.
     */
    fun sortByName(list: List<UserPointGroupItem>) : List<UserPointGroupItem> {
        // Hangul names are ordered by their media key; other names get a prefix that sorts them last
        Collections.sort(list.subList(0, list.size)) { o1, o2 -> compareUserPoints(o1, o2) }
        // The sort already reordered the caller's list in place; the return value is a new copy of
        // it.
        return list.toMutableList()
    }


    /**
     * Only hides the bottom edit area, which this selection screen does not use.
     */
    fun hideProgress2() {
        binding.editBottomArea.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Blocks back only while setup is in progress, as set by showProgress2.
        if(canNavigate) {
            return
        }
        setResult(202)
        super.onBackPressed()
    }

    /**
     * 관심지점을 확인후 셋팅한다.
     */
    fun loadUserPoints() {
        // A null array leaves the adapter empty and the visibility of the empty text untouched.
        val userPointList: Array<NUserPoint>? = UserPointManager.getInstance().userPoints
        if (userPointList != null) {
            val itemList = userPointList.map { UserPointGroupItem(it) }.toMutableList()

            // Only a non-empty list swaps the empty text for the list view.
            if (0 < itemList.size) {
                binding.emptyText.visibility = View.GONE
                binding.userPointList.visibility = View.VISIBLE
            }
            val list = if(sortMode == 1) sortByName(itemList) else itemList
            // setItems also builds the checked flags from the saved main cards.
            adapter.setItems(list)


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate so they apply from the first frame.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        super.onCreate(savedInstanceState)
        binding = UserPointListSelectBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // showProgress2 and hideProgress3 bracket the setup, so canNavigate and the clickable
        // overlay are cleared once loading ends.
        showProgress2()
        loadSortMode()
        setupButtons()
        hideProgress2()

        setupList()
        loadUserPoints()

        // Keeps the top divider drawn above the list.
        binding.dividerTop.bringToFront()

        hideProgress3()

    }

    /**
     * Caches the row's child views; the view passed in must be the LinearLayout root of
     * userpoint_list_base_item.
     */
    class ViewHolder (view : LinearLayout){
        var rowLayout: TWRelativeLayout = view.findViewById(R.id.rlUserPointRow)
        var checkBox: ImageView = view.findViewById(R.id.ivCheckUserPoint)
        var homeIcon: ImageView = view.findViewById(R.id.ivHomeOften)
        var nameText: NaviTextView = view.findViewById(R.id.tvUserPointName)
        var addressText: NaviTextView = view.findViewById(R.id.tvUserPointAddress)
        var editIcon: ImageView = view.findViewById(R.id.ivEdit)
    }


    inner class UserPointSelectAdapter(arList: List<UserPointGroupItem>) : BaseAdapter() {
        var items: List<UserPointGroupItem> = arList
            private set
        /**
         * One flag per item at the same index; getSelectedKeys and getView both rely on that
         * alignment.
         */
        var checkedStates = ArrayList<Boolean>()
        val itemClickListener: View.OnClickListener

        init {
            // The tag is the row position set in getView, so a recycled row toggles its current
            // item.
            itemClickListener = View.OnClickListener { v ->
                toggleItem(v.tag as Int)
            }
        }

        fun toggleItem(i: Int) {

            // An index with no flag is ignored.
            val checked = checkedStates.getOrNull(i) ?: return

            // Only checking is capped; unchecking always succeeds. With six rows checked, tapping
            // an unchecked row shows the toast and changes nothing.
            if(!checked) {
                val checkedItems = checkedStates.filter { checkItem -> checkItem }.toList()
                if(checkedItems.count() >= 6) {
                    ToastUtil.makeToast(
                        this@UserPointSelectActivity,
                        "메인화면 내 장소 카드는 최대 6개까지 설정 가능합니다.",
                    ).show()
                    return
                }
            }
            checkedStates[i] = !checked
            notifyDataSetChanged()
        }

        fun setItems(temp: List<UserPointGroupItem>) {
            items = temp
            // The list is read at indexes 0 to 5, so it must hold at least six entries.
            val shcutList = UserPointManager.getInstance().getMainCardNames()
            items.forEach {
                val selected = it.m_nKey == shcutList[0] ||
                        it.m_nKey == shcutList[1] ||
                        it.m_nKey == shcutList[2] ||
                        it.m_nKey == shcutList[3] ||
                        it.m_nKey == shcutList[4] ||
                        it.m_nKey == shcutList[5]
                // Flags are appended in item order, which keeps index alignment for the first
                // call.
                checkedStates.add(selected)
            }
            notifyDataSetChanged()
        }

        fun getSelectedKeys() : ArrayList<String> {
            val selectedKeys = ArrayList<String>()
            // Walks items by index and reads the flag at the same position.
            items.forEachIndexed { index, item -> if(checkedStates[index]) selectedKeys.add(item.m_nKey) }

            return selectedKeys
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(i: Int): Any {
            return items.get(i)
        }

        override fun getItemId(i: Int): Long {
            // Ids are not used, so every row reports 0.
            return 0L
        }

        override fun getView(index: Int, v: View?, viewGroup: ViewGroup?): View {
            var view = v
            // A new row stores its holder on the root view's tag; a recycled row gets its holder
            // back from that tag.
            if (view == null) {
                view =
                    LayoutInflater.from(viewGroup?.context).inflate(R.layout.userpoint_list_base_item, viewGroup, false)
                val layout = view as LinearLayout
                viewHolder =
                    ViewHolder(layout)
                layout.setTag(viewHolder)
            } else {
                viewHolder = view.tag as ViewHolder
            }
            val holder = viewHolder
            if (holder != null) {
                val p = holder.rowLayout.layoutParams
                // Each row is forced to the fixed double-row height, whatever the inflated layout
                // says.
                p.height = resources.getDimensionPixelSize(R.dimen.common_list_double_row_height)
                holder.rowLayout.layoutParams = p
                val userPoint = items.getOrNull(index)
                // A row without a flag is shown unchecked.
                val checked = checkedStates.getOrNull(index) ?: false
                if (userPoint != null) {
                    holder.checkBox.setSelected(checked)
                    holder.nameText.setText(userPoint.name)
                    holder.addressText.setText(userPoint.newAddr)
                    holder.homeIcon.setVisibility(View.GONE)
                    holder.editIcon.setVisibility(View.GONE)
                }

                holder.rowLayout.setOnClickListener(itemClickListener)
                // The index goes on rowLayout's tag, a different view from the root that holds the
                // ViewHolder, so the two tags do not clash.
                holder.rowLayout.setTag(index)
            }
            return view as View
        }
    }

    companion object {
        /**
         * The order of sortByName: Hangul names by their media key, other names after them.
         */
        @JvmStatic
        fun compareUserPoints(o1: UserPointGroupItem?, o2: UserPointGroupItem?): Int {
            // Stays 0 when either item is null or has an empty name, so such items compare equal
            // to everything.
            var result = 0
            if (o1 != null && o2 != null && !TextUtils.isEmpty(o1.m_nName) && !TextUtils.isEmpty(o2.m_nName)) {
                val firstChar = o1.m_nName.get(0)
                // Hangul names are keyed with MediaStore.Audio.keyFor, and all other names get the
                // fixed prefix, so the two groups are compared as different kinds of key.
                val key1 = if (HangulUtils.isHangulSyllable(firstChar)) { MediaStore.Audio.keyFor(o1.m_nName)} else "\uD7A3" +o1.m_nName
                val key2 = if (HangulUtils.isHangulSyllable(o2.m_nName.get(0))) { MediaStore.Audio.keyFor(o2.m_nName)} else "\uD7A3" + o2.m_nName
                // Case is ignored, so prefixed keys for "abc" and "ABC" compare equal and keep
                // their relative order in the stable sort.
                result = key1.compareTo(key2, ignoreCase = true)
            }
            return result
        }
    }
}
