package tws.air.component

/**
 * 단건 동의서 데이터셋
 */
data class SingleAgreementInfo(
    val mainContents: CharSequence,
    val agreementContents : CharSequence,
    val posText: CharSequence = "예",
    val nagText: CharSequence = "나중에",
    val initialSelected : Boolean = false,
    // Runs when the agreement text is tapped
    val agreementListener: (() -> Unit)? = null
)
