/*
 * Plain mutable data object for one row of the saved table. Its fields start at 0 or null until
 * setters fill them in column order. Only id, name, district, tahsil and village have getters.
 */
package app.main;

/**
 * Row holder filled by LedgerDbHelper. Type and photo are only ever written here.
 */
public class SavedEntry {

    int id;
    String name;


    /**
     * Package-private, so other code in app.main can read these fields directly as well.
     */
    String photo, district,tahsil ,village,type;

    public String getDistrict() {
        return district;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTahsil() {
        return tahsil;
    }

    public String getVillage() {
        return village;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTahsil(String tahsil) {
        this.tahsil = tahsil;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVillage(String village) {
        this.village = village;
    }
}
