package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the cart (/shopCar), the buyer's orders (/buyGood) and
 * the seller's (/sellGood), its data in /server/order.json; goods come from the seed's goods, addresses
 * from {@link AddressApi}. An order is one cart line bought. Its status: "0" awaiting payment (payment
 * is billing: nothing here pays), "1" paid, to ship, "2" shipped, "3" received, "4" paid, to be picked
 * up with its takeCode, "5" picked up, "6" closed, "7" to "13" after-sale (see STATES).
 */
public class OrderApi {
    static final String[] STATES = {"待付款", "待发货", "已发货", "已收货", "待自提",
            "已自提", "已关闭", "已申请退款", "待退货", "已寄回", "已退货",
            "退款中", "拒绝退款", "已退款"};
    /** Seller tabs ("type"): 0 all, 1 to ship, 2 to receive, 3 after-sale, 4 orders with a buyer's note. */
    private static final List<List<String>> TABS = Arrays.asList(null, Arrays.asList("1", "4"), Arrays.asList("2"),
            Arrays.asList("7", "8", "9", "10", "11", "12", "13"), null);
    private static final long MINUTE = 60_000;

    /** The area's data. */
    public static class Data {
        public int nextId = 1;
        public List<Shipper> shippers = new ArrayList<>();
        public List<Cart> carts = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
    }

    /** A carrier; a waybill number starts with its code. */
    public static class Shipper {
        public String code = "";
        public String name = "";
        public String phone = "";
    }

    /** A cart line of a user. */
    public static class Cart {
        public int id;
        public String userId = "";
        public String goodId = "";
        public int goodNum;
    }

    /** An order; times are epoch ms (0 in the seed: set at start). */
    public static class Order {
        public int id;
        public String buyerId = "";
        public String goodId = "";
        public int goodNumber;
        public String price = "0";
        public String status = "0";
        public String desc = "";
        public String address = "";
        public String takeCode = "";
        public String orderNumber = "";
        public String shipperCode = "";
        public long time;
        public long shipTime;
        public Refund refund;
    }

    /** A refund request: reason, explanation, image paths, the amount asked ("" for the total), the return waybill. */
    public static class Refund {
        public String reason = "";
        public String explain = "";
        public List<String> imgs = new ArrayList<>();
        public String money = "";
        public String returnNumber = "";
    }

    /** A posted cart line to buy, with the buyer's note. */
    private static class Pick {
        int id;
        String goodDesc;
    }

    public static void register(Routes routes, Store store) {
        Data data = store.area("order", Data.class);
        long now = System.currentTimeMillis();
        for (Order o : data.orders) {
            o.time = o.time == 0 ? now - 180 * MINUTE : o.time;
            o.shipTime = o.shipTime == 0 && !o.orderNumber.isEmpty() ? now - 120 * MINUTE : o.shipTime;
        }
        routes.addSignedIn("/shopCar/list.json", (request, user) -> cartList(store, data, user));
        routes.addSignedIn("/shopCar/updateNum.json", (request, user) -> updateNum(store, data, request, user));
        routes.addSignedIn("/shopCar/del.json", (request, user) -> {
            List<String> ids = Arrays.asList(request.get("ids").split(","));
            data.carts.removeIf(c -> c.userId.equals(user.userId) && ids.contains(String.valueOf(c.id)));
            return Answer.ok(null);
        });
        routes.addSignedIn("/buyGood/addOrder.json", (request, user) -> addOrder(store, data, request, user));
        routes.addSignedIn("/buyGood/list.json", (request, user) -> orderList(store, data, user, false, 0));
        routes.addSignedIn("/sellGood/list.json", (request, user) -> orderList(store, data, user, true, number(request.get("type"))));
        routes.addSignedIn("/sellGood/money.json", (request, user) -> money(store, data, user));
        routes.addSignedIn("/sellGood/takeCode.json", (request, user) -> {
            String code = request.get("takeCode").trim();
            for (Order o : data.orders) {
                if ("4".equals(o.status) && !code.isEmpty() && code.equals(o.takeCode) && sold(store, o, user)) {
                    complete(store, o, "5");
                    return Answer.ok("订单" + o.id + "已交货", null);
                }
            }
            return Answer.refuse("没有取货码为" + code + "的待自提订单");
        });
        routes.addSignedIn("/sellGood/refusedDetails.json", (request, user) -> {
            Order o = order(store, data, request.get("orderId"), user);
            if (o == null || o.refund == null) {
                return Answer.refuse("该订单没有退款申请");
            }
            List<String> imgs = new ArrayList<>();
            o.refund.imgs.forEach(path -> imgs.add(path.startsWith("/download/") ? request.base + path : path));
            Map<String, Object> tui = new LinkedHashMap<>();
            tui.put("refusedReason", o.refund.reason);
            tui.put("refusedExplain", o.refund.explain);
            tui.put("totalPrice", o.refund.money.isEmpty() ? total(o) : o.refund.money);
            tui.put("imgList", imgs);
            return Answer.ok(Map.of("goodOrder", tui));
        });
        routes.addSignedIn("/buyGood/saveOrderNumber.json", (request, user) -> ship(store, data, request, user));
        routes.addSignedIn("/buyGood/refund.json", (request, user) -> refund(store, data, request, user));
        routes.addSignedIn("/buyGood/logisticsInformation.json", (request, user) -> logistics(store, data, request, user));
    }

    private static Store.Good good(Store store, String id) {
        for (Store.Good g : store.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return new Store.Good();
    }

    private static boolean sold(Store store, Order o, Store.User user) {
        return good(store, o.goodId).userId.equals(user.userId);
    }

    /** The order with this id that the user bought or sold, or null. */
    private static Order order(Store store, Data data, String id, Store.User user) {
        for (Order o : data.orders) {
            if (String.valueOf(o.id).equals(id) && (o.buyerId.equals(user.userId) || sold(store, o, user))) {
                return o;
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String total(Order o) {
        return money(Double.parseDouble(o.price) * o.goodNumber);
    }

    private static Store.User userOr(Store store, String id) {
        Store.User u = store.user(id);
        return u == null ? new Store.User() : u;
    }

    /** ShopCarVo rows; isStataus "1" while the good is on sale, else "2". */
    private static Answer cartList(Store store, Data data, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Cart c : data.carts) {
            if (c.userId.equals(user.userId)) {
                Store.Good g = good(store, c.goodId);
                Store.User seller = userOr(store, g.userId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", c.id);
                row.put("userId", g.userId);
                row.put("goodId", number(g.id));
                row.put("userName", seller.userName);
                row.put("icoImg", seller.icoImg);
                row.put("goodName", g.goodName);
                row.put("icoImage", g.goodImg);
                row.put("goodPrice", Double.parseDouble(g.goodPrice));
                row.put("goodNum", c.goodNum);
                row.put("isStataus", g.goodStatus == 1 ? "1" : "2");
                list.add(row);
            }
        }
        return Answer.ok(list);
    }

    /** Sets a cart line's count: at least one, at most the good's stock. */
    private static Answer updateNum(Store store, Data data, Request request, Store.User user) {
        int n = number(request.get("goodNum"));
        for (Cart c : data.carts) {
            if (String.valueOf(c.id).equals(request.get("id")) && c.userId.equals(user.userId)) {
                int stock = number(good(store, c.goodId).goodNum);
                if (n < 1 || n > stock) {
                    return Answer.refuse("数量请选择1到" + stock);
                }
                c.goodNum = n;
                return Answer.ok(null);
            }
        }
        return Answer.refuse("购物车中没有该商品");
    }

    /** Makes an unpaid order of each posted cart line (goods: [{id, goodDesc}]) to the address, and empties those lines. */
    private static Answer addOrder(Store store, Data data, Request request, Store.User user) {
        AddressApi.Address address = AddressApi.find(store.area("address", AddressApi.Data.class), request.get("addressId"), user.userId);
        Pick[] picks = Answer.GSON.fromJson(request.get("goods"), Pick[].class);
        if (address == null) {
            return Answer.refuse("请选择收货地址");
        }
        if (picks == null || picks.length == 0) {
            return Answer.refuse("请选择要购买的商品");
        }
        List<Cart> lines = new ArrayList<>();
        for (Pick p : picks) {
            Cart line = null;
            for (Cart c : data.carts) {
                line = c.id == p.id && c.userId.equals(user.userId) ? c : line;
            }
            if (line == null || good(store, line.goodId).goodStatus != 1) {
                return Answer.refuse("所选商品已不在购物车中或已下架");
            }
            lines.add(line);
        }
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < picks.length; i++) {
            Order o = new Order();
            o.id = data.nextId++;
            o.buyerId = user.userId;
            o.goodId = lines.get(i).goodId;
            o.goodNumber = lines.get(i).goodNum;
            o.price = good(store, o.goodId).goodPrice;
            o.desc = picks[i].goodDesc == null ? "" : picks[i].goodDesc;
            o.address = address.receiveName + ", " + address.receiveMobile + ", " + address.realAddress;
            o.time = System.currentTimeMillis();
            data.orders.add(o);
            data.carts.remove(lines.get(i));
            ids.add(o.id);
        }
        return Answer.ok("下单成功，等待付款", ids);
    }

    /**
     * BuyMangeVo rows, newest first: the user's purchases, or (selling) the user's sales but unpaid
     * ones, of the tab "type". A row's goodOrder names the other party.
     */
    private static Answer orderList(Store store, Data data, Store.User user, boolean selling, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : data.orders) {
            boolean mine = selling ? sold(store, o, user) && !"0".equals(o.status) : o.buyerId.equals(user.userId);
            boolean inTab = type == 4 ? !o.desc.isEmpty() : type < 1 || type > 4 || TABS.get(type).contains(o.status);
            if (mine && inTab) {
                Store.Good g = good(store, o.goodId);
                Store.User other = userOr(store, selling ? o.buyerId : g.userId);
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("userName", other.userName);
                line.put("icoImg", other.icoImg);
                line.put("goodName", g.goodName);
                line.put("goodImg", g.goodImg);
                line.put("goodPrice", o.price);
                line.put("goodNumber", o.goodNumber);
                line.put("orderStatus", o.status);
                line.put("orederDesc", o.desc);
                line.put("orderNumber", o.orderNumber);
                line.put("shipperCode", o.shipperCode);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderId", o.id);
                row.put("totalPrice", total(o));
                row.put("statusName", STATES[number(o.status)]);
                row.put("takeCode", o.takeCode);
                row.put("goodOrder", List.of(line));
                list.add(0, row);
            }
        }
        return Answer.ok(list);
    }

    /**
     * Completes a sale: the order takes the status ("3" received, "5" picked up) and its money goes
     * to the seller's balance with an income bill.
     */
    static void complete(Store store, Order o, String status) {
        o.status = status;
        Store.Good g = good(store, o.goodId);
        WalletApi.data(store).earn(userOr(store, g.userId), new BigDecimal(total(o)), "出售" + g.goodName + "，订单" + o.id);
    }

    /**
     * SellGoodMoneyVo of this month's paid sales: their count, earned (done), frozen (under way);
     * withdrawable is the seller's wallet balance, which withdrawals take from.
     */
    private static Answer money(Store store, Data data, Store.User user) {
        Calendar month = Calendar.getInstance();
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        int count = 0;
        double earned = 0, frozen = 0;
        for (Order o : data.orders) {
            if (sold(store, o, user) && !Arrays.asList("0", "6", "13").contains(o.status)) {
                double sum = Double.parseDouble(total(o));
                boolean done = Arrays.asList("3", "5", "12").contains(o.status);
                if (o.time >= month.getTimeInMillis()) {
                    count++;
                    earned += done ? sum : 0;
                    frozen += done ? 0 : sum;
                }
            }
        }
        Map<String, String> vo = new LinkedHashMap<>();
        vo.put("orderNumber", String.valueOf(count));
        vo.put("earnMoney", money(earned));
        vo.put("withdrawalMoney", money(WalletApi.data(store).balance(user.userId).doubleValue()));
        vo.put("freezeMoney", money(frozen));
        return Answer.ok(vo);
    }

    /**
     * A buyer's refund of a paid order not yet closed or in after-sale: a reason is required, the
     * amount (money) from 0.01 up to the order's total; the order goes to "7", refund requested.
     */
    private static Answer refund(Store store, Data data, Request request, Store.User user) {
        Order o = order(store, data, request.get("orderId"), user);
        if (o == null || !o.buyerId.equals(user.userId) || !Arrays.asList("1", "2", "3", "4", "5").contains(o.status)) {
            return Answer.refuse("该订单不能申请退款");
        }
        if (request.get("refusedReason").trim().isEmpty()) {
            return Answer.refuse("请填写退款原因");
        }
        double money;
        try {
            money = Double.parseDouble(request.get("refusedMoney").trim());
        } catch (NumberFormatException e) {
            return Answer.refuse("请填写退款金额");
        }
        if (money < 0.01) {
            return Answer.refuse("退款金额最少¥0.01");
        }
        if (money > Double.parseDouble(total(o))) {
            return Answer.refuse("退款金额最多¥" + total(o));
        }
        Refund r = new Refund();
        r.reason = request.get("refusedReason").trim();
        r.explain = request.get("refusedExplain").trim();
        r.money = money(money);
        if (!request.get("imgList").isEmpty()) {
            r.imgs.addAll(Arrays.asList(request.get("imgList").split(",")));
        }
        o.refund = r;
        o.status = "7";
        return Answer.ok("退款申请已提交", null);
    }

    /**
     * Ships a to-ship order of the seller, or the goods a buyer returns (order "8", goods to return:
     * then "9", goods sent back), under the waybill number; the number's prefix names the carrier.
     */
    private static Answer ship(Store store, Data data, Request request, Store.User user) {
        Order o = order(store, data, request.get("id"), user);
        boolean back = o != null && o.buyerId.equals(user.userId) && "8".equals(o.status);
        if (o == null || !back && (!sold(store, o, user) || !"1".equals(o.status))) {
            return Answer.refuse("该订单不是待发货状态");
        }
        String number = request.get("orderNumber").trim().toUpperCase();
        for (Shipper s : data.shippers) {
            if (number.startsWith(s.code) && number.length() > s.code.length()) {
                if (back) {
                    o.refund.returnNumber = number;
                    o.status = "9";
                } else {
                    o.status = "2";
                    o.orderNumber = number;
                    o.shipperCode = s.code;
                    o.shipTime = System.currentTimeMillis();
                }
                return Answer.ok(Map.of("ShipperName", s.name, "ShipperCode", s.code));
            }
        }
        return Answer.refuse("无法识别快递公司：运单号以SF或YTO开头");
    }

    /** WuliuListVo of a shipped order of the user: the steps whose time has come, newest first. */
    private static Answer logistics(Store store, Data data, Request request, Store.User user) {
        for (Order o : data.orders) {
            if (!o.orderNumber.isEmpty() && o.orderNumber.equals(request.get("orderNumber"))
                    && o.shipperCode.equals(request.get("shipperCode")) && order(store, data, String.valueOf(o.id), user) != null) {
                Shipper s = new Shipper();
                for (Shipper x : data.shippers) {
                    s = x.code.equals(o.shipperCode) ? x : s;
                }
                boolean received = "3".equals(o.status);
                List<Map<String, String>> traces = new ArrayList<>();
                step(traces, o.shipTime, s.name + "已从" + userOr(store, good(store, o.goodId).userId).userName + "处揽收");
                step(traces, o.shipTime + 30 * MINUTE, "运输中");
                step(traces, received ? o.shipTime + 60 * MINUTE : Long.MAX_VALUE, "已签收：" + o.address);
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("state", received ? "3" : "2");
                vo.put("expressName", s.name);
                vo.put("expressCode", s.phone);
                vo.put("expressIco", "");
                vo.put("logisticCode", o.orderNumber);
                vo.put("traces", traces);
                return Answer.ok(Map.of("list", vo));
            }
        }
        return Answer.refuse("没有该运单号的物流信息");
    }

    /** Puts the step first when its time has come. */
    private static void step(List<Map<String, String>> traces, long time, String station) {
        if (time <= System.currentTimeMillis()) {
            traces.add(0, Map.of("acceptTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)), "acceptStation", station));
        }
    }
}
