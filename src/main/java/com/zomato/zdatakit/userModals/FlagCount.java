/*
 * Holds a plain count together with an on/off flag, both public fields.
 */
package com.zomato.zdatakit.userModals;

public class FlagCount {

    public int count;
    public boolean enabled;

}
