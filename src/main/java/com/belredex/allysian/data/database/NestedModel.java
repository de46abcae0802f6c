package com.belredex.allysian.data.database;

/**
 * A model that holds other models: persist saves the ones it refers to before itself.
 */
public interface NestedModel {
    void persist();
}
