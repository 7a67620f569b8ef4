/*
 * Runtime cast checks for Kotlin function and list types. b checks a non-null object against a
 * function arity through c and calls d on mismatch. d builds a ClassCastException naming the
 * source class and target type, trims frames of this class from its stack trace, and throws it. a
 * refuses read-only Kotlin collections before casting to List.
 */
package kotlin.jvm.internal;

import util.StringUtils;

import java.util.List;

public abstract class w_2 {
    public static void b(int arity, Object function) {
        // A null reference skips the check, because null may be cast to any reference type.
        if (function != null) {
            if (!c(arity, function)) {
                d(function, "kotlin.jvm.functions.Function" + arity);
            }
        }
    }

    public static boolean c(int arity, Object function) {
        if (function instanceof kotlin.Function) {

            int number;
            // FunctionBase reports its own arity, and other functions are matched against
            // Function0 to Function5. Any other function gets -1 and never matches; for example, a
            // Function2 checked against arity 2 returns true.
            if (function instanceof FunctionBase) {
                number = ((FunctionBase) function).getArity();
            } else if (function instanceof kotlin.jvm.functions.Function0) {
                number = 0;
            } else if (function instanceof kotlin.jvm.functions.Function1) {
                number = 1;
            } else if (function instanceof kotlin.jvm.functions.Function2) {
                number = 2;
            } else if (function instanceof kotlin.jvm.functions.Function3) {
                number = 3;
            } else if (function instanceof kotlin.jvm.functions.Function4) {
                number = 4;
            } else if (function instanceof kotlin.jvm.functions.Function5) {
                number = 5;
            } else {
                number = -1;
            }

            //noinspection RedundantIfStatement
            if (number == arity) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void d(Object from, String to) {
        // For a mismatched function of arity 1, the message reads like "SomeClass cannot be cast
        // to kotlin.jvm.functions.Function1".
        String message = StringUtils.concat3(from == null ? "null" : from.getClass().getName(), " cannot be cast to ", to);
        ClassCastException e = new ClassCastException(message);
        Intrinsics.sanitizeStackTrace(e, w_2.class.getName());
        throw e;
    }

    public static List a(Object o) {
        // An object with KMappedMarker but without KMutableList is a read-only Kotlin collection,
        // so it is refused even when it implements java.util.List.
        if (o instanceof kotlin.jvm.internal.markers.KMappedMarker && !(o instanceof kotlin.jvm.internal.markers.KMutableList)) {
            d(o, "kotlin.collections.MutableList");
        }
        try {
            //noinspection unchecked
            return (List) o;
        } catch (ClassCastException e) {
            Intrinsics.sanitizeStackTrace(e, w_2.class.getName());
            throw e;
        }
    }
}
