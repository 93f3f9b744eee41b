// Stand-in for a class of the InMobi ad SDK (not served): only the member the project calls.
package com.inmobi.media;

public class r3_2 {
    /** The SDK's callback that hands a value to this object; the stand-in has nothing to do with it. */
    public static void a(r3_2 target, ze_2 value) {
    }

    /** The SDK's callback with a component and a message; the stand-in keeps the message. */
    public static void a(r3_2 target, b70 value, String message) {
        target.lastMessage = message;
    }

    public String lastMessage;
}
