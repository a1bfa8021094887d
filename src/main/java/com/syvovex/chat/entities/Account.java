package com.syvovex.chat.entities;

import com.syvovex.chat.xmpp.jid.Jid;

/** A chat account held in memory by XmppConnectionService; it never connects, so it stays OFFLINE. */
public class Account {

    public enum State {
        OFFLINE, ONLINE
    }

    private final Jid jid;
    private final String password;
    private int port = 5222;
    private String hostname;
    private int options = 0;
    private String privateKeyAlias;
    private final State status = State.OFFLINE;

    public Account(Jid jid, String password) {
        this.jid = jid;
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setOption(int option, boolean value) {
        if (value) {
            options |= 1 << option;
        } else {
            options &= ~(1 << option);
        }
    }

    public boolean isOptionSet(int option) {
        return (options & (1 << option)) != 0;
    }

    public void setPrivateKeyAlias(String alias) {
        this.privateKeyAlias = alias;
    }

    public State getStatus() {
        return status;
    }

    public String getUsername() {
        return jid.getLocalpart();
    }

    public String getPassword() {
        return password;
    }

    public Jid getJid() {
        return jid;
    }
}
