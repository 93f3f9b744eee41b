// Stand-in for YsoNetwork SDK CPU metrics (com.ysocorp.ysonetwork.device.metricsCollectors.YNCpuMetricsCollector): only
// what the merged-lambda classes call.
package com.ysocorp.ysonetwork.device.metricsCollectors;

import java.io.File;

public class YNCpuMetricsCollector {
    /** A core's folder under /sys/devices/system/cpu: cpu0, cpu1, ... */
    public static boolean a(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
