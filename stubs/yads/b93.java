// Stand-in for Yandex Ads SDK callback (yads.b93): only what the merged-lambda classes call.
package yads;

public class b93 {
    public Object value;
}
