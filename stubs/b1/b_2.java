// Stand-in for Google UMP internal context holder (renamed) (b1.b_2): only what the merged-lambda classes call.
package b1;

public class b_2 {
    public Object d;
}
