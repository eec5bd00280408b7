// Stand-in test code, not the real irrigation box: a tiny HTTP server playing the box's test device,
// switching its water valve (jiaShuiFa) and mixing pump (jiaoBanBeng) in memory.
package vallevio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

public final class DeviceServer {
    private final HttpServer server;
    private boolean jiaShuiFa, jiaoBanBeng;

    private DeviceServer(int port) { server = Http.listen(port, this::handle); }

    public static DeviceServer start(int port) { return new DeviceServer(port); }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String msg;
        switch (ex.getRequestURI().getPath()) {
            case "/box/test/openJiaShuiFa": jiaShuiFa = true; msg = "加水阀已打开"; break;
            case "/box/test/closeJiaShuiFa": jiaShuiFa = false; msg = "加水阀已关闭"; break;
            case "/box/test/openJiaoBanBeng": jiaoBanBeng = true; msg = "搅拌泵已打开"; break;
            case "/box/test/closeJiaoBanBeng": jiaoBanBeng = false; msg = "搅拌泵已关闭"; break;
            default: Http.notFound(ex); return;
        }
        ex.getRequestBody().readAllBytes();
        Http.json(ex, Http.obj("code", "0", "msg", msg,
                "data", Http.obj("jiaShuiFa", jiaShuiFa ? "1" : "0", "jiaoBanBeng", jiaoBanBeng ? "1" : "0")));
    }
}
