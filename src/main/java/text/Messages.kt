/*
 * Appends prefix, value and suffix in that order, e.g. (3, "a", "b") gives a builder holding
 * "a3b".
 */
package text

object Messages {
    /** A builder holding prefix, value and suffix, for the caller to finish. */
    fun builder(value: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
}
