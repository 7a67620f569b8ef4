/*
 * trySetAccessible returns false instead of throwing when access is refused, and that result is
 * ignored here.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

public final class Java9AccessibleHelper extends AccessibleHelper {

    @Override
    public void setAccessible(AccessibleObject o) {
        o.trySetAccessible();
    }
}
