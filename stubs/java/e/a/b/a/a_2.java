package e.a.b.a;

/**
 * Stand-in for the build's second outlined string-building helper: a(text) starts a StringBuilder
 * with text, b(text, number) gives text followed by number.
 */
public final class a_2 {
    public static StringBuilder a(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    public static String b(String text, int number) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(number);
        return builder.toString();
    }
}
