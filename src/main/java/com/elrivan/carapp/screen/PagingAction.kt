package com.elrivan.carapp.screen

/**
 * Which page buttons a place list shows: none, both, only [<] or only [>].
 */
enum class PagingAction {
    ACTION_EMPTY,
    ACTION_BOTH,
    ACTION_ONLY_PREV,
    ACTION_ONLY_NEXT,
}
