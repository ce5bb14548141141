// Stand-in for the app's backend: the traffic besides the API — the web pages the app opens, uploaded and
// placeholder images, the APK download, the car-brand catalogue and the pages behind the payment and
// WeChat-binding QR codes (opening one is the customer paying / the driver's WeChat scanning). Not the real server's.
package backend;

import backend.BackendStub.Part;
import backend.BackendStub.Req;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

class Pages {
    static void serve(BackendStub s, HttpExchange ex, String path, Req r) throws IOException {
        Part file = s.files.get(path.substring(1));
        if (path.equals("/client/car/getCarMessage.act")) {
            send(ex, 200, "application/json; charset=utf-8", s.gson.toJson(Api.map("error_code", 0, "reason", "Success", "result", s.data.carBrands)));
        } else if (file != null) {
            BackendStub.send(ex, 200, file.type == null ? "image/jpeg" : file.type, file.bytes);
        } else if (path.startsWith("/express/img/")) {
            // Any image path gets the one placeholder PNG, so every picture the app loads from
            // here looks the same.
            BackendStub.send(ex, 200, "image/png", BackendStub.PNG);
        } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
            // The body is only a short text naming the path, sent under the APK content type, so
            // it will not install as a real package would.
            BackendStub.send(ex, 200, "application/vnd.android.package-archive", ("stand-in " + path).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/pay/qr")) {
            // Opening this page is the payment itself: no payment provider is involved, and the
            // page shows whatever the pay call answers for the order and method in the query.
            html(ex, "支付", "<h3>" + s.api.pay(r.get("orderId"), r.get("method")) + "</h3>");
        } else if (path.equals("/pay/wxbind")) {
            html(ex, "绑定微信", "<h3>" + s.api.bindWeChat(r.get("userId")) + "</h3>");
        } else if (path.equals("/express/dist/index.html")) {
            StringBuilder rows = new StringBuilder();
            for (String[] row : s.data.pricing) {
                rows.append("<tr><td>").append(row[0]).append("</td><td>").append(row[1]).append("</td></tr>");
            }
            html(ex, "计价规则", "<h3>计价规则</h3><table>" + rows + "</table><p>司机收入为订单金额的"
                    + Math.round(s.data.commissionRate * 100) + "%。</p>");
        } else if (path.equals("/express/houserman/addHouseman.html")) {
            html(ex, "骑手管理", "<h3>骑手管理</h3><ul id='list'></ul><input id='mobile' placeholder='骑手手机号'>"
                    + "<button onclick=\"go(document.getElementById('mobile').value)\">添加骑手</button><p id='msg'></p><script>"
                    + "var id=location.hash.split('id=')[1]||'';function go(m){var x=new XMLHttpRequest();"
                    + "x.open('GET','riders?id='+encodeURIComponent(id)+(m?'&mobile='+encodeURIComponent(m):''));"
                    + "x.onload=function(){var j=JSON.parse(x.responseText);document.getElementById('msg').innerText=j.message;"
                    + "if(j.content)document.getElementById('list').innerHTML=j.content.map(function(p){return '<li>'+p+'</li>'}).join('')};"
                    + "x.send()}go('')</script>");
        } else if (path.equals("/express/houserman/riders")) {
            send(ex, 200, "application/json; charset=utf-8", s.gson.toJson(riders(s, r)));
        } else if (path.equals("/express/aboutWe/aboutCompanyDriver.html")) {
            html(ex, "关于我们", "<h3>互联车主</h3><p>当前版本：<span id='versions'></span></p>"
                    + "<p>互联车主为同城货运司机提供接单、导航、收款和结算服务。</p>");
        } else if (path.equals("/express/inviteHtml/inviteDriver.html")) {
            html(ex, "邀请有奖", "<h3>邀请有奖</h3><p>邀请好友注册成为车主，好友完成首单后双方各得现金券奖励。</p>"
                    + "<button onclick=\"share('wechat')\">微信好友</button><button onclick=\"share('friend')\">朋友圈</button>"
                    + "<button onclick=\"share('QQ')\">QQ</button><script>function share(n){var d={titleInfo:'邀请你成为互联车主',"
                    + "detailInfo:'注册成为车主，接单赚钱',imgURL:location.origin+'/express/img/driverClient.png'};"
                    + "if(window.WebViewJavascriptBridge)WebViewJavascriptBridge.callHandler(n,JSON.stringify(d),function(){})}</script>");
        } else {
            BackendStub.send(ex, 404, "text/html; charset=utf-8", "<h3>页面不存在</h3>".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The riders of the driver whose token is the page's id; a mobile number given is added first. */
    private static Object riders(BackendStub s, Req r) {
        Data.Driver dr = s.data.driverById(s.tokens.get(r.get("id")));
        if (dr == null) {
            return Api.map("statusCode", 10, "message", "用户过期");
        }
        String mobile = r.get("mobile");
        String msg = "共" + dr.riders.size() + "名骑手";
        if (!mobile.isEmpty()) {
            if (!mobile.matches("1\\d{10}")) {
                return Api.map("statusCode", 1, "message", "请输入正确的手机号码", "content", dr.riders);
            }
            if (!dr.riders.contains(mobile)) {
                dr.riders.add(mobile);
            }
            msg = "添加成功";
        }
        List<String> list = dr.riders;
        return Api.map("statusCode", 0, "message", msg, "content", list);
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width'><title>" + title + "</title></head><body>" + body + "</body></html>");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        BackendStub.send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }
}
