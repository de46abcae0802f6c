package com.belredex.allysian.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.common.AccountApi;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ProfileResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the signed-in account for push messages with the server. Stand-in: no push provider
 * can be had here, so there is no device token to send; the account's app push is turned on.
 */
public class RegistrationIntentService extends JobIntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();
    private static final int JOB_ID = 1001;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Long accountId = Altazo.getInstance().getAccountId();
        if (accountId == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("appEnablePush", true);
        try {
            new AccountApi(Altazo.getInstance()).updateAccount(params, (IOnFinished<ProfileResponse>) (status, response, e, extras) -> {
                if (status != AltazoApiCall.Status.Valid) {
                    LogCat.d(TAG, "push registration failed: " + status);
                }
            }).execute().get();
        } catch (Exception e) {
            LogCat.w(TAG, "push registration failed", e);
        }
    }
}
