/*
 * Holds the server endpoint URLs, each built by appending a path to one base URL read from the
 * system property vallevio.baseUrl, with a fixed default.
 */
package cn.vallevio.api;

/**
 * 定义接口常量类*/
public class ApiUrls {
    /**
     * Resolved once when the class initializes; the fields below are concatenated from it at that
     * moment, so reassigning baseUrl later leaves them pointing at the old host. Declaration order
     * matters: baseUrl must come first or they would start with null.
     */
    public static String baseUrl = System.getProperty("vallevio.baseUrl", "http://203.0.113.10:18247/");

    /**登录*/
    public static String loginUrl=baseUrl+"user/login";
    /**重置密码*/
    public static String resetPwdUrl=baseUrl+ "user/resetPwd";
    /**获取设备状态*/
    public static String boxStatusUrl=baseUrl+"client/boxStatus";
    /**获取网关数据*/
    public static String clientInfoUrl=baseUrl+"client/information";
    /**手动浇灌**/
    public static String startIrrigationUrl=baseUrl+"client/startIrrigation";
    /*切换用户（退出登录）*/
    public static String logoutUrl=baseUrl+"user/logout";
    /**浇灌记录**/
    public static String irrigationRecordUrl=baseUrl+"record/irrigationRecord";
    /**查询红橙信息*/
    public static String myOrchardUrl=baseUrl+"garden/myOrchard";
    /**我的信息*/
    public static String myInfoUrl=baseUrl+"my/info";
    /**修改我的信息（用户名、电话、location）*/
    public static String updateInfoUrl=baseUrl+"my/updateInfo";
    /**获取当前红橙天气信息（实时）*/
    public static String weatherUrl=baseUrl+"garden/weather";
    /**获取更多资讯数据**/
    public static String helpUrl =baseUrl+"my/help";
    /**版本升级*/
    public static String versionUpgradeUrl=baseUrl+"my/versionUpgrade";
    /**通过红橙id获取该红橙下 设备信息**/
    public static String gardenByIdUrl=baseUrl+"garden/selectById";
}
