package com.library.zomato.ordering.hygiene.model.rvdata;

import com.library.zomato.ordering.hygiene.data.Experience;

/**
 * The experience section as one row of the hygiene list.
 */
public class HygieneExpRvData implements HygieneRvData {
    private Experience experience;

    public Experience getExperience() {
        return this.experience;
    }

    /**
     * HYGIENE_EXP picks the experience row's layout in the hygiene list.
     */
    @Override
    public int getType() {
        return HygieneRvData.HYGIENE_EXP;
    }
}
