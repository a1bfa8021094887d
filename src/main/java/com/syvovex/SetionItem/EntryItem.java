/*
 * List row wrapping one ContactDetails; isSection returns false, so section-aware adapters treat
 * it as an entry.
 */
package com.syvovex.SetionItem;

import com.syvovex.model.ContactDetails;

public class EntryItem implements Item{

    public final ContactDetails contactDetails;

    public EntryItem(ContactDetails contactDetails) {
        this.contactDetails = contactDetails;
    }

    @Override
    public boolean isSection() { return false;
    }
}
