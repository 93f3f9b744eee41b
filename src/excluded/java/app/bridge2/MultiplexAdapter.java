/*
 * Bundles many unrelated callbacks over one target object: kind chooses the branch in apply and
 * invoke, while the remaining overrides each cast target to a fixed type. The largest part,
 * sendRequest, posts a gzip-compressed JSON batch over HttpURLConnection. It turns the outcome
 * into a TransportBackend.Response made of a status code, an optional redirect URL and a
 * next-request delay. Failures during the write become synthetic 500 or 400 responses, redirects
 * are handed back instead of followed, and only a 200 body is read and parsed.
 */
package app.bridge2;

import android.app.usage.UsageStatsManager;
import android.util.Log;

import app.codec.CodecInfo;
import app.codec.CodecSelector;
import app.components.ComponentCreator;
import app.components.ComponentLookup;
import app.components.QualifiedKey;
import app.encoding.EncodingException;
import app.errors.ConstructionException;
import app.events.ParcelableHelper;
import app.inject.InstanceProvider;
import app.json.EncoderConfig;
import app.json.JsonEncoder;
import app.json.JsonValueWriter;
import app.logging.Logging;
import app.media.PlaybackInfo;
import app.media.PlayerEvents;
import app.media.TrackFormat;
import app.payload.BatchResponse;
import app.payload.BatchedRequest;
import app.playback.PlaybackEvents;
import app.playback.TimedMetadata;
import app.reporting.RolloutsSubscriber;
import app.rollouts.RolloutsRegistry;
import app.session.SessionListener;
import app.source.ValueSource;
import app.transport.TransportBackend;
import app.util.Transforms;

import com.applovin.impl.m5_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.x4_2;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.K2;
import io.appmetrica.analytics.impl.s2_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import yads.n55;
import yads.o82;
import yads.r62;
import yads.tp0;

/**
 * Shared callback implementation; {@code kind} selects the behaviour where several
 * callbacks share one method.
 */
public final class MultiplexAdapter implements
        InstanceFactory, ValueSource,
        x4_2.b_2, Transforms.Transform,
        FunctionWithThrowable, ParcelableHelper.ParcelableReader,
        o82, InstanceProvider, Deferred.DeferredHandler, ComponentCreator, CodecSelector.Scorer {

    /**
     * Read by apply (1, 4, other) and invoke (3, 5, other); the list constructor sets 8, which
     * falls to the default branch of both.
     */
    public final int kind;
    public final Object target;

    public MultiplexAdapter(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    /**
     * Only the listener list is kept, so invoke with kind 8 just casts its argument to
     * SessionListener.
     */
    public MultiplexAdapter(SessionListener.EventDispatcher dispatcher, List listeners) {
        this.kind = 8;
        this.target = listeners;
    }

    @Override
    public void handle(Provider provider) {
        // The provider is resolved when the deferred dependency becomes available, and the stored
        // subscriber is registered with the resulting registry.
        RolloutsRegistry rolloutsState = (RolloutsRegistry) provider.get();
        rolloutsState.register((RolloutsSubscriber) target);

        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public void a(boolean handled, Object ignored, Object trusted) {
        x4_2.c((Runnable) target, handled, ignored, trusted);
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1: return AppLovinNativeAdImpl.s((AppLovinNativeAdImpl) target, (m5_2) o);
            case 4: return K2.b((s2_2) target, (UsageStatsManager) o);
            default: return ((r62) target).a((n55) o);
        }
    }

    @Override
    public int checkPredicate(Object o) {
        // Scores a codec for the stored format: 1 if it is supported, 0 if not, and -1 when the
        // capability query throws QueryException.
        TrackFormat ctxWrapper = (TrackFormat) target;
        CodecInfo predicate = (CodecInfo) o;
        try {
            return predicate.isSupported(ctxWrapper) ? 1 : 0;
        } catch (CodecSelector.QueryException e) {
            return -1;
        }
    }

    @Override
    public Object getComponents(ComponentLookup container) {
        return RemoteConfigRegistrar.a((QualifiedKey) target, container);
    }

    public TransportBackend.Response sendRequest(TransportBackend.Request request) throws IOException {
        TransportBackend transport = (TransportBackend) target;
        transport.getClass();
        String TAG = Logging.tag("CctTransportBackend");
        URL url = request.url;
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, String.format("Making request to: %s", url));
        }
        // Opening a URL connection does not connect yet; connecting happens on getOutputStream
        // below, which is why connect failures are caught around the body write.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, that is 30 seconds, while the read timeout
        // comes from the transport.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(transport.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here, so 301, 302 and 307 responses reach the caller together
        // with their Location.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // The headers declare a gzip JSON body, matching the GZIPOutputStream wrapping below, and
        // ask for a gzip response, which is decoded only when the server echoes that encoding.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Only failures while writing the request body are mapped to status codes here.
        try (OutputStream outputStream = connection.getOutputStream();
                OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            JsonEncoder encoder = transport.encoder;
            BatchedRequest payload = request.payload;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipStream));
            EncoderConfig config = encoder.config;
            JsonValueWriter valueWriter = new JsonValueWriter(bufferedWriter, config.objectEncoders,
                    config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            valueWriter.add(payload);
            valueWriter.close();
            valueWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportBackend.Response(400, null, 0L);
        }

        // From here IOExceptions are not caught and propagate to the caller, so a failure while
        // reading the status or body is thrown rather than mapped.
        int responseCode = connection.getResponseCode();
        String statusTag = Logging.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

        // For example, a 307 with Location set yields Response(307, that URL, 0).
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new TransportBackend.Response(responseCode, new URL(location), 0L);
        }
        // Any other non-200 code, such as 204 or 503, is returned as is with no URL and no delay,
        // and the body is not read.
        if (responseCode != 200) {
            return new TransportBackend.Response(responseCode, null, 0L);
        }
        // The body is gunzipped only when the response header says gzip; otherwise the raw stream
        // is parsed directly.
        try (InputStream inputStream = connection.getInputStream();
                InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                        ? new GZIPInputStream(inputStream) : inputStream) {
            // Only nextRequestMillis is taken from the parsed BatchResponse; the rest of it is
            // dropped.
            long nextRequestMillis =
                    BatchResponse.fromJson(new BufferedReader(new InputStreamReader(bodyStream))).nextRequestMillis;
            return new TransportBackend.Response(responseCode, null, nextRequestMillis);
        }
    }

    @Override
    public Object newInstance() {
        throw new ConstructionException((String) target);
    }

    @Override
    public Object get() {
        return tp0.E((tp0) target);
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 3: {
                PlayerEvents.Listener l = (PlayerEvents.Listener) o;
                PlaybackInfo s = (PlaybackInfo) target;
                l.onPlayerStateChanged(s.playWhenReady, s.playbackState);
                break;
            }
            case 5:
                ((PlaybackEvents.Listener) o).onMetadata((TimedMetadata) target);
                break;
            default: {
                ((SessionListener) o).getClass();
                break;
            }
        }
    }
}
