/*
 * Checks the retailer, retailer-location and event calls against the rule's stub backend. Each
 * test feeds the ids one response returns into the next request. The first test reuses one
 * parameter map for the retailer and then for its location. The second creates an account, makes
 * it the current one, and checks that attending a location is found again by a transaction search
 * that names that attendee.
 */
package com.altazo.sdk.api.offers;

import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.api.common.AccountApi;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.EventAttendanceSearchResponse;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.RetailerLocationSearchResponse;
import com.altazo.sdk.responses.WrappedRetailerFullResponse;
import com.altazo.sdk.responses.WrappedRetailerLocationResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OffersApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void retailerAndItsLocationAreCreatedAndFound() throws Exception {
        Altazo altazo = Altazo.getInstance();
        // The test calls put on this map further down, so it must accept changes; the same map
        // carries the address for both creates.
        Map<String, Object> address = params("name", "North", "businessPhone", "0200",
                "streetAddress", "1 Quay", "city", "Brest", "state", "BZH", "postalCode", "29200");
        Finished<WrappedRetailerFullResponse> retailer = backend.run(cb -> new RetailerApi(altazo).createRetailer(address, cb));
        Long retailerId = retailer.response.getItem().getRetailerId();
        Finished<WrappedRetailerFullResponse> read = backend.run(cb -> new RetailerApi(altazo).getRetailer(params("retailerId", retailerId), cb));
        assertEquals("North", read.response.getItem().getName());

        // Adding the new retailer's id and a new name turns the retailer request into the location
        // request, so the location shares every address field.
        address.put("retailerId", retailerId);
        address.put("name", "Harbour shop");
        Finished<WrappedRetailerLocationResponse> location = backend.run(cb -> new RetailerLocationApi(altazo).createRetailerLocation(address, cb));
        Long locationId = location.response.getItem().getRetailerLocationId();
        Finished<RetailerLocationSearchResponse> found = backend.run(cb -> new RetailerLocationApi(altazo).searchRetailerLocations(
                params("retailerIds", Arrays.asList(retailerId)), cb));
        // Only the first search hit is compared, so the check relies on this location coming first
        // for that retailer id.
        assertEquals(locationId, found.response.getItems().get(0).getRetailerLocationId());
    }

    @Test
    public void attendanceSearchReturnsTheAttendee() throws Exception {
        Altazo altazo = Altazo.getInstance();
        Finished<AccountLoginResponse> cy = backend.run(cb -> new AccountApi(altazo).createAccount(params("username", "cy", "password", "pw"), cb));
        Long me = cy.response.getProfileInfo().getAccountId();
        // The new account becomes the current one, so the attendance is recorded under it and the
        // search below can name it as attendee.
        altazo.setAccountId(me);
        Finished<WrappedRetailerLocationResponse> location = backend.run(cb -> new RetailerLocationApi(altazo).createRetailerLocationConsumer(
                params("name", "Harbour hall"), cb));
        Long hall = location.response.getItem().getRetailerLocationId();
        Finished<OfferResponse> attended = backend.run(cb -> new EventApi(altazo).attendEvent(params("retailerLocationId", hall), cb));
        // The attend response carries the location's name as its retailer name.
        assertEquals("Harbour hall", attended.response.getRetailerName());

        Finished<EventAttendanceSearchResponse> found = backend.run(cb -> new EventApi(altazo).searchEventTransactions(params("retailerLocationId", hall), cb));
        assertEquals(me, found.response.getItems().get(0).getAttendee().getAccountId());
        assertEquals("cy", found.response.getItems().get(0).getAttendee().getDisplay());
    }
}
