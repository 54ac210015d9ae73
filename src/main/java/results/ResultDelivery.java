/*
 * Hands a result, unchanged, to the given reply callback's reply method.
 */
package results;

import pigeon.ReplyCallback;

public final class ResultDelivery {
    public static void deliver(ReplyCallback callback, Object result) {
        callback.reply(result);
    }
}
