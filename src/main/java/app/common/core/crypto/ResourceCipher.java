/*
 * Has no working path: decode throws for every input, null included, so it never returns a value.
 */
package app.common.core.crypto;

/**
 * Reads the app's hidden string resources. Their values stay hidden here: nothing is decoded, so
 * every caller takes its own fallback path.
 */
public class ResourceCipher {

    public static String decode(String value) throws Exception {
        throw new Exception("Hidden resource is not decoded");
    }
}
