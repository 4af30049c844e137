package com.sollevia.retrofitutilskt

import com.sollevia.retrofitutilskt.parcelable.AdminUserInfo
import com.sollevia.retrofitutilskt.parcelable.AppVersionInfo
import com.sollevia.retrofitutilskt.parcelable.CommunityInfo
import com.sollevia.retrofitutilskt.parcelable.DeviceInfo
import com.sollevia.retrofitutilskt.parcelable.GarbageTypeInfo
import com.sollevia.retrofitutilskt.parcelable.MyScoresInfo
import com.sollevia.retrofitutilskt.parcelable.RatingsInfo
import com.sollevia.retrofitutilskt.parcelable.SettlementInfo
import com.sollevia.retrofitutilskt.parcelable.UserInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Description:后台接口
 */
interface ApiService {

    /** 按主板ID查询设备配置 */
    @GET("device/info")
    fun queryDeviceInfo(@Query("boardId") boardId: String): Observable<DeviceInfo>

    /** 管理员账号密码登录 */
    @FormUrlEncoded
    @POST("admin/login")
    fun adminLogin(@Field("boardId") boardId: String, @Field("userName") userName: String,
                   @Field("password") password: String): Observable<AdminUserInfo>

    /** 管理员刷卡登录 */
    @FormUrlEncoded
    @POST("admin/cardLogin")
    fun adminCardLogin(@Field("boardId") boardId: String, @Field("cardNumber") cardNumber: String): Observable<AdminUserInfo>

    /** 用户IC卡登录 */
    @FormUrlEncoded
    @POST("customer/cardLogin")
    fun loginByScanCode(@Field("orgId") orgId: String, @Field("cardNumber") cardNumber: String): Observable<UserInfo>

    /** 用户手机号登录 */
    @FormUrlEncoded
    @POST("customer/phoneLogin")
    fun scanLogin(@Field("orgId") orgId: String, @Field("mobile") mobile: String): Observable<UserInfo>

    /** 用户扫码登录 */
    @FormUrlEncoded
    @POST("customer/codeLogin")
    fun verifyScanCode(@Field("orgId") orgId: String, @Field("scanCode") scanCode: String): Observable<UserInfo>

    /** 用户人脸登录，image 为 Base64 编码的 JPEG */
    @FormUrlEncoded
    @POST("customer/faceLogin")
    fun faceLogin(@Field("orgId") orgId: String, @Field("image") image: String): Observable<UserInfo>

    /** 管理员所属机构的称重单位（小区） */
    @GET("weigh/units")
    fun getCommunityList(@Query("adminId") adminId: Int): Observable<CommunityInfo>

    /** 积分规则下的垃圾类型 */
    @GET("weigh/kinds")
    fun getGarbageList(@Query("integralRuleId") integralRuleId: Int): Observable<GarbageTypeInfo>

    /** 机构的评级 */
    @GET("weigh/ratings")
    fun getRatingsList(@Query("orgId") orgId: String): Observable<RatingsInfo>

    /** 结算：numerical 为评级百分比，0 为未评级 */
    @FormUrlEncoded
    @POST("weigh/settle")
    fun submitSettlement(@Field("boardId") boardId: String, @Field("userId") userId: String,
                         @Field("classifyId") classifyId: Int, @Field("garbageLable") garbageLable: String,
                         @Field("communityId") communityId: Int, @Field("adminId") adminId: Int,
                         @Field("weight") weight: Double, @Field("image") imageBase64: String?,
                         @Field("numerical") numerical: Int): Observable<SettlementInfo>

    /** 最新版本 */
    @GET("app/version")
    fun checkAppVersion(@Query("boardId") boardId: String): Observable<AppVersionInfo>

    /** 用户积分 */
    @GET("customer/score")
    fun getMyScores(@Query("userId") userId: String): Observable<MyScoresInfo>
}
