/*
 * Top-level holder whose resions field wraps the Resion list.
 */
package com.melvotor.activities.ai

data class ResionsResponse(val resions: Resions) {
}
