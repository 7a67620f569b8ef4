/*
 * Two read-only maps that pass every Map call through Kotlin delegation. They override equals,
 * hashCode and toString so they compare and print like ordinary maps.
 */
package app.ads.util

/** A map that getMapValue answers with 0 for a missing key. */
class DefaultingMap(val map: LinkedHashMap<Any?, Any?>) : Map<Any?, Any?> by map {
    override fun equals(other: Any?) = map == other
    override fun hashCode() = map.hashCode()
    override fun toString() = map.toString()
}

/** The shared empty map. */
class EmptyValueMap private constructor() : Map<Any?, Any?> by emptyMap() {
    /**
     * Equal to any empty map, so hashCode must be 0, the hash every empty Map has.
     */
    override fun equals(other: Any?) = other is Map<*, *> && other.isEmpty()
    override fun hashCode() = 0
    override fun toString() = "{}"

    companion object {
        @JvmField
        val instance = EmptyValueMap()
    }
}
