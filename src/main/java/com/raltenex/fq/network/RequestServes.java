/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates the implementation and
 * resolves each relative index.php path against the base URL of the Retrofit instance that creates
 * it. Every method returns a Call<ResponseBody>, so nothing is parsed here: callers must execute
 * or enqueue the call, read the raw body themselves and close it. Arguments travel as query-string
 * parameters named by their @Query key. upImage is the only POST: it sends the file as a multipart
 * part while user_id still goes in the query. Paged lists take the page number as p.
 */
package com.raltenex.fq.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public  interface RequestServes {

    /**
     * 用户请求接口
     */
    @GET("index.php")
    Call<ResponseBody> home();

    /**
     * 自动更新版本
     */
    @GET("index.php/home/index/getVerCode")
    Call<ResponseBody> getVersion();

    /**
     * 用户登录
     */
    @GET("index.php/Home/User/do_login")
    Call<ResponseBody> login(@Query("username") String username, @Query("password") String password);
    /**
     * 用户注册获取验证码
     * @param mobile
     * @return
     */
    @GET("index.php/Home/User/send_sms_reg_code")
    Call<ResponseBody> sendSMS(@Query("mobile") String mobile);
    /**
     * 用户忘记密码获取验证码
     * @param mobile
     * @return
     */
    @GET("index.php/Home/User/back_sms_reg_code")
    Call<ResponseBody> pwSendSMS(@Query("mobile") String mobile);
    /**
     * 获取分拥券赠送豆子验证码
     * @param mobile
     * @return
     */
    @GET("index.php/Home/User/send_sms_points_code")
    Call<ResponseBody> sendSMS_Given(@Query("mobile") String mobile);
    /**
     * 用户注册
     * @param mobile
     * @param password
     * @param code
     * @param lead_name
     * @return
     */
    @GET("index.php/Home/User/reg_post")
    Call<ResponseBody> register(@Query("mobile") String mobile,
                                @Query("password") String password,
                                @Query("code") String code,
                                @Query("leader") String lead_name);

    /**
     * 用户忘记密码
     * @param mobile
     * @param password
     * @param password_confirm
     * @param code
     * @return
     */
    @GET("index.php/Home/User/back_reg")
    Call<ResponseBody> findPassword(@Query("mobile") String mobile,
                                    @Query("password")String password,
                                    @Query("password2")String password_confirm,
                                    @Query("code") String code);
    /**
     * 获取member信息
     */
    @GET("index.php/Home/User/index")
    Call<ResponseBody> getUserInfo(@Query("user_id") int user_id);
    /**
     * 获取用户的信息
     */
    @GET("index.php/Home/User/user_info")
    Call<ResponseBody> getUserInfos(@Query("user_id") int user_id);
    /**
     * 获取用户的收入
     * @param user_id
     * @return
     */
    @GET("index.php/Home/User/my_shouru")
    Call<ResponseBody> getIncome(@Query("user_id") int user_id, @Query("p") int p);

    /**
     * 用户修改密码
     * @param user_id
     * @param new_password
     * @param confirm_password
     * @param old_password
     * @return
     */
    @GET("index.php/Home/User/submit_userinfo_password")
    Call<ResponseBody> updatePassword(@Query("user_id") int user_id,
                                      @Query("new_password") String new_password,
                                      @Query("confirm_password") String confirm_password,
                                      @Query("old_password")String old_password);

    /**
     * 获取用户的奖品信息
     * @param user_id
     * @return
     */
    @GET("index.php/home/user/yaoyiyao")
    Call<ResponseBody> getPrize(@Query("user_id") int user_id);

    /**
     * 获取用户的中奖信息
     * @param user_id
     * @return
     */
    @GET("index.php/home/user/yaoyiyao_log")
    Call<ResponseBody> getWinningRecord(@Query("user_id") int user_id);
    /**
     * 获取转盘-中奖信息
     * @return
     */
    @GET("index.php/Home/Goods/zhuanpan_list")
    Call<ResponseBody> getWinningRecord1();

    /**
     * 拍卖馆--列表
     * @param cat_id
     * @param sort
     * @param sort_asc
     * @param p
     * @return
     */
    @GET("index.php/home/goods/paimaiList")
    Call<ResponseBody> getAutionList(@Query("id") int cat_id,
                                      @Query("sort") String sort,
                                      @Query("sort_asc") String sort_asc,
                                      @Query("p") int p,
                                      @Query("status") String status);
    /**
     * 拍卖馆--搜索
     * @param keywords
     * @param sort
     * @param sort_asc
     * @return
     */
    @GET("index.php/home/goods/paimaiList_search")
    Call<ResponseBody> getSearch(@Query("q") String keywords,
                                 @Query("sort") String sort,
                                 @Query("sort_asc") String sort_asc,
                                 @Query("p") int p,
                                 @Query("status") String status);
    /**
     * 获取拍卖馆--拍卖物品详情
     * @return
     */
    @GET("index.php/home/goods/paimaiInfo")
    Call<ResponseBody> getSaleDetails(@Query("id") int id,@Query("user_id") int user_id);

    /**
     * 获取拍卖馆--各订单状态
     * @param user_id
     * @param u_status
     * @return
     */
    @GET("index.php/Home/User/order_list_paimai")
    Call<ResponseBody> getSaleOrder(@Query("user_id") int user_id, @Query("type") int u_status,@Query("p") int p);

    /**
     * 获取拍卖馆首页分类
     * @return
     */
    @GET("index.php/home/goods/categoryList")
    Call<ResponseBody> getCotegory();

    /**
     * 下载合同
     * @param user_id
     * @param order_id
     * @return
     */
    @GET("index.php/Home/User/paimai_hetong")
    Call<ResponseBody> getHT(@Query("user_id") int user_id, @Query("order_id") int order_id);

    /**
     * 申请保证金退款
     * @param goods_id
     * @param user_id
     * @return
     */
    @GET("index.php/Home/User/return_baozheng")
    Call<ResponseBody> refund(@Query("goods_id") int goods_id,@Query("user_id") int user_id);

    /**
     * 专区--转盘申请退保证金
     * @param user_id
     * @param order_id
     * @return
     */
    @GET("index.php/Home/User/my_zhuanpan_return")
    Call<ResponseBody> refund1(@Query("user_id") int user_id,@Query("order_id") int order_id);

    /**
     * 增加用户地址
     * @return
     */
    @GET("index.php/home/user/addAddress")
    Call<ResponseBody> saveAddress(@QueryMap(encoded = true) Map<String,String> params);

    /**
     * 修改用户收货地址
     * @return
     */
    @GET("index.php/home/user/edit_address")
    Call<ResponseBody> modifyAddress(@QueryMap(encoded = true) Map<String,String> params);

    /**
     * 获取用户收货地址列表
     * @return
     */
    @GET("index.php/home/user/getAddressList")
        Call<ResponseBody> getAddressList(@Query("user_id") int user_id);

    /**
     * 获取地址
     * @return
     */
    @GET("index.php/home/api/getAllRegion")
    Call<ResponseBody> getAllRegion();

    /**
     * 删除地址
     * @param user_id
     * @param id
     * @return
     */
    @GET("index.php/home/user/del_address")
    Call<ResponseBody> delAddress(@Query("user_id") int user_id,@Query("id") int id);

    /**
     * 设置默认地址
     * @param user_id
     * @param id
     * @return
     */
    @GET("index.php/home/user/setDefaultAddress")
    Call<ResponseBody> setDefaultAddress(@Query("user_id") int user_id,@Query("id") int id);

    /**
     * 获取积分
     * @param user_id
     * @return
     */
    @GET("index.php/Home/User/my_dui")
    Call<ResponseBody> getMember(@Query("user_id") int user_id);
    /**
     * 历史积分详情
     * @param user_id
     * @return
     */
    @GET("index.php/Home/User/my_fenhong")
    Call<ResponseBody> getDividendDetails(@Query("user_id") int user_id,@Query("p") int p);
    /**
     * 提交头像
     * @return
     */
    @Multipart
    @POST("index.php/Home/User/upimage_touxiang")
    Call<ResponseBody> upImage(@Query("user_id") int user_id, @Part MultipartBody.Part file);

    /**
     * 提交头像
     * @return
     */
    @GET("index.php/Home/User/submit_userinfo")
    Call<ResponseBody> submitTouXiang(@Query("user_id") int user_id,@Query("head_pic") String head_pic);
    /**
     * 保存用户资料
     * @param user_id
     * @param head_pic
     * @param sex
     * @param nickname
     * @param truename
     * @return
     */
    @GET("index.php/Home/User/submit_userinfo")
    Call<ResponseBody> saveUserInfo(@Query("user_id") int user_id,@Query("head_pic") String head_pic,
                                    @Query("sex") String sex,@Query("nickname") String nickname,
                                    @Query("truename") String truename);

    /**
     * 我的分红财富
     * @param user_id
     * @return
     */
    @GET("index.php/Home/User/my_fenhong")
    Call<ResponseBody> getDividend(@Query("user_id") int user_id,@Query("p") int p);
    /**
     * 我的分红卷
     * @return
     */
    @GET("index.php/Home/User/my_fenhong_quan")
    Call<ResponseBody> getCard(@Query("user_id") int user_id);
    /**
     * 我的佣金
     * @return
     */
    @GET("index.php/Home/User/my_yongjin")
    Call<ResponseBody> getBonus(@Query("user_id") int user_id,@Query("p") int p);
    /**
     * 我的豆子
     * @return
     */
    @GET("index.php/Home/User/my_dou")
    Call<ResponseBody> getBeansDetails(@Query("user_id") int user_id,@Query("p") int p);

    /**
     * 提现
     * @return
     */
    @GET("index.php/Home/User/withdrawals")
    Call<ResponseBody> withDraw(@Query("user_id") int user_id, @Query("submit") int type, @Query("money") String money, @Query("remark") String remark);

    /**
     * 赠送豆子
     * @return
     */
    @GET("index.php/Home/User/from_to")
    Call<ResponseBody> givenBeans(@Query("user_id") int user_id, @Query("to") String to, @Query("num") String num, @Query("mobile") String mobile, @Query("code") String code);

    /**
     * 用户申请
     * @return
     */
    @GET("index.php/Home/User/sq")
    Call<ResponseBody> apply(@Query("name") String name, @Query("mobile") String mobile, @Query("address") String address, @Query("content") String content, @Query("user_id") int user_id);
    /*-------------------------------------------------分分红专区的接口----------------------------------------------------------------------*/

    /**
     * 获取分拥专区列表
     * @param level_id
     * @return
     */
    @GET("index.php/Home/Goods/goodsList_zhuanqu")
    Call<ResponseBody> getVipList(@Query("level_id") int level_id);

    /**
     * 分红专区-获取vip
     * @return
     */
    @GET("index.php/Home/Goods/level_list")
    Call<ResponseBody> getVipLevel();

    /**
     * 分红菜区-获取专区详情
     * @param goods_id
     * @return
     */
    @GET("index.php/Home/Goods/goodsInfo_zhuanqu")
    Call<ResponseBody> getVipDetails(@Query("goods_id") int goods_id);

    /**
     * 分红专区-提交订单
     * @param user_id
     * @param goods_id
     * @return
     */
    @GET("index.php/home/cart/cart_level")
    Call<ResponseBody> confirmOrder(@Query("user_id") int user_id, @Query("goods_id") int goods_id);

    /**
     * 分红专区-提交收货地址
     * @return
     */
    @GET("index.php/home/cart/cart_level2")
    Call<ResponseBody> getPayMode2(@Query("user_id") int user_id, @Query("goods_id") int goods_id, @Query("address_id") int address_id);

    /**
     * 分红专区-支付页
     * @param order_id
     * @return
     */
    @GET("index.php/home/cart/cart_level3")
    Call<ResponseBody> getPayMode1(@Query("order_id") String order_id);

    /**
     * 分红专区-支付页面
     * @param user_id
     * @return
     */
    @GET("index.php/home/cart/cart_fenhong")
    Call<ResponseBody> getPayMode(@Query("user_id") int user_id);

    /**
     * 分红专区-是否有分红券
     * @param user_id
     * @return
     */
    @GET("index.php/home/cart/is_fenhong")
    Call<ResponseBody> IsTicket(@Query("user_id") int user_id);

    /**
     * 分红专区-支付接口
     * @param user_id
     * @param pay_radio
     * @param goods_id
     * @return
     */
    @GET("index.php/home/Payment/getPay_bz")
    Call<ResponseBody> getPay3(@Query("user_id") int user_id, @Query("pay_radio") String pay_radio, @Query("goods_id") int goods_id);

    /**
     * 商家广场--全部接口
     * @param id
     * @return
     */
    @GET("index.php/home/Cooperative/shangjia_all")
    Call<ResponseBody> getDistrict1(@Query("id") int id);

    /**
     * 我的-消费记录
     * @param user_id
     * @return
     */
    @GET("index.php/home/user/my_xiaofei")
    Call<ResponseBody> getMineBusiness(@Query("user_id") int user_id,@Query("p") int p);

    /**
     * 获取商家广场的区域信息
     * @return
     */
    @GET("index.php/home/Cooperative/shangjia_area")
    Call<ResponseBody> getDistrict(@Query("myLat") double myLat,@Query("myLng") double myLng);

    /**
     * 获取商家广场分类信息
     * @return
     */
    @GET("index.php/home/Cooperative/shangjia_fenlei")
    Call<ResponseBody> getBusinessCategory();
    /**
     * 获取商家详情
     * @return
     */
    @GET("index.php/home/Cooperative/info")
    Call<ResponseBody> getBusinessDetails(@Query("id") int id);
    /**
     * 获取商家推荐
     * @return
     */
    @GET("index.php/home/Cooperative/shangjia_tuijian")
    Call<ResponseBody> getRecommend(@Query("id") int id);

    /**
     * 获取商家广场信息
     * @return
     */
    @GET("index.php/home/Cooperative/nearby_cooperative")
    Call<ResponseBody> getBusinessList(@Query("myLat") double myLat,@Query("myLng") double myLng,@Query("distance") int distance,
                                       @Query("type") int moren,@Query("area") int quanbu,@Query("q") String q,@Query("p") int p);

    /**
     * 商家广场热门搜索
     * @return
     */
    @GET("index.php/home/goods/hot_keywords")
    Call<ResponseBody> getHotSearch();


    /**
     * 积分抵现--提交订单
     * @param user_id
     * @param pay_points
     * @return
     */
    @GET("index.php/home/cart/cart_shangjia2")
    Call<ResponseBody> proOrders1(@Query("user_id") int user_id,@Query("id") int goods_id,@Query("is_user_point") int is_use_points,@Query("pay_point") String pay_points);

    /**
     * 积分抵现--支付页面
     * @param user_id
     * @return
     */
    @GET("index.php/home/cart/cart_shangjia1")
    Call<ResponseBody> confirmOrder1(@Query("user_id") int user_id, @Query("id") int id);

    /**
     *
     * 拍卖馆--我要出售
     * @return
     */
    @GET("index.php/home/index/paimai_sq")
    Call<ResponseBody> sell(@Query("user_id") int user_id,@Query("mobile") String mobile,
                            @Query("goods_name") String goods_name,
                            @Query("goods_content") String content);

    /**
     * 拍卖馆--竞拍价格
     * @param user_id
     * @param id
     * @return
     */
    @GET("index.php/home/cart/cart_paimai")
    Call<ResponseBody> offerPrice(@Query("user_id") int user_id, @Query("id") int id, @Query("order_amount") String order_amount);

    /**
     * 拍卖馆--拍卖保证金提交订单
     * @param goods_id
     * @param user_id
     * @return
     */
    @GET("index.php/home/cart/cart_paimai_bz")
    Call<ResponseBody> getPayMode3(@Query("goods_id") int goods_id,@Query("user_id") int user_id);

    /**
     * 分红支付
     * @param user_id
     * @param pay_radio
     * @return
     */
    @GET("index.php/home/Payment/getPay_fh")
    Call<ResponseBody> getPay(@Query("user_id") int user_id, @Query("pay_radio") String pay_radio);

    /**
     * 拍卖馆--支付拍卖物
     * @param user_id
     * @param pay_radio
     * @param order_id
     * @return
     */
    @GET("index.php/home/Payment/getPay_sj")
    Call<ResponseBody> getPay1(@Query("user_id") int user_id, @Query("order_id") String order_id, @Query("pay_radio") String pay_radio);

    /**
     * 积分抵现--微信支付
     * @param user_id
     * @param pay_radio
     * @param order_id
     * @return
     */
    @GET("index.php/home/Payment/getPay_hy")
    Call<ResponseBody> getPay2(@Query("user_id") int user_id, @Query("order_id") String order_id, @Query("pay_radio") String pay_radio);

    /**
     * 拍卖馆--补款
     * @param user_id
     * @param pay_radio
     * @param order_id
     * @return
     */
    @GET("index.php/home/Payment/getPay_xf")
    Call<ResponseBody> getPay4(@Query("user_id") int user_id, @Query("order_id") String order_id, @Query("pay_radio") String pay_radio);

    /**
     *专区--提交积分
     * @param user_id
     * @param id
     * @return
     */
    @GET("index.php/home/cart/cart_zhuanpan")
    Call<ResponseBody> proOrders(@Query("user_id") int user_id, @Query("goods_id") int id, @Query("address_id") int address_id, @Query("pay_points") String pay_points, @Query("is_use_points") int is_use_points);

    /**
     * 获取转盘支付信息
     * @param user_id
     * @param goods_id
     * @param order_id
     * @return
     */
    @GET("index.php/home/cart/cart_zhuanpan2")
    Call<ResponseBody> getPayMode4(@Query("user_id") int user_id, @Query("goods_id") int goods_id, @Query("order_id") String order_id);

    /**
     * 获取抽奖记录
     * @param user_id
     * @return
     */
    @GET("index.php/Home/Cart/zhuanpan_jiang")
    Call<ResponseBody> getPrize1(@Query("user_id") int user_id,@Query("order_id") int order_id);
    /**
     * 获取转盘的具体信息
     * id = 转盘的id
     */
    @GET("index.php/Home/Goods/zhuanpanInfo")
    Call<ResponseBody> getLuckyDetails(@Query("id") int id);
    /**
     * 获取转盘列表
     */
    @GET("index.php/Home/Goods/zhuanpanList")
    Call<ResponseBody> getLuckyList(@Query("sort") String sort,@Query("sort_asc") String sort_asc);

    /**
     * 转盘---我的转盘获取
     * status=0 :未支付 1：已支付 2：已经退保证金
     */
    @GET("index.php/Home/User/my_zhuanpan")
    Call<ResponseBody> getLuckyOrder(@Query("user_id") int user_id,@Query("p") int p,@Query("status") int status);

    /**
     * 获取转盘我的详情
     */
    @GET("index.php/Home/User/my_zhuanpan_info")
    Call<ResponseBody> getOrdersDetails(@Query("user_id") int user_id,@Query("order_id") int order_id);

    /**
     * 获取支付结果
     */
    @GET("index.php/home/cart/order_pay")
    Call<ResponseBody> getSuccess(@Query("order_sn") String order_sn);


}
