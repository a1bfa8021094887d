package com.syvovex.model;

/**
 * Row type of the unused StudentListAdapter; it reads nothing from it.
 */
public class Student {
}
