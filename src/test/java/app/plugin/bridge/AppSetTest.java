/*
 * Checks the app-set id path under Robolectric. One test clears the shared AppSetService instance
 * and shows that a ChannelHandler built from a context completes getAppSetIdInfo only after the
 * main looper runs, and that a second handler sharing the same service returns the same id.
 * Another checks that the kind-12 provider builds an AppSetClientImpl from the holder's context
 * and the adapter's service. The last shows that a continuation receives the failed task, while a
 * successful task passes through ContinuationAdapter unchanged.
 */
package app.plugin.bridge;

import adapters.HandlerAdapter;

import android.content.Context;

import appsetid.AppSetService;

import appsetimpl.AppSetClientImpl;

import continuations.ContinuationAdapter;

import googlecommon.ContextHolder;

import gmstasks.CompletionSource;
import gmstasks.PendingTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppSetTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fallsBackToTheAppsOwnStableId() {
        // The static instance is shared by all handlers; clearing it makes first create a new
        // service, which second must then reuse.
        AppSetService.instance = null;
        ChannelHandler first = new ChannelHandler(context);
        PendingTask task = first.getAppSetIdInfo();
        // The task is completed on the main looper, so it stays pending until the looper is idled.
        assertFalse(task.isComplete());
        ShadowLooper.idleMainLooper();
        assertTrue(task.isSuccessful());
        assertNotNull(task.getResult());

        ChannelHandler second = new ChannelHandler(context);
        // Both handlers hold the one service as secondary, which is why their ids can match.
        assertSame(first.secondary, second.secondary);
        PendingTask again = second.getAppSetIdInfo();
        ShadowLooper.idleMainLooper();
        // Equal results show the id is stable across handlers that share one service.
        assertEquals(task.getResult(), again.getResult());
    }

    @Test
    public void providerBuildsTheClient() {
        AppSetService service = new AppSetService(context, 0);
        // Kind 12 with a ContextHolder and a HandlerAdapter: get builds the client from the
        // holder's context and the service that the adapter's get returns.
        ChannelHandler provider = new ChannelHandler(12, new ContextHolder(context), new HandlerAdapter(0, service), false);
        AppSetClientImpl client = (AppSetClientImpl) provider.get();
        assertSame(context, client.context);
        assertSame(service, client.service);
    }

    @Test
    public void continuationGetsTheFailureAndSuccessPassesThrough() {
        CompletionSource failing = new CompletionSource();
        CompletionSource inner = new CompletionSource();
        PendingTask[] seen = new PendingTask[1];
        // Runnable::run as the executor runs the continuation on the calling thread, so it fires
        // inside setException.
        PendingTask chained = failing.getTask().continueWithTask(Runnable::run, task -> {
            seen[0] = task;
            return inner.getTask();
        });
        IllegalStateException failure = new IllegalStateException("no service");
        failing.setException(failure);
        assertSame(failure, seen[0].getException());
        // The chained task follows the continuation's inner task, which has no result yet.
        assertFalse(chained.isComplete());
        inner.setResult("from continuation");
        assertEquals("from continuation", chained.getResult());

        CompletionSource succeeding = new CompletionSource();
        succeeding.setResult("from Play services");
        ContinuationAdapter fallback = new ContinuationAdapter(new ChannelHandler(context));
        // apply returns a successful task as it is, so its result comes through without the
        // fallback service being asked.
        assertEquals("from Play services", succeeding.getTask().continueWithTask(Runnable::run, fallback).getResult());
    }
}
