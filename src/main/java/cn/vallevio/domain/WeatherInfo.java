/*
 * Plain bean of nine String properties whose fields and accessors keep their underscores, such as
 * getAdmin_area, so the bean property names are admin_area, cond_code and so on. Renaming a getter
 * renames its property.
 */
package cn.vallevio.domain;

/**
 * 实时天气
 */
public class WeatherInfo {
    private String admin_area;
    private String parent_city;
    private String location;
    /**
     * tmp is text, so comparing temperatures needs parsing first.
     */
    private String tmp;
    /**
     * cond_code and cond_txt are independent fields; setting one does not update the other.
     */
    private String cond_code;
    private String cond_txt;
    private String wind_dir;
    /**
     * time and week are stored separately, exactly as given.
     */
    private String time;
    private String week;

    public String getAdmin_area() {
        return admin_area;
    }

    public void setAdmin_area(String admin_area) {
        this.admin_area = admin_area;
    }

    public String getParent_city() {
        return parent_city;
    }

    public void setParent_city(String parent_city) {
        this.parent_city = parent_city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getCond_code() {
        return cond_code;
    }

    public void setCond_code(String cond_code) {
        this.cond_code = cond_code;
    }

    public String getCond_txt() {
        return cond_txt;
    }

    public void setCond_txt(String cond_txt) {
        this.cond_txt = cond_txt;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public void setWind_dir(String wind_dir) {
        this.wind_dir = wind_dir;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
