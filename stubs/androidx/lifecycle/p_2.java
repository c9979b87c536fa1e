// Stand-in for an AndroidX lifecycle holder; the app only constructs it.
package androidx.lifecycle;

public class p_2<T> {
}
