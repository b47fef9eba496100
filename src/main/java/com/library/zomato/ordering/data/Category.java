/*
 * Holds a category's id, sort order, icons, and a base title and filter title, each with variants
 * for several languages. The two getters that take isMultiLingual pick a variant from the JVM's
 * default Locale using the same ordered chain of language and country checks. If isMultiLingual is
 * false or the language is not listed, they return the base value. Every string starts as "", so a
 * variant that was never set comes back empty, with no fallback to the base title.
 */
package com.library.zomato.ordering.data;

import java.io.Serializable;
import java.util.Locale;

public class Category implements Serializable {

    private int id = 0;
    /**
     * Sort position, defaulting to 1 and not 0.
     */
    private int order = 1;
    private String icon = "";
    private String filterIcon = "";
    private String filterIconSelected = "";
    private String title = "";
    private String titleHi = "";
    private String titleId = "";
    private String titleTr = "";
    private String titlePor = "";
    private String titlePt = "";
    private String titleEs = "";
    private String titleEsCl = "";
    private String titleCs = "";
    private String titleSk = "";
    private String titlePl = "";
    private String titleIt = "";
    private String filterTitle = "";
    private String filterTitlePor = "";
    private String filterTitleId = "";
    private String filterTitleTr = "";
    private String filterTitleHi = "";
    private String filterTitlePt = "";
    private String filterTitleEs = "";
    private String filterTitleEsCl = "";
    private String filterTitleCs = "";
    private String filterTitleSk = "";
    private String filterTitlePl = "";
    private String filterTitleIt = "";

    /**
     * Leaves every field at its initial value.
     */
    public Category() {
        super();
    }

    /**
     * Sets only the base title and filter title. Every language variant stays "" until its own
     * setter is called.
     */
    public Category(int id, int order, String icon, String filterIcon, String filterIconSelected, String title, String filterTitle) {
        this.id = id;
        this.order = order;
        this.icon = icon;
        this.filterIcon = filterIcon;
        this.filterIconSelected = filterIconSelected;
        this.title = title;
        this.filterTitle = filterTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFilterIcon() {
        return filterIcon;
    }

    public void setFilterIcon(String filterIcon) {
        this.filterIcon = filterIcon;
    }

    public String getFilterIconSelected() {
        return filterIconSelected;
    }

    public void setFilterIconSelected(String filterIconSelected) {
        this.filterIconSelected = filterIconSelected;
    }

    /**
     * Order matters: "pt" with country PT is checked first, then "pt" with BR, and only then plain
     * "pt". For pt_BR, the PT check fails and the BR branch returns titlePor. For pt_AO, both
     * country checks fail and the plain "pt" branch returns titlePt. Moving the plain "pt" test
     * earlier would send Brazil to titlePt. Countries are compared ignoring case, while languages
     * must match exactly.
     */
    public String getTitle(boolean isMultiLingual) {

        if (isMultiLingual) {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();

            if (language.equals("tr")) {

                return titleTr;

            } else if (language.equals("hi")) {

                return titleHi;

            } else if (language.equals("pt") && country.equalsIgnoreCase("PT")) {

                return titlePt;

            } else if (language.equals("in")) {

                return titleId;

            } else if (language.equals("pt") && country.equalsIgnoreCase("BR")) {

                return titlePor;

            } else if (language.equals("pt")) {

                return titlePt;


            } else if (language.equals("es") && country.equalsIgnoreCase("CL")) {

                return titleEsCl;

            } else if (language.equals("es")) {

                return titleEs;

            } else if (language.equals("cs")) {

                return titleCs;

            } else if (language.equals("sk")) {

                return titleSk;
            }
            else if (language.equals("pl")) {

            return titlePl;
            }
            else if (language.equals("it")) {

                return titleIt;
            }

        }
        // Reached when isMultiLingual is false or the language matches no branch. For example,
        // en_US returns the base title.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Uses the same chain as getTitle with the filter variants, so any language added to one
     * method must also be added to the other to keep them consistent.
     */
    public String getFilterTitle(boolean isMultiLingual) {
        if (isMultiLingual) {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();

            if (language.equals("tr")) {

                return filterTitleTr;

            } else if (language.equals("hi")) {

                return filterTitleHi;

            } else if (language.equals("pt") && country.equalsIgnoreCase("PT")) {

                return filterTitlePt;

            } else if (language.equals("in")) {

                return filterTitleId;

            } else if (language.equals("pt") && country.equalsIgnoreCase("BR")) {

                return filterTitlePor;

            } else if (language.equals("pt")) {

                return filterTitlePt;


            } else if (language.equals("es") && country.equalsIgnoreCase("CL")) {

                return filterTitleEsCl;

            } else if (language.equals("es")) {

                return filterTitleEs;

            } else if (language.equals("cs")) {

                return filterTitleCs;

            } else if (language.equals("sk")) {

                return filterTitleSk;
            }
            else if (language.equals("pl")) {

                return filterTitlePl;
            }
            else if (language.equals("it")) {

                return filterTitleIt;
            }


        }
        // Base filter title for unlisted languages, or when isMultiLingual is false.
        return filterTitle;

    }

    /**
     * These plain accessors return the stored variant directly, without checking the locale.
     */
    public String getTitleHi() {
        return titleHi;
    }

    public void setTitleHi(String titleHi) {
        this.titleHi = titleHi;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleTr() {
        return titleTr;
    }

    public void setTitleTr(String titleTr) {
        this.titleTr = titleTr;
    }

    public String getTitlePor() {
        return titlePor;
    }

    public void setTitlePor(String titlePor) {
        this.titlePor = titlePor;
    }

    public String getTitlePt() {
        return titlePt;
    }

    public void setTitlePt(String titlePt) {
        this.titlePt = titlePt;
    }

    public String getFilterTitlePt() {
        return filterTitlePt;
    }

    public void setFilterTitlePt(String filterTitlePt) {
        this.filterTitlePt = filterTitlePt;
    }

    public String getFilterTitlePor() {
        return filterTitlePor;
    }

    public void setFilterTitlePor(String filterTitlePor) {
        this.filterTitlePor = filterTitlePor;
    }

    public String getFilterTitleId() {
        return filterTitleId;
    }

    public void setFilterTitleId(String filterTitleId) {
        this.filterTitleId = filterTitleId;
    }

    public String getFilterTitleTr() {
        return filterTitleTr;
    }

    public void setFilterTitleTr(String filterTitleTr) {
        this.filterTitleTr = filterTitleTr;
    }

    public String getFilterTitleHi() {
        return filterTitleHi;
    }

    public void setFilterTitleHi(String filterTitleHi) {
        this.filterTitleHi = filterTitleHi;
    }

    public String getTitleEs() {
        return titleEs;
    }

    public void setTitleEs(String titleEs) {
        this.titleEs = titleEs;
    }

    public String getTitleEsCl() {
        return titleEsCl;
    }

    public void setTitleEsCl(String titleEsCl) {
        this.titleEsCl = titleEsCl;
    }

    public String getFilterTitleEs() {
        return filterTitleEs;
    }

    public void setFilterTitleEs(String filterTitleEs) {
        this.filterTitleEs = filterTitleEs;
    }

    public String getFilterTitleEsCl() {
        return filterTitleEsCl;
    }

    public void setFilterTitleEsCl(String filterTitleEsCl) {
        this.filterTitleEsCl = filterTitleEsCl;
    }

    public String getTitleCs() {
        return titleCs;
    }

    public void setTitleCs(String titleCs) {
        this.titleCs = titleCs;
    }


    public String getTitleSk() {
        return titleSk;
    }

    public void setTitleSk(String titleSk) {
        this.titleSk = titleSk;
    }


    public String getFilterTitleCs() {
        return filterTitleCs;
    }

    public void setFilterTitleCs(String filterTitleCs) {
        this.filterTitleCs = filterTitleCs;
    }

    public String getFilterTitleSk() {
        return filterTitleSk;
    }

    public void setFilterTitleSk(String filterTitleSk) {
        this.filterTitleSk = filterTitleSk;
    }

    public String getFilterTitlePl() {
        return filterTitlePl;
    }

    public void setFilterTitlePl(String filterTitlePl) {
        this.filterTitlePl = filterTitlePl;
    }

    public String getFilterTitleIt() {
        return filterTitleIt;
    }

    public void setFilterTitleIt(String filterTitleIt) {
        this.filterTitleIt = filterTitleIt;
    }

    /**
     * Always returns the base filter title, whatever the locale. Use getFilterTitle(true) to get
     * the locale-aware value.
     */
    public String getFilterTitle() {
        return filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    /**
     * Polish variant, chosen by the locale getters when the language is "pl".
     */
    public String getTitlePl() {
        return titlePl;
    }

    public void setTitlePl(String titlePl) {
        this.titlePl = titlePl;
    }

    /**
     * Italian variant, chosen by the locale getters when the language is "it".
     */
    public String getTitleIt() {
        return titleIt;
    }

    public void setTitleIt(String titleIt) {
        this.titleIt = titleIt;
    }
}
