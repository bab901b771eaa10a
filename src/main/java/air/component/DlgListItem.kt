/*
 * One dialog list row: check state, label, preference key and kind.
 */
package air.component

data class DlgListItem (
    var checked: Boolean = false,
    var text: String = "",
    var prefKey: String = "",
    var prefType: ValueKind = ValueKind.None
)
