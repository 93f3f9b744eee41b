// Stand-in for renamed SDK value (wc.q_2): only what the merged-lambda classes call.
package wc;

public class q_2 {
    public Object value;
}
