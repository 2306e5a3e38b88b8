/*
 * Holds one owner entry of a record as public fields with plain getters and setters. It covers
 * category and caste codes and their texts, names of the owner and relatives, a relation code and
 * its name, area, share and mortgage texts, an account number and a list of further account
 * numbers. Fields are public, so callers can bypass the setters, and no value is validated.
 */
package com.mobile.rjkhata.model;

import java.util.List;

public class owner {
    /**
     * Paired with the String field category, so the numeric code and its text are stored
     * separately and nothing keeps them in step.
     */
    public int OCategory;
    /**
     * Numeric counterpart of the caste and Castetext strings; like OCategory, it is set on its
     * own.
     */
    public int Ojati;
    public int Vill_link;
    public String category;
    public String caste;
    public String Castetext;
    public int uniqueno;
    public String name;
    public String father;
    public String guardian;
    public String husband;
    public int relation;
    public String relationname;
    public String nabalig;
    /**
     * An int, so any fractional area must already be scaled or rounded by whoever sets it; it
     * starts at 0 when unset.
     */
    public int area;
    public String rahan;
    public String rahanhissa;
    public String hissa;
    /**
     * A single account number, while moreKhata carries any further ones as strings rather than
     * ints.
     */
    public int khata;
    public int ownerCode;
    /**
     * The setter stores the caller's list reference itself, and the getter returns that same list.
     * A change made through either side is therefore seen by the other, and the field stays null
     * until set.
     */
    public List<String> moreKhata;

    public int getArea() {
        return area;
    }

    public String getCaste() {
        return caste;
    }

    public String getCastetext() {
        return Castetext;
    }

    public String getCategory() {
        return category;
    }

    public String getFather() {
        return father;
    }

    public String getGuardian() {
        return guardian;
    }

    public String getHissa() {
        return hissa;
    }

    public String getHusband() {
        return husband;
    }

    public int getKhata() {
        return khata;
    }
    public List<String> getMoreKhata() {
        return moreKhata;
    }

    public String getNabalig() {
        return nabalig;
    }

    public String getName() {
        return name;
    }

    public int getOCategory() {
        return OCategory;
    }

    public int getOjati() {
        return Ojati;
    }

    public int getOwnerCode() {
        return ownerCode;
    }

    /**
     * Returns Object because ownertype is declared as Object, so callers must check and cast the
     * value themselves.
     */
    public Object getOwnertype() {
        return ownertype;
    }

    public String getRahan() {
        return rahan;
    }

    public String getRahanhissa() {
        return rahanhissa;
    }

    public int getRelation() {
        return relation;
    }

    public String getRelationname() {
        return relationname;
    }

    public int getUniqueno() {
        return uniqueno;
    }

    public int getVill_link() {
        return Vill_link;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public void setCastetext(String castetext) {
        Castetext = castetext;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public void setHissa(String hissa) {
        this.hissa = hissa;
    }

    public void setHusband(String husband) {
        this.husband = husband;
    }

    public void setKhata(int khata) {
        this.khata = khata;
    }

    /**
     * No copy and no null check: passing null clears the list, and passing a list shares it with
     * the caller.
     */
    public void setMoreKhata(List<String> moreKhata) {
        this.moreKhata = moreKhata;
    }

    public void setNabalig(String nabalig) {
        this.nabalig = nabalig;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOCategory(int OCategory) {
        this.OCategory = OCategory;
    }

    public void setOjati(int ojati) {
        Ojati = ojati;
    }

    public void setOwnerCode(int ownerCode) {
        this.ownerCode = ownerCode;
    }

    /**
     * Accepts any object type. Nothing here limits what is stored, so a later cast in calling code
     * can fail at run time.
     */
    public void setOwnertype(Object ownertype) {
        this.ownertype = ownertype;
    }

    public void setRahan(String rahan) {
        this.rahan = rahan;
    }

    public void setRahanhissa(String rahanhissa) {
        this.rahanhissa = rahanhissa;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setRelationname(String relationname) {
        this.relationname = relationname;
    }

    public void setUniqueno(int uniqueno) {
        this.uniqueno = uniqueno;
    }

    public void setVill_link(int vill_link) {
        Vill_link = vill_link;
    }

    /**
     * Declared after the accessors that use it; Java resolves fields at class level, so their
     * position has no effect.
     */
    public Object ownertype;

}
