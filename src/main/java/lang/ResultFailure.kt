package lang

/** A failed result, holding the exception that throwOnFailure rethrows. */
class ResultFailure(@JvmField val exception: Throwable)
