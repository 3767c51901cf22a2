package server;

import java.util.ArrayList;
import java.util.List;

/** Part of the stand-in for the app's server: the /userReceiveAddress area, its data in /server/address.json. */
public class AddressApi {
    /** The area's data. */
    public static class Data {
        public int nextId = 1;
        public List<Address> addresses = new ArrayList<>();
    }

    /** AddrVo and its owner; isDefault "1" marks the owner's default address. */
    public static class Address {
        public int id;
        public String userId = "";
        public String receiveName = "";
        public String receiveMobile = "";
        public String realAddress = "";
        public String isDefault = "0";
    }

    public static void register(Routes routes, Store store) {
        Data data = store.area("address", Data.class);
        routes.addSignedIn("/userReceiveAddress/list.json", (request, user) -> Answer.ok(list(data, user.userId)));
        routes.addSignedIn("/userReceiveAddress/addReceiveAddress.json", (request, user) -> save(data, request, user, new Address()));
        routes.addSignedIn("/userReceiveAddress/updateReceiveAddress.json", (request, user) -> {
            Address a = find(data, request.get("id"), user.userId);
            return a == null ? Answer.refuse("地址不存在") : save(data, request, user, a);
        });
        routes.addSignedIn("/userReceiveAddress/delAddress.json", (request, user) -> {
            Address a = find(data, request.get("id"), user.userId);
            if (a == null) {
                return Answer.refuse("地址不存在");
            }
            data.addresses.remove(a);
            return Answer.ok("地址已删除", null);
        });
    }

    /** The user's addresses, the default one first. */
    private static List<Address> list(Data data, String userId) {
        List<Address> list = new ArrayList<>();
        for (Address a : data.addresses) {
            if (a.userId.equals(userId)) {
                list.add("1".equals(a.isDefault) ? 0 : list.size(), a);
            }
        }
        return list;
    }

    /** The user's address with this id, or null. */
    public static Address find(Data data, String id, String userId) {
        for (Address a : data.addresses) {
            if (String.valueOf(a.id).equals(id) && a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Writes the posted fields into the address (a new one gets an id and joins the list); an empty
     * receiver, phone or address is refused. A default address makes the user's others non-default.
     */
    private static Answer save(Data data, Request request, Store.User user, Address a) {
        String name = request.get("receiveName").trim();
        String mobile = request.get("receiveMobile").trim();
        String address = request.get("realAddress").trim();
        if (name.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
            return Answer.refuse("请填写收货人、手机号和详细地址");
        }
        if (a.id == 0) {
            a.id = data.nextId++;
            a.userId = user.userId;
            data.addresses.add(a);
        }
        a.receiveName = name;
        a.receiveMobile = mobile;
        a.realAddress = address;
        a.isDefault = "1".equals(request.get("isDefault")) ? "1" : "0";
        for (Address other : data.addresses) {
            if ("1".equals(a.isDefault) && other != a && other.userId.equals(user.userId)) {
                other.isDefault = "0";
            }
        }
        return Answer.ok("地址已保存", a);
    }
}
