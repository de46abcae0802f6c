package com.altazo.sdk.api.games;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.responses.QuestionSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedQuestionResponse;

import java.util.Map;

public class QuestionApi extends AltazoApi {
    public QuestionApi(Altazo altazo) {
        super(altazo);
        this.TAG = QuestionApi.class.getSimpleName();
    }

    /**
     * Creates a question.
     *
     * @param args as defined in the {@link #createQuestion} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<WrappedQuestionResponse> createQuestion(Map<String,Object> args, Object ...callParams) {
        return createCall(this, args, (AltazoTypeToken.unscramble("")),
                "/game/question/create", RequestType.POST,
                WrappedQuestionResponse.class, (pb) -> {
                        pb.buildParam("accountId", Long.class).isRequired();
                        pb.buildParam("question", String.class).isRequired();
                        pb.buildParam("answers", String.class).isRequired();
                        pb.buildParam("tags", String.class).isList();
                        pb.buildParam("videoURL", String.class);
                        pb.buildParam("assetId", Long.class);
                        pb.buildParam("active", Boolean.class).defaultValue(false);
                        pb.buildParam("allocateTickets", Boolean.class).defaultValue(false);
                        pb.buildParam("ticketCount", Long.class).defaultValue(0L);
                        pb.buildParam("ticketType", String.class);
                        pb.buildParam("metaData", String.class);
                        pb.buildParam("points", Long.class);
                        return pb;
                },
                callParams);
    }

    /**
     * Deletes a question.
     *
     * @param args as defined in the {@link #deleteQuestion} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<AltazoResponse> deleteQuestion(Map<String,Object> args, Object ...callParams) {
        return createCall(this, args, AltazoTypeToken.unscramble(""),
                "/game/question/delete", RequestType.POST,
                AltazoResponse.class, (pb) -> {
                        pb.buildParam("questionId", Long.class).isRequired();
                        pb.buildParam("accountId", Long.class).isRequired();
                        return pb;
                }, callParams);
    }

    /**
     * Gets a question.
     *
     * @param args as defined in the {@link #getQuestion} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<WrappedQuestionResponse> getQuestion(Map<String,Object> args, Object ...callParams) {
        return createCall(this, args, AltazoTypeToken.unscramble(""),
                "/game/question/get", RequestType.POST,
                WrappedQuestionResponse.class, (pb) -> {
                        pb.buildParam("questionId", Long.class).isRequired();
                        pb.buildParam("accountId", Long.class).isRequired();
                        return pb;
                },
                callParams);
    }

    /**
     * Gets questions.
     *
     * @param args as defined in the {@link #getQuestions} method
     * @return a reference to the API call to be executed
     */
    @Deprecated
    public AltazoApiCall<QuestionSearchResponse> getQuestions(Map<String,Object> args, Object ...callParams) {
        return searchQuestions(args, callParams);
    }

    /**
     * Searches questions.
     *
     * @param args as defined in the {@link #searchQuestions} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<QuestionSearchResponse> searchQuestions(Map<String,Object> args, Object ...callParams) {
        return createCall(this, args, AltazoTypeToken.unscramble(""),
                "/game/question/search", RequestType.POST,
                QuestionSearchResponse.class, (pb) -> {
                    pb.buildParam("accountId", Long.class).isRequired();
                    pb.buildParam("keyword", String.class);
                    pb.buildParam("sortField", String.class).defaultValue("");
                    pb.buildParam("descending", Boolean.class).defaultValue(false);
                    pb.buildParam("activeOnly", Boolean.class).defaultValue(false);
                    pb.buildParam("start", Integer.class).defaultValue(0);
                    pb.buildParam("limit", Integer.class).defaultValue(20);
                    return pb;
                },
                callParams);
    }

    /**
     * Updates a question.
     *
     * @param args as defined in the {@link #updateQuestion} method
     * @return a reference to the API call to be executed
     */
    public AltazoApiCall<WrappedQuestionResponse> updateQuestion(Map<String,Object> args, Object ...callParams) {
        return createCall(this, args, (AltazoTypeToken.unscramble("")),
                "/game/question/update", RequestType.POST,
                WrappedQuestionResponse.class, (pb) -> {
                        pb.buildParam("questionId", Long.class).isRequired();
                        pb.buildParam("accountId", Long.class).isRequired();
                        pb.buildParam("question", String.class);
                        pb.buildParam("answers", String.class);
                        pb.buildParam("tags", String.class).isList();
                        pb.buildParam("videoURL", String.class);
                        pb.buildParam("assetId", Long.class);
                        pb.buildParam("active", Boolean.class);
                        pb.buildParam("allocateTickets", Boolean.class);
                        pb.buildParam("ticketCount", Long.class).defaultValue(0L);
                        pb.buildParam("ticketType", String.class);
                        pb.buildParam("metaData", String.class);
                        pb.buildParam("points", Long.class);
                        return pb;
                },
                callParams);
    }

}
