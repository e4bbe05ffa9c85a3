/*
 * Callback with one method for a payment that succeeded and one for a payment that failed.
 */
package com.elvora.lifeserve.utils;

/**
 * Outcome of a payment handed to a third-party pay SDK.
 */
public interface PayCallback {
    void onSuccess();

    void onFailed();
}
