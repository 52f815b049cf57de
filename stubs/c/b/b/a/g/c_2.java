// Stand-in for the completion listener of the Play services task library (obfuscated name kept).
package c.b.b.a.g;

public interface c_2<T> {

    void a(h<T> task);
}
