package com.mobile.rjkhata.model;

/**
 * Holds one village record as public fields with plain getters and setters: several names and
 * location names, two census codes, a GIS code and an int link. Nothing is validated, and no field
 * is derived from another.
 */
public class village{
    /**
     * Independent of fullName and VILLAGENAME: setting one of these three name fields never
     * updates the others.
     */
    public String name;
    public String fullName;
    /**
     * The int census code; censusCode1 holds a separate String value with its own setter, so the
     * two can disagree.
     */
    public int censusCode;
    public String distname;
    public String censusCode1;
    public String ILRNAME;
    public String TEHSILNAME;
    public String PATWARNAME;
    public String giscode;
    /**
     * An int that stays 0 when unset, which the class does not tell apart from a real 0.
     */
    public int villlink;
    public String VILLAGENAME;

    /**
     * Typed Object, unlike the other name fields, so any value type can be stored and readers must
     * cast it.
     */
    public Object villname_Eng;

    public int getCensusCode() {
        return censusCode;
    }

    public String getCensusCode1() {
        return censusCode1;
    }

    public String getDistname() {
        return distname;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGiscode() {
        return giscode;
    }

    public String getILRNAME() {
        return ILRNAME;
    }

    public String getName() {
        return name;
    }

    public String getPATWARNAME() {
        return PATWARNAME;
    }

    public String getTEHSILNAME() {
        return TEHSILNAME;
    }

    public String getVILLAGENAME() {
        return VILLAGENAME;
    }

    public int getVilllink() {
        return villlink;
    }

    public Object getVillname_Eng() {
        return villname_Eng;
    }

    public void setCensusCode(int censusCode) {
        this.censusCode = censusCode;
    }

    public void setCensusCode1(String censusCode1) {
        this.censusCode1 = censusCode1;
    }

    public void setDistname(String distname) {
        this.distname = distname;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGiscode(String giscode) {
        this.giscode = giscode;
    }

    public void setILRNAME(String ILRNAME) {
        this.ILRNAME = ILRNAME;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPATWARNAME(String PATWARNAME) {
        this.PATWARNAME = PATWARNAME;
    }

    public void setTEHSILNAME(String TEHSILNAME) {
        this.TEHSILNAME = TEHSILNAME;
    }

    public void setVILLAGENAME(String VILLAGENAME) {
        this.VILLAGENAME = VILLAGENAME;
    }

    public void setVilllink(int villlink) {
        this.villlink = villlink;
    }

    public void setVillname_Eng(Object villname_Eng) {
        this.villname_Eng = villname_Eng;
    }
}
