// Stand-in for Firebase Dynamic Links' link data: l is the deep link.
package m7;

public final class a_2 {

    public final String l;

    public a_2(String l) {
        this.l = l;
    }
}
