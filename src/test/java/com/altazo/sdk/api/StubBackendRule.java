/*
 * A JUnit rule shared by the API tests. Before each test it starts a fresh RestStub on a free port
 * and initializes the Altazo singleton against it with app key "app-key-1" and no account id;
 * after each test it stops the stub. run drives one call to completion, Finished records what the
 * callback received, and params builds a request map from alternating keys and values. Because
 * every test gets a new stub, stored objects never carry over from one test to the next.
 */
package com.altazo.sdk.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import stub.rest.RestStub;

/** Starts the REST stub on a free loopback port, points the SDK at it, and runs calls to their callback. */
public class StubBackendRule extends ExternalResource {

    /**
     * This is public so tests can inspect and seed the stub's stored objects through backend.stub.
     */
    public RestStub stub;

    /** What a callback received. */
    public static class Finished<T> implements IOnFinished<T> {
        public AltazoApiCall.Status status;
        public T response;
        public AltazoException exception;
        public Object[] extras;

        @Override
        public void onFinished(AltazoApiCall.Status status, T response, AltazoException exception, Object... extras) {
            // Every callback must arrive on the main looper's thread, or the test fails.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            this.status = status;
            this.response = response;
            this.exception = exception;
            this.extras = extras;
        }
    }

    @Override
    protected void before() throws Throwable {
        stub = new RestStub(0).start();
        // Clearing the account id undoes any account a previous test set on the shared instance.
        Altazo.init(stub.baseUrl(), "app-key-1").setAccountId(null);
    }

    @Override
    protected void after() {
        stub.stop();
    }

    /** Builds a call around a callback, runs it, lets the main looper deliver, and gives what came back. */
    public <T> Finished<T> run(Function<IOnFinished<T>, AltazoApiCall<? extends T>> call) throws Exception {
        Finished<T> finished = new Finished<>();
        // The 10-second bound stops a stuck call from hanging the suite.
        call.apply(finished).execute().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // A null status means no callback ran, and a non-null response is required even for
        // Invalid, Null and Exception outcomes, which the other tests rely on when they read
        // messages.
        assertNotNull("no callback", finished.status);
        assertNotNull(finished.response);
        return finished;
    }

    /**
     * Keys sit at even indexes and must be Strings, so an odd argument count makes keysAndValues[i
     * + 1] throw. A repeated key keeps its last value, and no arguments give an empty map.
     */
    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }
}
