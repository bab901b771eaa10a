/*
 * Holds one dialog list row: check state, label, preference key and type.
 */
package tws.air.component

data class DlgListItem(
    var checked: Boolean = false,
    var text: String = "",
    var prefKey: String = "",
    var prefType: DlgPrefDataType = DlgPrefDataType.None
)
