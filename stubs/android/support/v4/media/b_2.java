// Stand-in for the support library's string helper.
package android.support.v4.media;

public final class b_2 {

    public static StringBuilder p(String start) {
        return new StringBuilder(start);
    }
}
