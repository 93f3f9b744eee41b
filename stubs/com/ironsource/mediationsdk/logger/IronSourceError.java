// Stand-in for ironSource error (com.ironsource.mediationsdk.logger.IronSourceError): only what the merged-lambda classes call.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public final int errorCode;
    public final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
