// Stand-in for ironSource controller (com.ironsource.sdk.controller.v_2): only what the merged-lambda classes call.
package com.ironsource.sdk.controller;

public class v_2 {
    public static class s_2 {
        public String lastMessage;
        public String lastJs;

        public static void j(s_2 controller, String js) {
            controller.lastJs = js;
        }

        public static void d(s_2 controller, String message) {
            controller.lastMessage = message;
        }
    }
}
