package com.altazo.common.api;

import com.altazo.sdk.api.common.AccountApi;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ProfileResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Account calls of {@link AltazoApiHelper}, run through {@link AccountApi}.
 */
public class AccountApiHelper {

    private final AltazoApiHelper helper;

    AccountApiHelper(AltazoApiHelper helper) {
        this.helper = helper;
    }

    /**
     * Starts a profile update of the given profile's account (unless the chain names another
     * account); the fields to change are set on the returned builder, then {@code execute} sends
     * them.
     */
    public UpdateAccount performUpdateAccount(ProfileResponse profile) {
        Long accountId = helper.getAccountId();
        if (accountId == null && profile != null && profile.getProfileInfo() != null) {
            accountId = profile.getProfileInfo().getAccountId();
        }
        return new UpdateAccount(accountId);
    }

    public class UpdateAccount {
        private final Long accountId;
        private final Map<String, Object> fields = new HashMap<>();

        UpdateAccount(Long accountId) {
            this.accountId = accountId;
        }

        public UpdateAccount setName(String name) {
            fields.put("name", name);
            return this;
        }

        public UpdateAccount setAcceptedTerms(boolean acceptedTerms) {
            fields.put("acceptedTerms", acceptedTerms);
            return this;
        }

        public void execute(IOnFinished<ProfileResponse> callback) {
            Map<String, Object> params = helper.params("accountId", accountId);
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    params.put(field.getKey(), field.getValue());
                }
            }
            helper.run(new AccountApi(helper.altazo()).updateAccount(params, helper.wrap(callback)));
        }
    }
}
