package it.xabaras.android.bin2text.exception;

/**
 * Thrown by CoDec for input it cannot convert. The tabs show its message in a dialog.
 */
public class WrongInputException extends Exception {
    public WrongInputException(String message) {
        super(message);
    }
}
