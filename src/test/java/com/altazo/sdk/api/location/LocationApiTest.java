/*
 * Tests the location APIs against the per-test stub. One test computes a path with point
 * reduction; the other searches regions that it seeds straight into the stub's storage, with no
 * SDK call to create them.
 */
package com.altazo.sdk.api.location;

import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.responses.WrappedPathingResponse;
import com.altazo.sdk.responses.WrappedRegionListResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocationApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void pathIsComputedWithoutRepeatedPoints() throws Exception {
        Finished<WrappedPathingResponse> path = backend.run(cb -> new PathingApi(Altazo.getInstance()).computePath(
                params("data", "[[1,2],[1,2],[3,4]]", "reducePath", true), cb));
        assertEquals("[[1.0,2.0],[3.0,4.0]]", path.response.getItem().getData());
    }

    @Test
    public void regionIsFoundByItsQuery() throws Exception {
        String[] names = {"Brittany", "Normandy"};
        // Ids 1 and 2 map to names[0] and names[1]; the cast applies to id before the subtraction.
        for (long id = 1; id <= names.length; id++) {
            Map<String, Object> region = new LinkedHashMap<>();
            region.put("regionId", id);
            region.put("name", names[(int) id - 1]);
            // Writing into the stub's region store makes these regions visible to the search
            // without any create call.
            backend.stub.stored("region").put(id, region);
        }
        // "britt" matches only the first region, whatever the case of the name.
        Finished<WrappedRegionListResponse> found = backend.run(cb -> new RegionApi(Altazo.getInstance()).searchRegions(params("query", "britt"), cb));
        assertEquals(1, found.response.getItem().size());
        assertEquals(Long.valueOf(1), found.response.getItem().get(0).getRegionId());
    }
}
