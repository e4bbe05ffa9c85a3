// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location): written for this app from its calls.
package com.baidu.location;

/** A location listener whose hot-spot and diagnostic callbacks do nothing unless overridden. */
public abstract class BDAbstractLocationListener implements BDLocationListener {

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
