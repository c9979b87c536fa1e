// Stand-in for Firebase Dynamic Links' pending link data.
package l7;

public final class b_2 {

    public final m7.a_2 a;

    public b_2(m7.a_2 a) {
        this.a = a;
    }
}
