/*
 * Converts between text and groups of fixed-width digits in base 2, 8 or 16, joined by single
 * spaces. Each public method picks only the radix (and, for encoding, the group width), then
 * delegates to encode or decode. holdsOnly lets a caller test which base an input could be in
 * before decoding. decode rejects any group that is not all digits of the base, or that exceeds
 * 255, with a WrongInputException.
 */
package it.xabaras.android.bin2text.codec;

import java.math.BigInteger;

import it.xabaras.android.bin2text.exception.WrongInputException;

/**
 * Turns text into groups of binary, octal or hex digits, one group a character (codes 0 to 255)
 * joined by one space, and such groups back into text.
 */
public class CoDec {
    public static String getBinaryFromText(String text) throws WrongInputException {
        // Eight binary digits cover 0 to 255, so 'J' (74) becomes 01001010.
        return encode(text, 2, 8);
    }

    public static String getOctalFromText(String text) throws WrongInputException {
        // Three octal digits reach 377, which is 255.
        return encode(text, 8, 3);
    }

    public static String getHexFromText(String text) throws WrongInputException {
        // Two hex digits reach ff; Integer.toString gives lower case, so 'J' becomes 4a.
        return encode(text, 16, 2);
    }

    public static String getTextFromBinary(String digits) throws WrongInputException {
        return decode(digits, 2);
    }

    public static String getTextFromOctal(String digits) throws WrongInputException {
        return decode(digits, 8);
    }

    public static String getTextFromHex(String digits) throws WrongInputException {
        return decode(digits, 16);
    }

    public static boolean isBinary(String input) {
        return holdsOnly(input, 2);
    }

    public static boolean isOctal(String input) {
        return holdsOnly(input, 8);
    }

    public static boolean isHex(String input) {
        return holdsOnly(input, 16);
    }

    private static String digitsOf(int radix) {
        // Returned as the inside of a regex character class, so a range such as 0-7 works both in
        // holdsOnly and in decode.
        return radix == 2 ? "01" : radix == 8 ? "0-7" : "0-9a-fA-F";
    }

    // At least one digit of the base, and nothing but its digits and white space.
    private static boolean holdsOnly(String input, int radix) {
        String digits = digitsOf(radix);
        // The middle class forces at least one digit, so an empty or whitespace-only string fails,
        // and "0x1f" fails for hex because x is no digit. A string of only 0s and 1s also passes
        // isOctal and isHex.
        return input.matches("[\\s" + digits + "]*[" + digits + "][\\s" + digits + "]*");
    }

    private static String encode(String text, int radix, int width) throws WrongInputException {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Any char above 255 aborts the whole call, so no partial result is returned.
            if (c > 255)
                throw new WrongInputException("The character '" + c + "' can't be converted: only codes 0 to 255 are allowed.");
            String digits = Integer.toString(c, radix);
            if (out.length() > 0)
                out.append(' ');
            // Left-pads to the width: newline is 12 in octal and becomes 012. The digits never
            // exceed the width, because c is at most 255 here.
            for (int i = digits.length(); i < width; i++)
                out.append('0');
            out.append(digits);
        }
        return out.toString();
    }

    private static String decode(String input, int radix) throws WrongInputException {
        StringBuilder text = new StringBuilder();
        // Trimming first avoids a leading empty group. Empty or all-blank input still splits into
        // one empty group, which is skipped, so the result is "".
        for (String group : input.trim().split("\\s+")) {
            if (group.isEmpty())
                continue;
            // The regex is needed because BigInteger alone would accept a sign, as in "-1".
            if (!group.matches("[" + digitsOf(radix) + "]+"))
                throw new WrongInputException("'" + group + "' is not a base " + radix + " number.");
            BigInteger code = new BigInteger(group, radix);
            // A bitLength above 8 means 256 or more. BigInteger avoids overflow on long groups,
            // and leading zeros pass, so hex 0100 is refused while binary 00001010 gives a
            // newline.
            if (code.bitLength() > 8)
                throw new WrongInputException("'" + group + "' is worth more than 255.");
            // intValue is 0 to 255 here, so the cast yields exactly that character code.
            text.append((char) code.intValue());
        }
        return text.toString();
    }
}
