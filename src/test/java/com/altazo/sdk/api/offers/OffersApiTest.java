package com.altazo.sdk.api.offers;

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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OffersApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void retailerAndItsLocationAreCreatedAndRead() throws Exception {
        Altazo altazo = Altazo.getInstance();
        Map<String, Object> address = params("name", "North", "businessPhone", "0200",
                "streetAddress", "1 Quay", "city", "Brest", "state", "BZH", "postalCode", "29200");
        assertEquals(Valid, backend.run(cb -> new RetailerApi(altazo).createRetailer(address, cb)).status);
        Object retailerId = backend.stub.objects("retailer").get(0).get("retailerId");
        assertEquals(Valid, backend.run(cb -> new RetailerApi(altazo).getRetailer(params("retailerId", retailerId), cb)).status);
        assertEquals(Invalid, backend.run(cb -> new RetailerApi(altazo).getRetailer(params("retailerId", 999L), cb)).status);

        address.put("retailerId", retailerId);
        address.put("name", "Harbour shop");
        assertEquals(Valid, backend.run(cb -> new RetailerLocationApi(altazo).createRetailerLocation(address, cb)).status);
        Map<String, Object> location = backend.stub.objects("retailerLocation").get(0);
        assertEquals(retailerId, location.get("retailerId"));
        assertEquals(Valid, backend.run(cb -> new RetailerLocationApi(altazo).getRetailerLocation(
                params("retailerLocationId", location.get("retailerLocationId")), cb)).status);
    }
}
