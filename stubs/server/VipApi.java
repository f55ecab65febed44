/*
 * Membership calls of the API server stand-in: member info with the price list (data/vip_prices.tsv),
 * WeChat prepay orders, Alipay order strings, and the WeChat sign-in the membership sheet uses.
 * WeChat and Alipay can't be reached here, so an order stays unpaid: the server never marks one
 * paid by itself; only a test does, with markPaid.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class VipApi {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** An order for one combo. */
    public static final class Order {
        public final String no = UUID.randomUUID().toString().replace("-", "");
        public final String payType;
        public final Map<String, String> combo;

        Order(String payType, Map<String, String> combo) {
            this.payType = payType;
            this.combo = combo;
        }
    }

    static void register(ApiServer s) {
        s.handle("doCalendarMemberInfo", r -> {
            Map<String, Object> info = new LinkedHashMap<>();
            boolean member = r.user != null && r.user.isMember();
            info.put("isMember", member ? 1 : 0);
            info.put("memberExceedTime", member ? String.valueOf(r.user.memberExceedTime) : "");
            List<Object> prices = new ArrayList<>();
            for (Map<String, String> combo : combos(s)) {
                Map<String, Object> item = new LinkedHashMap<>(combo);
                item.remove("days");
                item.put("isRenew", Integer.parseInt(combo.get("isRenew")));
                item.put("isVideoUnlock", Integer.parseInt(combo.get("isVideoUnlock")));
                if ("1".equals(combo.get("isRenew"))) item.put("renewRules", List.of(Map.of("amount", combo.get("price"))));
                prices.add(item);
            }
            info.put("priceList", prices);
            return info;
        });
        s.handle("doCalendarPurchaseMember", r -> {
            Order order = order(s, r, "wechat");
            Map<String, Object> bean = new LinkedHashMap<>();
            // appId and partnerId are fixed values, and sign is only the hex hashCode of this map.
            // WeChat Pay instead signs these app-pay fields with the merchant's key, so the WeChat
            // SDK would not accept this bean as a payment.
            bean.put("appId", "wx0000000000000000");
            bean.put("partnerId", "1900000000");
            bean.put("prepayId", "wx" + order.no);
            bean.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            bean.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.put("packageValue", "Sign=WXPay");
            bean.put("sign", Integer.toHexString(bean.hashCode()).toUpperCase());
            return bean;
        });
        // The membership sheet signs in with WeChat through this call.
        s.handle("doBindWechat", s::wechatLogin);
        s.handle("doCalendarPurchaseMemberAlipay", r -> {
            Order order = order(s, r, "alipay");
            // This string names RSA2 as sign_type but carries no sign field and no app_id. An
            // Alipay app order string is signed with the merchant's RSA2 key.
            return Map.of("orderString", "out_trade_no=" + order.no + "&total_amount=" + order.combo.get("price")
                    + "&subject=" + order.combo.get("desc") + "&sign_type=RSA2");
        });
    }

    /** The price list: one map per data row, keyed by the header row. */
    static List<Map<String, String>> combos(ApiServer s) throws ApiServer.ApiException {
        String[] lines = s.data("vip_prices.tsv").split("\n");
        String[] keys = lines[0].split("\t");
        List<Map<String, String>> combos = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            String[] values = lines[i].split("\t");
            Map<String, String> combo = new LinkedHashMap<>();
            for (int k = 0; k < keys.length; k++) combo.put(keys[k], values[k]);
            combos.add(combo);
        }
        return combos;
    }

    private static Order order(ApiServer s, ApiServer.Request r, String payType) throws ApiServer.ApiException {
        ApiServer.User user = r.requireUser();
        for (Map<String, String> combo : combos(s)) {
            if (combo.get("type").equals(r.field("memberType"))) {
                Order order = new Order(payType, combo);
                orders(user).add(order);
                return order;
            }
        }
        throw new ApiServer.ApiException(400, "请选择会员套餐");
    }

    /** The user's orders, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Order> orders(ApiServer.User user) {
        return (List<Order>) user.extra.computeIfAbsent("vipOrders", k -> new java.util.concurrent.CopyOnWriteArrayList<Order>());
    }

    /** For tests only: the payment of the order came through; its user is a member for the combo's days more. */
    public static void markPaid(ApiServer.User user, Order order) {
        long from = Math.max(System.currentTimeMillis(), user.memberExceedTime);
        user.memberExceedTime = from + Long.parseLong(order.combo.get("days")) * DAY;
    }
}
