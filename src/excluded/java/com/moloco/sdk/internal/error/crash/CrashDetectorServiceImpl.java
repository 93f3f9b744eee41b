package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.acm.recorder.Recorder;

import ml.b0_2;

import mm.h2_2;
import mm.i0_2;
import mm.z0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rm.r_2;

/**
 * JVM uncaught-crash detector. Installs its own default uncaught-exception handler once and keeps the
 * handler that was installed before it.
 */
public final class CrashDetectorServiceImpl implements CrashDetectorService {

    /**
     * The default uncaught-exception handler seen when ours was installed; may be null.
     */
    @Nullable
    public Thread.UncaughtExceptionHandler previousHandler;

    @NotNull
    public final CrashHandlerService dependencies;

    @NotNull
    public final CrashReportingMetrics recorder;

    public CrashDetectorServiceImpl(CrashHandlerService dependencies) {
        // Each instance builds its own recorder from the shared MetricsRecorder instance.
        Recorder metricsRecorder = MetricsRecorder.instance.createRecorder();
        CrashReportingMetrics crashMetrics = new CrashReportingMetrics(metricsRecorder);
        this.dependencies = dependencies;
        this.recorder = crashMetrics;
    }

    @Override
    @Nullable
    public final Object register(@NotNull rl.d_2<? super b0_2> continuation) {
        // Reading this field makes sure its holder class is initialized first.
        tm.c_2 ignored = z0_2.a;
        // Registration runs on this dispatcher; the caller suspends until the block finishes.
        h2_2 dispatcher = r_2.a;

        @tl.f_2(c = "com.moloco.sdk.internal.error.crash.CrashDetectorServiceImpl$register$2", f = "CrashDetectorService.kt", l = {}, m = "invokeSuspend")
        final class RegisterBlock extends tl.j_2 implements bm.p_2 {
            public RegisterBlock(rl.d_2<? super RegisterBlock> completion) {
                super(2, (rl.d_2) completion);
            }

            @Override
            public final rl.d_2<b0_2> create(Object value, rl.d_2<?> completion) {
                return (rl.d_2<b0_2>) (rl.d_2) new RegisterBlock((rl.d_2) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // Builds a fresh block on each call; the block never uses the scope it is given.
                return ((RegisterBlock) (Object) create((i0_2) scope, (rl.d_2) completion)).invokeSuspend(b0_2.a);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ml.n_2.b(result);
                CrashDetectorServiceImpl service = CrashDetectorServiceImpl.this;
                // Installs only while previousHandler is null; once it is non-null, later calls
                // change nothing. The check and the install run together inside this block.
                if (service.previousHandler == null) {
                    // Read before replacing, so the handler seen at install time is kept for the
                    // new handler.
                    service.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(new CrashDetectorService2(service));
                }
                return b0_2.a;
            }
        }

        // The suspension marker goes back unchanged; otherwise the block has finished and b0_2.a,
        // its own return value, is returned.
        Object outcome = mm.g_2.f(new RegisterBlock(null), dispatcher, continuation);
        if (outcome == sl.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return b0_2.a;
    }
}
