// Stand-in for media3 internals (renamed) (b4.k0_2): only what the merged-lambda classes call.
package b4;

public class k0_2 {
    public Object value;
}
