// Stand-in for Google UMP's internals (renamed, b1.b_2): the holder of the application that ConsentHelper's
// consent-form factory half reads.
package b1;

public class b_2 {
    public Object d;
}
