/*
 * Lists the adsviser's own failure codes and builds the AdsviserError for each of them.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * The adsviser's own failures; of() turns one into the AdsviserError its callbacks carry.
 */
enum class AdsviserErrorUnit(val code: Int, val message: String, val isBlocked: Boolean = false) {
    NO_FILL(3001, "No ad to show"),
    NOT_EXISTS_QUEUE(3002, "No ad left in the placement"),
    BLOCKED(3003, "The placement is blocked", isBlocked = true),
    ;

    companion object {
        /**
         * For example, NO_FILL with HOUSE gives code 3001, the message "No ad to show { network:
         * HOUSE }" and isBlocked false. The section fields stay empty.
         */
        fun of(errorUnit: AdsviserErrorUnit, networkUnit: AdsviserNetworkUnit): AdsviserError {
            return AdsviserError(
                errorCode = errorUnit.code,
                errorMessage = "${errorUnit.message} { network: ${networkUnit.name} }",
                isBlocked = errorUnit.isBlocked
            )
        }
    }
}
