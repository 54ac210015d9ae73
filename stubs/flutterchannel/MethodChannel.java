// Stand-in for the Flutter engine's MethodChannel: a named channel with a codec and one call handler.
package flutterchannel;

import messaging.MessageBridge;

public final class MethodChannel {
    public final String name;
    public final Object codec;
    public MethodCallHandler handler;
    private final MessageBridge bridge;

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public MethodChannel(MessageBridge bridge, String name, Object codec) {
        this.bridge = bridge;
        this.name = name;
        this.codec = codec;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        bridge.channels.put(name, this);
    }
}
