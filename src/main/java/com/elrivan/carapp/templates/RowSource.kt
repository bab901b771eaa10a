package com.elrivan.carapp.templates

/**
 * State of one car template; each state class is turned into its template by a [TemplateMapper].
 */
interface RowSource
