/*
 * Holds fixed switches that activities read; ProcessKill is always true.
 */
package com.pellerex.dsd;

public class Config {

    private boolean ProcessKill = true;

    public boolean GetProcessKill(){
        return ProcessKill;
    }

    public static final boolean isDummyCr = false;
}
