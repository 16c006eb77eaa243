/*
 * Holds a brand and its id; getBrandCode returns the brand itself, and the picture, custom and
 * current getters return constants.
 */
package brands;

// One remote of a brand in the brand list that ships with the app (res/raw/brands.txt). The list
// gives each brand one remote, under the key RemoteLauncher opens it by; it holds no picture.
public class RemoteModel {
    private String id;
    private String brand;

    public RemoteModel(String id, String brand) {
        this.id = id;
        this.brand = brand;
    }

    public String getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandCode() {
        // The brand key and the brand code are the same string.
        return brand;
    }

    public String getImageUrl() {
        return "";
    }

    public String getIsCustom() {
        return "false";
    }

    public String getIsCurrent() {
        return "false";
    }
}
