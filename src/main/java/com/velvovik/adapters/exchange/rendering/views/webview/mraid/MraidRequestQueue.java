package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.os.Handler;

import java.util.ArrayDeque;
import java.util.List;

/** Requests of an MRAID creative, run one after the other; the head is the running one. */
public final class MraidRequestQueue {

    /** One request: its items, how many are left, and the task that runs it on its handler. */
    public static final class Request {
        public final List<?> items;
        public final Handler handler;
        public final Runnable task;
        public int remaining;

        public Request(List<?> items, Handler handler, Runnable task) {
            this.items = items;
            this.handler = handler;
            this.task = task;
            this.remaining = items.size();
        }
    }

    public final ArrayDeque<Request> requests = new ArrayDeque<>();
}
