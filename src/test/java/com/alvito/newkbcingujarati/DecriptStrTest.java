/*
 * Checks hexToBytes: each two hex digits make one byte, so "ff" becomes -1. An unpaired last digit
 * is dropped, and null or fewer than two digits give null.
 */
package com.alvito.newkbcingujarati;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.alvito.newkbcingujarati.Methods.DecriptStr;

import org.junit.Test;

public class DecriptStrTest {

    @Test
    public void hexToBytesReadsPairsDropsAnOddDigitAndRefusesShortInput() {
        assertArrayEquals(new byte[]{0x0a, -1}, DecriptStr.hexToBytes("0aff"));
        assertArrayEquals(new byte[]{0x0a, -1}, DecriptStr.hexToBytes("0aff7"));
        assertNull(DecriptStr.hexToBytes("7"));
        assertNull(DecriptStr.hexToBytes(""));
        assertNull(DecriptStr.hexToBytes(null));
    }
}
