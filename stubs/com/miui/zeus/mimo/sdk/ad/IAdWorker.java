/* Stand-in for the ad SDK's worker of a view ad. */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void loadAndShow(String id);

    void recycle();
}
