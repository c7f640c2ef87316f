/*
 * Declares the HTTP endpoints of the merchant back end as a Retrofit interface, which Retrofit
 * turns into a working client at run time. Each method maps one relative path to a typed RxJava
 * Observable of HttpResult, and the Retrofit instance it is built with supplies the base URL and
 * JSON conversion. GET methods put every argument in the query string. @FormUrlEncoded POSTs put
 * @Field arguments in the body, and any @Query arguments stay in the URL, as in modifyPwd and
 * doSystemInit. Most calls carry sysAccount to scope the request. The two addOrEdit overloads
 * differ only in parameter count, and they call different paths.
 */
package cn.cd100.fzys.base.request;

import cn.cd100.fzys.base.mode.HttpResult;
import cn.cd100.fzys.base.mode.VersionBean;
import cn.cd100.fzys.fun.bean.AddressSelectionBean;
import cn.cd100.fzys.fun.bean.BookingBean;
import cn.cd100.fzys.fun.bean.ChkBarCodeBean;
import cn.cd100.fzys.fun.bean.CustBean;
import cn.cd100.fzys.fun.bean.DefRpInfoBean;
import cn.cd100.fzys.fun.bean.HomePageInfo;
import cn.cd100.fzys.fun.bean.RechargeListBean;
import cn.cd100.fzys.fun.bean.User;
import cn.cd100.fzys.fun.bean.WXAccessTokenEntity;
import cn.cd100.fzys.fun.main.bean.AccountBalanceBean;
import cn.cd100.fzys.fun.main.bean.AccountBean;
import cn.cd100.fzys.fun.main.bean.AcctInfoBean;
import cn.cd100.fzys.fun.main.bean.BankCardBean;
import cn.cd100.fzys.fun.main.bean.BindBankCardBean;
import cn.cd100.fzys.fun.main.bean.BookingMangerBean;
import cn.cd100.fzys.fun.main.bean.CheckSkuStockBean;
import cn.cd100.fzys.fun.main.bean.CommodityBean;
import cn.cd100.fzys.fun.main.bean.CommodityInfoBean;
import cn.cd100.fzys.fun.main.bean.CouponBean;
import cn.cd100.fzys.fun.main.bean.CustInfoBean;
import cn.cd100.fzys.fun.main.bean.DeliveryBean;
import cn.cd100.fzys.fun.main.bean.DetailBean;
import cn.cd100.fzys.fun.main.bean.ImageUrlBean;
import cn.cd100.fzys.fun.main.bean.LinkNameByTypeBean;
import cn.cd100.fzys.fun.main.bean.MarkeListBean;
import cn.cd100.fzys.fun.main.bean.MarketingBean;
import cn.cd100.fzys.fun.main.bean.MemberBean;
import cn.cd100.fzys.fun.main.bean.OrderBean;
import cn.cd100.fzys.fun.main.bean.OrderDetailBean;
import cn.cd100.fzys.fun.main.bean.PageTypeBean;
import cn.cd100.fzys.fun.main.bean.PntListBean;
import cn.cd100.fzys.fun.main.bean.RecharBean;
import cn.cd100.fzys.fun.main.bean.RecordBean;
import cn.cd100.fzys.fun.main.bean.SaleBean;
import cn.cd100.fzys.fun.main.bean.SetRechargeBean;
import cn.cd100.fzys.fun.main.bean.SetSkuBean;
import cn.cd100.fzys.fun.main.bean.ShopHomePageBean;
import cn.cd100.fzys.fun.main.bean.SkuBarCodeBean;
import cn.cd100.fzys.fun.main.bean.StraightBean;
import cn.cd100.fzys.fun.main.bean.TmplBean;
import cn.cd100.fzys.fun.main.bean.VerifyBean;
import cn.cd100.fzys.fun.main.bean.VerifyListBean;
import cn.cd100.fzys.fun.main.bean.WitInfoBean;
import cn.cd100.fzys.fun.main.fly.bean.RealTmFee;
import cn.cd100.fzys.fun.main.fly.bean.RiderBean;
import cn.cd100.fzys.fun.main.message.bean.NotiOrderBean;
import cn.cd100.fzys.fun.main.message.bean.ReadNumBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口服务
 */

public interface ServiceApi {



    /**
     * 获取access_token
     *
     * @param appid  应用唯一标识，在微信开放平台提交应用审核通过后获得
     * @param secret 应用密钥AppSecret，在微信开放平台提交应用审核通过后获得
     * @param code   微信提供
     * @param gType  固定参数：authorization_code
     */
    @GET("sns/oauth2/access_token")
    Observable<HttpResult<WXAccessTokenEntity>> getWxInfo(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String gType);

    /**
     * 加载场景值
     */
    @GET("api/page/getPageType")
    Observable<HttpResult<PageTypeBean>> getPageType(@Query("sysAccount") String sysAccount);


    /**
     * 加载详情实体类
     */
    @GET("api/page/getPageInfo")
    Observable<HttpResult<StraightBean>> getPageInfo(@Query("sysAccount") String sysAccount,
                                                     @Query("partType") int partType);

    /**
     * 删除商品详情信息
     */
    @GET("api/page/delete")
    Observable<HttpResult<String>> delete(@Query("sysAccount") String sysAccount,
                                          @Query("detailIdList") String detailIdList);

    /**
     * 修改商品详情
     */
    @GET("api/page/edit")
    Observable<HttpResult<String>> edit(@Query("sysAccount") String sysAccount,
                                        @Query("displaySeq") int displaySeq,
                                        @Query("partId") String partId,
                                        @Query("partType") int partType,
                                        @Query("detailList") String detailList);

    //  接口信息	获取验证码

    /**
     * 获取验证码
     *
     * @param sysAccount 服务编号
     * @param mobile     手机号
     */
    @GET("api/system/getIdentifyCode")
    Observable<HttpResult<String>> getIdentifyCode(
            @Query("sysAccount") String sysAccount,
            @Query("mobile") String mobile);


    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<HttpResult<User>> login(@Field("userNo") String userNo,
                                       @Field("pwd") String pwd);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/user/modifyPwd")
    Observable<HttpResult<String>> modifyPwd(@Query("sysAccount") String sysAccount,
                                             @Query("userNo") String userNo,
                                             @Field("oldPwd") String oldPwd,
                                             @Field("newPwd") String newPwd);


    /**
     * 首页信息
     */
    @GET("api/user/getHomePageInfo")
    Observable<HttpResult<HomePageInfo>> getHomePageInfo(@Query("sysAccount") String sysAccount);

    /**
     * 商品页面
     */
    @GET("api/pnt/getPntList")
    Observable<HttpResult<PntListBean>> getPntList(@Query("sysAccount") String sysAccount,
                                                   @Query("stockTag") int stockTag,  //库存 0 有库存  1 无库存
                                                   @Query("sellQtyTag") int sellQtyTag,  //上下架  0 上架  1 下架
                                                   @Query("searchCondition") String searchCondition, //查询商品id
                                                   @Query("reqType") int reqType); //0.请求报错 1.商品确认

    /**
     * 新建商品
     */
    @GET("api/pnt/add")
    Observable<HttpResult<CommodityBean>> addCommodity(
            @Query("sysAccount") String sysAccount, //服务编号
            @Query("productName") String productName, //商品名称
            @Query("salPrice") String salPrice,  //销售价
            @Query("againSalePrice") String againSalePrice, //销售价
            @Query("unit") String unit, //单位
            @Query("title") String title, //标题
            @Query("stock") String stock, //库存
            @Query("briefDescription") String briefDescription, //简介
            @Query("imageUrl") String imageUrl, //图片url
            @Query("remark") String remark, //详情
            @Query("verifyFlag") int verifyFlag, //是否支持到店核销 (1 支持，0 不支持)
            @Query("deliveryFlag") int deliveryFlag,//是否支持快递  (1 支持，0 不支持)
            @Query("freightTmplId") String freightTmplId  //物流模板 ID
    );

    /**
     * 修改商品信息
     */
    @GET("api/pnt/edit")
    Observable<HttpResult<CommodityBean>> editCommodity(
            @Query("sysAccount") String sysAccount, //服务编号
            @Query("id") String id, //商品id
            @Query("productName") String productName, //产品名称
            @Query("salPrice") String salPrice,  //销售价
            @Query("againSalePrice") String againSalePrice, //划线价
            @Query("unit") String unit, //单位
            @Query("title") String title, //标题
            @Query("stock") String stock, //库存
            @Query("briefDescription") String briefDescription, //简介
            @Query("imageUrl") String imageUrl, //图片url
            @Query("remark") String remark, //详情
            @Query("verifyFlag") int verifyFlag, //是否支持到店核销 (1 支持，0 不支持)
            @Query("deliveryFlag") int deliveryFlag,//是否支持快递  (1 支持，0 不支持)
            @Query("freightTmplId") String freightTmplId  //物流模板 ID
    );


    /**
     * 商品删除
     */
    @GET("api/pnt/delete")
    Observable<HttpResult<String>> getDelete(@Query("sysAccount") String sysAccount,
                                             @Query("pntId") String pntId);

    /**
     * 商品下架
     */
    @GET("api/pnt/underShelf")
    Observable<HttpResult<String>> underShelf(@Query("sysAccount") String sysAccount,
                                              @Query("actionTag") int actionTag,   //0 点击下架  1 点击上架
                                              @Query("pntId") String pntId);

    /**
     * 获取小程序首页信息
     */
    @GET("api/system/getShopHomePageEx")
    Observable<HttpResult<ShopHomePageBean>> getShopHomePage(@Query("sysAccount") String sysAccount);

    /**
     * 商品详情
     */
    @GET("api/pnt/getPntDetail")
    Observable<HttpResult<CommodityInfoBean>> getPntDetail(@Query("sysAccount") String sysAccount, @Query("pntId") String pntId);

    /**
     * 根据商品 ID 获取商品 SKU 列表
     */
    @GET("api/sku/getSkuByPntId")
    Observable<HttpResult<List<SetSkuBean>>> getSkuByPntId(@Query("sysAccount") String sysAccount,
                                                           @Query("pntId") String pntId);

    /**
     * 添加 修改SKU数据
     */
    @FormUrlEncoded
    @POST("api/sku/addOrEdit")
    Observable<HttpResult<String>> addOrEdit(@Field("sysAccount") String sysAccount,
                                             @Field("pntId") String pntId,
                                             @Field("skuList") String skuList);

    /**
     * 营销管理/打标（请求列表）
     */
    @GET("api/mkt/getMktList")
    Observable<HttpResult<MarketingBean>> getMktList(@Query("sysAccount") String sysAccount,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("state") int state);

    /**
     * 根据营销 ID 查询
     */
    @GET("api/mkt/getMktListById")
    Observable<HttpResult<MarkeListBean>> getMktListById(@Query("sysAccount") String sysAccount,
                                                         @Query("mktId") String mktId);

    /**
     * 添加/修改SKU配置
     */
    @GET("api/skuSet/addOrEdit")
    Observable<HttpResult<String>> skuSetadd(@Query("sysAccount") String sysAccount,
                                             @Query("pntId") String pntId,
                                             @Query("actionTag") int actionTag,
                                             @Query("setList") String setList);

    /**
     * 规格删除
     */
    @GET("api/skuSet/delete")
    Observable<HttpResult<String>> specifDelete(@Query("sysAccount") String sysAccount,
                                                @Query("skuSetId") String skuSetId);

    /**
     * sku商品删除
     */
    @GET("api/sku/delete")
    Observable<HttpResult<String>> skudelete(@Query("sysAccount") String sysAccount,
                                             @Query("pntId") String pntId,
                                             @Query("skuId") String skuId);

    //订单

    /**
     * 查询全部/未付款/已付款
     */
    @GET("api/ord/getOrderItems")
    Observable<HttpResult<OrderBean>> getOrderItems(@Query("sysAccount") String sysAccount,
                                                    @Query("startDt") String startDt,
                                                    @Query("endDt") String endDt,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("orderNo") String orderNo,
                                                    @Query("orderStatus") int orderStatus);

    /**
     * 订单详情
     */
    @GET("api/ord/getOrderItemDetail")
    Observable<HttpResult<OrderDetailBean>> getOrderItemDetail(@Query("sysAccount") String sysAccount,
                                                               @Query("orderId") String orderId);


    /**
     * 请求帐号信息
     */
    @GET("api/sysAct/getHomePageInfo")
    Observable<HttpResult<AccountBean>> getInfo(@Query("sysAccount") String sysAccount);

    /**
     * 营销管理/打标 (删除)
     */
    @GET("api/mkt/deleteMkt")
    Observable<HttpResult<String>> deleteMkt(@Query("sysAccount") String sysAccount,
                                             @Query("mktId") String mktId);


    /**
     * 营销管理/打标 (添加/编辑)
     */
    @GET("api/mkt/addOrEdit")
    Observable<HttpResult<String>> addOrEdit(@Query("data") String data
    );


    /**
     * 页面管理：获取页面类型
     */
    @GET("api/page/getLinkNameByType")
    Observable<HttpResult<List<LinkNameByTypeBean>>> getLinkNameByType(@Query("sysAccount") String sysAccount,
                                                                       @Query("links") String links);


    /**
     * 请求余额
     */
    @GET("api/sysAct/getAcctInfo")
    Observable<HttpResult<AcctInfoBean>> getAcctInfo(@Query("sysAccount") String sysAccount);

    /**
     * 解除绑定
     */
    @GET("api/sysAct/signContract")
    Observable<HttpResult<String>> signContract(@Query("sysAccount") String sysAccount,
                                                @Query("conId") String conId,
                                                @Query("source") int source,
                                                @Query("jumpUrl") String jumpUrl);

    /**
     * 提现记录
     */
    @GET("api/sysAct/getAccountWithdrawList")
    Observable<HttpResult<RecordBean>> getAccountWithdrawList(
            @Query("sysAccount") String sysAccount,
            @Query("startDt") String startDt,
            @Query("endDt") String endDt,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);


    /**
     * 二维码
     */
    @GET("api/sysAct/getCollectionQrCode")
    Observable<HttpResult<String>> getCollectionQrCode(@Query("sysAccount") String sysAccount);


    /**
     * 获取渠道信息（渠道账户余额）
     */
    @GET("api/sysAct/getAccPlatformList")
    Observable<HttpResult<AccountBalanceBean>> getAccPlatformList(@Query("sysAccount") String sysAccount);

    /**
     * 查询会员列表
     */
    @GET("api/basCustomer/getCustList")
    Observable<HttpResult<MemberBean>> getCustList(@Query("sysAccount") String sysAccount,
                                                   @Query("srcValue") String srcValue, //top5三个状态 vip不需要传递
                                                   @Query("startDt") String startDt,
                                                   @Query("endDt") String endDt,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("sortType") int sortType,// 0-升序，1-降序。默认降序
                                                   @Query("sortMode") int sortMode// 	排序类型
    );

    /**
     * 会员查询客户信息
     */
    @GET("api/basCustomer/getCustInfo")
    Observable<HttpResult<CustInfoBean>> getCustInfo(@Query("sysAccount") String sysAccount,
                                                     @Query("srcValue") String srcValue,
                                                     @Query("reqType") int reqType);


    /**
     * 获取客户二维码
     */
    @GET("api/sysAct/getCustQrCode")
    Observable<HttpResult<String>> getCustQrCode(@Query("sysAccount") String sysAccount,
                                                 @Query("genType") int reqType);


    /**
     * 查询消费者信息
     */
    @GET("api/basCustomer/getCust")
    Observable<HttpResult<CustBean>> getCust(@Query("sysAccount") String sysAccount,
                                             @Query("mobile") String mobile,
                                             @Query("qrCodeUrl") String qrCodeUrl,
                                             @Query("condType") int condType
    );

    /**
     * 根据用户查询商品优惠券
     */
    @GET("api/mkt/getCustCoupon")
    Observable<HttpResult<CouponBean.ResultBean>> getCustCoupon(@Query("sysAccount") String sysAccount,
                                                                @Query("grantId") String grantId
    );

    /**
     * 验证优惠券
     */
    @GET("api/mkt/couponVerify")
    Observable<HttpResult<Object>> couponVerify(@Query("sysAccount") String sysAccount,
                                                @Query("grantId") String grantId
    );

    /**
     * 获取默认充值规格
     */
    @GET("api/basCustomer/getDefRpInfo")
    Observable<HttpResult<DefRpInfoBean>> getDefRpInfo(@Query("sysAccount") String sysAccount);


    /**
     * 根据手机号验证用户消费商品列表
     */
    @GET("api/basCustomer/getPntVerifyList")
    Observable<HttpResult<VerifyBean>> getPntVerifyList(@Query("sysAccount") String sysAccount,
                                                        @Query("mobile") String mobile,
                                                        @Query("qrCodeUrl") String qrCodeUrl,
                                                        @Query("condType") int condType
    );

    /**
     * 商品核销
     */
    @FormUrlEncoded
    @POST("api/basCustomer/pntVerify")
    Observable<HttpResult<List<VerifyListBean>>> pntVerify(@Field("data") String data//传list字符串
    );

    /**
     * 获取消费套餐（充值规格）
     */
    @GET("api/basCustomer/getRechargeList")
    Observable<HttpResult<List<RechargeListBean>>> getRechargeList(@Query("sysAccount") String sysAccount);

    /**
     * 充值储值
     */
    @GET("api/basCustomer/rechargeStore")
    Observable<HttpResult<RecharBean>> rechargeStore(@Query("sysAccount") String sysAccount,
                                                     @Query("mobile") String mobile,
                                                     @Query("rpId") String rpId,
                                                     @Query("conId") String conId,
                                                     @Query("rechargeAmt") String rechargeAmt,
                                                     @Query("rechargeId") String rechargeId
    );


    /**
     * 根据订单ID查询核销商品列表
     */
    @GET("api/ord/getPntVerifyByOrd")
    Observable<HttpResult<VerifyBean>> getPntVerifyByOrd(@Query("sysAccount") String sysAccount,
                                                         @Query("orderId") String orderId
    );

    @FormUrlEncoded
    @POST("api/ord/pntVerifyOrd")
    Observable<HttpResult<List<VerifyListBean>>> pntVerifyOrd(@Field("sysAccount") String sysAccount,
                                                              @Field("orderId") String orderId,
                                                              @Field("payFlag") int payFlag,
                                                              @Field("verifyList") String verifyList//传重组的核销商品字符串
    );

    /**
     * 消费(使用默认套餐)
     */
    @FormUrlEncoded
    @POST("api/basCustomer/offLineConsume")
    Observable<HttpResult<DefRpInfoBean>> offLineConsume(@Field("sysAccount") String sysAccount,
                                                         @Field("conId") String conId, //连锁店ID
                                                         @Field("mobile") String mobile, //手机号
                                                         @Field("rpId") String rpId, //规格ID
                                                         @Field("totalAmount") String amount,  //总付款金额
                                                         @Field("balanceAmount") String balanceAmount,  //余额抵扣金额额
                                                         @Field("cashAmount") String cashAmount,  //现金抵扣部分额
                                                         @Field("payChannel") Integer payChannel,  //支付渠道（通联支付：0 卡支付：1）
                                                         @Field("scanValue") String scanValue,  //扫码结果
                                                         @Field("frontUrl") String frontUrl  //前台回调地址
    );


    /**
     * 收银模块	查询收款列表
     */
    @GET("api/ord/getOrderList")
    Observable<HttpResult<SaleBean>> getOrderList(@Query("sysAccount") String sysAccount,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("pageNum") int pageNum,
                                                  @Query("payType") int payType,
                                                  @Query("startDt") String startDt,
                                                  @Query("endDt") String endDt
    );

    /**
     * 绑定银行卡
     */
    @GET("api/sysAct/bindBankCard")
    Observable<HttpResult<String>> bindBankCard(@Query("sysAccount") String sysAccount,
                                                @Query("conId") String conId,
                                                @Query("phone") String phone,
                                                @Query("tranceNum") String tranceNum,
                                                @Query("transDate") String transDate,
                                                @Query("identityNo") String identityNo,
                                                @Query("identifyCode") String identifyCode
    );

    /**
     * 申请绑定银行卡
     */
    @FormUrlEncoded
    @POST("api/sysAct/applyBindBankCard")
    Observable<HttpResult<BindBankCardBean>> applyBindBankCard(@Field("sysAccount") String sysAccount,
                                                               @Field("cardNo") String cardNo,
                                                               @Field("phone") String phone,
                                                               @Field("identityNo") String identityNo,
                                                               @Field("conType") int conType,
                                                               @Field("verificationCode") String verificationCode,
                                                               @Field("name") String name
    );


    /**
     * 连锁店待核销（用于门店配账）收入列表
     */
    @GET("api/sysAct/getUnSettledList")
    Observable<HttpResult<SaleBean>> getUnSettledList(@Query("sysAccount") String sysAccount,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("ordType") int ordType,
                                                      @Query("incomeOutType") int incomeOutType,
                                                      @Query("startDt") String startDt,
                                                      @Query("endDt") String endDt
    );


    /**
     * 收银模块	添加订单信息
     */
    @GET("api/ord/cashierOffLine")
    Observable<HttpResult<String>> cashierOffLine(@Query("sysAccount") String sysAccount,
                                                  @Query("conId") String conId,
                                                  @Query("orderTotal") String orderTotal,
                                                  @Query("rechargeAmount") String rechargeAmount,
                                                  @Query("cashAmount") String cashAmount,
                                                  @Query("skuList") String skuList,
                                                  @Query("payChannel") Integer payChannel,
                                                  @Query("scanValue") String scanValue,
                                                  @Query("frontUrl") String frontUrl

    );

    /**
     * 收入详情
     */
    @GET("api/sysAct/getIncomeList")
    Observable<HttpResult<DetailBean>> getIncomeList(@Query("sysAccount") String sysAccount,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("ordType") int ordType,
                                                     @Query("startDt") String startDt,
                                                     @Query("endDt") String endDt
    );


    /**
     * 提现详情
     */
    @GET("api/sysAct/getOutList")
    Observable<HttpResult<DetailBean>> getOutList(@Query("sysAccount") String sysAccount,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("pageNum") int pageNum,
                                                  @Query("ordType") int ordType,
                                                  @Query("startDt") String startDt,
                                                  @Query("endDt") String endDt
    );



    /**
     * Version check keyed only by app name, with no sysAccount, so the same lookup works before a
     * merchant has logged in. The name travels as a query parameter. If appName is null, Retrofit
     * omits that parameter, and the server then receives the request with no app name.
     */
    @GET("api/system/getAppVersion")
    Observable<HttpResult<VersionBean>> checkUpDate(@Query("appName") String appName);


    /**
     * 发送验证码
     *
     * @param sysAccount 服务编号
     * @param conId      连锁店ID ；(消费者调用时获取服务端配置)
     * @param mobile     手机号
     */
    @GET("api/system/sendIdentifyCode")
    Observable<HttpResult<String>> sendIdentifyCode(
            @Query("sysAccount") String sysAccount,
            @Query("conId") String conId,
            @Query("mobile") String mobile);

    /**
     * 绑定手机号
     */
    @GET("api/system/tlBindPhone")
    Observable<HttpResult<String>> tlBindPhone(@Query("sysAccount") String sysAccount,
                                               @Query("conId") String conId,
                                               @Query("identifyCode") String identifyCode,
                                               @Query("mobile") String mobile);


    /**
     * 申请提现
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("api/sysAct/withdrawAct")
    Observable<HttpResult<String>> withdrawAct(@Field("sysAccount") String sysAccount,
                                               @Field("mobile") String mobile,
                                               @Field("identifyCode") String identifyCode,
                                               @Field("conId") String conId,
                                               @Field("realName") String realName,
                                               @Field("bankCardNo") String bankCardNo,
                                               @Field("idCardNo") String idCardNo,
                                               @Field("amount") String amount,
                                               @Field("tax") int tax,
                                               @Field("taxAmount") int taxAmount,
                                               @Field("autoConfirmMaxAmount") int autoConfirmMaxAmount
    );


    /**
     * 添加支付宝相关
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("api/sysAct/withdrawAct")
    Observable<HttpResult<String>> newWithdrawAct(@Field("sysAccount") String sysAccount,
                                                  @Field("mobile") String mobile,
                                                  @Field("identifyCode") String identifyCode,
                                                  @Field("realName") String realName,
                                                  @Field("bankCardNo") String bankCardNo,
                                                  @Field("idCardNo") String idCardNo,
                                                  @Field("amount") String amount,
                                                  @Field("conId") String conId,
                                                  @Field("platformNo") String platformNo,
                                                  @Field("paymentType") int paymentType,
                                                  @Field("zfbNo") String zfbNo,
                                                  @Field("openId") String openId
    );


    /**
     * Stores the Alipay account and real name for the merchant through a GET. Both values
     * therefore go URL-encoded in the query string, not in a request body. The account saved here
     * is separate from the zfbNo that newWithdrawAct posts as a form field with each withdrawal
     * request. That call also takes paymentType, which picks between the bank card, Alipay and
     * openId fields.
     */
    @GET("api/sysAct/updateZfbInfo")
    Observable<HttpResult<String>> updateZfbInfo(@Query("sysAccount") String sysAccount,
                                                 @Query("zfbAccount") String zfbAccount,
                                                 @Query("realName") String realName
    );

    /**
     * 提现信息
     */
    @GET("api/sysAct/getWithdrawInfo")
    Observable<HttpResult<WitInfoBean>> getWithdrawInfo(@Query("sysAccount") String sysAccount,
                                                        @Query("platformNo") String platformNo);


    /**
     * 查看绑定银行卡
     */
    @GET("api/sysAct/getAuthBankInfo")
    Observable<HttpResult<BankCardBean>> getAuthBankInfo(@Query("sysAccount") String sysAccount);

    /**
     * 查询所有快递员
     */
    @GET("api/freight/queryCouriers")
    Observable<HttpResult<List<RiderBean>>> queryNotBindCouriers(@Query("sysAccount") String sysAccount,
                                                                 @Query("type") String type,
                                                                 @Query("queryStr") String queryStr
    );

    /**
     * 添加配送员
     */
    @FormUrlEncoded
    @POST("api/freight/addMchCourierRelations")
    Observable<HttpResult<Object>> addMchCourierRelations(@Field("sysAccount") String sysAccount, @Field("courierIds") String courierIds);

    /**
     * 获取真实运费数据
     */
    @GET("api/freight/getRealTmFee")
    Observable<HttpResult<List<RealTmFee>>> getRealTmFee(@Query("sysAccount") String sysAccount);

    /**
     * 新增/修改 实际运费模板
     */
    @FormUrlEncoded
    @POST("api/freight/addOrEditRealTmFee")
    Observable<HttpResult<Object>> addOrEditRealTmFee(@Field("sysAccount") String sysAccount,
                                                      @Field("id") String id,
                                                      @Field("firstDistance") String firstDistance,
                                                      @Field("firstPrice") String firstPrice,
                                                      @Field("remainPrice") String remainPrice,
                                                      @Field("srvDistance") String srvDistance

    );

    /**
     * 删除实际运费参数
     */
    @FormUrlEncoded
    @POST("api/freight/delRealTmFee")
    Observable<HttpResult<Object>> delRealTmFee(@Field("sysAccount") String sysAccount, @Field("id") String id);

    /**
     * 文件-文件上传(多文件)
     */
    @POST("api/file/uploadMultiFilesEx")
    Observable<HttpResult<List<ImageUrlBean>>> uploadMultiFiles(@Body MultipartBody body);


    /**
     * 设置商品效果图
     */
    @GET("api/photo/addPntPhotos")
    Observable<HttpResult<String>> addPntPhotos(@Query("sysAccount") String sysAccount,
                                                @Query("relationId") String relationId,
                                                @Query("actionTag") int actionTag,
                                                @Query("imageList") String imageList);


    /**
     * 删除配送员
     */
    @FormUrlEncoded
    @POST("api/freight/delMchCourierRelations")
    Observable<HttpResult<Object>> delMchCourierRelations(@Field("sysAccount") String sysAccount, @Field("courierIds") String courierIds);

    /**
     * 根据图片ID删除商品效果图
     */
    @GET("api/photo/delPntPhotos")
    Observable<HttpResult<String>> delPntPhotos(@Query("sysAccount") String sysAccount,
                                                @Query("imageId") String imageId
    );

    /**
     * 初始化系统信息
     */
    @FormUrlEncoded
    @POST("api/sysAct/doSystemInit")
    Observable<HttpResult<String>> doSystemInit(@Query("company") String company,
                                                @Query("mallName") String mallName,
                                                @Query("logo") String logo,
                                                @Query("sysAccount") String sysAccount,
                                                @Field("pwd") String pwd,
                                                @Query("identifyCode") String identifyCode,
                                                @Query("companyinfo") String companyinfo,
                                                @Query("platformNo") String platformNo,
                                                @Query("groupCode") String groupCode,
                                                @Query("province") String province,
                                                @Query("city") String city,
                                                @Query("district") String district,
                                                @Query("address") String address,
                                                @Query("accessTl") int accessTl
    );


    /**
     * 更新商家信息
     */
    @GET("api/sysAct/editSysAccount")
    Observable<HttpResult<String>> editSysAccount(@Query("company") String company,
                                                  @Query("mallName") String mallName,
                                                  @Query("logo") String logo,
                                                  @Query("companyinfo") String companyinfo,
                                                  @Query("groupCode") String groupCode,
                                                  @Query("province") String province,
                                                  @Query("city") String city,
                                                  @Query("district") String district,
                                                  @Query("address") String address,
                                                  @Query("sysAccount") String sysAccount
    );


    /**
     * 添加编辑充值规范
     */
    @GET("api/user/setRecharge")
    Observable<HttpResult<SetRechargeBean>> setRecharge(@Query("pntId") String pntId, //商品id
                                                        @Query("pntName") String pntName, //规格名称
                                                        @Query("rechargeAmt") String rechargeAmt, //充值金额
                                                        @Query("giveAmt") String giveAmt, //赠送金额
                                                        @Query("sysAccount") String sysAccount //连锁店id
    );

    /**
     * 删除充值套餐
     */
    @GET("api/user/delRecharge")
    Observable<HttpResult<String>> delRecharge(@Query("pntId") String pntId, //充值id
                                               @Query("sysAccount") String sysAccount);

    /**
     * 修改充值规格顺序
     *
     * @param pnts 	传重组字符串
     */
    @GET("api/user/setRechargeSort")
    Observable<HttpResult<String>> setRechargeSort(@Query("pnts") String pnts,
                                                   @Query("sysAccount") String sysAccount);

    /**
     * 获取工单模板列表
     */
    @GET("api/wkOrd/getWorkOrdTmpl")
    Observable<HttpResult<TmplBean>> getWorkOrdTmpl(@Query("sysAccount") String sysAccount);

    /**
     * 删除工单模板
     */
    @GET("api/wkOrd/delWorkTmpl")
    Observable<HttpResult<String>> delWorkTmpl(@Query("sysAccount") String sysAccount,
                                               @Query("tmplId") String tmplId
    );

    /**
     * 删除工单详情属性
     */
    @GET("api/wkOrd/delWorkAttr")
    Observable<HttpResult<String>> delWorkAttr(@Query("sysAccount") String sysAccount,
                                               @Query("attrId") String attrId//id唯一对应删除
    );

    /**
     * 新建/修改工单模板属性
     *
     * @param attrValues 传重组字符串
     */
    @GET("api/wkOrd/addOrEditAttr")
    Observable<HttpResult<String>> addOrEditAttr(@Query("sysAccount") String sysAccount,
                                                 @Query("tmplId") String tmplId,
                                                 @Query("tmplName") String tmplName,
                                                 @Query("attrValues") String attrValues
    );

    /**
     * 新建/修改工单模板
     */
    @GET("api/wkOrd/addOrEditTmpl")
    Observable<HttpResult<String>> addOrEditTmpl(@Query("sysAccount") String sysAccount,
                                                 @Query("tmplName") String tmplName,
                                                 @Query("tmplCode") String tmplCode,
                                                 @Query("tmplDesp") String tmplDesp,
                                                 @Query("tmplId") String tmplId // 0是新增非0是编辑
    );

    /**
     * 获取预约工单列表
     */
    @GET("api/wkOrd/getAppointMentList")
    Observable<HttpResult<BookingMangerBean>> getAppointMentList(@Query("sysAccount") String sysAccount,
                                                                 @Query("getType") int getType,   //请求参数：0-全部预约（默认），6-待处理预约，7-处理中预约，8-处理结束预约
                                                                 @Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize
    );

    /**
     * 更改工单状态
     */
    @GET("api/wkOrd/appointMentDetail")
    Observable<HttpResult<BookingBean>> appointMentDetail(@Query("sysAccount") String sysAccount,
                                                          @Query("workOrderId") String workOrderId,
                                                          @Query("opType") int opType
    );

    /**
     * Asks the server for stock status on a batch of SKUs before the items are used, for example
     * before building a cashierOffLine order that also takes a skuList string. The caller
     * serializes the SKUs into that one string. The response is a list of CheckSkuStockBean, so
     * the caller checks each returned entry; no single pass or fail value comes back.
     */
    @GET("api/ord/checkSkuStock")
    Observable<HttpResult<List<CheckSkuStockBean>>> checkSkuStock(
            @Query("sysAccount") String sysAccount,
            @Query("skuList") String skuList
    );

    /**
     * 校验条形码有效性
     */
    @GET("api/sku/chkBarCodeValid")
    Observable<HttpResult<ChkBarCodeBean>> chkBarCodeValid(
            @Query("sysAccount") String sysAccount,
            @Query("barCode") String barCode,
            @Query("skuId") String skuId
    );

    /**
     * 根据条形码查询SKU信息
     */
    @GET("api/sku/getSkuByBarCode")
    Observable<HttpResult<SkuBarCodeBean>> getSkuByBarCode(
            @Query("sysAccount") String sysAccount,
            @Query("barCode") String barCode
    );


    /**
     * 获取未读消息数据
     */
    @GET("api/msg/getUnReadNums")
    Observable<HttpResult<ReadNumBean>> getUnReadNums(
            @Query("sysAccount") String sysAccount
    );

    /**
     * 获取消息列表
     */
    @GET("api/msg/getMsgList")
    Observable<HttpResult<List<NotiOrderBean>>> getMsgList(
            @Query("sysAccount") String sysAccount,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum,
            @Query("ordType") int ordType
    );

    /**
     * 消息阅读（单个）
     */
    @FormUrlEncoded
    @POST("api/msg/readSingle")
    Observable<HttpResult<Object>> readSingle(
            @Field("sysAccount") String sysAccount,
            @Field("msgId") String msgId
    );

    /**
     * 消息阅读，全部
     */
    @FormUrlEncoded
    @POST("api/msg/readAll")
    Observable<HttpResult<Object>> readAll(
            @Field("sysAccount") String sysAccount,
            @Field("ordType") Integer ordType
    );

    /**
     * 查询配送单列表
     */
    @GET("api/dn/getdnList")
    Observable<HttpResult<DeliveryBean>> getdnList(
            @Query("sysAccount") String sysAccount,
            @Query("startDt") String startDt,
            @Query("endDt") String endDt,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum,
            @Query("dnId") String dnId
    );

    /**
     * 查询配送地址
     */
    @GET("api/dn/getDnAddress")
    Observable<HttpResult<List<AddressSelectionBean>>> getDnAddress(
            @Query("sysAccount") String sysAccount,
            @Query("content") String content,
            @Query("obType") int obType
    );

    /**
     * 删除配送地址
     */
    @GET("api/dn/delDnAddress")
    Observable<HttpResult<String>> delDnAddress(
            @Query("addrId") String addrId,
            @Query("sysAccount") String sysAccount
    );


};
