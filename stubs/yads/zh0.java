// Stand-in for Yandex Ads SDK value (yads.zh0): only what the merged-lambda classes call.
package yads;

public class zh0 {
    public Object value;
}
