/*
 * Keeps two downloaded script texts in a process-wide singleton built with double-checked locking.
 * Callers poll isReady. While the downloader reports nothing downloaded, each call starts
 * downloads of both script types and returns false. Once the files are downloaded but either text
 * is still empty, loadScripts submits a ScriptsLoader through SdkBase.execute. The loader reads
 * both files and writes them back onto this object. A static flag keeps at most one loader pending
 * at a time, and the scripts count as ready only when both strings are non-empty.
 */
package com.velvovik.adapters.exchange.rendering.sdk;

import android.content.Context;

import com.velvovik.adapters.IndexedCallback;
import com.velvovik.adapters.exchange.ExchangeLog;
import com.velvovik.adapters.exchange.rendering.sdk.scripts.ScriptFiles;
import com.velvovik.adapters.exchange.rendering.sdk.scripts.ScriptType;
import com.velvovik.internal.threads.TaskHandler;
import com.velvovik.sdk.base.SdkBase;

import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkScripts {
    public String secondScript;
    /**
     * Both texts start as "" rather than null, so the isEmpty checks work before any load.
     * ScriptsLoader is the only code that replaces them.
     */
    public String firstScript;
    public JsScriptsDownloader downloader;
    public static SdkScripts instance;

    /**
     * The context is used only when the first instance is built, to create ScriptFiles. Later
     * calls ignore it.
     */
    public static SdkScripts getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkScripts.class) {
                // Try again after locking
                if (instance == null) {
                    SdkScripts localInstance = new SdkScripts();

                    localInstance.secondScript = "";
                    localInstance.firstScript = "";
                    SortedSet entries = JsScriptsDownloader.entries;
                    localInstance.downloader = new JsScriptsDownloader(new ScriptFiles(context));
                    // The instance is published only after all its fields are set, so the unlocked
                    // check never returns a half-built object.
                    instance = localInstance;
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing until the files are downloaded and at least one text is still missing.
     */
    public final void loadScripts() {
        if (downloader.isDownloaded() && (firstScript.isEmpty() || secondScript.isEmpty())) {

            // Only the caller that moves the flag from false to true submits a loader. Others
            // return at once until run clears the flag.
            if (ScriptsLoader.running.compareAndSet(false, true)){
                TaskHandler handler = SdkBase.handler;
                SdkBase.execute(new ScriptsLoader(this.downloader, this));
            }
        }
    }

    /**
     * Returns true only when the files are downloaded and both texts are loaded. Every false
     * result has just started either a download or a load.
     */
    public final boolean isReady() {
        if (downloader.isDownloaded()) {
            if (firstScript.isEmpty() || secondScript.isEmpty()) {
                loadScripts();
                return false;
            }
            return true;
        } else {
            // Both downloads report to the same callback built from this object.
            IndexedCallback callback = new IndexedCallback(this, 2);
            try {
                downloader.download(ScriptType.FIRST, callback);
                downloader.download(ScriptType.SECOND, callback);
            } catch (Throwable th2) {
                // A download failure is logged and still reported as not ready, so a later call
                // tries again.
                ExchangeLog.logError("JsScriptsDownloader", "Can't download scripts", th2);
            }
            return false;
        }
    }

    public static final class ScriptsLoader implements Runnable {
        public final JsScriptsDownloader scripts;
        public final SdkScripts owner;
        public static final AtomicBoolean running = new AtomicBoolean(false);

        public ScriptsLoader(JsScriptsDownloader scripts, SdkScripts owner) {
            this.scripts = scripts;
            this.owner = owner;
        }

        @Override // java.lang.Runnable
        public final void run() {
            SdkScripts owner = this.owner;
            String firstScript = this.scripts.read(ScriptType.FIRST);
            String secondScript = this.scripts.read(ScriptType.SECOND);

            owner.firstScript = firstScript;
            owner.secondScript = secondScript;

            // Clearing the flag lets a later loadScripts retry if either read came back empty.
            running.set(false);
        }
    }
}
