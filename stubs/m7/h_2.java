// Stand-in for media3 state holder (m7.h_2): only what the merged-lambda classes call.
package m7;

public class h_2 {
    public Object e;
}
