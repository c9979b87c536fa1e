// Stand-in for a permissions library's callbacks: a() when permissions are denied, b() when granted.
package wa;

public interface c_2 {
    void a();

    void b();
}
