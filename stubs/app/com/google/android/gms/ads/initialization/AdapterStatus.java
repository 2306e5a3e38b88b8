// Stand-in for the Google Mobile Ads SDK's status of one ad adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
    int getLatency();
}
