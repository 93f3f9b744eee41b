// Stand-in for renamed SDK callback (wc.p_2): only what the merged-lambda classes call.
package wc;

public class p_2 {
    public static class Outer {
        public fb.f0_2 this$0;
    }

    public Outer b = new Outer();
}
