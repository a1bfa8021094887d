package com.syvovex.chat.xmpp;

import com.syvovex.chat.crypto.axolotl.AxolotlService;

/** Told when the status of an account's encryption keys changes. */
public interface OnKeyStatusUpdated {
    void onKeyStatusUpdated(AxolotlService.FetchStatus report);
}
