// Stand-in for Yandex Ads SDK holder (yads.v94): only what the merged-lambda classes call.
package yads;

public class v94 {
    public n5_2 value;

    public static void a(v94 holder, n5_2 value) {
        holder.value = value;
    }
}
