package com.syvovex.chat.xmpp.pep;

/** A user's published avatar. */
public class Avatar {
}
