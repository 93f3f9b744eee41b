// Stand-in for Yandex Ads SDK loader (yads.u93): only what the merged-lambda classes call.
package yads;

public class u93 {
    public v93 request;
    public b93 callback;

    public void a(v93 request, b93 callback) {
        this.request = request;
        this.callback = callback;
    }
}
