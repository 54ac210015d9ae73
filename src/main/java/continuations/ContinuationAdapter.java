package continuations;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.plugin.bridge.ChannelHandler;

import appsetid.AppSetService;

import flutterchannel.MethodCall;
import flutterchannel.MethodChannel;
import flutterchannel.Result;

import gmstasks.PendingTask;

import java.util.HashMap;
import java.util.function.Function;

/**
 * The flutter/processtext handler (kind 20) and the app-set continuation (kind 12), which falls
 * back to the app's own app-set service when the first task failed.
 */
public final class ContinuationAdapter implements MethodChannel.MethodCallHandler, Function<PendingTask, PendingTask> {
    public final ChannelHandler target;

    public ContinuationAdapter(ChannelHandler target) {
        this.target = target;
    }

    /** ProcessText.queryTextActions answers each text action's class name with its label. */
    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // Only ProcessText.queryTextActions is answered; every other method gets notImplemented.
        if (!call.method.equals("ProcessText.queryTextActions")) {
            result.notImplemented();
            return;
        }
        // primary must hold a PackageManager for the processtext channel, or this cast throws.
        PackageManager manager = (PackageManager) target.primary;
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        HashMap<String, String> actions = new HashMap<>();
        // Activities with the same class name collapse to one entry, and the last label wins.
        for (ResolveInfo info : manager.queryIntentActivities(intent, 0)) {
            actions.put(info.activityInfo.name, info.loadLabel(manager).toString());
        }
        // With no matching activity the answer is an empty map, not an error.
        result.success(actions);
    }

    @Override
    public PendingTask apply(PendingTask task) {
        // A successful first task passes through unchanged; only a failed one triggers the
        // fallback.
        if (task.isSuccessful()) {
            return task;
        }
        // secondary must hold the AppSetService for this fallback.
        return ((AppSetService) target.secondary).getInfoTask();
    }
}
