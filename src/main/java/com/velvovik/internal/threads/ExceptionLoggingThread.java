/*
 * Thread that reports any Throwable escaping its task to the main service together with the thread
 * name, instead of letting it end the thread as uncaught.
 */
package com.velvovik.internal.threads;

import com.velvovik.internal.services.ServiceLocator;

public final class ExceptionLoggingThread extends Thread {

    public final String threadName;

    public ExceptionLoggingThread(ThreadGroup group, Runnable target, String name) {
        // A stack size of 0 tells Thread to ignore the parameter.
        super(group, target, name, 0L);
        this.threadName = name;
    }

    @Override
    public final void run() {
        try {
            super.run();
        } catch (Throwable e) {
            ServiceLocator.main.onThreadException(threadName, e);
        }
    }
}
