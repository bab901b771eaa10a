/*
 * Tells DiffUtil how two FeedListItem entries compare. Identity is plain equality, and each item
 * type has its own content key.
 */
package com.skplanet.skpad.benefit.presentation.feed.tab

import androidx.recyclerview.widget.DiffUtil
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem

internal class CpsDiffCallback : DiffUtil.ItemCallback<FeedListItem>() {

    override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean = oldItem == newItem
    /**
     * && binds tighter than ||, so each clause pairs a type check with its own key. Two ads match
     * on ad id, two articles on article id, two filters on their category lists, and any two Sort
     * items always match. Every other pair of types, including mixed types, returns false.
     */
    override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean = oldItem is FeedListItem.AdHolder
            && newItem is FeedListItem.AdHolder
            && oldItem.ad.id == newItem.ad.id || oldItem is FeedListItem.Article
            && newItem is FeedListItem.Article
            && oldItem.nativeArticle.id == newItem.nativeArticle.id || oldItem is FeedListItem.Filter
            && newItem is FeedListItem.Filter
            && oldItem.categories == newItem.categories || oldItem is FeedListItem.Sort
            && newItem is FeedListItem.Sort

}
