// Stand-in for Yandex Ads SDK value (yads.qq3): only what the merged-lambda classes call.
package yads;

public class qq3 {
    public Object value;
}
