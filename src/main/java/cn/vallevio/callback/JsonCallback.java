package cn.vallevio.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求回调，均在主线程执行
 */
public interface JsonCallback {

    /**
     * 服务器返回了JSON数据
     *
     * @param statusCode HTTP状态码
     */
    void onJsonResult(int statusCode, JSONObject result) throws JSONException;

    /**
     * 请求失败：HTTP状态码（网络异常时为-1）和错误信息
     */
    void onResult(int statusCode, String error);
}
