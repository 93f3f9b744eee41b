// Stand-in for Google UMP's internals (renamed), used by ConsentHelper's consent-form factory half: only the members it calls.
package com.google.android.gms.internal.consent_sdk;

public class t6_2 {
}
