// Stand-in for the app's backend (the real server can't be had): the in-memory state it keeps,
// seeded from backend/data.json. Nothing here is the real server's.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The whole state: drivers with their cars, route, wallet and coupons; orders; version; catalogue data. */
class Data {
    Version version;
    double commissionRate;
    List<String[]> pricing;
    List<String> ads;
    Map<String, String> areas;
    List<Object> carBrands;
    List<Driver> drivers = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Cancel> cancels = new ArrayList<>();

    static class Version {
        int versionCode;
        String versionName, url, forceUpdate, description;
    }

    static class Car {
        String carId, driverCarCode, driverBrand, driverModel, driverColor, sort, belongTo, registerTime,
                carPhoto, drivingLicensePhoto, provinceId, cityId, isEgis;
    }

    static class Route {
        String beginProvinceId, beginCityId, beginAreaId, beginLat, beginLng, beginDetailAddress,
                endProvinceId, endCityId, endAreaId, endLat, endLng, endDetailAddress, beginTime;
    }

    /** A wallet line: income (transactionType, orderId) or a withdrawal (status 0 申请中 / 1 成功 / 2 失败). */
    static class Record {
        String id, createTime, orderId, transactionType, status, account;
        double transactionAmount;
    }

    static class Coupon {
        String uuid, remark, createTime, useTime;
        double amount;
    }

    static class Driver {
        String userId, mobile, status, noPassReason, loginFlag, role, userType, userName, userCardNo, getLicenseDate,
                provinceId, cityId, areaId, driverLicense, userPhoto, userBirthday, sex, commentScore,
                alipayAccount, alipayRealName, openId, wxpayRealName, myInviteCode, inviteCodeId, inviteId, inviteRoot,
                inviteCode, selectCarId;
        double balance, lat, lng;
        int mode;
        List<Car> cars = new ArrayList<>();
        Route route;
        List<Record> income = new ArrayList<>(), withdrawals = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>(), usedCoupons = new ArrayList<>();
        List<String> riders = new ArrayList<>();

        Car car(String carId) {
            for (Car c : cars) {
                if (c.carId.equals(carId)) {
                    return c;
                }
            }
            return null;
        }
    }

    static class Place {
        String name, mobile, address;
        double lat, lng;
    }

    /** One receiver of an order with the goods for them, their price and who pays (payType 0 寄付 / 1 到付). */
    static class Delivery extends Place {
        String goodsDescription, goodsWeight, goodsVolume, goodsPhoto, payType, payMethod, signFile;
        double price;
        boolean paid, signed;
    }

    /**
     * status: 1 待接单 (task hall), 2 已接单 (to the sender), 3 待寄件人付款, 6 配送中, 7 已送达待付款 (到付),
     * 10 已付款待签收, 8 已送达待签收, 5 已完成, 9 已取消. cargo = index of the receiver now being served.
     */
    static class Order {
        String orderId, orderType, status, isCall, isSubscribe, expressTime, createTime, driverId, grabTime, finishTime;
        int cargo;
        Place sender;
        List<Delivery> receivers = new ArrayList<>();

        Delivery current() {
            return receivers.get(cargo);
        }

        double total() {
            double sum = 0;
            for (Delivery d : receivers) {
                sum += d.price;
            }
            return sum;
        }
    }

    static class Cancel {
        String orderId, driverId, reason, time;
    }

    static Data load() {
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("backend/data.json not readable", e);
        }
    }

    Driver driverByMobile(String mobile) {
        for (Driver d : drivers) {
            if (d.mobile.equals(mobile)) {
                return d;
            }
        }
        return null;
    }

    Driver driverById(String userId) {
        for (Driver d : drivers) {
            if (d.userId.equals(userId)) {
                return d;
            }
        }
        return null;
    }

    Order order(String orderId) {
        for (Order o : orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Straight-line distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }
}
