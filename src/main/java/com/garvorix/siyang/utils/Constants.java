/*
 * Holds the server address and the endpoint paths as plain strings and builds no requests itself.
 * The base address is read from a system property each time getBaseUrl runs. The paths are
 * compile-time constants, grouped by the server module named in their first segment. Each path
 * starts with "/", ends in ".json" and holds no host, so pointing the app at another server means
 * changing only the property.
 */
package com.garvorix.siyang.utils;

/**
 * The server's address and the paths of its endpoints. Each URL_/url_ constant is a path under the
 * base address; {@link HttpUtils} puts the base in front of a path that starts with "/".
 */
public class Constants {
    /** The setting (a system property) that names the server's base address. */
    public static final String SERVER_PROPERTY = "siyang.server";
    /** This machine, unless the setting points elsewhere. */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    public static String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * Only the path text reaches the server, so a constant may be renamed freely, but its value
     * must stay exactly as the server spells it. Each path is a static final String literal that
     * javac copies into every class reading it, so after changing a value, rebuild those classes
     * or they keep sending the old path.
     */
    public static final String URL_aliPay_gatewayapi = "/aliPay/gatewayapi.json";
    public static final String URL_BANNER_BANNERLIST = "/banner/bannerList.json";
    /**
     * The names mix URL_ and url_ prefixes and upper and lower case. Neither the prefix nor the
     * case carries any meaning, and each constant is a plain path.
     */
    public static final String url_building_list = "/building/list.json";
    public static final String url_business_list = "/business/list.json";
    public static final String url_businessShop_list = "/businessShop/list.json";
    public static final String URL_buyAndSellGood_addGood = "/buyAndSellGood/addGood.json";
    public static final String URL_buyAndSellGood_details = "/buyAndSellGood/details.json";
    public static final String URL_buyAndSellGood_endRun = "/buyAndSellGood/endRun.json";
    /**
     * Many modules have a path ending in /list.json, such as buyAndSellGood, buyGood, dymic,
     * hrWork, sellGood, shopCar and town. Only the module segment tells them apart, so pick the
     * constant by its whole path.
     */
    public static final String URL_buyAndSellGood_list = "/buyAndSellGood/list.json";
    public static final String URL_buyAndSellGood_goRun = "/buyAndSellGood/goRun.json";
    public static final String URL_buyGood_logisticsInformation = "/buyGood/logisticsInformation.json";
    public static final String URL_buyGood_addOrder = "/buyGood/addOrder.json";
    public static final String URL_buyGood_list = "/buyGood/list.json";
    public static final String URL_buyGood_saveOrderNumber = "/buyGood/saveOrderNumber.json";
    public static final String URL_buyGood_refund = "/buyGood/refund.json";
    public static final String url_daren_list = "/daren/list.json";
    public static final String url_daren_titleList = "/daren/titleList.json";
    public static final String URL_dymic_commentList = "/dymic/commentList.json";
    public static final String URL_dymic_detail = "/dymic/detail.json";
    /**
     * This is one of three follow paths, with url_town_follow and URL_USERFOLLOW_SAVEFOLLOW. Each
     * sits under a different module, so each reaches a different part of the server.
     */
    public static final String URL_dymic_follow = "/dymic/follow.json";
    public static final String URL_dymic_forward = "/dymic/forward.json";
    public static final String URL_dymic_list = "/dymic/list.json";
    public static final String URL_dymic_publish = "/dymic/publish.json";
    public static final String URL_dymic_saveComment = "/dymic/saveComment.json";
    public static final String URL_dymic_zan = "/dymic/zan.json";
    public static final String URL_file_upload = "/file/upload.json";
    public static final String URL_good_addGood = "/good/addGood.json";
    /**
     * It shares the name commentList with URL_dymic_commentList; the /good/ or /dymic/ segment
     * decides which module answers.
     */
    public static final String URL_good_commentList = "/good/commentList.json";
    public static final String URL_good_goodDetail = "/good/goodDetail.json";
    public static final String URL_good_marketList = "/good/marketList.json";
    public static final String URL_good_myGoodList = "/good/myGoodList.json";
    public static final String URL_good_myVerifyGoods = "/good/myVerifyGoods.json";
    public static final String URL_good_upDownGood = "/good/upDownGood.json";
    /**
     * This constant is upper-case inside the /good/ group, but its path is built the same way as
     * the others there.
     */
    public static final String URL_GOOD_OPENSELLLIST = "/good/openSellList.json";
    public static final String url_hrWork_addHrWork = "/hrWork/addHrWork.json";
    public static final String url_hrWork_detail = "/hrWork/detail.json";
    public static final String url_hrWork_isBank = "/hrWork/isBank.json";
    public static final String url_hrWork_list = "/hrWork/list.json";
    public static final String url_hrWork_myList = "/hrWork/myList.json";
    public static final String url_hrWork_saveBank = "/hrWork/saveBank.json";
    public static final String URL_imGroup_list = "/imGroup/list.json";
    public static final String URL_imGroup_onlineMemberList = "/imGroup/onlineMemberList.json";
    public static final String URL_LOCATIONUSER_EQUALLIST = "/locationUser/equalList.json";
    public static final String URL_LOCATIONUSER_SAVELOCATION = "/locationUser/saveLocation.json";
    public static final String URL_LOCATIONUSER_WEEKRANKLIST = "/locationUser/weekRankList.json";
    public static final String URL_message_goodList = "/message/goodList.json";
    public static final String URL_message_list = "/message/list.json";
    public static final String URL_message_summary = "/message/summary.json";
    public static final String URL_noticeSetting_noticeSetList = "/noticeSetting/noticeSetList.json";
    public static final String URL_noticeSetting_saveSetting = "/noticeSetting/saveSetting.json";
    /**
     * These are the two openGoodRecord paths, one paying gold and one paying money. OpenGoodVo
     * holds both an openGold and an openPrice for a tier.
     */
    public static final String URL_OPENGOODRECORD_PAYGOLD = "/openGoodRecord/payGold.json";
    public static final String URL_OPENGOODRECORD_PAYMONEY = "/openGoodRecord/payMoney.json";
    public static final String URL_sellGood_money = "/sellGood/money.json";
    public static final String URL_sellGood_list = "/sellGood/list.json";
    public static final String url_sellGood_refusedDetails = "/sellGood/refusedDetails.json";
    public static final String URL_sellGood_takeCode = "/sellGood/takeCode.json";
    public static final String url_serviceForPeople_list = "/serviceForPeople/list.json";
    public static final String URL_shopCar_del = "/shopCar/del.json";
    public static final String URL_shopCar_list = "/shopCar/list.json";
    public static final String URL_shopCar_updateNum = "/shopCar/updateNum.json";
    public static final String URL_system_queryAppVersion = "/system/queryAppVersion.json";
    public static final String URL_task_dailyList = "/task/dailyList.json";
    public static final String URL_task_receivePrize = "/task/receivePrize.json";
    public static final String URL_task_weekList = "/task/weekList.json";
    public static final String url_town_follow = "/town/follow.json";
    public static final String url_town_list = "/town/list.json";
    public static final String url_user_foundList = "/user/foundList.json";
    public static final String URL_user_login = "/user/login.json";
    public static final String URL_user_otherInfo = "/user/otherInfo.json";
    public static final String URL_USER_OPERINFO = "/user/operInfo.json";
    public static final String URL_user_queryByUserNameOne = "/user/queryByUserNameOne.json";
    public static final String URL_USER_SETUSERDETAILS = "/user/setUserDetails.json";
    public static final String URL_userAccount_accJewel = "/userAccount/accJewel.json";
    public static final String URL_userAccount_setPayPwd = "/userAccount/setPayPwd.json";
    public static final String URL_USERACCOUNTDETAILED_DETAIL = "/userAccountDetailed/detail.json";
    public static final String URL_USERACCOUNTDETAILED_LIST = "/userAccountDetailed/list.json";
    public static final String URL_userGold_exchange = "/userGold/exchange.json";
    public static final String URL_userGold_exchangeList = "/userGold/exchangeList.json";
    public static final String url_userApplyJob_addUserApplyJob = "/userApplyJob/addUserApplyJob.json";
    public static final String url_userApplyJob_detail = "/userApplyJob/detail.json";
    public static final String url_userApplyJob_list = "/userApplyJob/list.json";
    public static final String url_userApplyJob_myList = "/userApplyJob/myList.json";
    public static final String url_userCollect_collectList = "/userCollect/collectList.json";
    public static final String url_userCollect_delCollect = "/userCollect/delCollect.json";
    public static final String url_userCollect_saveCollect = "/userCollect/saveCollect.json";
    public static final String URL_USERFOLLOW_SAVEFOLLOW = "/userFollow/saveFollow.json";
    public static final String URL_USERFOLLOW_FANLIST = "/userFollow/fanList.json";
    public static final String URL_USERFOLLOW_FOLLOWLIST = "/userFollow/followList.json";
    public static final String URL_USERZAN_ZANLIST = "/userZan/zanList.json";
    public static final String URL_userReceiveAddress_addReceiveAddress = "/userReceiveAddress/addReceiveAddress.json";
    public static final String URL_userReceiveAddress_delAddress = "/userReceiveAddress/delAddress.json";
    public static final String URL_userReceiveAddress_list = "/userReceiveAddress/list.json";
    public static final String URL_userReceiveAddress_updateReceiveAddress = "/userReceiveAddress/updateReceiveAddress.json";
    public static final String url_userReport_saveReport = "/userReport/saveReport.json";
    public static final String URL_userWithdrawal_withdrawalDetial = "/userWithdrawal/withdrawalDetial.json";
    /**
     * The WeChat H5 trade path and URL_aliPay_gatewayapi at the top are the only two
     * payment-module paths in the list.
     */
    public static final String URL_WEIXINPAY_TRADEH5API = "/weixinPay/tradeH5Api.json";
}
