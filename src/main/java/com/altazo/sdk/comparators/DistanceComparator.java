/*
 * Orders UserLocationResponse results by their distance from the user, nearest first. It also
 * holds a static helper G that rebuilds a string by XOR-ing each character with one of two keys.
 */
package com.altazo.sdk.comparators;

import com.altazo.sdk.responses.UserLocationResponse;

import java.util.Comparator;

public class DistanceComparator implements Comparator<UserLocationResponse> {
    public DistanceComparator() {
    }

    /**
     * Sorts in ascending order: distances 2.5 and 4.0 give -1, so the nearer result sorts first.
     * Both Doubles are unboxed for the comparison and must be non-null.
     */
    @Override
    public int compare(UserLocationResponse result1, UserLocationResponse result2) {
        Double calc1 = result1.getDistanceFromMe();
        Double calc2 = result2.getDistanceFromMe();
        if(calc1 < calc2) {
            return -1;
        } else if (calc1 > calc2) {
            return 1;
        }
        return 0;
    }

    // Decodes an encoded string literal, walking backwards with two alternating XOR keys.
    public static String G(String encoded) {
        // Counted from the last character, positions alternate between 0x1c and 0x18. For length
        // 4, indices 3 and 1 use 0x1c and indices 2 and 0 use 0x18. Empty input gives an empty
        // string.
        int length = encoded.length();
        char[] decoded = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = encoded.charAt(index);
            int next = index - 1;
            decoded[index] = (char) (current ^ 0x1c);
            if (next < 0) {
                break;
            }
            index = next - 1;
            decoded[next] = (char) (encoded.charAt(next) ^ 0x18);
        }
        return new String(decoded);
    }
}
