/*
 * Carries a currency symbol and an affix setting read from the "symbol" and "affix" JSON keys;
 * getAffixBoolean turns the affix into a flag.
 */
package com.library.zomato.ordering.data.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Currency {

    @SerializedName("affix")
    @Expose
    private String affix;
    @SerializedName("symbol")
    @Expose
    private String symbol;

    /**
     * 
     * @return
     *     The affix
     */
    public String getAffix() {
        return affix;
    }

    /**
     * 
     * @param affix
     *     The affix
     */
    public void setAffix(String affix) {
        this.affix = affix;
    }

    /**
     * True only for the exact, case-sensitive value "suffix". Null, "prefix" or any other text
     * gives false, and Objects.equals avoids a NullPointerException when affix is unset.
     */
    public boolean getAffixBoolean(){
        return Objects.equals(affix, "suffix");
    }

    /**
     * 
     * @return
     *     The symbol
     */
    public String getSymbol() {
        return symbol;
    }


    /**
     * 
     * @param symbol
     *     The symbol
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
