// Stand-in for play-services-ads' ad listener, under the method names the app overrides. The
// stand-in ads never load, so none of these is ever called.
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }

    public void n() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
