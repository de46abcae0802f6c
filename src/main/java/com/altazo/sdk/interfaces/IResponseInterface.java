package com.altazo.sdk.interfaces;

/**
 * Marks a model that can stand as a server response item.
 */
public interface IResponseInterface {
}
