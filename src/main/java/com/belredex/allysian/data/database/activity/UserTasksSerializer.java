/*
 * Converts a Task[] field to a JSON text column and back for ActiveAndroid. The Object-typed
 * overrides serve ActiveAndroid, and the typed overloads serve callers holding a Task[] or String.
 * Both pairs map null to null and hand every other value to the SDK's shared Gson instance.
 */
package com.belredex.allysian.data.database.activity;

import com.activeandroid.serializer.TypeSerializer;
import com.belredex.allysian.data.entities.Task;
import com.altazo.sdk.Altazo;

/**
 * Stores a Task[] field as one JSON text column, using the Gson instance from the Altazo SDK.
 */
public class UserTasksSerializer extends TypeSerializer{
    @Override
    public Class<?> getDeserializedType() {
        return Task[].class;
    }

    @Override
    public Class<?> getSerializedType() {
        return String.class;
    }

    /**
     * An empty Task[] is written as [] and reads back as an empty array, not null.
     */
    @Override
    public String serialize(Object data) {
        if (!(data instanceof Task[])) {
            return null;
        }
        Task[] item = (Task[]) data;
        return Altazo.getInstance().getGson().toJson(item);
    }

    /**
     * Gson throws on text that is not a JSON array of tasks.
     */
    @Override
    public Task[] deserialize(Object data) {
        if (!(data instanceof String)) {
            return null;
        }
        String dataString = (String) data;
        return Altazo.getInstance().getGson().fromJson(dataString, Task[].class);

    }

    /**
     * The instanceof check can only fail for null here.
     */
    public String serialize(Task[] data) {
        if (!(data instanceof Task[])) {
            return null;
        }
        return Altazo.getInstance().getGson().toJson(data);
    }

    /**
     * The instanceof check can only fail for null here.
     */
    public Task[] deserialize(String data) {
        if (!(data instanceof String)) {
            return null;
        }
        return Altazo.getInstance().getGson().fromJson(data, Task[].class);
    }
}
