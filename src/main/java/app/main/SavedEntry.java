package app.main;

/**
 * Row holder filled by LedgerDbHelper. Amount and remark are only ever written here.
 */
public class SavedEntry {

    int id;
    String name;


    String amount, detail,contact ,place,remark;

    public String getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getPlace() {
        return place;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
