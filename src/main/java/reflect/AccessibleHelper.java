package reflect;

import com.google.gson.internal.f_2;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleHelper {
    public static final AccessibleHelper instance = f_2.a < 9
            ? new PreJava9AccessibleHelper()
            : new Java9AccessibleHelper();

    public abstract void setAccessible(AccessibleObject o);
}
