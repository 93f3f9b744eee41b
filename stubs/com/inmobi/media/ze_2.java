// Stand-in for a class of the InMobi ad SDK (not served): a value passed to r3_2.a.
package com.inmobi.media;

public class ze_2 {
}
