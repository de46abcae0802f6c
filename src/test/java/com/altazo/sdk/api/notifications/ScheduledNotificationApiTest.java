/*
 * Drives one scheduled notification through its life against the stub backend the rule provides.
 * Each call goes through backend.run, which hands the lambda a callback and returns a Finished
 * holding the call's status and response. The id read from the create response feeds the get, the
 * delete and the second get, so the calls must run in this order.
 */
package com.altazo.sdk.api.notifications;

import static com.altazo.sdk.api.AltazoApiCall.Status.Invalid;
import static com.altazo.sdk.api.AltazoApiCall.Status.Valid;
import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.responses.WrappedScheduledNotificationFullResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduledNotificationApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void scheduledNotificationIsCreatedAndDeleted() throws Exception {
        Altazo altazo = Altazo.getInstance();
        // Sets the account on the shared singleton, which every API object below is built from.
        altazo.setAccountId(4L);
        Finished<WrappedScheduledNotificationFullResponse> made = backend.run(cb -> new ScheduledNotificationApi(altazo).createScheduledNotification(
                params("name", "reminder", "type", "PUSH", "message", "Game at 8"), cb));
        Long id = made.response.getItem().getScheduledNotificationId();

        assertEquals(Valid, backend.run(cb -> new ScheduledNotificationApi(altazo).getScheduledNotification(params("scheduledNotificationId", id), cb)).status);
        assertEquals(Valid, backend.run(cb -> new ScheduledNotificationApi(altazo).deleteScheduledNotification(params("scheduledNotificationId", id), cb)).status);
        // After the delete, the same lookup must come back Invalid, showing the record is gone
        // from the stub.
        assertEquals(Invalid, backend.run(cb -> new ScheduledNotificationApi(altazo).getScheduledNotification(params("scheduledNotificationId", id), cb)).status);
    }
}
