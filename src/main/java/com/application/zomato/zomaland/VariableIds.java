/*
 * Variable ids the bindings compare in setVariable and onFieldChange.
 */
package com.application.zomato.zomaland;

public class VariableIds {
    public static final int ALL = 0;
    public static final int VIEW_MODEL = 857;
}
