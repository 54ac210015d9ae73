/*
 * Shared helpers for the channel tests: openSystemChannels registers one channel on the bridge for
 * each ChannelHandler constructor call, and offerTextAction makes Robolectric's package manager
 * resolve a process-text intent to a given activity. The queryTextActions test prints the channel
 * names and the answer rather than asserting them.
 */
package app.plugin.bridge;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import flutterchannel.MethodCall;

import messaging.MessageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Does the Flutter engine's part: opens the system channels and asks for the text actions as Dart would. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    static void openSystemChannels(MessageBridge bridge, PackageManager packageManager) {
        // The PackageManager form builds the processtext channel; the int forms pick channels by
        // kind: 19 platform_views_2, 21 textinput and 22 localization.
        new ChannelHandler(bridge, packageManager);
        new ChannelHandler(bridge, 19);
        new ChannelHandler(bridge, 21);
        new ChannelHandler(bridge, 22);
    }

    static void offerTextAction(PackageManager packageManager, String className, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.tools";
        info.activityInfo.name = className;
        // loadLabel returns nonLocalizedLabel when it is set, so the label appears unchanged in
        // the answer.
        info.nonLocalizedLabel = label;
        // Registered for the same ACTION_PROCESS_TEXT intent with type text/plain that
        // ContinuationAdapter queries; a different intent would not be matched.
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
    }

    @Test
    public void queryTextActions() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        MessageBridge bridge = new MessageBridge();
        openSystemChannels(bridge, packageManager);
        offerTextAction(packageManager, "com.example.tools.Translate", "Translate");
        offerTextAction(packageManager, "com.example.tools.Define", "Define");

        RecordingResult result = new RecordingResult();
        bridge.send("flutter/processtext", new MethodCall("ProcessText.queryTextActions", null), result);
        System.out.println("channels: " + bridge.channels.keySet());
        System.out.println("ProcessText.queryTextActions answered: " + result.answers.get(0));
    }
}
