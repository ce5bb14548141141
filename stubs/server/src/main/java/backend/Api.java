// Stand-in for the app's backend: the endpoints the app calls, each doing its work on the in-memory state.
// Paths, parameters and answer keys are the ones the app's code uses; nothing here is the real server's.
package backend;

import backend.BackendStub.Fail;
import backend.BackendStub.Part;
import backend.BackendStub.Req;
import backend.Data.Car;
import backend.Data.Coupon;
import backend.Data.Delivery;
import backend.Data.Driver;
import backend.Data.Order;
import backend.Data.Record;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

class Api {
    /** How far from the driver (km) task-hall orders are offered. */
    static final double HALL_RADIUS_KM = 30;
    /** How long an SMS code is accepted: the app's SMS reader looks for "验证码两小时有效". */
    static final long CODE_LIFE_MS = 2 * 60 * 60 * 1000;
    static final Map<String, Object> STATUS_NAMES = map("1", "待接单", "2", "已接单", "3", "待寄件人付款", "6", "配送中",
            "7", "待收件人付款", "10", "已付款待签收", "8", "待签收", "5", "已完成", "9", "已取消");

    private final BackendStub s;
    private final Data d;
    private final SecureRandom random = new SecureRandom();

    Api(BackendStub stub) {
        s = stub;
        d = stub.data;
        s.api = this;
        login();
        orders();
        personal();
        wallet();
    }

    // ---------------------------------------------------------------- login and registration

    private void login() {
        s.on("/client/common/getLatestVersion.act", false, r -> {
            if (d.version.versionCode <= num(r.get("versioncode"))) {
                throw new Fail("当前已是最新版本");
            }
            return map("versioncode", d.version.versionCode, "versionname", d.version.versionName, "url", d.version.url,
                    "forceUpdate", d.version.forceUpdate, "description", d.version.description);
        });
        s.on("/client/login/sendCodeForLogin.act", false, r -> {
            String phone = r.get("userMobileNo");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号码");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
            System.out.println("[短信] " + phone + ": 【互联速递】您的登录验证码为" + code + "，验证码两小时有效。");
            r.msg = "验证码已发送";
            return null;
        });
        s.on("/client/login/newUserLogin.act", false, r -> {
            String phone = r.get("userMobileNo");
            String[] code = s.codes.get(phone);
            if (code == null) {
                throw new Fail("请先获取验证码");
            }
            if (!code[0].equals(r.get("verification"))) {
                throw new Fail("验证码错误");
            }
            s.codes.remove(phone);
            if (Long.parseLong(code[1]) < System.currentTimeMillis()) {
                throw new Fail("验证码已过期，请重新获取");
            }
            Driver dr = d.driverByMobile(phone);
            if (dr == null) {
                throw new Fail(2, "该手机号尚未注册，请先注册", invite(r.get("inviteCode")));
            }
            s.tokens.values().removeIf(dr.userId::equals);
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(token, dr.userId);
            s.devices.put(token, r.get("phoneFlag"));
            r.msg = "登录成功";
            Map<String, Object> c = map("userToken", token, "userId", dr.userId, "mobileNo", dr.mobile, "status", dr.status,
                    "noPassReason", nz(dr.noPassReason), "loginFlag", nz(dr.loginFlag), "role", nz(dr.role), "userType", nz(dr.userType),
                    "name", nz(dr.userName), "userCardNo", nz(dr.userCardNo), "getLicenseDate", nz(dr.getLicenseDate),
                    "driverLicense", nz(dr.driverLicense), "provinceId", nz(dr.provinceId), "cityId", nz(dr.cityId), "areaId", nz(dr.areaId),
                    "province", area(dr.provinceId), "city", area(dr.cityId), "area", area(dr.areaId));
            Car car = dr.car(nz(dr.selectCarId));
            if (car != null) {
                c.putAll(map("driverCarCode", car.driverCarCode, "driverBrand", car.driverBrand, "driverModel", car.driverModel,
                        "driverColor", car.driverColor, "sort", car.sort, "belongTo", car.belongTo, "registerTime", car.registerTime,
                        "carPhoto", car.carPhoto, "drivingLicensePhoto", car.drivingLicensePhoto));
            }
            return c;
        });
        s.on("/client/login/userExit.act", false, r -> {
            String token = r.get("userToken"), device = r.get("phoneFlag");
            s.tokens.entrySet().removeIf(e -> {
                boolean gone = e.getKey().equals(token) || !device.isEmpty() && device.equals(s.devices.get(e.getKey()));
                if (gone) {
                    d.driverById(e.getValue()).mode = 0;
                }
                return gone;
            });
            r.msg = "已退出登录";
            return null;
        });
        s.on("/client/login/setLoginFlag.act", true, r -> {
            r.driver.loginFlag = "1";
            return null;
        });
        s.on("/client/login/uploadPhotoFile.act", false, r -> {
            Map<String, Object> c = new LinkedHashMap<>();
            for (String key : Arrays.asList("driverLicense", "drivingLicensePhoto", "carPhoto")) {
                Part file = r.files.get(key + "File");
                if (file != null) {
                    c.put(key, s.store(file));
                }
            }
            if (c.isEmpty()) {
                throw new Fail("请选择要上传的图片");
            }
            r.msg = "上传成功";
            return c;
        });
        s.on("/client/login/setDriverMessage.act", false, r -> register(r, false));
        s.on("/client/login/setDriverMessageAgain.act", false, r -> register(r, true));
    }

    private Map<String, Object> invite(String code) {
        Map<String, Object> c = map("inviteId", "", "inviteRoot", "", "inviteCode", "", "inviteCodeId", "");
        if (!code.isEmpty()) {
            Driver by = d.drivers.stream().filter(x -> code.equalsIgnoreCase(x.myInviteCode)).findFirst()
                    .orElseThrow(() -> new Fail("邀请码不存在"));
            c = map("inviteId", by.userId, "inviteRoot", by.inviteRoot == null ? by.userId : by.inviteRoot,
                    "inviteCode", by.myInviteCode, "inviteCodeId", by.inviteCodeId);
        }
        return c;
    }

    /** setDriverMessage (a new driver) and setDriverMessageAgain (a rejected driver resubmits): both put the driver under review. */
    private Object register(Req r, boolean again) {
        String phone = r.get("user.userMobileNo");
        Driver dr = d.driverByMobile(phone);
        if (!again && dr != null) {
            throw new Fail("该手机号已注册");
        }
        if (again && (dr == null || !"2".equals(dr.status))) {
            throw new Fail("当前审核状态不能重新提交资料");
        }
        for (String key : Arrays.asList("user.userName", "user.userCardNo", "car.driverCarCode", "carPhoto", "drivingLicensePhoto", "driverLicense")) {
            if (r.get(key).isEmpty()) {
                throw new Fail("请填写完整的注册资料");
            }
        }
        if (dr == null) {
            dr = new Driver();
            dr.userId = s.id("D");
            dr.mobile = phone;
            dr.role = "0";
            dr.userType = "1";
            dr.commentScore = "5.0";
            dr.myInviteCode = dr.userId;
            dr.inviteCodeId = "IC" + dr.userId;
            dr.inviteId = r.get("inviteId");
            dr.inviteRoot = r.get("inviteRoot").isEmpty() ? null : r.get("inviteRoot");
            dr.inviteCode = r.get("inviteCode");
            d.drivers.add(dr);
        } else {
            String old = dr.selectCarId;
            dr.cars.removeIf(c -> c.carId.equals(old));
        }
        dr.userName = r.get("user.userName");
        dr.userCardNo = r.get("user.userCardNo");
        dr.getLicenseDate = r.get("user.getLicenseDate");
        dr.provinceId = r.get("user.provinceId");
        dr.cityId = r.get("user.cityId");
        dr.areaId = r.get("user.areaId");
        dr.driverLicense = r.get("driverLicense");
        Car car = new Car();
        car.carId = s.id("C");
        car.driverCarCode = r.get("car.driverCarCode").toUpperCase();
        car.sort = r.get("car.sort");
        car.driverModel = r.get("car.driverModel");
        car.driverColor = r.get("car.driverColor");
        car.driverBrand = r.get("car.driverBrand");
        car.belongTo = r.get("car.belongTo");
        car.registerTime = r.get("registerTime");
        car.carPhoto = r.get("carPhoto");
        car.drivingLicensePhoto = r.get("drivingLicensePhoto");
        car.isEgis = "0";
        dr.cars.add(car);
        dr.selectCarId = car.carId;
        dr.status = "0";
        dr.loginFlag = "0";
        dr.noPassReason = "";
        r.msg = "资料提交成功，请等待审核";
        return null;
    }

    // ---------------------------------------------------------------- orders

    private void orders() {
        s.on("/client/common/getAdvertising.act", false, r -> d.ads.stream().map(a -> map("advertisingMessage", a)).collect(Collectors.toList()));
        s.on("/client/driver/statistics.act", true, r -> {
            String from = r.get("fromTime");
            Driver dr = r.driver;
            int received = 0, finished = 0, cancelled = 0;
            double money = 0;
            for (Order o : d.orders) {
                if (dr.userId.equals(o.driverId) && o.grabTime != null && o.grabTime.compareTo(from) >= 0) {
                    received++;
                    if ("5".equals(o.status)) {
                        finished++;
                        money += commission(o);
                    }
                }
            }
            for (Data.Cancel c : d.cancels) {
                if (c.driverId.equals(dr.userId) && c.time.compareTo(from) >= 0) {
                    cancelled++;
                }
            }
            received += cancelled;
            return map("FinishMoney", Data.money(money), "cancelNumber", String.valueOf(cancelled),
                    "successPercent", received == 0 ? "" : String.format("%.4f", finished / (double) received), "ReceiveCount", String.valueOf(received));
        });
        s.on("/client/location/updateLocation.act", true, r -> {
            Driver dr = r.driver;
            dr.lat = dbl(r.get("latitude"));
            dr.lng = dbl(r.get("longitude"));
            dr.mode = num(r.get("currentMode"));
            if (dr.mode == 2 && "1".equals(r.get("autoUpdateLine")) && dr.route != null) {
                dr.route.beginLat = r.get("latitude");
                dr.route.beginLng = r.get("longitude");
            }
            r.msg = "位置已更新";
            return null;
        });
        s.on("/client/driver/driverOrderList.act", true, r -> {
            boolean none = dbl(r.get("lat")) == 0 && dbl(r.get("lng")) == 0;
            double lat = none ? r.driver.lat : dbl(r.get("lat")), lng = none ? r.driver.lng : dbl(r.get("lng"));
            List<Order> near = d.orders.stream()
                    .filter(o -> "1".equals(o.status) && Data.km(lat, lng, o.sender.lat, o.sender.lng) <= HALL_RADIUS_KM)
                    .sorted(Comparator.comparingDouble(o -> Data.km(lat, lng, o.sender.lat, o.sender.lng)))
                    .collect(Collectors.toList());
            return map("orderlist", page(near, r, 10, o -> map("orderId", o.orderId, "ordertype", o.orderType,
                    "allPrice", Data.money(o.total()), "expressTime", o.expressTime, "goodsDescription", goods(o),
                    "senderAddress", o.sender.address, "receiveAddress", o.receivers.get(0).address, "receiveAddress2", second(o).address,
                    "isSubscribe", o.isSubscribe, "isCall", o.isCall,
                    "distance", String.format("%.1f", Data.km(lat, lng, o.sender.lat, o.sender.lng)))), "total", near.size());
        });
        s.on("/client/driver/selectOrder.act", true, r -> {
            Order o = d.order(r.get("orderId"));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            if (!"1".equals(r.driver.status)) {
                throw new Fail("您的资料尚未审核通过，不能接单");
            }
            if (!"1".equals(o.status)) {
                throw new Fail(r.driver.userId.equals(o.driverId) ? "该订单已在您的进行中订单里" : "手慢了，该订单已被其他车主抢走");
            }
            o.status = "2";
            o.driverId = r.driver.userId;
            o.grabTime = Data.now();
            o.cargo = 0;
            r.msg = "抢单成功";
            return null;
        });
        s.on("/client/driver/myUnderWayOrder.act", true, r -> d.orders.stream()
                .filter(o -> r.driver.userId.equals(o.driverId) && !"5".equals(o.status) && !"9".equals(o.status))
                .sorted(Comparator.comparing((Order o) -> o.grabTime).reversed())
                .map(o -> map("orderId", o.orderId, "orderType", o.orderType, "orderStatus", o.status, "senderAddress", o.sender.address,
                        "receiverAddress", o.receivers.get(0).address, "receiverAddress2", second(o).address, "goodsDescription", goods(o),
                        "allPrice", Data.money(o.total()), "createTime", o.createTime, "isCall", o.isCall))
                .collect(Collectors.toList()));
        s.on("/client/driver/getOrderDetail.act", true, r -> detail(order(r)));
        s.on("/client/driver/arriveSender.act", true, r -> {
            Order o = mine(r, "2");
            boolean unpaid = o.receivers.stream().anyMatch(x -> "0".equals(x.payType) && !x.paid);
            o.status = unpaid ? "3" : "6";
            r.msg = unpaid ? "已到达取货地点，等待寄件人付款" : "已取货，请尽快送达";
            return map("orderStatus", o.status);
        });
        s.on("/client/driver/reachDelivery.act", true, r -> {
            Order o = mine(r, "6");
            Delivery cur = o.current();
            Map<String, Object> c = map("allPrice", Data.money(cur.price), "cargoStatus", String.valueOf(o.cargo + 1));
            if ("1".equals(cur.payType) && !cur.paid) {
                o.status = "7";
                c.put("wxQrcode", payUrl(r, o, "wx"));
                c.put("alipayQrcode", payUrl(r, o, "alipay"));
                r.msg = "已送达，请收件人扫码付款";
            } else {
                o.status = cur.paid && "1".equals(cur.payType) ? "10" : "8";
                r.msg = "已送达，请收件人签收";
            }
            c.put("orderStatus", o.status);
            return c;
        });
        s.on("/client/driver/getOrderStatusCode.act", true, r -> {
            Order o = order(r);
            return map("orderId", o.orderId, "orderStatus", o.status, "paymentStatus", o.current().paid ? "1" : "0",
                    "allPrice", Data.money(o.current().price), "orderType", o.orderType, "cargoStatus", String.valueOf(o.cargo + 1));
        });
        s.on("/client/driver/newUserSignOrder.act", true, r -> {
            Order o = order(r);
            Part sign = r.files.get("signFile");
            if (!r.driver.userId.equals(o.driverId)) {
                throw new Fail("订单不存在");
            }
            if (sign == null) {
                throw new Fail("请收件人签名");
            }
            Delivery cur = o.current();
            if (!r.get("paymentType").isEmpty()) {
                if (!"7".equals(o.status)) {
                    throw new Fail("该订单无需收款");
                }
                cur.signFile = s.store(sign);
                r.msg = "请收件人扫码付款";
                return payUrl(r, o, "微信".equals(r.get("paymentType")) ? "wx" : "alipay");
            }
            if ("7".equals(o.status)) {
                throw new Fail("收件人尚未付款");
            }
            if (!"8".equals(o.status) && !"10".equals(o.status)) {
                throw new Fail("当前订单状态不能签收");
            }
            cur.signFile = s.store(sign);
            signed(o);
            r.msg = "5".equals(o.status) ? "签收成功" : "签收成功，请前往下个收货地点";
            boolean more = "6".equals(o.status);
            return map("orderStatus", o.status, "endLat", more ? String.valueOf(o.current().lat) : "", "endLng", more ? String.valueOf(o.current().lng) : "");
        });
        s.on("/client/driver/cancelOrder.act", true, r -> {
            Order o = order(r);
            if (!r.driver.userId.equals(o.driverId) || !"2".equals(o.status) && !"3".equals(o.status)) {
                throw new Fail("当前订单不能取消");
            }
            if (r.get("cancelReason").isEmpty()) {
                throw new Fail("请选择取消原因");
            }
            Data.Cancel c = new Data.Cancel();
            c.orderId = o.orderId;
            c.driverId = o.driverId;
            c.reason = r.get("cancelReason");
            c.time = Data.now();
            d.cancels.add(c);
            o.status = "1";
            o.driverId = null;
            o.grabTime = null;
            r.msg = "订单已取消";
            return null;
        });
        s.on("/client/driver/myOrder.act", true, r -> {
            List<Order> done = d.orders.stream().filter(o -> r.driver.userId.equals(o.driverId) && "5".equals(o.status))
                    .sorted(Comparator.comparing((Order o) -> o.finishTime).reversed()).collect(Collectors.toList());
            double total = done.stream().mapToDouble(this::commission).sum();
            return map("allOrder", page(done, r, 10, o -> map("orderId", o.orderId, "orderType", o.orderType,
                    "isFightAlone", o.receivers.size() > 1 ? "1" : "0", "createTime", o.createTime, "finishTime", o.finishTime,
                    "senderAddress", o.sender.address, "receiverAddress", o.receivers.get(0).address, "receiverAddress2", second(o).address,
                    "goodsDescription", goods(o), "allPrice", Data.money(o.total()), "commission", Data.money(commission(o)), "isCall", o.isCall)),
                    "commissionTotalCot", map("totalCost", Data.money(total)));
        });
    }

    /** The order's fields for the detail screen; receiver 2's keys end in "2"; mileage is per leg, totalMileage the sum. */
    private Map<String, Object> detail(Order o) {
        double legs = 0, lat = o.sender.lat, lng = o.sender.lng;
        Map<String, Object> c = map("orderId", o.orderId, "orderType", o.orderType, "orderStatus", o.status,
                "orderStatusName", STATUS_NAMES.get(o.status), "cargoStatus", String.valueOf(o.cargo + 1), "allPrice", Data.money(o.total()),
                "expressTime", o.expressTime, "createTime", o.createTime, "isCall", o.isCall, "isSubscribe", o.isSubscribe,
                "senderName", o.sender.name, "senderMobile", o.sender.mobile, "senderAddress", o.sender.address,
                "senderLat", o.sender.lat, "senderLng", o.sender.lng);
        for (int i = 0; i < o.receivers.size(); i++) {
            Delivery x = o.receivers.get(i);
            String n = i == 0 ? "" : "2";
            double leg = Data.km(lat, lng, x.lat, x.lng) * 1.3;
            legs += leg;
            lat = x.lat;
            lng = x.lng;
            c.putAll(map("receiverName" + n, x.name, "receiverMobile" + n, x.mobile, "receiverAddress" + n, x.address,
                    "receiverLat" + n, x.lat, "receiverLng" + n, x.lng, "goodsDescription" + n, x.goodsDescription,
                    "goodsWeight" + n, x.goodsWeight, "goodsVolume" + n, x.goodsVolume, "goodsPhoto" + n, nz(x.goodsPhoto),
                    "price" + n, Data.money(x.price), "payType" + n, x.payType, "paymentStatus" + n, x.paid ? "1" : "0",
                    "mileage" + n, String.format("%.1f", leg)));
        }
        c.put("totalMileage", String.format("%.1f", legs));
        return c;
    }

    /** The current receiver has signed: on to the next one, or the order is done and the driver's share joins the wallet. */
    private void signed(Order o) {
        o.current().signed = true;
        if (o.cargo + 1 < o.receivers.size()) {
            o.cargo++;
            o.status = "6";
            return;
        }
        o.status = "5";
        o.finishTime = Data.now();
        Driver dr = d.driverById(o.driverId);
        income(dr, commission(o), o.orderId, "订单收入");
    }

    /** The customer pays by opening a payment QR code's URL: the sender at pickup (status 3) or the receiver on delivery (status 7). */
    String pay(String orderId, String method) {
        Order o = d.order(orderId);
        if (o == null) {
            return "订单不存在";
        }
        if ("3".equals(o.status)) {
            for (Delivery x : o.receivers) {
                if ("0".equals(x.payType)) {
                    x.paid = true;
                    x.payMethod = method;
                }
            }
            o.status = "6";
        } else if ("7".equals(o.status)) {
            o.current().paid = true;
            o.current().payMethod = method;
            o.status = "10";
            if (o.current().signFile != null) {
                signed(o);
            }
        } else {
            return "该订单当前无需支付";
        }
        return "支付成功";
    }

    // ---------------------------------------------------------------- routes, cars, profile

    private void personal() {
        s.on("/client/driver/myTrips.act", true, r -> {
            Data.Route t = r.driver.route;
            if (t == null) {
                throw new Fail("您当前没有顺风行程");
            }
            return map("beginTime", t.beginTime, "begAddress", place(t.beginCityId, t.beginDetailAddress), "endAddress", place(t.endCityId, t.endDetailAddress),
                    "beginLat", t.beginLat, "beginLng", t.beginLng, "beginPid", t.beginProvinceId, "beginCid", t.beginCityId, "beginAid", t.beginAreaId,
                    "beginDetailAddress", t.beginDetailAddress, "endLat", t.endLat, "endLng", t.endLng, "endPid", t.endProvinceId,
                    "endCid", t.endCityId, "endAid", t.endAreaId, "endDetailAddress", t.endDetailAddress);
        });
        s.on("/client/driver/addCourse.act", true, r -> {
            Data.Route t = new Data.Route();
            t.beginProvinceId = r.get("carLine.beginProvinceId");
            t.beginCityId = r.get("carLine.beginCityId");
            t.beginAreaId = r.get("carLine.beginAreaId");
            t.beginLat = r.get("carLine.beginLat");
            t.beginLng = r.get("carLine.beginLng");
            t.beginDetailAddress = r.get("carLine.beginDetailAddress");
            t.endProvinceId = r.get("carLine.endProvinceId");
            t.endCityId = r.get("carLine.endCityId");
            t.endAreaId = r.get("carLine.endAreaId");
            t.endLat = r.get("carLine.endLat");
            t.endLng = r.get("carLine.endLng");
            t.endDetailAddress = r.get("carLine.endDetailAddress");
            t.beginTime = r.get("beginTime");
            if (t.beginLat.isEmpty() || t.endLat.isEmpty() || t.beginTime.isEmpty()) {
                throw new Fail("请选择起点、终点和出发时间");
            }
            if (t.beginCityId.equals(t.endCityId)) {
                throw new Fail("顺风车目前只允许发布跨城行程");
            }
            r.msg = r.driver.route == null ? "行程发布成功" : "行程修改成功";
            r.driver.route = t;
            return null;
        });
        s.on("/client/driver/deleteLine.act", true, r -> {
            if (r.driver.route == null) {
                throw new Fail("您当前没有顺风行程");
            }
            r.driver.route = null;
            r.msg = "行程已取消";
            return null;
        });
        s.on("/client/driver/myDriver.act", true, r -> map("list", r.driver.cars.stream().map(c -> map("carId", c.carId,
                "driverCarCode", c.driverCarCode, "driverBrand", c.driverBrand, "driverModel", c.driverModel, "driverColor", c.driverColor,
                "carPhoto", c.carPhoto, "isEgis", c.isEgis)).collect(Collectors.toList()),
                "selectCar", map("selectCarId", nz(r.driver.selectCarId))));
        s.on("/client/driver/setDriver.act", true, r -> {
            Car c = car(r);
            if (!"1".equals(c.isEgis)) {
                throw new Fail("该车辆未通过审核，不能设为当前车辆");
            }
            r.driver.selectCarId = c.carId;
            r.msg = "已设为当前车辆";
            return null;
        });
        s.on("/client/driver/deleteDriver.act", true, r -> {
            Car c = car(r);
            if (c.carId.equals(r.driver.selectCarId)) {
                throw new Fail("当前使用的车辆不能删除");
            }
            r.driver.cars.remove(c);
            r.msg = "车辆已删除";
            return null;
        });
        s.on("/client/driver/AddDriver.act", true, r -> {
            Part photo = r.files.get("carPhotoFile"), license = r.files.get("licenseFile");
            String code = r.get("driver.driverCarCode").toUpperCase();
            if (photo == null || license == null) {
                throw new Fail("请上传车辆照片和行驶证照片");
            }
            if (code.isEmpty()) {
                throw new Fail("请输入车牌号");
            }
            if (r.driver.cars.stream().anyMatch(c -> c.driverCarCode.equals(code))) {
                throw new Fail("该车辆已添加");
            }
            Car c = new Car();
            c.carId = s.id("C");
            c.driverCarCode = code;
            c.provinceId = r.get("driver.provinceId");
            c.cityId = r.get("driver.cityId");
            c.driverBrand = r.get("driver.driverBrand");
            c.driverModel = r.get("driver.driverModel");
            c.sort = r.get("driver.sort");
            c.driverColor = r.get("driver.driverColor");
            c.belongTo = r.get("driver.belongTo");
            c.registerTime = r.get("driver.registerTime");
            c.carPhoto = s.store(photo);
            c.drivingLicensePhoto = s.store(license);
            c.isEgis = "0";
            r.driver.cars.add(c);
            r.msg = "车辆已提交，请等待审核";
            return null;
        });
        s.on("/client/driver/center/myInformation.act", true, r -> {
            Driver dr = r.driver;
            return map("userId", dr.userId, "userPhoto", nz(dr.userPhoto), "userName", nz(dr.userName), "commentScore", nz(dr.commentScore),
                    "userBirthday", nz(dr.userBirthday), "mobileNo", dr.mobile, "sex", nz(dr.sex),
                    "alipayAccount", nz(dr.alipayAccount), "alipayRealName", nz(dr.alipayRealName));
        });
        s.on("/client/driver/center/updateInformation.act", true, r -> {
            Driver dr = r.driver;
            boolean any = false;
            Part photo = r.files.get("userFile");
            if (photo != null) {
                dr.userPhoto = s.store(photo);
                r.msg = "头像上传成功";
                any = true;
            }
            if (r.p.containsKey("userBirthday")) {
                if (!r.get("userBirthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
                    throw new Fail("生日格式不正确");
                }
                dr.userBirthday = r.get("userBirthday");
                any = true;
            }
            if (r.p.containsKey("userSex")) {
                if (!r.get("userSex").matches("[01]")) {
                    throw new Fail("性别不正确");
                }
                dr.sex = r.get("userSex");
                any = true;
            }
            if (r.p.containsKey("mobileNo")) {
                String phone = r.get("mobileNo");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail("请输入正确的手机号码");
                }
                if (d.driverByMobile(phone) != null && d.driverByMobile(phone) != dr) {
                    throw new Fail("该手机号已被使用");
                }
                dr.mobile = phone;
                any = true;
            }
            if (r.p.containsKey("userName")) {
                dr.userName = r.get("userName");
                any = true;
            }
            any |= payInfo(r);
            if (!any) {
                throw new Fail("没有要修改的资料");
            }
            return null;
        });
        s.on("/client/common/invite.act", true, r -> map("userClient", r.base + "express/img/userClient.png",
                "driverClient", r.base + "express/img/driverClient.png", "myInviteCode", nz(r.driver.myInviteCode)));
    }

    // ---------------------------------------------------------------- wallet and coupons

    private void wallet() {
        s.on("/client/driver/center/myWallet.act", true, r -> map("canWithdrawalsMoney", Data.money(r.driver.balance)));
        s.on("/client/driver/center/incomeHistory.act", true, r -> map("resultList", page(newest(r.driver.income, x -> x.createTime), r, 15,
                x -> map("id", x.id, "createTime", x.createTime, "transactionAmount", Data.money(x.transactionAmount),
                        "orderId", nz(x.orderId), "transactionType", x.transactionType)),
                "totalAmount", Data.money(r.driver.income.stream().mapToDouble(x -> x.transactionAmount).sum())));
        s.on("/client/driver/center/allWithdrawalsMoneyHistory.act", true, r -> map("resultList", page(newest(r.driver.withdrawals, x -> x.createTime), r, 15,
                x -> map("id", x.id, "createTime", x.createTime, "transactionAmount", Data.money(x.transactionAmount), "status", x.status))));
        s.on("/client/driver/center/withdrawals.act", true, r -> {
            Driver dr = r.driver;
            double money = dbl(r.get("money"));
            boolean wx = "2".equals(r.get("type"));
            if (money <= 0) {
                throw new Fail("请输入正确的提现金额");
            }
            if (money > dr.balance + 1e-9) {
                throw new Fail("可提现余额不足");
            }
            if (wx ? nz(dr.openId).isEmpty() : nz(dr.alipayAccount).isEmpty()) {
                throw new Fail(wx ? "请先绑定微信" : "请先绑定支付宝账号");
            }
            Record x = new Record();
            x.id = s.id("TX");
            x.createTime = Data.now();
            x.transactionAmount = money;
            x.status = "0";
            x.account = wx ? "微信" : "支付宝 " + dr.alipayAccount;
            dr.withdrawals.add(x);
            dr.balance -= money;
            r.msg = "提现申请已提交";
            return map("canWithdrawalsMoney", Data.money(dr.balance));
        });
        s.on("/client/common/pay/getPayInfomation.act", true, r -> map("alipayAccount", nz(r.driver.alipayAccount),
                "alipayRealName", nz(r.driver.alipayRealName), "openId", nz(r.driver.openId), "wxpayRealName", nz(r.driver.wxpayRealName)));
        s.on("/client/common/pay/updatePayInfomation.act", true, r -> {
            if (!payInfo(r)) {
                throw new Fail("没有要修改的资料");
            }
            return null;
        });
        s.on("/client/common/pay/clearAliPayInfomation.act", true, r -> {
            r.driver.alipayAccount = "";
            r.driver.alipayRealName = "";
            r.msg = "支付宝已解绑";
            return null;
        });
        s.on("/client/common/pay/clearWxPayInfomation.act", true, r -> {
            r.driver.openId = "";
            r.driver.wxpayRealName = "";
            r.msg = "微信已解绑";
            return null;
        });
        s.on("/client/common/pay/getPermanentQrcode.act", true, r -> r.base + "pay/wxbind?userId=" + r.driver.userId);
        s.on("/client/coupon/getCouponList.act", true, r -> map("doaminList", page(newest(r.driver.coupons, c -> c.createTime), r, 10, this::coupon)));
        s.on("/client/coupon/getCouponGainInfo.act", true, r -> {
            List<Coupon> all = new ArrayList<>(r.driver.coupons);
            all.addAll(r.driver.usedCoupons);
            return map("doaminList", page(newest(all, c -> c.createTime), r, 10, this::coupon));
        });
        s.on("/client/coupon/getCouponInfo.act", true, r -> map("doaminList", page(newest(r.driver.usedCoupons, c -> c.useTime), r, 10, this::coupon)));
        s.on("/client/common/pay/userCouponUse.act", true, r -> {
            Driver dr = r.driver;
            List<Coupon> chosen = new ArrayList<>();
            for (String uuid : r.get("couponUserId").split(",")) {
                chosen.add(dr.coupons.stream().filter(c -> c.uuid.equals(uuid.trim())).findFirst()
                        .orElseThrow(() -> new Fail("现金券不存在或已兑换")));
            }
            for (Coupon c : chosen) {
                dr.coupons.remove(c);
                c.useTime = Data.now();
                dr.usedCoupons.add(c);
                income(dr, c.amount, "", "现金券兑换");
            }
            r.msg = "兑换成功";
            return null;
        });
    }

    /** Binds the WeChat payout account when the driver's binding QR code is scanned. */
    String bindWeChat(String userId) {
        Driver dr = d.driverById(userId);
        if (dr == null) {
            return "二维码无效";
        }
        dr.openId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        return "微信绑定成功";
    }

    private boolean payInfo(Req r) {
        boolean any = false;
        if (r.p.containsKey("alipayAccount")) {
            if (r.get("alipayAccount").isEmpty()) {
                throw new Fail("支付宝账号不能为空");
            }
            r.driver.alipayAccount = r.get("alipayAccount");
            any = true;
        }
        if (r.p.containsKey("alipayRealName")) {
            r.driver.alipayRealName = r.get("alipayRealName");
            any = true;
        }
        if (r.p.containsKey("wxpayRealName")) {
            r.driver.wxpayRealName = r.get("wxpayRealName");
            any = true;
        }
        return any;
    }

    private Map<String, Object> coupon(Coupon c) {
        return map("uuid", c.uuid, "amount", Data.money(c.amount), "remark", c.remark, "createTime", c.createTime, "useTime", nz(c.useTime));
    }

    private void income(Driver dr, double amount, String orderId, String type) {
        Record x = new Record();
        x.id = s.id("IN");
        x.createTime = Data.now();
        x.orderId = orderId;
        x.transactionType = type;
        x.transactionAmount = amount;
        dr.income.add(x);
        dr.balance += amount;
    }

    // ---------------------------------------------------------------- helpers

    private Order order(Req r) {
        Order o = d.order(r.get("orderId"));
        if (o == null || !"1".equals(o.status) && !r.driver.userId.equals(o.driverId)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The driver's own order, which must be in the given status. */
    private Order mine(Req r, String status) {
        Order o = order(r);
        if (!r.driver.userId.equals(o.driverId) || !status.equals(o.status)) {
            throw new Fail("订单当前状态为" + STATUS_NAMES.get(o.status) + "，不能进行此操作");
        }
        return o;
    }

    private Car car(Req r) {
        Car c = r.driver.car(r.get("carId"));
        if (c == null) {
            throw new Fail("车辆不存在");
        }
        return c;
    }

    private double commission(Order o) {
        return Math.round(o.total() * d.commissionRate * 100) / 100.0;
    }

    private static Delivery second(Order o) {
        return o.receivers.size() > 1 ? o.receivers.get(1) : new Delivery();
    }

    private static String goods(Order o) {
        return o.receivers.stream().map(x -> x.goodsDescription).collect(Collectors.joining("、"));
    }

    private String payUrl(Req r, Order o, String method) {
        return r.base + "pay/qr?orderId=" + o.orderId + "&method=" + method;
    }

    private String area(String id) {
        return nz(d.areas.get(nz(id)));
    }

    private String place(String cityId, String detail) {
        String city = area(cityId);
        return city.isEmpty() ? detail : city;
    }

    private static <T> List<T> newest(Collection<T> items, Function<T, String> time) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        list.sort(Comparator.comparing(time).reversed());
        return list;
    }

    /** One page (currentPage from 1, pageSize or the default) of the list, each item turned into its answer map. */
    private static <T> List<Object> page(List<T> all, Req r, int size, Function<T, Object> item) {
        int per = r.get("pageSize").isEmpty() ? size : Math.max(1, num(r.get("pageSize")));
        int from = (Math.max(1, num(r.get("currentPage"))) - 1) * per;
        return all.stream().skip(from).limit(per).map(item).collect(Collectors.toList());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
