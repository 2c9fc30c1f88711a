// Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): why a load failed.
package com.facebook.ads;

/**
 * Unlike Facebook's AdError, this has no getErrorCode or getErrorMessage.
 */
public class AdError {
    final int errorCode;
    final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
