package scope

interface ScopeContext

interface ContextKey

/** A context of one element, which answers for its own key. */
interface ContextElement : ScopeContext {
    val key: ContextKey
}

class EmptyScopeContext private constructor() : ScopeContext {
    companion object {
        @JvmField
        val instance = EmptyScopeContext()
    }
}
