/*
 * Shows the user's saved points as a selectable, drag-reorderable list and lets the user rename
 * one point or delete several. Loaded points are wrapped in UserPointEditItem entries that carry a
 * selection flag, and refreshAdapter pushes that list to the adapter after every change. Rename
 * and delete go through asynchronous data-builder calls whose listener callbacks switch back to
 * the main thread before touching the UI or the list. Leaving the screen rewrites the native point
 * store from the list's current contents and order, then returns result 202 with a flag saying
 * whether any loaded point is gone.
 */
package com.melvotor.activities.userpoints

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.databuilder.userpoints.UserPointManager as UserPointDataBuilder
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.ActyUserPointEditBinding
import com.tw.cynebex.NUserPoint
import air.component.ActionDialog
import air.component.DialogButtonListener
import air.component.NameChangeDialog
import air.component.PlaceSelectListener
import air.savepoint.SavePointPointListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActyUserPointEdit : BaseActivity() {
    lateinit var binding: ActyUserPointEditBinding
    var adapter: UserPointEditAdapter = UserPointEditAdapter()
    /**
     * The list every handler works on; adapter positions index into it, and a drag replaces it
     * with the adapter's reordered list.
     */
    var items: java.util.ArrayList<UserPointEditItem> = java.util.ArrayList()
    /**
     * Snapshot of the points as loaded, kept only so onBackPressed can tell whether any of them
     * was removed.
     */
    val originalPoints = arrayListOf<NUserPoint>()

    private fun setupBackButton() {
        binding.searchBar.setBackVisible(true)
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListenerLambda {
            onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        // The touch helper is built first because the drag callback below captures it to start
        // drags from a view holder.
        val callback = UserPointTouchCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.editList)

        binding.editList.apply {
            adapter = this@ActyUserPointEdit.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Flips the tapped item's flag by adapter position, which matches the index in items
        // because the adapter is fed this list.
        adapter.setItemClickCallback { adapterPosition, item ->
            items[adapterPosition].selected = !item.selected
            updateSelectionUi()
            refreshAdapter()
        }

        adapter.setDragCallback(object : UserPointEditAdapter.DragCallback {
            override fun onOrderChanged(
                initList: MutableList<UserPointEditItem>,
                changeList: MutableList<UserPointEditItem>
            ) {
                // Adopting the reordered list here is what makes onBackPressed write the points in
                // the dragged order.
                items = changeList as java.util.ArrayList<UserPointEditItem>
                refreshAdapter()
            }

            override fun onDragStart(viewHolder: RecyclerView.ViewHolder) {
                touchHelper.startDrag(viewHolder)
            }
        })
    }

    private fun loadPoints() {
        // The same point objects go into both originalPoints and the wrapped items, so later
        // in-place renames affect both.
        val points = UserPointManager.getInstance().allPoints
        originalPoints.addAll(points)

        points.forEach {
            items.add(UserPointEditItem(it, false))
        }

        binding.clUserPointEditDelete.setDebouncedClickListenerLambda {
            showDeletePopup()
        }

        binding.clUserPointEditChangeName.setDebouncedClickListenerLambda {
            // The rename button is enabled only when exactly one item is selected, so indexOfFirst
            // and first() both refer to that single item.
            val selectedIdx = items.indexOfFirst { it.selected }
            val selected = items.filter { it.selected }.map { it.userPoint }.first()
            showChangeNamePopup(selected, selectedIdx)
        }

        updateSelectionUi()
        refreshAdapter()
    }

    private fun showDeletePopup() {
        CoroutineScope(Dispatchers.Main).launch {
            ActionDialog(this@ActyUserPointEdit)
                .setContents("선택한 장소를\n삭제하시겠습니까?")
                .setButtons("취소","삭제")
                .setButtonListener(object :
                    DialogButtonListener {
                    override fun onPositiveClick(v: View) {
                        // IDs 0 and 1 denote the home and favorite points (see changeUserPoint)
                        // and are left out of the ID array, while all selected points still go in
                        // the point list; selecting IDs 0, 5 and 9 gives ids [5, 9] and three
                        // points.
                        val ids = items
                            .filter { it.selected }
                            .filter { it.userPoint.m_nID != 0 && it.userPoint.m_nID != 1 }
                            .map { it.userPoint.m_nID }.toIntArray()

                        val points = items.filter { it.selected }
                        deleteMultiItems(ids, points)
                    }

                    override fun onNegativeClick(v: View) {

                    }
                })
                .show()
        }
    }

    override fun hideProgress3() {
        super.hideProgress3()
        // Makes the overlay stop swallowing touches once progress is hidden.
        binding.progressArea.progressLayout.setClickable(false)
    }

    override fun showProgress2() {
        super.showProgress2()
        // A clickable overlay absorbs taps so the list cannot be changed while a request is
        // running.
        binding.progressArea.progressLayout.setClickable(true)
        binding.progressArea.progressLayout.setBackgroundResource(R.color.inv_color_transparent)
    }

    fun changeUserPoint(userPoint: NUserPoint, name: String, position: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            showProgress2()

            val uptMgr = UserPointManager.getInstance()
            // ID 0 is resolved to the manager's home point and ID 1 to its favorite point, while
            // any other ID is looked up directly.
            val point = when (userPoint.m_nID) {
                0 -> uptMgr.homePoint
                1 -> uptMgr.favoritePoint
                else -> uptMgr.findPointById(userPoint.m_nID)
            }

            // The clone receives the new name, so the unchanged original can be passed as the
            // before-state and its old name still serves as the recent-destination key.
            val new = point.clone() as NUserPoint
            new.name = name

            UserPointDataBuilder().updatePointAsync(point.type.toInt(),
                point, new, object : SavePointPointListener {
                    // The rename treats this callback as a failure: it shows a duplicate message
                    // for ERROR_DUPLICATE, otherwise a generic message with the code.
                    override fun onSave(code: Int, msg: String?) {
                        CoroutineScope(Dispatchers.Main).launch {
                            hideProgress3()
                            if (code == UserPointDataBuilder.ERROR_DUPLICATE) {
                                ToastUtil.makeToastWithDuration(this@ActyUserPointEdit, "동일한 장소가 등록되어 있습니다.", Toast.LENGTH_SHORT).show()
                            } else {
                                ToastUtil.makeToastWithDuration(this@ActyUserPointEdit, "내 장소 등록이 정상적으로 처리되지 않았습니다.(%d)".format(code), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onRestore(code: Int, s: String?) {
                        CoroutineScope(Dispatchers.Main).launch {
                            hideProgress3()
                            val serverError = getString(R.string.common_agent_server_error)
                            var errorMsg = "%s (%d)".format(serverError, code)
                            // Codes 762 to 765 each map to a specific server message, while any
                            // other code keeps the generic text; for example, 500 yields the
                            // server error string followed by " (500)".
                            when (code) {
                                762 -> errorMsg =
                                    getString(R.string.common_agent_server_exceed_userpoint_limit)
                                763 -> errorMsg =
                                    getString(R.string.common_agent_server_duplicated_label)
                                764 -> errorMsg =
                                    getString(R.string.common_agent_server_duplicated_userpoint)
                                765 -> errorMsg =
                                    getString(R.string.common_agent_server_exceed_label_limit)
                            }
                            ToastUtil.makeToastWithDuration(this@ActyUserPointEdit, errorMsg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onSaveWithPoint(code: Int, msg: String?, updated: NUserPoint?) {
                        CoroutineScope(Dispatchers.Main).launch {
                            hideProgress3()

                            // A recent destination stored under the old name has its reserved
                            // string set to the new name and is stored again under the same old
                            // key.
                            val recentName = point.name
                            val r = RecentDestinations.getInstance().getByKey(recentName)
                            if (r != null) {
                                r.setReservedStr(new.name)
                                RecentDestinations.getInstance().putRecent(recentName, r)
                            }

                            // Only the in-memory item is renamed here; the native store is
                            // rewritten when the screen is left.
                            items[position].userPoint.setName(new.m_nName)
                            refreshAdapter()
                        }
                    }
                })
        }
    }

    fun deleteMultiItems(ids: IntArray, selected: List<UserPointEditItem>) {
        // Unlike rename, this runs outside a coroutine and relies on being called from the
        // dialog's click on the main thread.
        showProgress2()
        UserPointDataBuilder().deletePointsAsync(ids, selected.map { it.userPoint }.toTypedArray(),
            object :
                SavePointPointListener {
                // For deletion, this callback reports a failure with its code, and the list is
                // left unchanged.
                override fun onSave(code: Int, msg: String?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        hideProgress3()
                        ToastUtil.makeToastWithDuration(this@ActyUserPointEdit, "내 장소 삭제 실패(%d)".format(code), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onRestore(code: Int, s: String?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        hideProgress3()
                        val serverError = getString(R.string.common_agent_server_error)
                        var errorMsg = "%s (%d)".format(serverError, code)
                        when (code) {
                            762 -> errorMsg =
                                getString(R.string.common_agent_server_exceed_userpoint_limit)
                            763 -> errorMsg =
                                getString(R.string.common_agent_server_duplicated_label)
                            764 -> errorMsg =
                                getString(R.string.common_agent_server_duplicated_userpoint)
                            765 -> errorMsg =
                                getString(R.string.common_agent_server_exceed_label_limit)
                        }
                        ToastUtil.makeToastWithDuration(this@ActyUserPointEdit, errorMsg, Toast.LENGTH_SHORT).show()
                    }
                }

                // Success path: the selected wrappers are removed by equality, and an empty list
                // closes the screen, which writes an empty store.
                override fun onSaveWithPoint(code: Int, msg: String?, point: NUserPoint?) {
                    CoroutineScope(Dispatchers.Main).launch {
                        hideProgress3()

                        items.removeAll(selected)
                        if (items.isEmpty()) {
                            onBackPressed()
                            return@launch
                        }
                        updateSelectionUi()
                        refreshAdapter()
                    }
                }
            })
    }

    fun showChangeNamePopup(userPoint: NUserPoint, position: Int) {
        // The confirm callback passes the typed name and the item's position on to
        // changeUserPoint.
        CoroutineScope(Dispatchers.Main).launch {
            val dialog = NameChangeDialog(this@ActyUserPointEdit)
            dialog.setButtonTexts("취소", "변경")
                .setPlace(userPoint.name)
                .requestNameFocus()
                .setConfirmListener(
                    object : PlaceSelectListener {
                    override fun onNegativeClicked(v: View) {
                    }

                    override fun onPlaceSelected(v: View, place: String) {
                        // 장소명 변경
                        changeUserPoint(userPoint, place, position)
                    }
                }).show()
        }
    }

    override fun onBackPressed() {
        // The native store is rebuilt from items: home, favorite and each listed ID are deleted,
        // then home, favorite and the remaining points are set again in list order.
        val nativeUserpoint = UserPointManager.getInstance().nativeUserpoint
        val points = items.map { it.userPoint }.toTypedArray()

        // delete all user points
        nativeUserpoint.nativeDeleteHomepoint()
        nativeUserpoint.nativeDeleteFavoritepoint()
        points.forEach {
            if (it.m_nID != 0 && it.m_nID != 1) {
                nativeUserpoint.nativeDeleteUserpointID(it.m_nID)
            }
        }

        // reset home, favorite
        val homePoint = points.firstOrNull { it.m_nID == 0 }
        if (homePoint != null) {
            // The home point is restored only if it is still in the list, so a deleted home point
            // stays cleared.
            nativeUserpoint.nativeSetHomepoint(homePoint)
        }

        val favoritePoint = points.firstOrNull { it.m_nID == 1 }
        if (favoritePoint != null) {
            nativeUserpoint.nativeSetFavoritepoint(favoritePoint)
        }

        // place
        val places = points
            .filter { it.m_nID != 0 && it.m_nID != 1 }
            .toTypedArray()
        // Writes the non-home, non-favorite points as one array in their current order, then
        // reload(0) makes the manager reread the store.
        nativeUserpoint.nativeSetUserpointArray(places, places.size)
        UserPointManager.getInstance().reload(0)

        val intent = Intent()
        // The flag is true when some originally loaded point is not in the current set under
        // NUserPoint equality; a pure reorder keeps the same objects and yields false.
        intent.putExtra("change", !points.toHashSet().containsAll(originalPoints))
        setResult(202, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActyUserPointEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The recycler view and adapter callbacks are set up before loadPoints, because loadPoints
        // ends by refreshing the adapter.
        setupBackButton()
        setupRecyclerView()
        loadPoints()
    }

    /**
     * Rename needs exactly one selection and delete needs at least one; with three selected,
     * rename is disabled, delete is enabled and the count shows "3".
     */
    fun updateSelectionUi() {
        val selectedSize = items.filter { it.selected }.size
        binding.clUserPointEditChangeName.isEnabled = selectedSize == 1
        if (selectedSize >= 1) {
            binding.clUserPointEditDelete.isEnabled = true
            binding.countArea.isVisible = true
            binding.countText.text = selectedSize.toString()
            binding.deleteText.setTextColor(
                resources.getColor(
                    R.color.airre_color_ffffff,
                    null
                )
            )
        } else {
            binding.deleteText.setTextColor(
                resources.getColor(
                    R.color.airre_color_3c3c3c,
                    null
                )
            )
            binding.clUserPointEditDelete.isEnabled = false
            binding.countArea.isVisible = false
        }
    }

    private fun refreshAdapter() {
        // Hands the current items list to the adapter; it is called after every selection,
        // reorder, rename or deletion.
        adapter.updateList(items)
    }
}
