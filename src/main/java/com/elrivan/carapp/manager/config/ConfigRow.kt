/*
 * Abstract row base holding a mutable display title and StepType target.
 */
package com.elrivan.carapp.manager.config

abstract class ConfigRow(
    title : CharSequence,
    target: StepType
){
    var title=title
        set(value){
            field=value
        }
    var target= target
        set(value) {
            field=value
        }
}
