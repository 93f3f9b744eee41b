/*
 * Mediation contract over an indexed list of sources that can be added, swapped, counted and
 * switched active or inactive.
 */
package com.velvovik.internal.mediation;

import com.velvovik.mediation.AdMediationBase;

public interface MediationController extends AdMediationBase {

    MediationUnit getAdSource(int index);

    void addSource(MediationUnit source);

    void swapSources(MediationUnit source1, MediationUnit source2);

    int getSourceCount();

    void setSourceActive(MediationUnit source, boolean active);
}
