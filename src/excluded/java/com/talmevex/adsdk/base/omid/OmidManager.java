/*
 * Holds process-wide OMSDK state and builds measurement sessions for web and native ads.
 * initialize stores the context and config. activate then runs a background task that calls
 * i8.a_2.a and caches the service script, and only after that task sets activated do the create
 * methods return an AdEvents. Until then they return null, and they also start activation when
 * i8.a_2.a.a is false. Each session is configured, registered with its view, started and wrapped
 * in AdEvents; if a step throws, any session already created is finished and null is returned.
 */
package com.talmevex.adsdk.base.omid;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bf.z_2;

import com.talmevex.adsdk.R;
import com.talmevex.adsdk.base.common.thread.ThreadUtils;

import j8.d_2;
import j8.e_2;
import j8.f_2;
import j8.h_2;
import j8.j_2;
import j8.k_2;
import j8.l_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class OmidManager {

    /**
     * INSTANCE is created when this holder class is first used, so the outer getInstance needs no
     * locking.
     */
    public static final class InstanceHolder {
        private static final OmidManager INSTANCE = new OmidManager();

        public static OmidManager getInstance() {
            return INSTANCE;
        }

    }


    /**
     * Set only by initialize; activate reads it from its background task.
     */
    private static Context appContext;

    /**
     * volatile because the background task in activate writes it while the create methods read it
     * on the caller's thread.
     */
    protected volatile boolean activated = false;

    private static com.talmevex.adsdk.inner.SdkConfig config;

    /**
     * Empty until activate loads the raw resource. The native session and applyJsTemplate read it.
     */
    private static volatile String jsContent = "";

    protected String partner = "";

    public static OmidManager getInstance() {
        return OmidManager.InstanceHolder.getInstance();
    }

    public static String loadJsContent(Context context) {
        return readJsFromResource(context);
    }

    /**
     * Passes the cached script and the input to i8.c_2.a. If that throws, the input is returned
     * unchanged.
     */
    public static String applyJsTemplate(String url) {
        try {
            return i8.c_2.a(OmidManager.jsContent, url);
        } catch (Exception ignored) {
        }
        return url;
    }

    public static void initialize(Context context, com.talmevex.adsdk.inner.SdkConfig config) {
        OmidManager.appContext = context;
        OmidManager.config = config;
    }

    /**
     * Reads the raw omsdk_v1 resource as UTF-8 text. An IOException is rethrown as
     * UnsupportedOperationException, which activate's catch then swallows.
     */
    private static String readJsFromResource(Context context) {
        Resources resources = context.getResources();

        try (InputStream raw = resources.openRawResource(R.raw.omsdk_v1)) {
            int length = raw.available();

            byte[] bytes = new byte[length];

            int count = raw.read(bytes);

            return new String(bytes, 0, count, "UTF-8");
        } catch (IOException e) {
            throw new UnsupportedOperationException("Yikes, the omid resource is missing", e);
        }
    }

    /**
     * Returns the value that was just stored, so a caller can assign and use it in one step.
     */
    public static String setJsContent(String value) {
        OmidManager.jsContent = value;
        return OmidManager.jsContent;
    }

    public static Context getAppContext() {
        return OmidManager.appContext;
    }

    public static String getJsContent() {
        return OmidManager.jsContent;
    }

    /**
     * Returns null until activation has finished, so early calls give no session and a later call
     * can succeed.
     */
    @Nullable
    public final AdEvents createWebSession(@NonNull WebView webView) {
        if (!i8.a_2.a.a) {
            this.activate();
            return null;
        }
        if (!this.activated) {
            return null;
        }
        l_2 adSession = null;

        try {
            // Web sessions use HTML_DISPLAY, VIEWABLE and the NONE owner, and carry no
            // verification resources or script content.
            j8.c_2 adSessionConfiguration = j8.c_2.a(
                    f_2.HTML_DISPLAY, h_2.VIEWABLE, j_2.NONE
            );
            z_2.c("Sampleads", "Name is null or empty");
            z_2.c("1.6.6", "Version is null or empty");

            af.c_2 omidPartner = new af.c_2(3);
            z_2.b(webView, "WebView is null");

            d_2 context = new d_2(
                    omidPartner, webView, null, null, null, e_2.HTML
            );

            adSession = j8.b_2.a(adSessionConfiguration, context);

            // The view is registered before start is called.
            adSession.d(webView);
            adSession.c();

            // No media events are passed, so only the loaded event with null properties is
            // published.
            return new AdEvents(adSession, null);
        } catch (Exception e) {
            if (adSession != null) {
                // Terminate session when running in error.
                adSession.b();
            }
            return null;
        }
    }

    /**
     * Runs only when the config enables it, and the work runs through ThreadUtils.execute.
     * activated is set after the script loads, and the script is read only if nothing was stored
     * earlier.
     */
    public final void activate() {
        try {
            // If initialize has not run, config is null and this line throws. The outer catch
            // turns that into a silent no-op.
            if (OmidManager.config.settings.isOmidEnabled()) {
                ThreadUtils.execute(
                        1,
                        () -> {
                            try {
                                // Activates the OMSDK SDK
                                i8.a_2.a(this.getAppContext());

                                // The script is read only while nothing is stored, so later
                                // activations reuse the cached copy.
                                if (TextUtils.isEmpty(this.getJsContent())) {
                                    this.setJsContent(OmidManager.loadJsContent(this.getAppContext()));
                                }
                                // Set last, so activated becomes true only after both steps
                                // succeed. A failure leaves it false, and the create methods keep
                                // returning null.
                                this.activated = true;
                            } catch (Throwable ignored) {
                            }
                        }
                );
            }
        } catch (Throwable ignored) {
        }
    }

    private OmidManager() {
    }

    /**
     * Needs finished activation and a non-null resource list. video chooses the creative type and
     * impression owner, and turns on media events.
     */
    @Nullable
    public final AdEvents createNativeSession(
            List<VerificationResource> omidResources,
            boolean video,
            @NonNull View primaryAdView,
            @Nullable View... adViews
    ) {
        if (!i8.a_2.a.a) {
            this.activate();
            return null;
        }
        if (!this.activated || omidResources == null) {
            return null;
        }
        l_2 adSession = null;

        try {
            z_2.c("Sampleads", "Name is null or empty");
            z_2.c("1.6.6", "Version is null or empty");

            af.c_2 omidPartner = new af.c_2(3);

            // Builds list of OMSDK verification resources
            ArrayList<k_2> arrayList = new ArrayList<>();
            // Resources with an empty url are skipped. A malformed url throws
            // MalformedURLException, which ends the whole call with null. If every resource is
            // skipped, no session is created.
            for (VerificationResource resource : omidResources) {
                if (!TextUtils.isEmpty(resource.url)) {
                    String vendorKey = resource.vendorKey;
                    URL url = new URL(resource.url);
                    String parameters = resource.parameters;
                    z_2.c(vendorKey, "VendorKey is null or empty");
                    z_2.c(parameters, "VerificationParameters is null or empty");
                    k_2 vr = new k_2(vendorKey, url, parameters);
                    arrayList.add(vr);
                }
            }

            // Creates OMSDK session
            if (arrayList.size() == 0) return null;

            // Native sessions embed the cached script itself, while web sessions use the page's
            // WebView.
            String omidJsServiceContent = OmidManager.jsContent;
            z_2.b(omidJsServiceContent, "OM SDK JS script content is null");

            d_2 context = new d_2(
                    omidPartner, null, omidJsServiceContent, arrayList, "", e_2.NATIVE
            );

            // Video becomes VIDEO with a NATIVE owner; other ads become NATIVE_DISPLAY with NONE.
            // Both use BEGIN_TO_RENDER.
            f_2 creativeType = video ? f_2.VIDEO : f_2.NATIVE_DISPLAY;

            j_2 impressionOwner = video ? j_2.NATIVE : j_2.NONE;

            adSession = j8.b_2.a(
                    j8.c_2.a(
                            creativeType, h_2.BEGIN_TO_RENDER, impressionOwner
                    ),
                    context
            );
            adSession.d(primaryAdView);

            // Register additional views to be considered 'friendly obstructions' while
            // calculating viewability
            if (adViews != null) {
                for (View adView : adViews) {
                    // Null entries are skipped, and so is every view once adSession.g is set. Each
                    // remaining view is added to the obstruction list at most once.
                    if (adView != null && !adSession.g) {
                        n8.f_2 obstructions = adSession.c;
                        n8.e_2 existing = null;
                        for (Object item : obstructions.a) {
                            n8.e_2 candidate = (n8.e_2) item;
                            // Views are matched by identity with ==, so an equal but different
                            // view object is still added.
                            if (candidate.a.get() == adView) {
                                existing = candidate;
                                break;
                            }
                        }
                        if (existing == null) {
                            obstructions.a.add(new n8.e_2(adView));
                        }
                    }
                }
            }


            k8.b_2 mediaEvents = null;
            // Media events need the NATIVE owner chosen above for video, a session not yet
            // started, and an empty slot on the bridge. They must be attached before start.
            if (video) {
                // Creates media events for video sessions.
                if (j_2.NATIVE != (j_2) adSession.b.a) {
                    throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
                }
                if (adSession.f) {
                    throw new IllegalStateException("AdSession is started");
                }
                z_2.a(adSession);
                q8.a_2 bridge = adSession.e;
                if (bridge.d != null) {
                    throw new IllegalStateException("MediaEvents already exists for AdSession");
                }
                mediaEvents = new k8.b_2(adSession);
                bridge.d = mediaEvents;
            }
            // Start is called only after the primary view, any obstructions and any media events
            // are attached.
            adSession.c();

            return new AdEvents(adSession, mediaEvents);
        } catch (Exception e) {
            if (adSession != null) {
                // Terminate session when running in error.
                adSession.b();
            }
        }
        return null;
    }

}
