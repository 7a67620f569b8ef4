/*
 * Static helpers that append XOR-decrypted text from XorCipher.decrypt to a caller's
 * StringBuilder. Some also append extra text or an exception description, and most return the
 * builder's full contents. There is also a user UUID lookup and a flow placeholder. Each decrypt
 * call changes the given byte array in place, so the same array cannot be decrypted twice.
 */
package support;

import mirera.security.strings.XorCipher;

import kotlinx.coroutines.flow.FlowKt;

import okio.Path;

import kotlin.KotlinNothingValueException;

import user.UserManager;

public abstract class ClientHelper {
    public static KotlinNothingValueException createFlowStub() {
        // The exception is created and returned, not thrown, and only if FlowKt.noImpl returns
        // normally.
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }

    public static String getUserUuid(UserManager userManager) {
        // The parameter is ignored; the UUID always comes from the UserManager singleton.
        return UserManager.getInstance().getUserUuid();
    }

    public static String appendDecryptedError(byte[] encrypted, String key, StringBuilder sb, Exception e) {
        // The result is the builder's whole contents, including anything it held before, then the
        // decrypted text, then e.toString().
        return sb.append(XorCipher.decrypt(encrypted, key))
            .append(e.toString()).toString();
    }

    public static void appendDecryptedLine(byte[] encrypted, String key, StringBuilder sb, String n) {
        // Decrypted text goes before n, and nothing is returned, so callers read the builder
        // afterwards.
        sb.append(XorCipher.decrypt(encrypted, key));
        sb.append(n);
    }

    public static String appendDecryptedText(byte[] encrypted, String key, StringBuilder sb, String errorMessage) {
        return sb.append(XorCipher.decrypt(encrypted, key)).append(errorMessage).toString();
    }

    public static String  appendDecrypted(byte[] encrypted, String key, StringBuilder sb) {
        return sb.append(XorCipher.decrypt(encrypted, key)).toString();
    }

    public static String  appendPath(Path path, String prefix) {
        // The path's string form follows the prefix directly, with no separator added.
        return new StringBuilder(prefix).append(path).toString();
    }
}
