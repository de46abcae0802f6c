package com.altazo.sdk.api.application;

import static com.altazo.sdk.api.AltazoApiCall.Status.Invalid;
import static com.altazo.sdk.api.AltazoApiCall.Status.Valid;
import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void applicationIsCreatedAndRead() throws Exception {
        Altazo altazo = Altazo.getInstance();
        assertEquals(Valid, backend.run(cb -> new ApplicationApi(altazo).createApplication(params("appName", "Quiz night"), cb)).status);
        Object id = backend.stub.objects("application").get(0).get("applicationId");
        assertEquals("Quiz night", backend.stub.objects("application").get(0).get("appName"));

        assertEquals(Valid, backend.run(cb -> new ApplicationApi(altazo).getApplication(params("applicationId", id), cb)).status);
        assertEquals(Invalid, backend.run(cb -> new ApplicationApi(altazo).getApplication(params("applicationId", 999L), cb)).status);
    }
}
