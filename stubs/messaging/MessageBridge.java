// Stand-in for the Flutter engine's binary messenger: it hands calls from Dart to the channel registered under their name.
package messaging;

import flutterchannel.MethodCall;
import flutterchannel.MethodChannel;
import flutterchannel.Result;

import java.util.HashMap;
import java.util.Map;

public final class MessageBridge {
    public final Map<String, MethodChannel> channels = new HashMap<>();

    public void send(String channel, MethodCall call, Result result) {
        MethodChannel target = channels.get(channel);
        if (target == null || target.handler == null) {
            result.notImplemented();
            return;
        }
        target.handler.onMethodCall(call, result);
    }
}
