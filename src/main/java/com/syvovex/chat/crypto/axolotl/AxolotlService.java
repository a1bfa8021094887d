package com.syvovex.chat.crypto.axolotl;

/** Holds the result type of an encryption key fetch. */
public class AxolotlService {
    public enum FetchStatus {
        SUCCESS, ERROR
    }
}
