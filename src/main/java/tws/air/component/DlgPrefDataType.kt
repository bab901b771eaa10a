/*
 * Lists dialog preference value kinds, each paired with a fixed integer code from 0 to 2.
 */
package tws.air.component

enum class DlgPrefDataType(val value : Int) {
    None(0),
    Boolean(1),
    Integer(2);
}
