// Stand-in for media3 internals (renamed) (v4.r_2): only what the merged-lambda classes call.
package v4;

public class r_2 {
    public androidx.media3.exoplayer.e_2.b_2 b;
}
