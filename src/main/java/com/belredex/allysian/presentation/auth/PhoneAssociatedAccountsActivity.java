/*
 * Lets a user who signed in by phone pick one of the accounts tied to that number, or ask for a
 * new account, and then finishes the login. onCreate fills a checkable list from the profile
 * passed in the Intent, and onItemCheckedChange keeps at most one row selected. The two buttons
 * call performCredentialGet, either with the chosen account id or with auto-creation. A valid
 * credential leads to afterLogIn and then getConfiguration, which navigates onward and finishes
 * the activity; performUpdateAccount comes first when a new account needs its name set. The
 * progress dialog shown at the start is hidden when the credential call fails or when the
 * configuration answer arrives.
 */
package com.belredex.allysian.presentation.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.view.presenters.AccountShortPresenter;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.FieldMapper;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import timber.log.Timber;

public class PhoneAssociatedAccountsActivity extends BaseActivity implements AltazoRecyclerAdapter.OnItemClickListener<AccountShortResponse>,
        AltazoRecyclerAdapter.OnItemCheckedChangeListener<AccountShortResponse> {

    /**
     * These are the Intent extra keys that onCreate reads. The profile response is read as a
     * Parcelable and the secret as a String, and the display name is optional.
     */
    public static final String ARG_THIRD_PARTY_PROFILE_RESPONSE = "third_party_profile_response";
    public static final String ARG_THIRD_PARTY_SECRET = "third_party_secret";
    public static final String ARG_DISPLAY_NAME = "display_name";
    private static final String TAG = "PhoneAssociatedAccountsActivity";

    @BindView(R.id.user_list)
    RecyclerView userList;

    private ThirdPartyProfileResponse thirdPartyProfileResponse;
    private String thirdPartySecret;
    private String displayName;
    private LinearLayoutManager layoutManager;
    private AltazoRecyclerAdapter<AccountShortResponse> mAdapter;
    private Dialog progressDialog;
    /**
     * When selectedAccount is null, no account is chosen. selectedPosition only has meaning while
     * selectedAccount is set, and it starts at 0.
     */
    private AccountShortResponse selectedAccount;
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_associated_accounts);
        ButterKnife.bind(this);
        thirdPartyProfileResponse = BundleHelp.getParcelable(getIntent().getExtras(), ARG_THIRD_PARTY_PROFILE_RESPONSE);
        thirdPartySecret = BundleHelp.getString(getIntent().getExtras(), ARG_THIRD_PARTY_SECRET);
        // An absent display name becomes null, which later makes the post-signup name update be
        // skipped.
        displayName = BundleHelp.getString(getIntent().getExtras(), ARG_DISPLAY_NAME, null);
        layoutManager = new LinearLayoutManager(getContext());
        userList.setLayoutManager(layoutManager);
        mAdapter = new AltazoRecyclerAdapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemCheckedChangeListener(this);
        userList.setAdapter(mAdapter);
        // The profile extra is required here. Each associated account becomes one list row
        // rendered by AccountShortPresenter.
        mAdapter.addAll(thirdPartyProfileResponse.getAssociatedAccounts(), AccountShortPresenter.class);
    }

    @OnClick(R.id.continueButton)
    public void onClickContinue() {
        // Stops here when no account is selected, either because none was checked or because the
        // checked row was unchecked again.
        if (selectedAccount == null) {
            ToastHelp.textError("Must select an account first. Please try again.");
            return;
        }
        performCredentialGet(selectedAccount.getAccountId(), false);
    }

    @OnClick(R.id.switchText)
    public void onClickSignUp() {
        // A null account id together with autoCreateAccount true asks the server to create a new
        // account instead of logging into an existing one.
        performCredentialGet(null, true);
    }

    /**
     * The dialog is created on the first call and reused after that.
     */
    protected void onShowProgress() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createSimpleLoadingDialog(getContext());
        }
        progressDialog.show();
    }

    /**
     * Does nothing if progress was never shown.
     */
    protected void onHideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests a credential using the token and id from the Intent's profile plus the stored
     * secret. Only a Valid status with a positive account id continues the login; every other
     * outcome hides progress and leaves the user on this screen.
     */
    private void performCredentialGet(Long accountId, boolean autoCreateAccount) {
        onShowProgress();
        AltazoApiHelper.set(this).accountId(accountId).thirdPartyApi().performGetCredential(thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyToken(),
                thirdPartyProfileResponse.getThirdPartyCredential().getThirdPartyCredentialId(), thirdPartySecret, "PHONE_V2",
                autoCreateAccount, (AltazoApiCall.Status status, ThirdPartyProfileResponse responseParam, AltazoException exception, Object... o) -> {
                    switch (status) {
                        case Valid: {
                            // An account id of zero or less means no account was resolved. For
                            // example, a reply with id 0 and 3 associated accounts produces the
                            // message ending in 3, and the activity stays open.
                            if (responseParam.getProfileInfo().getAccountId() <= 0) {
                                onHideProgress();
                                ToastHelp.textShort("Didn't receive account, number of associated accounts with number: " + responseParam.getAssociatedAccounts().size());
                                LogCat.d(TAG, "Didn't receive account, number of associated accounts with number: " + responseParam.getAssociatedAccounts().size());
                                break;
                            }
                            // TextUtils.isEmpty is true for both null and "". The name is
                            // therefore set only for a newly created account when a non-empty name
                            // was passed in; otherwise the user goes straight to login.
                            if (autoCreateAccount && !TextUtils.isEmpty(displayName)) {
                                performUpdateAccount(responseParam, displayName);
                            } else {
                                afterLogIn(responseParam);
                            }
                            break;
                        }
                        // Covers every status other than Valid.
                        default:
                            onHideProgress();
                            ToastHelp.textError("Error logging in");
                            break;
                    }
                });
    }

    /**
     * Records the login and stores the logged-in user. The callback ignores its status: it queues
     * RegistrationIntentService, fetches the configuration, and auto-adds the stored onboarding
     * users as friends of the logged-in user id.
     */
    private void afterLogIn(ThirdPartyProfileResponse responseParam) {
        AltazoManager.getInstance().sendAnalytics("Login", "", "");
        UserDBEntity.processLoggedInUser(this, responseParam, null, null, null,
                true, (status, userDBEntity, exception, data) -> {
                    RegistrationIntentService.enqueueWork(this, new Intent(this, RegistrationIntentService.class));
                    getConfiguration();
                    new WhiteLabelDataRepository(getContext()).getOnboardingUsersAddedAsFriends()
                            .subscribe(whiteLabelUserAddedAsFriendsDBEntities -> AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), whiteLabelUserAddedAsFriendsDBEntities));
                });

    }

    /**
     * Progress is hidden as soon as the white-label answer arrives, whatever its status.
     */
    private void getConfiguration() {
        AltazoManager.getInstance().getWhiteLabel(true, (status, data, exception, o) -> {
            onHideProgress();
            switch (status) {
                case Valid: {
                    UserDBEntity userDB = UserDBEntity.get();
                    // The activity finishes only when a local user record exists. It goes to the
                    // location screen if onboarding is still required, and to the main or profile
                    // screen otherwise.
                    if (userDB != null) {
                        if (userDB.requiresOnboarding()) {
                            Navigator.navigateToLocationActivity(PhoneAssociatedAccountsActivity.this, true);
                        } else {
                            Navigator.openMainOrSettingProfile(PhoneAssociatedAccountsActivity.this, getIntent());
                        }
                        finish();
                    }
                    break;
                }
                // The Invalid, Null and Exception statuses are only logged, so the user stays on
                // this screen with progress hidden.
                case Invalid:
                    Timber.d("Failed to get configurations");
                    break;
                case Null:
                    Timber.d("Failed to get configurations");
                    break;
                case Exception:
                    Timber.d(exception, "Cannot get configurations");
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * The parameter hides the field of the same name. The response from the credential call is
     * what gets updated and passed on, not the one taken from the Intent.
     */
    private void performUpdateAccount(ThirdPartyProfileResponse thirdPartyProfileResponse, final String displayName) {
        AltazoApiHelper.set(this)
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(thirdPartyProfileResponse.getProfileInfo().getAccountId())
                .accountApi()
                .performUpdateAccount(thirdPartyProfileResponse)
                .setName(displayName)
                .setAcceptedTerms(true)
                .execute((status, accountResponse, exception, data) -> {
                    switch (status) {
                        case Valid: {
                            try {
                                // Copies the update result into the profile response. Any
                                // exception is printed and ignored, so login continues with the
                                // profile as it was.
                                FieldMapper.copy(accountResponse, thirdPartyProfileResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            afterLogIn(thirdPartyProfileResponse);
                            break;
                        }
                        // The user is warned, but the login still completes without the new name.
                        default:
                            ToastHelp.textShort("Failed to apply new name to account.");
                            afterLogIn(thirdPartyProfileResponse);
                            break;

                    }
                });
    }

    @Override
    public void onItemClick(AccountShortResponse accountShortResponse, View view, int position) {

    }

    /**
     * Keeps the list single-select. Suppose row 0 is selected and row 2 gets checked: row 0 is
     * unchecked through the adapter, then selectedPosition becomes 2. Because selectedPosition
     * changes only after that uncheck, any uncheck callback still matches the old row.
     */
    @Override
    public void onItemCheckedChange(AccountShortResponse accountShortResponse, View view, int position, boolean checked) {
        if (!checked) {
            // Unchecking a row other than the selected one leaves the selection unchanged.
            if (position == selectedPosition) {
                selectedAccount = null;
            }
            return;
        }
        if (selectedAccount != null) {
            mAdapter.setSelected(selectedPosition, false, true);
        }
        selectedPosition = position;
        selectedAccount = accountShortResponse;
    }
}
