// Stand-in for media3 listener (k7.a_2): only what the merged-lambda classes call.
package k7;

public interface a_2 {
    void a(Object value);
}
