// Stand-in for Yandex Ads SDK request (yads.v93): only what the merged-lambda classes call.
package yads;

public class v93 {
    public Object value;
}
