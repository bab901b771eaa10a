/*
 * Hands a card view and its card type unchanged to CardViewHolder.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View

class CardItemView(view:View, cardType: CardType) : CardViewHolder(view, cardType)
