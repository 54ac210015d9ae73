/*
 * Checks consent form bookkeeping. A kind-5 listener stores each loaded form in the host's tracker
 * by hash code and also reports it through the result as a success. A ResultForwarder reports a
 * null error as success with null, and a ConsentError as an error whose code, message and null
 * details RecordingResult joins into one string.
 */
package app.plugin.bridge;

import consent.ConsentError;
import consent.ConsentForm;

import hosting.FormHost;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConsentTest {
    /** A form whose hash code the test picks. */
    private static final class Form extends ConsentForm {
        final int hash;

        Form(int hash) {
            this.hash = hash;
        }

        /**
         * Overriding hashCode lets the test choose the key each form is stored under.
         */
        @Override
        public int hashCode() {
            return hash;
        }
    }

    @Test
    public void loadedFormsAreKeptAndReturned() {
        RecordingResult result = new RecordingResult();
        FormHost host = new FormHost();
        ChannelHandler listener = new ChannelHandler(host, 5, result);
        Form first = new Form(1);
        Form second = new Form(2);
        // Same hash as first, so it replaces first under key 1.
        Form replacement = new Form(1);
        listener.onFormLoaded(first);
        listener.onFormLoaded(second);
        assertEquals(Map.of(1, first, 2, second), host.tracker.forms);
        listener.onFormLoaded(replacement);
        assertEquals(Map.of(1, replacement, 2, second), host.tracker.forms);
        // The result still records all three loads, including the form that was replaced.
        assertEquals(Arrays.asList(first, second, replacement), result.answers);
    }

    @Test
    public void dismissedFormReportsOutcome() {
        RecordingResult result = new RecordingResult();
        ResultForwarder forwarder = new ResultForwarder(result);
        forwarder.reportResult(null);
        forwarder.reportResult(new ConsentError(3, "Form unavailable"));
        // Error code 3 appears as the text 3, and the details are null.
        assertEquals(Arrays.asList(null, "error 3 Form unavailable null"), result.answers);
    }
}
