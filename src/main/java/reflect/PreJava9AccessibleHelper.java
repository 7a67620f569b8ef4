/*
 * setAccessible(true) throws when access is refused, unlike trySetAccessible.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

public final class PreJava9AccessibleHelper extends AccessibleHelper {

    @Override
    public void setAccessible(AccessibleObject o) {
        o.setAccessible(true);
    }
}
