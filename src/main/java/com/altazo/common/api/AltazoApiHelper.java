package com.altazo.common.api;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's way into the SDK: one request is described by a chain
 * {@code set(context[, tag]) | noContext([tag])}, optional {@link #displayUi}, {@link #displayErrorUi},
 * {@link #accountId}, {@link #addParam}, then a sub-API getter and its {@code performXxx(...)}.
 * Each performXxx puts its positional arguments into the Api class's parameters and runs the call;
 * the callback gets the status, the response and the exception on the main thread.
 */
public class AltazoApiHelper {

    private static final String TAG = AltazoApiHelper.class.getSimpleName();

    private final Context context;
    private final String tag;
    private boolean displayUi;
    private boolean displayErrorUi;
    private Long accountId;
    private boolean accountIdSet;
    private final Map<String, Object> extraParams = new HashMap<>();

    private AltazoApiHelper(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public static AltazoApiHelper set(Context context) {
        return new AltazoApiHelper(context, null);
    }

    public static AltazoApiHelper set(Context context, String tag) {
        return new AltazoApiHelper(context, tag);
    }

    public static AltazoApiHelper set(Fragment fragment, String tag) {
        return new AltazoApiHelper(fragment.getActivity(), tag);
    }

    public static AltazoApiHelper noContext() {
        return new AltazoApiHelper(null, null);
    }

    public static AltazoApiHelper noContext(String tag) {
        return new AltazoApiHelper(null, tag);
    }

    /** Shows a progress spinner over the context's screen while the call runs. */
    public AltazoApiHelper displayUi(boolean displayUi) {
        this.displayUi = displayUi;
        return this;
    }

    /** Shows the server's message (or the error) as a toast when the call does not succeed. */
    public AltazoApiHelper displayErrorUi(boolean displayErrorUi) {
        this.displayErrorUi = displayErrorUi;
        return this;
    }

    /**
     * The account the request is made as; without this call the SDK's signed-in account is used,
     * and an explicit null sends no account.
     */
    public AltazoApiHelper accountId(Long accountId) {
        this.accountId = accountId;
        this.accountIdSet = true;
        return this;
    }

    /** An extra request parameter; a null value is left out. */
    public AltazoApiHelper addParam(String key, Object value) {
        if (value != null) {
            extraParams.put(key, value);
        } else {
            extraParams.remove(key);
        }
        return this;
    }

    public AlbumApiHelper albumApi() {
        return new AlbumApiHelper(this);
    }

    public NoteApiHelper noteApi() {
        return new NoteApiHelper(this);
    }

    public AccountApiHelper accountApi() {
        return new AccountApiHelper(this);
    }

    public CompletableApiHelper completableApi() {
        return new CompletableApiHelper(this);
    }

    public ThirdPartyApiHelper thirdPartyApi() {
        return new ThirdPartyApiHelper(this);
    }

    public TournamentApiHelper tournamentApi() {
        return new TournamentApiHelper(this);
    }

    public FlagApiHelper flagApi() {
        return new FlagApiHelper(this);
    }

    public UserPermissionsApiHelper userPermissionsApi() {
        return new UserPermissionsApiHelper(this);
    }

    Altazo altazo() {
        return Altazo.getInstance();
    }

    Long getAccountId() {
        return accountId;
    }

    /**
     * The request parameters: the chain's extra parameters and account, then the positional
     * ones given as alternating names and values (nulls left out).
     */
    Map<String, Object> params(Object... namesAndValues) {
        Map<String, Object> params = new HashMap<>(extraParams);
        if (accountIdSet) {
            params.put("accountId", accountId);
        }
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                params.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return params;
    }

    /** Runs the call: it reports to the callback it was given, on the main thread. */
    <T> void run(AltazoApiCall<T> call) {
        call.execute();
    }

    /**
     * The callback the call reports to: closes the progress UI, shows the error UI when asked,
     * then hands the result to the caller's callback.
     */
    <T> IOnFinished<T> wrap(IOnFinished<T> callback) {
        final View progress = showProgress();
        return (status, response, exception, extras) -> {
            if (progress != null && progress.getParent() instanceof ViewGroup) {
                ((ViewGroup) progress.getParent()).removeView(progress);
            }
            if (status != AltazoApiCall.Status.Valid) {
                LogCat.d(TAG, (tag == null ? "" : tag + ": ") + status + " " + errorText(response, exception));
                if (displayErrorUi && context != null) {
                    Toast.makeText(context, errorText(response, exception), Toast.LENGTH_SHORT).show();
                }
            }
            if (callback != null) {
                callback.onFinished(status, response, exception, extras);
            }
        };
    }

    /** An indeterminate spinner centred over the activity's content; the screen stays usable. */
    private View showProgress() {
        if (!displayUi || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        View content = ((Activity) context).findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            return null;
        }
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        ((FrameLayout) content).addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return progress;
    }

    private static String errorText(Object response, AltazoException exception) {
        if (response instanceof AltazoResponse && ((AltazoResponse) response).getMessage() != null) {
            return ((AltazoResponse) response).getMessage();
        }
        return exception != null ? exception.getMessage() : "";
    }
}
