package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         MoreBindSocialAccountInterface
 * @Description:        Model interface层，获取数据
 */

public interface MoreBindSocialAccountInterface {

    //用户绑定第三方账号
    /**
     * @param: openid -- 提供给第三方应用用户的ID，将用户唯一标识与openid绑定。
     * @param: unionid --  账号唯一标识码
     * @param: token -- 用户授权登录调起后，请求下发的接口调用凭证
     * @param: type -- 账号标识码类型
     */
    void doUserBindOuterAccount(String openid,String unionid,String token,String type,String userId);

    //用户获取第三方账号登录信息
    void doGetUserOuterAccountList();

    //用户解绑外部系统用户
    /**
     * @param: oauthuser -- 账号唯一标识码的主键
     * @param: type -- 账号标识码类型
     */
    void doUserOuterSysUnBind(String oauthuser,String type);


}
