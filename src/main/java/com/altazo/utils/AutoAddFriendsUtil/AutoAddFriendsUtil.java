/*
 * Sends a friend connection from one account to each account in a list, building a parameter map
 * per entry and executing a call through a private AltazoApi subclass. Entries are handled one
 * after another in a loop, and each call carries its own callback, so one failure does not stop
 * the rest. Failures are only logged; successes produce no output.
 */
package com.altazo.utils.AutoAddFriendsUtil;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.belredex.allysian.data.database.white_label.WhiteLabelUserAddedAsFriendsDBEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes a new user friends with the white-label's onboarding accounts.
 */
public class AutoAddFriendsUtil {

    private static final String TAG = AutoAddFriendsUtil.class.getSimpleName();

    /** Sends one friend connection per onboarding account (other than the user's own). */
    public static void autoAddUsersAsFriends(Long accountId, List<WhiteLabelUserAddedAsFriendsDBEntity> users) {
        // A null id or list sends nothing; an empty list also sends nothing because the loop never
        // runs.
        if (accountId == null || users == null) {
            return;
        }
        for (WhiteLabelUserAddedAsFriendsDBEntity user : users) {
            // Entries without an account id, and the account's own entry, are skipped so no one is
            // connected to themselves.
            if (user.accountId == null || user.accountId.equals(accountId)) {
                continue;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("accountId", accountId);
            params.put("connectionAccountId", user.accountId);
            new ConnectionApi(Altazo.getInstance()).addFriend(params, (IOnFinished<AltazoResponse>) (status, response, e, extras) -> {
                if (status != AltazoApiCall.Status.Valid) {
                    LogCat.d(TAG, "could not add " + user.accountId + " as a friend: " + status);
                }
            }).execute();
        }
    }

    /** The friend connection has no Api class in the SDK; its one call goes through the same machinery. */
    private static final class ConnectionApi extends AltazoApi {

        ConnectionApi(Altazo altazo) {
            super(altazo);
            // TAG is the inherited field, set here so it names this class.
            TAG = ConnectionApi.class.getSimpleName();
        }

        AltazoApiCall<AltazoResponse> addFriend(Map<String, Object> params, Object... extras) {
            return createCall(this, params, "addFriend", "/consumer/connection/add", RequestType.POST,
                    AltazoResponse.class, builder -> {
                        builder.buildParam("accountId", Long.class).isRequired();
                        builder.buildParam("connectionAccountId", Long.class).isRequired();
                        return builder;
                    }, extras);
        }
    }
}
