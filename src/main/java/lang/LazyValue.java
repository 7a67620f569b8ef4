package lang;

import java.util.function.Supplier;

/**
 * A value made by its initializer on first read, once.
 */
public final class LazyValue<T> {

    private final Supplier<T> initializer;
    private volatile T value;

    public LazyValue(Supplier<T> initializer) {
        this.initializer = initializer;
    }

    public T getValue() {
        T current = value;
        if (current == null) {
            synchronized (this) {
                if (value == null) {
                    value = initializer.get();
                }
                current = value;
            }
        }
        return current;
    }
}
