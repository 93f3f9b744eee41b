// Stand-in for Yandex Ads SDK interface (yads.Cancellable): only what the merged-lambda classes call.
package yads;

public interface Cancellable {
    void cancel();
}
