/*
 * Tells Retrofit how to turn method parameters into strings for queries and paths. Plain strings
 * get no converter, so Retrofit falls back to its default handling; enums become their JSON name
 * without quotes, dates marked UnixTimestamp become seconds, maps marked QueryMap go through the
 * query encoder, and anything else becomes its JSON text.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.json.QueryMap
import com.kakao.sdk.common.json.UnixTimestamp
import com.kakao.sdk.common.util.JsonSerializer
import com.kakao.sdk.common.util.QueryEncoder
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date
import retrofit2.Converter
import retrofit2.Retrofit

internal class ConverterFactory : Converter.Factory() {
    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? = when {
        type == String::class.java -> null
        type is Class<*> && type.isEnum -> EnumStringConverter()
        // Only a Date that carries the UnixTimestamp annotation matches here; an unannotated Date
        // falls through to the JSON object converter.
        type == Date::class.java && annotations.filterIsInstance(UnixTimestamp::class.java)
            .firstOrNull() != null -> DateStringConverter()
        type is ParameterizedType && type.rawType == Map::class.java && annotations.filterIsInstance(
            QueryMap::class.java
        ).firstOrNull() != null -> MapStringConverter()

        else -> ObjectStringConverter()
    }

    internal class EnumStringConverter : Converter<Enum<*>, String> {
        @Throws(IOException::class)
        override fun convert(value: Enum<*>) = enumToString(value)
    }

    internal class DateStringConverter : Converter<Date, String> {
        @Throws(IOException::class)
        override fun convert(value: Date) = dateToString(value)
    }

    internal class MapStringConverter : Converter<Map<*, *>, String> {
        @Throws(IOException::class)
        override fun convert(value: Map<*, *>) = mapToString(value)
    }

    internal class ObjectStringConverter : Converter<Any, String> {
        @Throws(IOException::class)
        override fun convert(value: Any) = objectToString(value)
    }

    companion object {
        // Drops the quotes around the JSON string of the enum value.
        private fun enumToString(enum: Enum<*>) = JsonSerializer.toJson(enum).let {
            // Example: the JSON text "ACTIVE" is 8 characters with its quotes, so substring(1, 7)
            // yields ACTIVE.
            it.substring(1, it.length - 1)
        }

        /**
         * Date.time is in milliseconds, so integer division gives whole seconds: 1500 ms becomes
         * 1.
         */
        private fun dateToString(value: Date) = (value.time / 1000).toString()

        private fun mapToString(map: Map<*, *>) = QueryEncoder.instance.encode(
            map
        )

        private fun objectToString(value: Any) = JsonSerializer.toJson(value).let {
            it
        }
    }
}
