package androidx.activity.result;

/**
 * The app's string concatenation helpers.
 */
public final class a_2 {
    public static String x(String a, String b) {
        return a + b;
    }

    public static StringBuilder r(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String k(StringBuilder sb, int n, String s) {
        return sb.append(n).append(s).toString();
    }

    public static String l(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
