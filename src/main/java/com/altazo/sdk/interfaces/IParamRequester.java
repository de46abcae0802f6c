package com.altazo.sdk.interfaces;

import com.altazo.sdk.api.ParamBuilder;

/**
 * Declares the parameters of one call on the builder it is handed, and gives the builder back.
 */
public interface IParamRequester {
    ParamBuilder x(ParamBuilder builder);
}
