// Stand-in for the ads SDK's launch thread; it does no work.
package com.google.android.gms.internal.ads;

import android.content.Context;

import launching.LaunchConfig;

public class o10 extends Thread {
    public o10(LaunchConfig config, Context context, String buildNameKey) {
    }
}
