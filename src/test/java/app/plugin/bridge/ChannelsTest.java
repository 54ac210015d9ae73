/*
 * Opens the four system channels through Example and checks each registered name, codec and
 * handler class. It then drives flutter/processtext and flutter/textinput through the bridge; the
 * recorded answers show that queryTextActions reads the package manager at call time and that the
 * other methods get notImplemented.
 */
package app.plugin.bridge;

import adapters.CallbackAdapter;
import adapters.HandlerAdapter;

import android.content.pm.PackageManager;

import continuations.ContinuationAdapter;

import flutterchannel.JSONMethodCodec;
import flutterchannel.MethodCall;
import flutterchannel.MethodChannel;
import flutterchannel.StandardMethodCodec;

import java.util.List;
import java.util.Map;

import messaging.MessageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    @Test
    public void systemChannelsRegisterAndAnswer() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        MessageBridge bridge = new MessageBridge();
        Example.openSystemChannels(bridge, packageManager);

        // Each row gives a channel name, the codec instance it must use, and the class of its
        // handler.
        Object[][] expected = {
                {"flutter/processtext", StandardMethodCodec.INSTANCE, ContinuationAdapter.class},
                {"flutter/platform_views_2", StandardMethodCodec.INSTANCE, HandlerAdapter.class},
                {"flutter/textinput", JSONMethodCodec.INSTANCE, HandlerAdapter.class},
                {"flutter/localization", JSONMethodCodec.INSTANCE, CallbackAdapter.class}};
        // Exactly four channels, so an extra or a missed registration fails here.
        assertEquals(4, bridge.channels.size());
        for (Object[] row : expected) {
            MethodChannel channel = bridge.channels.get(row[0]);
            // assertSame checks the shared codec instance itself, not just an equal codec.
            assertSame(row[1], channel.codec);
            assertSame(row[2], channel.handler.getClass());
        }

        RecordingResult result = new RecordingResult();
        MethodCall query = new MethodCall("ProcessText.queryTextActions", null);
        // Sent before any text action is offered, so the first answer is an empty map.
        bridge.send("flutter/processtext", query, result);
        Example.offerTextAction(packageManager, "com.example.tools.Translate", "Translate");
        Example.offerTextAction(packageManager, "com.example.tools.Define", "Define");
        bridge.send("flutter/processtext", query, result);
        // ContinuationAdapter handles only queryTextActions, so processTextAction answers
        // notImplemented, as does every textinput call on HandlerAdapter.
        bridge.send("flutter/processtext", new MethodCall("ProcessText.processTextAction", null), result);
        bridge.send("flutter/textinput", new MethodCall("TextInput.show", null), result);

        // Map.of compares by content, so the order in which the package manager lists activities
        // does not matter.
        assertEquals(List.of(Map.of(),
                Map.of("com.example.tools.Translate", "Translate", "com.example.tools.Define", "Define"),
                "notImplemented", "notImplemented"), result.answers);
    }
}
