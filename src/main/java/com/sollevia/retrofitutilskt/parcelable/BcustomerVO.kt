/*
 * Holds one customer record as an immutable data class whose fields are all non-null, and makes it
 * passable through Android Parcels by implementing PaperParcelable. The @PaperParcel annotation
 * makes PaperParcel generate PaperParcelBcustomerVO, and the companion's CREATOR hands instances
 * back from that generated code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

// 此处添加PaperParcel注解以自动生成Parcelable类
@PaperParcel
data class BcustomerVO(
        val address: String,
        val area: Int,          //区县
        val belongId: Int,
        val cardNumber: String, //会员卡
        val city: Int,          //市
        val createTime: String, //创建时间
        val faceId: String,     //人脸ID
        val headPic: String,    //头像
        val id: Int,            //用户ID
        val isDel: Int,         //逻辑删除
        val loginTime: String,  //最后登录时间
        val mobile: String,
        val nick: String,
        val openid: String,
        val orgId: Int,
        val origin: Int,        //用户平台
        val password: String,
        val payPwd: String,     //支付密码
        val province: Int,      //省
        val score: Int,         //用户积分
        val serialNumber: String,
        val sex: Int,           //用户性别
        val status: Int,        //状态
        val temporaryUnitName: String, //临时单位名称
        val typeId: Int,        //用户类型
        val unitId: Int,        //单位ID
        val updateTime: String, //更新时间
        val username: String    //用户名
) : PaperParcelable {
    /**
     * The generated creator is built from this constructor, so adding, removing or reordering
     * constructor parameters changes what gets written to and read from a Parcel.
     */
    companion object {
        // @JvmField使CREATOR作为静态字段暴露给Parcelable机制
        @JvmField
        val CREATOR: Parcelable.Creator<BcustomerVO> = PaperParcelBcustomerVO.CREATOR
        // PaperParcelBcustomerVO为自动生成类
    }
}
