/*
 * Holds the header text, header image and instruction list for a feature screen, as Gson reads
 * them from JSON. Each instruction arrives wrapped in a ZInstruction.Container. getInstructionSet
 * unwraps them into a fresh list, and setInstructionSet wraps a plain list again.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ZFeatureInfo implements Serializable {

    @Expose
    @SerializedName(value = "instructions")
    private ArrayList<ZInstruction.Container> instructionSet;
    @Expose
    @SerializedName(value = "header_text")
    private String headerText;
    @Expose
    @SerializedName(value = "header_image")
    private String headerImage;

    /**
     * Package-private, so only code in this package or Gson by reflection creates instances; it
     * starts with empty strings and an empty list.
     */
    ZFeatureInfo() {
        headerText = "";
        headerImage = "";
        instructionSet = new ArrayList<>();
    }

    /**
     * Returns an empty list when the stored list is null, for example after JSON "instructions":
     * null. Otherwise it copies the unwrapped instructions in order into a new list on each call.
     */
    public ArrayList<ZInstruction> getInstructionSet() {
        ArrayList<ZInstruction> instructions = new ArrayList<>();
        if (instructionSet != null) {
            Iterator<ZInstruction.Container> iterator = instructionSet.iterator();
            while (iterator.hasNext()) {
                instructions.add(iterator.next().getInstruction());
            }
        }
        return instructions;
    }

    /**
     * Replaces the stored list with a new container per instruction; a null argument throws
     * because the loop iterates it directly.
     */
    public void setInstructionSet(ArrayList<ZInstruction> instructionSet) {
        this.instructionSet = new ArrayList<>();
        for (ZInstruction instruction : instructionSet) {
            ZInstruction.Container c = new ZInstruction.Container();
            c.setInstruction(instruction);
            this.instructionSet.add(c);
        }
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

}
