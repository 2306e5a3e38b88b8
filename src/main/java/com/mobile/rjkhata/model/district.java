/*
 * Holds one district record as public fields with matching getters and setters: a numeric district
 * code, a name, an English name, a census code and two further values. No method checks, converts
 * or defaults anything, so each field holds exactly what was last assigned, or null or 0 if never
 * set.
 */
package com.mobile.rjkhata.model;

public class district {
 public int districtcode;
 public String name;
 public String District_eng;
 public String edhartionline;
 /**
  * Kept as an int while censusCode is a String, so the two kinds of code cannot be compared
  * without converting one of them.
  */
 public int onlineTehsil;
 public String censusCode;

 public String getCensusCode() {
  return censusCode;
 }

 public String getDistrict_eng() {
  return District_eng;
 }

 public int getDistrictcode() {
  return districtcode;
 }

 public String getEdhartionline() {
  return edhartionline;
 }

 public String getName() {
  return name;
 }

 public int getOnlineTehsil() {
  return onlineTehsil;
 }

 public void setCensusCode(String censusCode) {
  this.censusCode = censusCode;
 }

 public void setDistrict_eng(String district_eng) {
  District_eng = district_eng;
 }

 public void setDistrictcode(int districtcode) {
  this.districtcode = districtcode;
 }

 public void setEdhartionline(String edhartionline) {
  this.edhartionline = edhartionline;
 }

 public void setName(String name) {
  this.name = name;
 }

 public void setOnlineTehsil(int onlineTehsil) {
  this.onlineTehsil = onlineTehsil;
 }
}
