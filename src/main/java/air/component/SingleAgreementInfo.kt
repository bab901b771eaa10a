/*
 * Holds the texts and initial selection for one agreement prompt, with default button labels.
 */
package air.component

data class SingleAgreementInfo(
        val mainContents: CharSequence,
        val agreementContents: CharSequence,
        val posText: CharSequence = "예",
        val nagText: CharSequence = "나중에",
        val initialSelected: Boolean = false)
