// Stand-in for renamed SDK component (fb.f0_2): only what the merged-lambda classes call.
package fb;

public class f0_2 {
    public static class Dispatcher {
        public int lastId;
        public Object lastTask;

        public void c(int id, Object task) {
            lastId = id;
            lastTask = task;
        }
    }

    public wc.q_2 h0;
    public Dispatcher l = new Dispatcher();
}
