package app.ads.util

/** A map that getMapValue answers with 0 for a missing key. */
class DefaultingMap(val map: LinkedHashMap<Any?, Any?>) : Map<Any?, Any?> by map

/** The shared empty map. */
class EmptyValueMap private constructor() : Map<Any?, Any?> by emptyMap() {
    companion object {
        @JvmField
        val instance = EmptyValueMap()
    }
}
