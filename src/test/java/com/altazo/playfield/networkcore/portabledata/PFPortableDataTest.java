/*
 * Checks that PFPortableData round-trips mixed items through getBytes and the byte-array
 * constructor. getItem gives back each item's own type, while getInt and the next* readers turn
 * bytes, longs and booleans into ints, and cut-off or empty input decodes to no items.
 */
package com.altazo.playfield.networkcore.portabledata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class PFPortableDataTest {

    @Test
    public void itemsKeepTheirTypesThroughBytesAndNumbersReadAsInt() {
        PFPortableData data = new PFPortableData();
        data.addItem("msg");
        data.addItem(new byte[]{1, 2, 3});
        data.addItem((byte) 3);
        data.addItem(-1L);
        data.addItem(true);
        data.addItem(7);

        PFPortableData copy = new PFPortableData(data.getBytes());

        assertEquals(6, copy.size());
        assertEquals("msg", copy.getItem(0));
        assertArrayEquals(new byte[]{1, 2, 3}, copy.getByteArray(1));
        assertEquals((byte) 3, copy.getItem(2));
        assertEquals(-1L, copy.getItem(3));
        // a stream's first packet writes its byte length as a long and reads it as an int
        assertEquals(-1, copy.getInt(3));
        // a connect response is written as a boolean and read with nextInt() > 0
        assertEquals(1, copy.getInt(4));
        assertEquals(3, copy.getInt(2));
        // The next* cursor still starts at item 0 after the indexed reads above, so those reads do
        // not move it; nextItem skips the byte array, so nextInt lands on the byte item.
        assertEquals("msg", copy.nextString());
        copy.nextItem();
        assertEquals(3, copy.nextInt());
    }

    @Test
    public void cutOffBytesDecodeToNoItems() {
        PFPortableData data = new PFPortableData();
        data.addItem("a longer message");
        byte[] bytes = data.getBytes();

        // Dropping the last 3 bytes leaves the string item incomplete, and it is dropped whole
        // rather than half-decoded.
        assertEquals(0, new PFPortableData(Arrays.copyOf(bytes, bytes.length - 3)).size());
        assertEquals(0, new PFPortableData(new byte[0]).size());
    }
}
