package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;

import rx.Observable;

/**
 * The server answers a refused action with valid=false and a message: such an answer becomes an
 * error of the stream.
 */
final class ServerResponses {

    private ServerResponses() {
    }

    static Observable<ServerAPI.StatusResponse> checked(Observable<ServerAPI.StatusResponse> answer) {
        return answer.flatMap(response -> response != null && response.valid
                ? Observable.just(response)
                : Observable.error(new IllegalStateException(response == null ? null : response.message)));
    }
}
