/*
 * Checks a payment-method round trip against the per-test stub: a method is added and then read
 * back by its returned id. A purchase with the card on file then comes back as Status.Invalid,
 * with the stub's refusal message in the response.
 */
package com.altazo.sdk.api.billing;

import static com.altazo.sdk.api.AltazoApiCall.Status.Invalid;
import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.PaymentTypesResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingInfoApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void paymentMethodIsReadBackAndAPurchaseIsRefused() throws Exception {
        Altazo altazo = Altazo.getInstance();
        // The account id is set on the shared instance before any call; the rule clears it again
        // for the next test.
        altazo.setAccountId(7L);
        Finished<PaymentTypesResponse> added = backend.run(cb -> new BillingInfoApi(altazo).addPaymentMethod(params("accountName", "Ann", "city", "Brest"), cb));
        Long id = added.response.getItem().getPaymentMethodId();
        Finished<PaymentTypesResponse> read = backend.run(cb -> new BillingInfoApi(altazo).getPaymentMethod(params("paymentMethodId", id), cb));
        // The city sent at creation is read back through the id from the first response.
        assertEquals("Brest", read.response.getItem().getCity());

        Finished<AltazoResponse> bought = backend.run(cb -> new BillingInfoApi(altazo).purchaseWithCardOnFile(params("offerId", 3L), cb));
        // The refusal arrives as Invalid, not as Exception, so the response object still carries
        // its message.
        assertEquals(Invalid, bought.status);
        assertEquals("not paid: no payment is taken here", bought.response.getMessage());
    }
}
