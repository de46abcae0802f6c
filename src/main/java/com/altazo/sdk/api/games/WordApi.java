/*
 * Builds request descriptors for the word-game endpoints under /game/word. Each public method
 * hands createCall, inherited from AltazoApi, the caller's vars map, an endpoint path, POST as the
 * request type, the response class to produce and a lambda that declares the accepted parameters
 * on the params builder it receives. It then returns the resulting AltazoApiCall without sending
 * anything itself. The methods share no state apart from the client given to the constructor and
 * the TAG field, so they can be called in any order.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WordzWordSearchResponse;
import com.altazo.sdk.responses.WrappedWordzWordResponse;

import java.util.Map;

public class WordApi extends AltazoApi {

    {
        // Instance initializers run after super(client) returns, so TAG becomes "WordApi" only
        // from that point on; code inside the AltazoApi constructor still sees the value it had
        // before.
        TAG = WordApi.class.getSimpleName();
    }

    public WordApi(Altazo client) {
        super(client);
    }

    /**
     * Creating a word requires accountId, word and definition. assetId, active and allocateTickets
     * are optional and carry no declared default, so nothing is filled in for them here.
     */
    public AltazoApiCall<WrappedWordzWordResponse> createWord(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/game/word/create",
                AltazoApi.RequestType.POST,
                WrappedWordzWordResponse.class,
                params -> {
                    params.buildParam("accountId", Long.class).isRequired();
                    params.buildParam("word", String.class).isRequired();
                    params.buildParam("definition", String.class).isRequired();
                    params.buildParam("assetId", Long.class);
                    params.buildParam("active", Boolean.class);
                    params.buildParam("allocateTickets", Boolean.class);
                    // The lambda hands back the same builder it was given, now holding every
                    // declaration made above it.
                    return params;
                },
                modifiers);
    }

    /**
     * Delete and get both require exactly wordId plus accountId. They differ only in path and
     * result: deleteWord yields a plain AltazoResponse with no word payload.
     */
    public AltazoApiCall<AltazoResponse> deleteWord(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/game/word/delete",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                params -> {
                    params.buildParam("wordId", Long.class).isRequired();
                    params.buildParam("accountId", Long.class).isRequired();
                    return params;
                },
                modifiers);
    }

    /**
     * Reads go through POST like every other call in this class, with the ids sent as declared
     * parameters rather than as path segments.
     */
    public AltazoApiCall<WrappedWordzWordResponse> getWord(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/game/word/get",
                AltazoApi.RequestType.POST,
                WrappedWordzWordResponse.class,
                params -> {
                    params.buildParam("wordId", Long.class).isRequired();
                    params.buildParam("accountId", Long.class).isRequired();
                    return params;
                },
                modifiers);
    }

    /**
     * Searching an account's words requires only accountId. keyword, sortField, descending,
     * activeOnly, start and limit declare no defaults here, so no paging or ordering values are
     * fixed on this side when they are left out.
     */
    public AltazoApiCall<WordzWordSearchResponse> getWords(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/game/word/search",
                AltazoApi.RequestType.POST,
                WordzWordSearchResponse.class,
                params -> {
                    params.buildParam("accountId", Long.class).isRequired();
                    params.buildParam("keyword", String.class);
                    params.buildParam("sortField", String.class);
                    params.buildParam("descending", Boolean.class);
                    params.buildParam("activeOnly", Boolean.class);
                    params.buildParam("start", Integer.class);
                    params.buildParam("limit", Integer.class);
                    return params;
                },
                modifiers);
    }

    /**
     * Unlike createWord, only wordId and accountId are required here, so a caller may send any
     * subset of word, definition, assetId, active and allocateTickets.
     */
    public AltazoApiCall<WrappedWordzWordResponse> updateWord(Map<String, Object> vars, Object... modifiers){
        return createCall(this, vars,
                AltazoTypeToken.unscramble(""),
                "/game/word/update",
                AltazoApi.RequestType.POST,
                WrappedWordzWordResponse.class,
                params -> {
                    params.buildParam("wordId", Long.class).isRequired();
                    params.buildParam("accountId", Long.class).isRequired();
                    params.buildParam("word", String.class);
                    params.buildParam("definition", String.class);
                    params.buildParam("assetId", Long.class);
                    params.buildParam("active", Boolean.class);
                    params.buildParam("allocateTickets", Boolean.class);
                    return params;
                },
                modifiers);
    }
}
