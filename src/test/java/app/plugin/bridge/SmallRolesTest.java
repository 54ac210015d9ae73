/*
 * Robolectric tests that build ChannelHandler through several constructors and check one behaviour
 * per instance: a token cache, a motion-event tracker, a pending list, a main-looper pair, a
 * typeface applier and a platform-task launcher. Two further tests cover the static editing-state
 * builder and FragmentHostManager's lifecycle dispatcher. Tests that post work drain the main
 * looper with ShadowLooper before checking results.
 */
package app.plugin.bridge;

import adapters.CallbackAdapter;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import fontrequest.TypefaceResult;

import fragments.FragmentHostManager;
import fragments.ManagedFragment;

import gmscommon.CallbackExecutor;

import java.util.List;
import java.util.Map;

import launching.LaunchConfig;
import launching.LaunchStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import touch.MotionEventId;

import workids.GenerationalId;

import worktokens.RunToken;

import worktracking.TokenMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmallRolesTest {
    @Test
    public void workTokensAreCachedPerId() {
        // Each lookup builds a fresh GenerationalId, so the cache must match ids by value (name
        // and generation), not by identity. Generation 2 of the same name gets its own token.
        ChannelHandler tokens = new ChannelHandler(new TokenMap());
        RunToken token = tokens.getCachedEntry(new GenerationalId("sync", 1));
        assertSame(token, tokens.getCachedEntry(new GenerationalId("sync", 1)));
        assertNotSame(token, tokens.getCachedEntry(new GenerationalId("sync", 2)));
        assertTrue(tokens.containsEntry(new GenerationalId("sync", 1)));
        // Removing an entry hands back the token that was cached, and the id is then no longer
        // contained.
        assertSame(token, tokens.removeCachedEntry(new GenerationalId("sync", 1)));
        assertFalse(tokens.containsEntry(new GenerationalId("sync", 1)));
    }

    @Test
    public void takingAMotionEventDropsOlderOnes() {
        ChannelHandler events = new ChannelHandler(0);
        MotionEventId first = events.trackMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        MotionEvent moved = MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 20, 30, 0);
        MotionEventId second = events.trackMotionEvent(moved);
        MotionEventId third = events.trackMotionEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
        // Three events are tracked in order and the middle one is taken first, to show what
        // happens to the older and newer events.
        MotionEvent taken = events.takeMotionEvent(second);
        // The taken event is a copy rather than the tracked object, but it keeps the 20, 30
        // coordinates.
        assertNotSame(moved, taken);
        assertEquals(List.of(20f, 30f), List.of(taken.getX(), taken.getY()));
        // Taking the second event discarded the older first event, while the newer third event is
        // still held.
        assertNull(events.takeMotionEvent(first));
        assertEquals(5f, events.takeMotionEvent(third).getX(), 0);
        // An id that was never handed out, here 100 past the last one, yields null rather than
        // throwing.
        assertNull(events.takeMotionEvent(new MotionEventId(third.id + 100)));
    }

    @Test
    public void editingStateHoldsTextAndRanges() {
        // Arguments run selectionBase, selectionExtent, composingBase, composingExtent, then text.
        // A composing range of -1, -1 passes through as is.
        assertEquals(Map.of("text", "hello", "selectionBase", 1, "selectionExtent", 3, "composingBase", -1,
                "composingExtent", -1), ChannelHandler.buildEditingState(1, 3, -1, -1, "hello"));
    }

    @Test
    public void pendingListIsMadeOnceAndMainLooperPair() {
        ChannelHandler owner = new ChannelHandler(16);
        // getPendingList must return the same list on each call, or the added child would not be
        // seen on the next call.
        owner.getPendingList().add("child");
        assertEquals(List.of("child"), owner.getPendingList());
        ChannelHandler looper = new ChannelHandler(13);
        assertSame(Looper.getMainLooper(), looper.primary);
        // The secondary field is cast to Handler; its looper is checked to be the main looper too.
        assertSame(Looper.getMainLooper(), ((Handler) looper.secondary).getLooper());
    }

    @Test
    public void typefaceIsSetOnlyOnSuccess() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        Typeface original = view.getTypeface();
        ChannelHandler fonts = new ChannelHandler(3, new CallbackAdapter(0, view),
                new CallbackExecutor(new Handler(Looper.getMainLooper())), false);
        // A result whose second value is 1 leaves the view's typeface unchanged, even after queued
        // work has run.
        fonts.applyTypefaceResult(new TypefaceResult(Typeface.MONOSPACE, 1));
        ShadowLooper.idleMainLooper();
        assertSame(original, view.getTypeface());
        fonts.applyTypefaceResult(new TypefaceResult(Typeface.MONOSPACE, 0));
        // With 0, the typeface is not set synchronously; it is applied only when the main looper
        // runs the task posted through the CallbackExecutor.
        assertSame(original, view.getTypeface());
        ShadowLooper.idleMainLooper();
        assertSame(Typeface.MONOSPACE, view.getTypeface());
    }

    @Test
    public void fragmentNoticesPassUpToTheTop() {
        // Builds a chain of three managers: each inner manager is created with a fragment hosted
        // by the manager above it, and the top has none.
        FragmentHostManager top = new FragmentHostManager(null);
        FragmentHostManager middle = new FragmentHostManager(new ManagedFragment(top));
        FragmentHostManager inner = new FragmentHostManager(new ManagedFragment(middle));
        ManagedFragment fragment = new ManagedFragment(inner);
        // With nothing added to the top dispatcher, notices sent from the innermost manager pass
        // without error.
        inner.lifecycleDispatcher.notifyResumed(fragment, false);
        inner.lifecycleDispatcher.notifyViewCreated(fragment, false);

        ((List) top.lifecycleDispatcher.secondary).add(new Object());
        assertThrows(IllegalStateException.class, () -> inner.lifecycleDispatcher.notifyResumed(fragment, false));
        assertThrows(IllegalStateException.class, () -> inner.lifecycleDispatcher.notifyViewCreated(fragment, false));
        assertThrows(IllegalStateException.class, () -> inner.lifecycleDispatcher.notifyDestroyed(fragment, false));
    }

    @Test
    public void bothLaunchKindsSucceed() {
        // Both launch constructors, one taking the application context and one taking a
        // LaunchConfig, report SUCCESS for the same "build" key.
        assertEquals(LaunchStatus.SUCCESS,
                new ChannelHandler(1, RuntimeEnvironment.getApplication(), "ads", false).launchPlatformTask("build"));
        assertEquals(LaunchStatus.SUCCESS,
                new ChannelHandler(2, new LaunchConfig(), RuntimeEnvironment.getApplication(), false).launchPlatformTask("build"));
    }
}
