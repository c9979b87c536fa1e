// Stand-in for Play services' task success listener.
package d5;

public interface f {
    void g(Object result);
}
