/*
 * Holds the success flag and message shared by server responses. These are carried through
 * copying, parceling, equality and hashing after AltazoDataObject's own state. The static file
 * helpers turn every failure into a null or false result rather than an exception.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;

import com.altazo.sdk.data.AltazoDataObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base of every server response: whether the call succeeded and the server's message, plus
 * synchronous helpers that keep a response in a file (Java serialization) under
 * rootDir/&lt;class name&gt;/name. Call the file helpers off the main thread.
 */
public abstract class AbstractBaseResponse extends AltazoDataObject {

    private static final long serialVersionUID = 1L;

    protected Boolean valid;
    protected String message;

    public AbstractBaseResponse() {
    }

    public AbstractBaseResponse(AbstractBaseResponse copy) {
        super(copy);
        valid = copy.valid;
        message = copy.message;
    }

    /**
     * Reads in the order writeToParcel writes: superclass state, then valid, then message.
     * Subclasses append their own fields after these.
     */
    protected AbstractBaseResponse(Parcel in) {
        super(in);
        // readValue keeps a missing flag as null rather than false.
        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = in.readString();
    }

    public Boolean isValid() {
        return internalGetBoolean(valid);
    }

    public String getMessage() {
        return internalGetString(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(valid);
        dest.writeString(message);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        // The cast relies on super.equals having returned false for null or for objects of another
        // type.
        AbstractBaseResponse that = (AbstractBaseResponse) o;
        if (valid != null ? !valid.equals(that.valid) : that.valid != null) return false;
        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (valid != null ? valid.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    private static File file(File rootDir, String name, Class<?> cls) {
        // With rootDir files, name "me" and AccountLoginResponse.class, this gives
        // files/com.altazo.sdk.responses.AccountLoginResponse/me.
        return new File(new File(rootDir, cls.getName()), name);
    }

    /** The object stored under rootDir and name, or null when there is none or it is of another class. */
    public static Object getObject(File rootDir, String name, Class<?> cls) {
        File file = file(rootDir, name, cls);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object object = in.readObject();
            // A file holding an object of another class is reported as absent.
            return cls.isInstance(object) ? object : null;
        } catch (IOException | ClassNotFoundException e) {
            // Unreadable, truncated or incompatible data yields null, the same as no file.
            return null;
        }
    }

    public static boolean saveObject(Object obj, File rootDir, String name, Class<?> cls) {
        File file = file(rootDir, name, cls);
        // Creates the per-class directory on the first save; if it cannot be made, nothing is
        // written.
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            return false;
        }
        // FileOutputStream truncates an existing file, so a save replaces the earlier object. An
        // obj that is not Serializable fails with an IOException and returns false.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteObject(File rootDir, String name, Class<?> cls) {
        // Returns false when no file exists at that path; the class directory is left in place.
        return file(rootDir, name, cls).delete();
    }
}
