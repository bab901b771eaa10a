/*
 * Shows the stored recent destinations as a grid of selectable cells, lets the user toggle single
 * cells or all of them, and deletes the chosen ones from the RecentDestinations store. loadItems
 * builds the items list with up to six main-card entries first. refreshItems pads that list to a
 * full grid row and hands it to the adapter. updateSelectionState then syncs the select-all
 * toggle, delete button, count badge and empty view with the selection flags in items. Clicks,
 * select-all and the delete dialog all change items in place and then run a refresh followed by a
 * selection update.
 */
package com.melvotor.activities.map.adapter

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import air.component.ActionDialog
import air.component.DialogButtonListener
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.recentpositions.data.PointData
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.databinding.ActyAirRecentPlaceEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActyRecentPlaceEdit : BaseActivity() {

    lateinit var binding: ActyAirRecentPlaceEditBinding

    /**
     * Kept so onConfigurationChanged can remove the current spacing decoration before adding one
     * for the new column count.
     */
    private var itemDecoration: GridSpacingItemDecoration? = null

    private var adapter = RecentPlaceAdapter(this)

    /**
     * Working list shared by every handler; it holds real entries plus padding cells, and each
     * entry is cast to RecentPlaceEdit wherever it is read.
     */
    private var items : ArrayList<RecentPlaceItem> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActyAirRecentPlaceEditBinding.inflateAndAttach(layoutInflater, null, false)
        setContentView(binding.root)

        // The recycler view is set up with its adapter before setupViews loads and pushes the
        // first list into it.
        setupToolbar()
        setupRecyclerView()
        setupViews()
    }

    /**
     * Builds the edit list in display order: points whose key sits at index 0 to 5 of the
     * main-card keys go first, in key order, and all other points follow in the order getAllValues
     * returns them.
     */
    fun loadItems() {
        val manager = RecentDestinations.getInstance()
        val mainKeys = manager.getMainCardKeys()

        val allValues = manager.getAllValues()!!

        if(allValues.isNotEmpty()) {
            val maxMainSaved = 6

            // Slot array indexed by main-card position; a gap here means that main card has no
            // matching stored point.
            val mainItems = arrayOfNulls<PointData>(maxMainSaved)

            val mainOrder = arrayListOf<RecentPlaceItem>()
            val recentOrder = mutableListOf<RecentPlaceItem>()

            for (pt in allValues) {
                val key = manager.buildKey(pt.x, pt.y, pt.reservedstr)
                val idx = mainKeys.indexOf(key)
                // For example, a point whose key is at index 2 lands in slot 2, while a key at
                // index 7 or one not found (-1) makes the point an ordinary recent entry.
                if (idx in 0 until maxMainSaved) {
                    mainItems[idx] = pt
                } else {
                    recentOrder.add(RecentPlaceItem.RecentPlaceEdit(
                        RecentPlaceListItem(pt, false))
                    )
                }
            }

            // Empty slots are skipped, and so is any point with a zero x or zero y, so the main
            // entries are packed together with no gaps.
            for (i in 0 until maxMainSaved) {
                val pt = mainItems[i]
                if (pt != null && pt.x != 0 && pt.y != 0) {
                    mainOrder.add(
                        RecentPlaceItem.RecentPlaceEdit(
                            RecentPlaceListItem(pt, false)
                        )
                    )
                }
            }

            mainOrder.addAll(recentOrder)
            items = mainOrder
        }
    }

    private fun refreshItemsPosted() {
        refreshItems()
    }

    private fun updateSelectionPosted() {
        updateSelectionState()
    }

    private fun refreshItemsAfterDelete() {
        refreshItems()
    }

    private fun setupRecyclerView() {

        // Three columns in portrait and six in landscape; refreshItems and onConfigurationChanged
        // use the same rule to size padding and the grid.
        val columns = if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3

        val layoutManager = GridLayoutManager(this, columns)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Every cell takes exactly one span, so each row holds exactly `columns` cells.
            override fun getSpanSize(position: Int): Int = 1
        }

        itemDecoration = GridSpacingItemDecoration(UnitUtils.dpToPx(4f, resources), columns)

        binding.rcRecentPlaceEdit.apply {
            adapter = this@ActyRecentPlaceEdit.adapter

            setLayoutManager(layoutManager)

            addItemDecoration(itemDecoration ?: GridSpacingItemDecoration(UnitUtils.dpToPx(4f, resources), columns))

            this@ActyRecentPlaceEdit.adapter.setItemClickListener { position, item ->
                onItemClicked(position, item)
            }
        }
    }

    private fun setupViews() = with(binding) {

        // Items are loaded and the list refreshed only when the store has points;
        // updateSelectionState runs either way so the empty view and buttons start in a matching
        // state.
        val currentItems = RecentDestinations.getInstance().getAllValues()!!

        if(currentItems.isNotEmpty()) {
            loadItems()
            refreshItems()
        }

        updateSelectionState()

        clRecentPlaceEditAllClick.setDebouncedClickListenerLambda { onSelectAllClicked(this, it) }

        clRecentPlaceEditDelete.setDebouncedClickListenerLambda { onDeleteClicked(it) }
    }

    fun setupToolbar() = with(binding) {
        llSearchBar.refreshLayout()

        val backBtn = llSearchBar.findViewById<View>(R.id.ivBack)

        backBtn.setDebouncedClickListenerLambda { onBackClicked(it) }
    }

    /**
     * The index from the adapter is used directly on items, so the adapter's positions must line
     * up with this list.
     */
    private fun onItemClicked(index: Int, item: RecentPlaceItem) {
        when(item) {
            is RecentPlaceItem.RecentPlaceEdit -> {
                val hit = items[index] as RecentPlaceItem.RecentPlaceEdit
                // The stored flag is flipped; the refresh and selection update after it redraw the
                // cell and update the count and toggle.
                hit.data.isSelected = !item.data.isSelected

                refreshItemsFromAdapter()

                updateSelectionState()
            }
            is RecentPlaceItem.RecentPlace -> {
            }
        }
    }

    private fun onBackClicked(it : View) {

        // The same result code is set when a delete leaves no real entries.
        setResult(202)

        finish()
    }

    /**
     * Flips the toggle view's own selected state and copies it to every entry, padding included.
     * The refresh that follows rebuilds the padding unselected, so the selected count can then
     * equal the real count.
     */
    private fun onSelectAllClicked(binding : ActyAirRecentPlaceEditBinding, it : View) {
        val currentState = it.isSelected

        it.isSelected = !currentState

        val newText = if(it.isSelected) "전체선택 해제" else "전체선택"

        for (elem in items) {
            (elem as RecentPlaceItem.RecentPlaceEdit).data.isSelected = it.isSelected
        }

        binding.tvRecentPlaceEditAllClick.setText(newText)

        refreshItemsFromAdapter()

        updateSelectionState()
    }

    private fun onDeleteClicked(it : View) {

        showDeletePopup()
    }

    private fun refreshItemsFromAdapter() {
        refreshItems()
    }

    private fun updateSelectionState() {

        // Real entries are those with a non-null reservedstr. When there are none, items is
        // cleared so the empty view shows.
        val dblRealItems : ArrayList<RecentPlaceItem> = arrayListOf()
        for (elem in items) {
            if((elem as RecentPlaceItem.RecentPlaceEdit).data.point.reservedstr != null) {
                dblRealItems.add(elem)
            }
        }

        if(dblRealItems.isEmpty()) {
            items = arrayListOf()
        }

        val selectedItems = items.filter { (it as RecentPlaceItem.RecentPlaceEdit).data.isSelected }

        if(items.isEmpty()) {
            binding.clEmptyView.visibility = View.VISIBLE
            binding.clRecentPlaceEditAllClick.isEnabled = false
        } else {
            binding.clEmptyView.visibility = View.GONE
            binding.clRecentPlaceEditAllClick.isEnabled = true
        }

        // 전체선택 상태 갱신
        if(selectedItems.size == dblRealItems.size && items.size != 0) {
            binding.clRecentPlaceEditAllClick.isSelected = true

            binding.tvRecentPlaceEditAllClick.setText("전체선택 해제")

        } else {
            binding.clRecentPlaceEditAllClick.isSelected = false

            binding.tvRecentPlaceEditAllClick.setText("전체선택")
        }

        // 선택된 항목 갯수 확인
        if(selectedItems.isEmpty()) {
            binding.clRecentPlaceEditDelete.isEnabled = false

            binding.clRecentPlaceEditCount.visibility = View.GONE

            binding.tvUserPointEditDelete.setTextColor(resources.getColor(R.color.airre_color_3c3c3c, null))
        } else {
            binding.clRecentPlaceEditDelete.isEnabled = true

            binding.clRecentPlaceEditCount.visibility = View.VISIBLE

            binding.tvRecentPlaceEditCount.setText("${selectedItems.size}")

            binding.tvUserPointEditDelete.setTextColor(resources.getColor(R.color.airre_color_ffffff, null))
        }

        // Posted so lineCount is read after the new label text has been laid out.
        binding.tvRecentPlaceEditAllClick.post { adjustTitleTextSize() }
    }

    private fun adjustTitleTextSize() {
        // 전체선택/해제 버튼 텍스트 사이즈 조절
        if(binding.tvRecentPlaceEditAllClick.lineCount > 1) {
            binding.tvRecentPlaceEditAllClick.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            binding.tvRecentPlaceEditAllClick.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
    }

    /**
     * Entries with a null reservedstr are removed before new padding is added, so padding from an
     * earlier pass does not pile up. The count of padding cells comes from the store's getCount.
     */
    private fun refreshItems() {
        val manager = RecentDestinations.getInstance()
        val allPoints = manager.getAllValues()!!

        if(allPoints.isNotEmpty()) {
            // 빈 자리를 채워넣기 위한 항목 리스트
            val emptyList = mutableListOf<RecentPlaceItem>()

            val arrnameNull = items.filter { (it as RecentPlaceItem.RecentPlaceEdit).data.point.reservedstr == null }

            if(arrnameNull.isNotEmpty()) {
                items.removeAll(arrnameNull)
            }

            val totalCount = manager.getCount()

            val columns = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3

            // For example, 7 stored points in portrait give 7 % 3 = 1, so 2 padding cells are
            // added; in landscape 7 % 6 = 1 gives 5. An exact multiple adds none.
            val remainder = totalCount % columns

            if (remainder != 0) {
                val needed = columns - remainder

                for (i in 0 until needed) {
                    // 빈 항목 생성
                    emptyList.add(
                        RecentPlaceItem.RecentPlaceEdit(
                            RecentPlaceListItem(
                                PointData(), false)
                        )
                    )
                }
            }

            items.addAll(emptyList)
        }

        // Runs even when the store is empty, so the adapter still gets the current list.
        adapter.updateList(items)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val columns = if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3

        // A new layout manager is built because the span count changes with orientation.
        val layoutManager = GridLayoutManager(this, columns)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }

        // The old decoration is removed first; otherwise both spacings would stack on each item.
        itemDecoration?.let { binding.rcRecentPlaceEdit.removeItemDecoration(it) }

        // 이전 decoration 제거 후 새 decoration 추가
        itemDecoration = GridSpacingItemDecoration(UnitUtils.dpToPx(4f, resources), columns)

        binding.rcRecentPlaceEdit.apply {
            adapter = this@ActyRecentPlaceEdit.adapter

            setLayoutManager(layoutManager)

            addItemDecoration(itemDecoration ?: GridSpacingItemDecoration(UnitUtils.dpToPx(4f, resources), columns))
        }

        // Posted so the padding is worked out again for the new column count after the grid has
        // been rebuilt.
        binding.rcRecentPlaceEdit.post { refreshItemsPosted() }
    }

    fun showDeletePopup() {
        CoroutineScope(Dispatchers.Main).launch {

            ActionDialog(this@ActyRecentPlaceEdit).apply {

                setContents("선택한 장소를\n삭제하시겠습니까?")

                setButtons("취소", "삭제")

                setButtonListener( object :
                    DialogButtonListener {
                    override fun onNegativeClick(v: View) {
                    }

                    override fun onPositiveClick(v: View) {

                        // The store is read again when the user confirms, and nothing happens if
                        // it is already empty.
                        val manager = RecentDestinations.getInstance()
                        val allPoints = manager.getAllValues()!!

                        if(allPoints.isNotEmpty()) {
                            val mainKeys = RecentDestinations.getInstance().getMainCardKeys()

                            val selectedItemsPoint: List<RecentPlaceItem.RecentPlaceEdit> =
                                (items as ArrayList<RecentPlaceItem.RecentPlaceEdit>).filter { it.data.isSelected }

                            val pointKeys = selectedItemsPoint.map { it.data.point }.map {
                                RecentDestinations.getInstance().buildKey(it.x, it.y, it.reservedstr)
                            }

                            // Each deleted key found among the main-card keys is removed, and an
                            // empty key is appended to keep the list the same length. For example,
                            // deleting B from [A,B,C,D,E,F] gives [A,C,D,E,F,""].
                            for (key in pointKeys) {
                                val tgtIndex = mainKeys.indexOf(key)

                                if (tgtIndex != -1) {
                                    mainKeys.removeAt(tgtIndex)

                                    mainKeys.add("")
                                }
                            }

                            for (elem in selectedItemsPoint) {
                                // The point is removed from the store by its reservedstr and from
                                // items by identity, before the updated main-card keys are saved.
                                RecentDestinations.getInstance().removeRecent(elem.data.point.reservedstr)

                                items.remove(elem)
                            }

                            manager.saveMainCards(mainKeys)

                            val afterNullRemove = items.filter { (it as RecentPlaceItem.RecentPlaceEdit).data.point.reservedstr != null }

                            // When no real entries remain, the screen closes with the same result
                            // code as the back button.
                            if (afterNullRemove.size <= 0) {

                                setResult(202)

                                finish()
                            }

                            binding.tvRecentPlaceEditAllClick.setText("전체선택")

                            // The selection update runs before the refresh, so the count and
                            // buttons are taken from the list before new padding is added.
                            updateSelectionPosted()

                            refreshItemsAfterDelete()
                        }
                    }
                })
            }.show()
        }
    }
}
