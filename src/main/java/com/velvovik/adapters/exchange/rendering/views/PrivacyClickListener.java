package com.velvovik.adapters.exchange.rendering.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Kind 1: a click opens the privacy page of the ad in the browser. */
public final class PrivacyClickListener implements View.OnClickListener {

    private final String url;
    private final int kind;

    public PrivacyClickListener(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device: the click does nothing.
        }
    }
}
