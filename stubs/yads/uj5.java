// Stand-in for Yandex Ads SDK listener (yads.uj5): only what the merged-lambda classes call.
package yads;

public class uj5 {
    public Exception lastError;
    public zh0 lastValue;

    public void a(Exception error) {
        lastError = error;
    }

    public void c(zh0 value) {
        lastValue = value;
    }
}
