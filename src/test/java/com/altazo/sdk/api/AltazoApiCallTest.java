/*
 * Tests how a call reports outcomes that are not normal JSON answers. A bare HTTP server answers
 * /region/get with 200 and an empty body, and every other path with 404. Against it, an empty
 * answer yields Status.Null with a "no response from <path>" message, and an HTTP error yields
 * Status.Exception whose message names the code. A second test shows that a call cancelled before
 * execute never reaches its callback. The rule still starts the stub and initializes the SDK, but
 * the first test repoints the shared instance at its own server.
 */
package com.altazo.sdk.api;

import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.api.common.AlbumApi;
import com.altazo.sdk.api.location.PathingApi;
import com.altazo.sdk.api.location.RegionApi;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.WrappedPathingResponse;
import com.altazo.sdk.responses.WrappedRegionResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AltazoApiCallTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void emptyAnswerIsNullAndHttpErrorIsException() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A response length of -1 tells HttpServer that no body follows, which makes the 200
            // reply empty.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/region/get") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        Altazo altazo = Altazo.getInstance();
        // This overrides the base URL the rule set on the shared instance; the rule calls
        // Altazo.init again before the next test.
        altazo.setBaseUrl("http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
        try {
            Finished<WrappedRegionResponse> empty = backend.run(cb -> new RegionApi(altazo).getRegion(params("regionId", 1L), cb));
            assertEquals(AltazoApiCall.Status.Null, empty.status);
            assertEquals("no response from /region/get", empty.response.getMessage());

            Finished<WrappedPathingResponse> missing = backend.run(cb -> new PathingApi(altazo).computePath(params("data", "{}"), cb));
            assertEquals(AltazoApiCall.Status.Exception, missing.status);
            assertTrue(missing.exception.getMessage(), missing.exception.getMessage().contains("404"));
            // The response carries the same text as the exception, so a caller reading only the
            // response still sees the error.
            assertEquals(missing.exception.getMessage(), missing.response.getMessage());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cancelledCallNeverCallsBack() throws Exception {
        // Finished is used directly instead of backend.run, because run asserts that a callback
        // arrived.
        Finished<AlbumFullResponse> finished = new Finished<>();
        AltazoApiCall<AlbumFullResponse> call = new AlbumApi(Altazo.getInstance()).getAlbum(params("albumId", 1L), finished);
        call.cancel();
        // Executing after cancel and then draining the looper gives any stray callback every
        // chance to arrive; a status still null shows none did.
        call.execute().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(finished.status);
    }
}
