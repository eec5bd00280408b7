/*
 * Plain bean of nine String properties with getters and setters only. Like HomeInfo, it is not
 * Serializable, so it cannot be put in a Bundle as it stands.
 */
package cn.vallevio.domain;

/**
 * 果园详情
 */
public class HomeDetailsInfo {
    private String soilNo;
    private String soilName;
    /**
     * soilSize is text, so comparing or summing sizes needs parsing first.
     */
    private String soilSize;
    private String crops;
    private String variety;
    /**
     * treeAge is kept as text; nothing here checks that it holds a number.
     */
    private String treeAge;
    private String areaName;
    /**
     * cropImage and image are separate fields; setting one leaves the other unchanged.
     */
    private String cropImage;
    private String image;

    public String getSoilNo() {
        return soilNo;
    }

    public void setSoilNo(String soilNo) {
        this.soilNo = soilNo;
    }

    public String getSoilName() {
        return soilName;
    }

    public void setSoilName(String soilName) {
        this.soilName = soilName;
    }

    public String getSoilSize() {
        return soilSize;
    }

    public void setSoilSize(String soilSize) {
        this.soilSize = soilSize;
    }

    public String getCrops() {
        return crops;
    }

    public void setCrops(String crops) {
        this.crops = crops;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getTreeAge() {
        return treeAge;
    }

    public void setTreeAge(String treeAge) {
        this.treeAge = treeAge;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCropImage() {
        return cropImage;
    }

    public void setCropImage(String cropImage) {
        this.cropImage = cropImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
