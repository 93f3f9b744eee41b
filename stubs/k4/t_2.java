// Stand-in for media3 event (renamed) (k4.t_2): only what the merged-lambda classes call.
package k4;

public class t_2 {
    public final Object value;
    public final int kind;

    public t_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
