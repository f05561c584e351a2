package com.d.a.c;

/**
 * Unit of an IR pattern's durations
 */
public enum PatternUnit {
    Cycles
}
