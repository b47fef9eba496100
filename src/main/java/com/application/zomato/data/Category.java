/*
 * Holds one category: id, display order, three icon strings, a default title and a filter-page
 * title, each title with per-language variants. When asked for a localized string, getTitle and
 * getFilterTitle pick a variant from the device default locale; otherwise they return the default.
 * Every string starts as "" and no getter falls back, so a variant that was never set comes back
 * as "", not as the default title. It carries no Gson annotations and has a getter and setter for
 * every field.
 */
package com.application.zomato.data;

import java.io.Serializable;
import java.util.Locale;

public class Category implements Serializable {

    private int id;
    /**
     * Has no initializer, so it is 0 unless set; the no-argument constructor sets it to 1.
     */
    private int order;
    private String icon="";
    private String filterIcon="";
    private String filterIconSelected="";
    private String title="";
    private String titleHi="";
    /**
     * Chosen only when getLanguage returns "in"; a runtime that reports "id" gets the default
     * title instead.
     */
    private String titleId="";
    private String titleTr="";
    /**
     * titlePor serves Brazil (pt with country BR), while titlePt serves Portugal and any other
     * Portuguese country, following the branch order in getTitle.
     */
    private String titlePor="";
    private String titlePt="";
    private String titleEs="";
    /**
     * Used for Spanish in Chile only; other Spanish locales get titleEs.
     */
    private String titleEsCl="";
    private String titleCs="";
    private String titleSk="";
    private String titlePl="";
    private String titleIt="";

    // filter page specific titles
    private String filterTitle="";
    private String filterTitlePor="";
    private String filterTitleId="";
    private String filterTitleTr="";
    private String filterTitleHi="";
    private String filterTitlePt="";
    private String filterTitleEs="";
    private String filterTitleEsCl="";
    private String filterTitleCs="";
    private String filterTitleSk="";
    private String filterTitlePl="";
    private String filterTitleIt="";
    /**
     * Only the base fields are assigned; each language variant keeps its "" initializer. Apart
     * from order becoming 1, these assignments repeat the field defaults.
     */
    public Category(){
        this.id=0;
        this.order=1;
        this.icon="";
        this.filterIcon="";
        this.filterIconSelected="";
        this.title="";
        this.filterTitle="";
    }

    /**
     * Fills only the base fields, so getTitle(true) returns "" for any supported language until
     * the matching setter runs; a null argument is stored as null.
     */
    public Category(int id, int order, String icon, String filterIcon, String filterIconSelected,
                    String title, String filterTitle) {
        this.id=id;
        this.order=order;
        this.icon=icon;
        this.filterIcon=filterIcon;
        this.filterIconSelected=filterIconSelected;
        this.title=title;
        this.filterTitle=filterTitle;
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
     * Walks an if chain on the default locale's language, and for pt and es also on its country,
     * compared ignoring case; the first match wins. For example, pt_BR fails the PT test and
     * returns titlePor, pt_AO reaches the plain pt branch and gets titlePt, and fr_FR matches
     * nothing and falls through to title.
     */
    public String getTitle(boolean localized) {
        if(localized) {
            // The locale is read on every call, so the result follows runtime locale changes, and
            // tests must set the default locale to reach a branch.
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            if(language.equals("tr"))
                return this.titleTr;
            else if(language.equals("hi"))
                return this.titleHi;
            else if (language.equals("pt")&&country.equalsIgnoreCase("PT"))
                return this.titlePt;
            else if(language.equals("in"))
                return this.titleId;
            else if (language.equals("pt")&&country.equalsIgnoreCase("BR"))
                return this.titlePor;
            else if (language.equals("pt"))
                return this.titlePt;
            else if (language.equals("es")&&country.equalsIgnoreCase("CL"))
                return this.titleEsCl;
            else if (language.equals("es"))
                return this.titleEs;
            else if (language.equals("cs"))
                return this.titleCs;
            else if (language.equals("sk"))
                return this.titleSk;
            else if (language.equals("pl"))
                return this.titlePl;
            else if (language.equals("it"))
                return this.titleIt;
        }
        // Reached when localized is false or no language matched.
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Uses the same locale chain as getTitle, over the filter-page fields, and falls back to
     * filterTitle. A language added to only one chain gets a localized card title but the default
     * filter title, or the reverse.
     */
    public String getFilterTitle(boolean localized) {
        if(localized) {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            if(language.equals("tr"))
                return this.filterTitleTr;
            else if(language.equals("hi"))
                return this.filterTitleHi;
            else if (language.equals("pt")&&country.equalsIgnoreCase("PT"))
                return this.filterTitlePt;
            else if(language.equals("in"))
                return this.filterTitleId;
            else if (language.equals("pt")&&country.equalsIgnoreCase("BR"))
                return this.filterTitlePor;
            else if (language.equals("pt"))
                return this.filterTitlePt;
            else if (language.equals("es")&&country.equalsIgnoreCase("CL"))
                return this.filterTitleEsCl;
            else if (language.equals("es"))
                return this.filterTitleEs;
            else if (language.equals("cs"))
                return this.filterTitleCs;
            else if (language.equals("sk"))
                return this.filterTitleSk;
            else if (language.equals("pl"))
                return this.filterTitlePl;
            else if (language.equals("it"))
                return this.filterTitleIt;
        }
        return this.filterTitle;
    }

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
    /**
     * Although the parameter is named title, only titleEs is set and the default title is
     * untouched; the other Es, Cs, Sk, Pl and It setters behave the same way.
     */
    public void setTitleEs(String title) {
        this.titleEs = title;
    }
    public String getTitleEsCl() {
        return titleEsCl;
    }
    public void setTitleEsCl(String title) {
        this.titleEsCl = title;
    }
    public String getFilterTitleEs() {
        return filterTitleEs;
    }
    public void setFilterTitleEs(String filterTitle) {
        this.filterTitleEs = filterTitle;
    }
    public String getFilterTitleEsCl() {
        return filterTitleEsCl;
    }
    public void setFilterTitleEsCl(String filterTitle) {
        this.filterTitleEsCl = filterTitle;
    }

    public String getTitleCs() {
        return titleCs;
    }
    public void setTitleCs(String title) {
        this.titleCs = title;
    }
    public String getTitleSk() {
        return titleSk;
    }
    public void setTitleSk(String title) {
        this.titleSk = title;
    }
    public String getFilterTitleCs() {
        return filterTitleCs;
    }
    public void setFilterTitleCs(String filterTitle) {
        this.filterTitleCs = filterTitle;
    }
    public String getFilterTitleSk() {
        return filterTitleSk;
    }

    public void setFilterTitleSk(String filterTitle) {
        this.filterTitleSk = filterTitle;
    }

    public String getFilterTitlePl() {
        return filterTitlePl;
    }

    public void setFilterTitlePl(String filterTitle) {
        this.filterTitlePl = filterTitle;
    }
    public String getFilterTitleIt() {
        return filterTitleIt;
    }
    public void setFilterTitleIt(String filterTitle) {
        this.filterTitleIt = filterTitle;
    }

    /**
     * Ignores the locale and matches getFilterTitle(false).
     */
    public String getFilterTitle() {
        return this.filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public String getTitlePl() {
        return titlePl;
    }

    public void setTitlePl(String titlePl) {
        this.titlePl = titlePl;
    }

    public String getTitleIt() {
        return titleIt;
    }

    public void setTitleIt(String titleIt) {
        this.titleIt = titleIt;
    }


}
