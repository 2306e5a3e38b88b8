/*
 * Holds one tehsil record as public fields with plain getters and setters: an int tehsil code, a
 * String census code, a name, an English name and one further text value. Nothing is validated or
 * derived, and unset fields read as null or 0.
 */
package com.mobile.rjkhata.model;

public class tahsil {
    public int tehsCode;
    public String censusCode;
    public String name;
    public String tehName_Eng;
    public String edhartionline;

    public String getCensusCode() {
        return censusCode;
    }

    public String getEdhartionline() {
        return edhartionline;
    }

    public String getName() {
        return name;
    }

    public String getTehName_Eng() {
        return tehName_Eng;
    }

    public int getTehsCode() {
        return tehsCode;
    }

    public void setCensusCode(String censusCode) {
        this.censusCode = censusCode;
    }

    public void setEdhartionline(String edhartionline) {
        this.edhartionline = edhartionline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTehName_Eng(String tehName_Eng) {
        this.tehName_Eng = tehName_Eng;
    }

    public void setTehsCode(int tehsCode) {
        this.tehsCode = tehsCode;
    }
}
