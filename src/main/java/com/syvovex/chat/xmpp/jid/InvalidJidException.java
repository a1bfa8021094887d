package com.syvovex.chat.xmpp.jid;

/** Thrown when a string is not a valid JID. */
public class InvalidJidException extends Exception {
    public InvalidJidException(String message) {
        super(message);
    }
}
