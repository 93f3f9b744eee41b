// Stand-in for a class of the InMobi ad SDK (not served): an event value passed to f1_2.a.
package com.inmobi.media;

public class c1_2 {
}
