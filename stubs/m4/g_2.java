// Stand-in for media3 internals (renamed) (m4.g_2): only what the merged-lambda classes call.
package m4;

public class g_2 {
    public androidx.media3.exoplayer.e_2.b_2 b;
}
