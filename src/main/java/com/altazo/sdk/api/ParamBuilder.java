package com.altazo.sdk.api;

import android.location.Location;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters one call declares, in order; checks the caller's values against them and encodes the
 * form fields and file parts that are sent.
 */
public class ParamBuilder {

    /** What is sent: form fields and file parts. */
    public static class Encoded {
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, File> files = new LinkedHashMap<>();
    }

    private final List<FieldDetails> fields = new ArrayList<>();

    public FieldDetails buildParam(String name, Class<?> type) {
        FieldDetails field = new FieldDetails(name, type);
        fields.add(field);
        return field;
    }

    /**
     * Resolves aliases, applies defaults, fills the declared identity fields the caller left out
     * (a field given as null stays out), checks the required ones and encodes every value; throws naming the fields that fail.
     */
    public Encoded encode(Map<String, Object> params, Map<String, Object> identity, Gson gson, String tag)
            throws AltazoException {
        Map<String, Object> values = new LinkedHashMap<>();
        if (params != null) {
            params.forEach((key, value) -> { if (value != null) values.put(key, value); });
        }
        for (FieldDetails field : fields) {
            if (field.alternativeKey != null && !field.alternativeKey.isEmpty() && !values.containsKey(field.name)
                    && values.containsKey(field.alternativeKey)) {
                values.put(field.name, values.remove(field.alternativeKey));
            }
        }
        for (FieldDetails field : fields) {
            if (field.defaultValue != null && !values.containsKey(field.name)) {
                values.put(field.name, field.defaultValue);
            }
            if (identity.get(field.name) != null && !values.containsKey(field.name)
                    && (params == null || !params.containsKey(field.name))) {
                values.put(field.name, identity.get(field.name));
            }
        }
        List<String> missing = new ArrayList<>();
        for (FieldDetails field : fields) {
            if (field.required && !values.containsKey(field.name)
                    && (field.orRequired.isEmpty() || !values.keySet().containsAll(field.orRequired))) {
                missing.add(field.orRequired.isEmpty() ? field.name : field.name + " or " + String.join(" + ", field.orRequired));
            }
        }
        if (!missing.isEmpty()) {
            throw new AltazoException("missing required parameters: " + String.join(", ", missing));
        }
        Encoded encoded = new Encoded();
        List<String> wrong = new ArrayList<>();
        for (FieldDetails field : fields) {
            Object value = values.remove(field.name);
            if (value == null) {
                continue;
            }
            if (field.deprecated && params != null && params.containsKey(field.name)) {
                LogCat.w(tag, "deprecated parameter used: " + field.name);
            }
            try {
                if (field.fileUpload) {
                    File file = value instanceof File ? (File) value : new File(String.valueOf(value));
                    if (!file.canRead()) {
                        throw new IllegalArgumentException();
                    }
                    encoded.files.put(field.name, file);
                } else if (value instanceof Location) {
                    boolean pair = field.orRequired.size() == 2;
                    String prefix = field.name.equals("location") ? "" : field.name.substring(0, field.name.length() - "Location".length());
                    String lat = pair ? field.orRequired.get(0) : prefix.isEmpty() ? "latitude" : prefix + "Latitude";
                    String lng = pair ? field.orRequired.get(1) : prefix.isEmpty() ? "longitude" : prefix + "Longitude";
                    encoded.form.putIfAbsent(lat, String.valueOf(((Location) value).getLatitude()));
                    encoded.form.putIfAbsent(lng, String.valueOf(((Location) value).getLongitude()));
                } else if (field.list && !isSimple(field.type)) {
                    encoded.form.put(field.name, value instanceof String ? (String) value : gson.toJson(value));
                } else if (field.list) {
                    List<String> items = new ArrayList<>();
                    for (Object item : items(value)) {
                        items.add(wire(field.type, item, gson));
                    }
                    encoded.form.put(field.name, String.join(",", items));
                } else {
                    encoded.form.put(field.name, wire(field.type, value, gson));
                }
            } catch (RuntimeException e) {
                wrong.add(field.name);
            }
        }
        if (!wrong.isEmpty()) {
            throw new AltazoException("invalid parameters: " + String.join(", ", wrong));
        }
        values.forEach((key, value) -> {
            List<String> items = new ArrayList<>();
            for (Object item : items(value)) {
                items.add(item instanceof Enum ? ((Enum<?>) item).name() : String.valueOf(item));
            }
            encoded.form.putIfAbsent(key, String.join(",", items));
        });
        return encoded;
    }

    private static boolean isSimple(Class<?> type) {
        return type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class || type.isEnum();
    }

    private static List<Object> items(Object value) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else {
            items.add(value);
        }
        return items;
    }

    /** One value as sent for its declared type; numbers convert across widths, Strings are checked. */
    private static String wire(Class<?> type, Object value, Gson gson) {
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (type == Long.class || type == Integer.class) {
            return value instanceof Number ? String.valueOf(((Number) value).longValue()) : String.valueOf(Long.parseLong(value.toString()));
        }
        if (type == Double.class || type == Float.class) {
            return value instanceof Number ? String.valueOf(((Number) value).doubleValue()) : String.valueOf(Double.parseDouble(value.toString()));
        }
        if (type == Boolean.class) {
            String text = value.toString();
            if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
                throw new IllegalArgumentException(text);
            }
            return text.toLowerCase();
        }
        if (isSimple(type) || value instanceof String) {
            return String.valueOf(value);
        }
        return gson.toJson(value);
    }
}
