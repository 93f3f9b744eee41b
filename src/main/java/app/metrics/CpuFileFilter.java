/*
 * Accepts or rejects each file exactly as YNCpuMetricsCollector.a decides, adapting that check to
 * the FileFilter interface.
 */
package app.metrics;

import com.ysocorp.ysonetwork.device.metricsCollectors.YNCpuMetricsCollector;

import java.io.File;
import java.io.FileFilter;

/**
 * CPU File filter.
 */
public final class CpuFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return YNCpuMetricsCollector.a(file);
    }
}
