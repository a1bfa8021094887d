package com.syvovex.chat;

/** Chat settings. No domain is locked, so users enter full JIDs. */
public final class Config {
    public static final String DOMAIN_LOCK = null;
}
