/*
 * Recursively converts Kotlin maps, lists and arrays into org.json objects and arrays, and the two
 * functions call each other for nesting.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

internal fun mapToJsonObject(map: Map<*, *>): JSONObject {
    return JSONObject().apply {
        for ((key, value) in map) {
            // Keys become names through toString(), so keys with the same string form overwrite
            // one another.
            val name = key.toString()
            when (value) {
                // JSONObject.NULL keeps the entry present, and types other than those listed are
                // stored as their toString() text.
                null -> put(name, JSONObject.NULL)
                is Map<*, *> -> put(name, mapToJsonObject(value))
                is List<*> -> put(name, listToJsonArray(value))
                is Array<*> -> put(name, listToJsonArray(value.toList()))
                is Boolean, is Number, is String -> put(name, value)
                else -> put(name, value.toString())
            }
        }
    }
}

internal fun listToJsonArray(list: List<*>): JSONArray = JSONArray().apply {
    for (item in list) {
        when (item) {
            null -> put(JSONObject.NULL)
            is Map<*, *> -> put(mapToJsonObject(item))
            is List<*> -> put(listToJsonArray(item))
            is Array<*> -> put(listToJsonArray(item.toList()))
            is Boolean, is Number, is String -> put(item)
            else -> put(item.toString())
        }
    }
}
