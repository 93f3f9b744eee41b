// Stand-in for Yandex Ads SDK holder (yads.ro3): only what the merged-lambda classes call.
package yads;

public class ro3 {
    public qq3 value;

    public static void a(ro3 holder, qq3 value) {
        holder.value = value;
    }
}
