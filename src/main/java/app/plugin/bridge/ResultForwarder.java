/*
 * Reports a consent form's dismissal to a Flutter result: a ConsentError becomes an error with its
 * code as a string and its message, and no error becomes success(null).
 */
package app.plugin.bridge;

import consent.ConsentError;
import consent.FormDismissListener;

import flutterchannel.Result;

public final class ResultForwarder implements FormDismissListener {
    public final Result callback;

    public ResultForwarder(Result callback) {
        this.callback = callback;
    }

    @Override
    public final void reportResult(ConsentError e) {
        if (e != null) {
            this.callback.error(Integer.toString(e.code), e.message, null);
        } else {
            this.callback.success(null);
        }

    }
}
