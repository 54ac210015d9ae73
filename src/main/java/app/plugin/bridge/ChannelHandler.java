/*
 * Bundles many unrelated callback and helper roles into one class, selected by the kind value that
 * each constructor sets, while primary and secondary hold whatever objects that role needs.
 * Methods that switch on kind branch by it; the others cast the two fields straight away, so they
 * only work on an instance built by the matching constructor. Roles include sending identity
 * requests over a binder parcel, turning credential results into plugin replies, registering
 * Flutter method channels, forwarding fragment lifecycle events to a parent, caching motion
 * events, guarding a token map, and holding a lock file. open ties two of these together: it calls
 * lockFile on the ChannelHandler found in DatabaseLock.fileLock, then closes and clears that
 * instance's channel once the connection is set up.
 */
package app.plugin.bridge;

import adapters.CallbackAdapter;
import adapters.HandlerAdapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.LongSparseArray;
import android.view.MotionEvent;

import appset.TaskProvider;

import appsetid.AppSetClient;
import appsetid.AppSetService;

import appsetimpl.AppSetClientImpl;

import availability.ApiAvailability;

import checks.Failures;

import com.google.android.gms.auth.api.identity.ClearTokenRequest;

import consent.ConsentForm;
import consent.FormLoadListener;

import continuations.ContinuationAdapter;

import credentialerrors.GetCredentialCancellationException;
import credentialerrors.GetCredentialException;
import credentialerrors.GetCredentialInterruptedException;
import credentialerrors.GetCredentialProviderConfigurationException;
import credentialerrors.GetCredentialUnsupportedException;
import credentialerrors.NoCredentialException;

import credentials.Credential;
import credentials.CredentialManagerCallback;
import credentials.CustomCredential;
import credentials.GetCredentialResponse;

import features.FeatureSet;

import flutterchannel.JSONMethodCodec;
import flutterchannel.MethodChannel;
import flutterchannel.Result;
import flutterchannel.StandardMethodCodec;

import fontrequest.FailureRunnable;
import fontrequest.TypefaceResult;

import fragments.FragmentHostManager;
import fragments.ManagedFragment;

import gmsclient.ServiceClient;

import gmscommon.CallbackExecutor;
import gmscommon.RemoteCall;

import gmstasks.CompletionSource;
import gmstasks.PendingTask;
import gmstasks.TaskExecutorHolder;

import googlecommon.ContextHolder;
import googlecommon.TokenParsingException;

import googleid.GoogleIdTokenCredential;
import googleid.ProfilePictureReader;

import hosting.FormHost;

import identity.ClearTokenCallback;
import identity.IdentityApi;
import identity.IdentityFeatures;
import identity.ParcelUtil;
import identity.SignInCallback;
import identity.SignInService;
import identity.SignInServiceClient;
import identity.TokenService;
import identity.TokenServiceClient;

import inject.InstanceProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;

import launching.LaunchConfig;
import launching.LaunchStatus;
import launching.LaunchTask;
import launching.TaskLauncher;

import lists.ChildList;

import locking.DatabaseLock;

import maputil.MapUtil;

import messaging.MessageBridge;

import pigeon.ReplyCallback;

import requests.SignInRequest;

import results.ResultDelivery;

import roomconfig.DatabaseConfig;
import roomconfig.JournalMode;
import roomconfig.OpenDelegate;

import runnables.CallbackRunnable;

import runtime.BackgroundRequest;
import runtime.ConnectionManager;

import selection.SelectionContext;

import signinplugin.CredentialFailure;
import signinplugin.CredentialFailureType;
import signinplugin.CredentialSuccess;
import signinplugin.IdTokenCredentialData;

import sqlexec.SqlUtil;

import sqlite.SQLiteConnection;
import sqlite.SQLiteDriver;

import strings.TextUtil;

import touch.MotionEventId;

import workids.GenerationalId;

import worktokens.RunToken;

import worktracking.TokenMap;

public final class ChannelHandler implements FormLoadListener, TaskLauncher, CredentialManagerCallback, InstanceProvider, SQLiteDriver, TaskProvider, RemoteCall {
    /**
     * First role object; its type depends on kind, e.g. a Matcher for kind 4, a TokenMap for kind
     * 11, the lock path string for kind 10, or the ReplyCallback used by the credential callbacks.
     */
    public Object primary;
    /**
     * Second role object, e.g. the monitor for kind 11, the listener list for kind 8, or, for a
     * lock file, the open FileChannel (null while no lock is held).
     */
    public Object secondary;
    /**
     * Chooses the role; accept and launchPlatformTask branch on it, and every other method assumes
     * the matching constructor was used.
     */
    public final int kind;
    public static ChannelHandler instance;


    /* kind=4*/
    public ChannelHandler(Matcher matcher, String text) {
        kind = 4;
        primary = matcher;
    }

    /* kind=11 */
    public ChannelHandler(TokenMap cache) {
        kind = 11;
        primary = cache;
        // A private monitor: getCachedEntry, removeCachedEntry and containsEntry all synchronize
        // on it, so every access to the TokenMap made through these methods is serialized.
        secondary = new Object();
    }

    /**
     * Sends the request held in secondary to the identity service and transacts with code 4 for a
     * clear-token request (kind 14) or code 3 for sign-in (every other kind); the callback binder
     * wraps api and completionSource for the reply.
     */
    @Override
    public void accept(Object client, Object taskSource) {

        switch (kind) {
            case 14: {
                IdentityApi api = (IdentityApi) primary;
                CompletionSource completionSource = (CompletionSource) taskSource;
                ServiceClient serviceClient = (TokenServiceClient) client;

                ClearTokenCallback callback = new ClearTokenCallback(api, completionSource, 2);
                TokenService service = (TokenService) serviceClient.getService();
                ClearTokenRequest clearTokenRequest = (ClearTokenRequest) secondary;
                FeatureSet features = IdentityFeatures.metadata();
                Parcel parcel = service.obtainData();
                // Parcels are read positionally, so the binder, the typed request and the feature
                // metadata must be written in exactly this order.
                parcel.writeStrongBinder(callback);
                ParcelUtil.writeTyped(parcel, clearTokenRequest);
                ParcelUtil.writeTyped(parcel, features);
                service.transact(parcel, 4);
                break;
            }
            default: {
                IdentityApi api = (IdentityApi) primary;
                CompletionSource completionSource = (CompletionSource) taskSource;
                ServiceClient serviceClient = (SignInServiceClient) client;

                // Any kind other than 14 lands here, so an instance built for another role fails
                // with ClassCastException on these casts.
                SignInCallback callback = new SignInCallback(api, completionSource, 1);
                SignInService service = (SignInService) serviceClient.getService();
                SignInRequest signInRequest = (SignInRequest) secondary;
                FeatureSet features = IdentityFeatures.metadata();
                Parcel parcel = service.obtainData();
                parcel.writeStrongBinder(callback);
                ParcelUtil.writeTyped(parcel, signInRequest);
                ParcelUtil.writeTyped(parcel, features);
                service.transact(parcel, 3);
            }
        }
    }

    /**
     * kind=8
     */
    public ChannelHandler(FragmentHostManager manager) {
        kind = 8;
        primary = manager;
        secondary = new CopyOnWriteArrayList<>();
    }


    /**
     * kind=9
     */
    public ChannelHandler(ConnectionManager manager, SQLiteDriver driver) {
        kind = 9;
        secondary = manager;
        // getClass acts as a null check: a null driver throws NullPointerException before it is
        // stored, although secondary is already set by then.
        driver.getClass();
        primary = driver;
    }

    /**
     * kind=17
     */
    public ChannelHandler(SelectionContext source, ArrayList arrayList) {
        kind = 17;
        // Null-checks the list before either field is assigned.
        arrayList.getClass();
        primary = source;
        secondary = arrayList;
    }


    /**
     * kind=12
     */
    public ChannelHandler(Context context) {
        kind = 12;
        primary = new AppSetClient(context, ApiAvailability.INSTANCE);

        AppSetService service;
        // AppSetService is a process-wide singleton created lazily under the class lock, so
        // concurrent constructors share one instance built from the application context.
        synchronized (AppSetService.class) {
            if (AppSetService.instance == null) {
                AppSetService.instance = new AppSetService(context.getApplicationContext(), 0);
            }
            service = AppSetService.instance;
        }
        secondary = service;
    }

    /**
     * Maps the exception's subclass to a failure type, testing each in turn; anything unmatched
     * stays UNKNOWN. E.g. a NoCredentialException becomes NO_CREDENTIAL. The failure carries the
     * exception message and null details, and goes to the ReplyCallback held in primary.
     */
    @Override
    public void onError(Object error) {
        GetCredentialException exception = (GetCredentialException) error;

        CredentialFailureType failureType = CredentialFailureType.UNKNOWN;

        if (exception instanceof GetCredentialCancellationException) {
            failureType = CredentialFailureType.CANCELED;
        } else if (exception instanceof GetCredentialInterruptedException) {
            failureType = CredentialFailureType.INTERRUPTED;
        } else if (exception instanceof GetCredentialProviderConfigurationException) {
            failureType = CredentialFailureType.PROVIDER_CONFIGURATION_ISSUE;
        } else if (exception instanceof GetCredentialUnsupportedException) {
            failureType = CredentialFailureType.UNSUPPORTED;
        } else if (exception instanceof NoCredentialException) {
            failureType = CredentialFailureType.NO_CREDENTIAL;
        }
        ResultDelivery.deliver((ReplyCallback) primary, new CredentialFailure(failureType, exception.getMessage(), null));
    }

    /**
     * Chains the client's info task through a ContinuationAdapter wrapping this handler on the
     * shared task executor; the caller gets the continuation's task, not the original.
     */
    @Override
    public PendingTask getAppSetIdInfo() {
        PendingTask task = ((AppSetClient) primary).getInfoTask();
        ContinuationAdapter continuation = new ContinuationAdapter(this);
        task.getClass();
        return task.continueWithTask(TaskExecutorHolder.executor, continuation);
    }

    /**
     * Builds a fresh AppSetClientImpl on every call, from the context in primary and the service
     * that the HandlerAdapter in secondary supplies.
     */
    @Override
    public Object get() {
        Context context = ((ContextHolder) primary).context;
        Object service = ((HandlerAdapter) secondary).get();
        return new AppSetClientImpl(context, (AppSetService) service);
    }


    /**
     * kind=10 - lock file
     */
    public ChannelHandler(String path) {
        kind = 10;
        // The lock path is the given path with .lck appended, e.g. app.db becomes app.db.lck;
        // lockFile creates and locks that file.
        primary = path.concat(".lck");
    }

    /**
     * kind=20 - flutter/processtext channel
     */
    public ChannelHandler(MessageBridge bridge, PackageManager manager) {
        kind = 20;
        ContinuationAdapter handler = new ContinuationAdapter(this);
        primary = manager;

        // The processtext channel uses the standard codec and routes its calls to a
        // ContinuationAdapter over this handler; the PackageManager is kept in primary for that
        // handler.
        new MethodChannel(bridge, "flutter/processtext", StandardMethodCodec.INSTANCE).setMethodCallHandler(handler);
    }

    /**
     * kind=19 - flutter/platform_views_2, kind=21 - flutter/textinput, otherwise flutter/localization
     */
    public ChannelHandler(MessageBridge bridge, int index) {
        // kind keeps the index as passed, and the created channel is stored in primary;
        // platform_views_2 uses the standard codec, while textinput and localization use JSON.
        kind = index;
        switch (index) {
            case 19: {
                HandlerAdapter handler = new HandlerAdapter(19, this);
                MethodChannel channel = new MethodChannel(bridge, "flutter/platform_views_2", StandardMethodCodec.INSTANCE);
                primary = channel;
                channel.setMethodCallHandler(handler);
                return;
            }
            case 21: {
                HandlerAdapter handler = new HandlerAdapter(21, this);
                MethodChannel channel = new MethodChannel(bridge, "flutter/textinput", JSONMethodCodec.INSTANCE);
                primary = channel;
                channel.setMethodCallHandler(handler);
                return;
            }
            // Any index other than 19 or 21 registers localization with a CallbackAdapter tagged
            // 22, even though kind keeps the index that was passed.
            default: {
                CallbackAdapter handler = new CallbackAdapter(22, this);
                MethodChannel channel = new MethodChannel(bridge, "flutter/localization", JSONMethodCodec.INSTANCE);
                primary = channel;
                channel.setMethodCallHandler(handler);
                return;
            }
        }
    }

    /**
     * kind=13 - main looper and its handler; kind=16 - empty; otherwise motion event buffers
     */
    public ChannelHandler(int index) {
        kind = index;
        switch (index) {
            case 13: {
                // Kind 13 keeps the main looper and a Handler bound to it, so work posted through
                // secondary runs on the main thread.
                Looper mainLooper = Looper.getMainLooper();
                mainLooper.getClass();
                primary = mainLooper;
                secondary = new Handler(mainLooper);
                return;
            }
            // Kind 16 leaves both fields null.
            case 16:
                return;
            default:
                // Any other index builds the motion event store for trackMotionEvent and
                // takeMotionEvent: a map from id to a copied event, plus a min-heap of pending
                // ids.
                primary = new LongSparseArray<>();
                secondary = new PriorityQueue<>();
                return;
        }
    }

    /**
     * Forwards the event first to the dispatcher of the parent fragment's manager with recursive
     * set to true, so ancestors also see events of nested fragments; with no parent, only the
     * listener check runs.
     */
    public void notifyPostCreated(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        FragmentHostManager manager = (FragmentHostManager) primary;

        ManagedFragment parent = manager.parent;

        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyPostCreated(fragment, true);
        }

        // Iterating a CopyOnWriteArrayList walks a snapshot, so additions made during dispatch do
        // not affect this pass.
        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same parent forwarding and listener check as notifyPostCreated, for the resumed event.
     */
    public void notifyResumed(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        FragmentHostManager manager = (FragmentHostManager) primary;
        ManagedFragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyResumed(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the paused event.
     */
    public void notifyPaused(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyPaused(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern; the bundle is handed to the parent's dispatcher unchanged.
     */
    public void notifySaveInstanceState(ManagedFragment fragment, android.os.Bundle bundle, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifySaveInstanceState(fragment, bundle, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }

    }

    /**
     * Same pattern, for the created event.
     */
    public void notifyCreated(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;

        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyCreated(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the started event.
     */
    public void notifyStarted(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;

        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyStarted(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the stopped event.
     */
    public void notifyStopped(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyStopped(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the view-created event.
     */
    public void notifyViewCreated(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        FragmentHostManager manager = (FragmentHostManager) primary;
        ManagedFragment parent = manager.parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyViewCreated(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the saved event.
     */
    public void notifySaved(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;
        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifySaved(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the activity-created event.
     */
    public void notifyActivityCreated(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;

        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyActivityCreated(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the post-destroyed event.
     */
    public void notifyPostDestroyed(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;

        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyPostDestroyed(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the pre-destroyed event.
     */
    public void notifyPreDestroyed(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;

        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyPreDestroyed(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }

    /**
     * Same pattern, for the destroyed event.
     */
    public void notifyDestroyed(ManagedFragment fragment, boolean recursive) {
        fragment.getClass();
        ManagedFragment parent = ((FragmentHostManager) primary).parent;

        if (parent != null) {
            parent.getParentManager().lifecycleDispatcher.notifyDestroyed(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                throw new NullPointerException();
            }
            Failures.fail();
        }
    }


    /**
     * Stores the loaded form under its hash code, so two forms with the same hash replace
     * each other, then completes the pending result with it.
     */
    @Override
    public void onFormLoaded(ConsentForm form) {
        final FormHost host = (FormHost) secondary;
        final FormTracker tracker = (FormTracker) host.tracker;
        final int key = form.hashCode();
        tracker.forms.put(key, form);

        final Result pendingResult = (Result) primary;
        // The form is stored before the result completes, so code that reacts to the result can
        // already find it in the tracker.
        pendingResult.success(form);
    }

    /**
     * Only a CustomCredential whose type is the Google ID token type is accepted; its bundle
     * becomes a CredentialSuccess. Any other credential is reported as UNEXPECTED_CREDENTIAL_TYPE,
     * with the credential's string form in the message.
     */
    @Override
    public void onResult(Object credentialResponse) {
        GetCredentialResponse result = (GetCredentialResponse) credentialResponse;
        ReplyCallback callback = (ReplyCallback) primary;
        final Credential response = result.credential;

        boolean isGoogleIdToken = response instanceof CustomCredential && ((String) response.type)
                .equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL");

        if (isGoogleIdToken) {
            Bundle bundle = (Bundle) response.data;

            bundle.getClass();
            GoogleIdTokenCredential googleIdTokenCredential;

            try {
                String id = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
                String idToken = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
                String displayName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
                String familyName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME");
                String givenName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME");
                Uri profilePictureUri = null;
                // From API 33 the picture URI is read through ProfilePictureReader; older versions
                // use the untyped getParcelable.
                if (Build.VERSION.SDK_INT >= 33) {
                    profilePictureUri = (Uri) ProfilePictureReader.read(bundle);
                } else {
                    profilePictureUri = bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
                }
                String phoneNumber = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER");

                // id and idToken are required: if either is missing, it throws
                // NullPointerException, which the catch wraps as TokenParsingException; the other
                // fields may be null.
                id.getClass();
                idToken.getClass();
                googleIdTokenCredential = new GoogleIdTokenCredential(id, idToken, displayName, familyName, givenName, profilePictureUri, phoneNumber);
            } catch (Exception exception) {
                // rethrowUnchecked throws the wrapped exception itself, so the outer throw never
                // runs and only ends the block.
                throw rethrowUnchecked(new TokenParsingException(exception));
            }

            // A missing picture URI gives a null avatarUrl, not the string "null".
            String avatarUrl = googleIdTokenCredential.profilePictureUri != null ? googleIdTokenCredential.profilePictureUri.toString() : null;
            String firstName = googleIdTokenCredential.givenName;
            String lastName = googleIdTokenCredential.familyName;
            String displayName = googleIdTokenCredential.displayName;
            String phoneNumber = googleIdTokenCredential.phoneNumber;
            String idToken = googleIdTokenCredential.idToken;
            String id = googleIdTokenCredential.id;

            IdTokenCredentialData user = new IdTokenCredentialData(firstName, lastName, displayName, phoneNumber, idToken, id, avatarUrl);
            ResultDelivery.deliver(callback, new CredentialSuccess(user));
        } else {
            final String errorMessage = "Unexpected credential type: " + response;
            CredentialFailureType code = CredentialFailureType.UNEXPECTED_CREDENTIAL_TYPE;
            ResultDelivery.deliver(callback, new CredentialFailure(code, errorMessage, null));
        }
    }

    /**
     * Kind 1 runs a BackgroundRequest from the context in primary and the string in secondary;
     * every other kind starts a LaunchTask from the LaunchConfig and context. SUCCESS is returned
     * right after starting, without waiting for the work to finish.
     */
    @Override
    public LaunchStatus launchPlatformTask(String buildNameKey) {
        switch (kind) {
            case 1: {
                Context context = ((Context) primary);
                new BackgroundRequest(context, ((String) secondary), buildNameKey, null).execute();
                break;
            }
            default: {
                LaunchTask task = new LaunchTask((LaunchConfig) primary, ((Context) secondary),
                        buildNameKey);
                task.start();
            }
        }
        return LaunchStatus.SUCCESS;
    }

    /**
     * Builds the map form of a text editing state: the text, plus the selection and composing
     * ranges, each pair written by MapUtil.putPair under its two keys.
     */
    public static HashMap buildEditingState(int selectionBase, int selectionExtent, int composingBase, int composingExtent, String text) {
        HashMap<String, Object> state = new HashMap<>();
        state.put("text", text);
        MapUtil.putPair(selectionBase, state, "selectionBase", selectionExtent, "selectionExtent");
        MapUtil.putPair(composingBase, state, "composingBase", composingExtent, "composingExtent");
        return state;
    }

    /**
     * Creates the ChildList on the first call and returns that same list on later calls.
     */
    public List getPendingList() {
        if (secondary == null) secondary = new ChildList(this);
        return (ChildList) secondary;
    }

    /**
     * Does nothing while a channel is held. Otherwise it creates missing parent directories, opens
     * the lock path for writing and takes an exclusive lock, blocking until the lock is free; the
     * channel stays in secondary until the caller closes and clears it.
     */
    public void lockFile() throws IOException {
        String path = (String) primary;

        if (secondary == null) {
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }

                FileOutputStream outputStream = new FileOutputStream(file);
                // The channel is stored before locking, so the catch can close it if lock throws.
                secondary = outputStream.getChannel();
                if (secondary != null) {
                    ((FileChannel) secondary).lock();
                }
            } catch (Throwable throwable) {

                // On any failure, an opened channel is closed and cleared so a later call can
                // retry, and the error is thrown with the path in its message.
                IllegalStateException runtimeException =
                        new IllegalStateException(TextUtil.concat("Unable to lock file: '", path, "'."), throwable);
                FileChannel channel = (FileChannel) secondary;


                if (channel != null) {
                    channel.close();
                }
                secondary = null;
                throw runtimeException;
            }
        }
    }

    /**
     * Generic constructor for roles with no setup of their own; the argument order is secondary
     * first, then kind, then primary.
     */
    public ChannelHandler(Object secondaryValue, int index, Object primaryValue) {
        kind = index;
        secondary = secondaryValue;
        primary = primaryValue;
    }

    /**
     * Generic constructor with primary before secondary.
     */
    public ChannelHandler(int index, Object primaryValue, Object secondaryValue, boolean flag) {
        kind = index;
        primary = primaryValue;
        secondary = secondaryValue;
    }

    /**
     * Looks up the token for id under the kind 11 monitor; id is null-checked first.
     */
    public RunToken getCachedEntry(GenerationalId id) {
        id.getClass();
        synchronized (secondary) {
            return ((TokenMap) primary).tokenFor(id);
        }
    }

    /**
     * Removes and returns the token for key under the same monitor.
     */
    public RunToken removeCachedEntry(GenerationalId key) {
        synchronized (secondary) {
            return ((TokenMap) this.primary).remove(key);
        }
    }

    /**
     * Checks the map's entries under the same monitor, so the answer is consistent with concurrent
     * removes done through this class.
     */
    public boolean containsEntry(GenerationalId key) {
        synchronized (secondary) {
            return ((TokenMap) this.primary).entries.containsKey(key);
        }
    }

    /**
     * Stores a copy made by MotionEvent.obtain under a new unique id and queues that id, so the
     * caller may recycle its own event.
     */
    public MotionEventId trackMotionEvent(MotionEvent event) {
        MotionEventId eventId = MotionEventId.createUnique();
        ((LongSparseArray) primary).put(eventId.id, MotionEvent.obtain(event));
        ((PriorityQueue) secondary).add(eventId.id);
        return eventId;
    }

    /**
     * Returns and removes the stored copy for the id, and drops every queued id below it together
     * with its event. E.g. with queue 3, 5, 7, taking 5 removes event 3, polls 5 and leaves 7. An
     * id that was already dropped returns null.
     */
    public MotionEvent takeMotionEvent(MotionEventId eventId) {
        final long id = eventId.id;

        LongSparseArray longSparseArray = (LongSparseArray) primary;
        PriorityQueue priorityQueue = (PriorityQueue) secondary;

        // drop events older than the requested one
        while (!priorityQueue.isEmpty() && ((Long) priorityQueue.peek()) < id) {
            longSparseArray.remove((Long) priorityQueue.poll());
        }
        if (!priorityQueue.isEmpty() && ((Long) priorityQueue.peek()) == id) {
            priorityQueue.poll();
        }

        MotionEvent motionEvent = (MotionEvent) longSparseArray.get(id);
        longSparseArray.remove(id);

        return motionEvent;
    }


    /**
     * Opens a connection through the wrapped driver while holding DatabaseLock's thread lock. The
     * file lock is requested only for a file database while the manager is neither configured nor
     * initializing. An unconfigured manager runs configureDatabase; a configured one sets the
     * synchronous mode, configures the connection and calls onOpen.
     */
    @Override
    public SQLiteConnection open(String fileName) {
        fileName.getClass();

        SQLiteConnection connection = null;
        File file = null;

        ConnectionManager manager = (ConnectionManager) secondary;

        // ":memory:" is kept as is; any other name is resolved to an absolute path in the
        // context's database directory.
        if (!fileName.equals(":memory:")) {
            file = ((DatabaseConfig) manager.configuration).context
                    .getDatabasePath(fileName);
            fileName = file.getAbsolutePath();
            fileName.getClass();
        }
        DatabaseLock databaseLock =
                new DatabaseLock(fileName, !manager.configured && !manager.initializing && !fileName.equals(":memory:"));
        ReentrantLock threadLock = databaseLock.threadLock;
        threadLock.lock();
        // set once the file lock is held; errors after that are rethrown unchanged
        boolean locked = false;
        try {
            ChannelHandler fileLock = databaseLock.fileLock;
            if (fileLock != null) {
                fileLock.lockFile();
            }
            locked = true;
            try {
                // The thread lock is a ReentrantLock, so a nested open on the same thread during
                // configuration gets past it and is refused here.
                if (manager.initializing) {
                    throw new IllegalStateException("Recursive database initialization detected. Did" +
                            " you try to use the database instance during initialization? Maybe in one of the callbacks?");
                } else {
                    connection = ((SQLiteDriver) primary).open(fileName);

                    if (!manager.configured) {
                        try {
                            // initializing is reset in finally, so a failed configuration does not
                            // leave later opens refused.
                            manager.initializing = true;
                            ConnectionManager.configureDatabase(manager, connection);
                        } finally {
                            manager.initializing = false;
                        }
                    } else {
                        // Write-ahead logging uses synchronous NORMAL; every other journal mode
                        // uses FULL.
                        if (((DatabaseConfig) manager.configuration).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SqlUtil.execSQL(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            SqlUtil.execSQL(connection, "PRAGMA synchronous = FULL");
                        }
                        ConnectionManager.configureConnection(connection);
                        ((OpenDelegate) manager.openDelegate).onOpen(connection);
                    }
                }
                return connection;
            } finally {
                // The file lock is released as soon as setup ends, whether it succeeded or failed;
                // only the thread lock is held until the outer finally.
                if (fileLock != null) {
                    FileChannel channel = (FileChannel) fileLock.secondary;
                    if (channel != null) {
                        try {
                            channel.close();
                        } finally {
                            fileLock.secondary = null;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            if (locked) {
                throw rethrowUnchecked(throwable);
            }
            // Failures before the file lock is held, such as lockFile throwing, are wrapped with
            // the database name.
            throw new IllegalStateException("Unable to open database '" + fileName
                    + "'. Was a proper path / name used in Room's database builder?", throwable);
        } finally {
            // The thread lock is released on every path, including after a rethrow.
            threadLock.unlock();
        }
    }

    /**
     * A result code of 0 posts the typeface to the callback through the executor; any other code
     * posts a FailureRunnable that carries the code.
     */
    public void applyTypefaceResult(TypefaceResult result) {
        final CallbackExecutor executor = (CallbackExecutor) secondary;
        final CallbackAdapter callback = (CallbackAdapter) primary;
        final int resultCode = result.resultCode;
        if (resultCode == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new CallbackRunnable(callback, 3, typeface));
        }
        else {
            executor.execute(new FailureRunnable(callback, resultCode));
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown unchanged; the RuntimeException
        // return type lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }

}
