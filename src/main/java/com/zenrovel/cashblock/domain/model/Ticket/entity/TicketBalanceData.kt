/*
 * Holds a ticket balance as an Int that defaults to zero.
 */
package com.zenrovel.cashblock.domain.model.Ticket.entity

data class TicketBalanceData(
    val balance: Int = 0
)
