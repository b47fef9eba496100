package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One instruction of a feature's info; the JSON wraps each in a container object.
 */
public class ZInstruction implements Serializable {

    /**
     * Each list entry holds its instruction under "instruction", which stays null when that key is
     * absent.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("instruction")
        private ZInstruction instruction;

        public ZInstruction getInstruction() {
            return instruction;
        }

        public void setInstruction(ZInstruction instruction) {
            this.instruction = instruction;
        }
    }
}
