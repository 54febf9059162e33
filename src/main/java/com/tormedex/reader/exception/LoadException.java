package com.tormedex.reader.exception;

/**
 * A chapter could not be opened: code 1 its file could not be read or laid out, code 2 there is
 * no chapter to open.
 */
public class LoadException extends Exception {

    public final int code;

    public LoadException(int code) {
        super("load failed: " + code);
        this.code = code;
    }
}
