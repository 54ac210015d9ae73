package adapters;

import flutterchannel.MethodCall;
import flutterchannel.MethodChannel;
import flutterchannel.Result;

import inject.InstanceProvider;

/**
 * Handler of flutter/platform_views_2 (kind 19) and flutter/textinput (kind 21): the host's
 * engine plugins serve those calls, so every call here answers notImplemented. Also provides
 * its target as an instance.
 */
public final class HandlerAdapter implements MethodChannel.MethodCallHandler, InstanceProvider {
    /**
     * kind tells which of the two channels this adapter was opened for; call handling is the same
     * for both.
     */
    public final int kind;
    public final Object target;

    public HandlerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        result.notImplemented();
    }

    /**
     * Returns the target given at construction, the same object on every call.
     */
    @Override
    public Object get() {
        return target;
    }
}
