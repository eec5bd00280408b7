/*
 * The page number is a String while the more-pages flag is a boolean, read through isMcode rather
 * than getMcode.
 */
package cn.vallevio.domain;

/**
 * 分页信息：pageNum 为服务器返回的当前页，mcode 为是否还有下一页
 */
public class PageInfo {
    private String pageNum;
    private boolean mcode;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isMcode() {
        return mcode;
    }

    public void setMcode(boolean mcode) {
        this.mcode = mcode;
    }
}
