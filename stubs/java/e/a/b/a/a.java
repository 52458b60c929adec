package e.a.b.a;

/**
 * Stand-in for the build's outlined string-building helper: a(text) starts a StringBuilder with
 * text.
 */
public final class a {
    public static StringBuilder a(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
