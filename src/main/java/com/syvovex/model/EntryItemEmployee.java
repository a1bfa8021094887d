/*
 * Wraps one EmployeeDetail as an Item whose isSection returns false. The wrapped reference is
 * final and set once.
 */
package com.syvovex.model;

import com.syvovex.SetionItem.Item;

public class EntryItemEmployee implements Item {
    public final EmployeeDetail EmployeeDetail;

    public EntryItemEmployee(EmployeeDetail EmployeeDetail) {
        this.EmployeeDetail = EmployeeDetail;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
