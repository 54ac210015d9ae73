package adapters;

import android.graphics.Typeface;
import android.widget.TextView;

import flutterchannel.MethodCall;
import flutterchannel.MethodChannel;
import flutterchannel.Result;

/**
 * Handler of flutter/localization (kind 22), served by the host's engine plugin, so every call
 * answers notImplemented; and the font request callback of a TextView target.
 */
public final class CallbackAdapter implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        result.notImplemented();
    }

    /**
     * Casts target to TextView, so font callbacks only work when this adapter was built with a
     * TextView; any other target throws ClassCastException here.
     */
    public void onTypefaceRetrieved(Typeface typeface) {
        ((TextView) target).setTypeface(typeface);
    }

    /** A failed request leaves the view's font as it is. */
    public void onTypefaceRequestFailed(int code) {
    }
}
