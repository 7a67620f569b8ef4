/*
 * A volatile box for one value, where null means empty.
 */
package util;

import java.util.function.Consumer;

/**
 * Holds one value, or none.
 */
public final class Holder {

    public volatile Object value;

    public static Holder empty() {
        return new Holder();
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer<Object> action) {
        // Reads the field once, so a concurrent clear between the check and the call cannot pass
        // null.
        Object current = value;
        if (current != null) {
            action.accept(current);
        }
    }
}
