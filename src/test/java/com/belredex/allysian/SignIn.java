/*
 * Signs a test account in by seeding the stub backend and then driving the phone-accounts screen.
 * logIn stores each key and value pair as a white-label setting. It then stores an account, app
 * data keyed by the app.key property, and a phone credential linked to that account. Next it
 * builds a third-party profile naming the account and credential, opens the activity with the
 * profile and the secret, ticks the first listed account and presses continue. It runs the main
 * looper while it waits, so the backend must already be started through AppBackend.
 */
package com.belredex.allysian;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;
import com.belredex.allysian.presentation.auth.PhoneAssociatedAccountsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.rest.HomeRoutes;
import stub.rest.RestStub;

/**
 * Signs a new user in through the login screen, as a user does: the backend holds the app data of the
 * app's key and the white-label settings given, which the app loads and keeps with the login.
 */
public final class SignIn {

    private SignIn() {
    }

    /** Stores the settings (key, value, ...) in the backend, then logs a new account in; returns its id. */
    public static long withSettings(RestStub backend, String... keysAndValues) {
        return logIn(backend, false, keysAndValues);
    }

    /** Logs a new account in that also owns the app data: the white-label configuration's executive account. */
    public static long asExecutive(RestStub backend) {
        return logIn(backend, true);
    }

    private static long logIn(RestStub backend, boolean executive, String... keysAndValues) {
        // Keys and values are read in pairs; a trailing key with no value is skipped, because i +
        // 1 must stay in range.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("key", keysAndValues[i]);
            setting.put("value", keysAndValues[i + 1]);
            HomeRoutes.put(backend, "whiteLabelSetting", setting);
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("name", "Dana Reyes");
        account.put("profileImage", "http://127.0.0.1/media/dana.png");
        long accountId = HomeRoutes.put(backend, "account", account);
        account.put("accountId", accountId);
        Map<String, Object> appData = new LinkedHashMap<>();
        appData.put("appKey", System.getProperty("app.key"));
        // Only the executive sign-in makes the app data name this account as its owner.
        if (executive) {
            appData.put("accountId", accountId);
        }
        appData.put("appDataId", HomeRoutes.put(backend, "appData", appData));
        Map<String, Object> credential = new LinkedHashMap<>();
        credential.put("thirdPartyToken", "+15550199");
        credential.put("networkUID", "PHONE_V2");
        credential.put("secret", "s3cret");
        credential.put("accounts", Collections.singletonList(accountId));
        // Both expiries are one day (86,400,000 ms) from now, so the credential stays valid for
        // the whole test.
        credential.put("tokenExpires", System.currentTimeMillis() + 86_400_000L);
        credential.put("secretExpires", System.currentTimeMillis() + 86_400_000L);
        long credentialId = HomeRoutes.put(backend, "credential", credential);
        credential.put("thirdPartyCredentialId", credentialId);

        // The profile's own account id is 0; the real account appears only among the associated
        // accounts, which the screen lists.
        ThirdPartyProfileResponse profile = Altazo.getInstance().getGson().fromJson("{\"profileInfo\":{\"accountId\":0},"
                + "\"associatedAccounts\":[{\"accountId\":" + accountId + "}],"
                + "\"thirdPartyCredential\":{\"thirdPartyCredentialId\":" + credentialId + ",\"thirdPartyToken\":\"+15550199\"}}",
                ThirdPartyProfileResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneAssociatedAccountsActivity.class)
                .putExtra(PhoneAssociatedAccountsActivity.ARG_THIRD_PARTY_PROFILE_RESPONSE, (android.os.Parcelable) profile)
                .putExtra(PhoneAssociatedAccountsActivity.ARG_THIRD_PARTY_SECRET, "s3cret");
        PhoneAssociatedAccountsActivity login = Robolectric.buildActivity(PhoneAssociatedAccountsActivity.class, intent).setup().get();
        RecyclerView accounts = login.findViewById(R.id.user_list);
        // The list fills asynchronously, so the looper runs until a row exists before the first
        // row's checkbox is clicked.
        AppBackend.await(() -> accounts.getChildCount() > 0);
        ((CheckBox) accounts.getChildAt(0).findViewById(R.id.account_check)).performClick();
        login.findViewById(R.id.continueButton).performClick();
        AppBackend.await(login::isFinishing);
        return accountId;
    }

}
