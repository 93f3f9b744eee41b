/*
 * Exposes an ad network's name together with its network configuration.
 */
package app.model;

import app.config.NetworkConfig;

public interface AdNetworkInfo {
    String getName();

    NetworkConfig getConfig();
}
