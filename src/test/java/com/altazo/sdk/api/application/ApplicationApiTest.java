/*
 * Checks that an application created through ApplicationApi can be read back by the id the stub
 * assigned and is found by a keyword search. Every call runs against the per-test REST stub.
 */
package com.altazo.sdk.api.application;

import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.responses.ApplicationResponse;
import com.altazo.sdk.responses.ApplicationShortSearchResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void applicationIsCreatedReadAndListed() throws Exception {
        Altazo altazo = Altazo.getInstance();
        Finished<ApplicationResponse> made = backend.run(cb -> new ApplicationApi(altazo).createApplication(params("appName", "Quiz night"), cb));
        // The id returned by creation drives both the read and the list check.
        Long id = made.response.getApplicationId();

        Finished<ApplicationResponse> read = backend.run(cb -> new ApplicationApi(altazo).getApplication(params("applicationId", id), cb));
        assertEquals("Quiz night", read.response.getAppName());
        // The lowercase keyword "quiz" finds "Quiz night", so the search ignores case; the only
        // application created comes first in the list.
        Finished<ApplicationShortSearchResponse> listed = backend.run(cb -> new ApplicationApi(altazo).getApplicationList(params("keyword", "quiz"), cb));
        assertEquals(id, listed.response.getItems().get(0).getApplicationId());
    }
}
