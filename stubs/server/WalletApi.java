package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the wallet (balance, payment password, withdrawals) and
 * the bills. A balance only grows by payment, which is billing: the payment pages stay unpaid.
 */
public class WalletApi {
    public static void register(Routes routes, Store store) {
        routes.addSignedIn("/userAccount/accJewel.json", (r, u) -> accJewel(data(store).account(u.userId)));
        routes.addSignedIn("/userAccount/setPayPwd.json", (r, u) -> setPayPwd(r, data(store).account(u.userId)));
        routes.addSignedIn("/weixinPay/tradeH5Api.json", WalletApi::tradeH5);
        routes.add("/weixinPay/mweb.json", r -> Answer.ok(Collections.singletonMap("tradeState", "NOTPAY")));
        routes.addSignedIn("/userWithdrawal/withdrawalDetial.json", (r, u) -> withdrawalDetail(data(store), u));
        routes.addSignedIn("/aliPay/gatewayapi.json", (r, u) -> withdraw(r, u, store));
        routes.addSignedIn("/userAccountDetailed/list.json", (r, u) -> bills(r, u, data(store)));
        routes.addSignedIn("/userAccountDetailed/detail.json", (r, u) -> bill(r, u, data(store)));
    }

    /** The wallet data of this server, from wallet.json. */
    public static Data data(Store store) {
        return store.area("wallet", Data.class);
    }

    /** JewelVo: the balance and whether a payment password is set ("1"). */
    private static Answer accJewel(Account account) {
        Map<String, String> jewel = new LinkedHashMap<>();
        jewel.put("jewel", money(account.balance));
        jewel.put("isPayPwd", account.payPwd.isEmpty() ? "0" : "1");
        return Answer.ok(jewel);
    }

    /** Sets the payment password: six digits. */
    private static Answer setPayPwd(Request request, Account account) {
        String pwd = request.get("payPwd");
        if (!pwd.matches("\\d{6}")) {
            return Answer.refuse("支付密码必须是6位数字");
        }
        account.payPwd = pwd;
        return Answer.ok(null);
    }

    /** A WeChat H5 order of amount cents: its page address; the payment stays unpaid. */
    private static Answer tradeH5(Request request, Store.User user) {
        if (!request.get("amount").matches("0*[1-9]\\d*")) {
            return Answer.refuse("金额必须大于0");
        }
        return Answer.ok(Collections.singletonMap("mwebUrl", request.base + "/weixinPay/mweb.json"));
    }

    /** TixianVo: the balance, a note, and the payee account last used (or null). */
    private static Answer withdrawalDetail(Data data, Store.User user) {
        Account account = data.account(user.userId);
        Map<String, Object> tixian = new LinkedHashMap<>();
        tixian.put("umpMoney", money(account.balance));
        tixian.put("remark", data.remark);
        if (!account.payeeAccount.isEmpty()) {
            Map<String, String> payee = new LinkedHashMap<>();
            payee.put("payeeAccount", account.payeeAccount);
            payee.put("payeeRealName", account.payeeRealName);
            tixian.put("userWithdrawal", payee);
        }
        return Answer.ok(tixian);
    }

    /** Withdraws amount (yuan) to payeeAccount/realName with the payment password; adds a bill. */
    private static Answer withdraw(Request request, Store.User user, Store store) {
        Data data = data(store);
        Account account = data.account(user.userId);
        String payee = request.get("payeeAccount").trim();
        String name = request.get("realName").trim();
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.get("amount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (payee.isEmpty() || name.isEmpty()) {
            return Answer.refuse("请输入收款账号和姓名");
        }
        if (account.payPwd.isEmpty()) {
            return Answer.refuse("请先设置支付密码");
        }
        if (!account.payPwd.equals(request.get("payPwd"))) {
            return Answer.refuse("支付密码错误");
        }
        if (amount.signum() <= 0) {
            return Answer.refuse("金额必须大于0");
        }
        if (account.balance.signum() <= 0) {
            return Answer.refuse("您的余额为0");
        }
        if (amount.compareTo(account.balance) > 0) {
            return Answer.refuse("金额超过余额");
        }
        account.balance = account.balance.subtract(amount);
        account.payeeAccount = payee;
        account.payeeRealName = name;
        data.addBill(user, "2", "2", amount, "提现到支付宝").account = payee + " (" + name + ")";
        MessageApi.balanceChange(store, user.userId, "提现到支付宝", money(amount));
        return Answer.ok(null);
    }

    /** ChongzhiListVo: the user's bills, newest first, of type and month ("yyyy-MM") when posted, paged. */
    private static Answer bills(Request request, Store.User user, Data data) {
        String type = request.get("type");
        String month = request.get("date");
        List<Bill> found = new ArrayList<>();
        for (Bill b : data.bills) {
            if (b.userId.equals(user.userId) && (type.isEmpty() || type.equals(b.moneyType))
                    && b.createDateStr.startsWith(month)) {
                found.add(0, b);
            }
        }
        int count = request.get("count").isEmpty() ? 10 : Integer.parseInt(request.get("count"));
        int page = request.get("page").isEmpty() ? 1 : Integer.parseInt(request.get("page"));
        int from = Math.min(found.size(), (page - 1) * count);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("count", found.size());
        list.put("list", found.subList(from, Math.min(found.size(), from + count)));
        return Answer.ok(list);
    }

    /** ZhangDtlListVo rows (name, value) of the user's bill id. */
    private static Answer bill(Request request, Store.User user, Data data) {
        for (Bill b : data.bills) {
            if (String.valueOf(b.id).equals(request.get("id")) && b.userId.equals(user.userId)) {
                List<Map<String, String>> rows = new ArrayList<>();
                row(rows, "类型", b.moneyType.equals("2") ? "提现" : b.moneyType.equals("5") ? "退款" : "收入");
                row(rows, "金额", (b.detailedState.equals("2") ? "-" : "+") + b.money);
                row(rows, "时间", b.createDateStr);
                row(rows, "备注", b.detailedDesc);
                if (!b.account.isEmpty()) {
                    row(rows, "收款账户", b.account);
                }
                return Answer.ok(rows);
            }
        }
        return Answer.refuse("账单不存在");
    }

    private static void row(List<Map<String, String>> rows, String name, String value) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("value", value);
        rows.add(row);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The wallet area's data: a note for withdrawals, each user's wallet, the bills. */
    public static class Data {
        public String remark = "";
        public List<Account> accounts = new ArrayList<>();
        public List<Bill> bills = new ArrayList<>();

        /** The user's wallet, made with a zero balance on first use. */
        public synchronized Account account(String userId) {
            for (Account a : accounts) {
                if (a.userId.equals(userId)) {
                    return a;
                }
            }
            Account a = new Account();
            a.userId = userId;
            accounts.add(a);
            return a;
        }

        /** A user's balance in yuan (other areas read it here). */
        public BigDecimal balance(String userId) {
            return account(userId).balance;
        }

        /** Adds money a user earned to the balance, with an income bill. */
        public synchronized void earn(Store.User user, BigDecimal money, String desc) {
            Account account = account(user.userId);
            account.balance = account.balance.add(money);
            addBill(user, "6", "1", money, desc);
        }

        /** Adds a bill: type "2" withdrawal, "5" refund, "6" income; state "1" money in, "2" out. */
        public synchronized Bill addBill(Store.User user, String type, String state, BigDecimal money, String desc) {
            Bill b = new Bill();
            b.id = bills.isEmpty() ? 1 : bills.get(bills.size() - 1).id + 1;
            b.userId = user.userId;
            b.moneyType = type;
            b.detailedState = state;
            b.money = money(money);
            b.detailedDesc = desc;
            b.createDateStr = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            b.icoImg = user.icoImg;
            bills.add(b);
            return b;
        }
    }

    /** A user's wallet: balance (yuan), payment password, the payee account last used. */
    public static class Account {
        public String userId = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public String payPwd = "";
        public String payeeAccount = "";
        public String payeeRealName = "";
    }

    /** ChongzhiVo: one bill; account is the payee of a withdrawal. */
    public static class Bill {
        public int id;
        public String userId = "";
        public String moneyType = "";
        public String money = "";
        public String detailedState = "";
        public String detailedDesc = "";
        public String createDateStr = "";
        public String icoImg = "";
        public String account = "";
    }
}
