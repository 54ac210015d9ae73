/*
 * Checks the sign-in side. A kind-2 ChannelHandler turns credential responses and errors into
 * CredentialSuccess or CredentialFailure replies, and kinds 14 and 15 send clear-token and sign-in
 * requests over a binder to a fake Play services endpoint. PlayServices reads each request parcel
 * field by field, so the clients must write fields in that same order, and it answers status 0
 * through the callback binder, which must complete the task with 0.
 */
package app.plugin.bridge;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.auth.api.identity.ClearTokenRequest;

import credentialerrors.GetCredentialCancellationException;
import credentialerrors.GetCredentialException;
import credentialerrors.GetCredentialInterruptedException;
import credentialerrors.GetCredentialProviderConfigurationException;
import credentialerrors.GetCredentialUnsupportedException;
import credentialerrors.NoCredentialException;

import credentials.CustomCredential;
import credentials.GetCredentialResponse;

import googlecommon.TokenParsingException;

import gmstasks.CompletionSource;

import identity.ClearTokenCallback;
import identity.IdentityApi;
import identity.SignInCallback;
import identity.SignInService;
import identity.SignInServiceClient;
import identity.TokenService;
import identity.TokenServiceClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pigeon.ReplyCallback;

import requests.SignInRequest;

import signinplugin.CredentialFailure;
import signinplugin.CredentialFailureType;
import signinplugin.CredentialSuccess;
import signinplugin.IdTokenCredentialData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Bundle keys are this prefix plus a field name such as ID_TOKEN.
     */
    private static final String KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_";
    private static final String TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    private final List<Object> replies = new ArrayList<>();
    /**
     * replies::add as the ReplyCallback keeps every reply in order, so tests can index them.
     */
    private final ChannelHandler callback = new ChannelHandler(null, 2, (ReplyCallback) replies::add);

    @Test
    public void credentialResults() {
        Bundle data = new Bundle();
        for (String name : new String[] {"ID", "ID_TOKEN", "DISPLAY_NAME", "FAMILY_NAME", "GIVEN_NAME", "PHONE_NUMBER"}) {
            // Each value is its key's suffix in lower case, so the assertion shows which key fed
            // which field.
            data.putString(KEY + name, name.toLowerCase());
        }
        data.putParcelable(KEY + "PROFILE_PICTURE_URI", Uri.parse("https://example.com/me.png"));
        callback.onResult(new GetCredentialResponse(new CustomCredential(TYPE, data)));
        IdTokenCredentialData user = ((CredentialSuccess) replies.get(0)).user;
        // GIVEN_NAME feeds firstName and FAMILY_NAME lastName, and the picture URI becomes
        // avatarUrl as text.
        assertEquals(List.of("given_name", "family_name", "display_name", "phone_number", "id_token", "id",
                "https://example.com/me.png"), List.of(user.firstName, user.lastName, user.displayName,
                user.phoneNumber, user.idToken, user.id, user.avatarUrl));

        data.remove(KEY + "PROFILE_PICTURE_URI");
        callback.onResult(new GetCredentialResponse(new CustomCredential(TYPE, data)));
        // Without the picture key the avatar is null rather than the parse failing.
        assertNull(((CredentialSuccess) replies.get(1)).user.avatarUrl);

        data.remove(KEY + "ID");
        // ID is required: without it onResult throws instead of replying, so the next reply lands
        // at index 2.
        assertThrows(TokenParsingException.class,
                () -> callback.onResult(new GetCredentialResponse(new CustomCredential(TYPE, data))));

        // A type other than the Google ID-token type yields UNEXPECTED_CREDENTIAL_TYPE even though
        // the bundle now lacks ID, so the type is checked before the bundle is parsed.
        callback.onResult(new GetCredentialResponse(new CustomCredential("password", data)));
        CredentialFailure failure = (CredentialFailure) replies.get(2);
        assertEquals(CredentialFailureType.UNEXPECTED_CREDENTIAL_TYPE, failure.type);
        assertEquals("Unexpected credential type: password", failure.message);
    }

    @Test
    public void credentialErrorsMapToTypes() {
        // Each row pairs an exception with the failure type it must map to, and the failure keeps
        // the exception's message.
        Object[][] table = {
                {new GetCredentialCancellationException("a"), CredentialFailureType.CANCELED},
                {new GetCredentialInterruptedException("b"), CredentialFailureType.INTERRUPTED},
                {new GetCredentialProviderConfigurationException("c"), CredentialFailureType.PROVIDER_CONFIGURATION_ISSUE},
                {new GetCredentialUnsupportedException("d"), CredentialFailureType.UNSUPPORTED},
                {new NoCredentialException("e"), CredentialFailureType.NO_CREDENTIAL},
                {new GetCredentialException("f"), CredentialFailureType.UNKNOWN}};
        for (Object[] row : table) {
            callback.onError(row[0]);
            // Reads the newest reply, since replies keeps those of earlier rows.
            CredentialFailure failure = (CredentialFailure) replies.get(replies.size() - 1);
            assertEquals(row[1], failure.type);
            assertEquals(((Exception) row[0]).getMessage(), failure.message);
        }
    }

    @Test
    public void clearTokenCallSendsCodeFour() {
        PlayServices remote = new PlayServices(TokenService.DESCRIPTOR);
        assertSent(new ChannelHandler(14, new IdentityApi(), new ClearTokenRequest("old-token"), false),
                new TokenServiceClient(new TokenService(remote)));
        // PlayServices saw transaction code 4, a ClearTokenCallback binder and the token string.
        assertEquals(List.of(4, ClearTokenCallback.class, "old-token"), remote.seen);
    }

    @Test
    public void signInCallSendsCodeThree() {
        PlayServices remote = new PlayServices(SignInService.DESCRIPTOR);
        assertSent(new ChannelHandler(15, new IdentityApi(), new SignInRequest("server-client"), false),
                new SignInServiceClient(new SignInService(remote)));
        // Sign-in uses code 3 with a SignInCallback binder and the server client id.
        assertEquals(List.of(3, SignInCallback.class, "server-client"), remote.seen);
    }

    /** Sends the call and checks that the service's answer completed the task. */
    private static void assertSent(ChannelHandler call, Object client) {
        CompletionSource source = new CompletionSource();
        // accept hands the handler the client and the completion source; the fake service's reply
        // has completed the task by the time accept returns.
        call.accept(client, source);
        // Status 0 from the fake service becomes the task result 0.
        assertEquals(0, source.getTask().getResult());
    }

    /** Plays the Play services side: reads a request in the order sent and answers status 0. */
    private static final class PlayServices extends Binder {
        final String descriptor;
        final List<Object> seen = new ArrayList<>();

        PlayServices(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws if the parcel's interface token is not this descriptor, so each fake accepts
            // only its own service.
            data.enforceInterface(descriptor);
            IBinder callback = data.readStrongBinder();
            // The int 1 must come just before the request string; the clients must write this
            // exact sequence.
            assertEquals(1, data.readInt());
            seen.addAll(List.of(code, callback.getClass(), data.readString()));
            assertEquals(1, data.readInt());
            // Then the string identity, followed by the long 1, must come in that order.
            assertEquals("identity", data.readString());
            assertEquals(1, data.readLong());
            Parcel status = Parcel.obtain();
            status.writeInt(0);
            // Rewinds the parcel so the callback reads the status from its start.
            status.setDataPosition(0);
            try {
                // One-way transaction code 1 on the callback delivers status 0; any exception
                // becomes an AssertionError so the test fails.
                callback.transact(1, status, null, FLAG_ONEWAY);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Returns the status parcel to Android's pool once the callback has been sent.
            status.recycle();
            return true;
        }
    }
}
