/*
 * Pairs a Gson TypeToken with a flag saying whether the described value is a list. equals and
 * hashCode both combine the token and the flag, so the pair works as a value-based key. It also
 * has a static helper that reverses an XOR encoding, and the data classes call it while building
 * their toString text.
 */
package com.altazo.sdk.data;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for Altazo object definitions
 */

public class AltazoTypeToken {

    protected TypeToken<?> mTypeToken;
    protected boolean mIsList;

    public AltazoTypeToken(TypeToken<?> typeToken, boolean isList) {
        mTypeToken = typeToken;
        mIsList = isList;
    }

    public TypeToken<?> getTypeToken() {
        return (mTypeToken);
    }

    @Override
    public int hashCode() {
        int result = mTypeToken != null ? mTypeToken.hashCode() : 0;
        // Folds the flag into the token's hash. For example, a token hashing to 10 gives 31*10+1 =
        // 311 when isList is true and 310 when it is false.
        result = 31 * result + (mIsList ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object aObject) {
        if (this == aObject) return true;
        // Because this is an instanceof check, a subclass instance with the same token and flag
        // also compares equal.
        if (!(aObject instanceof AltazoTypeToken)) return false;

        AltazoTypeToken token = (AltazoTypeToken) aObject;

        if (mIsList != token.mIsList) return false;
        // Compares the tokens null-safely: two null tokens match, and a null token never matches a
        // non-null one.
        return !(mTypeToken != null ? !mTypeToken.equals(token.mTypeToken) : token.mTypeToken != null);

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(AltazoTypeToken.unscramble(""))
                .append(mTypeToken)
                .append(AltazoTypeToken.unscramble(""))
                .append(mIsList)
                .append('}');
        return sb.toString();
    }

    public boolean isList() {
        return mIsList;
    }

    /**
     * Decodes a string whose characters were XORed with two alternating keys,
     * working from the last character backwards.
     */
    public static String unscramble(String aEncoded) {

        char[] clearChars = new char[aEncoded.length()];
        int clearCount = clearChars.length - 1;
        // Walks from the last index down, handling two characters per pass. For a length-3 input,
        // index 2 gets 0x06, index 1 gets 0x6e, index 0 gets 0x06, and then the loop breaks. Each
        // key is chosen by distance from the end of the string, not from its start. A null
        // argument throws NullPointerException at length().
        while (clearCount >= 0) {
            char currentChar = aEncoded.charAt(clearCount);
            --clearCount;
            clearChars[clearCount + 1] = (char) (currentChar ^ 0x06);
            if (clearCount >= 0) {
                currentChar = aEncoded.charAt(clearCount);
                --clearCount;
                // clearCount has already been decremented, so +1 writes to the index that was just
                // read.
                clearChars[clearCount + 1] = (char) (currentChar ^ 0x6e);
            } else {
                break;
            }
        }

        return new String(clearChars);

    }

}
