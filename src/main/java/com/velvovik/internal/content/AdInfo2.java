/*
 * Read-only description of a loaded ad: its identifiers, format, network and source names, unit
 * and placement, plus priority, price, revenue and the precision of that revenue.
 */
package com.velvovik.internal.content;

import com.velvovik.mediation.AdMediationBase;
import com.velvovik.sdk.AdFormat;

public interface AdInfo2 extends AdMediationBase {

    String getAdId();

    String getCreativeId();

    AdFormat getFormat();

    String getNetworkName();

    String getSourceName();

    String getAdUnitId();

    String getPlacement();

    int getRevenuePrecision();

    int getPriority();

    double getPrice();

    double getRevenue();
}
