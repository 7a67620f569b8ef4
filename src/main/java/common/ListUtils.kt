package common

import java.util.Collections

object ListUtils {
    fun singleItemList(item: Any?): List<Any?> = Collections.singletonList(item)
}
