package com.altazo.common.help;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.ProfileResponse;

/**
 * The signed-in account as the SDK sees it: its id goes into the SDK's calls, and its profile is
 * kept for the screens.
 */
public final class AccountHelp {
    private static volatile ProfileResponse sProfile;

    private AccountHelp() {
    }

    /** Signing in hands the account id to the SDK; signing out clears it and the kept profile. */
    public static void setSignedInStatus(boolean signedIn, Long accountId) {
        Altazo.getInstance().setAccountId(signedIn ? accountId : null);
        if (!signedIn) {
            sProfile = null;
        }
    }

    /** Keeps the profile as the signed-in account's; with signedIn false it only replaces a kept one. */
    public static void updateProfile(ProfileResponse profile, boolean signedIn) {
        if (signedIn || sProfile != null) {
            sProfile = profile;
        }
    }

    public static ProfileResponse getProfile() {
        return sProfile;
    }

}
