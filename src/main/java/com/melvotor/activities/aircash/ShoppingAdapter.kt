/*
 * Shows a RecyclerView list that mixes purchasable shopping items with notice rows.
 * getItemViewType maps each ShoppingEntry subtype to a code, onCreateViewHolder inflates the
 * matching row layout, and onBindViewHolder passes the entry to bindShoppingItem or
 * bindShoppingNotice. updateList replaces the whole list, while the two updateThumbnail overloads
 * change one item's image in place. All three do their work on the main thread. Item taps go to
 * the single callback set through setOnItemClickListener.
 */
package com.melvotor.activities.aircash

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.applyFontToHighlight
import com.melvotor.activities.map.adapter.views.highlightTextWithFont
import com.melvotor.activities.map.adapter.views.highlightTextWithSize
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat

class ShoppingAdapter(
    var context: Context,
    private var shoppingList: List<ShoppingEntry>,
) : RecyclerView.Adapter<CashBaseViewHolder>() {
    /**
     * Groups thousands and drops fraction digits, so 12500 formats as 12,500 where the default
     * locale uses a comma.
     */
    private val priceFormat = DecimalFormat("#,###")
    /**
     * These codes are shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so they
     * must stay distinct.
     */
    enum class ViewType(val code: Int) {
        // 각 열거형 값에 임의의 숫자를 부여합니다.
        SHOPPING_ITEM(0),
        SHOPPING_NOTICE(1)
    }

    /**
     * A position outside the list falls back to the item code instead of throwing. The when has no
     * else because ShoppingEntry is sealed.
     */
    override fun getItemViewType(position: Int): Int {
        // 각각의 ViewType에 대한 고유한 값을 반환합니다.
        return when (shoppingList.getOrNull(position) ?: return ViewType.SHOPPING_ITEM.code) {
            is ShoppingEntry.ShoppingItem -> ViewType.SHOPPING_ITEM.code
            is ShoppingEntry.ShoppingNotice -> ViewType.SHOPPING_NOTICE.code
        }
    }


    /**
     * Holds a single callback, and each new set replaces the old one. While it is null, taps do
     * nothing.
     */
    private var onItemClickListener: ((Int, ShoppingEntry.ShoppingItem) -> Unit)? = null

    fun setOnItemClickListener(cb: (Int, ShoppingEntry.ShoppingItem) -> Unit) {
        onItemClickListener = cb
    }

    // ViewHolder를 초기화하여 반환합니다.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashBaseViewHolder {
        // Any view type code that matches neither branch falls through to the item row below.
        if (viewType == ViewType.SHOPPING_ITEM.code) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.cash_shopping_list_row, parent, false) as ConstraintLayout

            val viewHolder = ShoppingItemViewHolder(view)
            return viewHolder
        } else if (viewType == ViewType.SHOPPING_NOTICE.code) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.cash_shopping_list_notice, parent, false) as ConstraintLayout

            val viewHolder = CashTitleViewHolder(view)
            return viewHolder
        }

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cash_shopping_list_row, parent, false) as ConstraintLayout

        val viewHolder = ShoppingItemViewHolder(view)
        return viewHolder
    }



    private fun bindShoppingItem(
        holder: ShoppingItemViewHolder,
        item: ShoppingEntry.ShoppingItem,
        position: Int
    ) {
        // The row position is captured when the row is bound and passed to the callback with the
        // item.
        holder.itemView.setDebouncedClickListener {
            onItemClickListener?.invoke(position, item)
        }

        // A bitmap wins over the placeholder resource. If neither is set, the image is cleared so
        // a recycled holder does not keep the previous row's picture.
        if (item.thumbnail != null)
            holder.thumbnail.setImageBitmap(item.thumbnail)
        else if (item.thumbnailEmpty != null)
            holder.thumbnail.setImageResource(item.thumbnailEmpty!!)
        else
            holder.thumbnail.setImageBitmap(null)

        holder.brand.text = item.brand
        holder.name.text = item.name

        // Both branches set the badge and old-price visibility, because holders are reused across
        // rows. For example, with price 10000 and discountPrice 8000, the row shows 8,000
        // highlighted and 10,000 struck through.
        if (item.discountFlag == true) {
            holder.saleBadge.visibility = View.VISIBLE
            holder.beforeSalePrice.visibility = View.VISIBLE

            val priceWon = priceFormat.format(item.discountPrice)
            val priceStr = priceWon.highlightTextWithSize(context, priceWon, R.color.airre_color_3863d1)
            holder.price.text = priceStr

            holder.beforeSalePrice.text = priceFormat.format(item.price)
            // OR keeps the view's existing paint flags and only adds strike-through.
            holder.beforeSalePrice.paintFlags = holder.beforeSalePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.saleBadge.visibility = View.GONE
            holder.beforeSalePrice.visibility = View.GONE

            val priceWon = priceFormat.format(item.price)
            val priceStr = priceWon.highlightTextWithSize(context, priceWon, R.color.airre_color_3863d1)
            holder.price.text = priceStr
        }

        // The visibility is set on every bind, so a recycled row never keeps the previous row's
        // divider state.
        holder.divider.visibility = if (item.divider == true) View.VISIBLE else View.GONE
    }

    private fun bindShoppingNotice(
        holder: CashTitleViewHolder,
        notice: ShoppingEntry.ShoppingNotice,
        position: Int
    ) {
        // 텍스트 내용을 변경할 경우 표출되는 주석의 내용을 같이 바꾸시오
        val priceStr = String.format(
            "본 상품은 B2B상품으로 기간 만료 시 %s\n본 상품의 %s입니다.",
            "기간 연장 및 환불이 불가합니다.",
            "유효기간은 구매 후 60일"
        ).highlightTextWithFont(context, "기간 연장 및 환불이 불가합니다.", R.font.pretendard_bold)
        priceStr.applyFontToHighlight(context, "유효기간은 구매 후 60일", R.font.pretendard_bold)
        holder.subTitleView.text = priceStr
    }

    // 실제 데이터가 들어가는 포지션에 add됩니다.
    override fun onBindViewHolder(holder: CashBaseViewHolder, position: Int) {
        // A position past the end leaves the holder unbound.
        val item = shoppingList.getOrNull(position) ?: return

        // The type is worked out again from the entry, so a holder that does not match it makes
        // the method return without binding.
        val viewType = getItemViewType(position)
        if (viewType == ViewType.SHOPPING_ITEM.code) {
            val holder = (holder as? ShoppingItemViewHolder) ?: return
            val shoppingItem = item as ShoppingEntry.ShoppingItem ?: return
            bindShoppingItem(holder, shoppingItem, position)
        } else if (viewType == ViewType.SHOPPING_NOTICE.code) {
            val holder = (holder as? CashTitleViewHolder) ?: return
            val shoppingNotice = item as ShoppingEntry.ShoppingNotice ?: return
            bindShoppingNotice(holder, shoppingNotice, position)
        }


    }

    override fun getItemCount(): Int {
        return shoppingList.size
    }

    /**
     * launch on Dispatchers.Main queues the work, so the list swap and full redraw happen on the
     * main thread after this call returns.
     */
    fun updateList(temp: List<ShoppingEntry>) {
        CoroutineScope(Dispatchers.Main).launch {
            shoppingList = temp
            notifyDataSetChanged()
        }
    }

    /**
     * Sets the placeholder resource on the entry and rebinds only that row. Notice entries are
     * left alone.
     */
    fun updateThumbnail(position: Int, resource: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val item = shoppingList[position]
            if (item is ShoppingEntry.ShoppingItem) {
                item.thumbnailEmpty = resource
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Passing null clears the bitmap, so the next bind falls back to thumbnailEmpty if one is set.
     */
    fun updateThumbnail(position: Int, bitmap: Bitmap?) {
        CoroutineScope(Dispatchers.Main).launch {
            val item = shoppingList[position]
            if (item is ShoppingEntry.ShoppingItem) {
                item.thumbnail = bitmap
                notifyItemChanged(position)
            }
        }
    }
}
