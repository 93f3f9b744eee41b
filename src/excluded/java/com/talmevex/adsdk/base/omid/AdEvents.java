/*
 * Wraps one OMSDK ad session and reports its lifecycle. The constructor registers the events
 * object on the session and publishes the loaded event. The track methods forward playback and
 * quartile events through the optional media events object, and end closes the session. When
 * mediaEvents is null, as for web sessions, only the loaded event is sent and the track methods do
 * nothing. end clears mediaEvents, so tracking calls made after it are ignored.
 */
package com.talmevex.adsdk.base.omid;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.q0_2;

import bf.z_2;

import com.talmevex.adsdk.base.common.thread.ThreadUtils;

import j8.l_2;

import n8.i_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class AdEvents {

    public boolean started = false;

    /**
     * Null for sessions without video; each track method checks it first, and end sets it back to
     * null.
     */
    public k8.b_2 mediaEvents;

    @NonNull
    private final j8.b_2 adSession;

    @NonNull
    private j8.a_2 sessionEvents;

    /**
     * Int codes accepted by trackPlayback; each maps to one event name, and any other value is
     * ignored.
     */
    @Retention(RetentionPolicy.CLASS)

    @Target(ElementType.PARAMETER)
    public @interface PlaybackEvent {
        int PAUSE = 1;

        int RESUME = 2;

        int BUFFER_START = 3;

        int BUFFER_FINISH = 4;

        int SKIPPED = 5;
    }

    /**
     * Int codes accepted by trackQuartile, in playback order from first quartile to complete;
     * other values are ignored.
     */
    @Retention(RetentionPolicy.CLASS)

    @Target(ElementType.PARAMETER)
    public @interface QuartileEvent {
        int FIRST_QUARTILE = 1;

        int MIDPOINT = 2;

        int THIRD_QUARTILE = 3;

        int COMPLETE = 4;
    }

    /**
     * Only one AdEvents may be built per session. A second construction finds the events slot
     * filled and throws before the try, so that exception reaches the caller.
     */
    public AdEvents(@NonNull j8.b_2 adSession, @Nullable k8.b_2 mediaEvents) {
        this.adSession = adSession;
        this.mediaEvents = mediaEvents;
        l_2 session = (l_2) adSession;
        z_2.b(adSession, "AdSession is null");
        if (session.e.c != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        z_2.a(session);
        j8.a_2 events = new j8.a_2(session);
        session.e.c = events;
        this.sessionEvents = events;

        // Without media events the loaded event carries null properties. With them it carries
        // fixed video properties.
        k8.b_2 media = this.mediaEvents;
        try {
            if (media == null) {
                // Plain loaded event without video properties
                z_2.d(session);
                if (session.j) {
                    throw new IllegalStateException("Loaded event can only be sent once");
                }
                q8.a_2 bridge = session.e;
                WebView view = bridge.g();
                i_2.b(view, "publishLoadedEvent", new Object[]{null, bridge.a});
                session.j = true;
                return;
            }
            // Video sessions always report not skippable, autoplay on and a standalone position.
            k8.c_2 position = k8.c_2.STANDALONE;
            z_2.d(session);
            JSONObject properties = new JSONObject();
            try {
                properties.put("skippable", false);
                properties.put("autoPlay", true);
                properties.put("position", position);
            } catch (JSONException e) {
                // A JSON failure does not stop the loaded event; it is still sent with whatever
                // properties were put before the error.
                q0_2.b("VastProperties: JSON error", e);
            }
            // session.j marks the loaded event as sent, so a repeat throws. The outer catch
            // swallows that, and construction still completes.
            if (session.j) {
                throw new IllegalStateException("Loaded event can only be sent once");
            }
            q8.a_2 bridge = session.e;
            WebView view = bridge.g();
            i_2.b(view, "publishLoadedEvent", new Object[]{properties, bridge.a});
            session.j = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * Any exception from a() on the session events object is swallowed, so finish never fails.
     */
    public final void finish() {
        try {
            if (this.sessionEvents != null) {
                this.sessionEvents.a();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each known code sends its event name, with no payload, through the session's bridge. Unknown
     * codes and a null mediaEvents do nothing. Unlike finish, exceptions here are not caught.
     */
    public final void trackPlayback(@PlaybackEvent int event) {
        k8.b_2 events = this.mediaEvents;
        if (events != null) {
            switch (event) {
                case PlaybackEvent.PAUSE: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("pause", null);
                    return;
                }
                case PlaybackEvent.RESUME: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("resume", null);
                    return;
                }
                case PlaybackEvent.BUFFER_START: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("bufferStart", null);
                    return;
                }
                case PlaybackEvent.BUFFER_FINISH: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("bufferFinish", null);
                    return;
                }
                case PlaybackEvent.SKIPPED: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("skipped", null);
                    return;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Works like trackPlayback: one event name per code, no payload, and nothing happens after end
     * or for web sessions.
     */
    public final void trackQuartile(@QuartileEvent int event) {
        k8.b_2 events = this.mediaEvents;
        if (events != null) {
            switch (event) {
                case QuartileEvent.FIRST_QUARTILE: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("firstQuartile", null);
                    return;
                }
                case QuartileEvent.MIDPOINT: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("midpoint", null);
                    return;
                }
                case QuartileEvent.THIRD_QUARTILE: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("thirdQuartile", null);
                    return;
                }
                case QuartileEvent.COMPLETE: {
                    l_2 session = events.a;
                    z_2.d(session);
                    session.e.d("complete", null);
                    return;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Catches any Throwable so that end, or its queued task, cannot fail while closing the
     * session.
     */
    public final void finishSession() {
        try {
            this.adSession.b();
        } catch (Throwable ignored) {
        }
    }

    /**
     * On the main thread the session is finished at once; otherwise the finish is queued through
     * ThreadUtils.execute with code 2. mediaEvents is cleared right away in both cases, so track
     * calls stop even before a queued finish runs.
     */
    public final void end() {
        if (ThreadUtils.isMainThread()) {
            this.finishSession();
        } else {
            ThreadUtils.execute(2, () -> this.finishSession());
        }
        this.mediaEvents = null;
    }
}
