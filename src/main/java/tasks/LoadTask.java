package tasks;

import com.velvovik.internal.content.AdContentBase;

/** Kind 5: a load for the listeners that wait for one (automatic mode). */
public final class LoadTask implements Runnable {

    private final Object target;
    private final int kind;

    public LoadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) ((AdContentBase) target).loadInMode(1);
    }
}
