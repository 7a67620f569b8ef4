/*
 * Chooses one setAccessible strategy once, when the class loads: the pre-Java 9 helper below major
 * version 9 (for example 8), the Java 9 helper otherwise.
 */
package reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleHelper {
    public static final AccessibleHelper instance = JavaVersion.getMajorJavaVersion() < 9
            ? new PreJava9AccessibleHelper()
            : new Java9AccessibleHelper();

    public abstract void setAccessible(AccessibleObject o);
}
