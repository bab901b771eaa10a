/*
 * Sealed row model for CashHistoryAdapter: each subclass maps to one view type, so a new subclass
 * makes the adapter's getItemViewType when incomplete until it is handled. Only divider has no
 * default.
 */
package com.melvotor.activities.aircash

sealed class CashItem {
    data class CashHistoryItem (
        var date: String = "",
        var type: String ="",
        var detail: String = "",
        var cash: Int = 0,
        var divider: Boolean,
    ) : CashItem() {
        override fun toString(): String {
            return "CashHistoyItem(date=$date, type=$type, detail=$detail, cash=$cash, divider=$divider)"
        }
    }


    data class CashNoticeItem (var notice: String = "") : CashItem() {
        override fun toString(): String {
            return "CashNoticeItem(notice=$notice)"
        }
    }
}
