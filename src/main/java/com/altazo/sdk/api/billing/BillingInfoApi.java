package com.altazo.sdk.api.billing;

import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PaymentMethodProvider;
import com.altazo.sdk.responses.PaymentTypesResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

public class BillingInfoApi extends AltazoApi {

    public BillingInfoApi(Altazo altazo) {
        super(altazo);
        TAG = BillingInfoApi.class.getSimpleName();
    }


    /**
     * Adds a payment method to an account
     *
     * @param params [accountId, accountName, firstName, lastName, address, city, state, postalCode, country, phone, creditCardNumber, expirationDate, accountNumber, bankName, routingNumber, paymentMethodNickname, defaultPaymentMethod(default true), authToken, provider(default AUTHORIZE_NET)]
     *
     * @return PaymentTypesResponse containing PaymentMethod object
     */
    public AltazoApiCall<PaymentTypesResponse> addPaymentMethod(Map<String, Object> params, Object... callbacks) {
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/billing/create", AltazoApi.RequestType.POST, PaymentTypesResponse.class, builder -> {
            builder.buildParam("accountId", Long.class).isRequired();
            builder.buildParam("accountName", String.class);
            builder.buildParam("firstName", String.class);
            builder.buildParam("lastName", String.class);
            builder.buildParam("address", String.class);
            builder.buildParam("city", String.class);
            builder.buildParam("state", String.class);
            builder.buildParam("postalCode", String.class);
            builder.buildParam("country", String.class);
            builder.buildParam("phone", String.class);
            builder.buildParam("creditCardNumber", String.class);
            builder.buildParam("expirationDate", String.class);
            builder.buildParam("", String.class);

            builder.buildParam("accountNumber", String.class);
            builder.buildParam("bankName", String.class);
            builder.buildParam("routingNumber", String.class);

            builder.buildParam("paymentMethodNickname", String.class);
            builder.buildParam("", String.class);
            builder.buildParam("defaultPaymentMethod", Boolean.class)
                    .defaultValue(true);
            builder.buildParam("authToken", String.class);
            builder.buildParam("provider", PaymentMethodProvider.class)
                    .defaultValue(PaymentMethodProvider.AUTHORIZE_NET);
            return builder;
        }, callbacks);
    }

    /**
     * Adds credit card to account balance
     *
     * @param params [accountId, addFunds]
     * @return AltazoResponse object with transactionId
     */
    public AltazoApiCall<AltazoResponse> addToBalance(Map<String, Object> params, Object... callbacks) {
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/billing/purchase/bucks", AltazoApi.RequestType.POST, AltazoResponse.class, builder -> {
            builder.buildParam("accountId", Long.class);
            builder.buildParam("addFunds", Double.class);
            return builder;
        }, callbacks);
    }

    /**
     * Returns payment method you pass in the payment method id
     *
     * @param params [accountId, paymentMethodId]
     * @return PaymentTypesResponse containing PaymentMethod object
     */
    public AltazoApiCall<PaymentTypesResponse> getPaymentMethod(Map<String, Object> params, Object... callbacks) {
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/billing/get", AltazoApi.RequestType.POST, PaymentTypesResponse.class, builder -> {
            builder.buildParam("accountId", Long.class).isRequired();
            builder.buildParam("paymentMethodId", Long.class);
            return builder;
        }, callbacks);
    }

    /**
     * Charges the card currently on file
     *
     * @param params [accountId, offerId, offerLocationId, offerTransactionId]
     * @return AltazoResponse object with transactionId
     */
    public AltazoApiCall<AltazoResponse> purchaseWithCardOnFile(Map<String, Object> params, Object... callbacks) {
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/billing/purchase/cardonfile", AltazoApi.RequestType.POST, AltazoResponse.class, builder -> {
            builder.buildParam("accountId", Long.class).isRequired();
            builder.buildParam("offerId", Long.class);
            builder.buildParam("offerLocationId", Long.class);
            builder.buildParam("offerTransactionId", Long.class);
            return builder;
        }, callbacks);
    }

    /**
     * Purchases using the credit on file
     *
     * @param params [accountId, offerId, offerLocationId, offerTransactionId]
     * @return AltazoResponse object with transactionId
     */
    public AltazoApiCall<AltazoResponse> purchaseWithCreditOnFile(Map<String, Object> params, Object... callbacks) {
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/billing/purchase/credit", AltazoApi.RequestType.POST, AltazoResponse.class, builder -> {
            builder.buildParam("accountId", Long.class).isRequired();
            builder.buildParam("offerId", Long.class);
            builder.buildParam("offerLocationId", Long.class);
            builder.buildParam("offerTransactionId", Long.class);
            return builder;
        }, callbacks);
    }

    /**
     * Will charge a card that is not added as one of the accounts payment methods
     *
     * @param params [accountId, offerId, offerLocationId, offerTransactionId, firstName, lastName, address, city, state, postalCode, phone, creditCardNumber, expirationDate]
     * @return AltazoResponse object with transactionId
     */
    public AltazoApiCall<AltazoResponse> purchaseWithNewCard(Map<String, Object> params, Object... callbacks) {
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/billing/purchase/newcard", AltazoApi.RequestType.POST, AltazoResponse.class, builder -> {
            builder.buildParam("accountId", Long.class).isRequired();
            builder.buildParam("offerId", Long.class);
            builder.buildParam("offerLocationId", Long.class);
            builder.buildParam("offerTransactionId", Long.class);
            builder.buildParam("firstName", String.class).isRequired();
            builder.buildParam("lastName", String.class).isRequired();
            builder.buildParam("address", String.class).isRequired();
            builder.buildParam("city", String.class).isRequired();
            builder.buildParam("state", String.class).isRequired();
            builder.buildParam("postalCode", String.class).isRequired();
            builder.buildParam("phone", String.class).isRequired();
            builder.buildParam("creditCardNumber", String.class).isRequired();
            builder.buildParam("expirationDate", String.class).isRequired();
            builder.buildParam("", String.class).isRequired();
            return builder;
        }, callbacks);
    }

    /**
     * Updates payment information associated with an account
     *
     * @param params [accountId, creditCardNumber, expirationDate, name]
     * @return PaymentTypesResponse containing PaymentMethod object
     */
    public AltazoApiCall<PaymentTypesResponse> updatePaymentMethod(Map<String, Object> params, Object... callbacks) {
        return createCall(this, params, AltazoTypeToken.unscramble(""), "/billing/update", AltazoApi.RequestType.POST, PaymentTypesResponse.class, builder -> {
            builder.buildParam("accountId", Long.class).isRequired();
            builder.buildParam("creditCardNumber", String.class);
            builder.buildParam("expirationDate", String.class);
            builder.buildParam("name", String.class);
            builder.buildParam("", String.class);
            return builder;
        }, callbacks);
    }
}
