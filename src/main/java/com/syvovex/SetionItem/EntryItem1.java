/*
 * Serializable list row wrapping one TeacherSenderList; isSection returns false, so adapters give
 * it entry view type 0.
 */
package com.syvovex.SetionItem;

import com.syvovex.model.TeacherSenderList;

import java.io.Serializable;

public class EntryItem1 implements Item,Serializable{

    public final TeacherSenderList teacherSenderList;
    public EntryItem1( TeacherSenderList teacherSenderList) {
        this.teacherSenderList = teacherSenderList;
    }

    @Override
    public boolean isSection() { return false;
    }
}
