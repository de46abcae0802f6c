/*
 * Wraps the account endpoints of the Altazo service as typed call factories. Every public method
 * passes the caller's parameter map and payload to the inherited createCall, along with a value
 * from AltazoTypeToken.unscramble, a route path, the POST request type, the response class to
 * parse into, and a lambda that declares each accepted parameter on a builder. The class keeps no
 * fields of its own beyond the inherited TAG it sets at construction. No method here enforces an
 * order between related calls such as passwordResetRequest, validatePasswordReset and
 * passwordReset; only their javadocs describe that sequence. Only login picks its response class
 * at run time; every other method fixes it in its signature.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AssetApiMap;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.AudienceOperator;
import com.altazo.sdk.enums.CellPhoneCarrierMap;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.GameExperienceLevel;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.PlatformType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.RetrieveType;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.interfaces.IParamRequester;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.AccountReferralResponse;
import com.altazo.sdk.responses.AssetListResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.ProfileSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserLocationSearchResponse;
import com.altazo.sdk.responses.UserSettingsResponse;

import java.util.Collections;
import java.util.Map;

/**
 * Each endpoint method follows one shape: a single createCall whose arguments change only in the
 * route string, the response class and the builder lambda. To add an endpoint, copy that shape and
 * keep the response class in the lambda call in step with the AltazoApiCall type parameter in the
 * signature.
 */
public class AccountApi extends AltazoApi {

    /**
     * Takes the shared Altazo instance and hands it straight to the AltazoApi constructor; this
     * class adds no other setup.
     */
    public AccountApi(Altazo altazo) {
        super(altazo);
        // Runs only after super(altazo) has returned, so any code in the base constructor that
        // reads TAG sees the value it had before this assignment, not this class's simple name.
        TAG = AccountApi.class.getSimpleName();
    }

    /**
     * Blocks a connection and can also optionally removes the blocked connection's group memberships. This
     * blocks the connection with the specified device and account to another user by setting the request
     * value  'blockFlagValue'.
     * <br>Required Parameters: "deviceId" or "accountId" and "accountIdBeingBlocked"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> blockConnection(Map<String, Object> params, Object... payload) {
        // The builder lambda is passed to createCall rather than run here, so its declarations
        // apply whenever createCall invokes it. The trailing payload varargs are forwarded
        // unchanged.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/block",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    // deviceId and accountId each carry isRequired() and name the other through
                    // orRequired, which encodes the javadoc's either-or rule; the same paired
                    // lines recur in most methods below.
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // Unlike the identity pair above, this id carries isRequired() with no
                    // alternative, so it is required on its own whichever identity field is
                    // supplied.
                    builder.buildParam("accountIdBeingBlocked", Long.class).isRequired();
                    // No default is declared for the block flag or for the group-removal flag
                    // below, so this lambda supplies no value for either when the caller leaves
                    // them out.
                    builder.buildParam("blockFlagValue", Boolean.class);
                    builder.buildParam("removeFromGroupsIfBlocked", Boolean.class);
                    // The Android Location object and the separate latitude and longitude doubles
                    // are both declared, and none is marked required; this trio recurs in most
                    // methods, and in all of them location input is optional.
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Registers a new Altazo account with the system. An account must be created in order
     * to access services provided over the Altazo network.
     * <br>Required Parameters: "username" and "password"
     *
     * @param params request parameters
     * @return call with response type AccountLoginResponse
     */
    public AltazoApiCall<AccountLoginResponse> createAccount(Map<String, Object> params, Object... payload) {
        // Declares a large, optional profile field set around two required credentials.
        // secureSignup posts a similar list to a different route and response type, so edits meant
        // for both must be made in both lambdas.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/create",
                AltazoApi.RequestType.POST,
                AccountLoginResponse.class,
                (builder) -> {
                    builder.buildParam("name", String.class);
                    builder.buildParam("prefixName", String.class);
                    builder.buildParam("firstName", String.class);
                    builder.buildParam("middleName", String.class);
                    builder.buildParam("lastName", String.class);
                    builder.buildParam("suffixName", String.class);
                    builder.buildParam("title", String.class);
                    // username and password are the only fields marked required here;
                    // createAccount does not require deviceId, unlike secureSignup.
                    builder.buildParam("username", String.class).isRequired();
                    builder.buildParam("password", String.class).isRequired();
                    builder.buildParam("emailAddress", String.class);
                    builder.buildParam("assetId", Long.class);
                    builder.buildParam("streetAddress", String.class);
                    builder.buildParam("zipcode", String.class);
                    builder.buildParam("gender", AudienceGender.class);
                    builder.buildParam("birthday", Long.class);
                    builder.buildParam("homePhone", String.class);
                    builder.buildParam("cellPhone", String.class);
                    builder.buildParam("cellPhoneCarrier", CellPhoneCarrierMap.class);
                    builder.buildParam("businessPhone", String.class);
                    builder.buildParam("role", AccountType.class);
                    // isList() marks platforms, tags, categoryIds and audienceIdsToAdd as
                    // collection-valued; the other declarations take a single value of the given
                    // class.
                    builder.buildParam("platforms", PlatformType.class).isList();
                    builder.buildParam("tags", String.class).isList();
                    builder.buildParam("aboutUs", String.class);
                    builder.buildParam("gameExperience", String.class);
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("hometown", String.class);
                    builder.buildParam("height", String.class);
                    builder.buildParam("heightIndex", Integer.class);
                    builder.buildParam("ethnicity", String.class);
                    builder.buildParam("bodyType", String.class);
                    builder.buildParam("maritalStatus", String.class);
                    builder.buildParam("children", String.class);
                    builder.buildParam("religion", String.class);
                    builder.buildParam("education", String.class);
                    builder.buildParam("educationIndex", Integer.class);
                    builder.buildParam("smoke", String.class);
                    builder.buildParam("drink", String.class);
                    builder.buildParam("companionship", String.class);
                    builder.buildParam("companionshipIndex", Integer.class);
                    builder.buildParam("preferredMinAge", Integer.class);
                    builder.buildParam("preferredMaxAge", Integer.class);
                    builder.buildParam("preferredMinHeight", Integer.class);
                    builder.buildParam("preferredMaxHeight", Integer.class);
                    builder.buildParam("preferredGender", AudienceGender.class);
                    builder.buildParam("preferredEducation", String.class);
                    builder.buildParam("preferredEducationIndex", Integer.class);
                    builder.buildParam("preferredBodyType", String.class);
                    builder.buildParam("preferredEthnicity", String.class);
                    builder.buildParam("preferredLocation", String.class);
                    builder.buildParam("preferredLocationRange", Double.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("acceptedTerms", Boolean.class);
                    builder.buildParam("inviteToken", String.class);
                    builder.buildParam("sendValidation", Boolean.class);
                    // appKey is the primary name and gameType its alternative key here, the
                    // reverse of loginSecure, where gameType is primary and appKey the
                    // alternative.
                    builder.buildParam("appKey", String.class).alternativeKey("gameType");
                    // appVersion is typed as the SDK's AppVersion class rather than a String, so
                    // callers put an AppVersion object in the map under this key.
                    builder.buildParam("appVersion", AppVersion.class);
                    builder.buildParam("responseType", String.class);
                    builder.buildParam("audienceIdsToAdd", Long.class).isList();
                    return builder;
                },
                payload
        );
    }

    /**
     * Gets the profile information and details for the given device/account, including favorite or locally
     * saved businesses for that user. If the optional connectionAccountEmail or connectionAccountId parameter
     * is also used then profile information of the connection account is also returned, if that connection
     * account's privacy settings allow it to be viewed by the requesting device/account.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type ProfileResponse
     */
    public AltazoApiCall<ProfileResponse> getProfile(Map<String, Object> params, Object... payload) {
        // Returns ProfileResponse and declares several defaults, so a caller that passes only an
        // identity field still gets returnNulls, responseFilters, purchaseType and
        // updateViewedDate values from this lambda.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/profile/get",
                AltazoApi.RequestType.POST,
                ProfileResponse.class,
                (builder) -> {
                    // Defaults to true here and in getProfileAssets and searchAccounts; the other
                    // methods do not declare returnNulls at all.
                    builder.buildParam("returnNulls", Boolean.class).defaultValue(true);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // connectionAccountEmail and connectionAccountId are both optional and not
                    // paired with orRequired, so either, both or neither may be sent.
                    builder.buildParam("connectionAccountEmail", String.class);
                    builder.buildParam("connectionAccountId", Long.class);
                    // The default is an immutable Collections.singletonList holding only PROFILE,
                    // so any code that tries to add filters to that default list, rather than
                    // supplying its own list, gets an UnsupportedOperationException.
                    builder.buildParam("responseFilters", ProfileFilters.class).isList().defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
                    builder.buildParam("appKey", String.class);
                    // Defaults to PurchaseType.ALTAZO; searchAccounts declares the same default.
                    builder.buildParam("purchaseType", PurchaseType.class).defaultValue(PurchaseType.ALTAZO);
                    // Defaults to false, so reading a profile through this call does not set
                    // updateViewedDate unless the caller asks for it.
                    builder.buildParam("updateViewedDate", Boolean.class).defaultValue(false);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Gets the profile assets of a user.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type AssetListResponse
     */
    public AltazoApiCall<AssetListResponse> getProfileAssets(Map<String, Object> params, Object... payload) {
        // Shares the identity and location parameters with getProfile but declares asset filters,
        // sorting and paging instead of profile filters.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/profile/assets",
                AltazoApi.RequestType.POST,
                AssetListResponse.class,
                (builder) -> {
                    builder.buildParam("returnNulls", Boolean.class).defaultValue(true);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // ownerId is a separate optional id, distinct from the accountId used to
                    // identify the caller.
                    builder.buildParam("ownerId", Long.class);
                    // mediaTypes takes MediaType enum values while mimeTypes takes raw strings;
                    // both are lists and neither is required.
                    builder.buildParam("mediaTypes", MediaType.class).isList();
                    builder.buildParam("mimeTypes", String.class).isList();
                    // Together with descending defaulting to true on the next line, a request with
                    // no sort options sorts on AssetApiMap.CREATED in descending order.
                    builder.buildParam("sortField", AssetApiMap.class).defaultValue(AssetApiMap.CREATED);
                    builder.buildParam("descending", Boolean.class).defaultValue(true);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    // start and limit declare no defaults here, unlike searchAccounts, which
                    // defaults them to 0 and 20.
                    builder.buildParam("start", Integer.class);
                    builder.buildParam("limit", Integer.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * This call returns account referral list and its detail recursively. It also returns recursive ancestor list for each referral account.
     * <br>Required Parameters: "accountId"
     *
     * @param params request parameters
     * @return call with response type AccountReferralResponse
     */
    public AltazoApiCall<AccountReferralResponse> getReferralList(Map<String, Object> params, Object... payload) {
        // Requires only accountId, without the deviceId alternative the other methods offer, and
        // supplies defaults for level depth and paging of both ancestor and child lists.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/referral/list",
                AltazoApi.RequestType.POST,
                AccountReferralResponse.class,
                (builder) -> {
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("appKey", String.class);
                    // Declared as String, so the default is the text from
                    // RetrieveType.GET_ALL.toString(), not the enum value itself; callers
                    // overriding it must pass a String too.
                    builder.buildParam("retrieveType", String.class).defaultValue(RetrieveType.GET_ALL.toString());
                    // levelLimit defaults to 1, while ancestorLevelLimit and childrenLevelLimit
                    // below have no defaults.
                    builder.buildParam("levelLimit", Integer.class).defaultValue(1);
                    builder.buildParam("ancestorLevelLimit", Integer.class);
                    // The ancestor and children lists each page separately with a default start of
                    // 0 and limit of 20; with these defaults a request covers entries 0 to 19 of
                    // each list.
                    builder.buildParam("ancestorListStart", Integer.class).defaultValue(0);
                    builder.buildParam("ancestorListLimit", Integer.class).defaultValue(20);
                    builder.buildParam("childrenLevelLimit", Integer.class);
                    builder.buildParam("childrenListStart", Integer.class).defaultValue(0);
                    builder.buildParam("childrenListLimit", Integer.class).defaultValue(20);
                    // Defaults to false, so child entries are requested without their own children
                    // unless the caller sets it.
                    builder.buildParam("childrenChildren", Boolean.class).defaultValue(false);
                    return builder;
                },
                payload
        );
    }

    /**
     * Gets the current user account notification settings given a device or Altazo account ID.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type UserSettingsResponse
     */
    public AltazoApiCall<UserSettingsResponse> getSettings(Map<String, Object> params, Object... payload) {
        // Read counterpart to updateSettings: it takes only identity and location parameters and
        // returns the settings as a UserSettingsResponse.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/settings/get",
                AltazoApi.RequestType.POST,
                UserSettingsResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Logs the user in. Returns a ProfileResponse when "returnProfile" is true.
     * <br>Required Parameters: "username" and "password"
     */
    public AltazoApiCall<? extends AltazoResponse> login(Map<String, Object> params, Object... payload) {
        // Holds the endpoint value for the else branch; the returnProfile branch calls
        // AltazoTypeToken.unscramble itself with the same argument instead of reusing this local.
        String endpoint = AltazoTypeToken.unscramble("");
        // Built once and shared by both branches, so the two possible calls declare exactly the
        // same parameters and differ only in response class.
        IParamRequester paramBuild = (builder) -> {
            builder.buildParam("deviceId", String.class);
            builder.buildParam("username", String.class).isRequired();
            builder.buildParam("password", String.class).isRequired();
            builder.buildParam("location", Location.class);
            builder.buildParam("latitude", Double.class);
            builder.buildParam("longitude", Double.class);
            builder.buildParam("app", String.class);
            builder.buildParam("appKey", String.class);
            // This default does not steer the branch below, which reads the raw params map; a map
            // without the key takes the AccountLoginResponse path.
            builder.buildParam("returnProfile", Boolean.class).defaultValue(false);
            builder.buildParam("responseFilters", ProfileFilters.class)
                    .isList()
                    .defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
            return builder;
        };
        // Branches on the caller's own map. The value is cast to Boolean and unboxed, so when the
        // key is present it must map to a non-null Boolean. Example: {returnProfile=true} yields a
        // call parsed as ProfileResponse; {returnProfile=false} or no key yields
        // AccountLoginResponse.
        if (params.containsKey("returnProfile") && (Boolean) params.get("returnProfile")) {
            // Same route and request type as the else branch; only the response class passed to
            // createCall differs, which is why the method's return type is the wildcard
            // AltazoApiCall<? extends AltazoResponse>.
            return createCall(
                    this,
                    params,
                    AltazoTypeToken.unscramble(""),
                    "/account/get",
                    AltazoApi.RequestType.POST,
                    ProfileResponse.class,
                    paramBuild,
                    payload
            );
        } else {
            // Taken when returnProfile is absent or false; it uses the endpoint local computed at
            // the top of the method.
            return createCall(
                    this,
                    params,
                    endpoint,
                    "/account/get",
                    AltazoApi.RequestType.POST,
                    AccountLoginResponse.class,
                    paramBuild,
                    payload
            );
        }
    }

    /**
     * Logs a consumer in with the provided credentials.  This call returns a Altazo ID
     * (accountId) in addition to username and other Altazo User details.
     * <br>Required Parameters: "username" and "password"
     *
     * @param params request parameters
     * @return call with response type ProfileResponse
     */
    @Deprecated
    public AltazoApiCall<ProfileResponse> loginConsumer(Map<String, Object> params, Object... payload) {
        // Deprecated variant posting to a /consumer route. Its response class is always
        // ProfileResponse, even though it still declares returnProfile with a default of false.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/consumer/login",
                AltazoApi.RequestType.POST,
                ProfileResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class);
                    builder.buildParam("username", String.class).isRequired();
                    builder.buildParam("password", String.class).isRequired();
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("app", String.class);
                    // gameType is still accepted but flagged with isDeprecated; appKey on the next
                    // line is the non-deprecated field.
                    builder.buildParam("gameType", String.class).isDeprecated();
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("returnProfile", Boolean.class).defaultValue(false);
                    builder.buildParam("responseFilters", ProfileFilters.class)
                            .isList()
                            .defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
                    return builder;
                },
                payload
        );
    }

    /**
     * Logs a consumer in for the application via the appKey parameter, and has password encoding verification.
     * <br>Required Parameters: "username", "password" and "gameType" or "appKey"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> loginSecure(Map<String, Object> params, Object... payload) {
        // Requires credentials plus an application identifier and always returns a plain
        // AltazoResponse, even though returnProfile and responseFilters are declared.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/login/validate",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class);
                    builder.buildParam("username", String.class).isRequired();
                    builder.buildParam("password", String.class).isRequired();
                    // gameType is primary and required, with appKey as its alternative key,
                    // matching the javadoc's "gameType" or "appKey" rule.
                    builder.buildParam("gameType", String.class).isRequired().alternativeKey("appKey");
                    // charsetName defaults to the literal "UTF-8", as it does in secureSignup; a
                    // caller can override it with another charset name.
                    builder.buildParam("charsetName", String.class).defaultValue("UTF-8");
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("returnProfile", Boolean.class).defaultValue(false);
                    builder.buildParam("responseFilters", ProfileFilters.class)
                            .isList()
                            .defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
                    return builder;
                },
                payload
        );
    }

    /**
     * Logs an existing consumer in with the provided access token from a social media network. This is useful if the
     * access token is available to the device/phone application but the consumer registered to Altazo with different
     * login information. This call uses the device ID information by default to map device information to this
     * token. This way, if the consumer later decides to log in directly to Altazo, then they can do so by using
     * a username and password they set. A random username and password is assigned if none is provided for this
     * account. This information is returned in the response.
     * <br>Required Parameters: "accessToken", "appKey"
     *
     * @param params request parameters
     * @return call with response type ProfileResponse
     */
    public AltazoApiCall<ProfileResponse> loginViaToken(Map<String, Object> params, Object... payload) {
        // Requires an access token and appKey but no username or password. deviceId and
        // deviceIdType are optional here, though the javadoc describes the device mapping as the
        // default.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/login",
                AltazoApi.RequestType.POST,
                ProfileResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class);
                    builder.buildParam("deviceIdType", String.class);
                    builder.buildParam("accessToken", String.class).isRequired();
                    // accessTokenSecret is optional; it is declared for token types that come with
                    // a secret.
                    builder.buildParam("accessTokenSecret", String.class);
                    // Unless the caller sets networkUID, its default is whatever
                    // AltazoTypeToken.unscramble returns when the lambda runs; loginDelegate
                    // declares the same default.
                    builder.buildParam("networkUID", String.class).defaultValue(AltazoTypeToken.unscramble(""));
                    builder.buildParam("appKey", String.class).isRequired();
                    // ageRestriction defaults to the integer 0 here and in loginDelegate.
                    builder.buildParam("ageRestriction", Integer.class).defaultValue(0);
                    builder.buildParam("responseFilters", ProfileFilters.class)
                            .isList()
                            .defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Logs-in a delegated account.
     * <br>Required Parameters: "accessToken", "appKey" and "delegatedAccountId" or "delegatedUsername"
     *
     * @param params request parameters
     * @return call with response type ProfileResponse
     */
    public AltazoApiCall<ProfileResponse> loginDelegate(Map<String, Object> params, Object... payload) {
        // Takes the same token, network and filter parameters as loginViaToken, plus a delegated
        // account that can be named either by id or by username; deviceIdType is not declared
        // here.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/login/delegate",
                AltazoApi.RequestType.POST,
                ProfileResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class);
                    builder.buildParam("accessToken", String.class).isRequired();
                    builder.buildParam("accessTokenSecret", String.class);
                    // The delegated id and username are paired with isRequired().orRequired, in
                    // the same either-or form used for deviceId and accountId elsewhere.
                    builder.buildParam("delegatedAccountId", Long.class).isRequired().orRequired("delegatedUsername");
                    builder.buildParam("delegatedUsername", String.class).isRequired().orRequired("delegatedAccountId");
                    builder.buildParam("networkUID", String.class).defaultValue(AltazoTypeToken.unscramble(""));
                    builder.buildParam("appKey", String.class).isRequired();
                    builder.buildParam("ageRestriction", Integer.class).defaultValue(0);
                    builder.buildParam("responseFilters", ProfileFilters.class)
                            .isList()
                            .defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Logs out the consumer and cancels any active subscriptions, given a valid deviceId or accountId.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> logout(Map<String, Object> params, Object... payload) {
        // Identifies the session by deviceId or accountId; no credentials or tokens are declared.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/logout",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    // deviceIdType is optional and takes no part in the deviceId/accountId
                    // requirement, so sending it alone does not identify the caller.
                    builder.buildParam("deviceIdType", String.class);
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Changes an account password. Requires the old password.
     * <br>Required Parameters: "accountId", "oldPassword", "newPassword" and "confirmPassword"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> passwordChange(Map<String, Object> params, Object... payload) {
        // Requires accountId alone, without the deviceId alternative, and all three password
        // fields.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/passwordchange",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("oldPassword", String.class).isRequired();
                    // newPassword and confirmPassword are only declared here; nothing in this
                    // method compares them, so any match check happens beyond this class.
                    builder.buildParam("newPassword", String.class).isRequired();
                    builder.buildParam("confirmPassword", String.class).isRequired();
                    return builder;
                },
                payload
        );
    }

    /**
     * Resets an account password, given the email token sent to the user when they request a password reset.
     * This is called AFTER the request for a password reset has occurred. Note that the old password is
     * not required.
     * <br>Required Parameters: "token", "password" and "confirm"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> passwordReset(Map<String, Object> params, Object... payload) {
        // Authenticates with the emailed token instead of an account id; the confirmation field is
        // named confirm here, not confirmPassword as in passwordChange.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/passwordreset",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("token", String.class).isRequired();
                    builder.buildParam("password", String.class).isRequired();
                    builder.buildParam("confirm", String.class).isRequired();
                    return builder;
                },
                payload
        );
    }

    /**
     * Requests that a password reset occur. This sends an email token via the Altazo network
     * to the specified email address that can then be used to reset a consumer's password.
     * <br>Required Parameters: "email"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> passwordResetRequest(Map<String, Object> params, Object... payload) {
        // Requires only email. The remaining fields are all marked deprecated, and only from
        // carries a default.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/requestpasswordreset",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("email", String.class).isRequired();
                    // The from default comes from AltazoTypeToken.unscramble and is declared
                    // before isDeprecated; updateMatchMakingToken chains the same two calls in the
                    // opposite order.
                    builder.buildParam("from", String.class).defaultValue(AltazoTypeToken.unscramble("")).isDeprecated();
                    builder.buildParam("domain", String.class).isDeprecated();
                    builder.buildParam("subUrl", String.class).isDeprecated();
                    builder.buildParam("referer", String.class).isDeprecated();
                    return builder;
                },
                payload
        );
    }

    /**
     * Searches for all nearby connections associated with the specified deviceId within the given range
     * indicated by the miles variable, as well as specified search keyword and postal code.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type UserLocationSearchResponse
     */
    public AltazoApiCall<UserLocationSearchResponse> searchConnectionsByRangeAndName(Map<String, Object> params, Object... payload) {
        // Declares the widest search filter set in this class and defaults four update and display
        // flags, so a bare identity-only request still carries range, audienceOperator and those
        // flags.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/search",
                AltazoApi.RequestType.POST,
                UserLocationSearchResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // filter takes a list of ConnectionApiMap values to choose which kinds of
                    // connection are searched.
                    builder.buildParam("filter", ConnectionApiMap.class).isList();
                    builder.buildParam("keyword", String.class).alternativeKey("");
                    builder.buildParam("postalCode", String.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("appKey", String.class);
                    // range defaults to 10.0; no unit is declared in this code, and searchAccounts
                    // uses a separately named radius defaulting to 5.0.
                    builder.buildParam("range", Double.class).defaultValue(10.0);
                    builder.buildParam("locationLastUpdated", Long.class);
                    builder.buildParam("gender", AudienceGender.class);
                    builder.buildParam("minAge", Integer.class);
                    builder.buildParam("maxAge", Integer.class);
                    builder.buildParam("companionshipIndex", Integer.class);
                    builder.buildParam("start", Integer.class).alternativeKey("");
                    builder.buildParam("limit", Integer.class).alternativeKey("");
                    builder.buildParam("searchMode", SearchIndexMode.class);
                    // roles is a list of strings, while tags on the next line is a single String
                    // here, unlike the list-typed tags in createAccount and the update methods.
                    builder.buildParam("roles", String.class).isList();
                    builder.buildParam("tags", String.class);
                    builder.buildParam("experience", GameExperienceLevel.class);
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("audienceIds", Long.class).isList();
                    // Defaults to AudienceOperator.AND and is declared alongside the audienceIds
                    // list above; callers wanting the other operator must set it explicitly.
                    builder.buildParam("audienceOperator", AudienceOperator.class).defaultValue(AudienceOperator.AND);
                    // updateCurrentLocation and updatePreferredSettings default to true, so an
                    // ordinary search sends both as true unless the caller turns them off.
                    builder.buildParam("updateCurrentLocation", Boolean.class).defaultValue(true);
                    builder.buildParam("updatePreferredSettings", Boolean.class).defaultValue(true);
                    // showExactLocations and showConnectionToSearcher default to false.
                    builder.buildParam("showExactLocations", Boolean.class).defaultValue(false);
                    builder.buildParam("showConnectionToSearcher", Boolean.class).defaultValue(false);
                    builder.buildParam("flagCountMinimum", Long.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Registers a new Altazo account with the system. If there are PII mismatches
     * then response will return a list of invalid fields with detail information about the error based on
     * the type detected.
     * <br>Required Parameters: "deviceId", "username" and "password"
     *
     * @param params request parameters
     * @return call with response type ProfileInfoResponse
     */
    public AltazoApiCall<ProfileInfoResponse> secureSignup(Map<String, Object> params, Object... payload) {
        // Near-copy of createAccount posting to /account/create/validate and returning
        // ProfileInfoResponse; the differences are the required deviceId, deviceIdType, address
        // instead of streetAddress, defaults for role, acceptedTerms and charsetName, and gameType
        // as a deprecated field rather than an alternative key.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/create/validate",
                AltazoApi.RequestType.POST,
                ProfileInfoResponse.class,
                (builder) -> {
                    builder.buildParam("name", String.class);
                    builder.buildParam("prefixName", String.class);
                    builder.buildParam("firstName", String.class);
                    builder.buildParam("middleName", String.class);
                    builder.buildParam("lastName", String.class);
                    builder.buildParam("suffixName", String.class);
                    builder.buildParam("title", String.class);
                    // deviceId is required on its own here, with no accountId alternative, since
                    // no account exists yet.
                    builder.buildParam("deviceId", String.class).isRequired();
                    builder.buildParam("deviceIdType", String.class);
                    builder.buildParam("username", String.class).isRequired();
                    builder.buildParam("password", String.class).isRequired();
                    builder.buildParam("emailAddress", String.class);
                    builder.buildParam("assetId", Long.class);
                    // Named address, whereas createAccount and the update methods use
                    // streetAddress; a caller moving between these methods must rename the key.
                    builder.buildParam("address", String.class);
                    builder.buildParam("zipcode", String.class);
                    builder.buildParam("gender", AudienceGender.class);
                    builder.buildParam("birthday", Long.class);
                    builder.buildParam("homePhone", String.class);
                    builder.buildParam("cellPhone", String.class);
                    builder.buildParam("cellPhoneCarrier", CellPhoneCarrierMap.class);
                    builder.buildParam("businessPhone", String.class);
                    // Defaults role to AccountType.MEMBER; createAccount declares role with no
                    // default.
                    builder.buildParam("role", AccountType.class).defaultValue(AccountType.MEMBER);
                    builder.buildParam("platforms", PlatformType.class).isList();
                    builder.buildParam("tags", String.class).isList();
                    builder.buildParam("aboutUs", String.class);
                    builder.buildParam("gameExperience", String.class);
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("hometown", String.class);
                    builder.buildParam("height", String.class);
                    builder.buildParam("heightIndex", Integer.class);
                    builder.buildParam("ethnicity", String.class);
                    builder.buildParam("bodyType", String.class);
                    builder.buildParam("maritalStatus", String.class);
                    builder.buildParam("children", String.class);
                    builder.buildParam("religion", String.class);
                    builder.buildParam("education", String.class);
                    builder.buildParam("educationIndex", Integer.class);
                    builder.buildParam("smoke", String.class);
                    builder.buildParam("drink", String.class);
                    builder.buildParam("companionship", String.class);
                    builder.buildParam("companionshipIndex", Integer.class);
                    builder.buildParam("preferredMinAge", Integer.class);
                    builder.buildParam("preferredMaxAge", Integer.class);
                    builder.buildParam("preferredMinHeight", Integer.class);
                    builder.buildParam("preferredMaxHeight", Integer.class);
                    builder.buildParam("preferredGender", AudienceGender.class);
                    builder.buildParam("preferredEducation", String.class);
                    builder.buildParam("preferredEducationIndex", Integer.class);
                    builder.buildParam("preferredBodyType", String.class);
                    builder.buildParam("preferredEthnicity", String.class);
                    builder.buildParam("preferredLocation", String.class);
                    builder.buildParam("preferredLocationRange", Double.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    // acceptedTerms defaults to true here, while createAccount declares it with no
                    // default.
                    builder.buildParam("acceptedTerms", Boolean.class).defaultValue(true);
                    builder.buildParam("charsetName", String.class).defaultValue("UTF-8");
                    builder.buildParam("gameType", String.class).isDeprecated();
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("appVersion", AppVersion.class);
                    builder.buildParam("inviteToken", String.class);
                    builder.buildParam("responseType", String.class);
                    builder.buildParam("audienceIdsToAdd", Long.class).isList();
                    return builder;
                },
                payload
        );
    }

    /**
     * Updates specific account fields including address, birthday, current file assetId, where to send
     * notifications and cellphone.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type ProfileInfoResponse
     */
    public AltazoApiCall<ProfileInfoResponse> updateAccountShort(Map<String, Object> params, Object... payload) {
        // Posts to the same /account/profile/update route with the same parameter list as
        // updateAccount, differing only in parsing the reply as ProfileInfoResponse; a parameter
        // added to one lambda must be added to the other to keep them equal.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/profile/update",
                AltazoApi.RequestType.POST,
                ProfileInfoResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("assetId", Long.class);
                    builder.buildParam("name", String.class);
                    builder.buildParam("prefixName", String.class);
                    builder.buildParam("firstName", String.class);
                    builder.buildParam("middleName", String.class);
                    builder.buildParam("lastName", String.class);
                    builder.buildParam("suffixName", String.class);
                    builder.buildParam("title", String.class);
                    builder.buildParam("gender", AudienceGender.class);
                    // age is deprecated while birthday, a Long, stays current.
                    builder.buildParam("age", Integer.class).isDeprecated();
                    builder.buildParam("birthday", Long.class);
                    builder.buildParam("homePhone", String.class);
                    builder.buildParam("cellPhone", String.class);
                    builder.buildParam("cellPhoneCarrier", CellPhoneCarrierMap.class);
                    builder.buildParam("businessPhone", String.class);
                    builder.buildParam("emailAddress", String.class);
                    builder.buildParam("streetAddress", String.class);
                    builder.buildParam("streetAddress2", String.class);
                    builder.buildParam("city", String.class);
                    builder.buildParam("state", String.class);
                    builder.buildParam("zipcode", String.class);
                    builder.buildParam("country", String.class);
                    // The three makeXInfoPublic flags have no defaults, so omitting them leaves
                    // them out of what this lambda supplies.
                    builder.buildParam("makeProfileInfoPublic", Boolean.class);
                    builder.buildParam("makeGameInfoPublic", Boolean.class);
                    builder.buildParam("makeFriendsInfoPublic", Boolean.class);
                    builder.buildParam("hometown", String.class);
                    builder.buildParam("height", String.class);
                    builder.buildParam("heightIndex", Integer.class);
                    builder.buildParam("ethnicity", String.class);
                    builder.buildParam("bodyType", String.class);
                    builder.buildParam("maritalStatus", String.class);
                    builder.buildParam("children", String.class);
                    builder.buildParam("religion", String.class);
                    builder.buildParam("education", String.class);
                    builder.buildParam("educationIndex", Integer.class);
                    builder.buildParam("smoke", String.class);
                    builder.buildParam("drink", String.class);
                    builder.buildParam("companionship", String.class);
                    builder.buildParam("companionshipIndex", Integer.class);
                    builder.buildParam("preferredMinAge", Integer.class);
                    builder.buildParam("preferredMaxAge", Integer.class);
                    builder.buildParam("preferredMinHeight", Integer.class);
                    builder.buildParam("preferredMaxHeight", Integer.class);
                    builder.buildParam("preferredGender", AudienceGender.class);
                    builder.buildParam("preferredEducation", String.class);
                    builder.buildParam("preferredEducationIndex", Integer.class);
                    builder.buildParam("preferredBodyType", String.class);
                    builder.buildParam("preferredEthnicity", String.class);
                    builder.buildParam("preferredLocation", String.class);
                    builder.buildParam("preferredLocationRange", Double.class);
                    builder.buildParam("platforms", PlatformType.class).isList();
                    builder.buildParam("tags", String.class).isList();
                    builder.buildParam("aboutUs", String.class);
                    builder.buildParam("businessName", String.class);
                    builder.buildParam("matchToken", String.class);
                    builder.buildParam("gameExperience", String.class);
                    // categories is the deprecated list form; categoryIds on the next line is the
                    // current name for the same kind of Long list.
                    builder.buildParam("categories", Long.class).isList().isDeprecated();
                    builder.buildParam("categoryIds", Long.class).isList();
                    // Unlike getProfile and the login methods, responseFilters declares no default
                    // here.
                    builder.buildParam("responseFilters", ProfileFilters.class).isList();
                    builder.buildParam("showAsZipcode", Boolean.class);
                    builder.buildParam("showExactLocation", Boolean.class);
                    builder.buildParam("showOthersExactLocation", Boolean.class);
                    builder.buildParam("acceptedTerms", Boolean.class);
                    builder.buildParam("locationVisibility", String.class);
                    builder.buildParam("appBlob", String.class);
                    builder.buildParam("appEnablePush", Boolean.class);
                    builder.buildParam("appEnableSMS", Boolean.class);
                    builder.buildParam("appEnableEmail", Boolean.class);
                    builder.buildParam("gameType", String.class).isDeprecated();
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    // homeLatitude and homeLongitude are separate from the current location trio
                    // below them.
                    builder.buildParam("homeLatitude", Double.class);
                    builder.buildParam("homeLongitude", Double.class);
                    // returnProfile has no default and does not change the response class, which
                    // stays ProfileInfoResponse.
                    builder.buildParam("returnProfile", Boolean.class);
                    // audienceIdsToAdd and audienceIdsToRemove are independent lists; nothing here
                    // checks whether an id appears in both.
                    builder.buildParam("audienceIdsToAdd", Long.class).isList();
                    builder.buildParam("audienceIdsToRemove", Long.class).isList();
                    return builder;
                },
                payload
        );
    }

    /**
     * Updates the account with new information. Takes the same parameters as updateAccountShort()
     * but returns a ProfileResponse.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type ProfileResponse
     */
    public AltazoApiCall<ProfileResponse> updateAccount(Map<String, Object> params, Object... payload) {
        // Duplicate of updateAccountShort's route and parameter list with ProfileResponse as the
        // parse target; choose this one when the caller needs the full profile type.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/profile/update",
                AltazoApi.RequestType.POST,
                ProfileResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("assetId", Long.class);
                    builder.buildParam("name", String.class);
                    builder.buildParam("prefixName", String.class);
                    builder.buildParam("firstName", String.class);
                    builder.buildParam("middleName", String.class);
                    builder.buildParam("lastName", String.class);
                    builder.buildParam("suffixName", String.class);
                    builder.buildParam("title", String.class);
                    builder.buildParam("gender", AudienceGender.class);
                    builder.buildParam("age", Integer.class).isDeprecated();
                    builder.buildParam("birthday", Long.class);
                    builder.buildParam("homePhone", String.class);
                    builder.buildParam("cellPhone", String.class);
                    builder.buildParam("cellPhoneCarrier", CellPhoneCarrierMap.class);
                    builder.buildParam("businessPhone", String.class);
                    builder.buildParam("emailAddress", String.class);
                    builder.buildParam("streetAddress", String.class);
                    builder.buildParam("streetAddress2", String.class);
                    builder.buildParam("city", String.class);
                    builder.buildParam("state", String.class);
                    builder.buildParam("zipcode", String.class);
                    builder.buildParam("country", String.class);
                    builder.buildParam("makeProfileInfoPublic", Boolean.class);
                    builder.buildParam("makeGameInfoPublic", Boolean.class);
                    builder.buildParam("makeFriendsInfoPublic", Boolean.class);
                    builder.buildParam("hometown", String.class);
                    builder.buildParam("height", String.class);
                    builder.buildParam("heightIndex", Integer.class);
                    builder.buildParam("ethnicity", String.class);
                    builder.buildParam("bodyType", String.class);
                    builder.buildParam("maritalStatus", String.class);
                    builder.buildParam("children", String.class);
                    builder.buildParam("religion", String.class);
                    builder.buildParam("education", String.class);
                    builder.buildParam("educationIndex", Integer.class);
                    builder.buildParam("smoke", String.class);
                    builder.buildParam("drink", String.class);
                    builder.buildParam("companionship", String.class);
                    builder.buildParam("companionshipIndex", Integer.class);
                    builder.buildParam("preferredMinAge", Integer.class);
                    builder.buildParam("preferredMaxAge", Integer.class);
                    builder.buildParam("preferredMinHeight", Integer.class);
                    builder.buildParam("preferredMaxHeight", Integer.class);
                    builder.buildParam("preferredGender", AudienceGender.class);
                    builder.buildParam("preferredEducation", String.class);
                    builder.buildParam("preferredEducationIndex", Integer.class);
                    builder.buildParam("preferredBodyType", String.class);
                    builder.buildParam("preferredEthnicity", String.class);
                    builder.buildParam("preferredLocation", String.class);
                    builder.buildParam("preferredLocationRange", Double.class);
                    builder.buildParam("platforms", PlatformType.class).isList();
                    builder.buildParam("tags", String.class).isList();
                    builder.buildParam("aboutUs", String.class);
                    builder.buildParam("businessName", String.class);
                    builder.buildParam("matchToken", String.class);
                    builder.buildParam("gameExperience", String.class);
                    // Keeps the deprecated categories list next to categoryIds, as
                    // updateAccountShort does.
                    builder.buildParam("categories", Long.class).isList().isDeprecated();
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("responseFilters", ProfileFilters.class).isList();
                    builder.buildParam("showAsZipcode", Boolean.class);
                    builder.buildParam("showExactLocation", Boolean.class);
                    builder.buildParam("showOthersExactLocation", Boolean.class);
                    builder.buildParam("acceptedTerms", Boolean.class);
                    builder.buildParam("locationVisibility", String.class);
                    builder.buildParam("appBlob", String.class);
                    builder.buildParam("appEnablePush", Boolean.class);
                    builder.buildParam("appEnableSMS", Boolean.class);
                    builder.buildParam("appEnableEmail", Boolean.class);
                    builder.buildParam("gameType", String.class).isDeprecated();
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("homeLatitude", Double.class);
                    builder.buildParam("homeLongitude", Double.class);
                    // As in updateAccountShort, returnProfile does not affect the response class,
                    // which is fixed to ProfileResponse by the signature.
                    builder.buildParam("returnProfile", Boolean.class);
                    builder.buildParam("audienceIdsToAdd", Long.class).isList();
                    builder.buildParam("audienceIdsToRemove", Long.class).isList();
                    return builder;
                },
                payload
        );
    }

    /**
     * Updates the location of the user account to enable location‐based
     * services, such as the ability to notify consumers of special offers from
     * businesses within proximity of the user.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> updateLocation(Map<String, Object> params, Object... payload) {
        // Declares none of the location fields as required, so a request with only deviceId or
        // accountId satisfies every requirement declared here even though it carries no position.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/location/update",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    // clientTime is a Long value from the client; the method does not fill it in
                    // itself.
                    builder.buildParam("clientTime", Long.class);
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("locationDescription", String.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Updates the match token associated with a particular account.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> updateMatchMakingToken(Map<String, Object> params, Object... payload) {
        // The only update call here on a /consumer route; matchToken is declared but not marked
        // required.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/consumer/profile/matchToken",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("matchToken", String.class);
                    // gameType is deprecated yet still has a default from
                    // AltazoTypeToken.unscramble, so it gets a value even when the caller leaves
                    // it out.
                    builder.buildParam("gameType", String.class).isDeprecated().defaultValue(AltazoTypeToken.unscramble(""));
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Updates the current user account notification settings for a certain deviceId. Note that the
     * deviceId or accountId are strict restrictions. Also note that this call replaces all existing
     * settings with the enclosed data. If suggestion settings are included, it requires that all
     * settings are passed in. If a setting is not passed through, it will be set to the default
     * setting.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> updateSettings(Map<String, Object> params, Object... payload) {
        // None of the settings fields declare a default, so this lambda fills in nothing for an
        // omitted setting before the request.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/settings/update",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // blockedNotifications is a list of EVENTS values; sending an empty list is a
                    // different input from leaving the key out.
                    builder.buildParam("blockedNotifications", EVENTS.class).isList();
                    // suggestionMethod takes a Conduits value and pairs with the suggestionCount
                    // and suggestionTimeFrame integers; per the javadoc, including suggestion
                    // settings means all settings must be passed.
                    builder.buildParam("suggestionMethod", Conduits.class);
                    builder.buildParam("suggestionCount", Integer.class);
                    builder.buildParam("suggestionTimeFrame", Integer.class);
                    // The three location-display flags repeat names also declared in updateAccount
                    // and updateAccountShort.
                    builder.buildParam("showOthersExactLocation", Boolean.class);
                    builder.buildParam("showAsZipcode", Boolean.class);
                    builder.buildParam("showExactLocation", Boolean.class);
                    // favoriteVisibility takes a Visibility enum value.
                    builder.buildParam("favoriteVisibility", Visibility.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Request AccountValidation.
     * <br>Required Parameters: "accountId"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> requestValidateAccount(Map<String, Object> params, Object... payload) {
        // Takes only a required accountId; validateAccountSignup is the token-based counterpart.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/requestValidateAccount",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("accountId", Long.class).isRequired();
                    return builder;
                },
                payload
        );
    }

    /**
     * Validates an account signup with the given token.
     * <br>Required Parameters: "token"
     *
     * @param params request parameters
     * @return call with response type AccountLoginResponse
     */
    public AltazoApiCall<AccountLoginResponse> validateAccountSignup(Map<String, Object> params, Object... payload) {
        // Takes a single required token and parses the reply as AccountLoginResponse, the same
        // type as createAccount.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/validateAccountSignup",
                AltazoApi.RequestType.POST,
                AccountLoginResponse.class,
                (builder) -> {
                    builder.buildParam("token", String.class).isRequired();
                    return builder;
                },
                payload
        );
    }

    /**
     * Validates a token before a password reset to keep track of when a user clicks the link in
     * the email. Returns the same response as account login if the token is valid, but does not
     * actually change the user's password.
     * <br>Required Parameters: "token"
     *
     * @param params request parameters
     * @return call with response type AccountLoginResponse
     */
    public AltazoApiCall<AccountLoginResponse> validatePasswordReset(Map<String, Object> params, Object... payload) {
        // Like validateAccountSignup, it declares only a required token and parses an
        // AccountLoginResponse, but posts to the password-reset validation route.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/validatepasswordreset",
                AltazoApi.RequestType.POST,
                AccountLoginResponse.class,
                (builder) -> {
                    builder.buildParam("token", String.class).isRequired();
                    return builder;
                },
                payload
        );
    }

    /**
     * Checks if an account's subscription is valid and returns the expiration time.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type ProfileResponse
     */
    public AltazoApiCall<ProfileResponse> validateSubscription(Map<String, Object> params, Object... payload) {
        // Posts to /subscription/validate and parses a ProfileResponse, defaulting responseFilters
        // to PROFILE like the login methods.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/subscription/validate",
                AltazoApi.RequestType.POST,
                ProfileResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // gameType is kept but deprecated; appKey on the next line is the current
                    // application identifier.
                    builder.buildParam("gameType", String.class).isDeprecated();
                    builder.buildParam("appKey", String.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("responseFilters", ProfileFilters.class)
                            .isList()
                            .defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
                    return builder;
                },
                payload
        );
    }

    /**
     * Search accounts', given an accountId and appKey but keyword and emailAddress also optional.
     * <br>Required Parameters: "accountId" and "appKey"
     *
     * @param params request parameters
     * @return call with response type ProfileSearchResponse
     */
    public AltazoApiCall<ProfileSearchResponse> searchAccounts(Map<String, Object> params, Object... payload) {
        // Requires both accountId and appKey, and fills in defaults for radius, filters, purchase
        // type, sorting, paging and activeOnly so that a minimal request is fully specified.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/profile/search",
                AltazoApi.RequestType.POST,
                ProfileSearchResponse.class,
                (builder) -> {
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("appKey", String.class).isRequired();
                    builder.buildParam("keyword", String.class);
                    builder.buildParam("emailAddress", String.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    // radius defaults to 5.0, half the 10.0 range default in
                    // searchConnectionsByRangeAndName.
                    builder.buildParam("radius", Double.class).defaultValue(5.0);
                    builder.buildParam("roles", String.class).isList();
                    builder.buildParam("gender", AudienceGender.class);
                    builder.buildParam("gameExperience", String.class);
                    // age is a single Integer here, not the minAge and maxAge pair used by
                    // searchConnectionsByRangeAndName.
                    builder.buildParam("age", Integer.class);
                    builder.buildParam("categoryIds", Long.class).isList();
                    builder.buildParam("returnNulls", Boolean.class).defaultValue(true);
                    builder.buildParam("responseFilters", ProfileFilters.class)
                            .isList()
                            .defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
                    builder.buildParam("purchaseType", PurchaseType.class).defaultValue(PurchaseType.ALTAZO);
                    builder.buildParam("sortField", String.class).defaultValue("");
                    // descending defaults to false here, the opposite of getProfileAssets.
                    builder.buildParam("descending", Boolean.class).defaultValue(false);
                    // With start 0 and limit 20, a request without paging values covers results 0
                    // to 19; the next page needs start 20.
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    // activeOnly defaults to false, so inactive accounts are not excluded unless
                    // the caller sets it.
                    builder.buildParam("activeOnly", Boolean.class).defaultValue(false);
                    builder.buildParam("flagCountMinimum", Long.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Updates the current active status of the user. Note that this updates a specific connection ID
     * in a specific group for a particular device/account.
     * <br>Required Parameters: "deviceId" or "accountId" and "connectionAccountId"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> updateActiveStatus(Map<String, Object> params, Object... payload) {
        // Besides the caller's identity it requires connectionAccountId, which names the
        // connection whose status changes.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/active/update",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("connectionAccountId", Long.class).isRequired();
                    builder.buildParam("appKey", String.class);
                    // active carries no default and is not required, so a request may omit the new
                    // status value entirely.
                    builder.buildParam("active", Boolean.class);
                    return builder;
                },
                payload
        );
    }

    /**
     * Update the account username and email address.
     * <br>Required Parameters: "deviceId" or "accountId"
     *
     * @param params request parameters
     * @return call with response type AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> editUsername(Map<String, Object> params, Object... payload) {
        // Only the identity pair is required, so a request carrying neither emailAddress nor
        // username still satisfies every requirement declared here.
        return createCall(
                this,
                params,
                AltazoTypeToken.unscramble(""),
                "/account/username/update",
                AltazoApi.RequestType.POST,
                AltazoResponse.class,
                (builder) -> {
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("emailAddress", String.class);
                    builder.buildParam("username", String.class);
                    return builder;
                },
                payload
        );
    }
}
