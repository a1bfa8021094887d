/*
 * Splits an address string into local, domain and resource parts, checks it, and keeps the parts
 * unchanged. The resource is cut off at the first '/' before the local part is split off at the
 * first '@', so "a@b/c@d/e" gives local "a", domain "b" and resource "c@d/e". Without the safe
 * flag the local part and domain are also checked for forbidden characters.
 */
package com.syvovex.chat.xmpp.jid;

/** An XMPP address "local@domain/resource"; local and resource are optional. */
public final class Jid {
    /**
     * Characters rejected in the local part, on top of whitespace and control characters, which
     * hasBadChar rejects in every part it checks.
     */
    private static final String LOCAL_FORBIDDEN = "\"&'/:<>@";

    private final String localpart;
    private final String domainpart;
    private final String resourcepart;

    private Jid(String localpart, String domainpart, String resourcepart) {
        this.localpart = localpart;
        this.domainpart = domainpart;
        this.resourcepart = resourcepart;
    }

    public static Jid fromString(String jid) throws InvalidJidException {
        return fromString(jid, false);
    }

    /** safe: the string comes from trusted storage, so the character checks are skipped. */
    public static Jid fromString(String jid, boolean safe) throws InvalidJidException {
        // A null string fails here with NullPointerException, not InvalidJidException.
        if (jid.isEmpty()) {
            throw new InvalidJidException("JID is empty");
        }
        String rest = jid;
        String local = null;
        String resource = null;
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            resource = rest.substring(slash + 1);
            rest = rest.substring(0, slash);
        }
        int at = rest.indexOf('@');
        if (at >= 0) {
            local = rest.substring(0, at);
            rest = rest.substring(at + 1);
        }
        // Covers "a@" and "/x": after cutting, no domain text is left.
        if (rest.isEmpty()) {
            throw new InvalidJidException("JID has no domain: " + jid);
        }
        // A separator with nothing after or before it, as in "@b" or "b/", leaves an empty string
        // rather than null, and that is rejected.
        if ("".equals(local) || "".equals(resource)) {
            throw new InvalidJidException("JID has an empty part: " + jid);
        }
        // The domain is checked only for '@', so "a@b@c" yields domain "b@c" and fails here, but
        // is accepted when safe is true; the resource is never checked.
        if (!safe && (hasBadChar(local, LOCAL_FORBIDDEN) || hasBadChar(rest, "@"))) {
            throw new InvalidJidException("JID has a bad character: " + jid);
        }
        return new Jid(local, rest, resource);
    }

    private static boolean hasBadChar(String part, String forbidden) {
        if (part == null) {
            return false;
        }
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            if (Character.isWhitespace(c) || Character.isISOControl(c) || forbidden.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }

    public Jid toBareJid() {
        // Returns the same instance when there is no resource, so callers cannot count on getting
        // a new object.
        return resourcepart == null ? this : new Jid(localpart, domainpart, null);
    }

    public String getLocalpart() {
        return localpart;
    }

    public String getDomainpart() {
        return domainpart;
    }

    @Override
    public String toString() {
        return (localpart == null ? "" : localpart + "@") + domainpart
                + (resourcepart == null ? "" : "/" + resourcepart);
    }
}
