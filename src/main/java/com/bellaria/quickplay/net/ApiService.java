/*
 * Declares the app's HTTP API as a Retrofit service interface, plus three page URLs built from the
 * shared base address. At runtime Retrofit builds an implementation from each method's
 * annotations. Form POSTs send a String map as url-encoded fields, GET calls send it as the query
 * string, and the two upload calls send multipart parts. Most calls return an RxJava Observable
 * that emits a BaseResult carrying the typed payload. The two recharge calls return a plain
 * Retrofit Call instead. Several methods share one endpoint path, such as server/new_server,
 * Pay/recharge and transfer/trans_list, and differ only in the type the JSON body is mapped to.
 */
package com.bellaria.quickplay.net;

import com.bellaria.quickplay.AppConfig;
import com.bellaria.quickplay.base.BaseResult;
import com.bellaria.quickplay.bean.BenifitCenterBean;
import com.bellaria.quickplay.bean.BindListBean;
import com.bellaria.quickplay.bean.CheckAccountBean;
import com.bellaria.quickplay.bean.CircleListBean;
import com.bellaria.quickplay.bean.CommentDetailBean;
import com.bellaria.quickplay.bean.CouponBean;
import com.bellaria.quickplay.bean.CustomerServerEntity;
import com.bellaria.quickplay.bean.DownloadRelationGameBean;
import com.bellaria.quickplay.bean.DrawRecordBean;
import com.bellaria.quickplay.bean.FanliRangBean;
import com.bellaria.quickplay.bean.GameGiftBean;
import com.bellaria.quickplay.bean.GameShareBean;
import com.bellaria.quickplay.bean.GetHBiBean;
import com.bellaria.quickplay.bean.GiftDetailBean;
import com.bellaria.quickplay.bean.GiftGameListBean;
import com.bellaria.quickplay.bean.GiftListBean;
import com.bellaria.quickplay.bean.GiftSearchBean;
import com.bellaria.quickplay.bean.GonggaoBean;
import com.bellaria.quickplay.bean.HBiDetailBean;
import com.bellaria.quickplay.bean.HomeBeanV3;
import com.bellaria.quickplay.bean.HomeBeanV4;
import com.bellaria.quickplay.bean.HomeEntity;
import com.bellaria.quickplay.bean.HomeHeaderEntity;
import com.bellaria.quickplay.bean.HomeRankEntity;
import com.bellaria.quickplay.bean.HomeSearchBean;
import com.bellaria.quickplay.bean.ImageBean;
import com.bellaria.quickplay.bean.InformationBean;
import com.bellaria.quickplay.bean.InformationSearchList;
import com.bellaria.quickplay.bean.InvitationCatalogBean;
import com.bellaria.quickplay.bean.InvitationCommentBean;
import com.bellaria.quickplay.bean.InvitationDetailBean;
import com.bellaria.quickplay.bean.InvitationGameBean;
import com.bellaria.quickplay.bean.KeywordGameBean;
import com.bellaria.quickplay.bean.LoginThirdBean;
import com.bellaria.quickplay.bean.LuckDrawBean;
import com.bellaria.quickplay.bean.MessageBean;
import com.bellaria.quickplay.bean.MessageCenterBean;
import com.bellaria.quickplay.bean.MsgDetailBean;
import com.bellaria.quickplay.bean.MyCodeBean;
import com.bellaria.quickplay.bean.MyCouponBean;
import com.bellaria.quickplay.bean.MyNewGameBean;
import com.bellaria.quickplay.bean.MyRendBean;
import com.bellaria.quickplay.bean.MyServiceBean;
import com.bellaria.quickplay.bean.NewGameBean;
import com.bellaria.quickplay.bean.NoLoginInfo;
import com.bellaria.quickplay.bean.PhoneLoginBean;
import com.bellaria.quickplay.bean.PostSuccessBean;
import com.bellaria.quickplay.bean.RebateInitEntity;
import com.bellaria.quickplay.bean.RebateRuleBean;
import com.bellaria.quickplay.bean.RechargeTipsBean;
import com.bellaria.quickplay.bean.RecommendGameBean;
import com.bellaria.quickplay.bean.SearchGameResultEntity;
import com.bellaria.quickplay.bean.ShareBean;
import com.bellaria.quickplay.bean.ShopTipsBean;
import com.bellaria.quickplay.bean.SignBean;
import com.bellaria.quickplay.bean.SignListBean;
import com.bellaria.quickplay.bean.SpecialGameBean;
import com.bellaria.quickplay.bean.SplashBannerBean;
import com.bellaria.quickplay.bean.TixingBean;
import com.bellaria.quickplay.bean.TongzhiBean;
import com.bellaria.quickplay.net.bean.AboutUsAndVersionCode;
import com.bellaria.quickplay.net.bean.AboutUsBean;
import com.bellaria.quickplay.net.bean.AppShareBean;
import com.bellaria.quickplay.net.bean.BalanceBean;
import com.bellaria.quickplay.net.bean.BalanceDetialBean;
import com.bellaria.quickplay.net.bean.BalanceInfoBean;
import com.bellaria.quickplay.net.bean.BrowseBean;
import com.bellaria.quickplay.net.bean.CategoryGameBean;
import com.bellaria.quickplay.net.bean.CategoryItemBean;
import com.bellaria.quickplay.net.bean.CategoryRecommendBean;
import com.bellaria.quickplay.net.bean.CheckIsBindPhoneBean;
import com.bellaria.quickplay.net.bean.CollectCNTBean;
import com.bellaria.quickplay.net.bean.CollectGameBean;
import com.bellaria.quickplay.net.bean.Dynamyic;
import com.bellaria.quickplay.net.bean.GameDetailBean;
import com.bellaria.quickplay.net.bean.GameDetailComment;
import com.bellaria.quickplay.net.bean.GameDetailGiftBean;
import com.bellaria.quickplay.net.bean.GameDetailItemBean;
import com.bellaria.quickplay.net.bean.GameDetailsVipPriceBean;
import com.bellaria.quickplay.net.bean.GameStrategyBean;
import com.bellaria.quickplay.net.bean.GiftNumBean;
import com.bellaria.quickplay.net.bean.HasNewMessageBean;
import com.bellaria.quickplay.net.bean.IntegerAndPtbInfo;
import com.bellaria.quickplay.net.bean.IntegerBean;
import com.bellaria.quickplay.net.bean.IntegerShopBean;
import com.bellaria.quickplay.net.bean.IntegerShopDetailBean;
import com.bellaria.quickplay.net.bean.MyCommentBean;
import com.bellaria.quickplay.net.bean.MyGifBean;
import com.bellaria.quickplay.net.bean.MyIntegerRemarkBean;
import com.bellaria.quickplay.net.bean.MyInviteHistoryBean;
import com.bellaria.quickplay.net.bean.NewServiceTipBean;
import com.bellaria.quickplay.net.bean.OpenedServiceBean;
import com.bellaria.quickplay.net.bean.PeopleWelfareBean;
import com.bellaria.quickplay.net.bean.PersonalHeader;
import com.bellaria.quickplay.net.bean.RebateBindPhoneBean;
import com.bellaria.quickplay.net.bean.RebateDetailHistoryBean;
import com.bellaria.quickplay.net.bean.RebateHistoryBean;
import com.bellaria.quickplay.net.bean.RebateInstallBean;
import com.bellaria.quickplay.net.bean.RebatePayTimeBean;
import com.bellaria.quickplay.net.bean.RebateunInstallBean;
import com.bellaria.quickplay.net.bean.RegisterUserBean;
import com.bellaria.quickplay.net.bean.SettingPasswordBean;
import com.bellaria.quickplay.net.bean.TakeGiftBean;
import com.bellaria.quickplay.net.bean.TransferDescBean;
import com.bellaria.quickplay.net.bean.TransferGameListBean;
import com.bellaria.quickplay.net.bean.TransferGameWelfareBean;
import com.bellaria.quickplay.net.bean.TransferRecordBean;
import com.bellaria.quickplay.net.bean.TransferRecoverySelectBean;
import com.bellaria.quickplay.net.bean.TransferRecycleBinList;
import com.bellaria.quickplay.net.bean.TransferSpeckBean;
import com.bellaria.quickplay.net.bean.UserInfoBean;
import com.bellaria.quickplay.net.bean.WillOpenServiceBean;
import com.bellaria.quickplay.net.bean.WxPayBean;
import com.bellaria.quickplay.net.bean.ZFBPayBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Fields in an interface are implicitly public static final, so this is a constant shared by
     * every user of the interface. It is plain string concatenation, not a Retrofit path, so the
     * leading-slash resolution rules do not apply. The base URL must end with "/", or the segments
     * run together: a base ending in "app.php" would yield "app.phpArticle/agreement.html". The
     * path is used exactly as written, including its letter case and the ".html" suffix.
     */
    String userAgreement = AppConfig.API_BASE_URL + "Article/agreement.html";
    /**
     * This is built the same way as the agreement constant above, with no file suffix, and the
     * string is used exactly as concatenated. Any change to AppConfig.API_BASE_URL moves this page
     * together with every relative API path, because all of them share that one prefix.
     */
    String secretAgreement = AppConfig.API_BASE_URL + "article/privacy_policy";
    /**
     * This is also a complete URL made by concatenation rather than an annotated Retrofit
     * endpoint, so it is not requested through this interface. It points under the same "Rebate"
     * path prefix that the rebate calls below use in lower case. The string keeps the
     * capitalisation written here, and whether the server treats the two spellings alike is
     * decided by the server.
     */
    String REBATE_HELP_URL = AppConfig.API_BASE_URL + "Rebate/help";


    /**
     * 校验token
     */
    @FormUrlEncoded
    @POST("User/check_auth")
    Observable<BaseResult> checkToken(@FieldMap Map<String, String> map);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("user/get_user_info")
    Observable<BaseResult> getUserInfo(@Field("token") String token);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/app.php/user/get_user_info")
    Observable<BaseResult<UserInfoBean>> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("user/user_login")
    Observable<BaseResult> userLogin(@Field("account") String account, @Field("password") String password, @Field("pkey") String pkey);

    /**
     * 手机验证码登录
     */
    @FormUrlEncoded
    @POST("user/phone_login")
    Observable<BaseResult> phoneSMSLogin(@FieldMap Map<String, String> map);


    /**
     * 发送手机验证码
     *
     * @param phone
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("user/send_msg")
    Observable<BaseResult> sendMsg(@Field("phone") String phone, @Field("type") String type);


    /**
     * 忘记密码 判断手机号码和验证码
     */
    @FormUrlEncoded
    @POST("user/verifyPhone")
    Observable<BaseResult> checkPhone(@FieldMap Map<String, String> map);

    /**
     * token登录
     *
     * @param token
     * @param pkey
     * @return
     */
    @FormUrlEncoded
    @POST("user/token_login")
    Observable<BaseResult> tokenLogin(@Field("token") String token, @Field("pkey") String pkey);

    /**
     * 忘记密码 验证验证码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/forget_password")
    Observable<BaseResult> forgetPasswordToValidate(@FieldMap Map<String, String> map);


    /**
     * 忘记密码 重置密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/reset_password")
    Observable<BaseResult> forgetPasswordToReset(@FieldMap Map<String, String> map);

    /**
     * 重置密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/reset_password")
    Observable<BaseResult> resetPassword(@FieldMap Map<String, String> map);

    /**
     * 通过验证码修改密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/app.php/user/change_pwd_by_vcode")
    Observable<BaseResult> modifyPw(@FieldMap Map<String, String> map);

    /**
     * 首页底部接口
     *
     * @param map02
     * @return
     */
    @GET("index/get_index")
    Observable<BaseResult<List<HomeEntity>>> getHomeList(@QueryMap Map<String, String> map02);

    /**
     * 首页底部接口
     *
     * @param map02
     * @return
     */
    @GET("index/get_index_v4")
    Observable<BaseResult<HomeBeanV4>> getQHomeList(@QueryMap Map<String, String> map02);

    /**
     * 首页底部接口
     *
     * @param map02
     * @return
     */
    @GET("index/get_index_v6")
    Observable<BaseResult<List<HomeBeanV3>>> getNewHomeList(@QueryMap Map<String, String> map02);

    /**
     * 首页今日推荐 +
     *
     * @param map02
     * @return
     */
    @GET("game/get_today_recommend_JP")
    Observable<BaseResult<List<RecommendGameBean>>> getRecommendList(@QueryMap Map<String, String> map02);

    /**
     * 首页热门游戏 +
     *
     * @param map02
     * @return
     */
    @GET("index/getGameList")
    Observable<BaseResult<List<RecommendGameBean>>> getHotGameList(@QueryMap Map<String, String> map02);

    /**
     * 首页banner
     *
     * @param map02
     * @return
     */
    @GET("index/get_banner")
    Observable<BaseResult<HomeHeaderEntity>> getHomeHeader(@QueryMap Map<String, String> map02);

    /**
     * 客服配置
     *
     * @param map
     * @return
     */
    @GET("index/getCustomerServiceConfig")
    Observable<BaseResult<CustomerServerEntity>> getCustomerServer(@QueryMap Map<String, String> map);


    /**
     * 首页热搜关键字
     *
     * @param map02
     * @return
     */
    @GET("game/get_hot_search_v2")
    Observable<BaseResult<HomeSearchBean>> getHomeHotSearch(@QueryMap Map<String, String> map02);


    /**
     * 发帖可选游戏
     *
     * @param map02
     * @return
     */
    @GET("community/get_post_check_game_default")
    Observable<BaseResult<List<InvitationGameBean>>> getInvitationGames(@QueryMap Map<String, String> map02);


    /**
     * 发帖默认板块
     *
     * @param map02
     * @return
     */
    @GET("community/get_post_default_plate")
    Observable<BaseResult<List<InvitationCatalogBean>>> getInvitationCatalog(@QueryMap Map<String, String> map02);


    /**
     * 首页活动模块 +
     *
     * @param map02
     * @return
     */
    @GET("index/getProjectList")
    Observable<BaseResult<SpecialGameBean>> getSpecialGame(@QueryMap Map<String, String> map02);


    /**
     * 首页专项 top 榜单
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/app.php/?s=index/get_rank")
    Observable<BaseResult<List<HomeRankEntity>>> getGameRank(@FieldMap Map<String, String> map);

    /**
     * 游戏 分享信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("game/getShareInfo")
    Observable<BaseResult<GameShareBean>> getGameShareBean(@FieldMap Map<String, String> map);

    /**
     * 基础 分享信息
     *
     * @return
     */
    @GET("Share/app_share")
    Observable<BaseResult<AppShareBean>> getShareAppInfo();

    /**
     * 用户分享信息
     *
     * @param map
     * @return
     */
    @GET("user/get_share_info")
    Observable<BaseResult<ShareBean>> getShare(@QueryMap Map<String, String> map);


    /**
     * 首页搜索
     *
     * @param map02
     * @return
     */
    @POST("/app.php/Game/get_game_lists_by_name")
    @FormUrlEncoded
    Observable<BaseResult<List<SearchGameResultEntity>>> searchGame(@FieldMap Map<String, String> map02);

    /**
     * 首页关键字游戏
     *
     * @param map02
     * @return
     */
    @GET("game/real_time_search")
    Observable<BaseResult<KeywordGameBean>> getKeywordGame(@QueryMap Map<String, String> map02);


    /**
     * 个人中心标头
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("User/my_page_msg")
    Observable<BaseResult<PersonalHeader>> getPersonHeader(@FieldMap Map<String, String> map);


    /**
     * 邀请好友
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Share/invitation_qrcode")
    Observable<BaseResult<MyCodeBean>> getMyCode(@FieldMap Map<String, String> map);

    /**
     * 邀请好友历史
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Share/get_my_invite_record")
    Observable<BaseResult<MyInviteHistoryBean>> getMyInviteHistory(@FieldMap Map<String, String> map);


    /**
     * 意见反馈
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Base/app_feedback")
    Observable<BaseResult> submitFeedBack(@FieldMap Map<String, String> map);

    /**
     * 获取鴻幣
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("welfareCenter/h_coin_guide")
    Observable<BaseResult<List<GetHBiBean>>> getHBi(@FieldMap Map<String, String> map);

    /**
     * 鴻幣明細
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("welfareCenter/h_coin_record")
    Observable<BaseResult<List<HBiDetailBean>>> getHBiDetail(@FieldMap Map<String, String> map);

    /**
     * 幸運大轉盤
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("welfareCenter/lottery")
    Observable<BaseResult<LuckDrawBean>> goodLuck(@FieldMap Map<String, String> map);

    /**
     * 獎品記錄
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("welfareCenter/lottery_record")
    Observable<BaseResult<List<DrawRecordBean>>> getDrawRecord(@FieldMap Map<String, String> map);

    /**
     * 福利中心
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("welfareCenter/index")
    Observable<BaseResult<BenifitCenterBean>> getBenifitCenter(@FieldMap Map<String, String> map);


    /**
     * 获取优惠券列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Coupon/coupon_list")
    Observable<BaseResult<List<CouponBean>>> getCouponList(@FieldMap Map<String, String> map);

    /**
     * 我领取的优惠券列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Coupon/coupon_apply_list")
    Observable<BaseResult<List<MyCouponBean>>> getMyCouponList(@FieldMap Map<String, String> map);

    /**
     * 用户绑定币
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("User/get_user_bind_coin")
    Observable<BaseResult<List<BalanceBean>>> getUserBindCoin(@FieldMap Map<String, String> map);


    /**
     * 余额兑换PTB返回信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/balance_detail")
    Observable<BaseResult<List<BalanceInfoBean>>> getbalanceInfo(@FieldMap Map<String, String> map);

    /**
     * 余额兑换PTB
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/balance_order")
    Observable<BaseResult<BalanceDetialBean>> getBalanceDetail(@FieldMap Map<String, String> map);

    /**
     * 邀请分成比例
     *
     * @param map
     * @return
     */
    @GET("Share/shareScale")
    Observable<BaseResult> getYQPercent(@QueryMap Map<String, String> map);

    /**
     * 个人中心大 我的动态接口
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("User/my_dynamic")
    Observable<BaseResult<List<Dynamyic>>> getDynamyicList(@FieldMap Map<String, String> map);


    /**
     * 个人中心 游戏收藏
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Game/my_collect_game")
    Observable<BaseResult<List<CollectGameBean>>> getCollectGameList(@FieldMap Map<String, String> map);


    /**
     * 个人中心 浏览历史
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("User/lately_browse")
    Observable<BaseResult<List<BrowseBean>>> getBrowseHistory(@FieldMap Map<String, String> map);


    /**
     * 个人中心 已游玩
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Game/my_once_game")
    Observable<BaseResult<List<CollectGameBean>>> getPlayedGameList(@FieldMap Map<String, String> map);


    /**
     * 个人中心 用户基础信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/get_user_info")
    Observable<BaseResult<UserInfoBean>> getUserInfo1(@FieldMap Map<String, String> map);


    /**
     * 游戏分类
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Game/get_type_list")
    Observable<BaseResult<List<CategoryItemBean>>> getCategoryList(@FieldMap Map<String, String> map);

    /**
     * 游戏推荐
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Game/get_recommend")
    Observable<BaseResult<List<CategoryRecommendBean>>> getCategoryRecommend(@FieldMap Map<String, String> map);

    /**
     * 获取游戏列表
     *
     * @param map
     * @return
     */
    @GET("Game/get_game_lists_by_type")
    Observable<BaseResult<CategoryGameBean>> getGameList(@QueryMap Map<String, String> map);

    /**
     * 获取开服列表
     *
     * @param map
     * @return
     */
    @GET("Server/get_lists")
    Observable<BaseResult<List<OpenedServiceBean>>> getOpenedService(@QueryMap Map<String, String> map);

    /**
     * 游戏详情
     *
     * @param map
     * @return
     */

    @FormUrlEncoded
    @POST("game/get_game_v2")
    Observable<BaseResult<GameDetailBean>> getGameDetail(@FieldMap Map<String, String> map);

    /**
     * 游戏专区刷新收藏数据
     *
     * @param map
     * @return
     */
    @GET("Game/get_game_detail_v1")
    Observable<BaseResult<GameDetailItemBean>> getGameDetailItemData(@QueryMap Map<String, String> map);

    /**
     * 下载相关的游戏
     *
     * @param map
     * @return
     */
    @GET("/app.php/game/dow_recommend")
    Observable<BaseResult<List<DownloadRelationGameBean>>> getDownloadRelationGames(@QueryMap Map<String, String> map);


    /**
     * 游戏下载路径
     *
     * @param map
     * @return
     */
    @GET("/app.php/Game/down")
    Observable<BaseResult> getDownloadURL(@QueryMap Map<String, String> map);


    /**
     * 个人中心 游戏收藏
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Game/collect_game")
    Observable<BaseResult<CollectCNTBean>> collectGame(@FieldMap Map<String, String> map);


    /**
     * 个人中心 游戏收藏
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Game/collect_game")
    Observable<BaseResult> collectionGame(@FieldMap Map<String, String> map);


    /**
     * 签到首页
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Point/sign_in_list")
    Observable<BaseResult<SignListBean>> getSignList(@FieldMap Map<String, String> map);

    /**
     * 我的鴻币
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Point/get_user_data")
    Observable<BaseResult<List<IntegerBean>>> getIntegerBean(@FieldMap Map<String, String> map);

    /**
     * 鴻币商城列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("PointShop/get_lists")
    Observable<BaseResult<List<IntegerShopBean>>> getIntegerShopList(@FieldMap Map<String, String> map);

    /**
     * 鴻币商城详情
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("PointShop/get_data")
    Observable<BaseResult<IntegerShopDetailBean>> getIntegerShopDetail(@FieldMap Map<String, String> map);

    /**
     * 游戏礼包列表
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("Gift/get_gift_lists")
    Observable<BaseResult<List<GameDetailGiftBean>>> getGameGiftList(@FieldMap Map<String, String> map);


    /**
     * 移动端公告接口
     *
     * @param map
     * @return ""
     */
    @GET("user/getPtPushMsgList")
    Observable<BaseResult<List<GonggaoBean>>> getGonggaoList(@QueryMap Map<String, String> map);

    /**
     * 通知列表接口
     *
     * @param map
     * @return ""
     */
    @GET("user/getPostResport")
    Observable<BaseResult<List<TongzhiBean>>> getTongzhiList(@QueryMap Map<String, String> map);


    /**
     * 消息中心列表接口
     *
     * @param map
     * @return ""
     */
    @GET("user/MyMsgCenterByJt")
    Observable<BaseResult<MessageCenterBean>> getMessage(@QueryMap Map<String, String> map);


    /**
     * 消息详情接口
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("user/msg_detail")
    Observable<BaseResult<MsgDetailBean>> getMsgDetail(@FieldMap Map<String, String> map);


    /**
     * 消息列表接口
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("User/msgCenter")
    Observable<BaseResult<List<MessageBean>>> getMsgList(@FieldMap Map<String, String> map);

    /**
     * 全部标为已读
     *
     * @param map
     * @return ""
     */
    @GET("user/read_all")
    Observable<BaseResult> setAllRead(@QueryMap Map<String, String> map);

    /**
     * 开服提醒全部标为已读
     *
     * @param map
     * @return ""
     */
    @GET("user/read_all_server_notice")
    Observable<BaseResult> setAllReadTixing(@QueryMap Map<String, String> map);

    /**
     * 消息标为已读
     *
     * @param map
     * @return ""
     */
    @GET("user/read_check_status")
    Observable<BaseResult> setNewsRead(@QueryMap Map<String, String> map);


    /**
     * 游戏游戏礼包
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("Gift/get_novice")
    Observable<BaseResult> getGameGift(@FieldMap Map<String, String> map);

    /**
     * 游戏中心游戏礼包
     *
     * @param map
     * @return ""
     */
    @GET("Gift/gift_all_lists")
    Observable<BaseResult<List<GameGiftBean>>> getGameGifts(@QueryMap Map<String, String> map);


    /**
     * 获取领取礼包张数
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Gift/get_receive_gift_num")
    Observable<BaseResult<GiftNumBean>> getGiftNum(@FieldMap Map<String, String> map);

    /**
     * 是否有新消息
     *
     * @return ""
     */
    @GET("user/has_new_msg")
    Observable<BaseResult<HasNewMessageBean>> getHasNewMessage(@QueryMap Map<String, String> map);


    /**
     * 开服提醒列表
     *
     * @return ""
     */
    @GET("user/getPushGameServer")
    Observable<BaseResult<List<TixingBean>>> getTixingList(@QueryMap Map<String, String> map);

    /**
     * 新服列表
     *
     * @return ""
     */
    @GET("server/new_server")
    Observable<BaseResult<List<NewGameBean>>> getNewGameBean(@QueryMap Map<String, String> map);

    /**
     * 新服列表
     *
     * @return ""
     */
    @GET("server/new_server")
    Observable<BaseResult<List<WillOpenServiceBean>>> getNewServerBean(@QueryMap Map<String, String> map);

    /**
     * 即将开服列表
     *
     * @return ""
     */
    @GET("server/new_server")
    Observable<BaseResult<List<WillOpenServiceBean>>> getWillOpenService(@QueryMap Map<String, String> map);

    /**
     * 我的开服提醒
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("server/my_server_notice")
    Observable<BaseResult<List<NewServiceTipBean>>> getNewServiceTipBean(@FieldMap Map<String, String> map);

    /**
     * 我的新服
     *
     * @return ""
     */
    @GET("server/my_new_server")
    Observable<BaseResult<List<MyNewGameBean>>> getMyNewGame(@QueryMap Map<String, String> map);

    /**
     * 只开启的开服
     *
     * @return ""
     */
    @GET("server/my_new_server")
    Observable<BaseResult<List<MyServiceBean>>> getMyNewService(@QueryMap Map<String, String> map);

    /**
     * 活动接口
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("article/activityStrategy")
    Observable<BaseResult<GameStrategyBean>> activityStrategy(@FieldMap Map<String, String> map);

    /**
     * 活动接口
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("article/activityStrategy")
    Observable<BaseResult<GameStrategyBean.StrategyItemBean>> activityStrategyTop(@FieldMap Map<String, String> map);

    /**
     * 资讯列表
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Article/get_article_lists")
    Observable<BaseResult<List<InformationBean>>> getInformationBean(@FieldMap Map<String, String> map);

    /**
     * 我的礼包接口
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Gift/get_my_gift_list")
    Observable<BaseResult<List<MyGifBean>>> getMyGiftList(@FieldMap Map<String, String> map);

    /**
     * 我的鴻幣常問問題
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Point/point_guide")
    Observable<BaseResult<List<MyIntegerRemarkBean>>> getMyIntegerRemarkList(@FieldMap Map<String, String> map);


    /**
     * 我参与的
     *
     * @param map
     * @return
     */
    @GET("user/my_dynamic_by_jt")
    Observable<BaseResult<List<MyRendBean>>> getMyRends(@QueryMap Map<String, String> map);

    /**
     * 提交游戏评论
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("comment/add_game_comment_by_jt")
    Observable<BaseResult> submitGameComment(@FieldMap Map<String, String> map);

    /**
     * 我的评论列表
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Comment/user_comment")
    Observable<BaseResult<List<MyCommentBean>>> getMyCommentList(@FieldMap Map<String, String> map);

    /**
     * 评论接口
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Comment/del_my_comment")
    Observable<BaseResult> delMyComment(@FieldMap Map<String, String> map);

    /**
     * 评论接口
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("comment/like_game_comment")
    Observable<BaseResult> commentZan(@FieldMap Map<String, String> map);

    /**
     * 评论接口
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("comment/hate_game_comment")
    Observable<BaseResult> commentCai(@FieldMap Map<String, String> map);

    /**
     * 发帖接口
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("community/send_post")
    Observable<BaseResult<PostSuccessBean>> sendInvitation(@FieldMap Map<String, String> map);

    /**
     * 发帖图片接口
     *
     * @return ""
     */
    @Multipart
    @POST("files/upload_post_img")
    Observable<BaseResult<List<ImageBean>>> uploadImage(@PartMap Map<String, RequestBody> map,
                                               @Part MultipartBody.Part[] partList);

    /**
     * 注册
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("user/user_register")
    Observable<BaseResult<SettingPasswordBean>> register(@FieldMap Map<String, String> map);

    /**
     * 注册
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("user/NewUserRegister")
    Observable<BaseResult<SettingPasswordBean>> registerBind(@FieldMap Map<String, String> map);

    /**
     * 手机号注册
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("user/user_phone_register")
    Observable<BaseResult<RegisterUserBean>> regiterByPhone(@FieldMap Map<String, String> map);

    /**
     * 帖子详情
     *
     * @return ""
     */
    @GET("community/post_details")
    Observable<BaseResult<InvitationDetailBean>> getInvitationDetail(@QueryMap Map<String, String> map);

    /**
     * 删除我的帖子
     *
     * @return ""
     */
    @GET("community/delete_post")
    Observable<BaseResult> deletePost(@QueryMap Map<String, String> map);

    /**
     * 主页面帖子查询
     *
     * @return ""
     */
    @GET("community/get_post_game_lists_by_name")
    Observable<BaseResult<List<InvitationGameBean>>> searchInvitationGames(@QueryMap Map<String, String> map);

    /**
     * 我的帖子
     *
     * @return ""
     */
    @GET("user/my_post")
    Observable<BaseResult<List<CircleListBean>>> getMyInvitation(@QueryMap Map<String, String> map);

    /**
     * 圈子
     *
     * @return ""
     */
    @GET("community/circle_list")
    Observable<BaseResult<List<CircleListBean>>> getCircleList(@QueryMap Map<String, String> map);

    /**
     * 帖子查询
     *
     * @return ""
     */
    @GET("community/get_post_bank_lists_by_name")
    Observable<BaseResult<List<InvitationCatalogBean>>> searchInvitationCatalog(@QueryMap Map<String, String> map);

    /**
     * 开服查询
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("server/new_server_search")
    Observable<BaseResult> searchNewServer(@FieldMap Map<String, String> map);

    /**
     * 资讯搜索
     *
     * @return ""
     */
    @GET("article/search")
    Observable<BaseResult<InformationSearchList>> searchInformation(@QueryMap Map<String, String> map);


    /**
     * 游戏评论列表
     *
     * @return ""
     */
    @GET("comment/get_game_comment_by_jt")
    Observable<BaseResult<GameDetailComment>> getGameDetailComment(@QueryMap Map<String, String> map);

    /**
     * 帖子使用评论列表
     *
     * @return ""
     */
    @GET("comment/get_post_comment_by_jt")
    Observable<BaseResult<InvitationCommentBean>> getInvitationComments(@QueryMap Map<String, String> map);

    /**
     * 评论赞
     *
     * @return ""
     */
    @GET("comment/like_post_comment")
    Observable<BaseResult> priseComment(@QueryMap Map<String, String> map);

    /**
     * 帖子赞
     *
     * @return ""
     */
    @GET("comment/like_post")
    Observable<BaseResult> priseInvitation(@QueryMap Map<String, String> map);

    /**
     * 帖子评论添加
     *
     * @return ""
     */
    @GET("comment/add_post_comment_by_jt")
    Observable<BaseResult> addInvitationComments(@QueryMap Map<String, String> map);

    /**
     * 评论删除
     *
     * @return ""
     */
    @GET("comment/del_post_comment")
    Observable<BaseResult> deleteComment(@QueryMap Map<String, String> map);

    /**
     * 帖子评论回复详情
     *
     * @return ""
     */
    @GET("comment/get_comment_detail")
    Observable<BaseResult<CommentDetailBean>> getCommentDetail(@QueryMap Map<String, String> map);

    /**
     * 帖子举报
     *
     * @return ""
     */
    @GET("community/report_post")
    Observable<BaseResult> reportPost(@QueryMap Map<String, String> map);


    /**
     * 关于我们
     *
     * @return ""
     */
    @GET("Base/about_us")
    Observable<BaseResult<AboutUsBean>> getAboutUs(@QueryMap Map<String, String> map);

    /**
     * 更新app版本检查
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Base/about_us")
    Observable<BaseResult<AboutUsAndVersionCode>> getAppVersion(@FieldMap Map<String, String> map);

    /**
     * 开服方法
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Server/set_notice")
    Observable<BaseResult> notice(@FieldMap Map<String, String> map);

    /**
     * 注册开服方法
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("Server/set_notice")
    Observable<BaseResult> registerNewServer(@FieldMap Map<String, String> map);

    /**
     * 禮包列表游戏搜索
     *
     * @return ""
     */
    @FormUrlEncoded
    @POST("gift/search")
    Observable<BaseResult<GiftSearchBean>> searchGameGifts(@FieldMap Map<String, String> map);


    /**
     * 发送验证码不需要传递token
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("User/currency_sms")
    Observable<BaseResult> getSmsCode(@FieldMap Map<String, String> map);


    /**
     * 修改发送绑定手机验证码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/currency_sms_by_token")
    Observable<BaseResult> getBindPhoneCode(@FieldMap Map<String, String> map);


    /**
     * 登录检测账号
     *
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST("user/check_login_account")
    Observable<BaseResult> checkLoginHasUserId(@Field("account") String account);

    /**
     * 注册检测账号
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/CheckUserAccountByJt")
    Observable<BaseResult<CheckAccountBean>> checkRegiterHasUserId(@FieldMap Map<String, String> map);

    /**
     * 返利申请初始化
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("rebate/apply_init")
    Observable<BaseResult<RebateInitEntity>> initRebate(@FieldMap Map<String, String> map);

    /**
     * 禮包的禮包碼详情
     *
     * @param map
     * @return
     */
    @GET("gift/detail")
    Observable<BaseResult<GiftDetailBean>> getGiftDetail(@QueryMap Map<String, String> map);

    /**
     * 禮包详情的推荐游戏
     *
     * @param map
     * @return
     */
    @GET("gift/recommend_game_list")
    Observable<BaseResult<GiftGameListBean>> getGiftDetailGame(@QueryMap Map<String, String> map);


    /**
     * 领取游戏礼包
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Gift/get_novice")
    Observable<BaseResult> takeGameGifts(@FieldMap Map<String, String> map);

    /**
     * 领取礼包
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("gift/get_giftbag")
    Observable<BaseResult<TakeGiftBean>> takeGifts(@FieldMap Map<String, String> map);


    /**
     * 领取优惠券
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Coupon/coupon_apply")
    Observable<BaseResult> takeCoupon(@FieldMap Map<String, String> map);

    /**
     * 获取优惠券弹窗数据
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Coupon/coupon_popup")
    Observable<BaseResult<PeopleWelfareBean>> takeCouponPopup(@FieldMap Map<String, String> map);


    /**
     * 领取弹框的优惠券
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Coupon/coupon_popup_apply")
    Observable<BaseResult> takeCouponPopupApply(@FieldMap Map<String, String> map);

    /**
     * 签到接口
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Point/sign_in")
    Observable<BaseResult<SignBean>> toSign(@FieldMap Map<String, String> map);

    /**
     * 修改个人资料
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/app.php/user/update_user")
    Observable<BaseResult<UserInfoBean>> editUserInfo(@FieldMap Map<String, String> map);


    /**
     * 提交身份证信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/app.php/user/idcard_change")
    Observable<BaseResult> commitIdentify(@FieldMap Map<String, String> map);

    /**
     * 忘记密码 判断手机号码和验证码
     */
    @FormUrlEncoded
    @POST("user/forget_pwd_check")
    Observable<BaseResult> checkPhoneFormForget(@FieldMap Map<String, String> map);

    /**
     * 删除我参与的动态
     *
     * @param map
     * @return
     */
    @GET("user/del_my_dynamic_by_jt")
    Observable<BaseResult> delDynamic(@QueryMap Map<String, String> map);

    /**
     * 绑定三方登陆的参数接口
     */
    @GET("user/thirds_login_add_switch")
    Observable<BaseResult<LoginThirdBean>> loginBy3(@QueryMap Map<String, String> map);

    /**
     * 是否绑定三方登陆的接口
     */
    @GET("user/thirds_login_open_switch")
    Observable<BaseResult<LoginThirdBean>> loginBy3Bind(@QueryMap Map<String, String> map);

    /**
     * 绑定三方账号
     */
    @GET("user/bind_thirds_login")
    Observable<BaseResult> bindThird(@QueryMap Map<String, String> map);

    /**
     * 解绑三方账号
     */
    @GET("user/unbind_thirds_login")
    Observable<BaseResult> unBindThird(@QueryMap Map<String, String> map);

    /**
     * 已绑定的三方账号列表
     */
    @GET("user/show_bind_thirds")
    Observable<BaseResult<BindListBean>> getBindList(@QueryMap Map<String, String> map);

    /**
     * 绑定手机号码
     */
    @FormUrlEncoded
    @POST("user/bind_phone")
    Observable<BaseResult> bindPhone(@FieldMap Map<String, String> map);

    /**
     * 检测是否绑定手机
     */
    @FormUrlEncoded
    @POST("user/check_band_phone")
    Observable<BaseResult<CheckIsBindPhoneBean>> checkBindPhone(@FieldMap Map<String, String> map);

    /**
     * 公共的返利规则接口
     */
    @GET("rebate/desc")
    Observable<BaseResult<RebateRuleBean>> getRebateRule(@QueryMap Map<String, String> map);

    /**
     * 公共的返利已下载未安装列表
     */
    @FormUrlEncoded
    @POST("rebate/uninstall_list")
    Observable<BaseResult<List<RebateunInstallBean>>> getRebateUnInstall(@FieldMap Map<String, String> map);

    /**
     * 公共的返利已安装列表
     */
    @FormUrlEncoded
    @POST("rebate/install_list")
    Observable<BaseResult<List<RebateInstallBean>>> getRebateInstallList(@FieldMap Map<String, String> map);

    /**
     * 公共的返利历史列表
     */
    @FormUrlEncoded
    @POST("rebate/record")
    Observable<BaseResult<List<RebateHistoryBean>>> getRebateHistory(@FieldMap Map<String, String> map);

    /**
     * 公共的返利历史详情
     */
    @FormUrlEncoded
    @POST("rebate/detail")
    Observable<BaseResult<RebateDetailHistoryBean>> getRebateHistoryDetail(@FieldMap Map<String, String> map);

    /**
     * 公共的选择返利方式
     */
    @FormUrlEncoded
    @POST("rebate/apply_recharge")
    Observable<BaseResult<FanliRangBean>> getFanliType(@FieldMap Map<String, String> map);

    /**
     * 公共的提交返利申请
     */
    @FormUrlEncoded
    @POST("rebate/apply")
    Observable<BaseResult> submitRebate(@FieldMap Map<String, String> map);

    /**
     * 公共的大厅支付充值
     */
    @FormUrlEncoded
    @POST("Pay/recharge")
    Call<ZFBPayBean> geZfbPay(@FieldMap Map<String, String> map);

    /**
     * 公共的大厅微信充值
     */
    @FormUrlEncoded
    @POST("Pay/recharge")
    Call<WxPayBean> getWxPay(@FieldMap Map<String, String> map);

    /**
     * 公共的获取申请返利的时间段
     */
    @FormUrlEncoded
    @POST("rebate/apply_time")
    Observable<BaseResult<List<RebatePayTimeBean>>> applyRebatePayTime(@FieldMap Map<String, String> map);

    /**
     * 获取限制规则
     */
    @GET("pay/get_notice_content")
    Observable<BaseResult<RechargeTipsBean>> getRechargeTips();

    /**
     * 获取启动页信息
     */
    @GET("user/open_picture")
    Observable<BaseResult<List<SplashBannerBean>>> getSplashImg(@QueryMap Map<String, String> map);

    /**
     * 获取历史评论
     */
    @GET("user/my_comment_by_jt")
    Observable<BaseResult<List<Dynamyic>>> getMyComment(@QueryMap Map<String, String> map);

    /**
     * 交易礼包的游戏列表
     */
    @FormUrlEncoded
    @POST("transfer/game_list")
    Observable<BaseResult<List<TransferGameListBean>>> transferGameList(@FieldMap Map<String, String> map);

    /**
     * 游戏交易的交易福利列表
     */
    @FormUrlEncoded
    @POST("transfer/game_details")
    Observable<BaseResult<TransferGameWelfareBean>> transferGameWelfare(@FieldMap Map<String, String> map);

    /**
     * 游戏交易的优惠券是否有弹框
     */
    @FormUrlEncoded
    @POST("transfer/poster_popup")
    Observable<BaseResult<Object>> transferPosterPopup(@FieldMap Map<String, String> map);

    /**
     * 游戏交易的聊天窗口查询
     */
    @FormUrlEncoded
    @POST("transfer/trans_list")
    Observable<BaseResult<List<TransferSpeckBean>>> transferSpeckList(@FieldMap Map<String, String> map);

    /**
     * 游戏交易的历史记录
     */
    @FormUrlEncoded
    @POST("transfer/trans_list")
    Observable<BaseResult<List<TransferRecordBean>>> transferRecordList(@FieldMap Map<String, String> map);

    /**
     * 游戏交易的我的交易配置
     */
    @FormUrlEncoded
    @POST("transfer/my_transfer_desc")
    Observable<BaseResult<TransferDescBean>> transferDesc(@FieldMap Map<String, String> map);

    /**
     * 游戏交易的提交我的交易申请
     */
    @FormUrlEncoded
    @POST("transfer/trans_apply")
    Observable<BaseResult<Object>> transferApply(@FieldMap Map<String, String> map);

    /**
     * 游戏交易的用户选择
     */
    @FormUrlEncoded
    @POST("transfer/trans_select")
    Observable<BaseResult<Object>> transferSelect(@FieldMap Map<String, String> map);

    /**
     * 游戏交易发生模板消息
     */
    @FormUrlEncoded
    @POST("transfer/trans_sms")
    Observable<BaseResult> transferSms(@FieldMap Map<String, String> map);

    /**
     * 回收站列表申请表单的查询接口
     */
    @FormUrlEncoded
    @POST("transfer/recovery_select")
    Observable<BaseResult<List<TransferRecoverySelectBean>>> transferRecoverySelect(@FieldMap Map<String, String> map);

    /**
     * 回收站列表申请表单的申请接口
     */
    @FormUrlEncoded
    @POST("transfer/recovery_apply")
    Observable<BaseResult> transferRecoveryApply(@FieldMap Map<String, String> map);

    /**
     * 回收站列表
     */
    @FormUrlEncoded
    @POST("transfer/recovery_list")
    Observable<BaseResult<List<TransferRecycleBinList>>> transferRecoveryList(@FieldMap Map<String, String> map);

    /**
     * 回收站 回租 的申请表单查询
     */
    @FormUrlEncoded
    @POST("transfer/recovery_select")
    Observable<BaseResult<TransferRecoverySelectBean>> transferRedeemConsumeSelect(@FieldMap Map<String, String> map);

    /**
     * 回收站 回租 的申请表单提交
     */
    @FormUrlEncoded
    @POST("transfer/recovery_redeem")
    Observable<BaseResult<Object>> transferRecoveryRedeem(@FieldMap Map<String, String> map);

    /**
     * 获取未登录时的客服信息
     *
     * @return ""
     */
    @GET("user/get_nologin_info")
    Observable<BaseResult<NoLoginInfo>> getKefuQQ();

    /**
     * 鴻幣商城tip
     *
     * @return ""
     */
    @GET("point_shop/get_notice_content")
    Observable<BaseResult<ShopTipsBean>> getShopTips();

    /**
     * 獲取用戶的分享信息
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("Share/get_share_url")
    Observable<BaseResult<com.bellaria.quickplay.net.bean.ShareBean>> getShareBean(@FieldMap Map<String, String> map);

    /**
     * 用户积分和平台币信息
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("User/user_dynamic_info")
    Observable<BaseResult<IntegerAndPtbInfo>> getIntegerAndPTBInfo(@FieldMap Map<String, String> map);

    /**
     * 上传头像
     *
     * @param map
     * @return ""
     */
    @Multipart
    @POST("/app.php/Files/upload_head")
    Observable<BaseResult> uploadAvator(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part[] partList);

    /**
     * 游戏VIP价格表
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("game/vipPriceList")
    Observable<BaseResult<GameDetailsVipPriceBean>> gameVipPriceList(@FieldMap Map<String, String> map);


    /**
     * 礼包列表
     */
    @GET("gift/gift_list")
    Observable<BaseResult<GiftListBean>> getGiftList(@QueryMap Map<String, String> map);

    /**
     * 兌換鴻璜
     */
    @FormUrlEncoded
    @POST("PointShop/buy_coin")
    Observable<BaseResult> bugFromIntegerShop(@FieldMap Map<String, String> map);

    /**
     * 闪验登录
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("user/shanyan_login")
    Observable<BaseResult<PhoneLoginBean>> syPhoneLogin(@FieldMap Map<String, String> map);

    /**
     * 返利检测是否绑定手机
     *
     * @param map
     * @return ""
     */
    @FormUrlEncoded
    @POST("user/check_band_phone")
    Observable<BaseResult<RebateBindPhoneBean>> rebateCheckBindPhone(@FieldMap Map<String, String> map);

}
