package it.xabaras.android.bin2text.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import it.xabaras.android.bin2text.exception.WrongInputException;

public class CoDecTest {
    private static void assertRefused(String input, int radix, String message) {
        try {
            if (radix == 2) CoDec.getTextFromBinary(input);
            else if (radix == 8) CoDec.getTextFromOctal(input);
            else CoDec.getTextFromHex(input);
            fail("accepted " + input);
        } catch (WrongInputException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void encodesEachCharacterZeroPaddedAndSpaceJoined() throws WrongInputException {
        assertEquals("00000000 00001010 11111111", CoDec.getBinaryFromText("\u0000\n\u00ff"));
        assertEquals("000 012 377", CoDec.getOctalFromText("\u0000\n\u00ff"));
        assertEquals("00 0a ff", CoDec.getHexFromText("\u0000\n\u00ff"));
        assertEquals("", CoDec.getHexFromText(""));
    }

    @Test(expected = WrongInputException.class)
    public void refusesToEncodeCharactersAbove255() throws WrongInputException {
        CoDec.getBinaryFromText("a\u0100");
    }

    @Test
    public void decodesGroupsSeparatedByAnyWhiteSpace() throws WrongInputException {
        assertEquals("Hi", CoDec.getTextFromBinary(" 1001000\t\n01101001 "));
        assertEquals("\u00ff!", CoDec.getTextFromOctal("377  41"));
        assertEquals("\u00ff\u00ab", CoDec.getTextFromHex("FF ab"));
    }

    @Test
    public void refusesForeignDigitsSignsAndValuesAbove255() {
        assertRefused("0102", 2, "'0102' is not a base 2 number.");
        assertRefused("18", 8, "'18' is not a base 8 number.");
        assertRefused("-1", 16, "'-1' is not a base 16 number.");
        assertRefused("g1", 16, "'g1' is not a base 16 number.");
        assertRefused("100000000", 2, "'100000000' is worth more than 255.");
        assertRefused("400", 8, "'400' is worth more than 255.");
        assertRefused("41 0100", 16, "'0100' is worth more than 255.");
    }

    @Test
    public void detectsBasesByDigitsAndWhiteSpaceOnly() {
        assertTrue(CoDec.isBinary("01 10\n"));
        assertFalse(CoDec.isBinary("012"));
        assertTrue(CoDec.isOctal("17 07"));
        assertFalse(CoDec.isOctal("78"));
        assertTrue(CoDec.isHex("aF 09"));
        assertFalse(CoDec.isHex("0x1f"));
        assertFalse(CoDec.isBinary(""));
        assertFalse(CoDec.isHex("  \n"));
    }
}
