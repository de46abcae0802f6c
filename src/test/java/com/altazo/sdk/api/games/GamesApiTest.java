package com.altazo.sdk.api.games;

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
public class GamesApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void wordIsCreatedUpdatedAndDeleted() throws Exception {
        Altazo altazo = Altazo.getInstance();
        altazo.setAccountId(3L);
        assertEquals(Valid, backend.run(cb -> new WordApi(altazo).createWord(params("word", "tide", "definition", "sea rise"), cb)).status);
        Object wordId = backend.stub.objects("word").get(0).get("wordId");

        assertEquals(Valid, backend.run(cb -> new WordApi(altazo).updateWord(params("wordId", wordId, "definition", "sea level change"), cb)).status);
        assertEquals("sea level change", backend.stub.objects("word").get(0).get("definition"));
        assertEquals(Valid, backend.run(cb -> new WordApi(altazo).deleteWord(params("wordId", wordId), cb)).status);
        assertEquals(Invalid, backend.run(cb -> new WordApi(altazo).getWord(params("wordId", wordId), cb)).status);
    }

    @Test
    public void appDataIsPostedAndReadByAppKey() throws Exception {
        Altazo altazo = Altazo.getInstance();
        assertEquals(Valid, backend.run(cb -> new AppDataApi(altazo).updateAppData(params("data", "{\"level\":2}"), cb)).status);
        assertEquals("app-key-1", backend.stub.objects("appData").get(0).get("appKey"));
        assertEquals(Valid, backend.run(cb -> new AppDataApi(altazo).getAppData(params(), cb)).status);
        assertEquals(Invalid, backend.run(cb -> new AppDataApi(altazo).getAppData(params("appKey", "other"), cb)).status);
    }
}
