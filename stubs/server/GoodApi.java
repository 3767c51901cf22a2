package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the stand-in for the app's server: the /good area. */
public class GoodApi {
    public static void register(Routes routes, Store store) {
        routes.addSignedIn("/good/myVerifyGoods.json", (request, user) -> myVerifyGoods(user, store));
    }

    /**
     * VerifyGoodsVo: whether the user may add a good. code "1": the opened tier (openId) has slots
     * left; "2": slots left, but goods are still under review; "0": no tier opened or no slot left,
     * msg says which.
     */
    private static Answer myVerifyGoods(Store.User user, Store store) {
        Map<String, String> answer = new LinkedHashMap<>();
        Store.GoodTier tier = store.openedTier(user.userId);
        List<Store.Good> live = store.liveGoods(user.userId);
        int reviewing = 0;
        for (Store.Good g : live) {
            if (g.goodStatus == 0) {
                reviewing++;
            }
        }
        int left = tier == null ? 0 : Integer.parseInt(tier.releaseGood) - live.size();
        if (tier == null) {
            answer.put("code", "0");
            answer.put("msg", "open a goods tier first");
        } else if (left <= 0) {
            answer.put("code", "0");
            answer.put("msg", "your tier allows " + tier.releaseGood + " goods and all are in use");
        } else if (reviewing > 0) {
            answer.put("code", "2");
            answer.put("msg", reviewing + " of your goods are under review; you can add " + left + " more. Add one now?");
        } else {
            answer.put("code", "1");
            answer.put("msg", "You can add " + left + " more goods. Add one now?");
        }
        if (tier != null) {
            answer.put("openId", tier.id);
        }
        return Answer.ok(answer);
    }
}
