/*
 * Pairs an AutoError outcome with a RecommWordObj list, which is required and non-null.
 */
package com.elrivan.carapp.manager

import com.melvotor.adapter.search.data.rsearch.RecommWordObj
import com.elrivan.carapp.model.AutoError

data class AutoProposalResult (
    val ret: AutoError,
    val data: List<RecommWordObj>,
)
