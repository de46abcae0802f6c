/*
 * Tests the game-related APIs (words, questions and per-app data) against the per-test stub, with
 * each test first setting account 3 on the shared instance. Words and questions are created and
 * then updated or read by the id from the first response. App data is posted as a JSON string and
 * checked both in the owner profile of the response and in the stub's stored record.
 */
package com.altazo.sdk.api.games;

import static com.altazo.sdk.api.AltazoApiCall.Status.Valid;
import static com.altazo.sdk.api.StubBackendRule.params;
import static org.junit.Assert.assertEquals;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.StubBackendRule;
import com.altazo.sdk.api.StubBackendRule.Finished;
import com.altazo.sdk.responses.AppResponse;
import com.altazo.sdk.responses.WordzWordSearchResponse;
import com.altazo.sdk.responses.WrappedQuestionResponse;
import com.altazo.sdk.responses.WrappedWordzWordResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesApiTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void wordIsCreatedUpdatedAndFound() throws Exception {
        Altazo altazo = Altazo.getInstance();
        altazo.setAccountId(3L);
        Finished<WrappedWordzWordResponse> made = backend.run(cb -> new WordApi(altazo).createWord(params("word", "tide", "definition", "sea rise"), cb));
        // The word id from the wrapped item is what the update and the search result are matched
        // against.
        Long wordId = made.response.getItem().getWordId();

        Finished<WrappedWordzWordResponse> updated = backend.run(cb -> new WordApi(altazo).updateWord(params("wordId", wordId, "definition", "sea level change"), cb));
        // The update response already carries the new definition.
        assertEquals("sea level change", updated.response.getItem().getDefinition());
        Finished<WordzWordSearchResponse> found = backend.run(cb -> new WordApi(altazo).getWords(params("keyword", "tide"), cb));
        assertEquals(wordId, found.response.getItems().get(0).getWordId());
    }

    @Test
    public void questionIsCreatedAndReadBackByItsId() throws Exception {
        Altazo altazo = Altazo.getInstance();
        altazo.setAccountId(3L);
        Finished<WrappedQuestionResponse> made = backend.run(cb -> new QuestionApi(altazo).createQuestion(params("question", "Tide?", "answers", "a,b"), cb));
        // The question is created with getId and read back under the questionId key.
        Long id = made.response.getItem().getId();
        Finished<WrappedQuestionResponse> read = backend.run(cb -> new QuestionApi(altazo).getQuestion(params("questionId", id), cb));
        assertEquals("Tide?", read.response.getItem().getQuestion());
    }

    @Test
    public void appDataIsPostedWithItsOwnerAndReadByAppKey() throws Exception {
        Altazo altazo = Altazo.getInstance();
        altazo.setAccountId(3L);
        Finished<AppResponse> posted = backend.run(cb -> new AppDataApi(altazo).updateAppData(params("data", "{\"level\":2}"), cb));
        // The params carry no account, so the owner's id 3 comes from the instance.
        assertEquals(Long.valueOf(3), posted.response.getProfile().getProfileInfo().getAccountId());
        // The stored appKey is "app-key-1", the key the rule passed to Altazo.init, so the SDK
        // adds it without it being in params.
        assertEquals("app-key-1", backend.stub.objects("appData").get(0).get("appKey"));
        // The read uses empty params, so it depends only on what the SDK adds itself.
        assertEquals(Valid, backend.run(cb -> new AppDataApi(altazo).getAppData(params(), cb)).status);
    }
}
