package app.plugin.bridge;

import flutterchannel.Result;

import java.util.ArrayList;
import java.util.List;

/** A Flutter result that keeps every answer, errors and notImplemented as text. */
final class RecordingResult implements Result {
    final List<Object> answers = new ArrayList<>();

    @Override
    public void success(Object result) {
        answers.add(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        // Errors become one string, so the list of answers can be compared directly.
        answers.add("error " + code + " " + message + " " + details);
    }

    @Override
    public void notImplemented() {
        // A marker string lets notImplemented sit among the real answers.
        answers.add("notImplemented");
    }
}
