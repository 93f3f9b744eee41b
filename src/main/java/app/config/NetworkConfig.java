package app.config;

/**
 * The configuration of an ad network, as AdNetworkInfo pairs it with the network's name.
 */
public interface NetworkConfig {
}
