package com.altazo.sdk.api.billing;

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
public class BillingInfoApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void paymentMethodIsAddedForTheSignedInAccount() throws Exception {
        Altazo altazo = Altazo.getInstance();
        altazo.setAccountId(7L);
        assertEquals(Valid, backend.run(cb -> new BillingInfoApi(altazo).addPaymentMethod(params("accountName", "Ann", "city", "Brest"), cb)).status);
        assertEquals("AUTHORIZE_NET", backend.stub.objects("billing").get(0).get("provider"));

        assertEquals(Valid, backend.run(cb -> new BillingInfoApi(altazo).getPaymentMethod(params(), cb)).status);
        assertEquals(Invalid, backend.run(cb -> new BillingInfoApi(altazo).getPaymentMethod(params("accountId", 8L), cb)).status);
    }
}
