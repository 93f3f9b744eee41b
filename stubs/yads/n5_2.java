// Stand-in for Yandex Ads SDK value (yads.n5_2): only what the merged-lambda classes call.
package yads;

public class n5_2 {
    public Object value;
}
