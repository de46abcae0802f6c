package com.altazo.sdk.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One declared parameter of a call: its name and type and how it is checked and sent.
 */
public class FieldDetails {

    final String name;
    final Class<?> type;
    boolean required;
    List<String> orRequired = Collections.emptyList();
    Object defaultValue;
    boolean list;
    boolean deprecated;
    String alternativeKey;
    boolean fileUpload;

    FieldDetails(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    /** The call is refused without a value, unless all the orRequired fields have one. */
    public FieldDetails isRequired() {
        required = true;
        return this;
    }

    public FieldDetails orRequired(String... names) {
        orRequired = Arrays.asList(names);
        return this;
    }

    public FieldDetails defaultValue(Object value) {
        defaultValue = value;
        return this;
    }

    /** A collection or array of the type, sent comma-joined. */
    public FieldDetails isList() {
        list = true;
        return this;
    }

    public FieldDetails isDeprecated() {
        deprecated = true;
        return this;
    }

    /** Another key the value may be given under. */
    public FieldDetails alternativeKey(String key) {
        alternativeKey = key;
        return this;
    }

    /** The value is a local file, sent as a file part of a multipart body. */
    public FieldDetails isFileUpload() {
        fileUpload = true;
        return this;
    }

    public String getName() {
        return name;
    }
}
