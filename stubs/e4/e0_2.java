// Stand-in for media3 internals (renamed) (e4.e0_2): only what the merged-lambda classes call.
package e4;

public class e0_2 {
    public static int a_5;
}
