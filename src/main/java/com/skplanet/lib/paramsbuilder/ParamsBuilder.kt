/*
 * Turns an object into a String-to-String map by reflection. build first checks the object with
 * isValid, then walks the fields its class declares. For each field that carries Key, it stores
 * the annotation's value as the map key and the field's toString as the map value. Fields whose
 * value is null are left out, and an object that fails isValid gives an empty map.
 */
package com.skplanet.lib.paramsbuilder

import com.skplanet.lib.paramsbuilder.annotation.Key
import com.skplanet.lib.paramsbuilder.annotation.Params

import java.lang.reflect.Field
import java.util.HashMap

/**
 * make Map<String, String> from Object.
 */
class ParamsBuilder<T> {

    /**
     * A null field value gives null here, and build then skips that field.
     */
    private fun getFieldString(o: T, field: Field): String? {
        val value: Any? = getFieldValue(o, field)
        return value?.toString()
    }

    private fun getFieldValue(o: T, field: Field): Any? {
        // This lifts access checks so private fields can be read; if get still throws
        // IllegalAccessException, value stays null.
        field.isAccessible = true
        var value: Any? = null

        try {
            value = field.get(o)
        } catch (e: IllegalAccessException) {
        }
        return value
    }

    private fun getKeyFromAnnotation(field: Field): String? {
        val keyAnnotation: Key? = field.getAnnotation(Key::class.java)
        return keyAnnotation?.value
    }

    private fun isSupportedKeyAnnotation(field: Field): Boolean {
        return field.getAnnotation(Key::class.java) != null
    }

    /**
     * An object passes only if it is non-null, its runtime class carries Params, and that class
     * declares at least one field.
     */
    private fun isValid(o: T): Boolean {
        return (o != null &&
                o.javaClass.getAnnotation(Params::class.java) != null &&
                o.javaClass.declaredFields.isNotEmpty())
    }

    fun build(params: T): Map<String, String> {
        val paramsMap: MutableMap<String, String> = HashMap()
        if (isValid(params)) {
            // declaredFields does not include superclass fields, so those are never read; if two
            // fields share a Key value, the later one overwrites the earlier in the HashMap.
            val fields: Array<Field> = params!!.javaClass.declaredFields

            for (field in fields) {
                if (isSupportedKeyAnnotation(field)) {
                    val key: String? = getKeyFromAnnotation(field)

                    if (key != null) {
                        val value: String? = getFieldString(params, field)

                        if (value != null) {
                            // For example, a field annotated Key("appId") that holds 42 becomes
                            // the entry "appId" -> "42".
                            paramsMap.put(key, value)
                        }
                    }
                }
            }
        }
        return paramsMap
    }
}
