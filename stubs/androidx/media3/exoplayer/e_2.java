// Stand-in for media3 ExoPlayer internals (renamed) (androidx.media3.exoplayer.e_2): only what the merged-lambda classes call.
package androidx.media3.exoplayer;

public class e_2 {
    public static class b_2 {
        public e_2 this$0;
    }

    public static class Listeners {
        public Object lastEvent;
        public int lastId;

        public void v(Object event) {
            lastEvent = event;
        }

        public void e(int id, Object event) {
            lastId = id;
            lastEvent = event;
        }

        public long lastAmount;

        public void g(long amount) {
            lastAmount = amount;
        }
    }

    public Listeners r = new Listeners();
    public Listeners l = new Listeners();
    public b4.k0_2 g0;
}
