package com.garnedor.hussar.core.beetl;

import com.garnedor.hussar.core.shiro.ShiroKit;

public class IsRepeatAuthenticateTag{
    public static boolean IsRepeatAuthenticate  (final Object value){
        //获取当前用户需要重复认证的信息
       String iauthInfo =ShiroKit.getUser().getIsRepeatAuthenticate().toString();

        if(iauthInfo.indexOf(value.toString()) != -1){
            return true;
        }else{
            return false;
        }

    }

}
